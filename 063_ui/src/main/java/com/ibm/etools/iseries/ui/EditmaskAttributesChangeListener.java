package com.ibm.etools.iseries.ui;

import java.util.EventListener;

/** Told when a EditmaskAttributes object it listens to has changed. */
public interface EditmaskAttributesChangeListener extends EventListener
{
	void editmaskAttributesChanged(EditmaskAttributesChangeEvent event);
}
