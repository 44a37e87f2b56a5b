package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.ui.part.IPage;

/**
 * A page of the page data view: the page book page shown for one editor, holding the page data
 * model of that editor's document. Only the members callers use.
 */
public interface IPageDataViewPage extends IPage {

	/** The page data model this page shows. */
	IPageDataModel getPageDataModel();
}
