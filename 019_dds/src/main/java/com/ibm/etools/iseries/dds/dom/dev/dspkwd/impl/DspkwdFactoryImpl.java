package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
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
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DateFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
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
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RelationalOperator;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLLIN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGRCD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLPAG;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TimeFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DspkwdFactoryImpl extends EFactoryImpl implements DspkwdFactory
{
    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
    
    /**
     * Creates an instance of the given model class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated not
     */
    public EObject create(EClass eClass)
    {
        switch (eClass.getClassifierID())
        {
        	// begin gen0
        	case 0: return createWINDOW();
        	case 1: return createHLPRCD();
        	case 2: return createHLPPNLGRP();
        	case 3: return createDSPSIZ();
        	case 4: return createHLPDOC();
        	case 5: return createHLPARA();
        	case 6: return createDATE();
        	case 7: return createDFT();
        	case 8: return createDFTVAL();
        	case 9: return createMSGCON();
        	case 10: return createGRDLIN();
        	case 11: return createREFFLD();
        	case 12: return createEDTCDE();
        	case 13: return createEDTWRD();
        	case 14: return createFLTPCN();
        	case 15: return createREF();
        	case 16: return createALIAS();
        	case 17: return createCHECK();
        	case 18: return createCOMP();
        	case 19: return createCHKMSGID();
        	case 20: return createRANGE();
        	case 21: return createTEXT();
        	case 22: return createVALUES();
        	case 23: return createCCSID();
        	case 24: return createDATFMT();
        	case 25: return createDATSEP();
        	case 26: return createTIMFMT();
        	case 27: return createTIMSEP();
        	case 28: return createMSGLOC();
        	case 29: return createCNTFLD();
        	case 30: return createSFLLIN();
        	case 31: return createSFLMSGRCD();
        	case 32: return createSFLPAG();
        	case 33: return createSFLSIZ();
        	case 34: return createCLRL();
        	case 35: return createCMP();
        	case 36: return createCHGINPDFT();
        	case 37: return createDSPATR();
        	case 38: return createMSGID();
        	case 39: return createERRMSGID();
        	case 40: return createSFLMSGID();
        	case 41: return createAUTO();
        	// end gen0
            
            default:
                throw new IllegalArgumentException(
                    "The class '" + eClass.getName() //$NON-NLS-1$
                    + "' is not a valid classifier"); //$NON-NLS-1$
        }
    }
    
    /**
     * @generated not
     */
    public Object createFromString(EDataType eDataType, String initialValue)
    {
        switch (eDataType.getClassifierID())
        {
        // begin gen1
        case 42:
            { 
                DateFormat result = DateFormat.get(initialValue);
                if (result == null) throw new IllegalArgumentException(
                    "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-2$//$NON-NLS-1$
                return result;
            }
        case 43:
            { 
                TimeFormat result = TimeFormat.get(initialValue);
                if (result == null) throw new IllegalArgumentException(
                    "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-2$//$NON-NLS-1$
                return result;
            }
        case 44:
            { 
                RelationalOperator result = RelationalOperator.get(initialValue);
                if (result == null) throw new IllegalArgumentException(
                    "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-2$//$NON-NLS-1$
                return result;
            }
        // end gen1
            default:
                throw new IllegalArgumentException(
                    "The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-2$ //$NON-NLS-1$
        }
    }
    
    /**
     * @generated not
     */
    public String convertToString(EDataType eDataType, Object instanceValue)
    {
        switch (eDataType.getClassifierID())
        {
        // begin gen2
        case 42:
            return instanceValue == null ? null : instanceValue.toString();
        case 43:
            return instanceValue == null ? null : instanceValue.toString();
        case 44:
            return instanceValue == null ? null : instanceValue.toString();
        // end gen2
            default:
                throw new IllegalArgumentException(
                    "The datatype '" + eDataType.getName() + "' is not a valid classifier");  //$NON-NLS-2$//$NON-NLS-1$
        }
    }
    
    // begin gen3
    /**
     * @generated not
     */
    public WINDOW createWINDOW()
    {
        WINDOWImpl window = new WINDOWImpl();
        return window;
    }

    /**
     * @generated not
     */
    public HLPRCD createHLPRCD()
    {
        HLPRCDImpl hlprcd = new HLPRCDImpl();
        return hlprcd;
    }

    /**
     * @generated not
     */
    public HLPPNLGRP createHLPPNLGRP()
    {
        HLPPNLGRPImpl hlppnlgrp = new HLPPNLGRPImpl();
        return hlppnlgrp;
    }

    /**
     * @generated not
     */
    public DSPSIZ createDSPSIZ()
    {
        DSPSIZImpl dspsiz = new DSPSIZImpl();
        return dspsiz;
    }

    /**
     * @generated not
     */
    public HLPDOC createHLPDOC()
    {
        HLPDOCImpl hlpdoc = new HLPDOCImpl();
        return hlpdoc;
    }

    /**
     * @generated not
     */
    public HLPARA createHLPARA()
    {
        HLPARAImpl hlpara = new HLPARAImpl();
        return hlpara;
    }

    /**
     * @generated not
     */
    public DATE createDATE()
    {
        DATEImpl date = new DATEImpl();
        return date;
    }

    /**
     * @generated not
     */
    public DFT createDFT()
    {
        DFTImpl dft = new DFTImpl();
        return dft;
    }

    /**
     * @generated not
     */
    public DFTVAL createDFTVAL()
    {
        DFTVALImpl dftval = new DFTVALImpl();
        return dftval;
    }

    /**
     * @generated not
     */
    public MSGCON createMSGCON()
    {
        MSGCONImpl msgcon = new MSGCONImpl();
        return msgcon;
    }

    /**
     * @generated not
     */
    public GRDLIN createGRDLIN()
    {
        GRDLINImpl grdlin = new GRDLINImpl();
        return grdlin;
    }

    /**
     * @generated not
     */
    public REFFLD createREFFLD()
    {
        REFFLDImpl reffld = new REFFLDImpl();
        return reffld;
    }

    /**
     * @generated not
     */
    public EDTCDE createEDTCDE()
    {
        EDTCDEImpl edtcde = new EDTCDEImpl();
        return edtcde;
    }

    /**
     * @generated not
     */
    public EDTWRD createEDTWRD()
    {
        EDTWRDImpl edtwrd = new EDTWRDImpl();
        return edtwrd;
    }

    /**
     * @generated not
     */
    public FLTPCN createFLTPCN()
    {
        FLTPCNImpl fltpcn = new FLTPCNImpl();
        return fltpcn;
    }

    /**
     * @generated not
     */
    public REF createREF()
    {
        REFImpl ref = new REFImpl();
        return ref;
    }

    /**
     * @generated not
     */
    public ALIAS createALIAS()
    {
        ALIASImpl alias = new ALIASImpl();
        return alias;
    }

    /**
     * @generated not
     */
    public CHECK createCHECK()
    {
        CHECKImpl check = new CHECKImpl();
        return check;
    }

    /**
     * @generated not
     */
    public COMP createCOMP()
    {
        COMPImpl comp = new COMPImpl();
        return comp;
    }

    /**
     * @generated not
     */
    public CHKMSGID createCHKMSGID()
    {
        CHKMSGIDImpl chkmsgid = new CHKMSGIDImpl();
        return chkmsgid;
    }

    /**
     * @generated not
     */
    public RANGE createRANGE()
    {
        RANGEImpl range = new RANGEImpl();
        return range;
    }

    /**
     * @generated not
     */
    public TEXT createTEXT()
    {
        TEXTImpl text = new TEXTImpl();
        return text;
    }

    /**
     * @generated not
     */
    public VALUES createVALUES()
    {
        VALUESImpl values = new VALUESImpl();
        return values;
    }

    /**
     * @generated not
     */
    public CCSID createCCSID()
    {
        CCSIDImpl ccsid = new CCSIDImpl();
        return ccsid;
    }

    /**
     * @generated not
     */
    public DATFMT createDATFMT()
    {
        DATFMTImpl datfmt = new DATFMTImpl();
        return datfmt;
    }

    /**
     * @generated not
     */
    public DATSEP createDATSEP()
    {
        DATSEPImpl datsep = new DATSEPImpl();
        return datsep;
    }

    /**
     * @generated not
     */
    public TIMFMT createTIMFMT()
    {
        TIMFMTImpl timfmt = new TIMFMTImpl();
        return timfmt;
    }

    /**
     * @generated not
     */
    public TIMSEP createTIMSEP()
    {
        TIMSEPImpl timsep = new TIMSEPImpl();
        return timsep;
    }

    /**
     * @generated not
     */
    public MSGLOC createMSGLOC()
    {
        MSGLOCImpl msgloc = new MSGLOCImpl();
        return msgloc;
    }

    /**
     * @generated not
     */
    public CNTFLD createCNTFLD()
    {
        CNTFLDImpl cntfld = new CNTFLDImpl();
        return cntfld;
    }

    /**
     * @generated not
     */
    public SFLLIN createSFLLIN()
    {
        SFLLINImpl sfllin = new SFLLINImpl();
        return sfllin;
    }

    /**
     * @generated not
     */
    public SFLMSGRCD createSFLMSGRCD()
    {
        SFLMSGRCDImpl sflmsgrcd = new SFLMSGRCDImpl();
        return sflmsgrcd;
    }

    /**
     * @generated not
     */
    public SFLPAG createSFLPAG()
    {
        SFLPAGImpl sflpag = new SFLPAGImpl();
        return sflpag;
    }

    /**
     * @generated not
     */
    public SFLSIZ createSFLSIZ()
    {
        SFLSIZImpl sflsiz = new SFLSIZImpl();
        return sflsiz;
    }

    /**
     * @generated not
     */
    public CLRL createCLRL()
    {
        CLRLImpl clrl = new CLRLImpl();
        return clrl;
    }

    /**
     * @generated not
     */
    public CMP createCMP()
    {
        CMPImpl cmp = new CMPImpl();
        return cmp;
    }

    /**
     * @generated not
     */
    public CHGINPDFT createCHGINPDFT()
    {
        CHGINPDFTImpl chginpdft = new CHGINPDFTImpl();
        return chginpdft;
    }

    /**
     * @generated not
     */
    public DSPATR createDSPATR()
    {
        DSPATRImpl dspatr = new DSPATRImpl();
        return dspatr;
    }

    /**
     * @generated not
     */
    public MSGID createMSGID()
    {
        MSGIDImpl msgid = new MSGIDImpl();
        return msgid;
    }

    /**
     * @generated not
     */
    public ERRMSGID createERRMSGID()
    {
        ERRMSGIDImpl errmsgid = new ERRMSGIDImpl();
        return errmsgid;
    }

    /**
     * @generated not
     */
    public SFLMSGID createSFLMSGID()
    {
        SFLMSGIDImpl sflmsgid = new SFLMSGIDImpl();
        return sflmsgid;
    }

    /**
     * @generated not
     */
    public AUTO createAUTO()
    {
        AUTOImpl auto = new AUTOImpl();
        return auto;
    }

    // end gen3

    /**
     * <!-- begin-user-doc -->
     * Create an instance of the appropriate keyword subclass for a given
     * keyword ID.
     * 
     * Returns null if there is no application-defined subclass for the
     * given keyword ID.
     * <!-- end-user-doc -->
     * @generated not
     */
    public Keyword createKeywordSubclassForId(KeywordId id)
    {
        Keyword kwd = null;
        
        switch (id.getValue())
        {
        	// begin gen4
        	case 226: kwd = createWINDOW(); break;
        	case 117: kwd = createHLPRCD(); break;
        	case 116: kwd = createHLPPNLGRP(); break;
        	case 91: kwd = createDSPSIZ(); break;
        	case 112: kwd = createHLPDOC(); break;
        	case 108: kwd = createHLPARA(); break;
        	case 81: kwd = createDATE(); break;
        	case 84: kwd = createDFT(); break;
        	case 85: kwd = createDFTVAL(); break;
        	case 147: kwd = createMSGCON(); break;
        	case 167: kwd = createREFFLD(); break;
        	case 93: kwd = createEDTCDE(); break;
        	case 95: kwd = createEDTWRD(); break;
        	case 104: kwd = createFLTPCN(); break;
        	case 166: kwd = createREF(); break;
        	case 2: kwd = createALIAS(); break;
        	case 68: kwd = createCHECK(); break;
        	case 78: kwd = createCOMP(); break;
        	case 70: kwd = createCHKMSGID(); break;
        	case 165: kwd = createRANGE(); break;
        	case 212: kwd = createTEXT(); break;
        	case 222: kwd = createVALUES(); break;
        	case 382: kwd = createCCSID(); break;
        	case 82: kwd = createDATFMT(); break;
        	case 83: kwd = createDATSEP(); break;
        	case 214: kwd = createTIMFMT(); break;
        	case 215: kwd = createTIMSEP(); break;
        	case 149: kwd = createMSGLOC(); break;
        	case 76: kwd = createCNTFLD(); break;
        	case 192: kwd = createSFLLIN(); break;
        	case 198: kwd = createSFLMSGRCD(); break;
        	case 200: kwd = createSFLPAG(); break;
        	case 207: kwd = createSFLSIZ(); break;
        	case 74: kwd = createCLRL(); break;
        	case 75: kwd = createCMP(); break;
        	case 69: kwd = createCHGINPDFT(); break;
        	case 88: kwd = createDSPATR(); break;
        	case 148: kwd = createMSGID(); break;
        	case 100: kwd = createERRMSGID(); break;
        	case 196: kwd = createSFLMSGID(); break;
        	case 10: kwd = createAUTO(); break;
    		// end gen4
    		default: break;
    	}
        
        return kwd;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of a keyword for a given keyword ID. If an
     * appropriate application-defined subclass is available, an instance
     * of that class is created and returned. Otherwise, a basic
     * conditionable keyword with the given ID is returned.
     * <!-- end-user-doc -->
     * @generated not
     */
    public Keyword createKeywordForId(KeywordId id)
    {
        Keyword kwd = createKeywordSubclassForId(id);
        if (kwd == null)
        {
            kwd = DevPackage.eINSTANCE.getDevFactory().createConditionableKeyword();
            kwd.setId(id);
        }
        return kwd;
    }
    
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DspkwdPackage getDspkwdPackage()
    {
        return (DspkwdPackage)getEPackage();
    }
    
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public static DspkwdPackage getPackage()
    {
    	return DspkwdPackage.eINSTANCE;
    }

} //DspkwdFactoryImpl
