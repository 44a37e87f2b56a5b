package com.ibm.etools.sca.internal.ui.controls.common.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * Makes the section of one element of a list section: of an existing element, or (null) of a new
 * one not yet in the model.
 */
public interface SectionFactory {

	EMFContainerSection create(EObject object);
}
