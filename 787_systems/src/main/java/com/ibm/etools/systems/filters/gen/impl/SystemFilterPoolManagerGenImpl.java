package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterPoolManagerGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolManager;

/**
 * Generated base for the filter pool manager: holds four optional attributes, each with a separate
 * "set" flag, and a lazily created pools list, all dispatched by feature index 1 to 5.
 */
public abstract class SystemFilterPoolManagerGenImpl extends RefObjectImpl implements SystemFilterPoolManagerGen, RefObject
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

protected SystemFilterPoolManagerGenImpl ()
{
  super();
}
public RefObject initInstance()
 {   	
	 // The meta object must be installed before the delegates are initialised, because feature
	 // lookups and defaults go through it.
	 refSetMetaObject(metaSystemFilterPoolManager());
 	initInstanceDelegates() ;
	return this ;
 }

  public MetaSystemFilterPoolManager metaSystemFilterPoolManager() 
  {
    // Looks the package up by its registered name on every call, so the package must be registered
    // before any accessor runs.
    FiltersPackage pkg = (FiltersPackage) 
      RefRegister.getPackage("filters.xmi");
    return ((FiltersPackageGen)pkg).metaSystemFilterPoolManager();    
  }
/**
 * A null field alone does not mean unset; the matching set flag decides whether the stored value
 * or the meta default is used.
 */
protected String name = null;
protected Boolean supportsNestedFilters = null;
protected Boolean stringsCaseSensitive = null;
protected Boolean supportsDuplicateFilterStrings = null;
protected EList pools = null;
	/**
	 * This flag represents whether the attribute isSet.
	 */
	protected boolean setName = false;
	/**
	 * This flag represents whether the attribute isSet.
	 */
	protected boolean setSupportsNestedFilters = false;
	/**
	 * This flag represents whether the attribute isSet.
	 */
	protected boolean setStringsCaseSensitive = false;
	/**
	 * This flag represents whether the attribute isSet.
	 */
	protected boolean setSupportsDuplicateFilterStrings = false;

	/**
	 * Returns the name attribute.  If isSet, return the value
	 * otherwise, return the default value defined for this attribute in the meta object.  If no default value
	 * has been specified, this implementation returns null.
	 * @return String
	 */
	public String getName()
	{
		if (setName)
			return name;
		// Only reached when the attribute is unset, so an explicit null that was set is returned
		// as null rather than replaced by the default.
		return (String)((RefStructuralFeature)metaSystemFilterPoolManager().metaName()).refGetDefaultValue();
	}
	/**
	 * Set this SF's attribute with the new value.
	 * @param newName
	 */
	public void setName(String newName)
	{
		
		// The old value is passed so the set can raise a change notification; the field and its
		// set flag are written through refBasicSetValue.
		refSetValueForSimpleSF( 
			metaSystemFilterPoolManager().metaName(), name, newName);
	}
	/**
	 * This empties the flag and Notifies.
	 */
	public void unsetName()
	{
		// The unset notification carries the old stored value and the default that getName now
		// returns.
		notify(refBasicUnsetValue(metaSystemFilterPoolManager().metaName()));
		
	}
	/**
	 * Returns true if isSet.
	 * @return boolean
	 */
	public boolean isSetName()
	{
		return setName;
	}
	/**
	 * Returns the supportsNestedFilters attribute.  If isSet, return the value
	 * otherwise, return the default value defined for this attribute in the meta object.  If no default value
	 * has been specified, this implementation returns null.
	 * @return Boolean
	 */
	public Boolean getSupportsNestedFilters()
	{
		if (setSupportsNestedFilters)
			return supportsNestedFilters;
		return (Boolean)((RefStructuralFeature)metaSystemFilterPoolManager().metaSupportsNestedFilters()).refGetDefaultValue();
	}
		/**
	 * Returns the primitive value of this attribute, or false if it has no value.
	 * @return The boolean for this attribute
	 */
	public boolean isSupportsNestedFilters()
	{
		Boolean value = getSupportsNestedFilters();
		// A null from the getter, either an explicit null or no meta default, reads as false.
		return value == null ? false : value.booleanValue();
	}
	/**
	 * Set this SF's attribute with the new value.
	 * @param newSupportsNestedFilters
	 */
	public void setSupportsNestedFilters(Boolean newSupportsNestedFilters)
	{
		
		refSetValueForSimpleSF( 
			metaSystemFilterPoolManager().metaSupportsNestedFilters(), supportsNestedFilters, newSupportsNestedFilters);
	}

	/**
	 * Sets this attribute from a primitive value.
	 */
	public void setSupportsNestedFilters(boolean newSupportsNestedFilters)
	{
		// Boxes the primitive so the single Boolean setter handles storage, the set flag and
		// notification.
		setSupportsNestedFilters(new Boolean(newSupportsNestedFilters));
	}
	/**
	 * This empties the flag and Notifies.
	 */
	public void unsetSupportsNestedFilters()
	{
		notify(	refBasicUnsetValue(metaSystemFilterPoolManager().metaSupportsNestedFilters()));
		
	}
	/**
	 * Returns true if isSet.
	 * @return boolean
	 */
	public boolean isSetSupportsNestedFilters()
	{
		return setSupportsNestedFilters;
	}
	/**
	 * Returns the stringsCaseSensitive attribute.  If isSet, return the value
	 * otherwise, return the default value defined for this attribute in the meta object.  If no default value
	 * has been specified, this implementation returns null.
	 * @return Boolean
	 */
	public Boolean getStringsCaseSensitive()
	{
		if (setStringsCaseSensitive)
			return stringsCaseSensitive;
		// Falls back to the meta default only while unset; a null default makes
		// isStringsCaseSensitive report false.
		return (Boolean)((RefStructuralFeature)metaSystemFilterPoolManager().metaStringsCaseSensitive()).refGetDefaultValue();
	}
	
		/**
	 * Returns the primitive value of this attribute, or false if it has no value.
	 * @return The boolean for this attribute
	 */
	public boolean isStringsCaseSensitive()
	{
		Boolean value = getStringsCaseSensitive();
		return value == null ? false : value.booleanValue();
	}
	/**
	 * Set this SF's attribute with the new value.
	 * @param newStringsCaseSensitive
	 */
	public void setStringsCaseSensitive(Boolean newStringsCaseSensitive)
	{
		
		refSetValueForSimpleSF( 
			metaSystemFilterPoolManager().metaStringsCaseSensitive(), stringsCaseSensitive, newStringsCaseSensitive);
	}
	
	/**
	 * Sets this attribute from a primitive value.
	 */
	public void setStringsCaseSensitive(boolean newStringsCaseSensitive)
	{
		setStringsCaseSensitive(new Boolean(newStringsCaseSensitive));
	}
	/**
	 * This empties the flag and Notifies.
	 */
	public void unsetStringsCaseSensitive()
	{
		notify(	refBasicUnsetValue(metaSystemFilterPoolManager().metaStringsCaseSensitive()));
		
	}
	/**
	 * Returns true if isSet.
	 * @return boolean
	 */
	public boolean isSetStringsCaseSensitive()
	{
		return setStringsCaseSensitive;
	}
	/**
	 * Returns the supportsDuplicateFilterStrings attribute.  If isSet, return the value
	 * otherwise, return the default value defined for this attribute in the meta object.  If no default value
	 * has been specified, this implementation returns null.
	 * @return Boolean
	 */
	public Boolean getSupportsDuplicateFilterStrings()
	{
		if (setSupportsDuplicateFilterStrings)
			return supportsDuplicateFilterStrings;
		// Falls back to the meta default only while unset; a null default makes
		// isSupportsDuplicateFilterStrings report false.
		return (Boolean)((RefStructuralFeature)metaSystemFilterPoolManager().metaSupportsDuplicateFilterStrings()).refGetDefaultValue();
	}
	
		/**
	 * Returns the primitive value of this attribute, or false if it has no value.
	 * @return The boolean for this attribute
	 */
	public boolean isSupportsDuplicateFilterStrings()
	{
		Boolean value = getSupportsDuplicateFilterStrings();
		return value == null ? false : value.booleanValue();
	}
	/**
	 * Set this SF's attribute with the new value.
	 * @param newSupportsDuplicateFilterStrings
	 */
	public void setSupportsDuplicateFilterStrings(Boolean newSupportsDuplicateFilterStrings)
	{
		
		refSetValueForSimpleSF( 
			metaSystemFilterPoolManager().metaSupportsDuplicateFilterStrings(), supportsDuplicateFilterStrings, newSupportsDuplicateFilterStrings);
	}

	/**
	 * Sets this attribute from a primitive value.
	 */
	public void setSupportsDuplicateFilterStrings(boolean newSupportsDuplicateFilterStrings)
	{
		setSupportsDuplicateFilterStrings(new Boolean(newSupportsDuplicateFilterStrings));
	}
	/**
	 * This empties the flag and Notifies.
	 */
	public void unsetSupportsDuplicateFilterStrings()
	{
		notify(	refBasicUnsetValue(metaSystemFilterPoolManager().metaSupportsDuplicateFilterStrings()));
		
	}
	/**
	 * Returns true if isSet.
	 * @return boolean
	 */
	public boolean isSetSupportsDuplicateFilterStrings()
	{
		return setSupportsDuplicateFilterStrings;
	}
	/**
	 * Returns the pools list, creating it on first use.
	 * @return EList
	 */
	public EList getPools()
	{
		// Created on first access with the delegate owner, so the collection reports changes for
		// that owner; refBasicValue can still see null before this runs.
		if (pools == null)
			pools = newCollection(refDelegateOwner(), metaSystemFilterPoolManager().metaPools());
		return pools;
	}

	/**
	 * If the passed-in feature is owned by this object then
	 * get this feature's value from this object
	 * otherwise, give my superclass a chance to resolve it.
	 * Note: this means that subclasses must be careful to call
	 * the refValue method in their superclasses if they don't recognize the passed-in feature
	 * as one of their own.
	 * @param stucturalFeature the feature whose value you want
	 */
	public java.lang.Object refValue(RefStructuralFeature stucturalFeature)
	{
		// Case numbers must match the feature indexes the meta object assigns; any other index
		// goes to the superclass.
		switch ( metaSystemFilterPoolManager().lookupFeature(stucturalFeature) )
		{
			case 1 :
				return getName();
			case 2 :
				return getSupportsNestedFilters();
			case 3 :
				return getStringsCaseSensitive();
			case 4 :
				return getSupportsDuplicateFilterStrings();
			case 5 :
				return getPools();

		}
		// Features not owned here, including those of subclasses that forget to handle them, end
		// up in the superclass.
		return super.refValue(stucturalFeature);
	}

	/**
	 * If the passed-in feature is owned by this object then
	 * get this feature's value from this object
	 * The same as refValue() except it returns the storage value. In other words, it does not get defaults etc.
	 * Note: this means that subclasses must be careful to call
	 * the refBasicValue method in their superclasses if they don't recognize the passed-in feature
	 * as one of their own.
	 * @param stucturalFeature the feature whose value you want
	 */
	public java.lang.Object refBasicValue(RefStructuralFeature stucturalFeature)
	{
		// Unlike refValue, this never applies defaults and never creates the pools list, so it can
		// return null for both.
		switch ( metaSystemFilterPoolManager().lookupFeature(stucturalFeature) )
		{
			case 1 :
				return setName ? name : null;
			case 2 :
				return setSupportsNestedFilters ? supportsNestedFilters : null;
			case 3 :
				return setStringsCaseSensitive ? stringsCaseSensitive : null;
			case 4 :
				return setSupportsDuplicateFilterStrings ? supportsDuplicateFilterStrings : null;
			case 5 :
				return pools;

		}
		return super.refBasicValue(stucturalFeature);
	}
	/**
	 * This method tells you whether or not the SF is in the set state.
	 * @param aFeature
	 */
	public boolean refIsSet(RefStructuralFeature aFeature)
	{
		// Pools (index 5) has no set flag here, so it falls through to the superclass.
		switch (metaSystemFilterPoolManager().lookupFeature(aFeature) )
		{
			case 1 :
				return isSetName();
			case 2 :
				return isSetSupportsNestedFilters();
			case 3 :
				return isSetStringsCaseSensitive();
			case 4 :
				return isSetSupportsDuplicateFilterStrings();

		}
		return super.refIsSet(aFeature);
	}


	/**
	 * If the passed-in feature is owned by this object then
	 * set the value of this feature of this object
	 * Note: this means that subclasses must be careful to call
	 * the refSetValue method in their superclasses if they don't recognize the passed-in feature
	 * as one of their own.
	 * @param stucturalFeature the structuralFeature whose value you want to set
	 * @param newValue the value you want to set into the structuralFeature
	 */
	public void refSetValue(RefStructuralFeature stucturalFeature, java.lang.Object newValue)
	{
		// Dispatching to the public setters keeps notifications; only these four attributes are
		// settable, pools falls through.
		switch ( metaSystemFilterPoolManager().lookupFeature(stucturalFeature) ) 
		{
			case 1 :
				setName((String)newValue);
				return;
			case 2 :
				// Accepts text such as from persisted data; Boolean.valueOf gives true only for
				// "true" ignoring case, so "yes" becomes false. Any other non-Boolean type throws
				// ClassCastException.
				setSupportsNestedFilters( newValue instanceof String ? java.lang.Boolean.valueOf((String) newValue) : (java.lang.Boolean)newValue );
				return;
			case 3 :
				setStringsCaseSensitive( newValue instanceof String ? java.lang.Boolean.valueOf((String) newValue) : (java.lang.Boolean)newValue );
				return;
			case 4 :
				setSupportsDuplicateFilterStrings( newValue instanceof String ? java.lang.Boolean.valueOf((String) newValue) : (java.lang.Boolean)newValue );
				return;

		}
		super.refSetValue(stucturalFeature, newValue);
	}

	/**
	 * If the passed-in feature is owned by this object then
	 * set the value of this feature of this object
	 * Returns the notification for sending, if there is one. Otherwise, null.
	 * Note: this means that subclasses must be careful to call
	 * the refBasicSetValue method in their superclasses if they don't recognize the passed-in feature
	 * as one of their own.
	 * @param feature the structuralFeature whose value you want to set
	 * @param value the value you want to set into the structuralFeature
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object value)
	{
		// Stores the raw value and marks it set even when it is null, returning a notification
		// that the caller must deliver.
		Object old = null;
		switch ( metaSystemFilterPoolManager().lookupFeature(feature) )
		{
			case 1 :
				old = name;
				name = (String) value;
				setName = true;
				// Event type 1 is used for every set here and 2 for every unset below.
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPoolManager().metaName(), old, value);

			case 2 :
				old = supportsNestedFilters;
				supportsNestedFilters = (java.lang.Boolean) value;
				setSupportsNestedFilters = true;
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPoolManager().metaSupportsNestedFilters(), old, value);

			case 3 :
				old = stringsCaseSensitive;
				stringsCaseSensitive = (java.lang.Boolean) value;
				setStringsCaseSensitive = true;
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPoolManager().metaStringsCaseSensitive(), old, value);

			case 4 :
				old = supportsDuplicateFilterStrings;
				supportsDuplicateFilterStrings = (java.lang.Boolean) value;
				setSupportsDuplicateFilterStrings = true;
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPoolManager().metaSupportsDuplicateFilterStrings(), old, value);

		}
		return super.refBasicSetValue(feature,value);
	}


	/**
	 * The corresponding method to Set. Simply, this is used by APIs to unsettings structural features.
	 * @param stucturalFeature the feature to unset
	 */
	public void refUnsetValue(RefStructuralFeature stucturalFeature)
	{
		switch ( metaSystemFilterPoolManager().lookupFeature(stucturalFeature) )
		{
			case 1 :
				unsetName();
				return;
			case 2 :
				unsetSupportsNestedFilters();
				return;
			case 3 :
				unsetStringsCaseSensitive();
				return;
			case 4 :
				unsetSupportsDuplicateFilterStrings();
				return;

		}
		super.refUnsetValue(stucturalFeature);
	}

	/**
	 * The corresponding method to basicSet. Simply, this is used by APIs to unsettings structural features.
	 * And, it returns the Notification for the unsetting.
	 * @param feature the feature to unset
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature)
	{
		// Clears both the value and its set flag; the flag must be cleared before the getter is
		// called so the notification reports the default.
		Object old = null;
		switch ( metaSystemFilterPoolManager().lookupFeature(feature) )
		{
			case 1 :
				old = name;
				name = null;
				setName = false;
				// getName now yields the meta default, so the notification's new value is the
				// default, not null.
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPoolManager().metaName(), old, getName());

			case 2 :
				old = supportsNestedFilters;
				supportsNestedFilters = null;
				setSupportsNestedFilters = false;
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPoolManager().metaSupportsNestedFilters(), old, getSupportsNestedFilters());

			case 3 :
				old = stringsCaseSensitive;
				stringsCaseSensitive = null;
				setStringsCaseSensitive = false;
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPoolManager().metaStringsCaseSensitive(), old, getStringsCaseSensitive());

			case 4 :
				old = supportsDuplicateFilterStrings;
				supportsDuplicateFilterStrings = null;
				setSupportsDuplicateFilterStrings = false;
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPoolManager().metaSupportsDuplicateFilterStrings(), old, getSupportsDuplicateFilterStrings());
		}
		return super.refBasicUnsetValue(feature);
	}
	public String toString() 
    {
		// Only attributes whose set flag is true are listed; pools never appear.
		String result = "(";
		boolean isEmpty = true;
		boolean isFirstItem = true;
		if (isSetName())
		{
			// Adds a separator before every entry except the first, for example "(name: a,
			// stringsCaseSensitive: true)".
			if (!isEmpty)
				result += ", ";
			result += "name: "+ name;
			isFirstItem = false;
			isEmpty = false;
		}
		if (isSetSupportsNestedFilters())
		{
			if (!isEmpty)
				result += ", ";
			result += "supportsNestedFilters: "+ supportsNestedFilters;
			isFirstItem = false;
			isEmpty = false;
		}
		if (isSetStringsCaseSensitive())
		{
			if (!isEmpty)
				result += ", ";
			result += "stringsCaseSensitive: "+ stringsCaseSensitive;
			isFirstItem = false;
			isEmpty = false;
		}
		if (isSetSupportsDuplicateFilterStrings())
		{
			if (!isEmpty)
				result += ", ";
			result += "supportsDuplicateFilterStrings: "+ supportsDuplicateFilterStrings;
			isFirstItem = false;
			isEmpty = false;
		}
		result += ")";
		// With no set attributes the parenthesised part is dropped and only the superclass text is
		// returned.
		if (!isFirstItem)
			return super.toString() +" "+ result;
		return super.toString();
    }

}
