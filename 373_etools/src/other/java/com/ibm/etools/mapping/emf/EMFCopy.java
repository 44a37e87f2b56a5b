package com.ibm.etools.mapping.emf;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 *
 * This class is a static class for copying an EMF model object tree.
 */
public class EMFCopy {

	/**
	 * Copies the given EObject together with its contained objects and then
	 * resolves the references among the copies.
	 * 
	 * @param original the object to be copied.
	 * @param disableEvents whether notification delivery is turned off while the copies are filled
	 * @return a copy of the object.
	 */
	public static EObject copy(EObject original, boolean disableEvents) {
		EcoreUtil.Copier copier = new EMFCopier(disableEvents);
		EObject result = copier.copy(original);
		// References are resolved only after the whole containment tree is copied, so references
		// between copied objects point at the copies.
		copier.copyReferences();
		return result;
	}

	/**
	 * A copier that can turn off notification on each new object while its features are filled in,
	 * then restores the original's setting.
	 */
	public static class EMFCopier extends EcoreUtil.Copier {

		private final boolean disableEvents;

		/**
		 * Constructor
		 * 
		 * @param disableEvents whether notification delivery is turned off while the copies are filled
		 */
		public EMFCopier(boolean disableEvents) {
			this.disableEvents = disableEvents;
		}

		public EObject copy(EObject original) {

			EObject copy = this.createCopy(original);
			if (this.disableEvents) {
				copy.eSetDeliver(false); // disable events for this object
			}
			// The copy is registered before its contents, so copyReferences can map references to
			// this object onto the copy.
			this.put(original, copy);

			for (Iterator itr = original.eClass().getEAllStructuralFeatures().iterator(); itr.hasNext();) {
				EStructuralFeature structuralFeature = (EStructuralFeature) itr.next();
				// Derived and unchangeable features are skipped because they cannot be set.
				// Non-containment references are left to copyReferences.
				if (structuralFeature.isChangeable() && !structuralFeature.isDerived()) {
					if (structuralFeature instanceof EAttribute) {
						this.copyAttribute((EAttribute) structuralFeature, original, copy);
					}
					else {
						EReference reference = (EReference) structuralFeature;
						if (reference.isContainment()) {
							this.copyContainment(reference, original, copy);
						}
					}
				}
			}

			// Delivery is set to match the original, not forced back on, so a source object with
			// events off gives a copy with events off.
			copy.eSetDeliver(original.eDeliver());
			return copy;
		}

	}

}
