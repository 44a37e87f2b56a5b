/*
 * Implements the EMF document root for the WebLogic RDBMS persistence model, the object that sits
 * above the top-level element when such a descriptor is loaded or saved. Every element-valued
 * property is kept as an entry in one feature map ('mixed'), so each typed getter and setter reads
 * or writes that map under its package feature instead of a private field. Two string-to-string
 * maps for namespace prefixes and schema locations sit beside it. The reflective methods eGet,
 * eSet, eUnset, eIsSet and eInverseRemove route on one numbering of features: 0 to 2 for the map
 * and the two string maps, then 3 to 56 for the elements in declaration order.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getAutomaticKeyGeneration <em>Automatic Key Generation</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getCachingElement <em>Caching Element</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getCachingName <em>Caching Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getCheckExistsOnMethod <em>Check Exists On Method</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getCmpField <em>Cmp Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getCmrField <em>Cmr Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getColumnMap <em>Column Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDatabaseType <em>Database Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDataSourceName <em>Data Source Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDbCascadeDelete <em>Db Cascade Delete</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDbmsColumn <em>Dbms Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDbmsColumnType <em>Dbms Column Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDefaultDbmsTablesDdl <em>Default Dbms Tables Ddl</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDelayDatabaseInsertUntil <em>Delay Database Insert Until</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getEjbName <em>Ejb Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getEnableBatchOperations <em>Enable Batch Operations</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getFieldGroup <em>Field Group</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getFieldMap <em>Field Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getForeignKeyColumn <em>Foreign Key Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getForeignKeyTable <em>Foreign Key Table</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getGeneratorName <em>Generator Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getGeneratorType <em>Generator Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getIncludeUpdates <em>Include Updates</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getKeyCacheSize <em>Key Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getKeyColumn <em>Key Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getLockOrder <em>Lock Order</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getMaxElements <em>Max Elements</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getMethodParam <em>Method Param</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getMethodParams <em>Method Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getOptimisticColumn <em>Optimistic Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getOrderDatabaseOperations <em>Order Database Operations</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getPrimaryKeyTable <em>Primary Key Table</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getQueryMethod <em>Query Method</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getRelationName <em>Relation Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getRelationshipCaching <em>Relationship Caching</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getRelationshipRoleMap <em>Relationship Role Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getRelationshipRoleName <em>Relationship Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getSqlSelectDistinct <em>Sql Select Distinct</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getTableMap <em>Table Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getUseSelectForUpdate <em>Use Select For Update</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getValidateDbSchemaWith <em>Validate Db Schema With</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getVerifyColumns <em>Verify Columns</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getVerifyRows <em>Verify Rows</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getWeblogicQl <em>Weblogic Ql</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getWeblogicQuery <em>Weblogic Query</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getWeblogicRdbmsJar <em>Weblogic Rdbms Jar</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getWeblogicRdbmsRelation <em>Weblogic Rdbms Relation</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.DocumentRootImpl#getWeblogicRelationshipRole <em>Weblogic Relationship Role</em>}</li>
 * </ul>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot
{
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * The default value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute.
	 * @see #getCachingName()
	 */
	protected static final String CACHING_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCheckExistsOnMethod() <em>Check Exists On Method</em>}' attribute.
	 * @see #getCheckExistsOnMethod()
	 */
	protected static final String CHECK_EXISTS_ON_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * @see #getCmpField()
	 */
	protected static final String CMP_FIELD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCmrField() <em>Cmr Field</em>}' attribute.
	 * @see #getCmrField()
	 */
	protected static final String CMR_FIELD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
	protected static final String CREATE_DEFAULT_DBMS_TABLES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute.
	 * @see #getDatabaseType()
	 */
	protected static final String DATABASE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * @see #getDbmsColumn()
	 */
	protected static final String DBMS_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDbmsColumnType() <em>Dbms Column Type</em>}' attribute.
	 * @see #getDbmsColumnType()
	 */
	protected static final String DBMS_COLUMN_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultDbmsTablesDdl() <em>Default Dbms Tables Ddl</em>}' attribute.
	 * @see #getDefaultDbmsTablesDdl()
	 */
	protected static final String DEFAULT_DBMS_TABLES_DDL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * @see #getDelayDatabaseInsertUntil()
	 */
	protected static final String DELAY_DATABASE_INSERT_UNTIL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnableBatchOperations() <em>Enable Batch Operations</em>}' attribute.
	 * @see #getEnableBatchOperations()
	 */
	protected static final String ENABLE_BATCH_OPERATIONS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getForeignKeyColumn() <em>Foreign Key Column</em>}' attribute.
	 * @see #getForeignKeyColumn()
	 */
	protected static final String FOREIGN_KEY_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getForeignKeyTable() <em>Foreign Key Table</em>}' attribute.
	 * @see #getForeignKeyTable()
	 */
	protected static final String FOREIGN_KEY_TABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getGeneratorName() <em>Generator Name</em>}' attribute.
	 * @see #getGeneratorName()
	 */
	protected static final String GENERATOR_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getGeneratorType() <em>Generator Type</em>}' attribute.
	 * @see #getGeneratorType()
	 */
	protected static final String GENERATOR_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute.
	 * @see #getIncludeUpdates()
	 */
	protected static final String INCLUDE_UPDATES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getKeyCacheSize() <em>Key Cache Size</em>}' attribute.
	 * @see #getKeyCacheSize()
	 */
	protected static final String KEY_CACHE_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getKeyColumn() <em>Key Column</em>}' attribute.
	 * @see #getKeyColumn()
	 */
	protected static final String KEY_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLockOrder() <em>Lock Order</em>}' attribute.
	 * @see #getLockOrder()
	 */
	protected static final String LOCK_ORDER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute.
	 * @see #getMaxElements()
	 */
	protected static final String MAX_ELEMENTS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * @see #getMethodName()
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodParam() <em>Method Param</em>}' attribute.
	 * @see #getMethodParam()
	 */
	protected static final String METHOD_PARAM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getOptimisticColumn() <em>Optimistic Column</em>}' attribute.
	 * @see #getOptimisticColumn()
	 */
	protected static final String OPTIMISTIC_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getOrderDatabaseOperations() <em>Order Database Operations</em>}' attribute.
	 * @see #getOrderDatabaseOperations()
	 */
	protected static final String ORDER_DATABASE_OPERATIONS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPrimaryKeyTable() <em>Primary Key Table</em>}' attribute.
	 * @see #getPrimaryKeyTable()
	 */
	protected static final String PRIMARY_KEY_TABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRelationName() <em>Relation Name</em>}' attribute.
	 * @see #getRelationName()
	 */
	protected static final String RELATION_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * @see #getRelationshipRoleName()
	 */
	protected static final String RELATIONSHIP_ROLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute.
	 * @see #getSqlSelectDistinct()
	 */
	protected static final String SQL_SELECT_DISTINCT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUseSelectForUpdate() <em>Use Select For Update</em>}' attribute.
	 * @see #getUseSelectForUpdate()
	 */
	protected static final String USE_SELECT_FOR_UPDATE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
	protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getVerifyColumns() <em>Verify Columns</em>}' attribute.
	 * @see #getVerifyColumns()
	 */
	protected static final String VERIFY_COLUMNS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getVerifyRows() <em>Verify Rows</em>}' attribute.
	 * @see #getVerifyRows()
	 */
	protected static final String VERIFY_ROWS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
	 * @see #getWeblogicQl()
	 */
	protected static final String WEBLOGIC_QL_EDEFAULT = null;

	/**
	 * Protected, so code outside the package can only obtain an instance through a subclass or a
	 * package-level caller; nothing is allocated here because the feature map and both string maps
	 * are created lazily on first access.
	 */
	protected DocumentRootImpl()
	{
		// No fields are touched after the superclass constructor, so 'mixed', 'xMLNSPrefixMap' and
		// 'xSISchemaLocation' all stay null until their getters run.
		super();
	}

	/**
	 * EMF calls this to find the metaclass of this object; eDerivedStructuralFeatureID relies on
	 * it to turn a feature into the integer IDs that every switch in this class uses.
	 */
	protected EClass eStaticClass()
	{
		// The metaclass comes from the package singleton, so every instance shares one EClass and
		// one set of feature IDs.
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Returns the single feature map that backs every element-valued property of this root; every
	 * typed getter and setter below goes through here, so the first such call also creates the
	 * map.
	 */
	public FeatureMap getMixed()
	{
		// The null check makes creation lazy; eIsSet and toString read the field directly so that
		// inspecting an untouched root does not force the map into existence.
		if (mixed == null)
		{
			// The second argument, 0, is the feature ID of 'mixed' and matches case 0 in the
			// reflective switches; the owner 'this' lets the map raise notifications and manage
			// containment on behalf of this object.
			mixed = new BasicFeatureMap(this, 0);
		}
		// Later calls return the same instance, so callers may keep and modify the returned map
		// and see their changes reflected in every typed getter.
		return mixed;
	}

	/**
	 * Lazily creates the map of namespace prefixes to namespace URIs; both keys and values are
	 * strings, stored as string-to-string map entries from the Ecore package.
	 */
	public EMap getXMLNSPrefixMap()
	{
		// Left null until first use so that eIsSet case 1 can report 'not set' without allocating
		// an empty map.
		if (xMLNSPrefixMap == null)
		{
			// The arguments give the entry metaclass, the concrete entry class, the owner, and
			// feature ID 1, which must agree with case 1 in eGet, eSet, eUnset, eIsSet and
			// eInverseRemove.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		// Returns the cached map, so entries added by a caller persist on this root.
		return xMLNSPrefixMap;
	}

	/**
	 * Lazily creates the map of schema locations, built the same way as the prefix map but
	 * registered under feature ID 2.
	 */
	public EMap getXSISchemaLocation()
	{
		// As with the other lazy fields, staying null lets eIsSet case 2 answer without
		// allocating.
		if (xSISchemaLocation == null)
		{
			// Feature ID 2 ties this map to case 2 of every reflective switch; a different number
			// here would make reflective access and the typed getter disagree.
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		// The same map instance is returned on every call after the first.
		return xSISchemaLocation;
	}

	/**
	 * Reads feature ID 3 from the mixed map with proxy resolution on; calling it creates the mixed
	 * map if absent, and the cast fails with ClassCastException if the stored entry is of another
	 * type.
	 */
	public AutomaticKeyGenerationType getAutomaticKeyGeneration()
	{
		// FeatureMap.get looks up the entry for this single-valued feature; when none is present
		// it yields the feature's default rather than throwing.
		return (AutomaticKeyGenerationType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), true);
	}

	/**
	 * Lower-level update used by eInverseRemove case 3 with null, to clear the element from the
	 * mixed map through basicAdd instead of the full set path.
	 */
	public NotificationChain basicSetAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration, NotificationChain msgs)
	{
		// FeatureMap.Internal exposes basicAdd, which the public FeatureMap interface lacks, hence
		// the cast; the result is the notification chain that basicAdd returns.
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), newAutomaticKeyGeneration, null);
	}

	/**
	 * Stores the value under feature ID 3 through FeatureMap.Internal.set, which replaces the
	 * current entry for this single-valued feature; eSet and eUnset (with null) both route here.
	 */
	public void setAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), newAutomaticKeyGeneration);
	}

	/**
	 * Feature ID 4; returns whatever caching element the mixed map holds, cast to its typed
	 * interface, resolving proxies because the flag is true.
	 */
	public CachingElementType getCachingElement()
	{
		return (CachingElementType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CachingElement(), true);
	}

	/**
	 * Called from eInverseRemove case 4 with null when the contained caching element is detached
	 * from the other end.
	 */
	public NotificationChain basicSetCachingElement(CachingElementType newCachingElement, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CachingElement(), newCachingElement, null);
	}

	/**
	 * Public setter for feature ID 4; eSet case 4 casts the reflective value and calls this, and
	 * eUnset case 4 passes null.
	 */
	public void setCachingElement(CachingElementType newCachingElement)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CachingElement(), newCachingElement);
	}

	/**
	 * String-valued feature ID 5; the text is kept in the mixed map like the object-valued
	 * elements, so it has no field or EDEFAULT-initialised slot of its own.
	 */
	public String getCachingName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CachingName(), true);
	}

	/**
	 * Replaces the stored text for feature ID 5; eUnset calls this with CACHING_NAME_EDEFAULT,
	 * which is null, so unsetting and setting null are the same here.
	 */
	public void setCachingName(String newCachingName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CachingName(), newCachingName);
	}

	/**
	 * Feature ID 6, read as text from the mixed map; no parsing or validation of the value happens
	 * in this class.
	 */
	public String getCheckExistsOnMethod()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CheckExistsOnMethod(), true);
	}

	/**
	 * Writes feature ID 6; because the value lives in the feature map, setting it also makes
	 * eIsSet for 'mixed' (case 0) report true.
	 */
	public void setCheckExistsOnMethod(String newCheckExistsOnMethod)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CheckExistsOnMethod(), newCheckExistsOnMethod);
	}

	/**
	 * Feature ID 7, returned as the raw string stored in the mixed map.
	 */
	public String getCmpField()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CmpField(), true);
	}

	/**
	 * Sets feature ID 7; eSet case 7 reaches this with a String cast, so a non-String reflective
	 * value fails before the map is touched.
	 */
	public void setCmpField(String newCmpField)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CmpField(), newCmpField);
	}

	/**
	 * Feature ID 8, read as text from the mixed map.
	 */
	public String getCmrField()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CmrField(), true);
	}

	/**
	 * Sets feature ID 8 in the mixed map; eUnset resets it to CMR_FIELD_EDEFAULT, which is null.
	 */
	public void setCmrField(String newCmrField)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CmrField(), newCmrField);
	}

	/**
	 * Feature ID 9, an object-valued element; it is one of the contained features that
	 * eInverseRemove clears through basicSetColumnMap.
	 */
	public ColumnMapType getColumnMap()
	{
		return (ColumnMapType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ColumnMap(), true);
	}

	/**
	 * Used only by eInverseRemove case 9 in this class, always with null, to drop the column map
	 * entry.
	 */
	public NotificationChain basicSetColumnMap(ColumnMapType newColumnMap, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ColumnMap(), newColumnMap, null);
	}

	/**
	 * Sets feature ID 9; eUnset case 9 passes an explicitly typed null so the call binds to this
	 * overload.
	 */
	public void setColumnMap(ColumnMapType newColumnMap)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ColumnMap(), newColumnMap);
	}

	/**
	 * Feature ID 10, kept as text; the string is returned as stored, without conversion to a
	 * boolean or other type.
	 */
	public String getCreateDefaultDbmsTables()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), true);
	}

	/**
	 * Writes feature ID 10 into the mixed map.
	 */
	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), newCreateDefaultDbmsTables);
	}

	/**
	 * Feature ID 11, returned as the stored string or the feature default when no entry exists.
	 */
	public String getDatabaseType()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DatabaseType(), true);
	}

	/**
	 * Writes feature ID 11; eSet case 11 casts to String before calling.
	 */
	public void setDatabaseType(String newDatabaseType)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DatabaseType(), newDatabaseType);
	}

	/**
	 * Feature ID 12, read from the mixed map as text.
	 */
	public String getDataSourceName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DataSourceName(), true);
	}

	/**
	 * Writes feature ID 12 into the mixed map.
	 */
	public void setDataSourceName(String newDataSourceName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DataSourceName(), newDataSourceName);
	}

	/**
	 * Feature ID 13, an object-valued element that eInverseRemove clears through
	 * basicSetDbCascadeDelete.
	 */
	public DbCascadeDeleteType getDbCascadeDelete()
	{
		return (DbCascadeDeleteType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), true);
	}

	/**
	 * Invoked by eInverseRemove case 13 with null.
	 */
	public NotificationChain basicSetDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), newDbCascadeDelete, null);
	}

	/**
	 * Sets feature ID 13; reached from eSet and from eUnset with a typed null.
	 */
	public void setDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), newDbCascadeDelete);
	}

	/**
	 * Feature ID 14, returned as the stored column text.
	 */
	public String getDbmsColumn()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbmsColumn(), true);
	}

	/**
	 * Writes feature ID 14 into the mixed map.
	 */
	public void setDbmsColumn(String newDbmsColumn)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbmsColumn(), newDbmsColumn);
	}

	/**
	 * Feature ID 15, kept as text from the mixed map.
	 */
	public String getDbmsColumnType()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbmsColumnType(), true);
	}

	/**
	 * Writes feature ID 15; eUnset passes DBMS_COLUMN_TYPE_EDEFAULT, which is null.
	 */
	public void setDbmsColumnType(String newDbmsColumnType)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DbmsColumnType(), newDbmsColumnType);
	}

	/**
	 * Feature ID 16, returned unchanged from the mixed map.
	 */
	public String getDefaultDbmsTablesDdl()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DefaultDbmsTablesDdl(), true);
	}

	/**
	 * Writes feature ID 16.
	 */
	public void setDefaultDbmsTablesDdl(String newDefaultDbmsTablesDdl)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DefaultDbmsTablesDdl(), newDefaultDbmsTablesDdl);
	}

	/**
	 * Feature ID 17, kept as a string; this class does not restrict it to any set of allowed
	 * values.
	 */
	public String getDelayDatabaseInsertUntil()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DelayDatabaseInsertUntil(), true);
	}

	/**
	 * Writes feature ID 17 into the mixed map.
	 */
	public void setDelayDatabaseInsertUntil(String newDelayDatabaseInsertUntil)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_DelayDatabaseInsertUntil(), newDelayDatabaseInsertUntil);
	}

	/**
	 * Feature ID 18, read as text from the mixed map.
	 */
	public String getDescription()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_Description(), true);
	}

	/**
	 * Writes feature ID 18; eUnset resets it to DESCRIPTION_EDEFAULT, which is null.
	 */
	public void setDescription(String newDescription)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * Feature ID 19, read as text from the mixed map.
	 */
	public String getEjbName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_EjbName(), true);
	}

	/**
	 * Writes feature ID 19.
	 */
	public void setEjbName(String newEjbName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_EjbName(), newEjbName);
	}

	/**
	 * Feature ID 20, a string value; no boolean conversion happens here, so callers compare the
	 * text themselves.
	 */
	public String getEnableBatchOperations()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_EnableBatchOperations(), true);
	}

	/**
	 * Writes feature ID 20 into the mixed map.
	 */
	public void setEnableBatchOperations(String newEnableBatchOperations)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_EnableBatchOperations(), newEnableBatchOperations);
	}

	/**
	 * Feature ID 21, an object-valued element; eInverseRemove case 21 clears it through
	 * basicSetFieldGroup.
	 */
	public FieldGroupType getFieldGroup()
	{
		return (FieldGroupType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_FieldGroup(), true);
	}

	/**
	 * Invoked by eInverseRemove case 21 with null.
	 */
	public NotificationChain basicSetFieldGroup(FieldGroupType newFieldGroup, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_FieldGroup(), newFieldGroup, null);
	}

	/**
	 * Sets feature ID 21; eSet casts the reflective value to FieldGroupType first.
	 */
	public void setFieldGroup(FieldGroupType newFieldGroup)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_FieldGroup(), newFieldGroup);
	}

	/**
	 * Feature ID 22, an object-valued element cleared by eInverseRemove case 22.
	 */
	public FieldMapType getFieldMap()
	{
		return (FieldMapType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_FieldMap(), true);
	}

	/**
	 * Invoked by eInverseRemove case 22 with null.
	 */
	public NotificationChain basicSetFieldMap(FieldMapType newFieldMap, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap, null);
	}

	/**
	 * Sets feature ID 22 through the internal feature map.
	 */
	public void setFieldMap(FieldMapType newFieldMap)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap);
	}

	/**
	 * Feature ID 23, returned as stored text.
	 */
	public String getForeignKeyColumn()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ForeignKeyColumn(), true);
	}

	/**
	 * Writes feature ID 23.
	 */
	public void setForeignKeyColumn(String newForeignKeyColumn)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ForeignKeyColumn(), newForeignKeyColumn);
	}

	/**
	 * Feature ID 24, returned as stored text.
	 */
	public String getForeignKeyTable()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ForeignKeyTable(), true);
	}

	/**
	 * Writes feature ID 24 into the mixed map.
	 */
	public void setForeignKeyTable(String newForeignKeyTable)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ForeignKeyTable(), newForeignKeyTable);
	}

	/**
	 * Feature ID 25, read as text from the mixed map.
	 */
	public String getGeneratorName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_GeneratorName(), true);
	}

	/**
	 * Writes feature ID 25.
	 */
	public void setGeneratorName(String newGeneratorName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_GeneratorName(), newGeneratorName);
	}

	/**
	 * Feature ID 26, a string; this class accepts any text, and nothing here checks it against a
	 * list of generator kinds.
	 */
	public String getGeneratorType()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_GeneratorType(), true);
	}

	/**
	 * Writes feature ID 26.
	 */
	public void setGeneratorType(String newGeneratorType)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_GeneratorType(), newGeneratorType);
	}

	/**
	 * Feature ID 27, read as text from the mixed map.
	 */
	public String getGroupName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_GroupName(), true);
	}

	/**
	 * Writes feature ID 27.
	 */
	public void setGroupName(String newGroupName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_GroupName(), newGroupName);
	}

	/**
	 * Feature ID 28, a string value returned without conversion.
	 */
	public String getIncludeUpdates()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_IncludeUpdates(), true);
	}

	/**
	 * Writes feature ID 28.
	 */
	public void setIncludeUpdates(String newIncludeUpdates)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_IncludeUpdates(), newIncludeUpdates);
	}

	/**
	 * Feature ID 29; although it names a size, the value is a String and nothing here parses it,
	 * so "100" and " 100" are stored and returned as different values.
	 */
	public String getKeyCacheSize()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_KeyCacheSize(), true);
	}

	/**
	 * Writes feature ID 29 as text; no range check is applied, so a negative or non-numeric string
	 * is stored as given.
	 */
	public void setKeyCacheSize(String newKeyCacheSize)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_KeyCacheSize(), newKeyCacheSize);
	}

	/**
	 * Feature ID 30, read as text from the mixed map.
	 */
	public String getKeyColumn()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_KeyColumn(), true);
	}

	/**
	 * Writes feature ID 30.
	 */
	public void setKeyColumn(String newKeyColumn)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_KeyColumn(), newKeyColumn);
	}

	/**
	 * Feature ID 31, kept as a string in the mixed map.
	 */
	public String getLockOrder()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_LockOrder(), true);
	}

	/**
	 * Writes feature ID 31.
	 */
	public void setLockOrder(String newLockOrder)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_LockOrder(), newLockOrder);
	}

	/**
	 * Feature ID 32; like the key cache size it is held as text and not converted to a number.
	 */
	public String getMaxElements()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MaxElements(), true);
	}

	/**
	 * Writes feature ID 32 without validation.
	 */
	public void setMaxElements(String newMaxElements)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MaxElements(), newMaxElements);
	}

	/**
	 * Feature ID 33, read as text from the mixed map.
	 */
	public String getMethodName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodName(), true);
	}

	/**
	 * Writes feature ID 33.
	 */
	public void setMethodName(String newMethodName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodName(), newMethodName);
	}

	/**
	 * Feature ID 34, a single string; distinct from feature ID 35, which holds an element object.
	 */
	public String getMethodParam()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodParam(), true);
	}

	/**
	 * Writes feature ID 34 into the mixed map.
	 */
	public void setMethodParam(String newMethodParam)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodParam(), newMethodParam);
	}

	/**
	 * Feature ID 35, an object-valued element cleared by eInverseRemove case 35.
	 */
	public MethodParamsType getMethodParams()
	{
		return (MethodParamsType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodParams(), true);
	}

	/**
	 * Invoked by eInverseRemove case 35 with null.
	 */
	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams, null);
	}

	/**
	 * Sets feature ID 35; eUnset passes a typed null.
	 */
	public void setMethodParams(MethodParamsType newMethodParams)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams);
	}

	/**
	 * Feature ID 36, returned as stored text.
	 */
	public String getOptimisticColumn()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_OptimisticColumn(), true);
	}

	/**
	 * Writes feature ID 36.
	 */
	public void setOptimisticColumn(String newOptimisticColumn)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_OptimisticColumn(), newOptimisticColumn);
	}

	/**
	 * Feature ID 37, a string value returned without conversion.
	 */
	public String getOrderDatabaseOperations()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_OrderDatabaseOperations(), true);
	}

	/**
	 * Writes feature ID 37.
	 */
	public void setOrderDatabaseOperations(String newOrderDatabaseOperations)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_OrderDatabaseOperations(), newOrderDatabaseOperations);
	}

	/**
	 * Feature ID 38, read as text from the mixed map.
	 */
	public String getPrimaryKeyTable()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_PrimaryKeyTable(), true);
	}

	/**
	 * Writes feature ID 38.
	 */
	public void setPrimaryKeyTable(String newPrimaryKeyTable)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_PrimaryKeyTable(), newPrimaryKeyTable);
	}

	/**
	 * Feature ID 39, an object-valued element cleared by eInverseRemove case 39.
	 */
	public QueryMethodType getQueryMethod()
	{
		return (QueryMethodType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_QueryMethod(), true);
	}

	/**
	 * Invoked by eInverseRemove case 39 with null.
	 */
	public NotificationChain basicSetQueryMethod(QueryMethodType newQueryMethod, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_QueryMethod(), newQueryMethod, null);
	}

	/**
	 * Sets feature ID 39.
	 */
	public void setQueryMethod(QueryMethodType newQueryMethod)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_QueryMethod(), newQueryMethod);
	}

	/**
	 * Feature ID 40, read as text from the mixed map.
	 */
	public String getRelationName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationName(), true);
	}

	/**
	 * Writes feature ID 40.
	 */
	public void setRelationName(String newRelationName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationName(), newRelationName);
	}

	/**
	 * Feature ID 41, an object-valued element cleared by eInverseRemove case 41.
	 */
	public RelationshipCachingType getRelationshipCaching()
	{
		return (RelationshipCachingType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipCaching(), true);
	}

	/**
	 * Invoked by eInverseRemove case 41 with null.
	 */
	public NotificationChain basicSetRelationshipCaching(RelationshipCachingType newRelationshipCaching, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipCaching(), newRelationshipCaching, null);
	}

	/**
	 * Sets feature ID 41.
	 */
	public void setRelationshipCaching(RelationshipCachingType newRelationshipCaching)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipCaching(), newRelationshipCaching);
	}

	/**
	 * Feature ID 42, an object-valued element cleared by eInverseRemove case 42.
	 */
	public RelationshipRoleMapType getRelationshipRoleMap()
	{
		return (RelationshipRoleMapType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipRoleMap(), true);
	}

	/**
	 * Invoked by eInverseRemove case 42 with null.
	 */
	public NotificationChain basicSetRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipRoleMap(), newRelationshipRoleMap, null);
	}

	/**
	 * Sets feature ID 42.
	 */
	public void setRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipRoleMap(), newRelationshipRoleMap);
	}

	/**
	 * Feature ID 43, read as text from the mixed map.
	 */
	public String getRelationshipRoleName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipRoleName(), true);
	}

	/**
	 * Writes feature ID 43.
	 */
	public void setRelationshipRoleName(String newRelationshipRoleName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_RelationshipRoleName(), newRelationshipRoleName);
	}

	/**
	 * Feature ID 44, a string value returned without conversion.
	 */
	public String getSqlSelectDistinct()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_SqlSelectDistinct(), true);
	}

	/**
	 * Writes feature ID 44.
	 */
	public void setSqlSelectDistinct(String newSqlSelectDistinct)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_SqlSelectDistinct(), newSqlSelectDistinct);
	}

	/**
	 * Feature ID 45, an object-valued element cleared by eInverseRemove case 45.
	 */
	public TableMapType getTableMap()
	{
		return (TableMapType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_TableMap(), true);
	}

	/**
	 * Invoked by eInverseRemove case 45 with null.
	 */
	public NotificationChain basicSetTableMap(TableMapType newTableMap, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_TableMap(), newTableMap, null);
	}

	/**
	 * Sets feature ID 45.
	 */
	public void setTableMap(TableMapType newTableMap)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_TableMap(), newTableMap);
	}

	/**
	 * Feature ID 46, read as text from the mixed map.
	 */
	public String getTableName()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_TableName(), true);
	}

	/**
	 * Writes feature ID 46.
	 */
	public void setTableName(String newTableName)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_TableName(), newTableName);
	}

	/**
	 * Feature ID 47, a string value returned without conversion.
	 */
	public String getUseSelectForUpdate()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_UseSelectForUpdate(), true);
	}

	/**
	 * Writes feature ID 47.
	 */
	public void setUseSelectForUpdate(String newUseSelectForUpdate)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_UseSelectForUpdate(), newUseSelectForUpdate);
	}

	/**
	 * Feature ID 48, read as text from the mixed map.
	 */
	public String getValidateDbSchemaWith()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), true);
	}

	/**
	 * Writes feature ID 48.
	 */
	public void setValidateDbSchemaWith(String newValidateDbSchemaWith)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), newValidateDbSchemaWith);
	}

	/**
	 * Feature ID 49, read as text from the mixed map.
	 */
	public String getVerifyColumns()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_VerifyColumns(), true);
	}

	/**
	 * Writes feature ID 49.
	 */
	public void setVerifyColumns(String newVerifyColumns)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_VerifyColumns(), newVerifyColumns);
	}

	/**
	 * Feature ID 50, read as text from the mixed map.
	 */
	public String getVerifyRows()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_VerifyRows(), true);
	}

	/**
	 * Writes feature ID 50.
	 */
	public void setVerifyRows(String newVerifyRows)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_VerifyRows(), newVerifyRows);
	}

	/**
	 * Feature ID 51, the last string-valued element; the query text is returned exactly as stored.
	 */
	public String getWeblogicQl()
	{
		return (String)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicQl(), true);
	}

	/**
	 * Writes feature ID 51; eUnset resets it to WEBLOGIC_QL_EDEFAULT, which is null.
	 */
	public void setWeblogicQl(String newWeblogicQl)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicQl(), newWeblogicQl);
	}

	/**
	 * Feature ID 52, the first of the five trailing object-valued elements, each cleared by
	 * eInverseRemove.
	 */
	public WeblogicQueryType getWeblogicQuery()
	{
		return (WeblogicQueryType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), true);
	}

	/**
	 * Invoked by eInverseRemove case 52 with null.
	 */
	public NotificationChain basicSetWeblogicQuery(WeblogicQueryType newWeblogicQuery, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), newWeblogicQuery, null);
	}

	/**
	 * Sets feature ID 52.
	 */
	public void setWeblogicQuery(WeblogicQueryType newWeblogicQuery)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), newWeblogicQuery);
	}

	/**
	 * Feature ID 53, an object-valued element cleared by eInverseRemove case 53.
	 */
	public WeblogicRdbmsBeanType getWeblogicRdbmsBean()
	{
		return (WeblogicRdbmsBeanType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), true);
	}

	/**
	 * Invoked by eInverseRemove case 53 with null.
	 */
	public NotificationChain basicSetWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean, null);
	}

	/**
	 * Sets feature ID 53.
	 */
	public void setWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean);
	}

	/**
	 * Feature ID 54, an object-valued element cleared by eInverseRemove case 54.
	 */
	public WeblogicRdbmsJarType getWeblogicRdbmsJar()
	{
		return (WeblogicRdbmsJarType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), true);
	}

	/**
	 * Invoked by eInverseRemove case 54 with null.
	 */
	public NotificationChain basicSetWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar, null);
	}

	/**
	 * Sets feature ID 54.
	 */
	public void setWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar);
	}

	/**
	 * Feature ID 55, an object-valued element cleared by eInverseRemove case 55.
	 */
	public WeblogicRdbmsRelationType getWeblogicRdbmsRelation()
	{
		return (WeblogicRdbmsRelationType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), true);
	}

	/**
	 * Invoked by eInverseRemove case 55 with null.
	 */
	public NotificationChain basicSetWeblogicRdbmsRelation(WeblogicRdbmsRelationType newWeblogicRdbmsRelation, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), newWeblogicRdbmsRelation, null);
	}

	/**
	 * Sets feature ID 55.
	 */
	public void setWeblogicRdbmsRelation(WeblogicRdbmsRelationType newWeblogicRdbmsRelation)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), newWeblogicRdbmsRelation);
	}

	/**
	 * Feature ID 56, the highest ID in this class; any larger derived ID falls through to the
	 * dynamic handlers in the reflective methods.
	 */
	public WeblogicRelationshipRoleType getWeblogicRelationshipRole()
	{
		return (WeblogicRelationshipRoleType)getMixed().get(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), true);
	}

	/**
	 * Invoked by eInverseRemove case 56 with null.
	 */
	public NotificationChain basicSetWeblogicRelationshipRole(WeblogicRelationshipRoleType newWeblogicRelationshipRole, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), newWeblogicRelationshipRole, null);
	}

	/**
	 * Sets feature ID 56.
	 */
	public void setWeblogicRelationshipRole(WeblogicRelationshipRoleType newWeblogicRelationshipRole)
	{
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence810Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), newWeblogicRelationshipRole);
	}

	/**
	 * EMF calls this when the other end of a containment or bidirectional link detaches from this
	 * root; it removes the matching value on this side and adds any resulting notifications to
	 * msgs.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name one of this object's own features; a negative ID means the link
		// being broken is this object's own container.
		if (featureID >= 0)
		{
			// feature IDs follow the order of the features in eGet
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// The three list-like features remove just the given object through
				// InternalEList.basicRemove, leaving the other entries in place.
				case 0:
					// The mixed map is cast to InternalEList because basicRemove is not part of
					// the public FeatureMap interface.
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					// Both string maps are EcoreEMap instances, which also implement
					// InternalEList, so the same removal path serves them.
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				// From here on, only the object-valued element features appear; string-valued IDs
				// such as 5 to 8 hold no linked objects, so they go to the default branch.
				case 3:
					// Clearing with null removes the detached element from this root's mixed map.
					return basicSetAutomaticKeyGeneration(null, msgs);
				case 4:
					return basicSetCachingElement(null, msgs);
				case 9:
					return basicSetColumnMap(null, msgs);
				case 13:
					return basicSetDbCascadeDelete(null, msgs);
				case 21:
					return basicSetFieldGroup(null, msgs);
				case 22:
					return basicSetFieldMap(null, msgs);
				case 35:
					return basicSetMethodParams(null, msgs);
				case 39:
					return basicSetQueryMethod(null, msgs);
				case 41:
					return basicSetRelationshipCaching(null, msgs);
				case 42:
					return basicSetRelationshipRoleMap(null, msgs);
				case 45:
					return basicSetTableMap(null, msgs);
				case 52:
					return basicSetWeblogicQuery(null, msgs);
				case 53:
					return basicSetWeblogicRdbmsBean(null, msgs);
				case 54:
					return basicSetWeblogicRdbmsJar(null, msgs);
				case 55:
					return basicSetWeblogicRdbmsRelation(null, msgs);
				case 56:
					return basicSetWeblogicRelationshipRole(null, msgs);
				// IDs not listed here, including all string-valued features and any feature
				// outside 0 to 56, are handled by EMF's dynamic mechanism.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For the container case this detaches this root from its parent by setting the container
		// to null.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read: maps the feature to its ID and calls the matching typed getter; the resolve
	 * flag is only passed on to eDynamicGet and does not change the typed getters, which always
	 * resolve.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// feature IDs: 0-2 mixed and XML maps, then the document root elements in declaration order
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// Cases 0 to 2 return the live map objects, so a caller that modifies the result
			// changes this root.
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
			// Every element case from here reads through getMixed, so a reflective read creates
			// the mixed map if it did not yet exist.
			case 3:
				return getAutomaticKeyGeneration();
			case 4:
				return getCachingElement();
			case 5:
				return getCachingName();
			case 6:
				return getCheckExistsOnMethod();
			case 7:
				return getCmpField();
			case 8:
				return getCmrField();
			case 9:
				return getColumnMap();
			case 10:
				return getCreateDefaultDbmsTables();
			case 11:
				return getDatabaseType();
			case 12:
				return getDataSourceName();
			case 13:
				return getDbCascadeDelete();
			case 14:
				return getDbmsColumn();
			case 15:
				return getDbmsColumnType();
			case 16:
				return getDefaultDbmsTablesDdl();
			case 17:
				return getDelayDatabaseInsertUntil();
			case 18:
				return getDescription();
			case 19:
				return getEjbName();
			case 20:
				return getEnableBatchOperations();
			case 21:
				return getFieldGroup();
			case 22:
				return getFieldMap();
			case 23:
				return getForeignKeyColumn();
			case 24:
				return getForeignKeyTable();
			case 25:
				return getGeneratorName();
			case 26:
				return getGeneratorType();
			case 27:
				return getGroupName();
			case 28:
				return getIncludeUpdates();
			case 29:
				return getKeyCacheSize();
			case 30:
				return getKeyColumn();
			case 31:
				return getLockOrder();
			case 32:
				return getMaxElements();
			case 33:
				return getMethodName();
			case 34:
				return getMethodParam();
			case 35:
				return getMethodParams();
			case 36:
				return getOptimisticColumn();
			case 37:
				return getOrderDatabaseOperations();
			case 38:
				return getPrimaryKeyTable();
			case 39:
				return getQueryMethod();
			case 40:
				return getRelationName();
			case 41:
				return getRelationshipCaching();
			case 42:
				return getRelationshipRoleMap();
			case 43:
				return getRelationshipRoleName();
			case 44:
				return getSqlSelectDistinct();
			case 45:
				return getTableMap();
			case 46:
				return getTableName();
			case 47:
				return getUseSelectForUpdate();
			case 48:
				return getValidateDbSchemaWith();
			case 49:
				return getVerifyColumns();
			case 50:
				return getVerifyRows();
			case 51:
				return getWeblogicQl();
			case 52:
				return getWeblogicQuery();
			case 53:
				return getWeblogicRdbmsBean();
			case 54:
				return getWeblogicRdbmsJar();
			case 55:
				return getWeblogicRdbmsRelation();
			case 56:
				return getWeblogicRelationshipRole();
		}
		// Features outside 0 to 56 are read through EMF's dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write: casts newValue to the type of the chosen feature and calls the typed
	 * setter; a value of the wrong type fails with ClassCastException before any change.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// For the mixed map, newValue must be a Collection; the existing entries are cleared
			// first, so the call replaces the contents rather than appending to them.
			case 0:
				// Clearing before addAll gives replace semantics: for example, a map holding two
				// entries given a one-entry collection ends with exactly that one entry.
				getMixed().clear();
				getMixed().addAll((Collection)newValue);
				return;
			// The prefix map is replaced the same way; each element of the collection is expected
			// to be a map entry.
			case 1:
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			// Schema locations follow the same clear-then-add replacement.
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
			// Object-valued features are cast to their interface type, then stored through the
			// typed setter, which updates the mixed map.
			case 3:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType)newValue);
				return;
			case 4:
				setCachingElement((CachingElementType)newValue);
				return;
			// String-valued features are cast to String; a null newValue passes the cast and is
			// handed to the setter as null.
			case 5:
				setCachingName((String)newValue);
				return;
			case 6:
				setCheckExistsOnMethod((String)newValue);
				return;
			case 7:
				setCmpField((String)newValue);
				return;
			case 8:
				setCmrField((String)newValue);
				return;
			case 9:
				setColumnMap((ColumnMapType)newValue);
				return;
			case 10:
				setCreateDefaultDbmsTables((String)newValue);
				return;
			case 11:
				setDatabaseType((String)newValue);
				return;
			case 12:
				setDataSourceName((String)newValue);
				return;
			case 13:
				setDbCascadeDelete((DbCascadeDeleteType)newValue);
				return;
			case 14:
				setDbmsColumn((String)newValue);
				return;
			case 15:
				setDbmsColumnType((String)newValue);
				return;
			case 16:
				setDefaultDbmsTablesDdl((String)newValue);
				return;
			case 17:
				setDelayDatabaseInsertUntil((String)newValue);
				return;
			case 18:
				setDescription((String)newValue);
				return;
			case 19:
				setEjbName((String)newValue);
				return;
			case 20:
				setEnableBatchOperations((String)newValue);
				return;
			case 21:
				setFieldGroup((FieldGroupType)newValue);
				return;
			case 22:
				setFieldMap((FieldMapType)newValue);
				return;
			case 23:
				setForeignKeyColumn((String)newValue);
				return;
			case 24:
				setForeignKeyTable((String)newValue);
				return;
			case 25:
				setGeneratorName((String)newValue);
				return;
			case 26:
				setGeneratorType((String)newValue);
				return;
			case 27:
				setGroupName((String)newValue);
				return;
			case 28:
				setIncludeUpdates((String)newValue);
				return;
			case 29:
				setKeyCacheSize((String)newValue);
				return;
			case 30:
				setKeyColumn((String)newValue);
				return;
			case 31:
				setLockOrder((String)newValue);
				return;
			case 32:
				setMaxElements((String)newValue);
				return;
			case 33:
				setMethodName((String)newValue);
				return;
			case 34:
				setMethodParam((String)newValue);
				return;
			case 35:
				setMethodParams((MethodParamsType)newValue);
				return;
			case 36:
				setOptimisticColumn((String)newValue);
				return;
			case 37:
				setOrderDatabaseOperations((String)newValue);
				return;
			case 38:
				setPrimaryKeyTable((String)newValue);
				return;
			case 39:
				setQueryMethod((QueryMethodType)newValue);
				return;
			case 40:
				setRelationName((String)newValue);
				return;
			case 41:
				setRelationshipCaching((RelationshipCachingType)newValue);
				return;
			case 42:
				setRelationshipRoleMap((RelationshipRoleMapType)newValue);
				return;
			case 43:
				setRelationshipRoleName((String)newValue);
				return;
			case 44:
				setSqlSelectDistinct((String)newValue);
				return;
			case 45:
				setTableMap((TableMapType)newValue);
				return;
			case 46:
				setTableName((String)newValue);
				return;
			case 47:
				setUseSelectForUpdate((String)newValue);
				return;
			case 48:
				setValidateDbSchemaWith((String)newValue);
				return;
			case 49:
				setVerifyColumns((String)newValue);
				return;
			case 50:
				setVerifyRows((String)newValue);
				return;
			case 51:
				setWeblogicQl((String)newValue);
				return;
			case 52:
				setWeblogicQuery((WeblogicQueryType)newValue);
				return;
			case 53:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType)newValue);
				return;
			case 54:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType)newValue);
				return;
			case 55:
				setWeblogicRdbmsRelation((WeblogicRdbmsRelationType)newValue);
				return;
			case 56:
				setWeblogicRelationshipRole((WeblogicRelationshipRoleType)newValue);
				return;
		}
		// Any feature not handled above is written through EMF's dynamic mechanism.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Reflective unset: returns each feature to its initial state so that eIsSet reports it as not
	 * set afterwards.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// Map features are emptied rather than set back to null, which eIsSet still treats as
			// not set because it checks isEmpty.
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			// Object-valued features are unset by storing a typed null; the cast picks the right
			// overload and has no effect at run time.
			case 3:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType)null);
				return;
			case 4:
				setCachingElement((CachingElementType)null);
				return;
			// String-valued features are reset to their EDEFAULT constant; since each of those
			// constants is null, this matches setting null.
			case 5:
				setCachingName(CACHING_NAME_EDEFAULT);
				return;
			case 6:
				setCheckExistsOnMethod(CHECK_EXISTS_ON_METHOD_EDEFAULT);
				return;
			case 7:
				setCmpField(CMP_FIELD_EDEFAULT);
				return;
			case 8:
				setCmrField(CMR_FIELD_EDEFAULT);
				return;
			case 9:
				setColumnMap((ColumnMapType)null);
				return;
			case 10:
				setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
				return;
			case 11:
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
			case 12:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 13:
				setDbCascadeDelete((DbCascadeDeleteType)null);
				return;
			case 14:
				setDbmsColumn(DBMS_COLUMN_EDEFAULT);
				return;
			case 15:
				setDbmsColumnType(DBMS_COLUMN_TYPE_EDEFAULT);
				return;
			case 16:
				setDefaultDbmsTablesDdl(DEFAULT_DBMS_TABLES_DDL_EDEFAULT);
				return;
			case 17:
				setDelayDatabaseInsertUntil(DELAY_DATABASE_INSERT_UNTIL_EDEFAULT);
				return;
			case 18:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 19:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 20:
				setEnableBatchOperations(ENABLE_BATCH_OPERATIONS_EDEFAULT);
				return;
			case 21:
				setFieldGroup((FieldGroupType)null);
				return;
			case 22:
				setFieldMap((FieldMapType)null);
				return;
			case 23:
				setForeignKeyColumn(FOREIGN_KEY_COLUMN_EDEFAULT);
				return;
			case 24:
				setForeignKeyTable(FOREIGN_KEY_TABLE_EDEFAULT);
				return;
			case 25:
				setGeneratorName(GENERATOR_NAME_EDEFAULT);
				return;
			case 26:
				setGeneratorType(GENERATOR_TYPE_EDEFAULT);
				return;
			case 27:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 28:
				setIncludeUpdates(INCLUDE_UPDATES_EDEFAULT);
				return;
			case 29:
				setKeyCacheSize(KEY_CACHE_SIZE_EDEFAULT);
				return;
			case 30:
				setKeyColumn(KEY_COLUMN_EDEFAULT);
				return;
			case 31:
				setLockOrder(LOCK_ORDER_EDEFAULT);
				return;
			case 32:
				setMaxElements(MAX_ELEMENTS_EDEFAULT);
				return;
			case 33:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 34:
				setMethodParam(METHOD_PARAM_EDEFAULT);
				return;
			case 35:
				setMethodParams((MethodParamsType)null);
				return;
			case 36:
				setOptimisticColumn(OPTIMISTIC_COLUMN_EDEFAULT);
				return;
			case 37:
				setOrderDatabaseOperations(ORDER_DATABASE_OPERATIONS_EDEFAULT);
				return;
			case 38:
				setPrimaryKeyTable(PRIMARY_KEY_TABLE_EDEFAULT);
				return;
			case 39:
				setQueryMethod((QueryMethodType)null);
				return;
			case 40:
				setRelationName(RELATION_NAME_EDEFAULT);
				return;
			case 41:
				setRelationshipCaching((RelationshipCachingType)null);
				return;
			case 42:
				setRelationshipRoleMap((RelationshipRoleMapType)null);
				return;
			case 43:
				setRelationshipRoleName(RELATIONSHIP_ROLE_NAME_EDEFAULT);
				return;
			case 44:
				setSqlSelectDistinct(SQL_SELECT_DISTINCT_EDEFAULT);
				return;
			case 45:
				setTableMap((TableMapType)null);
				return;
			case 46:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 47:
				setUseSelectForUpdate(USE_SELECT_FOR_UPDATE_EDEFAULT);
				return;
			case 48:
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 49:
				setVerifyColumns(VERIFY_COLUMNS_EDEFAULT);
				return;
			case 50:
				setVerifyRows(VERIFY_ROWS_EDEFAULT);
				return;
			case 51:
				setWeblogicQl(WEBLOGIC_QL_EDEFAULT);
				return;
			case 52:
				setWeblogicQuery((WeblogicQueryType)null);
				return;
			case 53:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType)null);
				return;
			case 54:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType)null);
				return;
			case 55:
				setWeblogicRdbmsRelation((WeblogicRdbmsRelationType)null);
				return;
			case 56:
				setWeblogicRelationshipRole((WeblogicRelationshipRoleType)null);
				return;
		}
		// Features outside 0 to 56 are unset through the dynamic mechanism.
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its initial state; EMF uses this answer to decide
	 * which features count as present.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// The three map features read the fields directly instead of calling the getters, so
			// asking about an untouched root does not create empty maps.
			case 0:
				// Because all element values live in this map, case 0 is true as soon as any
				// element feature has been given a value.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			// Object-valued features count as set whenever the getter returns non-null; unlike
			// cases 0 to 2, calling the getter creates the mixed map as a side effect.
			case 3:
				return getAutomaticKeyGeneration() != null;
			case 4:
				return getCachingElement() != null;
			// String features compare with their EDEFAULT constant; because that constant is null,
			// the first branch applies and the test reduces to a non-null check, so "" counts as
			// set while null does not.
			case 5:
				// Worked case: after setCachingName("a") the getter returns "a", the default is
				// null, so the result is "a" != null, which is true; after eUnset the getter
				// yields null and the result is false.
				return CACHING_NAME_EDEFAULT == null ? getCachingName() != null : !CACHING_NAME_EDEFAULT.equals(getCachingName());
			case 6:
				return CHECK_EXISTS_ON_METHOD_EDEFAULT == null ? getCheckExistsOnMethod() != null : !CHECK_EXISTS_ON_METHOD_EDEFAULT.equals(getCheckExistsOnMethod());
			case 7:
				return CMP_FIELD_EDEFAULT == null ? getCmpField() != null : !CMP_FIELD_EDEFAULT.equals(getCmpField());
			case 8:
				return CMR_FIELD_EDEFAULT == null ? getCmrField() != null : !CMR_FIELD_EDEFAULT.equals(getCmrField());
			case 9:
				return getColumnMap() != null;
			case 10:
				return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? getCreateDefaultDbmsTables() != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(getCreateDefaultDbmsTables());
			case 11:
				return DATABASE_TYPE_EDEFAULT == null ? getDatabaseType() != null : !DATABASE_TYPE_EDEFAULT.equals(getDatabaseType());
			case 12:
				return DATA_SOURCE_NAME_EDEFAULT == null ? getDataSourceName() != null : !DATA_SOURCE_NAME_EDEFAULT.equals(getDataSourceName());
			case 13:
				return getDbCascadeDelete() != null;
			case 14:
				return DBMS_COLUMN_EDEFAULT == null ? getDbmsColumn() != null : !DBMS_COLUMN_EDEFAULT.equals(getDbmsColumn());
			case 15:
				return DBMS_COLUMN_TYPE_EDEFAULT == null ? getDbmsColumnType() != null : !DBMS_COLUMN_TYPE_EDEFAULT.equals(getDbmsColumnType());
			case 16:
				return DEFAULT_DBMS_TABLES_DDL_EDEFAULT == null ? getDefaultDbmsTablesDdl() != null : !DEFAULT_DBMS_TABLES_DDL_EDEFAULT.equals(getDefaultDbmsTablesDdl());
			case 17:
				return DELAY_DATABASE_INSERT_UNTIL_EDEFAULT == null ? getDelayDatabaseInsertUntil() != null : !DELAY_DATABASE_INSERT_UNTIL_EDEFAULT.equals(getDelayDatabaseInsertUntil());
			case 18:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 19:
				return EJB_NAME_EDEFAULT == null ? getEjbName() != null : !EJB_NAME_EDEFAULT.equals(getEjbName());
			case 20:
				return ENABLE_BATCH_OPERATIONS_EDEFAULT == null ? getEnableBatchOperations() != null : !ENABLE_BATCH_OPERATIONS_EDEFAULT.equals(getEnableBatchOperations());
			case 21:
				return getFieldGroup() != null;
			case 22:
				return getFieldMap() != null;
			case 23:
				return FOREIGN_KEY_COLUMN_EDEFAULT == null ? getForeignKeyColumn() != null : !FOREIGN_KEY_COLUMN_EDEFAULT.equals(getForeignKeyColumn());
			case 24:
				return FOREIGN_KEY_TABLE_EDEFAULT == null ? getForeignKeyTable() != null : !FOREIGN_KEY_TABLE_EDEFAULT.equals(getForeignKeyTable());
			case 25:
				return GENERATOR_NAME_EDEFAULT == null ? getGeneratorName() != null : !GENERATOR_NAME_EDEFAULT.equals(getGeneratorName());
			case 26:
				return GENERATOR_TYPE_EDEFAULT == null ? getGeneratorType() != null : !GENERATOR_TYPE_EDEFAULT.equals(getGeneratorType());
			case 27:
				return GROUP_NAME_EDEFAULT == null ? getGroupName() != null : !GROUP_NAME_EDEFAULT.equals(getGroupName());
			case 28:
				return INCLUDE_UPDATES_EDEFAULT == null ? getIncludeUpdates() != null : !INCLUDE_UPDATES_EDEFAULT.equals(getIncludeUpdates());
			case 29:
				return KEY_CACHE_SIZE_EDEFAULT == null ? getKeyCacheSize() != null : !KEY_CACHE_SIZE_EDEFAULT.equals(getKeyCacheSize());
			case 30:
				return KEY_COLUMN_EDEFAULT == null ? getKeyColumn() != null : !KEY_COLUMN_EDEFAULT.equals(getKeyColumn());
			case 31:
				return LOCK_ORDER_EDEFAULT == null ? getLockOrder() != null : !LOCK_ORDER_EDEFAULT.equals(getLockOrder());
			case 32:
				return MAX_ELEMENTS_EDEFAULT == null ? getMaxElements() != null : !MAX_ELEMENTS_EDEFAULT.equals(getMaxElements());
			case 33:
				return METHOD_NAME_EDEFAULT == null ? getMethodName() != null : !METHOD_NAME_EDEFAULT.equals(getMethodName());
			case 34:
				return METHOD_PARAM_EDEFAULT == null ? getMethodParam() != null : !METHOD_PARAM_EDEFAULT.equals(getMethodParam());
			case 35:
				return getMethodParams() != null;
			case 36:
				return OPTIMISTIC_COLUMN_EDEFAULT == null ? getOptimisticColumn() != null : !OPTIMISTIC_COLUMN_EDEFAULT.equals(getOptimisticColumn());
			case 37:
				return ORDER_DATABASE_OPERATIONS_EDEFAULT == null ? getOrderDatabaseOperations() != null : !ORDER_DATABASE_OPERATIONS_EDEFAULT.equals(getOrderDatabaseOperations());
			case 38:
				return PRIMARY_KEY_TABLE_EDEFAULT == null ? getPrimaryKeyTable() != null : !PRIMARY_KEY_TABLE_EDEFAULT.equals(getPrimaryKeyTable());
			case 39:
				return getQueryMethod() != null;
			case 40:
				return RELATION_NAME_EDEFAULT == null ? getRelationName() != null : !RELATION_NAME_EDEFAULT.equals(getRelationName());
			case 41:
				return getRelationshipCaching() != null;
			case 42:
				return getRelationshipRoleMap() != null;
			case 43:
				return RELATIONSHIP_ROLE_NAME_EDEFAULT == null ? getRelationshipRoleName() != null : !RELATIONSHIP_ROLE_NAME_EDEFAULT.equals(getRelationshipRoleName());
			case 44:
				return SQL_SELECT_DISTINCT_EDEFAULT == null ? getSqlSelectDistinct() != null : !SQL_SELECT_DISTINCT_EDEFAULT.equals(getSqlSelectDistinct());
			case 45:
				return getTableMap() != null;
			case 46:
				return TABLE_NAME_EDEFAULT == null ? getTableName() != null : !TABLE_NAME_EDEFAULT.equals(getTableName());
			case 47:
				return USE_SELECT_FOR_UPDATE_EDEFAULT == null ? getUseSelectForUpdate() != null : !USE_SELECT_FOR_UPDATE_EDEFAULT.equals(getUseSelectForUpdate());
			case 48:
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? getValidateDbSchemaWith() != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(getValidateDbSchemaWith());
			case 49:
				return VERIFY_COLUMNS_EDEFAULT == null ? getVerifyColumns() != null : !VERIFY_COLUMNS_EDEFAULT.equals(getVerifyColumns());
			case 50:
				return VERIFY_ROWS_EDEFAULT == null ? getVerifyRows() != null : !VERIFY_ROWS_EDEFAULT.equals(getVerifyRows());
			case 51:
				return WEBLOGIC_QL_EDEFAULT == null ? getWeblogicQl() != null : !WEBLOGIC_QL_EDEFAULT.equals(getWeblogicQl());
			case 52:
				return getWeblogicQuery() != null;
			case 53:
				return getWeblogicRdbmsBean() != null;
			case 54:
				return getWeblogicRdbmsJar() != null;
			case 55:
				return getWeblogicRdbmsRelation() != null;
			case 56:
				return getWeblogicRelationshipRole() != null;
		}
		// Features outside 0 to 56 are checked through the dynamic mechanism.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Builds a debug string from the superclass text and the mixed map, the one container that
	 * holds this root's element values.
	 */
	public String toString()
	{
		// A proxy has no loaded contents, so only the superclass description is returned.
		if (eIsProxy()) return super.toString();

		// StringBuffer starts with the superclass text, which identifies the object; the mixed map
		// is appended in parentheses after it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// The field is appended directly, not through getMixed, so a root whose map was never
		// created prints "(mixed: null)" and calling toString never allocates the map.
		result.append(mixed);
		result.append(')');
		// Example result for an untouched root: the superclass text followed by " (mixed: null)".
		return result.toString();
	}

} //DocumentRootImpl
