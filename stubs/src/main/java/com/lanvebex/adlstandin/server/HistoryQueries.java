// Stand-in for the native library ADLCMJNIAPI: the queries of the workspace-history GUI (the
// workspaces of a name or of a tree, the revisions of a workspace by number, rank, date or around
// one revision, and the SO changes a revision brought or a promotion request carries), answered
// from the store as the native API does. ADLServer forwards each of them here, under its lock.
package com.lanvebex.adlstandin.server;

import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

final class HistoryQueries {

    /** How the history GUI writes the dates of its restrictions (fields not zero-padded). */
    private static final String RESTRICTION_DATE = "yyyy/M/d-H:m:s";

    /** The high bound that makes the low one a number of last revisions. */
    private static final String LAST_REVISIONS = "lastRevisions";

    /**
     * The ws_so_chg rows v (with the change c and the event e that made it) that make change
     * groups: one per SO and revision, MOVE first, so that a creation starts with its rank 1
     * change and holds its content among its first four (as the change table reads them).
     */
    private static final String GROUP_ROWS = "SELECT v.id, c.so_id, v.from_rank FROM ws_so_chg v"
            + " JOIN so_chg c ON c.id = v.so_chg_id JOIN hist_event e ON e.id = c.evt_id WHERE v.ws_id = ?";
    private static final String GROUP_ORDER = " ORDER BY c.so_id, v.from_rank,"
            + " instr('MOVE CH_DELETED CH_CONTENT CH_EXEC CH_DESCR', c.type)";

    private HistoryQueries() {
    }

    /** Result: the ids of the workspaces of that name (any case), in every tree. */
    static int workspacesOnName(ADLLoader load, String wsName) throws Exception {
        List<String> ids = ADLStore.column(load.getConnection(), "SELECT w.id FROM workspace w"
                + " JOIN ws_tree t ON t.id = w.ws_tree_id WHERE lower(w.case_name) = lower(?) ORDER BY t.case_name, w.id", wsName);
        if (ids.isEmpty()) {
            throw new ADLServer.Refusal("DisplayMessage", "0005", wsName);
        }
        for (String id : ids) {
            load.workspace(id);
            ADLSuite.addToResult(id);
        }
        return 0;
    }

    /** Result: the current revision ids of the tree's workspaces, each parent before its children. */
    static int workspacesOfTree(ADLLoader load, String treeId) throws Exception {
        for (String id : treeRevisions(load, treeId)) {
            ADLSuite.addToResult(id);
        }
        return 0;
    }

    /** As workspacesOfTree, the tree given by its name; refused when it holds no workspace. */
    static int workspacesOfTreeName(ADLLoader load, String treeName) throws Exception {
        Object[] tree = ADLStore.row(load.getConnection(), "SELECT id FROM ws_tree WHERE lower(case_name) = lower(?)"
                + " ORDER BY id", treeName);
        List<String> ids = tree == null ? Collections.<String>emptyList() : treeRevisions(load, ADLStore.text(tree[0]));
        if (ids.isEmpty()) {
            throw new ADLServer.Refusal("DisplayMessage", "0101", treeName);
        }
        for (String id : ids) {
            ADLSuite.addToResult(id);
        }
        return 0;
    }

    private static List<String> treeRevisions(ADLLoader load, String treeId) throws Exception {
        List<Object[]> current = ADLStore.rows(load.getConnection(), "SELECT r.id, r.ws_id, r.parent_ws_id FROM ws_rev r"
                + " JOIN workspace w ON w.id = r.ws_id WHERE w.ws_tree_id = ? AND w.is_deleted = 0"
                + " AND r.rank = (SELECT MAX(m.rank) FROM ws_rev m WHERE m.ws_id = r.ws_id) ORDER BY lower(w.case_name), w.id",
                treeId);
        List<String> ordered = new ArrayList<String>();
        addChildren(current, null, ordered);
        for (String id : ordered) {
            load.wsRev(id);
        }
        return ordered;
    }

    private static void addChildren(List<Object[]> current, String parentId, List<String> ordered) {
        for (Object[] r : current) {
            if (Objects.equals(ADLStore.text(r[2]), parentId)) {
                ordered.add(ADLStore.text(r[0]));
                addChildren(current, ADLStore.text(r[1]), ordered);
            }
        }
    }

    /**
     * Result: [the workspace's revisions asked for, by rank, then its highest rank (Integer), the
     * site, tree and workspace names]. The bounds are "" and "" for all, a number and
     * "lastRevisions" for the last ones, two ranks (kept within the workspace's), or two dates as
     * the GUI writes them.
     */
    static int wsRevisions(ADLLoader load, String[] wsAndDb, String low, String high) throws Exception {
        Connection c = load.getConnection();
        String wsId = wsAndDb == null || wsAndDb.length == 0 ? null : wsAndDb[0];
        Object[] ws = ADLStore.row(c, "SELECT w.case_name, t.case_name, s.case_name FROM workspace w"
                + " JOIN ws_tree t ON t.id = w.ws_tree_id LEFT JOIN hist_event e ON e.id = w.evt_id"
                + " LEFT JOIN site s ON s.id = e.site_id WHERE w.id = ?", wsId);
        if (ws == null) {
            throw new ADLServer.Refusal("DisplayWarningError", "0102", wsId);
        }
        int max = ADLStore.currentRank(c, wsId);
        String select = "SELECT r.id FROM ws_rev r JOIN hist_event e ON e.id = r.evt_id WHERE r.ws_id = ?";
        List<String> ids;
        if (LAST_REVISIONS.equals(high) && low.matches("[0-9]+")) {
            ids = ADLStore.column(c, select + " AND r.rank > ? ORDER BY r.rank", wsId, max - Long.parseLong(low));
        } else if (low.isEmpty() && high.isEmpty()) {
            ids = ADLStore.column(c, select + " ORDER BY r.rank", wsId);
        } else if (low.matches("-?[0-9]+") && high.matches("-?[0-9]+")) {
            ids = ADLStore.column(c, select + " AND r.rank BETWEEN ? AND ? ORDER BY r.rank", wsId,
                    Long.parseLong(low), Long.parseLong(high));
        } else {
            String from = storeDate(low);
            String to = storeDate(high);
            if (from == null || to == null) {
                throw new ADLServer.Refusal("DisplayWarningError", "0103", low, high);
            }
            ids = ADLStore.column(c, select + " AND e.cmd_date BETWEEN ? AND ? ORDER BY r.rank", wsId, from, to);
        }
        addRevisions(load, ids);
        ADLSuite.addToResult(Integer.valueOf(max));
        ADLSuite.addToResult(ADLStore.text(ws[2]));
        ADLSuite.addToResult(ADLStore.text(ws[1]));
        ADLSuite.addToResult(ADLStore.text(ws[0]));
        return 0;
    }

    /** The GUI's date as the store writes dates, or null when it is not one. */
    private static String storeDate(String date) {
        SimpleDateFormat gui = new SimpleDateFormat(RESTRICTION_DATE);
        gui.setLenient(false);
        try {
            return new SimpleDateFormat(ADLStore.DATE_FORMAT).format(gui.parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    private static void addRevisions(ADLLoader load, List<String> ids) throws Exception {
        for (String id : ids) {
            ADLSuite.addToResult(load.wsRev(id));
        }
    }

    /** The workspace and rank of a revision; refused for an unknown one. */
    private static Object[] revision(Connection c, String wsRevId) throws Exception {
        Object[] rev = ADLStore.row(c, "SELECT ws_id, rank FROM ws_rev WHERE id = ?", wsRevId);
        if (rev == null) {
            throw new ADLServer.Refusal("DisplayWarningError", "0104", wsRevId);
        }
        return rev;
    }

    /** Result: [the revisions of one workspace from the first to the last given, by rank, its highest rank]. */
    static int wsRevisionsBetween(ADLLoader load, String firstId, String lastId) throws Exception {
        Connection c = load.getConnection();
        Object[] first = revision(c, firstId);
        Object[] last = revision(c, lastId);
        addRevisions(load, ADLStore.column(c, "SELECT id FROM ws_rev WHERE ws_id = ? AND ws_id = ?"
                + " AND rank BETWEEN ? AND ? ORDER BY rank", first[0], last[0], first[1], last[1]));
        ADLSuite.addToResult(Integer.valueOf(ADLStore.currentRank(c, ADLStore.text(first[0]))));
        return 0;
    }

    /** Result: [at most n revisions of the revision's workspace, centred on it, by rank, its highest rank]. */
    static int wsRevisionsAround(ADLLoader load, String middleId, int n) throws Exception {
        Connection c = load.getConnection();
        Object[] middle = revision(c, middleId);
        int max = ADLStore.currentRank(c, ADLStore.text(middle[0]));
        int count = Math.max(n, 1);
        int end = Math.min(max, Math.max(1, ADLStore.number(middle[1]) - (count - 1) / 2) + count - 1);
        addRevisions(load, ADLStore.column(c, "SELECT id FROM ws_rev WHERE ws_id = ? AND rank BETWEEN ? AND ?"
                + " ORDER BY rank", middle[0], end - count + 1, end));
        ADLSuite.addToResult(Integer.valueOf(max));
        return 0;
    }

    /** Result: [the revision]. */
    static int wsRevision(ADLLoader load, String wsRevId) throws Exception {
        revision(load.getConnection(), wsRevId);
        ADLSuite.addToResult(load.wsRev(wsRevId));
        return 0;
    }

    /**
     * Result: [a group per SO of the changes the revision brought, the frameworks
     * attached at that revision, those detached there (Vectors of SOs)].
     */
    static int soChgAppeared(ADLLoader load, String wsRevId) throws Exception {
        Connection c = load.getConnection();
        Object[] rev = revision(c, wsRevId);
        String wsId = ADLStore.text(rev[0]);
        int rank = ADLStore.number(rev[1]);
        addGroups(load, wsId, rank, ADLStore.rows(c, GROUP_ROWS + " AND v.from_rank = ?" + GROUP_ORDER, wsId, rank));
        ADLSuite.addToResult(softwareObjects(load, wsId, rank,
                ADLStore.column(c, "SELECT so_id FROM ws_fw WHERE ws_id = ? AND from_rank = ? ORDER BY so_id", wsId, rank)));
        ADLSuite.addToResult(softwareObjects(load, wsId, rank,
                ADLStore.column(c, "SELECT so_id FROM ws_fw WHERE ws_id = ? AND to_rank = ? ORDER BY so_id", wsId, rank - 1)));
        return 0;
    }

    /**
     * Result: [a group per SO and revision of the changes the request promotes]: those its
     * workspace made itself after its last collected promotion, up to the promoted revision.
     */
    static int soChgPromoted(ADLLoader load, String promoReqId) throws Exception {
        Connection c = load.getConnection();
        Object[] promoted = ADLStore.row(c, "SELECT r.ws_id, r.rank FROM promo_req p JOIN ws_rev r ON r.id = p.ws_rev_id"
                + " WHERE p.id = ?", promoReqId);
        if (promoted == null) {
            throw new ADLServer.Refusal("DisplayWarningError", "0105", promoReqId);
        }
        String wsId = ADLStore.text(promoted[0]);
        int rank = ADLStore.number(promoted[1]);
        int after = ADLStore.number(ADLStore.row(c, "SELECT MAX(r.rank) FROM promo_req p JOIN ws_rev r ON r.id = p.ws_rev_id"
                + " WHERE r.ws_id = ? AND r.rank < ? AND p.disable_reason IN ('COLLECTED', 'SYNCHRO')", wsId, rank)[0]);
        addGroups(load, wsId, rank, ADLStore.rows(c, GROUP_ROWS + " AND v.from_rank > ? AND v.from_rank <= ?"
                + " AND e.ws_id = v.ws_id" + GROUP_ORDER, wsId, after, rank));
        return 0;
    }

    /** Adds a Vector of ADLCMJSoChgGrpCfgRev per SO and revision of the rows (id, so_id, from_rank). */
    private static void addGroups(ADLLoader load, String wsId, int rank, List<Object[]> rows) throws Exception {
        Map<String, Vector<Object>> groups = new LinkedHashMap<String, Vector<Object>>();
        List<String> soIds = new ArrayList<String>();
        for (Object[] r : rows) {
            String soId = ADLStore.text(r[1]);
            if (!soIds.contains(soId)) {
                soIds.add(soId);
            }
            groups.computeIfAbsent(soId + " " + ADLStore.text(r[2]), k -> new Vector<Object>())
                    .add(load.soChgGrpCfgRev(ADLStore.text(r[0])));
        }
        softwareObjects(load, wsId, rank, soIds);
        for (Vector<Object> group : groups.values()) {
            ADLSuite.addToResult(group);
        }
    }

    /**
     * The SOs, each with its path in the workspace at that rank, or at the rank before for one
     * it no longer holds (its id when it has none).
     */
    private static Vector<Object> softwareObjects(ADLLoader load, String wsId, int rank, List<String> soIds)
            throws Exception {
        Map<String, ADLStore.Place> now = ADLStore.places(load.getConnection(), wsId, rank);
        Map<String, ADLStore.Place> before = ADLStore.places(load.getConnection(), wsId, rank - 1);
        Vector<Object> sos = new Vector<Object>();
        for (String soId : soIds) {
            ADLStore.Place p = now.containsKey(soId) ? now.get(soId) : before.get(soId);
            Object so = load.so(soId);
            ADLSuite.invoke(so, "setSoftObjPath", p == null ? soId : p.path);
            ADLSuite.invoke(so, "setSeenAsDeleted", p != null && p.deleted);
            sos.add(so);
        }
        return sos;
    }
}
