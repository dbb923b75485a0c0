/*
 * Panel whose save and load pass on to each direct child implementing ADLPersistency, in component
 * order, skipping other children; a nested ADLPersistentJPanel child carries the call one level
 * deeper.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * <h1> Classe gérant un JPanel persistant</h1>
 * 
 * Les composants ajoutés au panneau qui implémentent ADLPersistency
 * sont sauvés et chargés avec lui.
 * 
 * @see com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistency
 * @see javax.swing.JPanel
 */

public class ADLPersistentJPanel
  extends JPanel
	implements ADLPersistency
{
	public ADLPersistentJPanel()
	{
	  // The debug helper is static, created by the first panel and shared by all later ones.
	  if(debug == null)
	    debug = new CATJTIDebug(this);
	}
	
	/**
	 * Logs the offending component's class, prints the stack trace, then ends the whole program
	 * with exit status 1.
	 */
	public void throwAddComponentException(Component c)
	{
		try
		{
		  throw new ADLException();
		}
		catch(ADLException e)
		{
		  debug.printMessage(new StringBuffer().append("Dans ").append(this.getClass().getName()).append(" : l'objet ajouté (").append(c.getClass().getName()).append(") n'implémente pas ADLPersistency. ").toString());
			e.printStackTrace();
		      	        	        
			System.exit(1);
	  }
  }
	
	public void save()
	{
		// Children are read once per call; components added during the loop are not visited.
		Component[] children = getComponents();
		int i = 0, max = children.length;
		
		while(i < max)
		{
		  if(children[i] instanceof ADLPersistency)
			{
			  ((ADLPersistency)(children[i])).save();
		  }
		  		  
		  i++;
	  }
	}
	
	
	public void load()
	{
		Component[] children = getComponents();
		int i = 0, max = children.length;
		
		while(i < max)
		{
		  if(children[i] instanceof ADLPersistency)
			{
			  ((ADLPersistency)(children[i])).load();
		  }
		  		  
		  i++;
	  }
	}
		  
	/****************** Données privées ************************/
	
	private static CATJTIDebug debug = null;
}
