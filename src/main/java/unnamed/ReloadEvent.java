/*
 * An event bus message naming what should be reloaded.
 */
package unnamed;

public class ReloadEvent {

    public final String message;

    public ReloadEvent(String message) {
        this.message = message;
    }
}
