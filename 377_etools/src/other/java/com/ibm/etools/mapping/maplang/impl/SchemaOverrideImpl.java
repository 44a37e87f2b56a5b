package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Schema Override</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SchemaOverrideImpl#getBuildTimeSchemaName <em>Build Time Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SchemaOverrideImpl#getSchemaOption <em>Schema Option</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SchemaOverrideImpl#getUserDefinedSchemaName <em>User Defined Schema Name</em>}</li>
 * </ul>
 * </p>
 *
 */
public class SchemaOverrideImpl extends EObjectImpl implements SchemaOverride {
	/**
	 * The default value of the '{@link #getBuildTimeSchemaName() <em>Build Time Schema Name</em>}' attribute.
	 * @see #getBuildTimeSchemaName()
	 */
	protected static final String BUILD_TIME_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBuildTimeSchemaName() <em>Build Time Schema Name</em>}' attribute.
	 * @see #getBuildTimeSchemaName()
	 */
	protected String buildTimeSchemaName = BUILD_TIME_SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
	 * @see #getSchemaOption()
	 */
	protected static final SchemaOptionKind SCHEMA_OPTION_EDEFAULT = SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL;

	/**
	 * The cached value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
	 * @see #getSchemaOption()
	 */
	protected SchemaOptionKind schemaOption = SCHEMA_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserDefinedSchemaName() <em>User Defined Schema Name</em>}' attribute.
	 * @see #getUserDefinedSchemaName()
	 */
	protected static final String USER_DEFINED_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedSchemaName() <em>User Defined Schema Name</em>}' attribute.
	 * @see #getUserDefinedSchemaName()
	 */
	protected String userDefinedSchemaName = USER_DEFINED_SCHEMA_NAME_EDEFAULT;

	protected SchemaOverrideImpl() {
		super();
	}

	/**
	 * Binds this object to the SchemaOverride class held by the MaplangPackage singleton, which
	 * drives the feature-ID dispatch below.
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getSchemaOverride();
	}

	public String getBuildTimeSchemaName() {
		return buildTimeSchemaName;
	}

	/**
	 * Fires a SET notification for feature 0 carrying the old and new value; null is stored as
	 * given.
	 */
	public void setBuildTimeSchemaName(String newBuildTimeSchemaName) {
		String oldBuildTimeSchemaName = buildTimeSchemaName;
		buildTimeSchemaName = newBuildTimeSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBuildTimeSchemaName, buildTimeSchemaName));
	}

	public SchemaOptionKind getSchemaOption() {
		return schemaOption;
	}

	/**
	 * The schema option is never null, because a null argument is replaced by
	 * RUNTIME_DEFAULT_SCHEMA_LITERAL before it is stored.
	 */
	public void setSchemaOption(SchemaOptionKind newSchemaOption) {
		SchemaOptionKind oldSchemaOption = schemaOption;
		// The notification carries the replaced value, so listeners see the default rather than
		// null.
		schemaOption = newSchemaOption == null ? SCHEMA_OPTION_EDEFAULT : newSchemaOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSchemaOption, schemaOption));
	}

	public String getUserDefinedSchemaName() {
		return userDefinedSchemaName;
	}

	/**
	 * Fires a SET notification for feature 2; null is stored as given.
	 */
	public void setUserDefinedSchemaName(String newUserDefinedSchemaName) {
		String oldUserDefinedSchemaName = userDefinedSchemaName;
		userDefinedSchemaName = newUserDefinedSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUserDefinedSchemaName, userDefinedSchemaName));
	}

	/**
	 * Feature IDs follow the order of the attributes: 0 is build-time name, 1 is schema option, 2
	 * is user-defined name.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBuildTimeSchemaName();
			case 1:
				return getSchemaOption();
			case 2:
				return getUserDefinedSchemaName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The new value is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBuildTimeSchemaName((String)newValue);
				return;
			case 1:
				setSchemaOption((SchemaOptionKind)newValue);
				return;
			case 2:
				setUserDefinedSchemaName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores each default: null for both names and RUNTIME_DEFAULT_SCHEMA_LITERAL for
	 * the option, so eIsSet then reports false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBuildTimeSchemaName(BUILD_TIME_SCHEMA_NAME_EDEFAULT);
				return;
			case 1:
				setSchemaOption(SCHEMA_OPTION_EDEFAULT);
				return;
			case 2:
				setUserDefinedSchemaName(USER_DEFINED_SCHEMA_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The null default means any non-null build-time name counts as set, including an
				// empty one.
				return BUILD_TIME_SCHEMA_NAME_EDEFAULT==null?buildTimeSchemaName!=null:!BUILD_TIME_SCHEMA_NAME_EDEFAULT.equals(buildTimeSchemaName);
			case 1:
				// Enum literals are singletons, so the identity comparison is enough; explicitly
				// choosing the default option still reads as unset.
				return schemaOption != SCHEMA_OPTION_EDEFAULT;
			case 2:
				// Any non-null user-defined name counts as set.
				return USER_DEFINED_SCHEMA_NAME_EDEFAULT==null?userDefinedSchemaName!=null:!USER_DEFINED_SCHEMA_NAME_EDEFAULT.equals(userDefinedSchemaName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base representation, since its attribute values have not been
		// loaded.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (buildTimeSchemaName: ");
		result.append(buildTimeSchemaName);
		result.append(", schemaOption: ");
		result.append(schemaOption);
		result.append(", userDefinedSchemaName: ");
		result.append(userDefinedSchemaName);
		result.append(')');
		return result.toString();
	}

} //SchemaOverrideImpl
