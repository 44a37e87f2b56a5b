/*
 * Routes editor events for a message-format property. Focus and enable events go to the inherited
 * handlers. Any other event goes to the message-format property editor, and the adapter then
 * copies that editor's enabled state into its own flag.
 */
package com.ibm.etools.mft.patterns.model.edit;

import com.ibm.etools.mft.patterns.properties.MRMessageFormatPropertyEditor;
import com.ibm.etools.patterns.model.edit.POVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetEnableEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetFocusEvent;

public abstract class POVEditorAdapterMsetFormat extends POVEditorAdapter {
	
	public void update(IPOVEditorEvent event) {
		if (event==null) return ;
		
		if (event instanceof POVEditorWidgetFocusEvent) {
			respondPOVEditorWidgetFocusEvent();
		}else if (event instanceof POVEditorWidgetEnableEvent) {
			respondPOVEditorWidgetEnableEvent((POVEditorWidgetEnableEvent) event);
		}else {
			//Default
			MRMessageFormatPropertyEditor patternEditImpl = (MRMessageFormatPropertyEditor)getPatternEditImpl();
			
			patternEditImpl.notifyChanged(event.getAdapter());

			//Keep the enable state in sync with the editor
			enable = patternEditImpl.isEnabled();

		}
	}
	
}
