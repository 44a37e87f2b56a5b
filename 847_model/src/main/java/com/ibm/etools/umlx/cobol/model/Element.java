package com.ibm.etools.umlx.cobol.model;

/**
 * A representation of the model object '<em><b>Element</b></em>'.
 * 
 * COBOL Element: an elemental item that is not a FILLER field.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Element#getElementType <em>Element Type</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Element#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Element#getEditedPicture <em>Edited Picture</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getElement()
 * @model
 * @generated
 */
public interface Element extends Data{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Element Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Element Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Element Type</em>' attribute.
	 * @see #setElementType(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getElement_ElementType()
	 * @model required="true"
	 * @generated
	 */
    String getElementType();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Element#getElementType <em>Element Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Element Type</em>' attribute.
	 * @see #getElementType()
	 * @generated
	 */
    void setElementType(String value);

    /**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Value</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getElement_Value()
	 * @model
	 * @generated
	 */
    String getValue();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Element#getValue <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 * @generated
	 */
    void setValue(String value);

    /**
	 * Returns the value of the '<em><b>Edited Picture</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Edited Picture</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Edited Picture</em>' attribute.
	 * @see #setEditedPicture(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getElement_EditedPicture()
	 * @model
	 * @generated
	 */
    String getEditedPicture();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Element#getEditedPicture <em>Edited Picture</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Edited Picture</em>' attribute.
	 * @see #getEditedPicture()
	 * @generated
	 */
    void setEditedPicture(String value);

} // Element
