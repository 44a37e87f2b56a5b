package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.ocm.model.Rectangle;

/**
 * A representation of the model object '<em><b>Keyed Constraint</b></em>'.
 *
 */
public interface KeyedConstraint extends KeyedValue {

	/**
	 * A keyed value whose value attribute is a Rectangle from the model package. It narrows the
	 * generic keyed value to constraint bounds.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.KeyedConstraint <em>Keyed Constraint</em>}'.
	 */
	public EClass eClassKeyedConstraint();
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <p>
	 * The value of the keyed object.
	 * </p>
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue
	 */
	public Rectangle getValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue
	 */
	public void setValue(Rectangle value);

	/**
	 * Clears the rectangle value so that isSetValue reports false.
	 */
	public void unsetValue();

	/**
	 * Reports whether the rectangle value was explicitly set.
	 */
	public boolean isSetValue();

}
