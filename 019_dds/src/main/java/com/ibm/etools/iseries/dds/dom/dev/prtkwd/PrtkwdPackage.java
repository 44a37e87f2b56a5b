package com.ibm.etools.iseries.dds.dom.dev.prtkwd;

import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the DDS model's prtkwd classes: their metadata, feature IDs and factory.
 */
public interface PrtkwdPackage extends EPackage {

	String eNAME = "prtkwd"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "ibm.dds.prtkwd"; //$NON-NLS-1$
	PrtkwdPackage eINSTANCE = PrtkwdPackageImpl.init();


	EClass getPRTF_CCSID();

	PrtkwdFactory getPrtkwdFactory();

}
