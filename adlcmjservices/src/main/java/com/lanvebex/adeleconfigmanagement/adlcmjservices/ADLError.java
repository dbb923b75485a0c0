/*
 * Shows modal Swing message dialogs whose titles come from CATJTINLS under "ADLCMJServices". Each
 * text is first wrapped through SplitLongMessage with ADLConstants.popupMessageLength. The four
 * Display*Error methods differ only in title key and icon type, and DisplayMessage reuses the
 * information title. dumpStreamToMessageDisplay reads a stream on a CATJTIThread and passes every
 * line to DisplayMessage, so a three-line stream opens three dialogs in turn.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ADLError {

    /**
     * Parent of every dialog this instance opens; it may be null.
     */
    protected JFrame frame;

    public ADLError(JFrame frame) {
        this.frame = frame;
    }

    public ADLError() {
        // Made this way, the dialogs take Swing's shared frame as their parent.
        this(null);
    }

    public void DisplayCriticalError(String text) {
        String newText = SplitLongMessage(text, ADLConstants.popupMessageLength);
        JOptionPane.showMessageDialog(frame, newText, CATJTINLS.getText("ADLCMJServices", "CRITICAL_ERROR"),
                JOptionPane.ERROR_MESSAGE);
    }

    public void DisplayFatalError(String text) {
        String newText = SplitLongMessage(text, ADLConstants.popupMessageLength);
        JOptionPane.showMessageDialog(frame, newText, CATJTINLS.getText("ADLCMJServices", "FATAL_ERROR"),
                JOptionPane.ERROR_MESSAGE);
    }

    public void DisplayWarningError(String text) {
        String newText = SplitLongMessage(text, ADLConstants.popupMessageLength);
        JOptionPane.showMessageDialog(frame, newText, CATJTINLS.getText("ADLCMJServices", "WARNING_ERROR"),
                JOptionPane.WARNING_MESSAGE);
    }

    public void DisplayInformationError(String text) {
        String newText = SplitLongMessage(text, ADLConstants.popupMessageLength);
        JOptionPane.showMessageDialog(frame, newText, CATJTINLS.getText("ADLCMJServices", "INFORMATION_ERROR"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Displays a message in a "JOptionPane.INFORMATION_MESSAGE" popup.
     * 
     * @param text
     *            The text to display in the popup window.
     */
    public void DisplayMessage(String text) {
        String newText = SplitLongMessage(text, ADLConstants.popupMessageLength);
        JOptionPane.showMessageDialog(frame, newText, CATJTINLS.getText("ADLCMJServices", "INFORMATION_ERROR"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Cuts the text into pieces, each ended by "\n". A piece stops at a newline if one lies within
     * max_length of its start; otherwise it stops at the first space at or after begin+max_length,
     * so a piece can run past max_length when a word is long. The break character itself is
     * dropped. With "aa bb cc" and 2, the breaks fall at indexes 2 and 5, giving "aa\nbb\ncc\n";
     * an empty message gives "".
     */
    public String SplitLongMessage(String message, int max_length) {

        String result = new String();
        int length = message.length();
        int end = max_length;
        int new_end;
        int begin = 0;
        int counter = 0;

        while (begin < length) {
            new_end = message.indexOf("\n", begin);

            // There is no newline left, or it lies too far away to end this piece.
            if (new_end == -1 || new_end - begin > max_length) {
                if (begin + end < length) {
                    new_end = message.indexOf(" ", begin + end);
                } else {
                    new_end = length;
                }

            }

            // No space after the limit, so the rest of the message becomes the last piece.
            if (new_end == -1) {
                new_end = length;
            }

            String tmp = message.substring(begin, new_end);
            // Skips the newline or space that ended the piece.
            begin = new_end + 1;

            result = result.concat(tmp);
            result = result.concat("\n");

        }
        return result;
    }

    /**
     * Read data from stream and display with Message Display.
     * 
     * @param is
     *            input stream
     * @exception IOException
     *                when error occured
     */
    public void dumpStreamToMessageDisplay(final InputStream is) throws IOException {
        // Reading runs on a worker thread, so the caller returns before the stream ends; finished
        // does nothing.
        CATJTIThread catchThread = new CATJTIThread() {
            @Override
            public void finished() {
                return;
            }

            @Override
            public Object construct() {

                String line;
                try {
                    // Decodes bytes with the platform default charset.
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    line = br.readLine();
                    while (line != null) {
                        DisplayMessage(line);
                        line = br.readLine();
                    }
                } catch (IOException e) {
                    // A read failure ends the loop, and lines already shown stay on screen.
                    e.printStackTrace();

                }
                return null;
            }
        };
        catchThread.start();
    }

}
