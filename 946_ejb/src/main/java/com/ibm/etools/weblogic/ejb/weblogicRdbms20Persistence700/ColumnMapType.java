package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface ColumnMapType extends EObject {}
 */
public interface ColumnMapType extends EObject{


	/**
	 * Returns the value of the '<em><b>foreign-key-column</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the related table's primary key column or foreign 
			key column (in the case of an n:m relationship) to be used in 
			join queries at runtime. 
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>foreign-key-column</em>' element.
	 * @see #setForeignKeyColumn(String)
	 * 
	 */
	 
	 
	String getForeignKeyColumn();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType#getForeignKeyColumn <em>foreign-key-column</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>foreign-key-column</em>' element.
	 * @see #getForeignKeyColumn()
	 * 
	 */
	 
	void setForeignKeyColumn(String value);

	/**
	 * Returns the value of the '<em><b>key-column</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of this table's primary key column.  The key column must 
			correspond to the primary key column defined for the table in the 
			<field-map> element. 
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>key-column</em>' element.
	 * @see #setKeyColumn(String)
	 * 
	 */
	 
	 
	String getKeyColumn();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType#getKeyColumn <em>key-column</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>key-column</em>' element.
	 * @see #getKeyColumn()
	 * 
	 */
	 
	void setKeyColumn(String value);

}
