/*
 * Called back each time a tip closes, to advance the tutorial.
 */
package unnamed;

/** The screen that runs the tutorial: it shows the next tip when the current one is closed. */
public interface TutorialHost {
    void runTutorialStep();
}
