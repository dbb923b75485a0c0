/*
 * Loads the revision history of one workspace through the ADL command-line tools and groups it by
 * tree. Both init methods run adl_ls_ws_rev with its output written to a temporary file.
 * initFromStream then parses each line into an ADLMultiTreeWsRevision, and addWsRevisionInTree
 * files it under its tree, creating an ADLWsInOneTree the first time a tree name appears.
 * Separately, getWorkspaceImages runs adl_ds_ws and parses its image records;
 * checkIfImageAreRefreshed fetches them once on a background thread and keeps them in _images. The
 * public loading methods report failures on stderr and in error dialogs instead of throwing.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATUtil;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ADLMultiTreeWs {
    String _name;
    /**
     * Trees in order of first appearance; only the first _nbTrees slots are filled.
     */
    private ADLWsInOneTree[] _wsInTrees;
    private int _nbTrees;
    /**
     * Current capacity of _wsInTrees, which starts at 50 and doubles when it fills.
     */
    private int _maxTrees;
    /**
     * Null until checkIfImageAreRefreshed has fetched the images, and still null if none were
     * found or the command failed.
     */
    ADLMultiTreeWsImage[] _images;

    private static CATJTIDebug debug = null;

    public ADLMultiTreeWs(String name) {
        this(name, false);
    }

    public ADLMultiTreeWs(String name, boolean expressMode) {
        if (debug == null)
            debug = new CATJTIDebug(this);

        _name = name;
        _nbTrees = 0;
        _maxTrees = 50;
        _wsInTrees = new ADLWsInOneTree[_maxTrees];
        _images = null;
    }


    /**
     * Builds, for example, prefix + "adl_ls_ws_rev ws -program -out TMP -from DATE -tree t1 -tree
     * t2", with ".exe" added to the tool name on NT; a null date leaves out -from and lists the
     * whole history, and null origin trees leave out every -tree option.
     */
    public void initFromADLDatabaseSinceAGivenDate(ADLDate date) {

        ADLTemporaryFile tmpFile = new ADLTemporaryFile();

        String prefix = (String) CATJTIEnvironment.getPrefixForADLCommand();

        try {

            String adlCmd;

            if (CATJTIEnvironment.getCurrentOS().compareTo("NT") == 0)
                adlCmd = prefix + "adl_ls_ws_rev.exe " + ADLImport.getOriginWorkspace();
            else
                adlCmd = prefix + "adl_ls_ws_rev " + ADLImport.getOriginWorkspace();

            adlCmd = adlCmd + " -program";
            adlCmd = adlCmd + " -out " + tmpFile.getFileName();

            if (date != null) {
                adlCmd = adlCmd + " -from " + date.getDateAsString();
            }

            String[] trees = ADLImport.getOriginTrees();
            if (trees != null) {
                for (int i = 0; i < trees.length; i++) {
                    adlCmd = adlCmd + " -tree " + trees[i];
                }
            }

            debug.printMessage("Starting command: " + adlCmd);
            Process proc = Runtime.getRuntime().exec(adlCmd, CATJTIEnvironment.getEnvironment());
            proc.waitFor();

            // Only a zero exit code means the temporary file holds a full listing; otherwise the
            // child's stderr and stdout are dumped to stderr, an error dialog is shown, and no
            // revisions are added.
            if (proc.exitValue() == 0) {
                FileInputStream in = new FileInputStream(tmpFile.getFileName());
                initFromStream(in);
                in.close();
                tmpFile.delete();
            } else {
                CATUtil.dumpStreamToStderr(proc.getErrorStream());
                CATUtil.dumpStreamToStderr(proc.getInputStream());
                JOptionPane.showMessageDialog(new JFrame(),
                        CATJTINLS.getText("ADLImportGUI", "0101"),
                        CATJTINLS.getText("ADLImportGUI", "0200"),
                        JOptionPane.ERROR_MESSAGE);
            }

        } catch (Exception e) {
            // Any failure ends here with a stack trace and a dialog, including a parse error
            // raised in initFromStream.
            e.printStackTrace();
            JOptionPane.showMessageDialog(new JFrame(),
                    CATJTINLS.getText("ADLImportGUI", "0103"),
                    CATJTINLS.getText("ADLImportGUI", "0300"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Same as the method above but with -at, so the listing shows the state at that date; the tool
     * name never gets the ".exe" suffix, and date must not be null, since a null date throws
     * inside the try and only the error dialog appears.
     */
    public void initFromADLDatabaseAtAGivenDate(ADLDate date) {

        ADLTemporaryFile tmpFile = new ADLTemporaryFile();

        String prefix = (String) CATJTIEnvironment.getPrefixForADLCommand();

        try {

            String adlCmd = prefix + "adl_ls_ws_rev " + ADLImport.getOriginWorkspace();
            adlCmd = adlCmd + " -program";
            adlCmd = adlCmd + " -out " + tmpFile.getFileName();

            adlCmd = adlCmd + " -at " + date.getDateAsString();

            String[] trees = ADLImport.getOriginTrees();
            if (trees != null) {
                for (int i = 0; i < trees.length; i++) {
                    adlCmd = adlCmd + " -tree " + trees[i];
                }
            }

            debug.printMessage("Starting command: " + adlCmd);
            Process proc = Runtime.getRuntime().exec(adlCmd, CATJTIEnvironment.getEnvironment());
            proc.waitFor();

            if (proc.exitValue() == 0) {
                FileInputStream in = new FileInputStream(tmpFile.getFileName());
                initFromStream(in);
                in.close();
                tmpFile.delete();
            } else {
                CATUtil.dumpStreamToStderr(proc.getErrorStream());
                CATUtil.dumpStreamToStderr(proc.getInputStream());
                JOptionPane.showMessageDialog(new JFrame(),
                        CATJTINLS.getText("ADLImportGUI", "0101"),
                        CATJTINLS.getText("ADLImportGUI", "0200"),
                        JOptionPane.ERROR_MESSAGE);
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(new JFrame(),
                    CATJTINLS.getText("ADLImportGUI", "0103"),
                    CATJTINLS.getText("ADLImportGUI", "0300"),
                    JOptionPane.ERROR_MESSAGE);

        }

    }


    /**
     * Must follow one of the init methods, because it only visits trees that are already loaded.
     */
    public void initPromotionInformation() {
        for (int i = 0; i < _nbTrees; i++) {
            _wsInTrees[i].loadPromotionInformation();
        }
    }

    public String getName() {
        return _name;
    }

    public int getTreeNumber() {
        return _nbTrees;
    }

    /**
     * Returns null instead of an empty array when nothing has been loaded.
     */
    public String[] getTreeNames() {
        if (_nbTrees == 0)
            return null;
        else {
            String[] treeNames = new String[_nbTrees];
            for (int i = 0; i < _nbTrees; i++)
                treeNames[i] = _wsInTrees[i].getTreeName();
            return treeNames;
        }
    }

    /**
     * Matches tree names exactly through compareTo, so treeName must not be null; an unknown name
     * returns null, and the tree itself provides the sort order.
     */
    public ADLMultiTreeWsRevision[] getWsRevisionsInTree(String treeName, boolean ascendantSort) {
        ADLWsInOneTree curTree = null;

        for (int i = 0; i < _nbTrees; i++)
            if (treeName.compareTo(_wsInTrees[i].getTreeName()) == 0)
                curTree = _wsInTrees[i];

        if (curTree == null)
            return null;
        else if (ascendantSort)
            return curTree.getRevisionsInAscendantOrder();
        else
            return curTree.getRevisionsInDescendantOrder();

    }

    // On cherche si les images de ce workspace ont ete rafraichies
    public void checkIfImageAreRefreshed() {
        // construct() runs off the calling thread and fetches the images at most once per
        // instance; finished() then shows one information dialog for each image not marked
        // refreshed, so three stale images give three dialogs. An exception during the fetch is
        // ignored, which leaves _images null and shows nothing.
        new CATJTIThread() {
            boolean refreshed = true;

            public Object construct() {

                if (_images == null) {
                    try {
                        _images = getWorkspaceImages();
                    } catch (Exception e) {
                    }
                }
                return null;
            }


            public void finished() {
                if (_images != null) {
                    for (int i = 0; i < _images.length; i++) {
                        if (!_images[i].isRefreshed())
                            JOptionPane.showMessageDialog(null,
                                    CATJTINLS.getText("ADLImportGUI", "0061", new Object[]{_name}),
                                    CATJTINLS.getText("ADLImportGUI", "0400"),
                                    JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }

        }.start();

    }


    /**
     * Each line holds space-separated fields: 1 revision number, 2 tree name, 3 reason, 4 command,
     * 5 user, 6 date; the revision constructor takes the command before the reason, hence field 4
     * comes before field 3. A non-numeric field 1 throws NumberFormatException, which reaches the
     * caller's catch.
     */
    private void initFromStream(InputStream in) throws IOException {
        BufferedReader buffer = new BufferedReader(new InputStreamReader(in));

        String line = buffer.readLine();
        char sep = ' ';
        while (line != null) {
            Integer revNb = new Integer(CATUtil.getField(line, 1, sep));

            ADLMultiTreeWsRevision wsRev = new ADLMultiTreeWsRevision(
                    revNb.intValue(),
                    CATUtil.getField(line, 4, sep),
                    CATUtil.getField(line, 3, sep),
                    CATUtil.getField(line, 5, sep),
                    CATUtil.getField(line, 6, sep));
            addWsRevisionInTree(wsRev, CATUtil.getField(line, 2, sep));

            line = buffer.readLine();
        }
    }

    private void addWsRevisionInTree(ADLMultiTreeWsRevision wsRev, String treeName) {
        ADLWsInOneTree curTree = null;
        for (int i = 0; i < _nbTrees; i++)
            if (treeName.compareTo(_wsInTrees[i].getTreeName()) == 0)
                curTree = _wsInTrees[i];

        if (curTree == null) {
            _nbTrees++;
            // The count is raised first and then compared, so the array grows as soon as it would
            // be full: adding the 50th tree makes _nbTrees 50, the capacity becomes 100, and all
            // 50 old slots are copied before index 49 is filled.
            if (_nbTrees == _maxTrees) {
                ADLWsInOneTree[] newData = new ADLWsInOneTree[2 * _maxTrees];
                _maxTrees *= 2;
                System.arraycopy(_wsInTrees, 0, newData, 0, _nbTrees);
                _wsInTrees = newData;
            }
            _wsInTrees[_nbTrees - 1] = new ADLWsInOneTree(_name, treeName);
            curTree = _wsInTrees[_nbTrees - 1];
        }

        curTree.addWsRevisionInTree(wsRev);
    }


    /**
     * Cuts the workspace name at its first dot, so "ws.sub" is queried as "ws", and asks for
     * program output separated by '|'.
     */
    final ADLMultiTreeWsImage[] getWorkspaceImages() throws ADLException {
        String wsName = _name;

        String curOS = CATJTIEnvironment.getCurrentOS();

        Vector imageVect = new Vector();
        String prefix = (String) CATJTIEnvironment.getPrefixForADLCommand();

        String cmdLine;

        if (curOS.compareTo("NT") == 0)
            cmdLine = prefix + "adl_ds_ws.exe ";
        else
            cmdLine = prefix + "adl_ds_ws ";

        int index2Paren = _name.indexOf('.');
        if (index2Paren != -1) {
            wsName = _name.substring(0, index2Paren);
        }

        cmdLine = cmdLine + wsName + " -program" + " -sep " + String.valueOf('|');

        try {

            debug.printMessage("Starting command: " + cmdLine);
            Process proc = Runtime.getRuntime().exec(cmdLine, CATJTIEnvironment.getEnvironment());

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    proc.getInputStream()));
            String line = in.readLine();
            while (line != null) {
                // Only "_IMAGE" records are kept: field 2 is the name, 6 the path and 4 the OS; an
                // image is local unless field 7 is "<NETWORK>", and it is refreshed only when
                // field 10 is exactly "REFRESHED".
                String type = CATUtil.getField(line, 1, '|');
                if (type.compareTo("_IMAGE") == 0) {
                    ADLMultiTreeWsImage image = new ADLMultiTreeWsImage(
                            CATUtil.getField(line, 2, '|'),
                            CATUtil.getField(line, 6, '|'),
                            CATUtil.getField(line, 4, '|'),
                            (CATUtil.getField(line, 7, '|').compareTo("<NETWORK>") != 0));
                    image.setRefreshed((CATUtil.getField(line, 10, '|').compareTo("REFRESHED") == 0));
                    imageVect.addElement(image);
                }
                line = in.readLine();
            }

        } catch (Exception e) {
            // Any failure is printed to stderr and shown in a dialog that names the command, and
            // the method returns null, the same result as finding no images.
            System.err.println(CATJTINLS.getText("ADLImportGUI", "0301", new Object[]{cmdLine}));
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    CATJTINLS.getText("ADLImportGUI", "0301", new Object[]{cmdLine}),
                    CATJTINLS.getText("ADLImportGUI", "0300"),
                    JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // Returns null instead of an empty array when no image record was found.
        if (!imageVect.isEmpty()) {
            ADLMultiTreeWsImage retImages[] = new ADLMultiTreeWsImage[imageVect.size()];
            imageVect.copyInto(retImages);
            return retImages;
        } else
            return null;
    }
}
