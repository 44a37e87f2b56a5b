package com.ibm.etools.umlx.cobol.model;

/**
 * A representation of the model object '<em><b>If</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.If#getCond <em>Cond</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.If#getThen <em>Then</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.If#getElse <em>Else</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getIf()
 * @model
 * @generated
 */
public interface If extends Statement{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Cond</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Cond</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cond</em>' attribute.
	 * @see #setCond(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getIf_Cond()
	 * @model
	 * @generated
	 */
    String getCond();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.If#getCond <em>Cond</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cond</em>' attribute.
	 * @see #getCond()
	 * @generated
	 */
    void setCond(String value);

    /**
	 * Returns the value of the '<em><b>Then</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Then</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Then</em>' containment reference.
	 * @see #setThen(Statement)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getIf_Then()
	 * @model containment="true"
	 * @generated
	 */
    Statement getThen();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.If#getThen <em>Then</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Then</em>' containment reference.
	 * @see #getThen()
	 * @generated
	 */
    void setThen(Statement value);

    /**
	 * Returns the value of the '<em><b>Else</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Else</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Else</em>' containment reference.
	 * @see #setElse(Statement)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getIf_Else()
	 * @model containment="true"
	 * @generated
	 */
    Statement getElse();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.If#getElse <em>Else</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Else</em>' containment reference.
	 * @see #getElse()
	 * @generated
	 */
    void setElse(Statement value);

} // If
