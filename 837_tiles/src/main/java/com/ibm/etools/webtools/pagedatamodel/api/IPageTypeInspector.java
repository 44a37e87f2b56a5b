package com.ibm.etools.webtools.pagedatamodel.api;

import org.w3c.dom.Document;

/** Tells the page data model which kind of page a document is (for example "STRUTS"), or null when it cannot tell. */
public interface IPageTypeInspector {

	String getPageType(Document doc);

	/** True when this inspector's page type excludes the others for the given operation. */
	boolean isExclusive(short operationType);
}
