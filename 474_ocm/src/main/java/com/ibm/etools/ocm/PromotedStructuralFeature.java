package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A {@link StructuralFeature} that lifts a structural feature of a participant to the
 * composition level.
 */
public interface PromotedStructuralFeature extends ENamedElement, StructuralFeature {
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
	EClass eClassPromotedStructuralFeature();

	/**
     * Returns the EStructuralFeature promoted by this feature.
     */
	EStructuralFeature getFeature();
	/**
     * Sets the EStructuralFeature promoted by this feature.
     */
	void setFeature(EStructuralFeature feature);
	/**
     * Unsets the EStructuralFeature promoted by this feature.
     */
	void unsetFeature();
	/**
     * Returns whether the EStructuralFeature promoted by this feature is set.
     */
	boolean isSetFeature();
	
	/**
     * Returns the object that owns the promoted feature.
     */
	RefObject getPerformedBy();
	/**
     * Sets the object that owns the promoted feature.
     */
	void setPerformedBy(RefObject performer);
	/**
     * Unsets the object that owns the promoted feature.
     */
	void unsetPerformedBy();
	/**
     * Returns whether the object that owns the promoted feature is set.
     */
	boolean isSetPerformedBy();
}
