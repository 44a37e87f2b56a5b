package com.ibm.etools.pli.application.model.pli;

/**
 * Parameter description for a structure. It adds only a Level reference, which may be null.
 */
public interface StructureParameterDescription extends ParameterDescription {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Level</b></em>' reference.
	 * @return the value of the '<em>Level</em>' reference.
	 * @see #setLevel(Level)
	 */
	Level getLevel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StructureParameterDescription#getLevel <em>Level</em>}' reference.
	 * @param value the new value of the '<em>Level</em>' reference.
	 * @see #getLevel()
	 */
	void setLevel(Level value);

} // StructureParameterDescription
