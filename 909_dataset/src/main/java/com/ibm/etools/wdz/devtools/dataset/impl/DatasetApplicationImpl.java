package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.ApplicationCategory;
import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Application</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetApplicationImpl#getOperationCategory <em>Operation Category</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetApplicationImpl#getInDataset <em>In Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetApplicationImpl#getOutDataset <em>Out Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetApplicationImpl#getApplicationCategory <em>Application Category</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DatasetApplicationImpl extends EObjectImpl implements DatasetApplication {
	/**
	 * The default value of the '{@link #getOperationCategory() <em>Operation Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getOperationCategory()
	 * @generated
	 * @ordered
	 */
	protected static final DatasetOperationCategory OPERATION_CATEGORY_EDEFAULT = DatasetOperationCategory.INPUTOUTPUT_LITERAL;

	/**
	 * The cached value of the '{@link #getOperationCategory() <em>Operation Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getOperationCategory()
	 * @generated
	 * @ordered
	 */
	protected DatasetOperationCategory operationCategory = OPERATION_CATEGORY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInDataset() <em>In Dataset</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInDataset()
	 * @generated
	 * @ordered
	 */
	protected Dataset inDataset = null;

	/**
	 * The cached value of the '{@link #getOutDataset() <em>Out Dataset</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getOutDataset()
	 * @generated
	 * @ordered
	 */
	protected Dataset outDataset = null;

	/**
	 * The default value of the '{@link #getApplicationCategory() <em>Application Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getApplicationCategory()
	 * @generated
	 * @ordered
	 */
	protected static final ApplicationCategory APPLICATION_CATEGORY_EDEFAULT = ApplicationCategory.BATCH_LITERAL;

	/**
	 * The cached value of the '{@link #getApplicationCategory() <em>Application Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getApplicationCategory()
	 * @generated
	 * @ordered
	 */
	protected ApplicationCategory applicationCategory = APPLICATION_CATEGORY_EDEFAULT;

	protected DatasetApplicationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.DATASET_APPLICATION;
	}

	public DatasetOperationCategory getOperationCategory() {
		return operationCategory;
	}

	public void setOperationCategory(DatasetOperationCategory newOperationCategory) {
		DatasetOperationCategory oldOperationCategory = operationCategory;
		operationCategory = newOperationCategory == null ? OPERATION_CATEGORY_EDEFAULT : newOperationCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperationCategory, operationCategory));
	}

	public Dataset getInDataset() {
		return inDataset;
	}

	public NotificationChain basicSetInDataset(Dataset newInDataset, NotificationChain msgs) {
		Dataset oldInDataset = inDataset;
		inDataset = newInDataset;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldInDataset, newInDataset);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setInDataset(Dataset newInDataset) {
		if (newInDataset != inDataset) {
			NotificationChain msgs = null;
			if (inDataset != null)
				msgs = ((InternalEObject)inDataset).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newInDataset != null)
				msgs = ((InternalEObject)newInDataset).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetInDataset(newInDataset, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newInDataset, newInDataset));
	}

	public Dataset getOutDataset() {
		return outDataset;
	}

	public NotificationChain basicSetOutDataset(Dataset newOutDataset, NotificationChain msgs) {
		Dataset oldOutDataset = outDataset;
		outDataset = newOutDataset;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldOutDataset, newOutDataset);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setOutDataset(Dataset newOutDataset) {
		if (newOutDataset != outDataset) {
			NotificationChain msgs = null;
			if (outDataset != null)
				msgs = ((InternalEObject)outDataset).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newOutDataset != null)
				msgs = ((InternalEObject)newOutDataset).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetOutDataset(newOutDataset, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newOutDataset, newOutDataset));
	}

	public ApplicationCategory getApplicationCategory() {
		return applicationCategory;
	}

	public void setApplicationCategory(ApplicationCategory newApplicationCategory) {
		ApplicationCategory oldApplicationCategory = applicationCategory;
		applicationCategory = newApplicationCategory == null ? APPLICATION_CATEGORY_EDEFAULT : newApplicationCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldApplicationCategory, applicationCategory));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetInDataset(null, msgs);
			case 2:
				return basicSetOutDataset(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperationCategory();
			case 1:
				return getInDataset();
			case 2:
				return getOutDataset();
			case 3:
				return getApplicationCategory();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperationCategory((DatasetOperationCategory)newValue);
				return;
			case 1:
				setInDataset((Dataset)newValue);
				return;
			case 2:
				setOutDataset((Dataset)newValue);
				return;
			case 3:
				setApplicationCategory((ApplicationCategory)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperationCategory(OPERATION_CATEGORY_EDEFAULT);
				return;
			case 1:
				setInDataset((Dataset)null);
				return;
			case 2:
				setOutDataset((Dataset)null);
				return;
			case 3:
				setApplicationCategory(APPLICATION_CATEGORY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return operationCategory != OPERATION_CATEGORY_EDEFAULT;
			case 1:
				return inDataset != null;
			case 2:
				return outDataset != null;
			case 3:
				return applicationCategory != APPLICATION_CATEGORY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operationCategory: ");
		result.append(operationCategory);
		result.append(", applicationCategory: ");
		result.append(applicationCategory);
		result.append(')');
		return result.toString();
	}

} //DatasetApplicationImpl
