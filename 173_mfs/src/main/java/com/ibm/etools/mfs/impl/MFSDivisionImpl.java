/*
 * Holds the type and compression enumeration attributes and the device pages list of an MFS
 * division statement. It exposes them through typed accessors and through reflective ref* methods
 * that pick a feature by its id in the MFSDivision metaclass. Each enumeration attribute is stored
 * as an EEnumLiteral with a set flag; reads return the stored literal only while the flag is true
 * and otherwise the metamodel default, which the Integer, int and String getters then convert. The
 * Integer, int and String setters resolve a literal through the attribute's RefEnum type and pass
 * it to the literal setter, throwing EnumerationException when nothing matches. Within this class
 * the fields and flags are written only by refBasicSetValue and refBasicUnsetValue, and
 * unrecognised features go to MFSStatementImpl.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSDivision;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;

public class MFSDivisionImpl
       extends MFSStatementImpl
       implements MFSDivision, MFSStatement
{
    public final static String copyright = "(c) Copyright Example Vendor 2003.";

    // Enum Object
    protected EEnumLiteral type = null;

    // Enum Object
    protected EEnumLiteral compression = null;

    // Collection object
    protected EList devicePages = null;

    // boolean flag for isSet() implementation
    protected boolean setType = false;

    // boolean flag for isSet() implementation
    protected boolean setCompression = false;

    /**
     * Protected, so only this package and subclasses can construct it; initInstance binds the
     * metaclass afterwards.
     */
    protected MFSDivisionImpl()
    {
        super();
    }

    /**
     * Binds this object to the MFSDivision metaclass before setting up delegates, and returns this
     * so creation and initialisation can be chained.
     */
    public RefObject initInstance()
    {
        refSetMetaObject(eClassMFSDivision());
        initInstanceDelegates();
        return this;
    }

    // start MFSDivision object
    public EClass eClassMFSDivision()
    {
        // Resolved through the registered package on each call; the ids used by every ref* switch
        // below come from this metaclass.
        return ePackageMFS().getMFSDivision();
    }

    public MFSPackage ePackageMFS()
    {
        // Looks the package up by its registered name on every call; the cast requires the
        // registered package to implement MFSPackage.
        return (MFSPackage) RefRegister.getPackage("MFS.xmi");
    }

    public EEnumLiteral getLiteralType()
    {
        // The set flag decides: a literal explicitly set to null stays null, while an unset type
        // returns the metamodel's default literal.
        if (setType)
        {
            return type;
        }
        else
        {
            RefStructuralFeature sf = (RefStructuralFeature) ePackageMFS().getMFSDivision_Type();
            return (EEnumLiteral) sf.refGetDefaultValue();
        }
    }

    public Integer getType()
    {
        EEnumLiteral literal = getLiteralType();
        // Boxes the literal's numeric value into a new Integer on each call, or returns null when
        // there is no literal.
        return literal != null ? new Integer(literal.intValue()) : null;
    }

    public int getValueType()
    {
        EEnumLiteral literal = getLiteralType();
        // Returns 0 when there is no literal, which cannot be told apart from a literal whose
        // value is 0; getType returns null in that case and so can tell them apart.
        return literal != null ? literal.intValue() : 0;
    }

    public String getStringType()
    {
        EEnumLiteral literal = getLiteralType();
        // Uses the literal's own toString, or null when there is no literal.
        return literal != null ? literal.toString() : null;
    }

    public void setType(EEnumLiteral newType)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        EStructuralFeature sf = ePackageMFS().getMFSDivision_Type();
        // Passes the current field as the old value but does not change type or setType itself;
        // the update happens only through the inherited refSetValueForEnumAttribute.
        refSetValueForEnumAttribute(sf, (Object) type, newType);
    }

    public void setType(Integer newType)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        // The enumeration is taken from the feature's refType, so the number is checked against
        // the literals the metamodel defines; a null Integer fails with NullPointerException at
        // intValue before any lookup.
        RefEnum refEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSDivision_Type()).refType();
        EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newType.intValue());
        if (literal != null)
        {
            this.setType(literal);
        }
        else
        {
            // No literal matches the number, so nothing is stored and the caller gets
            // EnumerationException.
            throw new EnumerationException();
        }
    }

    public void setType(int newType)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        // Same lookup as the Integer overload without the unboxing step; a number with no literal
        // throws and leaves the stored type unchanged.
        RefEnum refEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSDivision_Type()).refType();
        EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newType);
        if (literal != null)
        {
            this.setType(literal);
        }
        else
        {
            throw new EnumerationException();
        }
    }

    public void setType(String newType)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        // Resolves the literal by its string form through the same RefEnum; text with no matching
        // literal throws and changes nothing.
        RefEnum refEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSDivision_Type()).refType();
        EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newType);
        if (literal != null)
        {
            this.setType(literal);
        }
        else
        {
            throw new EnumerationException();
        }
    }

    public void unsetType()
    {
        // refBasicUnsetValue clears the field and flag and builds the notification; notify then
        // delivers it.
        notify(refBasicUnsetValue(ePackageMFS().getMFSDivision_Type()));
    }

    public boolean isSetType()
    {
        // True after any set, even to null or to the default literal; false initially and after
        // unsetType.
        return setType;
    }

    public EEnumLiteral getLiteralCompression()
    {
        // Same rule as getLiteralType: an explicit null stays null while the flag is true, and an
        // unset attribute yields the default literal.
        if (setCompression)
        {
            return compression;
        }
        else
        {
            RefStructuralFeature sf = (RefStructuralFeature) ePackageMFS().getMFSDivision_Compression();
            return (EEnumLiteral) sf.refGetDefaultValue();
        }
    }

    public Integer getCompression()
    {
        EEnumLiteral literal = getLiteralCompression();
        // Boxes the compression literal's value into a new Integer, or returns null when there is
        // no literal.
        return literal != null ? new Integer(literal.intValue()) : null;
    }

    public int getValueCompression()
    {
        EEnumLiteral literal = getLiteralCompression();
        // Returns 0 when no literal exists, indistinguishable from a literal whose value is 0.
        return literal != null ? literal.intValue() : 0;
    }

    public String getStringCompression()
    {
        EEnumLiteral literal = getLiteralCompression();
        return literal != null ? literal.toString() : null;
    }

    /**
     * Literal overload that every other compression setter ends in.
     */
    public void setCompression(EEnumLiteral newCompression)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        EStructuralFeature sf = ePackageMFS().getMFSDivision_Compression();
        refSetValueForEnumAttribute(sf, (Object) compression, newCompression);
    }

    public void setCompression(Integer newCompression)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        // Checks the number against the compression enumeration from the feature's refType; a null
        // Integer throws NullPointerException before the lookup.
        RefEnum refEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSDivision_Compression()).refType();
        EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newCompression.intValue());
        if (literal != null)
        {
            this.setCompression(literal);
        }
        else
        {
            throw new EnumerationException();
        }
    }

    public void setCompression(int newCompression)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        RefEnum refEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSDivision_Compression()).refType();
        // Unmatched numbers throw EnumerationException without touching the stored compression.
        EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newCompression);
        if (literal != null)
        {
            this.setCompression(literal);
        }
        else
        {
            throw new EnumerationException();
        }
    }

    public void setCompression(String newCompression)
        throws com.ibm.etools.emf.ref.EnumerationException
    {
        RefEnum refEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSDivision_Compression()).refType();
        // Resolves by string form; no match throws and leaves the field and flag as they were.
        EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newCompression);
        if (literal != null)
        {
            this.setCompression(literal);
        }
        else
        {
            throw new EnumerationException();
        }
    }

    public void unsetCompression()
    {
        // Delegates the clearing to refBasicUnsetValue and sends the resulting notification.
        notify(refBasicUnsetValue(ePackageMFS().getMFSDivision_Compression()));
    }

    public boolean isSetCompression()
    {
        // True after any set, including null; false initially and after unsetCompression.
        return setCompression;
    }

    public EList getDevicePages()
    {
        // Built only on the first call, with refDelegateOwner() as owner, so refBasicValue sees
        // null for this feature until this getter has run once.
        if (devicePages == null)
        {
            devicePages = (EList) newCollection(refDelegateOwner(), ePackageMFS().getMFSDivision_DevicePages(), true);
        }
        return devicePages;
    }
    // end of MFSDivision object

    public Object refValue(RefStructuralFeature sf)
    {
        Object result = null;
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            // A feature that is not an EStructuralFeature cannot be looked up by id here, so it
            // goes to the superclass unchanged.
            return super.refValue(sf);
        }
        // Enumeration attributes come back as EEnumLiteral objects, not Integers, and defaults are
        // filled in; ids outside 0 to 2 fall to the superclass.
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                result = getLiteralType();
                break;
            }
            case 1: //COMPRESSION
            {
                result = getLiteralCompression();
                break;
            }
            case 2: //DEVICE_PAGES
            {
                result = getDevicePages();
                break;
            }
            default:
            {
                return super.refValue(sf);
            }
        }

        return result;
    }

    public Object refBasicValue(RefStructuralFeature sf)
    {
        Object result = null;
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            return super.refBasicValue(sf);
        }
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                // Unset attributes yield null here instead of the default literal, exposing the
                // raw stored state.
                result = setType ? (Object) type : (Object) null;
                break;
            }
            case 1: //COMPRESSION
            {
                result = setCompression ? (Object) compression : (Object) null;
                break;
            }
            case 2: //DEVICE_PAGES
            {
                // Raw field, still null if getDevicePages has never been called.
                result = devicePages;
                break;
            }
            default:
            {
                return super.refBasicValue(sf);
            }
        }

        return result;
    }

    public boolean refIsSet(RefStructuralFeature sf)
    {
        Object result = null;
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            return super.refIsSet(sf);
        }
        // Only the two enumeration attributes keep set flags; the device pages feature (id 2)
        // falls through to the superclass.
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                return isSetType();
            }
            case 1: //COMPRESSION
            {
                return isSetCompression();
            }
            default:
            {
                return super.refIsSet(sf);
            }
        }

    }

    public void refSetValue(RefStructuralFeature sf, Object newValue)
    {
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            super.refSetValue(sf, newValue);
            return;
        }
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                // Only an EEnumLiteral or null is accepted here; an Integer or String value makes
                // the cast throw ClassCastException, unlike the typed overloads that resolve them.
                setType((com.ibm.etools.emf.ecore.EEnumLiteral) newValue);
                break;
            }
            case 1: //COMPRESSION
            {
                setCompression((com.ibm.etools.emf.ecore.EEnumLiteral) newValue);
                break;
            }
            // The device pages feature has no case here, so setting it goes to the superclass.
            default:
            {
                super.refSetValue(sf, newValue);
            }
        }

    }

    public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue)
    {
        Object oldValue = null;
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            return super.refBasicSetValue(sf, newValue);
        }
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                // The old literal is captured before overwriting so the notification carries both;
                // the flag becomes true even when newValue is null.
                oldValue = this.type;
                this.type = (EEnumLiteral) newValue;
                setType = true;
                return new NotificationImpl(this.refDelegateOwner(), 1, ePackageMFS().getMFSDivision_Type(), oldValue, newValue);
            }
            case 1: //COMPRESSION
            {
                oldValue = this.compression;
                this.compression = (EEnumLiteral) newValue;
                setCompression = true;
                return new NotificationImpl(this.refDelegateOwner(), 1, ePackageMFS().getMFSDivision_Compression(), oldValue, newValue);
            }
            default:
            {
                return super.refBasicSetValue(sf, newValue);
            }
        }
    }

    public void refUnsetValue(RefStructuralFeature sf)
    {
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            super.refUnsetValue(sf);
            return;
        }
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                unsetType();
                break;
            }
            case 1: //COMPRESSION
            {
                unsetCompression();
                break;
            }
            default:
            {
                super.refUnsetValue(sf);
            }
        }

    }

    public Notification refBasicUnsetValue(RefStructuralFeature sf)
    {
        Object oldValue = null;
        EStructuralFeature esf = null;
        try
        {
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            return super.refBasicUnsetValue(sf);
        }
        switch (((InternalEClassifier) eClassMFSDivision()).getEFeatureId(esf))
        {
            case 0: //TYPE
            {
                // The old value is read before clearing, and getLiteralType runs only after
                // setType is false, so the notification reports the default literal as the new
                // value rather than null.
                oldValue = this.type;
                this.type = null;
                setType = false;
                return new NotificationImpl(this.refDelegateOwner(), 2, ePackageMFS().getMFSDivision_Type(), oldValue, getLiteralType());
            }
            case 1: //COMPRESSION
            {
                // Same order as for type: capture, clear, drop the flag, then report the default
                // compression literal.
                oldValue = this.compression;
                this.compression = null;
                setCompression = false;
                return new NotificationImpl(this.refDelegateOwner(), 2, ePackageMFS().getMFSDivision_Compression(), oldValue, getLiteralCompression());
            }
            default:
            {
                return super.refBasicUnsetValue(sf);
            }
        }

    }

    public java.lang.String toString()
    {
        // comma is set once any attribute has been written
        boolean comma = false;
        String out = "(";
        // Only set attributes are printed, using each stored literal's toString; e.g. only
        // compression set gives super.toString() followed by " (compression: " plus that literal's
        // text and ")".
        if (isSetType())
        {
            if (comma)
            {
                out = out + ", ";
            }
            out = out + "type: " + type;
            comma = true;
        }
        if (isSetCompression())
        {
            if (comma)
            {
                out = out + ", ";
            }
            out = out + "compression: " + compression;
            comma = true;
        }
        out = out + ")";
        // When neither attribute is set, the empty parentheses are dropped and only the superclass
        // text is returned.
        if (comma)
        {
            return super.toString() + " " + out;
        }
        else
        {
            return super.toString();
        }
    }

}
