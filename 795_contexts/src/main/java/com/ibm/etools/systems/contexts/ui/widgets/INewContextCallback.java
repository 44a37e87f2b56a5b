package com.ibm.etools.systems.contexts.ui.widgets;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

/**
 * Told of the context a new-context wizard created.
 */
public interface INewContextCallback {

	/**
	 * @return true when the context was taken, which lets the wizard close
	 */
	boolean newContext(IRemoteContext context);
}
