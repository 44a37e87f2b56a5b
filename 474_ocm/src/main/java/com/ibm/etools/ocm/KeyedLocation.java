package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.ocm.model.Point;

/**
 * A representation of the model object '<em><b>Keyed Location</b></em>'.
 *
 */
public interface KeyedLocation extends KeyedValue {

	/**
	 * A keyed value whose value attribute is a Point from the model package.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.KeyedLocation <em>Keyed Location</em>}'.
	 */
	public EClass eClassKeyedLocation();
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <p>
	 * The value of the keyed object.
	 * </p>
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue
	 */
	public Point getValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.KeyedLocation#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue
	 */
	public void setValue(Point value);

	/**
	 * Clears the point value so that isSetValue reports false.
	 */
	public void unsetValue();

	/**
	 * Reports whether the point value was explicitly set.
	 */
	public boolean isSetValue();

}
