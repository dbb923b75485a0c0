-- Stand-in for the central ADL CM database: its schema. The native stand-in (ADLServer) and the
-- adl_* command stand-ins (stubs/bin) answer every query from these tables.
-- Ids are text; dates are 'YYYY-MM-DD HH:MM:SS' text; flags are 0/1. Lengths checked by the GUIs:
-- so.id 20 characters, so_chg.id 25, file_content.id 20. Names are compared case-insensitively;
-- a lower-case name is lower(case_name), a database's upper name is upper(case_name).
-- evt_id columns point at hist_event: the command that created the row.

-- A CM database (the central one, or a department's).
CREATE TABLE cm_database (
    id TEXT PRIMARY KEY, case_name TEXT NOT NULL,
    is_central INTEGER NOT NULL DEFAULT 0, is_dept INTEGER NOT NULL DEFAULT 0,
    is_monitor INTEGER NOT NULL DEFAULT 0, description TEXT, evt_id TEXT);

-- A site where commands run, and the users who run them.
CREATE TABLE site (id TEXT PRIMARY KEY, case_name TEXT NOT NULL);
CREATE TABLE cm_user (id TEXT PRIMARY KEY, case_name TEXT NOT NULL);

-- One run of a command: when, by whom, where, in which multi-tree workspace, tree, workspace and
-- image (each may be NULL when the command had none). site_id is always set.
CREATE TABLE hist_event (
    id TEXT PRIMARY KEY, cmd_name TEXT NOT NULL, cmd_date TEXT NOT NULL,
    user_id TEXT NOT NULL REFERENCES cm_user, site_id TEXT NOT NULL REFERENCES site,
    mtw_id TEXT, ws_tree_id TEXT, ws_id TEXT, image_id TEXT,
    ws_hist_rank INTEGER NOT NULL DEFAULT 0, comment TEXT);

-- A multi-tree workspace (MTW): a workspace name spanning several trees; the user's ADL_WS.
CREATE TABLE mtw (
    id TEXT PRIMARY KEY, case_name TEXT NOT NULL, native_db_id TEXT NOT NULL REFERENCES cm_database,
    is_deleted INTEGER NOT NULL DEFAULT 0, evt_id TEXT);

-- A workspace tree, held by one database.
CREATE TABLE ws_tree (
    id TEXT PRIMARY KEY, case_name TEXT NOT NULL, db_id TEXT NOT NULL REFERENCES cm_database,
    is_deleted INTEGER NOT NULL DEFAULT 0, soft_level TEXT, evt_id TEXT);

-- A workspace: the part of one MTW in one tree (its name is the MTW's name).
CREATE TABLE workspace (
    id TEXT PRIMARY KEY, case_name TEXT NOT NULL,
    ws_tree_id TEXT NOT NULL REFERENCES ws_tree, mtw_id TEXT NOT NULL REFERENCES mtw,
    is_deleted INTEGER NOT NULL DEFAULT 0, evt_id TEXT);

-- A revision of a workspace (shown as ws.tree.rank). The current revision of a workspace is its
-- highest rank. parent_ws_id gives the workspace hierarchy within the tree as of this revision
-- (NULL for a root). reason is free text ('SYNCHRO' and 'COLLECT' have a meaning); a SYNCHRO
-- revision has sync_ws_rev_id, the parent revision it was synchronized with. evt_id is the
-- command that made the revision (command, user, date).
CREATE TABLE ws_rev (
    id TEXT PRIMARY KEY, ws_id TEXT NOT NULL REFERENCES workspace, rank INTEGER NOT NULL,
    parent_ws_id TEXT REFERENCES workspace, reason TEXT NOT NULL,
    sync_ws_rev_id TEXT REFERENCES ws_rev, has_local_modif INTEGER NOT NULL DEFAULT 0,
    is_working INTEGER NOT NULL DEFAULT 0, evt_id TEXT NOT NULL REFERENCES hist_event,
    UNIQUE (ws_id, rank));

-- A promotion request: revision ws_rev_id promoted to collector_ws_id (evt_id: the adl_promote
-- run; its date is the promotion date). Once disabled, disable_reason is COLLECTED, SYNCHRO,
-- REMOVED or REPLACED, with the disabling command disable_evt_id, the collecting revision
-- collector_ws_rev_id (COLLECTED, SYNCHRO) and the replacing request replaced_by_id (REPLACED).
CREATE TABLE promo_req (
    id TEXT PRIMARY KEY, ws_rev_id TEXT NOT NULL REFERENCES ws_rev,
    collector_ws_id TEXT NOT NULL REFERENCES workspace, evt_id TEXT NOT NULL REFERENCES hist_event,
    disable_reason TEXT, disable_evt_id TEXT REFERENCES hist_event,
    collector_ws_rev_id TEXT REFERENCES ws_rev, replaced_by_id TEXT REFERENCES promo_req);

-- An image: where an MTW is projected for one OS ('UNIX', 'NT'). local_host is the machine of a
-- local image, NULL for an image on the network. The image is refreshed when refresh_date is not
-- older than the newest current revision of the MTW's workspaces.
CREATE TABLE image (
    id TEXT PRIMARY KEY, mtw_id TEXT NOT NULL REFERENCES mtw, case_name TEXT NOT NULL,
    os_type TEXT NOT NULL, proj_path TEXT NOT NULL, local_host TEXT,
    is_deleted INTEGER NOT NULL DEFAULT 0, refresh_date TEXT, evt_id TEXT);

-- A software object (SO): FRAMEWORK, MODULE, DATA, DIR_ELEM or FILE_ELEM. Its name, folder,
-- content... are its changes; its path in a workspace revision comes from the MOVE changes it sees.
CREATE TABLE so (
    id TEXT PRIMARY KEY, type TEXT NOT NULL, is_folder INTEGER NOT NULL DEFAULT 0,
    is_component INTEGER NOT NULL DEFAULT 0, evt_id TEXT);

-- A file content, as text; its size is length(data), fs_date the file's date.
CREATE TABLE file_content (
    id TEXT PRIMARY KEY, type TEXT NOT NULL, fs_date TEXT NOT NULL, data TEXT NOT NULL, evt_id TEXT);

-- A content held by the contents server of a tree; a content in no tree is not available.
CREATE TABLE file_content_in_server (
    id TEXT PRIMARY KEY, file_content_id TEXT NOT NULL REFERENCES file_content,
    ws_tree_id TEXT NOT NULL REFERENCES ws_tree, evt_id TEXT);

-- A change set grouping changes under one name.
CREATE TABLE change_set (
    id TEXT PRIMARY KEY, case_name TEXT NOT NULL, is_opened INTEGER NOT NULL DEFAULT 0,
    is_deleted INTEGER NOT NULL DEFAULT 0, is_current INTEGER NOT NULL DEFAULT 0,
    mtw_id TEXT REFERENCES mtw, description TEXT, db_id TEXT REFERENCES cm_database,
    last_date TEXT, evt_id TEXT);

-- A change of one SO, of one of five types, each type its own graph:
--   MOVE        name (projected name) in folder_so_id (NULL for a framework)
--   CH_CONTENT  file_content_id
--   CH_DELETED  deleted
--   CH_EXEC     unix_exec
--   CH_DESCR    descr_summary and/or descr_fc_id (a content holding the description)
-- rank = 1 + the highest rank of its predecessors (so_chg_pred), 1 for none.
CREATE TABLE so_chg (
    id TEXT PRIMARY KEY, so_id TEXT NOT NULL REFERENCES so, type TEXT NOT NULL,
    rank INTEGER NOT NULL, deleted INTEGER NOT NULL DEFAULT 0, unix_exec INTEGER NOT NULL DEFAULT 0,
    name TEXT, folder_so_id TEXT REFERENCES so, file_content_id TEXT REFERENCES file_content,
    descr_summary TEXT, descr_fc_id TEXT REFERENCES file_content,
    change_set_id TEXT REFERENCES change_set, evt_id TEXT NOT NULL REFERENCES hist_event);
CREATE INDEX so_chg_so ON so_chg (so_id);

-- The predecessors of a change (same SO, same type); several make it a merge.
CREATE TABLE so_chg_pred (
    so_chg_id TEXT NOT NULL REFERENCES so_chg, pred_id TEXT NOT NULL REFERENCES so_chg,
    PRIMARY KEY (so_chg_id, pred_id));

-- How a merge was solved: its result so_chg_id, solve_type (e.g. MANUAL, AUTOMATIC), in which
-- workspace revision, by which command.
CREATE TABLE so_chg_merge (
    id TEXT PRIMARY KEY, so_chg_id TEXT NOT NULL REFERENCES so_chg, solve_type TEXT NOT NULL,
    ws_rev_id TEXT REFERENCES ws_rev, evt_id TEXT NOT NULL REFERENCES hist_event);

-- A file SO checked out in a workspace for an image (evt_id: the check-out).
CREATE TABLE checkout (
    id TEXT PRIMARY KEY, so_id TEXT NOT NULL REFERENCES so, ws_id TEXT NOT NULL REFERENCES workspace,
    image_id TEXT NOT NULL REFERENCES image, evt_id TEXT NOT NULL REFERENCES hist_event);

-- A framework attached to a workspace from revision from_rank to to_rank (NULL: still attached).
-- An SO is in a workspace revision when the framework at the root of its path is attached there.
CREATE TABLE ws_fw (
    ws_id TEXT NOT NULL REFERENCES workspace, so_id TEXT NOT NULL REFERENCES so,
    from_rank INTEGER NOT NULL, to_rank INTEGER);

-- A change seen by a workspace from revision from_rank on: what revision from_rank brought
-- (its ws_rev's command); promo_req_id is the collected request that brought it, if any. At rank
-- r a workspace sees, per SO and type, the change of its row with the highest from_rank <= r
-- (at most one row per workspace, SO, type and from_rank). A change is included in a revision
-- when the change it sees is that change or one of its successors.
CREATE TABLE ws_so_chg (
    id TEXT PRIMARY KEY, ws_id TEXT NOT NULL REFERENCES workspace, from_rank INTEGER NOT NULL,
    so_chg_id TEXT NOT NULL REFERENCES so_chg, promo_req_id TEXT REFERENCES promo_req);
CREATE INDEX ws_so_chg_ws ON ws_so_chg (ws_id, from_rank);

-- The variables WriteEnvironmentVariables last set for the current workspace and image
-- (ADL_WS, ADL_IMAGE_DOS_DIR).
CREATE TABLE current_env (name TEXT PRIMARY KEY, value TEXT NOT NULL);
