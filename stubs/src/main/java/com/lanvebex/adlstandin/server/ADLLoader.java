// Stand-in for the native library ADLCMJNIAPI: how it maps store rows to the suite's
// ADLCMJ* objects (adlcmjobjects), by reflection as native code does. Each object follows the
// creation rule of the native API: X.CACHE.lookupOneOnId(id), else new X(id) and X.CACHE.add,
// then setFields(...), so there is one Java object per id, and referenced objects are loaded the
// same way. A loader serves one query: within it each object is filled once (which also ends the
// cycles through creation events). Every method returns null for a null or unknown id.
package com.lanvebex.adlstandin.server;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ADLLoader {

    private static final String OBJECTS = "com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJ";

    private final Connection c;
    private final Map<String, Object> filled = new HashMap<String, Object>();

    public ADLLoader(Connection c) {
        this.c = c;
    }

    public Connection getConnection() {
        return c;
    }

    /** The object of class ADLCMJ<cls> already filled by this loader, or null. */
    private Object filled(String cls, String id) {
        return filled.get(cls + " " + id);
    }

    /** The row of the query on id when the object is not filled yet and the row exists, else null. */
    private Object[] unfilled(String cls, String id, String sql) throws SQLException {
        return id == null || filled(cls, id) != null ? null : row(sql, id);
    }

    /** The one object of class ADLCMJ<cls> for this id: from its CACHE, else new and added. */
    private Object obtain(String cls, String id) throws ReflectiveOperationException {
        Class<?> k = Class.forName(OBJECTS + cls);
        Object cache = k.getField("CACHE").get(null);
        Object o = ADLSuite.invoke(cache, "lookupOneOnId", id);
        if (o == null) {
            o = k.getConstructor(String.class).newInstance(id);
            ADLSuite.invoke(cache, "add", o);
        }
        filled.put(cls + " " + id, o);
        return o;
    }

    /** Sets the object's fields (setFields) and returns it. */
    private static Object fill(Object o, Object... fields) throws ReflectiveOperationException {
        ADLSuite.invoke(o, "setFields", fields);
        return o;
    }

    private Object[] row(String sql, Object... args) throws SQLException {
        return ADLStore.row(c, sql, args);
    }

    private static String s(Object value) {
        return ADLStore.text(value);
    }

    private static String lower(Object value) {
        return value == null ? null : value.toString().toLowerCase();
    }

    private static Object array(String cls, List<Object> items) throws ClassNotFoundException {
        if (items.isEmpty()) {
            return null;
        }
        Object a = Array.newInstance(Class.forName(OBJECTS + cls), items.size());
        for (int i = 0; i < items.size(); i++) {
            Array.set(a, i, items.get(i));
        }
        return a;
    }

    public Object database(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("Database", id,
                "SELECT case_name, is_central, is_dept, is_monitor, description, evt_id FROM cm_database WHERE id = ?");
        if (r == null) {
            return filled("Database", id);
        }
        return fill(obtain("Database", id), s(r[0]), s(r[0]).toUpperCase(), ADLStore.flag(r[1]), ADLStore.flag(r[2]),
                ADLStore.flag(r[3]), s(r[4]), histEvent(s(r[5])));
    }

    public Object site(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("Site", id,
                "SELECT case_name FROM site WHERE id = ?");
        if (r == null) {
            return filled("Site", id);
        }
        return fill(obtain("Site", id), s(r[0]), lower(r[0]));
    }

    public Object user(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("User", id,
                "SELECT case_name FROM cm_user WHERE id = ?");
        if (r == null) {
            return filled("User", id);
        }
        return fill(obtain("User", id), s(r[0]));
    }

    public Object histEvent(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("HistoryEvent", id,
                "SELECT cmd_date, user_id, cmd_name, site_id, mtw_id, ws_tree_id, ws_id, ws_hist_rank, image_id"
                + " FROM hist_event WHERE id = ?");
        if (r == null) {
            return filled("HistoryEvent", id);
        }
        return fill(obtain("HistoryEvent", id), ADLStore.date(r[0]), user(s(r[1])), s(r[2]), null, site(s(r[3])),
                mtw(s(r[4])), wsTree(s(r[5])), workspace(s(r[6])), ADLStore.number(r[7]), image(s(r[8])));
    }

    public Object mtw(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("MultiTreeWorkspace", id,
                "SELECT case_name, is_deleted, (SELECT COUNT(*) FROM workspace w WHERE w.mtw_id = m.id),"
                + " native_db_id, evt_id FROM mtw m WHERE id = ?");
        if (r == null) {
            return filled("MultiTreeWorkspace", id);
        }
        return fill(obtain("MultiTreeWorkspace", id), s(r[0]), lower(r[0]), ADLStore.flag(r[1]), ADLStore.number(r[2]),
                database(s(r[3])), false, null, null, histEvent(s(r[4])));
    }

    public Object wsTree(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("WorkspaceTree", id,
                "SELECT case_name, is_deleted, db_id, soft_level, evt_id FROM ws_tree WHERE id = ?");
        if (r == null) {
            return filled("WorkspaceTree", id);
        }
        return fill(obtain("WorkspaceTree", id), s(r[0]), lower(r[0]), ADLStore.flag(r[1]), null,
                database(s(r[2])), null, false, s(r[3]), lower(r[3]), histEvent(s(r[4])));
    }

    public Object workspace(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("Workspace", id,
                "SELECT case_name, ws_tree_id, mtw_id, is_deleted, evt_id FROM workspace WHERE id = ?");
        if (r == null) {
            return filled("Workspace", id);
        }
        Object o = obtain("Workspace", id);
        // Flags the store does not keep: not locked, sync and promote commands allowed.
        ADLSuite.invoke(o, "setFields", s(r[0]), lower(r[0]), wsTree(s(r[1])), mtw(s(r[2])), ADLStore.flag(r[3]),
                false, false, false, true, true, false, false, false, null, null, histEvent(s(r[4])));
        return o;
    }

    public Object wsRev(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("WorkspaceRevision", id,
                "SELECT r.rank, r.ws_id, p.id, r.parent_ws_id, r.has_local_modif, r.is_working, r.reason,"
                + " r.sync_ws_rev_id, r.evt_id FROM ws_rev r"
                + " LEFT JOIN ws_rev p ON p.ws_id = r.ws_id AND p.rank = r.rank - 1 WHERE r.id = ?");
        if (r == null) {
            return filled("WorkspaceRevision", id);
        }
        Object o = fill(obtain("WorkspaceRevision", id), ADLStore.number(r[0]), workspace(s(r[1])), 0,
                wsRev(s(r[2])), 0, 0, 0, workspace(s(r[3])), null, ADLStore.flag(r[4]), ADLStore.flag(r[5]), s(r[6]),
                wsRev(s(r[7])), 0, histEvent(s(r[8])));
        List<Object> promoted = new ArrayList<Object>();
        for (String pr : ADLStore.column(c, "SELECT id FROM promo_req WHERE ws_rev_id = ? ORDER BY id", id)) {
            promoted.add(promoReq(pr));
        }
        ADLSuite.invoke(o, "setPromotionRequest", array("PromotionRequest", promoted));
        // Requests disabled by the same command stand together.
        List<Object> collected = new ArrayList<Object>();
        for (String pr : ADLStore.column(c, "SELECT id FROM promo_req WHERE collector_ws_rev_id = ?"
                + " ORDER BY disable_evt_id, id", id)) {
            collected.add(promoReq(pr));
        }
        ADLSuite.invoke(o, "setPromotionRequestCollector", array("PromotionRequest", collected));
        return o;
    }

    public Object promoReq(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("PromotionRequest", id,
                "SELECT w.ws_id, p.ws_rev_id, p.collector_ws_id, p.disable_reason, e.cmd_date, p.disable_evt_id,"
                + " p.replaced_by_id, p.collector_ws_rev_id, p.evt_id FROM promo_req p"
                + " JOIN ws_rev w ON w.id = p.ws_rev_id JOIN hist_event e ON e.id = p.evt_id WHERE p.id = ?");
        if (r == null) {
            return filled("PromotionRequest", id);
        }
        return fill(obtain("PromotionRequest", id), workspace(s(r[0])), wsRev(s(r[1])), workspace(s(r[2])),
                r[3] == null, 0, ADLStore.date(r[4]), histEvent(s(r[5])), s(r[3]), promoReq(s(r[6])), false,
                wsRev(s(r[7])), 0, "COLLECTED".equals(r[3]), histEvent(s(r[8])));
    }

    public Object image(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("Image", id,
                "SELECT os_type, mtw_id, case_name, proj_path, local_host, is_deleted, evt_id FROM image WHERE id = ?");
        if (r == null) {
            return filled("Image", id);
        }
        return fill(obtain("Image", id), s(r[0]), mtw(s(r[1])), s(r[2]), lower(r[2]), s(r[3]), lower(r[3]), s(r[4]),
                ADLStore.flag(r[5]), null, null, histEvent(s(r[6])));
    }

    /** A software object; its path (setSoftObjPath) depends on the workspace and is set by the query. */
    public Object so(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("SoftwareObject", id,
                "SELECT type, is_folder, is_component, evt_id FROM so WHERE id = ?");
        if (r == null) {
            return filled("SoftwareObject", id);
        }
        return fill(obtain("SoftwareObject", id), s(r[0]), ADLStore.flag(r[1]), ADLStore.flag(r[2]),
                "FILE_ELEM".equals(r[0]), 1, histEvent(s(r[3])));
    }

    public Object soChg(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("SoftObjChange", id,
                "SELECT so_id, type, rank, deleted, folder_so_id, name, file_content_id, unix_exec, descr_summary,"
                + " descr_fc_id, change_set_id, evt_id FROM so_chg WHERE id = ?");
        if (r == null) {
            return filled("SoftObjChange", id);
        }
        Object o = obtain("SoftObjChange", id);
        Object so = so(s(r[0]));
        Object evt = histEvent(s(r[11]));
        List<String> preds = ADLStore.column(c,
                "SELECT pred_id FROM so_chg_pred WHERE so_chg_id = ? ORDER BY pred_id", id);
        // The predecessors' group, the projected name, the description and the change-set link
        // take the change's id in their own caches.
        Object prev = preds.isEmpty() ? null : soChgGroup(id, s(r[1]), preds);
        Object name = null;
        if (r[5] != null) {
            name = obtain("ProjectedName", id);
            ADLSuite.invoke(name, "setFields", s(r[5]), lower(r[5]), evt);
        }
        Object description = null;
        if (r[8] != null || r[9] != null) {
            description = obtain("AssociatedComment", id);
            ADLSuite.invoke(description, "setFields", s(r[8]), s(r[9]), evt);
        }
        Object inSet = null;
        if (r[10] != null) {
            inSet = obtain("SOChgChangeSet", id);
            ADLSuite.invoke(inSet, "setFields", o, s(r[1]), so, changeSet(s(r[10])), false, false, evt);
        }
        ADLSuite.invoke(o, "setFields", so, s(r[1]), ADLStore.number(r[2]), null, prev, ADLStore.flag(r[3]),
                so(s(r[4])), name, fileContent(s(r[6])), ADLStore.flag(r[7]), description, inSet, evt);
        return o;
    }

    /** A group of changes of one type (its id is the group's own: the CACHE is per class). */
    public Object soChgGroup(String id, String type, List<String> changeIds)
            throws SQLException, ReflectiveOperationException {
        Object[] r = row("SELECT MAX(rank), MIN(so_id) FROM so_chg WHERE id IN ("
                + ADLStore.marks(changeIds.size()) + ")", changeIds.toArray());
        return fill(obtain("SoftObjChgGroup", id), Collections.min(changeIds), changeIds.toArray(new String[0]),
                changeIds.size(), ADLStore.number(r[0]), so(s(r[1])), type, null);
    }

    public Object fileContent(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("FileContent", id,
                "SELECT type, fs_date, length(CAST(data AS BLOB)), evt_id FROM file_content WHERE id = ?");
        if (r == null) {
            return filled("FileContent", id);
        }
        return fill(obtain("FileContent", id), s(r[0]), ADLStore.date(r[1]), ADLStore.number(r[2]), histEvent(s(r[3])));
    }

    public Object fileContentInServer(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("FileContentInServer", id,
                "SELECT ws_tree_id, file_content_id, evt_id FROM file_content_in_server WHERE id = ?");
        if (r == null) {
            return filled("FileContentInServer", id);
        }
        return fill(obtain("FileContentInServer", id), wsTree(s(r[0])), fileContent(s(r[1])), null, histEvent(s(r[2])));
    }

    /** Every server copy of one content (what ADLCMJFileContentInServer.lookupAllOnFileContent finds). */
    public List<Object> fileContentsInServer(String fileContentId) throws SQLException, ReflectiveOperationException {
        List<Object> all = new ArrayList<Object>();
        for (String id : ADLStore.column(c,
                "SELECT id FROM file_content_in_server WHERE file_content_id = ? ORDER BY id", fileContentId)) {
            all.add(fileContentInServer(id));
        }
        return all;
    }

    public Object changeSet(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("ChangeSet", id,
                "SELECT case_name, is_opened, is_deleted, is_current, mtw_id, description, last_date, db_id, evt_id"
                + " FROM change_set WHERE id = ?");
        if (r == null) {
            return filled("ChangeSet", id);
        }
        return fill(obtain("ChangeSet", id), s(r[0]), lower(r[0]), ADLStore.flag(r[1]), ADLStore.flag(r[2]),
                ADLStore.flag(r[3]), mtw(s(r[4])), s(r[5]), ADLStore.date(r[6]), ADLStore.date(r[6]),
                database(s(r[7])), histEvent(s(r[8])));
    }

    public Object checkout(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("CheckedOutElem", id,
                "SELECT k.so_id, w.ws_tree_id, k.ws_id, k.image_id, k.evt_id FROM checkout k"
                + " JOIN workspace w ON w.id = k.ws_id WHERE k.id = ?");
        if (r == null) {
            return filled("CheckedOutElem", id);
        }
        return fill(obtain("CheckedOutElem", id), id, null, so(s(r[0])), wsTree(s(r[1])), workspace(s(r[2])),
                image(s(r[3])), null, null, histEvent(s(r[4])));
    }

    public Object soChgMerge(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("SoChgMerge", id,
                "SELECT w.ws_id, c.rank, c.so_id, c.type, m.evt_id, m.so_chg_id, m.solve_type, e.cmd_date, m.ws_rev_id"
                + " FROM so_chg_merge m JOIN so_chg c ON c.id = m.so_chg_id JOIN hist_event e ON e.id = m.evt_id"
                + " LEFT JOIN ws_rev w ON w.id = m.ws_rev_id WHERE m.id = ?");
        if (r == null) {
            return filled("SoChgMerge", id);
        }
        Object o = obtain("SoChgMerge", id);
        Object result = soChg(s(r[5]));
        ADLSuite.invoke(o, "setFields", id, workspace(s(r[0])), ADLStore.number(r[1]), so(s(r[2])), s(r[3]),
                ADLSuite.invoke(result, "getPrevSoChgGroup"), true, null, histEvent(s(r[4])), true, result, s(r[6]),
                ADLStore.date(r[7]), wsRev(s(r[8])), histEvent(s(r[4])));
        return o;
    }

    /**
     * A change as a workspace revision saw it (a ws_so_chg row): the change, its SO, the
     * workspace and tree, and the revision's command.
     */
    public Object soChgGrpCfgRev(String id) throws SQLException, ReflectiveOperationException {
        Object[] r = unfilled("SoChgGrpCfgRev", id,
                "SELECT w.ws_tree_id, v.ws_id, v.from_rank, c.so_id, c.type, v.so_chg_id, r.evt_id"
                + " FROM ws_so_chg v JOIN workspace w ON w.id = v.ws_id JOIN so_chg c ON c.id = v.so_chg_id"
                + " JOIN ws_rev r ON r.ws_id = v.ws_id AND r.rank = v.from_rank WHERE v.id = ?");
        if (r == null) {
            return filled("SoChgGrpCfgRev", id);
        }
        return fill(obtain("SoChgGrpCfgRev", id), null, null, wsTree(s(r[0])), workspace(s(r[1])), null,
                ADLStore.number(r[2]), so(s(r[3])), s(r[4]), soChgGroup(id, s(r[4]),
                Collections.singletonList(s(r[5]))), soChg(s(r[5])), null, histEvent(s(r[6])));
    }
}
