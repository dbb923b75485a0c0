package com.lanvebex.adeleconfigmanagement.adlimportgui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

/**
 * Test helpers of the import GUI: a watcher that closes modal dialogs and keeps what they said,
 * and a runner of a main class in a child JVM (for the paths that call System.exit), whose main
 * is this class: it starts the watcher, printing each dialog to stderr, then runs the main given.
 */
public class ImportGuiTesting {

    /** "title: message" of every modal dialog closed so far */
    public static final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());

    private static Thread watcher;

    public static String text(String key, Object... args) {
        return CATJTINLS.getText("ADLImportGUI", key, args);
    }

    /** Starts (once) a daemon thread that closes every modal dialog shown. */
    public static synchronized void watchDialogs(final boolean print) {
        if (watcher != null)
            return;
        final Set<Dialog> closed = Collections.newSetFromMap(new WeakHashMap<Dialog, Boolean>());
        watcher = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing() && ((Dialog) w).isModal() && closed.add((Dialog) w)) {
                        JOptionPane pane = find(w, JOptionPane.class, null);
                        String seen = ((Dialog) w).getTitle() + ": " + (pane == null ? "" : pane.getMessage());
                        dialogs.add(seen);
                        if (print)
                            System.err.println("DIALOG " + seen);
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    /** The first component of the type in the container, with that text when text is not null. */
    public static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Waits up to 20 s for the condition, checked every 100 ms. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            Thread.sleep(100);
        return condition.getAsBoolean();
    }

    /** Exit code and output (stdout and stderr) of a child JVM. */
    public static class Child {
        public int exit;
        public String output;
    }

    /**
     * Runs mainClass with args in a child JVM on this class path, env changed by the map (a null
     * value removes the variable); its dialogs are closed and printed as "DIALOG title: message".
     */
    public static Child run(Map<String, String> env, String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(ImportGuiTesting.class.getName());
        command.add(mainClass);
        Collections.addAll(command, args);
        ProcessBuilder builder = new ProcessBuilder(command);
        for (Map.Entry<String, String> e : env.entrySet()) {
            if (e.getValue() == null)
                builder.environment().remove(e.getKey());
            else
                builder.environment().put(e.getKey(), e.getValue());
        }
        builder.redirectErrorStream(true);
        Process process = builder.start();
        Child child = new Child();
        child.output = read(process.getInputStream());
        child.exit = process.waitFor();
        return child;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString();
    }

    public static void main(String[] args) throws Throwable {
        watchDialogs(true);
        String[] rest = new String[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) rest);
    }
}
