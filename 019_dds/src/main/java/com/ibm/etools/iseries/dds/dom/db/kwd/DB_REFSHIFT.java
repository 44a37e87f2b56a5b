package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.Keyword;

/**
 * The 'DB_REFSHIFT' model object of the DDS model; DB_REFSHIFTImpl is its implementation.
 */
public interface DB_REFSHIFT extends Keyword {

}
