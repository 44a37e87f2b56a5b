/*
 * Stores two optional Boolean attributes of a data-source configuration object, canBeMapped and
 * limitToIsomorphic, each as a value field paired with a flag that records whether it has been
 * explicitly set. The typed getters return the stored value while the flag is on. Otherwise they
 * return the feature's default, taken from the package registered under "model.xmi". The
 * reflective methods map a feature to its id in the data-source class, 0 for canBeMapped and 1 for
 * limitToIsomorphic, and route it to the typed members; any other id goes to ConfigurationImpl.
 * The basic set and unset forms change the fields and return a notification, and the unsetX
 * methods hand that notification to notify.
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
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.DataSourceConfigurationGen;
import com.ibm.etools.rad.templates.model.impl.ConfigurationImpl;

/**
 * <p>
 * The implementation of the '<b>Data Source Configuration</b>' model object.
 * </p>
 */
public abstract class DataSourceConfigurationGenImpl extends ConfigurationImpl implements DataSourceConfigurationGen, Configuration 
{
 
    public static final String copyright = "(c) Copyright Acme Software 2002."; //$NON-NLS-1$
 
    protected DataSourceConfigurationGenImpl() {
        super();
    }
 
    /**
     * Binds this instance to the data-source class metadata before initInstanceDelegates runs,
     * then returns this same object.
     */
    public RefObject initInstance() {
        refSetMetaObject(eClassDataSourceConfiguration());
        initInstanceDelegates();
        return this;
    }
 
    /**
     * Looks the package up in RefRegister on every call; the cast requires that the package
     * registered as "model.xmi" is a ConfigurationPackage.
     */
    public EClass eClassDataSourceConfiguration() {
        return ((ConfigurationPackage)RefRegister.getPackage("model.xmi")).getDataSourceConfiguration(); //$NON-NLS-1$
    }
 
    public ConfigurationPackage ePackageConfiguration() {
        return (ConfigurationPackage)RefRegister.getPackage("model.xmi"); //$NON-NLS-1$
    }
 
    /**
     * Stored value of canBeMapped; it is meaningful only while setCanBeMapped is true and is null
     * again after an unset.
     */
    protected Boolean canBeMapped = null;
    /**
     * True from a basic set until a basic unset; the getter, refIsSet and toString test this flag
     * rather than whether the value is null.
     */
    protected boolean setCanBeMapped = false;
    /**
     * Returns the stored value once it is set, even when that value is null; otherwise returns the
     * metamodel default, which may itself be null.
     */
    public Boolean getCanBeMapped() {
        if (setCanBeMapped) {
            return canBeMapped;
        }
        final RefStructuralFeature sf = (RefStructuralFeature)ePackageConfiguration().getDataSourceConfiguration_CanBeMapped();
        final Boolean localRefResult = (Boolean)sf.refGetDefaultValue();
        return localRefResult;
    }
    
    /**
     * Primitive view: a null from getCanBeMapped, whether stored or default, reads as false.
     */
    public boolean isCanBeMapped(){
        final Boolean localRefResult = getCanBeMapped();
        return localRefResult != null ? localRefResult.booleanValue() : false;
    }
 
    /**
     * Passes the feature, the current field value and the new value to the inherited
     * refSetValueForSimpleSF; in this class only refBasicSetValue writes the field and the flag.
     */
    public void setCanBeMapped( Boolean newCanBeMapped) {
        refSetValueForSimpleSF(ePackageConfiguration().getDataSourceConfiguration_CanBeMapped(), canBeMapped, newCanBeMapped);
    }
    public void setCanBeMapped( boolean newCanBeMapped) {
        final Boolean localBoolean = newCanBeMapped ? Boolean.TRUE : Boolean.FALSE;
        setCanBeMapped( localBoolean);
    }
 
    /**
     * Clears the field and flag through refBasicUnsetValue and passes the resulting notification
     * to notify.
     */
    public void unsetCanBeMapped(){
        notify(refBasicUnsetValue(ePackageConfiguration().getDataSourceConfiguration_CanBeMapped()));
    }
 
    public boolean isSetCanBeMapped() {
        return setCanBeMapped;
    }
    /**
     * Same value-plus-flag pair as canBeMapped, here for limitToIsomorphic, feature id 1.
     */
    protected Boolean limitToIsomorphic = null;
    protected boolean setLimitToIsomorphic = false;
    public Boolean getLimitToIsomorphic() {
        if (setLimitToIsomorphic) {
            return limitToIsomorphic;
        }
        final RefStructuralFeature sf = (RefStructuralFeature)ePackageConfiguration().getDataSourceConfiguration_LimitToIsomorphic();
        final Boolean localRefResult = (Boolean)sf.refGetDefaultValue();
        return localRefResult;
    }
    
    public boolean isLimitToIsomorphic(){
        final Boolean localRefResult = getLimitToIsomorphic();
        return localRefResult != null ? localRefResult.booleanValue() : false;
    }
 
    public void setLimitToIsomorphic( Boolean newLimitToIsomorphic) {
        refSetValueForSimpleSF(ePackageConfiguration().getDataSourceConfiguration_LimitToIsomorphic(), limitToIsomorphic, newLimitToIsomorphic);
    }
    public void setLimitToIsomorphic( boolean newLimitToIsomorphic) {
        final Boolean localBoolean = newLimitToIsomorphic ? Boolean.TRUE : Boolean.FALSE;
        setLimitToIsomorphic( localBoolean);
    }
 
    public void unsetLimitToIsomorphic(){
        notify(refBasicUnsetValue(ePackageConfiguration().getDataSourceConfiguration_LimitToIsomorphic()));
    }
 
    public boolean isSetLimitToIsomorphic() {
        return setLimitToIsomorphic;
    }
    /**
     * Reflective read: a feature that is not an EStructuralFeature goes straight to the
     * superclass, and ids 0 and 1 use the typed getters, so an unset feature yields its default.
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
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                return getCanBeMapped();
            case 1:
                return getLimitToIsomorphic();
            default:
                break;
        }
        return super.refValue(feature);
    }
    /**
     * Unlike refValue, this returns null for an unset feature instead of its default, so callers
     * can tell an explicit value from a fallback.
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
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                return setCanBeMapped ? canBeMapped : null;
            case 1:
                return setLimitToIsomorphic ? limitToIsomorphic : null;
            default:
                break;
        }
        return super.refBasicValue(feature);
    }
    public boolean refIsSet(RefStructuralFeature feature) {
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            return super.refIsSet(feature);
        }
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                return isSetCanBeMapped();
            case 1:
                return isSetLimitToIsomorphic();
            default:
                break;
        }
        return super.refIsSet(feature);
    }
    public void refSetValue(RefStructuralFeature feature, Object newValue) {
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            super.refSetValue(feature, newValue);
        }
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                // A String is parsed with Boolean.valueOf, so "true" in any case gives TRUE and
                // anything else, such as "yes", gives FALSE; any other non-Boolean object fails
                // the cast.
                setCanBeMapped( (newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue) );
                break;
            case 1:
                setLimitToIsomorphic( (newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue) );
                break;
            default:
                super.refSetValue(feature, newValue);
        }
    }
    /**
     * Low-level store: records the old field value, writes the new one, raises the set flag and
     * returns a notification of kind 1 holding the old and new values. It does not call notify
     * itself.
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
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        Object oldValue = null;
        switch (baseID) {
            case 0:
                oldValue = canBeMapped;
                // A non-Boolean value throws ClassCastException here, before the flag is raised.
                canBeMapped = (Boolean)newValue;
                setCanBeMapped = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageConfiguration().getDataSourceConfiguration_CanBeMapped(), oldValue, newValue);
                return (Notification) result;
            case 1:
                oldValue = limitToIsomorphic;
                limitToIsomorphic = (Boolean)newValue;
                setLimitToIsomorphic = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageConfiguration().getDataSourceConfiguration_LimitToIsomorphic(), oldValue, newValue);
                return (Notification) result;
            default:
                result = super.refBasicSetValue(feature, newValue);
        }
        return (Notification) result;
    }
 
    public void refUnsetValue(RefStructuralFeature feature) {
        EStructuralFeature sf = null;
        try {
            sf = (EStructuralFeature) feature;
        } catch (ClassCastException e) {
            super.refUnsetValue(feature);
        }
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        switch (baseID) {
            case 0:
                unsetCanBeMapped();
                break;
            case 1:
                unsetLimitToIsomorphic();
                break;
            default:
                super.refUnsetValue(feature);
        }
    }
 
    /**
     * Low-level clear: nulls the field, drops the flag and returns a notification of kind 2,
     * leaving the call to notify to the caller.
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
        int baseID = ((InternalEClassifier)eClassDataSourceConfiguration()).getEFeatureId(sf);
        Object oldValue = null;
        switch (baseID) {
            case 0:
                oldValue = canBeMapped;
                canBeMapped = null;
                setCanBeMapped = false;
                // The new value is read after the flag is cleared, so it reports the default
                // rather than null; a stored TRUE with a default of FALSE gives old TRUE and new
                // FALSE.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageConfiguration().getDataSourceConfiguration_CanBeMapped(), oldValue, getCanBeMapped());
                return (Notification) result;
            case 1:
                oldValue = limitToIsomorphic;
                limitToIsomorphic = null;
                setLimitToIsomorphic = false;
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageConfiguration().getDataSourceConfiguration_LimitToIsomorphic(), oldValue, getLimitToIsomorphic());
                return (Notification) result;
            default:
                result = super.refBasicUnsetValue(feature);
        }
        return (Notification) result;
    }
  
   


  /**
   * Appends only the attributes that are set after the superclass text. With both set to TRUE and
   * FALSE the result is super.toString() + " (canBeMapped: true, limitToIsomorphic: false)"; with
   * neither set it is just super.toString().
   */
  public String toString() {
  
  
    String s = "("; //$NON-NLS-1$
    boolean first = true;
    boolean needsSep = false;
    if (isSetCanBeMapped()){
      if (!first) {
        s += ", "; //$NON-NLS-1$
      }
      // needsSep is still false on the first appended attribute, so first becomes false here and
      // each later attribute gets a ", " prefix.
      first = first && needsSep;
      needsSep = true;
      s += "canBeMapped: " + canBeMapped; //$NON-NLS-1$
    }    
    if (isSetLimitToIsomorphic()){
      if (!first) {
        s += ", "; //$NON-NLS-1$
      }
      first = first && needsSep;
      needsSep = true;
      s += "limitToIsomorphic: " + limitToIsomorphic; //$NON-NLS-1$
    }    

    s += ")"; //$NON-NLS-1$
    return needsSep ? super.toString() + " " + s : super.toString(); //$NON-NLS-1$
  }

}
