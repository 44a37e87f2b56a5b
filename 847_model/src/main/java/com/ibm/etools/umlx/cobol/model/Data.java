package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Data</b></em>'.
 * 
 * A common representation for the data parts of a language, 
 *         for example a record, group or element data in cobol
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Data#getDepth <em>Depth</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Data#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Data#getOccurs <em>Occurs</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Data#getRedefines <em>Redefines</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Data#getUsage <em>Usage</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Data#isToCopyBook <em>To Copy Book</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData()
 * @model
 * @generated
 */
public interface Data extends EObject{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Depth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Depth</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Depth</em>' attribute.
	 * @see #setDepth(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData_Depth()
	 * @model required="true"
	 * @generated
	 */
    String getDepth();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Data#getDepth <em>Depth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Depth</em>' attribute.
	 * @see #getDepth()
	 * @generated
	 */
    void setDepth(String value);

    /**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData_Name()
	 * @model
	 * @generated
	 */
    String getName();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Data#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
    void setName(String value);

    /**
	 * Returns the value of the '<em><b>Occurs</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Occurs</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Occurs</em>' attribute.
	 * @see #setOccurs(Integer)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData_Occurs()
	 * @model
	 * @generated
	 */
    Integer getOccurs();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Data#getOccurs <em>Occurs</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Occurs</em>' attribute.
	 * @see #getOccurs()
	 * @generated
	 */
    void setOccurs(Integer value);

    /**
	 * Returns the value of the '<em><b>Redefines</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Redefines</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Redefines</em>' reference.
	 * @see #setRedefines(Data)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData_Redefines()
	 * @model
	 * @generated
	 */
    Data getRedefines();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Data#getRedefines <em>Redefines</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Redefines</em>' reference.
	 * @see #getRedefines()
	 * @generated
	 */
    void setRedefines(Data value);

    /**
	 * Returns the value of the '<em><b>Usage</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Usage</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Usage</em>' attribute.
	 * @see #setUsage(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData_Usage()
	 * @model
	 * @generated
	 */
    String getUsage();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Data#getUsage <em>Usage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Usage</em>' attribute.
	 * @see #getUsage()
	 * @generated
	 */
    void setUsage(String value);

    /**
	 * Returns the value of the '<em><b>To Copy Book</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>To Copy Book</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>To Copy Book</em>' attribute.
	 * @see #setToCopyBook(boolean)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getData_ToCopyBook()
	 * @model
	 * @generated
	 */
    boolean isToCopyBook();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Data#isToCopyBook <em>To Copy Book</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>To Copy Book</em>' attribute.
	 * @see #isToCopyBook()
	 * @generated
	 */
    void setToCopyBook(boolean value);

} // Data
