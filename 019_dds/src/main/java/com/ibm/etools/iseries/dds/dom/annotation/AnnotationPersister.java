package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'AnnotationPersister' model interface of the DDS model.
 */
public interface AnnotationPersister extends EObject {

	void persist();

	void load();

}
