package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * A declaration for specifying a 'dsn:' hint at Map level scope.
 * 
 *  
 */
public interface DatabaseOverride extends EObject{

	/**
	 * Returns the value of the '<em><b>Dsn Name</b></em>' attribute.
	 * 
	 * @return DSN name override string
	 * @see #setDsnName(String)
	 *  
	 */
	String getDsnName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.DatabaseOverride#getDsnName <em>Dsn Name</em>}' attribute.
	 * 
	 * @param value
	 *            Value to set
	 * @see #getDsnName()
	 *  
	 */
	void setDsnName(String value);

	/**
	 * Returns the value of the '<em><b>Use Dsn In Property</b></em>' attribute.
	 * <p>
	 * Indicates that the dsn value should be used in the logical model via the property element.
	 * </p>
	 * 
	 * @return Property boolean value
	 * @see #setUseDsnInProperty(boolean)
	 *  
	 */
	boolean isUseDsnInProperty();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.DatabaseOverride#isUseDsnInProperty <em>Use Dsn In Property</em>}' attribute.
	 * 
	 * @param value
	 *            Value to set
	 * @see #isUseDsnInProperty()
	 *  
	 */
	void setUseDsnInProperty(boolean value);

	/**
	 * Returns the value of the '<em><b>Schema Override</b></em>' list.
	 * 
	 * @return List of schema overrides
	 *  
	 */

	EList getSchemaOverride();

}
