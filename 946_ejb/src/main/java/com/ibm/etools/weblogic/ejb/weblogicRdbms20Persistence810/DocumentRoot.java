/*
 * Acts as the EMF document root for this persistence model. Besides the namespace bookkeeping an
 * XML-backed EMF root carries, it offers one get/set pair per element the model can hold, from
 * whole descriptors down to single columns and method names. A document or a fragment can
 * therefore be reached through whichever element it starts with. Complex elements are typed as
 * other interfaces of this package, and leaf elements as plain strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {

	/**
	 * Feature map keeping text and elements in document order, which EMF uses for mixed content so
	 * interleaved text survives a save.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to URIs, so prefixes declared in a loaded document can be written
	 * back unchanged.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema locations, backing the xsi:schemaLocation attribute of the
	 * root element.
	 */
	EMap getXSISchemaLocation();

	/**
	 * Each pair from here on reads or replaces the single value held for one element name, so
	 * setting one pair leaves the others untouched.
	 */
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

	String getDataSourceName();
	void setDataSourceName(String value);

	/**
	 * The value has no features of its own, so only its presence here matters.
	 */
	DbCascadeDeleteType getDbCascadeDelete();
	void setDbCascadeDelete(DbCascadeDeleteType value);

	String getDbmsColumn();
	void setDbmsColumn(String value);

	String getDbmsColumnType();
	void setDbmsColumnType(String value);

	String getDefaultDbmsTablesDdl();
	void setDefaultDbmsTablesDdl(String value);

	String getDelayDatabaseInsertUntil();
	void setDelayDatabaseInsertUntil(String value);
	
	String getDescription();
	void setDescription(String value);

	String getEjbName();
	void setEjbName(String value);

	String getEnableBatchOperations();
	void setEnableBatchOperations(String value);

	FieldGroupType getFieldGroup();
	void setFieldGroup(FieldGroupType value);

	FieldMapType getFieldMap();
	void setFieldMap(FieldMapType value);

	String getForeignKeyColumn();
	void setForeignKeyColumn(String value);

	String getForeignKeyTable();
	void setForeignKeyTable(String value);

	String getGeneratorName();
	void setGeneratorName(String value);

	String getGeneratorType();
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

	String getOptimisticColumn();
	void setOptimisticColumn(String value);

	String getOrderDatabaseOperations();
	void setOrderDatabaseOperations(String value);

	String getPrimaryKeyTable();
	void setPrimaryKeyTable(String value);

	QueryMethodType getQueryMethod();
	void setQueryMethod(QueryMethodType value);

	String getRelationName();
	void setRelationName(String value);

	RelationshipCachingType getRelationshipCaching();
	void setRelationshipCaching(RelationshipCachingType value);

	RelationshipRoleMapType getRelationshipRoleMap();
	void setRelationshipRoleMap(RelationshipRoleMapType value);

	String getRelationshipRoleName();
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

	String getVerifyRows();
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
