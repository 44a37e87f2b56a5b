/*
 * Model node for a get statement aimed at a file, adding three optional contained options, file,
 * copy and skip, on top of the attributes and data specification inherited from GetStatementImpl.
 * Each option follows the same containment pattern: the public setter detaches the old child and
 * attaches the new one through EMF's inverse hooks, the basicSet method assigns the field and
 * queues a SET notification, and the accumulated chain is dispatched once at the end. The
 * reflective switches map each of the three feature ids to its accessor and pass all other ids up
 * to GetStatementImpl. A null field means the option is absent, which is what eIsSet tests.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.GetFileStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>GetFileStatement</b></em>'.
 */
public class GetFileStatementImpl extends GetStatementImpl implements GetFileStatement {
	/**
	 * Each of these options is owned by this statement; null means the clause is not present.
	 */
	protected StreamFileOption file;
	protected StreamCopyOption copy;
	protected StreamSkipOption skip;

	protected GetFileStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GET_FILE_STATEMENT;
	}

	public StreamFileOption getFile() {
		return file;
	}

	/**
	 * Low-level assignment shared by setFile and eInverseRemove; it makes no inverse calls and
	 * only appends a notification when listeners need one.
	 */
	public NotificationChain basicSetFile(StreamFileOption newFile, NotificationChain msgs) {
		StreamFileOption oldFile = file;
		file = newFile;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.GET_FILE_STATEMENT__FILE, oldFile, newFile);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Order matters: the old file option gives up its container before the new one takes this as
	 * its container, so a child never sees two owners, and only then is the field assigned and the
	 * chain dispatched.
	 */
	public void setFile(StreamFileOption newFile) {
		if (newFile != file) {
			NotificationChain msgs = null;
			if (file != null)
				msgs = ((InternalEObject) file).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_FILE_STATEMENT__FILE, null, msgs);
			if (newFile != null)
				msgs = ((InternalEObject) newFile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_FILE_STATEMENT__FILE, null, msgs);
			msgs = basicSetFile(newFile, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.GET_FILE_STATEMENT__FILE, newFile, newFile));
	}

	public StreamCopyOption getCopy() {
		return copy;
	}

	/**
	 * Same contract as basicSetFile, for the copy option.
	 */
	public NotificationChain basicSetCopy(StreamCopyOption newCopy, NotificationChain msgs) {
		StreamCopyOption oldCopy = copy;
		copy = newCopy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.GET_FILE_STATEMENT__COPY, oldCopy, newCopy);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replaces the copy option with the same detach, attach, assign and dispatch order as setFile;
	 * setting the current value only sends a touch notification.
	 */
	public void setCopy(StreamCopyOption newCopy) {
		if (newCopy != copy) {
			NotificationChain msgs = null;
			if (copy != null)
				msgs = ((InternalEObject) copy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_FILE_STATEMENT__COPY, null, msgs);
			if (newCopy != null)
				msgs = ((InternalEObject) newCopy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_FILE_STATEMENT__COPY, null, msgs);
			msgs = basicSetCopy(newCopy, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.GET_FILE_STATEMENT__COPY, newCopy, newCopy));
	}

	public StreamSkipOption getSkip() {
		return skip;
	}

	/**
	 * Same contract as basicSetFile, for the skip option.
	 */
	public NotificationChain basicSetSkip(StreamSkipOption newSkip, NotificationChain msgs) {
		StreamSkipOption oldSkip = skip;
		skip = newSkip;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.GET_FILE_STATEMENT__SKIP, oldSkip, newSkip);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replaces the skip option in the same way as setFile and setCopy.
	 */
	public void setSkip(StreamSkipOption newSkip) {
		if (newSkip != skip) {
			NotificationChain msgs = null;
			if (skip != null)
				msgs = ((InternalEObject) skip).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_FILE_STATEMENT__SKIP, null, msgs);
			if (newSkip != null)
				msgs = ((InternalEObject) newSkip).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_FILE_STATEMENT__SKIP, null, msgs);
			msgs = basicSetSkip(newSkip, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.GET_FILE_STATEMENT__SKIP, newSkip, newSkip));
	}

	/**
	 * A child that is moving to another container calls this; the matching field is cleared
	 * without calling back into the child, and unknown ids go to GetStatementImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.GET_FILE_STATEMENT__FILE:
			return basicSetFile(null, msgs);
		case PLIPackage.GET_FILE_STATEMENT__COPY:
			return basicSetCopy(null, msgs);
		case PLIPackage.GET_FILE_STATEMENT__SKIP:
			return basicSetSkip(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.GET_FILE_STATEMENT__FILE:
			return getFile();
		case PLIPackage.GET_FILE_STATEMENT__COPY:
			return getCopy();
		case PLIPackage.GET_FILE_STATEMENT__SKIP:
			return getSkip();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.GET_FILE_STATEMENT__FILE:
			setFile((StreamFileOption) newValue);
			return;
		case PLIPackage.GET_FILE_STATEMENT__COPY:
			setCopy((StreamCopyOption) newValue);
			return;
		case PLIPackage.GET_FILE_STATEMENT__SKIP:
			setSkip((StreamSkipOption) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset means null for all three options, and it goes through the setters so that the removed
	 * child is detached.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.GET_FILE_STATEMENT__FILE:
			setFile((StreamFileOption) null);
			return;
		case PLIPackage.GET_FILE_STATEMENT__COPY:
			setCopy((StreamCopyOption) null);
			return;
		case PLIPackage.GET_FILE_STATEMENT__SKIP:
			setSkip((StreamSkipOption) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.GET_FILE_STATEMENT__FILE:
			return file != null;
		case PLIPackage.GET_FILE_STATEMENT__COPY:
			return copy != null;
		case PLIPackage.GET_FILE_STATEMENT__SKIP:
			return skip != null;
		}
		return super.eIsSet(featureID);
	}

} //GetFileStatementImpl
