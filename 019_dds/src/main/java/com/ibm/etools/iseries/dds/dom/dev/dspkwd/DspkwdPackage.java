/*
 * EMF package metadata for dspkwd: its name, namespace URI and prefix, an EClass accessor for each
 * keyword class, EEnum accessors for three enumerations, and the factory. The singleton comes from
 * DspkwdPackageImpl.init() when the interface is first used.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the DDS model's dspkwd classes: their metadata, feature IDs and factory.
 */
public interface DspkwdPackage extends EPackage {

	String eNAME = "dspkwd"; //$NON-NLS-1$
	/**
	 * Namespace URI identifying this package to EMF registries and serialized models; changing it
	 * stops models saved under the old URI from resolving to this package.
	 */
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "ibm.dds.dspkwd"; //$NON-NLS-1$
	DspkwdPackage eINSTANCE = DspkwdPackageImpl.init();


	EClass getWINDOW();

	EClass getHLPRCD();

	EClass getHLPPNLGRP();

	EClass getDSPSIZ();

	EClass getHLPDOC();

	EClass getHLPARA();

	EClass getDATE();

	EClass getDFT();

	EClass getDFTVAL();

	EClass getMSGCON();

	EClass getGRDLIN();

	EClass getREFFLD();

	EClass getEDTCDE();

	EClass getEDTWRD();

	EClass getFLTPCN();

	EClass getREF();

	EClass getALIAS();

	EClass getCHECK();

	EClass getCOMP();

	EClass getCHKMSGID();

	EClass getRANGE();

	EClass getTEXT();

	EClass getVALUES();

	EClass getCCSID();

	EClass getDATFMT();

	EClass getDATSEP();

	EClass getTIMFMT();

	EClass getTIMSEP();

	EClass getMSGLOC();

	EClass getCNTFLD();

	EClass getSFLLIN();

	EClass getSFLMSGRCD();

	EClass getSFLPAG();

	EClass getSFLSIZ();

	EClass getCLRL();

	EClass getCMP();

	EClass getCHGINPDFT();

	EClass getDSPATR();

	EClass getMSGID();

	EClass getERRMSGID();

	EClass getSFLMSGID();

	EClass getAUTO();

	/**
	 * Enum metadata follows the class metadata; getDateFormat returns the EEnum describing the
	 * enumeration, not a DateFormat value.
	 */
	EEnum getDateFormat();

	EEnum getTimeFormat();

	EEnum getRelationalOperator();

	DspkwdFactory getDspkwdFactory();

}
