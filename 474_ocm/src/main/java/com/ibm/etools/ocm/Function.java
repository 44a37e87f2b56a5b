package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EOperation;

/**
 * A representation of the model object '<em><b>Function</b></em>'.
 *
 */
public interface Function extends Node {

	/**
	 * Function is a Node that refers to the EOperation it invokes through the invokes reference.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Function <em>Function</em>}'.
	 */
	public EClass eClassFunction();
	/**
	 * Returns the value of the '<em><b>Invokes</b></em>' reference.
	 * <p>
	 * The Java function behavior element invoked by the command at runtime. 
	 * </p>
	 * @return the value of the '<em>Invokes</em>' reference.
	 * @see #setInvokes
	 */
	public EOperation getInvokes();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Function#getInvokes <em>Invokes</em>}' reference.
	 * @param value the new value of the '<em>Invokes</em>' reference.
	 * @see #getInvokes
	 */
	public void setInvokes(EOperation value);

	/**
	 * Clears the invokes reference so that isSetInvokes reports false.
	 */
	public void unsetInvokes();

	/**
	 * Reports whether the invoked operation was explicitly set on this function.
	 */
	public boolean isSetInvokes();

}
