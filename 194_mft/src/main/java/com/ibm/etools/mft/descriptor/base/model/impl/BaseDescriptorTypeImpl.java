package com.ibm.etools.mft.descriptor.base.model.impl;

import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage;
import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType;
import com.ibm.etools.mft.descriptor.base.model.References;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Base Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorTypeImpl#getReferences <em>References</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class BaseDescriptorTypeImpl extends EObjectImpl implements BaseDescriptorType {
	/**
	 * The cached value of the '{@link #getReferences() <em>References</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReferences()
	 * @generated
	 * @ordered
	 */
	protected References references = null;

	protected BaseDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BaseDescriptorPackage.Literals.BASE_DESCRIPTOR_TYPE;
	}

	@Override
	public References getReferences() {
		return references;
	}

	public NotificationChain basicSetReferences(References newReferences, NotificationChain msgs) {
		References oldReferences = references;
		references = newReferences;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES, oldReferences, newReferences);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setReferences(References newReferences) {
		if (newReferences != references) {
			NotificationChain msgs = null;
			if (references != null)
				msgs = ((InternalEObject) references).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES, null, msgs);
			if (newReferences != null)
				msgs = ((InternalEObject) newReferences).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES, null, msgs);
			msgs = basicSetReferences(newReferences, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES, newReferences, newReferences));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES:
				return basicSetReferences(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES:
				return getReferences();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES:
				setReferences((References) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES:
				setReferences((References) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE__REFERENCES:
				return references != null;
		}
		return super.eIsSet(featureID);
	}

} //BaseDescriptorTypeImpl
