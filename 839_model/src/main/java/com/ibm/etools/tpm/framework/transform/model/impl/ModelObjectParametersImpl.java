/*
 * Holds, for one target model element, the transforms configured against it, as an EMF object with
 * two features. Feature 0 is a proxy-resolving, non-containment reference to that element. Feature
 * 1 is a containment list of Transform objects whose opposite end is each Transform's feature 3.
 * The typed getters and setters do the work, and the reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch onto them by feature ID. eInverseAdd and eInverseRemove keep the list in step
 * when the other end of the link is changed.
 */
package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.tpm.framework.transform.model.Transform;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ModelObjectParametersImpl extends EObjectImpl implements ModelObjectParameters {
   /**
    * Feature 0; it may hold an unresolved proxy until getTargetModelObject resolves it.
    */
   protected EModelElement targetModelObject = null;

   /**
    * Feature 1, created lazily by getTransform; null means no list has been asked for yet, which
    * eIsSet treats the same as an empty list.
    */
   protected EList transform = null;

   protected ModelObjectParametersImpl() {
      super();
   }

   protected EClass eStaticClass() {
      return ModelPackage.Literals.MODEL_OBJECT_PARAMETERS;
   }

   public EModelElement getTargetModelObject() {
      // A proxy is replaced in the field by its resolved object, so later reads skip resolution;
      // if resolution hands back the same proxy because it could not be resolved, no RESOLVE event
      // is sent.
      if (targetModelObject != null && targetModelObject.eIsProxy()) {
         InternalEObject oldTargetModelObject = (InternalEObject) targetModelObject;
         targetModelObject = (EModelElement) eResolveProxy(oldTargetModelObject);
         if (targetModelObject != oldTargetModelObject) {
            if (eNotificationRequired())
               eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldTargetModelObject,
                     targetModelObject));
         }
      }
      return targetModelObject;
   }

   /**
    * Returns the stored value without resolving it, so the result may be a proxy; eGet uses this
    * path when resolve is false.
    */
   public EModelElement basicGetTargetModelObject() {
      return targetModelObject;
   }

   /**
    * No inverse update is needed because this reference has no opposite; the SET event is sent
    * whenever listeners exist, even if the old and new values are equal.
    */
   public void setTargetModelObject(EModelElement newTargetModelObject) {
      EModelElement oldTargetModelObject = targetModelObject;
      targetModelObject = newTargetModelObject;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetModelObject,
               targetModelObject));
   }

   public EList getTransform() {
      if (transform == null) {
         // Argument 1 is this list's feature ID on the owner and 3 is the opposite feature ID on
         // Transform, so adding a Transform here also points its back reference at this object,
         // and removing it clears that reference.
         transform = new EObjectContainmentWithInverseEList(Transform.class, this, 1, 3);
      }
      return transform;
   }

   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
         NotificationChain msgs) {
      switch (featureID) {
         case 1:
            // Reached when a Transform's back reference is set to this object; basicAdd inserts it
            // without calling back into the Transform, which would otherwise loop between the two
            // ends.
            return ((InternalEList) getTransform()).basicAdd(otherEnd, msgs);
      }
      return super.eInverseAdd(otherEnd, featureID, msgs);
   }

   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
         NotificationChain msgs) {
      switch (featureID) {
         case 1:
            return ((InternalEList) getTransform()).basicRemove(otherEnd, msgs);
      }
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   public Object eGet(int featureID, boolean resolve, boolean coreType) {
      switch (featureID) {
         case 0:
            if (resolve)
               return getTargetModelObject();
            return basicGetTargetModelObject();
         case 1:
            return getTransform();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   public void eSet(int featureID, Object newValue) {
      switch (featureID) {
         case 0:
            setTargetModelObject((EModelElement) newValue);
            return;
         case 1:
            // Clearing first detaches the old Transforms from this container before the new ones
            // are added; newValue must be a Collection, or the cast throws ClassCastException.
            getTransform().clear();
            getTransform().addAll((Collection) newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }

   public void eUnset(int featureID) {
      switch (featureID) {
         case 0:
            setTargetModelObject((EModelElement) null);
            return;
         case 1:
            getTransform().clear();
            return;
      }
      super.eUnset(featureID);
   }

   public boolean eIsSet(int featureID) {
      switch (featureID) {
         case 0:
            return targetModelObject != null;
         case 1:
            return transform != null && !transform.isEmpty();
      }
      return super.eIsSet(featureID);
   }

}
