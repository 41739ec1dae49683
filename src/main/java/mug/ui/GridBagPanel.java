/*
 * Panel laid out by a GridBagLayout; constrain sets a component's constraints and adds it, as the
 * dialogs' own private constrain methods do.
 */
package mug.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

public class GridBagPanel extends Panel {

    public GridBagPanel() {
        setLayout(new GridBagLayout());
    }

    public void constrain(Component comp, GridBagConstraints c) {
        GridBagLayout l = (GridBagLayout) getLayout();
        l.setConstraints(comp, c);
        add(comp);
    }
}
