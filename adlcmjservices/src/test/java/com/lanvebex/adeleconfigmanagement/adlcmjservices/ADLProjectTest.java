/*
 * Builds the sample store and checks that ADLProject.project and ADLEdit.edit hand over exactly a
 * file content's stored data. Each test reads that content's data column from file_content and
 * compares it with the file that was written or given to the editor.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanvebex.adlstandin.server.ADLStore;
import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ADLProject.project through the native ProjectFileContent, and ADLEdit on it, on the sample store. */
class ADLProjectTest {

    @Test
    void projectsTheContentIntoTheFile(@TempDir Path dir) throws Exception {
        File store = TestStore.build();
        File out = dir.resolve("main.c").toFile();

        // 0 is the success status, checked before the written file is read.
        assertEquals(0, ADLProject.project("FC-MAINC-00000000004", out));

        try (Connection c = ADLStore.open(store.getPath())) {
            assertEquals(ADLStore.row(c, "SELECT data FROM file_content WHERE id = ?", "FC-MAINC-00000000004")[0],
                    new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    void editGivesTheEditorTheContentOfAFileWithoutExtensionInAFolderWithADot(@TempDir Path dir) throws Exception {
        File store = TestStore.build();
        // The folder name holds a dot and the file has no extension, so a search for the last dot
        // would land in the folder name.
        Path folder = Files.createDirectories(dir.resolve("j.doe"));
        Path seen = dir.resolve("seen");
        Path editor = dir.resolve("editor");
        // The script copies its first argument to a .part file and then renames it, so seen exists
        // only once it is complete and the wait never reads half a copy.
        Files.writeString(editor, "#!/bin/sh\ncp \"$1\" " + seen + ".part && mv " + seen + ".part " + seen + "\n");
        editor.toFile().setExecutable(true);

        try (DialogWatcher watcher = new DialogWatcher()) {
            ADLEdit.edit(editor.toString(), "FC-MAINC-00000000004", folder.resolve("Makefile").toFile());
            // The test polls until seen appears instead of reading it right after edit.
            Gui.await(() -> Files.exists(seen));
        }
        try (Connection c = ADLStore.open(store.getPath())) {
            assertEquals(ADLStore.row(c, "SELECT data FROM file_content WHERE id = ?", "FC-MAINC-00000000004")[0],
                    Files.readString(seen));
        }
    }
}
