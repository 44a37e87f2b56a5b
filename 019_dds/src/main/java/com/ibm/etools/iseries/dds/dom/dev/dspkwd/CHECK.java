/*
 * Contract for the CHECK display keyword: ParmName constants for its validity and editing codes,
 * and a query, set and unset method for each code. The single exception is the CHECK_CODES slot,
 * which has no methods. Listeners are created and removed through a separate pair of calls.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'CHECK' model object of the DDS model; CHECKImpl is its implementation.
 */
public interface CHECK extends ConditionableKeyword {

	ParmName PRM_AB = ParmName.AB_LITERAL;
	/**
	 * Unlike the sixteen code constants around it, this slot has no is, set or unset methods
	 * below.
	 */
	ParmName PRM_CHECK_CODES = ParmName.CHECK_CODES_LITERAL;
	ParmName PRM_ER = ParmName.ER_LITERAL;
	ParmName PRM_FE = ParmName.FE_LITERAL;
	ParmName PRM_LC = ParmName.LC_LITERAL;
	ParmName PRM_M10 = ParmName.M10_LITERAL;
	ParmName PRM_M10F = ParmName.M10F_LITERAL;
	ParmName PRM_M11 = ParmName.M11_LITERAL;
	ParmName PRM_M11F = ParmName.M11F_LITERAL;
	ParmName PRM_ME = ParmName.ME_LITERAL;
	ParmName PRM_MF = ParmName.MF_LITERAL;
	ParmName PRM_RB = ParmName.RB_LITERAL;
	ParmName PRM_RL = ParmName.RL_LITERAL;
	ParmName PRM_RLTB = ParmName.RLTB_LITERAL;
	ParmName PRM_RZ = ParmName.RZ_LITERAL;
	ParmName PRM_VN = ParmName.VN_LITERAL;
	ParmName PRM_VNE = ParmName.VNE_LITERAL;

	/**
	 * Each isXSpecified reports one code, and setX and unsetX add or drop it. Every code down to
	 * RLTB follows this same three-method pattern.
	 */
	boolean isABSpecified();

	void setAB();

	void unsetAB();

	boolean isMESpecified();

	void setME();

	void unsetME();

	boolean isMFSpecified();

	void setMF();

	void unsetMF();

	boolean isM10Specified();

	void setM10();

	void unsetM10();

	boolean isM10FSpecified();

	void setM10F();

	void unsetM10F();

	boolean isM11Specified();

	void setM11();

	void unsetM11();

	boolean isM11FSpecified();

	void setM11F();

	void unsetM11F();

	boolean isVNSpecified();

	void setVN();

	void unsetVN();

	boolean isVNESpecified();

	void setVNE();

	void unsetVNE();

	boolean isERSpecified();

	void setER();

	void unsetER();

	boolean isFESpecified();

	void setFE();

	void unsetFE();

	boolean isLCSpecified();

	void setLC();

	void unsetLC();

	boolean isRBSpecified();

	void setRB();

	void unsetRB();

	boolean isRZSpecified();

	void setRZ();

	void unsetRZ();

	boolean isRLSpecified();

	void setRL();

	void unsetRL();

	boolean isRLTBSpecified();

	void setRLTB();

	void unsetRLTB();

	/**
	 * Listener setup and teardown come as a matched pair, declared apart from the per-code methods
	 * above.
	 */
	void createListeners();

	void removeListeners();

}
