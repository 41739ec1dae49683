/*
 * Guards the following command behind an unsaved-changes check: with no changes it runs the next
 * command at once; otherwise it shows a three-choice dialog and continues from the callback.
 */
package mug.app;

import mug.ui.Callback;
import mug.ui.QuestionDialog;

/**
 * Command prompts for save if the current document has unsaved 
 * changes, trying to execute next Command.  If there are
 * no unsaved changes, it executes the next Command immediately.
 */
public class CloseCommand extends Command implements Callback {
    private ApplicationFrame _app;

    public CloseCommand(ApplicationFrame app) {
        _app = app;
    }

    public void execute() {
        if (_app.getDocument().isModified()) {
            // The dialog gets this object as its callback, so the chain continues only in
            // execute(Object, Object) after the user answers.
            String[] choices = { "Discard Changes","Cancel", "Save Changes" };
            (new QuestionDialog(_app, true,
                                    _app.unsavedChangesMessage(),
                                    choices, this)).show();
        } else {
            executeNext();
        }
    }

    /**
     * Executes the next Command if the
     * choice is not cancel.  (Callback interface)
     */
    public void execute(Object target, Object arg) {
        // Cancel matches neither branch, so the chain ends; Save Changes inserts a SaveCommand
        // that runs the rest only if saving succeeds.
        if (((String) arg).equals("Discard Changes")) {
            executeNext();
        } else if (((String) arg).equals("Save Changes")) {
            executeNext(new SaveCommand(_app, false));
        }
    }
}
