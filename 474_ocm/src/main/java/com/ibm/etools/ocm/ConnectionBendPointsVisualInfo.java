package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * A representation of the model object '<em><b>Connection Bend Points Visual Info</b></em>'.
 *
 */
public interface ConnectionBendPointsVisualInfo extends ConnectionVisualInfo {

	/**
	 * Extends ConnectionVisualInfo with a containment list of bend points. The list is changed
	 * through the returned EList, since there is no setter.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.ConnectionBendPointsVisualInfo <em>Connection Bend Points Visual Info</em>}'.
	 */
	public EClass eClassConnectionBendPointsVisualInfo();
	/**
	 * Returns the value of the '<em><b>Bend Points</b></em>' containment reference list.
	 * <p>
	 * If the connection line contains bend points, they are defined here. 
	 * </p>
	 * @return the value of the '<em>Bend Points</em>' containment reference list.
	 */
	public EList getBendPoints();

}
