/*
 * Stores an SCLM group's name, level, development flag and authorization codes as features 0 to 3,
 * sending a SET notification from each scalar setter when notification is required. The
 * authorization-code list is created only when it is first needed and carries feature id 3 for its
 * own notifications. The reflective methods map each id to its accessor and pass unknown ids to
 * EObjectImpl.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * The model object SclmGroup (features from id 0 on, in the order SclmPackageImpl creates them).
 */
public class SclmGroupImpl extends EObjectImpl implements SclmGroup {

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Level is an Integer, not an int, so null (the default) stands for "no level" and is distinct
	 * from 0.
	 */
	protected static final Integer LEVEL_EDEFAULT = null;

	protected Integer level = LEVEL_EDEFAULT;

	/**
	 * Primitive false default, so eIsSet reports the flag as set only when it is true.
	 */
	protected static final boolean DEVELOPMENT_GROUP_EDEFAULT = false;

	protected boolean developmentGroup = DEVELOPMENT_GROUP_EDEFAULT;

	/**
	 * Stays null until getAuthorizationCodes is first called, and toString prints null until then.
	 */
	protected EList<String> authorizationCodes;

	protected SclmGroupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_GROUP;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String old = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, old, name));
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer newLevel) {
		Integer old = level;
		level = newLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, old, level));
	}

	public boolean isDevelopmentGroup() {
		return developmentGroup;
	}

	public void setDevelopmentGroup(boolean newDevelopmentGroup) {
		boolean old = developmentGroup;
		developmentGroup = newDevelopmentGroup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, old, developmentGroup));
	}

	public EList<String> getAuthorizationCodes() {
		if (authorizationCodes == null) {
			// A unique list owned by this object under feature id 3. Adding a code already present
			// does not create a second entry.
			authorizationCodes = new EDataTypeUniqueEList<String>(String.class, this, 3);
		}
		return authorizationCodes;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getLevel();
			case 2:
				return isDevelopmentGroup();
			case 3:
				return getAuthorizationCodes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setLevel((Integer) newValue);
				return;
			case 2:
				// The Boolean is unboxed here, so a null value throws NullPointerException.
				setDevelopmentGroup((Boolean) newValue);
				return;
			case 3:
				// Replacement is clear then addAll, so the list ends up with the new collection's
				// codes, each stored once. For example, [A, B, A] becomes [A, B].
				getAuthorizationCodes().clear();
				getAuthorizationCodes().addAll((Collection<? extends String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setLevel(LEVEL_EDEFAULT);
				return;
			case 2:
				setDevelopmentGroup(DEVELOPMENT_GROUP_EDEFAULT);
				return;
			case 3:
				// Clearing keeps the list object but empties it, which makes eIsSet report false
				// again.
				getAuthorizationCodes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return LEVEL_EDEFAULT == null ? level != null : !LEVEL_EDEFAULT.equals(level);
			case 2:
				return developmentGroup != DEVELOPMENT_GROUP_EDEFAULT;
			case 3:
				// Merely calling getAuthorizationCodes does not make the feature set; it counts as
				// set only once the list holds at least one code.
				return authorizationCodes != null && !authorizationCodes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy falls back to the inherited text. Otherwise the output looks like " (name: X,
		// level: 2, developmentGroup: true, authorizationCodes: [A])".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", level: ");
		result.append(level);
		result.append(", developmentGroup: ");
		result.append(developmentGroup);
		result.append(", authorizationCodes: ");
		result.append(authorizationCodes);
		result.append(')');
		return result.toString();
	}

	/** This object for its own class and the interfaces it implements; null for anything else. */
	public Object getAdapter(Class adapter) {
		// Returns this for SclmGroupImpl itself and for any of its supertypes or interfaces, and
		// null for any other class.
		if (adapter.isAssignableFrom(getClass())) {
			return this;
		}
		return null;
	}
}
