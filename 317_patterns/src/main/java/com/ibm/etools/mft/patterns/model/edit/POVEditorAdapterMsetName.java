/*
 * Routes editor events for a message-set name property and keeps the adapter's enable flag in step
 * with the name editor. Events that are neither focus nor enable events go to the editor between
 * stopObserving and startObserving. A focus listener pushes the flag back into the editor each
 * time the control gains focus.
 */
package com.ibm.etools.mft.patterns.model.edit;

import com.ibm.etools.mft.patterns.properties.MRMessageSetNamePropertyEditor;
import com.ibm.etools.patterns.model.edit.POVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetEnableEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetFocusEvent;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

public abstract class POVEditorAdapterMsetName extends POVEditorAdapter {

	public void update(IPOVEditorEvent event) {
		if (event==null) return ;
		
		if (event instanceof POVEditorWidgetFocusEvent) {
			respondPOVEditorWidgetFocusEvent();
		}else if (event instanceof POVEditorWidgetEnableEvent) {
			respondPOVEditorWidgetEnableEvent((POVEditorWidgetEnableEvent) event);
		}else {
			//Default
			stopObserving();
			MRMessageSetNamePropertyEditor patternEditImpl = (MRMessageSetNamePropertyEditor)getPatternEditImpl();

			patternEditImpl.notifyChanged(event.getAdapter());
			
			//Keep the enable state in sync with the editor
			enable = patternEditImpl.isEnabled();
			startObserving();
		}
	}
	
	protected void setEditorValueWatermark(String textToShow) {
		// Null text is ignored, which leaves the editor's current watermark unchanged.
		if (textToShow==null) return ;
		MRMessageSetNamePropertyEditor patternEditImpl = (MRMessageSetNamePropertyEditor)getPatternEditImpl();
		patternEditImpl.setCurrentValueWatermark(textToShow);
	}
	
	FocusListener focusListener;
	public void addListenerToControl() {
		super.addListenerToControl();
		
		// The listener is created on the first call and the same instance is reused by later
		// calls.
		if (focusListener==null) {
			focusListener = new FocusListener() {

				public void focusGained(FocusEvent e) {
					// On focus gain, the adapter's stored enable flag is applied to the editor,
					// with observation stopped during the change.
					stopObserving();
					MRMessageSetNamePropertyEditor patternEditImpl = (MRMessageSetNamePropertyEditor)getPatternEditImpl();
					patternEditImpl.enable(enable);
					startObserving();
				}

				public void focusLost(FocusEvent e) {
					//Nothing
				}
				
			};
		}
		MRMessageSetNamePropertyEditor patternEditImpl = (MRMessageSetNamePropertyEditor)getPatternEditImpl();
		patternEditImpl.addFocusListener(focusListener);
	}
	
}
