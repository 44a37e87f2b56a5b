/*
 * Passes each change of a notifier adapter, wrapped in a POVEditorChangeEvent, to the first
 * registered listener. It does nothing when no listener has been added.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.POVEditorChangeEvent;

import java.util.List;

public class POVDependencyHandlerSelect extends POVDependencyHandler {

	@Override
	public void editorChanged(IPOVEditorAdapter adapter) {
		IPOVEditorAdapter listener = null;
		List<IPOVEditorAdapter> listeners = getListeners();
		if (listeners != null && !listeners.isEmpty()) {
			listener = listeners.get(0);
		}

		if (listener == null)
			return; // invalid model

		// simply pass the change to the listener
		listener.update(new POVEditorChangeEvent(adapter));

	}

}
