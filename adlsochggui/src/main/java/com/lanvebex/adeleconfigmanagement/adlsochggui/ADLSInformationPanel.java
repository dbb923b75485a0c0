package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

/**
 * ADLSInformationPanel: the information pane under the change graphs
 */
public class ADLSInformationPanel extends JScrollPane {
    protected JTextPane infoTextPane;
    protected ADLDocument infoDocument;

    public ADLSInformationPanel() {
        super();
        infoTextPane = new JTextPane();
        infoTextPane.setEditable(false);
        // The text pane must exist first: the document is bound to it and installed on it.
        infoDocument = new ADLDocument(infoTextPane);
        infoTextPane.setDocument(infoDocument);
        setBackground(ADLSConstants.backgroundColor);
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), CATJTINLS.getText("ADLSOChgGUI", "INFORMATION"), TitledBorder.LEFT, TitledBorder.TOP, ADLSConstants.titleBorderFont, Color.black));
        setViewportView(infoTextPane);
        setMinimumSize(new Dimension(50, 50));
        setAutoscrolls(false);
    }

    public ADLDocument getDocument() {
        return infoDocument;
    }

    public void showInformation(String information) {
        infoDocument.clear();
        infoDocument.append(information);
        // Moving the caret back to 0 keeps the view at the start of the text.
        infoTextPane.setCaretPosition(0);
    }

    public void showInformation(Vector information) {
        infoDocument.clear();
        int infoSize = information.size();
        for (int i = 0; i < infoSize; i++) {
            // Each element gets its own line.
            infoDocument.append((String) information.elementAt(i) + "\n");
        }
        infoTextPane.setCaretPosition(0);
    }
}
