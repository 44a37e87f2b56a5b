/*
 * Forwards an adapter event to the target adapter's update method, but only when the event carries
 * an adapter. Value expressions play no part, because addValueExp is overridden to store nothing.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;

public class POVActionHandlerCustom extends POVAbstractActionHandler {

	@Override
	public void addValueExp(final String condition,
			final String valueXPathExpression) {
		// not used
	}

	@Override
	public void handleEvent(final IPOVEditorAdapter adapter,
			final IPOVEditorEvent event) {
		if (event.getAdapter() != null) {
			adapter.update(event);
		}
	}
}
