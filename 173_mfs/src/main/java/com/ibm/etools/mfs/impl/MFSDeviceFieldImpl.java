package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSExtendedAttributes;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPen;
import com.ibm.etools.mfs.MFSPosition;
import com.ibm.etools.mfs.MFSStatement;
import com.ibm.etools.mfs.MFSTable;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Device Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getAttributes <em>Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getExtendedAttributes <em>Extended Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getLength <em>Length</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getPen <em>Pen</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getPosition <em>Position</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.mfs.impl.MFSDeviceFieldImpl#getOperatorControlTable <em>Operator Control Table</em>}</li>
 * </ul>
 * </p>
 */
public class MFSDeviceFieldImpl extends MFSStatementImpl implements MFSDeviceField, MFSStatement {
	protected MFSAttributes attributes = null;
	protected MFSExtendedAttributes extendedAttributes = null;
	protected Integer length = null;
	protected Boolean password = null;
	protected MFSPen pen = null;
	protected MFSPosition position = null;
	protected String value = null;
	protected MFSTable operatorControlTable = null;
	protected boolean setAttributes = false;
	protected boolean setExtendedAttributes = false;
	protected boolean setLength = false;
	protected boolean setPassword = false;
	protected boolean setPen = false;
	protected boolean setPosition = false;
	protected boolean setValue = false;
	protected boolean setOperatorControlTable = false;

	/**
	 * <!-- begin-user-doc -->
	 * Construct a new MFSDeviceFieldImpl.
	 * <!-- end-user-doc -->
	 */
	protected MFSDeviceFieldImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Initializes this object with its meta-object and delegates.
	 * <!-- end-user-doc -->
	 * @return this object.
	 */
	public RefObject initInstance() {
		// The meta-object must be set before delegates are initialised, since feature lookups here
		// depend on eClassMFSDeviceField.
		refSetMetaObject(eClassMFSDeviceField());
		initInstanceDelegates();
		return this;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the meta-object for class '<em>Device Field</em>'.
	 * <!-- end-user-doc -->
	 * @return the meta-object for class '<em>Device Field</em>'.
	 */
	public EClass eClassMFSDeviceField() {
		return ePackageMFS().getMFSDeviceField();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the meta-object for package '<em>MFS</em>'.
	 * <!-- end-user-doc -->
	 * @return the meta-object for package '<em>MFS</em>'.
	 */
	public MFSPackage ePackageMFS() {
		// The package is looked up from the registry on every call, so each accessor depends on
		// the "MFS.xmi" package having been registered first.
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Attributes</b></em>' reference feature.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Attributes</em>' reference feature.
	 */
	public MFSAttributes getAttributes() {
		try {
			if (setAttributes) {
				if (attributes == null) {
					return null;
				}
				// The stored object may be a proxy, so it is resolved on each read and the
				// resolved object replaces it; a failed resolution clears the flag so the feature
				// reads as unset next time.
				attributes = (MFSAttributes)((InternalProxy) attributes).resolve(this);
				if (attributes == null) {
					// After the flag is cleared, later reads return the feature default instead of
					// retrying resolution.
					setAttributes = false;
				}
				return (MFSAttributes) attributes;
			}
			return (MFSAttributes) ((RefStructuralFeature) ePackageMFS().getMFSDeviceField_Attributes())
				.refGetDefaultValue();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getAttributes <em>Attributes</em>}' reference.
	 * <!-- end-user-doc -->
	 * @param newAttributes the new value of the '<em>Attributes</em>' reference.
	 * @see com.ibm.etools.mfs.MFSDeviceField#getAttributes()
	 */
	public void setAttributes(MFSAttributes newAttributes) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSDeviceField_Attributes(), this.attributes, newAttributes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getAttributes <em>Attributes</em>}' reference.
	 * <!-- end-user-doc -->
	 * @see #isSetAttributes
	 * @see #setAttributes
	 * @see #getAttributes
	 */
	public void unsetAttributes() {
		if (this.attributes != null) {
			// A held reference is cleared by detaching it from its container, which is expected to
			// route back through refBasicUnsetValue; a null reference with the flag set still
			// needs the direct unset below to clear the flag.
			notify(((Internals) this.attributes).refSetContainer(null, null));
		}
		else {
			notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_Attributes()));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getAttributes <em>Attributes</em>}' reference
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Attributes</em>' reference has been set.
	 * @see #unsetAttributes
	 * @see #setAttributes
	 * @see #getAttributes
	 */
	public boolean isSetAttributes() {
		return setAttributes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Extended Attributes</b></em>' reference feature.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Extended Attributes</em>' reference feature.
	 */
	public MFSExtendedAttributes getExtendedAttributes() {
		try {
			if (setExtendedAttributes) {
				if (extendedAttributes == null) {
					return null;
				}
				extendedAttributes = (MFSExtendedAttributes)((InternalProxy) extendedAttributes).resolve(this);
				if (extendedAttributes == null) {
					setExtendedAttributes = false;
				}
				return (MFSExtendedAttributes) extendedAttributes;
			}
			return (MFSExtendedAttributes) ((RefStructuralFeature) ePackageMFS()
				.getMFSDeviceField_ExtendedAttributes()).refGetDefaultValue();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getExtendedAttributes <em>Extended Attributes</em>}' reference.
	 * <!-- end-user-doc -->
	 * @param newExtendedAttributes the new value of the '<em>Extended Attributes</em>' reference.
	 * @see com.ibm.etools.mfs.MFSDeviceField#getExtendedAttributes()
	 */
	public void setExtendedAttributes(MFSExtendedAttributes newExtendedAttributes) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSDeviceField_ExtendedAttributes(), this.extendedAttributes, newExtendedAttributes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getExtendedAttributes <em>Extended Attributes</em>}' reference.
	 * <!-- end-user-doc -->
	 * @see #isSetExtendedAttributes
	 * @see #setExtendedAttributes
	 * @see #getExtendedAttributes
	 */
	public void unsetExtendedAttributes() {
		if (this.extendedAttributes != null) {
			notify(((Internals) this.extendedAttributes).refSetContainer(null, null));
		}
		else {
			notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_ExtendedAttributes()));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getExtendedAttributes <em>Extended Attributes</em>}' reference
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Extended Attributes</em>' reference has been set.
	 * @see #unsetExtendedAttributes
	 * @see #setExtendedAttributes
	 * @see #getExtendedAttributes
	 */
	public boolean isSetExtendedAttributes() {
		return setExtendedAttributes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Length</b></em>' attribute.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Length</em>' attribute.
	 */
	public Integer getLength() {
		if (setLength) {
			return length;
		}
		return (Integer) ((RefStructuralFeature) ePackageMFS().getMFSDeviceField_Length()).refGetDefaultValue();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Length</b></em>' attribute converted to type <code>int</code>.
	 * Returns zero if the value of the attribute is null.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Length</em>' attribute converted to type <code>int</code>.
	 */
	public int getValueLength() {
		// A missing length, whether unset with no default or explicitly set to null, yields 0.
		Integer length = getLength();
		int value = 0;
		if (length != null) {
			value = length.intValue();
		}
		return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getLength <em>Length</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @param newLength the new value of the '<em>Length</em>' attribute.
	 * @see #isSetLength
	 * @see #unsetLength
	 * @see #getLength
	 */
	public void setLength(Integer newLength) {
		refSetValueForSimpleSF(ePackageMFS().getMFSDeviceField_Length(), this.length, newLength);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getLength <em>Length</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @param newLength the new value of the '<em>Length</em>' attribute.
	 * @see #isSetLength
	 * @see #unsetLength
	 * @see #getLength
	 */
	public void setLength(int newLength) {
		// Wraps the primitive so it goes through the same notifying setter as the object form.
		setLength(new Integer(newLength));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getLength <em>Length</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @see #isSetLength
	 * @see #setLength
	 * @see #getLength
	 */
	public void unsetLength() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_Length()));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getLength <em>Length</em>}' attribute
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Length</em>' attribute has been set.
	 * @see #unsetLength
	 * @see #setLength
	 * @see #getLength
	 */
	public boolean isSetLength() {
		return setLength;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password</em>' attribute.
	 */
	public Boolean getPassword() {
		if (setPassword) {
			return password;
		}
		return (Boolean) ((RefStructuralFeature) ePackageMFS().getMFSDeviceField_Password()).refGetDefaultValue();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Password</b></em>' attribute converted to type <code>boolean</code>.
	 * Returns <code>false</code> if the value of the attribute is null.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password</em>' attribute converted to type <code>boolean</code>.
	 */
	public boolean isPassword() {
		// A null password value, unset or set to null, reads as false.
		Boolean password = getPassword();
		boolean value = false;
		if (password != null) {
			value = password.booleanValue();
		}
		return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPassword <em>Password</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @param newPassword the new value of the '<em>Password</em>' attribute.
	 * @see #isSetPassword
	 * @see #unsetPassword
	 * @see #getPassword
	 */
	public void setPassword(Boolean newPassword) {
		refSetValueForSimpleSF(ePackageMFS().getMFSDeviceField_Password(), this.password, newPassword);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPassword <em>Password</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @param newPassword the new value of the '<em>Password</em>' attribute.
	 * @see #isSetPassword
	 * @see #unsetPassword
	 * @see #getPassword
	 */
	public void setPassword(boolean newPassword) {
		// Shared Boolean constants are passed, so the stored object for true is always
		// Boolean.TRUE.
		setPassword(newPassword ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPassword <em>Password</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @see #isSetPassword
	 * @see #setPassword
	 * @see #getPassword
	 */
	public void unsetPassword() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_Password()));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getPassword <em>Password</em>}' attribute
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Password</em>' attribute has been set.
	 * @see #unsetPassword
	 * @see #setPassword
	 * @see #getPassword
	 */
	public boolean isSetPassword() {
		return setPassword;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Pen</b></em>' reference feature.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pen</em>' reference feature.
	 */
	public MFSPen getPen() {
		try {
			if (setPen) {
				if (pen == null) {
					return null;
				}
				pen = (MFSPen)((InternalProxy) pen).resolve(this);
				if (pen == null) {
					setPen = false;
				}
				return (MFSPen) pen;
			}
			return (MFSPen) ((RefStructuralFeature) ePackageMFS().getMFSDeviceField_Pen())
				.refGetDefaultValue();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPen <em>Pen</em>}' reference.
	 * <!-- end-user-doc -->
	 * @param newPen the new value of the '<em>Pen</em>' reference.
	 * @see com.ibm.etools.mfs.MFSDeviceField#getPen()
	 */
	public void setPen(MFSPen newPen) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSDeviceField_Pen(), this.pen, newPen);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPen <em>Pen</em>}' reference.
	 * <!-- end-user-doc -->
	 * @see #isSetPen
	 * @see #setPen
	 * @see #getPen
	 */
	public void unsetPen() {
		if (this.pen != null) {
			notify(((Internals) this.pen).refSetContainer(null, null));
		}
		else {
			notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_Pen()));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getPen <em>Pen</em>}' reference
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Pen</em>' reference has been set.
	 * @see #unsetPen
	 * @see #setPen
	 * @see #getPen
	 */
	public boolean isSetPen() {
		return setPen;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Position</b></em>' reference feature.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Position</em>' reference feature.
	 */
	public MFSPosition getPosition() {
		try {
			if (setPosition) {
				if (position == null) {
					return null;
				}
				position = (MFSPosition)((InternalProxy) position).resolve(this);
				if (position == null) {
					setPosition = false;
				}
				return (MFSPosition) position;
			}
			return (MFSPosition) ((RefStructuralFeature) ePackageMFS().getMFSDeviceField_Position())
				.refGetDefaultValue();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPosition <em>Position</em>}' reference.
	 * <!-- end-user-doc -->
	 * @param newPosition the new value of the '<em>Position</em>' reference.
	 * @see com.ibm.etools.mfs.MFSDeviceField#getPosition()
	 */
	public void setPosition(MFSPosition newPosition) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSDeviceField_Position(), this.position, newPosition);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getPosition <em>Position</em>}' reference.
	 * <!-- end-user-doc -->
	 * @see #isSetPosition
	 * @see #setPosition
	 * @see #getPosition
	 */
	public void unsetPosition() {
		if (this.position != null) {
			notify(((Internals) this.position).refSetContainer(null, null));
		}
		else {
			notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_Position()));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getPosition <em>Position</em>}' reference
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Position</em>' reference has been set.
	 * @see #unsetPosition
	 * @see #setPosition
	 * @see #getPosition
	 */
	public boolean isSetPosition() {
		return setPosition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 */
	public String getValue() {
		if (setValue) {
			return value;
		}
		return (String) ((RefStructuralFeature) ePackageMFS().getMFSDeviceField_Value()).refGetDefaultValue();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getValue <em>Value</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @param newValue the new value of the '<em>Value</em>' attribute.
	 * @see #isSetValue
	 * @see #unsetValue
	 * @see #getValue
	 */
	public void setValue(String newValue) {
		refSetValueForSimpleSF(ePackageMFS().getMFSDeviceField_Value(), this.value, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getValue <em>Value</em>}' attribute.
	 * <!-- end-user-doc -->
	 * @see #isSetValue
	 * @see #setValue
	 * @see #getValue
	 */
	public void unsetValue() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSDeviceField_Value()));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getValue <em>Value</em>}' attribute
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Value</em>' attribute has been set.
	 * @see #unsetValue
	 * @see #setValue
	 * @see #getValue
	 */
	public boolean isSetValue() {
		return setValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the value of the '<em><b>Operator Control Table</b></em>' reference feature.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Operator Control Table</em>' reference feature.
	 */
	public MFSTable getOperatorControlTable() {
		try {
			if (operatorControlTable == null) {
				return null;
			}
			// The table is resolved against its feature as well as this object, and unlike the
			// other references this getter never consults the set flag or falls back to the
			// feature default: a stored non-null table is resolved even when the flag is false.
			operatorControlTable = (MFSTable)((InternalProxy) operatorControlTable).resolve(this, ePackageMFS().getMFSDeviceField_OperatorControlTable());
			if (operatorControlTable == null) {
				setOperatorControlTable = false;
			}
			return (MFSTable) operatorControlTable;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getOperatorControlTable <em>Operator Control Table</em>}' reference.
	 * <!-- end-user-doc -->
	 * @param newOperatorControlTable the new value of the '<em>Operator Control Table</em>' reference.
	 * @see com.ibm.etools.mfs.MFSDeviceField#getOperatorControlTable()
	 */
	public void setOperatorControlTable(MFSTable newOperatorControlTable) {
		// The table goes through the simple-feature setter rather than the reference-object setter
		// used for attributes, pen and position, so the container-based handling those setters
		// pass through is not applied here.
		refSetValueForSimpleSF(ePackageMFS().getMFSDeviceField_OperatorControlTable(), this.operatorControlTable, newOperatorControlTable);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the '{@link com.ibm.etools.mfs.MFSDeviceField#getOperatorControlTable <em>Operator Control Table</em>}' reference.
	 * <!-- end-user-doc -->
	 * @see #isSetOperatorControlTable
	 * @see #setOperatorControlTable
	 * @see #getOperatorControlTable
	 */
	public void unsetOperatorControlTable() {
		// Unsetting goes through the simple-feature helper, not the container-clearing path of the
		// other references, so a stored table is dropped without its container being reset.
		refUnsetValueForSimpleSF(ePackageMFS().getMFSDeviceField_OperatorControlTable());
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns <code>true</code> if the '{@link com.ibm.etools.mfs.MFSDeviceField#getOperatorControlTable <em>Operator Control Table</em>}' reference
	 * has been set.
	 * <!-- end-user-doc -->
	 * @return <code>true</code> if the value of the '<em>Operator Control Table</em>' reference has been set.
	 * @see #unsetOperatorControlTable
	 * @see #setOperatorControlTable
	 * @see #getOperatorControlTable
	 */
	public boolean isSetOperatorControlTable() {
		return setOperatorControlTable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Reflective access to the feature values of MFSDeviceFieldImpl.
	 * <!-- end-user-doc -->
	 */
	public Object refValue(RefStructuralFeature eSF) {
		Object result = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			return super.refValue(eSF);
		}
		// Feature ids 0 to 7 follow the order of this class's features in the MFS package;
		// reordering the features there without changing every switch in this class would map ids
		// to the wrong fields.
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 :
				return getAttributes();
			case 1 :
				return getExtendedAttributes();
			case 2 :
				return getLength();
			case 3 :
				return getPassword();
			case 4 :
				return getPen();
			case 5 :
				return getPosition();
			case 6 :
				return getValue();
			case 7 :
				return getOperatorControlTable();
			default :
				return super.refValue(eSF);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Reflective helper for refValue; returns the stored value without resolving it,
	 * dropping references to deleted objects.
	 * <!-- end-user-doc -->
	 */
	public Object refBasicValue(RefStructuralFeature eSF) {
		Object result = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			return super.refBasicValue(eSF);
		}
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 :
				// Reads the raw field without resolving it, but a referent marked deleted is
				// dropped and the flag cleared, so the next read falls to the unset path.
				if (this.setAttributes && this.attributes != null) {
					if (((InternalProxy) this.attributes).refIsDeleted()) {
						this.attributes = null;
						this.setAttributes = false;
					}
					// After a deleted referent is dropped, this returns null with the flag now
					// false.
					return this.attributes;
				}
				return null;
			case 1 :
				if (this.setExtendedAttributes && this.extendedAttributes != null) {
					if (((InternalProxy) this.extendedAttributes).refIsDeleted()) {
						this.extendedAttributes = null;
						this.setExtendedAttributes = false;
					}
					return this.extendedAttributes;
				}
				return null;
			case 2 :
				// An unset attribute reads as null here instead of the package default that
				// getLength returns.
				return this.setLength ? this.length : null;
			case 3 :
				return this.setPassword ? this.password : null;
			case 4 :
				if (this.setPen && this.pen != null) {
					if (((InternalProxy) this.pen).refIsDeleted()) {
						this.pen = null;
						this.setPen = false;
					}
					return this.pen;
				}
				return null;
			case 5 :
				if (this.setPosition && this.position != null) {
					if (((InternalProxy) this.position).refIsDeleted()) {
						this.position = null;
						this.setPosition = false;
					}
					return this.position;
				}
				return null;
			case 6 :
				return this.setValue ? this.value : null;
			case 7 :
				if (this.setOperatorControlTable && this.operatorControlTable != null) {
					if (((InternalProxy) this.operatorControlTable).refIsDeleted()) {
						this.operatorControlTable = null;
						this.setOperatorControlTable = false;
					}
					return this.operatorControlTable;
				}
				return null;
			default :
				return super.refBasicValue(eSF);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Reflective check whether a feature of MFSDeviceFieldImpl has been set.
	 * <!-- end-user-doc -->
	 */
	public boolean refIsSet(RefStructuralFeature eSF) {
		Object result = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			return super.refIsSet(eSF);
		}
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 :
				return isSetAttributes();
			case 1 :
				return isSetExtendedAttributes();
			case 2 :
				return isSetLength();
			case 3 :
				return isSetPassword();
			case 4 :
				return isSetPen();
			case 5 :
				return isSetPosition();
			case 6 :
				return isSetValue();
			case 7 :
				return isSetOperatorControlTable();
			default :
				return super.refIsSet(eSF);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Reflectively sets a feature of MFSDeviceFieldImpl.
	 * <!-- end-user-doc -->
	 */
	public void refSetValue(RefStructuralFeature eSF, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			super.refSetValue(eSF, newValue);
		}
		// When the cast above fails, the superclass is called but execution still falls through to
		// this switch with a null feature, so the feature-id lookup runs on null.
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 :
				setAttributes((MFSAttributes) newValue);
				break;
			case 1 :
				setExtendedAttributes((MFSExtendedAttributes) newValue);
				break;
			case 2 :
				// String input is parsed here, so "12" stores Integer 12; a non-numeric string
				// throws NumberFormatException out of this method rather than being ignored.
				setLength(newValue instanceof String ? Integer.valueOf((String) newValue) : (Integer) newValue);
				break;
			case 3 :
				// Boolean.valueOf treats only "true" in any letter case as true, so "yes" or "1"
				// store FALSE rather than failing.
				setPassword(newValue instanceof String ? Boolean.valueOf((String) newValue) : (Boolean) newValue);
				break;
			case 4 :
				setPen((MFSPen) newValue);
				break;
			case 5 :
				setPosition((MFSPosition) newValue);
				break;
			case 6 :
				setValue((String) newValue);
				break;
			case 7 :
				setOperatorControlTable((MFSTable) newValue);
				break;
			default :
				super.refSetValue(eSF, newValue);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Stores a feature value of MFSDeviceFieldImpl and returns the change notification.
	 * <!-- end-user-doc -->
	 */
	public Notification refBasicSetValue(RefStructuralFeature eSF, Object newValue) {
		Object result = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			return super.refBasicSetValue(eSF, newValue);
		}
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 : {
				Object oldValue = this.attributes;
				this.attributes = (MFSAttributes) newValue;
				// The flag is set even when the new value is null, so an explicit null stays
				// distinct from unset and getters return null rather than the default.
				this.setAttributes = true;
				// Kind 1 marks a set notification carrying the previous and new stored values;
				// notifying is left to the caller.
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_Attributes(), oldValue, newValue);
			}
			case 1 : {
				Object oldValue = this.extendedAttributes;
				this.extendedAttributes = (MFSExtendedAttributes) newValue;
				this.setExtendedAttributes = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_ExtendedAttributes(), oldValue, newValue);
			}
			case 2 : {
				Object oldValue = this.length;
				this.length = (Integer) newValue;
				this.setLength = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_Length(), oldValue, newValue);
			}
			case 3 : {
				Object oldValue = this.password;
				this.password = (Boolean) newValue;
				this.setPassword = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_Password(), oldValue, newValue);
			}
			case 4 : {
				Object oldValue = this.pen;
				this.pen = (MFSPen) newValue;
				this.setPen = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_Pen(), oldValue, newValue);
			}
			case 5 : {
				Object oldValue = this.position;
				this.position = (MFSPosition) newValue;
				this.setPosition = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_Position(), oldValue, newValue);
			}
			case 6 : {
				Object oldValue = this.value;
				this.value = (String) newValue;
				this.setValue = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_Value(), oldValue, newValue);
			}
			case 7 : {
				Object oldValue = this.operatorControlTable;
				this.operatorControlTable = (MFSTable) newValue;
				this.setOperatorControlTable = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDeviceField_OperatorControlTable(), oldValue, newValue);
			}
			default :
				return super.refBasicSetValue(eSF, newValue);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Reflectively unsets a feature of MFSDeviceFieldImpl.
	 * <!-- end-user-doc -->
	 */
	public void refUnsetValue(RefStructuralFeature eSF) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			super.refUnsetValue(eSF);
		}
		// As in refSetValue, a failed cast still reaches this switch with a null feature after the
		// superclass has handled the call.
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 :
				unsetAttributes();
				break;
			case 1 :
				unsetExtendedAttributes();
				break;
			case 2 :
				unsetLength();
				break;
			case 3 :
				unsetPassword();
				break;
			case 4 :
				unsetPen();
				break;
			case 5 :
				unsetPosition();
				break;
			case 6 :
				unsetValue();
				break;
			case 7 :
				unsetOperatorControlTable();
				break;
			default :
				super.refUnsetValue(eSF);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Clears a feature value of MFSDeviceFieldImpl and returns the change notification.
	 * <!-- end-user-doc -->
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature eSF) {
		Object result = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) eSF;
		}
		catch (ClassCastException e) {
			return super.refBasicUnsetValue(eSF);
		}
		switch (((InternalEClassifier) eClassMFSDeviceField()).getEFeatureId(sf)) {
			case 0 : {
				Object oldValue = this.attributes;
				this.attributes = null;
				this.setAttributes = false;
				// The flag is cleared before the getter runs, so the reported new value is the
				// feature default, not the old stored value.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_Attributes(), oldValue, getAttributes());
			}
			case 1 : {
				Object oldValue = this.extendedAttributes;
				this.extendedAttributes = null;
				this.setExtendedAttributes = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_ExtendedAttributes(), oldValue, getExtendedAttributes());
			}
			case 2 : {
				Object oldValue = this.length;
				this.length = null;
				this.setLength = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_Length(), oldValue, getLength());
			}
			case 3 : {
				Object oldValue = this.password;
				this.password = null;
				this.setPassword = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_Password(), oldValue, getPassword());
			}
			case 4 : {
				Object oldValue = this.pen;
				this.pen = null;
				this.setPen = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_Pen(), oldValue, getPen());
			}
			case 5 : {
				Object oldValue = this.position;
				this.position = null;
				this.setPosition = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_Position(), oldValue, getPosition());
			}
			case 6 : {
				Object oldValue = this.value;
				this.value = null;
				this.setValue = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_Value(), oldValue, getValue());
			}
			case 7 : {
				Object oldValue = this.operatorControlTable;
				this.operatorControlTable = null;
				this.setOperatorControlTable = false;
				// The new value reported is a literal null rather than the getter's result, so
				// listeners never see a feature default for this reference after an unset.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDeviceField_OperatorControlTable(), oldValue, null);
			}
			default :
				return super.refBasicUnsetValue(eSF);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Generate a string representation of this instance, appending the set
	 * length, password and value attributes to the superclass representation.
	 * <!-- end-user-doc -->
	 */
	public String toString() {
		// Only length, password and value are listed; references are left out. With length 5 and
		// value "A" the suffix is "(length: 5, value: A)".
		boolean empty = true;
		boolean preAppend = true;
		StringBuffer result = new StringBuffer("(");
		if (isSetLength()) {
			if (preAppend) {
				preAppend = false;
			}
			else {
				result.append(", ");
			}
			result.append("length: ").append(length);
			empty = false;
			preAppend = false;
		}
		if (isSetPassword()) {
			if (preAppend) {
				preAppend = false;
			}
			else {
				result.append(", ");
			}
			result.append("password: ").append(password);
			empty = false;
			preAppend = false;
		}
		if (isSetValue()) {
			if (preAppend) {
				preAppend = false;
			}
			else {
				result.append(", ");
			}
			result.append("value: ").append(value);
			empty = false;
			preAppend = false;
		}
		result.append(")");
		if (!empty) {
			// When any of the three attributes is set, the list is appended to the superclass text
			// after one space; otherwise only the superclass text is returned.
			return new StringBuffer().append(super.toString()).append(" ").append(result).toString();
		}
		return super.toString();
	}
	static final public String copyright ="(c) Copyright IBM Corporation 2003.";
}
