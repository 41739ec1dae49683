/*
 * Asks for a file and loads it into a new empty document, which replaces the current one only if
 * open succeeds.
 */
package mug.app;

import java.io.File;

public class OpenCommand extends Command {
    private ApplicationFrame _app;

    public OpenCommand(ApplicationFrame app) {
        _app = app;
    }

    public void execute() {
        File file;

        // Cancelling the dialog ends the chain and leaves the current document in place.
        if ((file = _app.showOpenFileDialog()) == null) {
            return;
        }
        Document doc = _app.emptyDocument();
        if (doc.open(file)) {
            _app.setDocument(doc);
            executeNext();
        }
    }

}
