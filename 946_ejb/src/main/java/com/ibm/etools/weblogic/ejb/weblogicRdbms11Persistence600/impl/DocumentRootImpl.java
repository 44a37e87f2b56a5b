package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getCmpField <em>Cmp Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getDatabaseType <em>Database Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getDataSourceName <em>Data Source Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getDbmsColumn <em>Dbms Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getEjbName <em>Ejb Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getEnableTunedUpdates <em>Enable Tuned Updates</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFieldMap <em>Field Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFinder <em>Finder</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFinderName <em>Finder Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFinderParam <em>Finder Param</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFinderQuery <em>Finder Query</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFinderSql <em>Finder Sql</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getFindForUpdate <em>Find For Update</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getPoolName <em>Pool Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getValidateDbSchemaWith <em>Validate Db Schema With</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.DocumentRootImpl#getWeblogicRdbmsJar <em>Weblogic Rdbms Jar</em>}</li>
 * </ul>
 *
 * @generated
 */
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
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmpField()
	 * @generated
	 * @ordered
	 */
	protected static final String CMP_FIELD_EDEFAULT = null;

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
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnableTunedUpdates() <em>Enable Tuned Updates</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnableTunedUpdates()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLE_TUNED_UPDATES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFinderName() <em>Finder Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderName()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDER_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFinderParam() <em>Finder Param</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderParam()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDER_PARAM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFinderQuery() <em>Finder Query</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderQuery()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDER_QUERY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFinderSql() <em>Finder Sql</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderSql()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDER_SQL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFindForUpdate() <em>Find For Update</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFindForUpdate()
	 * @generated
	 * @ordered
	 */
	protected static final String FIND_FOR_UPDATE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPoolName() <em>Pool Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPoolName()
	 * @generated
	 * @ordered
	 */
	protected static final String POOL_NAME_EDEFAULT = null;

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
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate Db Schema With</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidateDbSchemaWith()
	 * @generated
	 * @ordered
	 */
	protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT = null;

	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot();
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	public String getCmpField() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_CmpField(), true);
	}

	public void setCmpField(String newCmpField) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_CmpField(), newCmpField);
	}

	public String getCreateDefaultDbmsTables() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), true);
	}

	public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_CreateDefaultDbmsTables(), newCreateDefaultDbmsTables);
	}

	public String getDatabaseType() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_DatabaseType(), true);
	}

	public void setDatabaseType(String newDatabaseType) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_DatabaseType(), newDatabaseType);
	}

	public String getDataSourceName() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_DataSourceName(), true);
	}

	public void setDataSourceName(String newDataSourceName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_DataSourceName(), newDataSourceName);
	}

	public String getDbmsColumn() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_DbmsColumn(), true);
	}

	public void setDbmsColumn(String newDbmsColumn) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_DbmsColumn(), newDbmsColumn);
	}

	public String getEjbName() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_EjbName(), true);
	}

	public void setEjbName(String newEjbName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_EjbName(), newEjbName);
	}

	public String getEnableTunedUpdates() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_EnableTunedUpdates(), true);
	}

	public void setEnableTunedUpdates(String newEnableTunedUpdates) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_EnableTunedUpdates(), newEnableTunedUpdates);
	}

	public FieldMapType getFieldMap() {
		return (FieldMapType)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FieldMap(), true);
	}

	public NotificationChain basicSetFieldMap(FieldMapType newFieldMap, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap, null);
	}

	public void setFieldMap(FieldMapType newFieldMap) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FieldMap(), newFieldMap);
	}

	public FinderType getFinder() {
		return (FinderType)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_Finder(), true);
	}

	public NotificationChain basicSetFinder(FinderType newFinder, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_Finder(), newFinder, null);
	}

	public void setFinder(FinderType newFinder) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_Finder(), newFinder);
	}

	public String getFinderName() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderName(), true);
	}

	public void setFinderName(String newFinderName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderName(), newFinderName);
	}

	public String getFinderParam() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderParam(), true);
	}

	public void setFinderParam(String newFinderParam) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderParam(), newFinderParam);
	}

	public String getFinderQuery() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderQuery(), true);
	}

	public void setFinderQuery(String newFinderQuery) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderQuery(), newFinderQuery);
	}

	public String getFinderSql() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderSql(), true);
	}

	public void setFinderSql(String newFinderSql) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FinderSql(), newFinderSql);
	}

	public String getFindForUpdate() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FindForUpdate(), true);
	}

	public void setFindForUpdate(String newFindForUpdate) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_FindForUpdate(), newFindForUpdate);
	}

	public String getPoolName() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_PoolName(), true);
	}

	public void setPoolName(String newPoolName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_PoolName(), newPoolName);
	}

	public String getTableName() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_TableName(), true);
	}

	public void setTableName(String newTableName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_TableName(), newTableName);
	}

	public String getValidateDbSchemaWith() {
		return (String)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), true);
	}

	public void setValidateDbSchemaWith(String newValidateDbSchemaWith) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_ValidateDbSchemaWith(), newValidateDbSchemaWith);
	}

	public WeblogicRdbmsBeanType getWeblogicRdbmsBean() {
		return (WeblogicRdbmsBeanType)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), true);
	}

	public NotificationChain basicSetWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean, null);
	}

	public void setWeblogicRdbmsBean(WeblogicRdbmsBeanType newWeblogicRdbmsBean) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsBean(), newWeblogicRdbmsBean);
	}

	public WeblogicRdbmsJarType getWeblogicRdbmsJar() {
		return (WeblogicRdbmsJarType)getMixed().get(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), true);
	}

	public NotificationChain basicSetWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar, null);
	}

	public void setWeblogicRdbmsJar(WeblogicRdbmsJarType newWeblogicRdbmsJar) {
		((FeatureMap.Internal)getMixed()).set(WeblogicRdbms11Persistence600Package.eINSTANCE.getDocumentRoot_WeblogicRdbmsJar(), newWeblogicRdbmsJar);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 10:
					return basicSetFieldMap(null, msgs);
				case 11:
					return basicSetFinder(null, msgs);
				case 20:
					return basicSetWeblogicRdbmsBean(null, msgs);
				case 21:
					return basicSetWeblogicRdbmsJar(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
			case 3:
				return getCmpField();
			case 4:
				return getCreateDefaultDbmsTables();
			case 5:
				return getDatabaseType();
			case 6:
				return getDataSourceName();
			case 7:
				return getDbmsColumn();
			case 8:
				return getEjbName();
			case 9:
				return getEnableTunedUpdates();
			case 10:
				return getFieldMap();
			case 11:
				return getFinder();
			case 12:
				return getFinderName();
			case 13:
				return getFinderParam();
			case 14:
				return getFinderQuery();
			case 15:
				return getFinderSql();
			case 16:
				return getFindForUpdate();
			case 17:
				return getPoolName();
			case 18:
				return getTableName();
			case 19:
				return getValidateDbSchemaWith();
			case 20:
				return getWeblogicRdbmsBean();
			case 21:
				return getWeblogicRdbmsJar();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				setCmpField((String)newValue);
				return;
			case 4:
				setCreateDefaultDbmsTables((String)newValue);
				return;
			case 5:
				setDatabaseType((String)newValue);
				return;
			case 6:
				setDataSourceName((String)newValue);
				return;
			case 7:
				setDbmsColumn((String)newValue);
				return;
			case 8:
				setEjbName((String)newValue);
				return;
			case 9:
				setEnableTunedUpdates((String)newValue);
				return;
			case 10:
				setFieldMap((FieldMapType)newValue);
				return;
			case 11:
				setFinder((FinderType)newValue);
				return;
			case 12:
				setFinderName((String)newValue);
				return;
			case 13:
				setFinderParam((String)newValue);
				return;
			case 14:
				setFinderQuery((String)newValue);
				return;
			case 15:
				setFinderSql((String)newValue);
				return;
			case 16:
				setFindForUpdate((String)newValue);
				return;
			case 17:
				setPoolName((String)newValue);
				return;
			case 18:
				setTableName((String)newValue);
				return;
			case 19:
				setValidateDbSchemaWith((String)newValue);
				return;
			case 20:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType)newValue);
				return;
			case 21:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				setCmpField(CMP_FIELD_EDEFAULT);
				return;
			case 4:
				setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
				return;
			case 5:
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
			case 6:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 7:
				setDbmsColumn(DBMS_COLUMN_EDEFAULT);
				return;
			case 8:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 9:
				setEnableTunedUpdates(ENABLE_TUNED_UPDATES_EDEFAULT);
				return;
			case 10:
				setFieldMap((FieldMapType)null);
				return;
			case 11:
				setFinder((FinderType)null);
				return;
			case 12:
				setFinderName(FINDER_NAME_EDEFAULT);
				return;
			case 13:
				setFinderParam(FINDER_PARAM_EDEFAULT);
				return;
			case 14:
				setFinderQuery(FINDER_QUERY_EDEFAULT);
				return;
			case 15:
				setFinderSql(FINDER_SQL_EDEFAULT);
				return;
			case 16:
				setFindForUpdate(FIND_FOR_UPDATE_EDEFAULT);
				return;
			case 17:
				setPoolName(POOL_NAME_EDEFAULT);
				return;
			case 18:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 19:
				setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
				return;
			case 20:
				setWeblogicRdbmsBean((WeblogicRdbmsBeanType)null);
				return;
			case 21:
				setWeblogicRdbmsJar((WeblogicRdbmsJarType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return CMP_FIELD_EDEFAULT == null ? getCmpField() != null : !CMP_FIELD_EDEFAULT.equals(getCmpField());
			case 4:
				return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? getCreateDefaultDbmsTables() != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(getCreateDefaultDbmsTables());
			case 5:
				return DATABASE_TYPE_EDEFAULT == null ? getDatabaseType() != null : !DATABASE_TYPE_EDEFAULT.equals(getDatabaseType());
			case 6:
				return DATA_SOURCE_NAME_EDEFAULT == null ? getDataSourceName() != null : !DATA_SOURCE_NAME_EDEFAULT.equals(getDataSourceName());
			case 7:
				return DBMS_COLUMN_EDEFAULT == null ? getDbmsColumn() != null : !DBMS_COLUMN_EDEFAULT.equals(getDbmsColumn());
			case 8:
				return EJB_NAME_EDEFAULT == null ? getEjbName() != null : !EJB_NAME_EDEFAULT.equals(getEjbName());
			case 9:
				return ENABLE_TUNED_UPDATES_EDEFAULT == null ? getEnableTunedUpdates() != null : !ENABLE_TUNED_UPDATES_EDEFAULT.equals(getEnableTunedUpdates());
			case 10:
				return getFieldMap() != null;
			case 11:
				return getFinder() != null;
			case 12:
				return FINDER_NAME_EDEFAULT == null ? getFinderName() != null : !FINDER_NAME_EDEFAULT.equals(getFinderName());
			case 13:
				return FINDER_PARAM_EDEFAULT == null ? getFinderParam() != null : !FINDER_PARAM_EDEFAULT.equals(getFinderParam());
			case 14:
				return FINDER_QUERY_EDEFAULT == null ? getFinderQuery() != null : !FINDER_QUERY_EDEFAULT.equals(getFinderQuery());
			case 15:
				return FINDER_SQL_EDEFAULT == null ? getFinderSql() != null : !FINDER_SQL_EDEFAULT.equals(getFinderSql());
			case 16:
				return FIND_FOR_UPDATE_EDEFAULT == null ? getFindForUpdate() != null : !FIND_FOR_UPDATE_EDEFAULT.equals(getFindForUpdate());
			case 17:
				return POOL_NAME_EDEFAULT == null ? getPoolName() != null : !POOL_NAME_EDEFAULT.equals(getPoolName());
			case 18:
				return TABLE_NAME_EDEFAULT == null ? getTableName() != null : !TABLE_NAME_EDEFAULT.equals(getTableName());
			case 19:
				return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? getValidateDbSchemaWith() != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(getValidateDbSchemaWith());
			case 20:
				return getWeblogicRdbmsBean() != null;
			case 21:
				return getWeblogicRdbmsJar() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
