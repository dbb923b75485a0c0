-- Sample store, workspace histories long enough for the history GUI's blocks of revisions.
--
-- CoreTree: Integ > Rel > RelFix. Rel (14 revisions) starts as a synchronization with Integ's
-- collect, adds the Docs framework with Docs/README (rank 2, detached again at rank 12), collects
-- RelFix's promotions (ranks 4 and 10). RelFix (8 revisions) synchronizes with Rel's ranks 2, 5, 9
-- and 13 and promotes: rank 2 (collected), rank 4 with local changes (removed), rank 5 creating
-- Docs/guide.txt (replaced by rank 6's), rank 6 to Rel (collected) and to Integ (waiting).

INSERT INTO hist_event (id, cmd_name, cmd_date, user_id, site_id, mtw_id, ws_tree_id, ws_id, image_id) VALUES
    ('EV-REL-1',     'adl_mk_ws',    '2024-02-01 09:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-REL-2',     'adl_publish',  '2024-02-02 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-1',  'adl_mk_ws',    '2024-02-02 14:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-3',     'adl_publish',  '2024-02-03 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-2',  'adl_publish',  '2024-02-04 10:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-RELFIX-P2', 'adl_promote',  '2024-02-04 10:30:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-4',     'adl_collect',  '2024-02-05 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-REL-5',     'adl_publish',  '2024-02-06 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-3',  'adl_sync',     '2024-02-06 15:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-RELFIX-4',  'adl_publish',  '2024-02-07 10:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-RELFIX-P4', 'adl_promote',  '2024-02-07 10:30:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-RELFIX-R4', 'adl_rm_promo', '2024-02-07 11:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-6',     'adl_publish',  '2024-02-07 12:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-REL-7',     'adl_publish',  '2024-02-08 10:00:00', 'U_ASMITH',  'SITE_AUSTIN', 'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-5',  'adl_publish',  '2024-02-08 14:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-RELFIX-P5', 'adl_promote',  '2024-02-08 14:30:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-8',     'adl_publish',  '2024-02-09 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-6',  'adl_publish',  '2024-02-10 09:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-RELFIX-P6', 'adl_promote',  '2024-02-10 09:30:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-9',     'adl_publish',  '2024-02-10 12:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-7',  'adl_sync',     '2024-02-10 15:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-10',    'adl_collect',  '2024-02-11 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-REL-11',    'adl_publish',  '2024-02-12 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-REL-12',    'adl_rm_fw',    '2024-02-13 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-REL-13',    'adl_publish',  '2024-02-14 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL),
    ('EV-RELFIX-8',  'adl_sync',     '2024-02-14 15:00:00', 'U_JDOE',    'SITE_PARIS',  'MTW_RELFIX', 'TREE_CORE', 'WS_RELFIX_CORE', NULL),
    ('EV-REL-14',    'adl_publish',  '2024-02-15 10:00:00', 'U_BMARTIN', 'SITE_PARIS',  'MTW_REL',    'TREE_CORE', 'WS_REL_CORE',    NULL);

INSERT INTO mtw (id, case_name, native_db_id, evt_id) VALUES
    ('MTW_REL', 'Rel', 'DB_CENTRAL', 'EV-REL-1'), ('MTW_RELFIX', 'RelFix', 'DB_CENTRAL', 'EV-RELFIX-1');

INSERT INTO workspace (id, case_name, ws_tree_id, mtw_id, evt_id) VALUES
    ('WS_REL_CORE', 'Rel', 'TREE_CORE', 'MTW_REL', 'EV-REL-1'),
    ('WS_RELFIX_CORE', 'RelFix', 'TREE_CORE', 'MTW_RELFIX', 'EV-RELFIX-1');

INSERT INTO ws_rev (id, ws_id, rank, parent_ws_id, reason, sync_ws_rev_id, has_local_modif, evt_id) VALUES
    ('WR-REL-1',     'WS_REL_CORE',     1, 'WS_INTEG_CORE', 'SYNCHRO',      'WR-INTEG-CORE-3', 0, 'EV-REL-1'),
    ('WR-REL-2',     'WS_REL_CORE',     2, 'WS_INTEG_CORE', 'add_docs',     NULL,         0, 'EV-REL-2'),
    ('WR-REL-3',     'WS_REL_CORE',     3, 'WS_INTEG_CORE', 'readme',       NULL,         0, 'EV-REL-3'),
    ('WR-REL-4',     'WS_REL_CORE',     4, 'WS_INTEG_CORE', 'COLLECT',      NULL,         0, 'EV-REL-4'),
    ('WR-REL-5',     'WS_REL_CORE',     5, 'WS_INTEG_CORE', 'build_config', NULL,         0, 'EV-REL-5'),
    ('WR-REL-6',     'WS_REL_CORE',     6, 'WS_INTEG_CORE', 'freeze',       NULL,         0, 'EV-REL-6'),
    ('WR-REL-7',     'WS_REL_CORE',     7, 'WS_INTEG_CORE', 'hotfix',       NULL,         1, 'EV-REL-7'),
    ('WR-REL-8',     'WS_REL_CORE',     8, 'WS_INTEG_CORE', 'prepare',      NULL,         0, 'EV-REL-8'),
    ('WR-REL-9',     'WS_REL_CORE',     9, 'WS_INTEG_CORE', 'stabilize',    NULL,         0, 'EV-REL-9'),
    ('WR-REL-10',    'WS_REL_CORE',    10, 'WS_INTEG_CORE', 'COLLECT',      NULL,         0, 'EV-REL-10'),
    ('WR-REL-11',    'WS_REL_CORE',    11, 'WS_INTEG_CORE', 'doc_review',   NULL,         0, 'EV-REL-11'),
    ('WR-REL-12',    'WS_REL_CORE',    12, 'WS_INTEG_CORE', 'drop_docs',    NULL,         0, 'EV-REL-12'),
    ('WR-REL-13',    'WS_REL_CORE',    13, 'WS_INTEG_CORE', 'cleanup',      NULL,         0, 'EV-REL-13'),
    ('WR-REL-14',    'WS_REL_CORE',    14, 'WS_INTEG_CORE', 'final',        NULL,         0, 'EV-REL-14'),
    ('WR-RELFIX-1',  'WS_RELFIX_CORE',  1, 'WS_REL_CORE',   'SYNCHRO',      'WR-REL-2',   0, 'EV-RELFIX-1'),
    ('WR-RELFIX-2',  'WS_RELFIX_CORE',  2, 'WS_REL_CORE',   'fix_readme',   NULL,         0, 'EV-RELFIX-2'),
    ('WR-RELFIX-3',  'WS_RELFIX_CORE',  3, 'WS_REL_CORE',   'SYNCHRO',      'WR-REL-5',   0, 'EV-RELFIX-3'),
    ('WR-RELFIX-4',  'WS_RELFIX_CORE',  4, 'WS_REL_CORE',   'try_out',      NULL,         1, 'EV-RELFIX-4'),
    ('WR-RELFIX-5',  'WS_RELFIX_CORE',  5, 'WS_REL_CORE',   'add_guide',    NULL,         0, 'EV-RELFIX-5'),
    ('WR-RELFIX-6',  'WS_RELFIX_CORE',  6, 'WS_REL_CORE',   'edit_guide',   NULL,         0, 'EV-RELFIX-6'),
    ('WR-RELFIX-7',  'WS_RELFIX_CORE',  7, 'WS_REL_CORE',   'SYNCHRO',      'WR-REL-9',   0, 'EV-RELFIX-7'),
    ('WR-RELFIX-8',  'WS_RELFIX_CORE',  8, 'WS_REL_CORE',   'SYNCHRO',      'WR-REL-13',  0, 'EV-RELFIX-8');

INSERT INTO promo_req (id, ws_rev_id, collector_ws_id, evt_id, disable_reason, disable_evt_id, collector_ws_rev_id, replaced_by_id) VALUES
    ('PR-RELFIX-2',  'WR-RELFIX-2', 'WS_REL_CORE',   'EV-RELFIX-P2', 'COLLECTED', 'EV-REL-4',     'WR-REL-4',  NULL),
    ('PR-RELFIX-4',  'WR-RELFIX-4', 'WS_REL_CORE',   'EV-RELFIX-P4', 'REMOVED',   'EV-RELFIX-R4', NULL,        NULL),
    ('PR-RELFIX-5',  'WR-RELFIX-5', 'WS_REL_CORE',   'EV-RELFIX-P5', 'REPLACED',  'EV-RELFIX-P6', NULL,        'PR-RELFIX-6A'),
    ('PR-RELFIX-6A', 'WR-RELFIX-6', 'WS_REL_CORE',   'EV-RELFIX-P6', 'COLLECTED', 'EV-REL-10',    'WR-REL-10', NULL),
    ('PR-RELFIX-6B', 'WR-RELFIX-6', 'WS_INTEG_CORE', 'EV-RELFIX-P6', NULL,        NULL,           NULL,        NULL);

INSERT INTO so (id, type, is_folder, is_component, evt_id) VALUES
    ('SO-DOCS0-00000000011', 'FRAMEWORK', 1, 1, 'EV-REL-2'),
    ('SO-RDME0-00000000012', 'FILE_ELEM', 0, 0, 'EV-REL-2'),
    ('SO-GUIDE-00000000013', 'FILE_ELEM', 0, 0, 'EV-RELFIX-5');

INSERT INTO file_content (id, type, fs_date, evt_id, data) VALUES
    ('FC-RDME0-00000000001', 'TEXT', '2024-02-02 09:50:00', 'EV-REL-2',    'Kernel documentation.
'),
    ('FC-RDME0-00000000002', 'TEXT', '2024-02-03 09:50:00', 'EV-REL-3',    'Kernel documentation.
Build with make in Kernel.
'),
    ('FC-RDME0-00000000003', 'TEXT', '2024-02-04 09:50:00', 'EV-RELFIX-2', 'Kernel documentation.
Build with make in the Kernel folder.
'),
    ('FC-GUIDE-00000000001', 'TEXT', '2024-02-08 13:50:00', 'EV-RELFIX-5', 'Release guide, first draft.
'),
    ('FC-GUIDE-00000000002', 'TEXT', '2024-02-10 08:50:00', 'EV-RELFIX-6', 'Release guide.
Tag, build, publish.
');

INSERT INTO file_content_in_server (id, file_content_id, ws_tree_id, evt_id)
SELECT 'FS-' || substr(id, 4), id, 'TREE_CORE', evt_id FROM file_content WHERE id LIKE 'FC-RDME0-%' OR id LIKE 'FC-GUIDE-%';

INSERT INTO so_chg (id, so_id, type, rank, deleted, unix_exec, name, folder_so_id, file_content_id, descr_summary, evt_id) VALUES
    ('CHG-DOCS0-MOVE-0000000001', 'SO-DOCS0-00000000011', 'MOVE',       1, 0, 0, 'Docs', NULL, NULL, NULL, 'EV-REL-2'),
    ('CHG-DOCS0-DELE-0000000001', 'SO-DOCS0-00000000011', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, 'EV-REL-2'),
    ('CHG-DOCS0-DESC-0000000001', 'SO-DOCS0-00000000011', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Release documents', 'EV-REL-2'),
    ('CHG-RDME0-CONT-0000000001', 'SO-RDME0-00000000012', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-RDME0-00000000001', NULL, 'EV-REL-2'),
    ('CHG-RDME0-MOVE-0000000001', 'SO-RDME0-00000000012', 'MOVE',       1, 0, 0, 'README', 'SO-DOCS0-00000000011', NULL, NULL, 'EV-REL-2'),
    ('CHG-RDME0-DELE-0000000001', 'SO-RDME0-00000000012', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, 'EV-REL-2'),
    ('CHG-RDME0-EXEC-0000000001', 'SO-RDME0-00000000012', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, 'EV-REL-2'),
    ('CHG-RDME0-DESC-0000000001', 'SO-RDME0-00000000012', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Kernel documentation', 'EV-REL-2'),
    ('CHG-RDME0-CONT-0000000002', 'SO-RDME0-00000000012', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-RDME0-00000000002', NULL, 'EV-REL-3'),
    ('CHG-RDME0-CONT-0000000003', 'SO-RDME0-00000000012', 'CH_CONTENT', 3, 0, 0, NULL, NULL, 'FC-RDME0-00000000003', NULL, 'EV-RELFIX-2'),
    ('CHG-GUIDE-CONT-0000000001', 'SO-GUIDE-00000000013', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-GUIDE-00000000001', NULL, 'EV-RELFIX-5'),
    ('CHG-GUIDE-MOVE-0000000001', 'SO-GUIDE-00000000013', 'MOVE',       1, 0, 0, 'guide.txt', 'SO-DOCS0-00000000011', NULL, NULL, 'EV-RELFIX-5'),
    ('CHG-GUIDE-DELE-0000000001', 'SO-GUIDE-00000000013', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, 'EV-RELFIX-5'),
    ('CHG-GUIDE-EXEC-0000000001', 'SO-GUIDE-00000000013', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, 'EV-RELFIX-5'),
    ('CHG-GUIDE-DESC-0000000001', 'SO-GUIDE-00000000013', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Release guide', 'EV-RELFIX-5'),
    ('CHG-GUIDE-CONT-0000000002', 'SO-GUIDE-00000000013', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-GUIDE-00000000002', NULL, 'EV-RELFIX-6');

INSERT INTO so_chg_pred (so_chg_id, pred_id) VALUES
    ('CHG-RDME0-CONT-0000000002', 'CHG-RDME0-CONT-0000000001'),
    ('CHG-RDME0-CONT-0000000003', 'CHG-RDME0-CONT-0000000002'),
    ('CHG-GUIDE-CONT-0000000002', 'CHG-GUIDE-CONT-0000000001');

INSERT INTO ws_fw (ws_id, so_id, from_rank, to_rank) VALUES
    ('WS_REL_CORE',    'SO-KERNL-00000000001', 1, NULL),
    ('WS_REL_CORE',    'SO-DOCS0-00000000011', 2, 11),
    ('WS_RELFIX_CORE', 'SO-KERNL-00000000001', 1, NULL),
    ('WS_RELFIX_CORE', 'SO-DOCS0-00000000011', 1, NULL);

-- What each revision sees, made the way the commands make it (as in 20-sochg.sql).
-- 1. A revision sees the changes its own command made.
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT r.id || ':' || c.id, r.ws_id, r.rank, c.id FROM ws_rev r JOIN so_chg c ON c.evt_id = r.evt_id
WHERE r.ws_id IN ('WS_REL_CORE', 'WS_RELFIX_CORE');

-- 2. A SYNCHRO revision sees what its parent's revision sees; a collect sees what the collected
-- request promoted: the changes its workspace made after its last collected promotion. Only
-- changes not seen yet, the latest of each SO and type; revision by revision, in command order.
CREATE TEMP VIEW hist_source AS
SELECT r.id AS rev_id, r.ws_id, r.rank, p.ws_id AS src_ws, p.rank AS src_rank, 0 AS after, NULL AS promo_req_id
FROM ws_rev r JOIN ws_rev p ON p.id = r.sync_ws_rev_id
UNION ALL
SELECT cr.id, cr.ws_id, cr.rank, pw.ws_id, pw.rank,
       (SELECT COALESCE(MAX(r2.rank), 0) FROM promo_req p2 JOIN ws_rev r2 ON r2.id = p2.ws_rev_id
        WHERE r2.ws_id = pw.ws_id AND r2.rank < pw.rank AND p2.disable_reason IN ('COLLECTED', 'SYNCHRO')), pr.id
FROM promo_req pr JOIN ws_rev cr ON cr.id = pr.collector_ws_rev_id JOIN ws_rev pw ON pw.id = pr.ws_rev_id
WHERE pr.disable_reason = 'COLLECTED';

CREATE TEMP VIEW hist_brought AS
SELECT s.rev_id || ':' || v.so_chg_id AS id, s.rev_id, s.ws_id, s.rank, v.so_chg_id, s.promo_req_id
FROM hist_source s JOIN ws_so_chg v ON v.ws_id = s.src_ws AND v.from_rank > s.after AND v.from_rank <= s.src_rank
JOIN so_chg c ON c.id = v.so_chg_id JOIN hist_event e ON e.id = c.evt_id
WHERE (s.promo_req_id IS NULL OR e.ws_id = s.src_ws)
AND NOT EXISTS (SELECT 1 FROM ws_so_chg v2 JOIN so_chg c2 ON c2.id = v2.so_chg_id
                WHERE v2.ws_id = v.ws_id AND c2.so_id = c.so_id AND c2.type = c.type
                AND v2.from_rank > v.from_rank AND v2.from_rank <= s.src_rank)
AND NOT EXISTS (SELECT 1 FROM ws_so_chg w WHERE w.ws_id = s.ws_id AND w.from_rank < s.rank AND w.so_chg_id = v.so_chg_id);

-- (a revision's rows come after those of the revisions it reads)
INSERT INTO ws_so_chg SELECT id, ws_id, rank, so_chg_id, promo_req_id FROM hist_brought WHERE rev_id IN ('WR-REL-1');
INSERT INTO ws_so_chg SELECT id, ws_id, rank, so_chg_id, promo_req_id FROM hist_brought WHERE rev_id IN ('WR-RELFIX-1', 'WR-REL-4');
INSERT INTO ws_so_chg SELECT id, ws_id, rank, so_chg_id, promo_req_id FROM hist_brought WHERE rev_id IN ('WR-RELFIX-3');
INSERT INTO ws_so_chg SELECT id, ws_id, rank, so_chg_id, promo_req_id FROM hist_brought WHERE rev_id IN ('WR-RELFIX-7', 'WR-REL-10');
INSERT INTO ws_so_chg SELECT id, ws_id, rank, so_chg_id, promo_req_id FROM hist_brought WHERE rev_id IN ('WR-RELFIX-8');
DROP VIEW hist_brought;
DROP VIEW hist_source;
