package unnamed;

/**
 * A piece of work for ThreadPool.
 */
public abstract class ThreadTask implements Runnable {
}
