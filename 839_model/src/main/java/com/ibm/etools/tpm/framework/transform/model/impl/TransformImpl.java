package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transform</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl#isIsEnabled <em>Is Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl#getTransformID <em>Transform ID</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl#getTransformParameter <em>Transform Parameter</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl#getModelObject <em>Model Object</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransformImpl extends EObjectImpl implements Transform {
	/**
	 * The default value of the '{@link #isIsEnabled() <em>Is Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_ENABLED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isIsEnabled() <em>Is Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean isEnabled = IS_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getTransformID() <em>Transform ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransformID()
	 * @generated
	 * @ordered
	 */
	protected static final String TRANSFORM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransformID() <em>Transform ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransformID()
	 * @generated
	 * @ordered
	 */
	protected String transformID = TRANSFORM_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTransformParameter() <em>Transform Parameter</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransformParameter()
	 * @generated
	 * @ordered
	 */
	protected TransformParameter transformParameter = null;

	protected TransformImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TRANSFORM;
	}

	public boolean isIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(boolean newIsEnabled) {
		boolean oldIsEnabled = isEnabled;
		isEnabled = newIsEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM__IS_ENABLED, oldIsEnabled, isEnabled));
	}

	public String getTransformID() {
		return transformID;
	}

	public void setTransformID(String newTransformID) {
		String oldTransformID = transformID;
		transformID = newTransformID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM__TRANSFORM_ID, oldTransformID, transformID));
	}

	public TransformParameter getTransformParameter() {
		return transformParameter;
	}

	public NotificationChain basicSetTransformParameter(TransformParameter newTransformParameter, NotificationChain msgs) {
		TransformParameter oldTransformParameter = transformParameter;
		transformParameter = newTransformParameter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM__TRANSFORM_PARAMETER, oldTransformParameter, newTransformParameter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTransformParameter(TransformParameter newTransformParameter) {
		if (newTransformParameter != transformParameter) {
			NotificationChain msgs = null;
			if (transformParameter != null)
				msgs = ((InternalEObject)transformParameter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.TRANSFORM__TRANSFORM_PARAMETER, null, msgs);
			if (newTransformParameter != null)
				msgs = ((InternalEObject)newTransformParameter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.TRANSFORM__TRANSFORM_PARAMETER, null, msgs);
			msgs = basicSetTransformParameter(newTransformParameter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM__TRANSFORM_PARAMETER, newTransformParameter, newTransformParameter));
	}

	public ModelObjectParameters getModelObject() {
		if (eContainerFeatureID() != ModelPackage.TRANSFORM__MODEL_OBJECT) return null;
		return (ModelObjectParameters)eContainer();
	}

	public NotificationChain basicSetModelObject(ModelObjectParameters newModelObject, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newModelObject, ModelPackage.TRANSFORM__MODEL_OBJECT, msgs);
		return msgs;
	}

	public void setModelObject(ModelObjectParameters newModelObject) {
		if (newModelObject != eInternalContainer() || (eContainerFeatureID() != ModelPackage.TRANSFORM__MODEL_OBJECT && newModelObject != null)) {
			if (EcoreUtil.isAncestor(this, newModelObject))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newModelObject != null)
				msgs = ((InternalEObject)newModelObject).eInverseAdd(this, ModelPackage.MODEL_OBJECT_PARAMETERS__TRANSFORM, ModelObjectParameters.class, msgs);
			msgs = basicSetModelObject(newModelObject, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM__MODEL_OBJECT, newModelObject, newModelObject));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetModelObject((ModelObjectParameters)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.TRANSFORM__TRANSFORM_PARAMETER:
				return basicSetTransformParameter(null, msgs);
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				return basicSetModelObject(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				return eInternalContainer().eInverseRemove(this, ModelPackage.MODEL_OBJECT_PARAMETERS__TRANSFORM, ModelObjectParameters.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.TRANSFORM__IS_ENABLED:
				return isIsEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.TRANSFORM__TRANSFORM_ID:
				return getTransformID();
			case ModelPackage.TRANSFORM__TRANSFORM_PARAMETER:
				return getTransformParameter();
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				return getModelObject();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.TRANSFORM__IS_ENABLED:
				setIsEnabled((Boolean)newValue);
				return;
			case ModelPackage.TRANSFORM__TRANSFORM_ID:
				setTransformID((String)newValue);
				return;
			case ModelPackage.TRANSFORM__TRANSFORM_PARAMETER:
				setTransformParameter((TransformParameter)newValue);
				return;
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				setModelObject((ModelObjectParameters)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.TRANSFORM__IS_ENABLED:
				setIsEnabled(IS_ENABLED_EDEFAULT);
				return;
			case ModelPackage.TRANSFORM__TRANSFORM_ID:
				setTransformID(TRANSFORM_ID_EDEFAULT);
				return;
			case ModelPackage.TRANSFORM__TRANSFORM_PARAMETER:
				setTransformParameter((TransformParameter)null);
				return;
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				setModelObject((ModelObjectParameters)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.TRANSFORM__IS_ENABLED:
				return isEnabled != IS_ENABLED_EDEFAULT;
			case ModelPackage.TRANSFORM__TRANSFORM_ID:
				return TRANSFORM_ID_EDEFAULT == null ? transformID != null : !TRANSFORM_ID_EDEFAULT.equals(transformID);
			case ModelPackage.TRANSFORM__TRANSFORM_PARAMETER:
				return transformParameter != null;
			case ModelPackage.TRANSFORM__MODEL_OBJECT:
				return getModelObject() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isEnabled: ");
		result.append(isEnabled);
		result.append(", transformID: ");
		result.append(transformID);
		result.append(')');
		return result.toString();
	}

} //TransformImpl
