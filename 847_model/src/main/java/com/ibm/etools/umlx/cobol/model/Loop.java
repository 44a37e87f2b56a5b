package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Loop</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Loop#getBody <em>Body</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Loop#getCondition <em>Condition</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getLoop()
 * @model abstract="true"
 * @generated
 */
public interface Loop extends Statement{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Body</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.umlx.cobol.model.Statement}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Body</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Body</em>' containment reference list.
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getLoop_Body()
	 * @model containment="true" ordered="false"
	 * @generated
	 */
    EList getBody();

    /**
	 * Returns the value of the '<em><b>Condition</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Condition</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Condition</em>' attribute.
	 * @see #setCondition(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getLoop_Condition()
	 * @model
	 * @generated
	 */
    String getCondition();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Loop#getCondition <em>Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Condition</em>' attribute.
	 * @see #getCondition()
	 * @generated
	 */
    void setCondition(String value);

} // Loop
