package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adlstandin.server.ADLStore;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

/** Shared steps of the SO-change GUI tests: start it as a user does, then read and drive its frame. */
final class SOChg {

    static final String MAIN_C = "SO-MAINC-00000000003";

    private SOChg() {
    }

    static String text(String key, String... args) {
        return CATJTINLS.getText("ADLSOChgGUI", key, args);
    }

    /** Main.main with the program-name slot first, as ADLGUI starts it; returns the new frame. */
    static ADLSMainFrame start(String... options) throws Throwable {
        TestStore.build();
        new File(ADLSConstants.tmpPath).mkdirs();
        String[] args = new String[options.length + 1];
        args[0] = "adl_ds_chg_gui";
        System.arraycopy(options, 0, args, 1, options.length);
        Main.main(args);
        return ADLSMainFrame.topLevelFrame;
    }

    /** Disposes every SO-change window. */
    static void closeAll() {
        Gui.run(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ADLSMainFrame) {
                    w.dispose();
                }
            }
        });
    }

    /** A row of the sample store. */
    static Object[] row(String sql, Object... args) throws Exception {
        try (Connection c = ADLStore.open(TestStore.build().getPath())) {
            return ADLStore.row(c, sql, args);
        }
    }

    static void update(String sql, Object... args) throws Exception {
        try (Connection c = ADLStore.open(TestStore.build().getPath());
                PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                s.setObject(i + 1, args[i]);
            }
            s.executeUpdate();
        }
    }

    static String content(String fileContentId) throws Exception {
        return (String) row("SELECT data FROM file_content WHERE id = ?", fileContentId)[0];
    }

    /** The text of the information pane. */
    static String info(ADLSMainFrame frame) {
        return Gui.call(() -> frame.getScrollPaneInfo().getDocument().getText(0,
                frame.getScrollPaneInfo().getDocument().getLength()));
    }

    /** The title shown in the tool bar (read on the event thread). */
    static String titleOnEdt(ADLSMainFrame frame) {
        return Gui.findAll(frame.ADLToolBar, JLabel.class).get(0).getText();
    }

    static String title(ADLSMainFrame frame) {
        return Gui.call(() -> titleOnEdt(frame));
    }

    static List<String> names(ADLSCanvas canvas) {
        return Gui.call(() -> {
            List<String> names = new ArrayList<String>();
            for (Object n : canvas.getModel().nodeVector) {
                names.add(((ADLSGraphNode) n).getName());
            }
            return names;
        });
    }

    static ADLSGraphNode node(ADLSCanvas canvas, String name) {
        return Gui.call(() -> {
            for (Object n : canvas.getModel().nodeVector) {
                if (((ADLSGraphNode) n).getName().equals(name)) {
                    return (ADLSGraphNode) n;
                }
            }
            throw new AssertionError("no node " + name + " in " + names(canvas));
        });
    }

    /** Shows the tab of the canvas and presses the mouse on the node (shift down: compare popup). */
    static void press(ADLSMainFrame frame, ADLSCanvas canvas, String name, boolean shift) {
        Gui.run(() -> frame.getADLTabbedPane().setSelectedIndex(canvas.getCanvasType() - 1));
        ADLSGraphNode node = node(canvas, name);
        Gui.await(() -> canvas.isShowing() && !canvas.firstTime);
        Gui.run(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), shift ? InputEvent.SHIFT_DOWN_MASK : 0, node.x + 5, node.y + 5, 1,
                false, MouseEvent.BUTTON1)));
    }

    /** Opens the Change menu (which updates the items as Swing does), then clicks the item if enabled. */
    static boolean choose(ADLSMainFrame frame, JMenuItem item, boolean later) {
        boolean enabled = Gui.call(() -> {
            frame.getFrameMenuBar().Change.getPopupMenu();
            return item.isEnabled();
        });
        if (enabled && later) {
            Gui.clickLater(item);
        } else if (enabled) {
            Gui.click(item);
        }
        return enabled;
    }
}
