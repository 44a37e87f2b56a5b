package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * A representation of the model object '<em><b>Connection Visual Info</b></em>'.
 *
 */
public interface ConnectionVisualInfo extends VisualInfo {

	/**
	 * Visual info specific to connections. It adds no features of its own beyond VisualInfo.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.ConnectionVisualInfo <em>Connection Visual Info</em>}'.
	 */
	public EClass eClassConnectionVisualInfo();
}
