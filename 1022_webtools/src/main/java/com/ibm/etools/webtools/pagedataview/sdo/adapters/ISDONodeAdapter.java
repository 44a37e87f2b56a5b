package com.ibm.etools.webtools.pagedataview.sdo.adapters;

import org.eclipse.core.resources.IFile;

/** The SDO side of a page data node (found with node.getAdapter(ISDONodeAdapter.class)). */
public interface ISDONodeAdapter {
	/** The name of the page variable holding the data's mediator. */
	String getMediator();

	/** The id of the data (the name of its page variable). */
	String getId();

	void setId(String id);

	/** The page file the data is on. */
	IFile getFile();
}
