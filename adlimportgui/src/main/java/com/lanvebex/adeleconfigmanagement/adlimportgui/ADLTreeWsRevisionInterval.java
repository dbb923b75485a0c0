package com.lanvebex.adeleconfigmanagement.adlimportgui;

/**
 * The revisions of one tree of the origin workspace chosen in ADLRevisionChooser: from the first
 * (oldest) to the last (newest) one.
 */
public class ADLTreeWsRevisionInterval
{
   private final ADLMultiTreeWsRevision _first;
   private final ADLMultiTreeWsRevision _last;
   private final String _treeName;

   public ADLTreeWsRevisionInterval(ADLMultiTreeWsRevision first, ADLMultiTreeWsRevision last,
                                    String treeName)
   {
      _first = first;
      _last = last;
      _treeName = treeName;
   }

   public ADLMultiTreeWsRevision getFirstRevision()
   {
      return _first;
   }

   public ADLMultiTreeWsRevision getLastRevision()
   {
      return _last;
   }

   public String getTreeName()
   {
      return _treeName;
   }
}
