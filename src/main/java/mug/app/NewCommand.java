/*
 * Replaces the current document with an empty one, then runs the next command.
 */
package mug.app;

public class NewCommand extends Command {
    private ApplicationFrame _app;

    public NewCommand(ApplicationFrame app) {
        _app = app;
    }

    public void execute() {
        Document doc = _app.emptyDocument();
        _app.setDocument(doc);
        executeNext();
    }
}
