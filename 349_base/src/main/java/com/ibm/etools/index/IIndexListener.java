package com.ibm.etools.index;

import com.ibm.etools.index.event.IndexChangedEvent;

/** Told of the changes made to an index, once per outermost write. */
public interface IIndexListener {
	void handleIndexChangedEvent(IndexChangedEvent event);
}
