package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldSizingType;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * com.ibm.etools.mdl.model.impl.ListFieldDisplayImpl is the implementation of the model object 'List Field Display'.
 */
public class ListFieldDisplayImpl
	extends FieldDisplayImpl
	implements ListFieldDisplay {
	
	/**
	 * The default value of the '{@link #getSizingType() <em>Sizing Type</em>}'
	 * attribute.
	 * @see #getSizingType()
	 * @generated
	 * @ordered
	 */
	protected static final FieldSizingType SIZING_TYPE_EDEFAULT = FieldSizingType.PIXELS_LITERAL;
	/**
	 * The cached value of the '{@link #getSizingType() <em>Sizing Type</em>}'
	 * attribute.
	 * @see #getSizingType()
	 * @generated
	 * @ordered
	 */
	protected FieldSizingType sizingType = SIZING_TYPE_EDEFAULT;
	/**
	 * The default value of the '{@link #getColumnWidth() <em>Column Width</em>}'
	 * attribute.
	 * @see #getColumnWidth()
	 * @generated
	 * @ordered
	 */
	protected static final int COLUMN_WIDTH_EDEFAULT = 40;
	/**
	 * The cached value of the '{@link #getColumnWidth() <em>Column Width</em>}'
	 * attribute.
	 * @see #getColumnWidth()
	 * @generated
	 * @ordered
	 */
	protected int columnWidth = COLUMN_WIDTH_EDEFAULT;
	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}'
	 * reference.
	 * @see #getField()
	 * @generated
	 * @ordered
	 */
	protected Field field = null;
	/**
	 * Construct an <code>ListFieldDisplayImpl</code>
	 * 
	 * @generated
	 */
	protected ListFieldDisplayImpl() {
		super();
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.FieldDisplayImpl#eStaticClass()
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getListFieldDisplay();
	}
	/**
	 * @return Returns the sizingType.
	 * 
	 * @generated
	 */
	public FieldSizingType getSizingType() {
		return sizingType;
	}
	/**
	 * @param newSizingType The sizingType to set.
	 * 
	 * @generated
	 */
	public void setSizingType(FieldSizingType newSizingType) {
		FieldSizingType oldSizingType = sizingType;
		sizingType = newSizingType == null ? SIZING_TYPE_EDEFAULT : newSizingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSizingType, sizingType));
	}
	/**
	 * @return Returns the columnWidth.
	 * 
	 * @generated
	 */
	public int getColumnWidth() {
		return columnWidth;
	}
	/**
	 * @param newColumnWidth The columnWidth to set.
	 * 
	 * @generated
	 */
	public void setColumnWidth(int newColumnWidth) {
		int oldColumnWidth = columnWidth;
		columnWidth = newColumnWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldColumnWidth, columnWidth));
	}
	/**
	 * @return Returns the field.
	 * 
	 * @generated
	 */
	public Field getField() {
		if (field != null && field.eIsProxy()) {
			InternalEObject oldField = (InternalEObject)field;
			field = (Field)eResolveProxy(oldField);
			if (field != oldField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldField, field));
			}
		}
		return field;
	}
	/**
	 * @return Returns the field.
	 * 
	 * @generated
	 */
	public Field basicGetField() {
		return field;
	}
	/**
	 * @param newField The field to set.
	 * 
	 * @generated
	 */
	public void setField(Field newField) {
		Field oldField = field;
		field = newField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldField, field));
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.FieldDisplayImpl#eGet(EStructuralFeature, boolean)
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLabel();
			case 1 :
				return getName();
			case 2 :
				return getSizingType();
			case 3 :
				return new Integer(getColumnWidth());
			case 4 :
				if (resolve) return getField();
				return basicGetField();
		}
		return eDynamicGet(eFeature, resolve);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.FieldDisplayImpl#eSet(EStructuralFeature, Object)
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLabel((String)newValue);
				return;
			case 1 :
				setName((String)newValue);
				return;
			case 2 :
				setSizingType((FieldSizingType)newValue);
				return;
			case 3 :
				setColumnWidth(((Integer)newValue).intValue());
				return;
			case 4 :
				setField((Field)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.FieldDisplayImpl#eUnset(EStructuralFeature)
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLabel(LABEL_EDEFAULT);
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setSizingType(SIZING_TYPE_EDEFAULT);
				return;
			case 3 :
				setColumnWidth(COLUMN_WIDTH_EDEFAULT);
				return;
			case 4 :
				setField((Field)null);
				return;
		}
		eDynamicUnset(eFeature);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.FieldDisplayImpl#eIsSet(EStructuralFeature)
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return sizingType != SIZING_TYPE_EDEFAULT;
			case 3 :
				return columnWidth != COLUMN_WIDTH_EDEFAULT;
			case 4 :
				return field != null;
		}
		return eDynamicIsSet(eFeature);
	}
	/**
	 * @see com.ibm.etools.mdl.model.impl.FieldDisplayImpl#toString()
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sizingType: ");
		result.append(sizingType);
		result.append(", columnWidth: ");
		result.append(columnWidth);
		result.append(')');
		return result.toString();
	}
}
