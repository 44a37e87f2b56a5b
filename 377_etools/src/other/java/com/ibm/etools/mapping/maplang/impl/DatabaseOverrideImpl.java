package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.MaplangPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Database Override</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#getDsnName <em>Dsn Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#getSchemaOverride <em>Schema Override</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DatabaseOverrideImpl extends EObjectImpl implements DatabaseOverride {
	/**
	 * The default value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDsnName()
	 * @generated
	 * @ordered
	 */
	protected static final String DSN_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDsnName()
	 * @generated
	 * @ordered
	 */
	protected String dsnName = DSN_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSchemaOverride() <em>Schema Override</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaOverride()
	 * @generated
	 * @ordered
	 */
	protected EList schemaOverride = null;

	protected DatabaseOverrideImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getDatabaseOverride();
	}

	public String getDsnName() {
		return dsnName;
	}

	public void setDsnName(String newDsnName) {
		String oldDsnName = dsnName;
		dsnName = newDsnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDsnName, dsnName));
	}

	static Class schemaOverrideClass;
	public EList getSchemaOverride() {
		if (schemaOverride == null) {
			Class theSchemaOverrideClass = schemaOverrideClass;
			if (theSchemaOverrideClass == null) {
				try {
					schemaOverrideClass = theSchemaOverrideClass = Class.forName("com.ibm.etools.mapping.maplang.SchemaOverride");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			schemaOverride = new EObjectContainmentEList(theSchemaOverrideClass, this, 1);
		}
		return schemaOverride;
	}

	// Feature ids: 0 DSN name, 1 schema override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getSchemaOverride()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDsnName();
			case 1:
				return getSchemaOverride();
			default:
				return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDsnName((String)newValue);
				return;
			case 1:
				getSchemaOverride().clear();
				getSchemaOverride().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDsnName(DSN_NAME_EDEFAULT);
				return;
			case 1:
				getSchemaOverride().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
			case 1:
				return schemaOverride != null && !schemaOverride.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dsnName: ");
		result.append(dsnName);
		result.append(')');
		return result.toString();
	}

} //DatabaseOverrideImpl
