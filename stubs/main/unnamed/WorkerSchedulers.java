package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Hands on to RxJava's schedulers. */
public class WorkerSchedulers {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
