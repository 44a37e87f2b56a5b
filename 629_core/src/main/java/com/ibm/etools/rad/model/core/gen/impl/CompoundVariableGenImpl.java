/*
 * Holds the two reference features of a compound variable: a data source type descriptor and a
 * size field. Each is kept as a value field plus a flag recording whether it was explicitly set.
 * Typed getters resolve a stored proxy before returning it, while setters and unsetters hand the
 * feature to inherited helpers instead of writing fields here. The reflective refValue,
 * refSetValue, refIsSet and refUnsetValue methods map a feature to its id in the CompoundVariable
 * class and send ids 0 and 1 to the typed accessors; any other feature goes to the superclass. The
 * refBasic variants read and write fields and flags directly and build change notifications.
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
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.CoreTypeVariableImpl;

public abstract class CompoundVariableGenImpl extends CoreTypeVariableImpl implements CompoundVariableGen, CoreTypeVariable {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";
	/**
	 * Stored reference, possibly an unresolved proxy; getDataSourceTypeDescriptor overwrites it
	 * with the resolved object.
	 */
	protected DataSourceTypeDescriptor dataSourceTypeDescriptor = null;
	protected TransientField size = null;
	/**
	 * Set state is tracked apart from the value: refBasicSetValue sets this to true even for a
	 * null value, so the feature can be set yet hold null.
	 */
	protected boolean setDataSourceTypeDescriptor = false;
	protected boolean setSize = false;

	protected CompoundVariableGenImpl() {
		super();
	}

	/**
	 * Binds this instance to the CompoundVariable class of the registered package, runs the
	 * inherited delegate setup, and returns this so the call can be chained after construction.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassCompoundVariable());
		initInstanceDelegates();
		return this;
	}

	/**
	 * Looks the package up under "core.xmi" on every call, with no caching; the class returned is
	 * what every reflective method below uses to turn a feature into an id.
	 */
	public EClass eClassCompoundVariable() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getCompoundVariable();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	public DataSourceTypeDescriptor getDataSourceTypeDescriptor() {
		// Any exception during resolution is swallowed and reported as null, leaving the field and
		// the flag as they were.
		try {
			if (dataSourceTypeDescriptor == null)
				return null;
			// Resolution gets the owning feature as well as this object, and the result replaces
			// the field so later calls see the resolved object; a null result also clears the set
			// flag.
			dataSourceTypeDescriptor = (DataSourceTypeDescriptor) ((InternalProxy) dataSourceTypeDescriptor).resolve(this, ((ModelPackageGen) ePackageModel()).getCompoundVariable_DataSourceTypeDescriptor());
			if (dataSourceTypeDescriptor == null)
				setDataSourceTypeDescriptor = false;
			return dataSourceTypeDescriptor;
		} catch (Exception _ex) {
			return null;
		}
	}

	public void setDataSourceTypeDescriptor(DataSourceTypeDescriptor newDataSourceTypeDescriptor) {
		// Passes the feature, current value and new value to the inherited simple-feature helper
		// rather than assigning the field; size goes through the reference-object helper instead.
		refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getCompoundVariable_DataSourceTypeDescriptor(), dataSourceTypeDescriptor, newDataSourceTypeDescriptor);
	}

	public void unsetDataSourceTypeDescriptor() {
		refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getCompoundVariable_DataSourceTypeDescriptor());
	}

	public boolean isSetDataSourceTypeDescriptor() {
		return setDataSourceTypeDescriptor;
	}

	public TransientField getSize() {
		try {
			if (size == null)
				return null;
			// Unlike the descriptor getter, this resolve call is given no feature argument.
			size = (TransientField) ((InternalProxy) size).resolve(this);
			if (size == null)
				setSize = false;
			return size;
		} catch (Exception _ex) {
			return null;
		}
	}

	public void setSize(TransientField newSize) {
		refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCompoundVariable_Size(), size, newSize);
	}

	public void unsetSize() {
		refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCompoundVariable_Size(), size);
	}

	public boolean isSetSize() {
		return setSize;
	}

	public Object refValue(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			// A feature that is not an EStructuralFeature cannot be given an id, so the
			// ClassCastException path hands it to the superclass.
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refValue(_feature);
		}
		// Ids come from this class's metaclass: 0 is the descriptor, 1 is size, and any other id
		// belongs to an inherited feature.
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				return getDataSourceTypeDescriptor();
			case 1 :
				return getSize();
			default :
				return super.refValue(_feature);
		}
	}

	public Object refBasicValue(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refBasicValue(_feature);
		}
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				// No proxy resolution happens here, unlike refValue; a cleared flag yields null
				// even if the field still holds an object.
				if (!setDataSourceTypeDescriptor || dataSourceTypeDescriptor == null)
					return null;
				// A referenced object that has been deleted is dropped: with the flag true and a
				// deleted descriptor, both are cleared and null is returned.
				if (((InternalProxy) dataSourceTypeDescriptor).refIsDeleted()) {
					dataSourceTypeDescriptor = null;
					setDataSourceTypeDescriptor = false;
				}
				return dataSourceTypeDescriptor;
			case 1 :
				if (!setSize || size == null)
					return null;
				if (((InternalProxy) size).refIsDeleted()) {
					size = null;
					setSize = false;
				}
				return size;
			default :
				return super.refBasicValue(_feature);
		}
	}

	public boolean refIsSet(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refIsSet(_feature);
		}
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				return isSetDataSourceTypeDescriptor();
			case 1 :
				return isSetSize();
			default :
				return super.refIsSet(_feature);
		}
	}

	public void refSetValue(RefStructuralFeature _feature, Object _value) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			super.refSetValue(_feature, _value);
			return;
		}
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				setDataSourceTypeDescriptor((DataSourceTypeDescriptor) _value);
				break;
			case 1 :
				setSize((TransientField) _value);
				break;
			default :
				super.refSetValue(_feature, _value);
				break;
		}
	}

	public Notification refBasicSetValue(RefStructuralFeature _feature, Object _value) {
		DataSourceTypeDescriptor oldValue;
		TransientField oldValue1;
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refBasicSetValue(_feature, _value);
		}
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				// Writes the field and marks it set with no check, so passing null for size gives
				// size null, setSize true, isSetSize() true and getSize() null; the notification
				// carries old and new values with kind code 1.
				oldValue = dataSourceTypeDescriptor;
				dataSourceTypeDescriptor = (DataSourceTypeDescriptor) _value;
				setDataSourceTypeDescriptor = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getCompoundVariable_DataSourceTypeDescriptor(), oldValue, _value);
			case 1 :
				oldValue1 = size;
				size = (TransientField) _value;
				setSize = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getCompoundVariable_Size(), oldValue1, _value);
			default :
				return super.refBasicSetValue(_feature, _value);
		}
	}

	public void refUnsetValue(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			super.refUnsetValue(_feature);
			return;
		}
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				unsetDataSourceTypeDescriptor();
				break;
			case 1 :
				unsetSize();
				break;
			default :
				super.refUnsetValue(_feature);
				break;
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature _feature) {
		DataSourceTypeDescriptor oldValue = null;
		TransientField oldValue1 = null;
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refBasicUnsetValue(_feature);
		}
		switch (((InternalEClassifier) eClassCompoundVariable()).getEFeatureId(_sF)) {
			case 0 :
				// Clears value and flag together and reports the old value against null with kind
				// code 2.
				oldValue = dataSourceTypeDescriptor;
				dataSourceTypeDescriptor = null;
				setDataSourceTypeDescriptor = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getCompoundVariable_DataSourceTypeDescriptor(), oldValue, null);
			case 1 :
				oldValue1 = size;
				size = null;
				setSize = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getCompoundVariable_Size(), oldValue1, null);
			default :
				return super.refBasicUnsetValue(_feature);
		}
	}
}
