/*
 * Holds four single-valued references of a model project store, each kept as a field with a
 * matching set flag. The typed getters resolve proxies and write the resolved object back, and the
 * typed setters and unsetters hand the feature and current field value to inherited helpers. The
 * reflective methods map a feature to an id from the ProjectStore class: ids 0 to 3 go to this
 * class's features in the order type descriptor, action descriptor, caption parameter, constant,
 * and any other id goes to the superclass. refBasicSetValue and refBasicUnsetValue are the only
 * methods here that both write a field and set its flag to true or false, and each returns a
 * notification object without dispatching it.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.CaptionParameterStore;
import com.ibm.etools.rad.model.core.ConstantStore;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.ProjectStoreGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

/**
 * Use this class as a base class for instances of type model.ProjectStore.
 * This is the implementation base class generated from the EClass
 * 'ProjectStore'
 */
public abstract class ProjectStoreGenImpl extends RADBaseImpl implements ProjectStoreGen, RADBase {

  public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$ 

  // protected state from feature "TypeDescriptorStore"
  protected TypeDescriptorStore typeDescriptorStore = null;
  // protected state from feature "ActionDescriptorStore"
  protected ActionDescriptorStore actionDescriptorStore = null;
  // protected state from feature "CaptionParameterStore"
  protected CaptionParameterStore captionParameterStore = null;
  // protected state from feature "ConstantStore"
  protected ConstantStore constantStore = null;

  // flags recording whether each feature has been set
  protected boolean setTypeDescriptorStore = false;
  /**
   * A flag becomes true only in refBasicSetValue, even when the value written is null. It becomes
   * false in refBasicUnsetValue, in the getter when resolution yields null, and in refBasicValue
   * when the referent is deleted. So a store explicitly set to null still reports as set.
   */
  protected boolean setActionDescriptorStore = false;
  protected boolean setCaptionParameterStore = false;
  protected boolean setConstantStore = false;

  /**
   * Constructor and any initialization code.
   */
  protected ProjectStoreGenImpl() {
    super();
  }

  /**
   * Sets the meta object for this instance and initializes the delegates.
   */
  public RefObject initInstance() {
    // The meta object is assigned before the parent-class delegates are initialised, and the
    // instance itself is returned so creation can be chained.
    refSetMetaObject(eClassProjectStore());
    // this will call init instance delegates for this instances parent classes
    initInstanceDelegates();
    return this;
  }

  /**
   * Get the EClass from the package and classifier information for this
   * instance.
   */
  public EClass eClassProjectStore() {
    // The package is looked up in the registry on every call under the key "core.xmi". Every
    // reflective method below goes through this lookup, so the package must be registered before
    // any feature access.
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getProjectStore();
  }

  /**
   * Get the model package for this instance.
   */
  public ModelPackage ePackageModel() {
    // Uses the same registry key as eClassProjectStore, so the feature objects passed to the base
    // helpers come from the same package as the ids used in the switches.
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  //--------------------------
  // Feature TypeDescriptorStore

  public TypeDescriptorStore getTypeDescriptorStore() {
    try {
      if (typeDescriptorStore == null) {
        return null;
      }
      // resolve(this) may return a different object than the stored proxy. Writing it back into
      // the field means later reads return the resolved object instead of the proxy. The cast
      // assumes every stored value implements InternalProxy.
      typeDescriptorStore = (TypeDescriptorStore) ((InternalProxy) typeDescriptorStore).resolve(this);
      if (typeDescriptorStore == null) {
        // When resolution yields nothing, only the flag is cleared. The field already holds the
        // null from the assignment above, so both stay consistent and isSet reports false.
        setTypeDescriptorStore = false;
      }
      return this.typeDescriptorStore;
    } catch (Exception e1) {
      // Any exception from the cast or the resolve is swallowed and reported as an absent value.
      // The field and the flag are left as they were before the failed resolve.
      return null;
    }
  }

  public void setTypeDescriptorStore(TypeDescriptorStore newTypeDescriptorStore) {
    // The field is not written here. The feature, the current unresolved field value as the old
    // value, and the new value are passed to the inherited helper.
    refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_TypeDescriptorStore(), typeDescriptorStore, newTypeDescriptorStore);
  }

  public void unsetTypeDescriptorStore() {
    // As with the setter, the field and flag are left to the inherited helper; only the feature
    // and the current stored value are supplied.
    refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_TypeDescriptorStore(), typeDescriptorStore);
  }

  public boolean isSetTypeDescriptorStore() {
    // Reports the flag alone, so true is possible while the field is null.
    return setTypeDescriptorStore;
  }

  //--------------------------
  // Feature ActionDescriptorStore

  public ActionDescriptorStore getActionDescriptorStore() {
    try {
      if (actionDescriptorStore == null) {
        return null;
      }
      // Resolves and stores back exactly as the type descriptor getter does, with the same flag
      // handling on a null result and the same null return on any exception.
      actionDescriptorStore = (ActionDescriptorStore) ((InternalProxy) actionDescriptorStore).resolve(this);
      if (actionDescriptorStore == null) {
        setActionDescriptorStore = false;
      }
      return this.actionDescriptorStore;
    } catch (Exception e1) {
      return null;
    }
  }

  public void setActionDescriptorStore(ActionDescriptorStore newActionDescriptorStore) {
    refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_ActionDescriptorStore(), actionDescriptorStore, newActionDescriptorStore);
  }

  public void unsetActionDescriptorStore() {
    refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_ActionDescriptorStore(), actionDescriptorStore);
  }

  public boolean isSetActionDescriptorStore() {
    return setActionDescriptorStore;
  }

  //--------------------------
  // Feature CaptionParameterStore

  public CaptionParameterStore getCaptionParameterStore() {
    try {
      if (captionParameterStore == null) {
        return null;
      }
      // Same resolve-and-write-back rule; a null result also clears setCaptionParameterStore.
      captionParameterStore = (CaptionParameterStore) ((InternalProxy) captionParameterStore).resolve(this);
      if (captionParameterStore == null) {
        setCaptionParameterStore = false;
      }
      return this.captionParameterStore;
    } catch (Exception e1) {
      return null;
    }
  }

  public void setCaptionParameterStore(CaptionParameterStore newCaptionParameterStore) {
    refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_CaptionParameterStore(), captionParameterStore, newCaptionParameterStore);
  }

  public void unsetCaptionParameterStore() {
    refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_CaptionParameterStore(), captionParameterStore);
  }

  public boolean isSetCaptionParameterStore() {
    return setCaptionParameterStore;
  }

  //--------------------------
  // Feature ConstantStore

  public ConstantStore getConstantStore() {
    try {
      if (constantStore == null) {
        return null;
      }
      // Same resolve-and-write-back rule; a null result also clears setConstantStore.
      constantStore = (ConstantStore) ((InternalProxy) constantStore).resolve(this);
      if (constantStore == null) {
        setConstantStore = false;
      }
      return this.constantStore;
    } catch (Exception e1) {
      return null;
    }
  }

  public void setConstantStore(ConstantStore newConstantStore) {
    refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_ConstantStore(), constantStore, newConstantStore);
  }

  public void unsetConstantStore() {
    refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getProjectStore_ConstantStore(), constantStore);
  }

  public boolean isSetConstantStore() {
    return setConstantStore;
  }

  //--------------------------
  public Object refValue(RefStructuralFeature refStructuralFeature) {
    Object result = null;
    EStructuralFeature eStructuralFeature = null;
    try {
      // A feature that is not an EStructuralFeature cannot have an id in this class, so it is
      // answered by the superclass.
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      return super.refValue(refStructuralFeature);
    }
    // refValue goes through the typed getters, so proxies are resolved here. For example, an id of
    // 2 returns getCaptionParameterStore(), and an id of 4 or more goes to super.
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        return getTypeDescriptorStore();
      case 1 :
        return getActionDescriptorStore();
      case 2 :
        return getCaptionParameterStore();
      case 3 :
        return getConstantStore();
      default :
        return super.refValue(refStructuralFeature);
    }
  }

  //--------------------------
  public Object refBasicValue(RefStructuralFeature refStructuralFeature) {
    Object result = null;
    EStructuralFeature eStructuralFeature = null;
    try {
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      return super.refBasicValue(refStructuralFeature);
    }
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        // refBasicValue never resolves proxies; it returns the raw field. An unset flag wins over
        // the field: a non-null field with the flag false still yields null.
        if (!setTypeDescriptorStore || (typeDescriptorStore == null)) {
          return null;
        }
        // A referent marked deleted is dropped from this store by clearing the field and flag. The
        // now-null field is what gets returned.
        if (((InternalProxy) typeDescriptorStore).refIsDeleted()) {
          typeDescriptorStore = null;
          setTypeDescriptorStore = false;
        }
        return typeDescriptorStore;
      case 1 :
        if (!setActionDescriptorStore || (actionDescriptorStore == null)) {
          return null;
        }
        // Same deleted-referent handling as the type descriptor case, for the action descriptor
        // field.
        if (((InternalProxy) actionDescriptorStore).refIsDeleted()) {
          actionDescriptorStore = null;
          setActionDescriptorStore = false;
        }
        return actionDescriptorStore;
      case 2 :
        if (!setCaptionParameterStore || (captionParameterStore == null)) {
          return null;
        }
        // Same deleted-referent handling, for the caption parameter field.
        if (((InternalProxy) captionParameterStore).refIsDeleted()) {
          captionParameterStore = null;
          setCaptionParameterStore = false;
        }
        return captionParameterStore;
      case 3 :
        if (!setConstantStore || (constantStore == null)) {
          return null;
        }
        // Same deleted-referent handling, for the constant field.
        if (((InternalProxy) constantStore).refIsDeleted()) {
          constantStore = null;
          setConstantStore = false;
        }
        return constantStore;
      default :
        return super.refBasicValue(refStructuralFeature);
    }
  }

  public boolean refIsSet(RefStructuralFeature refStructuralFeature) {
    Object result = null;
    EStructuralFeature eStructuralFeature = null;
    try {
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      return super.refIsSet(refStructuralFeature);
    }
    // Answers from the flags only, so the result matches the isSet methods and does not look at
    // field values or resolve proxies.
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        return isSetTypeDescriptorStore();
      case 1 :
        return isSetActionDescriptorStore();
      case 2 :
        return isSetCaptionParameterStore();
      case 3 :
        return isSetConstantStore();
      default :
        return super.refIsSet(refStructuralFeature);
    }
  }

  public void refSetValue(RefStructuralFeature refStructuralFeature, Object newValue) {
    EStructuralFeature eStructuralFeature = null;
    try {
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      super.refSetValue(refStructuralFeature, newValue);
    }
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        // newValue is cast to the feature's type before the typed setter runs. A value of another
        // type throws ClassCastException instead of being stored.
        setTypeDescriptorStore((TypeDescriptorStore) newValue);
        break;
      case 1 :
        setActionDescriptorStore((ActionDescriptorStore) newValue);
        break;
      case 2 :
        setCaptionParameterStore((CaptionParameterStore) newValue);
        break;
      case 3 :
        setConstantStore((ConstantStore) newValue);
        break;
      default :
        super.refSetValue(refStructuralFeature, newValue);
    }
  }

  //--------------------------
  public Notification refBasicSetValue(RefStructuralFeature refStructuralFeature, Object newValue) {
    // Unlike the typed setters, this writes the field directly, without resolving or checking the
    // value.
    Object oldValue = null;
    Notification notification = null;
    EStructuralFeature eStructuralFeature = null;
    try {
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      return super.refBasicSetValue(refStructuralFeature, newValue);
    }
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        // The old value is captured before the field is overwritten so the notification can carry
        // both values.
        oldValue = typeDescriptorStore;
        typeDescriptorStore = (TypeDescriptorStore) newValue;
        setTypeDescriptorStore = true;
        // The notification uses kind code 1 for every feature here, the owner from
        // refDelegateOwner(), and the package's feature object. It is only built and returned by
        // this method.
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getProjectStore_TypeDescriptorStore(), oldValue, newValue);
        return notification;
      case 1 :
        oldValue = actionDescriptorStore;
        actionDescriptorStore = (ActionDescriptorStore) newValue;
        setActionDescriptorStore = true;
        // Built like the type descriptor notification, with the action descriptor feature and its
        // old and new values.
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getProjectStore_ActionDescriptorStore(), oldValue, newValue);
        return notification;
      case 2 :
        oldValue = captionParameterStore;
        captionParameterStore = (CaptionParameterStore) newValue;
        setCaptionParameterStore = true;
        // Built like the type descriptor notification, with the caption parameter feature and its
        // old and new values.
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getProjectStore_CaptionParameterStore(), oldValue, newValue);
        return notification;
      case 3 :
        oldValue = constantStore;
        constantStore = (ConstantStore) newValue;
        setConstantStore = true;
        // Built like the type descriptor notification, with the constant feature and its old and
        // new values.
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getProjectStore_ConstantStore(), oldValue, newValue);
        return notification;
      default :
        return super.refBasicSetValue(refStructuralFeature, newValue);
    }
  }

  /**
   * Routes each of the four ids to its typed unset method, so unsetting goes through the same
   * inherited helper as the public API.
   */
  public void refUnsetValue(RefStructuralFeature refStructuralFeature) {
    EStructuralFeature eStructuralFeature = null;
    try {
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      super.refUnsetValue(refStructuralFeature);
    }
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        unsetTypeDescriptorStore();
        break;
      case 1 :
        unsetActionDescriptorStore();
        break;
      case 2 :
        unsetCaptionParameterStore();
        break;
      case 3 :
        unsetConstantStore();
        break;
      default :
        super.refUnsetValue(refStructuralFeature);
    }
  }

  //--------------------------
  public Notification refBasicUnsetValue(RefStructuralFeature refStructuralFeature) {
    Object oldValue = null;
    Notification notification = null;
    EStructuralFeature eStructuralFeature = null;
    try {
      eStructuralFeature = (EStructuralFeature) refStructuralFeature;
    } catch (ClassCastException e) {
      return super.refBasicUnsetValue(refStructuralFeature);
    }
    switch (((InternalEClassifier) eClassProjectStore()).getEFeatureId(eStructuralFeature)) {
      case 0 :
        // The previous value is kept before clearing, because after this step the field no longer
        // holds it.
        oldValue = typeDescriptorStore;
        typeDescriptorStore = null;
        setTypeDescriptorStore = false;
        // Unset notifications use kind code 2, with the captured old value and null as the new
        // value. Together with the field, the flag is cleared, so refIsSet reports false
        // afterwards.
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getProjectStore_TypeDescriptorStore(), oldValue, null);
        return notification;
      case 1 :
        oldValue = actionDescriptorStore;
        actionDescriptorStore = null;
        setActionDescriptorStore = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getProjectStore_ActionDescriptorStore(), oldValue, null);
        return notification;
      case 2 :
        oldValue = captionParameterStore;
        captionParameterStore = null;
        setCaptionParameterStore = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getProjectStore_CaptionParameterStore(), oldValue, null);
        // Same pattern for the caption parameter: the field is cleared, the flag reset, and a kind
        // 2 notification returned with the old value.
        return notification;
      case 3 :
        oldValue = constantStore;
        constantStore = null;
        setConstantStore = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getProjectStore_ConstantStore(), oldValue, null);
        // Same pattern for the constant store; any other id is unset by the superclass.
        return notification;
      default :
        return super.refBasicUnsetValue(refStructuralFeature);
    }
  }

}
