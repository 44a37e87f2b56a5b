/*
 * Stores three features of a field model object (a Boolean required flag and references to a value
 * table and a field descriptor) and exposes them through typed accessors and through the
 * reflective refValue, refSetValue and refUnsetValue family. The reflective methods look up a
 * feature's id in the Field meta-class, handle ids 0 to 2 locally and pass any other feature to
 * the superclass. Each feature keeps a value field and a matching set flag, so an unset feature
 * differs from one set to null. The basic set and unset methods change the value and flag together
 * and return a notification holding the old and new values. The reference getters resolve proxies
 * in place and clear the flag when resolution gives null.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.ValueTable;
import com.ibm.etools.rad.model.core.gen.FieldGen;
import com.ibm.etools.rad.model.core.impl.SimpleVariableImpl;

public abstract class FieldGenImpl extends SimpleVariableImpl
	implements FieldGen, SimpleVariable {

	public static final String copyright = 
	"(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

	/**
	 * A null value with setRequired false means unset, and getRequired then reports the metamodel
	 * default instead.
	 */
	protected Boolean required = null;
	protected ValueTable valueTable = null;
	protected FieldDescriptor fieldDescriptor = null;

	/**
	 * Each set flag records an explicit assignment, apart from the value: after refBasicSetValue
	 * with null the value is null but isSet reports true.
	 */
	protected boolean setRequired = false;
	protected boolean setValueTable = false;
	protected boolean setFieldDescriptor = false;

	protected FieldGenImpl() {
		super();
	}

	/**
	 * Binds the instance to the Field meta-class before the delegates are set up, then returns
	 * this so creation can be chained.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassField());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassField(){
		return ePackageModel().getField();
	}
	public ModelPackage ePackageModel(){
		// The package is looked up in the registry by key on every call; nothing is cached in this
		// class.
		return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
	}

	/**
	 * Once set, the stored value is returned even when it is null; only an unset feature falls
	 * back to the default.
	 */
	public Boolean getRequired(){
		if(setRequired) {
			return required;
		}
		return (Boolean)((RefStructuralFeature)ePackageModel().getField_Required()).refGetDefaultValue();
	}

	public boolean isRequired() {
		Boolean b = getRequired();
		// A null Boolean counts as false, so an unset flag whose default is null reads as not
		// required.
		return b!=null ? b.booleanValue() : false;
	}

	public void setRequired(Boolean newRequired){
		// The current field is passed as the old value, and the inherited helper performs the
		// assignment.
		refSetValueForSimpleSF(ePackageModel().getField_Required(), required, newRequired);
	}
	
	public void setRequired(boolean newRequired){
		setRequired(newRequired?Boolean.TRUE:Boolean.FALSE);
	}

	/**
	 * Clears value and flag through refBasicUnsetValue, then hands the resulting notification to
	 * notify.
	 */
	public void unsetRequired(){
		notify(refBasicUnsetValue(ePackageModel().getField_Required()));
	}

	public boolean isSetRequired(){
		return setRequired;
	}

	public ValueTable getValueTable(){
		try {
			if (valueTable == null) {
				return null;
			}
			// The resolved target replaces the stored proxy, so later calls return the resolved
			// object directly.
			valueTable = (ValueTable)((InternalProxy)valueTable).resolve(this);
			if (valueTable == null) {
				setValueTable = false;
			}
		  return valueTable;
		}	catch (Exception e) {
			return null;
		}
	}

	public void setValueTable(ValueTable newValueTable){
		refSetValueForRefObjectSF(ePackageModel().getField_ValueTable(), valueTable, newValueTable);
	}

	public void unsetValueTable(){
		refUnsetValueForRefObjectSF(ePackageModel().getField_ValueTable(), valueTable);
	}

	public boolean isSetValueTable(){
		return setValueTable;
	}

	public FieldDescriptor getFieldDescriptor(){
		try {
			if (fieldDescriptor == null) {
				return null;
			}
			// Same resolve-in-place rule as getValueTable: a null result clears the set flag, and
			// an exception yields null.
			fieldDescriptor = (FieldDescriptor)((InternalProxy)fieldDescriptor).resolve(this);
			if (fieldDescriptor == null) {
				setFieldDescriptor = false;
			}
		  return fieldDescriptor;
		}	catch (Exception e) {
			return null;
		}
	}

	public void setFieldDescriptor(FieldDescriptor newFieldDescriptor){
		refSetValueForRefObjectSF(ePackageModel().getField_FieldDescriptor(), fieldDescriptor, newFieldDescriptor);
	}

	public void unsetFieldDescriptor(){
		refUnsetValueForRefObjectSF(ePackageModel().getField_FieldDescriptor(), fieldDescriptor);
	}

	public boolean isSetFieldDescriptor(){
		return setFieldDescriptor;
	}

	/**
	 * Returns the public view of a feature: required comes with its default applied, and
	 * references come back resolved. A feature that is not an EStructuralFeature goes straight to
	 * the superclass.
	 */
	public Object refValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refValue(eFeature);
		}
		Object value = null;
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				value = getRequired();
				break;
			case 1:
				value = getValueTable();
				break;
			case 2:
				value = getFieldDescriptor();
				break;
			default:
				value = super.refValue(eFeature);
				break;
		}
		return value;
	}

	/**
	 * Returns stored values without defaults or proxy resolution: an unset required gives null,
	 * not the default.
	 */
	public Object refBasicValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refBasicValue(eFeature);
		}
		Object value = null;
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				value = setRequired ? required : null;
				break;
			case 1:
				// Both the flag and a non-null target are needed; otherwise value stays null.
				if (setValueTable && valueTable != null) {
					// a deleted target clears the reference
					if(((InternalProxy)valueTable).refIsDeleted()) {
						valueTable = null;
						setValueTable = false;
					}
					// After a deleted target is cleared here, the method returns null and the
					// feature reads as unset.
					value = valueTable;
				}
				break;
			case 2:
				if (setFieldDescriptor && fieldDescriptor != null) {
					// a deleted target clears the reference
					if(((InternalProxy)fieldDescriptor).refIsDeleted()) {
						fieldDescriptor = null;
						setFieldDescriptor = false;
					}
					value = fieldDescriptor;
				}
				break;
			default:
				value = super.refBasicValue(eFeature);
				break;
		}
		return value;
	}

	public boolean refIsSet(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		}	catch (ClassCastException e) {
			return super.refIsSet(eFeature);
		}
		boolean result = false;
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				result = isSetRequired();
				break;
			case 1:
				result = isSetValueTable();
				break;
			case 2:
				result = isSetFieldDescriptor();
				break;
			default:
				result = super.refIsSet(eFeature);
				break;
		}
		return result;
	}

	public void refSetValue(RefStructuralFeature eFeature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			super.refSetValue(eFeature,newValue);
		}
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				// String input is parsed with Boolean.valueOf, so "TRUE" becomes true and "yes"
				// becomes false; any other type is cast to Boolean.
				setRequired(newValue instanceof String ?  Boolean.valueOf((String)newValue):(Boolean)newValue);
				break;
			case 1:
				setValueTable((ValueTable)newValue);
				break;
			case 2:
				setFieldDescriptor((FieldDescriptor)newValue);
				break;
			default:
				super.refSetValue(eFeature,newValue);
				break;
		}
	}

	/**
	 * Writes the field directly and marks it set, then returns the notification for the caller to
	 * deliver instead of firing it here.
	 */
	public Notification refBasicSetValue(RefStructuralFeature eFeature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(eFeature,newValue);
		}
		Notification n = null;
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				Boolean oldRequired = required;
				required = (Boolean)newValue;
				setRequired = true;
				// The delegate owner is the notification source, and event type 1 carries the old
				// value and the new one.
				n = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getField_Required(), oldRequired, newValue);
				break;
			case 1:
				ValueTable oldValueTable = valueTable;
				valueTable = (ValueTable)newValue;
				setValueTable = true;
				n = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getField_ValueTable(), oldValueTable, newValue);
				break;
			case 2:
				FieldDescriptor oldFieldDescriptor = fieldDescriptor;
				fieldDescriptor = (FieldDescriptor)newValue;
				setFieldDescriptor = true;
				n = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getField_FieldDescriptor(), oldFieldDescriptor, newValue);
				break;
			default:
				n = super.refBasicSetValue(eFeature, newValue);
				break;
		}
		return n;
	}

	public void refUnsetValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			super.refUnsetValue(eFeature);
		}
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				unsetRequired();
				break;
			case 1:
				unsetValueTable();
				break;
			case 2:
				unsetFieldDescriptor();
				break;
			default:
				super.refUnsetValue(eFeature);
				break;
		}
	}

	/**
	 * Clears value and flag together and returns an event of type 2 for the caller to deliver.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(eFeature);
		}
		Notification n = null;
		switch (((InternalEClassifier)eClassField()).getEFeatureId(sf)) {
			case 0:
				Boolean oldRequired = required;
				required = null;
				setRequired = false;
				// The reported new value is getRequired() after clearing, which is the metamodel
				// default rather than null.
				n = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getField_Required(), oldRequired, getRequired());
				break;
			case 1:
				ValueTable oldValueTable = valueTable;
				valueTable = null;
				setValueTable = false;
				n = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getField_ValueTable(), oldValueTable, null);
				break;
			case 2:
				FieldDescriptor oldFieldDescriptor = fieldDescriptor;
				fieldDescriptor = null;
				setFieldDescriptor = false;
				n = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getField_FieldDescriptor(), oldFieldDescriptor, null);
				break;
			default:
				n = super.refBasicUnsetValue(eFeature);
				break;
		}
		return n;
	}

	/**
	 * Only required is printed: set to true it gives the superclass text plus " (required: true)",
	 * and unset it gives the superclass text alone.
	 */
	public String toString() {
		String result = "("; //$NON-NLS-1$
		boolean first = true;
		if(isSetRequired()){
			if(!first)result += ", "; //$NON-NLS-1$
			first = false;
			result += "required: "; //$NON-NLS-1$
			result += required;
		}
		result += ")"; //$NON-NLS-1$
		return first ? super.toString() : super.toString() + " " + result; //$NON-NLS-1$
	}
}
