package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SchemaOverride;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Database Override</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#getDsnName <em>Dsn Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#isUseDsnInProperty <em>Use Dsn In Property</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#getSchemaOverride <em>Schema Override</em>}</li>
 * </ul>
 * </p>
 */
public class DatabaseOverrideImpl extends EObjectImpl implements DatabaseOverride {
	/**
	 * The default value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * @see #getDsnName()
	 */
	protected static final String DSN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * @see #getDsnName()
	 */
	protected String dsnName = DSN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseDsnInProperty() <em>Use Dsn In Property</em>}' attribute.
	 * @see #isUseDsnInProperty()
	 */
	protected static final boolean USE_DSN_IN_PROPERTY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseDsnInProperty() <em>Use Dsn In Property</em>}' attribute.
	 * @see #isUseDsnInProperty()
	 */
	protected boolean useDsnInProperty = USE_DSN_IN_PROPERTY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSchemaOverride() <em>Schema Override</em>}' containment reference list.
	 * @see #getSchemaOverride()
	 */
	protected EList schemaOverride;

	protected DatabaseOverrideImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.Literals.DATABASE_OVERRIDE;
	}

	public String getDsnName() {
		return dsnName;
	}

	public void setDsnName(String newDsnName) {
		String oldDsnName = dsnName;
		dsnName = newDsnName;
		// Feature ID 0 is the DSN name; both old and new values go into the notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDsnName, dsnName));
	}

	public boolean isUseDsnInProperty() {
		return useDsnInProperty;
	}

	public void setUseDsnInProperty(boolean newUseDsnInProperty) {
		boolean oldUseDsnInProperty = useDsnInProperty;
		useDsnInProperty = newUseDsnInProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUseDsnInProperty, useDsnInProperty));
	}

	public EList getSchemaOverride() {
		// The containment list is created lazily, so eIsSet checks the field for null before
		// calling isEmpty.
		if (schemaOverride == null) {
			schemaOverride = new EObjectContainmentEList(SchemaOverride.class, this, 2);
		}
		return schemaOverride;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				// Removing a contained schema override from the list without echoing an inverse
				// call back to the child.
				return ((InternalEList)getSchemaOverride()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDsnName();
			case 1:
				// The boolean is returned boxed because eGet must return an Object.
				return isUseDsnInProperty() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return getSchemaOverride();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDsnName((String)newValue);
				return;
			case 1:
				setUseDsnInProperty(((Boolean)newValue).booleanValue());
				return;
			case 2:
				// Setting the list replaces its whole contents; a null value would fail in addAll
				// after the list has already been cleared.
				getSchemaOverride().clear();
				getSchemaOverride().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDsnName(DSN_NAME_EDEFAULT);
				return;
			case 1:
				// Unsetting restores false, the default, which eIsSet then reports as not set.
				setUseDsnInProperty(USE_DSN_IN_PROPERTY_EDEFAULT);
				return;
			case 2:
				getSchemaOverride().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
			case 1:
				return useDsnInProperty != USE_DSN_IN_PROPERTY_EDEFAULT;
			case 2:
				// An empty list counts as unset, the same as a list never created.
				return schemaOverride != null && !schemaOverride.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dsnName: ");
		result.append(dsnName);
		result.append(", useDsnInProperty: ");
		result.append(useDsnInProperty);
		result.append(')');
		return result.toString();
	}

} //DatabaseOverrideImpl
