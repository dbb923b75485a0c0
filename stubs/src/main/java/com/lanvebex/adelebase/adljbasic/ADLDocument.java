// Stand-in for the maker's basic library (not served by any registry): a styled document bound to
// its text pane, with the suite's predefined styles.
package com.lanvebex.adelebase.adljbasic;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class ADLDocument extends DefaultStyledDocument {

    public static final Style blue;
    public static final Style redBold;
    public static final Style paragraphHeader;
    public static final Style code;

    static {
        StyleContext styles = new StyleContext();
        blue = styles.addStyle("blue", null);
        StyleConstants.setForeground(blue, Color.blue);
        redBold = styles.addStyle("redBold", null);
        StyleConstants.setForeground(redBold, Color.red);
        StyleConstants.setBold(redBold, true);
        paragraphHeader = styles.addStyle("paragraphHeader", null);
        StyleConstants.setBold(paragraphHeader, true);
        StyleConstants.setFontSize(paragraphHeader, 14);
        code = styles.addStyle("code", null);
        StyleConstants.setFontFamily(code, "Monospaced");
    }

    private final JTextPane textPane;

    public ADLDocument(JTextPane textPane) {
        this.textPane = textPane;
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    public void append(String text) {
        append(text, null);
    }

    public void append(String text, Style style) {
        try {
            insertString(getLength(), text, style);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    /** Appends a chunk of a command's output as it comes. */
    public void appendADLMessage(String text) {
        append(text);
    }

    public void clear() {
        try {
            remove(0, getLength());
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }
}
