/*
 * Holds three optional string attributes of a persistence-type model object: type identifier, type
 * version and type storage. Each is kept as a value field paired with a boolean set flag, and is
 * reachable both through typed accessors and through the reflective ref* methods keyed by
 * structural feature. Getters return the field only while its flag is true and otherwise fall back
 * to the default declared on the feature in the registered package. Reflective calls map a feature
 * to a local id of 0, 1 or 2 through this class's metaobject and pass any other feature to
 * NodeImpl. The basic set and unset methods change field and flag together and return a
 * notification, which the typed unset methods hand to notify.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceTypeGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

/**
 * Advanced EClass - PersistenceTypeGen with changeable instances
 */
public abstract class PersistenceTypeGenImpl
	extends NodeImpl
	implements PersistenceTypeGen,Node
{
  public static final String copyright ="(c) Copyright Example Vendor 2003.";


    /**
     * Empty and protected, so instances come only from concrete subclasses; the metaobject is
     * bound afterwards by initInstance, not here.
     */
    protected PersistenceTypeGenImpl()
	{
	}
    
	/**
	 * Binds this object's metaobject to the persistence-type class before initializing delegates,
	 * and returns this so creation and initialization can be chained in one expression.
	 */
	public RefObject initInstance()
	{
	    refSetMetaObject( eClassPersistenceType() );
		initInstanceDelegates();
	    return this;
	}
	
	/**
	 * Looks the package up in RefRegister under the fixed key on every call instead of caching it;
	 * the reflective methods use the returned class to turn a feature into a local id.
	 */
	public EClass eClassPersistenceType()
	{
		return ((WeblogicPackage) RefRegister.getPackage( (String) "weblogic-ejb-jar.xml" )).getPersistenceType(); //$NON-NLS-1$
	}

	/**
	 * Same registry lookup, returning the whole package so that each attribute's feature object,
	 * and through it the default value, can be fetched.
	 */
	public WeblogicPackage ePackageWeblogic()
	{
	    return (WeblogicPackage) RefRegister.getPackage( (String) "weblogic-ejb-jar.xml" ); //$NON-NLS-1$
	}

	/**
	 * Raw stored value, meaningful only while setTypeIdentifier is true; it starts as null and is
	 * reset to null on unset.
	 */
	protected  String typeIdentifier = null;

    /**
     * Returns the stored field whenever the flag is set, even if that stored value is null;
     * otherwise it returns the feature's declared default, so an unset attribute and one
     * explicitly set to null can read differently.
     */
    public String getTypeIdentifier() 
    {
		if( setTypeIdentifier ) return typeIdentifier;
		final RefStructuralFeature sf = ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeIdentifier();
		return (String) sf.refGetDefaultValue();
    }
    
    /**
     * Passes the feature, the current field value and the new value to the inherited
     * simple-feature setter instead of assigning the field directly.
     */
    public void setTypeIdentifier( String newValue )
    {
        refSetValueForSimpleSF( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeIdentifier(), 
                                typeIdentifier,
                                newValue );		
    }
    
    /**
     * Clears field and flag through refBasicUnsetValue, then delivers the UNSET notification it
     * returns to notify.
     */
    public void unsetTypeIdentifier()
    {
        notify( refBasicUnsetValue( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeIdentifier() ));
    }

    /**
     * Separates an explicit value, including null, from no value at all; refBasicSetValue sets it
     * to true and refBasicUnsetValue returns it to false.
     */
    protected boolean setTypeIdentifier  = false;    

    public boolean isSetTypeIdentifier()
    {
        return setTypeIdentifier;
    }    
    
	protected  String typeVersion = null;

    /**
     * Same set-flag fallback as getTypeIdentifier, using the type-version feature's default when
     * unset.
     */
    public String getTypeVersion() 
    {
		if( setTypeVersion ) return typeVersion;
		final RefStructuralFeature sf = ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeVersion();
		return (String) sf.refGetDefaultValue();
    }
    
    public void setTypeVersion( String newValue )
    {
        refSetValueForSimpleSF( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeVersion(), 
                                typeVersion,
                                newValue );		
    }
    
    public void unsetTypeVersion()
    {
        notify( refBasicUnsetValue( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeVersion() ));
    }

    protected boolean setTypeVersion  = false;    

    public boolean isSetTypeVersion()
    {
        return setTypeVersion;
    }    
    
	protected  String typeStorage = null;

    /**
     * Same set-flag fallback, using the type-storage feature's default when unset.
     */
    public String getTypeStorage() 
    {
		if( setTypeStorage ) return typeStorage;
		final RefStructuralFeature sf = ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeStorage();
		return (String) sf.refGetDefaultValue();
    }
    
    public void setTypeStorage( String newValue )
    {
        refSetValueForSimpleSF( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeStorage(), 
                                typeStorage,
                                newValue );		
    }
    
    public void unsetTypeStorage()
    {
        notify( refBasicUnsetValue( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeStorage() ));
    }

    protected boolean setTypeStorage  = false;    

    public boolean isSetTypeStorage()
    {
        return setTypeStorage;
    }    
    
    /**
     * Answers with the effective value: ids 0 to 2 go to the typed getters, so an unset attribute
     * yields its default. A feature that is not an EStructuralFeature, or whose id is not 0 to 2,
     * is answered by NodeImpl.
     */
    public Object refValue( RefStructuralFeature refSF )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
		}
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            return super.refValue( refSF );
        }
        // The case numbers are the feature positions reported by this class's metaobject, so they
        // must stay in step with the attribute order in the package.
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            return getTypeIdentifier();		
		case 1: 
            return getTypeVersion();		
		case 2: 
            return getTypeStorage();		
        }
	    return super.refValue( refSF );    
    }
    
    
    /**
     * Unlike refValue, returns null for an unset attribute rather than its default, so callers see
     * only what was actually stored.
     */
    public Object refBasicValue( RefStructuralFeature refSF )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
		}
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            return super.refBasicValue( refSF );
        }
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            return setTypeIdentifier ? typeIdentifier : null;		
		case 1: 
            return setTypeVersion ? typeVersion : null;		
		case 2: 
            return setTypeStorage ? typeStorage : null;		
        }
	    return super.refBasicValue( refSF );    
    }
    
    /**
     * Reads the set flags directly for ids 0 to 2; every other feature is answered by NodeImpl.
     */
    public boolean refIsSet( RefStructuralFeature refSF )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
		}
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            return super.refIsSet( refSF );
        }
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            return isSetTypeIdentifier();		
		case 1: 
            return isSetTypeVersion();		
		case 2: 
            return isSetTypeStorage();		
        }
	    return super.refIsSet( refSF );    
    }

    /**
     * Routes through the typed setters, so a non-null value that is not a String fails with
     * ClassCastException at the cast.
     */
    public void refSetValue( RefStructuralFeature refSF, Object newValue )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
        }
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            super.refSetValue( refSF, newValue );
            return;
        }
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            setTypeIdentifier(  (String) newValue  );		
            break;
		case 1: 
            setTypeVersion(  (String) newValue  );		
            break;
		case 2: 
            setTypeStorage(  (String) newValue  );		
            break;
       default:  super.refSetValue( refSF, newValue );
        }
    }


    /**
     * Writes field and flag without notifying anyone, and returns a SET notification addressed
     * from refDelegateOwner() with the previous and new values; delivering it is left to the
     * caller.
     */
    public Notification refBasicSetValue( RefStructuralFeature refSF, Object newValue )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
		}
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            return super.refBasicSetValue( refSF, newValue );
        }
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            {
                // The old value comes from the raw field, so if the attribute was unset the
                // notification reports null, not the feature default.
                String save = typeIdentifier;
                typeIdentifier = (String) newValue;
                setTypeIdentifier = true;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.SET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeIdentifier(),
                                               save,
                                               newValue);
            }
		case 1: 
            {
                String save = typeVersion;
                typeVersion = (String) newValue;
                setTypeVersion = true;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.SET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeVersion(),
                                               save,
                                               newValue);
            }
		case 2: 
            {
                String save = typeStorage;
                typeStorage = (String) newValue;
                setTypeStorage = true;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.SET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeStorage(),
                                               save,
                                               newValue);
            }
        }
	    return super.refBasicSetValue( refSF, newValue );    
    }

    /**
     * Each handled case goes through the typed unset method, which both clears and notifies;
     * features outside ids 0 to 2 go to NodeImpl.
     */
    public void refUnsetValue( RefStructuralFeature refSF )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
        }
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            super.refUnsetValue( refSF );
            return;
        }
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            unsetTypeIdentifier();		
            break;
		case 1: 
            unsetTypeVersion();		
            break;
		case 2: 
            unsetTypeStorage();		
            break;
       default:  super.refUnsetValue( refSF );
        }
    }

    /**
     * Resets field to null and flag to false, then builds an UNSET notification whose new value is
     * read through the getter after the flag is cleared, so it is the feature default rather than
     * null.
     */
    public Notification refBasicUnsetValue( RefStructuralFeature refSF )
    {
        EStructuralFeature sf = null;
        try 
        {
            sf = (EStructuralFeature) refSF;
		}
        catch( ClassCastException e )
        {
            //RefObject not instance of EClass
            return super.refBasicUnsetValue( refSF );
        }
        switch( ((InternalEClassifier) eClassPersistenceType()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            {
                String save = typeIdentifier;
                typeIdentifier = null;
                setTypeIdentifier = false;
                // For example, unsetting a typeIdentifier of "X" yields old value "X" and, as new
                // value, whatever default the type-identifier feature declares.
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.UNSET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeIdentifier(),
                                               save,
                                               getTypeIdentifier());
            }
		case 1: 
            {
                String save = typeVersion;
                typeVersion = null;
                setTypeVersion = false;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.UNSET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeVersion(),
                                               save,
                                               getTypeVersion());
            }
		case 2: 
            {
                String save = typeStorage;
                typeStorage = null;
                setTypeStorage = false;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.UNSET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceType_TypeStorage(),
                                               save,
                                               getTypeStorage());
            }
        }
	    return super.refBasicUnsetValue( refSF );    
    }


    /**
     * Lists only attributes whose flag is set, in the order identifier, version, storage. With
     * identifier "A" and storage "B" set and version unset, the result is super.toString()
     * followed by " (typeIdentifier: A, typeStorage: B)"; with none set it is super.toString()
     * alone.
     */
    public String toString()
    {
        String s = "("; //$NON-NLS-1$
        boolean empty = true;
        boolean useComma = false;
        if( isSetTypeIdentifier() )
        {
           if( useComma ) s += ", ";  //$NON-NLS-1$
           s +=  "typeIdentifier: " + typeIdentifier; //$NON-NLS-1$
           empty = false;
           useComma = true;
        }
        if( isSetTypeVersion() )
        {
           if( useComma ) s += ", ";  //$NON-NLS-1$
           s +=  "typeVersion: " + typeVersion; //$NON-NLS-1$
           empty = false;
           useComma = true;
        }
        if( isSetTypeStorage() )
        {
           if( useComma ) s += ", ";  //$NON-NLS-1$
           s +=  "typeStorage: " + typeStorage; //$NON-NLS-1$
           empty = false;
           useComma = false;
        }
        s += ")";  //$NON-NLS-1$
        return empty ? super.toString() : super.toString() + " " + s;  //$NON-NLS-1$
    }
}
