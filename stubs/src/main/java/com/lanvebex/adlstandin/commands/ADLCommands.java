// Stand-in for the ADL commands the import GUI runs: adl_ls_ws_rev, adl_diff_ws_rev, adl_ls_fw,
// adl_ds_ws, adl_ds_chg, adl_get_file_content, admin/adl_force_so_chg and adl_refresh. Each script
// of stubs/bin runs this main (through stubs/adl_command) with the command's name first. Every
// answer is a query on, or an update of, the store ADL_CENTRAL_DB_ID; an error is a "#ERR# " line
// on the standard error and exit code 1. Dates are yyyy/MM/dd-HH:mm:ss; an empty field is <NULL>.
package com.lanvebex.adlstandin.commands;

import com.lanvebex.adlstandin.server.ADLStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ADLCommands {

    static final String CATALOG = "ADLCommands";
    static final String NULL = "<NULL>";
    private static final List<String> VALUED = Arrays.asList("-out", "-file", "-ws", "-sep", "-from", "-at",
            "-from_tree", "-tree", "-simul_dir");
    private static final List<String> FLAGS = Arrays.asList("-program", "-expand_attached", "-complete", "-simul",
            "-promotion");
    private static final String GUI_DATE = "yyyy/MM/dd-HH:mm:ss";

    /** A refusal: its catalogue key and arguments. */
    static final class Failure extends Exception {
        Failure(String key, Object... args) {
            super(CATJTINLS.getText(CATALOG, key, args));
        }
    }

    final Connection c;
    final Map<String, List<String>> options = new HashMap<String, List<String>>();
    final List<String> operands = new ArrayList<String>();

    private ADLCommands(Connection c, String[] args) throws Failure {
        this.c = c;
        for (int i = 1; i < args.length; i++) {
            if (VALUED.contains(args[i]) && i + 1 < args.length) {
                options.computeIfAbsent(args[i], k -> new ArrayList<String>()).add(args[++i]);
            } else if (FLAGS.contains(args[i])) {
                options.put(args[i], new ArrayList<String>());
            } else if (args[i].startsWith("-")) {
                throw new Failure("BAD_OPTION", args[i]);
            } else {
                operands.add(args[i]);
            }
        }
    }

    /** ADLCommands <command> <its arguments> */
    public static void main(String[] args) {
        int code;
        try {
            String store = System.getenv("ADL_CENTRAL_DB_ID");
            if (store == null || !new File(store).isFile()) {
                throw new Failure("NO_STORE", store);
            }
            try (Connection c = ADLStore.open(store)) {
                code = new ADLCommands(c, args).run(args.length == 0 ? "" : args[0]);
            }
        } catch (Failure f) {
            System.err.println("#ERR# " + f.getMessage());
            code = 1;
        } catch (Exception e) {
            System.err.println("#ERR# " + e);
            code = 1;
        }
        System.exit(code);
    }

    private int run(String command) throws Exception {
        switch (command) {
        case "adl_ls_ws_rev":
            return emit(options.containsKey("-promotion") ? promotions() : revisions());
        case "adl_diff_ws_rev":
            return emit(differences());
        case "adl_ls_fw":
            return emit(frameworks());
        case "adl_ds_ws":
            return emit(images());
        case "adl_ds_chg":
            return emit(changesOfSO());
        case "adl_get_file_content":
            return emit(fileContent());
        case "adl_force_so_chg":
            return new ADLForceSoChg(this).run();
        case "adl_refresh":
            return new ADLForceSoChg(this).refresh();
        default:
            throw new Failure("UNKNOWN_COMMAND", command);
        }
    }

    // ------------------------------------------------------------------ arguments, output

    String option(String name) {
        List<String> values = options.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String required(String name) throws Failure {
        String value = option(name);
        if (value == null) {
            throw new Failure("MISSING", name);
        }
        return value;
    }

    String operand() throws Failure {
        if (operands.isEmpty()) {
            throw new Failure("MISSING", "workspace");
        }
        return operands.get(0);
    }

    static String env(String name) throws Failure {
        String value = System.getenv(name);
        if (value == null || value.isEmpty()) {
            throw new Failure("NO_VARIABLE", name);
        }
        return value;
    }

    /** Writes the answer into the -out (or -file) file, else on the standard output. */
    private int emit(String text) throws IOException {
        String file = option("-out") != null ? option("-out") : option("-file");
        if (file != null) {
            Files.write(new File(file).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } else {
            System.out.print(text);
        }
        return 0;
    }

    /** A field: <NULL> for nothing, no blank and no separator inside. */
    static String field(Object value) {
        String s = ADLStore.text(value);
        return s == null || s.isEmpty() ? NULL : s.replace(' ', '_').replace('|', '/');
    }

    static String guiDate(Object storeDate) throws SQLException {
        return storeDate == null ? NULL : new SimpleDateFormat(GUI_DATE).format(ADLStore.date(storeDate));
    }

    static String storeDate(String guiDate) throws Failure {
        try {
            SimpleDateFormat in = new SimpleDateFormat(GUI_DATE);
            in.setLenient(false);
            return new SimpleDateFormat(ADLStore.DATE_FORMAT).format(in.parse(guiDate));
        } catch (ParseException e) {
            throw new Failure("BAD_DATE", guiDate);
        }
    }

    static String now() {
        return new SimpleDateFormat(ADLStore.DATE_FORMAT).format(new Date());
    }

    // ------------------------------------------------------------------ workspaces

    /** The parts of a multi-tree workspace, one per tree: id, tree name, MTW id; by tree name. */
    List<Object[]> workspaces(String name) throws Exception {
        List<Object[]> ws = ADLStore.rows(c, "SELECT w.id, t.case_name, w.mtw_id FROM workspace w"
                + " JOIN ws_tree t ON t.id = w.ws_tree_id WHERE lower(w.case_name) = lower(?) AND w.is_deleted = 0"
                + " ORDER BY t.case_name", name);
        if (ws.isEmpty()) {
            throw new Failure("NO_WS", name);
        }
        return ws;
    }

    /** The part of the workspace in that tree, or null. */
    Object[] workspace(String name, String tree) throws Exception {
        for (Object[] w : workspaces(name)) {
            if (ADLStore.text(w[1]).equalsIgnoreCase(tree)) {
                return w;
            }
        }
        return null;
    }

    /** The rank of the workspace's revision current at the date, 0 before its first one. */
    int rankAt(Object wsId, String storeDate) throws SQLException {
        return ADLStore.number(ADLStore.row(c, "SELECT MAX(r.rank) FROM ws_rev r JOIN hist_event e ON e.id = r.evt_id"
                + " WHERE r.ws_id = ? AND e.cmd_date <= ?", wsId, storeDate)[0]);
    }

    /** What the workspace sees at rank: "so|type" to change id. */
    Map<String, String> seen(Object wsId, int rank) throws SQLException {
        Map<String, String> seen = new LinkedHashMap<String, String>();
        for (Object[] chg : ADLStore.seenChanges(c, ADLStore.text(wsId), rank, null)) {
            seen.put(chg[1] + "|" + chg[2], ADLStore.text(chg[0]));
        }
        return seen;
    }

    private boolean inTrees(Object tree) {
        List<String> trees = options.get("-tree");
        if (trees == null) {
            return true;
        }
        for (String t : trees) {
            if (t.equalsIgnoreCase(ADLStore.text(tree))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ adl_ls_ws_rev

    /**
     * adl_ls_ws_rev <ws> -program -out F [-from D | -at D] [-tree T]...: per tree, "rank tree reason
     * command user date" in ascending rank; -from: the revisions made since D; -at: the revision
     * current at D and every later one.
     */
    private String revisions() throws Exception {
        StringBuilder b = new StringBuilder();
        String since = option("-from") == null ? "" : storeDate(option("-from"));
        for (Object[] w : workspaces(operand())) {
            if (!inTrees(w[1])) {
                continue;
            }
            int first = option("-at") == null ? 0 : rankAt(w[0], storeDate(option("-at")));
            for (Object[] r : ADLStore.rows(c, "SELECT r.rank, r.reason, e.cmd_name, u.case_name, e.cmd_date"
                    + " FROM ws_rev r JOIN hist_event e ON e.id = r.evt_id JOIN cm_user u ON u.id = e.user_id"
                    + " WHERE r.ws_id = ? AND r.rank >= ? AND e.cmd_date >= ? ORDER BY r.rank", w[0], first, since)) {
                b.append(r[0]).append(' ').append(w[1]).append(' ').append(field(r[1])).append(' ')
                        .append(field(r[2])).append(' ').append(field(r[3])).append(' ').append(guiDate(r[4])).append('\n');
            }
        }
        return b.toString();
    }

    /**
     * adl_ls_ws_rev <ws> -program -out F -tree T -promotion: per promotion of a revision of the
     * workspace in T, "rank promotionDate collectingRevision collectDate" (- when not collected).
     */
    private String promotions() throws Exception {
        StringBuilder b = new StringBuilder();
        for (Object[] w : workspaces(operand())) {
            if (!inTrees(w[1])) {
                continue;
            }
            for (Object[] p : ADLStore.rows(c, "SELECT r.rank, pe.cmd_date, cw.case_name, ct.case_name, cr.rank,"
                    + " ce.cmd_date FROM promo_req p JOIN ws_rev r ON r.id = p.ws_rev_id"
                    + " JOIN hist_event pe ON pe.id = p.evt_id LEFT JOIN ws_rev cr ON cr.id = p.collector_ws_rev_id"
                    + " LEFT JOIN hist_event ce ON ce.id = cr.evt_id LEFT JOIN workspace cw ON cw.id = cr.ws_id"
                    + " LEFT JOIN ws_tree ct ON ct.id = cw.ws_tree_id WHERE r.ws_id = ? ORDER BY r.rank, pe.cmd_date",
                    w[0])) {
                b.append(p[0]).append(' ').append(guiDate(p[1])).append(' ')
                        .append(p[4] == null ? "-" : p[2] + "." + p[3] + "." + p[4]).append(' ')
                        .append(p[5] == null ? "-" : guiDate(p[5])).append('\n');
            }
        }
        return b.toString();
    }

    // ------------------------------------------------------------------ adl_diff_ws_rev, adl_ds_chg

    /**
     * adl_diff_ws_rev -from ws.tree.(rank|date) -expand_attached -program -sep | -out F: the SOs of
     * the workspace's current revision whose change of some type differs from the one seen then,
     * with those current changes.
     */
    private String differences() throws Exception {
        String from = required("-from");
        int first = from.indexOf('.');
        int last = from.lastIndexOf('.');
        if (first < 0 || first == last) {
            throw new Failure("BAD_REVISION", from);
        }
        String tree = from.substring(first + 1, last);
        String x = from.substring(last + 1);
        Object[] w = workspace(from.substring(0, first), tree);
        if (w == null) {
            throw new Failure("NO_WS_IN_TREE", from.substring(0, first), tree);
        }
        String wsId = ADLStore.text(w[0]);
        int now = ADLStore.currentRank(c, wsId);
        Map<String, String> then = seen(wsId, x.matches("[0-9]+") ? Integer.parseInt(x) : rankAt(wsId, storeDate(x)));
        Map<String, List<String>> changed = new HashMap<String, List<String>>();
        for (Map.Entry<String, String> chg : seen(wsId, now).entrySet()) {
            if (!chg.getValue().equals(then.get(chg.getKey()))) {
                changed.computeIfAbsent(chg.getKey().split("\\|")[0], k -> new ArrayList<String>()).add(chg.getValue());
            }
        }
        String target = System.getenv("ADL_WS");
        Object[] targetWs = target == null ? null : workspace(target, tree);
        StringBuilder b = new StringBuilder("WS_CONTEXT|" + w[1] + "\n");
        Map<String, ADLStore.Place> places = ADLStore.places(c, wsId, now);
        for (ADLStore.Place p : places.values()) {
            if (changed.containsKey(p.soId)) {
                softObject(b, p, places);
                for (String chg : changed.get(p.soId)) {
                    change(b, chg, places, targetWs == null ? null : ADLStore.text(targetWs[0]));
                }
            }
        }
        return b.toString();
    }

    /**
     * adl_ds_chg soid:S [-ws W] -program -sep | [-out F]: the SO in each tree of W (default
     * $ADL_WS) where W sees it, with the changes W sees now, one per type.
     */
    private String changesOfSO() throws Exception {
        String so = operand().startsWith("soid:") ? operand().substring(5) : operand();
        String ws = option("-ws") != null ? option("-ws") : env("ADL_WS");
        StringBuilder b = new StringBuilder();
        for (Object[] w : workspaces(ws)) {
            String wsId = ADLStore.text(w[0]);
            int now = ADLStore.currentRank(c, wsId);
            Map<String, ADLStore.Place> places = ADLStore.places(c, wsId, now);
            if (places.containsKey(so)) {
                b.append("WS_CONTEXT|").append(w[1]).append('\n');
                softObject(b, places.get(so), places);
                for (Object[] chg : ADLStore.seenChanges(c, wsId, now, so)) {
                    change(b, ADLStore.text(chg[0]), places, null);
                }
            }
        }
        if (b.length() == 0) {
            throw new Failure("NO_SO", ws, so);
        }
        return b.toString();
    }

    /** _SOFT_OBJ|path|DEL or NOT_DEL|soid|type|folder name|name of the nearest component above. */
    private void softObject(StringBuilder b, ADLStore.Place p, Map<String, ADLStore.Place> places) throws SQLException {
        Map<String, String> byPath = new HashMap<String, String>();
        for (ADLStore.Place q : places.values()) {
            byPath.put(q.path, q.soId);
        }
        String folder = NULL;
        String component = NULL;
        for (String up = p.path; up.lastIndexOf('/') > 0;) {
            up = up.substring(0, up.lastIndexOf('/'));
            String name = up.substring(up.lastIndexOf('/') + 1);
            folder = folder == NULL ? name : folder;
            Object[] so = byPath.containsKey(up) ? ADLStore.row(c, "SELECT is_component FROM so WHERE id = ?", byPath.get(up)) : null;
            if (component == NULL && so != null && ADLStore.flag(so[0])) {
                component = name;
            }
        }
        b.append("_SOFT_OBJ|").append(p.path).append('|').append(p.deleted ? "DEL" : "NOT_DEL").append('|')
                .append(p.soId).append('|').append(ADLStore.row(c, "SELECT type FROM so WHERE id = ?", p.soId)[0])
                .append('|').append(folder).append('|').append(component).append('\n');
    }

    /**
     * ___SO_CHG|id|type|projectable|to merge|fields of its type, then ____CREATED|user|site|command|
     * date|workspace. Projectable: N for a content on no server. To merge: Y when the target
     * workspace sees a change of that SO and type that is not this one or one it comes from.
     */
    private void change(StringBuilder b, String id, Map<String, ADLStore.Place> places, String targetWsId) throws Exception {
        Object[] r = ADLStore.row(c, "SELECT c.type, c.deleted, c.unix_exec, c.file_content_id, c.descr_summary,"
                + " c.descr_fc_id, c.so_id, c.folder_so_id, u.case_name, s.case_name, e.cmd_name, e.cmd_date, w.case_name,"
                + " (SELECT COUNT(*) FROM file_content_in_server f WHERE f.file_content_id = c.file_content_id)"
                + " FROM so_chg c JOIN hist_event e ON e.id = c.evt_id JOIN cm_user u ON u.id = e.user_id"
                + " JOIN site s ON s.id = e.site_id LEFT JOIN workspace w ON w.id = e.ws_id WHERE c.id = ?", id);
        String type = ADLStore.text(r[0]);
        b.append("___SO_CHG|").append(id).append('|').append(type).append('|')
                .append(r[3] != null && ADLStore.number(r[13]) == 0 ? "N" : "Y").append('|')
                .append(toMerge(id, ADLStore.text(r[6]), type, targetWsId) ? "Y" : "N").append('|');
        if (type.equals("CH_CONTENT")) {
            b.append(r[3]);
        } else if (type.equals("CH_DELETED")) {
            b.append(ADLStore.flag(r[1]) ? "DEL" : "NOT_DEL");
        } else if (type.equals("CH_EXEC")) {
            b.append(ADLStore.flag(r[2]) ? "UNIX_EXEC" : "NOT_EXEC");
        } else if (type.equals("CH_DESCR")) {
            b.append(r[6]).append('|').append(field(r[4])).append('|').append(field(r[5]));
        } else {
            ADLStore.Place folder = r[7] == null ? null : places.get(ADLStore.text(r[7]));
            b.append(folder == null ? NULL : folder.path).append('|')
                    .append(folder == null ? NULL : folder.deleted ? "DEL" : "NOT_DEL").append('|').append(field(r[7]));
        }
        b.append("\n____CREATED|").append(field(r[8])).append('|').append(field(r[9])).append('|').append(field(r[10]))
                .append('|').append(guiDate(r[11])).append('|').append(field(r[12])).append('\n');
    }

    private boolean toMerge(String id, String so, String type, String targetWsId) throws SQLException {
        if (targetWsId == null) {
            return false;
        }
        String seen = seen(targetWsId, ADLStore.currentRank(c, targetWsId)).get(so + "|" + type);
        return seen != null && ADLStore.row(c, "WITH RECURSIVE up(id) AS (SELECT ? UNION SELECT p.pred_id"
                + " FROM so_chg_pred p JOIN up ON p.so_chg_id = up.id) SELECT 1 FROM up WHERE id = ?", id, seen) == null;
    }

    // ------------------------------------------------------------------ adl_ls_fw, adl_ds_ws

    /** adl_ls_fw -program -sep | -out F -ws W: per framework attached now, name|...|tree|...|soid. */
    private String frameworks() throws Exception {
        StringBuilder b = new StringBuilder();
        for (Object[] w : workspaces(required("-ws"))) {
            String wsId = ADLStore.text(w[0]);
            int now = ADLStore.currentRank(c, wsId);
            Map<String, ADLStore.Place> places = ADLStore.places(c, wsId, now);
            for (String so : ADLStore.column(c, "SELECT so_id FROM ws_fw WHERE ws_id = ? AND from_rank <= ?"
                    + " AND (to_rank IS NULL OR to_rank >= ?) ORDER BY so_id", wsId, now, now)) {
                if (places.containsKey(so)) {
                    b.append(places.get(so).path).append("|<NULL>|<NULL>|<NULL>|").append(w[1]).append("|<NULL>|")
                            .append(so).append('\n');
                }
            }
        }
        return b.toString();
    }

    /**
     * adl_ds_ws W -program -sep |: per image of W, _IMAGE|name|-|OS|-|path|host or <NETWORK>|-|-|
     * REFRESHED when refreshed since the newest current revision of W's workspaces, else NOT_REFRESHED.
     */
    private String images() throws Exception {
        Object mtw = workspaces(operand()).get(0)[2];
        String newest = ADLStore.text(ADLStore.row(c, "SELECT MAX(e.cmd_date) FROM workspace w"
                + " JOIN ws_rev r ON r.ws_id = w.id JOIN hist_event e ON e.id = r.evt_id WHERE w.mtw_id = ?"
                + " AND r.rank = (SELECT MAX(rank) FROM ws_rev WHERE ws_id = w.id)", mtw)[0]);
        StringBuilder b = new StringBuilder();
        for (Object[] i : ADLStore.rows(c, "SELECT case_name, os_type, proj_path, local_host, refresh_date FROM image"
                + " WHERE mtw_id = ? AND is_deleted = 0 ORDER BY case_name", mtw)) {
            boolean refreshed = i[4] != null && (newest == null || ADLStore.text(i[4]).compareTo(newest) >= 0);
            b.append("_IMAGE|").append(i[0]).append("|-|").append(i[1]).append("|-|").append(i[2]).append('|')
                    .append(i[3] == null ? "<NETWORK>" : i[3]).append("|-|-|").append(refreshed ? "REFRESHED" : "NOT_REFRESHED")
                    .append('\n');
        }
        return b.toString();
    }

    // ------------------------------------------------------------------ adl_get_file_content

    /** adl_get_file_content <content id or content change id> -file F -ws W: the content, raw. */
    private String fileContent() throws Exception {
        workspaces(required("-ws"));
        Object[] r = ADLStore.row(c, "SELECT data FROM file_content WHERE id = ? UNION ALL SELECT f.data FROM so_chg s"
                + " JOIN file_content f ON f.id = s.file_content_id WHERE s.id = ?", operand(), operand());
        if (r == null) {
            throw new Failure("NO_CONTENT", operand());
        }
        required("-file");
        return ADLStore.text(r[0]);
    }

    /** Runs statements on the store. */
    void execute(String sql) throws SQLException {
        try (Statement s = c.createStatement()) {
            s.execute(sql);
        }
    }
}
