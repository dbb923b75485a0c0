/*
 * Builds the change tree of every tree in the origin workspace since a given date and counts the
 * objects and changed objects for a summary. construct reloads the shared workspace and, per tree,
 * compares an identifier formed with the date text against the last listed revision. It then
 * publishes the merged set's tree, root and both counts through ADLMainFrame's static fields.
 * finished picks one of three summaries: the error, nothing found, or the counts. It then shows
 * the tree, selects the information tab and re-enables the toolbar.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.FileNotFoundException;
import java.io.IOException;

class ADLMainFrameSinceDateThread extends CATJTIThread {
  private final ADLDate date;
  /**
   * Volatile because construct writes it and finished reads it; null means all trees were
   * compared.
   */
  private volatile IOException error;

  ADLMainFrameSinceDateThread(ADLDate date)
  {
    this.date = date;
  }

  public Object construct()
  {
    ADLSOSet setOfSO = new ADLSOSet();
    ADLMainFrame.disableToolbar();

    try {
      ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI","0079"));
      ADLMainFrame.originWorkspace =
          new ADLMultiTreeWs(ADLImport.getOriginWorkspace());
      ADLMainFrame.originWorkspace.initFromADLDatabaseSinceAGivenDate( (ADLDate) null);
      String[] treeNames = ADLMainFrame.originWorkspace.getTreeNames();
      if (treeNames != null)
        for (int i=0 ; i < treeNames.length ; i++) {
          ADLMultiTreeWsRevision[] revisions =
              ADLMainFrame.originWorkspace.getWsRevisionsInTree(treeNames[i], true);
          if (revisions != null) {
            // The start identifier ends in the date text instead of a revision number, as
            // W.T.<date text>, while the end uses the number of the last listed revision.
            String firstRevisionIdentSO =
                ADLMainFrame.originWorkspace.getName()+'.'+treeNames[i]+'.'+
                date.getDateAsString();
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
      error = fnfe;
    }
    catch (IOException ioe) {
      // the tree is built from what has been collected so far
      error = ioe;
    }
    finally {
      ADLMainFrame.treeOfSO = setOfSO.getSOSetAsTree(false);
      // The counts are stored next to the tree so finished can report them after the set itself is
      // gone.
      ADLMainFrame.nbOfSO = setOfSO.getNumberOfSO();
      ADLMainFrame.nbOfSOChg = setOfSO.getNumberOfSOChg();
      ADLMainFrame.rootNode = ADLMainFrame.treeOfSO.getRoot();
      ADLMainFrame.rootNode.select(true);
    }
    return null;
  }

  public void finished()
  {
    // An error takes priority over the empty check; the finally block in construct has already set
    // treeOfSO, so isEmpty has a tree to test.
    if (error != null)
      ADLMainFrame.showInformation(error.toString());
    else if (ADLMainFrame.treeOfSO.isEmpty())
      ADLMainFrame.showInformation(CATJTINLS.getText("ADLImportGUI","0086",
          new Object[] {date.getDateAsString()}));
    else {
      String txt = CATJTINLS.getText("ADLImportGUI","0084",
          new Object[] {date.getDateAsString()});
      // The two counts are boxed into the argument array for message 0087, whose text is appended
      // to the date message.
      Object[] arg = { (Object) new Integer(ADLMainFrame.nbOfSO),
                       (Object) new Integer(ADLMainFrame.nbOfSOChg)};
      txt = txt + CATJTINLS.getText("ADLImportGUI","0087",arg);
      ADLMainFrame.showInformation(txt);
    }
    ADLMainFrame.computeTreeAndShow(ADLMainFrame.rootNode);
    // Selects the information tab after the summary has been written, before the toolbar is
    // re-enabled.
    ADLMainFrame.ADLTabbedPane.setSelectedComponent(ADLMainFrame.ADLTabbedPane_Info);
    ADLMainFrame.enableToolbar();
    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI","0076"));
  }
}
