package com.ibm.etools.webtools.pagedatamodel.api;

/** Told when a page document's data model is built and released (register with PageDataModelListenersDispatcher). */
public interface IPageDataModelLifeCycleListener {
	void pageDataModelToBeInitialized(IPageDataModel model);

	/** The model is built: listeners add their nodes under its root. */
	void pageDataModelInitialized(IPageDataModel model);

	void pageDataModelToBeReleased(IPageDataModel model);

	void pageDataModelReleased();
}
