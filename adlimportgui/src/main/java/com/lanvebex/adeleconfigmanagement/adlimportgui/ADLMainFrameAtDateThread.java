/*
 * Builds the change tree of the origin workspace as it stood at a given date. construct reloads
 * the shared workspace from the database at that date. For each tree, it collects the differences
 * between the first and last revisions the workspace lists into one set. The finally step
 * publishes that set as a tree through ADLMainFrame's static fields. finished reads the error
 * recorded by construct, shows the tree, re-enables the toolbar and reports either the error or a
 * completion message.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.FileNotFoundException;
import java.io.IOException;

class ADLMainFrameAtDateThread extends CATJTIThread {

  private final ADLDate date;

  /**
   * Volatile so that an exception written in construct is visible to whichever thread calls
   * finished; null means every tree was processed.
   */
  private volatile IOException loadError;

  ADLMainFrameAtDateThread(ADLDate date)
  {
    this.date = date;
  }

  public Object construct()
  {
    ADLSOSet setOfSO = new ADLSOSet();
    ADLMainFrame.disableToolbar();

    try {
      // Replaces the shared workspace, so later actions reading ADLMainFrame.originWorkspace see
      // the one loaded at this date.
      ADLMainFrame.originWorkspace =
          new ADLMultiTreeWs(ADLImport.getOriginWorkspace());
      ADLMainFrame.originWorkspace.initFromADLDatabaseAtAGivenDate(date);
      String[] treeNames = ADLMainFrame.originWorkspace.getTreeNames();
      if (treeNames != null)
        for (int i=0 ; i < treeNames.length ; i++) {
          ADLMultiTreeWsRevision[] revisions =
              ADLMainFrame.originWorkspace.getWsRevisionsInTree(treeNames[i], true);
          if (revisions != null) {
            // Identifiers join workspace name, tree name and revision number with dots; for
            // workspace W, tree T and revisions numbered 1 to 5, the compared range is W.T.1 to
            // W.T.5.
            String firstRevisionIdentSO =
                ADLMainFrame.originWorkspace.getName()+'.'+treeNames[i]+'.'+
                    revisions[0].getNumber();
            String lastRevisionIdentSO =
                ADLMainFrame.originWorkspace.getName()+'.'+treeNames[i]+'.'+
                    revisions[revisions.length-1].getNumber();
            ADLSOSet setSOsDSample = new ADLSOSet();
            ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI","0081",
                new Object[]{treeNames[i]}));
            setSOsDSample.initWithDifferencesBetweenWsRevisions(
                firstRevisionIdentSO, lastRevisionIdentSO);
            setOfSO.add(setSOsDSample);
          }
        }
    }
    catch (FileNotFoundException fnfe) {
      // the tree is built from what has been collected so far
      loadError = fnfe;
    }
    catch (IOException ioe) {
      // the tree is built from what has been collected so far
      loadError = ioe;
    }
    finally {
      // Runs even when loading stops partway, so the frame always gets a tree, possibly empty,
      // built from the trees handled before the failure.
      ADLMainFrame.treeOfSO = setOfSO.getSOSetAsTree(false);
      ADLMainFrame.rootNode = ADLMainFrame.treeOfSO.getRoot();
      ADLMainFrame.rootNode.select(true);
    }
    return null;
  }

  public void finished()
  {
    ADLMainFrame.showInformation(CATJTINLS.getText("ADLImportGUI","0083"));
    ADLMainFrame.computeTreeAndShow(ADLMainFrame.rootNode);
    ADLMainFrame.enableToolbar();
    if (loadError != null)
      ADLMainFrame.showMessage(loadError.toString());
    else
      ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI","0076"));
  }
}
