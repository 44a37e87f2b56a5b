package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Connection</b></em>'.
 *
 */
public interface Connection extends RefObject {

	/**
	 * A connection joins a source node to a target node and is owned by a composition through a
	 * container reference.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Connection <em>Connection</em>}'.
	 */
	public EClass eClassConnection();
	/**
	 * Returns the value of the '<em><b>Target Node</b></em>' reference.
	 * <p>
	 * The node targeted by the connection. 
	 * </p>
	 * @return the value of the '<em>Target Node</em>' reference.
	 * @see #setTargetNode
	 */
	public Node getTargetNode();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Connection#getTargetNode <em>Target Node</em>}' reference.
	 * @param value the new value of the '<em>Target Node</em>' reference.
	 * @see #getTargetNode
	 */
	public void setTargetNode(Node value);

	/**
	 * Clears the target node reference so that isSetTargetNode reports false.
	 */
	public void unsetTargetNode();

	/**
	 * Reports whether the target node was explicitly set on this connection.
	 */
	public boolean isSetTargetNode();
	/**
	 * Returns the value of the '<em><b>Source Node</b></em>' reference.
	 * <p>
	 * The source node of the connection. 
	 * </p>
	 * @return the value of the '<em>Source Node</em>' reference.
	 * @see #setSourceNode
	 */
	public Node getSourceNode();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Connection#getSourceNode <em>Source Node</em>}' reference.
	 * @param value the new value of the '<em>Source Node</em>' reference.
	 * @see #getSourceNode
	 */
	public void setSourceNode(Node value);

	/**
	 * Clears the source node reference so that isSetSourceNode reports false.
	 */
	public void unsetSourceNode();

	/**
	 * Reports whether the source node was explicitly set on this connection.
	 */
	public boolean isSetSourceNode();
	/**
	 * Returns the value of the '<em><b>Composition</b></em>' container reference.
	 * <p>
	 * The composition owning the connection object. 
	 * </p>
	 * @return the value of the '<em>Composition</em>' container reference.
	 * @see #setComposition
	 */
	public Composition getComposition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.Connection#getComposition <em>Composition</em>}' container reference.
	 * @param value the new value of the '<em>Composition</em>' container reference.
	 * @see #getComposition
	 */
	public void setComposition(Composition value);

	/**
	 * Clears the owning composition reference on this connection.
	 */
	public void unsetComposition();

	/**
	 * Reports whether the owning composition was explicitly set.
	 */
	public boolean isSetComposition();

}
