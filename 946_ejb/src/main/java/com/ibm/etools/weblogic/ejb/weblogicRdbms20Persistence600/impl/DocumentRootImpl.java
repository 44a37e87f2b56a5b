/*
 * Implements the root object of an EMF model in which every element value is stored in a single
 * feature map. Each typed getter and setter reads or writes an entry in the `mixed` list rather
 * than a field of its own. Two string-to-string maps, also created on first access, hold the
 * namespace-prefix entries and the schema-location entries. The reflective methods `eGet`, `eSet`,
 * `eUnset`, `eIsSet` and `eInverseRemove` turn a feature into an ID from 0 to 39 and dispatch to
 * the typed accessors. Any other ID goes to the dynamic handlers inherited from `EObjectImpl`.
 * Apart from the three collection fields, no value is held directly, so every read of a
 * single-valued feature passes through `getMixed`, which builds the map when it is still null.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Every switch in this class uses the same 40 IDs. IDs 0, 1 and 2 are the three collection fields.
 * The 12 IDs that have a `basicSet` method hold object values: 3, 6, 9, 15, 16, 27, 28 and 35 to
 * 39. The remaining 25 IDs hold strings whose `EDEFAULT` constants are all null.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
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
	 * The default value of the '{@link #getForeignKeyColumn() <em>Foreign Key Column</em>}' attribute.
	 * @see #getForeignKeyColumn()
	 */
	protected static final String FOREIGN_KEY_COLUMN_EDEFAULT = null;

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
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
	protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
	 * @see #getWeblogicQl()
	 */
	protected static final String WEBLOGIC_QL_EDEFAULT = null;

	// Lazily resolved map entry implementation class, shared by both string maps
	static Class stringToStringMapEntryClass;

	/**
	 * Only this package and subclasses can call the constructor. It sets no state, because the
	 * feature map and both string maps are built lazily by their getters.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Returns the class object from the package singleton. `EObjectImpl` reports this as the
	 * object's class when no other class has been assigned, and feature IDs are derived against
	 * it.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Builds the feature map on the first call and then keeps returning that same instance. The 0
	 * passed to the map is the feature ID that every switch below uses for this list. Because all
	 * typed accessors reach their values through this method, none of them can see a null map.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Returns the prefix map, building it on first use as an `EcoreEMap` of string-to-string
	 * entries owned by this object. The 1 passed in must stay equal to case 1 of the switches,
	 * which read, replace, clear and test this map.
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			EClass eStringToStringMapEntry = EcorePackage.eINSTANCE.getEStringToStringMapEntry();
			// Checks the static cache before the reflective lookup, so `Class.forName` runs only
			// while the cache is empty, for this map and the schema-location map alike.
			Class entryImplClass = stringToStringMapEntryClass;
			if (entryImplClass == null) {
				try {
					// Loads the entry implementation class by its fully qualified name. A
					// `ClassNotFoundException` is rethrown as `NoClassDefFoundError`, an unchecked
					// error, so neither this getter nor its callers have to declare a checked
					// exception.
					entryImplClass = Class.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Stores the loaded class in the shared static field, so later calls of this
				// method or `getXSISchemaLocation` skip the lookup.
				stringToStringMapEntryClass = entryImplClass;
			}
			xMLNSPrefixMap = new EcoreEMap(eStringToStringMapEntry, entryImplClass, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Follows the same lazy construction as `getXMLNSPrefixMap`, but under feature ID 2. Whichever
	 * of the two getters runs first fills the shared class cache, and the other then reuses it.
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			EClass eStringToStringMapEntry = EcorePackage.eINSTANCE.getEStringToStringMapEntry();
			Class entryImplClass = stringToStringMapEntryClass;
			if (entryImplClass == null) {
				try {
					entryImplClass = Class.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringToStringMapEntryClass = entryImplClass;
			}
			// ID 2 ties this map to case 2 of `eInverseRemove`, `eGet`, `eSet`, `eUnset` and
			// `eIsSet`.
			xSISchemaLocation = new EcoreEMap(eStringToStringMapEntry, entryImplClass, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Reads the entry for this feature from the feature map, with proxy resolution requested by
	 * the true flag. The result is null when no entry exists, and `eIsSet` case 3 then reports the
	 * feature as unset. A stored value of another type fails the cast with `ClassCastException`.
	 */
	public AutomaticKeyGenerationType getAutomaticKeyGeneration() {
		return (AutomaticKeyGenerationType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), true);
	}

	/**
	 * Adds the value through the map's internal `basicAdd` and returns whatever notification chain
	 * that call produces. `eInverseRemove` case 3 calls this method with a null value.
	 */
	public NotificationChain basicSetAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), newAutomaticKeyGeneration, null);
	}

	/**
	 * Replaces the entry for feature ID 3 inside the feature map. Both `eSet` case 3 and `eUnset`
	 * case 3 end up here.
	 */
	public void setAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), newAutomaticKeyGeneration);
	}

	/**
	 * Reads a string feature from the same map. A missing entry yields null, which equals
	 * `CMP_FIELD_EDEFAULT`, so `eIsSet` case 4 treats only a stored non-null string as set.
	 */
	public String getCmpField() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_CmpField(), true);
	}

	/**
	 * `eSet` case 4 calls this with the new value, and `eUnset` case 4 calls it with the null
	 * default.
	 */
	public void setCmpField(String newCmpField) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_CmpField(), newCmpField);
	}

	/**
	 * Feature ID 5. It returns null when no entry is present, just like every string getter in
	 * this class.
	 */
	public String getCmrField() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_CmrField(), true);
	}

	public void setCmrField(String newCmrField) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_CmrField(), newCmrField);
	}

	/**
	 * Object-valued feature ID 6. `eInverseRemove` case 6 clears it through `basicSetColumnMap`
	 * with null.
	 */
	public ColumnMapType getColumnMap() {
		return (ColumnMapType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ColumnMap(), true);
	}

	/**
	 * Also uses `basicAdd`, the lower-level path that `eInverseRemove` takes, rather than `set`,
	 * which `setColumnMap` uses.
	 */
	public NotificationChain basicSetColumnMap(ColumnMapType newColumnMap, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ColumnMap(), newColumnMap, null);
	}

	public void setColumnMap(ColumnMapType newColumnMap) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ColumnMap(), newColumnMap);
	}

	/**
	 * String feature ID 7, returned as stored text. The getter does no parsing or conversion of
	 * any kind.
	 */
	public String getCreateDefaultDbmsTables() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), true);
	}

	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), newCreateDefaultDbmsTables);
	}

	/**
	 * String feature ID 8. Its `eIsSet` test is the null check against
	 * `DATA_SOURCE_NAME_EDEFAULT`.
	 */
	public String getDataSourceName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DataSourceName(), true);
	}

	public void setDataSourceName(String newDataSourceName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DataSourceName(), newDataSourceName);
	}

	/**
	 * Object-valued feature ID 9. It is cleared in `eInverseRemove` case 9 and nulled in `eUnset`
	 * case 9.
	 */
	public DbCascadeDeleteType getDbCascadeDelete() {
		return (DbCascadeDeleteType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), true);
	}

	public NotificationChain basicSetDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), newDbCascadeDelete, null);
	}

	public void setDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), newDbCascadeDelete);
	}

	/**
	 * String feature ID 10. It is a separate entry from ID 11 even though the two names share a
	 * prefix.
	 */
	public String getDbmsColumn() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbmsColumn(), true);
	}

	public void setDbmsColumn(String newDbmsColumn) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbmsColumn(), newDbmsColumn);
	}

	/**
	 * String feature ID 11, held independently of the column name in ID 10.
	 */
	public String getDbmsColumnType() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbmsColumnType(), true);
	}

	public void setDbmsColumnType(String newDbmsColumnType) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DbmsColumnType(), newDbmsColumnType);
	}

	/**
	 * String feature ID 12. The value is kept as plain text and never checked against a fixed set
	 * of words.
	 */
	public String getDelayDatabaseInsertUntil() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DelayDatabaseInsertUntil(), true);
	}

	public void setDelayDatabaseInsertUntil(String newDelayDatabaseInsertUntil) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_DelayDatabaseInsertUntil(), newDelayDatabaseInsertUntil);
	}

	/**
	 * String feature ID 13. A missing entry reads as null, which matches `DESCRIPTION_EDEFAULT`.
	 */
	public String getDescription() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_Description(), true);
	}

	public void setDescription(String newDescription) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * String feature ID 14, read from the feature map with resolution on.
	 */
	public String getEjbName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_EjbName(), true);
	}

	public void setEjbName(String newEjbName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_EjbName(), newEjbName);
	}

	/**
	 * Object-valued feature ID 15. `eInverseRemove` case 15 resets it through
	 * `basicSetFieldGroup`.
	 */
	public FieldGroupType getFieldGroup() {
		return (FieldGroupType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_FieldGroup(), true);
	}

	public NotificationChain basicSetFieldGroup(FieldGroupType newFieldGroup, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_FieldGroup(), newFieldGroup, null);
	}

	public void setFieldGroup(FieldGroupType newFieldGroup) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_FieldGroup(), newFieldGroup);
	}

	/**
	 * Object-valued feature ID 16. Its `basicSet` and `set` paths mirror those of ID 15.
	 */
	public FieldMapType getFieldMap() {
		return (FieldMapType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_FieldMap(), true);
	}

	public NotificationChain basicSetFieldMap(FieldMapType newFieldMap, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap, null);
	}

	public void setFieldMap(FieldMapType newFieldMap) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap);
	}

	/**
	 * String feature ID 17. `eUnset` case 17 writes back the null `FOREIGN_KEY_COLUMN_EDEFAULT`.
	 */
	public String getForeignKeyColumn() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ForeignKeyColumn(), true);
	}

	public void setForeignKeyColumn(String newForeignKeyColumn) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ForeignKeyColumn(), newForeignKeyColumn);
	}

	/**
	 * String feature ID 18. It is independent of ID 19, so each one can be set without the other.
	 */
	public String getGeneratorName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_GeneratorName(), true);
	}

	public void setGeneratorName(String newGeneratorName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_GeneratorName(), newGeneratorName);
	}

	/**
	 * String feature ID 19, stored as text.
	 */
	public String getGeneratorType() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_GeneratorType(), true);
	}

	public void setGeneratorType(String newGeneratorType) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_GeneratorType(), newGeneratorType);
	}

	/**
	 * String feature ID 20.
	 */
	public String getGroupName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_GroupName(), true);
	}

	public void setGroupName(String newGroupName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_GroupName(), newGroupName);
	}

	/**
	 * String feature ID 21. The value is text, not a boolean, so any string can be stored here.
	 */
	public String getIncludeUpdates() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_IncludeUpdates(), true);
	}

	public void setIncludeUpdates(String newIncludeUpdates) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_IncludeUpdates(), newIncludeUpdates);
	}

	/**
	 * String feature ID 22. A size stays a string here, so a value such as "10" is returned
	 * unparsed, and any numeric check would belong to the caller.
	 */
	public String getKeyCacheSize() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_KeyCacheSize(), true);
	}

	public void setKeyCacheSize(String newKeyCacheSize) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_KeyCacheSize(), newKeyCacheSize);
	}

	/**
	 * String feature ID 23, read through the shared map like the others.
	 */
	public String getKeyColumn() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_KeyColumn(), true);
	}

	public void setKeyColumn(String newKeyColumn) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_KeyColumn(), newKeyColumn);
	}

	/**
	 * String feature ID 24. As with ID 22, the count is kept and returned as text.
	 */
	public String getMaxElements() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MaxElements(), true);
	}

	public void setMaxElements(String newMaxElements) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MaxElements(), newMaxElements);
	}

	/**
	 * String feature ID 25.
	 */
	public String getMethodName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodName(), true);
	}

	public void setMethodName(String newMethodName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodName(), newMethodName);
	}

	/**
	 * String feature ID 26, a single string. It is distinct from the object-valued ID 27 that
	 * follows.
	 */
	public String getMethodParam() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodParam(), true);
	}

	public void setMethodParam(String newMethodParam) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodParam(), newMethodParam);
	}

	/**
	 * Object-valued feature ID 27. `eInverseRemove` case 27 clears it.
	 */
	public MethodParamsType getMethodParams() {
		return (MethodParamsType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodParams(), true);
	}

	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams, null);
	}

	public void setMethodParams(MethodParamsType newMethodParams) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams);
	}

	/**
	 * Object-valued feature ID 28. `eInverseRemove` case 28 clears it.
	 */
	public QueryMethodType getQueryMethod() {
		return (QueryMethodType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_QueryMethod(), true);
	}

	public NotificationChain basicSetQueryMethod(QueryMethodType newQueryMethod, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_QueryMethod(), newQueryMethod, null);
	}

	public void setQueryMethod(QueryMethodType newQueryMethod) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_QueryMethod(), newQueryMethod);
	}

	/**
	 * String feature ID 29.
	 */
	public String getRelationName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_RelationName(), true);
	}

	public void setRelationName(String newRelationName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_RelationName(), newRelationName);
	}

	/**
	 * String feature ID 30. It is separate from ID 29 and from the object-valued ID 39.
	 */
	public String getRelationshipRoleName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_RelationshipRoleName(), true);
	}

	public void setRelationshipRoleName(String newRelationshipRoleName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_RelationshipRoleName(), newRelationshipRoleName);
	}

	/**
	 * String feature ID 31. The value is text, not a boolean.
	 */
	public String getSqlSelectDistinct() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_SqlSelectDistinct(), true);
	}

	public void setSqlSelectDistinct(String newSqlSelectDistinct) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_SqlSelectDistinct(), newSqlSelectDistinct);
	}

	/**
	 * String feature ID 32.
	 */
	public String getTableName() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_TableName(), true);
	}

	public void setTableName(String newTableName) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_TableName(), newTableName);
	}

	/**
	 * String feature ID 33.
	 */
	public String getValidateDbSchemaWith() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), true);
	}

	public void setValidateDbSchemaWith(String newValidateDbSchemaWith) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), newValidateDbSchemaWith);
	}

	/**
	 * String feature ID 34, the last of the 25 string features.
	 */
	public String getWeblogicQl() {
		return (String) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicQl(), true);
	}

	public void setWeblogicQl(String newWeblogicQl) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicQl(), newWeblogicQl);
	}

	/**
	 * Object-valued feature ID 35, the first of five consecutive object features that end the ID
	 * range.
	 */
	public WeblogicQueryType getWeblogicQuery() {
		return (WeblogicQueryType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), true);
	}

	public NotificationChain basicSetWeblogicQuery(WeblogicQueryType newWeblogicQuery, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), newWeblogicQuery, null);
	}

	public void setWeblogicQuery(WeblogicQueryType newWeblogicQuery) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), newWeblogicQuery);
	}

	/**
	 * Object-valued feature ID 36.
	 */
	public WeblogicRdbmsBeanType getWeblogicRdbmsBean() {
		return (WeblogicRdbmsBeanType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), true);
	}

	public NotificationChain basicSetWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean, null);
	}

	public void setWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean);
	}

	/**
	 * Object-valued feature ID 37.
	 */
	public WeblogicRdbmsJarType getWeblogicRdbmsJar() {
		return (WeblogicRdbmsJarType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), true);
	}

	public NotificationChain basicSetWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar, null);
	}

	public void setWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar);
	}

	/**
	 * Object-valued feature ID 38.
	 */
	public WeblogicRdbmsRelationType getWeblogicRdbmsRelation() {
		return (WeblogicRdbmsRelationType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), true);
	}

	public NotificationChain basicSetWeblogicRdbmsRelation(WeblogicRdbmsRelationType newWeblogicRdbmsRelation, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), newWeblogicRdbmsRelation, null);
	}

	public void setWeblogicRdbmsRelation(WeblogicRdbmsRelationType newWeblogicRdbmsRelation) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), newWeblogicRdbmsRelation);
	}

	/**
	 * Object-valued feature ID 39, the highest ID that any switch in this class handles.
	 */
	public WeblogicRelationshipRoleType getWeblogicRelationshipRole() {
		return (WeblogicRelationshipRoleType) getMixed().get(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), true);
	}

	public NotificationChain basicSetWeblogicRelationshipRole(WeblogicRelationshipRoleType newWeblogicRelationshipRole, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), newWeblogicRelationshipRole, null);
	}

	public void setWeblogicRelationshipRole(WeblogicRelationshipRoleType newWeblogicRelationshipRole) {
		((FeatureMap.Internal) getMixed()).set(WeblogicRdbms20Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), newWeblogicRelationshipRole);
	}

	/**
	 * Runs when the other end of a bidirectional link lets go of this object. A non-negative ID
	 * names one of this object's own features, and the matching entry is removed. A negative ID,
	 * following EMF's convention, names the container's side of the link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Case labels are the feature IDs of the document root, in feature order
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The three collections drop just `otherEnd` from their own lists instead of
				// clearing the whole feature.
				case 0:
					return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				// Each object-valued case removes its value by passing null to its `basicSet`
				// method. String IDs never appear among these cases.
				case 3:
					return basicSetAutomaticKeyGeneration(null, msgs);
				case 6:
					return basicSetColumnMap(null, msgs);
				case 9:
					return basicSetDbCascadeDelete(null, msgs);
				case 15:
					return basicSetFieldGroup(null, msgs);
				case 16:
					return basicSetFieldMap(null, msgs);
				case 27:
					return basicSetMethodParams(null, msgs);
				case 28:
					return basicSetQueryMethod(null, msgs);
				case 35:
					return basicSetWeblogicQuery(null, msgs);
				case 36:
					return basicSetWeblogicRdbmsBean(null, msgs);
				case 37:
					return basicSetWeblogicRdbmsJar(null, msgs);
				case 38:
					return basicSetWeblogicRdbmsRelation(null, msgs);
				case 39:
					return basicSetWeblogicRelationshipRole(null, msgs);
				// String IDs and any ID not listed above go to the dynamic handler.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Reached only for a negative ID. It clears this object's container reference and returns
		// the chain that results.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Turns the feature into an ID and returns the typed getter's result. The `resolve` flag
	 * reaches only `eDynamicGet`, because the getters for IDs 3 to 39 always pass true to the map
	 * themselves.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// IDs 0 to 2 return the live collections, creating them if needed. Changes a caller
			// makes to the returned object therefore change this root directly.
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
			case 3:
				return getAutomaticKeyGeneration();
			case 4:
				return getCmpField();
			case 5:
				return getCmrField();
			case 6:
				return getColumnMap();
			case 7:
				return getCreateDefaultDbmsTables();
			case 8:
				return getDataSourceName();
			case 9:
				return getDbCascadeDelete();
			case 10:
				return getDbmsColumn();
			case 11:
				return getDbmsColumnType();
			case 12:
				return getDelayDatabaseInsertUntil();
			case 13:
				return getDescription();
			case 14:
				return getEjbName();
			case 15:
				return getFieldGroup();
			case 16:
				return getFieldMap();
			case 17:
				return getForeignKeyColumn();
			case 18:
				return getGeneratorName();
			case 19:
				return getGeneratorType();
			case 20:
				return getGroupName();
			case 21:
				return getIncludeUpdates();
			case 22:
				return getKeyCacheSize();
			case 23:
				return getKeyColumn();
			case 24:
				return getMaxElements();
			case 25:
				return getMethodName();
			case 26:
				return getMethodParam();
			case 27:
				return getMethodParams();
			case 28:
				return getQueryMethod();
			case 29:
				return getRelationName();
			case 30:
				return getRelationshipRoleName();
			case 31:
				return getSqlSelectDistinct();
			case 32:
				return getTableName();
			case 33:
				return getValidateDbSchemaWith();
			case 34:
				return getWeblogicQl();
			case 35:
				return getWeblogicQuery();
			case 36:
				return getWeblogicRdbmsBean();
			case 37:
				return getWeblogicRdbmsJar();
			case 38:
				return getWeblogicRdbmsRelation();
			case 39:
				return getWeblogicRelationshipRole();
		}
		// Reached only for IDs outside the range 0 to 39.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Writes a value by feature ID. Collection features are replaced as a whole, while the other
	 * features go through their typed setter after a cast to the feature's type.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Clearing before `addAll` makes the list equal to `newValue` instead of growing it.
			// For example, a list holding two entries that is given a one-element collection ends
			// up holding just that one element.
			case 0:
				getMixed().clear();
				getMixed().addAll((Collection) newValue);
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection) newValue);
				return;
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection) newValue);
				return;
			// A value of the wrong type fails the cast with `ClassCastException` before the setter
			// runs. A null value always passes the cast.
			case 3:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType) newValue);
				return;
			// String cases cast and pass the value straight on, and null is accepted because a
			// cast of null never fails.
			case 4:
				setCmpField((String) newValue);
				return;
			case 5:
				setCmrField((String) newValue);
				return;
			case 6:
				setColumnMap((ColumnMapType) newValue);
				return;
			case 7:
				setCreateDefaultDbmsTables((String) newValue);
				return;
			case 8:
				setDataSourceName((String) newValue);
				return;
			case 9:
				setDbCascadeDelete((DbCascadeDeleteType) newValue);
				return;
			case 10:
				setDbmsColumn((String) newValue);
				return;
			case 11:
				setDbmsColumnType((String) newValue);
				return;
			case 12:
				setDelayDatabaseInsertUntil((String) newValue);
				return;
			case 13:
				setDescription((String) newValue);
				return;
			case 14:
				setEjbName((String) newValue);
				return;
			case 15:
				setFieldGroup((FieldGroupType) newValue);
				return;
			case 16:
				setFieldMap((FieldMapType) newValue);
				return;
			case 17:
				setForeignKeyColumn((String) newValue);
				return;
			case 18:
				setGeneratorName((String) newValue);
				return;
			case 19:
				setGeneratorType((String) newValue);
				return;
			case 20:
				setGroupName((String) newValue);
				return;
			case 21:
				setIncludeUpdates((String) newValue);
				return;
			case 22:
				setKeyCacheSize((String) newValue);
				return;
			case 23:
				setKeyColumn((String) newValue);
				return;
			case 24:
				setMaxElements((String) newValue);
				return;
			case 25:
				setMethodName((String) newValue);
				return;
			case 26:
				setMethodParam((String) newValue);
				return;
			case 27:
				setMethodParams((MethodParamsType) newValue);
				return;
			case 28:
				setQueryMethod((QueryMethodType) newValue);
				return;
			case 29:
				setRelationName((String) newValue);
				return;
			case 30:
				setRelationshipRoleName((String) newValue);
				return;
			case 31:
				setSqlSelectDistinct((String) newValue);
				return;
			case 32:
				setTableName((String) newValue);
				return;
			case 33:
				setValidateDbSchemaWith((String) newValue);
				return;
			case 34:
				setWeblogicQl((String) newValue);
				return;
			case 35:
				setWeblogicQuery((WeblogicQueryType) newValue);
				return;
			case 36:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType) newValue);
				return;
			case 37:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType) newValue);
				return;
			case 38:
				setWeblogicRdbmsRelation((WeblogicRdbmsRelationType) newValue);
				return;
			case 39:
				setWeblogicRelationshipRole((WeblogicRelationshipRoleType) newValue);
				return;
		}
		// Any ID outside 0 to 39 is left to the dynamic setter.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature. Collections are emptied, object features are set to null, and string
	 * features are set to their `EDEFAULT` constant, all 25 of which are null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// `getMixed` runs first, so unsetting an untouched object creates an empty map and
			// then clears it. A caller already holding the list sees it become empty.
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			// Object features are unset by storing null through the same setter that `eSet` uses.
			case 3:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType) null);
				return;
			// Because `CMP_FIELD_EDEFAULT` is null, this is the same as passing null.
			// `getCmpField` then returns null, and `eIsSet` case 4 returns false.
			case 4:
				setCmpField(CMP_FIELD_EDEFAULT);
				return;
			case 5:
				setCmrField(CMR_FIELD_EDEFAULT);
				return;
			case 6:
				setColumnMap((ColumnMapType) null);
				return;
			case 7:
				setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
				return;
			case 8:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 9:
				setDbCascadeDelete((DbCascadeDeleteType) null);
				return;
			case 10:
				setDbmsColumn(DBMS_COLUMN_EDEFAULT);
				return;
			case 11:
				setDbmsColumnType(DBMS_COLUMN_TYPE_EDEFAULT);
				return;
			case 12:
				setDelayDatabaseInsertUntil(DELAY_DATABASE_INSERT_UNTIL_EDEFAULT);
				return;
			case 13:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 14:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 15:
				setFieldGroup((FieldGroupType) null);
				return;
			case 16:
				setFieldMap((FieldMapType) null);
				return;
			case 17:
				setForeignKeyColumn(FOREIGN_KEY_COLUMN_EDEFAULT);
				return;
			case 18:
				setGeneratorName(GENERATOR_NAME_EDEFAULT);
				return;
			case 19:
				setGeneratorType(GENERATOR_TYPE_EDEFAULT);
				return;
			case 20:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 21:
				setIncludeUpdates(INCLUDE_UPDATES_EDEFAULT);
				return;
			case 22:
				setKeyCacheSize(KEY_CACHE_SIZE_EDEFAULT);
				return;
			case 23:
				setKeyColumn(KEY_COLUMN_EDEFAULT);
				return;
			case 24:
				setMaxElements(MAX_ELEMENTS_EDEFAULT);
				return;
			case 25:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 26:
				setMethodParam(METHOD_PARAM_EDEFAULT);
				return;
			case 27:
				setMethodParams((MethodParamsType) null);
				return;
			case 28:
				setQueryMethod((QueryMethodType) null);
				return;
			case 29:
				setRelationName(RELATION_NAME_EDEFAULT);
				return;
			case 30:
				setRelationshipRoleName(RELATIONSHIP_ROLE_NAME_EDEFAULT);
				return;
			case 31:
				setSqlSelectDistinct(SQL_SELECT_DISTINCT_EDEFAULT);
				return;
			case 32:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 33:
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 34:
				setWeblogicQl(WEBLOGIC_QL_EDEFAULT);
				return;
			case 35:
				setWeblogicQuery((WeblogicQueryType) null);
				return;
			case 36:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType) null);
				return;
			case 37:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType) null);
				return;
			case 38:
				setWeblogicRdbmsRelation((WeblogicRdbmsRelationType) null);
				return;
			case 39:
				setWeblogicRelationshipRole((WeblogicRelationshipRoleType) null);
				return;
		}
		// Any ID not handled above is left to `eDynamicUnset`.
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature holds something other than its default. For the collections this
	 * tests the fields directly, so asking never allocates a list or map.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// In a fresh object, `mixed` is null, so this returns false without building the
				// map. Once one entry has been added, the list is non-empty and the result becomes
				// true.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			// For an object feature, set means the getter finds a non-null value. This call does
			// go through `getMixed`, which creates the map if it is absent.
			case 3:
				return getAutomaticKeyGeneration() != null;
			// `CMP_FIELD_EDEFAULT` is null, so the first branch is always taken and the result is
			// simply `getCmpField() != null`. The `equals` branch would only matter if the default
			// were a non-null string.
			case 4:
				return CMP_FIELD_EDEFAULT == null ? getCmpField() != null : !CMP_FIELD_EDEFAULT.equals(getCmpField());
			case 5:
				return CMR_FIELD_EDEFAULT == null ? getCmrField() != null : !CMR_FIELD_EDEFAULT.equals(getCmrField());
			case 6:
				return getColumnMap() != null;
			case 7:
				// The same null-default test as case 4. A stored empty string counts as set,
				// because it is not null.
				return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? getCreateDefaultDbmsTables() != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(getCreateDefaultDbmsTables());
			case 8:
				return DATA_SOURCE_NAME_EDEFAULT == null ? getDataSourceName() != null : !DATA_SOURCE_NAME_EDEFAULT.equals(getDataSourceName());
			case 9:
				return getDbCascadeDelete() != null;
			case 10:
				return DBMS_COLUMN_EDEFAULT == null ? getDbmsColumn() != null : !DBMS_COLUMN_EDEFAULT.equals(getDbmsColumn());
			case 11:
				return DBMS_COLUMN_TYPE_EDEFAULT == null ? getDbmsColumnType() != null : !DBMS_COLUMN_TYPE_EDEFAULT.equals(getDbmsColumnType());
			case 12:
				return DELAY_DATABASE_INSERT_UNTIL_EDEFAULT == null ? getDelayDatabaseInsertUntil() != null : !DELAY_DATABASE_INSERT_UNTIL_EDEFAULT.equals(getDelayDatabaseInsertUntil());
			case 13:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 14:
				return EJB_NAME_EDEFAULT == null ? getEjbName() != null : !EJB_NAME_EDEFAULT.equals(getEjbName());
			case 15:
				return getFieldGroup() != null;
			case 16:
				return getFieldMap() != null;
			case 17:
				return FOREIGN_KEY_COLUMN_EDEFAULT == null ? getForeignKeyColumn() != null : !FOREIGN_KEY_COLUMN_EDEFAULT.equals(getForeignKeyColumn());
			case 18:
				return GENERATOR_NAME_EDEFAULT == null ? getGeneratorName() != null : !GENERATOR_NAME_EDEFAULT.equals(getGeneratorName());
			case 19:
				return GENERATOR_TYPE_EDEFAULT == null ? getGeneratorType() != null : !GENERATOR_TYPE_EDEFAULT.equals(getGeneratorType());
			case 20:
				return GROUP_NAME_EDEFAULT == null ? getGroupName() != null : !GROUP_NAME_EDEFAULT.equals(getGroupName());
			case 21:
				return INCLUDE_UPDATES_EDEFAULT == null ? getIncludeUpdates() != null : !INCLUDE_UPDATES_EDEFAULT.equals(getIncludeUpdates());
			case 22:
				return KEY_CACHE_SIZE_EDEFAULT == null ? getKeyCacheSize() != null : !KEY_CACHE_SIZE_EDEFAULT.equals(getKeyCacheSize());
			case 23:
				return KEY_COLUMN_EDEFAULT == null ? getKeyColumn() != null : !KEY_COLUMN_EDEFAULT.equals(getKeyColumn());
			case 24:
				return MAX_ELEMENTS_EDEFAULT == null ? getMaxElements() != null : !MAX_ELEMENTS_EDEFAULT.equals(getMaxElements());
			case 25:
				return METHOD_NAME_EDEFAULT == null ? getMethodName() != null : !METHOD_NAME_EDEFAULT.equals(getMethodName());
			case 26:
				return METHOD_PARAM_EDEFAULT == null ? getMethodParam() != null : !METHOD_PARAM_EDEFAULT.equals(getMethodParam());
			case 27:
				return getMethodParams() != null;
			case 28:
				return getQueryMethod() != null;
			case 29:
				return RELATION_NAME_EDEFAULT == null ? getRelationName() != null : !RELATION_NAME_EDEFAULT.equals(getRelationName());
			case 30:
				return RELATIONSHIP_ROLE_NAME_EDEFAULT == null ? getRelationshipRoleName() != null : !RELATIONSHIP_ROLE_NAME_EDEFAULT.equals(getRelationshipRoleName());
			case 31:
				return SQL_SELECT_DISTINCT_EDEFAULT == null ? getSqlSelectDistinct() != null : !SQL_SELECT_DISTINCT_EDEFAULT.equals(getSqlSelectDistinct());
			case 32:
				return TABLE_NAME_EDEFAULT == null ? getTableName() != null : !TABLE_NAME_EDEFAULT.equals(getTableName());
			case 33:
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? getValidateDbSchemaWith() != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(getValidateDbSchemaWith());
			case 34:
				return WEBLOGIC_QL_EDEFAULT == null ? getWeblogicQl() != null : !WEBLOGIC_QL_EDEFAULT.equals(getWeblogicQl());
			case 35:
				return getWeblogicQuery() != null;
			case 36:
				return getWeblogicRdbmsBean() != null;
			case 37:
				return getWeblogicRdbmsJar() != null;
			case 38:
				return getWeblogicRdbmsRelation() != null;
			case 39:
				return getWeblogicRelationshipRole() != null;
		}
		// Any ID not handled above is answered by `eDynamicIsSet`.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the base text. Otherwise the output is the base text followed by the
	 * contents of the feature map.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Reads the field rather than calling `getMixed`, so printing never creates the map. An
		// untouched object therefore ends its text with " (mixed: null)".
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
