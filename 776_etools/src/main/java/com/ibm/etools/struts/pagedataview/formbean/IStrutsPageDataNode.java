package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * Unique interface to extend IPageDataNode so we know if it is a Struts Page
 * Data Node This is used for Providers and ExtendedIDs
 */
public interface IStrutsPageDataNode
extends IPageDataNode {

}
