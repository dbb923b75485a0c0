/*
 * Pairs two workspace revisions, kept in protected fields in constructor order, without further
 * behavior.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;

public class ADLSynchro {
  protected ADLCMJWorkspaceRevision synchronizedWsRev;
  protected ADLCMJWorkspaceRevision  synchronizationWsRev;
  
  public ADLSynchro(ADLCMJWorkspaceRevision _synchronizedWsRev, ADLCMJWorkspaceRevision _synchronizationWsRev){
    synchronizedWsRev=_synchronizedWsRev;
    synchronizationWsRev=_synchronizationWsRev;
  }

}
