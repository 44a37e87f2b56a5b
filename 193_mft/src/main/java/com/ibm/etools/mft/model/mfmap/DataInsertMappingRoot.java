package com.ibm.etools.mft.model.mfmap;

/** A mapping root whose routine inserts into / updates database tables (type DATA_INSERT). */
public interface DataInsertMappingRoot extends BaseDataMappingRoot {
}
