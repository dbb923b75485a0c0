// Stand-in for the native library ADLCMJNIAPI: its calls back into the suite (the result Vector
// of ADLCMJNIAPI, the two found-list dialogs, ADLJniError), made by reflection as native code
// makes them, since the stubs module cannot depend on the suite's modules.
package com.lanvebex.adlstandin.server;

import java.lang.reflect.Method;
import java.util.Date;

public final class ADLSuite {

    static final String SERVICES = "com.lanvebex.adeleconfigmanagement.adlcmjservices.";

    private ADLSuite() {
    }

    /** Calls the public method of that name and number of arguments on target (a Class for a static one). */
    public static Object invoke(Object target, String name, Object... args) throws ReflectiveOperationException {
        Class<?> k = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : k.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(target instanceof Class ? null : target, args);
            }
        }
        throw new NoSuchMethodException(k.getName() + "." + name);
    }

    static Object services(String cls, String method, Object... args) throws ReflectiveOperationException {
        return invoke(Class.forName(SERVICES + cls), method, args);
    }

    static void clearResult() throws ReflectiveOperationException {
        services("ADLCMJNIAPI", "clearResult");
    }

    static void addToResult(Object o) throws ReflectiveOperationException {
        services("ADLCMJNIAPI", "addToResult", o);
    }

    /** A row of the active "SO found" list; false when no list is active. */
    static boolean addFoundSO(String so, String ws, String wsTree, String user, Date date, String site,
            String path, String[] dbUpperNames) throws ReflectiveOperationException {
        Object dialog = services("ADLSOFoundListTableDialog", "getListTableDialog");
        if (dialog != null) {
            invoke(dialog, "setData", so, ws, wsTree, user, date, site, path, dbUpperNames);
        }
        return dialog != null;
    }

    static void setFoundSOCount(int n) throws ReflectiveOperationException {
        services("ADLSOFoundListTableDialog", "setNumberOfReturnedItems", n);
    }

    /** A row of the active "change propagated by collect" list; false when no list is active. */
    static boolean addSoChgGrpCr(String cmd, String ws, String wsTree, String configRev, String user, Date date,
            String site) throws ReflectiveOperationException {
        Object dialog = services("ADLSOChgGrpCRFoundListTableDialog", "getListTableDialog");
        if (dialog != null) {
            invoke(dialog, "setData", cmd, ws, wsTree, configRev, user, date, site);
        }
        return dialog != null;
    }

    static void setSoChgGrpCrCount(int n) throws ReflectiveOperationException {
        services("ADLSOChgGrpCRFoundListTableDialog", "setNumberOfReturnedItems", n);
    }

    /** Shows a message through ADLJniError.<display> (DisplayCriticalError, DisplayWarningError, DisplayMessage...). */
    static void display(String display, String message) {
        try {
            services("ADLJniError", display, message);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
