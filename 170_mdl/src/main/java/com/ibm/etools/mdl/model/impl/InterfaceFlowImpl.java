package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.InterfaceFlow;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Only the name, description and volatile fields are handled at this level. Any other feature ID
 * goes to the dynamic fallbacks, which subclasses such as InterfaceClusterImpl override with their
 * own features.
 */
public abstract class InterfaceFlowImpl extends CompositionImpl implements InterfaceFlow {
/**
 *  This method constructs a new object.
 */
protected InterfaceFlowImpl () {
  super();
}
/**
 *  This method returns the static class.
 * @return The static class.
 */
protected EClass eStaticClass () {
  return ModelPackage.eINSTANCE.getInterfaceFlow();
}
/**
 *  This method does the final inverse remove processing.
 * @param otherEnd
 * @param featureID
 * @param baseClass
 * @param msgs The notifications.
 * @return The notifications.
 */
public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
  // A negative feature ID means this object is being removed from its container, not from one of
  // its own features.
  if (featureID >= 0) {
    switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case ModelPackage.INTERFACE_FLOW__VOLATILE_FIELDS:
        // Volatile fields are the only inverse-linked feature at this level. Anything else goes to
        // the dynamic handler.
        return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
      default:
        return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
  }
  return eBasicSetContainer(null, featureID, msgs);
}
/**
 *  This method returns a feature value.
 * @param eFeature
 * @param resolve
 * @return The feature value.
 */
public Object eGet (EStructuralFeature eFeature, boolean resolve) {
  switch (eDerivedStructuralFeatureID(eFeature)) {
    case ModelPackage.INTERFACE_FLOW__NAME:
      return getName();
    case ModelPackage.INTERFACE_FLOW__DESCRIPTION:
      return getDescription();
    case ModelPackage.INTERFACE_FLOW__VOLATILE_FIELDS:
      return getVolatileFields();
  }
  return eDynamicGet(eFeature, resolve);
}
/**
 *  This method does the standard set processing.
 * @param eFeature
 * @param newValue
 */
public void eSet (EStructuralFeature eFeature, Object newValue) {
  switch (eDerivedStructuralFeatureID(eFeature)) {
    case ModelPackage.INTERFACE_FLOW__NAME:
      setName((String)newValue);
      return;
    case ModelPackage.INTERFACE_FLOW__DESCRIPTION:
      setDescription((String)newValue);
      return;
    case ModelPackage.INTERFACE_FLOW__VOLATILE_FIELDS:
      // The list is cleared and then refilled, not replaced, so the containment bookkeeping in the
      // list stays correct. A null value throws when addAll is called.
      getVolatileFields().clear();
      getVolatileFields().addAll((Collection)newValue);
      return;
  }
  eDynamicSet(eFeature, newValue);
}
/**
 *  This method does the standard unset processing.
 * @param eFeature
 */
public void eUnset (EStructuralFeature eFeature) {
  switch (eDerivedStructuralFeatureID(eFeature)) {
    case ModelPackage.INTERFACE_FLOW__NAME:
      setName(NAME_EDEFAULT);
      return;
    case ModelPackage.INTERFACE_FLOW__DESCRIPTION:
      setDescription(DESCRIPTION_EDEFAULT);
      return;
    case ModelPackage.INTERFACE_FLOW__VOLATILE_FIELDS:
      getVolatileFields().clear();
      return;
  }
  eDynamicUnset(eFeature);
}
/**
 *  This method returns whether a feature is set.
 * @param eFeature
 * @return True iff the feature is set.
 */
public boolean eIsSet (EStructuralFeature eFeature) {
  switch (eDerivedStructuralFeatureID(eFeature)) {
    case ModelPackage.INTERFACE_FLOW__NAME:
      return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
    case ModelPackage.INTERFACE_FLOW__DESCRIPTION:
      return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
    case ModelPackage.INTERFACE_FLOW__VOLATILE_FIELDS:
      // Reading the field directly avoids creating the list just to check whether it is set.
      return volatileFields != null && !volatileFields.isEmpty();
  }
  return eDynamicIsSet(eFeature);
}

} 	// InterfaceFlowImpl
