package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Command</b></em>'.
 *
 */
public interface Command extends Function, Node {

	/**
	 * Command extends both Function and Node. Function already extends Node, so listing Node again
	 * adds nothing, and it inherits the invokes reference and the terminal lists.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Command <em>Command</em>}'.
	 */
	public EClass eClassCommand();
	/**
	 * Returns the value of the '<em><b>Performed By</b></em>' reference.
	 * <p>
	 * The user interface artifact responsible for performing the command that is 
	 * invoking the Java function. If this function is invoked from a menu, the Performed By 
	 * property could indicate the name of the submenu navigated to choose the menu 
	 * item. It should be noted that design information like this is not a part 
	 * of the functional specification for the application and is in some cases 
	 * normally represented in the UI editor. 
	 * </p>
	 * @return the value of the '<em>Performed By</em>' reference.
	 * @see #setPerformedBy
	 */
	public RefObject getPerformedBy();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Command#getPerformedBy <em>Performed By</em>}' reference.
	 * @param value the new value of the '<em>Performed By</em>' reference.
	 * @see #getPerformedBy
	 */
	public void setPerformedBy(RefObject value);

	/**
	 * Clears the performed-by reference so that isSetPerformedBy reports false.
	 */
	public void unsetPerformedBy();

	/**
	 * Reports whether performed-by was explicitly set. An unset reference is distinct from one set
	 * to null.
	 */
	public boolean isSetPerformedBy();

}
