/*
 * Declares the factory for building MFS model objects. It has twenty-five typed create methods,
 * one per model interface, a create that selects the type from a class name string, and an
 * accessor for the package that describes these types. Callers build model trees by creating
 * objects here and linking them with the setters on each interface.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EFactory;

/**
 * <p>
 * Provides the Factory interface for the MFS package.
 * </p>
 * @see com.ibm.etools.mfs.MFSPackage
 */
public interface MFSFactory extends EFactory {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * The result is declared as Object, so a caller that picks the type by name must cast it to
	 * the expected MFS interface.
	 */
	public Object create(String className);

	/**
	 * Each typed method below returns the interface it names, so no cast is needed.
	 */
	public MFSAttributes createMFSAttributes();

	public MFSCursor createMFSCursor();

	public MFSDevice createMFSDevice();

	public MFSDeviceField createMFSDeviceField();

	public MFSDevicePage createMFSDevicePage();

	public MFSDivision createMFSDivision();

	public MFSExit createMFSExit();

	public MFSExtendedAttributes createMFSExtendedAttributes();

	public MFSFeatures createMFSFeatures();

	public MFSFormat createMFSFormat();

	public MFSFunctionKey createMFSFunctionKey();

	public MFSFunctionKeyList createMFSFunctionKeyList();

	public MFSIfCondition createMFSIfCondition();

	public MFSLogicalPage createMFSLogicalPage();

	public MFSLogicalPageCondition createMFSLogicalPageCondition();

	public MFSMessage createMFSMessage();

	public MFSMessageField createMFSMessageField();

	public MFSOutlining createMFSOutlining();

	public MFSPageFormat createMFSPageFormat();

	public MFSPassword createMFSPassword();

	public MFSPen createMFSPen();

	public MFSPhysicalPage createMFSPhysicalPage();

	public MFSPosition createMFSPosition();

	public MFSSegment createMFSSegment();

	public MFSTable createMFSTable();

	/*
	 * Returns the MFSPackage for this factory.
	 * @return the MFSPackage for this factory
	 */
	public MFSPackage getMFSPackage();
}
