/*
 * EMF model object for a converter entry. It holds the converter class, the for-class, the
 * converter id and a separate element id as strings, plus lists of descriptions, display names,
 * icons, attributes and properties.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Converter extends EObject {
	String getConverterClass();

	void setConverterClass(String value);

	String getConverterForClass();

	void setConverterForClass(String value);

	String getConverterId();

	void setConverterId(String value);

	String getId();

	void setId(String value);

	EList getDescription();

	EList getDisplayName();

	EList getIcon();

	EList getAttribute();

	EList getProperty();

}
