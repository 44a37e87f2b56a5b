/*
 * Turns a notifier adapter's change into an enable or disable event for the first registered
 * listener, tagged with the configured logic (OR unless set otherwise). The first listener
 * argument, parsed as a boolean, chooses whether a match enables or disables. Notifier arguments,
 * if any, list the values that count as a match.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.POVEditorLogic;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetEnableEvent;

import java.util.List;

public class POVDependencyHandlerEnable extends POVDependencyHandler {

	POVEditorLogic logic = POVEditorLogic.OR;

	public void setLogic(POVEditorLogic logic) {
		this.logic = logic;
	}

	public POVEditorLogic getLogic() {
		return this.logic;
	}

	@Override
	public void editorChanged(IPOVEditorAdapter adapter) {

		IPOVEditorAdapter listener = null;
		List<IPOVEditorAdapter> listeners = getListeners();
		if (listeners != null && !listeners.isEmpty()) {
			listener = listeners.get(0);
		}

		if (listener == null)
			return; // invalid model

		boolean selected = adapter.isEnable();

		Object oldValue = (Object) adapter.getValue();
		String value = null;

		if (oldValue != null) {
			value = oldValue.toString();
		}

		List<String> notifierArgument = getNotifierArgument(adapter);
		// With no listener argument a match enables; with one, any text other than "true" in any
		// case makes a match disable.
		boolean enableOnMatch = true;
		List<String> listenerArgument = getListenerArgument(listener);
		if (listenerArgument != null && !listenerArgument.isEmpty()) {
			enableOnMatch = Boolean.parseBoolean(listenerArgument.get(0));
		}

		// get the value and enable or disable it
		if (notifierArgument != null && !notifierArgument.isEmpty()) {
			// A match needs the notifier enabled and its value listed. For example, arguments
			// ["A","B"] with value "B" send enableOnMatch, and value "C" sends its negation.
			if (selected && notifierArgument.contains(value)) {
				listener.update(new POVEditorWidgetEnableEvent(enableOnMatch,
						adapter, logic));
			} else {
				listener.update(new POVEditorWidgetEnableEvent(!enableOnMatch,
						adapter, logic));
			}

		} else {
			// With no notifier arguments, any enabled notifier with a non-blank value counts as a
			// match; null or "  " does not.
			if (selected && (value != null) && (value.trim().length() > 0)) {
				listener.update(new POVEditorWidgetEnableEvent(enableOnMatch,
						adapter, logic));
			} else {
				listener.update(new POVEditorWidgetEnableEvent(!enableOnMatch,
						adapter, logic));
			}
		}

	}

}
