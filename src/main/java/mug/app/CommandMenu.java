/*
 * Menu whose items each carry a Command, run when ApplicationFrame.handleEvent sees their action
 * event.
 */
package mug.app;

import java.awt.Menu;

/**
 * A menu with a {@link Command Command}
 * associated with each item.
 * Override the <code>execute</code> method
 * of <code>CommandMenuItem</code> to provide your own
 * behavior.
 */
public class CommandMenu extends Menu {
    public CommandMenu(String label) {
        super(label);
    }

    public CommandMenu(String label, boolean tearOff) {
        super(label, tearOff);
    }

    /**
     * Adds a menu item with the specified command.
     */
    public void add(String label, Command cmd) {
        // Wraps the label and the command in a CommandMenuItem.
        add(new CommandMenuItem(label, cmd));
    }
}
