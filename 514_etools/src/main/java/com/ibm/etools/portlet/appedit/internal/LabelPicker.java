/*
 * Declares text lookup for an element, whole or per column, with settable separator and features.
 */
package com.ibm.etools.portlet.appedit.internal;

import org.eclipse.emf.ecore.EObject;

public interface LabelPicker {

	public String getText(Object element);

	public String getText(Object element, int columnIndex);
	
	public void setSeparator(char separator);
	
	public void setFeatures(EObject[] features);

}
