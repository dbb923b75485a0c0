// Stand-in for the maker's infrastructure library (not served by any registry): an error box.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class CATJTIErrorDialog {

    public static void showMessageDialog(Component parent, String message, String title, int messageType,
            boolean modal) {
        JDialog dialog = new JOptionPane(message, messageType).createDialog(parent, title);
        dialog.setModal(modal);
        dialog.setVisible(true);
    }
}
