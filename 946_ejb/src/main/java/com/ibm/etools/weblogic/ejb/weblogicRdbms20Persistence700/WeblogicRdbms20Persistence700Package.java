/*
 * Numbers and exposes the metadata of the WebLogic 7.0 CMP 2.0 descriptor model, in the same way
 * as the 6.0 CMP 2.0 package but with 17 classes, ids 0 to 16. New here are table maps, which move
 * a bean's table name and field maps into their own class together with verification settings. It
 * also adds relationship caching built from caching elements, and relationship role maps that name
 * the foreign-key and primary-key tables around a role's column maps. Feature ids start at zero in
 * each class, FEATURE_COUNT is one past the last, and the getters return metadata in id order.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbms20Persistence700PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Model of the WebLogic 7.0 CMP 2.0 RDBMS descriptor (weblogic-cmp-rdbms-jar.xml).
 * The ids below are the ones the model classes use in their feature switches.
 */
public interface WeblogicRdbms20Persistence700Package extends EPackage {
	String eNAME = "weblogicRdbms20Persistence700"; //$NON-NLS-1$

	String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-700.xsd"; //$NON-NLS-1$

	String eNS_PREFIX = "weblogicRdbms20Persistence700"; //$NON-NLS-1$

	/**
	 * As in the other packages, reading this field initializes the interface and runs init(); the
	 * inlined constants do not.
	 */
	WeblogicRdbms20Persistence700Package eINSTANCE = WeblogicRdbms20Persistence700PackageImpl.init();

	/**
	 * Class ids differ from the 6.0 CMP 2.0 package: AUTOMATIC_KEY_GENERATION_TYPE is 0 in both,
	 * but DOCUMENT_ROOT is 3 there and 4 here, so ids must come from this interface.
	 */
	int AUTOMATIC_KEY_GENERATION_TYPE = 0;
	int AUTOMATIC_KEY_GENERATION_TYPE__GENERATOR_TYPE = 0;
	int AUTOMATIC_KEY_GENERATION_TYPE__GENERATOR_NAME = 1;
	int AUTOMATIC_KEY_GENERATION_TYPE__KEY_CACHE_SIZE = 2;
	int AUTOMATIC_KEY_GENERATION_TYPE_FEATURE_COUNT = 3;

	/**
	 * A caching element names a cmr-field and a group and has a caching-element reference of its
	 * own; relationship caching holds these under a caching name.
	 */
	int CACHING_ELEMENT_TYPE = 1;
	int CACHING_ELEMENT_TYPE__CMR_FIELD = 0;
	int CACHING_ELEMENT_TYPE__GROUP_NAME = 1;
	int CACHING_ELEMENT_TYPE__CACHING_ELEMENT = 2;
	int CACHING_ELEMENT_TYPE_FEATURE_COUNT = 3;

	int COLUMN_MAP_TYPE = 2;
	int COLUMN_MAP_TYPE__FOREIGN_KEY_COLUMN = 0;
	int COLUMN_MAP_TYPE__KEY_COLUMN = 1;
	int COLUMN_MAP_TYPE_FEATURE_COUNT = 2;

	int DB_CASCADE_DELETE_TYPE = 3;
	/**
	 * Still an empty marker with no features.
	 */
	int DB_CASCADE_DELETE_TYPE_FEATURE_COUNT = 0;

	int DOCUMENT_ROOT = 4;
	/**
	 * 0 to 2 are the fixed mixed, xmlns prefix map and xsi:schemaLocation slots; the 51 element
	 * features take 3 to 53, so the count is 54.
	 */
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__AUTOMATIC_KEY_GENERATION = 3;
	/**
	 * caching-element, caching-name and check-exists-on-method take 4 to 6, so root ids after
	 * automatic-key-generation differ from their 6.0 values; cmp-field, for one, is 4 there and 7
	 * here.
	 */
	int DOCUMENT_ROOT__CACHING_ELEMENT = 4;
	int DOCUMENT_ROOT__CACHING_NAME = 5;
	int DOCUMENT_ROOT__CHECK_EXISTS_ON_METHOD = 6;
	int DOCUMENT_ROOT__CMP_FIELD = 7;
	int DOCUMENT_ROOT__CMR_FIELD = 8;
	int DOCUMENT_ROOT__COLUMN_MAP = 9;
	int DOCUMENT_ROOT__CREATE_DEFAULT_DBMS_TABLES = 10;
	/**
	 * database-type exists here and in the 1.1 model, but not in the 6.0 CMP 2.0 model.
	 */
	int DOCUMENT_ROOT__DATABASE_TYPE = 11;
	int DOCUMENT_ROOT__DATA_SOURCE_NAME = 12;
	int DOCUMENT_ROOT__DB_CASCADE_DELETE = 13;
	int DOCUMENT_ROOT__DBMS_COLUMN = 14;
	int DOCUMENT_ROOT__DBMS_COLUMN_TYPE = 15;
	int DOCUMENT_ROOT__DELAY_DATABASE_INSERT_UNTIL = 16;
	int DOCUMENT_ROOT__DESCRIPTION = 17;
	int DOCUMENT_ROOT__EJB_NAME = 18;
	int DOCUMENT_ROOT__FIELD_GROUP = 19;
	int DOCUMENT_ROOT__FIELD_MAP = 20;
	int DOCUMENT_ROOT__FOREIGN_KEY_COLUMN = 21;
	int DOCUMENT_ROOT__FOREIGN_KEY_TABLE = 22;
	int DOCUMENT_ROOT__GENERATOR_NAME = 23;
	int DOCUMENT_ROOT__GENERATOR_TYPE = 24;
	int DOCUMENT_ROOT__GROUP_NAME = 25;
	int DOCUMENT_ROOT__INCLUDE_UPDATES = 26;
	int DOCUMENT_ROOT__KEY_CACHE_SIZE = 27;
	int DOCUMENT_ROOT__KEY_COLUMN = 28;
	/**
	 * foreign-key-table, lock-order, optimistic-column, primary-key-table, relationship-caching,
	 * relationship-role-map, table-map, use-select-for-update, verify-columns and verify-rows are
	 * all absent from the 6.0 root.
	 */
	int DOCUMENT_ROOT__LOCK_ORDER = 29;
	int DOCUMENT_ROOT__MAX_ELEMENTS = 30;
	int DOCUMENT_ROOT__METHOD_NAME = 31;
	int DOCUMENT_ROOT__METHOD_PARAM = 32;
	int DOCUMENT_ROOT__METHOD_PARAMS = 33;
	int DOCUMENT_ROOT__OPTIMISTIC_COLUMN = 34;
	int DOCUMENT_ROOT__PRIMARY_KEY_TABLE = 35;
	int DOCUMENT_ROOT__QUERY_METHOD = 36;
	int DOCUMENT_ROOT__RELATION_NAME = 37;
	int DOCUMENT_ROOT__RELATIONSHIP_CACHING = 38;
	int DOCUMENT_ROOT__RELATIONSHIP_ROLE_MAP = 39;
	int DOCUMENT_ROOT__RELATIONSHIP_ROLE_NAME = 40;
	int DOCUMENT_ROOT__SQL_SELECT_DISTINCT = 41;
	int DOCUMENT_ROOT__TABLE_MAP = 42;
	int DOCUMENT_ROOT__TABLE_NAME = 43;
	int DOCUMENT_ROOT__USE_SELECT_FOR_UPDATE = 44;
	int DOCUMENT_ROOT__VALIDATE_DB_SCHEMA_WITH = 45;
	int DOCUMENT_ROOT__VERIFY_COLUMNS = 46;
	int DOCUMENT_ROOT__VERIFY_ROWS = 47;
	int DOCUMENT_ROOT__WEBLOGIC_QL = 48;
	int DOCUMENT_ROOT__WEBLOGIC_QUERY = 49;
	int DOCUMENT_ROOT__WEBLOGIC_RDBMS_BEAN = 50;
	int DOCUMENT_ROOT__WEBLOGIC_RDBMS_JAR = 51;
	int DOCUMENT_ROOT__WEBLOGIC_RDBMS_RELATION = 52;
	int DOCUMENT_ROOT__WEBLOGIC_RELATIONSHIP_ROLE = 53;
	/**
	 * Adding or removing a root element shifts all ids after it and changes this count.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 54;

	int FIELD_GROUP_TYPE = 5;
	int FIELD_GROUP_TYPE__GROUP_NAME = 0;
	int FIELD_GROUP_TYPE__CMP_FIELD = 1;
	int FIELD_GROUP_TYPE__CMR_FIELD = 2;
	int FIELD_GROUP_TYPE_FEATURE_COUNT = 3;

	int FIELD_MAP_TYPE = 6;
	int FIELD_MAP_TYPE__CMP_FIELD = 0;
	int FIELD_MAP_TYPE__DBMS_COLUMN = 1;
	int FIELD_MAP_TYPE__DBMS_COLUMN_TYPE = 2;
	/**
	 * Field maps here have a group-name, giving 4 features against 3 in 6.0 and 2 in 1.1.
	 */
	int FIELD_MAP_TYPE__GROUP_NAME = 3;
	int FIELD_MAP_TYPE_FEATURE_COUNT = 4;

	int METHOD_PARAMS_TYPE = 7;
	int METHOD_PARAMS_TYPE__METHOD_PARAM = 0;
	int METHOD_PARAMS_TYPE_FEATURE_COUNT = 1;

	int QUERY_METHOD_TYPE = 8;
	int QUERY_METHOD_TYPE__METHOD_NAME = 0;
	int QUERY_METHOD_TYPE__METHOD_PARAMS = 1;
	int QUERY_METHOD_TYPE_FEATURE_COUNT = 2;

	/**
	 * A named caching setup holding caching elements; the bean lists these under its
	 * relationship-caching reference.
	 */
	int RELATIONSHIP_CACHING_TYPE = 9;
	int RELATIONSHIP_CACHING_TYPE__CACHING_NAME = 0;
	int RELATIONSHIP_CACHING_TYPE__CACHING_ELEMENT = 1;
	int RELATIONSHIP_CACHING_TYPE_FEATURE_COUNT = 2;

	/**
	 * Wraps a role's column maps together with the foreign-key and primary-key table names; the
	 * role reaches column maps only through it, where the 6.0 role holds them directly.
	 */
	int RELATIONSHIP_ROLE_MAP_TYPE = 10;
	int RELATIONSHIP_ROLE_MAP_TYPE__FOREIGN_KEY_TABLE = 0;
	int RELATIONSHIP_ROLE_MAP_TYPE__PRIMARY_KEY_TABLE = 1;
	int RELATIONSHIP_ROLE_MAP_TYPE__COLUMN_MAP = 2;
	int RELATIONSHIP_ROLE_MAP_TYPE_FEATURE_COUNT = 3;

	/**
	 * Per-table mapping: a table name, its field maps as child objects, and the verify-rows,
	 * verify-columns and optimistic-column settings.
	 */
	int TABLE_MAP_TYPE = 11;
	int TABLE_MAP_TYPE__TABLE_NAME = 0;
	int TABLE_MAP_TYPE__FIELD_MAP = 1;
	int TABLE_MAP_TYPE__VERIFY_ROWS = 2;
	int TABLE_MAP_TYPE__VERIFY_COLUMNS = 3;
	int TABLE_MAP_TYPE__OPTIMISTIC_COLUMN = 4;
	int TABLE_MAP_TYPE_FEATURE_COUNT = 5;

	int WEBLOGIC_QUERY_TYPE = 12;
	int WEBLOGIC_QUERY_TYPE__DESCRIPTION = 0;
	int WEBLOGIC_QUERY_TYPE__QUERY_METHOD = 1;
	int WEBLOGIC_QUERY_TYPE__WEBLOGIC_QL = 2;
	int WEBLOGIC_QUERY_TYPE__GROUP_NAME = 3;
	/**
	 * caching-name sits at 4, so max-elements and later query ids are one higher than in 6.0 and
	 * the count becomes 8.
	 */
	int WEBLOGIC_QUERY_TYPE__CACHING_NAME = 4;
	int WEBLOGIC_QUERY_TYPE__MAX_ELEMENTS = 5;
	int WEBLOGIC_QUERY_TYPE__INCLUDE_UPDATES = 6;
	int WEBLOGIC_QUERY_TYPE__SQL_SELECT_DISTINCT = 7;
	int WEBLOGIC_QUERY_TYPE_FEATURE_COUNT = 8;

	/**
	 * In place of the 6.0 table-name and field-map, table-map sits at 2; relationship-caching,
	 * use-select-for-update, lock-order and check-exists-on-method are added, for 11 features.
	 */
	int WEBLOGIC_RDBMS_BEAN_TYPE = 13;
	int WEBLOGIC_RDBMS_BEAN_TYPE__EJB_NAME = 0;
	int WEBLOGIC_RDBMS_BEAN_TYPE__DATA_SOURCE_NAME = 1;
	int WEBLOGIC_RDBMS_BEAN_TYPE__TABLE_MAP = 2;
	int WEBLOGIC_RDBMS_BEAN_TYPE__FIELD_GROUP = 3;
	int WEBLOGIC_RDBMS_BEAN_TYPE__RELATIONSHIP_CACHING = 4;
	int WEBLOGIC_RDBMS_BEAN_TYPE__WEBLOGIC_QUERY = 5;
	int WEBLOGIC_RDBMS_BEAN_TYPE__DELAY_DATABASE_INSERT_UNTIL = 6;
	int WEBLOGIC_RDBMS_BEAN_TYPE__USE_SELECT_FOR_UPDATE = 7;
	int WEBLOGIC_RDBMS_BEAN_TYPE__LOCK_ORDER = 8;
	int WEBLOGIC_RDBMS_BEAN_TYPE__AUTOMATIC_KEY_GENERATION = 9;
	int WEBLOGIC_RDBMS_BEAN_TYPE__CHECK_EXISTS_ON_METHOD = 10;
	int WEBLOGIC_RDBMS_BEAN_TYPE_FEATURE_COUNT = 11;

	int WEBLOGIC_RDBMS_JAR_TYPE = 14;
	int WEBLOGIC_RDBMS_JAR_TYPE__WEBLOGIC_RDBMS_BEAN = 0;
	int WEBLOGIC_RDBMS_JAR_TYPE__WEBLOGIC_RDBMS_RELATION = 1;
	int WEBLOGIC_RDBMS_JAR_TYPE__CREATE_DEFAULT_DBMS_TABLES = 2;
	int WEBLOGIC_RDBMS_JAR_TYPE__VALIDATE_DB_SCHEMA_WITH = 3;
	/**
	 * database-type comes last among the jar features, at id 4.
	 */
	int WEBLOGIC_RDBMS_JAR_TYPE__DATABASE_TYPE = 4;
	int WEBLOGIC_RDBMS_JAR_TYPE_FEATURE_COUNT = 5;

	int WEBLOGIC_RDBMS_RELATION_TYPE = 15;
	int WEBLOGIC_RDBMS_RELATION_TYPE__RELATION_NAME = 0;
	int WEBLOGIC_RDBMS_RELATION_TYPE__TABLE_NAME = 1;
	int WEBLOGIC_RDBMS_RELATION_TYPE__WEBLOGIC_RELATIONSHIP_ROLE = 2;
	int WEBLOGIC_RDBMS_RELATION_TYPE_FEATURE_COUNT = 3;

	int WEBLOGIC_RELATIONSHIP_ROLE_TYPE = 16;
	int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__RELATIONSHIP_ROLE_NAME = 0;
	int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__GROUP_NAME = 1;
	/**
	 * relationship-role-map at 2 takes the id that column-map has in the 6.0 role.
	 */
	int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__RELATIONSHIP_ROLE_MAP = 2;
	int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__DB_CASCADE_DELETE = 3;
	int WEBLOGIC_RELATIONSHIP_ROLE_TYPE_FEATURE_COUNT = 4;

	/**
	 * Each getter returns the metadata object for the class or feature of the matching id above,
	 * listed in id order.
	 */
	EClass getAutomaticKeyGenerationType();
	EAttribute getAutomaticKeyGenerationType_GeneratorType();
	EAttribute getAutomaticKeyGenerationType_GeneratorName();
	EAttribute getAutomaticKeyGenerationType_KeyCacheSize();

	EClass getCachingElementType();
	EAttribute getCachingElementType_CmrField();
	EAttribute getCachingElementType_GroupName();
	/**
	 * The caching element's own caching-element feature is a reference, so its entries are child
	 * objects, not names.
	 */
	EReference getCachingElementType_CachingElement();

	EClass getColumnMapType();
	EAttribute getColumnMapType_ForeignKeyColumn();
	EAttribute getColumnMapType_KeyColumn();

	/**
	 * With no features, the cascade-delete class has only this class getter.
	 */
	EClass getDbCascadeDeleteType();

	EClass getDocumentRoot();
	EAttribute getDocumentRoot_Mixed();
	EReference getDocumentRoot_XMLNSPrefixMap();
	EReference getDocumentRoot_XSISchemaLocation();
	EReference getDocumentRoot_AutomaticKeyGeneration();
	/**
	 * Structured elements such as caching-element, relationship-caching, relationship-role-map and
	 * table-map appear as references; the other root features are attributes.
	 */
	EReference getDocumentRoot_CachingElement();
	EAttribute getDocumentRoot_CachingName();
	EAttribute getDocumentRoot_CheckExistsOnMethod();
	EAttribute getDocumentRoot_CmpField();
	EAttribute getDocumentRoot_CmrField();
	EReference getDocumentRoot_ColumnMap();
	EAttribute getDocumentRoot_CreateDefaultDbmsTables();
	EAttribute getDocumentRoot_DatabaseType();
	EAttribute getDocumentRoot_DataSourceName();
	EReference getDocumentRoot_DbCascadeDelete();
	EAttribute getDocumentRoot_DbmsColumn();
	EAttribute getDocumentRoot_DbmsColumnType();
	EAttribute getDocumentRoot_DelayDatabaseInsertUntil();
	EAttribute getDocumentRoot_Description();
	EAttribute getDocumentRoot_EjbName();
	EReference getDocumentRoot_FieldGroup();
	EReference getDocumentRoot_FieldMap();
	EAttribute getDocumentRoot_ForeignKeyColumn();
	EAttribute getDocumentRoot_ForeignKeyTable();
	EAttribute getDocumentRoot_GeneratorName();
	EAttribute getDocumentRoot_GeneratorType();
	EAttribute getDocumentRoot_GroupName();
	EAttribute getDocumentRoot_IncludeUpdates();
	EAttribute getDocumentRoot_KeyCacheSize();
	EAttribute getDocumentRoot_KeyColumn();
	EAttribute getDocumentRoot_LockOrder();
	EAttribute getDocumentRoot_MaxElements();
	EAttribute getDocumentRoot_MethodName();
	EAttribute getDocumentRoot_MethodParam();
	EReference getDocumentRoot_MethodParams();
	EAttribute getDocumentRoot_OptimisticColumn();
	EAttribute getDocumentRoot_PrimaryKeyTable();
	EReference getDocumentRoot_QueryMethod();
	EAttribute getDocumentRoot_RelationName();
	EReference getDocumentRoot_RelationshipCaching();
	EReference getDocumentRoot_RelationshipRoleMap();
	EAttribute getDocumentRoot_RelationshipRoleName();
	EAttribute getDocumentRoot_SqlSelectDistinct();
	EReference getDocumentRoot_TableMap();
	EAttribute getDocumentRoot_TableName();
	EAttribute getDocumentRoot_UseSelectForUpdate();
	EAttribute getDocumentRoot_ValidateDbSchemaWith();
	EAttribute getDocumentRoot_VerifyColumns();
	EAttribute getDocumentRoot_VerifyRows();
	EAttribute getDocumentRoot_WeblogicQl();
	EReference getDocumentRoot_WeblogicQuery();
	EReference getDocumentRoot_WeblogicRdbmsBean();
	EReference getDocumentRoot_WeblogicRdbmsJar();
	EReference getDocumentRoot_WeblogicRdbmsRelation();
	EReference getDocumentRoot_WeblogicRelationshipRole();

	EClass getFieldGroupType();
	EAttribute getFieldGroupType_GroupName();
	EAttribute getFieldGroupType_CmpField();
	EAttribute getFieldGroupType_CmrField();

	EClass getFieldMapType();
	EAttribute getFieldMapType_CmpField();
	EAttribute getFieldMapType_DbmsColumn();
	EAttribute getFieldMapType_DbmsColumnType();
	EAttribute getFieldMapType_GroupName();

	EClass getMethodParamsType();
	EAttribute getMethodParamsType_MethodParam();

	EClass getQueryMethodType();
	EAttribute getQueryMethodType_MethodName();
	EReference getQueryMethodType_MethodParams();

	EClass getRelationshipCachingType();
	EAttribute getRelationshipCachingType_CachingName();
	EReference getRelationshipCachingType_CachingElement();

	EClass getRelationshipRoleMapType();
	EAttribute getRelationshipRoleMapType_ForeignKeyTable();
	EAttribute getRelationshipRoleMapType_PrimaryKeyTable();
	EReference getRelationshipRoleMapType_ColumnMap();

	EClass getTableMapType();
	EAttribute getTableMapType_TableName();
	/**
	 * Field maps belong to the table map as a reference; the bean has no field-map feature and
	 * reaches them only through getWeblogicRdbmsBeanType_TableMap.
	 */
	EReference getTableMapType_FieldMap();
	EAttribute getTableMapType_VerifyRows();
	EAttribute getTableMapType_VerifyColumns();
	EAttribute getTableMapType_OptimisticColumn();

	EClass getWeblogicQueryType();
	EAttribute getWeblogicQueryType_Description();
	EReference getWeblogicQueryType_QueryMethod();
	EAttribute getWeblogicQueryType_WeblogicQl();
	EAttribute getWeblogicQueryType_GroupName();
	EAttribute getWeblogicQueryType_CachingName();
	EAttribute getWeblogicQueryType_MaxElements();
	EAttribute getWeblogicQueryType_IncludeUpdates();
	EAttribute getWeblogicQueryType_SqlSelectDistinct();

	EClass getWeblogicRdbmsBeanType();
	EAttribute getWeblogicRdbmsBeanType_EjbName();
	EAttribute getWeblogicRdbmsBeanType_DataSourceName();
	/**
	 * A reference that takes the place of the 6.0 bean's table-name attribute and field-map
	 * reference.
	 */
	EReference getWeblogicRdbmsBeanType_TableMap();
	EReference getWeblogicRdbmsBeanType_FieldGroup();
	EReference getWeblogicRdbmsBeanType_RelationshipCaching();
	EReference getWeblogicRdbmsBeanType_WeblogicQuery();
	EAttribute getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil();
	EAttribute getWeblogicRdbmsBeanType_UseSelectForUpdate();
	EAttribute getWeblogicRdbmsBeanType_LockOrder();
	EReference getWeblogicRdbmsBeanType_AutomaticKeyGeneration();
	EAttribute getWeblogicRdbmsBeanType_CheckExistsOnMethod();

	EClass getWeblogicRdbmsJarType();
	EReference getWeblogicRdbmsJarType_WeblogicRdbmsBean();
	EReference getWeblogicRdbmsJarType_WeblogicRdbmsRelation();
	EAttribute getWeblogicRdbmsJarType_CreateDefaultDbmsTables();
	EAttribute getWeblogicRdbmsJarType_ValidateDbSchemaWith();
	EAttribute getWeblogicRdbmsJarType_DatabaseType();

	EClass getWeblogicRdbmsRelationType();
	EAttribute getWeblogicRdbmsRelationType_RelationName();
	EAttribute getWeblogicRdbmsRelationType_TableName();
	EReference getWeblogicRdbmsRelationType_WeblogicRelationshipRole();

	EClass getWeblogicRelationshipRoleType();
	EAttribute getWeblogicRelationshipRoleType_RelationshipRoleName();
	EAttribute getWeblogicRelationshipRoleType_GroupName();
	EReference getWeblogicRelationshipRoleType_RelationshipRoleMap();
	/**
	 * The role reaches its column maps through this reference, via
	 * getRelationshipRoleMapType_ColumnMap.
	 */
	EReference getWeblogicRelationshipRoleType_DbCascadeDelete();

	/**
	 * Returns the factory for creating objects of these classes.
	 */
	WeblogicRdbms20Persistence700Factory getWeblogicRdbms20Persistence700Factory();
}
