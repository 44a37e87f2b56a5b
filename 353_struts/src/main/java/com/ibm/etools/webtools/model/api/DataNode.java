package com.ibm.etools.webtools.model.api;

/**
 * A data entry of a page in the web tools page model; it wraps the page data node it stands for.
 */
public interface DataNode {

	/** The page data object this entry wraps. */
	Object getUnderlying();
}
