/*
 * Holds the fill, multiple-physical-page-input and physical-pages values of an MFS device page
 * statement. It exposes them through typed accessors and through reflective ref* methods that pick
 * a feature by its id in the MFSDevicePage metaclass. Each single-valued attribute pairs a field
 * with a set flag: getters return the field only while the flag is true and otherwise fall back to
 * the metamodel default. Within this class, the fields and flags are written only by
 * refBasicSetValue and refBasicUnsetValue. The physical pages list is created on first access, and
 * features the switches do not recognise go to MFSStatementImpl.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSDevicePage;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;

public class MFSDevicePageImpl
       extends MFSStatementImpl
       implements MFSDevicePage, MFSStatement
{
    public final static String copyright = "(c) Copyright Example Vendor 2003.";

    // Value object
    protected String fill = null;

    // Value object
    protected Boolean multiplePhysicalPageInput = null;

    // Collection object
    protected EList physicalPages = null;

    // boolean flag for isSet() implementation
    protected boolean setFill = false;

    // boolean flag for isSet() implementation
    protected boolean setMultiplePhysicalPageInput = false;

    /**
     * Protected, so only this package and subclasses can construct it; initInstance binds the
     * metaclass afterwards.
     */
    protected MFSDevicePageImpl()
    {
        super();
    }

    /**
     * Binds this object to the MFSDevicePage metaclass before setting up delegates, and returns
     * this so construction and initialisation can be chained in one expression.
     */
    public RefObject initInstance()
    {
        refSetMetaObject(eClassMFSDevicePage());
        initInstanceDelegates();
        return this;
    }

    // start MFSDevicePage object
    public EClass eClassMFSDevicePage()
    {
        // Resolved through the registered package on each call; the feature ids used by every ref*
        // switch below come from this metaclass.
        return ePackageMFS().getMFSDevicePage();
    }

    public MFSPackage ePackageMFS()
    {
        // Looks the package up by its registered name on every call rather than caching it; the
        // cast requires the registered package to implement MFSPackage.
        return (MFSPackage) RefRegister.getPackage("MFS.xmi");
    }

    public String getFill()
    {
        // The set flag, not whether the field is null, decides the result: a fill explicitly set
        // to null returns null, while an unset fill returns the metamodel default.
        if (setFill)
        {
            return fill;
        }
        else
        {
            RefStructuralFeature sf = (RefStructuralFeature) ePackageMFS().getMFSDevicePage_Fill();
            return (java.lang.String) sf.refGetDefaultValue();
        }
    }

    public void setFill(String newFill)
    {
        EStructuralFeature sf = ePackageMFS().getMFSDevicePage_Fill();
        // Passes the current field as the old value but does not touch fill or setFill itself, so
        // the change happens only through the inherited refSetValueForSimpleSF.
        refSetValueForSimpleSF(sf, (Object) fill, (Object) newFill);
    }

    public void unsetFill()
    {
        // refBasicUnsetValue clears the field and flag and builds the notification; notify then
        // delivers it.
        notify(refBasicUnsetValue(ePackageMFS().getMFSDevicePage_Fill()));
    }

    public boolean isSetFill()
    {
        // True after any set, even to null or to a value equal to the default; false initially and
        // after unsetFill.
        return setFill;
    }

    public Boolean getMultiplePhysicalPageInput()
    {
        // Same rule as getFill: an explicit null stays null while the flag is true, and an unset
        // attribute yields the metamodel default.
        if (setMultiplePhysicalPageInput)
        {
            return multiplePhysicalPageInput;
        }
        else
        {
            RefStructuralFeature sf = (RefStructuralFeature) ePackageMFS().getMFSDevicePage_MultiplePhysicalPageInput();
            return (Boolean) sf.refGetDefaultValue();
        }
    }

    public boolean isMultiplePhysicalPageInput()
    {
        Boolean typeValue = this.getMultiplePhysicalPageInput();
        // Both an explicit null and an unset attribute whose default is null read as false.
        return typeValue != null ? typeValue.booleanValue() : false;
    }

    public void setMultiplePhysicalPageInput(Boolean newMultiplePhysicalPageInput)
    {
        EStructuralFeature sf = ePackageMFS().getMFSDevicePage_MultiplePhysicalPageInput();
        refSetValueForSimpleSF(sf, (Object) multiplePhysicalPageInput, (Object) newMultiplePhysicalPageInput);
    }

    public void setMultiplePhysicalPageInput(boolean newMultiplePhysicalPageInput)
    {
        // Maps the primitive onto the shared Boolean constants so both overloads end in the same
        // object-valued setter.
        Boolean multiplePhysicalPageInputWrapper = newMultiplePhysicalPageInput ? Boolean.TRUE : Boolean.FALSE;
        this.setMultiplePhysicalPageInput(multiplePhysicalPageInputWrapper);
    }

    public void unsetMultiplePhysicalPageInput()
    {
        notify(refBasicUnsetValue(ePackageMFS().getMFSDevicePage_MultiplePhysicalPageInput()));
    }

    public boolean isSetMultiplePhysicalPageInput()
    {
        return setMultiplePhysicalPageInput;
    }

    public EList getPhysicalPages()
    {
        // Built only on the first call, with refDelegateOwner() as owner, so refBasicValue sees
        // null for this feature until this getter has run once.
        if (physicalPages == null)
        {
            physicalPages = (EList) newCollection(refDelegateOwner(), ePackageMFS().getMFSDevicePage_PhysicalPages(), true);
        }
        return physicalPages;
    }
    // end of MFSDevicePage object

    public Object refValue(RefStructuralFeature sf)
    {
        Object result = null;
        EStructuralFeature esf = null;
        try
        {
            // A feature that is not an EStructuralFeature cannot be looked up by id here, so it is
            // handed to the superclass unchanged.
            esf = (EStructuralFeature) sf;
        }
        catch (ClassCastException e)
        {
            return super.refValue(sf);
        }
        // Any id other than 0 to 2 belongs to an inherited feature and falls to the default
        // branch; this path returns effective values, defaults included, and may create the
        // physical pages list.
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                result = getFill();
                break;
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                result = getMultiplePhysicalPageInput();
                break;
            }
            case 2: //PHYSICAL_PAGES
            {
                result = getPhysicalPages();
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
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                // Unlike refValue, an unset attribute yields null here instead of the metamodel
                // default, exposing the raw stored state.
                result = setFill ? (Object) fill : (Object) null;
                break;
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                result = setMultiplePhysicalPageInput ? (Object) multiplePhysicalPageInput : (Object) null;
                break;
            }
            case 2: //PHYSICAL_PAGES
            {
                // Raw field, still null if getPhysicalPages has never been called.
                result = physicalPages;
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
        // Only the two attributes keep set flags; the physical pages feature (id 2) falls through
        // to the superclass.
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                return isSetFill();
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                return isSetMultiplePhysicalPageInput();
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
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                setFill((java.lang.String) newValue);
                break;
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                // A String is parsed with Boolean.valueOf, so "TRUE" in any letter case gives TRUE
                // and other text such as "yes" gives FALSE; null passes through, and any other
                // non-Boolean object makes the cast throw ClassCastException.
                Boolean tempBoolean = (newValue instanceof String) ? Boolean.valueOf((String) newValue) : (Boolean) newValue;
                setMultiplePhysicalPageInput(tempBoolean);
                break;
            }
            // The physical pages feature has no case here, so setting it goes to the superclass.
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
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                // The old value is captured before overwriting so the notification can carry both;
                // the flag becomes true even when newValue is null.
                oldValue = this.fill;
                this.fill = (java.lang.String) newValue;
                setFill = true;
                return new NotificationImpl(this.refDelegateOwner(), 1, ePackageMFS().getMFSDevicePage_Fill(), oldValue, newValue);
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                oldValue = this.multiplePhysicalPageInput;
                this.multiplePhysicalPageInput = (Boolean) newValue;
                setMultiplePhysicalPageInput = true;
                return new NotificationImpl(this.refDelegateOwner(), 1, ePackageMFS().getMFSDevicePage_MultiplePhysicalPageInput(), oldValue, newValue);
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
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                unsetFill();
                break;
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                unsetMultiplePhysicalPageInput();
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
        switch (((InternalEClassifier) eClassMFSDevicePage()).getEFeatureId(esf))
        {
            case 0: //FILL
            {
                // The old value is read before clearing, and getFill runs only after setFill is
                // false, so the notification's new value is the metamodel default rather than
                // null, e.g. a fill of "A" with default "B" reports A to B.
                oldValue = this.fill;
                this.fill = null;
                setFill = false;
                return new NotificationImpl(this.refDelegateOwner(), 2, ePackageMFS().getMFSDevicePage_Fill(), oldValue, getFill());
            }
            case 1: //MULTIPLE_PHYSICAL_PAGE_INPUT
            {
                oldValue = this.multiplePhysicalPageInput;
                this.multiplePhysicalPageInput = null;
                setMultiplePhysicalPageInput = false;
                // Same order as for fill: capture, clear, drop the flag, then report the default
                // as the new value.
                return new NotificationImpl(this.refDelegateOwner(), 2, ePackageMFS().getMFSDevicePage_MultiplePhysicalPageInput(), oldValue, getMultiplePhysicalPageInput());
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
        // Only attributes whose flag is set are printed, using the stored field rather than the
        // default; e.g. only fill set to "A" gives super.toString() followed by " (fill: A)".
        if (isSetFill())
        {
            if (comma)
            {
                out = out + ", ";
            }
            out = out + "fill: " + fill;
            comma = true;
        }
        if (isSetMultiplePhysicalPageInput())
        {
            if (comma)
            {
                out = out + ", ";
            }
            out = out + "multiplePhysicalPageInput: " + multiplePhysicalPageInput;
            comma = true;
        }
        out = out + ")";
        // When nothing is set, the empty parentheses are dropped and only the superclass text is
        // returned.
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
