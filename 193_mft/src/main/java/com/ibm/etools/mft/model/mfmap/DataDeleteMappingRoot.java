package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;

/**
 * The DataDeleteMappingRoot type of the model (interface of DataDeleteMappingRootImpl; written from the implementation and the
 * package metadata).
 */
public interface DataDeleteMappingRoot extends BaseDataMappingRoot {

}
