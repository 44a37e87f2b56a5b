/*
 * Holds the title string of a model object and exposes its link to the containing interaction
 * unit, routing both through the reflective feature API of the RAD base class. The typed accessors
 * and the generic ref methods look up features in the package registered as core.xmi and dispatch
 * on the feature id the Title class assigns: id 0 is the title attribute and id 1 the interaction
 * unit. The title is stored in the title field, and setTitle records whether it was explicitly
 * set. The interaction unit is not stored here; it is read from the delegate owner's container.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;

public abstract class TitleGenImpl extends com.ibm.etools.rad.model.core.impl.RADBaseImpl implements com.ibm.etools.rad.model.core.gen.TitleGen, com.ibm.etools.rad.model.core.RADBase {
  public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$ 
  
  /**
   * Explicit title value. It is only meaningful while setTitle is true; otherwise getTitle falls
   * back to the feature's default value.
   */
  protected     java.lang.String                 title = null;
  /**
   * Becomes true when refBasicSetValue stores a title and false again after refBasicUnsetValue.
   * This flag, not a null check, decides whether the title counts as set, so a title explicitly
   * set to null still reports as set.
   */
  protected boolean setTitle = false;

  protected TitleGenImpl() {
    super();
  }

  /**
   * Sets the metaobject to the Title class before initialising delegates, then returns this so
   * creation can be chained.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassTitle());
    initInstanceDelegates();
    return this;
  }

  // Return the generated package
  public  ModelPackage ePackageModel() {
    // The package is looked up in the registry on every call rather than cached.
    return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
  }

  // Return the generated class
  public  EClass eClassTitle() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getTitle(); //$NON-NLS-1$
  }

  /**
   * Returns the stored title only when setTitle is true; otherwise it returns the default value
   * declared on the title feature. So an unset title and a title set to null can read differently.
   */
  public  java.lang.String getTitle() {
    if (setTitle)
      return title;
    return (java.lang.String) ((RefStructuralFeature) ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_Title()).refGetDefaultValue();
  }

  public  void setTitle(java.lang.String newTitle) {
    // Passes the current title as the old value alongside the new one, leaving the update to the
    // base class helper.
    refSetValueForSimpleSF(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_Title(), title, newTitle);
  }

  public void unsetTitle() {
    // Clears the title through refBasicUnsetValue and then sends the notification it returns.
    notify(refBasicUnsetValue(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_Title()));
  }

  public  boolean isSetTitle() {
    return setTitle;
  }

  /**
   * Derives the interaction unit from the delegate owner's container instead of a field. It
   * returns null when there is no container, or when the owner is held through a feature other
   * than InteractionUnit's title reference. Otherwise the container is resolved as a proxy against
   * this object. Any exception, including a failed cast, yields null.
   */
  public  com.ibm.etools.rad.model.core.InteractionUnit getInteractionUnit() {
    try {
      RefBaseObject sc = refDelegateOwner().refContainer();
      if (sc == null)
        return null;
      if (refDelegateOwner().refContainerSF() != ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getInteractionUnit_Title())
        return null;
      sc = ((InternalProxy) sc).resolve(this);
      // Writes the resolved container back on the owner so that it holds the resolved object
      // rather than the proxy.
      refDelegateOwner().refBasicSetContainer(sc);
      return (com.ibm.etools.rad.model.core.InteractionUnit) sc;
    } catch (Exception e) {
      return null;
    }
  }

  public void setInteractionUnit(com.ibm.etools.rad.model.core.InteractionUnit newInteractionUnit) {
    // Setting goes through the Title-side feature, while the getter and isSetInteractionUnit check
    // the opposite InteractionUnit_Title feature.
    refSetValueForContainSVReference(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_InteractionUnit(), newInteractionUnit);
  }

  public void unsetInteractionUnit() {
    refUnsetValueForContainReference(((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_InteractionUnit());
  }

  public boolean isSetInteractionUnit() {
    // Counts as set only when the owner has a container and is contained through InteractionUnit's
    // title feature; a container reached through any other feature does not count.
    EReference f = ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getInteractionUnit_Title();
    return (refDelegateOwner().refContainer() != null) && (refDelegateOwner().refContainerSF() == f);
  }

  /**
   * Reflective read. Features that are not EStructuralFeature instances, or whose id is neither 0
   * nor 1, go to the superclass. Id 0 returns getTitle, including its default fallback, and id 1
   * returns the resolved interaction unit.
   */
  public Object refValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        return getTitle();
      case 1 :
        return getInteractionUnit();
      default :
        return super.refValue(refFeature);
    }
  }

  /**
   * Raw read without defaults: for id 0 it gives the stored title only while setTitle is true, and
   * null otherwise.
   */
  public Object refBasicValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        return setTitle ? this.title : null;
      case 1 :
        RefBaseObject sc = refDelegateOwner().refContainer();
        if (sc == null)
          return null;
        if (refDelegateOwner().refContainerSF() != ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getInteractionUnit_Title())
          return null;

        // Here the container goes through resolveDelete instead of resolve, and no exception is
        // caught, unlike getInteractionUnit.
        sc = ((InternalProxy) sc).resolveDelete();
        refDelegateOwner().refBasicSetContainer(sc);
        return (com.ibm.etools.rad.model.core.InteractionUnit) sc;
      default :
        return super.refBasicValue(refFeature);
    }
  }

  /**
   * Maps id 0 to the setTitle flag and id 1 to the containment check in isSetInteractionUnit.
   */
  public boolean refIsSet(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refIsSet(refFeature);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        return isSetTitle();
      case 1 :
        return isSetInteractionUnit();
      default :
        return super.refIsSet(refFeature);
    }
  }

  /**
   * Casts the value to String for id 0 or to InteractionUnit for id 1, so a value of the wrong
   * type raises ClassCastException.
   */
  public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      super.refSetValue(refFeature, newValue);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        setTitle((java.lang.String) newValue);
        return;
      case 1 :
        setInteractionUnit((com.ibm.etools.rad.model.core.InteractionUnit) newValue);
        return;
      default :
        super.refSetValue(refFeature, newValue);
    }
  }

  /**
   * Only id 0 is stored here: the new title is recorded, marked as set, and a notification
   * carrying the old and new values is returned without being sent. Id 1 and all other ids go to
   * the superclass.
   */
  public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
    com.ibm.etools.emf.notify.Notification oldNotification = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicSetValue(refFeature, newValue);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        java.lang.String oldTitle = title;
        title = (java.lang.String) newValue;
        setTitle = true;
        return new  NotificationImpl(refDelegateOwner(), 1, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_Title(), oldTitle, newValue);
      default :
        return super.refBasicSetValue(refFeature, newValue);
    }
  }

  public void refUnsetValue(RefStructuralFeature refFeature) {
    EStructuralFeature feature = null;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      super.refUnsetValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        unsetTitle();
        return;
      case 1 :
        unsetInteractionUnit();
        return;
      default :
        super.refUnsetValue(refFeature);
    }
  }

  public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
    com.ibm.etools.emf.notify.Notification oldNotification = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicUnsetValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTitle()).getEFeatureId(feature)) {
      case 0 :
        java.lang.String oldTitle = title;
        title = null;
        setTitle = false;
        // getTitle is called after the flag is cleared, so the notification's new value is the
        // feature default rather than null.
        return  new NotificationImpl(refDelegateOwner(), 2, ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTitle_Title(), oldTitle, getTitle());
      default :
        return super.refBasicUnsetValue(refFeature);
    }
  }

  /**
   * Adds the title in parentheses only when it is set. For example, a title of Orders gives the
   * superclass text followed by " (title: Orders)", while an unset title leaves the superclass
   * text unchanged. With a single attribute, first is still true at its check, so no separator is
   * added.
   */
  public String toString() {
    java.lang.String result = "("; //$NON-NLS-1$
    boolean empty = true;
    boolean first = true;
    if (isSetTitle()) {
      if (!first) 
        result += ", "; //$NON-NLS-1$ 
      result += "title: "; //$NON-NLS-1$ 
      result += title;
      first = false;
      empty = false;
    }
    result += ")"; //$NON-NLS-1$ 
    if (!empty)
      return super.toString() + " " + result; //$NON-NLS-1$ 
    else
      return super.toString();
  }

} // TitleGenImpl
