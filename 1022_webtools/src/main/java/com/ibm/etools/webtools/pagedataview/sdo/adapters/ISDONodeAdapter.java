package com.ibm.etools.webtools.pagedataview.sdo.adapters;

/** The SDO side of a page data node (found with node.getAdapter(ISDONodeAdapter.class)). */
public interface ISDONodeAdapter {
	/** The name of the page variable holding the data's mediator. */
	String getMediator();
}
