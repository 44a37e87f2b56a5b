package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformOptions;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.uml2.uml.NamedElement;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transform Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl#getTargetModelFile <em>Target Model File</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl#getAppliedTransforms <em>Applied Transforms</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl#getModelObjectParameters <em>Model Object Parameters</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl#getModelOptions <em>Model Options</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransformModelImpl extends EObjectImpl implements TransformModel {
	/**
	 * The default value of the '{@link #getTargetModelFile() <em>Target Model File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetModelFile()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_MODEL_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetModelFile() <em>Target Model File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetModelFile()
	 * @generated
	 * @ordered
	 */
	protected String targetModelFile = TARGET_MODEL_FILE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAppliedTransforms() <em>Applied Transforms</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAppliedTransforms()
	 * @generated
	 * @ordered
	 */
	protected EList appliedTransforms = null;

	/**
	 * The cached value of the '{@link #getModelObjectParameters() <em>Model Object Parameters</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModelObjectParameters()
	 * @generated
	 * @ordered
	 */
	protected EList modelObjectParameters = null;

	/**
	 * The cached value of the '{@link #getModelOptions() <em>Model Options</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModelOptions()
	 * @generated
	 * @ordered
	 */
	protected TransformOptions modelOptions = null;

	protected TransformModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TRANSFORM_MODEL;
	}

	public String getTargetModelFile() {
		return targetModelFile;
	}

	public void setTargetModelFile(String newTargetModelFile) {
		String oldTargetModelFile = targetModelFile;
		targetModelFile = newTargetModelFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_MODEL__TARGET_MODEL_FILE, oldTargetModelFile, targetModelFile));
	}

	public EList getAppliedTransforms() {
		if (appliedTransforms == null) {
			appliedTransforms = new EObjectContainmentEList(AppliedTransform.class, this, ModelPackage.TRANSFORM_MODEL__APPLIED_TRANSFORMS);
		}
		return appliedTransforms;
	}

	public EList getModelObjectParameters() {
		if (modelObjectParameters == null) {
			modelObjectParameters = new EObjectContainmentEList(ModelObjectParameters.class, this, ModelPackage.TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS);
		}
		return modelObjectParameters;
	}

	public TransformOptions getModelOptions() {
		return modelOptions;
	}

	public NotificationChain basicSetModelOptions(TransformOptions newModelOptions, NotificationChain msgs) {
		TransformOptions oldModelOptions = modelOptions;
		modelOptions = newModelOptions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS, oldModelOptions, newModelOptions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setModelOptions(TransformOptions newModelOptions) {
		if (newModelOptions != modelOptions) {
			NotificationChain msgs = null;
			if (modelOptions != null)
				msgs = ((InternalEObject)modelOptions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS, null, msgs);
			if (newModelOptions != null)
				msgs = ((InternalEObject)newModelOptions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS, null, msgs);
			msgs = basicSetModelOptions(newModelOptions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS, newModelOptions, newModelOptions));
	}

	/**
	 * Two elements match when they are identical or are named elements
	 * with the same qualified name.
	 */
	public static final boolean sameElement(EModelElement e1, EModelElement e2) {
		if (e1 == e2)
			return true;
		if (e1 instanceof NamedElement && e2 instanceof NamedElement) {
			return ((NamedElement) e1).getQualifiedName().equals(((NamedElement) e2).getQualifiedName());
		}
		return false;
	}

	public TransformParameter findTransformParameterFor(String transformId, org.eclipse.emf.ecore.EModelElement umlElement) {
		if (umlElement != null && transformId != null) {
			for (Iterator iterParams = getModelObjectParameters().iterator(); iterParams.hasNext();) {
				ModelObjectParameters params = (ModelObjectParameters) iterParams.next();
				EModelElement target = params.getTargetModelObject();
				if (sameElement(umlElement, target)) {
					for (Iterator iterTrans = params.getTransform().iterator(); iterTrans.hasNext();) {
						Transform trans = (Transform) iterTrans.next();
						String transId = trans.getTransformID();
						if (transId != null && transId.equals(transformId)) {
							return trans.getTransformParameter();
						}
					}
				}
			}
		}
		return null;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_MODEL__APPLIED_TRANSFORMS:
				return ((InternalEList)getAppliedTransforms()).basicRemove(otherEnd, msgs);
			case ModelPackage.TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS:
				return ((InternalEList)getModelObjectParameters()).basicRemove(otherEnd, msgs);
			case ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS:
				return basicSetModelOptions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_MODEL__TARGET_MODEL_FILE:
				return getTargetModelFile();
			case ModelPackage.TRANSFORM_MODEL__APPLIED_TRANSFORMS:
				return getAppliedTransforms();
			case ModelPackage.TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS:
				return getModelObjectParameters();
			case ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS:
				return getModelOptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_MODEL__TARGET_MODEL_FILE:
				setTargetModelFile((String)newValue);
				return;
			case ModelPackage.TRANSFORM_MODEL__APPLIED_TRANSFORMS:
				getAppliedTransforms().clear();
				getAppliedTransforms().addAll((Collection)newValue);
				return;
			case ModelPackage.TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS:
				getModelObjectParameters().clear();
				getModelObjectParameters().addAll((Collection)newValue);
				return;
			case ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS:
				setModelOptions((TransformOptions)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_MODEL__TARGET_MODEL_FILE:
				setTargetModelFile(TARGET_MODEL_FILE_EDEFAULT);
				return;
			case ModelPackage.TRANSFORM_MODEL__APPLIED_TRANSFORMS:
				getAppliedTransforms().clear();
				return;
			case ModelPackage.TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS:
				getModelObjectParameters().clear();
				return;
			case ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS:
				setModelOptions((TransformOptions)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_MODEL__TARGET_MODEL_FILE:
				return TARGET_MODEL_FILE_EDEFAULT == null ? targetModelFile != null : !TARGET_MODEL_FILE_EDEFAULT.equals(targetModelFile);
			case ModelPackage.TRANSFORM_MODEL__APPLIED_TRANSFORMS:
				return appliedTransforms != null && !appliedTransforms.isEmpty();
			case ModelPackage.TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS:
				return modelObjectParameters != null && !modelObjectParameters.isEmpty();
			case ModelPackage.TRANSFORM_MODEL__MODEL_OPTIONS:
				return modelOptions != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetModelFile: ");
		result.append(targetModelFile);
		result.append(')');
		return result.toString();
	}

} //TransformModelImpl
