/*
 * Runs tasks on one shared cached pool of daemon threads named dp-pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads.
 */
public final class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    /**
     * Threads are made as needed and idle ones reused; daemon threads do not keep the JVM from
     * exiting.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "dp-pool");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(ThreadTask task) {
        executor.execute(task);
    }
}
