package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An element of an SQL script.
 */
public interface ISQLScriptElement extends IAdaptable { 
	/**
	 * Extends IAdaptable, so every element must also provide getAdapter.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$
	/**
	 * Returns true if this element exists in the database,
	 * and false if this element is just a handle.
	 * @return true if this element exists in the database or false if
	 * this element is just a handle
	 */
	public boolean exists();
	/**
	 * Returns the name of the element as it appears in the UI
	 * @return Name as appears in UI
	 */
	public String getElementName();
	/**
	 * Returns the type of this element.
	 * @return The SQL Element type.
	 */
	public int getElementType();
	/**
	 * Returns true if this element is read only
         * @return ReadOnly flag
	 */
	public boolean isReadOnly();
}
