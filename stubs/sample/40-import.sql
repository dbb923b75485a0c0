-- Sample store, changes to import (the import GUI, origin FixA, target DevA).
--
-- FixA gets a part in ToolsTree, below DevA: rank 1 synchronizes with DevA's rank 2; rank 2
-- (promoted to DevA, waiting) creates the Scripts framework, which DevA does not have, with
-- Scripts/install.sh; rank 3 changes install.sh (content, made executable) and creates
-- Tools/release.sh in the Tools framework, which DevA has. With CoreTree's rank 2 (main.c renamed
-- kmain.c with a new content, util.c deleted), FixA and DevA share two trees. Both ToolsTree
-- revisions come after FixA's image was refreshed: that image is not refreshed any more.

INSERT INTO hist_event (id, cmd_name, cmd_date, user_id, site_id, mtw_id, ws_tree_id, ws_id, image_id) VALUES
    ('EV-FIXA-T1',  'adl_mk_ws',   '2024-01-25 09:05:00', 'U_CCHEN', 'SITE_PARIS', 'MTW_FIXA', 'TREE_TOOLS', 'WS_FIXA_TOOLS', NULL),
    ('EV-FIXA-T2',  'adl_publish', '2024-01-29 10:00:00', 'U_CCHEN', 'SITE_PARIS', 'MTW_FIXA', 'TREE_TOOLS', 'WS_FIXA_TOOLS', 'IMG_FIXA_UNIX'),
    ('EV-FIXA-TP2', 'adl_promote', '2024-01-29 10:30:00', 'U_CCHEN', 'SITE_PARIS', 'MTW_FIXA', 'TREE_TOOLS', 'WS_FIXA_TOOLS', NULL),
    ('EV-FIXA-T3',  'adl_publish', '2024-01-30 11:00:00', 'U_JDOE',  'SITE_PARIS', 'MTW_FIXA', 'TREE_TOOLS', 'WS_FIXA_TOOLS', 'IMG_FIXA_UNIX');

INSERT INTO workspace (id, case_name, ws_tree_id, mtw_id, evt_id) VALUES
    ('WS_FIXA_TOOLS', 'FixA', 'TREE_TOOLS', 'MTW_FIXA', 'EV-FIXA-T1');

INSERT INTO ws_rev (id, ws_id, rank, parent_ws_id, reason, sync_ws_rev_id, evt_id) VALUES
    ('WR-FIXA-TOOLS-1', 'WS_FIXA_TOOLS', 1, 'WS_DEVA_TOOLS', 'SYNCHRO',         'WR-DEVA-TOOLS-2', 'EV-FIXA-T1'),
    ('WR-FIXA-TOOLS-2', 'WS_FIXA_TOOLS', 2, 'WS_DEVA_TOOLS', 'install_script',  NULL,              'EV-FIXA-T2'),
    ('WR-FIXA-TOOLS-3', 'WS_FIXA_TOOLS', 3, 'WS_DEVA_TOOLS', 'install_options', NULL,              'EV-FIXA-T3');

INSERT INTO promo_req (id, ws_rev_id, collector_ws_id, evt_id) VALUES
    ('PR-FIXA-TOOLS-2', 'WR-FIXA-TOOLS-2', 'WS_DEVA_TOOLS', 'EV-FIXA-TP2');

INSERT INTO so (id, type, is_folder, is_component, evt_id) VALUES
    ('SO-SCRPT-00000000021', 'FRAMEWORK', 1, 1, 'EV-FIXA-T2'),
    ('SO-INSTL-00000000022', 'FILE_ELEM', 0, 0, 'EV-FIXA-T2'),
    ('SO-RELSH-00000000023', 'FILE_ELEM', 0, 0, 'EV-FIXA-T3');

INSERT INTO file_content (id, type, fs_date, evt_id, data) VALUES
    ('FC-INSTL-00000000001', 'TEXT', '2024-01-29 09:50:00', 'EV-FIXA-T2',
'#!/bin/sh
cp ../Kernel/kernel /usr/local/bin
'),
    ('FC-INSTL-00000000002', 'TEXT', '2024-01-30 10:50:00', 'EV-FIXA-T3',
'#!/bin/sh
prefix=${1:-/usr/local}
cp ../Kernel/kernel "$prefix/bin"
'),
    ('FC-RELSH-00000000001', 'TEXT', '2024-01-30 10:55:00', 'EV-FIXA-T3',
'#!/bin/sh
sh build.sh && sh ../Scripts/install.sh "$@"
');

INSERT INTO file_content_in_server (id, file_content_id, ws_tree_id, evt_id)
SELECT 'FCS-' || id, id, 'TREE_TOOLS', evt_id FROM file_content WHERE evt_id IN ('EV-FIXA-T2', 'EV-FIXA-T3');

INSERT INTO so_chg (id, so_id, type, rank, deleted, unix_exec, name, folder_so_id, file_content_id, descr_summary, evt_id) VALUES
    ('CHG-SCRPT-MOVE-0000000001', 'SO-SCRPT-00000000021', 'MOVE',       1, 0, 0, 'Scripts', NULL, NULL, NULL, 'EV-FIXA-T2'),
    ('CHG-SCRPT-DELE-0000000001', 'SO-SCRPT-00000000021', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, 'EV-FIXA-T2'),
    ('CHG-SCRPT-DESC-0000000001', 'SO-SCRPT-00000000021', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Installation scripts', 'EV-FIXA-T2'),
    ('CHG-INSTL-CONT-0000000001', 'SO-INSTL-00000000022', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-INSTL-00000000001', NULL, 'EV-FIXA-T2'),
    ('CHG-INSTL-MOVE-0000000001', 'SO-INSTL-00000000022', 'MOVE',       1, 0, 0, 'install.sh', 'SO-SCRPT-00000000021', NULL, NULL, 'EV-FIXA-T2'),
    ('CHG-INSTL-DELE-0000000001', 'SO-INSTL-00000000022', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, 'EV-FIXA-T2'),
    ('CHG-INSTL-EXEC-0000000001', 'SO-INSTL-00000000022', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, 'EV-FIXA-T2'),
    ('CHG-INSTL-DESC-0000000001', 'SO-INSTL-00000000022', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Installs the kernel', 'EV-FIXA-T2'),
    ('CHG-INSTL-CONT-0000000002', 'SO-INSTL-00000000022', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-INSTL-00000000002', NULL, 'EV-FIXA-T3'),
    ('CHG-INSTL-EXEC-0000000002', 'SO-INSTL-00000000022', 'CH_EXEC',    2, 0, 1, NULL, NULL, NULL, NULL, 'EV-FIXA-T3'),
    ('CHG-RELSH-CONT-0000000001', 'SO-RELSH-00000000023', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-RELSH-00000000001', NULL, 'EV-FIXA-T3'),
    ('CHG-RELSH-MOVE-0000000001', 'SO-RELSH-00000000023', 'MOVE',       1, 0, 0, 'release.sh', 'SO-TOOLS-00000000006', NULL, NULL, 'EV-FIXA-T3'),
    ('CHG-RELSH-DELE-0000000001', 'SO-RELSH-00000000023', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, 'EV-FIXA-T3'),
    ('CHG-RELSH-EXEC-0000000001', 'SO-RELSH-00000000023', 'CH_EXEC',    1, 0, 1, NULL, NULL, NULL, NULL, 'EV-FIXA-T3'),
    ('CHG-RELSH-DESC-0000000001', 'SO-RELSH-00000000023', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Builds and installs', 'EV-FIXA-T3');

INSERT INTO so_chg_pred (so_chg_id, pred_id) VALUES
    ('CHG-INSTL-CONT-0000000002', 'CHG-INSTL-CONT-0000000001'),
    ('CHG-INSTL-EXEC-0000000002', 'CHG-INSTL-EXEC-0000000001');

INSERT INTO ws_fw (ws_id, so_id, from_rank, to_rank) VALUES
    ('WS_FIXA_TOOLS', 'SO-TOOLS-00000000006', 1, NULL),
    ('WS_FIXA_TOOLS', 'SO-SCRPT-00000000021', 2, NULL);

-- What FixA's ToolsTree revisions see: rank 1 what DevA's rank 2 sees, then each rank the changes
-- its command made.
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT 'WR-FIXA-TOOLS-1:' || v.so_chg_id, 'WS_FIXA_TOOLS', 1, v.so_chg_id
FROM ws_so_chg v JOIN so_chg c ON c.id = v.so_chg_id
WHERE v.ws_id = 'WS_DEVA_TOOLS' AND v.from_rank <= 2
AND NOT EXISTS (SELECT 1 FROM ws_so_chg v2 JOIN so_chg c2 ON c2.id = v2.so_chg_id
                WHERE v2.ws_id = v.ws_id AND c2.so_id = c.so_id AND c2.type = c.type
                AND v2.from_rank > v.from_rank AND v2.from_rank <= 2);
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT r.id || ':' || c.id, r.ws_id, r.rank, c.id FROM ws_rev r JOIN so_chg c ON c.evt_id = r.evt_id
WHERE r.ws_id = 'WS_FIXA_TOOLS';
