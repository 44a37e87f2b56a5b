package com.ibm.etools.webtools.pagedatamodel.api;

/** Hears about changed nodes of a page data model. Written for the build (in no part): only what callers use. */
public interface IPageDataChangeListener {
	void nodeChanged(IPageDataNode oldValue, IPageDataNode newValue);
}
