package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * WebLogic RDBMS CMP descriptior
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getWeblogicRdbmsRelation <em>Weblogic Rdbms Relation</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getOrderDatabaseOperations <em>Order Database Operations</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getEnableBatchOperations <em>Enable Batch Operations</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getValidateDbSchemaWith <em>Validate Db Schema With</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getDatabaseType <em>Database Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getDefaultDbmsTablesDdl <em>Default Dbms Tables Ddl</em>}</li>
 * </ul>
 */
public interface WeblogicRdbmsJarType extends EObject{
	/**
	 * Returns the value of the '<em><b>Weblogic Rdbms Bean</b></em>' reference list.
	 * @return the value of the '<em>Weblogic Rdbms Bean</em>' reference list.
	 */
	EList getWeblogicRdbmsBean();

	/**
	 * Returns the value of the '<em><b>Weblogic Rdbms Relation</b></em>' reference list.
	 * @return the value of the '<em>Weblogic Rdbms Relation</em>' reference list.
	 */
	EList getWeblogicRdbmsRelation();

	/**
	 * Returns the value of the '<em><b>Order Database Operations</b></em>' attribute.
	 * @return the value of the '<em>Order Database Operations</em>' attribute.
	 * @see #setOrderDatabaseOperations(String)
	 */
	String getOrderDatabaseOperations();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getOrderDatabaseOperations <em>Order Database Operations</em>}' attribute.
	 * @param value the new value of the '<em>Order Database Operations</em>' attribute.
	 * @see #getOrderDatabaseOperations()
	 */
	void setOrderDatabaseOperations(String value);

	/**
	 * Returns the value of the '<em><b>Enable Batch Operations</b></em>' attribute.
	 * @return the value of the '<em>Enable Batch Operations</em>' attribute.
	 * @see #setEnableBatchOperations(String)
	 */
	String getEnableBatchOperations();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getEnableBatchOperations <em>Enable Batch Operations</em>}' attribute.
	 * @param value the new value of the '<em>Enable Batch Operations</em>' attribute.
	 * @see #getEnableBatchOperations()
	 */
	void setEnableBatchOperations(String value);

	/**
	 * Returns the value of the '<em><b>Create Default Dbms Tables</b></em>' attribute.
	 * @return the value of the '<em>Create Default Dbms Tables</em>' attribute.
	 * @see #setCreateDefaultDbmsTables(String)
	 */
	String getCreateDefaultDbmsTables();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}' attribute.
	 * @param value the new value of the '<em>Create Default Dbms Tables</em>' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
	void setCreateDefaultDbmsTables(String value);

	/**
	 * Returns the value of the '<em><b>Validate Db Schema With</b></em>' attribute.
	 * @return the value of the '<em>Validate Db Schema With</em>' attribute.
	 * @see #setValidateDbSchemaWith(String)
	 */
	String getValidateDbSchemaWith();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getValidateDbSchemaWith <em>Validate Db Schema With</em>}' attribute.
	 * @param value the new value of the '<em>Validate Db Schema With</em>' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
	void setValidateDbSchemaWith(String value);

	/**
	 * Returns the value of the '<em><b>Database Type</b></em>' attribute.
	 * @return the value of the '<em>Database Type</em>' attribute.
	 * @see #setDatabaseType(String)
	 */
	String getDatabaseType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getDatabaseType <em>Database Type</em>}' attribute.
	 * @param value the new value of the '<em>Database Type</em>' attribute.
	 * @see #getDatabaseType()
	 */
	void setDatabaseType(String value);

	/**
	 * Returns the value of the '<em><b>Default Dbms Tables Ddl</b></em>' attribute.
	 * @return the value of the '<em>Default Dbms Tables Ddl</em>' attribute.
	 * @see #setDefaultDbmsTablesDdl(String)
	 */
	String getDefaultDbmsTablesDdl();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType#getDefaultDbmsTablesDdl <em>Default Dbms Tables Ddl</em>}' attribute.
	 * @param value the new value of the '<em>Default Dbms Tables Ddl</em>' attribute.
	 * @see #getDefaultDbmsTablesDdl()
	 */
	void setDefaultDbmsTablesDdl(String value);

} // WeblogicRdbmsJarType
