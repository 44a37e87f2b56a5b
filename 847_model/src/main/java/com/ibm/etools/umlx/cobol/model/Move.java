package com.ibm.etools.umlx.cobol.model;


/**
 * A representation of the model object '<em><b>Move</b></em>'.
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getMove()
 * @model
 * @generated
 */
public interface Move extends Statement {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

} // Move
