/*
 * Base class for this tool's preference sets; subclasses name their file and initial values, and
 * the tool name is always "SCM".
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

public abstract class ADLPreferencesManager extends CATJTIPreferencesManager
{

    public abstract String getFileName();
    public abstract void initializeValues();
	
	public String getToolName()
	{
		return "SCM";
	}

}
