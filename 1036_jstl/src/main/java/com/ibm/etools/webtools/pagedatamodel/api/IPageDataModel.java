package com.ibm.etools.webtools.pagedatamodel.api;

/**
 * The page data of one page (the page's data objects, beans and scripting variables).
 * Only the type is used by the built callers.
 */
public interface IPageDataModel {
}
