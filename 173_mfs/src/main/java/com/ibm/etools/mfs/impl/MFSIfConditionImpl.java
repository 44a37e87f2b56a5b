package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSIfCondition;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;

public class MFSIfConditionImpl
	extends MFSStatementImpl
	implements MFSIfCondition, MFSStatement {
	/** @generated */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2003.";
	// value attribute:action
	/** @generated */
	protected EEnumLiteral action = null;
	// value attribute:operator
	/** @generated */
	protected EEnumLiteral operator = null;
	// value attribute:type
	/** @generated */
	protected EEnumLiteral type = null;
	// value attribute:value
	/** @generated */
	protected String value = null;
	// reference attribute:nextCondition
	/** @generated */
	protected MFSIfCondition nextCondition = null;
	/** @generated */
	protected boolean setAction = false;
	/** @generated */
	protected boolean setOperator = false;
	/** @generated */
	protected boolean setType = false;
	/** @generated */
	protected boolean setValue = false;
	/** @generated */
	protected boolean setNextCondition = false;
	/**
	 @generated
	*/
	protected MFSIfConditionImpl() {
		super();
	}
	/**
	 initialize instance and return self
	 @generated
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMFSIfCondition());
		initInstanceDelegates();
		return this;
	}
	/**
	 get metaobject
	 @generated
	 */
	public EClass eClassMFSIfCondition() {
		return (
			(MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSIfCondition();
	}
	/**
	 get metapackage for me
	 @generated
	 */
	public MFSPackage ePackageMFS() {
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}

	//#####################################################################
	//#####################################################################
	//#####################################################################
	//## getXXX and setXXX methods for enumeration action
	//#####################################################################
	//#####################################################################
	//#####################################################################
	/** 
	 Get the enumeration value reference for the getXXX method 
	 @generated
	 */
	public EEnumLiteral getLiteralAction() {
		// value has been set explicitly
		if (setAction)
			return action;
		// otherwise return the default
		return (EEnumLiteral) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Action()).refGetDefaultValue();
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, a NULL will be returned.
	 @generated
	 */
	public Integer getAction() {
		RefEnumLiteral rl = getLiteralAction();
		if (rl != null)
			return new Integer(rl.intValue());
		else
			return null;
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, zero will be returned.
	 @generated
	 */
	public int getValueAction() {
		RefEnumLiteral rl = getLiteralAction();
		if (rl != null)
			return rl.intValue();
		else
			return 0;
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, a NULL will be returned.
	 @generated
	 */
	public String getStringAction() {
		RefEnumLiteral rl = getLiteralAction();
		if (rl != null)
			return rl.toString();
		else
			return null;
	}
	/** 
	 Set the Action to the setXXX reference supplied
	 @param literal the reference to the enumeration
	 @generated
	 */
	public void setAction(EEnumLiteral literal) throws EnumerationException {
		refSetValueForEnumAttribute(
			ePackageMFS().getMFSIfCondition_Action(),
			this.action,
			literal);
	}
	/** 
	 Set the Action to the value from the setXXX reference supplied
	 @param value the integer enumeration literal
	 @generated
	 */
	public void setAction(Integer value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Action()).refType()).refLiteralFor(
				value.intValue());
		if (lit == null) {
			throw new EnumerationException();
		}
		setAction(lit);
	}
	/** 
	 Set the Action to the integer value supplied
	 @param value the integer enumeration literal
	 @generated
	 */
	public void setAction(int value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Action()).refType()).refLiteralFor(value);
		if (lit == null) {
			throw new EnumerationException();
		}
		setAction(lit);
	}
	/** 
	 Set the Action to the string value supplied
	 @param value the string enumeration literal
	 @generated
	 */
	public void setAction(String value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Action()).refType()).refLiteralFor(
				value);
		if (lit == null) {
			throw new EnumerationException();
		}
		setAction(lit);
	}
	/** 
	 unset the Action 
	 @generated
	 */
	public void unsetAction() {
		Notification msg =
			refBasicUnsetValue(ePackageMFS().getMFSIfCondition_Action());
		notify(msg);
	}
	/** 
	 is the Action set?
	 @generated
	 */
	public boolean isSetAction() {
		return setAction;
	}
	//#####################################################################
	//#####################################################################
	//#####################################################################
	//## getXXX and setXXX methods for enumeration operator
	//#####################################################################
	//#####################################################################
	//#####################################################################
	/** 
	 Get the enumeration value reference for the getXXX method 
	 @generated
	 */
	public EEnumLiteral getLiteralOperator() {
		// value has been set explicitly
		if (setOperator)
			return operator;
		// otherwise return the default
		return (EEnumLiteral) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Operator()).refGetDefaultValue();
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, a NULL will be returned.
	 @generated
	 */
	public Integer getOperator() {
		RefEnumLiteral rl = getLiteralOperator();
		if (rl != null)
			return new Integer(rl.intValue());
		else
			return null;
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, zero will be returned.
	 @generated
	 */
	public int getValueOperator() {
		RefEnumLiteral rl = getLiteralOperator();
		if (rl != null)
			return rl.intValue();
		else
			return 0;
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, a NULL will be returned.
	 @generated
	 */
	public String getStringOperator() {
		RefEnumLiteral rl = getLiteralOperator();
		if (rl != null)
			return rl.toString();
		else
			return null;
	}
	/** 
	 Set the Operator to the setXXX reference supplied
	 @param literal the reference to the enumeration
	 @generated
	 */
	public void setOperator(EEnumLiteral literal) throws EnumerationException {
		refSetValueForEnumAttribute(
			ePackageMFS().getMFSIfCondition_Operator(),
			this.operator,
			literal);
	}
	/** 
	 Set the Operator to the value from the setXXX reference supplied
	 @param value the integer enumeration literal
	 @generated
	 */
	public void setOperator(Integer value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Operator()).refType()).refLiteralFor(
				value.intValue());
		if (lit == null) {
			throw new EnumerationException();
		}
		setOperator(lit);
	}
	/** 
	 Set the Operator to the integer value supplied
	 @param value the integer enumeration literal
	 @generated
	 */
	public void setOperator(int value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Operator()).refType()).refLiteralFor(value);
		if (lit == null) {
			throw new EnumerationException();
		}
		setOperator(lit);
	}
	/** 
	 Set the Operator to the string value supplied
	 @param value the string enumeration literal
	 @generated
	 */
	public void setOperator(String value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Operator()).refType()).refLiteralFor(
				value);
		if (lit == null) {
			throw new EnumerationException();
		}
		setOperator(lit);
	}
	/** 
	 unset the Operator 
	 @generated
	 */
	public void unsetOperator() {
		Notification msg =
			refBasicUnsetValue(ePackageMFS().getMFSIfCondition_Operator());
		notify(msg);
	}
	/** 
	 is the Operator set?
	 @generated
	 */
	public boolean isSetOperator() {
		return setOperator;
	}
	//#####################################################################
	//#####################################################################
	//#####################################################################
	//## getXXX and setXXX methods for enumeration type
	//#####################################################################
	//#####################################################################
	//#####################################################################
	/** 
	 Get the enumeration value reference for the getXXX method 
	 @generated
	 */
	public EEnumLiteral getLiteralType() {
		// value has been set explicitly
		if (setType)
			return type;
		// otherwise return the default
		return (EEnumLiteral) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Type()).refGetDefaultValue();
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, a NULL will be returned.
	 @generated
	 */
	public Integer getType() {
		RefEnumLiteral rl = getLiteralType();
		if (rl != null)
			return new Integer(rl.intValue());
		else
			return null;
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, zero will be returned.
	 @generated
	 */
	public int getValueType() {
		RefEnumLiteral rl = getLiteralType();
		if (rl != null)
			return rl.intValue();
		else
			return 0;
	}
	/** 
	 Get the enumeration value for the getXXX method. If not set, a NULL will be returned.
	 @generated
	 */
	public String getStringType() {
		RefEnumLiteral rl = getLiteralType();
		if (rl != null)
			return rl.toString();
		else
			return null;
	}
	/** 
	 Set the Type to the setXXX reference supplied
	 @param literal the reference to the enumeration
	 @generated
	 */
	public void setType(EEnumLiteral literal) throws EnumerationException {
		refSetValueForEnumAttribute(
			ePackageMFS().getMFSIfCondition_Type(),
			this.type,
			literal);
	}
	/** 
	 Set the Type to the value from the setXXX reference supplied
	 @param value the integer enumeration literal
	 @generated
	 */
	public void setType(Integer value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Type()).refType()).refLiteralFor(
				value.intValue());
		if (lit == null) {
			throw new EnumerationException();
		}
		setType(lit);
	}
	/** 
	 Set the Type to the integer value supplied
	 @param value the integer enumeration literal
	 @generated
	 */
	public void setType(int value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Type()).refType()).refLiteralFor(value);
		if (lit == null) {
			throw new EnumerationException();
		}
		setType(lit);
	}
	/** 
	 Set the Type to the string value supplied
	 @param value the string enumeration literal
	 @generated
	 */
	public void setType(String value) throws EnumerationException {
		EEnumLiteral lit =
			(EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Type()).refType()).refLiteralFor(value);
		if (lit == null) {
			throw new EnumerationException();
		}
		setType(lit);
	}
	/** 
	 unset the Type 
	 @generated
	 */
	public void unsetType() {
		Notification msg =
			refBasicUnsetValue(ePackageMFS().getMFSIfCondition_Type());
		notify(msg);
	}
	/** 
	 is the Type set?
	 @generated
	 */
	public boolean isSetType() {
		return setType;
	}
	//#####################################################################
	//#####################################################################
	//#####################################################################
	//## getXXX and setXXX methods for primitive type attribute value
	//#####################################################################
	//#####################################################################
	//#####################################################################
	/**
	 return the value of the attribute
	 @generated
	 */
	public String getValue() {
		if (setValue)
			return value;
		else
			return (String) ((RefStructuralFeature) ePackageMFS().getMFSIfCondition_Value()).refGetDefaultValue();
	}
	/** set the value of the attribute
	 @generated
	*/
	public void setValue(String newValue) {
		refSetValueForSimpleSF(
			ePackageMFS().getMFSIfCondition_Value(),
			this.value,
			newValue);
	}
	/** unset the value of the attribute
	 @generated
	*/
	public void unsetValue() {
		Notification msg =
			refBasicUnsetValue(ePackageMFS().getMFSIfCondition_Value());
		notify(msg);
	}
	/** check whether the value of the attribute is set
	 @generated
	*/
	public boolean isSetValue() {
		return setValue;
	}
	//#####################################################################
	//#####################################################################
	//#####################################################################
	//## getXXX and setXXX methods for reference type attribute nextCondition
	//#####################################################################
	//#####################################################################
	//#####################################################################
	/**
	 @return the value
	 @generated
	 */
	public MFSIfCondition getNextCondition() {
		MFSIfCondition value;
		try {
			// non-containment reference
			value = nextCondition;
			if (value == null)
				return value;
			value =
				(MFSIfCondition) ((InternalProxy) value).resolve(
					this,
					ePackageMFS().getMFSIfCondition_NextCondition());
			nextCondition = value;
			if (value == null) {
				// the proxy could not be resolved, so the feature
				// is marked as not set
				setNextCondition = false;
			}
		} catch (Exception e) {
			value = null;
		}
		return value;
	}

	/**
	 set this to the supplied value
	 @param newValue the new value
	 @generated
	 */
	public void setNextCondition(MFSIfCondition newValue) {
		refSetValueForSimpleSF(
			ePackageMFS().getMFSIfCondition_NextCondition(),
			this.nextCondition,
			newValue);
	}
	/**
	 unset the value of this
	 @generated
	 */
	public void unsetNextCondition() {
		refUnsetValueForSimpleSF(
			ePackageMFS().getMFSIfCondition_NextCondition());
	}
	/**
	 @return whether this value has been set
	 @generated
	 */
	public boolean isSetNextCondition() {
		return setNextCondition;
	}

	//#####################################################################
	//#####################################################################
	//#####################################################################
	//## general ref methods
	//#####################################################################
	//#####################################################################
	//#####################################################################

	/**
	 defined in RefObject -- get the value of a feature
	 @generated
	 */
	public Object refValue(RefStructuralFeature feature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}

		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
			// value enumeration attribute REVERSE
				return getLiteralAction();
			case (1) :
			// value enumeration attribute REVERSE
				return getLiteralOperator();
			case (2) :
			// value enumeration attribute REVERSE
				return getLiteralType();
			case (3) :
			// value primitive attribute REVERSE
				return getValue();
			case (4) :
			// reference attribute REVERSE
				return getNextCondition();
			default :
				return super.refValue(feature);
		}
	}

	/**
	 defined in RefObject -- get the value of a feature. null will
	 be returned in the case of a non-set feature. This is required
	 for serialization
	 @generated
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
			// value enumeration attribute REVERSE
				return setAction ? action : null;
			case (1) :
			// value enumeration attribute REVERSE
				return setOperator ? operator : null;
			case (2) :
			// value enumeration attribute REVERSE
				return setType ? type : null;
			case (3) :
			// value primitive attribute REVERSE
				return setValue ? value : null;
			case (4) :
			// reference attribute REVERSE
				if (!setNextCondition)
					return null;
				if (nextCondition != null
					&& ((InternalProxy) nextCondition).refIsDeleted()) {
					// value is a deleted proxy
					nextCondition = null;
					setNextCondition = false;
				}
				return nextCondition;
			default :
				return super.refBasicValue(feature);
		}
	}

	/**
	 defined in RefObject -- query the isSet of a feature
	 @generated
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}

		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
			// value enumeration attribute REVERSE
				return isSetAction();
			case (1) :
			// value enumeration attribute REVERSE
				return isSetOperator();
			case (2) :
			// value enumeration attribute REVERSE
				return isSetType();
			case (3) :
			// value primitive attribute REVERSE
				return isSetValue();
			case (4) :
			// value as reference REVERSE
				return isSetNextCondition();
			default :
				return super.refIsSet(feature);
		}
	}

	/**
	 defined in RefObject -- set the value of a feature.
	 @generated
	 */
	public void refSetValue(RefStructuralFeature feature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, newValue);
		}

		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
			// value enumeration attribute REVERSE
				setAction((EEnumLiteral) newValue);
				break;
			case (1) :
			// value enumeration attribute REVERSE
				setOperator((EEnumLiteral) newValue);
				break;
			case (2) :
			// value enumeration attribute REVERSE
				setType((EEnumLiteral) newValue);
				break;
			case (3) :
			// value primitive attribute REVERSE
				setValue((String) newValue);
				break;
			case (4) :
			// value as reference REVERSE
				setNextCondition((MFSIfCondition) newValue);
				break;
			default :
				super.refSetValue(feature, newValue);
		}

	}

	/**
	 defined in RefObject -- set the value of a feature
	 do not notify listeners or establish any
	 inverse relationship constraints. Returns the
	 appropriate Notification if listeners must be
	 notified.
	 @generated
	 */
	public Notification refBasicSetValue(
		RefStructuralFeature feature,
		Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, newValue);
		}

		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
				{
					// value enumeration attribute REVERSE
					Object _oldValue = action;
					action = (EEnumLiteral) newValue;
					setAction = true;
					return  new NotificationImpl(
						refDelegateOwner(),
						1, // set
						ePackageMFS().getMFSIfCondition_Action(),
						_oldValue,
						newValue);
				}
			case (1) :
				{
					// value enumeration attribute REVERSE
					Object _oldValue = operator;
					operator = (EEnumLiteral) newValue;
					setOperator = true;
					return  new NotificationImpl(
						refDelegateOwner(),
						1, // set
						ePackageMFS().getMFSIfCondition_Operator(),
						_oldValue,
						newValue);
				}
			case (2) :
				{
					// value enumeration attribute REVERSE
					Object _oldValue = type;
					type = (EEnumLiteral) newValue;
					setType = true;
					return  new NotificationImpl(
						refDelegateOwner(),
						1, // set
						ePackageMFS().getMFSIfCondition_Type(),
						_oldValue,
						newValue);
				}
			case (3) :
				{
					// value primitive attribute REVERSE
					String _oldValue = value;
					value = (String) newValue;
					setValue = true;
					return  new NotificationImpl(
						refDelegateOwner(),
						1, // set
						ePackageMFS().getMFSIfCondition_Value(),
						_oldValue,
						newValue);
				}
			case (4) :
				{
					// reference attribute REVERSE
					Object _oldValue = nextCondition;
					nextCondition = (MFSIfCondition) newValue;
					setNextCondition = true;
					return  new NotificationImpl(
						refDelegateOwner(),
						1, // set
						ePackageMFS().getMFSIfCondition_NextCondition(),
						_oldValue,
						newValue);
				}
			default :
				return super.refBasicSetValue(feature, newValue);
		}
	}

	/**
	 defined in RefObject -- unset the value of a feature
	 this method will notify the listeners and deal with any
	 appropriate inverse relationships in a lightweight
	 manner.
	 @generated
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}

		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
			// value enumeration attribute REVERSE
				unsetAction();
				break;
			case (1) :
			// value enumeration attribute REVERSE
				unsetOperator();
				break;
			case (2) :
			// value enumeration attribute REVERSE
				unsetType();
				break;
			case (3) :
			// value primitive attribute REVERSE
				unsetValue();
				break;
			case (4) :
			// value as reference REVERSE
				unsetNextCondition();
				break;
			default :
				super.refUnsetValue(feature);
		}
	}

	/**
	 defined in RefObject -- unset the value of a feature
	 do not notify any listeners nor deal with any
	 inverse relationships. return the necessary Notification
	 for listeners.
	 @generated
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}

		switch (((InternalEClassifier) eClassMFSIfCondition()).getEFeatureId(sf)) {
			case (0) :
				{
					// value enumeration attribute REVERSE
					Object _oldValue = action;
					action = null;
					setAction = false;
					return  new NotificationImpl(
						refDelegateOwner(),
						2, // unset
						ePackageMFS().getMFSIfCondition_Action(),
						_oldValue,
						getLiteralAction());
				}
			case (1) :
				{
					// value enumeration attribute REVERSE
					Object _oldValue = operator;
					operator = null;
					setOperator = false;
					return  new NotificationImpl(
						refDelegateOwner(),
						2, // unset
						ePackageMFS().getMFSIfCondition_Operator(),
						_oldValue,
						getLiteralOperator());
				}
			case (2) :
				{
					// value enumeration attribute REVERSE
					Object _oldValue = type;
					type = null;
					setType = false;
					return  new NotificationImpl(
						refDelegateOwner(),
						2, // unset
						ePackageMFS().getMFSIfCondition_Type(),
						_oldValue,
						getLiteralType());
				}
			case (3) :
				{
					// value primitive attribute REVERSE
					Object _oldValue = value;
					value = null;
					setValue = false;
					return  new NotificationImpl(
						refDelegateOwner(),
						2, // unset
						ePackageMFS().getMFSIfCondition_Value(),
						_oldValue,
						getValue());
				}
			case (4) :
				{
					// reference attribute REVERSE
					Object _oldValue = nextCondition;
					nextCondition = null;
					setNextCondition = false;
					return  new NotificationImpl(
						refDelegateOwner(),
						2, // unset
						ePackageMFS().getMFSIfCondition_NextCondition(),
						_oldValue,
						null);
				}
			default :
				return super.refBasicUnsetValue(feature);
		}
	}

	/**
	 generate toString
	 @generated
	 */
	public String toString() {
		String s;
		String separator = ", ";
		boolean comma;
		comma = false;
		s = "(";
		if (isSetAction()) {
			if (comma)
				s += separator;
			s += "action: " + action;
			comma = true;
		}
		if (isSetOperator()) {
			if (comma)
				s += separator;
			s += "operator: " + operator;
			comma = true;
		}
		if (isSetType()) {
			if (comma)
				s += separator;
			s += "type: " + type;
			comma = true;
		}
		if (isSetValue()) {
			if (comma)
				s += separator;
			s += "value: " + value;
			comma = true;
		}
		s += ")";
		if (comma) {
			//something was set. Add in object id
			s = super.toString() + " " + s;
		} else {
			// not set
			return super.toString();
		}
		return s;
	}
}
