package com.ibm.etools.umlx.cobol.model;

/**
 * A representation of the model object '<em><b>File</b></em>'.
 * 
 * Represents a file used for inter process data transfer,
 *             following the classic mainframe concept.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.File#getPhysicalName <em>Physical Name</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.File#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getFile()
 * @model
 * @generated
 */
public interface File extends Resource{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Physical Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Physical Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Physical Name</em>' attribute.
	 * @see #setPhysicalName(String)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getFile_PhysicalName()
	 * @model required="true"
	 * @generated
	 */
    String getPhysicalName();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.File#getPhysicalName <em>Physical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Physical Name</em>' attribute.
	 * @see #getPhysicalName()
	 * @generated
	 */
    void setPhysicalName(String value);

    /**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.umlx.cobol.model.FileType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.umlx.cobol.model.FileType
	 * @see #setType(FileType)
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getFile_Type()
	 * @model required="true"
	 * @generated
	 */
    FileType getType();

    /**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.File#getType <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.umlx.cobol.model.FileType
	 * @see #getType()
	 * @generated
	 */
    void setType(FileType value);

} // File
