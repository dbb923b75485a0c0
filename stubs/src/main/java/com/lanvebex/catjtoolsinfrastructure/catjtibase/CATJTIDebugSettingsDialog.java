// Stand-in for the maker's infrastructure library (not served by any registry): chooses which of
// the classes that made a CATJTIDebug print their traces.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CATJTIDebugSettingsDialog extends JDialog {

    private final JPanel classes = new JPanel(new GridLayout(0, 1));

    public CATJTIDebugSettingsDialog(Frame owner) {
        super(owner, CATJTINLS.getText("CATJTIBase", "DEBUG_SETTINGS"), true);
        JButton ok = new JButton(CATJTINLS.getText("CATJTIBase", "OK"));
        ok.addActionListener(e -> {
            synchronized (CATJTIDebug.knownClasses) {
                for (java.awt.Component c : classes.getComponents()) {
                    JCheckBox box = (JCheckBox) c;
                    if (box.isSelected()) {
                        CATJTIDebug.disabledClasses.remove(box.getText());
                    } else {
                        CATJTIDebug.disabledClasses.add(box.getText());
                    }
                }
            }
            setVisible(false);
        });
        getContentPane().add(new JScrollPane(classes), BorderLayout.CENTER);
        getContentPane().add(ok, BorderLayout.SOUTH);
    }

    /** Lists every class known so far, checked when its traces are on. */
    public void load() {
        classes.removeAll();
        synchronized (CATJTIDebug.knownClasses) {
            for (String name : CATJTIDebug.knownClasses) {
                classes.add(new JCheckBox(name, !CATJTIDebug.disabledClasses.contains(name)));
            }
        }
        pack();
    }
}
