package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Call</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Call#getCalledProgram <em>Called Program</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Call#getParam <em>Param</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCall()
 * @model
 * @generated
 */
public interface Call extends Statement{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Called Program</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Called Program</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Called Program</em>' attribute.
	 * @see #setCalledProgram(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCall_CalledProgram()
	 * @model
	 * @generated
	 */
    String getCalledProgram();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Call#getCalledProgram <em>Called Program</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Called Program</em>' attribute.
	 * @see #getCalledProgram()
	 * @generated
	 */
    void setCalledProgram(String value);

    /**
	 * Returns the value of the '<em><b>Param</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.umlx.cobol.model.Data}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Param</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Param</em>' containment reference list.
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCall_Param()
	 * @model containment="true"
	 * @generated
	 */
    EList getParam();

} // Call
