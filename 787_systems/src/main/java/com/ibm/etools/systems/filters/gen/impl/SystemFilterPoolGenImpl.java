/*
 * Base model object for a filter pool. It stores seven simple attributes (a name, a type and five
 * Boolean flags) and a lazily built filter list, and leaves the filter operations abstract for
 * subclasses. Each attribute pairs a value field with a set flag. Typed getters return the field
 * when its flag is up and otherwise the default value declared on the attribute's meta feature.
 * The reflective methods map a meta feature to an index through lookupFeature and dispatch to the
 * typed accessors. Fields and flags are written, and change notifications built, only in
 * refBasicSetValue and refBasicUnsetValue.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterPoolGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPool;

/**
 * Implements the container interface only in part: the filter operations declared abstract below
 * must come from a subclass, while this class owns attribute storage, reflective access and change
 * notification for the pool's own attributes.
 */
public abstract class SystemFilterPoolGenImpl
       extends com.ibm.etools.systems.references.impl.SystemPersistableReferencedObjectImpl
    implements SystemFilterPoolGen, com.ibm.etools.systems.references.SystemPersistableReferencedObject, SystemFilterContainer
{

    public final static  String copyright = "(c) Copyright Example Co. 2001.";
    /**
     * Holds the explicitly stored name; it is meaningful only while setName is true, because
     * getName returns the meta default otherwise.
     */
    protected  String  name = null;
    protected  String  type = null;
    /**
     * The five Boolean attribute fields hold boxed values so that null can be stored; the is...
     * accessors turn such a null into false.
     */
    protected  Boolean  supportsNestedFilters = null;
    protected  Boolean  deletable = null;
    /**
     * Backs the attribute reached through getDefault and metaDefault; default is a Java keyword,
     * so the field cannot carry that exact name.
     */
    protected  Boolean  fdefault = null;
    protected  Boolean  stringsCaseSensitive = null;
    protected  Boolean  supportsDuplicateFilterStrings = null;
    /**
     * Stays null until getFilters first builds the list; refBasicValue returns this field
     * directly, so it can report null before that first call.
     */
    protected  com.ibm.etools.emf.ref.EList  filters = null;
    /**
     * Each set flag records whether its attribute holds an explicit value. It turns true in
     * refBasicSetValue even when the stored value is null, and false again only in
     * refBasicUnsetValue, so "set to null" and "unset" are distinct states.
     */
    protected boolean setName = false;
    protected boolean setType = false;
    protected boolean setSupportsNestedFilters = false;
    protected boolean setDeletable = false;
    protected boolean setDefault = false;
    protected boolean setStringsCaseSensitive = false;
    protected boolean setSupportsDuplicateFilterStrings = false;

    protected SystemFilterPoolGenImpl()
    {
        super();
    }

    /**
     * Attaches the meta object before the inherited delegate setup runs, then returns this so the
     * call can be chained after construction.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        refSetMetaObject(metaSystemFilterPool());
        initInstanceDelegates();
        return this;
    }

    public MetaSystemFilterPool metaSystemFilterPool()
    {
        // Resolves the package from the registry under the key "filters.xmi" on every call; a
        // missing registration or a package of another type fails here, and most accessors of this
        // class pass through this method.
        FiltersPackage pack = (FiltersPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("filters.xmi");
        FiltersPackageGen packGen = (FiltersPackageGen)pack;
        
        return packGen.metaSystemFilterPool();
    }

    public String getName()
    {
        // Example: before any value is stored this returns the meta feature's default; after a
        // null has been stored it returns null, not the default.
        if (setName)
            return name;
        else
            return (String)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaName()).refGetDefaultValue();
    }

    public void setName(String obj)
    {
        // Passes the feature, the current field and the new value to the inherited helper; in the
        // shown code the field and setName are written only in refBasicSetValue.
        refSetValueForSimpleSF(metaSystemFilterPool().metaName(), this.name, obj);
    }

    public void unsetName()
    {
        // refBasicUnsetValue clears the field and the flag and builds the notification, which is
        // then handed to notify for delivery.
        notify(refBasicUnsetValue(metaSystemFilterPool().metaName()));
    }

    public boolean isSetName()
    {
        // Reads only the flag, so a stored null still counts as set.
        return setName;
    }

    public String getType()
    {
        if (setType)
            return type;
        else
            return (String)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaType()).refGetDefaultValue();
    }

    public void setType(String obj)
    {
        refSetValueForSimpleSF(metaSystemFilterPool().metaType(), this.type, obj);
    }

    public void unsetType()
    {
        notify(refBasicUnsetValue(metaSystemFilterPool().metaType()));
    }

    public boolean isSetType()
    {
        return setType;
    }

    public Boolean getSupportsNestedFilters()
    {
        // Uses the same fall-back-to-default scheme as getName.
        if (setSupportsNestedFilters)
            return supportsNestedFilters;
        else
            return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaSupportsNestedFilters()).refGetDefaultValue();
    }

    public boolean isSupportsNestedFilters()
    {
        Boolean b = getSupportsNestedFilters();
        // Example: if nothing was stored and the meta default is null, this yields false rather
        // than throwing on unboxing.
        return b != null ?
               b.booleanValue() : false;
    }

    public void setSupportsNestedFilters(Boolean obj)
    {
        refSetValueForSimpleSF(metaSystemFilterPool().metaSupportsNestedFilters(), this.supportsNestedFilters, obj);
    }

    public void setSupportsNestedFilters(boolean obj)
    {
        // Boxes the primitive and goes through the Boolean overload, so both setter forms take the
        // same path.
        setSupportsNestedFilters(new Boolean(obj));
    }

    public void unsetSupportsNestedFilters()
    {
        notify(refBasicUnsetValue(metaSystemFilterPool().metaSupportsNestedFilters()));
    }

    public boolean isSetSupportsNestedFilters()
    {
        return setSupportsNestedFilters;
    }

    public Boolean getDeletable()
    {
        if (setDeletable)
            return deletable;
        else
            return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaDeletable()).refGetDefaultValue();
    }

    public boolean isDeletable()
    {
        Boolean b = getDeletable();
        // A null from getDeletable, whether stored or defaulted, reads as false.
        return b != null ?
               b.booleanValue() : false;
    }

    public void setDeletable(Boolean obj)
    {
        refSetValueForSimpleSF(metaSystemFilterPool().metaDeletable(), this.deletable, obj);
    }

    public void setDeletable(boolean obj)
    {
        setDeletable(new Boolean(obj));
    }

    public void unsetDeletable()
    {
        notify(refBasicUnsetValue(metaSystemFilterPool().metaDeletable()));
    }

    public boolean isSetDeletable()
    {
        return setDeletable;
    }

    public Boolean getDefault()
    {
        if (setDefault)
            return fdefault;
        else
            return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaDefault()).refGetDefaultValue();
    }

    public boolean isDefault()
    {
        Boolean b = getDefault();
        // A null from getDefault, whether stored or defaulted, reads as false.
        return b != null ?
               b.booleanValue() : false;
    }

    public void setDefault(Boolean obj)
    {
        refSetValueForSimpleSF(metaSystemFilterPool().metaDefault(), this.fdefault, obj);
    }

    public void setDefault(boolean obj)
    {
        setDefault(new Boolean(obj));
    }

    public void unsetDefault()
    {
        notify(refBasicUnsetValue(metaSystemFilterPool().metaDefault()));
    }

    public boolean isSetDefault()
    {
        return setDefault;
    }

    public Boolean getStringsCaseSensitive()
    {
        if (setStringsCaseSensitive)
            return stringsCaseSensitive;
        else
            return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaStringsCaseSensitive()).refGetDefaultValue();
    }

    public boolean isStringsCaseSensitive()
    {
        Boolean b = getStringsCaseSensitive();
        // A null from getStringsCaseSensitive, whether stored or defaulted, reads as false.
        return b != null ?
               b.booleanValue() : false;
    }

    public void setStringsCaseSensitive(Boolean obj)
    {
        refSetValueForSimpleSF(metaSystemFilterPool().metaStringsCaseSensitive(), this.stringsCaseSensitive, obj);
    }

    public void setStringsCaseSensitive(boolean obj)
    {
        setStringsCaseSensitive(new Boolean(obj));
    }

    public void unsetStringsCaseSensitive()
    {
        notify(refBasicUnsetValue(metaSystemFilterPool().metaStringsCaseSensitive()));
    }

    public boolean isSetStringsCaseSensitive()
    {
        return setStringsCaseSensitive;
    }

    public Boolean getSupportsDuplicateFilterStrings()
    {
        if (setSupportsDuplicateFilterStrings)
            return supportsDuplicateFilterStrings;
        else
            return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)metaSystemFilterPool().metaSupportsDuplicateFilterStrings()).refGetDefaultValue();
    }

    public boolean isSupportsDuplicateFilterStrings()
    {
        Boolean b = getSupportsDuplicateFilterStrings();
        // A null from getSupportsDuplicateFilterStrings, whether stored or defaulted, reads as
        // false.
        return b != null ?
               b.booleanValue() : false;
    }

    public void setSupportsDuplicateFilterStrings(Boolean obj)
    {
        refSetValueForSimpleSF(metaSystemFilterPool().metaSupportsDuplicateFilterStrings(), this.supportsDuplicateFilterStrings, obj);
    }

    public void setSupportsDuplicateFilterStrings(boolean obj)
    {
        setSupportsDuplicateFilterStrings(new Boolean(obj));
    }

    public void unsetSupportsDuplicateFilterStrings()
    {
        notify(refBasicUnsetValue(metaSystemFilterPool().metaSupportsDuplicateFilterStrings()));
    }

    public boolean isSetSupportsDuplicateFilterStrings()
    {
        return setSupportsDuplicateFilterStrings;
    }

    public com.ibm.etools.emf.ref.EList getFilters()
    {
        // Builds the list on first use, owned by refDelegateOwner and bound to the filters
        // feature; later calls return the same instance.
        if (filters == null)
            filters = newCollection(refDelegateOwner(), metaSystemFilterPool().metaFilters());
        return filters;
    }

    /**
     * The filter operations are left to subclasses; the shown code gives no implementation or
     * ordering for them.
     */
    public abstract SystemFilterPoolManager getSystemFilterPoolManager();
    public abstract boolean areStringsCaseSensitive();
    public abstract SystemFilter createSystemFilter(String filterName, java.util.Vector filterStrings);
    public abstract boolean addSystemFilter(SystemFilter filter);
    public abstract java.util.Vector getSystemFilterNames();
    public abstract java.util.Vector getSystemFiltersVector();
    public abstract SystemFilter[] getSystemFilters();
    public abstract SystemFilter getSystemFilter(String filterName);
    public abstract int getSystemFilterCount();
    public abstract void deleteSystemFilter(SystemFilter filter);
    public abstract void renameSystemFilter(SystemFilter filter, String newName);
    public abstract int getSystemFilterPosition(SystemFilter filter);
    public abstract void moveSystemFilter(int pos, SystemFilter filter);
    public abstract void updateSystemFilter(SystemFilter filter, String newName, String strings[]);
    public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature eFeature)
    {
        // Index 0 and any index above 8 are not handled here; such features fall through to the
        // superclass.
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1: // name
            return getName();
        case 2: // type
            return getType();
        case 3: // supportsNestedFilters
            return getSupportsNestedFilters();
        case 4: // deletable
            return getDeletable();
        case 5: // fdefault
            return getDefault();
        case 6: // stringsCaseSensitive
            return getStringsCaseSensitive();
        case 7: // supportsDuplicateFilterStrings
            return getSupportsDuplicateFilterStrings();
        case 8: // filters
            // Going through getFilters means a reflective read also creates the list if it does
            // not exist yet.
            return getFilters();
        }
        return super.refValue(eFeature);
    }

    public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature eFeature)
    {
        // Unlike refValue, this reports the stored state: an unset attribute yields null instead
        // of its meta default.
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1:
            return setName ? name : null;
        case 2:
            return setType ? type : null;
        case 3:
            return setSupportsNestedFilters ? supportsNestedFilters : null;
        case 4:
            return setDeletable ? deletable : null;
        case 5:
            return setDefault ? fdefault : null;
        case 6:
            return setStringsCaseSensitive ? stringsCaseSensitive : null;
        case 7:
            return setSupportsDuplicateFilterStrings ? supportsDuplicateFilterStrings : null;
        case 8:
            // Returns the raw field, so this is null until getFilters has run.
            return filters;
        }
        return super.refBasicValue(eFeature);
    }
    public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature eFeature)
    {
        // Filters (index 8) has no case here, so its set state is decided by the superclass.
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1:        // name
            return isSetName();
        case 2:        // type
            return isSetType();
        case 3:        // supportsNestedFilters
            return isSetSupportsNestedFilters();
        case 4:        // deletable
            return isSetDeletable();
        case 5:        // fdefault
            return isSetDefault();
        case 6:        // stringsCaseSensitive
            return isSetStringsCaseSensitive();
        case 7:        // supportsDuplicateFilterStrings
            return isSetSupportsDuplicateFilterStrings();
        }
        return super.refIsSet(eFeature);
    }

    public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature eFeature, Object value)
    {
        // Only indexes 1 to 7 are handled; the filters feature falls through to the superclass.
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1: // name
            setName((String)value);
            return;
        case 2: // type
            setType((String)value);
            return;
        case 3: // supportsNestedFilters
            // Boolean.valueOf on a String gives true only for "true" in any letter case. For
            // example "TRUE" yields true, while "yes" yields false. A null value skips the String
            // branch and is passed on as a null Boolean. Any other type fails the cast.
            setSupportsNestedFilters(value instanceof String ?
                                     Boolean.valueOf((String)value) :
                                     (Boolean)value);
            return;
        case 4: // deletable
            setDeletable(value instanceof String ?
                                     Boolean.valueOf((String)value) :
                                     (Boolean)value);
            return;
        case 5: // fdefault
            setDefault(value instanceof String ?
                                     Boolean.valueOf((String)value) :
                                     (Boolean)value);
            return;
        case 6: // stringsCaseSensitive
            setStringsCaseSensitive(value instanceof String ?
                                     Boolean.valueOf((String)value) :
                                     (Boolean)value);
            return;
        case 7: // supportsDuplicateFilterStrings
            setSupportsDuplicateFilterStrings(value instanceof String ?
                                     Boolean.valueOf((String)value) :
                                     (Boolean)value);
            return;
        }
        // The superclass receives every feature not matched above, including filters.
        super.refSetValue(eFeature, value);
    }

    // notification kind 1 marks a set, 2 an unset
    public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature eFeature, Object value)
    {
        // Each case saves the previous field value before overwriting it, so the notification
        // carries the old and new values. When the flag was down, the old value is the field's
        // null, not the meta default.
        Object oldValue;
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1: //  name
            oldValue = name;
            name = (String)value;
            // The flag is raised even when value is null, which makes getName return null from
            // then on instead of the default.
            setName = true;
            // The notification is built and returned but not sent here; the caller decides whether
            // to pass it to notify.
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaName(), oldValue, value);
        case 2: //  type
            oldValue = type;
            type = (String)value;
            setType = true;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaType(), oldValue, value);
        case 3: //  supportsNestedFilters
            oldValue = supportsNestedFilters;
            supportsNestedFilters = (Boolean)value;
            setSupportsNestedFilters = true;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaSupportsNestedFilters(), oldValue, value);
        case 4: //  deletable
            oldValue = deletable;
            deletable = (Boolean)value;
            setDeletable = true;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaDeletable(), oldValue, value);
        case 5: //  fdefault
            oldValue = fdefault;
            fdefault = (Boolean)value;
            setDefault = true;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaDefault(), oldValue, value);
        case 6: //  stringsCaseSensitive
            oldValue = stringsCaseSensitive;
            stringsCaseSensitive = (Boolean)value;
            setStringsCaseSensitive = true;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaStringsCaseSensitive(), oldValue, value);
        case 7: //  supportsDuplicateFilterStrings
            oldValue = supportsDuplicateFilterStrings;
            supportsDuplicateFilterStrings = (Boolean)value;
            setSupportsDuplicateFilterStrings = true;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaSystemFilterPool().metaSupportsDuplicateFilterStrings(), oldValue, value);
        }
        // Features outside indexes 1 to 7 are stored by the superclass.
        return super.refBasicSetValue(eFeature, value);
    }
    public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature eFeature)
    {
        // Each case calls the matching unset method, which both clears the value and sends the
        // notification; the filters feature is left to the superclass.
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1: // name
            unsetName();
            return;
        case 2: // type
            unsetType();
            return;
        case 3: // supportsNestedFilters
            unsetSupportsNestedFilters();
            return;
        case 4: // deletable
            unsetDeletable();
            return;
        case 5: // fdefault
            unsetDefault();
            return;
        case 6: // stringsCaseSensitive
            unsetStringsCaseSensitive();
            return;
        case 7: // supportsDuplicateFilterStrings
            unsetSupportsDuplicateFilterStrings();
            return;
        }
        super.refUnsetValue(eFeature);
    }

    public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature eFeature)
    {
        Object oldValue;
        switch (metaSystemFilterPool().lookupFeature(eFeature)) {
        case 1: //  name
            // The old value is taken before the field is cleared.
            oldValue = name;
            name = null;
            setName = false;
            // The new value is read through getName after the flag is cleared, so it is the meta
            // default rather than null. For example, clearing a stored "pool1" reports "pool1"
            // changing to the default.
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaName(), oldValue, getName());
        case 2: //  type
            oldValue = type;
            type = null;
            setType = false;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaType(), oldValue, getType());
        case 3: //  supportsNestedFilters
            oldValue = supportsNestedFilters;
            supportsNestedFilters = null;
            setSupportsNestedFilters = false;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaSupportsNestedFilters(), oldValue, getSupportsNestedFilters());
        case 4: //  deletable
            oldValue = deletable;
            deletable = null;
            setDeletable = false;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaDeletable(), oldValue, getDeletable());
        case 5: //  fdefault
            oldValue = fdefault;
            fdefault = null;
            setDefault = false;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaDefault(), oldValue, getDefault());
        case 6: //  stringsCaseSensitive
            oldValue = stringsCaseSensitive;
            stringsCaseSensitive = null;
            setStringsCaseSensitive = false;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaStringsCaseSensitive(), oldValue, getStringsCaseSensitive());
        case 7: //  supportsDuplicateFilterStrings
            oldValue = supportsDuplicateFilterStrings;
            supportsDuplicateFilterStrings = null;
            setSupportsDuplicateFilterStrings = false;
            return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, metaSystemFilterPool().metaSupportsDuplicateFilterStrings(), oldValue, getSupportsDuplicateFilterStrings());
        }
        // Unmatched features are cleared by the superclass.
        return super.refBasicUnsetValue(eFeature);
    }

    public String toString()
    {
        // Lists only attributes whose flag is set and prints the raw fields, not defaults. first
        // and emptyList move together, and the separator is added before every entry but the
        // first.
        String result = "(";
        boolean first = true;
        boolean emptyList = true;
        if (isSetName())
        {
            // Example: with name "p1" and deletable true set, the text grows from "(" to "(name:
            // p1" and then to "(name: p1, deletable: true".
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "name: " + name;
            first = false;
            emptyList = false;
        }
        if (isSetType())
        {
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "type: " + type;
            first = false;
            emptyList = false;
        }
        if (isSetSupportsNestedFilters())
        {
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "supportsNestedFilters: " + supportsNestedFilters;
            first = false;
            emptyList = false;
        }
        if (isSetDeletable())
        {
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "deletable: " + deletable;
            first = false;
            emptyList = false;
        }
        if (isSetDefault())
        {
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "fdefault: " + fdefault;
            first = false;
            emptyList = false;
        }
        if (isSetStringsCaseSensitive())
        {
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "stringsCaseSensitive: " + stringsCaseSensitive;
            first = false;
            emptyList = false;
        }
        if (isSetSupportsDuplicateFilterStrings())
        {
            if (!emptyList)
            {
                result = result + ", ";
            }
            result = result + "supportsDuplicateFilterStrings: " + supportsDuplicateFilterStrings;
            first = false;
            emptyList = false;
        }
        result = result + ")";
        // When no attribute is set, the empty "()" is dropped and only the superclass text is
        // returned; otherwise the list follows it after a space.
        if (!first)
            return super.toString() + " " + result;
        else
            return super.toString();
    }
}
