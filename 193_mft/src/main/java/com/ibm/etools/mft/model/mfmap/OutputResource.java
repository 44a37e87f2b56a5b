package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.OutputResource;
import org.eclipse.emf.common.util.EList;

/**
 * The OutputResource type of the model (interface of OutputResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface OutputResource extends org.eclipse.emf.ecore.EObject {

	EList getMappings();

}
