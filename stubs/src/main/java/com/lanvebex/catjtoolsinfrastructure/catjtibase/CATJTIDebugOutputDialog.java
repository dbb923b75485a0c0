// Stand-in for the maker's infrastructure library (not served by any registry): the non-modal
// window that shows the debug traces.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class CATJTIDebugOutputDialog extends JDialog {

    private final JTextArea text = new JTextArea(20, 80);

    public CATJTIDebugOutputDialog(Frame owner) {
        super(owner, CATJTINLS.getText("CATJTIBase", "DEBUG_OUTPUT"), false);
        text.setEditable(false);
        JButton close = new JButton(CATJTINLS.getText("CATJTIBase", "CLOSE"));
        close.addActionListener(e -> closeButtonActionPerformed(e));
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(close, BorderLayout.SOUTH);
        pack();
    }

    protected void closeButtonActionPerformed(ActionEvent e) {
        setVisible(false);
    }

    void append(String line) {
        SwingUtilities.invokeLater(() -> text.append(line + "\n"));
    }
}
