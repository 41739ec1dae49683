/*
 * Ends the program with status 0, so commands chained after it never run.
 */
package mug.app;

public class QuitCommand extends Command {

    public void execute() {
        System.exit(0);
    }

}
