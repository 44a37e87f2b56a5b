package com.ibm.etools.webtools.cea.scriptgrammar.core;

import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.w3c.dom.Element;

/**
 * The content model a script library adds to a page.
 */
public interface IContentModelHandler {

	/**
	 * The declarations (elements, text) that may go into the element, as ModelQuery's
	 * getAvailableContent gives them for the include options (ModelQuery.INCLUDE_*); never null.
	 */
	public CMNode[] getAvailableElementContent(Element element, String namespace, int includeOptions);
}
