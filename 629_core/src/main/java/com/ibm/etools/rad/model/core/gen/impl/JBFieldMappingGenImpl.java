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
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.JBField;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.JBFieldMappingGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.FieldMappingImpl;

/**
 * Holds one single-valued reference, jbField, next to a flag that says whether it was explicitly
 * set; both are read and written through the generic refValue/refSetValue family by feature id.
 */
public abstract class JBFieldMappingGenImpl extends FieldMappingImpl implements JBFieldMappingGen, FieldMapping {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
	// --------- Single-Valued Fields (excluding XML Attributes) ---------
	protected JBField jbField = null;
	/**
	 * Tracks explicit assignment apart from the value, so a reference set to null still counts as
	 * set until unset or until it resolves to null.
	 */
	protected boolean setJBField = false;
	
	/** 
	 * Not public.
	 */
	protected JBFieldMappingGenImpl() {
	}

	/**
	 * Initializes the instance with its meta object and delegates.
	 */
	public RefObject initInstance() {
		((RefBaseObjectImpl) this).refSetMetaObject(eClassJBFieldMapping());
		initInstanceDelegates();
		return this;
	}

	// Returns the Meta Object for this class
	public EClass eClassJBFieldMapping() {
		return ((ModelPackage)RefRegister.getPackage("core.xmi")).getJBFieldMapping();		
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage)RefRegister.getPackage("core.xmi");
	}

	// --------- Single-Valued Fields (excluding XML Attributes) ---------
	
	public JBField getJBField() {
		try {
			if (this.jbField == null) return null;
			// The stored reference may be a proxy; it is replaced in place by the resolved object,
			// so later calls skip resolution.
			this.jbField =  (com.ibm.etools.rad.model.core.JBField) ((InternalProxy)jbField).resolve(this,((ModelPackageGen)ePackageModel()).getJBFieldMapping_JBField());
			if (this.jbField == null)  {
				// A reference that resolves to null is treated as no longer set, so isSetJBField
				// turns false as a side effect of reading.
				setJBField=false;
			}
			return this.jbField;
		}
		catch (Exception e) {
			// Any failure during resolution is swallowed and reported as no value.
			return null;
		}
	}

	public void setJBField(JBField newJBField) {
		// Goes through the framework so that notification and refBasicSetValue handle the field
		// and the set flag.
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getJBFieldMapping_JBField(), jbField, newJBField);
	}

	public void unsetJBField() {
		refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getJBFieldMapping_JBField());
	}

	public boolean isSetJBField() {
		return setJBField;
	}

	// --------- Generic Methods ---------
	
	/**
	 * Mirrors getter returning Object for all single valued fields
	 */
	public Object refValue(RefStructuralFeature aFeature) {
		Object result = null;
		EStructuralFeature eFeature = null;

		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			return super.refValue(aFeature);
		}
		// Feature id 0 is this class's only own feature; other ids go to the superclass.
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				result = getJBField();  break;
			default:  result = super.refValue(aFeature);
		}
		return result;
	}

	// like the one above, except does not resolve any proxies
	public Object refBasicValue(RefStructuralFeature aFeature) {
		Object result = null;
		EStructuralFeature eFeature = null;

		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			return super.refBasicValue(aFeature);
		}
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				// if not set, return null
				if (!setJBField || jbField == null) result =  null;
				else  {
					// A deleted target is dropped and the flag cleared, so a later refIsSet
					// reports false.
					if (((InternalProxy)jbField).refIsDeleted()) {
						jbField = null;
						setJBField= false;
					}
					result = jbField;
				}
				break;
			default:  result = (Object)super.refBasicValue(aFeature);
		}
		return result;
	}

	public boolean refIsSet(RefStructuralFeature aFeature) {
		boolean result = false;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			return super.refIsSet(aFeature);
		}
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				result = isSetJBField();  
				break;
			default: result = super.refIsSet(aFeature);
		}
		return result;
	}

	/**
	 * Mirrors setter taking argument of type Object for all single valued fields
	 */
	public void refSetValue(RefStructuralFeature aFeature, Object newValue) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			super.refSetValue(aFeature, newValue);
		}
		// If the cast above failed, super already handled the value, yet the switch still runs
		// with a null feature.
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				setJBField((JBField) newValue);
				break;
			default: super.refSetValue(aFeature, newValue); break;
		}
	}

	public Notification refBasicSetValue(RefStructuralFeature aFeature, Object newValue) {
		Notification result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			return super.refBasicSetValue(aFeature, newValue);
		}
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				JBField oldValue = jbField;
				jbField = ((JBField) newValue);
				// The flag becomes true even for a null value, so set-to-null differs from unset.
				setJBField = true;
				result = new NotificationImpl(this.refDelegateOwner(),  
			          1, ((ModelPackageGen)ePackageModel()).getJBFieldMapping_JBField(), oldValue, newValue);
				break;
			default: result = super.refBasicSetValue(aFeature, newValue); break;
		}
		return result;
	}

	/**
	 * Mirrors unset() for all single valued fields
	 */
	public void refUnsetValue(RefStructuralFeature aFeature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			super.refUnsetValue(aFeature);
		}
		// A failed cast does not return early here either; the switch runs with a null feature.
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				unsetJBField();  break;
			default: super.refUnsetValue(aFeature);
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature aFeature) {
		Notification result = null;
		EStructuralFeature eFeature = null;

		try {
			eFeature = (EStructuralFeature)aFeature;
		} catch (ClassCastException e) {
			// not valid feature for this class.  pass it on to super
			return super.refBasicUnsetValue(aFeature);
		}
		switch (((InternalEClassifier)eClassJBFieldMapping()).getEFeatureId(eFeature)) {
			case 0:
				JBField oldValue= jbField;
				jbField = null;
				setJBField = false;
				result =  new NotificationImpl(this.refDelegateOwner(), 
	  					2, ((ModelPackageGen)ePackageModel()).getJBFieldMapping_JBField(), oldValue, null);
				break;
			default:  result= super.refBasicUnsetValue(aFeature);
		}
		return result;
	}

}
