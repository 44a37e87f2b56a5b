/*
 * Maps property names to display labels for binary-info sections, matching them
 * case-insensitively. "version" is shown with the creation time label and "debuggable" with the
 * debuggable label, whatever the simplified flag says. Any other name is passed to the parent
 * helper with the flag unchanged.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.bininfo.ui.properties.DefaultBinInfoPropertyNameSectionHelper;

public class ISeriesBinInfoNameSectionHelper extends
				DefaultBinInfoPropertyNameSectionHelper {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	public String getPropertyDisplayName(String propertyName,
			boolean simplified) {
			
		if (propertyName.equalsIgnoreCase("version")) { //$NON-NLS-1$
			return ISeriesNavMessages.CreationTime;
		}
		else if (propertyName.equalsIgnoreCase("debuggable")) { //$NON-NLS-1$
			return SystemGraphicalEditorMessages.Debuggable;
		} 
		return super.getPropertyDisplayName(propertyName, simplified);
	}
}
