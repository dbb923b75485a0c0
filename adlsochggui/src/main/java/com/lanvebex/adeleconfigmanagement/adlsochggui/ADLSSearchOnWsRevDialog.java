package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for the search of the SO change seen in a workspace or in a workspace revision
 */
public abstract class ADLSSearchOnWsRevDialog extends JDialog
{
   CATJTIDebug debug = new CATJTIDebug(ADLSSearchOnWsRevDialog.class);

   private JPanel panel;
   private JLabel label;
   ADLMemComboBox memWsComboBox;     // combo box with the workspace to search in
   ADLMemComboBox memWsRevComboBox;  // combo box with the workspace revision to search in
   JButton okButton;      // Ok button
   JButton cancelButton;  // Cancel button
   JRadioButton radioButton1;  // search in a workspace
   JRadioButton radioButton2;  // search in a workspace revision
   private ButtonGroup group;
   private Frame frameOwner;
   JDialog _dialog;
   private Object [] _tabWsObj = null;
   private Object [] _tabWsRevObj = null;

   public ADLSSearchOnWsRevDialog (Frame f, Object[] tabWs, Object[] tabWsRev)
   {
      // Modeless, like the SO search dialog built with its history.
      super (f,CATJTINLS.getText("ADLSOChgGUI","3000"),false);
      frameOwner = f;
      _dialog = this;
      _tabWsObj = tabWs;
      _tabWsRevObj = tabWsRev;
      initADLSSearchOnWsRevDialog ();
   }

   public abstract void FindSOChgSeenInWs(String wsName);
   public abstract void FindSOChgSeenInWsRev(String wsRevName);

   /**
    * Removes all of the elements from the workspace memory combo box.
    */
   public void removeAllWsItems(){
      memWsComboBox.removeAllItems();
   }

   public void addWsItem(Object anObject){
      memWsComboBox.addItem(anObject);
   }

   /**
    * Removes all of the elements from the workspace revision memory combo box.
    */
   public void removeAllWsRevItems(){
      memWsRevComboBox.removeAllItems();
   }

   public void addWsRevItem(Object anObject){
      memWsRevComboBox.addItem(anObject);
   }

   private void initADLSSearchOnWsRevDialog ()
   {
      // the listeners and combo boxes below reach this dialog through it
      final ADLSSearchOnWsRevDialog dialog = this;

      label = new JLabel(CATJTINLS.getText("ADLSOChgGUI","WS_SEARCH_LABEL"));

      if(_tabWsObj==null)
      {
         /**
          * Search box for workspaces; submitted text goes to the owning dialog.
          */
         memWsComboBox = new ADLMemComboBox()
         {
            /**
             * Runs the search on the owning dialog's _dialog.
             */
            public void launchSearch( java.lang.String s )
            {
               ((ADLSSearchOnWsRevDialog)dialog._dialog).FindSOChgSeenInWs(s);
            }
         };
      }
      else
      {
         /**
          * Workspace search box created with the initial items in aobj.
          */
         memWsComboBox = new ADLMemComboBox(_tabWsObj)
         {
            /**
             * Runs the search on the owning dialog's _dialog.
             */
            public void launchSearch( java.lang.String s )
            {
               ((ADLSSearchOnWsRevDialog)dialog._dialog).FindSOChgSeenInWs(s);
            }
         };
      }

      if(_tabWsRevObj==null)
      {
         /**
          * Search box for workspace revisions, starting with no items.
          */
         memWsRevComboBox = new ADLMemComboBox()
         {
            /**
             * Runs the revision search on the owning dialog's _dialog.
             */
            public void launchSearch( java.lang.String s )
            {
               ((ADLSSearchOnWsRevDialog)dialog._dialog).FindSOChgSeenInWsRev(s);
            }
         };
      }
      else
      {
         /**
          * Workspace revision search box created with the initial items in aobj.
          */
         memWsRevComboBox = new ADLMemComboBox(_tabWsRevObj)
         {
            /**
             * Runs the revision search on the owning dialog's _dialog.
             */
            public void launchSearch( java.lang.String s )
            {
               ((ADLSSearchOnWsRevDialog)dialog._dialog).FindSOChgSeenInWsRev(s);
            }
         };
      }

      radioButton1 = new JRadioButton(CATJTINLS.getText("ADLSOChgGUI","IN_WORKSPACE"), false);
      radioButton2 = new JRadioButton(CATJTINLS.getText("ADLSOChgGUI","IN_WORKSPACE_REVISION"), false);

      group = new ButtonGroup();
      group.add(radioButton1);
      group.add(radioButton2);

      // constructing the panel of all components

      int numberComp = 5;
      panel = new JPanel();
      panel.setBorder(new EmptyBorder(5, 5, 0, 5));
      // Five rows for the five components added below. Adding a component means changing numberComp.
      panel.setLayout(new GridLayout(numberComp,1));
      panel.setAlignmentX(LEFT_ALIGNMENT);

      panel.add(label);
      panel.add(radioButton1);
      panel.add(memWsComboBox);
      panel.add(radioButton2);
      panel.add(memWsRevComboBox);

      getContentPane().add(panel, BorderLayout.CENTER);

      // Ok button and its listener

      okButton = new JButton(CATJTINLS.getText("ADLSOChgGUI","OK"));
      /**
       * Forwards OK button clicks to the dialog's own handler.
       */
      okButton.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent e )
         {
            dialog.okButtonActionPerformed();
         }
      });

      // Cancel button and its listener

      cancelButton = new JButton(CATJTINLS.getText("ADLSOChgGUI","CANCEL"));
      /**
       * Forwards Cancel button clicks to the dialog's own handler.
       */
      cancelButton.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent e )
         {
            dialog.cancelButtonActionPerformed();
         }
      });

      // constucting the panel of buttons up-below

      panel = new JPanel();
      panel.setBorder(new EmptyBorder(5, 5, 5, 5));
      panel.add(okButton);
      panel.add(cancelButton);

      getContentPane().add(panel, BorderLayout.SOUTH);

      /**
       * Keeps exactly one search box editable: radioButton1 selects the workspace box, otherwise the
       * revision box.
       */
      ChangeListener changeListener = new ChangeListener()
      {
         /**
          * Button model changes such as rollover also reach this, so it must keep giving the same
          * result when repeated.
          */
         public void stateChanged( ChangeEvent e )
         {
            dialog.debug.printMessage( "stateChanged" );
            if( dialog.radioButton1.isSelected() )
            {
               dialog.memWsComboBox.setEnabled( true );
               dialog.memWsRevComboBox.setEnabled( false );
            }
            else
            {
               dialog.memWsComboBox.setEnabled( false );
               dialog.memWsRevComboBox.setEnabled( true );
            }
         }
      };

      radioButton1.addChangeListener(changeListener);
      radioButton2.addChangeListener(changeListener);
      // Selected once the listener is attached, so only the workspace box starts enabled.
      radioButton1.setSelected(true);

      /**
       * Keyboard shortcuts for the dialog: Escape and Enter.
       */
      KeyAdapter myKeyListener = new KeyAdapter()
      {
         public void keyPressed( KeyEvent e )
         {
            dialog.debug.printMessage("keyPressed "+e.getKeyChar());
            // 27 is KeyEvent.VK_ESCAPE; the dialog is only hidden, without running the Cancel handler.
            if(e.getKeyCode() == 27)
            {
               dialog.debug.printMessage("keyPressed KeyEvent.VK_ESCAPE");
               dialog.setVisible(false);
            }
            // 10 is KeyEvent.VK_ENTER; clicking OK runs the same path as a mouse click.
            if(e.getKeyCode() == 10)
            {
               dialog.debug.printMessage("keyPressed KeyEvent.VK_ENTER");
               dialog.okButton.doClick();
            }
         }
      };

      this.addKeyListener(myKeyListener);
      memWsComboBox.addKeyListener(myKeyListener);
      memWsRevComboBox.addKeyListener(myKeyListener);

      // registering the action listeners for the combo box editors
      /**
       * Listener on the combo editor, as named in its debug message.
       */
      memWsComboBox.getEditor().addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent e )
         {
            dialog.debug.printMessage("actionPerformed From COMBO EDITOR");
            // Goes through the OK button so Enter and clicking share one path.
            dialog.okButton.doClick();
         }
      });
      /**
       * Listener on the combo editor, as named in its debug message.
       */
      memWsRevComboBox.getEditor().addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent e )
         {
            dialog.debug.printMessage("actionPerformed From COMBO EDITOR");
            // Goes through the OK button so Enter and clicking share one path.
            dialog.okButton.doClick();
         }
      });

      pack();

      // After pack, the width is capped at 450 pixels and the packed height is kept.
      if (getSize().width > 450)
      {
         setSize(450, getSize().height);
      }
      setResizable(true);
      memWsComboBox.grabFocus();

      // Center dialog
      Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dlgSize = getSize();
      setLocation((scrSize.width - dlgSize.width) / 2, (scrSize.height - dlgSize.height) / 2);
   }

   /**
    * called when okButton is pressed: searches with the combo box of the selected mode
    */
   void okButtonActionPerformed()
   {
      debug.printMessage("OkButtonActionPerformed ");
      if (radioButton1.isSelected())
         memWsComboBox.actionPerformed();
      else
         memWsRevComboBox.actionPerformed();
   }

   /**
    * called when cancelButton is pressed
    */
   void cancelButtonActionPerformed()
   {
      setVisible(false);
      debug.printMessage("Cancel Button actionPerformed");
      frameOwner.repaint();
   }

   public void Show()
   {
      setVisible(true);
   }

   public Vector getSearchWsVectorItems()
   {
      return memWsComboBox.getItems();
   }

   public Vector getSearchWsRevVectorItems()
   {
      return memWsRevComboBox.getItems();
   }

   /**
    * Inner class defines how the memory combo box works; launchSearch runs the search it holds.
    */
   public abstract class ADLMemComboBox extends JComboBox
   {
      public ADLMemComboBox ()
      {
         setEditable(true);
      }

      public ADLMemComboBox (Object [] tabItems)
      {
         super(tabItems);
         setEditable(true);
      }

      public abstract void launchSearch(String s);

      /**
       * Takes the editor contents, keeps it first in the memory, hides the dialog, then searches.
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
            hidePopup();
         }

         add(newSelection);

         // hidden before the search, as the SO search dialog does
         _dialog.setVisible(false);

         launchSearch(newSelection);

         frameOwner.repaint();
      }

      /**
       * Adds the new selection of items to memory
       * @param newSelection, contains the new item to add to memory
       */
      public void add(String newSelection)
      {
         // Removing first keeps each entry unique; the oldest entry goes past 30.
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
         for (int i=0; i<nbItems; i++) items.addElement(getItemAt(i));
         return items;
      }

      private final int MAX_MEM_LEN = 30;
   }
}
