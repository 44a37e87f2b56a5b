/*
 * Model object for a generic tree node with two optional string attributes (tagName, tagValue),
 * two lazily created lists (children, attribute) and a parent reference. Each single-valued
 * feature keeps a field plus a set flag, so an explicitly stored null is told apart from never
 * set; unset getters fall back to the metamodel default. The reflective ref* methods turn a
 * feature into its id in the Node metaclass and dispatch to the typed accessors or fields, passing
 * unknown ids or non-EStructuralFeature arguments to RefObjectImpl. Typed setters go through
 * inherited helpers, while refBasicSetValue and refBasicUnsetValue write the fields directly and
 * return a Notification.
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
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.NodeGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;

public abstract class NodeGenImpl extends RefObjectImpl implements NodeGen, RefObject {
    public static final String copyright = "(c) Copyright Example Corporation 2003.";

  protected NodeGenImpl() {
    super();
  }

  /**
   * The metaclass is set before initInstanceDelegates runs, and the same instance is returned.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassNode());
    initInstanceDelegates();
	return this;
  }

  public EClass eClassNode() {
    return ePackageWeblogic().getNode();	  
  }

  public WeblogicPackage ePackageWeblogic() {
    return (WeblogicPackage) RefRegister.getPackage( "weblogic-ejb-jar.xml" );
  }

  /**
   * Meaningful only while setTagName is true; the flag is what separates an explicit null from an
   * unset attribute.
   */
  protected String tagName = null;
  protected boolean setTagName = false;

  public String getTagName()
  {
    // Example: after setTagName(null) this returns null, but after unsetTagName it returns the
    // default declared on the Node_TagName feature, which may differ from null.
    if ( setTagName )
      // non-null or null value
      return tagName;
    else
      // default value
      return (String) ((RefStructuralFeature) ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagName()).refGetDefaultValue();
  }

  public void setTagName( String newTagName )
  {
    // The field is not assigned here; the inherited helper receives the feature, the current value
    // and the new value.
    refSetValueForSimpleSF(((WeblogicPackageGen) ePackageWeblogic()).getNode_TagName(), this.tagName, newTagName);
  }

  public void unsetTagName()
  {
    // refBasicUnsetValue clears the field and flag and builds the change notification, which is
    // then handed to notify.
    notify( refBasicUnsetValue( ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagName() ) );
  }

  public boolean isSetTagName()
  {
    return setTagName;
  }

  protected String tagValue = null;
  protected boolean setTagValue = false;

  public String getTagValue()
  {
    if ( setTagValue )
      // non-null or null value
      return tagValue;
    else
      // default value
      return (String) ((RefStructuralFeature) ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagValue()).refGetDefaultValue();
  }

  public void setTagValue( String newTagValue )
  {
    refSetValueForSimpleSF(((WeblogicPackageGen) ePackageWeblogic()).getNode_TagValue(), this.tagValue, newTagValue);
  }

  public void unsetTagValue()
  {
    notify( refBasicUnsetValue( ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagValue() ) );
  }

  public boolean isSetTagValue()
  {
    return setTagValue;
  }

  /**
   * Stays null until first requested through getChildren, so raw reads through refBasicValue can
   * see null.
   */
  protected EList children = null;

  public EList getChildren()
  {
    if ( children == null )
      children = newCollection( refDelegateOwner(), ((WeblogicPackageGen)ePackageWeblogic()).getNode_Children(), true );
    return children;
  }

  protected Node parent = null;
  protected boolean setParent = false;

  public Node getParent()
  {
    try
    {
      // A null parent is returned without resolving; otherwise the stored value is resolved as a
      // proxy against this object and the Node_Parent feature.
      if ( parent == null )
        return null;
      else
      {
        // The resolved object replaces the stored one, and a null result also clears setParent.
        parent = (Node) ((InternalProxy) parent).resolve( this, ((WeblogicPackageGen) ePackageWeblogic()).getNode_Parent() );
        if ( parent == null )
          setParent = false;
        return parent;
      }
    }
    catch ( Exception e )
    {
      // Any failure during resolution yields null, leaving the field and flag as they were.
      return null;
    }
  }

  public void setParent( Node newParent )
  {
    // Uses the multi-valued reference helper with the current parent as the old value.
    refSetValueForMVReference(((WeblogicPackageGen) ePackageWeblogic()).getNode_Parent(), parent, newParent);
  }

  public void unsetParent()
  {
    refUnsetValueForMVReference( ( ((WeblogicPackageGen) ePackageWeblogic()).getNode_Parent() ), parent );
  }

  public boolean isSetParent()
  {
    return setParent;
  }

  protected EList attribute = null;

  public EList getAttribute()
  {
    if ( attribute == null )
      attribute = newCollection( refDelegateOwner(), ((WeblogicPackageGen)ePackageWeblogic()).getNode_Attribute(), true );
    return attribute;
  }

  /**
   * Ids in the Node metaclass map as 0 tagName, 1 tagValue, 2 children, 3 parent, 4 attribute;
   * reading through the getters means defaults, lazy list creation and proxy resolution all apply.
   */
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId( eFeature ) ) {
      case 0:
        result = getTagName();
      break;
      case 1:
        result = getTagValue();
      break;
      case 2:
        result = getChildren();
      break;
      case 3:
        result = getParent();
      break;
      case 4:
        result = getAttribute();
      break;
      default:
        result = super.refValue(feature);
	}
    return result;
  }

  /**
   * Returns the raw fields: an unset tag gives null instead of the default, a list not yet created
   * gives null, and the parent is not resolved.
   */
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId(eFeature) )
    {
    case 0:
      if (  setTagName )
        result = tagName;
      break;
    case 1:
      if (  setTagValue )
        result = tagValue;
      break;
    case 2:
      result = children;
      break;
    case 3:
      if ( setParent && parent != null )
      {
        // Check if the current value is still valid (i.e. was not deleted).
        if ( ((InternalProxy) parent).refIsDeleted()  )
        {
          // A deleted parent is dropped here, so this read also clears the field and flag and
          // returns null.
          parent = null;
          setParent = false;
        }
        result = parent;
      }
      break;
    case 4:
      result = attribute;
      break;
    default:
      result = super.refBasicValue( feature );
    }
    return result;
  }

  /**
   * Only ids 0, 1 and 3 carry set flags; the lists and any other id are decided by the superclass.
   */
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId(eFeature) )
    {
      case  0:
        return isSetTagName();
      case  1:
        return isSetTagValue();
      case  3:
        return isSetParent();
      default:
        return super.refIsSet( feature );
    }
  }

  /**
   * Only the single-valued features are settable here; the value is cast to the feature's type
   * before calling the typed setter.
   */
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId(eFeature) )
    {
      case  0:
        setTagName( (String) value);
        break;
      case  1:
        setTagValue( (String) value);
        break;
      case  3:
        setParent( (Node) value);
        break;
      default:
        super.refSetValue( feature, value );
    }
  }

  /**
   * Writes the field and raises its flag directly, without calling notify; the returned
   * notification carries kind 1, the old value and the new value.
   */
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId(eFeature) )
    {
      case 0:
        Object oldTagName = tagName;
        tagName = (String) value;
        setTagName = true;
        return new NotificationImpl( refDelegateOwner(), 1,  ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagName(),  (Object) oldTagName, value );
      case  1:
        Object oldTagValue = tagValue;
        tagValue = (String) value;
        setTagValue = true;
        return new NotificationImpl( refDelegateOwner(), 1,  ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagValue(),  (Object) oldTagValue, value );
      case  3:
        Object oldParent = parent;
        parent = (Node) value;
        setParent = true;
        return new NotificationImpl( refDelegateOwner(), 1,  ((WeblogicPackageGen) ePackageWeblogic()).getNode_Parent(),  (Object) oldParent, value );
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId(eFeature) )
    {
      case 0:
        unsetTagName();
        break;
      case 1:
        unsetTagValue();
        break;
      case 3:
        unsetParent();
        break;
      default:
        super.refUnsetValue(feature);
    }
  }

  /**
   * After clearing, the tag cases read the getter for the new value, so the notification reports
   * the metamodel default; the parent case reports null.
   */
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
    switch ( ((InternalEClassifier) eClassNode()).getEFeatureId(eFeature) )
    {
      case 0:
        Object oldTagName = tagName;
        tagName = null;
        setTagName = false;
        return new NotificationImpl( refDelegateOwner(), 2,  ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagName(),  (Object) oldTagName, getTagName());
      case 1:
        Object oldTagValue = tagValue;
        tagValue = null;
        setTagValue = false;
        return new NotificationImpl( refDelegateOwner(), 2,  ((WeblogicPackageGen) ePackageWeblogic()).getNode_TagValue(),  (Object) oldTagValue, getTagValue());
      case 3:
        Object oldParent = parent;
        parent = null;
        setParent = false;
        return new NotificationImpl( refDelegateOwner(), 2,  ((WeblogicPackageGen) ePackageWeblogic()).getNode_Parent(),  (Object) oldParent, null);
      default:
        return super.refBasicUnsetValue( feature );
    }
  }

  /**
   * Lists only attributes whose flag is set, separated by commas; first records whether anything
   * was added.
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer( super.toString() );
    StringBuffer stringRep = new StringBuffer( "(" );
    boolean first = true;
    if ( isSetTagName() )
    {
      if ( !first )
        stringRep.append( ", " );
      first = false;
      stringRep.append( "tagName: " ).append( tagName );
    }
    if ( isSetTagValue() )
    {
      if ( !first )
        stringRep.append( ", " );
      first = false;
      stringRep.append( "tagValue: " ).append( tagValue );
    }
    stringRep.append( ")" );
    // Example: with only tagValue "abc" set, the result is the superclass string followed by "
    // (tagValue: abc)"; with neither set, it is the superclass string alone.
    if ( first )
      return result.toString();
    else
      return result.append( " " ).append( stringRep.toString() ).toString();
  }

}
