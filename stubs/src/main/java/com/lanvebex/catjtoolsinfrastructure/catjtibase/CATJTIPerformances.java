// Stand-in for the maker's infrastructure library (not served by any registry): elapsed-time
// traces, printed when ADL_DEBUG is set.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

public final class CATJTIPerformances {

    private static final long start = System.currentTimeMillis();

    private CATJTIPerformances() {
    }

    public static void ADL_PRINT_GLOBAL_ELAPSED_TIME(String label) {
        if (CATJTIEnvironment.getVariable("ADL_DEBUG") != null) {
            System.err.println(label + " " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
