package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * A representation of the model object '<em><b>Control Link</b></em>'.
 *
 */
public interface ControlLink extends TerminalToNodeLink {

	/**
	 * A control link is a TerminalToNodeLink and adds only its meta-class accessors.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.ControlLink <em>Control Link</em>}'.
	 */
	public EClass eClassControlLink();
}
