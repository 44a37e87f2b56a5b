/*
 * Base listener that ignores IndexEntryPropertyChangedEvent until a subclass overrides
 * handleUpdate.
 */
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandleListener;

public abstract class IndexEntryPropertyChangedEventListener implements IHandleListener {
	public void handleUpdate(IndexEntryPropertyChangedEvent event) {}
}
