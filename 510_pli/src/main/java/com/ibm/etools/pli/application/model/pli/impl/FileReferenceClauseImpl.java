/*
 * File clause that owns one Reference, stored under feature number 7 and reached through its own
 * getter and setter or the reflective eGet, eSet, eUnset and eIsSet switches. setFileReference
 * releases any old reference from this container, attaches the new one, records it via
 * basicSetFileReference and then dispatches every collected notification together. Other feature
 * numbers go to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>File Reference Clause</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FileReferenceClauseImpl#getFileReference <em>File Reference</em>}</li>
 * </ul>
 */
public class FileReferenceClauseImpl extends FileClauseImpl implements FileReferenceClause
{
	public static final String copyright = "  Licensed Materials - Property of Examplesoft.  © Copyright Examplesoft Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Labs."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getFileReference() <em>File Reference</em>}' containment reference.
	 * @see #getFileReference()
	 */
	protected Reference fileReference;

	protected FileReferenceClauseImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PLIPackage.Literals.FILE_REFERENCE_CLAUSE;
	}

	@Override
	public Reference getFileReference()
	{
		return fileReference;
	}

	/**
	 * Changes only this side of the containment link and adds the SET notification to msgs instead
	 * of firing it, so the caller controls when it goes out.
	 */
	public NotificationChain basicSetFileReference(Reference newFileReference, NotificationChain msgs)
	{
		Reference oldFileReference = fileReference;
		fileReference = newFileReference;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldFileReference, newFileReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setFileReference(Reference newFileReference)
	{
		// An identity check: an equal but distinct Reference still counts as new and goes through
		// the full detach and attach.
		if (newFileReference != fileReference)
		{
			NotificationChain msgs = null;
			// Detach comes before attach. The old reference loses this clause as its container,
			// then the new one leaves any earlier container and is linked here.
			if (fileReference != null)
				msgs = ((InternalEObject)fileReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newFileReference != null)
				msgs = ((InternalEObject)newFileReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetFileReference(newFileReference, msgs);
			// Dispatched only after the field holds the new reference, so listeners see the final
			// state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newFileReference, newFileReference));
	}

	// Feature ID 7 is the file reference.
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 7:
				// Reached when the reference moves to another container. Only the field is
				// cleared, and the notification is queued on msgs.
				return basicSetFileReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 7:
				return getFileReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 7:
				setFileReference((Reference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 7:
				// Unset detaches the reference through the setter rather than just clearing the
				// field.
				setFileReference((Reference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 7:
				// Null is the only unset state for this reference.
				return fileReference != null;
		}
		return super.eIsSet(featureID);
	}

} //FileReferenceClauseImpl
