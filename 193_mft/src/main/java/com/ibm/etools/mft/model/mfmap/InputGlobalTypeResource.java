package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource;

/**
 * The InputGlobalTypeResource type of the model (interface of InputGlobalTypeResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface InputGlobalTypeResource extends GlobalTypeResource, InputResource {

}
