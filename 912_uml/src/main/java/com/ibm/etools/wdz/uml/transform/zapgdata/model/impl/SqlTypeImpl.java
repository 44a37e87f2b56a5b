package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Sql Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlTypeImpl#getTypeName <em>Type Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlTypeImpl#getDecimals <em>Decimals</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlTypeImpl#isLong <em>Long</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlTypeImpl#getCustom <em>Custom</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlTypeImpl#getTypeLength <em>Type Length</em>}</li>
 * </ul>
 * </p>
 */
public class SqlTypeImpl extends EObjectImpl implements SqlType {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	protected static final SqlBuiltinType TYPE_EDEFAULT = SqlBuiltinType.INTEGER_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	protected SqlBuiltinType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * 
	 * @see #getTypeName()
	 */
	protected static final String TYPE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeName() <em>Type Name</em>}' attribute.
	 * 
	 * @see #getTypeName()
	 */
	protected String typeName = TYPE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDecimals() <em>Decimals</em>}' attribute.
	 * 
	 * @see #getDecimals()
	 */
	protected static final int DECIMALS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDecimals() <em>Decimals</em>}' attribute.
	 * 
	 * @see #getDecimals()
	 */
	protected int decimals = DECIMALS_EDEFAULT;

	/**
	 * The default value of the '{@link #isLong() <em>Long</em>}' attribute.
	 * 
	 * @see #isLong()
	 */
	protected static final boolean LONG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLong() <em>Long</em>}' attribute.
	 * 
	 * @see #isLong()
	 */
	protected boolean long_ = LONG_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustom() <em>Custom</em>}' attribute.
	 * 
	 * @see #getCustom()
	 */
	protected static final String CUSTOM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustom() <em>Custom</em>}' attribute.
	 * 
	 * @see #getCustom()
	 */
	protected String custom = CUSTOM_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeLength() <em>Type Length</em>}' attribute.
	 * 
	 * @see #getTypeLength()
	 */
	protected static final int TYPE_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTypeLength() <em>Type Length</em>}' attribute.
	 * 
	 * @see #getTypeLength()
	 */
	protected int typeLength = TYPE_LENGTH_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses cannot construct an instance
	 * directly.
	 */
	protected SqlTypeImpl() {
		super();
	}

	/**
	 * The feature IDs used in the switches below must match the ones this class metadata defines.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.Literals.SQL_TYPE;
	}

	public SqlBuiltinType getType() {
		return type;
	}

	/**
	 * A null argument is stored as TYPE_EDEFAULT, so the type is never null. The old value is
	 * captured first so listeners get both values.
	 */
	public void setType(SqlBuiltinType newType) {
		SqlBuiltinType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		// Listeners are notified only when adapters are attached, and also when the new value
		// equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SQL_TYPE__TYPE, oldType, type));
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String newTypeName) {
		String oldTypeName = typeName;
		typeName = newTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SQL_TYPE__TYPE_NAME, oldTypeName,
					typeName));
	}

	public int getDecimals() {
		return decimals;
	}

	public void setDecimals(int newDecimals) {
		int oldDecimals = decimals;
		decimals = newDecimals;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SQL_TYPE__DECIMALS, oldDecimals,
					decimals));
	}

	public boolean isLong() {
		return long_;
	}

	public void setLong(boolean newLong) {
		boolean oldLong = long_;
		long_ = newLong;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SQL_TYPE__LONG, oldLong, long_));
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String newCustom) {
		String oldCustom = custom;
		custom = newCustom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SQL_TYPE__CUSTOM, oldCustom, custom));
	}

	public int getTypeLength() {
		return typeLength;
	}

	public void setTypeLength(int newTypeLength) {
		int oldTypeLength = typeLength;
		typeLength = newTypeLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.SQL_TYPE__TYPE_LENGTH, oldTypeLength,
					typeLength));
	}

	/**
	 * Primitive attributes are boxed for the reflective caller. Unknown feature IDs go to the
	 * superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ModelPackage.SQL_TYPE__TYPE:
			return getType();
		case ModelPackage.SQL_TYPE__TYPE_NAME:
			return getTypeName();
		case ModelPackage.SQL_TYPE__DECIMALS:
			return new Integer(getDecimals());
		case ModelPackage.SQL_TYPE__LONG:
			return isLong() ? Boolean.TRUE : Boolean.FALSE;
		case ModelPackage.SQL_TYPE__CUSTOM:
			return getCustom();
		case ModelPackage.SQL_TYPE__TYPE_LENGTH:
			return new Integer(getTypeLength());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For decimals, long and typeLength, newValue must be a non-null Integer or Boolean. Null
	 * fails when unboxed, and any other type fails the cast.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ModelPackage.SQL_TYPE__TYPE:
			setType((SqlBuiltinType) newValue);
			return;
		case ModelPackage.SQL_TYPE__TYPE_NAME:
			setTypeName((String) newValue);
			return;
		case ModelPackage.SQL_TYPE__DECIMALS:
			setDecimals(((Integer) newValue).intValue());
			return;
		case ModelPackage.SQL_TYPE__LONG:
			setLong(((Boolean) newValue).booleanValue());
			return;
		case ModelPackage.SQL_TYPE__CUSTOM:
			setCustom((String) newValue);
			return;
		case ModelPackage.SQL_TYPE__TYPE_LENGTH:
			setTypeLength(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets go through the setters so that listeners see the change back to the default.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case ModelPackage.SQL_TYPE__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case ModelPackage.SQL_TYPE__TYPE_NAME:
			setTypeName(TYPE_NAME_EDEFAULT);
			return;
		case ModelPackage.SQL_TYPE__DECIMALS:
			setDecimals(DECIMALS_EDEFAULT);
			return;
		case ModelPackage.SQL_TYPE__LONG:
			setLong(LONG_EDEFAULT);
			return;
		case ModelPackage.SQL_TYPE__CUSTOM:
			setCustom(CUSTOM_EDEFAULT);
			return;
		case ModelPackage.SQL_TYPE__TYPE_LENGTH:
			setTypeLength(TYPE_LENGTH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. A decimals or typeLength of 0
	 * reads as unset even if it was assigned explicitly. For typeName and custom, any non-null
	 * value counts as set, including an empty string.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ModelPackage.SQL_TYPE__TYPE:
			// This is a reference comparison with the same constant that setType stores for null.
			return type != TYPE_EDEFAULT;
		case ModelPackage.SQL_TYPE__TYPE_NAME:
			return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
		case ModelPackage.SQL_TYPE__DECIMALS:
			return decimals != DECIMALS_EDEFAULT;
		case ModelPackage.SQL_TYPE__LONG:
			return long_ != LONG_EDEFAULT;
		case ModelPackage.SQL_TYPE__CUSTOM:
			return CUSTOM_EDEFAULT == null ? custom != null : !CUSTOM_EDEFAULT.equals(custom);
		case ModelPackage.SQL_TYPE__TYPE_LENGTH:
			return typeLength != TYPE_LENGTH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy returns only the superclass form, because its own fields hold defaults rather than
	 * the state of the object it stands for.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", typeName: ");
		result.append(typeName);
		result.append(", decimals: ");
		result.append(decimals);
		result.append(", long: ");
		result.append(long_);
		result.append(", custom: ");
		result.append(custom);
		result.append(", typeLength: ");
		result.append(typeLength);
		result.append(')');
		return result.toString();
	}

} // SqlTypeImpl
