package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>OrdinalValue</b></em>'.
 */
public class OrdinalValueImpl extends PLINodeImpl implements OrdinalValue {
	protected PLIName memberName;
	protected ValueAttribute value;

	protected OrdinalValueImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ORDINAL_VALUE;
	}

	public PLIName getMemberName() {
		return memberName;
	}

	public NotificationChain basicSetMemberName(PLIName newMemberName, NotificationChain msgs) {
		PLIName oldMemberName = memberName;
		memberName = newMemberName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ORDINAL_VALUE__MEMBER_NAME, oldMemberName, newMemberName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMemberName(PLIName newMemberName) {
		if (newMemberName != memberName) {
			NotificationChain msgs = null;
			if (memberName != null)
				msgs = ((InternalEObject) memberName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ORDINAL_VALUE__MEMBER_NAME, null, msgs);
			if (newMemberName != null)
				msgs = ((InternalEObject) newMemberName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ORDINAL_VALUE__MEMBER_NAME, null, msgs);
			msgs = basicSetMemberName(newMemberName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ORDINAL_VALUE__MEMBER_NAME, newMemberName, newMemberName));
	}

	public ValueAttribute getValue() {
		return value;
	}

	public NotificationChain basicSetValue(ValueAttribute newValue, NotificationChain msgs) {
		ValueAttribute oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ORDINAL_VALUE__VALUE, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setValue(ValueAttribute newValue) {
		if (newValue != value) {
			NotificationChain msgs = null;
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ORDINAL_VALUE__VALUE, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ORDINAL_VALUE__VALUE, null, msgs);
			msgs = basicSetValue(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ORDINAL_VALUE__VALUE, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.ORDINAL_VALUE__MEMBER_NAME:
			return basicSetMemberName(null, msgs);
		case PLIPackage.ORDINAL_VALUE__VALUE:
			return basicSetValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ORDINAL_VALUE__MEMBER_NAME:
			return getMemberName();
		case PLIPackage.ORDINAL_VALUE__VALUE:
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ORDINAL_VALUE__MEMBER_NAME:
			setMemberName((PLIName) newValue);
			return;
		case PLIPackage.ORDINAL_VALUE__VALUE:
			setValue((ValueAttribute) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ORDINAL_VALUE__MEMBER_NAME:
			setMemberName((PLIName) null);
			return;
		case PLIPackage.ORDINAL_VALUE__VALUE:
			setValue((ValueAttribute) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ORDINAL_VALUE__MEMBER_NAME:
			return memberName != null;
		case PLIPackage.ORDINAL_VALUE__VALUE:
			return value != null;
		}
		return super.eIsSet(featureID);
	}

} //OrdinalValueImpl
