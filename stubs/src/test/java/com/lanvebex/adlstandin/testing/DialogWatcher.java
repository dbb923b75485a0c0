// Test helper: closes every message box that opens (JOptionPane ones and the suite's own
// ADLErrorDialog) and keeps its text, so a test can check that a message appeared.
package com.lanvebex.adlstandin.testing;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public final class DialogWatcher implements AutoCloseable {

    private final List<String> messages = new ArrayList<String>();
    private final boolean echo;
    private final AWTEventListener listener = this::eventDispatched;
    /** The value a JOptionPane is closed with; CLOSED_OPTION unless a test sets another. */
    public volatile Object answer = JOptionPane.CLOSED_OPTION;

    public DialogWatcher() {
        this(false);
    }

    /** With echo, each text is also printed as a line "DIALOG <text>" on standard output. */
    public DialogWatcher(boolean echo) {
        this.echo = echo;
        Toolkit.getDefaultToolkit().addAWTEventListener(listener,
                AWTEvent.WINDOW_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK);
    }

    private void eventDispatched(AWTEvent e) {
        if ((e.getID() == WindowEvent.WINDOW_OPENED || e.getID() == ComponentEvent.COMPONENT_SHOWN)
                && e.getSource() instanceof JDialog) {
            JDialog dialog = (JDialog) e.getSource();
            // A moment later: a modal box shown off the event thread, if closed before its modal
            // loop has started, would block that thread for good (a race in the JDK).
            Timer later = new Timer(250, a -> handle(dialog));
            later.setRepeats(false);
            later.start();
        }
    }

    private void handle(JDialog dialog) {
        if (!dialog.isShowing()) {
            return;
        }
        List<JOptionPane> panes = Gui.findAll(dialog, JOptionPane.class);
        String text;
        if (!panes.isEmpty() && panes.get(0).getMessage() instanceof String) {
            text = (String) panes.get(0).getMessage();
        } else if (isErrorDialog(dialog.getClass())) {
            text = Gui.findAll(dialog, JLabel.class).stream().map(JLabel::getText)
                    .filter(t -> t != null).collect(Collectors.joining("\n"));
        } else {
            return;
        }
        synchronized (messages) {
            messages.add(text);
            messages.notifyAll();
        }
        if (echo) {
            System.out.println("DIALOG " + text.replace('\n', ' '));
            System.out.flush();
        }
        if (panes.isEmpty()) {
            dialog.setVisible(false);
        } else {
            panes.get(0).setValue(answer);
            dialog.setVisible(false);
        }
    }

    private static boolean isErrorDialog(Class<?> c) {
        return c != null && (c.getSimpleName().equals("ADLErrorDialog") || isErrorDialog(c.getSuperclass()));
    }

    /** The texts of the boxes closed so far, oldest first. */
    public List<String> messages() {
        synchronized (messages) {
            return new ArrayList<String>(messages);
        }
    }

    /** Waits until a box whose text contains part has been closed, and returns that text. */
    public String await(String part) throws InterruptedException {
        long end = System.currentTimeMillis() + Gui.TIMEOUT;
        synchronized (messages) {
            while (true) {
                for (String m : messages) {
                    if (m.contains(part)) {
                        return m;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no message containing \"" + part + "\"; seen: " + messages);
                }
                messages.wait(left);
            }
        }
    }

    @Override
    public void close() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
    }
}
