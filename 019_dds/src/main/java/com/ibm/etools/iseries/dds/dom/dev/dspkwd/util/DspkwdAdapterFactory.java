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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>create</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage
 * @generated
 */
public class DspkwdAdapterFactory extends AdapterFactoryImpl {
	  /**
	   * Copyright
	   */
	  public static final String copyright = " (c) Copyright Example Company 2005. All rights reserved.";
	/**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static DspkwdPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DspkwdAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = DspkwdPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected DspkwdSwitch modelSwitch =
        new DspkwdSwitch() {
            public Object caseWINDOW(WINDOW object) {
                return createWINDOWAdapter();
            }
            public Object caseHLPRCD(HLPRCD object) {
                return createHLPRCDAdapter();
            }
            public Object caseHLPPNLGRP(HLPPNLGRP object) {
                return createHLPPNLGRPAdapter();
            }
            public Object caseDSPSIZ(DSPSIZ object) {
                return createDSPSIZAdapter();
            }
            public Object caseHLPDOC(HLPDOC object) {
                return createHLPDOCAdapter();
            }
            public Object caseHLPARA(HLPARA object) {
                return createHLPARAAdapter();
            }
            public Object caseDATE(DATE object) {
                return createDATEAdapter();
            }
            public Object caseDFT(DFT object) {
                return createDFTAdapter();
            }
            public Object caseDFTVAL(DFTVAL object) {
                return createDFTVALAdapter();
            }
            public Object caseMSGCON(MSGCON object) {
                return createMSGCONAdapter();
            }
            public Object caseGRDLIN(GRDLIN object) {
                return createGRDLINAdapter();
            }
            public Object caseREFFLD(REFFLD object) {
                return createREFFLDAdapter();
            }
            public Object caseEDTCDE(EDTCDE object) {
                return createEDTCDEAdapter();
            }
            public Object caseEDTWRD(EDTWRD object) {
                return createEDTWRDAdapter();
            }
            public Object caseFLTPCN(FLTPCN object) {
                return createFLTPCNAdapter();
            }
            public Object caseREF(REF object) {
                return createREFAdapter();
            }
            public Object caseALIAS(ALIAS object) {
                return createALIASAdapter();
            }
            public Object caseCHECK(CHECK object) {
                return createCHECKAdapter();
            }
            public Object caseCOMP(COMP object) {
                return createCOMPAdapter();
            }
            public Object caseCHKMSGID(CHKMSGID object) {
                return createCHKMSGIDAdapter();
            }
            public Object caseRANGE(RANGE object) {
                return createRANGEAdapter();
            }
            public Object caseTEXT(TEXT object) {
                return createTEXTAdapter();
            }
            public Object caseVALUES(VALUES object) {
                return createVALUESAdapter();
            }
            public Object caseCCSID(CCSID object) {
                return createCCSIDAdapter();
            }
            public Object caseDATFMT(DATFMT object) {
                return createDATFMTAdapter();
            }
            public Object caseDATSEP(DATSEP object) {
                return createDATSEPAdapter();
            }
            public Object caseTIMFMT(TIMFMT object) {
                return createTIMFMTAdapter();
            }
            public Object caseTIMSEP(TIMSEP object) {
                return createTIMSEPAdapter();
            }
            public Object caseMSGLOC(MSGLOC object) {
                return createMSGLOCAdapter();
            }
            public Object caseCNTFLD(CNTFLD object) {
                return createCNTFLDAdapter();
            }
            public Object caseSFLLIN(SFLLIN object) {
                return createSFLLINAdapter();
            }
            public Object caseSFLMSGRCD(SFLMSGRCD object) {
                return createSFLMSGRCDAdapter();
            }
            public Object caseSFLPAG(SFLPAG object) {
                return createSFLPAGAdapter();
            }
            public Object caseSFLSIZ(SFLSIZ object) {
                return createSFLSIZAdapter();
            }
            public Object caseCLRL(CLRL object) {
                return createCLRLAdapter();
            }
            public Object caseCMP(CMP object) {
                return createCMPAdapter();
            }
            public Object caseCHGINPDFT(CHGINPDFT object) {
                return createCHGINPDFTAdapter();
            }
            public Object caseDSPATR(DSPATR object) {
                return createDSPATRAdapter();
            }
            public Object caseMSGID(MSGID object) {
                return createMSGIDAdapter();
            }
            public Object caseERRMSGID(ERRMSGID object) {
                return createERRMSGIDAdapter();
            }
            public Object caseSFLMSGID(SFLMSGID object) {
                return createSFLMSGIDAdapter();
            }
            public Object caseAUTO(AUTO object) {
                return createAUTOAdapter();
            }
            public Object caseIDdsElement(IDdsElement object) {
                return createIDdsElementAdapter();
            }
            public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
                return createIValidatableDdsElementAdapter();
            }
            public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
                return createIVisitableDdsElementAdapter();
            }
            public Object caseISourceLocatable(ISourceLocatable object) {
                return createISourceLocatableAdapter();
            }
            public Object caseKeywordParmComposite(KeywordParmComposite object) {
                return createKeywordParmCompositeAdapter();
            }
            public Object caseParmContainer(ParmContainer object) {
                return createParmContainerAdapter();
            }
            public Object caseINamedDdsElement(INamedDdsElement object) {
                return createINamedDdsElementAdapter();
            }
            public Object caseKeyword(Keyword object) {
                return createKeywordAdapter();
            }
            public Object caseIConditionable(IConditionable object) {
                return createIConditionableAdapter();
            }
            public Object caseConditionContainer(ConditionContainer object) {
                return createConditionContainerAdapter();
            }
            public Object caseConditionableKeyword(ConditionableKeyword object) {
                return createConditionableKeywordAdapter();
            }
            public Object caseDisplaySizeConditionableKeyword(DisplaySizeConditionableKeyword object) {
                return createDisplaySizeConditionableKeywordAdapter();
            }
            public Object caseIPosition(IPosition object) {
                return createIPositionAdapter();
            }
            public Object caseHelpContent(HelpContent object) {
                return createHelpContentAdapter();
            }
            public Object defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW <em>WINDOW</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW
     * @generated
     */
    public Adapter createWINDOWAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD <em>HLPRCD</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD
     * @generated
     */
    public Adapter createHLPRCDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP <em>HLPPNLGRP</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP
     * @generated
     */
    public Adapter createHLPPNLGRPAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ <em>DSPSIZ</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ
     * @generated
     */
    public Adapter createDSPSIZAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC <em>HLPDOC</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC
     * @generated
     */
    public Adapter createHLPDOCAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA <em>HLPARA</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA
     * @generated
     */
    public Adapter createHLPARAAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE <em>DATE</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE
     * @generated
     */
    public Adapter createDATEAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT <em>DFT</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT
     * @generated
     */
    public Adapter createDFTAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFTVAL <em>DFTVAL</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFTVAL
     * @generated
     */
    public Adapter createDFTVALAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON <em>MSGCON</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON
     * @generated
     */
    public Adapter createMSGCONAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.GRDLIN <em>GRDLIN</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.GRDLIN
     * @generated
     */
    public Adapter createGRDLINAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD <em>REFFLD</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD
     * @generated
     */
    public Adapter createREFFLDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE <em>EDTCDE</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE
     * @generated
     */
    public Adapter createEDTCDEAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD <em>EDTWRD</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD
     * @generated
     */
    public Adapter createEDTWRDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN <em>FLTPCN</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN
     * @generated
     */
    public Adapter createFLTPCNAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF <em>REF</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF
     * @generated
     */
    public Adapter createREFAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS <em>ALIAS</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS
     * @generated
     */
    public Adapter createALIASAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK <em>CHECK</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK
     * @generated
     */
    public Adapter createCHECKAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP <em>COMP</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP
     * @generated
     */
    public Adapter createCOMPAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID <em>CHKMSGID</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID
     * @generated
     */
    public Adapter createCHKMSGIDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE <em>RANGE</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE
     * @generated
     */
    public Adapter createRANGEAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT <em>TEXT</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT
     * @generated
     */
    public Adapter createTEXTAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES <em>VALUES</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES
     * @generated
     */
    public Adapter createVALUESAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CCSID <em>CCSID</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CCSID
     * @generated
     */
    public Adapter createCCSIDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT <em>DATFMT</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT
     * @generated
     */
    public Adapter createDATFMTAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP <em>DATSEP</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP
     * @generated
     */
    public Adapter createDATSEPAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT <em>TIMFMT</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT
     * @generated
     */
    public Adapter createTIMFMTAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP <em>TIMSEP</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP
     * @generated
     */
    public Adapter createTIMSEPAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGLOC <em>MSGLOC</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGLOC
     * @generated
     */
    public Adapter createMSGLOCAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD <em>CNTFLD</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD
     * @generated
     */
    public Adapter createCNTFLDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLLIN <em>SFLLIN</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLLIN
     * @generated
     */
    public Adapter createSFLLINAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGRCD <em>SFLMSGRCD</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGRCD
     * @generated
     */
    public Adapter createSFLMSGRCDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLPAG <em>SFLPAG</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLPAG
     * @generated
     */
    public Adapter createSFLPAGAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ <em>SFLSIZ</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ
     * @generated
     */
    public Adapter createSFLSIZAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL <em>CLRL</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL
     * @generated
     */
    public Adapter createCLRLAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CMP <em>CMP</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CMP
     * @generated
     */
    public Adapter createCMPAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHGINPDFT <em>CHGINPDFT</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHGINPDFT
     * @generated
     */
    public Adapter createCHGINPDFTAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR <em>DSPATR</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR
     * @generated
     */
    public Adapter createDSPATRAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID <em>MSGID</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID
     * @generated
     */
    public Adapter createMSGIDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.ERRMSGID <em>ERRMSGID</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.ERRMSGID
     * @generated
     */
    public Adapter createERRMSGIDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGID <em>SFLMSGID</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGID
     * @generated
     */
    public Adapter createSFLMSGIDAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.AUTO <em>AUTO</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.AUTO
     * @generated
     */
    public Adapter createAUTOAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IDdsElement <em>IDds Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement
     * @generated
     */
    public Adapter createIDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement <em>IValidatable Dds Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
     * @generated
     */
    public Adapter createIValidatableDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement <em>IVisitable Dds Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
     * @generated
     */
    public Adapter createIVisitableDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ISourceLocatable <em>ISource Locatable</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.ISourceLocatable
     * @generated
     */
    public Adapter createISourceLocatableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.KeywordParmComposite <em>Keyword Parm Composite</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite
     * @generated
     */
    public Adapter createKeywordParmCompositeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ParmContainer <em>Parm Container</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.ParmContainer
     * @generated
     */
    public Adapter createParmContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.INamedDdsElement <em>INamed Dds Element</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.INamedDdsElement
     * @generated
     */
    public Adapter createINamedDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.Keyword <em>Keyword</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.Keyword
     * @generated
     */
    public Adapter createKeywordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IConditionable <em>IConditionable</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.IConditionable
     * @generated
     */
    public Adapter createIConditionableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConditionContainer <em>Condition Container</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.ConditionContainer
     * @generated
     */
    public Adapter createConditionContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword <em>Conditionable Keyword</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword
     * @generated
     */
    public Adapter createConditionableKeywordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword <em>Display Size Conditionable Keyword</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword
     * @generated
     */
    public Adapter createDisplaySizeConditionableKeywordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.HelpContent <em>Help Content</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.HelpContent
     * @generated
     */
    public Adapter createHelpContentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IPosition <em>IPosition</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.dev.IPosition
     * @generated
     */
    public Adapter createIPositionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
