package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistency;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJPanel;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/** 
 * Displays and saves/loads some settings
 */
public class ADLSettingsJOptionPane extends JOptionPane {



 protected ADLPersistency persistentObject;


  /**
   * Constructor
   */
  public ADLSettingsJOptionPane() {
    super();
    // init runs inside the constructor. Subclass overrides of initSettingsObject and initOptions
    // therefore run before the subclass's own field initialisers.
    init();
  }
  
 
  /**
   * Init the interface
   */
  protected void init(){
    // Must run before setMessage, which uses persistentObject as the pane's message.
    initSettingsObject();
    
    setMessage(persistentObject);
    // the icon is loaded but not applied to the pane
    Icon optionPaneIcon = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(("Resources/LogoCAA.gif")));
    
    initOptions();
   
  }
  
  /**
   * Inits a persistent object
   */
  protected void initSettingsObject(){
     persistentObject=new ADLPersistentJPanel();
  }
  
  /**
   * Inits options
   */
  protected void initOptions() {
    setOptionType(JOptionPane.OK_CANCEL_OPTION);
  }



}
