/*
 * Shows a message in a dialog with a type icon and an OK button that hides it. The constructor
 * cuts the message at newlines into labels stacked in a one-column grid and picks the icon. init
 * then wires OK and the Enter key, places the icon west, the text center and the button south, and
 * packs and centers the dialog on screen. showMessageDialog builds and shows it in one call.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ADLErrorDialog extends JDialog 
{
	public static final int ERROR_MESSAGE = 0;
	public static final int INFORMATION_MESSAGE = 1;
	public static final int WARNING_MESSAGE = 2;
	public static final int PLAIN_MESSAGE = -1;
	
	protected JPanel messagePanel = new JPanel();
	protected JLabel iconLabel;
	protected JPanel buttonPanel;
	protected JButton okButton;

	protected ADLErrorDialog(Frame parent, String message,String title,int messageType, boolean modal) 
	{
		super(parent, title, modal);
		messagePanel.setLayout(new GridLayout()); 
		messagePanel.setBorder(new EmptyBorder(15, 10, 10, 15));
   		
		// initialise le label du message 
		int division = message.length();
		int pos = 0 ;
		int idx = 0;
		int lignes = 0;
		// Each pass takes text up to the next newline, or to the end, and skips the newline:
		// "a\n\nb" gives "a", "" and "b", "a\n" gives only "a", and an empty message gives no
		// label.
		while (pos<division)
			{
				idx = message.indexOf ("\n", pos);
				if(idx != -1)
				{				
					JLabel messageLabel = new JLabel(message.substring (pos, idx ));
					messageLabel.setForeground (Color.black);
					messagePanel.add(messageLabel);
					pos = idx+1;
				}
				else 
				{
					JLabel messageLabel = new JLabel(message.substring (pos, division));
					messageLabel.setForeground (Color.black);
					messagePanel.add(messageLabel); 
					pos = division;
				}
				lignes++;				
			}
		// Rows are reset to the counted lines so each label gets its own row.
		messagePanel.setLayout(new GridLayout(lignes, 1));
  
		// Icons come from class-root resources; PLAIN_MESSAGE gets an empty label so no image
		// shows.
		if (messageType==ERROR_MESSAGE)
		{
			iconLabel = new JLabel(new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLErrorMessage.gif")));
		}
		else
		{
			if (messageType==WARNING_MESSAGE)
			{
				iconLabel = new JLabel(new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLWarningMessage.gif")));
			}
			else
			{
				if (messageType==INFORMATION_MESSAGE)
				{
					iconLabel = new JLabel(new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLInformationMessage.gif")));
				}
				else
				{
					if (messageType==PLAIN_MESSAGE)
					{
						iconLabel = new JLabel();
					}					
				}
			}
		}
		iconLabel.setBorder(new EmptyBorder(5, 10, 5, 10));
		buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(5, 10, 5, 15));
		
		// init adds iconLabel, messagePanel and buttonPanel to the content pane, so all three must
		// be built before this call.
		init();
	}

	protected void init() 
	{		
		// initialise le bouton
		okButton = new JButton("OK");

		okButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) 
				{
					setVisible(false);
				}
			}
		);
		buttonPanel.add(okButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(iconLabel,"West");
		getContentPane().add(messagePanel,"Center");
		getContentPane().add(buttonPanel,"South");

		addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent evt) 
				{
					if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
					{
						// Clicking OK fires its listener, so Enter also hides the dialog.
						okButton.doClick();
					}
				}
			});
			
		// Packing first fixes the size read below; for a 1280x1024 screen and a 300x150 dialog the
		// location is (490, 437).
		pack();
		setResizable(false);

		Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dl = getSize();
		setLocation((ds.width-dl.width)/2, (ds.height-dl.height)/2);
	}
	
	/**
	 * With modal true this returns only after OK or Enter hides the dialog.
	 */
	public static void showMessageDialog(Frame parent, String message, String title, int messageType, boolean modal) 
  {
		(new ADLErrorDialog(parent, message, title, messageType, modal)).setVisible(true);
	}	
}
