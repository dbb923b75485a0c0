// Stand-in for the creation of the central ADL CM database: builds a fresh store file from the
// SQL files of a folder (schema and data, stubs/sample), run in name order.
package com.lanvebex.adlstandin.server;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

public final class BuildStore {

    private BuildStore() {
    }

    /** BuildStore <store file> <sample dir> */
    public static void main(String[] args) throws IOException, SQLException {
        if (args.length != 2) {
            System.err.println(CATJTINLS.getText(ADLServer.CATALOG, "BUILD_USAGE"));
            System.exit(2);
        }
        build(new File(args[0]), new File(args[1]));
    }

    /** Replaces the store file by one made from every *.sql of the folder, in name order. */
    public static void build(File storeFile, File sampleDir) throws IOException, SQLException {
        File[] files = sampleDir.listFiles((dir, name) -> name.endsWith(".sql"));
        if (files == null || files.length == 0) {
            throw new IOException(CATJTINLS.getText(ADLServer.CATALOG, "BUILD_NO_SQL", new Object[] { sampleDir }));
        }
        Arrays.sort(files);
        Files.deleteIfExists(storeFile.toPath());
        File parent = storeFile.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        try (Connection c = ADLStore.open(storeFile.getPath()); Statement s = c.createStatement()) {
            c.setAutoCommit(false);
            for (File f : files) {
                try {
                    s.executeUpdate(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                } catch (SQLException e) {
                    throw new SQLException(f + ": " + e.getMessage(), e);
                }
            }
            c.commit();
        }
    }
}
