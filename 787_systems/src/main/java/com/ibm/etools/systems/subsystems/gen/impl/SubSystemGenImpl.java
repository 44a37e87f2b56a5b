/*
 * Stores the attributes of a subsystem model object: name, userId, port, factoryId, hidden and one
 * filter pool reference manager reference. Each attribute is paired with a flag that separates an
 * explicitly stored value from the metamodel default. The typed getters return the field only
 * while its flag is true and otherwise fall back to the default held by the matching metafeature.
 * refBasicSetValue and refBasicUnsetValue are where fields and flags are written, and each returns
 * a notification. The generic ref methods dispatch on the lookupFeature index, 1 through 6 in
 * field order, and pass every other index to the superclass.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

/**
 * Implementation of <code>com.ibm.etools.systems.subsystems.gen.SubSystemGen</code>
 */
public abstract class SubSystemGenImpl
    extends com.ibm.etools.emf.ref.impl.RefObjectImpl
    implements com.ibm.etools.systems.subsystems.gen.SubSystemGen, com.ibm.etools.emf.ref.RefObject { 

      /**
       * Copyright string.
       */               
        public static final String copyright =                                    
          "(c) Copyright Sample Vendor 2002.";

    // attribute string name
    protected String name = null;

    // attribute string userId
    protected String userId = null;

    // attribute int port
    protected Integer port = null;

    // attribute string factoryId
    protected String factoryId = null;

    // attribute boolean hidden
    protected Boolean hidden = null;

    // attribute link filterPoolReferenceManager
    protected com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager filterPoolReferenceManager = null;

    // attribute set indicators
    protected boolean setName = false;
    /**
     * Each simple-attribute flag becomes true in refBasicSetValue and false in refBasicUnsetValue.
     * The getters, refBasicValue, refIsSet and toString all read these flags rather than testing
     * fields for null.
     */
    protected boolean setUserId = false;
    protected boolean setPort = false;
    protected boolean setFactoryId = false;
    protected boolean setHidden = false;

    /**
     * Besides refBasicSetValue and refBasicUnsetValue, this flag is also cleared when proxy
     * resolution in getFilterPoolReferenceManager yields null, and when refBasicValue finds the
     * referenced object deleted.
     */
    protected boolean setFilterPoolReferenceManager = false;

    /**
     * Constructor - should not be used directly.
     */                         
    protected SubSystemGenImpl(    ){                                     
        super();                                                                    
    }  
    
    /**
     * Sets the meta object and initializes the instance delegates.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        refSetMetaObject(metaSubSystem());
        initInstanceDelegates();
        return this;
    }                                                                               

    /**
     * This method answers the metaobject for the class this object belongs to.
     */                                                                         
    public com.ibm.etools.systems.subsystems.meta.MetaSubSystem metaSubSystem(){                         
        // Looked up from the registry on every call, as in the factory class, so each getter and
        // dispatch method pays for one registry lookup.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaSubSystem();
    }                                        

    

                
    /**
     * Implementation of accessor method for attribute "name".
     */
    public String getName(){  
        // Only the flag decides the result. A stored null returns null, while an unset name
        // returns the metafeature's default cast to String.
        if (setName) 
            return name;   
        else 
          return (String)(((com.ibm.etools.emf.ref.RefStructuralFeature) metaSubSystem().metaName()).refGetDefaultValue());                  
    }                
            
    /**
     * Implementation of accessor method for attribute "name".
     */            
    public void setName(String newValue){                                      
        // Nothing is written to the field here. The inherited helper receives the metafeature, the
        // current field as the old value, and the new value.
        refSetValueForSimpleSF(metaSubSystem().metaName(), this.name, newValue);
    }

    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#unsetName()
     */
    public void unsetName() {
        // notify observers
        notify(refBasicUnsetValue(metaSubSystem().metaName()));
    }
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#isSetName()
     */
    public boolean isSetName() {
        // Reports the flag, not whether a value is present. Once refBasicSetValue has stored null,
        // this returns true.
        return setName;
    }                
                            
    /**
     * Implementation of accessor method for attribute "userId".
     */
    public String getUserId(){  
        // Same flag-then-default rule as getName, using the userId metafeature.
        if (setUserId) 
            return userId;   
        else 
          return (String)(((com.ibm.etools.emf.ref.RefStructuralFeature) metaSubSystem().metaUserId()).refGetDefaultValue());                  
    }                
            
    /**
     * Implementation of accessor method for attribute "userId".
     */            
    public void setUserId(String newValue){                                      
        refSetValueForSimpleSF(metaSubSystem().metaUserId(), this.userId, newValue);
    }

    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#unsetUserId()
     */
    public void unsetUserId() {
        // notify observers
        notify(refBasicUnsetValue(metaSubSystem().metaUserId()));
    }
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#isSetUserId()
     */
    public boolean isSetUserId() {
        return setUserId;
    }                
                            
    /**
     * Implementation of accessor method for attribute "port".
     */
    public Integer getPort(){  
        // Returns the stored Integer while flagged, otherwise the port metafeature's default. The
        // result can be null.
        if (setPort) 
            return port;   
        else 
          return (Integer)(((com.ibm.etools.emf.ref.RefStructuralFeature) metaSubSystem().metaPort()).refGetDefaultValue());                  
    }                
            
    /**
     * Getter for primitive attribute "port".
     */      
    public int getValuePort() {
        // Turns a null Integer into 0. An unset port whose default is null gives 0, and a stored
        // port of 22 gives 22.
        Integer result = getPort();
        return (result != null) ? result.intValue() : 0;
    }      
            
    /**
     * Implementation of accessor method for attribute "port".
     */            
    public void setPort(Integer newValue){                                      
        // The old value passed is the raw field, which is null when nothing was stored, even if
        // the default is not null.
        refSetValueForSimpleSF(metaSubSystem().metaPort(), this.port, newValue);
    }
    
    /**
     * Setter for primitive attribute "port".
     */    
    public void setPort(int newPort) {
        // Boxes the primitive and goes through setPort(Integer), so both setters share one path.
        setPort(new Integer(newPort));
    }                                                                              

    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#unsetPort()
     */
    public void unsetPort() {
        // notify observers
        notify(refBasicUnsetValue(metaSubSystem().metaPort()));
    }
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#isSetPort()
     */
    public boolean isSetPort() {
        return setPort;
    }                
                            
    /**
     * Implementation of accessor method for attribute "factoryId".
     */
    public String getFactoryId(){  
        // Same flag-then-default rule, using the factoryId metafeature.
        if (setFactoryId) 
            return factoryId;   
        else 
          return (String)(((com.ibm.etools.emf.ref.RefStructuralFeature) metaSubSystem().metaFactoryId()).refGetDefaultValue());                  
    }                
            
    /**
     * Implementation of accessor method for attribute "factoryId".
     */            
    public void setFactoryId(String newValue){                                      
        refSetValueForSimpleSF(metaSubSystem().metaFactoryId(), this.factoryId, newValue);
    }

    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#unsetFactoryId()
     */
    public void unsetFactoryId() {
        // notify observers
        notify(refBasicUnsetValue(metaSubSystem().metaFactoryId()));
    }
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#isSetFactoryId()
     */
    public boolean isSetFactoryId() {
        return setFactoryId;
    }                
                            
    /**
     * Implementation of accessor method for attribute "hidden".
     */
    public Boolean getHidden(){  
        // Returns the stored Boolean while flagged, otherwise the hidden metafeature's default,
        // which may be null.
        if (setHidden) 
            return hidden;   
        else 
          return (Boolean)(((com.ibm.etools.emf.ref.RefStructuralFeature) metaSubSystem().metaHidden()).refGetDefaultValue());                  
    }                
            
    /**
     * Getter for primitive attribute "hidden".
     */      
    public boolean isHidden() {
        Boolean result = getHidden();
        // A null result, from a stored null or a null default, reads as false.
        return (result != null) ? result.booleanValue() : false;
    }      
            
    /**
     * Implementation of accessor method for attribute "hidden".
     */            
    public void setHidden(Boolean newValue){                                      
        refSetValueForSimpleSF(metaSubSystem().metaHidden(), this.hidden, newValue);
    }
    
    /**
     * Setter for primitive attribute "hidden".
     */    
    public void setHidden(boolean newHidden) {
        // Boxes the primitive and goes through setHidden(Boolean).
        setHidden(new Boolean(newHidden));
    }                                                                              

    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#unsetHidden()
     */
    public void unsetHidden() {
        // notify observers
        notify(refBasicUnsetValue(metaSubSystem().metaHidden()));
    }
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#isSetHidden()
     */
    public boolean isSetHidden() {
        return setHidden;
    }                                                    

    /**
     * Implementation of accessor method for the association "filterPoolReferenceManager".
     */
    public com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager getFilterPoolReferenceManager(){      
        try {      
            // A null field means nothing is stored or it was already cleared, so no resolution is
            // attempted.
            if(filterPoolReferenceManager==null)     
                return null;    
            // Resolves the stored value as a proxy relative to this object and writes the result
            // back into the field. Later calls then work on the resolved object. The cast requires
            // the stored value to implement InternalProxy.
            filterPoolReferenceManager = (com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager)(((com.ibm.etools.emf.ref.InternalProxy) filterPoolReferenceManager).resolve(this));             
            if(filterPoolReferenceManager==null){    
                // If resolution gives null, the flag is cleared as well.
                // isSetFilterPoolReferenceManager then reports false.
                setFilterPoolReferenceManager=false;     
            }   
            return filterPoolReferenceManager;
        } catch(Exception exc) {
            // Any exception from the cast or from resolve is turned into a null result. Because
            // the assignment never happened, the field and flag keep their previous values.
            return null;
        }  
    }                
            
    /**
     * Implementation of accessor method for association "filterPoolReferenceManager".
     */            
    public void setFilterPoolReferenceManager(com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager newValue ){                      
        // Uses the reference-object helper instead of the simple-attribute one, passing the
        // current, possibly unresolved, field as the old value.
        refSetValueForRefObjectSF(metaSubSystem().metaFilterPoolReferenceManager(), this.filterPoolReferenceManager, newValue);
    }                                                                              
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#unsetFilterPoolReferenceManager()
     */
    public void unsetFilterPoolReferenceManager() {
        // Unlike the simple unset methods, this goes through the inherited reference helper rather
        // than calling notify directly.
        refUnsetValueForRefObjectSF(metaSubSystem().metaFilterPoolReferenceManager(), this.filterPoolReferenceManager);
    }
    
    /**
     * @see com.ibm.etools.systems.subsystems.gen.SubSystemGen#isSetFilterPoolReferenceManager()
     */
    public boolean isSetFilterPoolReferenceManager() {
        return setFilterPoolReferenceManager;
    }                

    /**                                                                          
     * @see com.ibm.etools.emf.ref.RefObject#refValue(
     * com.ibm.etools.emf.ref.RefStructuralFeature)                           
     */
    public Object refValue(
        com.ibm.etools.emf.ref.RefStructuralFeature refSF) {
        // Goes through the getters, so unset attributes yield metafeature defaults and the
        // reference comes back proxy-resolved. For example, index 3 with port unset returns the
        // port default, not null.
        switch (metaSubSystem().lookupFeature(refSF)) {
            case 1: {
                return getName();
            }
            case 2: {
                return getUserId();
            }
            case 3: {
                return getPort();
            }
            case 4: {
                return getFactoryId();
            }
            case 5: {
                return getHidden();
            }
            case 6: {
                return getFilterPoolReferenceManager();
            }
            default: {
                return super.refValue(refSF);
            }
        }
    }    
        
    /**                                                                          
     * @see com.ibm.etools.emf.ref.RefObject#refBasicValue(
     * com.ibm.etools.emf.ref.RefStructuralFeature)                           
     */
    public Object refBasicValue(
        com.ibm.etools.emf.ref.RefStructuralFeature refSF) {
        // Returns raw field values: null for any unflagged attribute instead of its default, and
        // the reference is not resolved.
        switch (metaSubSystem().lookupFeature(refSF)) {
            case 1: {
                return (setName) ? name : null;
            }
            case 2: {
                return (setUserId) ? userId : null;
            }
            case 3: {
                return (setPort) ? port : null;
            }
            case 4: {
                return (setFactoryId) ? factoryId : null;
            }
            case 5: {
                return (setHidden) ? hidden : null;
            }
            case 6: {
                // Only flagged references are examined. If the stored object reports itself
                // deleted, the field and flag are both cleared first, so this call returns null
                // and later isSet checks report false.
                if(setFilterPoolReferenceManager){   
                    if((filterPoolReferenceManager!=null)){    
                        if(((com.ibm.etools.emf.ref.InternalProxy) filterPoolReferenceManager).refIsDeleted()){      
                            filterPoolReferenceManager=null;                 
                            setFilterPoolReferenceManager=false;         
                        }                
                    }                
                        return filterPoolReferenceManager;   
                }    
                else                    
                    return null;    
            }
            default: {
                return super.refBasicValue(refSF);
            }
        }
    }                      
         
    /**                                                          
     * @see com.ibm.etools.emf.ref.RefObject#refIsSet(
     * com.ibm.etools.emf.ref.RefStructuralFeature)             
     */                                                         
    public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature sf) {
        // Answers from the flags through the isSet methods, using the same index order as
        // refValue.
        switch (metaSubSystem().lookupFeature(sf)) {
            case 1: {
                return isSetName();
            }
            case 2: {
                return isSetUserId();
            }
            case 3: {
                return isSetPort();
            }
            case 4: {
                return isSetFactoryId();
            }
            case 5: {
                return isSetHidden();
            }
            case 6: {
                return isSetFilterPoolReferenceManager();
            }
            default: {
                return super.refIsSet(sf);
            }
        }
    }    
               
    /**                               
     * @see com.ibm.etools.emf.ref.RefObject#refSetValue(                                
        com.ibm.etools.emf.ref.RefStructuralFeature,Object)            
     */                                                        
    public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature sf,
            Object newValue) {
        // Casts the value to each attribute's type, so a value of the wrong type throws
        // ClassCastException. Port and hidden also accept a String.
        switch (metaSubSystem().lookupFeature(sf)) {
            case 1: {
                setName((String) newValue);
                break;
            }
            case 2: {
                setUserId((String) newValue);
                break;
            }
            case 3: {
                // A String is parsed, so "8080" becomes 8080. A non-numeric string throws
                // NumberFormatException, and null passes through as a null Integer.
                setPort((newValue instanceof String) ? Integer
                    .valueOf((String) newValue) : (Integer) newValue);
                break;
            }
            case 4: {
                setFactoryId((String) newValue);
                break;
            }
            case 5: {
                // Boolean.valueOf yields true only for "true" in any letter case, so "yes" becomes
                // false.
                setHidden((newValue instanceof String) ? Boolean
                    .valueOf((String) newValue) : (Boolean) newValue);
                break;
            }
            case 6: {
                setFilterPoolReferenceManager((com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager) newValue);
                break;
            }
            default: {
                super.refSetValue(sf, newValue);
            }
        }

    }                                                               
       
    /**                                                             
     * @see com.ibm.etools.emf.ref.RefObject#refBasicSetValue(          
            com.ibm.etools.emf.ref.RefStructuralFeature, Object)      
     */                  
    public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature sf,
            Object newValue) {
        // Writes the field and raises its flag with no notification sent here. The returned
        // notification carries the owner, the constant 1, the metafeature, the old raw field and
        // the new value, for the caller to dispatch.
        switch (metaSubSystem().lookupFeature(sf)) {
            case 1: {
                // The old value is the raw field, so overwriting an unset name reports null as the
                // old value rather than the default.
                Object oldValue = name;
                name = (String) newValue;
                setName = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    1,
                    metaSubSystem().metaName(), oldValue, newValue);
            }
            case 2: {
                Object oldValue = userId;
                userId = (String) newValue;
                setUserId = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    1,
                    metaSubSystem().metaUserId(), oldValue, newValue);
            }
            case 3: {
                Object oldValue = port;
                port = (Integer) newValue;
                setPort = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    1,
                    metaSubSystem().metaPort(), oldValue, newValue);
            }
            case 4: {
                Object oldValue = factoryId;
                factoryId = (String) newValue;
                setFactoryId = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    1,
                    metaSubSystem().metaFactoryId(), oldValue, newValue);
            }
            case 5: {
                Object oldValue = hidden;
                hidden = (Boolean) newValue;
                setHidden = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    1,
                    metaSubSystem().metaHidden(), oldValue, newValue);
            }
            case 6: {
                Object oldValue = filterPoolReferenceManager;
                // Stores the value exactly as given, with no proxy resolution; resolution happens
                // when getFilterPoolReferenceManager reads it.
                filterPoolReferenceManager = (com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager) newValue;
                setFilterPoolReferenceManager = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    1,
                    metaSubSystem().metaFilterPoolReferenceManager(),
                    oldValue, newValue);
            }
            default: {
                return super.refBasicSetValue(sf, newValue);
            }
        }
    }        
         
    /**                                                    
     * @see com.ibm.etools.emf.ref.RefObject#refUnsetValue(                
        com.ibm.etools.emf.ref.RefStructuralFeature)       
     */                                                        
    public void refUnsetValue(
		com.ibm.etools.emf.ref.RefStructuralFeature sf) {

        // Each branch calls the typed unset method. The simple attributes dispatch
        // refBasicUnsetValue's notification through notify, and the reference uses its inherited
        // helper.
        switch (metaSubSystem().lookupFeature(sf)) {
            case 1: {                                         
				unsetName();
                break;
            }
            case 2: {                                         
				unsetUserId();
                break;
            }
            case 3: {                                         
				unsetPort();
                break;
            }
            case 4: {                                         
				unsetFactoryId();
                break;
            }
            case 5: {                                         
				unsetHidden();
                break;
            }
            case 6: {                                         
				unsetFilterPoolReferenceManager();
                break;
            }
            default: {
                super.refUnsetValue(sf);
            }
        }

    }                                                               
   
                                          
    /**   
     * @see com.ibm.etools.emf.ref.RefObject#refBasicUnsetValue(                
        com.ibm.etools.emf.ref.RefStructuralFeature)      
     */                                                                    
    public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(
			com.ibm.etools.emf.ref.RefStructuralFeature sf) {
        // Clears the field, then the flag, and only then builds the notification. Each simple
        // branch therefore calls its getter after the flag is false, so the reported new value is
        // the metafeature default. For example, unsetting a stored port of 22 reports 22 as old
        // and the default port as new.
        switch (metaSubSystem().lookupFeature(sf)) {
            case 1: {
                Object oldValue = name;
                name = null;
                setName = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    2,
                    metaSubSystem().metaName(), oldValue, getName());
            }
            case 2: {
                Object oldValue = userId;
                userId = null;
                setUserId = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    2,
                    metaSubSystem().metaUserId(), oldValue, getUserId());
            }
            case 3: {
                Object oldValue = port;
                port = null;
                setPort = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    2,
                    metaSubSystem().metaPort(), oldValue, getPort());
            }
            case 4: {
                Object oldValue = factoryId;
                factoryId = null;
                setFactoryId = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    2,
                    metaSubSystem().metaFactoryId(), oldValue, getFactoryId());
            }
            case 5: {
                Object oldValue = hidden;
                hidden = null;
                setHidden = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    2,
                    metaSubSystem().metaHidden(), oldValue, getHidden());
            }
            // The reference has no metafeature default to fall back on, so the new value reported
            // is a literal null.
            case 6: {
                Object oldValue = filterPoolReferenceManager;
                filterPoolReferenceManager = null;
                setFilterPoolReferenceManager = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(
                    refDelegateOwner(),
                    2,
                    metaSubSystem().metaFilterPoolReferenceManager(),
                    oldValue, null);
            }
            default: {
                return super.refBasicUnsetValue(sf);
            }
        }
    }        
   
    /**                                                                   
     * Implementation: short info about the object.                                                  
     */
    public String toString(){                                                     
        // Lists only flagged simple attributes, in field order and separated by commas. The
        // reference is never included.
        String out = "(";                                                           
        boolean first = true;                                                       
        boolean emptyList = true;                                                   
                                                                                    
        // first and emptyList change together, so emptyList decides whether a separator is needed
        // and first decides whether the parenthesized part is appended at all.
        if (isSetName()){                                                       
            if (!emptyList)                                                         
                out += ", " ;                                                       
            // Prints the raw field, so a stored null shows as "name: null".
            out += "name: " + name ;                                        
            first = false;                                                          
            emptyList = false;                                                      
        }                                                                           
        if (isSetUserId()){                                                       
            if (!emptyList)                                                         
                out += ", " ;                                                       
            out += "userId: " + userId ;                                        
            first = false;                                                          
            emptyList = false;                                                      
        }                                                                           
        if (isSetPort()){                                                       
            if (!emptyList)                                                         
                out += ", " ;                                                       
            out += "port: " + port ;                                        
            first = false;                                                          
            emptyList = false;                                                      
        }                                                                           
        if (isSetFactoryId()){                                                       
            if (!emptyList)                                                         
                out += ", " ;                                                       
            out += "factoryId: " + factoryId ;                                        
            first = false;                                                          
            emptyList = false;                                                      
        }                                                                           
        if (isSetHidden()){                                                       
            if (!emptyList)                                                         
                out += ", " ;                                                       
            out += "hidden: " + hidden ;                                        
            first = false;                                                          
            emptyList = false;                                                      
        }                                                                           
        out += ")";                                                                 
        // With nothing flagged, only the superclass string is returned. With name "a" and port 22
        // flagged, the result is the superclass string followed by " (name: a, port: 22)".
        return ((!first) ? super.toString() + " " + out : super.toString());        
    }                                                                               
}
