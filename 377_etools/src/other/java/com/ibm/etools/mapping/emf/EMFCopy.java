package com.ibm.etools.mapping.emf;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil.Copier;

/**
 * Copies an EObject using an optional boolean flag to determine whether or not the copy should listen for modifications.
 */
public class EMFCopy {

    public static class EMFCopier extends Copier {

        private final boolean notificationDisabled;
        
        /**
         * @param flag whether notification is disabled on the copies while copying
         */
        public EMFCopier(boolean flag) {
            super();
            this.notificationDisabled = flag;
        }

        public EObject copy(EObject eObject) {
            EObject copiedEObject = this.createCopy(eObject);
            // Delivery is turned off before any feature is set, so filling the copy sends no
            // notifications.
            if (this.notificationDisabled) {
                copiedEObject.eSetDeliver(false);
            }
            // The original is recorded before its children are copied, so copyReferences can later
            // map references that point back to it.
            put(eObject, copiedEObject);
          
            for (Iterator i = eObject.eClass().getEAllStructuralFeatures().iterator(); i.hasNext(); ) {
              EStructuralFeature eStructuralFeature = (EStructuralFeature)i.next();
              // Derived and unchangeable features are skipped. Non-containment references are left
              // to copyReferences, which runs after the whole tree is copied.
              if (eStructuralFeature.isChangeable() && !eStructuralFeature.isDerived()) {
                if (eStructuralFeature instanceof EAttribute)
                  copyAttribute((EAttribute)eStructuralFeature, eObject, copiedEObject);
                else {
                  EReference eReference = (EReference)eStructuralFeature;
                  if (eReference.isContainment())
                    copyContainment(eReference, eObject, copiedEObject);
                }
              }
            }
            
            // Once the copy is filled, the copy's delivery flag is set to match the original's, so
            // the flag only silences notifications during copying.
            copiedEObject.eSetDeliver(eObject.eDeliver());
            return copiedEObject;
        }
    }

    /**
     * Copies an <code>eObject</code> and we can determine whether or not this copy should listen to notifications or be deaf.
     * 
     * @param eObject The object which is to be copied.
     * @param notificationDisabled Determines whether the copy should listen for modification (or otherwise).
     * @return the copied object.
     */
    public static EObject copy(EObject eObject, boolean notificationDisabled) {
        Copier copier = new EMFCopier(notificationDisabled);
        EObject result = copier.copy(eObject);
        // This must run after copy so that cross-references resolve to copies inside the copied
        // tree rather than to the originals.
        copier.copyReferences();
        return result;
    }
}
