/*
 * Abstract model object for a WebLogic enterprise bean that stores a name, a JNDI name, a local
 * JNDI name and a reference to a bean descriptor, each paired with a boolean flag recording
 * whether a value was explicitly stored. The typed getters return the stored value when its flag
 * is set and otherwise fall back to the feature's metamodel default. The reflective ref* methods
 * turn a feature into an index with getEFeatureId on this class's metaobject, handle indices 0 to
 * 3 here, and pass every other index to NodeImpl. Only refBasicSetValue and refBasicUnsetValue
 * (plus the descriptor cleanup in getBeanDescriptor and refBasicValue) write the fields and flags,
 * and the first two return a NotificationImpl describing the change. The metamodel package is
 * fetched from RefRegister under "weblogic-ejb-jar.xml" on every call rather than cached.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEnterpriseBeanGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

public abstract class WeblogicEnterpriseBeanGenImpl extends NodeImpl implements WeblogicEnterpriseBeanGen, Node 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected String name = null;
	protected String jndiName = null;
	protected String localJndiName = null;
	protected Descriptor beanDescriptor = null;
	
	/**
	 * A flag, not a null check, decides whether a value is set: a feature explicitly set to null
	 * reads back as null, while an unset one reads back as the metamodel default.
	 */
	protected boolean setName = false;
	protected boolean setJndiName = false;
	protected boolean setLocalJndiName = false;
	protected boolean setBeanDescriptor = false;
	
protected WeblogicEnterpriseBeanGenImpl(){
	super();
}

/**
 * The metaobject is assigned before initInstanceDelegates runs, and the instance itself is
 * returned so construction and initialisation can be chained.
 */
public RefObject initInstance() {
	refSetMetaObject(eClassWeblogicEnterpriseBean());
	initInstanceDelegates();
	return this;
}

public com.ibm.etools.emf.ecore.EClass eClassWeblogicEnterpriseBean(){
	return ePackageWeblogic().getWeblogicEnterpriseBean();
}

/**
 * The registry result is cast without a check, so a package registered under this key that is not
 * a WeblogicPackage causes a ClassCastException in every method that reaches here.
 */
public WeblogicPackage ePackageWeblogic(){
	return (WeblogicPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("weblogic-ejb-jar.xml");
}


	public java.lang.String getName() {
		// For example, after unsetName the field is null and the flag false, so the call returns
		// the Name feature's default value instead of null.
		if(setName) return name;
		return (String) ((RefStructuralFeature) ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_Name()).refGetDefaultValue();
		}
	public void setName(java.lang.String newValue) {
		refSetValueForSimpleSF(
			((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_Name(),
			this.name,
			newValue);
		}
	public void unsetName() {
		// The notification built by refBasicUnsetValue carries the old value and the default that
		// getName reports afterwards.
		notify(refBasicUnsetValue(((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_Name()));
		}
	public boolean isSetName() {
		return setName;
		}
	public java.lang.String getJndiName() {
		if(setJndiName) return jndiName;
		return (String) ((RefStructuralFeature) ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_JndiName()).refGetDefaultValue();
		}
	public void setJndiName(java.lang.String newValue) {
		refSetValueForSimpleSF(
			((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_JndiName(),
			this.jndiName,
			newValue);
		}
	public void unsetJndiName() {
		notify(refBasicUnsetValue(((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_JndiName()));
		}
	public boolean isSetJndiName() {
		return setJndiName;
		}
	public java.lang.String getLocalJndiName() {
		if(setLocalJndiName) return localJndiName;
		return (String) ((RefStructuralFeature) ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_LocalJndiName()).refGetDefaultValue();
		}
	public void setLocalJndiName(java.lang.String newValue) {
		refSetValueForSimpleSF(
			((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_LocalJndiName(),
			this.localJndiName,
			newValue);
		}
	public void unsetLocalJndiName() {
		notify(refBasicUnsetValue(((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_LocalJndiName()));
		}
	public boolean isSetLocalJndiName() {
		return setLocalJndiName;
		}
	/**
	 * Resolves a proxied bean descriptor before returning it.
	 **/
	public Descriptor getBeanDescriptor() {
		
	    try {
	        // A null reference returns null directly; unlike the string getters, no default value
	        // is consulted.
	        if (beanDescriptor == null) { return null; }
	        // The stored reference may be a proxy, so it is resolved against the BeanDescriptor
	        // feature and the field is overwritten with the result, sparing later calls the same
	        // resolution.
	        beanDescriptor = (Descriptor) ((InternalProxy)beanDescriptor).resolve(this, 
	            ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_BeanDescriptor());
	        // When resolution yields nothing, the flag is cleared so isSetBeanDescriptor agrees
	        // with the null field.
	        if (beanDescriptor == null) { setBeanDescriptor = false; }
	        return beanDescriptor;
		} catch (Exception e) { return null; }
	}
	public void setBeanDescriptor(Descriptor newValue) {
		refSetValueForSimpleSF(
			((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_BeanDescriptor(),
			this.beanDescriptor,
			newValue);
		}
	/**
	 * Unlike the three string features, this goes through refUnsetValueForSimpleSF instead of
	 * notifying the result of refBasicUnsetValue directly.
	 */
	public void unsetBeanDescriptor() {
		refUnsetValueForSimpleSF(((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_BeanDescriptor());
		}
	public boolean isSetBeanDescriptor() {
		return setBeanDescriptor;
		}
	/**
	 * Returns the value of a structural feature of this class, or delegates
	 * to the superclass for features it does not declare.
	 **/
	public Object refValue(RefStructuralFeature sF) { 
	    Object ret = null;    
	    EStructuralFeature myFeature;
	    // A feature that is not an EStructuralFeature cannot be mapped to an index here, so it is
	    // handled entirely by the superclass.
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        return super.refValue(sF); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		// Indices 0 to 3 stand for name, jndiName, localJndiName and beanDescriptor in that order;
		// the same mapping is repeated in every reflective method below, so they must change
		// together.
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				ret= getName();
				break;
			}
			case 1: {
				ret= getJndiName();
				break;
			}
			case 2: {
				ret= getLocalJndiName();
				break;
			}
			case 3: {
				ret= getBeanDescriptor();
				break;
			}
			default: {
				ret= super.refValue(sF);
				break;
			}
		} 
		return ret;
		}
	/**
	 * Returns the stored values without defaults and without proxy resolution: an unset feature
	 * yields null, where refValue would yield the default.
	 */
	public Object refBasicValue(RefStructuralFeature sF) { 
	    Object ret = null;    
	    EStructuralFeature myFeature;
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        return super.refBasicValue(sF); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				ret= setName ? name : null;
				break;
			}
			case 1: {
				ret= setJndiName ? jndiName : null;
				break;
			}
			case 2: {
				ret= setLocalJndiName ? localJndiName : null;
				break;
			}
			case 3: {
				if (setBeanDescriptor && beanDescriptor != null) {
				    // A descriptor already marked deleted is dropped, clearing both field and
				    // flag, so this call and later ones return null for it.
				    if (((InternalProxy)beanDescriptor).refIsDeleted()) {
				        this.beanDescriptor = null;
				        this.setBeanDescriptor = false;
				    }
				    ret = this.beanDescriptor;
				    
				} else { ret = null; }
				break;
			}
			default: {
				ret= super.refBasicValue(sF);
				break;
			}
		} 
		return ret;
		}
	/**
	 * Delegates to the isSet methods, so the answer reflects the flags only, not whether the
	 * stored value is null.
	 */
	public boolean refIsSet(RefStructuralFeature sF) {
	  
		Object ret = null;    
	    EStructuralFeature myFeature;
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        return super.refIsSet(sF); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				return isSetName();
			}
			case 1: {
				return isSetJndiName();
			}
			case 2: {
				return isSetLocalJndiName();
			}
			case 3: {
				return isSetBeanDescriptor();
			}
			
			default: {
				return super.refIsSet(sF);
			}
		} 
	}
	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong class throws
	 * ClassCastException before any state changes.
	 */
	public void refSetValue(RefStructuralFeature sF, Object newValue) { 
	    
	    EStructuralFeature myFeature = null;
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        super.refSetValue(sF, newValue); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				setName((java.lang.String) newValue);
				break;
			}
			case 1: {
				setJndiName((java.lang.String) newValue);
				break;
			}
			case 2: {
				setLocalJndiName((java.lang.String) newValue);
				break;
			}
			case 3: {
				setBeanDescriptor((Descriptor) newValue);
				break;
			}
			
			default: {
				super.refSetValue(sF, newValue);
				break;
			}
		} 
	} 
	/**
	 * Each case saves the raw field as the old value, stores the new one and raises the flag, then
	 * returns a notification of event type 1 with old and new values. The old value is the raw
	 * field, not the default, so setting a name that was never set reports null as the old value.
	 */
	public Notification refBasicSetValue(RefStructuralFeature sF, Object newValue) { 
	    Object oldValue = null; 
	    EStructuralFeature myFeature;
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        return super.refBasicSetValue(sF, newValue); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				java.lang.String o = this.name; 
				this.name = (java.lang.String) newValue;
				setName = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_Name(), o, newValue);
			}
			case 1: {
				java.lang.String o = this.jndiName; 
				this.jndiName = (java.lang.String) newValue;
				setJndiName = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_JndiName(), o, newValue);
			}
			case 2: {
				java.lang.String o = this.localJndiName; 
				this.localJndiName = (java.lang.String) newValue;
				setLocalJndiName = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_LocalJndiName(), o, newValue);
			}
			case 3: {
				Descriptor o = this.beanDescriptor; 
				this.beanDescriptor = (Descriptor) newValue;
				setBeanDescriptor = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_BeanDescriptor(), o, newValue);
			}
			
			default: {
				return super.refBasicSetValue(sF, newValue);
			}
		} 
	} 
	/**
	 * Dispatches to the typed unset methods, which send the notification; refBasicUnsetValue below
	 * only changes state and returns it.
	 */
	public void refUnsetValue(RefStructuralFeature sF) { 
	    EStructuralFeature myFeature = null;
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        super.refUnsetValue(sF); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				unsetName();
				break;
			}
			case 1: {
				unsetJndiName();
				break;
			}
			case 2: {
				unsetLocalJndiName();
				break;
			}
			case 3: {
				unsetBeanDescriptor();
				break;
			}
			
			default: {
				super.refUnsetValue(sF);
				break;
			}
		} 
	} 
	/**
	 * Each case clears field and flag, then builds a notification of event type 2.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature sF) { 
	     
		Object ret = null;
		EStructuralFeature myFeature;
	    try { myFeature = (EStructuralFeature) sF; }
	    catch (ClassCastException e) {
	        return super.refBasicUnsetValue(sF); }
	    EClass myClass = eClassWeblogicEnterpriseBean();
		switch (((InternalEClassifier) myClass).getEFeatureId(myFeature))
		{
			case 0: {
				java.lang.String o = this.name; 
				this.name = null;
				setName = false;
				// getName runs after the flag is cleared, so the reported new value is the
				// default; for example, unsetting "A" reports old "A" and new the Name feature's
				// default.
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_Name(), o, getName());
			}
			case 1: {
				java.lang.String o = this.jndiName; 
				this.jndiName = null;
				setJndiName = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_JndiName(), o, getJndiName());
			}
			case 2: {
				java.lang.String o = this.localJndiName; 
				this.localJndiName = null;
				setLocalJndiName = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_LocalJndiName(), o, getLocalJndiName());
			}
			case 3: {
				Descriptor o = this.beanDescriptor; 
				this.beanDescriptor = null;
				setBeanDescriptor = false;
				// The descriptor has no default lookup, so its reported new value is always null.
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen) ePackageWeblogic()).getWeblogicEnterpriseBean_BeanDescriptor(), o, null);
			}
			
			default: {
				return super.refBasicUnsetValue(sF);
			}
		} 
	}
	/**
	 * Only the three string features that are set are listed; the bean descriptor never appears,
	 * and the parenthesised part is appended only when at least one is set, giving for example the
	 * superclass string followed by " (name: A, jndiName: B)".
	 */
	public String toString() {
		String superString = super.toString();
		String propertyString = "(";
		boolean first = true;
		boolean isEmpty = true;
		
		if (isSetName()) {
			isEmpty = false;
			// The first flag puts a separator before every listed property except the first.
			if (!first) {
				propertyString = propertyString + ", ";
			}
			propertyString = propertyString + "name: " + name;
			first = false;
		}
		
		if (isSetJndiName()) {
			isEmpty = false;
			if (!first) {
				propertyString = propertyString + ", ";
			}
			propertyString = propertyString + "jndiName: " + jndiName;
			first = false;
		}
		
		if (isSetLocalJndiName()) {
			isEmpty = false;
			if (!first) {
				propertyString = propertyString + ", ";
			}
			propertyString = propertyString + "localJndiName: " + localJndiName;
			first = false;
		}
		
		propertyString = propertyString + ")";
		
		if (!isEmpty)
		{
			superString = superString + " " +propertyString;
		}
		return superString ;
	}
	
}
