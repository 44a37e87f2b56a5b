/*
 * Extends the classifier implementation with a second list of elements that this object owns. The
 * owned list is created lazily. The reflective methods and inverse callbacks handle three feature
 * IDs: name 0, typed elements 1 and owned elements 2. The typed-element list and its field are
 * inherited from TDLangClassifierImpl, so both classes work on the same state. IDs neither class
 * matches go to EMF's dynamic handlers.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TDLangComposedTypeImpl extends TDLangClassifierImpl
  implements TDLangComposedType {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Null until getTdLangElement first runs, so eIsSet tests the field instead of calling the
    * getter.
    */
   protected EList tdLangElement = null;

   protected TDLangComposedTypeImpl() {
      super();
   }



   /**
    * Supplies the composed-type EClass, whose feature numbering from 0 to 2 the switches below
    * follow.
    */
   protected EClass eStaticClass() {
      return TDLangPackage.eINSTANCE.getTDLangComposedType();
   }

   public EList getTdLangElement() {
      if (tdLangElement == null) {
         // A containment list: an added element gets this composed type as its container, and
         // since an EMF object has at most one container, adding it to another composed type's
         // list takes it out of this one.
         tdLangElement = new EObjectContainmentEList(tdLangElementClass == null ? tdLangElementClass = classForName("com.ibm.etools.tdlang.TDLangElement") : tdLangElementClass, this, TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT);
      }
      return tdLangElement;
   }



   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            // Mirrors the classifier's typed-element case, with the same ID 1 under this class's
            // constant name.
            case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT:
               return ((InternalEList) getTdLangTypedElement()).basicAdd(otherEnd, msgs);
            default:
               return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
         }
      }
      // Same container rule as the superclass: leave the old container before recording the new
      // one.
      if (eContainer != null)
         msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
   }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            // An element held here that moves to another container asks this object to drop it
            // through this case; basicRemove takes it out of the list without starting a second
            // round of callbacks.
            case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT:
               return ((InternalEList) getTdLangElement()).basicRemove(otherEnd, msgs);
            case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT:
               return ((InternalEList) getTdLangTypedElement()).basicRemove(otherEnd, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      return eBasicSetContainer(null, featureID, msgs);
   }

   /**
    * Returns the live lists held in the fields, so callers of eGet edit the model directly.
    */
   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__NAME:
            return getName();
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT:
            return getTdLangTypedElement();
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT:
            return getTdLangElement();
      }
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__NAME:
            setName((String) newValue);
            return;
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT:
            getTdLangTypedElement().clear();
            getTdLangTypedElement().addAll((Collection) newValue);
            return;
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT:
            // clear first releases the current elements from containment, then addAll contains the
            // new ones; an element taken from another composed type leaves that one's list.
            getTdLangElement().clear();
            getTdLangElement().addAll((Collection) newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__NAME:
            unsetName();
            return;
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT:
            getTdLangTypedElement().clear();
            return;
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT:
            // Emptying the list is the whole unset; eIsSet then reports false for this feature.
            getTdLangElement().clear();
            return;
      }
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__NAME:
            return isSetName();
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT:
            return tdLangTypedElement != null && !tdLangTypedElement.isEmpty();
         case TDLangPackage.TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT:
            // A list that is empty and a list never created both mean unset.
            return tdLangElement != null && !tdLangElement.isEmpty();
      }
      return eDynamicIsSet(eFeature);
   }



   /**
    * Lazily loaded TDLangElement class used as the list element type.
    */
   static Class tdLangElementClass;

   /**
    * This class declares its own static field and classForName, hiding those of
    * TDLangClassifierImpl, so getTdLangElement caches the class in a different field from the one
    * the inherited typed-element getter uses.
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
