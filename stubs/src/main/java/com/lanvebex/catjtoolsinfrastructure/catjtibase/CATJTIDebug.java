// Stand-in for the maker's infrastructure library (not served by any registry): per-class debug
// traces, on when ADL_DEBUG is set, for the classes chosen in CATJTIDebugSettingsDialog, written
// to standard error and to the registered CATJTIDebugOutputDialog.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.util.Set;
import java.util.TreeSet;

public class CATJTIDebug {

    static final Set<String> knownClasses = new TreeSet<String>();
    static final Set<String> disabledClasses = new TreeSet<String>();
    private static CATJTIDebugOutputDialog dialog;

    private final String className;
    private final boolean enabled;

    public CATJTIDebug(Object owner) {
        this(owner, true);
    }

    public CATJTIDebug(Object owner, boolean enabled) {
        Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        className = c.getName();
        this.enabled = enabled;
        synchronized (knownClasses) {
            knownClasses.add(className);
        }
    }

    public boolean getClassEnabled() {
        synchronized (knownClasses) {
            return enabled && CATJTIEnvironment.getVariable("ADL_DEBUG") != null
                    && !disabledClasses.contains(className);
        }
    }

    public void printMessage(String message) {
        if (getClassEnabled()) {
            String line = "[" + className + "] " + message;
            System.err.println(line);
            if (dialog != null) {
                dialog.append(line);
            }
        }
    }

    public static void setDebugDialog(CATJTIDebugOutputDialog outputDialog) {
        dialog = outputDialog;
    }

    public static void setDebugDialogVisible(boolean visible) {
        if (dialog != null) {
            dialog.setVisible(visible);
        }
    }
}
