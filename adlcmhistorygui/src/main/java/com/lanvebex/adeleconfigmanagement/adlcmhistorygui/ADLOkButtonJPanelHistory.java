/*
 * Supplies a one-button panel with the localized OK label; pressing it hides whichever window
 * contains the panel.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLOneButtonJPanel;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

/**
 * The panel used in WorkspaceHistory to validate an action
 */
public class ADLOkButtonJPanelHistory extends ADLOneButtonJPanel {

  public ADLOkButtonJPanelHistory() {
    super(CATJTINLS.getText("ADLCMHistoryGUI",
        "OK"));

  }

  public void buttonActionPerformed() {
    // The panel must already be inside a window when pressed, since getTopLevelAncestor returns
    // null otherwise.
    getTopLevelAncestor().setVisible(false);
  }

}
