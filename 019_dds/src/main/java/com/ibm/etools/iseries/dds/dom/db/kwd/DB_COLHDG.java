package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * The 'DB_COLHDG' model object of the DDS model; DB_COLHDGImpl is its implementation.
 */
public interface DB_COLHDG extends Keyword {

	ParmName PRM_COL_ONE = ParmName.COLHDG_COL_ONE_LITERAL;
	ParmName PRM_COL_TWO = ParmName.COLHDG_COL_TWO_LITERAL;
	ParmName PRM_COL_THREE = ParmName.COLHDG_COL_THREE_LITERAL;

	void setColumnOneName(String newColumnOneName);

	void setColumnTwoName(String newColumnTwoName);

	void setColumnThreeName(String newColumnThreeName);

}
