/*
 * Implements a classifier whose typed-element list is the inverse of each element's shared-type
 * reference. The list is built lazily by getTdLangTypedElement. The reflective methods and both
 * inverse callbacks send the typed-element ID to that one list. IDs not matched here go to EMF's
 * dynamic handlers.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TDLangClassifierImpl extends TDLangModelElementImpl
  implements TDLangClassifier {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Stays null until getTdLangTypedElement first runs; eIsSet reads the field directly, so asking
    * whether the feature is set never creates the list.
    */
   protected EList tdLangTypedElement = null;

   protected TDLangClassifierImpl() {
      super();
   }



   protected EClass eStaticClass() {
      return TDLangPackage.eINSTANCE.getTDLangClassifier();
   }

   public EList getTdLangTypedElement() {
      if (tdLangTypedElement == null) {
         // The last two arguments are this side's feature ID (1) and the element side's
         // shared-type ID (1), so the list calls back into each added or removed element with ID 1
         // and that end can update its reference.
         tdLangTypedElement = new EObjectWithInverseResolvingEList(tdLangElementClass == null ? tdLangElementClass = classForName("com.ibm.etools.tdlang.TDLangElement") : tdLangElementClass, this, TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT, TDLangPackage.TD_LANG_ELEMENT__TD_LANG_SHARED_TYPE);
      }
      return tdLangTypedElement;
   }



   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      // A non-negative ID names one of this object's features whose opposite end changed;
      // eDerivedStructuralFeatureID maps it from baseClass's numbering into this class's.
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT:
               return ((InternalEList) getTdLangTypedElement()).basicAdd(otherEnd, msgs);
            default:
               return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
         }
      }
      // A negative ID means this object is being placed in a container, so it first leaves any
      // current one and never has two.
      if (eContainer != null)
         msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
   }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT:
               return ((InternalEList) getTdLangTypedElement()).basicRemove(otherEnd, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      // A negative ID here means the container is dropping this object, so the container link is
      // cleared.
      return eBasicSetContainer(null, featureID, msgs);
   }

   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_CLASSIFIER__NAME:
            return getName();
         case TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT:
            return getTdLangTypedElement();
      }
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_CLASSIFIER__NAME:
            setName((String) newValue);
            return;
         case TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT:
            // Replaces the contents, not the list object: clear detaches every current element
            // through the inverse callbacks, then addAll attaches the new ones; newValue must be a
            // Collection or the cast throws.
            getTdLangTypedElement().clear();
            getTdLangTypedElement().addAll((Collection) newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_CLASSIFIER__NAME:
            unsetName();
            return;
         case TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT:
            getTdLangTypedElement().clear();
            return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_CLASSIFIER__NAME:
            return isSetName();
         case TDLangPackage.TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT:
            // An empty list counts as unset, the same state eUnset leaves.
            return tdLangTypedElement != null && !tdLangTypedElement.isEmpty();
      }
      return eDynamicIsSet(eFeature);
   }



   /**
    * Lazily loaded TDLangElement class used as the list element type.
    */
   static Class tdLangElementClass;

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
    * the list getters can call this inline.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException exception) {
         throw new NoClassDefFoundError(exception.getMessage());
      }
   }

}
