/*
 * Shows program messages to the user. Each Display method wraps the text with SplitLongMessage at
 * ADLConstants.popupMessageLength and opens a modal ADLErrorDialog titled by type, except fatal
 * errors, which go to ADLError. DisplayMessage writes into the shared output document instead of a
 * popup when setOutputDocument has set one.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Frame;

import javax.swing.JFrame;

public class ADLJniError
{
	/************************************************************************************************/
	public static void DisplayCriticalError(String pMessage)
	{
		// A throwaway Frame owns the modal dialog; showMessageDialog returns after the user closes
		// it, and finally disposes the frame even if building the dialog throws.
		Frame owner = new Frame();
		try
		{
			ADLErrorDialog.showMessageDialog(owner, SplitLongMessage(pMessage, ADLConstants.popupMessageLength),
																		 		 CATJTINLS.getText("ADLCMJServices", "CRITICAL_ERROR"), ADLErrorDialog.ERROR_MESSAGE, true);
		}
		finally
		{
			owner.dispose();
		}
	}
	
	/************************************************************************************************/
	public static void DisplayFatalError(String pMessage)
	{
	  (new ADLError()).DisplayFatalError(pMessage);
	}

	/************************************************************************************************/
	public static void DisplayWarningError(String pMessage)
	{
		Frame owner = new Frame();
		try
		{
			ADLErrorDialog.showMessageDialog(owner, SplitLongMessage(pMessage, ADLConstants.popupMessageLength),
																		 		 CATJTINLS.getText("ADLCMJServices","WARNING_ERROR"), ADLErrorDialog.WARNING_MESSAGE, true);	
		}
		finally
		{
			owner.dispose();
		}
	}

	/************************************************************************************************/
	public static void DisplayInformationError(String pMessage)
	{	
		Frame owner = new Frame();
		try
		{
			ADLErrorDialog.showMessageDialog(owner, SplitLongMessage(pMessage, ADLConstants.popupMessageLength),
																		 		 CATJTINLS.getText("ADLCMJServices", "INFORMATION_ERROR"), ADLErrorDialog.INFORMATION_MESSAGE, true);
		}
		finally
		{
			owner.dispose();
		}
	}

	/************************************************************************************************/
	public static void DisplayMessage(String pMessage)
	{
		String texte = SplitLongMessage(pMessage, ADLConstants.popupMessageLength);

		// With a document set, its old text is cleared so the new message replaces it rather than
		// adding to it.
		if(_doc == null)
		{
			Frame owner = new Frame();
			try
			{
				ADLErrorDialog.showMessageDialog(owner, texte,
																		 		 CATJTINLS.getText("ADLCMJServices", "INFORMATION_ERROR"), ADLErrorDialog.PLAIN_MESSAGE, true);
			}
			finally
			{
				owner.dispose();
			}
		}
		else
		{
				_doc.clear();
				_doc.append(texte);			
		}
																		 
	}

	/************************************************************************************************/
	public static String SplitLongMessage(String message, int length)
	{
		// Each piece ends at a newline within the limit, else at the first space at or after
		// pos+limit, else at the end; the breaking character is dropped and every piece gets a
		// trailing newline. With length 4, "aaaa bbbb cc" becomes "aaaa\nbbbb\ncc\n", and
		// "abcdefgh ij" becomes "abcdefgh\nij\n" because no space comes earlier. An empty message
		// returns an empty string.
		String resultat = new String();
		int limite = length;
		int pos = 0;
		int idx = 0;

		int division = message.length();

		while (pos < division)
		{
			idx = message.indexOf("\n", pos);

			if ((idx == -1) || ((idx - pos)>limite))
			{
				if (pos+limite < division)
					idx = message.indexOf (" ", pos+limite);
				else
					idx = division;
			} 
			
			if(idx == -1)
				idx = division;

			resultat = resultat.concat(message.substring (pos, idx));

			pos = idx+1;
			resultat = resultat.concat("\n");
		}

		return resultat;
	}
	
	/************************************************************************************************/	
	public static void setOutputDocument(ADLDocument pDocument)
	{
		// Passing null brings back the popup for DisplayMessage.
		_doc = pDocument;
	}
	
	/*********************** donnees membres *************************/
	
  protected JFrame frame;	
  
  protected static ADLDocument _doc = null;
}
