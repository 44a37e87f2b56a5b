/*
 * Holds a wire's source and target as plain strings, a replace flag, and a feature map of extra
 * entries that is built on first access. The replace flag keeps a separate set marker, so an
 * explicit false differs from never set; source and target count as set whenever they are
 * non-null. Each setter notifies listening adapters with the old and new values. The reflective
 * methods send the four feature IDs to these accessors and pass any other ID to the
 * common-extension superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.Wire;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Wire</b></em>'.
 */
public class WireImpl extends CommonExtensionBaseImpl implements Wire {

	protected FeatureMap any;
	protected static final boolean REPLACE_EDEFAULT = false;
	protected boolean replace = REPLACE_EDEFAULT;
	/**
	 * Becomes true after any setReplace call, even one that stores false; only unsetReplace, which
	 * eUnset also calls, clears it.
	 */
	protected boolean replaceESet;
	protected static final String SOURCE_EDEFAULT = null;
	protected String source = SOURCE_EDEFAULT;
	protected static final String TARGET_EDEFAULT = null;
	protected String target = TARGET_EDEFAULT;

	protected WireImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.WIRE;
	}

	public FeatureMap getAny() {
		if (any == null) {
			// The map is created on the first call; eIsSet checks the field, so testing the
			// feature leaves it null.
			any = new BasicFeatureMap(this, ScaPackage.WIRE__ANY);
		}
		return any;
	}

	public boolean isReplace() {
		return replace;
	}

	public void setReplace(boolean newReplace) {
		boolean oldReplace = replace;
		replace = newReplace;
		boolean oldReplaceESet = replaceESet;
		replaceESet = true;
		// The last argument marks whether the set state changed. On a fresh wire,
		// setReplace(false) leaves the value false but flips the marker, and the event reports
		// that change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.WIRE__REPLACE, oldReplace, replace, !oldReplaceESet));
	}

	public void unsetReplace() {
		boolean oldReplace = replace;
		boolean oldReplaceESet = replaceESet;
		// The value and the marker return to their defaults together; the event flags a set-state
		// change only if the marker was true before.
		replace = REPLACE_EDEFAULT;
		replaceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.WIRE__REPLACE, oldReplace, REPLACE_EDEFAULT, oldReplaceESet));
	}

	public boolean isSetReplace() {
		return replaceESet;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.WIRE__SOURCE, oldSource, source));
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String newTarget) {
		String oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.WIRE__TARGET, oldTarget, target));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.WIRE__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.WIRE__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.WIRE__REPLACE:
				return isReplace();
			case ScaPackage.WIRE__SOURCE:
				return getSource();
			case ScaPackage.WIRE__TARGET:
				return getTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.WIRE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.WIRE__REPLACE:
				// The Boolean is unboxed to call setReplace, which also sets the marker.
				setReplace((Boolean) newValue);
				return;
			case ScaPackage.WIRE__SOURCE:
				setSource((String) newValue);
				return;
			case ScaPackage.WIRE__TARGET:
				setTarget((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.WIRE__ANY:
				getAny().clear();
				return;
			case ScaPackage.WIRE__REPLACE:
				unsetReplace();
				return;
			case ScaPackage.WIRE__SOURCE:
				// Unsetting a string writes the null default through its setter, so listeners
				// receive a SET event rather than UNSET.
				setSource(SOURCE_EDEFAULT);
				return;
			case ScaPackage.WIRE__TARGET:
				setTarget(TARGET_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.WIRE__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.WIRE__REPLACE:
				// The marker decides here, not the value, so an explicit false still counts as
				// set.
				return isSetReplace();
			case ScaPackage.WIRE__SOURCE:
				// The default is null, so any non-null string, even an empty one, counts as set.
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case ScaPackage.WIRE__TARGET:
				return TARGET_EDEFAULT == null ? target != null : !TARGET_EDEFAULT.equals(target);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (replace: ");
		// A flag that was never set prints as <unset> rather than as its false default.
		if (replaceESet) result.append(replace); else result.append("<unset>");
		result.append(", source: ");
		result.append(source);
		result.append(", target: ");
		result.append(target);
		result.append(')');
		return result.toString();
	}

}
