package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WindowPosition;
import com.ibm.etools.iseries.dds.dom.dev.Device;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Window Position</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WindowPositionImpl#getDevice <em>Device</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WindowPositionImpl#getRow <em>Row</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WindowPositionImpl#getColumn <em>Column</em>}</li>
 * </ul>
 *
 * @generated
 */
public class WindowPositionImpl extends AnnotationImpl implements WindowPosition {
	/**
	 * The cached copyright.
	 * 
	 */
	public static final String copyright = " (c) Copyright Sample Systems Ltd 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getDevice() <em>Device</em>}' attribute.
	 * 
	 * @see #getDevice()
	 * @generated
	 * @ordered
	 */
	protected static final Device DEVICE_EDEFAULT = Device.DSZ_BOTH_LITERAL;

	/**
	 * The cached value of the '{@link #getDevice() <em>Device</em>}' attribute.
	 * 
	 * @see #getDevice()
	 * @generated
	 * @ordered
	 */
	protected Device device = DEVICE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * 
	 * @see #getRow()
	 * @generated
	 * @ordered
	 */
	protected static final int ROW_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * 
	 * @see #getRow()
	 * @generated
	 * @ordered
	 */
	protected int row = ROW_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumn() <em>Column</em>}' attribute.
	 * 
	 * @see #getColumn()
	 * @generated
	 * @ordered
	 */
	protected static final int COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getColumn() <em>Column</em>}' attribute.
	 * 
	 * @see #getColumn()
	 * @generated
	 * @ordered
	 */
	protected int column = COLUMN_EDEFAULT;

	public static final String			WINDOW_POSITION_ID	= "WP";										//$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * Construct a new WindowPositionImpl.
	 * <!-- end-user-doc -->
	 * 
	 */
	protected WindowPositionImpl() {
		super();
		this.type = AnnotationType.WINDOW_POSITION_LITERAL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWindowPosition();
	}

	public DdsLevel getDdsLevel() {
		return DdsLevel.RECORD_LITERAL;
	}

	/**
	 * @return Returns the short form.
	 */
	public String getShortForm() {
		StringBuilder shortForm = new StringBuilder();

		shortForm.append(this.device == Device.DSZ_24X80_LITERAL ? "0 " : "1 ");		//$NON-NLS-1$
		shortForm.append(Integer.toString(this.getRow())).append(" ");		//$NON-NLS-1$
		shortForm.append(Integer.toString(this.getColumn()));

		return shortForm.toString();
	}

	public void parseShortForm(String shortForm)
	{
	}

	/**
	 * @return Returns whether this annotations needs to be generated at the top.
	 */
	public boolean generateAtTop() {
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public Device getDevice() {
		return device;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void setDevice(Device newDevice) {
		Device oldDevice = device;
		device = newDevice == null ? DEVICE_EDEFAULT : newDevice;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WINDOW_POSITION__DEVICE, oldDevice, device));

		// Persist
		persister.persist();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public int getRow() {
		return row;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void setRow(int newRow) {
		int oldRow = row;
		row = newRow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WINDOW_POSITION__ROW, oldRow, row));

		// Persist
		persister.persist();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void setColumn(int newColumn) {
		int oldColumn = column;
		column = newColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WINDOW_POSITION__COLUMN, oldColumn, column));

		// Persist
		persister.persist();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case AnnotationPackage.WINDOW_POSITION__PERSISTER:
					return basicSetPersister(null, msgs);
				case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
					return eBasicSetContainer(null, AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
					// 2 is the annotations feature of the AnnotationContainer
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WINDOW_POSITION__TYPE:
				return getType();
			case AnnotationPackage.WINDOW_POSITION__SHORT_FORM:
				return getShortForm();
			case AnnotationPackage.WINDOW_POSITION__PERSISTER:
				return getPersister();
			case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
				return getAnnotationContainer();
			case AnnotationPackage.WINDOW_POSITION__ERROR_LEVEL:
				return getErrorLevel();
			case AnnotationPackage.WINDOW_POSITION__DEVICE:
				return getDevice();
			case AnnotationPackage.WINDOW_POSITION__ROW:
				return new Integer(getRow());
			case AnnotationPackage.WINDOW_POSITION__COLUMN:
				return new Integer(getColumn());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WINDOW_POSITION__TYPE:
				setType((AnnotationType) newValue);
				return;
			case AnnotationPackage.WINDOW_POSITION__SHORT_FORM:
				setShortForm((String) newValue);
				return;
			case AnnotationPackage.WINDOW_POSITION__PERSISTER:
				setPersister((AnnotationPersister) newValue);
				return;
			case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case AnnotationPackage.WINDOW_POSITION__ERROR_LEVEL:
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case AnnotationPackage.WINDOW_POSITION__DEVICE:
				setDevice((Device) newValue);
				return;
			case AnnotationPackage.WINDOW_POSITION__ROW:
				setRow(((Integer) newValue).intValue());
				return;
			case AnnotationPackage.WINDOW_POSITION__COLUMN:
				setColumn(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WINDOW_POSITION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AnnotationPackage.WINDOW_POSITION__SHORT_FORM:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case AnnotationPackage.WINDOW_POSITION__PERSISTER:
				setPersister((AnnotationPersister) null);
				return;
			case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case AnnotationPackage.WINDOW_POSITION__ERROR_LEVEL:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case AnnotationPackage.WINDOW_POSITION__DEVICE:
				setDevice(DEVICE_EDEFAULT);
				return;
			case AnnotationPackage.WINDOW_POSITION__ROW:
				setRow(ROW_EDEFAULT);
				return;
			case AnnotationPackage.WINDOW_POSITION__COLUMN:
				setColumn(COLUMN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WINDOW_POSITION__TYPE:
				return type != TYPE_EDEFAULT;
			case AnnotationPackage.WINDOW_POSITION__SHORT_FORM:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case AnnotationPackage.WINDOW_POSITION__PERSISTER:
				return persister != null;
			case AnnotationPackage.WINDOW_POSITION__ANNOTATION_CONTAINER:
				return getAnnotationContainer() != null;
			case AnnotationPackage.WINDOW_POSITION__ERROR_LEVEL:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case AnnotationPackage.WINDOW_POSITION__DEVICE:
				return device != DEVICE_EDEFAULT;
			case AnnotationPackage.WINDOW_POSITION__ROW:
				return row != ROW_EDEFAULT;
			case AnnotationPackage.WINDOW_POSITION__COLUMN:
				return column != COLUMN_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will create an override
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (device: ");
		result.append(device);
		result.append(", row: ");
		result.append(row);
		result.append(", column: ");
		result.append(column);
		result.append(')');
		return result.toString();
	}

}
