package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>PFormat Item</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PFormatItemImpl#getPicSpecification <em>Pic Specification</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PFormatItemImpl extends FormatItemImpl implements PFormatItem {
	/**
	 * @generated
	 */
	public final static String copyright = "  Licensed Materials - Property of Example Vendor.  " //$NON-NLS-1$
			+ "© Copyright Example Vendor 2014." //$NON-NLS-1$
			+ " All rights reserved."//$NON-NLS-1$
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getPicSpecification() <em>Pic Specification</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPicSpecification()
	 * @generated
	 * @ordered
	 */
	protected Literal picSpecification;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PFormatItemImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PFORMAT_ITEM;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Literal getPicSpecification() {
		return picSpecification;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPicSpecification(Literal newPicSpecification, NotificationChain msgs) {
		Literal oldPicSpecification = picSpecification;
		picSpecification = newPicSpecification;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					9, oldPicSpecification, newPicSpecification);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPicSpecification(Literal newPicSpecification) {
		if (newPicSpecification != picSpecification) {
			NotificationChain msgs = null;
			if (picSpecification != null)
				msgs = ((InternalEObject) picSpecification).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 9, null, msgs);
			if (newPicSpecification != null)
				msgs = ((InternalEObject) newPicSpecification).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 9, null, msgs);
			msgs = basicSetPicSpecification(newPicSpecification, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newPicSpecification, newPicSpecification));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 9:
			return basicSetPicSpecification(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 9:
			return getPicSpecification();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 9:
			setPicSpecification((Literal) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 9:
			setPicSpecification((Literal) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 9:
			return picSpecification != null;
		}
		return super.eIsSet(featureID);
	}

} //PFormatItemImpl
