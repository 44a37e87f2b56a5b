package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.InputRDBResource;

/**
 * The InputRDBResource type of the model (interface of InputRDBResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface InputRDBResource extends RDBResource, InputResource {

}
