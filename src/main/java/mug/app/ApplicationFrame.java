/*
 * Base frame for a document-editing application: it installs a File menu whose items hold chains
 * of Command objects, routes menu actions and window closing to those commands, and supplies the
 * file dialogs, prompt texts and busy cursor that the commands call back into. Subclasses provide
 * the current document through emptyDocument, getDocument and setDocument, and may override
 * menuBar, the message methods and getFilenameFilter. Items are found again by label through
 * getMenu and getMenuItem, so the labels used in menuBar are what handleEvent looks up.
 */
package mug.app;

import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.io.File;
import java.io.FilenameFilter;

/**
 * A frame providing busy cursor support
 * and menu management.  The default menu of
 * the application includes the file menu items
 * "New", "Open", "Save", "Save As" and "Quit".
 */
public abstract class ApplicationFrame extends Frame {
    /**
     * Application name used as the prefix in setTitle; it stays null with the no-argument
     * constructor.
     */
    private String _name;
    /**
     * Depth of nested setBusy(true) calls that have not yet been matched by a false.
     */
    private int _busyCount;

    public ApplicationFrame() {
        // menuBar is called here, before any subclass constructor body has run, so an override
        // must not rely on subclass fields; returning null leaves the frame without a menu bar.
        MenuBar mb = menuBar();
        if (mb != null) {
            setMenuBar(mb);
        }
    }

    public ApplicationFrame(String name) {
        super(name);
        _name = name;
        MenuBar mb = menuBar();
        if (mb != null) {
            setMenuBar(mb);
        }
    }

    public void setTitle(String name) {
        if (_name != null) {
            // With the name "Editor" and a null document name this gives "Editor: Untitled"; with
            // "plan.html" it gives "Editor: plan.html".
            super.setTitle(_name+": "+(name != null ? name : "Untitled"));
        } else {
            super.setTitle((name != null ? name : "Untitled"));
        }
    }

    /**
     * Handles WINDOW_DESTROY event by calling the "Quit" command.
     * If the subclass overrides <code>menuBar</code>, it should
     * provide a "Quit" command to execute cleanly.
     */
    public boolean handleEvent(Event e) {
        // Closing the window runs the same command as File > Quit, so the unsaved-changes prompt
        // applies there too; that item must be a CommandMenuItem for the cast.
        if (e.id == Event.WINDOW_DESTROY) {
            CommandMenuItem mi = (CommandMenuItem) getMenuItem("File","Quit");
            // If there is no Quit item, a Close-then-Quit chain built here gives the same prompt
            // before exiting.
            if (mi != null) {
                mi.execute();
            } else {
                (new CloseCommand(this)
                    .setNext(new QuitCommand())).execute();
            }
        } else if (e.id == Event.ACTION_EVENT &&
                        e.target instanceof CommandMenuItem) {
            ((CommandMenuItem) e.target).execute();
        } else {
            // Events not handled here go to Frame and its result is returned; handled events
            // return true.
            return super.handleEvent(e);
        }
        return true;
    }

    /**
     * Uses frame cursor to indicate busy state.  Invoke with
     * "true" to indicate that operation is taking place,
     * and "false" to indicate that the operation is complete.
     * The method keeps track of nested calls so invoke
     * with "false" for each invocation with "true".
     */
    public void setBusy(boolean busy){
        // Only the step from 0 to 1 sets the wait cursor and only the return to 0 restores the
        // default, so after two nested true calls the cursor changes back only on the second
        // false.
        if (busy) {
            if (_busyCount == 0) {
                setCursor(Frame.WAIT_CURSOR);
            }
            _busyCount++;
        } else {
            _busyCount--;
            if (_busyCount == 0) {
                setCursor(Frame.DEFAULT_CURSOR);
            }
        }
    }

    /*--------------------------------------------------------
     * Document support
     *--------------------------------------------------------
     */

    /**
     * Returns a new, empty document.
     */
    public abstract Document emptyDocument();

    /**
     * Returns document currently being edited.
     */
    public abstract Document getDocument();

    /**
     * Installs the specified document as the current document.
     */
    public abstract void setDocument(Document doc);

    /*--------------------------------------------------------
     * Menu Management
     *--------------------------------------------------------
     */

    /**
     * Creates a menu bar for the application.
     * <p>
     * The default menu bar includes a "File" popup
     * menu, with the items "New", "Open", "Save",
     * "Save As", and "Quit".
     * <p>
     * Override this to provide your own menu bar,
     * and add "File" menu commands.
     */
    protected MenuBar menuBar() {
        // Each item holds a command chain: New, Open and Quit run CloseCommand first, so unsaved
        // changes are offered for saving before the document is replaced or the program exits, and
        // choosing Cancel in that prompt stops the chain.
        MenuBar menubar = new MenuBar();

        CommandMenu fileMenu = new CommandMenu("File");
        fileMenu.add("New", (new CloseCommand(this))
           .setNext(new NewCommand(this)));
        fileMenu.add("Open...", (new CloseCommand(this))
           .setNext(new OpenCommand(this)));
        // Save reuses the document's file when it has one; Save As always asks for a file.
        fileMenu.add("Save", new SaveCommand(this, false));
        fileMenu.add("Save As...", new SaveCommand(this, true));
        fileMenu.addSeparator();
        fileMenu.add("Quit", (new CloseCommand(this))
           .setNext(new QuitCommand()));
        menubar.add(fileMenu);

        return menubar;
    }

    /**
     * Display a dialog to select a file to open.  Override
     * this to do this with your own file dialog. 
     * Called by <code>OpenCommand</code>.
     * <p>
     * The default implementation calls <code>showFileDialog</code>
     * with a title obtained from <code>openMessage</code>.
     *
     * @return selected file, or <tt>null</tt> if the selection
     *  was canceled.
     */
    public File showOpenFileDialog() {
        return showFileDialog(openMessage(),
                                    FileDialog.LOAD,
                                    getFilenameFilter());
    }

    /**
     * Display a dialog to save a file.  Override
     * this to do this with your own file dialog. 
     * Called by <code>SaveCommand</code>.
     * <p>
     * The default implementation calls <code>showFileDialog</code>
     * with a title obtained from <code>saveMessage</code>.
     *
     * @return selected file, or <tt>null</tt> if the selection
     *  was canceled.
     */
    public File showSaveFileDialog() {
        return showFileDialog(saveMessage(),
                                    FileDialog.SAVE,
                                    getFilenameFilter());
    }

    /**
     * Creates a file dialog with the specified title,
     * filter, and style (<code>FileDialog.LOAD</code> 
     * or <code>FileDialog.SAVE</code>).
     *
     * @return selected file, or <tt>null</tt> if the
     *  selection was canceled. 
     */
    public File showFileDialog(String title, int mode, FilenameFilter filter) {
        // FileDialog is modal, so show blocks until the user picks a file or cancels.
        FileDialog fd = new FileDialog(this, title, mode);
        if (filter != null) {
            fd.setFilenameFilter(filter);
        }
        fd.show();

        String file;
        String dir;

        // Cancelling leaves the directory or the file null, which is reported as null; otherwise
        // the two parts are joined into one File.
        if (((dir = fd.getDirectory()) == null) ||
            ((file = fd.getFile()) == null)) {
            return null;
        }
        return new File(dir, file);
    }

    /**
     * Returns menu with the label <code>name</code>
     * if it exists on this menu bar, otherwise <tt>null</tt>.
     */
    public Menu getMenu(String name) {
        MenuBar mb = getMenuBar();
        if (mb == null) {
            return null;
        }
        Menu m;
        // Returns the first menu whose label equals name; a null name never matches, so the result
        // is null.
        for (int i = 0; i < mb.countMenus(); i++) {
            if ((m = mb.getMenu(i)).getLabel().equals(name)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns item labeled <code>itemName</code>
     * if it exists in menu <code>menuName</code>,
     * otherwise <tt>null</tt>.
     */
    public MenuItem getMenuItem(String menuName, String itemName) {
        Menu m = getMenu(menuName);
        if (m != null) {
            MenuItem mi;
            // The first item with a matching label wins, so an item with a duplicate label is
            // hidden from lookup, from handleEvent and from enable and disable.
            for (int i = 0; i < m.countItems(); i++) {
                if ((mi = m.getItem(i)).getLabel().equals(itemName)) {
                    return mi;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Enables specified menu item.
     *
     * @return <tt>true</tt> if able to find item,
     *  otherwise <tt>false</tt>.
     */
    public boolean enableMenuItem(String menuName, String itemName) {
        MenuItem mi;
        if ((mi = getMenuItem(menuName, itemName)) != null) {
            mi.enable();
            return true;
        }
        return false;
    }

    /**
     * Disables specified menu item.
     *
     * @return <tt>true</tt> if able to find item,
     *  otherwise <tt>false</tt>.
     */
    public boolean disableMenuItem(String menuName, String itemName) {
        MenuItem mi;
        if ((mi = getMenuItem(menuName, itemName)) != null) {
            mi.disable();
            return true;
        }
        return false;
    }

    /*--------------------------------------------------------
     * Messages
     *--------------------------------------------------------
     */

    /**
     * Returns message to use in file open dialog.
     */
    protected String openMessage() {
        return "Open File";
    }

    /**
     * Returns message to use in file save dialog.
     */
    protected String saveMessage() {
        return "Save File";
    }

    /**
     * Returns message for CloseCommand when there are
     * unsaved changes.
     */
    protected String unsavedChangesMessage() {
        // Prompt text for CloseCommand's three-choice dialog.
        return "You have unsaved changes.";
    }

    /**
     * Returns message for overwrite warning dialog box. 
     */
    protected String overwriteMessage() {
        // Prompt text for SaveCommand's dialog when the chosen file already exists.
        return "Overwrite existing file?";
    }

    /**
     * Get file name filter to use when displaying
     * file open/save dialogs.  Defaults to 
     * null - override this.
     */
    protected FilenameFilter getFilenameFilter() {
        // A null filter makes showFileDialog leave the dialog unfiltered.
        return null;
    }
}
