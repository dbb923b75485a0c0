package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class provides a dialog box for choosing the name of the tree to
 * include into an activated software object.
 */
public class ADLTreeChooser extends JDialog
{
	private JLabel ADLLabel_Text;
	private JPanel ADLPanel_Button;
	private JButton ADLButton_OK;
	private JButton ADLButton_Cancel;
	private JTextField ADLTextField;

	private String _objectName;
	private ADLTreeNode _node;
	private ADLSO _adeleObject;

	/**
	 * Constructor of the class.
	 * @param parent The parent frame.
	 * @param modal True if the dialog is modal or false otherwise.
	 * @param treeNode The ADElN node which needs to be imported.
	 */
	public ADLTreeChooser(Frame parent, boolean modal, ADLTreeNode treeNode)
	{
		// The node's user object must be an ADLSO.
		super(parent, modal);

		_node=treeNode;
		_adeleObject = (ADLSO) _node.getUserObject();
		_objectName = _adeleObject.getProjectionIdentifier();

		initComponents();

		// pack() comes before setLocationRelativeTo() so the dialog is centred using its packed
		// size.
		pack();
		setLocationRelativeTo(parent);
		setTitle(_objectName+CATJTINLS.getText("ADLImportGUI", "0021"));
		// The field is prefilled with the current target tree. OK starts disabled when the field
		// is empty (no target tree).
		ADLTextField.setText(_adeleObject.getTargetTree());

		if ("".equals(ADLTextField.getText()))
			ADLButton_OK.setEnabled(false);

		ADLTextField.grabFocus();
	}

	private void initComponents()
	{
		ADLLabel_Text = new JLabel();
		ADLPanel_Button = new JPanel();
		ADLButton_OK = new JButton();
		ADLButton_Cancel = new JButton();
		ADLTextField = new JTextField();

		addWindowListener(new WindowAdapter()
		{
			/**
			 * Closes the dialog when the window is closed.
			 */
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		ADLLabel_Text.setText(CATJTINLS.getText("ADLImportGUI", "0022") + _objectName);
		// Style 0 is Font.PLAIN.
		ADLLabel_Text.setFont(new Font("Arial", 0, 12)); // NOI18N

		//Styles
		ADLLabel_Text.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10)); 
		getContentPane().add(ADLLabel_Text, BorderLayout.NORTH);

		ADLPanel_Button.setLayout(new BoxLayout(ADLPanel_Button,BoxLayout.X_AXIS));

		ADLPanel_Button.add(Box.createHorizontalGlue());
		
		ADLButton_OK.setText(CATJTINLS.getText("ADLImportGUI", "OK"));
		ADLButton_OK.addActionListener(new ActionListener()
		{
			/**
			 * Forwards clicks on the OK button.
			 */
			public void actionPerformed(ActionEvent evt)
			{
				ADLButton_OKActionPerformed(evt);
			}
		});
		ADLPanel_Button.add(ADLButton_OK);
		ADLPanel_Button.add(Box.createRigidArea(new Dimension(10, 0)));
		ADLButton_Cancel.setText(CATJTINLS.getText("ADLImportGUI", "CANCEL"));
		ADLButton_Cancel.addActionListener(new ActionListener()
		{
			/**
			 * Forwards clicks on the Cancel button.
			 */
			public void actionPerformed(ActionEvent evt)
			{
				ADLButton_CancelActionPerformed(evt);
			}
		});
		ADLPanel_Button.add(ADLButton_Cancel);
		getContentPane().add(ADLPanel_Button, BorderLayout.SOUTH);

		ADLTextField.addKeyListener(new KeyAdapter()
		{
			/**
			 * Event listener in order to detect the key 'Return'.
			 */
			public void keyReleased(KeyEvent evt)
			{
				ADLTextFieldKeyReleased(evt);
			}
		});

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel,BoxLayout.X_AXIS));
		textPanel.add(ADLTextField);
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(textPanel, BorderLayout.CENTER);
	}

	private void ADLButton_OKActionPerformed(ActionEvent evt)
	{
		// The text is applied to the node and, through ADLTreeNode.setTargetTree, to all its
		// descendants. Cancel and closing the window leave the node unchanged.
		_node.setTargetTree(ADLTextField.getText());
		setVisible(false);
		dispose();
	}

	private void ADLButton_CancelActionPerformed(ActionEvent evt)
	{
		setVisible(false);
		dispose();
	}

	final void ADLTextFieldKeyReleased(KeyEvent evt)
	{
		// Key char 10 is the newline sent by Enter, which triggers OK. Any other key release
		// re-enables OK unless the field is empty.
		if (evt.getKeyChar() == 10)
			ADLButton_OK.doClick();
		else if ((ADLTextField.getText()).length()==0)
			ADLButton_OK.setEnabled(false);
		else
			ADLButton_OK.setEnabled(true);
	}

	final void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
}
