/*
 * Holds three attributes of a filter string (a string, a type and a Boolean default flag), each
 * paired with a set flag so that a stored value can be told apart from the metaclass default. The
 * typed getters return the field only while its flag is true. Otherwise they return the default
 * value of the matching feature of the metaclass, which is looked up in the package registered
 * under "filters.xmi". The generic ref* methods dispatch on the index from lookupFeature (1
 * string, 2 type, 3 default) and hand any other index to the superclass. refBasicSetValue and
 * refBasicUnsetValue change a field and its flag and return a notification with the old and new
 * values.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.notify.impl.NotifierImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterStringGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterString;

public abstract class SystemFilterStringGenImpl extends RefObjectImpl implements SystemFilterStringGen, RefObject {


	public static final String copyright = "(c) Copyright IBM Corporation 2001."; 

     		
		/**
		 * Backing fields, read only while the matching set flag is true; storing null through the
		 * set path still counts as set, so getString then returns null rather than the metaclass
		 * default.
		 */
		protected String string = null;
		protected String type = null;
		protected Boolean fdefault = null;
	
		/**
		 * Set flags become true in refBasicSetValue and false only in refBasicUnsetValue; they are
		 * what isSetX, refIsSet and toString report.
		 */
		protected boolean setString = false;
		protected boolean setType = false;
		protected boolean setDefault = false;
	

	protected SystemFilterStringGenImpl() {
		super();
	}

	/**
	 * Binds this object to its metaclass before initInstanceDelegates runs, then returns the same
	 * object.
	 */
	public RefObject initInstance() {
		refSetMetaObject(metaSystemFilterString());
	    initInstanceDelegates();
		return this;
	}

	public MetaSystemFilterString metaSystemFilterString() {
	    // The package is fetched from the registry on every call; the casts throw
	    // ClassCastException if the object registered under this key is not a FiltersPackage and
	    // FiltersPackageGen.
	    FiltersPackage pkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");
	    return ((FiltersPackageGen)pkg).metaSystemFilterString(); 
	}
	
	

				
	/**
	 * Get the value as defined in the meta class.
	 */
	public String getString() {
	
		if (setString)
		return string;
		
		// The default is returned without being stored, so isSetString stays false after this
		// call.
		return (String)((RefStructuralFeature)metaSystemFilterString().metaString()).refGetDefaultValue();
	}
	
	/**
	 * Set the value.
	 */
	public void setString(java.lang.String newValue) {
     	// Hands the change to the inherited refSetValueForSimpleSF, passing the current field as
     	// the old value; this method does not write string or setString itself.
     	refSetValueForSimpleSF(metaSystemFilterString().metaString(), this.string, newValue);
	}
	
	/**
	 * Unset the value.
	 */
	public void unsetString() {
   		 // refBasicUnsetValue clears the field and flag first, and the notification it returns is
   		 // then passed to notify.
   		 notify(refBasicUnsetValue(metaSystemFilterString().metaString()));
	}
	
	/**
	 * Return whether the value is set.
	 */
	public boolean isSetString() {
		return setString;
	}

				
	/**
	 * Get the value as defined in the meta class.
	 */
	public String getType() {
	
		if (setType)
		return type;
		
		return (String)((RefStructuralFeature)metaSystemFilterString().metaType()).refGetDefaultValue();
	}
	
	/**
	 * Set the value.
	 */
	public void setType(java.lang.String newValue) {
     	refSetValueForSimpleSF(metaSystemFilterString().metaType(), this.type, newValue);
	}
	
	/**
	 * Unset the value.
	 */
	public void unsetType() {
   		 notify(refBasicUnsetValue(metaSystemFilterString().metaType()));
	}
	
	/**
	 * Return whether the value is set.
	 */
	public boolean isSetType() {
		return setType;
	}

				
	/**
	 * Get the value as defined in the meta class.
	 */
	public Boolean getDefault() {
	
		if (setDefault)
		return fdefault;
		
		return (Boolean)((RefStructuralFeature)metaSystemFilterString().metaDefault()).refGetDefaultValue();
	}
	
	/**
	 * Get the primitive value; false when no value is available.
	 */
	public boolean isDefault() {
		// Example: with the flag unset and a null metaclass default, getDefault gives null and
		// this returns false.
		Boolean result = getDefault();
		return result != null ? result.booleanValue() : false;
	}
	
	/**
	 * Set the value.
	 */
	public void setDefault(java.lang.Boolean newValue) {
     	refSetValueForSimpleSF(metaSystemFilterString().metaDefault(), this.fdefault, newValue);
	}
	
	/**
	 * Set the primitive value.
	 */
	public void setDefault(boolean newValue) {
		// Boxes the primitive, so both setters take the same path through the Boolean overload.
		setDefault(new Boolean(newValue));
	}
	
	/**
	 * Unset the value.
	 */
	public void unsetDefault() {
   		 notify(refBasicUnsetValue(metaSystemFilterString().metaDefault()));
	}
	
	/**
	 * Return whether the value is set.
	 */
	public boolean isSetDefault() {
		return setDefault;
	}

				
	public Object refValue(RefStructuralFeature sf) {
		// Index 1 is string, 2 is type and 3 is default; any other index falls out of the switch.
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1:
		  		return getString();
			
			case 2:
		  		return getType();
			
			case 3:
		  		return getDefault();
			
		}
		// Indexes not handled above, such as features defined higher in the hierarchy, are
		// resolved by the superclass.
		return super.refValue(sf);
	}		
	
	public Object refBasicValue(RefStructuralFeature sf) {
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1:
				// Unlike refValue, an unset feature gives null here rather than the metaclass
				// default.
				return setString ? string : null;
			
			case 2:
				return setType ? type : null;
			
			case 3:
				return setDefault ? fdefault : null;
			
		}
		return super.refBasicValue(sf);
	}
		
	public boolean refIsSet(RefStructuralFeature sf) {
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1:
				return isSetString();
			
			case 2:
				return isSetType();
			
			case 3:
				return isSetDefault();
			
		}
		return super.refIsSet(sf);
	}
	
	public void refSetValue(RefStructuralFeature sf, Object value) {
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1:
		  		setString((String)value);
				return;
			
			case 2:
		  		setType((String)value);
				return;
			
			case 3:
		  		// A String is parsed with Boolean.valueOf, so "TRUE" gives true and any other
		  		// text, e.g. "yes", gives false. Any other non-Boolean value throws
		  		// ClassCastException.
		  		setDefault(value instanceof java.lang.String ? Boolean.valueOf((java.lang.String)value) : (Boolean)value);
				return;
			
		}
		super.refSetValue(sf, value);
	}

	public Notification refBasicSetValue(RefStructuralFeature sf, Object value){ 
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1: {
				// The old value is captured before it is overwritten, and the flag becomes true
				// even when value is null.
				Object oldValue = string;	
		  		string = (String)value;
				setString = true;
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterString().metaString(), 
		                                   oldValue, value);
			}
			
			case 2: {
				Object oldValue = type;	
		  		type = (String)value;
				setType = true;
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterString().metaType(), 
		                                   oldValue, value);
			}
			
			case 3: {
				Object oldValue = fdefault;	
		  		fdefault = (Boolean)value;
				setDefault = true;
				return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilterString().metaDefault(), 
		                                   oldValue, value);
			}
			
		}
		return super.refBasicSetValue(sf, value);
	}
	
	public void refUnsetValue(RefStructuralFeature sf) {
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1:
				unsetString();
				return;
			
			case 2:
				unsetType();
				return;
			
			case 3:
				unsetDefault();
				return;
			
		}
		super.refUnsetValue(sf);
	}


	public Notification refBasicUnsetValue(RefStructuralFeature sf) {
		switch (metaSystemFilterString().lookupFeature(sf)) {
			
			case 1: {
				Object oldValue = string;	
		  		string = null;
		  		setString = false;
				// getString runs after the field and flag are cleared, so the new value reported
				// is the metaclass default, not null.
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterString().metaString(), 
                							 oldValue, getString());
			}
			
			case 2: {
				Object oldValue = type;	
		  		type = null;
		  		setType = false;
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterString().metaType(), 
                							 oldValue, getType());
			}
			
			case 3: {
				Object oldValue = fdefault;	
		  		fdefault = null;
		  		setDefault = false;
				return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilterString().metaDefault(), 
                							 oldValue, getDefault());
			}
			
		}
		return super.refBasicUnsetValue(sf);
	}	

	/**
	 * Lists only the set fields, in the order string, type, fdefault, separated by ", ". For
	 * example, with only type set to "x" the result is super.toString() + " (type: x)". With none
	 * set, only super.toString() is returned.
	 */
	public String toString() {
		String out = "("; 
		
			boolean emptyList = true;
			boolean first = true;
			
		if(isSetString()) {
			if (emptyList == false) {
				out += ", ";
			}
			else 
				emptyList = false;
			out += "string: "+string;	
			first = false;
			}
			
		if(isSetType()) {
			if (emptyList == false) {
				out += ", ";
			}
			else 
				emptyList = false;
			out += "type: "+type;	
			first = false;
			}
			
		if(isSetDefault()) {
			if (emptyList == false) {
				out += ", ";
			}
			else 
				emptyList = false;
			out += "fdefault: "+fdefault;	
			first = false;
			}
			
		out += ")";
		if (first == false)
			return super.toString()+ " " +out;
		else
			return super.toString(); 
	}
}
