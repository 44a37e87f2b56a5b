/*
 * Holds seven optional attribute values of a modelled element, five Boolean flags and two
 * enumeration literals, each paired with a flag that records whether it was explicitly set.
 * Getters return the stored value only while its flag is on; otherwise they fall back to the
 * default declared on the matching feature of the package registered under "MFS.xmi". Typed
 * setters and unsetters feed into the reflective methods, where refBasicSetValue and
 * refBasicUnsetValue change a field and its flag and build a set or unset notification. The
 * reflective methods dispatch on the numeric feature id the metaclass assigns, and ids outside the
 * seven go to the inherited implementation.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSPackage;

/**
 * Every typed accessor and every reflective method below looks its feature up through
 * ePackageMFS(), so the package must be registered before any of them runs.
 */
public class MFSAttributesImpl extends RefObjectImpl implements MFSAttributes, RefObject 
{
    public static final String copyright = "(c) Copyright Sample Vendor 2003.";

    /**
     * Stored values; each is read as the feature's value only while the matching set flag below is
     * true, and an unset clears it back to null.
     */
    protected Boolean attributeBytes = null;
    protected EEnumLiteral detectable = null;
    protected EEnumLiteral intensity = null;
    protected Boolean modified = null;
    protected Boolean numeric = null;
    /**
     * Backing field for the "protected" feature, which is handled under feature id 5 in the
     * reflective methods.
     */
    protected Boolean protectedValue = null;
    protected Boolean strip = null;
    
    /**
     * Set flags separate an explicit value from an unset one; a value explicitly set to null keeps
     * its flag true, so its getter returns null rather than the feature default.
     */
    protected boolean setAttributeBytes = false;
    protected boolean setDetectable = false;
    protected boolean setIntensity = false;
    protected boolean setModified = false;
    protected boolean setNumeric = false;
    protected boolean setProtected = false;
    protected boolean setStrip = false;

    /**
     * Does no setup of its own, so all seven features start unset; initInstance attaches the
     * metaclass afterwards.
     */
    protected MFSAttributesImpl() 
    {
        super();
    }
    
    /**
     * Attaches the MFSAttributes metaclass and then initialises delegates, returning this so
     * creation and initialisation can be chained.
     */
    public RefObject initInstance() 
    {
        refSetMetaObject(eClassMFSAttributes());
        initInstanceDelegates();
        
        return this;
    }
    
    /**
     * Resolves the package from the registry on every call; if the package registered under that
     * name is not an MFSPackage, the cast throws ClassCastException.
     */
    public EClass eClassMFSAttributes() 
    {
        return ((MFSPackage)RefRegister.getPackage("MFS.xmi")).getMFSAttributes();
    }
    
    public MFSPackage ePackageMFS() 
    {
        return (MFSPackage)RefRegister.getPackage("MFS.xmi");
    }
    
    //--------------------
    // value for attributeBytes
    //--------------------
    public Boolean getAttributeBytes() 
    {
        // An unset feature reports the default stored on its structural feature, not the null
        // field, so callers see the model default until a value is assigned.
        if (setAttributeBytes)
            return attributeBytes;
        else
            return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSAttributes_AttributeBytes()).refGetDefaultValue();
    }
    
    /**
     * Collapses a missing value to false: with the flag off and a null default,
     * getAttributeBytes() yields null and this returns false.
     */
    public boolean isAttributeBytes() 
    {
        Boolean value = getAttributeBytes();
        if (value != null)
            return value.booleanValue();
        else
            return false;
    }
    
    public void setAttributeBytes(Boolean newKey) 
    {
        // The current field value is passed as the old value, so the inherited helper receives
        // both sides of the change.
        refSetValueForSimpleSF(ePackageMFS().getMFSAttributes_AttributeBytes(), attributeBytes, newKey);
    }
    
    public void setAttributeBytes(boolean newKey) 
    {
        // Boxes the primitive into the shared Boolean constants and delegates to the object
        // setter, so both overloads follow the same path.
        setAttributeBytes(newKey ? Boolean.TRUE : Boolean.FALSE);    
    }
    
    public void unsetAttributeBytes() 
    {
        // refBasicUnsetValue clears the field and flag and returns a notification, which is then
        // handed to notify so listeners hear of the unset.
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_AttributeBytes()));
    }
    
    public boolean isSetAttributeBytes() 
    {
        // Reports only the flag; a feature explicitly set to a value equal to its default still
        // counts as set.
        return setAttributeBytes;
    }
    
    //--------------------
    // value for detectable
    //--------------------
    public EEnumLiteral getLiteralDetectable() 
    {
        // Same fallback as the Boolean getters: the stored literal while set, otherwise the
        // feature's default literal.
        if (setDetectable)
            return detectable;
        else
            return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Detectable()).refGetDefaultValue();
    }
        
    /**
     * Converts the resolved literal to its integer value, returning null when neither a set value
     * nor a default literal exists.
     */
    public Integer getDetectable() 
    {
        RefEnumLiteral literal = (RefEnumLiteral)getLiteralDetectable();
        if (literal != null)
            return new Integer(literal.intValue());
        else
            return null;
    }
    
    public int getValueDetectable() 
    {
        RefEnumLiteral literal = (RefEnumLiteral)getLiteralDetectable();
        // Returns 0 when no literal resolves, which callers cannot tell apart from a literal whose
        // integer value is 0.
        if (literal != null)
            return literal.intValue();
        else
            return (int)0;
    }
    
    public String getStringDetectable() 
    {
        // Uses the literal's toString; null when no literal resolves.
        RefEnumLiteral literal = (RefEnumLiteral)getLiteralDetectable();
        if (literal != null)
            return literal.toString();
        else
            return null;
    }
    
    public void setDetectable(EEnumLiteral newDetectable) throws EnumerationException 
    {
        // Accepts the literal as given; the int, Integer and String overloads below first map
        // their key to a literal and then call this.
        refSetValueForEnumAttribute(ePackageMFS().getMFSAttributes_Detectable(), detectable, newDetectable);
    }
    
    public void setDetectable(Integer newKey) throws EnumerationException 
    {
        // Asks the feature's enumeration type for the literal with this integer value; a null
        // newKey fails on intValue() with NullPointerException before any lookup.
        EEnumLiteral detectableLiteral = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Detectable()).refType()).refLiteralFor(newKey.intValue());
        // A key with no matching literal throws EnumerationException and leaves the stored value
        // and flag unchanged.
        if (detectableLiteral == null)
            throw new EnumerationException();
        else
            setDetectable(detectableLiteral);
    }
    
    public void setDetectable(int newKey) throws EnumerationException 
    {
        EEnumLiteral detectableLiteral = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Detectable()).refType()).refLiteralFor(newKey);
        if (detectableLiteral == null)
            throw new EnumerationException();
        else
            setDetectable(detectableLiteral);
    }
    
    public void setDetectable(String newKey) throws EnumerationException 
    {
        // Looks the literal up from the string through the enumeration type; when nothing matches,
        // EnumerationException is thrown and nothing changes.
        EEnumLiteral detectableLiteral = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Detectable()).refType()).refLiteralFor(newKey);
        if (detectableLiteral == null)
            throw new EnumerationException();
        else
            setDetectable(detectableLiteral);
    }
    
    public void unsetDetectable() 
    {
        // Same unset path as the Boolean features: clear through refBasicUnsetValue, then notify
        // with the result.
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_Detectable()));
    }
    
    public boolean isSetDetectable() 
    {
        return setDetectable;
    }
    
    //--------------------
    // value for intensity
    //--------------------
    public EEnumLiteral getLiteralIntensity() 
    {
        // Stored literal while set, otherwise the default literal of the intensity feature.
        if (setIntensity)
            return intensity;
        else
            return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Intensity()).refGetDefaultValue();
    }

    public Integer getIntensity() 
    {
        // Integer form of the resolved literal, or null when there is none.
        RefEnumLiteral literal = (RefEnumLiteral)getLiteralIntensity();
        if (literal != null)
            return new Integer(literal.intValue());
        else
            return null;
    }
    
    public int getValueIntensity() 
    {
        // Falls back to 0 when no literal resolves, just as getValueDetectable does.
        RefEnumLiteral literal = (RefEnumLiteral)getLiteralIntensity();
        if (literal != null)
            return literal.intValue();
        else
            return (int)0;
    }
    
    public String getStringIntensity() 
    {
        RefEnumLiteral literal = (RefEnumLiteral)getLiteralIntensity();
        if (literal != null)
            return literal.toString();
        else
            return null;
    }
    
    public void setIntensity(EEnumLiteral newIntensity) throws EnumerationException 
    {
        // Every intensity setter ends here, passing the current literal as the old value.
        refSetValueForEnumAttribute(ePackageMFS().getMFSAttributes_Intensity(), intensity, newIntensity);
    }
    
    public void setIntensity(Integer newKey) throws EnumerationException 
    {
        // Maps the Integer key through the enumeration type; a null key throws
        // NullPointerException and an unknown key throws EnumerationException.
        EEnumLiteral intensityLiteral = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Intensity()).refType()).refLiteralFor(newKey.intValue());
        if (intensityLiteral == null)
            throw new EnumerationException();
        else
            setIntensity(intensityLiteral);
    }
    
    public void setIntensity(int newKey) throws EnumerationException 
    {
        EEnumLiteral intensityLiteral = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Intensity()).refType()).refLiteralFor(newKey);
        if (intensityLiteral == null)
            throw new EnumerationException();
        else
            setIntensity(intensityLiteral);
    }
    
    public void setIntensity(String newKey) throws EnumerationException 
    {
        // String keys go through the same lookup; a string with no literal throws
        // EnumerationException.
        EEnumLiteral intensityLiteral = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Intensity()).refType()).refLiteralFor(newKey);
        if (intensityLiteral == null)
            throw new EnumerationException();
        else
            setIntensity(intensityLiteral);
    }
    
    public void unsetIntensity() 
    {
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_Intensity()));
    }
    
    public boolean isSetIntensity() 
    {
        return setIntensity;
    }
    
    //--------------------
    // value for modified
    //--------------------
    public Boolean getModified() 
    {
        // Default-resolving read for modified, the same pattern as attributeBytes.
        if (setModified)
            return modified;
        else
            return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Modified()).refGetDefaultValue();
    }
    
    public boolean isModified() 
    {
        // Null, whether stored explicitly or as the default, reads as false.
        Boolean value = getModified();
        if (value != null)
            return value.booleanValue();
        else
            return false;
    }
    
    public void setModified(Boolean newKey) 
    {
        // Old value comes from the field, which is null while unset even if the default is
        // non-null.
        refSetValueForSimpleSF(ePackageMFS().getMFSAttributes_Modified(), modified, newKey);
    }
    
    public void setModified(boolean newKey) 
    {
        setModified(newKey ? Boolean.TRUE : Boolean.FALSE);    
    }
    
    public void unsetModified() 
    {
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_Modified()));
    }
    
    public boolean isSetModified() 
    {
        return setModified;
    }
    
    //--------------------
    // value for numeric
    //--------------------
    public Boolean getNumeric() 
    {
        // Default-resolving read for numeric.
        if (setNumeric)
            return numeric;
        else
            return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Numeric()).refGetDefaultValue();
    }
    
    public boolean isNumeric() 
    {
        // Null reads as false.
        Boolean value = getNumeric();
        if (value != null)
            return value.booleanValue();
        else
            return false;
    }
    
    public void setNumeric(Boolean newKey) 
    {
        refSetValueForSimpleSF(ePackageMFS().getMFSAttributes_Numeric(), numeric, newKey);
    }
    
    public void setNumeric(boolean newKey) 
    {
        setNumeric(newKey ? Boolean.TRUE : Boolean.FALSE);    
    }
    
    public void unsetNumeric() 
    {
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_Numeric()));
    }
    
    public boolean isSetNumeric() 
    {
        return setNumeric;
    }
    
    //--------------------
    // value for protected
    //--------------------
    public Boolean getProtected() 
    {
        // Reads protectedValue while set, otherwise the protected feature's default.
        if (setProtected)
            return protectedValue;
        else
            return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Protected()).refGetDefaultValue();
    }
    
    public boolean isProtected() 
    {
        // Null reads as false.
        Boolean value = getProtected();
        if (value != null)
            return value.booleanValue();
        else
            return false;
    }
    
    public void setProtected(Boolean newKey) 
    {
        refSetValueForSimpleSF(ePackageMFS().getMFSAttributes_Protected(), protectedValue, newKey);
    }
    
    public void setProtected(boolean newKey) 
    {
        setProtected(newKey ? Boolean.TRUE : Boolean.FALSE);    
    }
    
    public void unsetProtected() 
    {
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_Protected()));
    }
    
    public boolean isSetProtected() 
    {
        return setProtected;
    }
    
    //--------------------
    // value for strip
    //--------------------
    public Boolean getStrip() 
    {
        // Default-resolving read for strip.
        if (setStrip)
            return strip;
        else
            return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSAttributes_Strip()).refGetDefaultValue();
    }
    
    public boolean isStrip() 
    {
        // Null reads as false.
        Boolean value = getStrip();
        if (value != null)
            return value.booleanValue();
        else
            return false;
    }
    
    public void setStrip(Boolean newKey) 
    {
        refSetValueForSimpleSF(ePackageMFS().getMFSAttributes_Strip(), strip, newKey);
    }
    
    public void setStrip(boolean newKey) 
    {
        setStrip(newKey ? Boolean.TRUE : Boolean.FALSE);    
    }
    
    public void unsetStrip() 
    {
        notify(refBasicUnsetValue(ePackageMFS().getMFSAttributes_Strip()));
    }
    
    public boolean isSetStrip() 
    {
        return setStrip;
    }
    
    // Feature ids: 0 attributeBytes, 1 detectable, 2 intensity, 3 modified,
    // 4 numeric, 5 protected, 6 strip
    public Object refValue(RefStructuralFeature feature) 
    {
        // Reflective read that resolves defaults, because each case goes through the public getter
        // rather than the raw field.
        Object result = null;

        EStructuralFeature eFeature = null;
        try
        {
            // Features of another kind fail the cast and go to the superclass instead of the id
            // switch.
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            return super.refValue(feature);
        }

        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        // The id comes from the MFSAttributes metaclass, so a feature from a different class can
        // map to an id outside 0 to 6 and reach the default branch.
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
            {
                result = getAttributeBytes();
                break;
            }

            case 1:
            {
                // The enum cases return the EEnumLiteral itself, not its Integer or String form,
                // so the value can be handed back to refSetValue unchanged.
                result = getLiteralDetectable();
                break;
            }

            case 2:
            {
                result = getLiteralIntensity();
                break;
            }

            case 3:
            {
                result = getModified();
                break;
            }

            case 4:
            {
                result = getNumeric();
                break;
            }

            case 5:
            {
                result = getProtected();
                break;
            }

            case 6:
            {
                result = getStrip();
                break;
            }

            default :
            {
                result = super.refValue(feature);
                break;
            }
        }
        return result;
    }
    
    public Object refBasicValue(RefStructuralFeature feature) 
    {
        // Raw reflective read: unlike refValue it never applies defaults and yields null for any
        // unset feature.
        Object result = null;

        EStructuralFeature eFeature = null;
        try
        {
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            return super.refBasicValue(feature);
        }

        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
            {
                // An unset feature returns null even when its field or its default is non-null; a
                // feature explicitly set to null also returns null here.
                result = setAttributeBytes ? attributeBytes : null;
                break;
            }

            case 1:
            {
                result = setDetectable ? (Object)detectable : null;
                break;
            }

            case 2:
            {
                result = setIntensity ? (Object)intensity : null;
                break;
            }

            case 3:
            {
                result = setModified ? modified : null;
                break;
            }

            case 4:
            {
                result = setNumeric ? numeric : null;
                break;
            }

            case 5:
            {
                result = setProtected ? protectedValue : null;
                break;
            }

            case 6:
            {
                result = setStrip ? strip : null;
                break;
            }

            default :
            {
                result = super.refBasicValue(feature);
                break;
            }
        }
        return result;
    }
    
    public boolean refIsSet(RefStructuralFeature feature) 
    {
        // Each case wraps its flag in a Boolean that is unwrapped on return, so the switch shares
        // one result variable with the superclass branch.
        Object result = null;

        EStructuralFeature eFeature = null;
        try
        {
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            return super.refIsSet(feature);
        }

        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
            {
                // Reflects only the explicit-set flag, matching isSetAttributeBytes.
                result = isSetAttributeBytes() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            case 1:
            {
                result = isSetDetectable() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            case 2:
            {
                result = isSetIntensity() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            case 3:
            {
                result = isSetModified() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            case 4:
            {
                result = isSetNumeric() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            case 5:
            {
                result = isSetProtected() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            case 6:
            {
                result = isSetStrip() ? Boolean.TRUE : Boolean.FALSE;
                break;
            }

            default :
            {
                // For a feature outside the seven, the inherited answer is used.
                result = super.refIsSet(feature) ? Boolean.TRUE : Boolean.FALSE;
                break;
            }
        }
        return ((Boolean)result).booleanValue();
    }
    
    public void refSetValue(RefStructuralFeature feature, Object value) 
    {
        EStructuralFeature eFeature = null;

        try
        {
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            super.refSetValue(feature, value);
        }
        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
                // A String is parsed with Boolean.valueOf, so "true" in any letter case gives TRUE
                // and any other string, such as "yes", gives FALSE; any other type is cast, and a
                // non-Boolean throws ClassCastException.
                setAttributeBytes(value instanceof String ? Boolean.valueOf((String)value) : (Boolean)value);
                break;

            case 1:
                // Enum features take only an EEnumLiteral here; an Integer or String is not
                // converted and fails the cast.
                setDetectable((EEnumLiteral)value);
                break;

            case 2:
                setIntensity((EEnumLiteral)value);
                break;

            case 3:
                setModified(value instanceof String ? Boolean.valueOf((String)value) : (Boolean)value);
                break;

            case 4:
                setNumeric(value instanceof String ? Boolean.valueOf((String)value) : (Boolean)value);
                break;

            case 5:
                setProtected(value instanceof String ? Boolean.valueOf((String)value) : (Boolean)value);
                break;

            case 6:
                setStrip(value instanceof String ? Boolean.valueOf((String)value) : (Boolean)value);
                break;

            default :
                // Ids outside the seven are written through the inherited implementation.
                super.refSetValue(feature, value);
                break;
        }
    }
    
    public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) 
    {
        // Low-level write: stores the value and sets the flag but only returns the notification,
        // leaving delivery to the caller.
        Notification result = null;

        EStructuralFeature eFeature = null;
        try
        {
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            return super.refBasicSetValue(feature, newValue);
        }

        // notification type 1 = set
        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
            {
                // The old value is captured before the field is overwritten so the notification
                // can carry both values.
                Boolean oldValue = attributeBytes;
                attributeBytes = (Boolean)newValue;
                // The flag is set even when newValue is null, which is what makes an explicit null
                // distinct from an unset feature.
                setAttributeBytes = true;
                // The delegate owner is used as the notifier, so listeners see the owning object
                // as the source of the change.
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_AttributeBytes(), oldValue, newValue);
                break;
            }

            case 1:
            {
                EEnumLiteral oldValue = detectable;
                // Cast to EEnumLiteral; a value of another type throws ClassCastException before
                // the field or flag changes.
                detectable = (EEnumLiteral)newValue;
                setDetectable = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_Detectable(), oldValue, newValue);
                break;
            }

            case 2:
            {
                EEnumLiteral oldValue = intensity;
                intensity = (EEnumLiteral)newValue;
                setIntensity = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_Intensity(), oldValue, newValue);
                break;
            }

            case 3:
            {
                Boolean oldValue = modified;
                modified = (Boolean)newValue;
                setModified = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_Modified(), oldValue, newValue);
                break;
            }

            case 4:
            {
                Boolean oldValue = numeric;
                numeric = (Boolean)newValue;
                setNumeric = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_Numeric(), oldValue, newValue);
                break;
            }

            case 5:
            {
                Boolean oldValue = protectedValue;
                protectedValue = (Boolean)newValue;
                setProtected = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_Protected(), oldValue, newValue);
                break;
            }

            case 6:
            {
                Boolean oldValue = strip;
                strip = (Boolean)newValue;
                setStrip = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSAttributes_Strip(), oldValue, newValue);
                break;
            }

            default :
            {
                // Unknown ids are stored by the superclass, which produces its own notification.
                result = super.refBasicSetValue(feature, newValue);
                break;
            }
        }
        return result;
    }
    
    public void refUnsetValue(RefStructuralFeature feature) 
    {
        EStructuralFeature eFeature = null;

        try
        {
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            super.refUnsetValue(feature);
        }
        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        // Each case goes through the typed unsetter, so unlike refBasicUnsetValue this path also
        // delivers the notification.
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
                unsetAttributeBytes();
                break;

            case 1:
                unsetDetectable();
                break;

            case 2:
                unsetIntensity();
                break;

            case 3:
                unsetModified();
                break;

            case 4:
                unsetNumeric();
                break;

            case 5:
                unsetProtected();
                break;

            case 6:
                unsetStrip();
                break;

            default :
                super.refUnsetValue(feature);
                break;
        }
    }
    
    public Notification refBasicUnsetValue(RefStructuralFeature feature) 
    {
        // Low-level unset: clears the field and flag and returns a notification whose new value is
        // the feature's default.
        Notification result = null;

        EStructuralFeature eFeature = null;
        try
        {
            eFeature = (EStructuralFeature)feature;
        }
        catch (ClassCastException e)
        {
            return super.refBasicUnsetValue(feature);
        }

        // notification type 2 = unset
        InternalEClassifier eClassifier = (InternalEClassifier)eClassMFSAttributes();
        switch (eClassifier.getEFeatureId(eFeature))
        {
            case 0:
            {
                Boolean oldValue = attributeBytes;
                attributeBytes = null;
                // The flag is cleared before getAttributeBytes() is called, so the getter returns
                // the feature default; for example, with a stored TRUE and a default of FALSE, the
                // notification goes from TRUE to FALSE.
                setAttributeBytes = false;
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_AttributeBytes(), oldValue, getAttributeBytes());
                break;
            }

            case 1:
            {
                EEnumLiteral oldValue = detectable;
                detectable = null;
                setDetectable = false;
                // With the flag already false, getLiteralDetectable() yields the default literal,
                // which becomes the notification's new value.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_Detectable(), oldValue, getLiteralDetectable());
                break;
            }

            case 2:
            {
                EEnumLiteral oldValue = intensity;
                intensity = null;
                setIntensity = false;
                // Same ordering for intensity: clear, then read the default for the new value.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_Intensity(), oldValue, getLiteralIntensity());
                break;
            }

            case 3:
            {
                Boolean oldValue = modified;
                modified = null;
                setModified = false;
                // Clearing first makes getModified() report the default rather than the discarded
                // value.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_Modified(), oldValue, getModified());
                break;
            }

            case 4:
            {
                Boolean oldValue = numeric;
                numeric = null;
                setNumeric = false;
                // New value is the numeric default read after the flag is off.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_Numeric(), oldValue, getNumeric());
                break;
            }

            case 5:
            {
                Boolean oldValue = protectedValue;
                protectedValue = null;
                setProtected = false;
                // New value is the protected default read after the flag is off.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_Protected(), oldValue, getProtected());
                break;
            }

            case 6:
            {
                Boolean oldValue = strip;
                strip = null;
                setStrip = false;
                // New value is the strip default read after the flag is off.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSAttributes_Strip(), oldValue, getStrip());
                break;
            }

            default :
            {
                // Ids outside the seven are unset by the superclass.
                result = super.refBasicUnsetValue(feature);
                break;
            }
        }
        return result;
    }
    
    public String toString() 
    {
        // Builds a parenthesised, comma-separated list of the explicitly set features; for
        // example, with only numeric TRUE and strip FALSE set, the result is super.toString() + "
        // (numeric: true, strip: false)".
        String result = "(";
            
        // empty records whether anything was appended, and comma records whether a separator is
        // needed before the next entry.
        boolean empty = true;
        boolean comma = false;
        // Only set features are listed; an unset feature is left out even when its default is
        // non-null.
        if (isSetAttributeBytes())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            // Prints the raw field rather than the getter, so an explicitly set null appears as
            // "null".
            result += "attributeBytes: " + attributeBytes;
            empty = false;
        }
        if (isSetDetectable())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            // Enum literals appear through their own toString.
            result += "detectable: " + detectable;
            empty = false;
        }
        if (isSetIntensity())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            result += "intensity: " + intensity;
            empty = false;
        }
        if (isSetModified())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            result += "modified: " + modified;
            empty = false;
        }
        if (isSetNumeric())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            result += "numeric: " + numeric;
            empty = false;
        }
        if (isSetProtected())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            result += "protected: " + protectedValue;
            empty = false;
        }
        if (isSetStrip())
        {
            if (comma)
                result += ", ";
            else
                comma = true;
            result += "strip: " + strip;
            empty = false;
        }
        
        result += ")";
        // With no feature set, the bare superclass string is returned without an empty "()".
        if (!empty)
            return super.toString() + " " + result;
        else
            return super.toString();
    }
}
