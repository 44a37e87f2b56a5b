/*
 * Factory contract for the dspkwd package: one create method per keyword model class, plus two
 * methods that build a Keyword from a KeywordId. The shared instance is built eagerly in
 * eINSTANCE.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the model objects of the DDS model's dspkwd package.
 */
public interface DspkwdFactory extends EFactory {

	/**
	 * Created when the interface is initialized, so every caller using eINSTANCE shares this one
	 * factory object.
	 */
	DspkwdFactory eINSTANCE = new DspkwdFactoryImpl();

	WINDOW createWINDOW();

	HLPRCD createHLPRCD();

	HLPPNLGRP createHLPPNLGRP();

	DSPSIZ createDSPSIZ();

	HLPDOC createHLPDOC();

	HLPARA createHLPARA();

	DATE createDATE();

	DFT createDFT();

	DFTVAL createDFTVAL();

	MSGCON createMSGCON();

	GRDLIN createGRDLIN();

	REFFLD createREFFLD();

	EDTCDE createEDTCDE();

	EDTWRD createEDTWRD();

	FLTPCN createFLTPCN();

	REF createREF();

	ALIAS createALIAS();

	CHECK createCHECK();

	COMP createCOMP();

	CHKMSGID createCHKMSGID();

	RANGE createRANGE();

	TEXT createTEXT();

	VALUES createVALUES();

	CCSID createCCSID();

	DATFMT createDATFMT();

	DATSEP createDATSEP();

	TIMFMT createTIMFMT();

	TIMSEP createTIMSEP();

	MSGLOC createMSGLOC();

	CNTFLD createCNTFLD();

	SFLLIN createSFLLIN();

	SFLMSGRCD createSFLMSGRCD();

	SFLPAG createSFLPAG();

	SFLSIZ createSFLSIZ();

	CLRL createCLRL();

	CMP createCMP();

	CHGINPDFT createCHGINPDFT();

	DSPATR createDSPATR();

	MSGID createMSGID();

	ERRMSGID createERRMSGID();

	SFLMSGID createSFLMSGID();

	AUTO createAUTO();

	/**
	 * These two id-driven creators sit beside the typed ones; which ids each one handles is
	 * decided in the implementation and cannot be read from this interface.
	 */
	Keyword createKeywordSubclassForId(KeywordId id);

	Keyword createKeywordForId(KeywordId id);

}
