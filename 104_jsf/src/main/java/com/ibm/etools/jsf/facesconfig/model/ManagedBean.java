/*
 * EMF model object for a managed bean. It has class, name, scope and id strings, lists of
 * descriptions, display names, icons and managed properties, and single MapEntries and ListEntries
 * children, each with its own getter and setter.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ManagedBean extends EObject {
	String getId();

	void setId(String value);

	String getManagedBeanClass();

	void setManagedBeanClass(String value);

	String getManagedBeanName();

	void setManagedBeanName(String value);

	String getManagedBeanScope();

	void setManagedBeanScope(String value);

	EList getDescription();

	EList getDisplayName();

	EList getIcon();

	EList getManagedProperty();

	MapEntries getMapEntries();

	void setMapEntries(MapEntries value);

	ListEntries getListEntries();

	void setListEntries(ListEntries value);

}
