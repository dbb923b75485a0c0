package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** 
 * <b>Role:</b> 
 * This class is the JDialog showing a date entry as
 * text or with calendar
 *
 * <b>Imports:</b>
 * <br>Javax.swing.*
 * <br>java.awt.*
 * <br>com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS
 *
 */

public class ADLDateChooser extends javax.swing.JDialog {

    /** Holds value of property Label. */
    private JLabel ADLLabel_Text;

    /** Holds value of property JPanel. */
    private JPanel ADLPanel_Button;
    
    /** Holds value of property JPanel. */
    private JPanel ADLPanel_TextField;
    
    /** Holds value of property JButton. */
    private JButton ADLButton_Calendar;

    /** Holds value of property JButton. */
    private JButton ADLButton_OK;

    /** Holds value of property JButton. */
    private JButton ADLButton_Cancel;
    
    /** Holds value of property JTextField. */
    private static JTextField ADLTextField;

    /** Holds value of date. */
    private static ADLDate _date;
    
    private static ADLDateFromCalendar _dateChooser;

    /**
    * Construct an instance of ADLDateChooser       
    *         
    * <b>Role</b>
    * This constructor builds a date chooser
    * initialized with the given date
    *
    * @param frame the owner Frame
    * @param modal Boolean value
    * @param date the initial date
    *
    */
    public ADLDateChooser(java.awt.Frame frame, boolean modal, ADLDate date) {
        super(frame, modal);
        this.initComponents();
        // pack runs before setLocationRelativeTo so that centering uses the final size.
        this.pack();
        _date = date;
        this.setLocationRelativeTo(frame);
        //Make the button name
        this.setTitle(CATJTINLS.getText("ADLImportGUI", "0090"));
        // A null date fails here. The text shown uses the slash format, which the OK and Calendar
        // handlers can parse back.
        ADLTextField.setText(_date.getDateAsString());
        ADLTextField.grabFocus();
    }

    /**
    * Create the initial components.
    * <b>Role</b>
    * This method is called from within the constructor to
    * initialize the form.
    */
    private void initComponents() {                     
        // Holds value of property JPanel.
        // This panel contains a text and a calendar.
        JPanel ADLPanel_Main;

        ADLPanel_Main = new javax.swing.JPanel();
        ADLLabel_Text = new JLabel();
        
        ADLPanel_Button = new javax.swing.JPanel();
        ADLButton_OK = new JButton();
        ADLButton_Cancel = new JButton();
        ADLPanel_TextField = new javax.swing.JPanel();
        // The text field is static: each new dialog replaces it. updateDateInTextField, and
        // handlers of any older dialog, write to the newest dialog's field.
        ADLTextField = new JTextField();
        ADLButton_Calendar = new JButton();

        ADLPanel_Main.setLayout(new javax.swing.BoxLayout(ADLPanel_Main, javax.swing.BoxLayout.Y_AXIS));

        // Put a layout for all the buttons
        ADLPanel_Button.setLayout(new javax.swing.BoxLayout(ADLPanel_Button, javax.swing.BoxLayout.X_AXIS));

        // Create the button in order to center it
        ADLPanel_Button.add(Box.createHorizontalGlue());
        // Glue sits only before OK, so both buttons are pushed to the right end. The 10-pixel area
        // separates OK from Cancel.
        ADLPanel_Button.add(ADLButton_OK);
        ADLPanel_Button.add(Box.createRigidArea(new Dimension(10, 0)));
       
        ADLPanel_Button.add(ADLButton_Cancel);
        
        // Put a layout for all the textfield
        ADLPanel_TextField.setLayout(new javax.swing.BoxLayout(ADLPanel_TextField, javax.swing.BoxLayout.X_AXIS));
        ADLPanel_TextField.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        ADLPanel_TextField.add(ADLTextField);
        ADLPanel_TextField.add(Box.createRigidArea(new Dimension(10, 0)));
        ADLPanel_TextField.add(ADLButton_Calendar);
       
       ADLPanel_Main.add(Box.createRigidArea(new Dimension(0, 10)));
       ADLPanel_Main.add(ADLPanel_TextField);
       ADLPanel_Main.add(Box.createRigidArea(new Dimension(0, 10)));
        
        ADLLabel_Text.setForeground(java.awt.Color.black);
        String msg = CATJTINLS.getText("ADLImportGUI", "0091", new Object [] {ADLImport.getOriginWorkspace()});
        ADLLabel_Text.setText(msg);
        ADLLabel_Text.setFont(new java.awt.Font("Arial", 0, 12));
        ADLLabel_Text.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));

        // The content pane of a JDialog uses BorderLayout by default, which these constraints rely
        // on.
        getContentPane().add(ADLLabel_Text, java.awt.BorderLayout.NORTH); 
        getContentPane().add(ADLPanel_Main, java.awt.BorderLayout.CENTER);
        getContentPane().add(ADLPanel_Button, java.awt.BorderLayout.SOUTH);
    
        // Self killing behavior
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // Closing the window goes through closeDialog, which also re-enables the main
                // toolbar.
                closeDialog(evt);
            }
        });
        
        // Configure the Ok and Cancel button
        ADLButton_OK.setText(CATJTINLS.getText("ADLImportGUI", "OK"));
        ADLButton_OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ADLButton_OKActionPerformed(evt);
            }
        });
        ADLButton_Cancel.setText(CATJTINLS.getText("ADLImportGUI", "CANCEL"));
        ADLButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ADLButton_CancelActionPerformed(evt);
            }
        });
       
        // Add a listener to the ADLTextField
        ADLTextField.addKeyListener(new java.awt.event.KeyAdapter(){
            public void keyPressed(KeyEvent key) {
                ADLTextFieldKeyPressed(key);
            }
        });
        
        // Configure the Calendar button
        ADLButton_Calendar.setText(CATJTINLS.getText("ADLImportGUI", "CALENDAR"));
        ADLButton_Calendar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ADLButton_Calendar_OKActionPerformed(evt);
            }
        }); 
        
        // This listener is added to the dialog and to each focusable child, so Escape is
        // received whichever of them has the focus.
        java.awt.event.KeyAdapter escListener = new java.awt.event.KeyAdapter(){
            /**
            * This method is called when a key is pressed
            * when the <b>ESC</b> is pressed.
            */
            public void keyPressed(java.awt.event.KeyEvent keyEvent){
                if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE){
                    ESC_KeyPressed(keyEvent);
                }
            }
        };
        this.addKeyListener(escListener);
        ADLTextField.addKeyListener(escListener);
        ADLButton_OK.addKeyListener(escListener);
        ADLButton_Cancel.addKeyListener(escListener);
        ADLButton_Calendar.addKeyListener(escListener);
    }
    
    /**
     * This method corresponds to the action performed when
     * the user clicks on the <b>OK</b> button.<br>
     * <p>
     * The date is settled and the tree is computed since that date.
     * 
     * @param evt the <b>ActionEvent</b> corresponding to the action performed
     */
    private void ADLButton_OKActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            // _date is replaced only if parsing succeeds. On failure the dialog stays open with
            // the message, and the previous date remains the one restored by Cancel.
            _date = new ADLDate(ADLTextField.getText());
            ADLMainFrame.computeTreeSinceDate(_date);
            setVisible(false);
            dispose();
        }
        catch(ADLException e)
        {
            JOptionPane.showMessageDialog(new JFrame(), e.getMessage(),
                        CATJTINLS.getText("ADLImportGUI", "0300"),
                        JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * This method corresponds to the action performed when
     * the user presses on the <b>ESC</b> key.<br>
     *      
     * @param keyEvent the <b>KeyEvent</b> corresponding to the key pressed
     */
     final void ESC_KeyPressed(KeyEvent keyEvent){
        // Puts the last accepted date back in the field before the dialog is disposed.
        ADLTextField.setText(_date.getDateAsString());
        setVisible(false);
        dispose();
        ADLMainFrame.enableToolbar();
    }
    
    /**
    * This method corresponds to the action performed when
    * the user clicks on the <b>Cancel</b> button.<br>
    * <p>
    * The date modification is aborded.
    *
    * @param evt the <b>ActionEvent</b> corresponding to the action performed
    */
    private void ADLButton_CancelActionPerformed(java.awt.event.ActionEvent evt) {
        ADLTextField.setText(_date.getDateAsString());
        setVisible(false);
        dispose();
        ADLMainFrame.enableToolbar();
    }
    
    /**
    * This method is called when a key is pressed
    * in the <b>ADLTextField</b> field.
    *
    * @param keyEvent a <b>KeyEvent</b> corresponding the pressed key
    * 
    * <p>
    * If the <b>Return</b> key is pressed, it performs a click on the <b>OK</b> button.
    */
    final void ADLTextFieldKeyPressed(KeyEvent keyEvent){                                 
        // Enter goes through doClick, so it follows the same validation path as clicking OK. The
        // length is read in keyPressed, before this key changes the text, so the enabled state
        // reflects the content before the keystroke.
        if (keyEvent.getKeyChar() == '\n'){
            // Simulate a click on the OK button
            ADLButton_OK.doClick();
        }
        else if (ADLTextField.getText().length() == 0){
            ADLButton_OK.setEnabled(false);
        }
        else{
            ADLButton_OK.setEnabled(true);
        }
    }

    /**
     * This method corresponds to the action performed when
     * the user clicks on the <b>Calendar</b> button.<br>
     * <p>
     * A calendar dialog is opened on the entered date.
     * 
     * @param evt the <b>ActionEvent</b> corresponding to the action performed
     */
    private void ADLButton_Calendar_OKActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        try
        {
            // The entered text must parse before the calendar opens, and _date keeps the parsed
            // value even if the calendar is then dismissed. The calendar's owner is the
            // application frame, not this dialog.
            _date = new ADLDate(ADLTextField.getText());
            new ADLDateFromCalendar((JFrame)ADLMainFrame.GetApplicationFrame(),
                           true, _date.getDateAsDate());
        }
        catch(ADLException e)
        {
            JOptionPane.showMessageDialog(new JFrame(), e.getMessage(),
                        CATJTINLS.getText("ADLImportGUI", "0300"),
                        JOptionPane.ERROR_MESSAGE);
        }         
    }

    /**
    * Update the date in the ADLTextField.
    *
    * @param date ADLDate
    */
    public static void updateDateInTextField(ADLDate date){
        // Requires a dialog to have been constructed first, otherwise the static field is still
        // null.
        ADLTextField.setText(date.getDateAsString());
    }

    /**
    * Closes the dialog
    * @param evt WindowEvent
    */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
        ADLMainFrame.enableToolbar();
    }
    
}
