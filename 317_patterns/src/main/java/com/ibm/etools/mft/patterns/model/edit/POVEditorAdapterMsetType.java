/*
 * Routes editor events for a message-type property. Focus and enable events go to the inherited
 * handlers. Any other event goes to the message-type property editor while observation is stopped.
 * Afterwards the adapter adopts that editor's enabled state.
 */
package com.ibm.etools.mft.patterns.model.edit;

import com.ibm.etools.mft.patterns.properties.MRMessageTypePropertyEditor;
import com.ibm.etools.patterns.model.edit.POVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetEnableEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetFocusEvent;

public abstract class POVEditorAdapterMsetType extends POVEditorAdapter {
	
	public void update(IPOVEditorEvent event) {
		if (event==null) return ;
		
		if (event instanceof POVEditorWidgetFocusEvent) {
			respondPOVEditorWidgetFocusEvent();
		}else if (event instanceof POVEditorWidgetEnableEvent) {
			respondPOVEditorWidgetEnableEvent((POVEditorWidgetEnableEvent) event);
		}else {
			//Default
			stopObserving();
			MRMessageTypePropertyEditor patternEditImpl = (MRMessageTypePropertyEditor)getPatternEditImpl();
			
			patternEditImpl.notifyChanged(event.getAdapter());
			
			//Keep the enable state in sync with the editor
			enable = patternEditImpl.isEnabled();
			startObserving();
		}
	}
}
