/*
 * Holds a directed link between two artifacts, plus free-text type and subtype. Source and target
 * are plain references: their getters resolve proxies on first use and store the result, while the
 * basicGet methods return the stored value as it is. Setting them changes only this object and
 * never the artifacts. The reflective methods route feature IDs to these accessors and pass any
 * other ID to EObjectImpl.
 */
package com.ibm.etools.systems.app.model.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A relationship of the model: source and target artifacts (feature IDs 0 and 1, plain
 * references, the artifacts being held by the model) and its type and subtype (2 and 3).
 */
public class RelationshipImpl extends EObjectImpl implements Relationship {

	/**
	 * May hold an unresolved proxy after loading; getSource replaces it with the resolved object.
	 */
	protected Artifact source = null;

	protected Artifact target = null;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final String SUBTYPE_EDEFAULT = null;

	protected String subtype = SUBTYPE_EDEFAULT;

	protected RelationshipImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.RELATIONSHIP;
	}

	public Artifact getSource() {
		// When the proxy cannot be resolved, eResolveProxy returns it unchanged, so the field
		// keeps the proxy, no notification is sent, and the next call tries again.
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject)source;
			source = (Artifact)eResolveProxy(oldSource);
			if (source != oldSource && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.RELATIONSHIP__SOURCE, oldSource, source));
		}
		return source;
	}

	public Artifact basicGetSource() {
		return source;
	}

	/**
	 * Only this object changes; the artifact is neither updated nor told.
	 */
	public void setSource(Artifact newSource) {
		Artifact oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RELATIONSHIP__SOURCE, oldSource, source));
	}

	public Artifact getTarget() {
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject)target;
			target = (Artifact)eResolveProxy(oldTarget);
			if (target != oldTarget && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.RELATIONSHIP__TARGET, oldTarget, target));
		}
		return target;
	}

	public Artifact basicGetTarget() {
		return target;
	}

	public void setTarget(Artifact newTarget) {
		Artifact oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RELATIONSHIP__TARGET, oldTarget, target));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RELATIONSHIP__TYPE, oldType, type));
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String newSubtype) {
		String oldSubtype = subtype;
		subtype = newSubtype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RELATIONSHIP__SUBTYPE, oldSubtype, subtype));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.RELATIONSHIP__SOURCE:
				// With resolve false the raw field is returned, proxy included, so a reflective
				// read can avoid loading another resource.
				if (resolve) return getSource();
				return basicGetSource();
			case ModelPackage.RELATIONSHIP__TARGET:
				if (resolve) return getTarget();
				return basicGetTarget();
			case ModelPackage.RELATIONSHIP__TYPE:
				return getType();
			case ModelPackage.RELATIONSHIP__SUBTYPE:
				return getSubtype();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.RELATIONSHIP__SOURCE:
				setSource((Artifact)newValue);
				return;
			case ModelPackage.RELATIONSHIP__TARGET:
				setTarget((Artifact)newValue);
				return;
			case ModelPackage.RELATIONSHIP__TYPE:
				setType((String)newValue);
				return;
			case ModelPackage.RELATIONSHIP__SUBTYPE:
				setSubtype((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.RELATIONSHIP__SOURCE:
				// Unsetting stores null, which leaves the required reference empty until it is set
				// again.
				setSource((Artifact)null);
				return;
			case ModelPackage.RELATIONSHIP__TARGET:
				setTarget((Artifact)null);
				return;
			case ModelPackage.RELATIONSHIP__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ModelPackage.RELATIONSHIP__SUBTYPE:
				setSubtype(SUBTYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.RELATIONSHIP__SOURCE:
				// Reads the field directly, so the check never triggers resolution.
				return source != null;
			case ModelPackage.RELATIONSHIP__TARGET:
				return target != null;
			case ModelPackage.RELATIONSHIP__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case ModelPackage.RELATIONSHIP__SUBTYPE:
				return SUBTYPE_EDEFAULT == null ? subtype != null : !SUBTYPE_EDEFAULT.equals(subtype);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		// Source and target are left out; only type and subtype follow the base description, for
		// example " (type: T, subtype: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: "); //$NON-NLS-1$
		result.append(type);
		result.append(", subtype: "); //$NON-NLS-1$
		result.append(subtype);
		result.append(')');
		return result.toString();
	}

} //RelationshipImpl
