package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;

/**
 * Classes that are able to contribute events to other nodes should
 * implement this interface
 */
public interface ITagEventModelBuilder {
	
	/**
	 * Contribute any tag specific events to the specified node adapter
	 */
	public void contributeEvents(EventsNodeAdapter node);
		
	/**
	 * Provide an event updater to update this document
	 */
	public void initUpdater(IExtendedDesignEditor editor);

}
