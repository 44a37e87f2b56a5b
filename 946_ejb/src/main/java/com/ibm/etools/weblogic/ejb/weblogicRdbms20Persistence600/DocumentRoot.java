/*
 * Declares the EMF document root for this persistence schema. It follows EMF's XML pattern: a
 * mixed-content map, a namespace prefix map and a schema location map, then one getter and setter
 * pair for each element name. Simple elements are plain strings. Complex elements use this
 * package's model interfaces, such as the query, field map and key generation types.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	/**
	 * Mixed content kept as a feature map, which holds text and elements together in document
	 * order.
	 */
	public FeatureMap getMixed();

	/**
	 * Raw EMap of namespace prefixes to namespace URIs; the raw type leaves key and value types
	 * unchecked at compile time, so callers cast.
	 */
	public EMap getXMLNSPrefixMap();

	/**
	 * Raw EMap backing the xsi:schemaLocation attribute, kept so locations read from a document
	 * can be written back.
	 */
	public EMap getXSISchemaLocation();

	/**
	 * Complex elements such as this one are typed with this package's interfaces, while simple
	 * elements such as cmpField below are plain strings.
	 */
	public AutomaticKeyGenerationType getAutomaticKeyGeneration();
	public void setAutomaticKeyGeneration(AutomaticKeyGenerationType automaticKeyGeneration);
	public String getCmpField();
	public void setCmpField(String cmpField);
	public String getCmrField();
	public void setCmrField(String cmrField);
	public ColumnMapType getColumnMap();
	public void setColumnMap(ColumnMapType columnMap);
	/**
	 * Flag-like and numeric values such as this one, keyCacheSize and maxElements are held as
	 * strings, so no format or range check happens at this interface.
	 */
	public String getCreateDefaultDbmsTables();
	public void setCreateDefaultDbmsTables(String createDefaultDbmsTables);
	public String getDataSourceName();
	public void setDataSourceName(String dataSourceName);
	public DbCascadeDeleteType getDbCascadeDelete();
	public void setDbCascadeDelete(DbCascadeDeleteType dbCascadeDelete);
	public String getDbmsColumn();
	public void setDbmsColumn(String dbmsColumn);
	public String getDbmsColumnType();
	public void setDbmsColumnType(String dbmsColumnType);
	public String getDelayDatabaseInsertUntil();
	public void setDelayDatabaseInsertUntil(String delayDatabaseInsertUntil);
	public String getDescription();
	public void setDescription(String description);
	public String getEjbName();
	public void setEjbName(String ejbName);
	public FieldGroupType getFieldGroup();
	public void setFieldGroup(FieldGroupType fieldGroup);
	public FieldMapType getFieldMap();
	public void setFieldMap(FieldMapType fieldMap);
	/**
	 * These names repeat accessors of ColumnMapType, AutomaticKeyGenerationType, FieldGroupType
	 * and others, so changing an element's type touches both this interface and the nested type.
	 */
	public String getForeignKeyColumn();
	public void setForeignKeyColumn(String foreignKeyColumn);
	public String getGeneratorName();
	public void setGeneratorName(String generatorName);
	public String getGeneratorType();
	public void setGeneratorType(String generatorType);
	public String getGroupName();
	public void setGroupName(String groupName);
	public String getIncludeUpdates();
	public void setIncludeUpdates(String includeUpdates);
	public String getKeyCacheSize();
	public void setKeyCacheSize(String keyCacheSize);
	public String getKeyColumn();
	public void setKeyColumn(String keyColumn);
	public String getMaxElements();
	public void setMaxElements(String maxElements);
	public String getMethodName();
	public void setMethodName(String methodName);
	public String getMethodParam();
	public void setMethodParam(String methodParam);
	/**
	 * Both the wrapper MethodParamsType and the single methodParam string have their own slot
	 * here, matching the two element names.
	 */
	public MethodParamsType getMethodParams();
	public void setMethodParams(MethodParamsType methodParams);
	public QueryMethodType getQueryMethod();
	public void setQueryMethod(QueryMethodType queryMethod);
	public String getRelationName();
	public void setRelationName(String relationName);
	public String getRelationshipRoleName();
	public void setRelationshipRoleName(String relationshipRoleName);
	public String getSqlSelectDistinct();
	public void setSqlSelectDistinct(String sqlSelectDistinct);
	public String getTableName();
	public void setTableName(String tableName);
	public String getValidateDbSchemaWith();
	public void setValidateDbSchemaWith(String validateDbSchemaWith);
	public String getWeblogicQl();
	public void setWeblogicQl(String weblogicQl);
	public WeblogicQueryType getWeblogicQuery();
	public void setWeblogicQuery(WeblogicQueryType weblogicQuery);
	public WeblogicRdbmsBeanType getWeblogicRdbmsBean();
	public void setWeblogicRdbmsBean(WeblogicRdbmsBeanType weblogicRdbmsBean);
	public WeblogicRdbmsJarType getWeblogicRdbmsJar();
	public void setWeblogicRdbmsJar(WeblogicRdbmsJarType weblogicRdbmsJar);
	public WeblogicRdbmsRelationType getWeblogicRdbmsRelation();
	public void setWeblogicRdbmsRelation(WeblogicRdbmsRelationType weblogicRdbmsRelation);
	public WeblogicRelationshipRoleType getWeblogicRelationshipRole();
	public void setWeblogicRelationshipRole(WeblogicRelationshipRoleType weblogicRelationshipRole);

}
