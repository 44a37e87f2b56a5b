package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * A representation of the model object '<em><b>Data Link</b></em>'.
 *
 */
public interface DataLink extends TerminalToTerminalLink {

	/**
	 * A data link is a TerminalToTerminalLink and adds only its meta-class accessors.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.DataLink <em>Data Link</em>}'.
	 */
	public EClass eClassDataLink();
}
