/*
 * EMF model object for a managed property. It has id, name, class, value and null-value strings,
 * lists of descriptions, display names and icons, and single MapEntries and ListEntries children,
 * each with its own getter and setter.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ManagedProperty extends EObject {
	String getId();

	void setId(String value);

	String getNullValue();

	void setNullValue(String value);

	String getPropertyClass();

	void setPropertyClass(String value);

	String getPropertyName();

	void setPropertyName(String value);

	String getValue();

	void setValue(String value);

	EList getDescription();

	EList getDisplayName();

	EList getIcon();

	MapEntries getMapEntries();

	void setMapEntries(MapEntries value);

	ListEntries getListEntries();

	void setListEntries(ListEntries value);

}
