// Stand-in for the native library ADLCMJNIAPI and the ADL CM server behind it. libADLCMJNIAPI.so
// (src/main/c/ADLCMJNIAPI.c) forwards each native method of ADLCMJNIAPI that the suite calls to
// the static method of the same name and arguments here. Each answers from the store
// (ADL_CENTRAL_DB_ID) and fills ADLCMJNIAPI's result, the ADLCMJ* caches and the found-list
// dialogs as the native API does; it reports its own errors through ADLJniError and returns
// non-zero then. Store access is serialised; no lock is held while a message is shown.
package com.lanvebex.adlstandin.server;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class ADLServer {

    static final String CATALOG = "ADLServer";

    /** The five change types, in the order the SO-change GUI shows its graphs. */
    static final String[] TYPES = { "CH_CONTENT", "MOVE", "CH_DELETED", "CH_EXEC", "CH_DESCR" };

    private static final Object LOCK = new Object();
    private static Connection store;

    private ADLServer() {
    }

    /** A refusal to show the user: the ADLJniError method, the catalogue key and its arguments. */
    static final class Refusal extends Exception {
        final String display;
        final Object[] args;

        Refusal(String display, String key, Object... args) {
            super(key);
            this.display = display;
            this.args = args;
        }
    }

    private interface Answer {
        int run(ADLLoader load) throws Exception;
    }

    /**
     * Runs one answer on the store under the lock, clearing the result first when the call has
     * one; a failure is shown once the lock is released, and gives 1.
     */
    private static int answer(boolean clearsResult, Answer answer) {
        Refusal refusal;
        synchronized (LOCK) {
            try {
                if (clearsResult) {
                    ADLSuite.clearResult();
                }
                if (store == null) {
                    throw new SQLException("closed");
                }
                return answer.run(new ADLLoader(store));
            } catch (Refusal r) {
                refusal = r;
            } catch (Exception e) {
                e.printStackTrace();
                refusal = new Refusal("DisplayCriticalError", "0001", e.toString());
            }
        }
        ADLSuite.display(refusal.display, CATJTINLS.getText(CATALOG, refusal.getMessage(), refusal.args));
        return 1;
    }

    /** Stands in for a licence server, which refuses. */
    public static boolean CheckLicensing() {
        return false;
    }

    /** Opens the store; false when the file is missing. The monitor host and port are unused. */
    public static boolean InitAPI(String centralDbId, String monitorHostname, String monitorPort) {
        synchronized (LOCK) {
            if (centralDbId == null || !new File(centralDbId).isFile()) {
                return false;
            }
            try {
                if (store == null) {
                    store = ADLStore.open(centralDbId);
                }
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static void TerminateAPI() {
        synchronized (LOCK) {
            try {
                if (store != null) {
                    store.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            store = null;
        }
    }

    // ADLGUI's queries, answered by LauncherQueries.
    public static int SearchWorkspaceTreeOnName(String treeName) { return answer(true, l -> LauncherQueries.workspaceTreeOnName(l, treeName)); }
    public static int SearchMTWOnName(String mtwName) { return answer(true, l -> LauncherQueries.mtwOnName(l, mtwName)); }
    public static int SearchImagesOnMTWIdOsTypeDbName(String mtwId, String osType, String dbName) { return answer(true, l -> LauncherQueries.imagesOnMTWIdOsType(l, mtwId, osType)); }
    public static int WriteEnvironmentVariables(String mtwId, String imageId) { return answer(false, l -> LauncherQueries.writeEnvironmentVariables(l, mtwId, imageId)); }

    public static int FindSOChgsFromSOId(final String soId) {
        return answer(true, load -> findSOChgs(load, soId, null));
    }

    public static int FindSOChgsFromSOChgId(final String soChgId) {
        return answer(true, load -> {
            Object[] so = ADLStore.row(load.getConnection(), "SELECT so_id FROM so_chg WHERE id = ?", soChgId);
            return findSOChgs(load, so == null ? null : ADLStore.text(so[0]), null);
        });
    }

    public static int FindSOChgsFromSOIdWithDbId(final String soId, final String[] dbNames) {
        return answer(true, load -> findSOChgs(load, soId, dbNames));
    }

    /**
     * Result: [Vector of one ADLCMJSoftObjChgGroup per type, Vector of the change ids, Vector of
     * their types]: every change of the SO, or, given database names, those made in these
     * databases with all their predecessors. Also loads the server copies of their contents, the
     * SO's check-outs and its merges, and sets the SO's path where a workspace first sees it.
     */
    private static int findSOChgs(ADLLoader load, String soId, String[] dbNames) throws Exception {
        Connection c = load.getConnection();
        Set<String> dbs = upper(dbNames);
        Map<String, String> types = new LinkedHashMap<String, String>();
        List<String> chosen = new ArrayList<String>();
        for (Object[] chg : ADLStore.rows(c, "SELECT c.id, c.type, upper(d.case_name) FROM so_chg c"
                + " JOIN hist_event e ON e.id = c.evt_id LEFT JOIN ws_tree t ON t.id = e.ws_tree_id"
                + " LEFT JOIN cm_database d ON d.id = t.db_id WHERE c.so_id = ? ORDER BY c.rank, c.id", soId)) {
            types.put(ADLStore.text(chg[0]), ADLStore.text(chg[1]));
            if (dbs.isEmpty() || dbs.contains(chg[2])) {
                chosen.add(ADLStore.text(chg[0]));
            }
        }
        Set<String> kept = new HashSet<String>(chosen);
        for (int i = 0; i < chosen.size(); i++) {
            for (String pred : ADLStore.column(c, "SELECT pred_id FROM so_chg_pred WHERE so_chg_id = ?",
                    chosen.get(i))) {
                if (kept.add(pred)) {
                    chosen.add(pred);
                }
            }
        }
        Vector<Object> groups = new Vector<Object>();
        Vector<String> ids = new Vector<String>();
        Vector<String> idTypes = new Vector<String>();
        for (String type : TYPES) {
            List<String> members = new ArrayList<String>();
            for (Map.Entry<String, String> chg : types.entrySet()) {
                if (type.equals(chg.getValue()) && kept.contains(chg.getKey())) {
                    members.add(chg.getKey());
                    ids.add(chg.getKey());
                    idTypes.add(type);
                    Object change = load.soChg(chg.getKey());
                    Object content = ADLSuite.invoke(change, "getFileContent");
                    if (content != null) {
                        load.fileContentsInServer((String) ADLSuite.invoke(content, "getIdentifier"));
                    }
                }
            }
            if (!members.isEmpty()) {
                groups.add(load.soChgGroup(soId + "." + type, type, members));
            }
        }
        if (!ids.isEmpty()) {
            for (String id : ADLStore.column(c, "SELECT id FROM checkout WHERE so_id = ? ORDER BY id", soId)) {
                load.checkout(id);
            }
            for (String id : ADLStore.column(c, "SELECT m.id FROM so_chg_merge m JOIN so_chg c ON c.id = m.so_chg_id"
                    + " WHERE c.so_id = ? ORDER BY m.id", soId)) {
                load.soChgMerge(id);
            }
            for (ADLStore.Place p : ADLStore.currentPlaces(c)) {
                if (p.soId.equals(soId)) {
                    Object so = load.so(soId);
                    ADLSuite.invoke(so, "setSoftObjPath", p.path);
                    ADLSuite.invoke(so, "setSeenAsDeleted", p.deleted);
                    break;
                }
            }
        }
        ADLSuite.addToResult(groups);
        ADLSuite.addToResult(ids);
        ADLSuite.addToResult(idTypes);
        return 0;
    }

    private static Set<String> upper(String[] names) {
        Set<String> set = new HashSet<String>();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i] != null && names[i].length() > 0) {
                set.add(names[i].toUpperCase());
            }
        }
        return set;
    }

    /**
     * One row of the active "SO found" list per SO whose path, in the current revision of some
     * workspace, is the given path (caseSensitive: exactly; fromRootPath: the whole path, else
     * also its end after a '/'): the first such workspace and path, the SO's creation (its first
     * MOVE), and the upper names of the databases where it was found.
     */
    public static int FindSOFromPath(final String path, final boolean caseSensitive, final boolean fromRootPath) {
        return answer(true, load -> {
            Connection c = load.getConnection();
            String wanted = caseSensitive ? path : path.toLowerCase();
            Map<String, List<ADLStore.Place>> found = new LinkedHashMap<String, List<ADLStore.Place>>();
            for (ADLStore.Place p : ADLStore.currentPlaces(c)) {
                String candidate = caseSensitive ? p.path : p.path.toLowerCase();
                if (candidate.equals(wanted) || (!fromRootPath && candidate.endsWith("/" + wanted))) {
                    found.computeIfAbsent(p.soId, k -> new ArrayList<ADLStore.Place>()).add(p);
                }
            }
            int n = 0;
            for (Map.Entry<String, List<ADLStore.Place>> so : found.entrySet()) {
                ADLStore.Place first = so.getValue().get(0);
                Object[] creation = ADLStore.row(c, "SELECT u.case_name, e.cmd_date, s.case_name FROM so_chg m"
                        + " JOIN hist_event e ON e.id = m.evt_id JOIN cm_user u ON u.id = e.user_id"
                        + " JOIN site s ON s.id = e.site_id WHERE m.so_id = ? AND m.type = 'MOVE'"
                        + " ORDER BY m.rank, m.id", so.getKey());
                Set<String> dbs = new LinkedHashSet<String>();
                for (ADLStore.Place p : so.getValue()) {
                    dbs.add(p.dbUpperName);
                }
                if (ADLSuite.addFoundSO(so.getKey(), first.wsName, first.treeName, ADLStore.text(creation[0]),
                        ADLStore.date(creation[1]), ADLStore.text(creation[2]), first.path,
                        dbs.toArray(new String[0]))) {
                    n++;
                }
            }
            ADLSuite.setFoundSOCount(n);
            return 0;
        });
    }

    /**
     * One row of the active "propagated by collect" list per workspace (of the given databases)
     * where the change, or a change made from it, was first seen: the command that made that
     * revision, the workspace, tree, revision rank, user, date and site.
     */
    public static int SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp(final String soChgId, final String[] dbNames) {
        return answer(true, load -> {
            Connection c = load.getConnection();
            List<String> family = new ArrayList<String>(Arrays.asList(soChgId));
            for (int i = 0; i < family.size(); i++) {
                for (String next : ADLStore.column(c, "SELECT so_chg_id FROM so_chg_pred WHERE pred_id = ?",
                        family.get(i))) {
                    if (!family.contains(next)) {
                        family.add(next);
                    }
                }
            }
            Set<String> dbs = upper(dbNames);
            int n = 0;
            for (Object[] r : ADLStore.rows(c, "SELECT e.cmd_name, w.case_name, t.case_name, r.rank, u.case_name,"
                    + " e.cmd_date, s.case_name, upper(d.case_name) FROM ws_rev r"
                    + " JOIN (SELECT ws_id, MIN(from_rank) AS rank FROM ws_so_chg WHERE so_chg_id IN ("
                    + ADLStore.marks(family.size()) + ") GROUP BY ws_id) f ON f.ws_id = r.ws_id AND f.rank = r.rank"
                    + " JOIN workspace w ON w.id = r.ws_id JOIN ws_tree t ON t.id = w.ws_tree_id"
                    + " JOIN cm_database d ON d.id = t.db_id JOIN hist_event e ON e.id = r.evt_id"
                    + " JOIN cm_user u ON u.id = e.user_id JOIN site s ON s.id = e.site_id"
                    + " ORDER BY e.cmd_date", family.toArray())) {
                if ((dbs.isEmpty() || dbs.contains(r[7])) && ADLSuite.addSoChgGrpCr(ADLStore.text(r[0]),
                        ADLStore.text(r[1]), ADLStore.text(r[2]), ADLStore.text(r[3]), ADLStore.text(r[4]),
                        ADLStore.date(r[5]), ADLStore.text(r[6]))) {
                    n++;
                }
            }
            ADLSuite.setSoChgGrpCrCount(n);
            return 0;
        });
    }

    /** Writes the content into the file; refused for an unknown content or one on no server. */
    public static int ProjectFileContent(final String fileContentId, final String outputPath, final String projSet) {
        return answer(false, load -> {
            Object[] r = ADLStore.row(load.getConnection(), "SELECT data, (SELECT COUNT(*)"
                    + " FROM file_content_in_server s WHERE s.file_content_id = f.id)"
                    + " FROM file_content f WHERE f.id = ?", fileContentId);
            if (r == null) {
                throw new Refusal("DisplayWarningError", "0002", fileContentId);
            }
            if (ADLStore.number(r[1]) == 0) {
                throw new Refusal("DisplayWarningError", "0003", fileContentId);
            }
            try {
                Files.write(Paths.get(outputPath), ADLStore.text(r[0]).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new Refusal("DisplayWarningError", "0004", outputPath, e.toString());
            }
            return 0;
        });
    }

    private static final Map<String, String> TYPE_WORDS = new HashMap<String, String>();
    static {
        TYPE_WORDS.put("content", "CH_CONTENT");
        TYPE_WORDS.put("move", "MOVE");
        TYPE_WORDS.put("del", "CH_DELETED");
        TYPE_WORDS.put("exec", "CH_EXEC");
        TYPE_WORDS.put("descr", "CH_DESCR");
    }

    /**
     * Result: [id of the change of that type of the SO ("soid:<id>") that the workspace named
     * wsName sees now, or that the revision wsRevName (its id, ws.tree.rank or ws.rank) saw]; empty,
     * with a message, when there is none.
     */
    public static int SearchSOChgOnSOChgTypWsCxt(final String[] soIds, final String[] types, final String wsName,
            final String wsRevName) {
        return answer(true, load -> {
            Connection c = load.getConnection();
            String soId = soIds[0].startsWith("soid:") ? soIds[0].substring(5) : soIds[0];
            String type = TYPE_WORDS.containsKey(types[0]) ? TYPE_WORDS.get(types[0]) : types[0];
            List<Object[]> revisions;
            String name;
            if (wsName != null && wsName.length() > 0) {
                name = wsName;
                revisions = ADLStore.rows(c, "SELECT w.id, MAX(r.rank) FROM workspace w JOIN ws_rev r ON r.ws_id = w.id"
                        + " WHERE lower(w.case_name) = lower(?) GROUP BY w.id ORDER BY w.id", wsName);
            } else {
                name = wsRevName;
                revisions = ADLStore.rows(c, "SELECT ws_id, rank FROM ws_rev WHERE id = ?", wsRevName);
                String[] parts = wsRevName.split("\\.");
                if (revisions.isEmpty() && parts.length >= 2 && parts[parts.length - 1].matches("[0-9]+")) {
                    revisions = ADLStore.rows(c, "SELECT r.ws_id, r.rank FROM ws_rev r"
                            + " JOIN workspace w ON w.id = r.ws_id JOIN ws_tree t ON t.id = w.ws_tree_id"
                            + " WHERE lower(w.case_name) = lower(?)"
                            + " AND (? IS NULL OR lower(t.case_name) = lower(?)) AND r.rank = ? ORDER BY r.ws_id",
                            parts[0], parts.length > 2 ? parts[1] : null, parts.length > 2 ? parts[1] : null,
                            Integer.parseInt(parts[parts.length - 1]));
                }
            }
            if (revisions.isEmpty()) {
                throw new Refusal("DisplayMessage", wsName != null && wsName.length() > 0 ? "0005" : "0006", name);
            }
            for (Object[] rev : revisions) {
                for (Object[] chg : ADLStore.seenChanges(c, ADLStore.text(rev[0]), ADLStore.number(rev[1]), soId)) {
                    if (type.equals(chg[2])) {
                        ADLSuite.addToResult(ADLStore.text(chg[0]));
                        return 0;
                    }
                }
            }
            throw new Refusal("DisplayMessage", "0007", name, soId);
        });
    }

    // The workspace-history GUI's queries, answered by HistoryQueries.
    public static int SearchWorkspacesOnName(String wsName) { return answer(true, l -> HistoryQueries.workspacesOnName(l, wsName)); }
    public static int SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(String treeId, String db) { return answer(true, l -> HistoryQueries.workspacesOfTree(l, treeId)); }
    public static int SearchWorkspacesWsTreeOnWsTreeName(String treeName) { return answer(true, l -> HistoryQueries.workspacesOfTreeName(l, treeName)); }
    public static int SearchWsRevOnIdMTWDbName(String[] wsAndDb, String low, String high, String mode) { return answer(true, l -> HistoryQueries.wsRevisions(l, wsAndDb, low, high)); }
    public static int SearchWsRevOnFirstIdLastIdDbNameCmd(String firstId, String lastId, String db) { return answer(true, l -> HistoryQueries.wsRevisionsBetween(l, firstId, lastId)); }
    public static int SearchWsRevOnMiddleIdDbNameCmd(String middleId, String db, int n) { return answer(true, l -> HistoryQueries.wsRevisionsAround(l, middleId, n)); }
    public static int SearchWsRevOnIdDbName(String wsRevId, String db) { return answer(true, l -> HistoryQueries.wsRevision(l, wsRevId)); }
    public static int SearchSoChgAppearedInOneWsRevision(String wsRevId, String db) { return answer(true, l -> HistoryQueries.soChgAppeared(l, wsRevId)); }
    public static int SearchSoChgPromotedFromOneWsRevision(String promoReqId, String db) { return answer(true, l -> HistoryQueries.soChgPromoted(l, promoReqId)); }
}
