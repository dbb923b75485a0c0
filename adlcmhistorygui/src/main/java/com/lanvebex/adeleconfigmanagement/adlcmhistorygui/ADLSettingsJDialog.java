package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLMultipleButtonJPanel;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistency;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJPanel;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * This panel can be used to display some settings to the user
 */
public abstract class ADLSettingsJDialog extends JDialog implements ADLPersistency {
  /**
   * a persistent panel
   */
  protected ADLPersistentJPanel jPanel;
  /**
   * buttons
   */
  protected ADLMultipleButtonJPanel multipleButtonJPanel;
  /**
   * owner frame
   */
  protected Frame  owner;  
  public ADLSettingsJDialog(Frame owner){
  	this(owner,CATJTINLS.getText("ADLCMHistoryGUI","SETTINGS"));
  }
	/**
	 * Constructor
	 * @param owner
	 * @param title
	 */
	public ADLSettingsJDialog(Frame owner, String title) {
	  // The dialog is modal, so setVisible(true) blocks the caller until the dialog is hidden.
	  super(owner, title, true);
	  this.owner = owner;
	}
	  /**
	   * Sets the persistent panel
	   * @param  jPanel
	   */
	  public void setJPanel(ADLPersistentJPanel jPanel) {
	    this.jPanel = jPanel;
	  }
	  /**
	   * Sets the multiple button panel
	   */
	  public void setMultipleButton(ADLMultipleButtonJPanel multipleButtonJPanel) {
	    this.multipleButtonJPanel = multipleButtonJPanel;
	  }
	  /**
	   * Save preferences
	   */
	  public void save(){
	    // setJPanel must be called before save or load, or these throw NullPointerException.
	    jPanel.save();
	  }
	  /**
	   * Load preferences
	   */
	  public void load(){
	    jPanel.load();
	  }
  
}
