/*
 * Model node that holds one contained Reference under the file feature. setFile keeps both ends of
 * the containment consistent: it detaches the old child, attaches the new one, records the field
 * change, and then dispatches all the resulting notifications as one chain. The reflective eGet,
 * eSet, eUnset and eIsSet methods route the file feature ID to these accessors and pass every
 * other ID up to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>StreamCopyOption</b></em>'.
 */
public class StreamCopyOptionImpl extends PLINodeImpl implements StreamCopyOption {
	/**
	 * Contained child, where null means unset, which is exactly what eIsSet tests.
	 */
	protected Reference file;

	protected StreamCopyOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STREAM_COPY_OPTION;
	}

	public Reference getFile() {
		return file;
	}

	/**
	 * Swaps the field and appends a SET notification to msgs, or starts a new chain when msgs is
	 * null. It does not update the child's container link, so the caller must already have done
	 * that and must dispatch the returned chain.
	 */
	public NotificationChain basicSetFile(Reference newFile, NotificationChain msgs) {
		Reference oldFile = file;
		file = newFile;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_COPY_OPTION__FILE, oldFile, newFile);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFile(Reference newFile) {
		// Object identity, not equals, decides whether anything changes. Assigning the same object
		// again changes no state but still sends a SET notification whose old and new values are
		// equal.
		if (newFile != file) {
			NotificationChain msgs = null;
			// The old child is told it is no longer contained here before the new one is attached.
			// Both notifications join one chain, so listeners only hear after the field itself is
			// updated.
			if (file != null)
				msgs = ((InternalEObject) file).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_COPY_OPTION__FILE, null, msgs);
			if (newFile != null)
				msgs = ((InternalEObject) newFile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_COPY_OPTION__FILE, null, msgs);
			msgs = basicSetFile(newFile, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_COPY_OPTION__FILE, newFile, newFile));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// This runs when the child is detached from the other side, so it only clears the field
		// and does not call back into the child, which avoids a loop.
		switch (featureID) {
		case PLIPackage.STREAM_COPY_OPTION__FILE:
			return basicSetFile(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STREAM_COPY_OPTION__FILE:
			return getFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STREAM_COPY_OPTION__FILE:
			setFile((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_COPY_OPTION__FILE:
			// Unset is the same as setting null, which also releases the old child's container
			// link.
			setFile((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_COPY_OPTION__FILE:
			return file != null;
		}
		return super.eIsSet(featureID);
	}

} //StreamCopyOptionImpl
