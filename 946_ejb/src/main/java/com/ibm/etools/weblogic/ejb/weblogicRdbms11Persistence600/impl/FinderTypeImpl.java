package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class FinderTypeImpl extends EObjectImpl implements FinderType {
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
	 * The cached value of the '{@link #getFinderName() <em>Finder Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderName()
	 * @generated
	 * @ordered
	 */
	protected String finderName = FINDER_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFinderParam() <em>Finder Param</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderParam()
	 * @generated
	 * @ordered
	 */
	protected EList finderParam = null;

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
	 * The cached value of the '{@link #getFinderQuery() <em>Finder Query</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderQuery()
	 * @generated
	 * @ordered
	 */
	protected String finderQuery = FINDER_QUERY_EDEFAULT;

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
	 * The cached value of the '{@link #getFinderSql() <em>Finder Sql</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFinderSql()
	 * @generated
	 * @ordered
	 */
	protected String finderSql = FINDER_SQL_EDEFAULT;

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
	 * The cached value of the '{@link #getFindForUpdate() <em>Find For Update</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFindForUpdate()
	 * @generated
	 * @ordered
	 */
	protected String findForUpdate = FIND_FOR_UPDATE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected FinderTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms11Persistence600Package.eINSTANCE.getFinderType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFinderName() {
		return finderName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFinderName(String newFinderName) {
		String oldFinderName = finderName;
		finderName = newFinderName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFinderName, finderName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getFinderParam() {
		if (finderParam == null) {
			finderParam = new EDataTypeEList(String.class, this, 1);
		}
		return finderParam;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFinderQuery() {
		return finderQuery;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFinderQuery(String newFinderQuery) {
		String oldFinderQuery = finderQuery;
		finderQuery = newFinderQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFinderQuery, finderQuery));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFinderSql() {
		return finderSql;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFinderSql(String newFinderSql) {
		String oldFinderSql = finderSql;
		finderSql = newFinderSql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFinderSql, finderSql));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFindForUpdate() {
		return findForUpdate;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFindForUpdate(String newFindForUpdate) {
		String oldFindForUpdate = findForUpdate;
		findForUpdate = newFindForUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFindForUpdate, findForUpdate));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getFinderName();
			case 1:
				return getFinderParam();
			case 2:
				return getFinderQuery();
			case 3:
				return getFinderSql();
			case 4:
				return getFindForUpdate();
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
				setFinderName((String)newValue);
				return;
			case 1:
				getFinderParam().clear();
				getFinderParam().addAll((Collection)newValue);
				return;
			case 2:
				setFinderQuery((String)newValue);
				return;
			case 3:
				setFinderSql((String)newValue);
				return;
			case 4:
				setFindForUpdate((String)newValue);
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
				setFinderName(FINDER_NAME_EDEFAULT);
				return;
			case 1:
				getFinderParam().clear();
				return;
			case 2:
				setFinderQuery(FINDER_QUERY_EDEFAULT);
				return;
			case 3:
				setFinderSql(FINDER_SQL_EDEFAULT);
				return;
			case 4:
				setFindForUpdate(FIND_FOR_UPDATE_EDEFAULT);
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
				return FINDER_NAME_EDEFAULT == null ? finderName != null : !FINDER_NAME_EDEFAULT.equals(finderName);
			case 1:
				return finderParam != null && !finderParam.isEmpty();
			case 2:
				return FINDER_QUERY_EDEFAULT == null ? finderQuery != null : !FINDER_QUERY_EDEFAULT.equals(finderQuery);
			case 3:
				return FINDER_SQL_EDEFAULT == null ? finderSql != null : !FINDER_SQL_EDEFAULT.equals(finderSql);
			case 4:
				return FIND_FOR_UPDATE_EDEFAULT == null ? findForUpdate != null : !FIND_FOR_UPDATE_EDEFAULT.equals(findForUpdate);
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
		result.append(" (finderName: ");
		result.append(finderName);
		result.append(", finderParam: ");
		result.append(finderParam);
		result.append(", finderQuery: ");
		result.append(finderQuery);
		result.append(", finderSql: ");
		result.append(finderSql);
		result.append(", findForUpdate: ");
		result.append(findForUpdate);
		result.append(')');
		return result.toString();
	}

} //FinderTypeImpl
