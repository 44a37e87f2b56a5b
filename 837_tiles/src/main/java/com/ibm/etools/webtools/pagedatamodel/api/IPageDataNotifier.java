package com.ibm.etools.webtools.pagedatamodel.api;

/** Tells the listeners of one page data model about changed nodes. Written for the build (in no part): only what callers use. */
public interface IPageDataNotifier {
	void addPageDataChangedListener(IPageDataChangeListener listener);

	/** original: a copy of the node before the change (or null); changed: the node now. */
	void firePageNodeChanged(IPageDataNode original, IPageDataNode changed);
}
