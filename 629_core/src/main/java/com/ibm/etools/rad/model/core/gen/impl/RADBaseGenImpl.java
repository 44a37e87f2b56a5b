/*
 * Base model object that holds three optional attributes (id, generation level, version) and a
 * constraints list built on first use. Each can be reached through typed accessors and through
 * reflective ref* methods keyed by structural feature. Feature objects and their defaults come
 * from the package registered as "core.xmi", looked up again on every call. Each attribute pairs a
 * field with a set flag: getters return the field only while the flag is true and otherwise the
 * feature default, so a stored null differs from an unset value. Reflective methods map a feature
 * to a local index and pass any other feature to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADBaseGen;

public abstract class RADBaseGenImpl extends RefObjectImpl
 implements RADBaseGen, RefObject{ 


	public static final String copyright = "(c) Copyright Sample Works 2003.";

	/**
	 * Backing values count only while the matching set flag is true; otherwise getters ignore them
	 * and return the feature default.
	 */
	protected String id = null;
	protected Integer generationLevel = null;
	protected Integer version = null;
	/**
	 * Stays null until getConstraints first builds the list.
	 */
	protected EList constraints = null;
	
	// set flags
	protected boolean setId = false;
	protected boolean setGenerationLevel = false;
	protected boolean setVersion = false;




	/**
	 * RADBaseGenImpl constructor.
	 */
	protected RADBaseGenImpl() {
		super();
	}




	/**
	 * Initialize the receiver as an instance of its EMF metatype.
	 */
	public RefObject initInstance() {
		// Binds the metaobject before initInstanceDelegates runs, and returns this so a caller can
		// chain creation and initialisation.
		refSetMetaObject(eClassRADBase());
		initInstanceDelegates();
		return this;
	}




	/**
	 * Retrieve the metatype
	 */
	public EClass eClassRADBase() {
		// Resolved from the registry on each call, not cached; the feature-id switches below look
		// up indices against this class.
		return ((ModelPackage)RefRegister.getPackage("core.xmi")).getRADBase();
	}




	public ModelPackage ePackageModel() {
		return (ModelPackage)RefRegister.getPackage("core.xmi");
	}

	/** 
	 * for the id attribute
	 */
	public String getId() {
		if (setId) {
			return id;
		} else { 
			// Unset path: the default comes from the feature metadata and may itself be null.
			return (String)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getRADBase_Id()).refGetDefaultValue();
		}
	}
	public void setId(String newValue) {
		// Passes the current field as the old value; the set flag is not touched here but by
		// whatever storage path the superclass helper takes.
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getRADBase_Id(), this.id, newValue);
	}
	public void unsetId() {
		// refBasicUnsetValue clears the field and the flag and builds the change record, which is
		// then handed to notify.
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getRADBase_Id()));
	}
	public boolean isSetId() {
		return this.setId;
	}

	/** 
	 * for the generationLevel attribute
	 */
	public Integer getGenerationLevel() {
		if (setGenerationLevel) {
			return generationLevel;
		} else { 
			return (Integer)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getRADBase_GenerationLevel()).refGetDefaultValue();
		}
	}
	public int getValueGenerationLevel() {
		Integer retval = getGenerationLevel();
		// Turns a missing value into 0, e.g. unset with a null default gives 0, while a stored 7
		// gives 7.
		return retval != null ? retval.intValue() : 0;
	}
	public void setGenerationLevel(Integer newValue) {
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getRADBase_GenerationLevel(), this.generationLevel, newValue);
	}
	public void setGenerationLevel(int newValue) {
		// Boxes the primitive so both overloads share one storage path.
		setGenerationLevel(new Integer(newValue));
	}
	public void unsetGenerationLevel() {
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getRADBase_GenerationLevel()));
	}
	public boolean isSetGenerationLevel() {
		return this.setGenerationLevel;
	}

	/** 
	 * for the version attribute
	 */
	public Integer getVersion() {
		if (setVersion) {
			return version;
		} else { 
			return (Integer)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getRADBase_Version()).refGetDefaultValue();
		}
	}
	public int getValueVersion() {
		Integer retval = getVersion();
		return retval != null ? retval.intValue() : 0;
	}
	public void setVersion(Integer newValue) {
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getRADBase_Version(), this.version, newValue);
	}
	public void setVersion(int newValue) {
		setVersion(new Integer(newValue));
	}
	public void unsetVersion() {
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getRADBase_Version()));
	}
	public boolean isSetVersion() {
		return this.setVersion;
	}

	/** 
	 * for the constraints reference
	 */
	public EList getConstraints() {
		if (constraints==null) {
			// Built on first access against refDelegateOwner(); later calls return this same list
			// instance.
			constraints = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getRADBase_Constraints(), true);
		}
		return constraints;
	}
	/**
	 * reference the receiver's structural feature.
	 */
	public Object refValue(RefStructuralFeature sf) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			// handles the case where sf is not a EStructuralFeature
			return super.refValue(sf);
		}

		// Index order is id 0, generationLevel 1, version 2, constraints 3; any other index falls
		// through to the superclass.
		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			case 0: return getId();
			case 1: return getGenerationLevel();
			case 2: return getVersion();
			case 3: return getConstraints();
		}
		return super.refValue(sf);
	}
	
	/**
	 * used to reference attribute info
	 */
	public Object refBasicValue(RefStructuralFeature sf) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			// handles the case where sf is not a EStructuralFeature
			return super.refBasicValue(sf);
		}

		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			// Returns raw storage: unlike refValue, an unset attribute yields null instead of its
			// default, and constraints is null if never accessed.
			case 0: return setId ? id : null;
			case 1: return setGenerationLevel ? generationLevel : null;
			case 2: return setVersion ? version : null;
			case 3: return constraints;
		}
		return super.refBasicValue(sf);
	}

	public boolean refIsSet(RefStructuralFeature sf) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			// handles the case where sf is not a EStructuralFeature
			return super.refIsSet(sf);
		}

		// Constraints has no case here, so the superclass answers for it along with every other
		// feature.
		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			case 0: return isSetId();
			case 1: return isSetGenerationLevel();
			case 2: return isSetVersion();
		}
		return super.refIsSet(sf);
	}


	/**
	 * reset the receiver's structural feature to be the provided value
	 */
	public void refSetValue(RefStructuralFeature sf, Object value) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			//handles the case where sf could not be cast to EStructuralFeature
			super.refSetValue(sf, value);
			return;
		}
		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			case 0: setId((String)value); return;
			// String input is parsed, e.g. "3" becomes 3; a non-numeric string throws
			// NumberFormatException, and any other non-Integer type throws ClassCastException.
			case 1: setGenerationLevel(value instanceof String ? Integer.valueOf((String)value) : (Integer)value); return;
			case 2: setVersion(value instanceof String ? Integer.valueOf((String)value) : (Integer)value); return;
		}
		super.refSetValue(sf, value);
	}

	/**
	 * Set Value with Notification
	 */
	public Notification refBasicSetValue(RefStructuralFeature sf, Object value) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			// handles the case where sf is not a EStructuralFeature
			return super.refBasicSetValue(sf, value);
		}

		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			case 0: { 
				// The previous field is captured even when unset, so the old value reported can be
				// a stale value left in the field rather than the default.
				String oldValue = this.id;
				this.id = (String)value;
				// Marks the attribute set even when value is null, so getId then returns null
				// instead of the default.
				this.setId = true;
				// The change record carries the delegate owner, the feature, the old field value
				// and the new value.
				return new NotificationImpl(this.refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getRADBase_Id(), oldValue, value);
			}

			case 1: { 
				Integer oldValue = this.generationLevel;
				this.generationLevel = (Integer)value;
				this.setGenerationLevel = true;
				return new NotificationImpl(this.refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getRADBase_GenerationLevel(), oldValue, value);
			}

			case 2: { 
				Integer oldValue = this.version;
				this.version = (Integer)value;
				this.setVersion = true;
				return new NotificationImpl(this.refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getRADBase_Version(), oldValue, value);
			}

		}
		return super.refBasicSetValue(sf, value);
	}




	/**
	 * unset the receiver's structural feature
	 */
	public void refUnsetValue(RefStructuralFeature sf) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			//handles the case where sf could not be cast to EStructuralFeature
			super.refUnsetValue(sf);
			return;
		}
		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			case 0: unsetId(); return;
			case 1: unsetGenerationLevel(); return;
			case 2: unsetVersion(); return;
		}
		super.refUnsetValue(sf);
	}




	/**
	 * Unset Value with Notification
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature sf) {
		EStructuralFeature esf = null;
		try {
			esf = (EStructuralFeature) sf;
		} catch (ClassCastException e) {
			// handles the case where sf is not a EStructuralFeature
			return super.refBasicUnsetValue(sf);
		}

		switch (((InternalEClassifier) eClassRADBase()).getEFeatureId(esf)) {
			case 0: { 
				String oldValue = this.id;
					this.id = null;
				this.setId = false;
				// The new value is read through the getter after the flag is cleared, so the
				// record reports the feature default rather than null.
				return new NotificationImpl(this.refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getRADBase_Id(), oldValue, this.getId());
			}
			case 1: { 
				Integer oldValue = this.generationLevel;
					this.generationLevel = null;
				this.setGenerationLevel = false;
				return new NotificationImpl(this.refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getRADBase_GenerationLevel(), oldValue, this.getGenerationLevel());
			}
			case 2: { 
				Integer oldValue = this.version;
					this.version = null;
				this.setVersion = false;
				return new NotificationImpl(this.refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getRADBase_Version(), oldValue, this.getVersion());
			}

		}
		return super.refBasicUnsetValue(sf);
	}




	public String toString() {
		String result = "("; //$NON-NLS-1$
		// isFirst decides whether a separator is needed; isEmpty decides whether the bracketed
		// part is appended at all.
		boolean isEmpty = true;
		boolean isFirst = true;

		if (isSetId()) {
			isEmpty = false;
			if (isFirst) {
				isFirst = false;
			} else {
				result = result + ", "; //$NON-NLS-1$
			}
			// Prints the raw field, so defaults never appear; only attributes whose flag is set
			// are listed.
			result = result + "id: " + id; //$NON-NLS-1$
		}
		if (isSetGenerationLevel()) {
			isEmpty = false;
			if (isFirst) {
				isFirst = false;
			} else {
				result = result + ", "; //$NON-NLS-1$
			}
			result = result + "generationLevel: " + generationLevel; //$NON-NLS-1$
		}
		if (isSetVersion()) {
			isEmpty = false;
			if (isFirst) {
				isFirst = false;
			} else {
				result = result + ", "; //$NON-NLS-1$
			}
			result = result + "version: " + version; //$NON-NLS-1$
		}
		result = result + ")"; //$NON-NLS-1$
		// Example: with id "a" and version 3 set, the result is super.toString() followed by "
		// (id: a, version: 3)"; with nothing set, just super.toString().
		if (!isEmpty) {
			return super.toString() + " " + result; //$NON-NLS-1$
		} else {
			return super.toString();
		}
	}






}
