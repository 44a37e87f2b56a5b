package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Cond Seq</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.CondSeq#getCond <em>Cond</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.CondSeq#getSeq <em>Seq</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCondSeq()
 * @model
 * @generated
 */
public interface CondSeq extends EObject{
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
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCondSeq_Cond()
	 * @model
	 * @generated
	 */
    String getCond();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.CondSeq#getCond <em>Cond</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cond</em>' attribute.
	 * @see #getCond()
	 * @generated
	 */
    void setCond(String value);

    /**
	 * Returns the value of the '<em><b>Seq</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Seq</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Seq</em>' containment reference.
	 * @see #setSeq(Sequence)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCondSeq_Seq()
	 * @model containment="true"
	 * @generated
	 */
    Sequence getSeq();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.CondSeq#getSeq <em>Seq</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Seq</em>' containment reference.
	 * @see #getSeq()
	 * @generated
	 */
    void setSeq(Sequence value);

} // CondSeq
