/*
 * Menu item that holds one Command and runs it on execute, so the frame can dispatch menu actions
 * without checking each label.
 */
package mug.app;

import java.awt.MenuItem;

public class CommandMenuItem extends MenuItem {
    private Command _cmd;

    public CommandMenuItem(String label, Command cmd) {
        super(label);
        _cmd = cmd;
    }

    /**
     * Executes command associated with this menu item.  An application
     * can process events for the menu item in an application frame's
     * <code>handleEvent</code> method, and then execute the method 
     * like so:
     * <pre>
     * if (evt.id == Event.ACTION_EVENT &&
     *         evt.target instanceof CommandMenuItem) {
     *     ((CommandMenuItem) evt.target).execute();
     * }
     * </pre>
     */
    public void execute() {
        // An item with no command does nothing when chosen.
        if (_cmd != null) {
            _cmd.execute();
        }
    }

    public Command getCommand() {
        return _cmd;
    }

    /**
     * Replacing the command changes what the same menu item does from then on.
     */
    public void setCommand(Command cmd) {
        _cmd = cmd;
    }
}
