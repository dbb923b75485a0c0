package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;

/**
 * <h1> Classe gérant un JCheckBox persistant</h1>
 * 
 * Le nom du composant (setName(String)) donne le nom du champ booléen public
 * de l'instance de CATJTIPreferencesManager dans lequel l'état est sauvé et chargé.
 * 
 * @see com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistency
 * @see javax.swing.JCheckBox
 */

public class ADLPersistentJCheckBox
  extends JCheckBox
	implements ADLPersistency
{  
	/**
	 * <b><i>Role</i></b><br>
	 * Constructeur
	 * @param pName Nom du composant CheckBox
	 * @param pText Texte associé au composant CheckBox
	 * @param pInstance instance de CATJTIPreferencesManager dans laquelle le champ est géré (son nom correspond à pName)
	 *
	 */
  public ADLPersistentJCheckBox(String pName, String pText, CATJTIPreferencesManager pInstance)
  {
    super(pText);		
    
	  // The debug helper is static and is created by the first instance only.
	  if(debug == null)
	    debug = new CATJTIDebug(this);
	    
		instanceSettings = pInstance;
	  
	  // The name must be set before load, which finds the preference field by this name.
	  setName(pName);
	  
	  load();
  }
  
  public void save()
	{
		// Searches the public fields of the preferences class, inherited ones included, for one
		// named like this component.
		Class c = instanceSettings.getClass();
		Field[] children = c.getFields();
		boolean trouve = false;
		int i = 0, max = children.length;
		
		while(	(i < max) &&
		        (!trouve))
		{
		  if(children[i].getName().equals(this.getName()))
		  {
		    try
		    {
		      // The null target requires a static boolean field; the instance only supplies its
		      // class.
		      children[i].setBoolean(null, this.isSelected());
					
					trouve = true;
				}
				catch(IllegalAccessException e)
				{
				  // Champ inaccessible : on passe au suivant
		    }
			}
			
			i++;
	  }
	  
	  // Only save reports a missing field; load leaves the box in its current state.
	  if(!trouve)
	  {
	    debug.printMessage(new StringBuffer().append("Le champ ").append(this.getName()).append(" n'existe pas dans ").append(c.getName()).toString());
		}
	}
	
	
	public void load()
	{
		Class c = instanceSettings.getClass();
		Field[] children = c.getFields();
		boolean trouve = false;
		int i = 0, max = children.length;
		
		while(	(i < max) &&
		        (!trouve))
		{
		  if(children[i].getName().equals(this.getName()))
		  {
		    try
		    {
		      this.setSelected(children[i].getBoolean(null));
					
					trouve = true;
				}
				catch(IllegalAccessException e)
				{
				  // Champ inaccessible : on passe au suivant
		    }
			}
			
			i++;
	  }
	}
	
	/****************** Données privées ************************/
	
	private static CATJTIDebug debug = null;
	private CATJTIPreferencesManager instanceSettings;	
}
