/*
 * Unit of work that may throw; the tests expect a throw to fail the future.
 */
package work;

public interface PendingWork {
    void run();
}
