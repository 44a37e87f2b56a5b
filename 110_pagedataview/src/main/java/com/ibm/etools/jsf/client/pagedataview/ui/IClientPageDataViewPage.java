package com.ibm.etools.jsf.client.pagedataview.ui;

import com.ibm.etools.webtools.pagedataview.ui.IPageDataViewPage;

/**
 * This represents the page that contains the base definitions that are used by a specific
 * implementation class to implement a Client PageDataView page. Please see the 
 * com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView class for details
 * as to how this works.
 */
public interface IClientPageDataViewPage extends IPageDataViewPage {

}
