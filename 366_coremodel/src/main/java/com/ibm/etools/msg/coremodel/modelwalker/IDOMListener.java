/*
 * Declares one callback, handleElement, which receives a DOM Element. Each implementer decides
 * what to do with each element passed to it.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import org.w3c.dom.Element;

public interface IDOMListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public void handleElement(Element element);
}
