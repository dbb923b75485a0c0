package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for Search SO on SO SO Chg Path
 */

public abstract class ADLSOChgSearchOnSOSOChgPathDialog extends JDialog
{
	 CATJTIDebug debug = new CATJTIDebug(ADLSOChgSearchOnSOSOChgPathDialog.class);

	private JPanel panel;
	private JPanel subPanel;
	private JLabel label;
	public ADLMemComboBox memComboBox;	  // combo box with what to find
	public JButton okButton;	  // Ok button
	public JButton cancelButton;  // Cancel button
	private JCheckBox checkBox1;
   private JCheckBox checkBox2;
	public JRadioButton radioButton1;
	public JRadioButton radioButton2;
	public JRadioButton radioButton3;
   private ButtonGroup group;
   private Frame frameOwner;
   private JDialog _dialog;
   public Object [] _tabObj = null;
   public static int numberOfItemsReturnedFromNativeFunctions;

   public ADLSOChgSearchOnSOSOChgPathDialog (Frame f)
   {
      // This constructor makes a modal dialog, so showing it blocks input to the owner frame until
      // it is hidden.
      super (f,CATJTINLS.getText("ADLJBasic","0001"),true);
      frameOwner = f;
      _dialog = this;
      initADLSOChgSearchOnSOSOChgPathDialog ();
   }

   public ADLSOChgSearchOnSOSOChgPathDialog (Frame f, Object[] tab)
   {
   // This constructor makes a modeless dialog that fills its history from tab. tab must be stored
   // before init runs, or the combo starts empty.
   super (f,CATJTINLS.getText("ADLJBasic","0001"),false);
   frameOwner = f;
   	_dialog = this;
      _tabObj = tab;
      initADLSOChgSearchOnSOSOChgPathDialog ();
    }

 	 public abstract void FindSOChg(String style, boolean path, boolean split, boolean isRelease1, boolean isRelease2);
    public abstract void FindSOChg(String localTree, String[] TabSO);

   /**
	 * Removes all of the elements from memory combo box.
	 */
	public void removeAllItems(){
		memComboBox.removeAllItems();
	}

	public void addItem(Object anObject){
		memComboBox.addItem(anObject);
   }

   private void initADLSOChgSearchOnSOSOChgPathDialog ()
   {
      label = new JLabel(CATJTINLS.getText("ADLJBasic","0002"));

      if(_tabObj==null)
         {memComboBox = new ADLMemComboBox(this);
      }
      else
         {memComboBox = new ADLMemComboBox(this,_tabObj);
      }

     // actionPerformed() hides and casts _dialogOwner, so it must be set before the first OK or
     // Enter.
     memComboBox.setDialogOwner(this);

		checkBox1 = new JCheckBox(CATJTINLS.getText("ADLJBasic","0020"), false);
		checkBox1.setAlignmentX(LEFT_ALIGNMENT);
      checkBox2 = new JCheckBox(CATJTINLS.getText("ADLJBasic","0023"), false);
		checkBox2.setAlignmentX(LEFT_ALIGNMENT);

      // Set the intial value for SO search
		checkBox1.setSelected(false);


      radioButton1 = new JRadioButton(CATJTINLS.getText("ADLJBasic","0024"), false);
      radioButton2 = new JRadioButton(CATJTINLS.getText("ADLJBasic","0021"), false);
      radioButton3 = new JRadioButton(CATJTINLS.getText("ADLJBasic","0022"), false);

      group = new ButtonGroup();
      group.add(radioButton1);
      group.add(radioButton2);
      group.add(radioButton3);
      // This runs before the change listener is attached, so no stateChanged fires. The check
      // boxes start enabled by default, which matches this choice.
      radioButton1.setSelected(true);

      subPanel = new JPanel(new BorderLayout());
      subPanel.setBorder(new EmptyBorder(0,10,0,5));
      subPanel.add(checkBox2,"West");
      subPanel.add(checkBox1,"East");

      // constructing the panel of all components

      int numberComp = 6;
      panel = new JPanel();
      panel.setBorder(new EmptyBorder(5, 5, 0, 5));
      // Six rows for the six components added below. Adding a component means changing numberComp.
      panel.setLayout(new GridLayout(numberComp,1));
      panel.setAlignmentX(LEFT_ALIGNMENT);

      panel.add(label);
      panel.add(memComboBox);
      panel.add(radioButton1);
      panel.add(subPanel);
      panel.add(radioButton2);
      panel.add(radioButton3);

      getContentPane().add(panel, BorderLayout.CENTER);

      // Ok button and its listener

      okButton = new JButton(CATJTINLS.getText("ADLJBasic","OK"));
      okButton.addActionListener( new ActionListener()
   		{
   			public void actionPerformed(ActionEvent e)
   			{
   				okButtonActionPerformed();
    			}
   		});

      // Cancel button and its listener

      cancelButton = new JButton(CATJTINLS.getText("ADLJBasic","CANCEL"));
      cancelButton.addActionListener( new ActionListener()
  		{
  			public void actionPerformed(ActionEvent e)
  			{
				cancelButtonActionPerformed();
			}
  		});

      // constucting the panel of buttons up-below

		panel = new JPanel();
   	panel.setBorder(new EmptyBorder(5, 5, 5, 5));
	   panel.add(okButton);
   	panel.add(cancelButton);

      getContentPane().add(panel, BorderLayout.SOUTH);

      ChangeListener changeListener = new ChangeListener()
		 {
	       public void stateChanged(ChangeEvent changeEvent)
		 	  {
		          debug.printMessage("stateChanged");

		          // The check boxes are enabled only while radioButton1 is selected. All three
		          // radio buttons share this listener.
		          if(radioButton1.isSelected())
		          {
		             checkBox1.setEnabled(true);
		             checkBox2.setEnabled(true);
		          }
		          else
		          {
		             checkBox1.setEnabled(false);
		             checkBox2.setEnabled(false);
		          }
		    	}
		 };

      radioButton1.addChangeListener(changeListener);
      radioButton2.addChangeListener(changeListener);
      radioButton3.addChangeListener(changeListener);

      KeyAdapter myKeyListener = new KeyAdapter()
      {
      public void keyPressed(KeyEvent e)
      {
   	   debug.printMessage("keyPressed " + e.getKeyChar());
   	   // Escape hides the dialog directly and does not go through cancelButtonActionPerformed, so
   	   // the owner frame is not repainted.
   	   if ( e.getKeyCode() == KeyEvent.VK_ESCAPE  )
   	   {
			// if pressing escape ===> hide the dialog
        debug.printMessage("keyPressed KeyEvent.VK_ESCAPE");
         setVisible(false);
   	   }
   		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
   		{
			// if pressing enter ===> OK button
			debug.printMessage("keyPressed KeyEvent.VK_ENTER");
			// doClick sends Enter through the same OK listener as a mouse click.
			okButton.doClick();
   		}
      }};

		this.addKeyListener(myKeyListener);
		memComboBox.addKeyListener(myKeyListener);

      // registering the action listener for the combo box editor
      ActionListener AL = new ActionListener()
      {
      	public void actionPerformed(ActionEvent event)
			{
				debug.printMessage("actionPerformed From COMBO EDITOR");
				// forwarding from editor to the OK button
            okButton.doClick();
			}
		};
		memComboBox.getEditor().addActionListener(AL);

		pack();

		// After pack, the width is capped at 450 pixels and the packed height is kept.
		if (getSize().width > 450)
			{
				setSize(450, getSize().height);
		}
		setResizable(true);
		memComboBox.grabFocus();

		// Center dialog
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = getSize();
		// For example, a 1920x1080 screen and a 450x250 dialog give the location (735, 415).
		setLocation((scrSize.width - dlgSize.width) / 2, (scrSize.height - dlgSize.height) / 2);
 	}

  /**
	 * called when okButton is pressed
	 */
   public void okButtonActionPerformed()
   {
   	debug.printMessage("OkButtonActionPerformed ");
		// The flag is ignored; OK and Enter both run actionPerformed().
		memComboBox.actionPerformed(true);
	}

  /**
	 * called when cancelButton is pressed
	 */
   public void cancelButtonActionPerformed()
   {
		setVisible(false);
		debug.printMessage("Cancel Button actionPerformed");
      frameOwner.repaint();
	}

   public void Show()
   {
   	setVisible(true);
	}

	public void FindDoClick()
	{
		_dialog.setVisible(true);
	}

   public Vector getSearchVectorItems()
   {
      return memComboBox.getItems();
	}

   static Class class$(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch(ClassNotFoundException _ex)
      {
         // The checked ClassNotFoundException is turned into an unchecked error, so callers need
         // no try block.
         throw new NoClassDefFoundError(_ex.getMessage());
      }
	}

  /**
   * Inner class defines how the memory combo box works
	 */
   public static class ADLMemComboBox extends JComboBox
	{
		// Constructors
   	private CATJTIDebug debug;

		public ADLMemComboBox (ADLSOChgSearchOnSOSOChgPathDialog owner)
		{
        this.owner = owner;
        debug = new CATJTIDebug( class$("com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgSearchOnSOSOChgPathDialog$ADLMemComboBox") );
			setEditable(true);
		}
		public ADLMemComboBox (ADLSOChgSearchOnSOSOChgPathDialog owner, Object [] tabItems)
		{
			super(tabItems);
        this.owner = owner;
        debug = new CATJTIDebug( class$("com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgSearchOnSOSOChgPathDialog$ADLMemComboBox") );
			setEditable(true);
      }

		public void setDialogOwner(JDialog ATDLG)
		{
			_dialogOwner= ATDLG;
		}


		/**
		 * fires when <enter> pressed or when OK pressed <=> from combo editor to combo (return = true)
		 */
		public void actionPerformed(boolean fromEditor)
		{
		// executed when
		// - Enter pressed => fromEditor = true
		// - OK pressed => fromEditor = true
			 debug.printMessage("actionPerformed (bool)");
			 actionPerformed();
		}


		/**
		 * Audits the modifications done in combo.
		 */
		public void actionPerformed()
		{
         debug.printMessage("actionPerformed()");

       // take the editor contents as the new selected item
       setSelectedItem(getEditor().getItem());

       // The selection is cast to String, so the combo items must be Strings.
       String newSelection = (String) getSelectedItem();

       debug.printMessage("actionPerformed => newSelection=" + newSelection);

       // if popup shown then close
       if (isPopupVisible())
       {
         debug.printMessage("popup is visible");
          hidePopup();
       }
       else
       {
          debug.printMessage("popup NOT visible");
       }

		 // The entry moves to the top of the history before the search. FindSOChg gets checkBox2
		 // as path, checkBox1 as split, and radioButton2 and radioButton3 as the release flags, so
		 // both flags are false when radioButton1 is selected.
		 isDisabled = true;
       owner.memComboBox.add(newSelection);
		 isDisabled = false;

 			// The dialog is hidden before FindSOChg, so a search that fails can show it again for
 			// a retry. _dialogOwner must be this dialog type, or the cast below fails.
 			_dialogOwner.setVisible(false);

			((ADLSOChgSearchOnSOSOChgPathDialog)(owner._dialog )).FindSOChg(  newSelection,
	 											owner.checkBox2.isSelected(),
  												owner.checkBox1.isSelected(),
                                        owner.radioButton2.isSelected(),
	 											owner.radioButton3.isSelected()
  									 			 		);


      ((ADLSOChgSearchOnSOSOChgPathDialog)_dialogOwner).frameOwner.repaint();
    	} // enf of actionPerformed()


      /**
		 * Adds the new selection of items to memory
		 * @param newSelection, contains the new item to add to memory
		 */
      public void add(String newSelection)
		{
			// Removing first keeps each entry unique. With 30 entries and a new value, the count
			// reaches 31 and the last one is dropped, leaving 30.
			removeItem(newSelection);
			insertItemAt(newSelection,0);
			setSelectedItem (newSelection);
			// remove oldest item (max 30)
			if(getItemCount()>MAX_MEM_LEN)
				removeItemAt( getItemCount()-1 );

      }
      public Vector getItems()
      {
      int nbItems = getItemCount();
      Vector items = new Vector();
      // The result is a new Vector, so changing it leaves the combo as it is.
      for (int i=0; i<nbItems; i++) items.addElement(getItemAt(i));
      return items;
      }

      public void processEvent(AWTEvent anEvent)
		{
			debug.printMessage("processEvent(KeyEvent e)");
			super.processEvent(anEvent) ;
      } // end of processEvent

		public void processKeyEvent(KeyEvent anEvent)
		{
		  debug.printMessage("processKeyEvent(KeyEvent e)");
		  super.processKeyEvent(anEvent);
		} // end of processKeyEvent

//////////////////////////////////////////////////////
// private properties

		private final int MAX_MEM_LEN = 30;
		private ADLSOChgSearchOnSOSOChgPathDialog owner;
		private boolean isDisabled = false;
		private JDialog _dialogOwner;
   }
}
