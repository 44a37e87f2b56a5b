/*
 * Model object for a project: five string attributes (name, description, owner, creation and
 * last-update text), two single references (a project store and an application component) and a
 * lazily built list of data sources. Each attribute and reference keeps a value field plus a
 * boolean set flag, so "never set" can be told apart from "set to null"; typed getters fall back
 * to the metamodel default when the flag is clear. The reflective methods turn a feature into its
 * numeric id in the RADProject class (0–4 strings, 5 store, 6 application, 7 data sources) and
 * dispatch to the typed accessors or fields. Any other id, or a feature that is not an
 * EStructuralFeature, goes to RADBaseImpl. The refBasicSetValue and refBasicUnsetValue methods
 * change fields and flags and return an unsent notification; unset methods pass that notification
 * to notify.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class RADProjectGenImpl extends RADBaseImpl implements RADProjectGen, RADBase {

	public static final java.lang.String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Value fields are only meaningful while the matching set flag below is true; getters and
	 * toString check the flag, not null.
	 */
	protected java.lang.String projectName = null;
	protected java.lang.String description = null;
	protected java.lang.String owner = null;
	protected java.lang.String creationDate = null;
	protected java.lang.String lastUpdate = null;
	protected com.ibm.etools.rad.model.core.ProjectStore projectStore = null;
	protected com.ibm.etools.rad.model.core.RADComponent application = null;
	/**
	 * No set flag exists for this list; it stays null until getDataSources first builds it.
	 */
	protected EList dataSources = null;

	/**
	 * Set flags become true in refBasicSetValue even when the stored value is null, and false in
	 * refBasicUnsetValue or when a reference resolves to null or is found deleted.
	 */
	protected boolean setProjectName = false;
	protected boolean setDescription = false;
	protected boolean setOwner = false;
	protected boolean setCreationDate = false;
	protected boolean setLastUpdate = false;
	protected boolean setProjectStore = false;
	protected boolean setApplication = false;
	
protected RADProjectGenImpl() {
	super();
}
/**
 * Binds this instance to the RADProject metaclass before delegates are initialised, so feature-id
 * lookups in the reflective methods resolve against that class; returns this so creation can be
 * chained.
 */
public RefObject initInstance() {
	refSetMetaObject(eClassRADProject());
	initInstanceDelegates();
	return this;
}
public com.ibm.etools.emf.ecore.EClass eClassRADProject() { 
	return ePackageModel().getRADProject();
}
/**
 * Looks up the registered package by key on every call rather than caching it.
 */
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() { 
	return (com.ibm.etools.rad.model.core.ModelPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
} 
/**
 * When unset, returns the ProjectName feature's default value from the metamodel instead of the
 * null field. Example: after setProjectName(null) the flag is true and null is returned; after
 * unsetProjectName the default is returned again.
 */
public java.lang.String getProjectName() { 
	if(setProjectName)
		return projectName; 
	return (String)((RefStructuralFeature)((ModelPackageGen)this.ePackageModel()).getRADProject_ProjectName()).refGetDefaultValue();
}
/** 
 * Sets a new value for ProjectName attribute.
 */
public void setProjectName(java.lang.String newValue) {
	// Passes the current field as the old value beside the new one, so the change carries both.
	refSetValueForSimpleSF(ePackageModel().getRADProject_ProjectName(), projectName, newValue);
}
public void unsetProjectName() { 
	// refBasicUnsetValue clears the field and flag and builds the unset notification; notify then
	// delivers it. Every string unset method below follows the same pattern.
	notify(this.refBasicUnsetValue(((ModelPackageGen)this.ePackageModel()).getRADProject_ProjectName()));
}
public boolean isSetProjectName() { 
	return setProjectName;
}
public java.lang.String getDescription() { 
	if(setDescription)
		return description; 
	return (String)((RefStructuralFeature)((ModelPackageGen)this.ePackageModel()).getRADProject_Description()).refGetDefaultValue();
}
/** 
 * Sets a new value for Description attribute.
 */
public void setDescription(java.lang.String newValue) {
	refSetValueForSimpleSF(ePackageModel().getRADProject_Description(), description, newValue);
}
public void unsetDescription() { 
	notify(this.refBasicUnsetValue(((ModelPackageGen)this.ePackageModel()).getRADProject_Description()));
}
public boolean isSetDescription() { 
	return setDescription;
}
public java.lang.String getOwner() { 
	if(setOwner)
		return owner; 
	return (String)((RefStructuralFeature)((ModelPackageGen)this.ePackageModel()).getRADProject_Owner()).refGetDefaultValue();
}
/** 
 * Sets a new value for Owner attribute.
 */
public void setOwner(java.lang.String newValue) {
	refSetValueForSimpleSF(ePackageModel().getRADProject_Owner(), owner, newValue);
}
public void unsetOwner() { 
	notify(this.refBasicUnsetValue(((ModelPackageGen)this.ePackageModel()).getRADProject_Owner()));
}
public boolean isSetOwner() { 
	return setOwner;
}
public java.lang.String getCreationDate() { 
	if(setCreationDate)
		return creationDate; 
	return (String)((RefStructuralFeature)((ModelPackageGen)this.ePackageModel()).getRADProject_CreationDate()).refGetDefaultValue();
}
/** 
 * Sets a new value for CreationDate attribute.
 */
public void setCreationDate(java.lang.String newValue) {
	refSetValueForSimpleSF(ePackageModel().getRADProject_CreationDate(), creationDate, newValue);
}
public void unsetCreationDate() { 
	notify(this.refBasicUnsetValue(((ModelPackageGen)this.ePackageModel()).getRADProject_CreationDate()));
}
public boolean isSetCreationDate() { 
	return setCreationDate;
}
public java.lang.String getLastUpdate() { 
	if(setLastUpdate)
		return lastUpdate; 
	return (String)((RefStructuralFeature)((ModelPackageGen)this.ePackageModel()).getRADProject_LastUpdate()).refGetDefaultValue();
}
/** 
 * Sets a new value for LastUpdate attribute.
 */
public void setLastUpdate(java.lang.String newValue) {
	refSetValueForSimpleSF(ePackageModel().getRADProject_LastUpdate(), lastUpdate, newValue);
}
public void unsetLastUpdate() { 
	notify(this.refBasicUnsetValue(((ModelPackageGen)this.ePackageModel()).getRADProject_LastUpdate()));
}
public boolean isSetLastUpdate() { 
	return setLastUpdate;
}
/**
 * Resolves a possibly proxied store through InternalProxy and writes the result back to the field,
 * so later calls reuse the resolved object.
 */
public com.ibm.etools.rad.model.core.ProjectStore getProjectStore() {
	try {
		if(projectStore == null) return null;
		projectStore = (com.ibm.etools.rad.model.core.ProjectStore)((InternalProxy)projectStore).resolve(this);
		// A proxy that resolves to nothing leaves the reference unset, so isSetProjectStore then
		// reports false.
		if(projectStore == null)
			setProjectStore = false;
		return projectStore;
	} catch(Exception e) {
		return null;
	}
}
/** 
 * Sets a new value for ProjectStore attribute.
 */
public void setProjectStore(com.ibm.etools.rad.model.core.ProjectStore newValue) {
	// Uses the reference-object helper with the old store value, unlike setApplication, which goes
	// through the simple-feature helper.
	refSetValueForRefObjectSF(ePackageModel().getRADProject_ProjectStore(), projectStore, newValue);
}
public void unsetProjectStore() { 
	refUnsetValueForRefObjectSF(ePackageModel().getRADProject_ProjectStore(), projectStore);
}
public boolean isSetProjectStore() { 
	return setProjectStore;
}
public com.ibm.etools.rad.model.core.RADComponent getApplication() {
	try {
		if(application == null) return null;
		// Unlike the project store, resolution here also receives the Application feature.
		application = (com.ibm.etools.rad.model.core.RADComponent)((InternalProxy)application).resolve(this, ((ModelPackageGen)this.ePackageModel()).getRADProject_Application());
		if(application == null)
			setApplication = false;
		return application;
	} catch(Exception e) {
		return null;
	}
}
/** 
 * Sets a new value for Application attribute.
 */
public void setApplication(com.ibm.etools.rad.model.core.RADComponent newValue) {
	refSetValueForSimpleSF(ePackageModel().getRADProject_Application(), application, newValue);
}
public void unsetApplication() { 
	refUnsetValueForSimpleSF(((ModelPackageGen)this.ePackageModel()).getRADProject_Application());
}
public boolean isSetApplication() { 
	return setApplication;
}
/**
 * Creates the list on first request, owned by refDelegateOwner() and tied to the DataSources
 * feature; the same instance is then returned on every call.
 */
public EList getDataSources() {
	if(this.dataSources == null) { 
		dataSources = newCollection(refDelegateOwner(), ((ModelPackageGen)this.ePackageModel()).getRADProject_DataSources(),true);
	}
	return dataSources;
}
/** 
 * This method provides a fast reflective get facility.
 */
public Object refValue(RefStructuralFeature feature) {
	Object value = null;
	EStructuralFeature eFeature;
	try {
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		return super.refValue(feature);
	}
	// Maps the feature to its index within the RADProject class; e.g. the Owner feature yields 2
	// and is read through getOwner, so defaults and proxy resolution apply.
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			value = getProjectName();
			break; 
		case 1: 
			value = getDescription();
			break; 
		case 2: 
			value = getOwner();
			break; 
		case 3: 
			value = getCreationDate();
			break; 
		case 4: 
			value = getLastUpdate();
			break; 
		case 5: 
			value = getProjectStore();
			break; 
		case 6: 
			value = getApplication();
			break; 
		case 7: 
			// This reflective read forces the data source list into existence.
			value = getDataSources();
			break; 			
		default: 
			return super.refValue(feature);			
	}
	return value;
}
/** 
 * This method provides a fast reflective get facility that returns the stored
 * value without resolving proxies; deleted references are cleared.
 */
public Object refBasicValue(RefStructuralFeature feature) {
	// Raw read: unlike refValue, unset strings give null rather than the metamodel default, and
	// references are not resolved.
	Object value = null;
	EStructuralFeature eFeature;
	try {
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		return super.refBasicValue(feature);
	}
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			value = setProjectName ? projectName : null;
			break; 
		case 1: 
			value = setDescription ? description : null;
			break; 
		case 2: 
			value = setOwner ? owner : null;
			break; 
		case 3: 
			value = setCreationDate ? creationDate : null;
			break; 
		case 4: 
			value = setLastUpdate ? lastUpdate : null;
			break; 
		case 5: 
			// A stored reference whose target reports refIsDeleted is cleared and its flag reset
			// as a side effect of this read, so a later isSet check returns false.
			if(setProjectStore && projectStore != null) {
				if(((InternalProxy)projectStore).refIsDeleted()) {
					projectStore = null;
					setProjectStore = false;
				}
				value = projectStore;
			}
			break; 
		case 6: 
			if(setApplication && application != null) {
				if(((InternalProxy)application).refIsDeleted()) {
					application = null;
					setApplication = false;
				}
				value = application;
			}
			break; 
		case 7: 
			// Returns the field itself, which is null if getDataSources has never run.
			value = this.dataSources;
			break; 			
		default: 
			return super.refBasicValue(feature);			
	}
	return value;
}
/** 
 * This method returns true if the objects selected attributes value has been set
 * 
 */
public boolean refIsSet(RefStructuralFeature feature) {
	Object value = null;
	EStructuralFeature eFeature;
	try {
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		return super.refIsSet(feature);
	}
	// Only ids 0–6 have set flags here; the data source list (id 7) and unknown ids are answered
	// by the superclass.
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			return isSetProjectName();
		case 1: 
			return isSetDescription();
		case 2: 
			return isSetOwner();
		case 3: 
			return isSetCreationDate();
		case 4: 
			return isSetLastUpdate();
		case 5: 
			return isSetProjectStore();
		case 6: 
			return isSetApplication();		
		default: 
			return super.refIsSet(feature);			
	}
}
/** 
 * This method provides a fast reflective set facility.
 */
public void refSetValue(RefStructuralFeature feature, Object newValue) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		super.refSetValue(feature, newValue);
	}
	// Routing through the public setters, rather than refBasicSetValue, keeps each setter's own
	// helper path for the change.
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			setProjectName((java.lang.String)newValue);
			break; 
		case 1: 
			setDescription((java.lang.String)newValue);
			break; 
		case 2: 
			setOwner((java.lang.String)newValue);
			break; 
		case 3: 
			setCreationDate((java.lang.String)newValue);
			break; 
		case 4: 
			setLastUpdate((java.lang.String)newValue);
			break; 
		case 5: 
			setProjectStore((com.ibm.etools.rad.model.core.ProjectStore)newValue);
			break; 
		case 6: 
			setApplication((com.ibm.etools.rad.model.core.RADComponent)newValue);
			break; 	
		default: 
			super.refSetValue(feature, newValue);			
	}
}
/** 
 * Stores the new value directly and returns the set notification (type 1) without sending it.
 */
public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
	Object oldValue = null;
	EStructuralFeature eFeature;
	try { 
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		return super.refBasicSetValue(feature, newValue);
	}
	// Notification type 1 is built with refDelegateOwner() as notifier, the feature, the previous
	// field value and the new value; the caller decides whether to send it.
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			// The old value is read from the field even if the flag was false, so it may be a
			// leftover null rather than the default.
			oldValue = projectName;
			projectName = (java.lang.String)newValue;
			setProjectName = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_ProjectName(), oldValue, newValue);
		case 1: 
			oldValue = description;
			description = (java.lang.String)newValue;
			setDescription = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_Description(), oldValue, newValue);
		case 2: 
			oldValue = owner;
			owner = (java.lang.String)newValue;
			setOwner = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_Owner(), oldValue, newValue);
		case 3: 
			oldValue = creationDate;
			creationDate = (java.lang.String)newValue;
			setCreationDate = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_CreationDate(), oldValue, newValue);
		case 4: 
			oldValue = lastUpdate;
			lastUpdate = (java.lang.String)newValue;
			setLastUpdate = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_LastUpdate(), oldValue, newValue);
		case 5: 
			// The new reference is stored as given, with no proxy resolution, and the flag is set
			// even for null.
			oldValue = projectStore;
			projectStore = (com.ibm.etools.rad.model.core.ProjectStore)newValue;
			setProjectStore = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_ProjectStore(), oldValue, newValue);
		case 6: 
			oldValue = application;
			application = (com.ibm.etools.rad.model.core.RADComponent)newValue;
			setApplication = true;
			return new NotificationImpl(refDelegateOwner(),1, ((ModelPackageGen)this.ePackageModel()).getRADProject_Application(), oldValue, newValue);	
		default: 
			return super.refBasicSetValue(feature, newValue);			
	}
}
/**
 * This method provides a fast reflective unset facility.
 */
public void refUnsetValue(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		super.refUnsetValue(feature);
	}
	// Unknown ids fall to the superclass; the data source list also lands there because it has no
	// unset case.
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			unsetProjectName();
			break; 
		case 1: 
			unsetDescription();
			break; 
		case 2: 
			unsetOwner();
			break; 
		case 3: 
			unsetCreationDate();
			break; 
		case 4: 
			unsetLastUpdate();
			break; 
		case 5: 
			unsetProjectStore();
			break; 
		case 6: 
			unsetApplication();
			break; 	
		default: 
			super.refUnsetValue(feature);			
	}
}
/**
 * Clears the stored value directly and returns the unset notification (type 2) without sending it.
 */
public Notification refBasicUnsetValue(RefStructuralFeature feature) {
	Object oldValue = null;
	EStructuralFeature eFeature;
	try { 
		eFeature = (EStructuralFeature)feature;
	} catch(java.lang.ClassCastException e) {
		return super.refBasicUnsetValue(feature);
	}
	// Each case captures the field, nulls it and clears its flag before building a type-2
	// notification.
	switch(((InternalEClassifier)eClassRADProject()).getEFeatureId(eFeature)) {
		case 0: 
			oldValue = projectName;
			projectName = null;
			setProjectName = false;
			// The new value is read through the getter after the flag is cleared, so it reports
			// the metamodel default the attribute now exposes.
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_ProjectName(), oldValue, getProjectName());
		case 1: 
			oldValue = description;
			description = null;
			setDescription = false;
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_Description(), oldValue, getDescription());
		case 2: 
			oldValue = owner;
			owner = null;
			setOwner = false;
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_Owner(), oldValue, getOwner());
		case 3: 
			oldValue = creationDate;
			creationDate = null;
			setCreationDate = false;
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_CreationDate(), oldValue, getCreationDate());
		case 4: 
			oldValue = lastUpdate;
			lastUpdate = null;
			setLastUpdate = false;
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_LastUpdate(), oldValue, getLastUpdate());
		case 5: 
			oldValue = projectStore;
			projectStore = null;
			setProjectStore = false;
			// References have no default, so the notification's new value is null.
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_ProjectStore(), oldValue, null);
		case 6: 
			oldValue = application;
			application = null;
			setApplication = false;
			return new NotificationImpl(refDelegateOwner(),2, ((ModelPackageGen)this.ePackageModel()).getRADProject_Application(), oldValue, null);	
		default: 
			return super.refBasicUnsetValue(feature);			
	}
}
/** 
 * Returns the set projectName, description, owner, creationDate and
 * lastUpdate attributes as a String.
 */
public String toString() {
	// Builds a parenthesised list of the set string attributes only; references and data sources
	// are never included.
	java.lang.String result = "(";
	boolean empty = true;
	boolean first = true;
	
	if(isSetProjectName()) {
		// first suppresses the separator before the first entry; it and empty always change
		// together, so both track whether anything was appended.
		if(!first)
			result += ", ";
		// The raw field is printed, so an attribute set to null appears as "projectName: null".
		result += "projectName: " + projectName;
		empty = false;
		first = false;
	}	
	if(isSetDescription()) {
		if(!first)
			result += ", ";
		result += "description: " + description;
		empty = false;
		first = false;
	}	
	if(isSetOwner()) {
		if(!first)
			result += ", ";
		result += "owner: " + owner;
		empty = false;
		first = false;
	}	
	if(isSetCreationDate()) {
		if(!first)
			result += ", ";
		result += "creationDate: " + creationDate;
		empty = false;
		first = false;
	}	
	if(isSetLastUpdate()) {
		if(!first)
			result += ", ";
		result += "lastUpdate: " + lastUpdate;
		empty = false;
		first = false;
	}	
	result += ")";
	// Example: with only projectName "A" and owner "B" set, the result is the superclass text
	// followed by " (projectName: A, owner: B)"; with nothing set, the superclass text alone is
	// returned and the "()" built here is discarded.
	if(!empty)
		return super.toString() + " " + result;
	else
		return super.toString();
}
}
