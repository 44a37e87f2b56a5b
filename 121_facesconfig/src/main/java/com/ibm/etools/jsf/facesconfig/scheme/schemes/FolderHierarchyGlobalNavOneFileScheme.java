package com.ibm.etools.jsf.facesconfig.scheme.schemes;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeManager;

import org.eclipse.core.resources.IResource;

public class FolderHierarchyGlobalNavOneFileScheme extends FolderHierarchyScheme implements FacesConfigScheme 
{
	public String getFacesConfigPath(String id, IResource source, int flags)
	{
		
		// Bit value 2 of flags selects global navigation rules; any other bits fall through to the
		// folder search.
		if ((flags & 2) != 0)
		{
			// Global navigation rules always go to the file configured in the preferences
			return  FacesConfigSchemeManager.getInstance().getFacesConfigFilePathFromPreferences(id, source.getProject());
		}
		
		// Otherwise search the folder hierarchy for a Faces Config file
		return super.getFacesConfigPath(id, source, flags);
	}
	/**
	 * The inherited filters are built with the ID read at construction time, so overriding this ID
	 * also changes the default filter's ID.
	 */
	public String getID()
	{
		return "folderHierarchyGlobalNavRulesSingleFile"; //$NON-NLS-1$
	}
}
