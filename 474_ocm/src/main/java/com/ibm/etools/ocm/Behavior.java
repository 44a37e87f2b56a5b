package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Behavior</b></em>'.
 *
 */
public interface Behavior extends RefObject {

	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.Behavior <em>Behavior</em>}'.
	 */
	public EClass eClassBehavior();
}
