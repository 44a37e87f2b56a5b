package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ref.EList;

/**
 * A representation of the model object '<em><b>Node</b></em>'.
 *
 */
public interface Node extends EModelElement {

	/**
	 * Node is an EModelElement with inbound and outbound connection lists and a container
	 * reference to its composition.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Node <em>Node</em>}'.
	 */
	public EClass eClassNode();
	/**
	 * Returns the value of the '<em><b>Inbound</b></em>' reference list.
	 * <p>
	 * The connections (list) targeting this node.
	 * </p>
	 * @return the value of the '<em>Inbound</em>' reference list.
	 */
	public EList getInbound();

	/**
	 * Returns the value of the '<em><b>Outbound</b></em>' reference list.
	 * <p>
	 * The connections (list) under which this node is nested.
	 * </p>
	 * @return the value of the '<em>Outbound</em>' reference list.
	 */
	public EList getOutbound();

	/**
	 * Returns the value of the '<em><b>Composition</b></em>' container reference.
	 * <p>
	 * The composition nesting this node.
	 * </p>
	 * @return the value of the '<em>Composition</em>' container reference.
	 * @see #setComposition
	 */
	public Composition getComposition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Node#getComposition <em>Composition</em>}' container reference.
	 * @param value the new value of the '<em>Composition</em>' container reference.
	 * @see #getComposition
	 */
	public void setComposition(Composition value);

	/**
	 * Clears the owning composition reference on this node.
	 */
	public void unsetComposition();

	/**
	 * Reports whether the owning composition was explicitly set.
	 */
	public boolean isSetComposition();

	/**
	 * Returns the list of input terminals of this node. Callers change it through the returned
	 * list, since there is no setter.
	 */
	public EList getInTerminals();

	/**
	 * Returns the list of output terminals of this node.
	 */
	public EList getOutTerminals();

	/**
	 * Returns the list of fault terminals, kept apart from the input and output terminals.
	 */
	public EList getFaultTerminals();

	/**
	 * Returns the terminal with the given name.
	 */
	public Terminal getTerminal(String string);

}
