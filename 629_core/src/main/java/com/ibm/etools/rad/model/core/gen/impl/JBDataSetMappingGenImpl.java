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
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.JavaBean;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.JBDataSetMappingGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.DataSourceMappingImpl;

/**
 * Holds one single-valued reference, javaBean, next to a flag that says whether it was explicitly
 * set; both are read and written through the generic refValue/refSetValue family by feature id.
 */
public abstract class JBDataSetMappingGenImpl extends DataSourceMappingImpl implements JBDataSetMappingGen, DataSourceMapping {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
	// --------- Single-Valued Fields (excluding XML Attributes) ---------
	protected JavaBean javaBean = null;
	/**
	 * Tracks explicit assignment apart from the value itself, so a reference set to null still
	 * counts as set until unset or until it resolves to null.
	 */
	protected boolean setJavaBean = false;
	
	/** 
	 * Not public.
	 */
	protected JBDataSetMappingGenImpl() {
	}

	/**
	 * Initializes the instance with its meta object and delegates.
	 */
	public RefObject initInstance() {
		((RefBaseObjectImpl) this).refSetMetaObject(eClassJBDataSetMapping());
		initInstanceDelegates();
		return this;
	}

	// Returns the Meta Object for this class
	public EClass eClassJBDataSetMapping() {
		return ((ModelPackage)RefRegister.getPackage("core.xmi")).getJBDataSetMapping();		
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage)RefRegister.getPackage("core.xmi");
	}

	// --------- Single-Valued Fields (excluding XML Attributes) ---------
	
	public JavaBean getJavaBean() {
		try {
			if (this.javaBean == null) return null;
			// The stored reference may be a proxy; it is replaced in place by the resolved object,
			// so later calls skip resolution.
			this.javaBean =  (com.ibm.etools.rad.model.core.JavaBean) ((InternalProxy)javaBean).resolve(this,((ModelPackageGen)ePackageModel()).getJBDataSetMapping_JavaBean());
			if (this.javaBean == null)  {
				// A reference that resolves to null is treated as no longer set, so isSetJavaBean
				// turns false as a side effect of reading.
				setJavaBean=false;
			}
			return this.javaBean;
		}
		catch (Exception e) {
			// Any failure during resolution is swallowed and reported as no value; the field and
			// flag are left as they were.
			return null;
		}
	}

	public void setJavaBean(JavaBean newJavaBean) {
		// Goes through the framework rather than writing the field, so change notification and
		// refBasicSetValue handle the assignment and the set flag.
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getJBDataSetMapping_JavaBean(), javaBean, newJavaBean);
	}

	public void unsetJavaBean() {
		refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getJBDataSetMapping_JavaBean());
	}

	public boolean isSetJavaBean() {
		return setJavaBean;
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
		// Feature id 0 is this class's only own feature; every other id falls through to the
		// superclass.
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				result = getJavaBean();  break;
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
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				// if not set, return null
				if (!setJavaBean || javaBean == null) result =  null;
				else  {
					// A deleted target is dropped and the flag cleared here, so a later refIsSet
					// reports false for it.
					if (((InternalProxy)javaBean).refIsDeleted()) {
						javaBean = null;
						setJavaBean= false;
					}
					result = javaBean;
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
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				result = isSetJavaBean();  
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
		// If the cast above failed, super has already handled the value, but eFeature is still
		// null and is still switched on here.
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				setJavaBean((JavaBean) newValue);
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
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				JavaBean oldValue = javaBean;
				javaBean = ((JavaBean) newValue);
				// The flag becomes true even when newValue is null, so set-to-null differs from
				// unset.
				setJavaBean = true;
				result = new NotificationImpl(this.refDelegateOwner(),  
			          1, ((ModelPackageGen)ePackageModel()).getJBDataSetMapping_JavaBean(), oldValue, newValue);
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
		// As in refSetValue, a failed cast does not return early and the switch still runs with a
		// null feature.
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				unsetJavaBean();  break;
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
		switch (((InternalEClassifier)eClassJBDataSetMapping()).getEFeatureId(eFeature)) {
			case 0:
				JavaBean oldValue= javaBean;
				javaBean = null;
				setJavaBean = false;
				result =  new NotificationImpl(this.refDelegateOwner(), 
	  					2, ((ModelPackageGen)ePackageModel()).getJBDataSetMapping_JavaBean(), oldValue, null);
				break;
			default:  result= super.refBasicUnsetValue(aFeature);
		}
		return result;
	}

}
