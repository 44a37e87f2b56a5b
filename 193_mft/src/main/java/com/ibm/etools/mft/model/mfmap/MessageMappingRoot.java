package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MessageMappingRoot;

/**
 * The MessageMappingRoot type of the model (interface of MessageMappingRootImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageMappingRoot extends BaseMessageMappingRoot {

}
