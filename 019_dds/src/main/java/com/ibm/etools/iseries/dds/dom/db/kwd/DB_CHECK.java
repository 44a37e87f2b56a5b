/*
 * Declares the database CHECK keyword as a set of independent check codes. Each code has a
 * ParmName constant plus query, set and unset methods, and createListeners and removeListeners
 * come as a pair.
 */
package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * The 'DB_CHECK' model object of the DDS model; DB_CHECKImpl is its implementation.
 */
public interface DB_CHECK extends Keyword {

	ParmName PRM_AB = ParmName.AB_LITERAL;
	ParmName PRM_CHECK_CODES = ParmName.CHECK_CODES_LITERAL;
	ParmName PRM_M10 = ParmName.M10_LITERAL;
	ParmName PRM_M10F = ParmName.M10F_LITERAL;
	ParmName PRM_M11 = ParmName.M11_LITERAL;
	ParmName PRM_M11F = ParmName.M11F_LITERAL;
	ParmName PRM_ME = ParmName.ME_LITERAL;
	ParmName PRM_MF = ParmName.MF_LITERAL;
	ParmName PRM_VN = ParmName.VN_LITERAL;
	ParmName PRM_VNE = ParmName.VNE_LITERAL;

	/**
	 * Reports whether that code is present. Set and unset take no argument because each code is
	 * either present or absent.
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

	void createListeners();

	void removeListeners();

}
