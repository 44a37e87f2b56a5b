package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Composition</b></em>'.
 *
 */
public interface Composition extends RefObject {

	/**
	 * Composition is the container for components, annotations, nodes, views, connections and
	 * behaviors, each held in its own containment list.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Composition <em>Composition</em>}'.
	 */
	public EClass eClassComposition();
	/**
	 * Returns the value of the '<em><b>Components</b></em>' containment reference list.
	 * <p>
	 * The components referenced by this composition. 
	 * </p>
	 * @return the value of the '<em>Components</em>' containment reference list.
	 */
	public EList getComponents();

	/**
	 * Returns the value of the '<em><b>Annotations</b></em>' containment reference list.
	 * <p>
	 * The annotation objects owned by this composition. 
	 * </p>
	 * @return the value of the '<em>Annotations</em>' containment reference list.
	 */
	public EList getAnnotations();

	/**
	 * Returns the value of the '<em><b>Nodes</b></em>' containment reference list.
	 * <p>
	 * The nodes contained by the composition. 
	 * </p>
	 * @return the value of the '<em>Nodes</em>' containment reference list.
	 */
	public EList getNodes();

	/**
	 * Returns the value of the '<em><b>Views</b></em>' containment reference list.
	 * <p>
	 * The views owned by this composition.
	 * </p>
	 * @return the value of the '<em>Views</em>' containment reference list.
	 */
	public EList getViews();

	/**
	 * Returns the value of the '<em><b>Connections</b></em>' containment reference list.
	 * <p>
	 * The connections contained by the composition. 
	 * </p>
	 * @return the value of the '<em>Connections</em>' containment reference list.
	 */
	public EList getConnections();

	/**
	 * Returns the value of the '<em><b>Behaviors</b></em>' containment reference list.
	 * @return the value of the '<em>Behaviors</em>' containment reference list.
	 */
	public EList getBehaviors();

	/**
	 * Returns the structural features list. Unlike the other accessors it has no setter, so
	 * callers change it through the returned list.
	 */
	public EList getStructuralFeatures();

}
