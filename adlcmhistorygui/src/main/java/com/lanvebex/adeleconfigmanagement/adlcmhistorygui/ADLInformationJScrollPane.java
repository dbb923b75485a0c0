/*
 * Shows read-only text in a scrollable panel with a titled, etched border. The constructor builds
 * a non-editable text pane, binds an ADLDocument to it and makes it the viewport view. Each
 * showInformation call empties the document, appends the new text and moves the caret back to the
 * start.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

public class ADLInformationJScrollPane extends JScrollPane {
    protected JTextPane infoTextPane;
    protected ADLDocument infoDocument;

    public ADLInformationJScrollPane(String title) {
        super();
        init(title);
    }

    protected void init(String title) {
        setInfoTextPane(new JTextPane() {
            public void paint(Graphics g) {
                super.paint(g);
            }
        });
        infoTextPane.setEditable(false);
        // The text pane must be set first, because setInfoDocument installs the new document on
        // infoTextPane.
        setInfoDocument(new ADLDocument(infoTextPane));
        setBackground(Color.white);
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title, TitledBorder.LEFT, TitledBorder.TOP, ADLWsHistoryConstants.titleBorderFont, Color.black));
        setViewportView(infoTextPane);
        setMinimumSize(new Dimension(50, 50));
        setAutoscrolls(false);
    }

    protected void setInfoTextPane(JTextPane textPane) {
        infoTextPane = textPane;
    }

    protected void setInfoDocument(ADLDocument doc) {
        infoDocument = doc;
        infoTextPane.setDocument(infoDocument);
    }

    public JTextPane getInfoTextPane() {
        return infoTextPane;
    }

    public ADLDocument getDocument() {
        return infoDocument;
    }

    public void scrollToBeginning() {
          // Asks for the top-left 10x10 area to be made visible, which scrolls the view to its
          // origin without moving the caret.
          infoTextPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
    }
    
    public void showInformation(String information) {
        if (infoDocument != null) {
            clear();
            infoDocument.append(information);
            // Putting the caret back to 0 after appending keeps the view at the first line rather
            // than the end.
            infoTextPane.setCaretPosition(0);
        }
    }

    public void showInformation(Vector information) {
        if (infoDocument != null) {
            clear();
            int infoSize = information.size();
            for (int i = 0; i < infoSize; i++) {
                // Each element is cast to String and given a trailing newline, so ["a","b"] yields
                // "a\nb\n".
                infoDocument.append((String) information.elementAt(i) + "\n");
            }
            infoTextPane.setCaretPosition(0);
        }
    }

    /**
     * Clear panel content.
     */
    public void clear() {
        int docSize = infoDocument.getLength();

        // An empty document skips the removal entirely.
        if (docSize > 0) {
            try {
                infoDocument.remove(0, docSize);
            } catch (Exception exception) {
            }
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
    }
}
