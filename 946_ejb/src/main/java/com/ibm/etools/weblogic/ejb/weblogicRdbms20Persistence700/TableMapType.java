package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface TableMapType extends EObject {}
 */
public interface TableMapType extends EObject{

	/**
	 * The table-name for this mapping. For an n:m relation, the primary-key-table of a
	 * RelationshipRoleMapType must use this same name for the join table. When that
	 * primary-key-table is left unset, the bean's table name is assumed.
	 */
	String getTableName();
	/**
	 * Stored as a raw string, so nothing here ties other values to it. The key-column of each
	 * ColumnMapType must match the primary key column given in this table's field-map list. An
	 * optimistic-column must be a numeric column of this table and must not share a name with a
	 * bean field. verify-columns accepts "modified" (the default) or "read". verify-rows accepts
	 * "write", "read" or "modified". All of these are unvalidated strings, so a misspelt value
	 * passes through unchanged.
	 */
	void setTableName(String value);

	/**
	 * Returns the value of the '<em><b>field-map</b></em>' element list.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Defines the name of a field to be persisted to the database that
			is not defined in the deployment descriptor.  This element should
			appear only for EJB 1.1 CMP.  Do not define this element for EJB 2.0 CMP.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>field-map</em>' element list.
	 * 
	 */
	 
	 
	EList getFieldMap();



	/**
	 * Returns the value of the '<em><b>verify-columns</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Defines which columns are checked to confirm that they still contain the values that WebLogic Server cached. 
			Allowable values are:
			* "modified" - checks only the columns that you have mapped to CMP 
			fields (this is the default)
			* "read" - checks all columns
			For more information, see Optimistic Concurrency in Developing 
			WebLogic Server Enterprise JavaBeans.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>verify-columns</em>' element.
	 * @see #setVerifyColumns(String)
	 * 
	 */
	 
	 
	String getVerifyColumns();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType#getVerifyColumns <em>verify-columns</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>verify-columns</em>' element.
	 * @see #getVerifyColumns()
	 * 
	 */
	 
	void setVerifyColumns(String value);

	/**
	 * Returns the value of the '<em><b>optimistic-column</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the column to use with all updates to optimistically 
			lock the table. The column must be of a numeric type 
			(for example, NUMBER or INTEGER), and its name might not match the 
			name assigned to any field in the bean. 
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>optimistic-column</em>' element.
	 * @see #setOptimisticColumn(String)
	 * 
	 */
	 
	 
	String getOptimisticColumn();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType#getOptimisticColumn <em>optimistic-column</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>optimistic-column</em>' element.
	 * @see #getOptimisticColumn()
	 * 
	 */
	 
	void setOptimisticColumn(String value);

	/**
	 * Returns the value of the '<em><b>verify-rows</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Indicates how WebLogic Server verifies that all referenced rows 
			still exist in the database. ("Modified" is older term for "referenced.") 
			Allowable values are:
			* "write" - verify the bean's rows in the database prior to an update 
			or delete
			* "read" - verify the bean's rows in the database prior to a read 
			(this includes the "read" phase of an update operation)
			* "modified" - verify the bean's rows only in an update operation.
			For beans that use optimistic concurrency, "verify-rows" defaults to 
			"modified". 
			If you set verify-rows to "write", and perform multiple updates within the 
			same transaction, each successive update to the same row during the 
			transaction does not cause a verify select statement. If the row 
			has never been updated during the transaction, WebLogic Server 
			generates a verify statement just before the update statement 
			to help recover the concurrency lock. 
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>verify-rows</em>' element.
	 * @see #setVerifyRows(String)
	 * 
	 */
	 
	 
	String getVerifyRows();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType#getVerifyRows <em>verify-rows</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>verify-rows</em>' element.
	 * @see #getVerifyRows()
	 * 
	 */
	 
	void setVerifyRows(String value);

}
