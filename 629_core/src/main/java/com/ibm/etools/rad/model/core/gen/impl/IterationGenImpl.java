/*
 * Stores the two single-valued references of an iteration statement, an expression and a sequence,
 * on top of the statement base class. Typed getters resolve proxies held in the fields, and
 * setters and unsetters pass the current field to inherited ref-object helpers. Reflective
 * refValue, refSetValue, refIsSet and refUnsetValue map the feature's id within the Iteration
 * class onto them, 0 for the expression and 1 for the sequence. The refBasic* methods change
 * fields and set flags directly and return a notification for the caller to send. Each set flag
 * marks an explicit set, and is cleared when its reference resolves to null, is found deleted, or
 * is unset.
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
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.gen.IterationGen;
import com.ibm.etools.rad.model.core.impl.StatementImpl;

/**
 * Abstract; concrete iteration statements extend it and take all other statement features from
 * StatementImpl.
 */
public abstract class IterationGenImpl extends StatementImpl implements IterationGen, Statement {
  /**
   * The copyright statement
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2003.";
  /**
   * May hold an unresolved proxy until getRADExpression replaces it.
   */
  protected RADExpression radExpression = null;
  
  protected Sequence sequence = null;
  
  /**
   * Kept apart from the null check on the field; refIsSet reports this flag for feature id 0.
   */
  protected boolean setRADExpression = false;
  
  protected boolean setSequence = false;
  
  protected IterationGenImpl() {
    super();
  } 
  
  /**
   * Initialize this instance.
   */
  public RefObject initInstance() {
    // Binds the instance to the Iteration class, whose feature ids drive the switches below,
    // before the inherited delegate setup runs.
    refSetMetaObject(eClassIteration());
    initInstanceDelegates();
    return this;
  }
  
  public EClass eClassIteration() {
    return ((ModelPackage)RefRegister.getPackage("core.xmi")).getIteration();
  }
  
  public ModelPackage ePackageModel() {
    // Fetched from RefRegister by key on each call.
    return (ModelPackage)RefRegister.getPackage("core.xmi");
  }
  
  public RADExpression getRADExpression() {
    try {
      if (radExpression == null) {
        return null;
      } 
      // Resolves against this object and stores the result, so the proxy is replaced after the
      // first successful read; a null result clears the flag.
      radExpression = (RADExpression)((InternalProxy)radExpression).resolve(this);
      if (radExpression == null) {
        setRADExpression = false;     
      } 
      return radExpression;
    } 
    catch (Exception e) {
      return null;
    }
  } 
  
  public void setRADExpression(RADExpression value) {
    // Passes the current field as the old value; no field is written in this method itself.
    refSetValueForRefObjectSF(ePackageModel().getIteration_RADExpression(), radExpression, value);
  } 
  
  public void unsetRADExpression() {
    refUnsetValueForRefObjectSF(ePackageModel().getIteration_RADExpression(), radExpression);
  } 
  
  public boolean isSetRADExpression() {
    return setRADExpression; 
  } 
  
  public Sequence getSequence() {
    try {
      if (sequence == null) {
        return null;
      } 
      sequence = (Sequence)((InternalProxy)sequence).resolve(this);
      if (sequence == null) {
        setSequence = false;     
      } 
      return sequence;
    } 
    catch (Exception e) {
      return null;
    }
  } 
  
  public void setSequence(Sequence value) {
    refSetValueForRefObjectSF(ePackageModel().getIteration_Sequence(), sequence, value);
  } 
  
  public void unsetSequence() {
    refUnsetValueForRefObjectSF(ePackageModel().getIteration_Sequence(), sequence);
  } 
  
  public boolean isSetSequence() {
    return setSequence; 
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
    // Ids other than 0 and 1, and features that are not EStructuralFeature instances, go to the
    // superclass.
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        return getRADExpression();
      case 1:
        return getSequence();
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
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        // Returns the stored reference without resolving it; an unset flag or a null field gives
        // null.
        if (!setRADExpression || radExpression == null) {
          return null;
        } 
        else {
          // A deleted referent is cleared along with its flag, so the method then returns null.
          if (((InternalProxy)radExpression).refIsDeleted()) {
            radExpression = null;
            setRADExpression = false;         
          } 
          return radExpression;
        }
      case 1:
        if (!setSequence || sequence == null) {
          return null;
        } 
        else {
          if (((InternalProxy)sequence).refIsDeleted()) {
            sequence = null;
            setSequence = false;         
          } 
          return sequence;
        }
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
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        return isSetRADExpression();
      case 1:
        return isSetSequence();
      default:
        return super.refIsSet(eStructuralFeature);
    }
  }
  
  public void refSetValue(RefStructuralFeature eStructuralFeature, Object newValue) {
    EStructuralFeature sf = null;
    try { sf = (EStructuralFeature)eStructuralFeature;
    } catch (ClassCastException e) { super.refSetValue(eStructuralFeature, newValue); return; }
    // Casts newValue to the feature's type before calling the typed setter.
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        setRADExpression((RADExpression)newValue);
        return;
      case 1:
        setSequence((Sequence)newValue);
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
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        // The old value is kept for the notification, which carries old and new values and is
        // returned unsent.
        RADExpression radExpressionValue = radExpression;
        radExpression = (RADExpression)newValue;
        setRADExpression = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getIteration_RADExpression(), radExpressionValue, newValue);
      case 1:
        Sequence sequenceValue = sequence;
        sequence = (Sequence)newValue;
        setSequence = true;
        return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getIteration_Sequence(), sequenceValue, newValue);
      default:
        return super.refBasicSetValue(eStructuralFeature, newValue);
    }
  }
  
  public void refUnsetValue(RefStructuralFeature eStructuralFeature) {
    EStructuralFeature sf = null;
    try { sf = (EStructuralFeature)eStructuralFeature;
    } catch (ClassCastException e) { super.refUnsetValue(eStructuralFeature); return; }
    // Delegates to the typed unsetters rather than clearing fields here.
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        unsetRADExpression();
        return;
      case 1:
        unsetSequence();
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
    switch (((InternalEClassifier)eClassIteration()).getEFeatureId(sf)) {
      case 0:
        RADExpression radExpressionValue = radExpression;
        // Clearing both field and flag makes getRADExpression return null and refIsSet report
        // false afterwards; the notification's new value is null.
        radExpression = null;
        setRADExpression = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getIteration_RADExpression(), radExpressionValue, null);
      case 1:
        Sequence sequenceValue = sequence;
        sequence = null;
        setSequence = false;
        return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getIteration_Sequence(), sequenceValue, null);
      default:
        return super.refBasicUnsetValue(eStructuralFeature);
    }
  }
  
}
