package com.ibm.etools.rsc.core.ui.edit;

import java.util.EventObject;

/**
 * Notified of any changes to a CommandStack.
 */
public interface RDBCommandStackListener {

	/**
	 * Called after every execute, undo, redo or flush.
	 */
	public void commandStackChanged(EventObject event);
}
