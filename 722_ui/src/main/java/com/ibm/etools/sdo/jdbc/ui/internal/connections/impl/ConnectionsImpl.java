package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Connections</b></em>'.
 * @generated
 */
public class ConnectionsImpl extends EObjectImpl implements Connections {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 * @generated
	 * @ordered
	 */
    protected FeatureMap group = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    protected ConnectionsImpl() {
        super();
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
        return ConnectionsPackage.Literals.CONNECTIONS;
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public FeatureMap getGroup() {
        if (group == null) {
            group = new BasicFeatureMap(this, ConnectionsPackage.CONNECTIONS__GROUP);
        }
        return group;
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EList getConnection() {
        return getGroup().list(ConnectionsPackage.Literals.CONNECTIONS__CONNECTION);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTIONS__GROUP:
                return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
            case ConnectionsPackage.CONNECTIONS__CONNECTION:
                return ((InternalEList)getConnection()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTIONS__GROUP:
                if (coreType) return getGroup();
                return ((FeatureMap.Internal)getGroup()).getWrapper();
            case ConnectionsPackage.CONNECTIONS__CONNECTION:
                return getConnection();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTIONS__GROUP:
                ((FeatureMap.Internal)getGroup()).set(newValue);
                return;
            case ConnectionsPackage.CONNECTIONS__CONNECTION:
                getConnection().clear();
                getConnection().addAll((Collection)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTIONS__GROUP:
                getGroup().clear();
                return;
            case ConnectionsPackage.CONNECTIONS__CONNECTION:
                getConnection().clear();
                return;
        }
        super.eUnset(featureID);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTIONS__GROUP:
                return group != null && !group.isEmpty();
            case ConnectionsPackage.CONNECTIONS__CONNECTION:
                return !getConnection().isEmpty();
        }
        return super.eIsSet(featureID);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(')');
		return result.toString();
	}

} //ConnectionsImpl
