package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adlstandin.testing.Gui;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Main of ADLGUI's child JVMs (run through ChildJvm): closes the usage box, whose text is in a
 * text area, printing "USAGE <text>"; runs Main with the other arguments; with "exit" first, then
 * clicks Exit on the frame Main shows.
 */
public class AdlguiChild {

    public static void main(String[] args) throws Throwable {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
                JDialog dialog = (JDialog) e.getSource();
                for (JTextArea area : Gui.findAll(dialog, JTextArea.class)) {
                    System.out.println("USAGE " + area.getText());
                }
                SwingUtilities.invokeLater(() -> dialog.setVisible(false));
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
        boolean exit = args.length > 0 && args[0].equals("exit");
        Main.main(exit ? Arrays.copyOfRange(args, 1, args.length) : args);
        if (exit) {
            Gui.click(Main.mainFrame.getExitButton());
        }
    }
}
