/*
 * Persistence model object that extends the generic node with a lazily created persistenceTypes
 * list and a single persistenceUse reference guarded by a set flag. Its ref* methods look up the
 * feature id in the Persistence metaclass, treating 0 as persistenceTypes and 1 as persistenceUse,
 * and pass every other id, or an argument that is not an EStructuralFeature, to NodeImpl. The
 * typed setter and unset go through inherited helpers, while refBasicSetValue and
 * refBasicUnsetValue change the field and flag directly and return a Notification for the caller.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

public abstract class PersistenceGenImpl extends NodeImpl implements PersistenceGen, Node {
    public static final String copyright = "(c) Copyright Example Corporation 2003.";

  protected PersistenceGenImpl() {
    super();
  }

  /**
   * Binds the instance to the Persistence metaclass instead of the Node one, so feature ids below
   * are looked up there.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassPersistence());
    initInstanceDelegates();
	return this;
  }

  public EClass eClassPersistence() {
    return ePackageWeblogic().getPersistence();	  
  }

  public WeblogicPackage ePackageWeblogic() {
    return (WeblogicPackage) RefRegister.getPackage( "weblogic-ejb-jar.xml" );
  }

  /**
   * Null until getPersistenceTypes first runs; raw reads can therefore return null.
   */
  protected EList persistenceTypes = null;

  public EList getPersistenceTypes()
  {
    // Created once, owned by refDelegateOwner(), then reused.
    if ( persistenceTypes == null )
      persistenceTypes = newCollection( refDelegateOwner(), ((WeblogicPackageGen)ePackageWeblogic()).getPersistence_PersistenceTypes(), true );
    return persistenceTypes;
  }

  /**
   * Meaningful only while setPersistenceUse is true.
   */
  protected PersistenceUse persistenceUse = null;
  protected boolean setPersistenceUse = false;

  public PersistenceUse getPersistenceUse()
  {
    try
    {
      // A null value is returned without resolving; otherwise the stored value is resolved as a
      // proxy for the Persistence_PersistenceUse feature.
      if ( persistenceUse == null )
        return null;
      else
      {
        // The resolved object replaces the stored one; a null result also clears the flag.
        persistenceUse = (PersistenceUse) ((InternalProxy) persistenceUse).resolve( this, ((WeblogicPackageGen) ePackageWeblogic()).getPersistence_PersistenceUse() );
        if ( persistenceUse == null )
          setPersistenceUse = false;
        return persistenceUse;
      }
    }
    catch ( Exception e )
    {
      // Any failure during resolution yields null and leaves the field as it was.
      return null;
    }
  }

  public void setPersistenceUse( PersistenceUse newPersistenceUse )
  {
    // The inherited simple-feature helper receives the feature, the current value and the new one.
    refSetValueForSimpleSF(((WeblogicPackageGen) ePackageWeblogic()).getPersistence_PersistenceUse(), this.persistenceUse, newPersistenceUse);
  }

  public void unsetPersistenceUse()
  {
    // Unlike the Node tags, unsetting goes through the inherited simple-feature helper rather than
    // calling refBasicUnsetValue and notify here.
    refUnsetValueForSimpleSF( ((WeblogicPackageGen) ePackageWeblogic()).getPersistence_PersistenceUse() );
  }

  public boolean isSetPersistenceUse()
  {
    return setPersistenceUse;
  }

  public Object refValue( RefStructuralFeature feature) 
  {
	 Object result = null;
	 EStructuralFeature eFeature = null;
	 try {
		eFeature = (EStructuralFeature) feature;		 
	 }
	 catch (ClassCastException e) {
		return super.refValue(feature);			 
	 }
    // Reading through the getters means the list is created on demand and the reference is
    // resolved.
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId( eFeature ) ) {
      case 0:
        result = getPersistenceTypes();
      break;
      case 1:
        result = getPersistenceUse();
      break;
      default:
        result = super.refValue(feature);
	}
    return result;
  }

  public Object refBasicValue( RefStructuralFeature feature ){
    Object result = null;
    EStructuralFeature eFeature = null;
    try
    {
      eFeature = (EStructuralFeature) feature;
    }
    catch ( ClassCastException e )
    {
      return super.refBasicValue( feature );
    }
    // Returns the raw fields: the list may still be null and the reference is not resolved.
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId(eFeature) )
    {
    case 0:
      result = persistenceTypes;
      break;
    case 1:
      if ( setPersistenceUse && persistenceUse != null )
      {
        // Check if the current value is still valid (i.e. was not deleted).
        if ( ((InternalProxy) persistenceUse).refIsDeleted()  )
        {
          // A deleted reference is dropped, clearing field and flag, so this read returns null and
          // changes state.
          persistenceUse = null;
          setPersistenceUse = false;
        }
        result = persistenceUse;
      }
      break;
    default:
      result = super.refBasicValue( feature );
    }
    return result;
  }

  public boolean refIsSet( RefStructuralFeature feature ){
    Object result = null;
    EStructuralFeature eFeature = null;
    try
    {
      eFeature = (EStructuralFeature) feature;
    }
    catch ( ClassCastException e )
    {
      return super.refIsSet( feature );
    }
    // Only persistenceUse has a set flag; the list and other ids are decided by the superclass.
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId(eFeature) )
    {
      case  1:
        return isSetPersistenceUse();
      default:
        return super.refIsSet( feature );
    }
  }

  public void refSetValue( RefStructuralFeature feature, Object value ){
    EStructuralFeature eFeature = null;
    try
    {
      eFeature = (EStructuralFeature) feature;
    }
    catch ( ClassCastException e )
    {
      super.refSetValue( feature, value );
    }
    // Only persistenceUse is settable here; the value is cast before calling the typed setter.
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId(eFeature) )
    {
      case  1:
        setPersistenceUse( (PersistenceUse) value);
        break;
      default:
        super.refSetValue( feature, value );
    }
  }

  public Notification refBasicSetValue( RefStructuralFeature feature, Object value ){
    Object result = null;
    EStructuralFeature eFeature = null;
    try
    {
      eFeature = (EStructuralFeature) feature;
    }
    catch ( ClassCastException e )
    {
      return super.refBasicSetValue( feature, value );
    }
    // Assigns the field and raises the flag without calling notify, returning a notification of
    // kind 1 with the old and new value.
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId(eFeature) )
    {
      case  1:
        Object oldPersistenceUse = persistenceUse;
        persistenceUse = (PersistenceUse) value;
        setPersistenceUse = true;
        return new NotificationImpl( refDelegateOwner(), 1,  ((WeblogicPackageGen) ePackageWeblogic()).getPersistence_PersistenceUse(),  (Object) oldPersistenceUse, value );
      default:
        return super.refBasicSetValue( feature, value );
    }
  }

  public void refUnsetValue( RefStructuralFeature feature ) {
    EStructuralFeature eFeature = null;
    try
    {
      eFeature = (EStructuralFeature ) feature;
    }
    catch ( ClassCastException e )
    {
      super.refUnsetValue( feature );
    }
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId(eFeature) )
    {
      case 1:
        unsetPersistenceUse();
        break;
      default:
        super.refUnsetValue(feature);
    }
  }

  public Notification refBasicUnsetValue( RefStructuralFeature feature )
  {
    Object result = null;
    EStructuralFeature eFeature = null;
    try
    {
      eFeature = (EStructuralFeature ) feature;
    }
    catch ( ClassCastException e )
    {
      return super.refBasicUnsetValue( feature );
    }
    // Clears the field and flag and returns a notification of kind 2 whose new value is null.
    switch ( ((InternalEClassifier) eClassPersistence()).getEFeatureId(eFeature) )
    {
      case 1:
        Object oldPersistenceUse = persistenceUse;
        persistenceUse = null;
        setPersistenceUse = false;
        return new NotificationImpl( refDelegateOwner(), 2,  ((WeblogicPackageGen) ePackageWeblogic()).getPersistence_PersistenceUse(),  (Object) oldPersistenceUse, null);
      default:
        return super.refBasicUnsetValue( feature );
    }
  }
}
