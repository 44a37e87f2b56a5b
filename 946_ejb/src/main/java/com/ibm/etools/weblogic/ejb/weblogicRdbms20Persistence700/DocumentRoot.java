package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * @lastgen interface DocumentRoot extends EObject {}
 */

public interface DocumentRoot extends EObject{

	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_Mixed()
	 * @model transient="true"
	 * @generated
	 */
	FeatureMap getMixed();

	EMap getXMLNSPrefixMap();

	EMap getXSISchemaLocation();

	AutomaticKeyGenerationType getAutomaticKeyGeneration();

	void setAutomaticKeyGeneration(AutomaticKeyGenerationType value);

	CachingElementType getCachingElement();

	void setCachingElement(CachingElementType value);

	String getCachingName();

	void setCachingName(String value);

	String getCheckExistsOnMethod();

	void setCheckExistsOnMethod(String value);

	String getCmpField();

	void setCmpField(String value);

	String getCmrField();

	void setCmrField(String value);

	ColumnMapType getColumnMap();

	void setColumnMap(ColumnMapType value);

	String getCreateDefaultDbmsTables();

	void setCreateDefaultDbmsTables(String value);

	String getDatabaseType();

	void setDatabaseType(String value);

	/**
	 * Returns the value of the '<em><b>data-source-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The WebLogic Server data source to use for database access. The 
			data source should already exist, with its name already mapped to the 
			corresponding resource-ref name (as defined in the weblogic-ejb-jar.xml 
			file's reference-descriptor element) in the weblogic-ejb-jar.xml file. 
			By specifying the data source name to use, you avoid having to specify 
			the following deployment descriptor elements:
			datasource-name, pool-name
			dbms-tablename, dbms-columnname
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>data-source-name</em>' element.
	 * @see #setDataSourceName(String)
	 * 
	 */
	 
	 
	String getDataSourceName();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot#getDataSourceName <em>data-source-name</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>data-source-name</em>' element.
	 * @see #getDataSourceName()
	 * 
	 */
	 
	void setDataSourceName(String value);

	DbCascadeDeleteType getDbCascadeDelete();

	void setDbCascadeDelete(DbCascadeDeleteType value);

	String getDbmsColumn();

	void setDbmsColumn(String value);

	String getDbmsColumnType();

	void setDbmsColumnType(String value);

	String getDelayDatabaseInsertUntil();

	void setDelayDatabaseInsertUntil(String value);

	String getDescription();

	void setDescription(String value);

	String getEjbName();

	void setEjbName(String value);

	FieldGroupType getFieldGroup();

	void setFieldGroup(FieldGroupType value);

	FieldMapType getFieldMap();

	void setFieldMap(FieldMapType value);

	/**
	 * @return Returns the foreignKeyColumn.
	 */
	String getForeignKeyColumn();

	/**
	 * @param foreignKeyColumn The foreignKeyColumn to set.
	 */
	void setForeignKeyColumn(String foreignKeyColumn);

	/**
	 * Returns the value of the '<em><b>foreign-key-table</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the related table's primary key column to be used 
			in equijoin queries (the foreign-key-column element) or the name of 
			the intermediate join table in the case of an n:m relationship.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>foreign-key-table</em>' element.
	 * @see #setForeignKeyTable(String)
	 * 
	 */


	String getForeignKeyTable();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType#getForeignKeyTable <em>foreign-key-table</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>foreign-key-table</em>' element.
	 * @see #getForeignKeyTable()
	 * 
	 */
	 
	void setForeignKeyTable(String value);

	/**
	 * Returns the value of the '<em><b>generator-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the database sequence (oracle type) or 
			the database table (TABLE type).
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>generator-name</em>' element.
	 * @see #setGeneratorName(String)
	 * 
	 */
	 
	
	String getGeneratorName();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType#getGeneratorName <em>generator-name</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>generator-name</em>' element.
	 * @see #getGeneratorName()
	 * 
	 */
	 
	void setGeneratorName(String value);

	/**
	 * Returns the value of the '<em><b>generator-type</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Specifies what type of automatic primary key generation mechanism 
			WebLogic Server uses:
			* ORACLE - WebLogic Server will use an Oracle sequence.
			* SQL_SERVER -  WebLogic Server will use a SQL Server sequence.
			* TABLE - WebLogic Server will use a database table.  Default if  
			<sequence-format> is not defined. 
			Required only if <sequence-format> sub-element is defined.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>generator-type</em>' element.
	 * @see #setGeneratorType(String)
	 * 
	 */
	 
	String getGeneratorType();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType#getGeneratorType <em>generator-type</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>generator-type</em>' element.
	 * @see #getGeneratorType()
	 * 
	 */
	 
	void setGeneratorType(String value);

	String getGroupName();

	void setGroupName(String value);

	String getIncludeUpdates();

	void setIncludeUpdates(String value);

	String getKeyCacheSize();

	void setKeyCacheSize(String value);

	String getKeyColumn();

	void setKeyColumn(String value);

	String getLockOrder();

	void setLockOrder(String value);

	String getMaxElements();

	void setMaxElements(String value);

	String getMethodName();

	void setMethodName(String value);

	String getMethodParam();

	void setMethodParam(String value);

	MethodParamsType getMethodParams();

	void setMethodParams(MethodParamsType value);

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
	 * Returns the value of the '<em><b>primary-key-table</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the PK table.  For n:m the join table must have the 
			same name as defined in this entry.   If not defined then table 
			name defined for the bean is assumed.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>primary-key-table</em>' element.
	 * @see #setPrimaryKeyTable(String)
	 * 
	 */
	 
	 
	String getPrimaryKeyTable();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType#getPrimaryKeyTable <em>primary-key-table</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>primary-key-table</em>' element.
	 * @see #getPrimaryKeyTable()
	 * 
	 */
	 
	void setPrimaryKeyTable(String value);

	QueryMethodType getQueryMethod();

	void setQueryMethod(QueryMethodType value);

	/**
	 * Returns the value of the '<em><b>relation-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the  ejb-relation in the weblogic-cmp-rdbms-jar.xml file with which this role is associated.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>relation-name</em>' element.
	 * @see #setRelationName(String)
	 * 
	 */
	 
	 
	String getRelationName();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot#getRelationName <em>relation-name</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>relation-name</em>' element.
	 * @see #getRelationName()
	 * 
	 */
	 
	void setRelationName(String value);

	RelationshipCachingType getRelationshipCaching();

	void setRelationshipCaching(RelationshipCachingType value);

	RelationshipRoleMapType getRelationshipRoleMap();

	void setRelationshipRoleMap(RelationshipRoleMapType value);

	/**
	 * Returns the value of the '<em><b>relationship-role-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the role as defined in the ejb-jar file's
			relationship section.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>relationship-role-name</em>' element.
	 * @see #setRelationshipRoleName(String)
	 * 
	 */
	 
	 
	String getRelationshipRoleName();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot#getRelationshipRoleName <em>relationship-role-name</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>relationship-role-name</em>' element.
	 * @see #getRelationshipRoleName()
	 * 
	 */
	 
	void setRelationshipRoleName(String value);

	String getSqlSelectDistinct();

	void setSqlSelectDistinct(String value);

	TableMapType getTableMap();

	void setTableMap(TableMapType value);

	String getTableName();

	void setTableName(String value);

	String getUseSelectForUpdate();

	void setUseSelectForUpdate(String value);

	String getValidateDbSchemaWith();

	void setValidateDbSchemaWith(String value);

	String getVerifyColumns();

	void setVerifyColumns(String value);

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

	String getWeblogicQl();

	void setWeblogicQl(String value);

	WeblogicQueryType getWeblogicQuery();

	void setWeblogicQuery(WeblogicQueryType value);

	WeblogicRdbmsBeanType getWeblogicRdbmsBean();

	void setWeblogicRdbmsBean(WeblogicRdbmsBeanType value);

	WeblogicRdbmsJarType getWeblogicRdbmsJar();

	void setWeblogicRdbmsJar(WeblogicRdbmsJarType value);

	WeblogicRdbmsRelationType getWeblogicRdbmsRelation();

	void setWeblogicRdbmsRelation(WeblogicRdbmsRelationType value);

	WeblogicRelationshipRoleType getWeblogicRelationshipRole();

	void setWeblogicRelationshipRole(WeblogicRelationshipRoleType value);

}
