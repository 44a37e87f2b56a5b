/*
 * Holds three optional attributes of a generation configuration object: a Boolean flag saying
 * whether the target platform is configurable, and the platform's ID and name as Strings. Each
 * attribute is a value field paired with a set flag, and its getter falls back to the metamodel
 * default from the "model.xmi" package while the flag is off. Reflective access resolves a feature
 * to its id in the generation class, 0, 1 or 2, and dispatches to the matching typed member; other
 * features go to RefObjectImpl. The basic set and unset methods write the fields and return
 * notifications, and the unset methods pass those notifications to notify.
 */
package com.ibm.etools.rad.templates.model.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.GenerationConfigurationGen;

/**
 * <p>
 * The implementation of the '<b>Generation Configuration</b>' model object.
 * </p>
 */
public abstract class GenerationConfigurationGenImpl extends RefObjectImpl implements GenerationConfigurationGen, RefObject 
{
 
    public static final String copyright = "(c) Copyright Acme Software 2002."; //$NON-NLS-1$
 
    protected GenerationConfigurationGenImpl() {
        super();
    }
 
    /**
     * Sets the generation class as this object's metaobject before initInstanceDelegates is
     * called, and returns the same instance.
     */
    public RefObject initInstance() {
        refSetMetaObject(eClassGenerationConfiguration());
        initInstanceDelegates();
        return this;
    }
 
    /**
     * Resolved through RefRegister on each call; both this method and ePackageConfiguration cast
     * the "model.xmi" package to ConfigurationPackage.
     */
    public EClass eClassGenerationConfiguration() {
        return ((ConfigurationPackage)RefRegister.getPackage("model.xmi")).getGenerationConfiguration(); //$NON-NLS-1$
    }
 
    public ConfigurationPackage ePackageConfiguration() {
        return (ConfigurationPackage)RefRegister.getPackage("model.xmi"); //$NON-NLS-1$
    }
 
    /**
     * Stored Boolean for feature id 0; it is read only while its set flag is true and is reset to
     * null by a basic unset.
     */
    protected Boolean isTargetPlatformConfigurable = null;
    /**
     * Distinguishes an explicit value, including an explicit null, from "never set", which falls
     * back to the default.
     */
    protected boolean setIsTargetPlatformConfigurable = false;
    /**
     * While the flag is set this returns the field as is, even null; otherwise it returns the
     * feature's default value, cast to Boolean.
     */
    public Boolean getIsTargetPlatformConfigurable() {
        if (setIsTargetPlatformConfigurable) {
            return isTargetPlatformConfigurable;
        }
        final RefStructuralFeature sf = (RefStructuralFeature)ePackageConfiguration().getGenerationConfiguration_IsTargetPlatformConfigurable();
        final Boolean localRefResult = (Boolean)sf.refGetDefaultValue();
        return localRefResult;
    }
    
    /**
     * Collapses a null result, stored or default, to false, so an unset attribute whose default is
     * null reads as not configurable.
     */
    public boolean isTargetPlatformConfigurable(){
        final Boolean localRefResult = getIsTargetPlatformConfigurable();
        return localRefResult != null ? localRefResult.booleanValue() : false;
    }
 
    /**
     * Defers to the inherited refSetValueForSimpleSF with the feature, the current field value and
     * the new value; this class changes the field and flag only in refBasicSetValue.
     */
    public void setIsTargetPlatformConfigurable( Boolean newIsTargetPlatformConfigurable) {
        refSetValueForSimpleSF(ePackageConfiguration().getGenerationConfiguration_IsTargetPlatformConfigurable(), isTargetPlatformConfigurable, newIsTargetPlatformConfigurable);
    }
    /**
     * Turns the primitive into the shared Boolean.TRUE or Boolean.FALSE before delegating to the
     * object setter.
     */
    public void setIsTargetPlatformConfigurable( boolean newIsTargetPlatformConfigurable) {
        final Boolean localBoolean = newIsTargetPlatformConfigurable ? Boolean.TRUE : Boolean.FALSE;
        setIsTargetPlatformConfigurable( localBoolean);
    }
 
    /**
     * refBasicUnsetValue clears the field and flag and builds the notification, which notify then
     * receives.
     */
    public void unsetIsTargetPlatformConfigurable(){
        notify(refBasicUnsetValue(ePackageConfiguration().getGenerationConfiguration_IsTargetPlatformConfigurable()));
    }
 
    public boolean isSetIsTargetPlatformConfigurable() {
        return setIsTargetPlatformConfigurable;
    }
    /**
     * Stored platform ID, feature id 1; like the other attributes, it is paired with a flag that
     * separates an explicit null from unset.
     */
    protected String targetPlatformID = null;
    protected boolean setTargetPlatformID = false;
    /**
     * Falls back to the feature's default, cast to String, whenever the flag is off.
     */
    public String getTargetPlatformID() {
        if (setTargetPlatformID) {
            return targetPlatformID;
        }
        final RefStructuralFeature sf = (RefStructuralFeature)ePackageConfiguration().getGenerationConfiguration_TargetPlatformID();
        final String localRefResult = (String)sf.refGetDefaultValue();
        return localRefResult;
    }
 
    /**
     * String attributes have no primitive overload; this passes the current and new values on to
     * refSetValueForSimpleSF.
     */
    public void setTargetPlatformID( String newTargetPlatformID) {
        refSetValueForSimpleSF(ePackageConfiguration().getGenerationConfiguration_TargetPlatformID(), targetPlatformID, newTargetPlatformID);
    }
    public void unsetTargetPlatformID(){
        notify(refBasicUnsetValue(ePackageConfiguration().getGenerationConfiguration_TargetPlatformID()));
    }
 
    public boolean isSetTargetPlatformID() {
        return setTargetPlatformID;
    }
    /**
     * Stored platform name, feature id 2, with its own set flag.
     */
    protected String targetPlatformName = null;
    protected boolean setTargetPlatformName = false;
    public String getTargetPlatformName() {
        if (setTargetPlatformName) {
            return targetPlatformName;
        }
        final RefStructuralFeature sf = (RefStructuralFeature)ePackageConfiguration().getGenerationConfiguration_TargetPlatformName();
        final String localRefResult = (String)sf.refGetDefaultValue();
        return localRefResult;
    }
 
    public void setTargetPlatformName( String newTargetPlatformName) {
        refSetValueForSimpleSF(ePackageConfiguration().getGenerationConfiguration_TargetPlatformName(), targetPlatformName, newTargetPlatformName);
    }
    public void unsetTargetPlatformName(){
        notify(refBasicUnsetValue(ePackageConfiguration().getGenerationConfiguration_TargetPlatformName()));
    }
 
    public boolean isSetTargetPlatformName() {
        return setTargetPlatformName;
    }
    /**
     * Reflective read through the typed getters, so unset features report their defaults; a
     * feature that is not an EStructuralFeature is answered by RefObjectImpl.
     */
    public Object refValue(RefStructuralFeature feature) {
        Object result = null;
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature)feature;
        } catch (ClassCastException e) {
            result = super.refValue(feature);
            return result;
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                return getIsTargetPlatformConfigurable();
            case 1:
                return getTargetPlatformID();
            case 2:
                return getTargetPlatformName();
            default:
                break;
        }
        return super.refValue(feature);
    }
    /**
     * Raw read: each case checks its set flag and returns null when it is off, never the default.
     */
    public Object refBasicValue(RefStructuralFeature feature) {
        Object result = null;
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            result = super.refBasicValue(feature);
            return result;
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                return setIsTargetPlatformConfigurable ? isTargetPlatformConfigurable : null;
            case 1:
                return setTargetPlatformID ? targetPlatformID : null;
            case 2:
                return setTargetPlatformName ? targetPlatformName : null;
            default:
                break;
        }
        return super.refBasicValue(feature);
    }
    /**
     * Answers from the three set flags; an explicit null still counts as set.
     */
    public boolean refIsSet(RefStructuralFeature feature) {
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            return super.refIsSet(feature);
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                return isSetIsTargetPlatformConfigurable();
            case 1:
                return isSetTargetPlatformID();
            case 2:
                return isSetTargetPlatformName();
            default:
                break;
        }
        return super.refIsSet(feature);
    }
    /**
     * Reflective write: id 0 accepts a Boolean or a String to parse, ids 1 and 2 take the value
     * cast to String, and other ids go to the superclass.
     */
    public void refSetValue(RefStructuralFeature feature, Object newValue) {
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            super.refSetValue(feature, newValue);
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                // Boolean.valueOf maps "TRUE" or "true" to TRUE and any other string, such as "1",
                // to FALSE; a value that is neither a String nor a Boolean fails the cast.
                setIsTargetPlatformConfigurable( (newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue) );
                break;
            case 1:
                // A non-String value such as an Integer fails this cast; no conversion is
                // attempted for the String features.
                setTargetPlatformID( (String)newValue );
                break;
            case 2:
                setTargetPlatformName( (String)newValue );
                break;
            default:
                super.refSetValue(feature, newValue);
        }
    }
    /**
     * Low-level store for all three features: captures the old field value before overwriting it,
     * raises the flag and returns a kind 1 notification without calling notify.
     */
    public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
        Object result = null;
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            result = super.refBasicSetValue(feature, newValue);
            return (Notification) result;
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        Object oldValue = null;
        switch (baseID) {
            case 0:
                oldValue = isTargetPlatformConfigurable;
                // The cast runs before the flag is raised, so a wrong type throws and leaves the
                // flag unchanged.
                isTargetPlatformConfigurable = (Boolean)newValue;
                setIsTargetPlatformConfigurable = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageConfiguration().getGenerationConfiguration_IsTargetPlatformConfigurable(), oldValue, newValue);
                return (Notification) result;
            case 1:
                oldValue = targetPlatformID;
                targetPlatformID = (String)newValue;
                setTargetPlatformID = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageConfiguration().getGenerationConfiguration_TargetPlatformID(), oldValue, newValue);
                return (Notification) result;
            case 2:
                oldValue = targetPlatformName;
                targetPlatformName = (String)newValue;
                setTargetPlatformName = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageConfiguration().getGenerationConfiguration_TargetPlatformName(), oldValue, newValue);
                return (Notification) result;
            default:
                result = super.refBasicSetValue(feature, newValue);
        }
        return (Notification) result;
    }
 
    /**
     * Routes ids 0 to 2 to the typed unset methods, each of which also notifies; other ids are
     * passed to the superclass.
     */
    public void refUnsetValue(RefStructuralFeature feature) {
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            super.refUnsetValue(feature);
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                unsetIsTargetPlatformConfigurable();
                break;
            case 1:
                unsetTargetPlatformID();
                break;
            case 2:
                unsetTargetPlatformName();
                break;
            default:
                super.refUnsetValue(feature);
        }
    }
 
    /**
     * Low-level clear: nulls the field and drops the flag, then returns a kind 2 notification
     * whose new value is read through the getter.
     */
    public Notification refBasicUnsetValue(RefStructuralFeature feature) {
        Object result = null;
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            result = super.refBasicUnsetValue(feature);
            return  (Notification) result;
        }
        int baseID = ((InternalEClassifier)eClassGenerationConfiguration()).getEFeatureId(sf);
        Object oldValue = null;
        switch (baseID) {
            case 0:
                oldValue = isTargetPlatformConfigurable;
                isTargetPlatformConfigurable = null;
                setIsTargetPlatformConfigurable = false;
                // The getter runs after the flag is cleared, so the notification's new value is
                // the default; a stored TRUE whose default is null is reported as old TRUE, new
                // null.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageConfiguration().getGenerationConfiguration_IsTargetPlatformConfigurable(), oldValue, getIsTargetPlatformConfigurable());
                return (Notification) result;
            case 1:
                oldValue = targetPlatformID;
                targetPlatformID = null;
                setTargetPlatformID = false;
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageConfiguration().getGenerationConfiguration_TargetPlatformID(), oldValue, getTargetPlatformID());
                return (Notification) result;
            case 2:
                oldValue = targetPlatformName;
                targetPlatformName = null;
                setTargetPlatformName = false;
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageConfiguration().getGenerationConfiguration_TargetPlatformName(), oldValue, getTargetPlatformName());
                return (Notification) result;
            default:
                result = super.refBasicUnsetValue(feature);
        }
        return (Notification) result;
    }
  
   


  /**
   * Lists only the attributes that are set. With the ID "x" and the name "y" set and the Boolean
   * unset, the result is super.toString() + " (targetPlatformID: x, targetPlatformName: y)"; with
   * nothing set it is just super.toString().
   */
  public String toString() {
  
  
    String s = "("; //$NON-NLS-1$
    boolean first = true;
    boolean needsSep = false;
    if (isSetIsTargetPlatformConfigurable()){
      if (!first) {
        s += ", "; //$NON-NLS-1$
      }
      // On the first attribute appended needsSep is still false, so first turns false and every
      // later attribute is prefixed with ", ".
      first = first && needsSep;
      needsSep = true;
      s += "isTargetPlatformConfigurable: " + isTargetPlatformConfigurable; //$NON-NLS-1$
    }    
    if (isSetTargetPlatformID()){
      if (!first) {
        s += ", "; //$NON-NLS-1$
      }
      first = first && needsSep;
      needsSep = true;
      s += "targetPlatformID: " + targetPlatformID; //$NON-NLS-1$
    }    
    if (isSetTargetPlatformName()){
      if (!first) {
        s += ", "; //$NON-NLS-1$
      }
      first = first && needsSep;
      needsSep = true;
      s += "targetPlatformName: " + targetPlatformName; //$NON-NLS-1$
    }    

    s += ")"; //$NON-NLS-1$
    // needsSep is true only if at least one attribute was appended, which decides whether the
    // bracketed part is added at all.
    return needsSep ? super.toString() + " " + s : super.toString(); //$NON-NLS-1$
  }

}
