/*
 * Shares one single-thread executor, built at class load, so submitted tasks run one at a time in
 * order.
 */
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台调度器：一个单线程执行器，只创建一次。
 */
public class SchedulerProvider {

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static ExecutorService background() {
        return BACKGROUND;
    }
}
