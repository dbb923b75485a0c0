package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

/**
 * The revisions of a workspace in one of its trees, kept in ascending order of number. An instance
 * is created for its first revision, so it is never empty.
 */
public class ADLWsInOneTree
{
   private String _wsName;
   private String _treeName;
   private Vector _revisions;

   private static CATJTIDebug debug = null;

   public ADLWsInOneTree(String wsName, String treeName)
   {
      if (debug == null)
         debug = new CATJTIDebug(this);

      _wsName = wsName;
      _treeName = treeName;
      _revisions = new Vector();
   }

   public String getTreeName()
   {
      return _treeName;
   }

   /**
    * Insert a revision at its place in ascending order of number.
    */
   public void addWsRevisionInTree(ADLMultiTreeWsRevision wsRev)
   {
      int i = _revisions.size();
      while (i > 0 && ((ADLMultiTreeWsRevision) _revisions.elementAt(i - 1)).getNumber() > wsRev.getNumber())
         i--;
      _revisions.insertElementAt(wsRev, i);
   }

   public ADLMultiTreeWsRevision[] getRevisionsInAscendantOrder()
   {
      ADLMultiTreeWsRevision[] revisions = new ADLMultiTreeWsRevision[_revisions.size()];
      _revisions.copyInto(revisions);
      return revisions;
   }

   public ADLMultiTreeWsRevision[] getRevisionsInDescendantOrder()
   {
      int nb = _revisions.size();
      ADLMultiTreeWsRevision[] revisions = new ADLMultiTreeWsRevision[nb];
      for (int i = 0; i < nb; i++)
         revisions[i] = (ADLMultiTreeWsRevision) _revisions.elementAt(nb - 1 - i);
      return revisions;
   }

   /**
    * Runs adl_ls_ws_rev with -promotion for this workspace and tree. Each line of its output file
    * reads "revNo promotionDate collectRevision collectDate" for a promoted revision; the other
    * revisions keep empty promotion columns, as they do when the command fails.
    */
   public void loadPromotionInformation()
   {
      ADLTemporaryFile tmpFile = new ADLTemporaryFile();

      String adlCmd = CATJTIEnvironment.getPrefixForADLCommand() + "adl_ls_ws_rev " + _wsName
                      + " -program -out " + tmpFile.getFileName() + " -tree " + _treeName
                      + " -promotion";
      try
      {
         debug.printMessage("Starting command: " + adlCmd);
         Process proc = Runtime.getRuntime().exec(adlCmd, CATJTIEnvironment.getEnvironment());
         proc.waitFor();
         if (proc.exitValue() != 0)
         {
            debug.printMessage("Command failed: " + adlCmd);
            return;
         }
         BufferedReader in = new BufferedReader(new FileReader(tmpFile.getFileName()));
         String line = in.readLine();
         while (line != null)
         {
            int number = Integer.parseInt(CATUtil.getField(line, 1, ' '));
            for (int i = 0; i < _revisions.size(); i++)
            {
               ADLMultiTreeWsRevision rev = (ADLMultiTreeWsRevision) _revisions.elementAt(i);
               if (rev.getNumber() == number)
                  rev.setPromotionInformation(CATUtil.getField(line, 2, ' '),
                                              CATUtil.getField(line, 4, ' '),
                                              CATUtil.getField(line, 3, ' '));
            }
            line = in.readLine();
         }
         in.close();
      }
      catch (Exception e)
      {
         debug.printMessage("Promotion information not read: " + e);
      }
      finally
      {
         tmpFile.delete();
      }
   }
}
