/*
 * Deep-copies an EMF object tree and can keep notification delivery off on each new copy while its
 * features are filled in. EMFCopier replaces EcoreUtil.Copier's copy step: each copy is muted if
 * asked, registered in the copier's map and given its attributes and contained children, and only
 * then receives the source's delivery setting. The static copy method runs that step and then
 * copyReferences, which resolves non-containment references through the map.
 */
package com.ibm.etools.mapping.emf;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EMFCopy {

    public static class EMFCopier extends EcoreUtil.Copier {
        
    	private static final long serialVersionUID = -2701052326472799593L;
    	
    	private final boolean notificationDisabled;

        public EMFCopier(boolean notificationDisabled) {
            this.notificationDisabled = notificationDisabled;
        }

        @Override
        public EObject copy(EObject eObject) {
            EObject copyEObject = createCopy(eObject);
            // Turning delivery off before any feature is set means filling in the copy sends no
            // notifications.
            if (notificationDisabled) {
                copyEObject.eSetDeliver(false);
            }
            // Registering the pair before children are copied is what lets copyReferences later
            // point references at this copy.
            put(eObject, copyEObject);
            for (Iterator i = eObject.eClass().getEAllStructuralFeatures().iterator(); i.hasNext();) {
                EStructuralFeature eStructuralFeature = (EStructuralFeature) i.next();
                // Only changeable, non-derived features are copied here; non-containment
                // references are left for copyReferences.
                if (eStructuralFeature.isChangeable() && !eStructuralFeature.isDerived()) {
                    if (eStructuralFeature instanceof EAttribute) {
                        copyAttribute((EAttribute) eStructuralFeature, eObject, copyEObject);
                    } else {
                        EReference eReference = (EReference) eStructuralFeature;
                        if (eReference.isContainment()) {
                            copyContainment(eReference, eObject, copyEObject);
                        }
                    }
                }
            }
            // The copy ends with the same delivery setting as its source, whatever
            // notificationDisabled was.
            copyEObject.eSetDeliver(eObject.eDeliver());
            return copyEObject;
        }

    }

    public static EObject copy(EObject eObject,
            boolean notificationDisabled) {
        EcoreUtil.Copier copier = new EMFCopier(notificationDisabled);
        EObject result = copier.copy(eObject);
        // Must run after copy, because references are resolved through the map that copy fills.
        copier.copyReferences();
        return result;
    }

}
