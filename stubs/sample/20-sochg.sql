-- Sample store, the software objects (SOs) and their changes.
--
-- CoreTree:   Kernel (framework) / src / main.c, util.c;  Kernel/Makefile
-- ToolsTree:  Tools (framework) / Makefile, build.sh
-- LegacyTree: Kernel (another framework, in DeptDb) / Makefile
-- main.c (SO-MAINC-00000000003) has all five types over several ranks: content 1 (Integ),
-- 2 (DevA) and 2 (DevB) merged into 3 (Integ's collect), then 4 (FixA); renamed kmain.c in FixA.
-- util.c is created in DevA and deleted in FixA. main.c is checked out in DevA.
-- The path Kernel/Makefile names two SOs (CoreTree and LegacyTree), Makefile three.

INSERT INTO so (id, type, is_folder, is_component, evt_id) VALUES
    ('SO-KERNL-00000000001', 'FRAMEWORK', 1, 1, 'EV-INTEG-C2'),
    ('SO-KSRC0-00000000002', 'DIR_ELEM',  1, 0, 'EV-INTEG-C2'),
    ('SO-MAINC-00000000003', 'FILE_ELEM', 0, 0, 'EV-INTEG-C2'),
    ('SO-UTILC-00000000004', 'FILE_ELEM', 0, 0, 'EV-DEVA-C2'),
    ('SO-KMAKE-00000000005', 'FILE_ELEM', 0, 0, 'EV-INTEG-C2'),
    ('SO-TOOLS-00000000006', 'FRAMEWORK', 1, 1, 'EV-INTEG-T2'),
    ('SO-TMAKE-00000000007', 'FILE_ELEM', 0, 0, 'EV-INTEG-T2'),
    ('SO-BUILD-00000000008', 'FILE_ELEM', 0, 0, 'EV-INTEG-T2'),
    ('SO-LKERN-00000000009', 'FRAMEWORK', 1, 1, 'EV-LEGINT-2'),
    ('SO-LMAKE-00000000010', 'FILE_ELEM', 0, 0, 'EV-LEGINT-2');

INSERT INTO file_content (id, type, fs_date, evt_id, data) VALUES
    ('FC-MAINC-00000000001', 'TEXT', '2024-01-09 09:40:00', 'EV-INTEG-C2',
'#include "util.h"

int main(void)
{
    return 0;
}
'),
    ('FC-MAINC-00000000002', 'TEXT', '2024-01-15 17:10:00', 'EV-DEVA-C2',
'#include "util.h"

int main(int argc, char **argv)
{
    parse_boot_options(argc, argv);
    return 0;
}
'),
    ('FC-MAINC-00000000003', 'TEXT', '2024-01-16 10:50:00', 'EV-DEVB-C2',
'#include "util.h"

int main(void)
{
    check_endianness();
    return 0;
}
'),
    ('FC-MAINC-00000000004', 'TEXT', '2024-01-20 14:55:00', 'EV-INTEG-C3',
'#include "util.h"

int main(int argc, char **argv)
{
    check_endianness();
    parse_boot_options(argc, argv);
    return 0;
}
'),
    ('FC-MAINC-00000000005', 'TEXT', '2024-01-26 15:50:00', 'EV-FIXA-C2',
'#include "util.h"

int main(int argc, char **argv)
{
    check_endianness();
    parse_boot_options(argc, argv);
    start_kernel();
    return 0;
}
'),
    ('FC-MDESC-00000000001', 'TEXT', '2024-01-15 17:12:00', 'EV-DEVA-C2',
'Kernel entry point.
Reads the boot options given on the command line before starting.
'),
    ('FC-UTILC-00000000001', 'TEXT', '2024-01-15 17:05:00', 'EV-DEVA-C2',
'#include "util.h"

void parse_boot_options(int argc, char **argv)
{
}
'),
    ('FC-KMAKE-00000000001', 'TEXT', '2024-01-09 09:45:00', 'EV-INTEG-C2',
'kernel: src/main.o
	cc -o kernel src/main.o
'),
    ('FC-KMAKE-00000000002', 'TEXT', '2024-01-16 10:55:00', 'EV-DEVB-C2',
'kernel: src/main.o src/util.o
	cc -o kernel src/main.o src/util.o
'),
    ('FC-TMAKE-00000000001', 'TEXT', '2024-01-09 10:20:00', 'EV-INTEG-T2',
'tools: build.sh
	sh build.sh
'),
    ('FC-BUILD-00000000001', 'TEXT', '2024-01-09 10:25:00', 'EV-INTEG-T2',
'#!/bin/sh
make -C ../Kernel
'),
    ('FC-BUILD-00000000002', 'TEXT', '2024-01-18 09:50:00', 'EV-DEVA-T2',
'#!/bin/sh
set -e
make -C ../Kernel kernel
'),
    ('FC-LMAKE-00000000001', 'TEXT', '2023-11-03 10:50:00', 'EV-LEGINT-2',
'all:
	cc -o legacy main.c
'),
    ('FC-LMAKE-00000000002', 'TEXT', '2023-12-01 15:40:00', 'EV-LEGDEV-2',
'all:
	cc -O2 -o legacy main.c
');

-- Every content is on its tree's server except main.c's first one, which was purged.
INSERT INTO file_content_in_server (id, file_content_id, ws_tree_id, evt_id)
SELECT 'FCS-' || id, id, CASE WHEN id LIKE 'FC-TMAKE%' OR id LIKE 'FC-BUILD%' THEN 'TREE_TOOLS'
                              WHEN id LIKE 'FC-LMAKE%' THEN 'TREE_LEGACY' ELSE 'TREE_CORE' END, evt_id
FROM file_content WHERE id <> 'FC-MAINC-00000000001';

INSERT INTO change_set (id, case_name, is_opened, is_deleted, is_current, mtw_id, description, db_id, last_date, evt_id) VALUES
    ('CS-BOOT',  'boot_options', 1, 0, 1, 'MTW_DEVA',  'Boot options for the kernel', 'DB_CENTRAL', '2024-01-15 17:30:00', 'EV-DEVA-C2'),
    ('CS-MERGE', 'merge_devb',   0, 0, 0, 'MTW_INTEG', 'Collect of DevA and DevB',    'DB_CENTRAL', '2024-01-20 15:00:00', 'EV-INTEG-C3');

INSERT INTO so_chg (id, so_id, type, rank, deleted, unix_exec, name, folder_so_id, file_content_id, descr_summary, descr_fc_id, change_set_id, evt_id) VALUES
    -- Kernel framework and its src folder
    ('CHG-KERNL-MOVE-0000000001', 'SO-KERNL-00000000001', 'MOVE',       1, 0, 0, 'Kernel', NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KERNL-DELE-0000000001', 'SO-KERNL-00000000001', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KERNL-DESC-0000000001', 'SO-KERNL-00000000001', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Kernel framework', NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KSRC0-MOVE-0000000001', 'SO-KSRC0-00000000002', 'MOVE',       1, 0, 0, 'src', 'SO-KERNL-00000000001', NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KSRC0-DELE-0000000001', 'SO-KSRC0-00000000002', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KSRC0-DESC-0000000001', 'SO-KSRC0-00000000002', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Kernel sources', NULL, NULL, 'EV-INTEG-C2'),
    -- Kernel/src/main.c
    ('CHG-MAINC-CONT-0000000001', 'SO-MAINC-00000000003', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-MAINC-00000000001', NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-MAINC-CONT-0000000002', 'SO-MAINC-00000000003', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-MAINC-00000000002', NULL, NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    ('CHG-MAINC-CONT-0000000003', 'SO-MAINC-00000000003', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-MAINC-00000000003', NULL, NULL, NULL, 'EV-DEVB-C2'),
    ('CHG-MAINC-CONT-0000000004', 'SO-MAINC-00000000003', 'CH_CONTENT', 3, 0, 0, NULL, NULL, 'FC-MAINC-00000000004', NULL, NULL, 'CS-MERGE', 'EV-INTEG-C3'),
    ('CHG-MAINC-CONT-0000000005', 'SO-MAINC-00000000003', 'CH_CONTENT', 4, 0, 0, NULL, NULL, 'FC-MAINC-00000000005', NULL, NULL, NULL, 'EV-FIXA-C2'),
    ('CHG-MAINC-MOVE-0000000001', 'SO-MAINC-00000000003', 'MOVE',       1, 0, 0, 'main.c', 'SO-KSRC0-00000000002', NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-MAINC-MOVE-0000000002', 'SO-MAINC-00000000003', 'MOVE',       2, 0, 0, 'kmain.c', 'SO-KSRC0-00000000002', NULL, NULL, NULL, NULL, 'EV-FIXA-C2'),
    ('CHG-MAINC-DELE-0000000001', 'SO-MAINC-00000000003', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-MAINC-EXEC-0000000001', 'SO-MAINC-00000000003', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-MAINC-EXEC-0000000002', 'SO-MAINC-00000000003', 'CH_EXEC',    2, 0, 1, NULL, NULL, NULL, NULL, NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    ('CHG-MAINC-DESC-0000000001', 'SO-MAINC-00000000003', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Kernel entry point', NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-MAINC-DESC-0000000002', 'SO-MAINC-00000000003', 'CH_DESCR',   2, 0, 0, NULL, NULL, NULL, 'Kernel entry point with boot options', 'FC-MDESC-00000000001', 'CS-BOOT', 'EV-DEVA-C2'),
    -- Kernel/src/util.c
    ('CHG-UTILC-CONT-0000000001', 'SO-UTILC-00000000004', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-UTILC-00000000001', NULL, NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    ('CHG-UTILC-MOVE-0000000001', 'SO-UTILC-00000000004', 'MOVE',       1, 0, 0, 'util.c', 'SO-KSRC0-00000000002', NULL, NULL, NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    ('CHG-UTILC-DELE-0000000001', 'SO-UTILC-00000000004', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    ('CHG-UTILC-DELE-0000000002', 'SO-UTILC-00000000004', 'CH_DELETED', 2, 1, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-FIXA-C2'),
    ('CHG-UTILC-EXEC-0000000001', 'SO-UTILC-00000000004', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    ('CHG-UTILC-DESC-0000000001', 'SO-UTILC-00000000004', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Helpers for the kernel', NULL, 'CS-BOOT', 'EV-DEVA-C2'),
    -- Kernel/Makefile
    ('CHG-KMAKE-CONT-0000000001', 'SO-KMAKE-00000000005', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-KMAKE-00000000001', NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KMAKE-CONT-0000000002', 'SO-KMAKE-00000000005', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-KMAKE-00000000002', NULL, NULL, NULL, 'EV-DEVB-C2'),
    ('CHG-KMAKE-MOVE-0000000001', 'SO-KMAKE-00000000005', 'MOVE',       1, 0, 0, 'Makefile', 'SO-KERNL-00000000001', NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KMAKE-DELE-0000000001', 'SO-KMAKE-00000000005', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KMAKE-EXEC-0000000001', 'SO-KMAKE-00000000005', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-C2'),
    ('CHG-KMAKE-DESC-0000000001', 'SO-KMAKE-00000000005', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Kernel build rules', NULL, NULL, 'EV-INTEG-C2'),
    -- Tools framework, Tools/Makefile, Tools/build.sh
    ('CHG-TOOLS-MOVE-0000000001', 'SO-TOOLS-00000000006', 'MOVE',       1, 0, 0, 'Tools', NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TOOLS-DELE-0000000001', 'SO-TOOLS-00000000006', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TOOLS-DESC-0000000001', 'SO-TOOLS-00000000006', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Build tools', NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TMAKE-CONT-0000000001', 'SO-TMAKE-00000000007', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-TMAKE-00000000001', NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TMAKE-MOVE-0000000001', 'SO-TMAKE-00000000007', 'MOVE',       1, 0, 0, 'Makefile', 'SO-TOOLS-00000000006', NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TMAKE-DELE-0000000001', 'SO-TMAKE-00000000007', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TMAKE-EXEC-0000000001', 'SO-TMAKE-00000000007', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-TMAKE-DESC-0000000001', 'SO-TMAKE-00000000007', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Tools build rules', NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-BUILD-CONT-0000000001', 'SO-BUILD-00000000008', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-BUILD-00000000001', NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-BUILD-CONT-0000000002', 'SO-BUILD-00000000008', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-BUILD-00000000002', NULL, NULL, NULL, 'EV-DEVA-T2'),
    ('CHG-BUILD-MOVE-0000000001', 'SO-BUILD-00000000008', 'MOVE',       1, 0, 0, 'build.sh', 'SO-TOOLS-00000000006', NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-BUILD-DELE-0000000001', 'SO-BUILD-00000000008', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-BUILD-EXEC-0000000001', 'SO-BUILD-00000000008', 'CH_EXEC',    1, 0, 1, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-INTEG-T2'),
    ('CHG-BUILD-DESC-0000000001', 'SO-BUILD-00000000008', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Build script', NULL, NULL, 'EV-INTEG-T2'),
    -- LegacyTree: Kernel framework and Kernel/Makefile
    ('CHG-LKERN-MOVE-0000000001', 'SO-LKERN-00000000009', 'MOVE',       1, 0, 0, 'Kernel', NULL, NULL, NULL, NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LKERN-DELE-0000000001', 'SO-LKERN-00000000009', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LKERN-DESC-0000000001', 'SO-LKERN-00000000009', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Legacy kernel', NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LMAKE-CONT-0000000001', 'SO-LMAKE-00000000010', 'CH_CONTENT', 1, 0, 0, NULL, NULL, 'FC-LMAKE-00000000001', NULL, NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LMAKE-CONT-0000000002', 'SO-LMAKE-00000000010', 'CH_CONTENT', 2, 0, 0, NULL, NULL, 'FC-LMAKE-00000000002', NULL, NULL, NULL, 'EV-LEGDEV-2'),
    ('CHG-LMAKE-MOVE-0000000001', 'SO-LMAKE-00000000010', 'MOVE',       1, 0, 0, 'Makefile', 'SO-LKERN-00000000009', NULL, NULL, NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LMAKE-DELE-0000000001', 'SO-LMAKE-00000000010', 'CH_DELETED', 1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LMAKE-EXEC-0000000001', 'SO-LMAKE-00000000010', 'CH_EXEC',    1, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, 'EV-LEGINT-2'),
    ('CHG-LMAKE-DESC-0000000001', 'SO-LMAKE-00000000010', 'CH_DESCR',   1, 0, 0, NULL, NULL, NULL, 'Legacy kernel build rules', NULL, NULL, 'EV-LEGINT-2');

INSERT INTO so_chg_pred (so_chg_id, pred_id) VALUES
    ('CHG-MAINC-CONT-0000000002', 'CHG-MAINC-CONT-0000000001'),
    ('CHG-MAINC-CONT-0000000003', 'CHG-MAINC-CONT-0000000001'),
    ('CHG-MAINC-CONT-0000000004', 'CHG-MAINC-CONT-0000000002'),
    ('CHG-MAINC-CONT-0000000004', 'CHG-MAINC-CONT-0000000003'),
    ('CHG-MAINC-CONT-0000000005', 'CHG-MAINC-CONT-0000000004'),
    ('CHG-MAINC-MOVE-0000000002', 'CHG-MAINC-MOVE-0000000001'),
    ('CHG-MAINC-EXEC-0000000002', 'CHG-MAINC-EXEC-0000000001'),
    ('CHG-MAINC-DESC-0000000002', 'CHG-MAINC-DESC-0000000001'),
    ('CHG-UTILC-DELE-0000000002', 'CHG-UTILC-DELE-0000000001'),
    ('CHG-KMAKE-CONT-0000000002', 'CHG-KMAKE-CONT-0000000001'),
    ('CHG-BUILD-CONT-0000000002', 'CHG-BUILD-CONT-0000000001'),
    ('CHG-LMAKE-CONT-0000000002', 'CHG-LMAKE-CONT-0000000001');

INSERT INTO so_chg_merge (id, so_chg_id, solve_type, ws_rev_id, evt_id) VALUES
    ('MG-MAINC-1', 'CHG-MAINC-CONT-0000000004', 'MANUAL', 'WR-INTEG-CORE-3', 'EV-INTEG-C3');

INSERT INTO checkout (id, so_id, ws_id, image_id, evt_id) VALUES
    ('CO-DEVA-MAINC', 'SO-MAINC-00000000003', 'WS_DEVA_CORE', 'IMG_DEVA_UNIX', 'EV-DEVA-CO');

INSERT INTO ws_fw (ws_id, so_id, from_rank, to_rank) VALUES
    ('WS_INTEG_CORE',  'SO-KERNL-00000000001', 2, NULL),
    ('WS_DEVA_CORE',   'SO-KERNL-00000000001', 1, NULL),
    ('WS_DEVB_CORE',   'SO-KERNL-00000000001', 1, NULL),
    ('WS_FIXA_CORE',   'SO-KERNL-00000000001', 1, NULL),
    ('WS_INTEG_TOOLS', 'SO-TOOLS-00000000006', 2, NULL),
    ('WS_DEVA_TOOLS',  'SO-TOOLS-00000000006', 1, NULL),
    ('WS_LEGINT',      'SO-LKERN-00000000009', 2, NULL),
    ('WS_LEGDEV',      'SO-LKERN-00000000009', 1, NULL);

-- What each revision sees, made the way the commands make it.
-- 1. A revision sees the changes its own command made.
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT r.id || ':' || c.id, r.ws_id, r.rank, c.id FROM ws_rev r JOIN so_chg c ON c.evt_id = r.evt_id;

-- 2. A SYNCHRO revision sees what the parent revision it synchronized with sees (rows for the
-- changes it did not see yet). Run in dependency order: first the syncs with parents that only
-- saw their own changes.
CREATE TEMP VIEW sync_rows AS
SELECT r.id AS rev_id, r.id || ':' || v.so_chg_id AS id, r.ws_id, r.rank, v.so_chg_id
FROM ws_rev r JOIN ws_rev p ON p.id = r.sync_ws_rev_id
JOIN ws_so_chg v ON v.ws_id = p.ws_id AND v.from_rank <= p.rank
JOIN so_chg c ON c.id = v.so_chg_id
WHERE NOT EXISTS (SELECT 1 FROM ws_so_chg v2 JOIN so_chg c2 ON c2.id = v2.so_chg_id
                  WHERE v2.ws_id = v.ws_id AND c2.so_id = c.so_id AND c2.type = c.type
                  AND v2.from_rank > v.from_rank AND v2.from_rank <= p.rank)
AND NOT EXISTS (SELECT 1 FROM ws_so_chg w WHERE w.ws_id = r.ws_id AND w.from_rank < r.rank
                AND w.so_chg_id = v.so_chg_id);

INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT id, ws_id, rank, so_chg_id FROM sync_rows
WHERE rev_id IN ('WR-DEVA-CORE-1', 'WR-DEVA-TOOLS-1', 'WR-DEVB-CORE-1', 'WR-LEGDEV-1');

-- 3. A collect sees what the collected revisions brought, unless the collecting command made a
-- change of the same SO and type itself (the merge of main.c's contents).
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id, promo_req_id)
SELECT cr.id || ':' || v.so_chg_id, cr.ws_id, cr.rank, v.so_chg_id, pr.id
FROM promo_req pr JOIN ws_rev cr ON cr.id = pr.collector_ws_rev_id
JOIN ws_rev pw ON pw.id = pr.ws_rev_id
JOIN ws_so_chg v ON v.ws_id = pw.ws_id AND v.from_rank = pw.rank
JOIN so_chg c ON c.id = v.so_chg_id
WHERE pr.disable_reason = 'COLLECTED'
AND NOT EXISTS (SELECT 1 FROM ws_so_chg w JOIN so_chg c2 ON c2.id = w.so_chg_id
                WHERE w.ws_id = cr.ws_id AND w.from_rank = cr.rank
                AND c2.so_id = c.so_id AND c2.type = c.type);

-- 4. The syncs with Integ's collect, then FixA's creation from DevA.
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT id, ws_id, rank, so_chg_id FROM sync_rows WHERE rev_id IN ('WR-DEVA-CORE-3', 'WR-DEVB-CORE-3');
INSERT INTO ws_so_chg (id, ws_id, from_rank, so_chg_id)
SELECT id, ws_id, rank, so_chg_id FROM sync_rows WHERE rev_id = 'WR-FIXA-CORE-1';
DROP VIEW sync_rows;
