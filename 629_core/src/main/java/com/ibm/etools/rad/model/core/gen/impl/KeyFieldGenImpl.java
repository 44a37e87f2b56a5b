/*
 * Holds a key field's single PersistentField reference and exposes it through typed get, set and
 * unset methods and through the reflective feature methods. Reflective calls map the feature to an
 * id through the KeyField metaclass. They treat id 0 as the PersistentField reference and hand
 * other ids, and features that are not EStructuralFeature, to the superclass. The persistentField
 * field and the setPersistentField flag are shared state. The basic set and unset methods change
 * both, while resolution and the deleted-target check in refBasicValue can reset them.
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
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.KeyFieldGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class KeyFieldGenImpl extends RADBaseImpl
		implements KeyFieldGen, RADBase {

	public static final String copyright = "(c) Copyright Example Company 2003.";
	/**
	 * Raw stored reference, which may still be a proxy; null when nothing is referenced.
	 */
	protected PersistentField persistentField = null;
	/**
	 * Records whether a value was set, including an explicit null. It is distinct from the field
	 * being non-null.
	 */
	protected boolean setPersistentField = false;

	protected KeyFieldGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassKeyField());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassKeyField() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi"))
				.getKeyField();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	public PersistentField getPersistentField() {
		try {
			if (persistentField == null) {
				return null;
			}

			// Replaces the stored proxy with its resolved object, using this key field and the
			// PersistentField feature as context.
			persistentField = (PersistentField) ((InternalProxy) persistentField)
				.resolve(
					this,
					((ModelPackageGen) ePackageModel())
						.getKeyField_PersistentField());
			// When resolution gives null, the feature is treated as unset too.
			if (persistentField == null) {
				setPersistentField = false;
			}
			return persistentField;
		} catch (Exception e) {
			// Any exception from resolution becomes a null answer, and the field and flag stay as
			// they were.
			return null;
		}
	}

	/**
	 * The inherited helper receives the feature, the current raw value and the new value;
	 * refBasicSetValue is where this class stores the value and raises the flag.
	 */
	public void setPersistentField(PersistentField newPersistentField) {
		refSetValueForSimpleSF(
			((ModelPackageGen) ePackageModel())
				.getKeyField_PersistentField(),
			persistentField,
			newPersistentField);
	}

	/**
	 * Goes through the inherited helper with the PersistentField feature; refBasicUnsetValue
	 * clears the field and flag in this class.
	 */
	public void unsetPersistentField() {
		refUnsetValueForSimpleSF(
			((ModelPackageGen) ePackageModel())
				.getKeyField_PersistentField());
	}

	public boolean isSetPersistentField() {
		return setPersistentField;
	}

	/**
	 * For id 0 the answer is the resolved reference from getPersistentField; other ids are
	 * answered by the superclass.
	 */
	public Object refValue(RefStructuralFeature refFeature) {
		Object anAnswer = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refValue(refFeature);
		}
		// The metaclass turns the feature into its id within KeyField; only id 0 is handled in
		// this class.
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				anAnswer = getPersistentField();
				break;
			default :
				anAnswer = super.refValue(refFeature);
				break;
		}
		return anAnswer;
	}

	public Object refBasicValue(RefStructuralFeature refFeature) {
		Object anAnswer = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicValue(refFeature);
		}
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				// No resolution happens here. If the flag is false the answer is null whatever the
				// field holds. If the referenced object reports itself deleted, both field and
				// flag are cleared before answering, so a deleted target reads as null and unset.
				if (setPersistentField && (persistentField != null)) {
					if (((InternalProxy) persistentField).refIsDeleted()) {
						persistentField = null;

						setPersistentField = false;
					}
					anAnswer = persistentField;
				} else {
					anAnswer = null;
				}
				break;
			default :
				anAnswer = super.refBasicValue(refFeature);
				break;
		}
		return anAnswer;
	}

	public boolean refIsSet(RefStructuralFeature refFeature) {
		boolean anAnswer;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refIsSet(refFeature);
		}
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				anAnswer = isSetPersistentField();
				break;
			default :
				anAnswer = super.refIsSet(refFeature);
				break;
		}
		return anAnswer;
	}

	public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refSetValue(refFeature, newValue);
			return;
		}
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				// The cast means a non-PersistentField value throws ClassCastException before the
				// setter runs.
				setPersistentField((PersistentField) newValue);
				break;
			default :
				super.refSetValue(refFeature, newValue);
				break;
		}
		return;
	}

	public Notification refBasicSetValue(
		RefStructuralFeature refFeature,
		Object newValue) {
		Object oldValue = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(refFeature, newValue);
		}
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				oldValue = persistentField;
				persistentField = (PersistentField) newValue;

				// Set even when newValue is null, so isSetPersistentField stays true after
				// assigning null.
				setPersistentField = true;
				// event type 1: set
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ModelPackageGen) ePackageModel())
						.getKeyField_PersistentField(),
					oldValue,
					newValue);
			default :
		}
		return super.refBasicSetValue(refFeature, newValue);
	}

	public void refUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refUnsetValue(refFeature);
			return;
		}
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				unsetPersistentField();
				break;
			default :
				super.refUnsetValue(refFeature);
				break;
		}
		return;
	}

	public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
		Object oldValue = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(refFeature);
		}
		switch (((InternalEClassifier) eClassKeyField()).getEFeatureId(sf)) {
			case 0 :
				oldValue = persistentField;
				// Clears field and flag together, so the feature reports unset; the notification
				// pairs the previous value with a null new value.
				persistentField = null;

				setPersistentField = false;
				// event type 2: unset
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ModelPackageGen) ePackageModel())
						.getKeyField_PersistentField(),
					oldValue,
					null);
			default :
		}
		return super.refBasicUnsetValue(refFeature);
	}

}
