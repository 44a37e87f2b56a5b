package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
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
import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class DspkwdPackageImpl extends EPackageImpl implements DspkwdPackage {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$
	private EClass windowEClass = null;
	private EClass hlprcdEClass = null;
	private EClass hlppnlgrpEClass = null;
	private EClass dspsizEClass = null;
	private EClass hlpdocEClass = null;
	private EClass hlparaEClass = null;
	private EClass dateEClass = null;
	private EClass dftEClass = null;
	private EClass dftvalEClass = null;
	private EClass msgconEClass = null;
	private EClass grdlinEClass = null;
	private EClass reffldEClass = null;
	private EClass edtcdeEClass = null;
	private EClass edtwrdEClass = null;
	private EClass fltpcnEClass = null;
	private EClass refEClass = null;
	private EClass aliasEClass = null;
	private EClass checkEClass = null;
	private EClass compEClass = null;
	private EClass chkmsgidEClass = null;
	private EClass rangeEClass = null;
	private EClass textEClass = null;
	private EClass valuesEClass = null;
	private EClass ccsidEClass = null;
	private EClass datfmtEClass = null;
	private EClass datsepEClass = null;
	private EClass timfmtEClass = null;
	private EClass timsepEClass = null;
	private EClass msglocEClass = null;
	private EClass cntfldEClass = null;
	private EClass sfllinEClass = null;
	private EClass sflmsgrcdEClass = null;
	private EClass sflpagEClass = null;
	private EClass sflsizEClass = null;
	private EClass clrlEClass = null;
	private EClass cmpEClass = null;
	private EClass chginpdftEClass = null;
	private EClass dspatrEClass = null;
	private EClass msgidEClass = null;
	private EClass errmsgidEClass = null;
	private EClass sflmsgidEClass = null;
	private EClass autoEClass = null;
	private EEnum dateFormatEEnum = null;
	private EEnum timeFormatEEnum = null;
	private EEnum relationalOperatorEEnum = null;
	/**
	 * Creates an instance of the model <b>Package</b> for its package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.</p>
	 */
	private DspkwdPackageImpl() {
		// The namespace URI passed here must match the registry key used in init and the value set
		// in initializePackageContents. Otherwise the lookups would miss this package.
		super("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore", DspkwdFactory.eINSTANCE);
	}

	/**
	 * The flag is static, so it covers the whole class loader. After the first successful init,
	 * every later call only performs the registry lookup.
	 */
	private static boolean isInited = false;

	/**
	 * Initializes the package and its meta-model.
	 */
	public static DspkwdPackage init() {
		
		// A true flag means a concurrent or earlier call already built this package, so the
		// registry's entry under the same URI is returned instead of building a second instance.
		// The literal must stay identical to the one passed to the constructor and to setNsURI.
		if (isInited)  return (DspkwdPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore");
		// A DspkwdPackageImpl already in the registry is reused. Anything else under this URI, or
		// nothing, leads to a fresh instance.
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") 
				: new DspkwdPackageImpl());
		// This flag is set before the dependent packages are touched. If a dependent package's own
		// init reaches back into this one, it then returns early instead of recursing or creating
		// a duplicate.
		isInited = true;
		// Each dependent package is taken from the registry when a matching implementation is
		// registered there. Otherwise its eINSTANCE is used, so both paths yield an object of the
		// expected concrete type for the casts.
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") 
				: DomPackageImpl.eINSTANCE);
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") 
				: DevPackageImpl.eINSTANCE);
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") 
				: PrtkwdPackageImpl.eINSTANCE);
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") 
				: DbPackageImpl.eINSTANCE);
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") 
				: DbkwdPackageImpl.eINSTANCE);
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") 
				: AnnotationPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theDspkwdPackage.createPackageContents();
		// Every package creates its classifiers before any package initializes. Initialization
		// links supertypes and operation types across packages, for example Dev keyword types and
		// the Dom object name. A classifier from a package not yet created would still be null at
		// that point.
		theDomPackage.createPackageContents();
		theDevPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Initialize created meta-data
		theDspkwdPackage.initializePackageContents();
		// Initialization runs only after all the create calls above. The calls are guarded, so
		// packages that were already created or initialized elsewhere are left as they are.
		theDomPackage.initializePackageContents();
		theDevPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDspkwdPackage.freeze();

		
		// Only this package is frozen here. The dependent packages are initialized but not frozen
		// by this method.
		return theDspkwdPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW <em>WINDOW</em>}'.
	 */
	public EClass getWINDOW() {
		// This returns null until createPackageContents has run. Callers should obtain the package
		// through init rather than using a bare instance.
		return windowEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD <em>HLPRCD</em>}'.
	 */
	public EClass getHLPRCD() {
		return hlprcdEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP <em>HLPPNLGRP</em>}'.
	 */
	public EClass getHLPPNLGRP() {
		return hlppnlgrpEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ <em>DSPSIZ</em>}'.
	 */
	public EClass getDSPSIZ() {
		return dspsizEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC <em>HLPDOC</em>}'.
	 */
	public EClass getHLPDOC() {
		return hlpdocEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA <em>HLPARA</em>}'.
	 */
	public EClass getHLPARA() {
		return hlparaEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE <em>DATE</em>}'.
	 */
	public EClass getDATE() {
		return dateEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT <em>DFT</em>}'.
	 */
	public EClass getDFT() {
		return dftEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFTVAL <em>DFTVAL</em>}'.
	 */
	public EClass getDFTVAL() {
		return dftvalEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON <em>MSGCON</em>}'.
	 */
	public EClass getMSGCON() {
		return msgconEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.GRDLIN <em>GRDLIN</em>}'.
	 */
	public EClass getGRDLIN() {
		return grdlinEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD <em>REFFLD</em>}'.
	 */
	public EClass getREFFLD() {
		return reffldEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE <em>EDTCDE</em>}'.
	 */
	public EClass getEDTCDE() {
		return edtcdeEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD <em>EDTWRD</em>}'.
	 */
	public EClass getEDTWRD() {
		return edtwrdEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN <em>FLTPCN</em>}'.
	 */
	public EClass getFLTPCN() {
		return fltpcnEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF <em>REF</em>}'.
	 */
	public EClass getREF() {
		return refEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS <em>ALIAS</em>}'.
	 */
	public EClass getALIAS() {
		return aliasEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK <em>CHECK</em>}'.
	 */
	public EClass getCHECK() {
		return checkEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP <em>COMP</em>}'.
	 */
	public EClass getCOMP() {
		return compEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID <em>CHKMSGID</em>}'.
	 */
	public EClass getCHKMSGID() {
		return chkmsgidEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE <em>RANGE</em>}'.
	 */
	public EClass getRANGE() {
		return rangeEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT <em>TEXT</em>}'.
	 */
	public EClass getTEXT() {
		return textEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES <em>VALUES</em>}'.
	 */
	public EClass getVALUES() {
		return valuesEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CCSID <em>CCSID</em>}'.
	 */
	public EClass getCCSID() {
		return ccsidEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT <em>DATFMT</em>}'.
	 */
	public EClass getDATFMT() {
		return datfmtEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP <em>DATSEP</em>}'.
	 */
	public EClass getDATSEP() {
		return datsepEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT <em>TIMFMT</em>}'.
	 */
	public EClass getTIMFMT() {
		return timfmtEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP <em>TIMSEP</em>}'.
	 */
	public EClass getTIMSEP() {
		return timsepEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGLOC <em>MSGLOC</em>}'.
	 */
	public EClass getMSGLOC() {
		return msglocEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD <em>CNTFLD</em>}'.
	 */
	public EClass getCNTFLD() {
		return cntfldEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLLIN <em>SFLLIN</em>}'.
	 */
	public EClass getSFLLIN() {
		return sfllinEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGRCD <em>SFLMSGRCD</em>}'.
	 */
	public EClass getSFLMSGRCD() {
		return sflmsgrcdEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLPAG <em>SFLPAG</em>}'.
	 */
	public EClass getSFLPAG() {
		return sflpagEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ <em>SFLSIZ</em>}'.
	 */
	public EClass getSFLSIZ() {
		return sflsizEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL <em>CLRL</em>}'.
	 */
	public EClass getCLRL() {
		return clrlEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CMP <em>CMP</em>}'.
	 */
	public EClass getCMP() {
		return cmpEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHGINPDFT <em>CHGINPDFT</em>}'.
	 */
	public EClass getCHGINPDFT() {
		return chginpdftEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR <em>DSPATR</em>}'.
	 */
	public EClass getDSPATR() {
		return dspatrEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID <em>MSGID</em>}'.
	 */
	public EClass getMSGID() {
		return msgidEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.ERRMSGID <em>ERRMSGID</em>}'.
	 */
	public EClass getERRMSGID() {
		return errmsgidEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLMSGID <em>SFLMSGID</em>}'.
	 */
	public EClass getSFLMSGID() {
		return sflmsgidEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.AUTO <em>AUTO</em>}'.
	 */
	public EClass getAUTO() {
		return autoEClass;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.DateFormat <em>Date Format</em>}'.
	 */
	public EEnum getDateFormat() {
		// This is null until createPackageContents has run.
		return dateFormatEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.TimeFormat <em>Time Format</em>}'.
	 */
	public EEnum getTimeFormat() {
		return timeFormatEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.RelationalOperator <em>Relational Operator</em>}'.
	 */
	public EEnum getRelationalOperator() {
		return relationalOperatorEEnum;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	public DspkwdFactory getDspkwdFactory() {
		// The factory is the one given to the constructor, cast to this package's own factory
		// interface.
		return (DspkwdFactory)getEFactoryInstance();
	}

	/**
	 * This flag is per instance. Together with the early return, it lets init call
	 * createPackageContents on every package without building classifiers twice.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Repeated calls return at once. The classifier fields keep the objects made by the first
		// call.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		windowEClass = createEClass(0);

		hlprcdEClass = createEClass(1);

		hlppnlgrpEClass = createEClass(2);

		dspsizEClass = createEClass(3);

		hlpdocEClass = createEClass(4);

		hlparaEClass = createEClass(5);

		dateEClass = createEClass(6);

		dftEClass = createEClass(7);

		dftvalEClass = createEClass(8);

		msgconEClass = createEClass(9);

		grdlinEClass = createEClass(10);

		reffldEClass = createEClass(11);

		edtcdeEClass = createEClass(12);

		edtwrdEClass = createEClass(13);

		fltpcnEClass = createEClass(14);

		refEClass = createEClass(15);

		aliasEClass = createEClass(16);

		checkEClass = createEClass(17);

		compEClass = createEClass(18);

		chkmsgidEClass = createEClass(19);

		rangeEClass = createEClass(20);

		textEClass = createEClass(21);

		valuesEClass = createEClass(22);

		ccsidEClass = createEClass(23);

		datfmtEClass = createEClass(24);

		datsepEClass = createEClass(25);

		timfmtEClass = createEClass(26);

		timsepEClass = createEClass(27);

		msglocEClass = createEClass(28);

		cntfldEClass = createEClass(29);

		sfllinEClass = createEClass(30);

		sflmsgrcdEClass = createEClass(31);

		sflpagEClass = createEClass(32);

		sflsizEClass = createEClass(33);

		clrlEClass = createEClass(34);

		cmpEClass = createEClass(35);

		chginpdftEClass = createEClass(36);

		dspatrEClass = createEClass(37);

		msgidEClass = createEClass(38);

		errmsgidEClass = createEClass(39);

		sflmsgidEClass = createEClass(40);

		autoEClass = createEClass(41);

		// Create enums
		dateFormatEEnum = createEEnum(42);
		timeFormatEEnum = createEEnum(43);
		relationalOperatorEEnum = createEEnum(44);
	}

	/**
	 * This guard has the same purpose as isCreated, but for the linking phase, which init also
	 * calls on every dependent package.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call does nothing, so supertypes and operations are never added twice.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("dspkwd");
		setNsPrefix("ibm.dds.dspkwd");
		setNsURI("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore");

		// Obtain other dependent packages
		DevPackageImpl theDevPackage = (DevPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore");
		DomPackageImpl theDomPackage = (DomPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore");

		// Add supertypes to classes
		windowEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		windowEClass.getESuperTypes().add(theDevPackage.getIPosition());
		hlprcdEClass.getESuperTypes().add(theDevPackage.getHelpContent());
		hlppnlgrpEClass.getESuperTypes().add(theDevPackage.getHelpContent());
		dspsizEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		hlpdocEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		hlpdocEClass.getESuperTypes().add(theDevPackage.getHelpContent());
		hlparaEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		hlparaEClass.getESuperTypes().add(theDevPackage.getIPosition());
		dateEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		dftEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		// DFTVAL extends DFT from this same package. This works because createPackageContents has
		// already assigned dftEClass before this phase.
		dftvalEClass.getESuperTypes().add(this.getDFT());
		msgconEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		grdlinEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		reffldEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		edtcdeEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		edtwrdEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		fltpcnEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		refEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		aliasEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		checkEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		compEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		chkmsgidEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		rangeEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		textEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		valuesEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		ccsidEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		datfmtEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		datsepEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		timfmtEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		timsepEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		msglocEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		cntfldEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		sfllinEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		sflmsgrcdEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		sflpagEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		sflsizEClass.getESuperTypes().add(theDevPackage.getDisplaySizeConditionableKeyword());
		clrlEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		// CMP takes COMP from this package as its supertype rather than a Dev keyword type, so it
		// inherits COMP's conditionable keyword supertype indirectly.
		cmpEClass.getESuperTypes().add(this.getCOMP());
		chginpdftEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		dspatrEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		msgidEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		errmsgidEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());
		// SFLMSGID extends ERRMSGID from this package and inherits ERRMSGID's conditionable
		// keyword supertype.
		sflmsgidEClass.getESuperTypes().add(this.getERRMSGID());
		autoEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());

		// Initialize classes and features; add operations and parameters
		initEClass(windowEClass, WINDOW.class, "WINDOW", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(hlprcdEClass, HLPRCD.class, "HLPRCD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(hlppnlgrpEClass, HLPPNLGRP.class, "HLPPNLGRP", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dspsizEClass, DSPSIZ.class, "DSPSIZ", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(hlpdocEClass, HLPDOC.class, "HLPDOC", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(hlparaEClass, HLPARA.class, "HLPARA", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The variable op is reused. Each addEParameter call attaches its parameter to the
		// operation created most recently, so a parameter must follow its own operation.
		EOperation op = addEOperation(hlparaEClass, theDevPackage.getHelpAreaType(), "getType"); //$NON-NLS-1$
		// A null return type declares an operation with no result.
		op = addEOperation(hlparaEClass, null, "resize"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "deltaWidth"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "deltaHeight"); //$NON-NLS-1$

		initEClass(dateEClass, DATE.class, "DATE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This operation takes no parameters, so its return value is not kept.
		addEOperation(dateEClass, ecorePackage.getEString(), "getDefaultData"); //$NON-NLS-1$
		op = addEOperation(dateEClass, ecorePackage.getEString(), "getDisplayedText"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "data"); //$NON-NLS-1$
		// Parameters may use classifiers of this package, such as EDTCDE and EDTWRD, because all
		// classes here exist before this phase starts.
		addEParameter(op, getEDTCDE(), "edtcde"); //$NON-NLS-1$
		addEParameter(op, getEDTWRD(), "edtwrd"); //$NON-NLS-1$

		initEClass(dftEClass, DFT.class, "DFT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dftvalEClass, DFTVAL.class, "DFTVAL", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgconEClass, MSGCON.class, "MSGCON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// getDisplayedText on MSGCON is declared with a null return type and no parameters. This
		// differs from DATE's version, which returns a string and takes three parameters.
		addEOperation(msgconEClass, null, "getDisplayedText"); //$NON-NLS-1$

		initEClass(grdlinEClass, GRDLIN.class, "GRDLIN", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(reffldEClass, REFFLD.class, "REFFLD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(edtcdeEClass, EDTCDE.class, "EDTCDE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(edtwrdEClass, EDTWRD.class, "EDTWRD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fltpcnEClass, FLTPCN.class, "FLTPCN", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(refEClass, REF.class, "REF", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(refEClass, ecorePackage.getEString(), "getRecord"); //$NON-NLS-1$
		op = addEOperation(refEClass, null, "setRecord"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "record"); //$NON-NLS-1$
		// The ObjectName type comes from the Dom package, which is why that package is fetched
		// above.
		addEOperation(refEClass, theDomPackage.getObjectName(), "getDatabaseFileName"); //$NON-NLS-1$
		op = addEOperation(refEClass, null, "setDatabaseFileName"); //$NON-NLS-1$
		addEParameter(op, theDomPackage.getObjectName(), "file"); //$NON-NLS-1$

		initEClass(aliasEClass, ALIAS.class, "ALIAS", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(aliasEClass, ecorePackage.getEString(), "getAlternativeName"); //$NON-NLS-1$
		op = addEOperation(aliasEClass, null, "setAlternativeName"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "name"); //$NON-NLS-1$

		initEClass(checkEClass, CHECK.class, "CHECK", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(compEClass, COMP.class, "COMP", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(chkmsgidEClass, CHKMSGID.class, "CHKMSGID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rangeEClass, RANGE.class, "RANGE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(rangeEClass, ecorePackage.getEString(), "getLowValue"); //$NON-NLS-1$
		op = addEOperation(rangeEClass, null, "setLowValue"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "newLow"); //$NON-NLS-1$
		// setLowValue is declared three times, taking a string, an int and a float. Each
		// declaration is a separate operation, distinguished only by its parameter type.
		op = addEOperation(rangeEClass, null, "setLowValue"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "newLow"); //$NON-NLS-1$
		op = addEOperation(rangeEClass, null, "setLowValue"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEFloat(), "newLow"); //$NON-NLS-1$
		addEOperation(rangeEClass, ecorePackage.getEString(), "getHighValue"); //$NON-NLS-1$
		op = addEOperation(rangeEClass, null, "setHighValue"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "newHigh"); //$NON-NLS-1$
		// setHighValue mirrors the three overloads of setLowValue.
		op = addEOperation(rangeEClass, null, "setHighValue"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "newHigh"); //$NON-NLS-1$
		op = addEOperation(rangeEClass, null, "setHighValue"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEFloat(), "newHigh"); //$NON-NLS-1$

		initEClass(textEClass, TEXT.class, "TEXT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(textEClass, ecorePackage.getEString(), "getDescription"); //$NON-NLS-1$
		op = addEOperation(textEClass, null, "setDescription"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "desc"); //$NON-NLS-1$

		initEClass(valuesEClass, VALUES.class, "VALUES", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ccsidEClass, CCSID.class, "CCSID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(datfmtEClass, DATFMT.class, "DATFMT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(datfmtEClass, ecorePackage.getEString(), "getDateFormatAsString"); //$NON-NLS-1$
		// The DateFormat enum is referenced before initEEnum runs below. That is possible because
		// createPackageContents already created it and this step only fills in its literals.
		addEOperation(datfmtEClass, this.getDateFormat(), "getDateFormat"); //$NON-NLS-1$
		op = addEOperation(datfmtEClass, null, "setDateFormat"); //$NON-NLS-1$
		addEParameter(op, this.getDateFormat(), "format"); //$NON-NLS-1$

		initEClass(datsepEClass, DATSEP.class, "DATSEP", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(datsepEClass, ecorePackage.getEChar(), "getSeparatorChar"); //$NON-NLS-1$
		op = addEOperation(datsepEClass, null, "setSeparatorChar"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEChar(), "separator"); //$NON-NLS-1$
		addEOperation(datsepEClass, ecorePackage.getEBoolean(), "isFromJob"); //$NON-NLS-1$
		// setFromJob takes no parameter and returns nothing.
		addEOperation(datsepEClass, null, "setFromJob"); //$NON-NLS-1$

		initEClass(timfmtEClass, TIMFMT.class, "TIMFMT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(timfmtEClass, this.getTimeFormat(), "getTimeFormat"); //$NON-NLS-1$
		op = addEOperation(timfmtEClass, null, "setTimeFormat"); //$NON-NLS-1$
		addEParameter(op, this.getTimeFormat(), "format"); //$NON-NLS-1$
		addEOperation(timfmtEClass, ecorePackage.getEString(), "getTimeFormatAsString"); //$NON-NLS-1$

		initEClass(timsepEClass, TIMSEP.class, "TIMSEP", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(timsepEClass, ecorePackage.getEChar(), "getSeparatorChar"); //$NON-NLS-1$
		op = addEOperation(timsepEClass, null, "setSeparatorChar"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEChar(), "separator"); //$NON-NLS-1$
		addEOperation(timsepEClass, ecorePackage.getEBoolean(), "isFromJob"); //$NON-NLS-1$
		addEOperation(timsepEClass, null, "setFromJob"); //$NON-NLS-1$

		initEClass(msglocEClass, MSGLOC.class, "MSGLOC", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cntfldEClass, CNTFLD.class, "CNTFLD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sfllinEClass, SFLLIN.class, "SFLLIN", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sflmsgrcdEClass, SFLMSGRCD.class, "SFLMSGRCD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sflpagEClass, SFLPAG.class, "SFLPAG", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sflsizEClass, SFLSIZ.class, "SFLSIZ", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(clrlEClass, CLRL.class, "CLRL", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		op = addEOperation(clrlEClass, ecorePackage.getEInt(), "getLinesToClear"); //$NON-NLS-1$
		// getLinesToClear takes the Dev package's Device type as a parameter.
		addEParameter(op, theDevPackage.getDevice(), "device"); //$NON-NLS-1$
		addEOperation(clrlEClass, ecorePackage.getEBoolean(), "isClearSpecifiedLines"); //$NON-NLS-1$
		addEOperation(clrlEClass, ecorePackage.getEBoolean(), "isClearToEnd"); //$NON-NLS-1$
		addEOperation(clrlEClass, ecorePackage.getEBoolean(), "isClearNone"); //$NON-NLS-1$
		addEOperation(clrlEClass, ecorePackage.getEBoolean(), "isClearAll"); //$NON-NLS-1$
		// setLinesToClear takes an int and sits alongside three parameterless setters,
		// setClearToEnd, setClearNone and setClearAll.
		op = addEOperation(clrlEClass, null, "setLinesToClear"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "linesToClear"); //$NON-NLS-1$
		addEOperation(clrlEClass, null, "setClearToEnd"); //$NON-NLS-1$
		addEOperation(clrlEClass, null, "setClearNone"); //$NON-NLS-1$
		addEOperation(clrlEClass, null, "setClearAll"); //$NON-NLS-1$

		initEClass(cmpEClass, CMP.class, "CMP", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(chginpdftEClass, CHGINPDFT.class, "CHGINPDFT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dspatrEClass, DSPATR.class, "DSPATR", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgidEClass, MSGID.class, "MSGID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(errmsgidEClass, ERRMSGID.class, "ERRMSGID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sflmsgidEClass, SFLMSGID.class, "SFLMSGID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(autoEClass, AUTO.class, "AUTO", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(dateFormatEEnum, DateFormat.class, "DateFormat"); //$NON-NLS-1$
		// Literals are added in this order, which fixes their order in the enum's literal list.
		// JOB is first.
		addEEnumLiteral(dateFormatEEnum, DateFormat.JOB_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.MDY_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.DMY_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.YMD_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.JUL_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.ISO_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.USA_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.EUR_LITERAL);
		addEEnumLiteral(dateFormatEEnum, DateFormat.JIS_LITERAL);

		initEEnum(timeFormatEEnum, TimeFormat.class, "TimeFormat"); //$NON-NLS-1$
		// TimeFormat has five literals, starting with HMS.
		addEEnumLiteral(timeFormatEEnum, TimeFormat.HMS_LITERAL);
		addEEnumLiteral(timeFormatEEnum, TimeFormat.ISO_LITERAL);
		addEEnumLiteral(timeFormatEEnum, TimeFormat.USA_LITERAL);
		addEEnumLiteral(timeFormatEEnum, TimeFormat.EUR_LITERAL);
		addEEnumLiteral(timeFormatEEnum, TimeFormat.JIS_LITERAL);

		initEEnum(relationalOperatorEEnum, RelationalOperator.class, "RelationalOperator"); //$NON-NLS-1$
		// RelationalOperator lists its eight literals in this fixed order, starting with EQ and
		// NE.
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.EQ_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.NE_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.LT_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.NL_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.GT_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.NG_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.LE_LITERAL);
		addEEnumLiteral(relationalOperatorEEnum, RelationalOperator.GE_LITERAL);
	}

} //DspkwdPackageImpl
