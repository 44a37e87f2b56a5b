// Stand-in for org.eclipse.wst.ws.internal.datamodel.Model (Eclipse Web Tools' web service
// framework, not served): a named set of elements with a root element.
package org.eclipse.wst.ws.internal.datamodel;

import java.util.Enumeration;

public interface Model {
	String getName();

	Element getRootElement();

	boolean setRootElement(Element element);

	boolean addElement(Element element);

	boolean removeElement(Element element);

	boolean containsElement(Element element);

	Enumeration getElements();
}
