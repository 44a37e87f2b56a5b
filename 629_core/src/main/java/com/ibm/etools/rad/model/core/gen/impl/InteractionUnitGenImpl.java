/*
 * Holds the six interaction-unit features of a model object on top of the flow-entity-type base
 * class. These are a style-sheet string, single references to an entry point and a title, and
 * three lazily created lists. Typed getters and setters sit beside reflective refValue,
 * refSetValue, refIsSet and refUnsetValue methods, which map a feature's id within the
 * InteractionUnit class onto those getters and setters. The refBasic* methods change fields
 * directly and return a notification instead of sending it. Each single-valued feature keeps a
 * boolean set flag, so an unset feature can be told apart from one set to null, and
 * eClassFlowOccurrence is answered by a separately created delegate whose owner is tied to this
 * object in initInstanceDelegates.
 */
package com.ibm.etools.rad.model.core.gen.impl;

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
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.gen.InteractionUnitGen;
import com.ibm.etools.rad.model.core.impl.FlowEntityTypeImpl;
import com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl;

/**
 * Abstract, so concrete interaction units extend it; FlowOccurrence metadata comes from the
 * flowOccurrenceDelegate instance, not from inheriting FlowOccurrenceImpl.
 */
public abstract class InteractionUnitGenImpl extends FlowEntityTypeImpl implements InteractionUnitGen, FlowEntityType, FlowOccurrence {
  /**
   * The copyright statement
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2003.";
  /**
   * Raw style-sheet value, only used while setStyleSheet is true; otherwise getStyleSheet reports
   * the feature's default.
   */
  protected String styleSheet = null;
  
  /**
   * Stays null until the first call to getTriggerNodes; refBasicValue returns it as is, null
   * included.
   */
  protected EList triggerNodes = null;
  
  /**
   * May hold a proxy until getEntryPoint replaces it with the resolved object.
   */
  protected EntryPoint entryPoint = null;
  
  protected EList dataViews = null;
  
  protected Title title = null;
  
  protected EList referencedMenuViews = null;
  
  /**
   * True once refBasicSetValue has stored a style sheet, even a null one; refBasicUnsetValue
   * resets it, and refIsSet reports it for feature id 0.
   */
  protected boolean setStyleSheet = false;
  
  /**
   * Also cleared when resolving finds no entry point or refBasicValue finds it deleted, so
   * isSetEntryPoint can turn false without any unset call.
   */
  protected boolean setEntryPoint = false;
  
  protected boolean setTitle = false;
  
  protected InteractionUnitGenImpl() {
    super();
  } 
  
  /**
   * Initialize this instance.
   */
  public RefObject initInstance() {
    // Ties this instance to the InteractionUnit class, whose feature ids drive the reflective
    // switches below.
    refSetMetaObject(eClassInteractionUnit());
    initInstanceDelegates();
    return this;
  }
  
  /**
   * Called by initInstance to perform delegate-specific initialization.
   */
  protected void initInstanceDelegates() {
    super.initInstanceDelegates();
    // Calling getFlowOccurrenceDelegate creates and initializes the delegate on first use, and the
    // owner given to it is this object's delegate owner, the same object named in the
    // notifications built below.
    getFlowOccurrenceDelegate().refSetDelegateOwner(refDelegateOwner());
  }
  
  public EClass eClassInteractionUnit() {
    // Looks the package up in RefRegister by its key on every call; nothing is cached here.
    return ((ModelPackage)RefRegister.getPackage("core.xmi")).getInteractionUnit();
  }
  
  public ModelPackage ePackageModel() {
    return (ModelPackage)RefRegister.getPackage("core.xmi");
  }
  
  public String getStyleSheet() {
    // Chooses by the set flag, not by null: a style sheet explicitly set to null returns null,
    // while an unset one returns the feature's default value.
    if (setStyleSheet) {
      return styleSheet;    
    } 
    else {
      return (String) ePackageModel().getInteractionUnit_StyleSheet().refGetDefaultValue();
    }
  } 
  
  public void setStyleSheet(String value) {
    refSetValueForSimpleSF(ePackageModel().getInteractionUnit_StyleSheet(), styleSheet, value);
  } 
  
  public void unsetStyleSheet() {
    // refBasicUnsetValue clears the field and flag and builds the notification, which notify then
    // sends.
    notify(refBasicUnsetValue(ePackageModel().getInteractionUnit_StyleSheet()));
  } 
  
  public boolean isSetStyleSheet() {
    return setStyleSheet; 
  } 
  
  public EList getTriggerNodes() {
    // Lazy creation binds the list to the delegate owner and the trigger-nodes feature on the
    // first read.
    if (triggerNodes == null) {
      triggerNodes = newCollection(refDelegateOwner(), ePackageModel().getInteractionUnit_TriggerNodes(), true);
    } 
    return triggerNodes;
  } 
  
  public EntryPoint getEntryPoint() {
    try {
      if (entryPoint == null) {
        return null;
      } 
      // Resolves a possible proxy against this object and keeps the result, so later calls see the
      // resolved object; a null result also clears the set flag.
      entryPoint = (EntryPoint)((InternalProxy)entryPoint).resolve(this);
      if (entryPoint == null) {
        setEntryPoint = false;     
      } 
      return entryPoint;
    } 
    catch (Exception e) {
      return null;
    }
  } 
  
  public void setEntryPoint(EntryPoint value) {
    refSetValueForRefObjectSF(ePackageModel().getInteractionUnit_EntryPoint(), entryPoint, value);
  } 
  
  public void unsetEntryPoint() {
    refUnsetValueForRefObjectSF(ePackageModel().getInteractionUnit_EntryPoint(), entryPoint);
  } 
  
  public boolean isSetEntryPoint() {
    return setEntryPoint; 
  } 
  
  public EList getDataViews() {
    if (dataViews == null) {
      dataViews = newCollection(refDelegateOwner(), ePackageModel().getInteractionUnit_DataViews(), true);
    } 
    return dataViews;
  } 
  
  public Title getTitle() {
    try {
      if (title == null) {
        return null;
      } 
      title = (Title)((InternalProxy)title).resolve(this);
      if (title == null) {
        setTitle = false;     
      } 
      return title;
    } 
    catch (Exception e) {
      return null;
    }
  } 
  
  public void setTitle(Title value) {
    refSetValueForRefObjectSF(ePackageModel().getInteractionUnit_Title(), title, value);
  } 
  
  public void unsetTitle() {
    refUnsetValueForRefObjectSF(ePackageModel().getInteractionUnit_Title(), title);
  } 
  
  public boolean isSetTitle() {
    return setTitle; 
  } 
  
  public EList getReferencedMenuViews() {
    if (referencedMenuViews == null) {
      referencedMenuViews = newCollection(refDelegateOwner(), ePackageModel().getInteractionUnit_ReferencedMenuViews(), true);
    } 
    return referencedMenuViews;
  } 
  
  public Object refValue(RefStructuralFeature eStructuralFeature) {
    Object result = null;
    EStructuralFeature sf;
    try {
      sf = (EStructuralFeature)eStructuralFeature;
    }
    catch (ClassCastException e) {
      return super.refValue(eStructuralFeature);
    }
    // The switch key is the feature's id within the InteractionUnit class: ids 0 to 5 are handled
    // here, and any other id goes to the superclass, as does a feature the cast rejects. Example:
    // a feature with id 2 goes through getEntryPoint and so has its proxy resolved.
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        return getStyleSheet();
      case 1:
        return getTriggerNodes();
      case 2:
        return getEntryPoint();
      case 3:
        return getDataViews();
      case 4:
        return getTitle();
      case 5:
        return getReferencedMenuViews();
      default:
        return super.refValue(eStructuralFeature);
    }
  }
  
  public Object refBasicValue(RefStructuralFeature eStructuralFeature) {
    Object result = null;
    EStructuralFeature sf;
    try {
      sf = (EStructuralFeature)eStructuralFeature;
    }
    catch (ClassCastException e) {
      return super.refBasicValue(eStructuralFeature);
    }
    // Unlike refValue, returns stored fields with no proxy resolution, default value or lazy list
    // creation. So a list never read comes back null, and an unset style sheet comes back null
    // rather than its default.
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        return (setStyleSheet) ? styleSheet : null;
      case 1:
        return triggerNodes;
      case 2:
        if (!setEntryPoint || entryPoint == null) {
          return null;
        } 
        else {
          // A deleted referent is dropped and its flag cleared, so this branch then returns null.
          if (((InternalProxy)entryPoint).refIsDeleted()) {
            entryPoint = null;
            setEntryPoint = false;         
          } 
          return entryPoint;
        }
      case 3:
        return dataViews;
      case 4:
        if (!setTitle || title == null) {
          return null;
        } 
        else {
          if (((InternalProxy)title).refIsDeleted()) {
            title = null;
            setTitle = false;         
          } 
          return title;
        }
      case 5:
        return referencedMenuViews;
      default:
        return super.refBasicValue(eStructuralFeature);
    }
  }
  
  public boolean refIsSet(RefStructuralFeature eStructuralFeature) {
    Object result = null;
    EStructuralFeature sf;
    try {
      sf = (EStructuralFeature)eStructuralFeature;
    }
    catch (ClassCastException e) {
      return super.refIsSet(eStructuralFeature);
    }
    // Only the three single-valued features have set flags; the list features with ids 1, 3 and 5
    // fall to the superclass.
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        return isSetStyleSheet();
      case 2:
        return isSetEntryPoint();
      case 4:
        return isSetTitle();
      default:
        return super.refIsSet(eStructuralFeature);
    }
  }
  
  public void refSetValue(RefStructuralFeature eStructuralFeature, Object newValue) {
    EStructuralFeature sf = null;
    try { sf = (EStructuralFeature)eStructuralFeature;
    } catch (ClassCastException e) { super.refSetValue(eStructuralFeature, newValue); return; }
    // Goes through the typed setters rather than writing fields; list features are not set here
    // and fall to the superclass.
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        setStyleSheet((String)newValue);
        return;
      case 2:
        setEntryPoint((EntryPoint)newValue);
        return;
      case 4:
        setTitle((Title)newValue);
        return;
      default:
        super.refSetValue(eStructuralFeature, newValue);
        return;
    }
  }
  
  public Notification refBasicSetValue(RefStructuralFeature eStructuralFeature, Object newValue) {
    Object result = null;
    EStructuralFeature sf;
    try {
      sf = (EStructuralFeature)eStructuralFeature;
    }
    catch (ClassCastException e) {
      return super.refBasicSetValue(eStructuralFeature, newValue);
    }
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        // The old value is kept so the returned notification carries both old and new values; it
        // is returned, not sent.
        String styleSheetValue = styleSheet;
        styleSheet = (String)newValue;
        setStyleSheet = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getInteractionUnit_StyleSheet(), styleSheetValue, newValue);
      case 2:
        EntryPoint entryPointValue = entryPoint;
        entryPoint = (EntryPoint)newValue;
        setEntryPoint = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getInteractionUnit_EntryPoint(), entryPointValue, newValue);
      case 4:
        Title titleValue = title;
        title = (Title)newValue;
        setTitle = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getInteractionUnit_Title(), titleValue, newValue);
      default:
        return super.refBasicSetValue(eStructuralFeature, newValue);
    }
  }
  
  public void refUnsetValue(RefStructuralFeature eStructuralFeature) {
    EStructuralFeature sf = null;
    try { sf = (EStructuralFeature)eStructuralFeature;
    } catch (ClassCastException e) { super.refUnsetValue(eStructuralFeature); return; }
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        unsetStyleSheet();
        return;
      case 2:
        unsetEntryPoint();
        return;
      case 4:
        unsetTitle();
        return;
      default:
        super.refUnsetValue(eStructuralFeature);
        return;
    }
  }
  
  public Notification refBasicUnsetValue(RefStructuralFeature eStructuralFeature) {
    Object result = null;
    EStructuralFeature sf;
    try {
      sf = (EStructuralFeature)eStructuralFeature;
    }
    catch (ClassCastException e) {
      return super.refBasicUnsetValue(eStructuralFeature);
    }
    switch (((InternalEClassifier)eClassInteractionUnit()).getEFeatureId(sf)) {
      case 0:
        String styleSheetValue = styleSheet;
        styleSheet = null;
        setStyleSheet = false;
        // The flag is already false here, so getStyleSheet reports the feature default, and the
        // notification's new value is that default rather than null; the two reference cases
        // report null.
        return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getInteractionUnit_StyleSheet(), styleSheetValue, getStyleSheet());
      case 2:
        EntryPoint entryPointValue = entryPoint;
        entryPoint = null;
        setEntryPoint = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getInteractionUnit_EntryPoint(), entryPointValue, null);
      case 4:
        Title titleValue = title;
        title = null;
        setTitle = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getInteractionUnit_Title(), titleValue, null);
      default:
        return super.refBasicUnsetValue(eStructuralFeature);
    }
  }
  
  private FlowOccurrenceImpl flowOccurrenceDelegate = null;
  /**
   * Built on first request from the core package and initialized; both initInstanceDelegates and
   * eClassFlowOccurrence reach the delegate through this method.
   */
  protected FlowOccurrenceImpl getFlowOccurrenceDelegate() {
    if (flowOccurrenceDelegate==null) {
      // 53 is the classifier id of FlowOccurrence in the core package
      flowOccurrenceDelegate=(FlowOccurrenceImpl)((ModelPackage)RefRegister.getPackage("core.xmi")).eCreateInstance(53);
      ((FlowOccurrenceGenImpl)flowOccurrenceDelegate).initInstance();
    }
    return flowOccurrenceDelegate;
  }
  
  public EClass eClassFlowOccurrence() {
    // Answered by the delegate's own class, not by this object's meta object, which is
    // InteractionUnit.
    return ((FlowOccurrenceGenImpl)getFlowOccurrenceDelegate()).eClassFlowOccurrence();
  }
  
}
