/*
 * Holds the stored state of a system filter model object and routes every read, write and unset of
 * its features through a set of switches keyed by the feature number that the filter metadata
 * returns. Eleven simple attributes each pair a value field with a was-set flag; the getters
 * return the metadata's declared default while the flag is false, and the boolean and int readers
 * turn a null into false or 0. setX hands the change to the inherited refSetValueForSimpleSF,
 * while in this class only refBasicSetValue and refBasicUnsetValue write the fields and flags and
 * build the change notification. The parent filter is read from the containment of the delegate
 * owner, and the nested filter and string lists are created on first access. The container
 * operations at the end are left abstract for subclasses.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilter;
import com.ibm.etools.systems.references.SystemReferencedObject;
import com.ibm.etools.systems.references.impl.SystemReferencedObjectImpl;

import java.util.Vector;

/**
 * the runtime implementation for interface SystemFilter
 */
public abstract class SystemFilterGenImpl
        extends SystemReferencedObjectImpl
       implements SystemFilterGen, SystemReferencedObject, SystemFilterContainer
{
    /**
     * Constructor 
     */
    protected SystemFilterGenImpl()
    {         
    }
    
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
    
    /**
     * Initialize the implementation instance.
     */
    public RefObject initInstance()
    {
        // Attaches the filter metadata first and only then runs the delegate set-up, so the
        // instance already has its meta object when the delegates are initialised; returning this
        // lets the caller use the result directly as the initialised object.
        refSetMetaObject(metaSystemFilter());
        initInstanceDelegates();
        return this;
    }
    /**
     * Looks up the package registered under "filters.xmi" on every call, with no caching, so each
     * getter, setter and dispatch switch in this class repeats the registry lookup. The cast to
     * FiltersPackageGen throws ClassCastException if a different package type is registered under
     * that name.
     */
    public MetaSystemFilter metaSystemFilter()
    {    	
        FiltersPackage pkg = (FiltersPackage)RefRegister.getPackage("filters.xmi");
        return ((FiltersPackageGen)pkg).metaSystemFilter();
    }
    /**
     * Stored attribute values. Each is used only while its matching set flag below is true;
     * otherwise the getters ignore the field and return the default declared on the metadata
     * feature.
     */
    protected String name = null;
    protected String type = null;
    protected Boolean supportsNestedFilters = null;
    protected Integer relativeOrder = null;
    protected Boolean fdefault = null;
    protected Boolean stringsCaseSensitive = null;
    protected Boolean promptable = null;
    protected Boolean supportsDuplicateFilterStrings = null;
    protected Boolean nonDeletable = null;
    protected Boolean nonRenamable = null;
    protected Boolean nonChangable = null;
    
    /**
     * Containment lists for child filters and filter strings, null until getNestedFilters or
     * getStrings first builds them.
     */
    protected EList nestedFilters = null;
    protected EList strings = null;
    
    /**
     * Was-set flags, one per simple attribute. refBasicSetValue sets a flag to true whatever value
     * it stores, even null, so a stored null is then returned as null rather than replaced by the
     * default; refBasicUnsetValue sets it back to false.
     */
    protected boolean setName = false;
    protected boolean setType = false;
    protected boolean setSupportsNestedFilters = false;
    protected boolean setRelativeOrder = false;
    protected boolean setDefault = false;
    protected boolean setStringsCaseSensitive = false;
    protected boolean setPromptable = false;
    protected boolean setSupportsDuplicateFilterStrings = false;
    protected boolean setNonDeletable = false;
    protected boolean setNonRenamable = false;
    protected boolean setNonChangable = false;
    
    public String getName()
    {
    	// Unset name: the flag is false and the metadata default is returned. After
    	// refBasicSetValue stores "MyFilter", the flag is true and "MyFilter" is returned.
    	if(setName)
    		return name;
    	else
    		return (String)metaSystemFilter().metaName().refGetDefaultValue();
    }
    
    public void setName(String value)
    {
    	// Does not write the field here. It passes the feature, the current field value as the old
    	// value, and the new value to the inherited simple-feature setter.
    	refSetValueForSimpleSF(metaSystemFilter().metaName(), name, value);
    }
    
    public void unsetName()
    {
    	// refBasicUnsetValue clears the field and flag and returns a notification whose new value
    	// is the default. notify then delivers that notification, so unsetting and announcing
    	// happen in this one call.
    	notify(refBasicUnsetValue(metaSystemFilter().metaName()));
    }
    
    public boolean isSetName()
    {
    	return setName;
    }
    
    
    public String getType()
    {
    	if(setType)
    		return type;
    	else
    		return (String)metaSystemFilter().metaType().refGetDefaultValue();
    }
    
    public void setType(String value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaType(), type, value);
    }
    
    public void unsetType()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaType()));
    }
    
    public boolean isSetType()
    {
    	return setType;
    }
    
    
    public Boolean getSupportsNestedFilters()
    {
    	if(setSupportsNestedFilters)
    		return supportsNestedFilters;
    	else
    		return (Boolean)metaSystemFilter().metaSupportsNestedFilters().refGetDefaultValue();
    }
    
   /**
    * Reads through getSupportsNestedFilters, so an unset attribute yields the metadata default,
    * and a null from either source becomes false.
    */
   public boolean isSupportsNestedFilters()
   {
   	Boolean b = getSupportsNestedFilters();
   	boolean result;
   	
   	if(b!=null)
   		result = b.booleanValue();
   	else
   		result =false;
   	return result;
   }

    
    public void setSupportsNestedFilters(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaSupportsNestedFilters(), supportsNestedFilters, value);
    }
    
    public void setSupportsNestedFilters(boolean value)
    {
    	// Boxes the primitive and goes through the Boolean setter, so both overloads reach the
    	// same feature-setting path.
    	setSupportsNestedFilters(new Boolean(value));
    }
    
    public void unsetSupportsNestedFilters()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaSupportsNestedFilters()));
    }
    
    public boolean isSetSupportsNestedFilters()
    {
    	return setSupportsNestedFilters;
    }
    
    
    /**
     * Same was-set-or-default rule as the other getters, typed as Integer.
     */
    public Integer getRelativeOrder()
    {
    	if(setRelativeOrder)
    		return relativeOrder;
    	else
    		return (Integer)metaSystemFilter().metaRelativeOrder().refGetDefaultValue();
    }
    
    /**
     * Turns the possibly null Integer into a primitive. Example: unset with a null default gives
     * 0; a stored Integer 5 gives 5.
     */
    public int getValueRelativeOrder()
    {
    	int result;
    	Integer i = getRelativeOrder();
    	
    	if(i != null)
    		result = i.intValue();
    	else 
    		result = 0;
    	
    	return result;
    }
    
    public void setRelativeOrder(Integer value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaRelativeOrder(), relativeOrder, value);
    }
    
    public void setRelativeOrder(int value)
    {
    	// Boxes the int and delegates, so setRelativeOrder(3) and setRelativeOrder(Integer 3) take
    	// the same path.
    	setRelativeOrder(new Integer(value));
    }
    
    public void unsetRelativeOrder()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaRelativeOrder()));
    }
    
    public boolean isSetRelativeOrder()
    {
    	return setRelativeOrder;
    }
    
    
    
    /**
     * The value is kept in the field fdefault; default is a reserved word in Java and cannot name
     * a field.
     */
    public Boolean getDefault()
    {
    	if(setDefault)
    		return fdefault;
    	else
    		return (Boolean)metaSystemFilter().metaDefault().refGetDefaultValue();
    }
    
    /**
     * A null from getDefault, stored or default, reads as false.
     */
    public boolean isDefault()
    {
    	boolean result;    	
    	Boolean b = getDefault();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setDefault(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaDefault(), fdefault, value);
    }
    
    public void setDefault(boolean value)
    {
    	setDefault(new Boolean(value));
    }
    
    public void unsetDefault()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaDefault()));
    }
    
    public boolean isSetDefault()
    {
    	return setDefault;
    }
    
    
    /**
     * Stored value when set, otherwise the metadata default for case sensitivity.
     */
    public Boolean getStringsCaseSensitive()
    {
    	if(setStringsCaseSensitive)
    		return stringsCaseSensitive;
    	else
    		return (Boolean)metaSystemFilter().metaStringsCaseSensitive().refGetDefaultValue();
    }
    
    public boolean isStringsCaseSensitive()
    {
    	boolean result;    	
    	Boolean b = getStringsCaseSensitive();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setStringsCaseSensitive(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaStringsCaseSensitive(), stringsCaseSensitive, value);
    }
    
    public void setStringsCaseSensitive(boolean value)
    {
    	setStringsCaseSensitive(new Boolean(value));
    }
    
    public void unsetStringsCaseSensitive()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaStringsCaseSensitive()));
    }
    
    public boolean isSetStringsCaseSensitive()
    {
    	return setStringsCaseSensitive;
    }
    
    
    /**
     * Stored value when set, otherwise the metadata default for promptability.
     */
    public Boolean getPromptable()
    {
    	if(setPromptable)
    		return promptable;
    	else
    		return (Boolean)metaSystemFilter().metaPromptable().refGetDefaultValue();
    }
    
    public boolean isPromptable()
    {
    	boolean result;    	
    	Boolean b = getPromptable();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setPromptable(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaPromptable(), promptable, value);
    }
    
    public void setPromptable(boolean value)
    {
    	setPromptable(new Boolean(value));
    }
    
    public void unsetPromptable()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaPromptable()));
    }
    
    public boolean isSetPromptable()
    {
    	return setPromptable;
    }
    
    
    
    /**
     * Stored value when set, otherwise the metadata default for duplicate filter strings.
     */
    public Boolean getSupportsDuplicateFilterStrings()
    {
    	if(setSupportsDuplicateFilterStrings)
    		return supportsDuplicateFilterStrings;
    	else
    		return (Boolean)metaSystemFilter().metaSupportsDuplicateFilterStrings().refGetDefaultValue();
    }
    
    public boolean isSupportsDuplicateFilterStrings()
    {
    	boolean result;    	
    	Boolean b = getSupportsDuplicateFilterStrings();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setSupportsDuplicateFilterStrings(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaSupportsDuplicateFilterStrings(), supportsDuplicateFilterStrings, value);
    }
    
    public void setSupportsDuplicateFilterStrings(boolean value)
    {
    	setSupportsDuplicateFilterStrings(new Boolean(value));
    }
    
    public void unsetSupportsDuplicateFilterStrings()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaSupportsDuplicateFilterStrings()));
    }
    
    public boolean isSetSupportsDuplicateFilterStrings()
    {
    	return setSupportsDuplicateFilterStrings;
    }
    
    
    /**
     * Stored value when set, otherwise the metadata default; isNonDeletable below maps null to
     * false.
     */
    public Boolean getNonDeletable()
    {
    	if(setNonDeletable)
    		return nonDeletable;
    	else
    		return (Boolean)metaSystemFilter().metaNonDeletable().refGetDefaultValue();
    }
    
    public boolean isNonDeletable()
    {
    	boolean result;    	
    	Boolean b = getNonDeletable();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setNonDeletable(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaNonDeletable(), nonDeletable, value);
    }
    
    public void setNonDeletable(boolean value)
    {
    	setNonDeletable(new Boolean(value));
    }
    
    public void unsetNonDeletable()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaNonDeletable()));
    }
    
    public boolean isSetNonDeletable()
    {
    	return setNonDeletable;
    }
    
    
    /**
     * Stored value when set, otherwise the metadata default; isNonRenamable below maps null to
     * false.
     */
    public Boolean getNonRenamable()
    {
    	if(setNonRenamable)
    		return nonRenamable;
    	else
    		return (Boolean)metaSystemFilter().metaNonRenamable().refGetDefaultValue();
    }
    
    public boolean isNonRenamable()
    {
    	boolean result;    	
    	Boolean b = getNonRenamable();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setNonRenamable(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaNonRenamable(), nonRenamable, value);
    }
    
    public void setNonRenamable(boolean value)
    {
    	setNonRenamable(new Boolean(value));
    }
    
    public void unsetNonRenamable()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaNonRenamable()));
    }
    
    public boolean isSetNonRenamable()
    {
    	return setNonRenamable;
    }
    
    
    /**
     * Stored value when set, otherwise the metadata default; isNonChangable below maps null to
     * false.
     */
    public Boolean getNonChangable()
    {
    	if(setNonChangable)
    		return nonChangable;
    	else
    		return (Boolean)metaSystemFilter().metaNonChangable().refGetDefaultValue();
    }
    
    public boolean isNonChangable()
    {
    	boolean result;    	
    	Boolean b = getNonChangable();
    	
    	if(b != null)
    		result = b.booleanValue();
    	else
    		result = false;
    	
    	return result;
    }
    
    public void setNonChangable(Boolean value)
    {
    	refSetValueForSimpleSF(metaSystemFilter().metaNonChangable(), nonChangable, value);
    }
    
    public void setNonChangable(boolean value)
    {
    	setNonChangable(new Boolean(value));
    }
    
    public void unsetNonChangable()
    {
    	notify(refBasicUnsetValue(metaSystemFilter().metaNonChangable()));
    }
    
    public boolean isSetNonChangable()
    {
    	return setNonChangable;
    }
    

    /**
     * Derives the parent from the containment of the delegate owner, not from a stored field. It
     * returns a filter only when the owner is held in another filter's nested-filters list, and
     * every failure inside the try gives null.
     */
    public SystemFilter getParentFilter()
    {
    	try 
    	{
    		RefObject currentContainerSF;
    		RefBaseObject currentContainer =  refDelegateOwner().refContainer();

    		// No container at all means this filter is a top-level object, so there is no parent
    		// filter.
    		if (currentContainer == null) {
    			return null;
    		}  
                        
    		currentContainerSF = refDelegateOwner().refContainerSF();
    		
    		FiltersPackage containerPackage = (FiltersPackage)RefRegister.getPackage("filters.xmi");
    		RefObject containerSF =
    			((FiltersPackageGen)containerPackage).metaSystemFilter().metaNestedFilters();  
    		
    		// Compares by identity with the nested-filters feature. A filter held by any other
    		// containing feature has a container but no parent filter, and gets null.
    		if (currentContainerSF != containerSF) {
    			return null;
    		}
    		// The stored container may be a proxy. It is resolved relative to this object, and the
    		// resolved object is written back as the owner's container so later reads get the real
    		// object.
    		currentContainer = ((InternalProxy)currentContainer).resolve(this); 
    		((Internals)refDelegateOwner()).refBasicSetContainer(currentContainer); 
    		return (SystemFilter)currentContainer;        		
    	} 
    	catch (Exception e) 
    	{
    		// Any exception in the lookup, cast or resolution, including a container that is not
    		// an InternalProxy or not a SystemFilter, is reported as no parent.
    		return null;
    	}
    }

    public void setParentFilter(SystemFilter newContainer)
    {
    	// Sets the parent through the inherited containment-reference setter for the parent
    	// feature rather than through refBasicSetValue, which has no case for this feature.
    	refSetValueForContainMVReference(metaSystemFilter().metaParentFilter(), newContainer);
    }
    
    public void unsetParentFilter()
    {
    	refUnsetValueForContainReference(metaSystemFilter().metaParentFilter());
    }
    
    /**
     * Makes the same two checks as getParentFilter, a non-null container held through the
     * nested-filters feature, but resolves nothing and writes nothing back.
     */
    public boolean isSetParentFilter()
    {
    	FiltersPackage containerPackage = (FiltersPackage)RefRegister.getPackage("filters.xmi");
        RefObject containerSF =
        	((FiltersPackageGen)containerPackage).metaSystemFilter().metaNestedFilters();

        if (refDelegateOwner().refContainer() == null
    		|| refDelegateOwner().refContainerSF() != containerSF) {
    		return false;
    	}  
    	
        return true;
    }
    
    /**
     * Built once, owned by the delegate owner and bound to the nested-filters feature, then
     * returned from the cache on every later call.
     */
    public EList getNestedFilters()
    {
    	if (nestedFilters == null)
    		nestedFilters = newCollection(refDelegateOwner(), metaSystemFilter().metaNestedFilters());
    	return nestedFilters;
    }
    
    /**
     * Same lazy pattern as getNestedFilters, bound to the strings feature.
     */
    public EList getStrings()
    {
    	if (strings == null)
    		strings = newCollection(refDelegateOwner(), metaSystemFilter().metaStrings());
    	return strings;
    }
    
    /**
     * Maps the feature to its number through the metadata and returns the public getter's result,
     * so simple attributes come back with defaults applied. Numbers outside 1 to 14 go to the
     * superclass.
     */
    public Object refValue(RefStructuralFeature feature)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
                return getName();
            case 2:
                return getType();
            case 3:
                return getSupportsNestedFilters();
            case 4:
                return getRelativeOrder();
            case 5:
                return getDefault();
            case 6:
                return getStringsCaseSensitive();
            case 7:
                return getPromptable();
           case 8:
                return getSupportsDuplicateFilterStrings();
            case 9:
                return getNonDeletable();
            case 10:
                return getNonRenamable();
            case 11:
                return getNonChangable();
            case 12:
                return getParentFilter();
             case 13:
                return getNestedFilters();
             case 14:
                 return getStrings();
           default:
                return super.refValue(feature);
        }
    }
    
    /**
     * Raw access: a simple attribute returns its field only while its flag is set and null
     * otherwise, with no metadata default, unlike refValue.
     */
    public Object refBasicValue(RefStructuralFeature feature)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
                return setName ? name : null;
            case 2:
                return setType ? type : null;
            case 3:
                return setSupportsNestedFilters ? supportsNestedFilters : null;
            case 4:
                return setRelativeOrder ? relativeOrder : null;
            case 5:
                return setDefault ? fdefault : null;
            case 6:
                return setStringsCaseSensitive ? stringsCaseSensitive : null;
            case 7:
                return setPromptable ? promptable : null;
            case 8:
                return setSupportsDuplicateFilterStrings ? supportsDuplicateFilterStrings : null;
            case 9:
                return setNonDeletable ? nonDeletable : null;
            case 10:
                return setNonRenamable ? nonRenamable : null;
            case 11:
                return setNonChangable ? nonChangable : null;
            case 12:
                /**
                 * first check if for getting the container of the filter we are checking
                 * the correct container SF
                 */
                RefObject parentFilterCurrCnrSF;
                // Repeats the containment checks of getParentFilter inline for the raw parent
                // read.
                RefBaseObject parentFilterCurrCnr =  refDelegateOwner().refContainer();

                if (parentFilterCurrCnr == null) 
                {
                    return null;
                }
                
                parentFilterCurrCnrSF = refDelegateOwner().refContainerSF();
             
                FiltersPackage parentFilterCnrPkg = (FiltersPackage)RefRegister.getPackage("filters.xmi");
                RefObject parentFilterCnrSF =
                    ((FiltersPackageGen)parentFilterCnrPkg).metaSystemFilter().metaNestedFilters();                          
   
                if (parentFilterCurrCnrSF != parentFilterCnrSF) 
                {                      
                    return null;
                }
                
                // Resolves with resolveDelete rather than resolve(this), and this branch has no
                // catch, so a failing cast or resolution propagates to the caller instead of
                // giving null.
                parentFilterCurrCnr = 
                	((InternalProxy)parentFilterCurrCnr).resolveDelete(); 
                ((Internals)refDelegateOwner()).refBasicSetContainer(parentFilterCurrCnr);          
                          
                return (SystemFilter)parentFilterCurrCnr;
 
            // Returns the list fields as they are, without building them, so these are null if the
            // list getters were never called.
            case 13:
                return nestedFilters;
            case 14:
                return strings;
         default:
                return super.refBasicValue(feature);
        }
    }
    
    /**
     * Reports the was-set flags for features 1 to 11 and the containment test for 12. Features 13
     * and 14, the lists, fall to the superclass.
     */
    public boolean refIsSet(RefStructuralFeature feature)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
                return isSetName();
            case 2:
                return isSetType();
            case 3:
                return isSetSupportsNestedFilters();
            case 4:
                return isSetRelativeOrder();
            case 5:
                return isSetDefault();
            case 6:
                return isSetStringsCaseSensitive();
            case 7:
                return isSetPromptable();
             case 8:
                 return isSetSupportsDuplicateFilterStrings();
            case 9:
                return isSetNonDeletable();
           case 10:
                 return isSetNonRenamable();
            case 11:
                 return isSetNonChangable();
            case 12:
                 return isSetParentFilter();
            default:
                return super.refIsSet(feature);
        }
    }
    
    /**
     * Generic setter used by feature-driven code. Each case casts the value and calls the typed
     * setter, so the same notification path runs as for a direct call.
     */
    public void refSetValue(RefStructuralFeature feature, Object newValue)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
                setName((String)newValue);
                return;
            case 2:
                setType((String)newValue);
                return;
            case 3:
            		// String input is parsed first: Boolean.valueOf("true") and ("TRUE") give
            		// true, and any other text, such as "yes", gives false. A null value is not a
            		// String, so the cast passes null to the setter.
            		setSupportsNestedFilters(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);                                	            		
                return;
            case 4:
            	// Integer.valueOf("7") stores 7, while text such as "abc" throws
            	// NumberFormatException before any setter runs.
            	setRelativeOrder(newValue instanceof String ? Integer.valueOf((String)newValue) : (Integer)newValue);
                return;
            case 5:
            	setDefault(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
                return;
            case 6:
            	setStringsCaseSensitive(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
                return;
            case 7:
            	setPromptable(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
                return;
             case 8:
            	 setSupportsDuplicateFilterStrings(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
                return;
            case 9:
            	setNonDeletable(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
            return;
            case 10:
            	setNonRenamable(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
            return;
            case 11:
            	setNonChangable(newValue instanceof String ? Boolean.valueOf((String)newValue) : (Boolean)newValue);
            return;
            case 12:
                // A value that is not a SystemFilter throws ClassCastException here. Features 13
                // and 14 have no case in this switch and go to the superclass.
                setParentFilter((SystemFilter)newValue);
                return;
            default:
                super.refSetValue(feature, newValue);
                return;
        }
    }
    
    /**
     * The low-level write: it records the old field value, stores the cast value, marks the flag,
     * and returns a notification without sending it. The caller is responsible for delivering it.
     */
    public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object newValue)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
            {
                Object oldValue = this.name;
                this.name = (String)newValue;
                setName = true;
                // Every set branch builds its notification with the delegate owner as source,
                // event code 1, the metadata feature, and the old and new values.
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaName(), oldValue, newValue);
            }
            case 2:
            {
                Object oldValue = this.type;
                this.type = (String)newValue;
                setType = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaType(), oldValue, newValue);
            }
            case 3:
            {
                Object oldValue = this.supportsNestedFilters;
                this.supportsNestedFilters = (Boolean)newValue;
                setSupportsNestedFilters = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaSupportsNestedFilters(), oldValue, newValue);
            }
            case 4:
            {
                Object oldValue = this.relativeOrder;
                this.relativeOrder = (Integer)newValue;
                setRelativeOrder = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaRelativeOrder(), oldValue, newValue);
            }
            case 5:
            {
                Object oldValue = this.fdefault;
                this.fdefault = (Boolean)newValue;
                setDefault = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaDefault(), oldValue, newValue);
            }
            case 6:
            {
                Object oldValue = this.stringsCaseSensitive;
                this.stringsCaseSensitive = (Boolean)newValue;
                setStringsCaseSensitive = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaStringsCaseSensitive(), oldValue, newValue);
            }
            case 7:
            {
                Object oldValue = this.promptable;
                this.promptable = (Boolean)newValue;
                setPromptable = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaPromptable(), oldValue, newValue);
            }
        	case 8:
            {
                Object oldValue = this.supportsDuplicateFilterStrings;
                this.supportsDuplicateFilterStrings = (Boolean)newValue;
                setSupportsDuplicateFilterStrings = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaSupportsDuplicateFilterStrings(), oldValue, newValue);
            }
        	case 9:
            {
                Object oldValue = this.nonDeletable;
                this.nonDeletable = (Boolean)newValue;
                setNonDeletable = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaNonDeletable(), oldValue, newValue);
            }
        	case 10:
            {
                Object oldValue = this.nonRenamable;
                this.nonRenamable = (Boolean)newValue;
                setNonRenamable = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaNonRenamable(), oldValue, newValue);
            }
        	case 11:
            {
                Object oldValue = this.nonChangable;
                this.nonChangable = (Boolean)newValue;
                setNonChangable = true;
                return new NotificationImpl(refDelegateOwner(), 1, metaSystemFilter().metaNonChangable(), oldValue, newValue);
            }
            // Only features 1 to 11 are handled here. The parent, the two lists and unknown
            // features are written by the superclass.
            default:
                return super.refBasicSetValue(feature, newValue);
        }
    }
    
    /**
     * Dispatches to the typed unset methods. Feature 12 detaches through the containment-reference
     * unset, and the list features fall to the superclass.
     */
    public void refUnsetValue(RefStructuralFeature feature)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
                unsetName();
                return;
            case 2:
                unsetType();
                return;
            case 3:
                unsetSupportsNestedFilters();
                return;
            case 4:
                unsetRelativeOrder();
                return;
            case 5:
                unsetDefault();
                return;
            case 6:
                unsetStringsCaseSensitive();
                return;
            case 7:
                unsetPromptable();
                return;
         case 8:
                unsetSupportsDuplicateFilterStrings();
            return;
         case 9:
                unsetNonDeletable();
            return;
         case 10:
                unsetNonRenamable();
            return;
         case 11:
                unsetNonChangable();
            return;
          case 12:
                unsetParentFilter();
            return;
            default:
                super.refUnsetValue(feature);
                return;
        }
    }
    
    /**
     * The low-level unset: it captures the old field, clears it to null, drops the flag, and
     * returns a notification with event code 2 that the caller must deliver.
     */
    public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature)
    {
        switch (metaSystemFilter().lookupFeature(feature))
        {
            case 1:
            {
                Object oldValue = this.name;
                this.name = null;
                setName = false;
                // The new value is read through getName after the flag is cleared, so it is the
                // metadata default. Example: old "MyFilter", new the default name.
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaName(), oldValue, getName());
            }
            case 2:
            {
                Object oldValue = this.type;
                this.type = null;
                setType = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaType(), oldValue, getType());
            }
            case 3:
            {
                Object oldValue = this.supportsNestedFilters;
                this.supportsNestedFilters = null;
                setSupportsNestedFilters = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaSupportsNestedFilters(), oldValue, getSupportsNestedFilters());
            }
            case 4:
            {
                Object oldValue = this.relativeOrder;
                this.relativeOrder = null;
                setRelativeOrder = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaRelativeOrder(), oldValue, getRelativeOrder());
            }
            case 5:
            {
                Object oldValue = this.fdefault;
                this.fdefault = null;
                setDefault = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaDefault(), oldValue, getDefault());
            }
            case 6:
            {
                Object oldValue = this.stringsCaseSensitive;
                this.stringsCaseSensitive = null;
                setStringsCaseSensitive = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaStringsCaseSensitive(), oldValue, getStringsCaseSensitive());
            }
            case 7:
            {
                Object oldValue = this.promptable;
                this.promptable = null;
                setPromptable = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaPromptable(), oldValue, getPromptable());
            }
           case 8:
            {
                Object oldValue = this.supportsDuplicateFilterStrings;
                this.supportsDuplicateFilterStrings = null;
                setSupportsDuplicateFilterStrings = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaSupportsDuplicateFilterStrings(), oldValue, getSupportsDuplicateFilterStrings());
            
           }
          case 9:
            {
                Object oldValue = this.nonDeletable;
                this.nonDeletable = null;
                setNonDeletable = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaNonDeletable(), oldValue, getNonDeletable());
                
            }
          case 10:
            {
                Object oldValue = this.nonRenamable;
                this.nonRenamable = null;
                setNonRenamable = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaNonRenamable(), oldValue, getNonRenamable());
                
            }
          case 11:
            {
                Object oldValue = this.nonChangable;
                this.nonChangable = null;
                setNonChangable = false;
                return new NotificationImpl(refDelegateOwner(), 2, metaSystemFilter().metaNonChangable(), oldValue, getNonChangable());
                
            }
            default:
                return super.refBasicUnsetValue(feature);
        }
    }
    
    /**
     * Lists only attributes whose flag is set, using the raw fields rather than defaults. Example:
     * name "F1" and relativeOrder 3 set gives the superclass text followed by " (name: F1,
     * relativeOrder: 3)".
     */
    public String toString()
	{
		String out = "(";
		boolean first = true;
		boolean emptyList = true;
    
		if (isSetName())
		{
			// A separator is added before every entry except the first one printed, so the list
			// never starts with a comma.
			if (!emptyList)
			{
				out += ", ";
			}
			out += "name: " + name;
			first = false;
			emptyList = false;
		}
    
		if (isSetType())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "type: " + type;
			first = false;
			emptyList = false;
		}
    
		if (isSetSupportsNestedFilters())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "supportsNestedFilters: " + supportsNestedFilters;
			first = false;
			emptyList = false;
		}
    
		if (isSetRelativeOrder())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "relativeOrder: " + relativeOrder;
			first = false;
			emptyList = false;
		}
    
		if (isSetDefault())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			// This attribute is printed under the field's label fdefault, not default.
			out += "fdefault: " + fdefault;
			first = false;
			emptyList = false;
		}
    
		if (isSetStringsCaseSensitive())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "stringsCaseSensitive: " + stringsCaseSensitive;
			first = false;
			emptyList = false;
		}
    
		if (isSetPromptable())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "promptable: " + promptable;
			first = false;
			emptyList = false;
		}
    
		if (isSetSupportsDuplicateFilterStrings())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "supportsDuplicateFilterStrings: " + supportsDuplicateFilterStrings;
			first = false;
			emptyList = false;
		}
    
		if (isSetNonDeletable())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "nonDeletable: " + nonDeletable;
			first = false;
			emptyList = false;
		}
    
		if (isSetNonRenamable())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "nonRenamable: " + nonRenamable;
			first = false;
			emptyList = false;
		}
    
		if (isSetNonChangable())
		{
			if (!emptyList)
			{
				out += ", ";
			}
			out += "nonChangable: " + nonChangable;
			first = false;
			emptyList = false;
		}
    
		out += ")";
		// first stays true when no attribute was printed, and in that case the empty "()" is
		// dropped and only the superclass text is returned.
		if (!first)	
		{	
			return	super.toString() + " " + out;
		}								
		else									
		{									
			return	super.toString();										
		}					  
	}
    /**
     * Methods from SystemFilterContainer
     */
     
    /**
     * Return true if the strings in this filter are case sensitive
     */
    public abstract boolean areStringsCaseSensitive();
    /**
     * Create a new filter and append it to the end of our list of filters
     */
    public abstract SystemFilter createSystemFilter(String name, Vector filterStrings);
    /**
     * Append to our list of filters this proper instance of dFilter. That is, do
     * not attempt to clone dFilter. 
     */
    public abstract boolean addSystemFilter(SystemFilter dFilter);
    /**
     * Return a vector filled with the system filter names
     */
    public abstract Vector getSystemFilterNames();
    /**
     * Return a vector filled with the system filters.
     */
    public abstract Vector getSystemFiltersVector();
    /**
     * Return an array of the system filters.
     */
    public abstract SystemFilter[] getSystemFilters();
    /**
     * Get the selected filter by name
     */
    public abstract SystemFilter getSystemFilter(String filterName);
    /**
     * Return the number of child filters
     */
    public abstract int getSystemFilterCount();
    /**
     * Delete a single filter defined directly to this container. 
     */
    public abstract void deleteSystemFilter(SystemFilter filter);
    /**
     * Change a single filter's name.
     */
    public abstract void renameSystemFilter(SystemFilter filter, String oName);
    /**
     * Return the position index of the given filter
     */
    public abstract int getSystemFilterPosition(SystemFilter filter);
    /**
     * Move a filter to another slot.
     */
    public abstract void moveSystemFilter(int newPosition, SystemFilter filter);
    /**
     * Update an existing filter.
     */
    public abstract void updateSystemFilter(SystemFilter dFilter, String oFName, String[] astrings);

    /**
     * Return the filter pool manager.
     */
    public abstract SystemFilterPoolManager getSystemFilterPoolManager();
    
}
