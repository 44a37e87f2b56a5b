package com.ibm.etools.webtools.pagedatamodel.api;

/**
 * Written for the build (in no part): an adapter of a page data node (IPageDataNode.getAdapter), as the
 * JSF data adapters implement it; it tells whether it is the adapter for a key.
 */
public interface IAdapter {
	boolean isAdapterFor(Object key);
}
