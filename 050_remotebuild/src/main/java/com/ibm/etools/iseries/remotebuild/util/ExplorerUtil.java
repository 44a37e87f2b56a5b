/*
 * Refreshes a library in the explorer by building a resource change event for it and firing that
 * event through the system registry.
 */
package com.ibm.etools.iseries.remotebuild.util;

import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

public class ExplorerUtil
{
	
	
	/**
	 * Refresh the given library.
	 */
	public static void refresh(ISeriesLibrary library)
	{
		// A null library fires no event.
		if (library != null)
		{
			SystemRegistry registry = SystemPlugin.getTheSystemRegistry(); 
			// 85 is the refresh event type
			SystemResourceChangeEvent event = new SystemResourceChangeEvent(library, 85, null);
			registry.fireEvent(event);
		}
	}
	
}
