// Test helper: runs code on the event thread, waits for conditions, finds and clicks the
// components of the showing windows.
package com.lanvebex.adlstandin.testing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public final class Gui {

    public static final long TIMEOUT = 20000;

    private Gui() {
    }

    /** Runs on the event thread and waits; an exception thrown there is thrown here. */
    public static <T> T call(Callable<T> call) {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = call.call();
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) {
            throw new IllegalStateException(failure[0]);
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Runs on the event thread and waits. */
    public static void run(Runnable run) {
        call(() -> {
            run.run();
            return null;
        });
    }

    /** doClick() on the event thread, waiting until the click's handlers have run. */
    public static void click(AbstractButton button) {
        run(button::doClick);
    }

    /** doClick() on the event thread without waiting: for clicks that open a modal dialog. */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Types the text into the field: its key listeners see the release of its last key. */
    public static void type(JTextField field, String text) {
        run(() -> {
            field.setText(text);
            KeyEvent key = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1));
            for (KeyListener listener : field.getKeyListeners()) {
                listener.keyReleased(key);
            }
        });
    }

    /** Polls the condition on the event thread until it holds; fails after TIMEOUT. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!call(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + TIMEOUT + " ms");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** All components of that type under root, menu items of its menus included, depth first. */
    public static <T extends Component> List<T> findAll(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(root, type, found);
        return found;
    }

    private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            collect(child, type, found);
        }
    }

    /** The first component of that type under root that matches, or null. */
    public static <T extends Component> T find(Component root, Class<T> type, Predicate<? super T> test) {
        return call(() -> findAll(root, type).stream().filter(test).findFirst().orElse(null));
    }

    /** The button or menu item under root showing that text, or null. */
    public static AbstractButton button(Component root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Waits for a showing window of that type that matches, and returns it. */
    public static <T extends Window> T window(Class<T> type, Predicate<? super T> test) {
        Object[] found = new Object[1];
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && type.isInstance(w) && test.test(type.cast(w))) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }
}
