// Stand-in for the ADL commands that change the current workspace ($ADL_WS):
// admin/adl_force_so_chg, which makes a workspace see given changes, and adl_refresh, which
// projects the workspace into its image ($ADL_IMAGE_DOS_DIR). Run by ADLCommands.
package com.lanvebex.adlstandin.commands;

import com.lanvebex.adlstandin.commands.ADLCommands.Failure;
import com.lanvebex.adlstandin.server.ADLStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ADLForceSoChg {

    private final ADLCommands cmd;

    ADLForceSoChg(ADLCommands cmd) {
        this.cmd = cmd;
    }

    private static String text(String key, Object... args) {
        return CATJTINLS.getText(ADLCommands.CATALOG, key, args);
    }

    private int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement s = cmd.c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                s.setObject(i + 1, args[i]);
            }
            return s.executeUpdate();
        }
    }

    /**
     * adl_force_so_chg -file F -complete -from_tree A -tree B [-simul [-simul_dir D]]: the part of
     * $ADL_WS in tree B gets a new revision that sees each change listed in F (one id a line) it does
     * not see yet; a framework among them is attached from that revision on. -complete is accepted:
     * the list already holds every change of each object. -simul only reports, into D/
     * adl_force_so_chg_B.txt too when given. Nothing is changed when one id is unknown.
     */
    int run() throws Exception {
        String fromTree = cmd.required("-from_tree");
        String tree = cmd.required("-tree");
        boolean simul = cmd.options.containsKey("-simul");
        String wsName = ADLCommands.env("ADL_WS");
        if (ADLStore.row(cmd.c, "SELECT id FROM ws_tree WHERE lower(case_name) = lower(?)", fromTree) == null) {
            throw new Failure("NO_TREE", fromTree);
        }
        Object[] w = cmd.workspace(wsName, tree);
        if (w == null) {
            throw new Failure("NO_WS_IN_TREE", wsName, tree);
        }
        String wsId = ADLStore.text(w[0]);
        List<String> ids = new ArrayList<String>();
        for (String line : Files.readAllLines(new File(cmd.required("-file")).toPath())) {
            if (!line.trim().isEmpty()) {
                ids.add(line.trim());
            }
        }
        if (!simul) {
            // locks the store for writing until the commit: concurrent imports wait here
            cmd.execute("BEGIN IMMEDIATE");
        }
        boolean done = false;
        try {
            int rank = ADLStore.currentRank(cmd.c, wsId) + 1;
            String revision = wsName + "." + w[1] + "." + rank;
            Map<String, String> seen = cmd.seen(wsId, rank - 1);
            Map<String, Object[]> chosen = new LinkedHashMap<String, Object[]>();
            List<String> errors = new ArrayList<String>();
            for (String id : ids) {
                Object[] chg = ADLStore.row(cmd.c, "SELECT id, so_id, type, folder_so_id FROM so_chg WHERE id = ?", id);
                if (chg == null) {
                    errors.add(text("UNKNOWN_CHANGE", id));
                } else if (id.equals(seen.get(chg[1] + "|" + chg[2]))) {
                    System.out.println(text("ALREADY_SEEN", id, wsName + "." + w[1]));
                } else {
                    chosen.put(chg[1] + "|" + chg[2], chg);
                }
            }
            for (String error : errors) {
                System.out.println("#ERR# " + error);
            }
            if (!errors.isEmpty()) {
                return 1;
            }
            StringBuilder report = new StringBuilder();
            for (Object[] chg : chosen.values()) {
                report.append(text(simul ? "WOULD_IMPORT" : "IMPORTED", chg[0], chg[2], fromTree, revision)).append('\n');
            }
            report.append(chosen.isEmpty() ? text("NOTHING", wsName + "." + w[1]) + "\n"
                    : simul ? "" : text("REVISION", revision) + "\n");
            if (simul && cmd.option("-simul_dir") != null) {
                Files.write(new File(cmd.option("-simul_dir"), "adl_force_so_chg_" + tree + ".txt").toPath(),
                        report.toString().getBytes(StandardCharsets.UTF_8));
            } else if (!simul && !chosen.isEmpty()) {
                newRevision(w, rank, chosen);
            }
            System.out.print(report);
            done = true;
            return 0;
        } finally {
            if (!simul) {
                cmd.execute(done ? "COMMIT" : "ROLLBACK");
            }
        }
    }

    /** The revision made by this command (by the user running it), seeing the chosen changes. */
    private void newRevision(Object[] w, int rank, Map<String, Object[]> chosen) throws SQLException {
        String wsId = ADLStore.text(w[0]);
        String user = System.getProperty("user.name");
        Object[] u = ADLStore.row(cmd.c, "SELECT id FROM cm_user WHERE lower(case_name) = lower(?)", user);
        String userId = u == null ? "U_" + user.toUpperCase() : ADLStore.text(u[0]);
        if (u == null) {
            update("INSERT INTO cm_user (id, case_name) VALUES (?, ?)", userId, user);
        }
        Object[] last = ADLStore.row(cmd.c, "SELECT r.parent_ws_id, e.site_id FROM ws_rev r"
                + " JOIN hist_event e ON e.id = r.evt_id WHERE r.ws_id = ? AND r.rank = ?", wsId, rank - 1);
        String event = "EV-" + wsId + "-" + rank;
        String revision = "WR-" + wsId + "-" + rank;
        update("INSERT INTO hist_event (id, cmd_name, cmd_date, user_id, site_id, mtw_id, ws_tree_id, ws_id)"
                + " SELECT ?, 'adl_force_so_chg', ?, ?, ?, w.mtw_id, w.ws_tree_id, w.id FROM workspace w WHERE w.id = ?",
                event, ADLCommands.now(), userId, last[1], wsId);
        update("INSERT INTO ws_rev (id, ws_id, rank, parent_ws_id, reason, evt_id) VALUES (?, ?, ?, ?, 'IMPORT', ?)",
                revision, wsId, rank, last[0], event);
        for (Object[] chg : chosen.values()) {
            update("INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id) VALUES (?, ?, ?, ?)",
                    revision + ":" + chg[0], wsId, rank, chg[0]);
            if ("MOVE".equals(chg[2]) && chg[3] == null && ADLStore.row(cmd.c, "SELECT 1 FROM ws_fw WHERE ws_id = ?"
                    + " AND so_id = ? AND to_rank IS NULL", wsId, chg[1]) == null) {
                update("INSERT INTO ws_fw (ws_id, so_id, from_rank) VALUES (?, ?, ?)", wsId, chg[1], rank);
            }
        }
    }

    /**
     * adl_refresh: writes every file of the current revision of each tree of $ADL_WS, with its
     * content and exec mode, into $ADL_IMAGE_DOS_DIR (folders made, files of deleted objects removed,
     * nothing else touched), then marks the image of $ADL_WS with that path refreshed.
     */
    int refresh() throws Exception {
        String wsName = ADLCommands.env("ADL_WS");
        File dir = new File(ADLCommands.env("ADL_IMAGE_DOS_DIR"));
        int files = 0;
        Object mtw = null;
        for (Object[] w : cmd.workspaces(wsName)) {
            mtw = w[2];
            String wsId = ADLStore.text(w[0]);
            Map<String, String> seen = cmd.seen(wsId, ADLStore.currentRank(cmd.c, wsId));
            for (ADLStore.Place p : ADLStore.places(cmd.c, wsId, ADLStore.currentRank(cmd.c, wsId)).values()) {
                File f = new File(dir, p.path);
                Object[] content = ADLStore.row(cmd.c, "SELECT f.data FROM so_chg c JOIN file_content f"
                        + " ON f.id = c.file_content_id WHERE c.id = ?", seen.get(p.soId + "|CH_CONTENT"));
                Object[] exec = ADLStore.row(cmd.c, "SELECT unix_exec FROM so_chg WHERE id = ?", seen.get(p.soId + "|CH_EXEC"));
                if (p.deleted) {
                    f.delete();
                } else if (content == null) {
                    f.mkdirs();
                } else {
                    f.getParentFile().mkdirs();
                    Files.write(f.toPath(), ADLStore.text(content[0]).getBytes(StandardCharsets.UTF_8));
                    f.setExecutable(exec != null && ADLStore.flag(exec[0]));
                    files++;
                }
            }
        }
        System.out.println(text("PROJECTED", files, wsName, dir));
        if (update("UPDATE image SET refresh_date = ? WHERE mtw_id = ? AND proj_path = ?", ADLCommands.now(), mtw,
                dir.getPath()) > 0) {
            System.out.println(text("REFRESHED", dir));
        }
        return 0;
    }
}
