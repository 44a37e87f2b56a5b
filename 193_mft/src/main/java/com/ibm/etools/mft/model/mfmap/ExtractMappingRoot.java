package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.ExtractMappingRoot;

/**
 * The ExtractMappingRoot type of the model (interface of ExtractMappingRootImpl; written from the implementation and the
 * package metadata).
 */
public interface ExtractMappingRoot extends BaseMessageMappingRoot {

}
