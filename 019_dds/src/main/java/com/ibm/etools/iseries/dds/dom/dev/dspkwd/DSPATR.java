/*
 * Contract for the DSPATR display keyword: ParmName constants for its attribute codes and a query
 * for each of eleven codes. Set and unset methods exist for only five of them: BL, CS, HI, RI and
 * UL.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'DSPATR' model object of the DDS model; DSPATRImpl is its implementation.
 */
public interface DSPATR extends ConditionableKeyword {

	ParmName PRM_BL = ParmName.BL_LITERAL;
	ParmName PRM_CS = ParmName.CS_LITERAL;
	ParmName PRM_HI = ParmName.HI_LITERAL;
	ParmName PRM_MDT = ParmName.MDT_LITERAL;
	ParmName PRM_ND = ParmName.ND_LITERAL;
	ParmName PRM_OID = ParmName.OID_LITERAL;
	ParmName PRM_PC = ParmName.PC_LITERAL;
	ParmName PRM_PR = ParmName.PR_LITERAL;
	/**
	 * This slot has no is-query and is not one of the attribute codes.
	 */
	ParmName PRM_PRG_TO_SYS_FIELD = ParmName.DSPATR_PRG_TO_SYS_FIELD_LITERAL;
	ParmName PRM_RI = ParmName.RI_LITERAL;
	ParmName PRM_SP = ParmName.SP_LITERAL;
	ParmName PRM_UL = ParmName.UL_LITERAL;

	boolean isBLSpecified();

	boolean isCSSpecified();

	boolean isHISpecified();

	boolean isMDTSpecified();

	boolean isNDSpecified();

	boolean isOIDSpecified();

	boolean isPCSpecified();

	boolean isPRSpecified();

	boolean isRISpecified();

	boolean isSPSpecified();

	boolean isULSpecified();

	/**
	 * Only these five codes can be set or unset through this interface; MDT, ND, OID, PC, PR and
	 * SP are query-only.
	 */
	void setBL();

	void setCS();

	void setHI();

	void setRI();

	void setUL();

	void unsetBL();

	void unsetCS();

	void unsetHI();

	void unsetRI();

	void unsetUL();

	String getField();

}
