/*
 * Keeps a text field's contents in step with a public field of a preferences object, found by
 * reflection through the component name. The constructor stores the settings object and then calls
 * load(), which copies the field's String value into the text. save() writes the current text back
 * into the first public field whose name matches, whatever the text is. Access errors are
 * swallowed, so a field that cannot be read or written leaves the text or the field unchanged.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

import java.lang.reflect.Field;

import javax.swing.JTextField;

//
// Classe ADLPersistentJTextField
//

public class ADLPersistentJTextField extends JTextField implements ADLPersistency
{
    private static CATJTIDebug debug = null;
    private CATJTIPreferencesManager instanceSettings;
    
    //
    // Constructeurs
    //

    public ADLPersistentJTextField(String name, String text, CATJTIPreferencesManager settings)
    {
        // A width of 0 passes no preferred column count to JTextField, so the text field sizes
        // itself from its text.
        this(name, text, 0, settings);
    }

    public ADLPersistentJTextField(String name, String text, int width, CATJTIPreferencesManager settings)
    {
        super(text, width);
        if (debug == null)
            debug = new CATJTIDebug(this);

        setName(name);

        instanceSettings = settings;

        // Runs after instanceSettings is set, so any initial text passed in is replaced by the
        // stored value when a matching field exists.
        load();
    }

    // Fichier des préférences

    public void save()
    {
    	Class msClass = instanceSettings.getClass();
        Field classFields[] = msClass.getFields();
        int nbFields = classFields.length;

        boolean found = false;
        int i;

        debug.printMessage("On recherche le champ "+getName()+" dans "+"PreferencesManager.");

        for (i=0; i<nbFields && found==false; i++)
        {
            if (((classFields[i]).getName()).equals(getName()))
            {
                try
                {
                    // A null target means the field is written as a static field of the settings
                    // class.
                    classFields[i].set(null, getText());
                    found = true;
                }
                catch (IllegalAccessException ca)
                {
                }
            }
        }
    }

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
                    // The cast requires the matching field to hold a String.
                    setText(((String)classFields[i].get(null)));
                    found = true;
                }
                catch (IllegalAccessException ca)
                {
                }
            }
    }
}
