package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;

/**
 * Holds only a containment list of inclusion reps.
 */
public interface MRBaseInclude extends EModelElement {

	/**
	 * Returns the value of the 'MR Inclusion Rep' containment reference list
	 */
	EList getMRInclusionRep();

} // MRBaseInclude
