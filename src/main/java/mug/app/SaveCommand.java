/*
 * Writes the current document to its own file or to one the user picks, asks before overwriting an
 * existing file, and runs the next command only after a successful save.
 */
package mug.app;

import java.io.File;

import mug.ui.Callback;
import mug.ui.QuestionDialog;

public class SaveCommand extends Command implements Callback {
    private ApplicationFrame _app;
    private boolean _saveAs;
    /**
     * Target file kept between execute and the overwrite callback, which saves to it.
     */
    private File _file;

    public SaveCommand(ApplicationFrame app, boolean saveAs) {
        _app = app;
        _saveAs = saveAs;
    }

    public void execute() {
        Document doc = _app.getDocument();

        // A plain Save with a known file skips the dialog; Save As, or a document with no file
        // yet, goes to the dialog, and cancelling there ends the chain.
        if (!_saveAs && ((_file = doc.getFile()) != null)) {
            // We have the save file
        } else if ((_file = _app.showSaveFileDialog()) == null) {
            return;
        } else if (_file.exists()) {
            String[] choices = { "Ok", "Cancel" };
            (new QuestionDialog(_app, (_saveAs ? "Save As" : "Save"),
                                    true, _app.overwriteMessage(),
                                    choices, this)).show();
            // The save happens later in the callback, and only if the user picks Ok.
            return;
        }
        if (doc.save(_file)) {
            executeNext();
        }
    }

    /**
     * Saves and executes the next Command if the
     * choice is Ok.  (Callback interface)
     */
    public void execute(Object target, Object arg) {
        if (((String) arg).equals("Ok")) {
            if (_app.getDocument().save(_file)) { 
                executeNext();
            }
        }
    }
}
