/*
 * Stream control option that contains one StreamLineOption, so a page option can carry a nested
 * line option under the lineOption feature. setLineOption detaches the old nested option, attaches
 * the new one, stores the field through basicSetLineOption and dispatches the collected
 * notifications together. The reflective eGet, eSet, eUnset and eIsSet methods route the
 * lineOption feature ID to these accessors and send other IDs to StreamControlOptionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import com.ibm.etools.pli.application.model.pli.StreamPageOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>StreamPageOption</b></em>'.
 */
public class StreamPageOptionImpl extends StreamControlOptionImpl implements StreamPageOption {
	/**
	 * Nested line option owned by this page option; null means none.
	 */
	protected StreamLineOption lineOption;

	protected StreamPageOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STREAM_PAGE_OPTION;
	}

	public StreamLineOption getLineOption() {
		return lineOption;
	}

	/**
	 * Stores the field and appends a SET notification to msgs, or uses it as the new chain when
	 * msgs is null. The nested option's container link is not touched here, and the caller
	 * dispatches the result.
	 */
	public NotificationChain basicSetLineOption(StreamLineOption newLineOption, NotificationChain msgs) {
		StreamLineOption oldLineOption = lineOption;
		lineOption = newLineOption;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION, oldLineOption, newLineOption);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLineOption(StreamLineOption newLineOption) {
		// Compared by identity. Re-setting the current line option gives a SET notification with
		// the same old and new value and no containment change.
		if (newLineOption != lineOption) {
			NotificationChain msgs = null;
			// Because this is a containment, a line option attached here is removed from any
			// earlier container by the inverse-add call. The old one is released first, and all
			// notifications go into one chain that is sent after the field is stored.
			if (lineOption != null)
				msgs = ((InternalEObject) lineOption).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION, null, msgs);
			if (newLineOption != null)
				msgs = ((InternalEObject) newLineOption).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION, null, msgs);
			msgs = basicSetLineOption(newLineOption, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION, newLineOption, newLineOption));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when the nested line option is detached by its other side. Only the field is
		// cleared, so there is no call back into the child.
		switch (featureID) {
		case PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION:
			return basicSetLineOption(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION:
			return getLineOption();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION:
			setLineOption((StreamLineOption) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION:
			// Unsetting is setLineOption(null), which also drops the old option's container link.
			setLineOption((StreamLineOption) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_PAGE_OPTION__LINE_OPTION:
			return lineOption != null;
		}
		return super.eIsSet(featureID);
	}

} //StreamPageOptionImpl
