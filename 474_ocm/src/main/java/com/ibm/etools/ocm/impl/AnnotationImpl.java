/*
 * Implements the annotation model object on top of the keyed value holder base. It carries four
 * features: a contained name, a plain reference to the annotated object, the owning composition,
 * and a list of visual infos. Getters resolve proxies and write the resolved form back, while
 * setters and unsetters hand off to helper methods of the base class. The generic ref* methods map
 * a feature to its id in the Annotation metaclass and dispatch to those accessors, passing any
 * other feature to the superclass. Separate boolean flags record whether a feature was explicitly
 * set, independent of whether its value is null.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.OCMAbstractString;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;

import java.util.Iterator;

public class AnnotationImpl extends com.ibm.etools.ocm.impl.KeyedValueHolderImpl implements Annotation, com.ibm.etools.ocm.KeyedValueHolder {

   public final static String copyright = "(c) Copyright IBM Corporation 2002.";

   // Attribute feature values
   protected   OCMAbstractString        nameInComposition           = null;

   // Reference feature values
   protected   RefObject                annotates                   = null;
   /**
    * Created lazily by getVisualInfo() and null until then, so refBasicValue can return null for
    * this feature.
    */
   protected   EList                    visualInfo                  = null;

   // State variables for attributes
   protected   boolean                  setNameInComposition        = false;

   // State variables for references
   protected   boolean                  setAnnotates                = false;

   //=============
   // Annotation class
   //=============

   /**
    * Constructor
    */
   protected AnnotationImpl() {
      super();
   }

   /**
    * Binds this instance to the Annotation metaclass before delegate setup, so feature ids used by
    * the ref* methods are looked up against that class; returns this so creation code can use the
    * result directly.
    */
   public RefObject initInstance() {
      refSetMetaObject(eClassAnnotation());
      initInstanceDelegates();
      return this;
   }

   /**
    * Looks the metaclass up through the package registered as "OCM.xmi" on every call; nothing is
    * cached in this object.
    */
   public EClass eClassAnnotation() {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getAnnotation();
   }

   public OCMPackage ePackageOCM() {
      return (OCMPackage)RefRegister.getPackage("OCM.xmi");
   }

   //----------------
   // Composition feature - nameInComposition/OCMAbstractString
   //----------------

   public OCMAbstractString getNameInComposition() {
      // While the flag is off, returns the feature default, not the field. Otherwise it resolves a
      // possible proxy in place. If that yields null, the flag drops, so the next call returns the
      // default. Any exception yields null.
      try {
        if(setNameInComposition == false) return (OCMAbstractString)ePackageOCM().getAnnotation_NameInComposition().refGetDefaultValue();
         if(nameInComposition == null)    return null;
         else {
            nameInComposition = (OCMAbstractString)((InternalProxy)nameInComposition).resolve(this);
            if (nameInComposition == null) {
               setNameInComposition = false;
            }
         }
         return nameInComposition;
      }
      catch (Exception e) {
         return null;
      }
   }

   public void setNameInComposition(OCMAbstractString newNameInComposition) {
      // Delegates to the base helper for contained object references, passing the current field as
      // the old value.
      refSetValueForRefObjectSF(ePackageOCM().getAnnotation_NameInComposition(), nameInComposition, newNameInComposition);
   }

   public void unsetNameInComposition() {
      // With a value present, unsetting works by clearing that child's container and notifying the
      // result. With no value, refBasicUnsetValue resets the field and flag and builds the
      // notification.
      if (nameInComposition != null) {
         // Ensure the value is reset in the inverse reference
         notify( ((Internals)nameInComposition).refSetContainer(null, null));
      }
      else {
         // Generate a notify() for the unset for this simple feature
         notify(refBasicUnsetValue(ePackageOCM().getAnnotation_NameInComposition()));
      }
   }

   public boolean isSetNameInComposition() {
      // Reports the flag only, so a name explicitly set to null still counts as set.
      return setNameInComposition;
   }

   //----------------
   // Simple feature - annotates/RefObject
   //----------------

   public RefObject getAnnotates() {
      try {
         // Resolves the stored reference against the annotates feature and keeps the result. A
         // null result clears the flag. An exception returns null and leaves the field as it was.
         if (annotates != null) {
            annotates = (RefObject)((InternalProxy)annotates).resolve(this, ePackageOCM().getAnnotation_Annotates());
            if (annotates == null) setAnnotates = false;
         }
         return annotates;
      }
      catch (Exception exc) {
         return null;
      }
   }

   public void setAnnotates(RefObject newValue) {
      // Routes through the simple-feature helper with the current field as the old value.
      refSetValueForSimpleSF(ePackageOCM().getAnnotation_Annotates(), annotates, newValue);
   }

   public void unsetAnnotates() {
      refUnsetValueForSimpleSF(ePackageOCM().getAnnotation_Annotates());
   }

   public boolean isSetAnnotates() {
      return setAnnotates;
   }

   //----------------
   // Composition feature - composition/Composition
   //----------------

   public Composition getComposition() {
      try {
         // Get the value of the reference
         RefBaseObject target = ((RefBaseObject)this.refDelegateOwner()).refContainer();
         if (target == null) return null;
         // A container that holds this object through any feature other than Composition's
         // annotations list does not count, so null is returned.
         if (((RefBaseObject)this.refDelegateOwner()).refContainerSF() != ePackageOCM().getComposition_Annotations()) return null;
         // The resolved container is written back so later reads skip the proxy resolution.
         target = ((InternalProxy)target).resolve(this);
         ((Internals)this.refDelegateOwner()).refBasicSetContainer(target);

         return (Composition)target;
      }
      catch (Exception exc) {
         return null;
      }
   }

   public void setComposition(Composition newValue) {
      // Setting places this object in the new composition's multi-valued containment through the
      // base helper.
      refSetValueForContainMVReference(ePackageOCM().getAnnotation_Composition(), newValue);
   }

   public void unsetComposition() {
      refUnsetValueForContainReference(ePackageOCM().getAnnotation_Composition());
   }

   public boolean isSetComposition() {
   // No flag is kept: the feature is set exactly when the delegate owner is contained through
   // Composition's annotations list.
   EReference sf = ePackageOCM().getComposition_Annotations();
   if      (((RefBaseObject)this.refDelegateOwner()).refContainer() == null)            return false;
   else if (((RefBaseObject)this.refDelegateOwner()).refContainerSF() == sf)     return true;
   else return false;

   }

   //----------------
   // Collection Action feature - visualInfo/VisualInfo
   //----------------

   public EList getVisualInfo() {
      // Built on first use for the delegate owner and the visualInfo feature; every later call
      // returns that same list.
      if (visualInfo == null) {
         visualInfo = newCollection(this.refDelegateOwner(),ePackageOCM().getAnnotation_VisualInfo());
      }
      return visualInfo;
   }

   //=============================================
   // Operations to support features in the factory
   //=============================================

   public Object refValue(RefStructuralFeature dsf) {
      // Resolves values through the public getters. Local feature ids are 0 for the name, 1 for
      // annotates, 2 for the composition and 3 for visual infos. A non-EStructuralFeature
      // argument, or any other id, goes to the superclass.
      Object result = null;
      EStructuralFeature sf = null;
      try {
        sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refValue(dsf);
      }

      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {
         case 0:
            result = getNameInComposition();
            break;
         case 1:
            result = getAnnotates();
            break;
         case 2:
            result = getComposition();
            break;
         case 3:
            {
               result = getVisualInfo();
               break;
            }
         default: {
            result = super.refValue(dsf);
         }
      }
      return result;
   }

   public Object refBasicValue(RefStructuralFeature dsf) {
      // Unlike refValue, returns raw stored values without proxy resolution or default values, and
      // an unset feature yields null even if its field is non-null.
      Object result = null;
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
         return super.refBasicValue(dsf);
      }

      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {
         case 0:
            if(setNameInComposition && nameInComposition != null) {
               // A stored object that reports itself deleted is dropped along with its flag, so
               // null comes back instead of a dead reference.
               if( ((InternalProxy)nameInComposition).refIsDeleted()) {
                  nameInComposition = null;
                  setNameInComposition = false;
               }
               result = nameInComposition;
            }
            break;
         case 1:
            if(setAnnotates && annotates != null) {
               if( ((InternalProxy)annotates).refIsDeleted()) {
                  annotates = null;
                  setAnnotates = false;
               }
               result = annotates;
            }
            break;
          case 2:
            // Get the value of the reference
            RefBaseObject target = ((RefBaseObject)this.refDelegateOwner()).refContainer();
            if (target == null) return null;
            if (((RefBaseObject)this.refDelegateOwner()).refContainerSF() != ePackageOCM().getComposition_Annotations()) return null;
            // Uses resolveDelete rather than resolve, then stores the outcome as the owner's
            // container.
            target = ((InternalProxy)target).resolveDelete();
            ((Internals)this.refDelegateOwner()).refBasicSetContainer(target);
            result = (Composition)target;
            break;
         case 3:
            // Returns the field as is, so the list is not created by this call.
            result = visualInfo;
            break;
         default: {
            result = super.refBasicValue(dsf);
         }
      }
      return result;
   }

   public boolean refIsSet(RefStructuralFeature dsf) {
      // Handles ids 0 to 2 through the is-set methods; the visual info list and all other features
      // are answered by the superclass.
      boolean result = false;
      EStructuralFeature sf = null;
      try {
        sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refIsSet(dsf);
      }

      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {
         case 0:
            result = isSetNameInComposition();
            break;
         case 1:
            result = isSetAnnotates();
            break;
         case 2:
            result = isSetComposition();
            break;
         default: {
            result = super.refIsSet(dsf);
         }
      }
      return result;
   }

   /**
    * Routes through the public setters, so the base helpers do the container and notification
    * work; the visual info list is not settable here and falls to the superclass.
    */
   public void refSetValue(RefStructuralFeature dsf, Object newValue) {
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
         super.refSetValue(dsf, newValue);
      }
      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {
         case 0:
            setNameInComposition((OCMAbstractString)newValue);
            break;
         case 1:
            setAnnotates((RefObject)newValue);
            break;
         case 2:
            setComposition((Composition)newValue);
            break;
         default: {
            super.refSetValue(dsf, newValue);
         }
      }
   }

   public Notification refBasicSetValue(RefStructuralFeature dsf, Object newValue) {
      // Stores the new value straight into the field and turns the flag on, with no proxy
      // resolution or container update. The returned notification carries the delegate owner, the
      // feature, and the old and new values. The composition and visual infos are left to the
      // superclass.
      Notification result = null;
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refBasicSetValue(dsf, newValue);
      }

      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {

         case 0:
            {
               OCMAbstractString oldNameInComposition = nameInComposition;
               nameInComposition = (OCMAbstractString)newValue;
               setNameInComposition = true;
               result = new com.ibm.etools.emf.notify.impl.NotificationImpl(this.refDelegateOwner(),1,ePackageOCM().getAnnotation_NameInComposition(), oldNameInComposition, newValue);
               break;
            }
         case 1:
            {
               RefObject oldAnnotates = annotates;
               annotates = (RefObject)newValue;
               setAnnotates = true;
               result = new com.ibm.etools.emf.notify.impl.NotificationImpl(this.refDelegateOwner(),1,ePackageOCM().getAnnotation_Annotates(), oldAnnotates, newValue);
               break;
            }
         default: {
            result = super.refBasicSetValue(dsf, newValue);
         }
      }
      return result;
   }

   /**
    * Routes through the public unset methods for ids 0 to 2; other features go to the superclass.
    */
   public void refUnsetValue(RefStructuralFeature dsf) {
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        super.refUnsetValue(dsf);
      }
      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {
         case 0:
            unsetNameInComposition();
            break;
         case 1:
            unsetAnnotates();
            break;
         case 2:
            unsetComposition();
            break;
         default: {
            super.refUnsetValue(dsf);
         }
      }
   }

   public Notification refBasicUnsetValue(RefStructuralFeature dsf) {
      Notification result = null;
      EStructuralFeature sf = null;
      try {
         sf = (EStructuralFeature) dsf;
      }
      catch (ClassCastException e) {
        return super.refBasicUnsetValue(dsf);
      }

      switch(((InternalEClassifier)eClassAnnotation()).getEFeatureId(sf)) {

         case 0:
            {
               OCMAbstractString oldNameInComposition = nameInComposition;
               nameInComposition = null;
               setNameInComposition = false;
               // The new value reported is read back through getNameInComposition after the flag
               // is cleared. Listeners therefore see the feature default, not necessarily null.
               result = new com.ibm.etools.emf.notify.impl.NotificationImpl(this.refDelegateOwner(),2,ePackageOCM().getAnnotation_NameInComposition(), oldNameInComposition, getNameInComposition());
               break;
            }

         case 1:
            {
               RefObject oldAnnotates = annotates;
               annotates = null;
               setAnnotates = false;
               // Unlike the name case, the reported new value is always null here.
               result = new com.ibm.etools.emf.notify.impl.NotificationImpl(this.refDelegateOwner(),2,ePackageOCM().getAnnotation_Annotates(), oldAnnotates, null);
               break;
            }
         default: {
            result = super.refBasicUnsetValue(dsf);
         }
      }
      return result;
   }

   //===================================
   // Operations defined from the UML model
   //===================================
   
      /**
       * Find the visual info object for the specified view.
       * @param view a View
       * @return a VisualInfo
       */
      public VisualInfo getVisualInfo(View view) {
         // Scans the list, creating it if needed, and compares views by identity (==). It returns
         // the first match, or null when none matches or view is null and no entry has a null
         // view.
         Iterator i = getVisualInfo().iterator();
         while (i.hasNext()) {
            VisualInfo vi = (VisualInfo)i.next();
            if (vi.getView() == view) {
               return vi;
            }
         }
         return null;
      }

   public String getNameInCompositionAsString(){
   	// Falls back to an empty string when there is no name; the getter runs twice, resolving again
   	// each time.
   	if (getNameInComposition() == null) return "";
   	return getNameInComposition().getStringValue();
   }

}
