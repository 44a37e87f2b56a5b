/*
 * Holds one optional string attribute, text, on a model object of the weblogic-ejb-jar.xml
 * package, and routes the framework's reflective get, set, unset and is-set calls for that
 * attribute to the typed accessors. Each reflective method casts the feature, asks the Description
 * class for its feature id, handles id 0 itself and passes other features to NodeImpl. The text
 * field and the setText flag are shared state: the basic set and unset methods change both and
 * return a notification, and the getters read the flag to choose between the stored value and the
 * feature default.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptionGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

public abstract class DescriptionGenImpl 
  extends NodeImpl
  implements DescriptionGen, Node {

  public static final String copyright = "(c) Copyright IBM Corporation 2003." ; //$NON-NLS-1$


  protected String text = null;
  /**
   * True once text has been assigned through refBasicSetValue, even to null, and false again after
   * an unset; this flag, not text != null, decides isSetText and whether getText falls back to the
   * default.
   */
  protected boolean setText = false;

  protected DescriptionGenImpl()
  {
  }

  /**
   * Binds this instance to the Description meta class before initInstanceDelegates runs, and
   * returns this so creation and initialisation can be chained.
   */
  public RefObject initInstance()
  {
    refSetMetaObject(eClassDescription());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDescription()
  {
    return ePackageWeblogic().getDescription();
  }

  public WeblogicPackage ePackageWeblogic()
  {
    // The package is looked up in the registry by its key on every call rather than cached; every
    // feature handle used in this class comes from this lookup.
    return (WeblogicPackage) RefRegister.getPackage("weblogic-ejb-jar.xml"); //$NON-NLS-1$
  }


  /** 
	* Get the value of text, or the feature's default when it is not set
	**/
  public String getText()
  {
    // An explicitly set null is returned as null here; only an unset attribute yields the feature
    // default.
    if (setText) {
      return text;
    }
    else {
      return (String) ((RefStructuralFeature)ePackageWeblogic().getDescription_Text()).refGetDefaultValue();
    }
  }

  /** 
	* Set the value of text
	**/
  public void setText(String newValue)
  {
    // The current field is passed as the old value of the change; within this class the field is
    // written only by refBasicSetValue and refBasicUnsetValue.
    refSetValueForSimpleSF(ePackageWeblogic().getDescription_Text(),text,newValue);
  }


  public void unsetText()
  {
    // refBasicUnsetValue clears both field and flag and builds the unset notification, which is
    // then handed to notify.
    notify(refBasicUnsetValue(ePackageWeblogic().getDescription_Text()));
  }

  public boolean isSetText()
  {
    return setText;
  }

  public Object refValue(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refValue(feature);
    }

    // Id 0 is the text feature of Description; any other id falls through to NodeImpl after the
    // switch.
    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        // Unlike refBasicValue, this applies the default: after unsetText, refValue returns the
        // feature default while refBasicValue returns null.
        return getText();
    }

    return super.refValue(feature);
  }

  public Object refBasicValue(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refBasicValue(feature);
    }

    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        if (setText)
        	return text;
        else
        	return null;
    }

    return super.refBasicValue(feature);
  }

  public boolean refIsSet(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refIsSet(feature);
    }

    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        return isSetText();
    }

    return super.refIsSet(feature);
  }

  public void refSetValue(RefStructuralFeature feature, Object value)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      super.refSetValue(feature, value);
    }

    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        setText((String) value);
        return;
    }

    super.refSetValue(feature, value);
  }

  public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object value)
  {
    Object oldValue = null;
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refBasicSetValue(feature, value);
    }

    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        oldValue = text;
        // The value is cast to String, so a value of another type throws ClassCastException before
        // the field or flag changes.
        text = (String) value;
        setText = true;
        // 1: set notification
        return new NotificationImpl(refDelegateOwner(), 1, ePackageWeblogic().getDescription_Text(),oldValue,value);
    }

    return super.refBasicSetValue(feature, value);
  }

  public void refUnsetValue(RefStructuralFeature feature)
  {
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      super.refUnsetValue(feature);
    }

    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        unsetText();
        return;
    }

    super.refUnsetValue(feature);
  }

  public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature)
  {
    Object oldValue = null;
    EStructuralFeature eFeature = null;

    try {
      eFeature = (EStructuralFeature)feature;
    }
    catch (java.lang.ClassCastException e) {
      // feature is not a structural feature
      return super.refBasicUnsetValue(feature);
    }

    switch (eClassDescription().getEFeatureId(eFeature)) {

      case 0: //Description.text
        oldValue = text;
        text = null;
        // With the flag now false, the notification built next reports getText(), that is the
        // feature default, as the new value rather than null.
        setText = false;
        // 2: unset notification
        return new NotificationImpl(refDelegateOwner(), 2, ePackageWeblogic().getDescription_Text(),oldValue,getText());
    }

    return super.refBasicUnsetValue(feature);
  }

  public String toString()
  {
    String className = "("; //$NON-NLS-1$

    boolean somethingSet = false;
    boolean afterFirst = false;
    // With text "abc" set, the result is super.toString() followed by " (text: abc)"; an
    // explicitly set null prints as "text: null", and when unset only super.toString() is
    // returned.
    if (isSetText()) {
      // With a single attribute afterFirst is always false here, so no separator is ever added.
      if (!afterFirst)
        afterFirst = true;
      else
        className += ", "; //$NON-NLS-1$
      className += "text: " + text; //$NON-NLS-1$
      somethingSet = true;
    }
    className += ")"; //$NON-NLS-1$

    if (somethingSet)
      return super.toString() + " " + className; //$NON-NLS-1$
    else
      return super.toString();
  }

}
