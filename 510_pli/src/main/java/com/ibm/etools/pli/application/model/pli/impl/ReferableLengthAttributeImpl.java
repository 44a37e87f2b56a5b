package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Referable Length Attribute</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ReferableLengthAttributeImpl#getLength <em>Length</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ReferableLengthAttributeImpl#getRefer <em>Refer</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ReferableLengthAttributeImpl extends AttributeImpl implements ReferableLengthAttribute {
	public static final String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' containment reference.
	 * @see #getLength()
	 * @generated
	 * @ordered
	 */
	protected Expression length;

	/**
	 * The cached value of the '{@link #getRefer() <em>Refer</em>}' containment reference.
	 * @see #getRefer()
	 * @generated
	 * @ordered
	 */
	protected Reference refer;

	protected ReferableLengthAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.REFERABLE_LENGTH_ATTRIBUTE;
	}

	@Override
	public Expression getLength() {
		return length;
	}

	public NotificationChain basicSetLength(Expression newLength, NotificationChain msgs) {
		Expression oldLength = length;
		length = newLength;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					8, oldLength, newLength);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLength(Expression newLength) {
		if (newLength != length) {
			NotificationChain msgs = null;
			if (length != null)
				msgs = ((InternalEObject) length).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 8, null, msgs);
			if (newLength != null)
				msgs = ((InternalEObject) newLength).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 8, null, msgs);
			msgs = basicSetLength(newLength, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					newLength, newLength));
	}

	@Override
	public Reference getRefer() {
		return refer;
	}

	public NotificationChain basicSetRefer(Reference newRefer, NotificationChain msgs) {
		Reference oldRefer = refer;
		refer = newRefer;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					9, oldRefer, newRefer);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRefer(Reference newRefer) {
		if (newRefer != refer) {
			NotificationChain msgs = null;
			if (refer != null)
				msgs = ((InternalEObject) refer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 9, null, msgs);
			if (newRefer != null)
				msgs = ((InternalEObject) newRefer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 9, null, msgs);
			msgs = basicSetRefer(newRefer, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					newRefer, newRefer));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 8:
				return basicSetLength(null, msgs);
			case 9:
				return basicSetRefer(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getLength();
			case 9:
				return getRefer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setLength((Expression) newValue);
				return;
			case 9:
				setRefer((Reference) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setLength((Expression) null);
				return;
			case 9:
				setRefer((Reference) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return length != null;
			case 9:
				return refer != null;
		}
		return super.eIsSet(featureID);
	}

} //ReferableLengthAttributeImpl
