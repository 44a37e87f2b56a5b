// Stand-in for org.eclipse.wst.ws.internal.datamodel.Property of Eclipse Web Tools' web service
// framework (org.eclipse.wst.ws, not served): a named value held by an element.
package org.eclipse.wst.ws.internal.datamodel;

public interface Property {
	String getName();

	Object getValue();

	void setValue(Object value);
}
