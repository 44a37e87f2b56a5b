/*
 * Contract for the CHGINPDFT display keyword: ParmName constants for its nine attribute codes,
 * each with a query, a setter and an unsetter. The methods are grouped by kind, not by code.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'CHGINPDFT' model object of the DDS model; CHGINPDFTImpl is its implementation.
 */
public interface CHGINPDFT extends ConditionableKeyword {

	ParmName PRM_BL = ParmName.BL_LITERAL;
	/**
	 * The codes slot is the only constant without matching methods.
	 */
	ParmName PRM_CHGINPDFT_CODES = ParmName.CHGINPDFT_CODES_LITERAL;
	ParmName PRM_CS = ParmName.CS_LITERAL;
	ParmName PRM_FE = ParmName.FE_LITERAL;
	ParmName PRM_HI = ParmName.HI_LITERAL;
	ParmName PRM_LC = ParmName.LC_LITERAL;
	ParmName PRM_ME = ParmName.ME_LITERAL;
	ParmName PRM_MF = ParmName.MF_LITERAL;
	ParmName PRM_RI = ParmName.RI_LITERAL;
	ParmName PRM_UL = ParmName.UL_LITERAL;

	boolean isBLSpecified();

	boolean isCSSpecified();

	boolean isFESpecified();

	boolean isHISpecified();

	boolean isLCSpecified();

	boolean isMESpecified();

	boolean isMFSpecified();

	boolean isRISpecified();

	boolean isULSpecified();

	/**
	 * All setters follow all queries and precede all unsetters, each group in the same code order,
	 * so adding a code needs an entry in each of the three groups.
	 */
	void setBL();

	void setCS();

	void setFE();

	void setHI();

	void setLC();

	void setME();

	void setMF();

	void setRI();

	void setUL();

	void unsetBL();

	void unsetCS();

	void unsetFE();

	void unsetHI();

	void unsetLC();

	void unsetME();

	void unsetMF();

	void unsetRI();

	void unsetUL();

	void createListeners();

	void removeListeners();

}
