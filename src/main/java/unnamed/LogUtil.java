package unnamed;

/** The same log as Logger, under the name some callers use. */
public class LogUtil extends Logger {
}
