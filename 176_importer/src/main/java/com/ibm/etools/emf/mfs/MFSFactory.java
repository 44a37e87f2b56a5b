/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EFactory;

import com.ibm.etools.emf.mfs.impl.MFSFactoryImpl;

/** Makes the elements of the MFS model. */
public interface MFSFactory extends EFactory {

	MFSFactory eINSTANCE = MFSFactoryImpl.init();

	MFSAttributes createMFSAttributes();

	MFSCursor createMFSCursor();

	MFSStatement createMFSStatement();

	MFSDevice createMFSDevice();

	MFSDeviceField createMFSDeviceField();

	MFSDevicePage createMFSDevicePage();

	MFSDivision createMFSDivision();

	MFSDo createMFSDo();

	MFSFile createMFSFile();

	MFSAnonymousLine createMFSAnonymousLine();

	MFSExit createMFSExit();

	MFSExtendedAttributes createMFSExtendedAttributes();

	MFSFeatures createMFSFeatures();

	MFSFormat createMFSFormat();

	MFSFunctionKey createMFSFunctionKey();

	MFSFunctionKeyList createMFSFunctionKeyList();

	MFSIfCondition createMFSIfCondition();

	MFSLogicalPage createMFSLogicalPage();

	MFSLogicalPageCondition createMFSLogicalPageCondition();

	MFSMessage createMFSMessage();

	MFSMessageField createMFSMessageField();

	MFSOutlining createMFSOutlining();

	MFSPageFormat createMFSPageFormat();

	MFSPassword createMFSPassword();

	MFSPen createMFSPen();

	MFSPhysicalPage createMFSPhysicalPage();

	MFSPosition createMFSPosition();

	MFSSegment createMFSSegment();

	MFSTable createMFSTable();
}
