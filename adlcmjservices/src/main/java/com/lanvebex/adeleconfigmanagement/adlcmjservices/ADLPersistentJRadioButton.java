/*
 * Ties a radio button's selection to a public field of a preferences object by reflection. Several
 * buttons can share one component name, with each button's text as one possible value of the
 * field. The constructor stores the settings object and then calls load(), which selects the
 * button when the field already holds its text. A later call to save() writes the text into the
 * field only if this button is the selected one, so within a set of buttons the field ends up
 * holding the selected button's text.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

import java.lang.reflect.Field;

import javax.swing.JRadioButton;

//
// Classe ADLPersistentJRadioButton
//

public class ADLPersistentJRadioButton extends JRadioButton implements ADLPersistency
{
    /**
     * Shared by every instance and created once, by whichever button is constructed first.
     */
    private static CATJTIDebug debug = null;
    private CATJTIPreferencesManager instanceSettings;
    
    //
    // Contructeur
    //

    public ADLPersistentJRadioButton(String name, String text, CATJTIPreferencesManager settings)
    {
        super(text);
        if (debug == null)
            debug = new CATJTIDebug(this);

        setName(name);

        // Must be assigned before load() below, because load() reads the settings object's class.
        instanceSettings = settings;

        load();
    }

    // Fichier des préférences

    public void save()
    {
    	Class msClass = instanceSettings.getClass();
        // Only public fields are listed, so a preference field must be public for the component
        // name to match it.
        Field classFields[] = msClass.getFields();
        int nbFields = classFields.length;

        boolean found = false;
        int i;

        debug.printMessage("On recherche le champ "+getName()+" dans "+msClass.getName());

        // The scan stops after the first matching field is written; a button that is not selected
        // leaves found false and the scan simply runs to the end.
        for (i=0; i<nbFields && found==false; i++)
        {
            if (((classFields[i]).getName()).equals(getName()))
            {
                if (isSelected())
                {
                    debug.printMessage("Le champ "+getName()+" est positionné à la valeur "+getText());
                    try
                    {
                        // The null target means the field is read and written as a static field,
                        // shared by all instances of the settings class.
                        classFields[i].set(null, getText());
                        found = true;
                    }
                    catch (IllegalAccessException ca)
                    {
                    }
                }
                else
                    debug.printMessage("Le champ "+getName()+" n'est pas positionné à la valeur "+getText());
            }
        }
    }

    /**
     * Only ever selects the button and never clears it, so the group's default selection stays in
     * place when the field holds none of the buttons' texts.
     */
    public void load()
    {
    	Class msClass = instanceSettings.getClass();
        Field classFields[] = msClass.getFields();
        int nbFields = classFields.length;

        boolean found = false;
        int i;

        for (i=0; i<nbFields && found==false; i++)
            if (((classFields[i]).getName()).equals(getName()))
            {
                try
                {
                    if (classFields[i].get(null).equals(getText()))
                    {
                        setSelected(true);
                        found = true;
                    }
                }
                catch (IllegalAccessException ca)
                {
                }
            }
    }
}
