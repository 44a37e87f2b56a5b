/*
 * Property adapter for bound modules that renders "debuggable", matched case-insensitively, as the
 * Yes or No message according to the module's isDebuggable flag. Any other property name, and any
 * element that is not a BoundModule, is answered by the parent adapter.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ApplicationModelPropertiesAdapter;

public class ISeriesBoundModulePropertiesAdapter extends ApplicationModelPropertiesAdapter {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	
	
	public String getPropertyValueAsString(String propertyName, Object modelElement) {
		if (!(modelElement instanceof BoundModule)) {
			return super.getPropertyValueAsString(propertyName, modelElement);
		}
		BoundModule bm = (BoundModule)modelElement;
		if(propertyName.equalsIgnoreCase("debuggable")) { //$NON-NLS-1$
			String result = (bm.isDebuggable() ? SystemGraphicalEditorMessages.Yes : SystemGraphicalEditorMessages.No);
			return result;
		}

		return super.getPropertyValueAsString(propertyName, modelElement);
	}
}
