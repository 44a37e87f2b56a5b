package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RFormatItem;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RFormat Item</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.RFormatItemImpl#getLabelReference <em>Label Reference</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RFormatItemImpl extends FormatItemImpl implements RFormatItem {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The cached value of the '{@link #getLabelReference() <em>Label Reference</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabelReference()
	 * @generated
	 * @ordered
	 */
	protected Reference labelReference;

	protected RFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RFORMAT_ITEM;
	}

	public Reference getLabelReference() {
		return labelReference;
	}

	public NotificationChain basicSetLabelReference(Reference newLabelReference,
			NotificationChain msgs) {
		Reference oldLabelReference = labelReference;
		labelReference = newLabelReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					9,
					oldLabelReference, newLabelReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLabelReference(Reference newLabelReference) {
		if (newLabelReference != labelReference) {
			NotificationChain msgs = null;
			if (labelReference != null)
				msgs = ((InternalEObject) labelReference).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 9,
						null, msgs);
			if (newLabelReference != null)
				msgs = ((InternalEObject) newLabelReference).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 9,
						null, msgs);
			msgs = basicSetLabelReference(newLabelReference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9,
					newLabelReference, newLabelReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 9:
			return basicSetLabelReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 9:
			return getLabelReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 9:
			setLabelReference((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 9:
			setLabelReference((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 9:
			return labelReference != null;
		}
		return super.eIsSet(featureID);
	}

} //RFormatItemImpl
