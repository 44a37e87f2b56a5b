package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * The 'DB_VARLEN' model object of the DDS model; DB_VARLENImpl is its implementation.
 */
public interface DB_VARLEN extends Keyword {

	ParmName PRM_ALLOCATED_LENGTH = ParmName.VARLEN_ALLOCATED_LENGTH_LITERAL;

	int getAllocatedLength();

}
