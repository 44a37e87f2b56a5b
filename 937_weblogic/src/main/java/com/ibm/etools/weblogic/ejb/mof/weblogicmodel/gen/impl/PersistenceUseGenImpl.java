/*
 * Holds two optional string attributes of a persistence-use model object, type identifier and type
 * version, each stored as a value field plus a boolean set flag. Typed getters return the stored
 * value only while the flag is set and otherwise the default declared on the feature in the
 * registered package. The reflective ref* methods translate a feature into local id 0 or 1 through
 * this class's metaobject and send anything else to NodeImpl. Basic set and unset change field and
 * flag together and return a notification, which the typed unset methods deliver through notify.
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
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceUseGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

/**
 * Advanced EClass - PersistenceUseGen with changeable instances
 */
public abstract class PersistenceUseGenImpl
	extends NodeImpl
	implements PersistenceUseGen,Node
{
  public static final String copyright ="(c) Copyright Example Vendor 2003.";


    /**
     * Protected and empty; concrete subclasses construct instances and initInstance binds the
     * metaobject afterwards.
     */
    protected PersistenceUseGenImpl()
	{
	}
    
	/**
	 * Sets the metaobject to the persistence-use class, initializes delegates, and returns this
	 * for chaining.
	 */
	public RefObject initInstance()
	{
	    refSetMetaObject( eClassPersistenceUse() );
		initInstanceDelegates();
	    return this;
	}
	
	/**
	 * Fetches the package from RefRegister under the fixed key on each call; the returned class
	 * supplies the feature ids used by the reflective switches.
	 */
	public EClass eClassPersistenceUse()
	{
		return ((WeblogicPackage) RefRegister.getPackage( (String) "weblogic-ejb-jar.xml" )).getPersistenceUse(); //$NON-NLS-1$
	}

	/**
	 * Same uncached registry lookup, used to reach each attribute's feature object and its
	 * default.
	 */
	public WeblogicPackage ePackageWeblogic()
	{
	    return (WeblogicPackage) RefRegister.getPackage( (String) "weblogic-ejb-jar.xml" ); //$NON-NLS-1$
	}

	/**
	 * Raw value, valid only while setTypeIdentifier is true; null initially and after unset.
	 */
	protected  String typeIdentifier = null;

    /**
     * Returns the field whenever the flag is set, null included; otherwise the feature default, so
     * unset and set-to-null can differ.
     */
    public String getTypeIdentifier() 
    {
		if( setTypeIdentifier ) return typeIdentifier;
		final RefStructuralFeature sf = ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeIdentifier();
		return (String) sf.refGetDefaultValue();
    }
    
    /**
     * Delegates to the inherited simple-feature setter with the feature, the current field and the
     * new value.
     */
    public void setTypeIdentifier( String newValue )
    {
        refSetValueForSimpleSF( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeIdentifier(), 
                                typeIdentifier,
                                newValue );		
    }
    
    /**
     * Clears through refBasicUnsetValue and passes the returned UNSET notification to notify.
     */
    public void unsetTypeIdentifier()
    {
        notify( refBasicUnsetValue( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeIdentifier() ));
    }

    /**
     * True after a basic set, including a set to null, and false again after a basic unset.
     */
    protected boolean setTypeIdentifier  = false;    

    public boolean isSetTypeIdentifier()
    {
        return setTypeIdentifier;
    }    
    
	protected  String typeVersion = null;

    /**
     * Same fallback scheme, using the type-version feature's default while unset.
     */
    public String getTypeVersion() 
    {
		if( setTypeVersion ) return typeVersion;
		final RefStructuralFeature sf = ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeVersion();
		return (String) sf.refGetDefaultValue();
    }
    
    public void setTypeVersion( String newValue )
    {
        refSetValueForSimpleSF( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeVersion(), 
                                typeVersion,
                                newValue );		
    }
    
    public void unsetTypeVersion()
    {
        notify( refBasicUnsetValue( ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeVersion() ));
    }

    protected boolean setTypeVersion  = false;    

    public boolean isSetTypeVersion()
    {
        return setTypeVersion;
    }    
    
    /**
     * Effective value: ids 0 and 1 go to the getters, so unset attributes report defaults;
     * non-EStructuralFeature arguments and any other id go to NodeImpl.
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
        // Ids come from this class's metaobject, so the cases must match the attribute order
        // declared in the package.
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            return getTypeIdentifier();		
		case 1: 
            return getTypeVersion();		
        }
	    return super.refValue( refSF );    
    }
    
    
    /**
     * Returns null for an unset attribute instead of its default, exposing only what is stored.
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
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            return setTypeIdentifier ? typeIdentifier : null;		
		case 1: 
            return setTypeVersion ? typeVersion : null;		
        }
	    return super.refBasicValue( refSF );    
    }
    
    /**
     * Reports the set flags for ids 0 and 1; other features are answered by NodeImpl.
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
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            return isSetTypeIdentifier();		
		case 1: 
            return isSetTypeVersion();		
        }
	    return super.refIsSet( refSF );    
    }

    /**
     * Goes through the typed setters, so a non-null value of another type throws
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
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            setTypeIdentifier(  (String) newValue  );		
            break;
		case 1: 
            setTypeVersion(  (String) newValue  );		
            break;
       default:  super.refSetValue( refSF, newValue );
        }
    }


    /**
     * Updates field and flag silently and returns a SET notification from refDelegateOwner()
     * carrying the previous and new values for the caller to deliver.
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
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            {
                // Taken from the raw field, so a previously unset attribute is reported as null
                // here, not as its default.
                String save = typeIdentifier;
                typeIdentifier = (String) newValue;
                setTypeIdentifier = true;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.SET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeIdentifier(),
                                               save,
                                               newValue);
            }
		case 1: 
            {
                String save = typeVersion;
                typeVersion = (String) newValue;
                setTypeVersion = true;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.SET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeVersion(),
                                               save,
                                               newValue);
            }
        }
	    return super.refBasicSetValue( refSF, newValue );    
    }

    /**
     * Handled ids use the typed unset methods, which notify; others go to NodeImpl.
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
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            unsetTypeIdentifier();		
            break;
		case 1: 
            unsetTypeVersion();		
            break;
       default:  super.refUnsetValue( refSF );
        }
    }

    /**
     * Clears field and flag, then reads the new value through the getter after clearing, so the
     * UNSET notification carries the feature default, not null.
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
        switch( ((InternalEClassifier) eClassPersistenceUse()).getEFeatureId( sf ) ) 
	    {
		case 0: 
            {
                String save = typeIdentifier;
                typeIdentifier = null;
                setTypeIdentifier = false;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.UNSET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeIdentifier(),
                                               save,
                                               getTypeIdentifier());
            }
		case 1: 
            {
                String save = typeVersion;
                typeVersion = null;
                setTypeVersion = false;
                return new NotificationImpl( this.refDelegateOwner(), 
                                               Notification.UNSET, ((WeblogicPackageGen)ePackageWeblogic()).getPersistenceUse_TypeVersion(),
                                               save,
                                               getTypeVersion());
            }
        }
	    return super.refBasicUnsetValue( refSF );    
    }


    /**
     * Includes only set attributes, identifier before version. With identifier "A" and version "1"
     * set, the result is super.toString() + " (typeIdentifier: A, typeVersion: 1)"; with neither
     * set it is super.toString() alone.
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
           useComma = false;
        }
        s += ")";  //$NON-NLS-1$
        return empty ? super.toString() : super.toString() + " " + s;  //$NON-NLS-1$
    }
}
