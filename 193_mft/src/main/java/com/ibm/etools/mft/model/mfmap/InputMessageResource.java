package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.InputMessageResource;

/**
 * The InputMessageResource type of the model (interface of InputMessageResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface InputMessageResource extends MessageResource, InputResource {

}
