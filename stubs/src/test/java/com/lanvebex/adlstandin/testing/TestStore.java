// Test helper: a fresh sample store (stubs/sample) at ADL_CENTRAL_DB_ID, built once per JVM; call
// it before the first new ADLCMJNIAPI().
package com.lanvebex.adlstandin.testing;

import com.lanvebex.adlstandin.server.BuildStore;

import java.io.File;

public final class TestStore {

    private static File built;

    private TestStore() {
    }

    /** The store file, built from ../stubs/sample (relative to the module's folder) on the first call. */
    public static synchronized File build() throws Exception {
        if (built == null) {
            File store = new File(System.getenv("ADL_CENTRAL_DB_ID"));
            BuildStore.build(store, new File("../stubs/sample"));
            built = store;
        }
        return built;
    }
}
