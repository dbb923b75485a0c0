-- Sample store, the base world: databases, sites, users, multi-tree workspaces (MTWs) with their
-- trees, workspaces and revisions, promotion requests and images.
--
-- CentralDb holds CoreTree and ToolsTree; DeptDb holds LegacyTree. Workspace hierarchy:
--   CoreTree:   Integ > DevA > FixA, Integ > DevB
--   ToolsTree:  Integ > DevA
--   LegacyTree: LegacyInt > LegacyDev
-- Each workspace is named after its MTW. Sample images live under /tmp/adl_images.

INSERT INTO cm_user (id, case_name) VALUES
    ('U_JDOE', 'jdoe'), ('U_ASMITH', 'asmith'), ('U_BMARTIN', 'bmartin'), ('U_CCHEN', 'cchen');

INSERT INTO site (id, case_name) VALUES ('SITE_PARIS', 'Paris'), ('SITE_AUSTIN', 'Austin');

INSERT INTO hist_event (id, cmd_name, cmd_date, user_id, site_id, mtw_id, ws_tree_id, ws_id, image_id) VALUES
    ('EV-DB-CENTRAL',  'adl_mk_db',   '2023-06-01 08:00:00', 'U_BMARTIN', 'SITE_PARIS',  NULL, NULL, NULL, NULL),
    ('EV-DB-DEPT',     'adl_mk_db',   '2023-06-02 08:00:00', 'U_CCHEN',   'SITE_AUSTIN', NULL, NULL, NULL, NULL),
    ('EV-TREE-CORE',   'adl_mk_tree', '2023-06-05 09:00:00', 'U_BMARTIN', 'SITE_PARIS',  NULL, 'TREE_CORE', NULL, NULL),
    ('EV-TREE-TOOLS',  'adl_mk_tree', '2023-06-05 09:30:00', 'U_BMARTIN', 'SITE_PARIS',  NULL, 'TREE_TOOLS', NULL, NULL),
    ('EV-TREE-LEGACY', 'adl_mk_tree', '2023-06-06 09:00:00', 'U_CCHEN',   'SITE_AUSTIN', NULL, 'TREE_LEGACY', NULL, NULL),
    ('EV-LEGINT-1', 'adl_mk_ws',   '2023-11-02 10:00:00', 'U_CCHEN', 'SITE_AUSTIN', 'MTW_LEGINT', 'TREE_LEGACY', 'WS_LEGINT', NULL),
    ('EV-LEGINT-2', 'adl_mk_fw',   '2023-11-03 11:00:00', 'U_CCHEN', 'SITE_AUSTIN', 'MTW_LEGINT', 'TREE_LEGACY', 'WS_LEGINT', NULL),
    ('EV-LEGDEV-1', 'adl_mk_ws',   '2023-11-05 09:00:00', 'U_CCHEN', 'SITE_AUSTIN', 'MTW_LEGDEV', 'TREE_LEGACY', 'WS_LEGDEV', NULL),
    ('EV-LEGDEV-2', 'adl_publish', '2023-12-01 16:00:00', 'U_CCHEN', 'SITE_AUSTIN', 'MTW_LEGDEV', 'TREE_LEGACY', 'WS_LEGDEV', 'IMG_LEGDEV_UNIX'),
    ('EV-LEGDEV-P2','adl_promote', '2023-12-01 16:10:00', 'U_CCHEN', 'SITE_AUSTIN', 'MTW_LEGDEV', 'TREE_LEGACY', 'WS_LEGDEV', NULL),
    ('EV-INTEG-C1', 'adl_mk_ws',   '2024-01-08 09:00:00', 'U_BMARTIN', 'SITE_PARIS', 'MTW_INTEG', 'TREE_CORE', 'WS_INTEG_CORE', NULL),
    ('EV-INTEG-T1', 'adl_mk_ws',   '2024-01-08 09:05:00', 'U_BMARTIN', 'SITE_PARIS', 'MTW_INTEG', 'TREE_TOOLS', 'WS_INTEG_TOOLS', NULL),
    ('EV-INTEG-C2', 'adl_mk_fw',   '2024-01-09 10:00:00', 'U_BMARTIN', 'SITE_PARIS', 'MTW_INTEG', 'TREE_CORE', 'WS_INTEG_CORE', 'IMG_INTEG_UNIX'),
    ('EV-INTEG-T2', 'adl_mk_fw',   '2024-01-09 10:30:00', 'U_BMARTIN', 'SITE_PARIS', 'MTW_INTEG', 'TREE_TOOLS', 'WS_INTEG_TOOLS', 'IMG_INTEG_UNIX'),
    ('EV-DEVA-C1',  'adl_mk_ws',   '2024-01-10 09:00:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_CORE', 'WS_DEVA_CORE', NULL),
    ('EV-DEVA-T1',  'adl_mk_ws',   '2024-01-10 09:02:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_TOOLS', 'WS_DEVA_TOOLS', NULL),
    ('EV-DEVB-C1',  'adl_mk_ws',   '2024-01-10 14:00:00', 'U_ASMITH', 'SITE_AUSTIN', 'MTW_DEVB', 'TREE_CORE', 'WS_DEVB_CORE', NULL),
    ('EV-DEVA-C2',  'adl_publish', '2024-01-15 17:30:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_CORE', 'WS_DEVA_CORE', 'IMG_DEVA_UNIX'),
    ('EV-DEVA-P2',  'adl_promote', '2024-01-15 17:45:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_CORE', 'WS_DEVA_CORE', NULL),
    ('EV-DEVB-C2',  'adl_publish', '2024-01-16 11:00:00', 'U_ASMITH', 'SITE_AUSTIN', 'MTW_DEVB', 'TREE_CORE', 'WS_DEVB_CORE', 'IMG_DEVB_UNIX'),
    ('EV-DEVB-P2',  'adl_promote', '2024-01-16 11:20:00', 'U_ASMITH', 'SITE_AUSTIN', 'MTW_DEVB', 'TREE_CORE', 'WS_DEVB_CORE', NULL),
    ('EV-DEVA-T2',  'adl_publish', '2024-01-18 10:00:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_TOOLS', 'WS_DEVA_TOOLS', 'IMG_DEVA_UNIX'),
    ('EV-INTEG-C3', 'adl_collect', '2024-01-20 15:00:00', 'U_BMARTIN', 'SITE_PARIS', 'MTW_INTEG', 'TREE_CORE', 'WS_INTEG_CORE', 'IMG_INTEG_UNIX'),
    ('EV-DEVA-C3',  'adl_sync',    '2024-01-22 09:00:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_CORE', 'WS_DEVA_CORE', NULL),
    ('EV-DEVB-C3',  'adl_sync',    '2024-01-22 10:00:00', 'U_ASMITH', 'SITE_AUSTIN', 'MTW_DEVB', 'TREE_CORE', 'WS_DEVB_CORE', NULL),
    ('EV-DEVA-CO',  'adl_co',      '2024-01-23 08:30:00', 'U_JDOE',   'SITE_PARIS',  'MTW_DEVA', 'TREE_CORE', 'WS_DEVA_CORE', 'IMG_DEVA_UNIX'),
    ('EV-FIXA-C1',  'adl_mk_ws',   '2024-01-25 09:00:00', 'U_CCHEN',  'SITE_PARIS',  'MTW_FIXA', 'TREE_CORE', 'WS_FIXA_CORE', NULL),
    ('EV-FIXA-C2',  'adl_publish', '2024-01-26 16:00:00', 'U_CCHEN',  'SITE_PARIS',  'MTW_FIXA', 'TREE_CORE', 'WS_FIXA_CORE', 'IMG_FIXA_UNIX');

INSERT INTO cm_database (id, case_name, is_central, is_dept, is_monitor, description, evt_id) VALUES
    ('DB_CENTRAL', 'CentralDb', 1, 0, 1, 'Central CM database', 'EV-DB-CENTRAL'),
    ('DB_DEPT',    'DeptDb',    0, 1, 0, 'Department CM database', 'EV-DB-DEPT');

INSERT INTO ws_tree (id, case_name, db_id, soft_level, evt_id) VALUES
    ('TREE_CORE',   'CoreTree',   'DB_CENTRAL', 'R2024', 'EV-TREE-CORE'),
    ('TREE_TOOLS',  'ToolsTree',  'DB_CENTRAL', 'R2024', 'EV-TREE-TOOLS'),
    ('TREE_LEGACY', 'LegacyTree', 'DB_DEPT',    'R2023', 'EV-TREE-LEGACY');

INSERT INTO mtw (id, case_name, native_db_id, evt_id) VALUES
    ('MTW_INTEG',  'Integ',     'DB_CENTRAL', 'EV-INTEG-C1'),
    ('MTW_DEVA',   'DevA',      'DB_CENTRAL', 'EV-DEVA-C1'),
    ('MTW_DEVB',   'DevB',      'DB_CENTRAL', 'EV-DEVB-C1'),
    ('MTW_FIXA',   'FixA',      'DB_CENTRAL', 'EV-FIXA-C1'),
    ('MTW_LEGINT', 'LegacyInt', 'DB_DEPT',    'EV-LEGINT-1'),
    ('MTW_LEGDEV', 'LegacyDev', 'DB_DEPT',    'EV-LEGDEV-1');

INSERT INTO workspace (id, case_name, ws_tree_id, mtw_id, evt_id) VALUES
    ('WS_INTEG_CORE',  'Integ',     'TREE_CORE',   'MTW_INTEG',  'EV-INTEG-C1'),
    ('WS_INTEG_TOOLS', 'Integ',     'TREE_TOOLS',  'MTW_INTEG',  'EV-INTEG-T1'),
    ('WS_DEVA_CORE',   'DevA',      'TREE_CORE',   'MTW_DEVA',   'EV-DEVA-C1'),
    ('WS_DEVA_TOOLS',  'DevA',      'TREE_TOOLS',  'MTW_DEVA',   'EV-DEVA-T1'),
    ('WS_DEVB_CORE',   'DevB',      'TREE_CORE',   'MTW_DEVB',   'EV-DEVB-C1'),
    ('WS_FIXA_CORE',   'FixA',      'TREE_CORE',   'MTW_FIXA',   'EV-FIXA-C1'),
    ('WS_LEGINT',      'LegacyInt', 'TREE_LEGACY', 'MTW_LEGINT', 'EV-LEGINT-1'),
    ('WS_LEGDEV',      'LegacyDev', 'TREE_LEGACY', 'MTW_LEGDEV', 'EV-LEGDEV-1');

INSERT INTO ws_rev (id, ws_id, rank, parent_ws_id, reason, sync_ws_rev_id, has_local_modif, is_working, evt_id) VALUES
    ('WR-INTEG-CORE-1',  'WS_INTEG_CORE',  1, NULL, 'creation',         NULL, 0, 0, 'EV-INTEG-C1'),
    ('WR-INTEG-CORE-2',  'WS_INTEG_CORE',  2, NULL, 'kernel_framework', NULL, 0, 0, 'EV-INTEG-C2'),
    ('WR-INTEG-CORE-3',  'WS_INTEG_CORE',  3, NULL, 'COLLECT',          NULL, 0, 0, 'EV-INTEG-C3'),
    ('WR-INTEG-TOOLS-1', 'WS_INTEG_TOOLS', 1, NULL, 'creation',         NULL, 0, 0, 'EV-INTEG-T1'),
    ('WR-INTEG-TOOLS-2', 'WS_INTEG_TOOLS', 2, NULL, 'tools_framework',  NULL, 0, 0, 'EV-INTEG-T2'),
    ('WR-DEVA-CORE-1',   'WS_DEVA_CORE',   1, 'WS_INTEG_CORE',  'SYNCHRO', 'WR-INTEG-CORE-2', 0, 0, 'EV-DEVA-C1'),
    ('WR-DEVA-CORE-2',   'WS_DEVA_CORE',   2, 'WS_INTEG_CORE',  'boot_options', NULL, 0, 0, 'EV-DEVA-C2'),
    ('WR-DEVA-CORE-3',   'WS_DEVA_CORE',   3, 'WS_INTEG_CORE',  'SYNCHRO', 'WR-INTEG-CORE-3', 0, 0, 'EV-DEVA-C3'),
    ('WR-DEVA-TOOLS-1',  'WS_DEVA_TOOLS',  1, 'WS_INTEG_TOOLS', 'SYNCHRO', 'WR-INTEG-TOOLS-2', 0, 0, 'EV-DEVA-T1'),
    ('WR-DEVA-TOOLS-2',  'WS_DEVA_TOOLS',  2, 'WS_INTEG_TOOLS', 'build_script', NULL, 0, 0, 'EV-DEVA-T2'),
    ('WR-DEVB-CORE-1',   'WS_DEVB_CORE',   1, 'WS_INTEG_CORE',  'SYNCHRO', 'WR-INTEG-CORE-2', 0, 0, 'EV-DEVB-C1'),
    ('WR-DEVB-CORE-2',   'WS_DEVB_CORE',   2, 'WS_INTEG_CORE',  'fix_endianness', NULL, 0, 0, 'EV-DEVB-C2'),
    ('WR-DEVB-CORE-3',   'WS_DEVB_CORE',   3, 'WS_INTEG_CORE',  'SYNCHRO', 'WR-INTEG-CORE-3', 0, 0, 'EV-DEVB-C3'),
    ('WR-FIXA-CORE-1',   'WS_FIXA_CORE',   1, 'WS_DEVA_CORE',   'SYNCHRO', 'WR-DEVA-CORE-3', 0, 0, 'EV-FIXA-C1'),
    ('WR-FIXA-CORE-2',   'WS_FIXA_CORE',   2, 'WS_DEVA_CORE',   'rename_main', NULL, 1, 1, 'EV-FIXA-C2'),
    ('WR-LEGINT-1',      'WS_LEGINT',      1, NULL, 'creation',      NULL, 0, 0, 'EV-LEGINT-1'),
    ('WR-LEGINT-2',      'WS_LEGINT',      2, NULL, 'legacy_kernel', NULL, 0, 0, 'EV-LEGINT-2'),
    ('WR-LEGDEV-1',      'WS_LEGDEV',      1, 'WS_LEGINT', 'SYNCHRO', 'WR-LEGINT-2', 0, 0, 'EV-LEGDEV-1'),
    ('WR-LEGDEV-2',      'WS_LEGDEV',      2, 'WS_LEGINT', 'port_makefile', NULL, 0, 0, 'EV-LEGDEV-2');

-- DevA and DevB promoted their revision 2, both collected by Integ's revision 3; LegacyDev's
-- promotion waits.
INSERT INTO promo_req (id, ws_rev_id, collector_ws_id, evt_id, disable_reason, disable_evt_id, collector_ws_rev_id) VALUES
    ('PR-DEVA-CORE-2', 'WR-DEVA-CORE-2', 'WS_INTEG_CORE', 'EV-DEVA-P2', 'COLLECTED', 'EV-INTEG-C3', 'WR-INTEG-CORE-3'),
    ('PR-DEVB-CORE-2', 'WR-DEVB-CORE-2', 'WS_INTEG_CORE', 'EV-DEVB-P2', 'COLLECTED', 'EV-INTEG-C3', 'WR-INTEG-CORE-3'),
    ('PR-LEGDEV-2',    'WR-LEGDEV-2',    'WS_LEGINT',     'EV-LEGDEV-P2', NULL, NULL, NULL);

INSERT INTO image (id, mtw_id, case_name, os_type, proj_path, local_host, refresh_date, evt_id) VALUES
    ('IMG_INTEG_UNIX',  'MTW_INTEG',  'Integ_unix',     'UNIX', '/tmp/adl_images/Integ_unix',     NULL,       '2024-01-20 16:00:00', 'EV-INTEG-C1'),
    ('IMG_DEVA_UNIX',   'MTW_DEVA',   'DevA_unix',      'UNIX', '/tmp/adl_images/DevA_unix',      'devhost1', '2024-01-22 09:10:00', 'EV-DEVA-C1'),
    ('IMG_DEVA_NT',     'MTW_DEVA',   'DevA_nt',        'NT',   'C:\adl_images\DevA_nt',          'pcjdoe',   '2024-01-16 08:00:00', 'EV-DEVA-C1'),
    ('IMG_DEVB_UNIX',   'MTW_DEVB',   'DevB_unix',      'UNIX', '/tmp/adl_images/DevB_unix',      NULL,       '2024-01-16 12:00:00', 'EV-DEVB-C1'),
    ('IMG_FIXA_UNIX',   'MTW_FIXA',   'FixA_unix',      'UNIX', '/tmp/adl_images/FixA_unix',      'devhost2', '2024-01-26 16:05:00', 'EV-FIXA-C1'),
    ('IMG_LEGDEV_UNIX', 'MTW_LEGDEV', 'LegacyDev_unix', 'UNIX', '/tmp/adl_images/LegacyDev_unix', NULL,       '2023-12-01 16:30:00', 'EV-LEGDEV-1');
