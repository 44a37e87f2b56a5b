package com.ibm.etools.iseries.ui;

import java.util.EventListener;

/** Told when a DataAttributes object it listens to has changed. */
public interface DataAttributesChangeListener extends EventListener
{
	void dataAttributesChanged(DataAttributesChangeEvent event);
}
