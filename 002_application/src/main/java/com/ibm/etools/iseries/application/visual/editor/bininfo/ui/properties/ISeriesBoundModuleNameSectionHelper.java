/*
 * Chooses row and column labels for bound module properties, matching names case-insensitively. In
 * the full form, "version" becomes the creation time label and "debuggable" the debuggable label.
 * In the simplified form, only "debuggable" is replaced, by its table label. Everything else,
 * including "version" when simplified, goes to the parent helper.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ArtifactPropertyNameSectionHelper;

public class ISeriesBoundModuleNameSectionHelper extends
                                            ArtifactPropertyNameSectionHelper {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	

	
	public String getPropertyDisplayName(String propertyName,
			boolean simplified) {
		if(!simplified) {
			if (propertyName.equalsIgnoreCase("version")) { //$NON-NLS-1$
				return ISeriesNavMessages.CreationTime;
				
			}
			else if (propertyName.equalsIgnoreCase("debuggable")) { //$NON-NLS-1$
				return SystemGraphicalEditorMessages.Debuggable;
				
			}
		}
		else {
			if (propertyName.equalsIgnoreCase("debuggable")) { //$NON-NLS-1$
				return SystemGraphicalEditorMessages.Debuggable_table;
				
			}
		}
		
		return super.getPropertyDisplayName(propertyName, simplified);
	}
	
	
}
