package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Abstract Target Map Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.AbstractTargetMapStatementImpl#getTargetMapName <em>Target Map Name</em>}</li>
 * </ul>
 * </p>
 */
public abstract class AbstractTargetMapStatementImpl extends MapStructureStatementImpl implements AbstractTargetMapStatement {
	/**
	 * The default value of the '{@link #getTargetMapName() <em>Target Map Name</em>}' attribute.
	 * @see #getTargetMapName()
	 */
	protected static final String TARGET_MAP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetMapName() <em>Target Map Name</em>}' attribute.
	 * @see #getTargetMapName()
	 */
	protected String targetMapName = TARGET_MAP_NAME_EDEFAULT;

	/**
	 * Instances come only from subclasses, since the class is abstract; the target map name starts
	 * as null.
	 */
	protected AbstractTargetMapStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.ABSTRACT_TARGET_MAP_STATEMENT;
	}

	@Override
	public String getTargetMapName() {
		return targetMapName;
	}

	@Override
	public void setTargetMapName(String newTargetMapName) {
		String oldTargetMapName = targetMapName;
		targetMapName = newTargetMapName;
		// The old value is captured before assignment so listeners receive both old and new names;
		// no notification is built when nobody listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTargetMapName, targetMapName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Feature ID 4 is this class's only own feature; lower IDs belong to the superclass
			// and fall through to super.
			case 4:
				return getTargetMapName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setTargetMapName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setTargetMapName(TARGET_MAP_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// With a null default, the name counts as set exactly when it is non-null, so
				// unsetting it back to null makes eIsSet false.
				return TARGET_MAP_NAME_EDEFAULT == null ? targetMapName != null : !TARGET_MAP_NAME_EDEFAULT.equals(targetMapName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form because its attributes have not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetMapName: ");
		result.append(targetMapName);
		result.append(')');
		return result.toString();
	}

} //AbstractTargetMapStatementImpl
