/*
 * Stores four single-valued features (two Booleans, a String and a RADBase reference) and a lazily
 * created role list for a reflective model object, each scalar paired with a flag that records
 * whether it was explicitly set. Typed getters fall back to the feature's default value from the
 * package registered as "model.xmi" when that flag is clear. The fields and flags change only in
 * refBasicSetValue and refBasicUnsetValue, which also build the change notifications. The
 * reflective refValue, refBasicValue, refIsSet, refSetValue and unset methods look up a feature's
 * id in the Configuration class and dispatch on it, passing unknown ids and non-EStructuralFeature
 * arguments to RefObjectImpl.
 */
package com.ibm.etools.rad.templates.model.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ConfigurationPackageGen;

public abstract class ConfigurationGenImpl extends RefObjectImpl
	implements ConfigurationGen, RefObject {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

/**
 * Each scalar field is read only together with its set flag, so a null here can mean either
 * "explicitly set to null" or "never set"; the flag decides which.
 */
protected Boolean hasRoles = null;
protected Boolean isExtensible = null;
protected String description = null;
/**
 * Created on first call to getRole and never assigned elsewhere here; it has no set flag, so its
 * set state is left to the superclass.
 */
protected EList role = null;
protected RADBase radBase = null;

/**
 * True only after refBasicSetValue stores a value and false again after refBasicUnsetValue, which
 * lets getters choose between the field and the feature default.
 */
protected boolean setHasRoles = false;
protected boolean setIsExtensible = false;
protected boolean setDescription = false;
protected boolean setRADBase = false;
/**
 * Constructor for ConfigurationGenImpl.
 */
protected ConfigurationGenImpl() {
	super();
}

  /**
   * Binds this object to the Configuration class before initializing delegates, and returns this
   * same object.
   */
  public RefObject initInstance() {	
    refSetMetaObject(eClassConfiguration());
    initInstanceDelegates();
    return this;
  }
	
  /**
   * Looked up from the registry on every call; every reflective method below uses it to turn a
   * feature into the numeric id its switch dispatches on.
   */
  public EClass eClassConfiguration() {
    return ((ConfigurationPackage)RefRegister.getPackage("model.xmi")).getConfiguration();
  }
  
  /**
   * The cast fails with a ClassCastException if the package registered under "model.xmi" is not a
   * ConfigurationPackage.
   */
  public ConfigurationPackage ePackageConfiguration() {
    return (ConfigurationPackage)RefRegister.getPackage("model.xmi");
  }

/**
 * Returns the value of the '<em><b>Has Roles</b></em>' attribute,
 * or the feature's default value when it is not set.
 */
public Boolean getHasRoles() {
  // An explicitly set value wins even when it is null; only an unset feature reads the metamodel
  // default.
  if (setHasRoles) {
    return hasRoles;
  }
  RefStructuralFeature sf = (RefStructuralFeature)((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_HasRoles();
  Object dv = sf.refGetDefaultValue();
  return (Boolean)dv;
}

/**
 * Collapses both a null value and a null default to false.
 */
public boolean isHasRoles() {
  Boolean retVal = getHasRoles();
  return retVal != null ? retVal.booleanValue() : false;
}

/**
 * Passes the current field as the old value; the field and flag themselves are written in
 * refBasicSetValue.
 */
public void setHasRoles(Boolean newHasRoles) {
	((RefObjectImpl)this).refSetValueForSimpleSF(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_HasRoles(), hasRoles, newHasRoles);
}

public void setHasRoles(boolean newHasRoles) {
	// Maps the primitive onto the shared Boolean constants so the object path above is the only
	// writer.
	setHasRoles(newHasRoles ? Boolean.TRUE : Boolean.FALSE);
}

public void unsetHasRoles() {
  // Clears the field and flag in refBasicUnsetValue, then dispatches the resulting notification.
  notify(refBasicUnsetValue(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_HasRoles()));
}

public boolean isSetHasRoles() {
return setHasRoles;
}

/**
 * Returns the value of the '<em><b>Is Extensible</b></em>' attribute,
 * or the feature's default value when it is not set.
 */
public Boolean getIsExtensible() {
  if (setIsExtensible) {
    return isExtensible;
  }
  RefStructuralFeature sf = (RefStructuralFeature)((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_IsExtensible();
  Object dv = sf.refGetDefaultValue();
  return (Boolean)dv;
}

/**
 * Same null-to-false rule as isHasRoles, applied to the Is Extensible value or its default.
 */
public boolean isExtensible() {
  Boolean retVal = getIsExtensible();
  return retVal != null ? retVal.booleanValue() : false;
}

public void setIsExtensible(Boolean newIsExtensible) {
	((RefObjectImpl)this).refSetValueForSimpleSF(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_IsExtensible(), isExtensible, newIsExtensible);
}

public void setIsExtensible(boolean newIsExtensible) {
	setIsExtensible(newIsExtensible ? Boolean.TRUE : Boolean.FALSE);
}

public void unsetIsExtensible() {
  notify(refBasicUnsetValue(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_IsExtensible()));
}

public boolean isSetIsExtensible() {
return setIsExtensible;
}

/**
 * Returns the value of the '<em><b>Description</b></em>' attribute,
 * or the feature's default value when it is not set.
 */
public String getDescription() {
  // As with the Boolean features, a set flag with a null field returns null rather than the
  // default.
  if (setDescription) {
    return description;
  }
  RefStructuralFeature sf = (RefStructuralFeature)((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_Description();
  Object dv = sf.refGetDefaultValue();
  return (String)dv;
}

public void setDescription(String newDescription) {
	((RefObjectImpl)this).refSetValueForSimpleSF(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_Description(), description, newDescription);
}

public void unsetDescription() {
  notify(refBasicUnsetValue(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_Description()));
}

public boolean isSetDescription() {
return setDescription;
}

/**
 * Returns the value of the '<em><b>Role</b></em>' reference list,
 * creating it on first access.
 */
public EList getRole() {
  // The list is owned by refDelegateOwner() rather than necessarily this object, and once created
  // the same list instance is returned on every later call.
  if (role == null) {
		role = newCollection(refDelegateOwner(), ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_Role(), true);
  }
  return role;
}

/**
 * Returns the value of the '<em><b>RAD Base</b></em>' reference,
 * resolving it if it is a proxy.
 */
public RADBase getRADBase() {
	try {
		// An unset or cleared reference returns null without attempting proxy resolution.
		if (radBase == null) return null;
		// The resolved object replaces the stored proxy, so later calls work on the resolved
		// reference.
		radBase = (RADBase)((InternalProxy)radBase).resolve(this, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_RADBase());
		// A proxy that resolves to null also drops the set flag, so isSetRADBase then reports
		// false.
		if (radBase == null) {
			setRADBase = false;
		}
		return radBase;
	} catch (Exception e) {}
	return null;
}

public void setRADBase(RADBase newRADBase) {
	((RefObjectImpl)this).refSetValueForSimpleSF(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_RADBase(), radBase, newRADBase);
}

public void unsetRADBase() {
  ((RefObjectImpl)this).refUnsetValueForSimpleSF(((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_RADBase());
}

public boolean isSetRADBase() {
return setRADBase;
}



/**
 * Ids 0 to 4 map in order to Has Roles, Is Extensible, Description, Role and RAD Base; this path
 * applies defaults, creates the role list and resolves the RAD Base proxy.
 */
public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	Object result = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refValue(sf);
	}
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0: {
			result = getHasRoles();
			break;
		}
		case 1: {
			result = getIsExtensible();
			break;
		}
		case 2: {
			result = getDescription();
			break;
		}
		case 3: {
			result = getRole();
			break;
		}
		case 4: {
			result = getRADBase();
			break;
		}
		default: {
          result = super.refValue(sf);
          break;
          }
	}
	return result;
}

/**
 * Unlike refValue, this returns raw stored state: no defaults, no lazy list creation and no proxy
 * resolution, so an unset attribute gives null.
 */
public Object refBasicValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	Object result = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refBasicValue(sf);
	}
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0: {
			result = setHasRoles ? hasRoles : null;
			break;
		}
		case 1: {
			result = setIsExtensible ? isExtensible : null;
			break;
		}
		case 2: {
			result = setDescription ? description : null;
			break;
		}
		case 3: {
			result = role;
			break;
		}
		case 4: {
			// A stored reference whose proxy reports itself deleted is cleared along with its
			// flag; for example a set but deleted RAD Base returns null here and isSetRADBase is
			// false afterwards.
			if (setRADBase && radBase != null) {
				if (((InternalProxy)radBase).refIsDeleted()) {
					radBase = null;
					setRADBase = false;
				}
				result = radBase;
			}
			else
				result = null;
			break;
		}
		default: {
          result = super.refBasicValue(sf);
          break;
          }
	}
	return result;
}

/**
 * Id 3, the role list, has no case here, so its set state comes from the superclass.
 */
public boolean refIsSet(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refIsSet(sf);
	}
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0:
			return isSetHasRoles();
		case 1:
			return isSetIsExtensible();
		case 2:
			return isSetDescription();
		case 4:
			return isSetRADBase();
		default:
          return super.refIsSet(sf);
	}
}

public void refSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		super.refSetValue(sf, newValue);
	}
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0: {
			// A String value is parsed with Boolean.valueOf, so "true" in any letter case gives
			// TRUE and any other string gives FALSE.
			setHasRoles(newValue instanceof String? Boolean.valueOf((String)newValue) : (Boolean)newValue);
			break;
		}
		case 1: {
			setIsExtensible(newValue instanceof String? Boolean.valueOf((String)newValue) : (Boolean)newValue);
			break;
		}
		case 2: {
			setDescription((String)newValue);
			break;
		}
		// The role list has no case here; callers change it through the list returned by getRole,
		// and a set request for id 3 reaches the superclass.
		case 4: {
			setRADBase((RADBase)newValue);
			break;
		}
		default: {
          super.refSetValue(sf, newValue);
          break;
          }
	}
}

/**
 * Stores the value, marks it set and returns a notification built with code 1 and carrying old and
 * new values; it does not send that notification itself.
 */
public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature feature = null;
	Object oldValue = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refBasicSetValue(sf, newValue);
	}
	Notification result = null;
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0: {
			// The old value is taken from the raw field, so a feature that was never set reports
			// null as its old value even if it has a default.
			oldValue = hasRoles;
			hasRoles = (Boolean)newValue;
			setHasRoles = true;
			result = new NotificationImpl(refDelegateOwner(), 1, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_HasRoles(), oldValue, newValue);
			break;
		}
		case 1: {
			oldValue = isExtensible;
			isExtensible = (Boolean)newValue;
			setIsExtensible = true;
			result = new NotificationImpl(refDelegateOwner(), 1, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_IsExtensible(), oldValue, newValue);
			break;
		}
		case 2: {
			oldValue = description;
			description = (String)newValue;
			setDescription = true;
			result = new NotificationImpl(refDelegateOwner(), 1, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_Description(), oldValue, newValue);
			break;
		}
		case 4: {
			oldValue = radBase;
			radBase = (RADBase)newValue;
			setRADBase = true;
			result = new NotificationImpl(refDelegateOwner(), 1, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_RADBase(), oldValue, newValue);
			break;
		}
		default: {
          result = super.refBasicSetValue(sf, newValue);
          break;
          }
	}
	return result;
}

public void refUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		super.refUnsetValue(sf);
	}
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0: {
			unsetHasRoles();
			break;
		}
		case 1: {
			unsetIsExtensible();
			break;
		}
		case 2: {
			unsetDescription();
			break;
		}
		case 4: {
			unsetRADBase();
			break;
		}
		default: {
          super.refUnsetValue(sf);
          break;
          }
	}
}

public Notification refBasicUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	Object oldValue = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refBasicUnsetValue(sf);
	}
	Notification result = null;
	switch(((InternalEClassifier)eClassConfiguration()).getEFeatureId(feature)) {
		case 0: {
			oldValue = hasRoles;
			hasRoles = null;
			setHasRoles = false;
			// The new value is read after the flag is cleared, so the notification carries the
			// feature default, not null.
			result = new NotificationImpl(refDelegateOwner(), 2, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_HasRoles(), oldValue, getHasRoles());
			break;
		}
		case 1: {
			oldValue = isExtensible;
			isExtensible = null;
			setIsExtensible = false;
			result = new NotificationImpl(refDelegateOwner(), 2, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_IsExtensible(), oldValue, getIsExtensible());
			break;
		}
		case 2: {
			oldValue = description;
			description = null;
			setDescription = false;
			result = new NotificationImpl(refDelegateOwner(), 2, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_Description(), oldValue, getDescription());
			break;
		}
		case 4: {
			oldValue = radBase;
			radBase = null;
			setRADBase = false;
			// References have no default, so null is reported as the new value.
			result = new NotificationImpl(refDelegateOwner(), 2, ((ConfigurationPackageGen)ePackageConfiguration()).getConfiguration_RADBase(), oldValue, null);
			break;
		}
		default: {
          result = super.refBasicUnsetValue(sf);
          break;
          }
	}
	return result;
}

/**
 * Lists only the three attribute features that are set, in declaration order with ", " between
 * them; the role list and the RAD Base reference never appear.
 */
public String toString() {
	String result = "(";
	// Stays true when no attribute is set, in which case only the superclass text is returned.
	boolean b = true;
	boolean first = true;
	if (isSetHasRoles()) {
		b = false;
		if (!first) {
			result += ", ";
		}
        result += "hasRoles: " + hasRoles;
        first = false;
      }

	if (isSetIsExtensible()) {
		b = false;
		if (!first) {
			result += ", ";
		}
        result += "isExtensible: " + isExtensible;
        first = false;
      }

	if (isSetDescription()) {
		b = false;
		if (!first) {
			result += ", ";
		}
        result += "description: " + description;
        first = false;
      }

	result += ")";
	// For example, with Has Roles set to TRUE and Description set to "x" the result is the
	// superclass text followed by " (hasRoles: true, description: x)".
	if (b)
		return super.toString();
	else
		return super.toString() + " " + result;
}

}
