package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

/**
 * Base class for symbolic graphic element inside the
 * Workspace panels (button, revisions...).
 */
public abstract class ADLGraphicElementInWorkspace extends ADLGraphicElement
{
	
}
