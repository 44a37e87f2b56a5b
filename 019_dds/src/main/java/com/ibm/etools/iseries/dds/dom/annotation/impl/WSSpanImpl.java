package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSSpan;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>WS Span</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getType <em>Type</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getShortForm <em>Short Form</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getPersister <em>Persister</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getAnnotationContainer <em>Annotation Container</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getErrorLevel <em>Error Level</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getKey <em>Key</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getValue <em>Value</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getRows <em>Rows</em>}</li>
 *   <li> {@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSSpanImpl#getCols <em>Cols</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class WSSpanImpl extends WebSettingImpl implements WSSpan {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getRows() <em>Rows</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRows()
	 * @generated
	 * @ordered
	 */
	protected static final int ROWS_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getRows() <em>Rows</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRows()
	 * @generated
	 * @ordered
	 */
	protected int rows = ROWS_EDEFAULT;

	/**
	 * The default value of the '{@link #getCols() <em>Cols</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCols()
	 * @generated
	 * @ordered
	 */
	protected static final int COLS_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getCols() <em>Cols</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCols()
	 * @generated
	 * @ordered
	 */
	protected int cols = COLS_EDEFAULT;

	protected WSSpanImpl() {
		super();
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSSpan();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getRows() {
		initialize();
		return rows;
	}

	public void setRows(int newRows) {
		// Sets the value and validates it; setRowsGen skips validation
		setRowsGen(newRows);
		validate();
	}

	public void setRowsGen(int newRows) {
		initialize();
		int oldRows = rows;
		rows = newRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldRows, rows));
		persist();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getCols() {
		initialize();
		return cols;
	}

	public void setCols(int newCols) {
		// Sets the value and validates it; setColsGen skips validation
		setColsGen(newCols);
		validate();
	}

	public void setColsGen(int newCols) {
		initialize();
		int oldCols = cols;
		cols = newCols;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldCols, cols));
		persist();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 3, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null, 3, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				return eContainer.eInverseRemove(this, 2,
						AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getKey();
		case 6:
			return getValue();
		case 7:
			return new Integer(getRows());
		case 8:
			return new Integer(getCols());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setKey((String) newValue);
			return;
		case 6:
			setValue((String) newValue);
			return;
		case 7:
			setRows(((Integer) newValue).intValue());
			return;
		case 8:
			setCols(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setKey(KEY_EDEFAULT);
			return;
		case 6:
			setValue(VALUE_EDEFAULT);
			return;
		case 7:
			setRows(ROWS_EDEFAULT);
			return;
		case 8:
			setCols(COLS_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		case 6:
			return VALUE_EDEFAULT == null ? getValue() != null
					: !VALUE_EDEFAULT.equals(getValue());
		case 7:
			return rows != ROWS_EDEFAULT;
		case 8:
			return cols != COLS_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (rows: "); //$NON-NLS-1$
		result.append(rows);
		result.append(", cols: "); //$NON-NLS-1$
		result.append(cols);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated NOT
	 */
	public void setValue(String newValue) {
		StringTokenizer st = new StringTokenizer(newValue, " "); //$NON-NLS-1$
		if (st.countTokens() >= 2) {
			String attribute = st.nextToken();
			if (attribute.trim().equals("")) //$NON-NLS-1$
				setRowsGen(-1);
			else {
				try {
					setRowsGen(Integer.parseInt(attribute));
				} catch (NumberFormatException e) {
					_logger.log(createErrorLog("DDW0001", //$NON-NLS-1$
							new String[] { attribute }, null, this, null,
							null, false, AnnotationErrorLevel.ERROR_LITERAL));
					setRowsGen(-1);
				}
			}
			attribute = st.nextToken();
			if (attribute.trim().equals("")) //$NON-NLS-1$
				setColsGen(-1);
			else {
				try {
					setColsGen(Integer.parseInt(attribute));
				} catch (NumberFormatException e) {
					_logger.log(createErrorLog("DDW0001", //$NON-NLS-1$
							new String[] { attribute }, null, this, null,
							null, false, AnnotationErrorLevel.ERROR_LITERAL));
					setColsGen(-1);
				}
			}
		}
	}

	/**
	 * @generated NOT
	 */
	public String getValue() {
		StringBuilder sb = new StringBuilder(
				String.valueOf(getIntegerAsString(getRows()))).append(" "); //$NON-NLS-1$
		sb.append(getIntegerAsString(getCols()));
		return sb.toString();
	}

	/**
	 * @generated NOT
	 */
	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_SPAN_LITERAL;
	}
} // WSSpanImpl
