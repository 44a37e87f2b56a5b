package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.InputResource;

/**
 * The InputResource type of the model (interface of InputResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface InputResource extends org.eclipse.emf.ecore.EObject {

}
