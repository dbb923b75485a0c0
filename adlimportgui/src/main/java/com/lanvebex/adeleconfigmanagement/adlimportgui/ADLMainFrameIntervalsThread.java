/*
 * Builds the change tree from revision intervals chosen by the caller. It uses the workspace
 * already held in ADLMainFrame.originWorkspace instead of reloading it, so that field must be set
 * before this thread runs. construct turns each interval into first and last revision identifiers,
 * gathers the differences into one set and publishes it as the shared tree. finished shows that
 * tree, re-enables the toolbar and reports either the stored error or completion.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.FileNotFoundException;
import java.io.IOException;

class ADLMainFrameIntervalsThread extends CATJTIThread {

  private final ADLTreeWsRevisionInterval[] intervals;

  /**
   * Written by construct and read by finished, hence volatile; it stays null when every interval
   * was processed.
   */
  private volatile IOException loadError;


  ADLMainFrameIntervalsThread(ADLTreeWsRevisionInterval[] intervals)
  {
    this.intervals = intervals;
  }

  public Object construct()
  {
    ADLMainFrame.disableToolbar();
    ADLSOSet setOfSO = new ADLSOSet();
    try {
      String identSO;
      for (int i=0 ; i < intervals.length ; i++) {
        // For workspace W and an interval on tree T from revision 2 to revision 7, the loop builds
        // W.T.2 and W.T.7.
        identSO = ADLMainFrame.originWorkspace.getName()+'.';
        identSO = identSO + intervals[i].getTreeName()+'.';
        String firstRevisionIdentSO = identSO +
                                      intervals[i].getFirstRevision().getNumber();
        String lastRevisionIdentSO  = identSO +
                                      intervals[i].getLastRevision().getNumber();

        ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI","0081",
                                 new Object[]{intervals[i].getTreeName()}));
        ADLSOSet setSOsDSample = new ADLSOSet();
        setSOsDSample.initWithDifferencesBetweenWsRevisions(firstRevisionIdentSO,
                                                            lastRevisionIdentSO);
        setOfSO.add(setSOsDSample);
      }
    } catch (FileNotFoundException fnfe) {
      // the tree is built from what has been collected so far
      loadError = fnfe;
    } catch (IOException ioe) {
      // the tree is built from what has been collected so far
      loadError = ioe;
    } finally {
      // In finally so a failure on one interval still leaves the tree of the intervals handled
      // before it.
      ADLMainFrame.treeOfSO = setOfSO.getSOSetAsTree(false);
      ADLMainFrame.rootNode = ADLMainFrame.treeOfSO.getRoot();
      ADLMainFrame.rootNode.select(true);
    }
    return null;
  }

  public void finished()
  {
    ADLMainFrame.showInformation(CATJTINLS.getText("ADLImportGUI","0082"));
    ADLMainFrame.computeTreeAndShow(ADLMainFrame.rootNode);
    ADLMainFrame.enableToolbar();
    if (loadError != null)
      ADLMainFrame.showMessage(loadError.toString());
    else
      ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI","0076"));
  }
}
