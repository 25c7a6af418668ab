/*
 * Runs one piece of work on an executor: create stores it, subscribeOn picks the executor, and
 * subscribe queues a task that passes the work a new SyncItem, then calls onDone, or only onError
 * with whatever it threw.
 */
package flow;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * 在指定执行器上运行一次工作，结束后通知完成或错误。
 */
public class SyncFlow {

    private final Consumer<SyncItem> work;
    private ExecutorService executor;

    private SyncFlow(Consumer<SyncItem> work) {
        this.work = work;
    }

    public static SyncFlow create(Consumer<SyncItem> work) {
        return new SyncFlow(work);
    }

    public SyncFlow subscribeOn(ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    /**
     * Submits the run; the returned handle may be discarded.
     */
    public Future<?> subscribe(Runnable onDone, Consumer<Throwable> onError) {
        // Call subscribeOn first; with no executor set this throws NullPointerException.
        return executor.submit(() -> {
            try {
                work.accept(new SyncItem());
            } catch (Throwable throwable) {
                onError.accept(throwable);
                return;
            }
            onDone.run();
        });
    }
}
