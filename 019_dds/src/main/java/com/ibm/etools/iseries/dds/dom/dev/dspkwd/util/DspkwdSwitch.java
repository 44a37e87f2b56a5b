package com.ibm.etools.iseries.dds.dom.dev.dspkwd.util;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.AUTO;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CCSID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHGINPDFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CMP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFTVAL;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ERRMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.GRDLIN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGLOC;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLLIN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGRCD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLPAG;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage
 * @generated NOT
 */
public class DspkwdSwitch {
	public static final String copyright = " (c) Copyright Acme Software 2005. All rights reserved.";


	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DspkwdPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DspkwdSwitch() {
		if (modelPackage == null) {
			modelPackage = DspkwdPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return 
				eSuperTypes.isEmpty() ? 
					defaultCase(theEObject) : 
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * The case labels are the classifier IDs of the package's classes.
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				WINDOW window = (WINDOW)theEObject;
				Object result = caseWINDOW(window);
				if (result == null) result = caseDisplaySizeConditionableKeyword(window);
				if (result == null) result = caseIPosition(window);
				if (result == null) result = caseConditionableKeyword(window);
				if (result == null) result = caseKeyword(window);
				if (result == null) result = caseConditionContainer(window);
				if (result == null) result = caseParmContainer(window);
				if (result == null) result = caseINamedDdsElement(window);
				if (result == null) result = caseIConditionable(window);
				if (result == null) result = caseKeywordParmComposite(window);
				if (result == null) result = caseIDdsElement(window);
				if (result == null) result = caseIVisitableDdsElement(window);
				if (result == null) result = caseISourceLocatable(window);
				if (result == null) result = caseIValidatableDdsElement(window);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				HLPRCD hlprcd = (HLPRCD)theEObject;
				Object result = caseHLPRCD(hlprcd);
				if (result == null) result = caseHelpContent(hlprcd);
				if (result == null) result = caseConditionableKeyword(hlprcd);
				if (result == null) result = caseKeyword(hlprcd);
				if (result == null) result = caseConditionContainer(hlprcd);
				if (result == null) result = caseParmContainer(hlprcd);
				if (result == null) result = caseINamedDdsElement(hlprcd);
				if (result == null) result = caseIConditionable(hlprcd);
				if (result == null) result = caseKeywordParmComposite(hlprcd);
				if (result == null) result = caseIDdsElement(hlprcd);
				if (result == null) result = caseIVisitableDdsElement(hlprcd);
				if (result == null) result = caseISourceLocatable(hlprcd);
				if (result == null) result = caseIValidatableDdsElement(hlprcd);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				HLPPNLGRP hlppnlgrp = (HLPPNLGRP)theEObject;
				Object result = caseHLPPNLGRP(hlppnlgrp);
				if (result == null) result = caseHelpContent(hlppnlgrp);
				if (result == null) result = caseConditionableKeyword(hlppnlgrp);
				if (result == null) result = caseKeyword(hlppnlgrp);
				if (result == null) result = caseConditionContainer(hlppnlgrp);
				if (result == null) result = caseParmContainer(hlppnlgrp);
				if (result == null) result = caseINamedDdsElement(hlppnlgrp);
				if (result == null) result = caseIConditionable(hlppnlgrp);
				if (result == null) result = caseKeywordParmComposite(hlppnlgrp);
				if (result == null) result = caseIDdsElement(hlppnlgrp);
				if (result == null) result = caseIVisitableDdsElement(hlppnlgrp);
				if (result == null) result = caseISourceLocatable(hlppnlgrp);
				if (result == null) result = caseIValidatableDdsElement(hlppnlgrp);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				DSPSIZ dspsiz = (DSPSIZ)theEObject;
				Object result = caseDSPSIZ(dspsiz);
				if (result == null) result = caseConditionableKeyword(dspsiz);
				if (result == null) result = caseKeyword(dspsiz);
				if (result == null) result = caseConditionContainer(dspsiz);
				if (result == null) result = caseParmContainer(dspsiz);
				if (result == null) result = caseINamedDdsElement(dspsiz);
				if (result == null) result = caseIConditionable(dspsiz);
				if (result == null) result = caseKeywordParmComposite(dspsiz);
				if (result == null) result = caseIDdsElement(dspsiz);
				if (result == null) result = caseIVisitableDdsElement(dspsiz);
				if (result == null) result = caseISourceLocatable(dspsiz);
				if (result == null) result = caseIValidatableDdsElement(dspsiz);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				HLPDOC hlpdoc = (HLPDOC)theEObject;
				Object result = caseHLPDOC(hlpdoc);
				if (result == null) result = caseConditionableKeyword(hlpdoc);
				if (result == null) result = caseHelpContent(hlpdoc);
				if (result == null) result = caseKeyword(hlpdoc);
				if (result == null) result = caseConditionContainer(hlpdoc);
				if (result == null) result = caseParmContainer(hlpdoc);
				if (result == null) result = caseINamedDdsElement(hlpdoc);
				if (result == null) result = caseIConditionable(hlpdoc);
				if (result == null) result = caseKeywordParmComposite(hlpdoc);
				if (result == null) result = caseIDdsElement(hlpdoc);
				if (result == null) result = caseIVisitableDdsElement(hlpdoc);
				if (result == null) result = caseISourceLocatable(hlpdoc);
				if (result == null) result = caseIValidatableDdsElement(hlpdoc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				HLPARA hlpara = (HLPARA)theEObject;
				Object result = caseHLPARA(hlpara);
				if (result == null) result = caseDisplaySizeConditionableKeyword(hlpara);
				if (result == null) result = caseIPosition(hlpara);
				if (result == null) result = caseConditionableKeyword(hlpara);
				if (result == null) result = caseKeyword(hlpara);
				if (result == null) result = caseConditionContainer(hlpara);
				if (result == null) result = caseParmContainer(hlpara);
				if (result == null) result = caseINamedDdsElement(hlpara);
				if (result == null) result = caseIConditionable(hlpara);
				if (result == null) result = caseKeywordParmComposite(hlpara);
				if (result == null) result = caseIDdsElement(hlpara);
				if (result == null) result = caseIVisitableDdsElement(hlpara);
				if (result == null) result = caseISourceLocatable(hlpara);
				if (result == null) result = caseIValidatableDdsElement(hlpara);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				DATE date = (DATE)theEObject;
				Object result = caseDATE(date);
				if (result == null) result = caseConditionableKeyword(date);
				if (result == null) result = caseKeyword(date);
				if (result == null) result = caseConditionContainer(date);
				if (result == null) result = caseParmContainer(date);
				if (result == null) result = caseINamedDdsElement(date);
				if (result == null) result = caseIConditionable(date);
				if (result == null) result = caseKeywordParmComposite(date);
				if (result == null) result = caseIDdsElement(date);
				if (result == null) result = caseIVisitableDdsElement(date);
				if (result == null) result = caseISourceLocatable(date);
				if (result == null) result = caseIValidatableDdsElement(date);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				DFT dft = (DFT)theEObject;
				Object result = caseDFT(dft);
				if (result == null) result = caseConditionableKeyword(dft);
				if (result == null) result = caseKeyword(dft);
				if (result == null) result = caseConditionContainer(dft);
				if (result == null) result = caseParmContainer(dft);
				if (result == null) result = caseINamedDdsElement(dft);
				if (result == null) result = caseIConditionable(dft);
				if (result == null) result = caseKeywordParmComposite(dft);
				if (result == null) result = caseIDdsElement(dft);
				if (result == null) result = caseIVisitableDdsElement(dft);
				if (result == null) result = caseISourceLocatable(dft);
				if (result == null) result = caseIValidatableDdsElement(dft);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				DFTVAL dftval = (DFTVAL)theEObject;
				Object result = caseDFTVAL(dftval);
				if (result == null) result = caseDFT(dftval);
				if (result == null) result = caseConditionableKeyword(dftval);
				if (result == null) result = caseKeyword(dftval);
				if (result == null) result = caseConditionContainer(dftval);
				if (result == null) result = caseParmContainer(dftval);
				if (result == null) result = caseINamedDdsElement(dftval);
				if (result == null) result = caseIConditionable(dftval);
				if (result == null) result = caseKeywordParmComposite(dftval);
				if (result == null) result = caseIDdsElement(dftval);
				if (result == null) result = caseIVisitableDdsElement(dftval);
				if (result == null) result = caseISourceLocatable(dftval);
				if (result == null) result = caseIValidatableDdsElement(dftval);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				MSGCON msgcon = (MSGCON)theEObject;
				Object result = caseMSGCON(msgcon);
				if (result == null) result = caseConditionableKeyword(msgcon);
				if (result == null) result = caseKeyword(msgcon);
				if (result == null) result = caseConditionContainer(msgcon);
				if (result == null) result = caseParmContainer(msgcon);
				if (result == null) result = caseINamedDdsElement(msgcon);
				if (result == null) result = caseIConditionable(msgcon);
				if (result == null) result = caseKeywordParmComposite(msgcon);
				if (result == null) result = caseIDdsElement(msgcon);
				if (result == null) result = caseIVisitableDdsElement(msgcon);
				if (result == null) result = caseISourceLocatable(msgcon);
				if (result == null) result = caseIValidatableDdsElement(msgcon);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				GRDLIN grdlin = (GRDLIN)theEObject;
				Object result = caseGRDLIN(grdlin);
				if (result == null) result = caseConditionableKeyword(grdlin);
				if (result == null) result = caseKeyword(grdlin);
				if (result == null) result = caseConditionContainer(grdlin);
				if (result == null) result = caseParmContainer(grdlin);
				if (result == null) result = caseINamedDdsElement(grdlin);
				if (result == null) result = caseIConditionable(grdlin);
				if (result == null) result = caseKeywordParmComposite(grdlin);
				if (result == null) result = caseIDdsElement(grdlin);
				if (result == null) result = caseIVisitableDdsElement(grdlin);
				if (result == null) result = caseISourceLocatable(grdlin);
				if (result == null) result = caseIValidatableDdsElement(grdlin);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				REFFLD reffld = (REFFLD)theEObject;
				Object result = caseREFFLD(reffld);
				if (result == null) result = caseConditionableKeyword(reffld);
				if (result == null) result = caseKeyword(reffld);
				if (result == null) result = caseConditionContainer(reffld);
				if (result == null) result = caseParmContainer(reffld);
				if (result == null) result = caseINamedDdsElement(reffld);
				if (result == null) result = caseIConditionable(reffld);
				if (result == null) result = caseKeywordParmComposite(reffld);
				if (result == null) result = caseIDdsElement(reffld);
				if (result == null) result = caseIVisitableDdsElement(reffld);
				if (result == null) result = caseISourceLocatable(reffld);
				if (result == null) result = caseIValidatableDdsElement(reffld);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				EDTCDE edtcde = (EDTCDE)theEObject;
				Object result = caseEDTCDE(edtcde);
				if (result == null) result = caseConditionableKeyword(edtcde);
				if (result == null) result = caseKeyword(edtcde);
				if (result == null) result = caseConditionContainer(edtcde);
				if (result == null) result = caseParmContainer(edtcde);
				if (result == null) result = caseINamedDdsElement(edtcde);
				if (result == null) result = caseIConditionable(edtcde);
				if (result == null) result = caseKeywordParmComposite(edtcde);
				if (result == null) result = caseIDdsElement(edtcde);
				if (result == null) result = caseIVisitableDdsElement(edtcde);
				if (result == null) result = caseISourceLocatable(edtcde);
				if (result == null) result = caseIValidatableDdsElement(edtcde);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				EDTWRD edtwrd = (EDTWRD)theEObject;
				Object result = caseEDTWRD(edtwrd);
				if (result == null) result = caseConditionableKeyword(edtwrd);
				if (result == null) result = caseKeyword(edtwrd);
				if (result == null) result = caseConditionContainer(edtwrd);
				if (result == null) result = caseParmContainer(edtwrd);
				if (result == null) result = caseINamedDdsElement(edtwrd);
				if (result == null) result = caseIConditionable(edtwrd);
				if (result == null) result = caseKeywordParmComposite(edtwrd);
				if (result == null) result = caseIDdsElement(edtwrd);
				if (result == null) result = caseIVisitableDdsElement(edtwrd);
				if (result == null) result = caseISourceLocatable(edtwrd);
				if (result == null) result = caseIValidatableDdsElement(edtwrd);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				FLTPCN fltpcn = (FLTPCN)theEObject;
				Object result = caseFLTPCN(fltpcn);
				if (result == null) result = caseConditionableKeyword(fltpcn);
				if (result == null) result = caseKeyword(fltpcn);
				if (result == null) result = caseConditionContainer(fltpcn);
				if (result == null) result = caseParmContainer(fltpcn);
				if (result == null) result = caseINamedDdsElement(fltpcn);
				if (result == null) result = caseIConditionable(fltpcn);
				if (result == null) result = caseKeywordParmComposite(fltpcn);
				if (result == null) result = caseIDdsElement(fltpcn);
				if (result == null) result = caseIVisitableDdsElement(fltpcn);
				if (result == null) result = caseISourceLocatable(fltpcn);
				if (result == null) result = caseIValidatableDdsElement(fltpcn);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				REF ref = (REF)theEObject;
				Object result = caseREF(ref);
				if (result == null) result = caseConditionableKeyword(ref);
				if (result == null) result = caseKeyword(ref);
				if (result == null) result = caseConditionContainer(ref);
				if (result == null) result = caseParmContainer(ref);
				if (result == null) result = caseINamedDdsElement(ref);
				if (result == null) result = caseIConditionable(ref);
				if (result == null) result = caseKeywordParmComposite(ref);
				if (result == null) result = caseIDdsElement(ref);
				if (result == null) result = caseIVisitableDdsElement(ref);
				if (result == null) result = caseISourceLocatable(ref);
				if (result == null) result = caseIValidatableDdsElement(ref);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				ALIAS alias = (ALIAS)theEObject;
				Object result = caseALIAS(alias);
				if (result == null) result = caseConditionableKeyword(alias);
				if (result == null) result = caseKeyword(alias);
				if (result == null) result = caseConditionContainer(alias);
				if (result == null) result = caseParmContainer(alias);
				if (result == null) result = caseINamedDdsElement(alias);
				if (result == null) result = caseIConditionable(alias);
				if (result == null) result = caseKeywordParmComposite(alias);
				if (result == null) result = caseIDdsElement(alias);
				if (result == null) result = caseIVisitableDdsElement(alias);
				if (result == null) result = caseISourceLocatable(alias);
				if (result == null) result = caseIValidatableDdsElement(alias);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				CHECK check = (CHECK)theEObject;
				Object result = caseCHECK(check);
				if (result == null) result = caseConditionableKeyword(check);
				if (result == null) result = caseKeyword(check);
				if (result == null) result = caseConditionContainer(check);
				if (result == null) result = caseParmContainer(check);
				if (result == null) result = caseINamedDdsElement(check);
				if (result == null) result = caseIConditionable(check);
				if (result == null) result = caseKeywordParmComposite(check);
				if (result == null) result = caseIDdsElement(check);
				if (result == null) result = caseIVisitableDdsElement(check);
				if (result == null) result = caseISourceLocatable(check);
				if (result == null) result = caseIValidatableDdsElement(check);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				COMP comp = (COMP)theEObject;
				Object result = caseCOMP(comp);
				if (result == null) result = caseConditionableKeyword(comp);
				if (result == null) result = caseKeyword(comp);
				if (result == null) result = caseConditionContainer(comp);
				if (result == null) result = caseParmContainer(comp);
				if (result == null) result = caseINamedDdsElement(comp);
				if (result == null) result = caseIConditionable(comp);
				if (result == null) result = caseKeywordParmComposite(comp);
				if (result == null) result = caseIDdsElement(comp);
				if (result == null) result = caseIVisitableDdsElement(comp);
				if (result == null) result = caseISourceLocatable(comp);
				if (result == null) result = caseIValidatableDdsElement(comp);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				CHKMSGID chkmsgid = (CHKMSGID)theEObject;
				Object result = caseCHKMSGID(chkmsgid);
				if (result == null) result = caseConditionableKeyword(chkmsgid);
				if (result == null) result = caseKeyword(chkmsgid);
				if (result == null) result = caseConditionContainer(chkmsgid);
				if (result == null) result = caseParmContainer(chkmsgid);
				if (result == null) result = caseINamedDdsElement(chkmsgid);
				if (result == null) result = caseIConditionable(chkmsgid);
				if (result == null) result = caseKeywordParmComposite(chkmsgid);
				if (result == null) result = caseIDdsElement(chkmsgid);
				if (result == null) result = caseIVisitableDdsElement(chkmsgid);
				if (result == null) result = caseISourceLocatable(chkmsgid);
				if (result == null) result = caseIValidatableDdsElement(chkmsgid);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				RANGE range = (RANGE)theEObject;
				Object result = caseRANGE(range);
				if (result == null) result = caseConditionableKeyword(range);
				if (result == null) result = caseKeyword(range);
				if (result == null) result = caseConditionContainer(range);
				if (result == null) result = caseParmContainer(range);
				if (result == null) result = caseINamedDdsElement(range);
				if (result == null) result = caseIConditionable(range);
				if (result == null) result = caseKeywordParmComposite(range);
				if (result == null) result = caseIDdsElement(range);
				if (result == null) result = caseIVisitableDdsElement(range);
				if (result == null) result = caseISourceLocatable(range);
				if (result == null) result = caseIValidatableDdsElement(range);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				TEXT text = (TEXT)theEObject;
				Object result = caseTEXT(text);
				if (result == null) result = caseConditionableKeyword(text);
				if (result == null) result = caseKeyword(text);
				if (result == null) result = caseConditionContainer(text);
				if (result == null) result = caseParmContainer(text);
				if (result == null) result = caseINamedDdsElement(text);
				if (result == null) result = caseIConditionable(text);
				if (result == null) result = caseKeywordParmComposite(text);
				if (result == null) result = caseIDdsElement(text);
				if (result == null) result = caseIVisitableDdsElement(text);
				if (result == null) result = caseISourceLocatable(text);
				if (result == null) result = caseIValidatableDdsElement(text);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				VALUES values = (VALUES)theEObject;
				Object result = caseVALUES(values);
				if (result == null) result = caseConditionableKeyword(values);
				if (result == null) result = caseKeyword(values);
				if (result == null) result = caseConditionContainer(values);
				if (result == null) result = caseParmContainer(values);
				if (result == null) result = caseINamedDdsElement(values);
				if (result == null) result = caseIConditionable(values);
				if (result == null) result = caseKeywordParmComposite(values);
				if (result == null) result = caseIDdsElement(values);
				if (result == null) result = caseIVisitableDdsElement(values);
				if (result == null) result = caseISourceLocatable(values);
				if (result == null) result = caseIValidatableDdsElement(values);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				CCSID ccsid = (CCSID)theEObject;
				Object result = caseCCSID(ccsid);
				if (result == null) result = caseConditionableKeyword(ccsid);
				if (result == null) result = caseKeyword(ccsid);
				if (result == null) result = caseConditionContainer(ccsid);
				if (result == null) result = caseParmContainer(ccsid);
				if (result == null) result = caseINamedDdsElement(ccsid);
				if (result == null) result = caseIConditionable(ccsid);
				if (result == null) result = caseKeywordParmComposite(ccsid);
				if (result == null) result = caseIDdsElement(ccsid);
				if (result == null) result = caseIVisitableDdsElement(ccsid);
				if (result == null) result = caseISourceLocatable(ccsid);
				if (result == null) result = caseIValidatableDdsElement(ccsid);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				DATFMT datfmt = (DATFMT)theEObject;
				Object result = caseDATFMT(datfmt);
				if (result == null) result = caseConditionableKeyword(datfmt);
				if (result == null) result = caseKeyword(datfmt);
				if (result == null) result = caseConditionContainer(datfmt);
				if (result == null) result = caseParmContainer(datfmt);
				if (result == null) result = caseINamedDdsElement(datfmt);
				if (result == null) result = caseIConditionable(datfmt);
				if (result == null) result = caseKeywordParmComposite(datfmt);
				if (result == null) result = caseIDdsElement(datfmt);
				if (result == null) result = caseIVisitableDdsElement(datfmt);
				if (result == null) result = caseISourceLocatable(datfmt);
				if (result == null) result = caseIValidatableDdsElement(datfmt);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				DATSEP datsep = (DATSEP)theEObject;
				Object result = caseDATSEP(datsep);
				if (result == null) result = caseConditionableKeyword(datsep);
				if (result == null) result = caseKeyword(datsep);
				if (result == null) result = caseConditionContainer(datsep);
				if (result == null) result = caseParmContainer(datsep);
				if (result == null) result = caseINamedDdsElement(datsep);
				if (result == null) result = caseIConditionable(datsep);
				if (result == null) result = caseKeywordParmComposite(datsep);
				if (result == null) result = caseIDdsElement(datsep);
				if (result == null) result = caseIVisitableDdsElement(datsep);
				if (result == null) result = caseISourceLocatable(datsep);
				if (result == null) result = caseIValidatableDdsElement(datsep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 26: {
				TIMFMT timfmt = (TIMFMT)theEObject;
				Object result = caseTIMFMT(timfmt);
				if (result == null) result = caseConditionableKeyword(timfmt);
				if (result == null) result = caseKeyword(timfmt);
				if (result == null) result = caseConditionContainer(timfmt);
				if (result == null) result = caseParmContainer(timfmt);
				if (result == null) result = caseINamedDdsElement(timfmt);
				if (result == null) result = caseIConditionable(timfmt);
				if (result == null) result = caseKeywordParmComposite(timfmt);
				if (result == null) result = caseIDdsElement(timfmt);
				if (result == null) result = caseIVisitableDdsElement(timfmt);
				if (result == null) result = caseISourceLocatable(timfmt);
				if (result == null) result = caseIValidatableDdsElement(timfmt);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				TIMSEP timsep = (TIMSEP)theEObject;
				Object result = caseTIMSEP(timsep);
				if (result == null) result = caseConditionableKeyword(timsep);
				if (result == null) result = caseKeyword(timsep);
				if (result == null) result = caseConditionContainer(timsep);
				if (result == null) result = caseParmContainer(timsep);
				if (result == null) result = caseINamedDdsElement(timsep);
				if (result == null) result = caseIConditionable(timsep);
				if (result == null) result = caseKeywordParmComposite(timsep);
				if (result == null) result = caseIDdsElement(timsep);
				if (result == null) result = caseIVisitableDdsElement(timsep);
				if (result == null) result = caseISourceLocatable(timsep);
				if (result == null) result = caseIValidatableDdsElement(timsep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28: {
				MSGLOC msgloc = (MSGLOC)theEObject;
				Object result = caseMSGLOC(msgloc);
				if (result == null) result = caseDisplaySizeConditionableKeyword(msgloc);
				if (result == null) result = caseConditionableKeyword(msgloc);
				if (result == null) result = caseKeyword(msgloc);
				if (result == null) result = caseConditionContainer(msgloc);
				if (result == null) result = caseParmContainer(msgloc);
				if (result == null) result = caseINamedDdsElement(msgloc);
				if (result == null) result = caseIConditionable(msgloc);
				if (result == null) result = caseKeywordParmComposite(msgloc);
				if (result == null) result = caseIDdsElement(msgloc);
				if (result == null) result = caseIVisitableDdsElement(msgloc);
				if (result == null) result = caseISourceLocatable(msgloc);
				if (result == null) result = caseIValidatableDdsElement(msgloc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				CNTFLD cntfld = (CNTFLD)theEObject;
				Object result = caseCNTFLD(cntfld);
				if (result == null) result = caseConditionableKeyword(cntfld);
				if (result == null) result = caseKeyword(cntfld);
				if (result == null) result = caseConditionContainer(cntfld);
				if (result == null) result = caseParmContainer(cntfld);
				if (result == null) result = caseINamedDdsElement(cntfld);
				if (result == null) result = caseIConditionable(cntfld);
				if (result == null) result = caseKeywordParmComposite(cntfld);
				if (result == null) result = caseIDdsElement(cntfld);
				if (result == null) result = caseIVisitableDdsElement(cntfld);
				if (result == null) result = caseISourceLocatable(cntfld);
				if (result == null) result = caseIValidatableDdsElement(cntfld);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				SFLLIN sfllin = (SFLLIN)theEObject;
				Object result = caseSFLLIN(sfllin);
				if (result == null) result = caseDisplaySizeConditionableKeyword(sfllin);
				if (result == null) result = caseConditionableKeyword(sfllin);
				if (result == null) result = caseKeyword(sfllin);
				if (result == null) result = caseConditionContainer(sfllin);
				if (result == null) result = caseParmContainer(sfllin);
				if (result == null) result = caseINamedDdsElement(sfllin);
				if (result == null) result = caseIConditionable(sfllin);
				if (result == null) result = caseKeywordParmComposite(sfllin);
				if (result == null) result = caseIDdsElement(sfllin);
				if (result == null) result = caseIVisitableDdsElement(sfllin);
				if (result == null) result = caseISourceLocatable(sfllin);
				if (result == null) result = caseIValidatableDdsElement(sfllin);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				SFLMSGRCD sflmsgrcd = (SFLMSGRCD)theEObject;
				Object result = caseSFLMSGRCD(sflmsgrcd);
				if (result == null) result = caseDisplaySizeConditionableKeyword(sflmsgrcd);
				if (result == null) result = caseConditionableKeyword(sflmsgrcd);
				if (result == null) result = caseKeyword(sflmsgrcd);
				if (result == null) result = caseConditionContainer(sflmsgrcd);
				if (result == null) result = caseParmContainer(sflmsgrcd);
				if (result == null) result = caseINamedDdsElement(sflmsgrcd);
				if (result == null) result = caseIConditionable(sflmsgrcd);
				if (result == null) result = caseKeywordParmComposite(sflmsgrcd);
				if (result == null) result = caseIDdsElement(sflmsgrcd);
				if (result == null) result = caseIVisitableDdsElement(sflmsgrcd);
				if (result == null) result = caseISourceLocatable(sflmsgrcd);
				if (result == null) result = caseIValidatableDdsElement(sflmsgrcd);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 32: {
				SFLPAG sflpag = (SFLPAG)theEObject;
				Object result = caseSFLPAG(sflpag);
				if (result == null) result = caseDisplaySizeConditionableKeyword(sflpag);
				if (result == null) result = caseConditionableKeyword(sflpag);
				if (result == null) result = caseKeyword(sflpag);
				if (result == null) result = caseConditionContainer(sflpag);
				if (result == null) result = caseParmContainer(sflpag);
				if (result == null) result = caseINamedDdsElement(sflpag);
				if (result == null) result = caseIConditionable(sflpag);
				if (result == null) result = caseKeywordParmComposite(sflpag);
				if (result == null) result = caseIDdsElement(sflpag);
				if (result == null) result = caseIVisitableDdsElement(sflpag);
				if (result == null) result = caseISourceLocatable(sflpag);
				if (result == null) result = caseIValidatableDdsElement(sflpag);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33: {
				SFLSIZ sflsiz = (SFLSIZ)theEObject;
				Object result = caseSFLSIZ(sflsiz);
				if (result == null) result = caseDisplaySizeConditionableKeyword(sflsiz);
				if (result == null) result = caseConditionableKeyword(sflsiz);
				if (result == null) result = caseKeyword(sflsiz);
				if (result == null) result = caseConditionContainer(sflsiz);
				if (result == null) result = caseParmContainer(sflsiz);
				if (result == null) result = caseINamedDdsElement(sflsiz);
				if (result == null) result = caseIConditionable(sflsiz);
				if (result == null) result = caseKeywordParmComposite(sflsiz);
				if (result == null) result = caseIDdsElement(sflsiz);
				if (result == null) result = caseIVisitableDdsElement(sflsiz);
				if (result == null) result = caseISourceLocatable(sflsiz);
				if (result == null) result = caseIValidatableDdsElement(sflsiz);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34: {
				CLRL clrl = (CLRL)theEObject;
				Object result = caseCLRL(clrl);
				if (result == null) result = caseConditionableKeyword(clrl);
				if (result == null) result = caseKeyword(clrl);
				if (result == null) result = caseConditionContainer(clrl);
				if (result == null) result = caseParmContainer(clrl);
				if (result == null) result = caseINamedDdsElement(clrl);
				if (result == null) result = caseIConditionable(clrl);
				if (result == null) result = caseKeywordParmComposite(clrl);
				if (result == null) result = caseIDdsElement(clrl);
				if (result == null) result = caseIVisitableDdsElement(clrl);
				if (result == null) result = caseISourceLocatable(clrl);
				if (result == null) result = caseIValidatableDdsElement(clrl);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 35: {
				CMP cmp = (CMP)theEObject;
				Object result = caseCMP(cmp);
				if (result == null) result = caseCOMP(cmp);
				if (result == null) result = caseConditionableKeyword(cmp);
				if (result == null) result = caseKeyword(cmp);
				if (result == null) result = caseConditionContainer(cmp);
				if (result == null) result = caseParmContainer(cmp);
				if (result == null) result = caseINamedDdsElement(cmp);
				if (result == null) result = caseIConditionable(cmp);
				if (result == null) result = caseKeywordParmComposite(cmp);
				if (result == null) result = caseIDdsElement(cmp);
				if (result == null) result = caseIVisitableDdsElement(cmp);
				if (result == null) result = caseISourceLocatable(cmp);
				if (result == null) result = caseIValidatableDdsElement(cmp);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 36: {
				CHGINPDFT chginpdft = (CHGINPDFT)theEObject;
				Object result = caseCHGINPDFT(chginpdft);
				if (result == null) result = caseConditionableKeyword(chginpdft);
				if (result == null) result = caseKeyword(chginpdft);
				if (result == null) result = caseConditionContainer(chginpdft);
				if (result == null) result = caseParmContainer(chginpdft);
				if (result == null) result = caseINamedDdsElement(chginpdft);
				if (result == null) result = caseIConditionable(chginpdft);
				if (result == null) result = caseKeywordParmComposite(chginpdft);
				if (result == null) result = caseIDdsElement(chginpdft);
				if (result == null) result = caseIVisitableDdsElement(chginpdft);
				if (result == null) result = caseISourceLocatable(chginpdft);
				if (result == null) result = caseIValidatableDdsElement(chginpdft);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 37: {
				DSPATR dspatr = (DSPATR)theEObject;
				Object result = caseDSPATR(dspatr);
				if (result == null) result = caseConditionableKeyword(dspatr);
				if (result == null) result = caseKeyword(dspatr);
				if (result == null) result = caseConditionContainer(dspatr);
				if (result == null) result = caseParmContainer(dspatr);
				if (result == null) result = caseINamedDdsElement(dspatr);
				if (result == null) result = caseIConditionable(dspatr);
				if (result == null) result = caseKeywordParmComposite(dspatr);
				if (result == null) result = caseIDdsElement(dspatr);
				if (result == null) result = caseIVisitableDdsElement(dspatr);
				if (result == null) result = caseISourceLocatable(dspatr);
				if (result == null) result = caseIValidatableDdsElement(dspatr);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 38: {
				MSGID msgid = (MSGID)theEObject;
				Object result = caseMSGID(msgid);
				if (result == null) result = caseConditionableKeyword(msgid);
				if (result == null) result = caseKeyword(msgid);
				if (result == null) result = caseConditionContainer(msgid);
				if (result == null) result = caseParmContainer(msgid);
				if (result == null) result = caseINamedDdsElement(msgid);
				if (result == null) result = caseIConditionable(msgid);
				if (result == null) result = caseKeywordParmComposite(msgid);
				if (result == null) result = caseIDdsElement(msgid);
				if (result == null) result = caseIVisitableDdsElement(msgid);
				if (result == null) result = caseISourceLocatable(msgid);
				if (result == null) result = caseIValidatableDdsElement(msgid);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 39: {
				ERRMSGID errmsgid = (ERRMSGID)theEObject;
				Object result = caseERRMSGID(errmsgid);
				if (result == null) result = caseConditionableKeyword(errmsgid);
				if (result == null) result = caseKeyword(errmsgid);
				if (result == null) result = caseConditionContainer(errmsgid);
				if (result == null) result = caseParmContainer(errmsgid);
				if (result == null) result = caseINamedDdsElement(errmsgid);
				if (result == null) result = caseIConditionable(errmsgid);
				if (result == null) result = caseKeywordParmComposite(errmsgid);
				if (result == null) result = caseIDdsElement(errmsgid);
				if (result == null) result = caseIVisitableDdsElement(errmsgid);
				if (result == null) result = caseISourceLocatable(errmsgid);
				if (result == null) result = caseIValidatableDdsElement(errmsgid);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 40: {
				SFLMSGID sflmsgid = (SFLMSGID)theEObject;
				Object result = caseSFLMSGID(sflmsgid);
				if (result == null) result = caseERRMSGID(sflmsgid);
				if (result == null) result = caseConditionableKeyword(sflmsgid);
				if (result == null) result = caseKeyword(sflmsgid);
				if (result == null) result = caseConditionContainer(sflmsgid);
				if (result == null) result = caseParmContainer(sflmsgid);
				if (result == null) result = caseINamedDdsElement(sflmsgid);
				if (result == null) result = caseIConditionable(sflmsgid);
				if (result == null) result = caseKeywordParmComposite(sflmsgid);
				if (result == null) result = caseIDdsElement(sflmsgid);
				if (result == null) result = caseIVisitableDdsElement(sflmsgid);
				if (result == null) result = caseISourceLocatable(sflmsgid);
				if (result == null) result = caseIValidatableDdsElement(sflmsgid);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 41: {
				AUTO auto = (AUTO)theEObject;
				Object result = caseAUTO(auto);
				if (result == null) result = caseConditionableKeyword(auto);
				if (result == null) result = caseKeyword(auto);
				if (result == null) result = caseConditionContainer(auto);
				if (result == null) result = caseParmContainer(auto);
				if (result == null) result = caseINamedDdsElement(auto);
				if (result == null) result = caseIConditionable(auto);
				if (result == null) result = caseKeywordParmComposite(auto);
				if (result == null) result = caseIDdsElement(auto);
				if (result == null) result = caseIVisitableDdsElement(auto);
				if (result == null) result = caseISourceLocatable(auto);
				if (result == null) result = caseIValidatableDdsElement(auto);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>WINDOW</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WINDOW</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWINDOW(WINDOW object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>HLPRCD</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>HLPRCD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHLPRCD(HLPRCD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>HLPPNLGRP</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>HLPPNLGRP</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHLPPNLGRP(HLPPNLGRP object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DSPSIZ</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DSPSIZ</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDSPSIZ(DSPSIZ object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>HLPDOC</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>HLPDOC</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHLPDOC(HLPDOC object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>HLPARA</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>HLPARA</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHLPARA(HLPARA object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DATE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DATE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDATE(DATE object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DFT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DFT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDFT(DFT object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DFTVAL</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DFTVAL</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDFTVAL(DFTVAL object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>MSGCON</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>MSGCON</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMSGCON(MSGCON object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>GRDLIN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>GRDLIN</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseGRDLIN(GRDLIN object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>REFFLD</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>REFFLD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseREFFLD(REFFLD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EDTCDE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EDTCDE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEDTCDE(EDTCDE object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EDTWRD</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EDTWRD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEDTWRD(EDTWRD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>FLTPCN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>FLTPCN</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFLTPCN(FLTPCN object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>REF</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>REF</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseREF(REF object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ALIAS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ALIAS</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseALIAS(ALIAS object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CHECK</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CHECK</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCHECK(CHECK object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>COMP</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>COMP</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCOMP(COMP object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CHKMSGID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CHKMSGID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCHKMSGID(CHKMSGID object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>RANGE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>RANGE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRANGE(RANGE object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>TEXT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>TEXT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTEXT(TEXT object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>VALUES</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>VALUES</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseVALUES(VALUES object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CCSID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CCSID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCCSID(CCSID object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DATFMT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DATFMT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDATFMT(DATFMT object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DATSEP</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DATSEP</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDATSEP(DATSEP object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>TIMFMT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>TIMFMT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTIMFMT(TIMFMT object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>TIMSEP</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>TIMSEP</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTIMSEP(TIMSEP object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>MSGLOC</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>MSGLOC</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMSGLOC(MSGLOC object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CNTFLD</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CNTFLD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCNTFLD(CNTFLD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SFLLIN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>SFLLIN</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSFLLIN(SFLLIN object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SFLMSGRCD</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>SFLMSGRCD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSFLMSGRCD(SFLMSGRCD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SFLPAG</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>SFLPAG</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSFLPAG(SFLPAG object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SFLSIZ</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>SFLSIZ</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSFLSIZ(SFLSIZ object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CLRL</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CLRL</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCLRL(CLRL object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CMP</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CMP</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCMP(CMP object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>CHGINPDFT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>CHGINPDFT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCHGINPDFT(CHGINPDFT object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>DSPATR</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>DSPATR</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDSPATR(DSPATR object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>MSGID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>MSGID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMSGID(MSGID object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ERRMSGID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ERRMSGID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseERRMSGID(ERRMSGID object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>SFLMSGID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>SFLMSGID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSFLMSGID(SFLMSGID object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>AUTO</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>AUTO</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAUTO(AUTO object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IDds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IDds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDdsElement(IDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ISource Locatable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ISource Locatable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseISourceLocatable(ISourceLocatable object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Keyword Parm Composite</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Keyword Parm Composite</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseKeywordParmComposite(KeywordParmComposite object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Parm Container</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Parm Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseParmContainer(ParmContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>INamed Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>INamed Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseINamedDdsElement(INamedDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Keyword</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseKeyword(Keyword object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IConditionable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IConditionable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIConditionable(IConditionable object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Condition Container</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Condition Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConditionContainer(ConditionContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Conditionable Keyword</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Conditionable Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConditionableKeyword(ConditionableKeyword object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Display Size Conditionable Keyword</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Display Size Conditionable Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDisplaySizeConditionableKeyword(DisplaySizeConditionableKeyword object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Help Content</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Help Content</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHelpContent(HelpContent object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IPosition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IPosition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIPosition(IPosition object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
