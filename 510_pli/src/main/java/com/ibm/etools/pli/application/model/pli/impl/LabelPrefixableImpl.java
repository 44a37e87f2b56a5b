/*
 * An abstract base, built directly on EObjectImpl, for model objects that may carry one contained
 * LabelPrefix. setLabelPrefix moves containment by detaching the old prefix and taking the new one
 * from any previous container. It then hands the field write and its notification to
 * basicSetLabelPrefix and dispatches the batch. eInverseRemove uses basicSetLabelPrefix alone when
 * the prefix is moved elsewhere. The reflective eGet, eSet, eUnset and eIsSet route this one
 * feature to these accessors and pass other IDs up.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>LabelPrefixable</b></em>'.
 */
public abstract class LabelPrefixableImpl extends EObjectImpl implements LabelPrefixable {
	/**
	 * Null when the object has no prefix; eIsSet reports the feature as set exactly when this is
	 * non-null.
	 */
	protected LabelPrefix labelPrefix;

	protected LabelPrefixableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LABEL_PREFIXABLE;
	}

	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * For callers that have already handled the containment side; it neither detaches the old
	 * prefix nor attaches the new one.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		// Passing the prefix already held does no containment work but still notifies listeners,
		// with equal old and new values.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject) labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX, null, msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX, newLabelPrefix, newLabelPrefix));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
			// Clears the field only. The departing prefix is already changing its own container,
			// so calling setLabelPrefix here would repeat the inverse step.
			return basicSetLabelPrefix(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
			return getLabelPrefix();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
			setLabelPrefix((LabelPrefix) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
			setLabelPrefix((LabelPrefix) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
			return labelPrefix != null;
		}
		return super.eIsSet(featureID);
	}

} //LabelPrefixableImpl
