package com.lanvebex.adeleconfigmanagement.adlimportgui;

/**
 * One adl_force_so_chg job of an import: the changes of one origin workspace revision going to one
 * target tree, listed in a temporary file. Each instance is also its job's synchronization handle.
 */
public class ADLSubImport
{
   private final String _originWsRevision;
   private final String _originTree;
   private final String _targetTree;
   private final ADLTemporaryFile _tmpFile;

   public ADLSubImport(String originWsRevision, String originTree, String targetTree,
                       ADLTemporaryFile tmpFile)
   {
      _originWsRevision = originWsRevision;
      _originTree = originTree;
      _targetTree = targetTree;
      _tmpFile = tmpFile;
   }

   public String getOriginWsRevision()
   {
      return _originWsRevision;
   }

   public String getOriginTree()
   {
      return _originTree;
   }

   public String getTargetTree()
   {
      return _targetTree;
   }

   public ADLTemporaryFile getTmpFile()
   {
      return _tmpFile;
   }
}
