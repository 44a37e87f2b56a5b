package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Named Map Structure Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl#getMappableName <em>Mappable Name</em>}</li>
 * </ul>
 * </p>
 */
public abstract class NamedMapStructureStatementImpl extends MapStructureStatementImpl implements NamedMapStructureStatement {
	/**
	 * The default value of the '{@link #getMappableName() <em>Mappable Name</em>}' attribute.
	 * @see #getMappableName()
	 */
	protected static final String MAPPABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMappableName() <em>Mappable Name</em>}' attribute.
	 * @see #getMappableName()
	 */
	protected String mappableName = MAPPABLE_NAME_EDEFAULT;

	/**
	 * Abstract base that adds only the mappable name attribute, feature 4, to map structure
	 * statements.
	 */
	protected NamedMapStructureStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.NAMED_MAP_STRUCTURE_STATEMENT;
	}

	public String getMappableName() {
		return mappableName;
	}

	/**
	 * Always notifies listeners when required, even if the new name equals the old one.
	 */
	public void setMappableName(String newMappableName) {
		String oldMappableName = mappableName;
		mappableName = newMappableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMappableName, mappableName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getMappableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setMappableName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				// Unsetting restores the default, which is null, so eIsSet reports false
				// afterward.
				setMappableName(MAPPABLE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// With a null default this reduces to a non-null check on mappableName.
				return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT.equals(mappableName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form because their attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mappableName: ");
		result.append(mappableName);
		result.append(')');
		return result.toString();
	}

} //NamedMapStructureStatementImpl
