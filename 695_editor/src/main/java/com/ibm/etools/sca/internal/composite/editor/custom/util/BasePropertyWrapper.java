package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.BasicFeatureMap;

/***
 * 
 * Base class for interchanging between the wrapper class for complex and simple
 * types.
 * 
 * 
 */
public abstract class BasePropertyWrapper {

	protected String name;

	/**
	 * Raw list. It may hold mixed element types, and it is returned live, not as a copy.
	 */
	private List propertyObjectList = new ArrayList();

	/**
	 * return the element type
	 * 
	 * @return
	 */
	public abstract QName getType();

	/**
	 * return the element
	 * 
	 * @return
	 */
	public abstract QName getElement();

	/**
	 * get the mixed EMF token
	 * 
	 * @return
	 */
	public abstract BasicFeatureMap getMixed();

	/**
	 * get the property name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * The property name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void addPropertyObject(Object object) {
		propertyObjectList.add(object);
	}

	/**
	 * Out-of-range indexes at or above the size are ignored silently. A negative index still
	 * throws.
	 */
	public void removePropertyObject(int index) {
		if (index < propertyObjectList.size())
			propertyObjectList.remove(index);
	}

	/**
	 * Get list object attached to the property.
	 * 
	 * @return
	 */
	public List getPropertyObjects() {
		return propertyObjectList;
	}

	/**
	 * Redefine equals as two wrapper objects will be considered equal if the
	 * property list is same.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof BasePropertyWrapper) {
			return ((BasePropertyWrapper) o).getPropertyObjects().equals(
					getPropertyObjects());
		} else {
			return false;
		}
	}

}
