// Stand-in for the native library ADLCMJNIAPI: the queries of ADLGUI, the launcher (a workspace
// tree by name, the multi-tree workspaces of a name, their images, and the current workspace and
// image it writes), answered from the store as the native API does. ADLServer forwards each of
// them here, under its lock.
package com.lanvebex.adlstandin.server;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LauncherQueries {

    private LauncherQueries() {
    }

    /** Result: the id of the tree of that name (any case); refused when there is none. */
    static int workspaceTreeOnName(ADLLoader load, String treeName) throws Exception {
        List<String> ids = ADLStore.column(load.getConnection(),
                "SELECT id FROM ws_tree WHERE lower(case_name) = lower(?) ORDER BY id", treeName);
        if (ids.isEmpty()) {
            throw new ADLServer.Refusal("DisplayMessage", "0201", treeName);
        }
        load.wsTree(ids.get(0));
        ADLSuite.addToResult(ids.get(0));
        return 0;
    }

    /** Result: the ids of the multi-tree workspaces of that name (any case); empty when none. */
    static int mtwOnName(ADLLoader load, String mtwName) throws Exception {
        for (String id : ADLStore.column(load.getConnection(),
                "SELECT id FROM mtw WHERE lower(case_name) = lower(?) ORDER BY id", mtwName)) {
            load.mtw(id);
            ADLSuite.addToResult(id);
        }
        return 0;
    }

    /**
     * Result: the ids of the images of the multi-tree workspace for that OS, in name order; empty
     * when none. The database name (the workspace's native one) is only a hint.
     */
    static int imagesOnMTWIdOsType(ADLLoader load, String mtwId, String osType) throws Exception {
        for (String id : ADLStore.column(load.getConnection(), "SELECT id FROM image WHERE mtw_id = ?"
                + " AND upper(os_type) = upper(?) AND is_deleted = 0 ORDER BY lower(case_name), id", mtwId, osType)) {
            load.image(id);
            ADLSuite.addToResult(id);
        }
        return 0;
    }

    /**
     * Makes the multi-tree workspace, and the image unless its id is empty, the current ones:
     * ADL_WS is the workspace's name, ADL_IMAGE_DOS_DIR the image's path (unset without an image).
     * They are recorded in current_env and loaded into the environment of this JVM (through an
     * environment file), where the programs started next read them.
     */
    static int writeEnvironmentVariables(ADLLoader load, String mtwId, String imageId) throws Exception {
        Connection c = load.getConnection();
        Object[] mtw = ADLStore.row(c, "SELECT case_name FROM mtw WHERE id = ?", mtwId);
        if (mtw == null) {
            throw new ADLServer.Refusal("DisplayWarningError", "0202", mtwId);
        }
        Map<String, String> env = new LinkedHashMap<String, String>();
        env.put("ADL_WS", ADLStore.text(mtw[0]));
        if (imageId != null && imageId.length() > 0) {
            Object[] image = ADLStore.row(c, "SELECT proj_path FROM image WHERE id = ? AND mtw_id = ?",
                    imageId, mtwId);
            if (image == null) {
                throw new ADLServer.Refusal("DisplayWarningError", "0203", imageId, mtw[0]);
            }
            env.put("ADL_IMAGE_DOS_DIR", ADLStore.text(image[0]));
        }
        StringBuilder lines = new StringBuilder();
        try (Statement clear = c.createStatement();
                PreparedStatement insert = c.prepareStatement("INSERT INTO current_env (name, value) VALUES (?, ?)")) {
            clear.executeUpdate("DELETE FROM current_env");
            for (Map.Entry<String, String> e : env.entrySet()) {
                insert.setString(1, e.getKey());
                insert.setString(2, e.getValue());
                insert.executeUpdate();
                lines.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        if (!env.containsKey("ADL_IMAGE_DOS_DIR")) {
            CATJTIEnvironment.removeVariable("ADL_IMAGE_DOS_DIR");
        }
        File file = File.createTempFile("adl_env", ".txt");
        try {
            Files.write(file.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
            CATJTIEnvironment.loadEnvironmentFromFile(file.getPath());
        } finally {
            file.delete();
        }
        return 0;
    }
}
