// Stand-in for the maker's infrastructure library (not served by any registry): the process
// environment, plus the variables loaded from an environment file, as the suite reads them.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public final class CATJTIEnvironment {

    private static final Map<String, String> variables = new TreeMap<String, String>(System.getenv());

    private CATJTIEnvironment() {
    }

    /** Value of the variable, or null when it is not set. */
    public static synchronized String getVariable(String name) {
        return variables.get(name);
    }

    /** Every variable as NAME=value, for the envp argument of Runtime.exec. */
    public static synchronized String[] getEnvironment() {
        String[] env = new String[variables.size()];
        int i = 0;
        for (Map.Entry<String, String> e : variables.entrySet()) {
            env[i++] = e.getKey() + "=" + e.getValue();
        }
        return env;
    }

    /** Unsets the variable: for the server stand-in, when the current image is taken away. */
    public static synchronized void removeVariable(String name) {
        variables.remove(name);
    }

    public static String getCurrentOS() {
        return System.getProperty("os.name").startsWith("Windows") ? "NT" : "UNIX";
    }

    public static String getPrefixForADLCommand() {
        return "";
    }

    /** Loads NAME=value lines (blank lines and lines starting with # are skipped). */
    public static void loadEnvironmentFromFile(String path) throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = in.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) {
                    synchronized (CATJTIEnvironment.class) {
                        variables.put(line.substring(0, eq).trim(), line.substring(eq + 1));
                    }
                }
            }
        }
    }
}
