// Stand-in for the central ADL CM database: the SQLite store whose schema is
// stubs/sample/00-schema.sql, and the queries every stand-in shares (what a workspace revision
// sees, the paths of its software objects).
package com.lanvebex.adlstandin.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ADLStore {

    /** How the store writes dates. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private ADLStore() {
    }

    public static Connection open(String path) throws SQLException {
        Connection c = DriverManager.getConnection("jdbc:sqlite:" + path);
        try (Statement s = c.createStatement()) {
            // The adl_* commands use the same file from other processes.
            s.execute("PRAGMA busy_timeout = 10000");
        }
        return c;
    }

    /** Every row of the query, columns as JDBC returns them. */
    public static List<Object[]> rows(Connection c, String sql, Object... args) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try (PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                s.setObject(i + 1, args[i]);
            }
            try (ResultSet r = s.executeQuery()) {
                int n = r.getMetaData().getColumnCount();
                while (r.next()) {
                    Object[] row = new Object[n];
                    for (int i = 0; i < n; i++) {
                        row[i] = r.getObject(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The first row of the query, or null. */
    public static Object[] row(Connection c, String sql, Object... args) throws SQLException {
        List<Object[]> rows = rows(c, sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first column of every row, as text. */
    public static List<String> column(Connection c, String sql, Object... args) throws SQLException {
        List<String> values = new ArrayList<String>();
        for (Object[] row : rows(c, sql, args)) {
            values.add(text(row[0]));
        }
        return values;
    }

    /** "?, ?, ?" for n values. */
    public static String marks(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "?" : ", ?");
        }
        return b.toString();
    }

    public static String text(Object value) {
        return value == null ? null : value.toString();
    }

    public static boolean flag(Object value) {
        return value != null && ((Number) value).intValue() != 0;
    }

    public static int number(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    public static Date date(Object value) throws SQLException {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(value.toString());
        } catch (ParseException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    /** The rank of the workspace's current revision, 0 when it has none. */
    public static int currentRank(Connection c, String wsId) throws SQLException {
        return number(row(c, "SELECT MAX(rank) FROM ws_rev WHERE ws_id = ?", wsId)[0]);
    }

    /**
     * The changes revision rank of the workspace sees, one per SO and type (of one SO when soId is
     * not null): rows of so_chg id, so_id, type, name, folder_so_id, deleted, and the from_rank of
     * the ws_so_chg row that brought it.
     */
    public static List<Object[]> seenChanges(Connection c, String wsId, int rank, String soId) throws SQLException {
        return rows(c, "SELECT c.id, c.so_id, c.type, c.name, c.folder_so_id, c.deleted, v.from_rank"
                + " FROM ws_so_chg v JOIN so_chg c ON c.id = v.so_chg_id"
                + " WHERE v.ws_id = ? AND v.from_rank <= ? AND (? IS NULL OR c.so_id = ?)"
                + " AND NOT EXISTS (SELECT 1 FROM ws_so_chg v2 JOIN so_chg c2 ON c2.id = v2.so_chg_id"
                + "   WHERE v2.ws_id = v.ws_id AND c2.so_id = c.so_id AND c2.type = c.type"
                + "   AND v2.from_rank > v.from_rank AND v2.from_rank <= ?)"
                + " ORDER BY c.so_id, c.type", wsId, rank, soId, soId, rank);
    }

    /** Where one SO is in one workspace revision. */
    public static final class Place {
        public String wsId, wsName, treeName, dbUpperName, soId, path;
        public int rank;
        public boolean deleted;
    }

    /**
     * The SOs of a workspace revision with their paths: those whose MOVE chain leads to a
     * framework attached at that rank. Keyed by SO id, in path order.
     */
    public static Map<String, Place> places(Connection c, String wsId, int rank) throws SQLException {
        Object[] ws = row(c, "SELECT w.case_name, t.case_name, upper(d.case_name) FROM workspace w"
                + " JOIN ws_tree t ON t.id = w.ws_tree_id JOIN cm_database d ON d.id = t.db_id WHERE w.id = ?", wsId);
        Set<String> attached = new HashSet<String>(column(c, "SELECT so_id FROM ws_fw WHERE ws_id = ?"
                + " AND from_rank <= ? AND (to_rank IS NULL OR to_rank >= ?)", wsId, rank, rank));
        Map<String, String[]> moves = new HashMap<String, String[]>();
        Set<String> deleted = new HashSet<String>();
        for (Object[] chg : seenChanges(c, wsId, rank, null)) {
            if ("MOVE".equals(chg[2])) {
                moves.put(text(chg[1]), new String[] { text(chg[3]), text(chg[4]) });
            } else if ("CH_DELETED".equals(chg[2]) && flag(chg[5])) {
                deleted.add(text(chg[1]));
            }
        }
        Map<String, String> paths = new HashMap<String, String>();
        Map<String, Place> places = new TreeMap<String, Place>();
        for (String soId : moves.keySet()) {
            String path = path(soId, moves, attached, paths, 0);
            if (path != null) {
                Place p = new Place();
                p.wsId = wsId;
                p.wsName = text(ws[0]);
                p.treeName = text(ws[1]);
                p.dbUpperName = text(ws[2]);
                p.rank = rank;
                p.soId = soId;
                p.path = path;
                p.deleted = deleted.contains(soId);
                places.put(path + "\n" + soId, p);
            }
        }
        Map<String, Place> bySo = new LinkedHashMap<String, Place>();
        for (Place p : places.values()) {
            bySo.put(p.soId, p);
        }
        return bySo;
    }

    private static String path(String soId, Map<String, String[]> moves, Set<String> attached,
            Map<String, String> paths, int depth) {
        if (paths.containsKey(soId) || depth > moves.size()) {
            return paths.get(soId);
        }
        String[] move = moves.get(soId);
        String path = null;
        if (move != null && move[1] == null) {
            path = attached.contains(soId) ? move[0] : null;
        } else if (move != null) {
            String folder = path(move[1], moves, attached, paths, depth + 1);
            path = folder == null ? null : folder + "/" + move[0];
        }
        paths.put(soId, path);
        return path;
    }

    /**
     * Every SO in the current revision of every workspace, workspaces ordered by tree and name,
     * each one's SOs by path.
     */
    public static List<Place> currentPlaces(Connection c) throws SQLException {
        List<Place> all = new ArrayList<Place>();
        for (Object[] ws : rows(c, "SELECT w.id, MAX(r.rank) FROM workspace w JOIN ws_tree t ON t.id = w.ws_tree_id"
                + " JOIN ws_rev r ON r.ws_id = w.id WHERE w.is_deleted = 0"
                + " GROUP BY w.id ORDER BY t.case_name, w.case_name")) {
            all.addAll(places(c, text(ws[0]), number(ws[1])).values());
        }
        return all;
    }
}
