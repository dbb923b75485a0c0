// Stand-in for the maker's infrastructure library (not served by any registry): small text and
// stream helpers.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

import java.io.IOException;
import java.io.InputStream;

public final class CATUtil {

    private CATUtil() {
    }

    /** The fieldNumber-th field (counted from 1) of line split on separator, or "" when absent. */
    public static String getField(String line, int fieldNumber, char separator) {
        int start = 0;
        for (int field = 1; field < fieldNumber; field++) {
            start = line.indexOf(separator, start) + 1;
            if (start == 0) {
                return "";
            }
        }
        int end = line.indexOf(separator, start);
        return end < 0 ? line.substring(start) : line.substring(start, end);
    }

    public static void dumpStreamToStderr(InputStream in) {
        try {
            in.transferTo(System.err);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
