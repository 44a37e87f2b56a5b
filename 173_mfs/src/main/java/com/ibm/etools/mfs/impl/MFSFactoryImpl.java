/*
 * Builds MFS model objects either from a class name or through one typed create method per class.
 * create asks the MFS package for the class's numeric id and dispatches to the matching typed
 * method, leaving any unmatched id to the inherited EFactoryImpl.create. Each typed method
 * constructs the implementation object, calls its initInstance (which for MFSExitImpl sets its
 * metamodel class), and then passes it to the inherited adapt before returning it. Static helpers
 * look up the MFS package in RefRegister under "MFS.xmi" and reach the package's factory through
 * it.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSCursor;
import com.ibm.etools.mfs.MFSDevice;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSDevicePage;
import com.ibm.etools.mfs.MFSDivision;
import com.ibm.etools.mfs.MFSExit;
import com.ibm.etools.mfs.MFSExtendedAttributes;
import com.ibm.etools.mfs.MFSFactory;
import com.ibm.etools.mfs.MFSFeatures;
import com.ibm.etools.mfs.MFSFormat;
import com.ibm.etools.mfs.MFSFunctionKey;
import com.ibm.etools.mfs.MFSFunctionKeyList;
import com.ibm.etools.mfs.MFSIfCondition;
import com.ibm.etools.mfs.MFSLogicalPage;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPageFormat;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSPen;
import com.ibm.etools.mfs.MFSPhysicalPage;
import com.ibm.etools.mfs.MFSPosition;
import com.ibm.etools.mfs.MFSSegment;
import com.ibm.etools.mfs.MFSTable;

/**
 * This class is a factory for creating MFS objects.
 */

public class MFSFactoryImpl extends EFactoryImpl implements MFSFactory, EFactory  {
	
	public final static String copyright = "(c) Copyright Example Vendor 2003.";
	
	/**
	 * Describes the factory itself with the EFactory class of the ecore package; if that lookup
	 * throws PackageNotRegisteredException, the exception is caught and construction finishes
	 * without this step.
	 */
	public MFSFactoryImpl() {
		super();
		try {
			refSetMetaObject(((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEFactory());
		} catch (PackageNotRegisteredException e) {	
		}
		
		
	}
	
	/**
	 * The id comes from the MFS package's own numbering of its classes, so these case labels must
	 * stay in step with that numbering; for example, an id of 6 yields an MFSExit. Every case
	 * returns directly, so only an id without a case label reaches the inherited create below.
	 */
	public Object create(String eClassName) {
		switch (((InternalEPackage) getMFSPackage()).getEMetaObjectId(eClassName)) {
			case 0:
			return createMFSAttributes();
			
			case 1:
			return createMFSCursor();
			
			case 2:
			return createMFSDevice();
			
			case 3:
			return createMFSDeviceField();
			
			case 4:
			return createMFSDevicePage();
			
			case 5:
			return createMFSDivision();
			
			case 6:
			return createMFSExit();
			
			case 7:
			return createMFSExtendedAttributes();
			
			case 8:
			return createMFSFeatures();
			
			case 9:
			return createMFSFormat();
			
			case 10:
			return createMFSFunctionKey();
			
			case 11:
			return createMFSFunctionKeyList();
			
			case 12:
			return createMFSIfCondition();
			
			case 13:
			return createMFSLogicalPage();
			
			case 14:
			return createMFSLogicalPageCondition();
			
			case 15:
			return createMFSMessage();
			
			case 16:
			return createMFSMessageField();
			
			case 17:
			return createMFSOutlining();
			
			case 18:
			return createMFSPageFormat();
			
			case 19:
			return createMFSPassword();
			
			case 20:
			return createMFSPen();
			
			case 21:
			return createMFSPhysicalPage();
			
			case 22:
			return createMFSPosition();
			
			case 23:
			return createMFSSegment();
			
			case 25:
			return createMFSTable();
			
		}
		return super.create(eClassName);
	}
	
	/**
	 * Construction, initInstance and adapt run in this order in every typed create method below,
	 * and the object is returned only after all three.
	 */
	public MFSAttributes createMFSAttributes() {
		MFSAttributesImpl mFSAttributes = new MFSAttributesImpl();
		mFSAttributes.initInstance();
		adapt(mFSAttributes);
		return mFSAttributes;
	}
	
	public MFSCursor createMFSCursor() {
		MFSCursorImpl mFSCursor = new MFSCursorImpl();
		mFSCursor.initInstance();
		adapt(mFSCursor);
		return mFSCursor;
	}
	
	public MFSDevice createMFSDevice() {
		MFSDeviceImpl mFSDevice = new MFSDeviceImpl();
		mFSDevice.initInstance();
		adapt(mFSDevice);
		return mFSDevice;
	}
	
	public MFSDeviceField createMFSDeviceField() {
		MFSDeviceFieldImpl mFSDeviceField = new MFSDeviceFieldImpl();
		mFSDeviceField.initInstance();
		adapt(mFSDeviceField);
		return mFSDeviceField;
	}
	
	public MFSDevicePage createMFSDevicePage() {
		MFSDevicePageImpl mFSDevicePage = new MFSDevicePageImpl();
		mFSDevicePage.initInstance();
		adapt(mFSDevicePage);
		return mFSDevicePage;
	}
	
	public MFSDivision createMFSDivision() {
		MFSDivisionImpl mFSDivision = new MFSDivisionImpl();
		mFSDivision.initInstance();
		adapt(mFSDivision);
		return mFSDivision;
	}
	
	/**
	 * initInstance sets MFSExit as the object's metamodel class, which MFSExitImpl's reflective
	 * accessors rely on to map its two features to ids 0 and 1.
	 */
	public MFSExit createMFSExit() {
		MFSExitImpl mFSExit = new MFSExitImpl();
		mFSExit.initInstance();
		adapt(mFSExit);
		return mFSExit;
	}
	
	public MFSExtendedAttributes createMFSExtendedAttributes() {
		MFSExtendedAttributesImpl mFSExtendedAttributes = new MFSExtendedAttributesImpl();
		mFSExtendedAttributes.initInstance();
		adapt(mFSExtendedAttributes);
		return mFSExtendedAttributes;
	}
	
	public MFSFeatures createMFSFeatures() {
		MFSFeaturesImpl mFSFeatures = new MFSFeaturesImpl();
		mFSFeatures.initInstance();
		adapt(mFSFeatures);
		return mFSFeatures;
	}
	
	public MFSFormat createMFSFormat() {
		MFSFormatImpl mFSFormat = new MFSFormatImpl();
		mFSFormat.initInstance();
		adapt(mFSFormat);
		return mFSFormat;
	}
	
	public MFSFunctionKey createMFSFunctionKey() {
		MFSFunctionKeyImpl mFSFunctionKey = new MFSFunctionKeyImpl();
		mFSFunctionKey.initInstance();
		adapt(mFSFunctionKey);
		return mFSFunctionKey;
	}
	
	public MFSFunctionKeyList createMFSFunctionKeyList() {
		MFSFunctionKeyListImpl mFSFunctionKeyList = new MFSFunctionKeyListImpl();
		mFSFunctionKeyList.initInstance();
		adapt(mFSFunctionKeyList);
		return mFSFunctionKeyList;
	}
	
	public MFSIfCondition createMFSIfCondition() {
		MFSIfConditionImpl mFSIfCondition = new MFSIfConditionImpl();
		mFSIfCondition.initInstance();
		adapt(mFSIfCondition);
		return mFSIfCondition;
	}
	
	public MFSLogicalPage createMFSLogicalPage() {
		MFSLogicalPageImpl mFSLogicalPage = new MFSLogicalPageImpl();
		mFSLogicalPage.initInstance();
		adapt(mFSLogicalPage);
		return mFSLogicalPage;
	}
	
	public MFSLogicalPageCondition createMFSLogicalPageCondition() {
		MFSLogicalPageConditionImpl mFSLogicalPageCondition = new MFSLogicalPageConditionImpl();
		mFSLogicalPageCondition.initInstance();
		adapt(mFSLogicalPageCondition);
		return mFSLogicalPageCondition;
	}
	
	public MFSMessage createMFSMessage() {
		MFSMessageImpl mFSMessage = new MFSMessageImpl();
		mFSMessage.initInstance();
		adapt(mFSMessage);
		return mFSMessage;
	}
	
	public MFSMessageField createMFSMessageField() {
		MFSMessageFieldImpl mFSMessageField = new MFSMessageFieldImpl();
		mFSMessageField.initInstance();
		adapt(mFSMessageField);
		return mFSMessageField;
	}
	
	public MFSOutlining createMFSOutlining() {
		MFSOutliningImpl mFSOutlining = new MFSOutliningImpl();
		mFSOutlining.initInstance();
		adapt(mFSOutlining);
		return mFSOutlining;
	}
	
	public MFSPageFormat createMFSPageFormat() {
		MFSPageFormatImpl mFSPageFormat = new MFSPageFormatImpl();
		mFSPageFormat.initInstance();
		adapt(mFSPageFormat);
		return mFSPageFormat;
	}
	
	public MFSPassword createMFSPassword() {
		MFSPasswordImpl mFSPassword = new MFSPasswordImpl();
		mFSPassword.initInstance();
		adapt(mFSPassword);
		return mFSPassword;
	}
	
	public MFSPen createMFSPen() {
		MFSPenImpl mFSPen = new MFSPenImpl();
		mFSPen.initInstance();
		adapt(mFSPen);
		return mFSPen;
	}
	
	public MFSPhysicalPage createMFSPhysicalPage() {
		MFSPhysicalPageImpl mFSPhysicalPage = new MFSPhysicalPageImpl();
		mFSPhysicalPage.initInstance();
		adapt(mFSPhysicalPage);
		return mFSPhysicalPage;
	}
	
	public MFSPosition createMFSPosition() {
		MFSPositionImpl mFSPosition = new MFSPositionImpl();
		mFSPosition.initInstance();
		adapt(mFSPosition);
		return mFSPosition;
	}
	
	public MFSSegment createMFSSegment() {
		MFSSegmentImpl mFSSegment = new MFSSegmentImpl();
		mFSSegment.initInstance();
		adapt(mFSSegment);
		return mFSSegment;
	}
	
	/**
	 * Reached from create through the case 25 label.
	 */
	public MFSTable createMFSTable() {
		MFSTableImpl mFSTable = new MFSTableImpl();
		mFSTable.initInstance();
		adapt(mFSTable);
		return mFSTable;
	}
	
	/**
	 * Casts the inherited refPackage to MFSPackage, so the factory must belong to the MFS package;
	 * create uses the result for its id lookup.
	 */
	public MFSPackage getMFSPackage() {
		return (MFSPackage) refPackage();
	}
	
	/**
	 * Returns null when the registry lookup yields null instead of failing, so callers must check
	 * the result before creating objects.
	 */
	public static MFSFactory getActiveFactory() {
		MFSPackage p = getPackage();
		if (p != null) {
			return p.getMFSFactory();
		}
		return null;
	}
	
	/**
	 * Uses the same registry key, "MFS.xmi", that MFSExitImpl uses to find its package and
	 * metamodel class.
	 */
	public static MFSPackage getPackage() {
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}
	
} //MFSFactoryImpl
