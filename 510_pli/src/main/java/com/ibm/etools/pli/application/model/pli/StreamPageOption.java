package com.ibm.etools.pli.application.model.pli;

/**
 * PAGE option that can nest a LINE option. The nested option may be null, and it is modelled as a
 * StreamLineOption reference.
 */
public interface StreamPageOption extends StreamControlOption {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Line Option</b></em>' reference.
	 * @return the value of the '<em>Line Option</em>' reference.
	 * @see #setLineOption(StreamLineOption)
	 */
	StreamLineOption getLineOption();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StreamPageOption#getLineOption <em>Line Option</em>}' reference.
	 * @param value the new value of the '<em>Line Option</em>' reference.
	 * @see #getLineOption()
	 */
	void setLineOption(StreamLineOption value);

} // StreamPageOption
