/*
 * Lets the user choose one of four ways to limit which revisions are shown: the last N, a date
 * range, a rank range, or no limit. The four radio buttons share a ButtonGroup, so exactly one is
 * selected at a time. Each button's item listener enables only the text fields for its own mode.
 * Callers read the chosen limit back as a pair of strings through getLowParameter and
 * getHighParameter. Those strings are taken from the fields of the selected mode.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJPanel;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJTextField;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 *Selects the method used to restrict the revisions that are displayed
 */
public class ADLSelectWorkspaceRestrictions extends ADLPersistentJPanel {
  private ADLWorkspaceBrowserForHistory owner;
  private JRadioButton lastRestrictions;  
  private JRadioButton dateRestrictions;
  private JRadioButton rankRestrictions;
  private JRadioButton noRestrictions;
  private ADLPersistentJPanel lastPanel;
  /**
   * Count field for the last-N mode. It is persisted under the key "nbRevisions" with default "5",
   * so it survives between sessions, unlike the date and rank fields.
   */
  private ADLPersistentJTextField  nbLastRevisions;
  private JLabel lastLabel;
  private JPanel noPanel;
  private JPanel datePanel;

  private JLabel dateLabel;
  private JTextField fromDate;
  private JTextField toDate;
  private JPanel rankPanel;
  private JLabel rankLabel;
  private JTextField lowRank;
  private JTextField highRank;
  /**
   * Marker returned by getHighParameter in last-N mode in place of an upper bound. The count
   * itself travels as the low parameter.
   */
  public static final String LAST_REVISIONS="lastRevisions";
  





 
  
	/** 
	 * Constructor
	 * @see ADLWorkspaceBrowserForHistory
	 */
	public ADLSelectWorkspaceRestrictions(ADLWorkspaceBrowserForHistory owner) {
	  super();
	  this.owner=owner;
    this.setLayout(new GridBagLayout());
    Font font=new Font("Arial",Font.PLAIN,12);
	  setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),CATJTINLS.getText("ADLCMHistoryGUI","0141"),
        TitledBorder.LEFT,TitledBorder.TOP,
        font,Color.black));
    // Created selected, which matches the initial enabled states below: only nbLastRevisions
    // starts enabled. The listeners only run on later changes, so the constructor must set these
    // states itself.
    lastRestrictions=new JRadioButton(CATJTINLS.getText("ADLCMHistoryGUI","0142"),true);
    dateRestrictions=new JRadioButton(CATJTINLS.getText("ADLCMHistoryGUI","0144"));
    rankRestrictions=new JRadioButton(CATJTINLS.getText("ADLCMHistoryGUI","0146"));       

    noRestrictions=new JRadioButton(CATJTINLS.getText("ADLCMHistoryGUI","0148"));    
    
    lastRestrictions.setFont(font);
    dateRestrictions.setFont(font);
    rankRestrictions.setFont(font);
    noRestrictions.setFont(font);
    
    // The group makes selecting one button deselect the others. Each deselection also fires an
    // item event, which the listeners ignore through their isSelected checks.
    ButtonGroup bg=new ButtonGroup();
    bg.add(lastRestrictions);
    bg.add(dateRestrictions);
    bg.add(rankRestrictions);  
    
    
    bg.add(noRestrictions);    
    
    lastPanel=new ADLPersistentJPanel();
    nbLastRevisions=new ADLPersistentJTextField("nbRevisions","5",ADLCMHistoryPreferencesManager.getInstance());
    nbLastRevisions.setColumns(3);
    lastLabel=new JLabel(CATJTINLS.getText("ADLCMHistoryGUI","0143"));
    lastLabel.setFont(font);
    lastLabel.setForeground(Color.black);
    lastPanel.add(lastRestrictions);
    lastPanel.add(nbLastRevisions);    
    lastPanel.add(lastLabel);
    
    
    noPanel=new JPanel();
    noPanel.add(noRestrictions);
 
    
    
    datePanel=new JPanel();
    Calendar calendar=new GregorianCalendar();
    // Builds year/month/day-hour:minute:second from the local calendar. Calendar.MONTH is
    // zero-based, hence the +1. Fields are not zero-padded, so minute 5 appears as "5", not "05".
    String currentDate=new StringBuffer().append(calendar.get(Calendar.YEAR)).
    append("/").
    append(calendar.get(Calendar.MONTH) +1).
    append("/").
    append(calendar.get(Calendar.DATE)).
    append("-").
    append(calendar.get(Calendar.HOUR_OF_DAY)).
    append(":").
    append(calendar.get(Calendar.MINUTE)).
    append(":").
    append(calendar.get(Calendar.SECOND)).toString();
    
    // Both date fields start at the same current moment and stay disabled until the date mode is
    // chosen.
    fromDate=new JTextField(currentDate,11);
    fromDate.setMinimumSize(new Dimension(11,this.getHeight()));
    fromDate.setEnabled(false);
    
    dateLabel=new JLabel(CATJTINLS.getText("ADLCMHistoryGUI","0145"));
    dateLabel.setFont(font);
    dateLabel.setForeground(Color.black);
    toDate=new JTextField(currentDate,11); 
    toDate.setEnabled(false);
    datePanel.add(dateRestrictions);
    datePanel.add(fromDate);    
    datePanel.add(dateLabel);
    datePanel.add(toDate);

    rankPanel=new JPanel();
    // Rank bounds default to "0" for both ends and are disabled until the rank mode is chosen.
    lowRank=new JTextField("0",5);
    lowRank.setEnabled(false);
    rankLabel=new JLabel(CATJTINLS.getText("ADLCMHistoryGUI","0147"));
    rankLabel.setFont(font);
    rankLabel.setForeground(Color.black);
    highRank=new JTextField("0",5);
    highRank.setEnabled(false);
    rankPanel.add(rankRestrictions);
    rankPanel.add(lowRank);    
    rankPanel.add(rankLabel);
    rankPanel.add(highRank);
    // Rows are stacked by raising gridy after each add and anchored to the west. The title row
    // uses a 10-pixel left inset and a 15-pixel bottom gap. Mode rows are indented 30 pixels with
    // a 10-pixel gap.
    GridBagConstraints constraints=new GridBagConstraints();
    constraints.gridy=0;
    constraints.anchor=GridBagConstraints.WEST;
    constraints.insets=new Insets(0,10,15,0);

    this.add(new JLabel(CATJTINLS.getText("ADLCMHistoryGUI","0149")),constraints);
    constraints.gridy++;
    constraints.insets=new Insets(0,30,10,0);
    this.add(lastPanel,constraints);
    constraints.gridy++;
    this.add(datePanel,constraints);
    constraints.gridy++;
    this.add(rankPanel,constraints);
    constraints.gridy++;    
    this.add(noPanel,constraints);
    constraints.gridy++;        
    

    // Every listener sets all five fields, enabling only its own mode's fields. Any mode can
    // therefore follow any other without leftover enabled fields.
    lastRestrictions.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent evt){
        if(lastRestrictions.isSelected()){
          nbLastRevisions.setEnabled(true);
          fromDate.setEnabled(false);
          toDate.setEnabled(false);
          lowRank.setEnabled(false);
          highRank.setEnabled(false);
        }
      }
    });
    
    dateRestrictions.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent evt){
        if(dateRestrictions.isSelected()){
          nbLastRevisions.setEnabled(false);
          fromDate.setEnabled(true);
          toDate.setEnabled(true);
          lowRank.setEnabled(false);
          highRank.setEnabled(false);
        }
      }
    });
    
    rankRestrictions.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent evt){
        if(rankRestrictions.isSelected()){
          nbLastRevisions.setEnabled(false);
          fromDate.setEnabled(false);
          toDate.setEnabled(false);
          lowRank.setEnabled(true);
          highRank.setEnabled(true);
        }
      }
    });    
    // With no limit, every field is disabled, because neither parameter reads a field in this
    // mode.
    noRestrictions.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent evt){
        if(noRestrictions.isSelected()){
          nbLastRevisions.setEnabled(false);
          fromDate.setEnabled(false);
          toDate.setEnabled(false);
          lowRank.setEnabled(false);
          highRank.setEnabled(false);
        }
      }
    });        


   
	}

  /**
   * Checks the no-limit, date and rank modes in turn and falls back to last-N. With defaults it
   * returns "5". Text is returned as typed, without parsing or range checks.
   */
  public String getLowParameter(){
    if(this.noRestrictions.isSelected()){
      return "";
    }
    if(this.dateRestrictions.isSelected()){
      return this.fromDate.getText();
    }
    else if(this.rankRestrictions.isSelected()){
      return lowRank.getText();
    }
    return (nbLastRevisions.getText());
  }
  
  /**
   * Mirrors getLowParameter mode by mode. For example, rank mode with fields 3 and 8 yields the
   * pair "3" and "8", while last-N mode yields "5" and LAST_REVISIONS.
   */
  public String getHighParameter(){
    if(this.noRestrictions.isSelected()){
      return "";
    }
    if(this.dateRestrictions.isSelected()){
      return this.toDate.getText();
    }
    else if(this.rankRestrictions.isSelected()){
      return highRank.getText();
    }
    return LAST_REVISIONS;
  }
  

}
