package com.ibm.etools.struts.util;

import java.util.List;

import org.eclipse.jdt.core.IMethod;

/**
 * This interface represents a single bean property it simplifies the different 
 * ways that a property could be represented in an underlying data store
 */
public interface IBeanProperty {

	/**
	 * Returns the name of the property
	 * @return
	 */
	public String getName();
	/**
	 * Returns all the sub properties of this property. The elements of the list
	 * will be of com.ibm.etools.struts.util.IBeanProperty.
	 * @return
	 */
	public List getProperties();
	/**
	 * Returns the read method for this property. Returns null if no read method
	 * is present or available 
	 * @return
	 */
	public IMethod getReadMethod();
	/**
	 * Returns the type of property.  The type could be another bean type
	 * @return
	 */
	public String getType();
	/**
	 * Returns the write method for this property. Returns null if no write method
	 * is present or available
	 * @return
	 */
	public IMethod getWriteMethod();
	/**
	 * Returns whether this property has a read method
	 * @return
	 */
	public boolean hasReadMethod();
	/**
	 * Returns whether this property has a write method
	 * @return
	 */
	public boolean hasWriteMethod();
	/**
	 * Returns whether this property is a dynamic action form property
	 * @return
	 */
	public boolean isDyna();

}
