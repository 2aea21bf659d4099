/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package ui.spinkit.res.sprite;

public interface Task {
    boolean isRunning();

    void start();

    void stop();
}
