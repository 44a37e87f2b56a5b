package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType;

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

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * The default value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingName()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHING_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCheckExistsOnMethod() <em>Check Exists On Method</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckExistsOnMethod()
	 * @generated
	 * @ordered
	 */
	protected static final String CHECK_EXISTS_ON_METHOD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmpField()
	 * @generated
	 * @ordered
	 */
	protected static final String CMP_FIELD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCmrField() <em>Cmr Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmrField()
	 * @generated
	 * @ordered
	 */
	protected static final String CMR_FIELD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCreateDefaultDbmsTables()
	 * @generated
	 * @ordered
	 */
	protected static final String CREATE_DEFAULT_DBMS_TABLES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabaseType()
	 * @generated
	 * @ordered
	 */
	protected static final String DATABASE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSourceName()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumn()
	 * @generated
	 * @ordered
	 */
	protected static final String DBMS_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDbmsColumnType() <em>Dbms Column Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumnType()
	 * @generated
	 * @ordered
	 */
	protected static final String DBMS_COLUMN_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelayDatabaseInsertUntil()
	 * @generated
	 * @ordered
	 */
	protected static final String DELAY_DATABASE_INSERT_UNTIL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getForeignKeyColumn() <em>Foreign Key Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getForeignKeyColumn()
	 * @generated
	 * @ordered
	 */
	protected static final String FOREIGN_KEY_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getForeignKeyTable() <em>Foreign Key Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getForeignKeyTable()
	 * @generated
	 * @ordered
	 */
	protected static final String FOREIGN_KEY_TABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getGeneratorName() <em>Generator Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGeneratorName()
	 * @generated
	 * @ordered
	 */
	protected static final String GENERATOR_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getGeneratorType() <em>Generator Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGeneratorType()
	 * @generated
	 * @ordered
	 */
	protected static final String GENERATOR_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIncludeUpdates()
	 * @generated
	 * @ordered
	 */
	protected static final String INCLUDE_UPDATES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getKeyCacheSize() <em>Key Cache Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyCacheSize()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_CACHE_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getKeyColumn() <em>Key Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyColumn()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLockOrder() <em>Lock Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLockOrder()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCK_ORDER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxElements()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_ELEMENTS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodParam() <em>Method Param</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodParam()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_PARAM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getOptimisticColumn() <em>Optimistic Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOptimisticColumn()
	 * @generated
	 * @ordered
	 */
	protected static final String OPTIMISTIC_COLUMN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPrimaryKeyTable() <em>Primary Key Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrimaryKeyTable()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIMARY_KEY_TABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRelationName() <em>Relation Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelationName()
	 * @generated
	 * @ordered
	 */
	protected static final String RELATION_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelationshipRoleName()
	 * @generated
	 * @ordered
	 */
	protected static final String RELATIONSHIP_ROLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlSelectDistinct()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_SELECT_DISTINCT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTableName()
	 * @generated
	 * @ordered
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUseSelectForUpdate() <em>Use Select For Update</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseSelectForUpdate()
	 * @generated
	 * @ordered
	 */
	protected static final String USE_SELECT_FOR_UPDATE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidateDbSchemaWith()
	 * @generated
	 * @ordered
	 */
	protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getVerifyColumns() <em>Verify Columns</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVerifyColumns()
	 * @generated
	 * @ordered
	 */
	protected static final String VERIFY_COLUMNS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getVerifyRows() <em>Verify Rows</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVerifyRows()
	 * @generated
	 * @ordered
	 */
	protected static final String VERIFY_ROWS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWeblogicQl()
	 * @generated
	 * @ordered
	 */
	protected static final String WEBLOGIC_QL_EDEFAULT = null;

protected DocumentRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * <!-- begin-user-doc -->
	 * If the meaning of the '<em>Mixed</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @generated
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			// 0 is the feature ID of the mixed feature
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * The key is of type {@link org.eclipse.emf.ecore.EString},
	 * and the value is of type {@link org.eclipse.emf.ecore.EString},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @generated
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
	 * The key is of type {@link org.eclipse.emf.ecore.EString},
	 * and the value is of type {@link org.eclipse.emf.ecore.EString},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @generated
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Returns the value of the '<em><b>Automatic Key Generation</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Automatic Key Generation</em>' containment reference.
	 * @see #setAutomaticKeyGeneration(AutomaticKeyGenerationType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_AutomaticKeyGeneration()
	 * @generated
	 */
	public AutomaticKeyGenerationType getAutomaticKeyGeneration() {
		return (AutomaticKeyGenerationType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), newAutomaticKeyGeneration, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_AutomaticKeyGeneration(), newAutomaticKeyGeneration);
	}

	/**
	 * Returns the value of the '<em><b>Caching Element</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Caching Element</em>' containment reference.
	 * @see #setCachingElement(CachingElementType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_CachingElement()
	 * @generated
	 */
	public CachingElementType getCachingElement() {
		return (CachingElementType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CachingElement(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetCachingElement(CachingElementType newCachingElement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CachingElement(), newCachingElement, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCachingElement(CachingElementType newCachingElement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CachingElement(), newCachingElement);
	}

	/**
	 * Returns the value of the '<em><b>Caching Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Caching Name</em>' attribute.
	 * @see #setCachingName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_CachingName()
	 * @generated
	 */
	public String getCachingName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CachingName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCachingName(String newCachingName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CachingName(), newCachingName);
	}

	/**
	 * Returns the value of the '<em><b>Check Exists On Method</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Check Exists On Method</em>' attribute.
	 * @see #setCheckExistsOnMethod(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_CheckExistsOnMethod()
	 * @generated
	 */
	public String getCheckExistsOnMethod() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CheckExistsOnMethod(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCheckExistsOnMethod(String newCheckExistsOnMethod) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CheckExistsOnMethod(), newCheckExistsOnMethod);
	}

	/**
	 * Returns the value of the '<em><b>Cmp Field</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cmp Field</em>' attribute.
	 * @see #setCmpField(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_CmpField()
	 * @generated
	 */
	public String getCmpField() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CmpField(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCmpField(String newCmpField) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CmpField(), newCmpField);
	}

	/**
	 * Returns the value of the '<em><b>Cmr Field</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cmr Field</em>' attribute.
	 * @see #setCmrField(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_CmrField()
	 * @generated
	 */
	public String getCmrField() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CmrField(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCmrField(String newCmrField) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CmrField(), newCmrField);
	}

	/**
	 * Returns the value of the '<em><b>Column Map</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Column Map</em>' containment reference.
	 * @see #setColumnMap(ColumnMapType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_ColumnMap()
	 * @generated
	 */
	public ColumnMapType getColumnMap() {
		return (ColumnMapType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ColumnMap(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetColumnMap(ColumnMapType newColumnMap, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ColumnMap(), newColumnMap, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setColumnMap(ColumnMapType newColumnMap) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ColumnMap(), newColumnMap);
	}

	/**
	 * Returns the value of the '<em><b>Create Default Dbms Tables</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create Default Dbms Tables</em>' attribute.
	 * @see #setCreateDefaultDbmsTables(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_CreateDefaultDbmsTables()
	 * @generated
	 */
	public String getCreateDefaultDbmsTables() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), newCreateDefaultDbmsTables);
	}

	/**
	 * Returns the value of the '<em><b>Database Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Database Type</em>' attribute.
	 * @see #setDatabaseType(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_DatabaseType()
	 * @generated
	 */
	public String getDatabaseType() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DatabaseType(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDatabaseType(String newDatabaseType) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DatabaseType(), newDatabaseType);
	}

	/**
	 * Returns the value of the '<em><b>Data Source Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Data Source Name</em>' attribute.
	 * @see #setDataSourceName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_DataSourceName()
	 * @generated
	 */
	public String getDataSourceName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DataSourceName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDataSourceName(String newDataSourceName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DataSourceName(), newDataSourceName);
	}

	/**
	 * Returns the value of the '<em><b>Db Cascade Delete</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Db Cascade Delete</em>' containment reference.
	 * @see #setDbCascadeDelete(DbCascadeDeleteType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_DbCascadeDelete()
	 * @generated
	 */
	public DbCascadeDeleteType getDbCascadeDelete() {
		return (DbCascadeDeleteType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), newDbCascadeDelete, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbCascadeDelete(), newDbCascadeDelete);
	}

	/**
	 * Returns the value of the '<em><b>Dbms Column</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dbms Column</em>' attribute.
	 * @see #setDbmsColumn(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_DbmsColumn()
	 * @generated
	 */
	public String getDbmsColumn() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbmsColumn(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbmsColumn(String newDbmsColumn) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbmsColumn(), newDbmsColumn);
	}

	/**
	 * Returns the value of the '<em><b>Dbms Column Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dbms Column Type</em>' attribute.
	 * @see #setDbmsColumnType(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_DbmsColumnType()
	 * @generated
	 */
	public String getDbmsColumnType() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbmsColumnType(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbmsColumnType(String newDbmsColumnType) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DbmsColumnType(), newDbmsColumnType);
	}

	/**
	 * Returns the value of the '<em><b>Delay Database Insert Until</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Delay Database Insert Until</em>' attribute.
	 * @see #setDelayDatabaseInsertUntil(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_DelayDatabaseInsertUntil()
	 * @generated
	 */
	public String getDelayDatabaseInsertUntil() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DelayDatabaseInsertUntil(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDelayDatabaseInsertUntil(String newDelayDatabaseInsertUntil) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_DelayDatabaseInsertUntil(), newDelayDatabaseInsertUntil);
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_Description()
	 * @generated
	 */
	public String getDescription() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_Description(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * Returns the value of the '<em><b>Ejb Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ejb Name</em>' attribute.
	 * @see #setEjbName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_EjbName()
	 * @generated
	 */
	public String getEjbName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_EjbName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEjbName(String newEjbName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_EjbName(), newEjbName);
	}

	/**
	 * Returns the value of the '<em><b>Field Group</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Field Group</em>' containment reference.
	 * @see #setFieldGroup(FieldGroupType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_FieldGroup()
	 * @generated
	 */
	public FieldGroupType getFieldGroup() {
		return (FieldGroupType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_FieldGroup(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetFieldGroup(FieldGroupType newFieldGroup, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_FieldGroup(), newFieldGroup, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFieldGroup(FieldGroupType newFieldGroup) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_FieldGroup(), newFieldGroup);
	}

	/**
	 * Returns the value of the '<em><b>Field Map</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Field Map</em>' containment reference.
	 * @see #setFieldMap(FieldMapType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_FieldMap()
	 * @generated
	 */
	public FieldMapType getFieldMap() {
		return (FieldMapType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_FieldMap(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetFieldMap(FieldMapType newFieldMap, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFieldMap(FieldMapType newFieldMap) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap);
	}

	/**
	 * Returns the value of the '<em><b>Foreign Key Column</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Foreign Key Column</em>' attribute.
	 * @see #setForeignKeyColumn(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_ForeignKeyColumn()
	 * @generated
	 */
	public String getForeignKeyColumn() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ForeignKeyColumn(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setForeignKeyColumn(String newForeignKeyColumn) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ForeignKeyColumn(), newForeignKeyColumn);
	}

	/**
	 * Returns the value of the '<em><b>Foreign Key Table</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Foreign Key Table</em>' attribute.
	 * @see #setForeignKeyTable(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_ForeignKeyTable()
	 * @generated
	 */
	public String getForeignKeyTable() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ForeignKeyTable(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setForeignKeyTable(String newForeignKeyTable) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ForeignKeyTable(), newForeignKeyTable);
	}

	/**
	 * Returns the value of the '<em><b>Generator Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Generator Name</em>' attribute.
	 * @see #setGeneratorName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_GeneratorName()
	 * @generated
	 */
	public String getGeneratorName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_GeneratorName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGeneratorName(String newGeneratorName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_GeneratorName(), newGeneratorName);
	}

	/**
	 * Returns the value of the '<em><b>Generator Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Generator Type</em>' attribute.
	 * @see #setGeneratorType(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_GeneratorType()
	 * @generated
	 */
	public String getGeneratorType() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_GeneratorType(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGeneratorType(String newGeneratorType) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_GeneratorType(), newGeneratorType);
	}

	/**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Group Name</em>' attribute.
	 * @see #setGroupName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_GroupName()
	 * @generated
	 */
	public String getGroupName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_GroupName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGroupName(String newGroupName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_GroupName(), newGroupName);
	}

	/**
	 * Returns the value of the '<em><b>Include Updates</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Include Updates</em>' attribute.
	 * @see #setIncludeUpdates(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_IncludeUpdates()
	 * @generated
	 */
	public String getIncludeUpdates() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_IncludeUpdates(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIncludeUpdates(String newIncludeUpdates) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_IncludeUpdates(), newIncludeUpdates);
	}

	/**
	 * Returns the value of the '<em><b>Key Cache Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key Cache Size</em>' attribute.
	 * @see #setKeyCacheSize(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_KeyCacheSize()
	 * @generated
	 */
	public String getKeyCacheSize() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_KeyCacheSize(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKeyCacheSize(String newKeyCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_KeyCacheSize(), newKeyCacheSize);
	}

	/**
	 * Returns the value of the '<em><b>Key Column</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key Column</em>' attribute.
	 * @see #setKeyColumn(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_KeyColumn()
	 * @generated
	 */
	public String getKeyColumn() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_KeyColumn(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKeyColumn(String newKeyColumn) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_KeyColumn(), newKeyColumn);
	}

	/**
	 * Returns the value of the '<em><b>Lock Order</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Lock Order</em>' attribute.
	 * @see #setLockOrder(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_LockOrder()
	 * @generated
	 */
	public String getLockOrder() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_LockOrder(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLockOrder(String newLockOrder) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_LockOrder(), newLockOrder);
	}

	/**
	 * Returns the value of the '<em><b>Max Elements</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Max Elements</em>' attribute.
	 * @see #setMaxElements(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_MaxElements()
	 * @generated
	 */
	public String getMaxElements() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MaxElements(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxElements(String newMaxElements) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MaxElements(), newMaxElements);
	}

	/**
	 * Returns the value of the '<em><b>Method Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Method Name</em>' attribute.
	 * @see #setMethodName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_MethodName()
	 * @generated
	 */
	public String getMethodName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMethodName(String newMethodName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodName(), newMethodName);
	}

	/**
	 * Returns the value of the '<em><b>Method Param</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Method Param</em>' attribute.
	 * @see #setMethodParam(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_MethodParam()
	 * @generated
	 */
	public String getMethodParam() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodParam(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMethodParam(String newMethodParam) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodParam(), newMethodParam);
	}

	/**
	 * Returns the value of the '<em><b>Method Params</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Method Params</em>' containment reference.
	 * @see #setMethodParams(MethodParamsType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_MethodParams()
	 * @generated
	 */
	public MethodParamsType getMethodParams() {
		return (MethodParamsType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMethodParams(MethodParamsType newMethodParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams);
	}

	/**
	 * Returns the value of the '<em><b>Optimistic Column</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Optimistic Column</em>' attribute.
	 * @see #setOptimisticColumn(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_OptimisticColumn()
	 * @generated
	 */
	public String getOptimisticColumn() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_OptimisticColumn(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOptimisticColumn(String newOptimisticColumn) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_OptimisticColumn(), newOptimisticColumn);
	}

	/**
	 * Returns the value of the '<em><b>Primary Key Table</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Primary Key Table</em>' attribute.
	 * @see #setPrimaryKeyTable(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_PrimaryKeyTable()
	 * @generated
	 */
	public String getPrimaryKeyTable() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_PrimaryKeyTable(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPrimaryKeyTable(String newPrimaryKeyTable) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_PrimaryKeyTable(), newPrimaryKeyTable);
	}

	/**
	 * Returns the value of the '<em><b>Query Method</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Query Method</em>' containment reference.
	 * @see #setQueryMethod(QueryMethodType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_QueryMethod()
	 * @generated
	 */
	public QueryMethodType getQueryMethod() {
		return (QueryMethodType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_QueryMethod(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetQueryMethod(QueryMethodType newQueryMethod, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_QueryMethod(), newQueryMethod, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setQueryMethod(QueryMethodType newQueryMethod) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_QueryMethod(), newQueryMethod);
	}

	/**
	 * Returns the value of the '<em><b>Relation Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Relation Name</em>' attribute.
	 * @see #setRelationName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_RelationName()
	 * @generated
	 */
	public String getRelationName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRelationName(String newRelationName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationName(), newRelationName);
	}

	/**
	 * Returns the value of the '<em><b>Relationship Caching</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Relationship Caching</em>' containment reference.
	 * @see #setRelationshipCaching(RelationshipCachingType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_RelationshipCaching()
	 * @generated
	 */
	public RelationshipCachingType getRelationshipCaching() {
		return (RelationshipCachingType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipCaching(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRelationshipCaching(RelationshipCachingType newRelationshipCaching, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipCaching(), newRelationshipCaching, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRelationshipCaching(RelationshipCachingType newRelationshipCaching) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipCaching(), newRelationshipCaching);
	}

	/**
	 * Returns the value of the '<em><b>Relationship Role Map</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Relationship Role Map</em>' containment reference.
	 * @see #setRelationshipRoleMap(RelationshipRoleMapType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_RelationshipRoleMap()
	 * @generated
	 */
	public RelationshipRoleMapType getRelationshipRoleMap() {
		return (RelationshipRoleMapType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipRoleMap(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipRoleMap(), newRelationshipRoleMap, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipRoleMap(), newRelationshipRoleMap);
	}

	/**
	 * Returns the value of the '<em><b>Relationship Role Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #setRelationshipRoleName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_RelationshipRoleName()
	 * @generated
	 */
	public String getRelationshipRoleName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipRoleName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRelationshipRoleName(String newRelationshipRoleName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_RelationshipRoleName(), newRelationshipRoleName);
	}

	/**
	 * Returns the value of the '<em><b>Sql Select Distinct</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sql Select Distinct</em>' attribute.
	 * @see #setSqlSelectDistinct(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_SqlSelectDistinct()
	 * @generated
	 */
	public String getSqlSelectDistinct() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_SqlSelectDistinct(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSqlSelectDistinct(String newSqlSelectDistinct) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_SqlSelectDistinct(), newSqlSelectDistinct);
	}

	/**
	 * Returns the value of the '<em><b>Table Map</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Table Map</em>' containment reference.
	 * @see #setTableMap(TableMapType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_TableMap()
	 * @generated
	 */
	public TableMapType getTableMap() {
		return (TableMapType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_TableMap(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetTableMap(TableMapType newTableMap, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_TableMap(), newTableMap, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTableMap(TableMapType newTableMap) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_TableMap(), newTableMap);
	}

	/**
	 * Returns the value of the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Table Name</em>' attribute.
	 * @see #setTableName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_TableName()
	 * @generated
	 */
	public String getTableName() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_TableName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTableName(String newTableName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_TableName(), newTableName);
	}

	/**
	 * Returns the value of the '<em><b>Use Select For Update</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Use Select For Update</em>' attribute.
	 * @see #setUseSelectForUpdate(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_UseSelectForUpdate()
	 * @generated
	 */
	public String getUseSelectForUpdate() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_UseSelectForUpdate(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUseSelectForUpdate(String newUseSelectForUpdate) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_UseSelectForUpdate(), newUseSelectForUpdate);
	}

	/**
	 * Returns the value of the '<em><b>Validate Db Schema With</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validate Db Schema With</em>' attribute.
	 * @see #setValidateDbSchemaWith(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_ValidateDbSchemaWith()
	 * @generated
	 */
	public String getValidateDbSchemaWith() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setValidateDbSchemaWith(String newValidateDbSchemaWith) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), newValidateDbSchemaWith);
	}

	/**
	 * Returns the value of the '<em><b>Verify Columns</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Verify Columns</em>' attribute.
	 * @see #setVerifyColumns(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_VerifyColumns()
	 * @generated
	 */
	public String getVerifyColumns() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_VerifyColumns(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setVerifyColumns(String newVerifyColumns) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_VerifyColumns(), newVerifyColumns);
	}

	/**
	 * Returns the value of the '<em><b>Verify Rows</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Verify Rows</em>' attribute.
	 * @see #setVerifyRows(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_VerifyRows()
	 * @generated
	 */
	public String getVerifyRows() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_VerifyRows(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setVerifyRows(String newVerifyRows) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_VerifyRows(), newVerifyRows);
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Ql</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Weblogic Ql</em>' attribute.
	 * @see #setWeblogicQl(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_WeblogicQl()
	 * @generated
	 */
	public String getWeblogicQl() {
		return (String)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicQl(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicQl(String newWeblogicQl) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicQl(), newWeblogicQl);
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Query</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Weblogic Query</em>' containment reference.
	 * @see #setWeblogicQuery(WeblogicQueryType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_WeblogicQuery()
	 * @generated
	 */
	public WeblogicQueryType getWeblogicQuery() {
		return (WeblogicQueryType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWeblogicQuery(WeblogicQueryType newWeblogicQuery, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), newWeblogicQuery, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicQuery(WeblogicQueryType newWeblogicQuery) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicQuery(), newWeblogicQuery);
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Rdbms Bean</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Weblogic Rdbms Bean</em>' containment reference.
	 * @see #setWeblogicRdbmsBean(WeblogicRdbmsBeanType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_WeblogicRdbmsBean()
	 * @generated
	 */
	public WeblogicRdbmsBeanType getWeblogicRdbmsBean() {
		return (WeblogicRdbmsBeanType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean);
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Rdbms Jar</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Weblogic Rdbms Jar</em>' containment reference.
	 * @see #setWeblogicRdbmsJar(WeblogicRdbmsJarType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_WeblogicRdbmsJar()
	 * @generated
	 */
	public WeblogicRdbmsJarType getWeblogicRdbmsJar() {
		return (WeblogicRdbmsJarType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar);
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Rdbms Relation</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Weblogic Rdbms Relation</em>' containment reference.
	 * @see #setWeblogicRdbmsRelation(WeblogicRdbmsRelationType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_WeblogicRdbmsRelation()
	 * @generated
	 */
	public WeblogicRdbmsRelationType getWeblogicRdbmsRelation() {
		return (WeblogicRdbmsRelationType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWeblogicRdbmsRelation(WeblogicRdbmsRelationType newWeblogicRdbmsRelation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), newWeblogicRdbmsRelation, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicRdbmsRelation(WeblogicRdbmsRelationType newWeblogicRdbmsRelation) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsRelation(), newWeblogicRdbmsRelation);
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Relationship Role</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Weblogic Relationship Role</em>' containment reference.
	 * @see #setWeblogicRelationshipRole(WeblogicRelationshipRoleType)
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package#getDocumentRoot_WeblogicRelationshipRole()
	 * @generated
	 */
	public WeblogicRelationshipRoleType getWeblogicRelationshipRole() {
		return (WeblogicRelationshipRoleType)getMixed().get(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWeblogicRelationshipRole(WeblogicRelationshipRoleType newWeblogicRelationshipRole, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), newWeblogicRelationshipRole, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicRelationshipRole(WeblogicRelationshipRoleType newWeblogicRelationshipRole) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms20Persistence700Package.eINSTANCE.getDocumentRoot_WeblogicRelationshipRole(), newWeblogicRelationshipRole);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Case labels are the document root feature IDs, in feature order
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 3:
					return basicSetAutomaticKeyGeneration(null, msgs);
				case 4:
					return basicSetCachingElement(null, msgs);
				case 9:
					return basicSetColumnMap(null, msgs);
				case 13:
					return basicSetDbCascadeDelete(null, msgs);
				case 19:
					return basicSetFieldGroup(null, msgs);
				case 20:
					return basicSetFieldMap(null, msgs);
				case 33:
					return basicSetMethodParams(null, msgs);
				case 36:
					return basicSetQueryMethod(null, msgs);
				case 38:
					return basicSetRelationshipCaching(null, msgs);
				case 39:
					return basicSetRelationshipRoleMap(null, msgs);
				case 42:
					return basicSetTableMap(null, msgs);
				case 49:
					return basicSetWeblogicQuery(null, msgs);
				case 50:
					return basicSetWeblogicRdbmsBean(null, msgs);
				case 51:
					return basicSetWeblogicRdbmsJar(null, msgs);
				case 52:
					return basicSetWeblogicRdbmsRelation(null, msgs);
				case 53:
					return basicSetWeblogicRelationshipRole(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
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
				return getDelayDatabaseInsertUntil();
			case 17:
				return getDescription();
			case 18:
				return getEjbName();
			case 19:
				return getFieldGroup();
			case 20:
				return getFieldMap();
			case 21:
				return getForeignKeyColumn();
			case 22:
				return getForeignKeyTable();
			case 23:
				return getGeneratorName();
			case 24:
				return getGeneratorType();
			case 25:
				return getGroupName();
			case 26:
				return getIncludeUpdates();
			case 27:
				return getKeyCacheSize();
			case 28:
				return getKeyColumn();
			case 29:
				return getLockOrder();
			case 30:
				return getMaxElements();
			case 31:
				return getMethodName();
			case 32:
				return getMethodParam();
			case 33:
				return getMethodParams();
			case 34:
				return getOptimisticColumn();
			case 35:
				return getPrimaryKeyTable();
			case 36:
				return getQueryMethod();
			case 37:
				return getRelationName();
			case 38:
				return getRelationshipCaching();
			case 39:
				return getRelationshipRoleMap();
			case 40:
				return getRelationshipRoleName();
			case 41:
				return getSqlSelectDistinct();
			case 42:
				return getTableMap();
			case 43:
				return getTableName();
			case 44:
				return getUseSelectForUpdate();
			case 45:
				return getValidateDbSchemaWith();
			case 46:
				return getVerifyColumns();
			case 47:
				return getVerifyRows();
			case 48:
				return getWeblogicQl();
			case 49:
				return getWeblogicQuery();
			case 50:
				return getWeblogicRdbmsBean();
			case 51:
				return getWeblogicRdbmsJar();
			case 52:
				return getWeblogicRdbmsRelation();
			case 53:
				return getWeblogicRelationshipRole();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getMixed().clear();
				getMixed().addAll((Collection)newValue);
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
			case 3:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType)newValue);
				return;
			case 4:
				setCachingElement((CachingElementType)newValue);
				return;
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
				setDelayDatabaseInsertUntil((String)newValue);
				return;
			case 17:
				setDescription((String)newValue);
				return;
			case 18:
				setEjbName((String)newValue);
				return;
			case 19:
				setFieldGroup((FieldGroupType)newValue);
				return;
			case 20:
				setFieldMap((FieldMapType)newValue);
				return;
			case 21:
				setForeignKeyColumn((String)newValue);
				return;
			case 22:
				setForeignKeyTable((String)newValue);
				return;
			case 23:
				setGeneratorName((String)newValue);
				return;
			case 24:
				setGeneratorType((String)newValue);
				return;
			case 25:
				setGroupName((String)newValue);
				return;
			case 26:
				setIncludeUpdates((String)newValue);
				return;
			case 27:
				setKeyCacheSize((String)newValue);
				return;
			case 28:
				setKeyColumn((String)newValue);
				return;
			case 29:
				setLockOrder((String)newValue);
				return;
			case 30:
				setMaxElements((String)newValue);
				return;
			case 31:
				setMethodName((String)newValue);
				return;
			case 32:
				setMethodParam((String)newValue);
				return;
			case 33:
				setMethodParams((MethodParamsType)newValue);
				return;
			case 34:
				setOptimisticColumn((String)newValue);
				return;
			case 35:
				setPrimaryKeyTable((String)newValue);
				return;
			case 36:
				setQueryMethod((QueryMethodType)newValue);
				return;
			case 37:
				setRelationName((String)newValue);
				return;
			case 38:
				setRelationshipCaching((RelationshipCachingType)newValue);
				return;
			case 39:
				setRelationshipRoleMap((RelationshipRoleMapType)newValue);
				return;
			case 40:
				setRelationshipRoleName((String)newValue);
				return;
			case 41:
				setSqlSelectDistinct((String)newValue);
				return;
			case 42:
				setTableMap((TableMapType)newValue);
				return;
			case 43:
				setTableName((String)newValue);
				return;
			case 44:
				setUseSelectForUpdate((String)newValue);
				return;
			case 45:
				setValidateDbSchemaWith((String)newValue);
				return;
			case 46:
				setVerifyColumns((String)newValue);
				return;
			case 47:
				setVerifyRows((String)newValue);
				return;
			case 48:
				setWeblogicQl((String)newValue);
				return;
			case 49:
				setWeblogicQuery((WeblogicQueryType)newValue);
				return;
			case 50:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType)newValue);
				return;
			case 51:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType)newValue);
				return;
			case 52:
				setWeblogicRdbmsRelation((WeblogicRdbmsRelationType)newValue);
				return;
			case 53:
				setWeblogicRelationshipRole((WeblogicRelationshipRoleType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType)null);
				return;
			case 4:
				setCachingElement((CachingElementType)null);
				return;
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
				setDelayDatabaseInsertUntil(DELAY_DATABASE_INSERT_UNTIL_EDEFAULT);
				return;
			case 17:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 18:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 19:
				setFieldGroup((FieldGroupType)null);
				return;
			case 20:
				setFieldMap((FieldMapType)null);
				return;
			case 21:
				setForeignKeyColumn(FOREIGN_KEY_COLUMN_EDEFAULT);
				return;
			case 22:
				setForeignKeyTable(FOREIGN_KEY_TABLE_EDEFAULT);
				return;
			case 23:
				setGeneratorName(GENERATOR_NAME_EDEFAULT);
				return;
			case 24:
				setGeneratorType(GENERATOR_TYPE_EDEFAULT);
				return;
			case 25:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 26:
				setIncludeUpdates(INCLUDE_UPDATES_EDEFAULT);
				return;
			case 27:
				setKeyCacheSize(KEY_CACHE_SIZE_EDEFAULT);
				return;
			case 28:
				setKeyColumn(KEY_COLUMN_EDEFAULT);
				return;
			case 29:
				setLockOrder(LOCK_ORDER_EDEFAULT);
				return;
			case 30:
				setMaxElements(MAX_ELEMENTS_EDEFAULT);
				return;
			case 31:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 32:
				setMethodParam(METHOD_PARAM_EDEFAULT);
				return;
			case 33:
				setMethodParams((MethodParamsType)null);
				return;
			case 34:
				setOptimisticColumn(OPTIMISTIC_COLUMN_EDEFAULT);
				return;
			case 35:
				setPrimaryKeyTable(PRIMARY_KEY_TABLE_EDEFAULT);
				return;
			case 36:
				setQueryMethod((QueryMethodType)null);
				return;
			case 37:
				setRelationName(RELATION_NAME_EDEFAULT);
				return;
			case 38:
				setRelationshipCaching((RelationshipCachingType)null);
				return;
			case 39:
				setRelationshipRoleMap((RelationshipRoleMapType)null);
				return;
			case 40:
				setRelationshipRoleName(RELATIONSHIP_ROLE_NAME_EDEFAULT);
				return;
			case 41:
				setSqlSelectDistinct(SQL_SELECT_DISTINCT_EDEFAULT);
				return;
			case 42:
				setTableMap((TableMapType)null);
				return;
			case 43:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 44:
				setUseSelectForUpdate(USE_SELECT_FOR_UPDATE_EDEFAULT);
				return;
			case 45:
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 46:
				setVerifyColumns(VERIFY_COLUMNS_EDEFAULT);
				return;
			case 47:
				setVerifyRows(VERIFY_ROWS_EDEFAULT);
				return;
			case 48:
				setWeblogicQl(WEBLOGIC_QL_EDEFAULT);
				return;
			case 49:
				setWeblogicQuery((WeblogicQueryType)null);
				return;
			case 50:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType)null);
				return;
			case 51:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType)null);
				return;
			case 52:
				setWeblogicRdbmsRelation((WeblogicRdbmsRelationType)null);
				return;
			case 53:
				setWeblogicRelationshipRole((WeblogicRelationshipRoleType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return getAutomaticKeyGeneration() != null;
			case 4:
				return getCachingElement() != null;
			case 5:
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
				return DELAY_DATABASE_INSERT_UNTIL_EDEFAULT == null ? getDelayDatabaseInsertUntil() != null : !DELAY_DATABASE_INSERT_UNTIL_EDEFAULT.equals(getDelayDatabaseInsertUntil());
			case 17:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 18:
				return EJB_NAME_EDEFAULT == null ? getEjbName() != null : !EJB_NAME_EDEFAULT.equals(getEjbName());
			case 19:
				return getFieldGroup() != null;
			case 20:
				return getFieldMap() != null;
			case 21:
				return FOREIGN_KEY_COLUMN_EDEFAULT == null ? getForeignKeyColumn() != null : !FOREIGN_KEY_COLUMN_EDEFAULT.equals(getForeignKeyColumn());
			case 22:
				return FOREIGN_KEY_TABLE_EDEFAULT == null ? getForeignKeyTable() != null : !FOREIGN_KEY_TABLE_EDEFAULT.equals(getForeignKeyTable());
			case 23:
				return GENERATOR_NAME_EDEFAULT == null ? getGeneratorName() != null : !GENERATOR_NAME_EDEFAULT.equals(getGeneratorName());
			case 24:
				return GENERATOR_TYPE_EDEFAULT == null ? getGeneratorType() != null : !GENERATOR_TYPE_EDEFAULT.equals(getGeneratorType());
			case 25:
				return GROUP_NAME_EDEFAULT == null ? getGroupName() != null : !GROUP_NAME_EDEFAULT.equals(getGroupName());
			case 26:
				return INCLUDE_UPDATES_EDEFAULT == null ? getIncludeUpdates() != null : !INCLUDE_UPDATES_EDEFAULT.equals(getIncludeUpdates());
			case 27:
				return KEY_CACHE_SIZE_EDEFAULT == null ? getKeyCacheSize() != null : !KEY_CACHE_SIZE_EDEFAULT.equals(getKeyCacheSize());
			case 28:
				return KEY_COLUMN_EDEFAULT == null ? getKeyColumn() != null : !KEY_COLUMN_EDEFAULT.equals(getKeyColumn());
			case 29:
				return LOCK_ORDER_EDEFAULT == null ? getLockOrder() != null : !LOCK_ORDER_EDEFAULT.equals(getLockOrder());
			case 30:
				return MAX_ELEMENTS_EDEFAULT == null ? getMaxElements() != null : !MAX_ELEMENTS_EDEFAULT.equals(getMaxElements());
			case 31:
				return METHOD_NAME_EDEFAULT == null ? getMethodName() != null : !METHOD_NAME_EDEFAULT.equals(getMethodName());
			case 32:
				return METHOD_PARAM_EDEFAULT == null ? getMethodParam() != null : !METHOD_PARAM_EDEFAULT.equals(getMethodParam());
			case 33:
				return getMethodParams() != null;
			case 34:
				return OPTIMISTIC_COLUMN_EDEFAULT == null ? getOptimisticColumn() != null : !OPTIMISTIC_COLUMN_EDEFAULT.equals(getOptimisticColumn());
			case 35:
				return PRIMARY_KEY_TABLE_EDEFAULT == null ? getPrimaryKeyTable() != null : !PRIMARY_KEY_TABLE_EDEFAULT.equals(getPrimaryKeyTable());
			case 36:
				return getQueryMethod() != null;
			case 37:
				return RELATION_NAME_EDEFAULT == null ? getRelationName() != null : !RELATION_NAME_EDEFAULT.equals(getRelationName());
			case 38:
				return getRelationshipCaching() != null;
			case 39:
				return getRelationshipRoleMap() != null;
			case 40:
				return RELATIONSHIP_ROLE_NAME_EDEFAULT == null ? getRelationshipRoleName() != null : !RELATIONSHIP_ROLE_NAME_EDEFAULT.equals(getRelationshipRoleName());
			case 41:
				return SQL_SELECT_DISTINCT_EDEFAULT == null ? getSqlSelectDistinct() != null : !SQL_SELECT_DISTINCT_EDEFAULT.equals(getSqlSelectDistinct());
			case 42:
				return getTableMap() != null;
			case 43:
				return TABLE_NAME_EDEFAULT == null ? getTableName() != null : !TABLE_NAME_EDEFAULT.equals(getTableName());
			case 44:
				return USE_SELECT_FOR_UPDATE_EDEFAULT == null ? getUseSelectForUpdate() != null : !USE_SELECT_FOR_UPDATE_EDEFAULT.equals(getUseSelectForUpdate());
			case 45:
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? getValidateDbSchemaWith() != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(getValidateDbSchemaWith());
			case 46:
				return VERIFY_COLUMNS_EDEFAULT == null ? getVerifyColumns() != null : !VERIFY_COLUMNS_EDEFAULT.equals(getVerifyColumns());
			case 47:
				return VERIFY_ROWS_EDEFAULT == null ? getVerifyRows() != null : !VERIFY_ROWS_EDEFAULT.equals(getVerifyRows());
			case 48:
				return WEBLOGIC_QL_EDEFAULT == null ? getWeblogicQl() != null : !WEBLOGIC_QL_EDEFAULT.equals(getWeblogicQl());
			case 49:
				return getWeblogicQuery() != null;
			case 50:
				return getWeblogicRdbmsBean() != null;
			case 51:
				return getWeblogicRdbmsJar() != null;
			case 52:
				return getWeblogicRdbmsRelation() != null;
			case 53:
				return getWeblogicRelationshipRole() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
