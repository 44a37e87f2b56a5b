/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSPageFormat;
import com.ibm.etools.emf.mfs.MFSPassword;
import com.ibm.etools.emf.mfs.MFSPen;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.emf.mfs.MFSFactory;

/** Makes the elements of the MFS model, each of its own implementation class. */
public class MFSFactoryImpl extends EFactoryImpl implements MFSFactory {

	/** The factory of the MFS package (made with the package). */
	public static MFSFactory init() {
		// The factory is not built on its own: MFSPackageImpl.init() is called first and its
		// factory instance is cast to MFSFactory, so the package and factory are reached together.
		return (MFSFactory) MFSPackageImpl.init().getEFactoryInstance();
	}

	/**
	 * Picks the product by the EClass's name alone; the 29 names are compared with equals, so
	 * "MFSDevice" never matches "MFSDeviceField" and the order of the tests does not change the
	 * result.
	 */
	public EObject create(EClass eClass) {
		// For example, an EClass named "MFSPen" fails the first 24 tests and returns a new
		// MFSPenImpl at the 25th.
		String name = eClass.getName();
		if ("MFSAttributes".equals(name))
			return createMFSAttributes();
		if ("MFSCursor".equals(name))
			return createMFSCursor();
		if ("MFSStatement".equals(name))
			return createMFSStatement();
		if ("MFSDevice".equals(name))
			return createMFSDevice();
		if ("MFSDeviceField".equals(name))
			return createMFSDeviceField();
		if ("MFSDevicePage".equals(name))
			return createMFSDevicePage();
		if ("MFSDivision".equals(name))
			return createMFSDivision();
		// MFSFile and MFSAnonymousLine are made like the rest, but their creators name the return
		// types in full because those interfaces are not imported here.
		if ("MFSFile".equals(name))
			return createMFSFile();
		if ("MFSAnonymousLine".equals(name))
			return createMFSAnonymousLine();
		if ("MFSDo".equals(name))
			return createMFSDo();
		if ("MFSExit".equals(name))
			return createMFSExit();
		if ("MFSExtendedAttributes".equals(name))
			return createMFSExtendedAttributes();
		if ("MFSFeatures".equals(name))
			return createMFSFeatures();
		if ("MFSFormat".equals(name))
			return createMFSFormat();
		if ("MFSFunctionKey".equals(name))
			return createMFSFunctionKey();
		if ("MFSFunctionKeyList".equals(name))
			return createMFSFunctionKeyList();
		if ("MFSIfCondition".equals(name))
			return createMFSIfCondition();
		if ("MFSLogicalPage".equals(name))
			return createMFSLogicalPage();
		if ("MFSLogicalPageCondition".equals(name))
			return createMFSLogicalPageCondition();
		if ("MFSMessage".equals(name))
			return createMFSMessage();
		if ("MFSMessageField".equals(name))
			return createMFSMessageField();
		if ("MFSOutlining".equals(name))
			return createMFSOutlining();
		if ("MFSPageFormat".equals(name))
			return createMFSPageFormat();
		if ("MFSPassword".equals(name))
			return createMFSPassword();
		if ("MFSPen".equals(name))
			return createMFSPen();
		if ("MFSPhysicalPage".equals(name))
			return createMFSPhysicalPage();
		if ("MFSPosition".equals(name))
			return createMFSPosition();
		if ("MFSSegment".equals(name))
			return createMFSSegment();
		if ("MFSTable".equals(name))
			return createMFSTable();
		// Any other name, including one of a class whose name differs only in case, ends here with
		// an IllegalArgumentException that quotes the name.
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public MFSAttributes createMFSAttributes() {
		return new MFSAttributesImpl();
	}

	public MFSCursor createMFSCursor() {
		return new MFSCursorImpl();
	}

	/**
	 * MFSStatement is made as a concrete MFSStatementImpl, the same class the statement types here
	 * extend.
	 */
	public MFSStatement createMFSStatement() {
		return new MFSStatementImpl();
	}

	public MFSDevice createMFSDevice() {
		return new MFSDeviceImpl();
	}

	public MFSDeviceField createMFSDeviceField() {
		return new MFSDeviceFieldImpl();
	}

	public MFSDevicePage createMFSDevicePage() {
		return new MFSDevicePageImpl();
	}

	public MFSDivision createMFSDivision() {
		return new MFSDivisionImpl();
	}

	/**
	 * MFSFileImpl offers only the no-argument constructor, so this is its only way in through the
	 * factory.
	 */
	public com.ibm.etools.emf.mfs.MFSFile createMFSFile() {
		return new MFSFileImpl();
	}

	public com.ibm.etools.emf.mfs.MFSAnonymousLine createMFSAnonymousLine() {
		return new MFSAnonymousLineImpl();
	}

	public MFSDo createMFSDo() {
		return new MFSDoImpl();
	}

	public MFSExit createMFSExit() {
		return new MFSExitImpl();
	}

	public MFSExtendedAttributes createMFSExtendedAttributes() {
		return new MFSExtendedAttributesImpl();
	}

	public MFSFeatures createMFSFeatures() {
		return new MFSFeaturesImpl();
	}

	public MFSFormat createMFSFormat() {
		return new MFSFormatImpl();
	}

	public MFSFunctionKey createMFSFunctionKey() {
		return new MFSFunctionKeyImpl();
	}

	public MFSFunctionKeyList createMFSFunctionKeyList() {
		return new MFSFunctionKeyListImpl();
	}

	public MFSIfCondition createMFSIfCondition() {
		return new MFSIfConditionImpl();
	}

	public MFSLogicalPage createMFSLogicalPage() {
		return new MFSLogicalPageImpl();
	}

	public MFSLogicalPageCondition createMFSLogicalPageCondition() {
		return new MFSLogicalPageConditionImpl();
	}

	public MFSMessage createMFSMessage() {
		return new MFSMessageImpl();
	}

	public MFSMessageField createMFSMessageField() {
		return new MFSMessageFieldImpl();
	}

	public MFSOutlining createMFSOutlining() {
		return new MFSOutliningImpl();
	}

	public MFSPageFormat createMFSPageFormat() {
		return new MFSPageFormatImpl();
	}

	public MFSPassword createMFSPassword() {
		return new MFSPasswordImpl();
	}

	public MFSPen createMFSPen() {
		return new MFSPenImpl();
	}

	public MFSPhysicalPage createMFSPhysicalPage() {
		return new MFSPhysicalPageImpl();
	}

	public MFSPosition createMFSPosition() {
		return new MFSPositionImpl();
	}

	public MFSSegment createMFSSegment() {
		return new MFSSegmentImpl();
	}

	public MFSTable createMFSTable() {
		// Each create method calls the no-argument constructor, which takes its EClass by name
		// from MFSPackageImpl.
		return new MFSTableImpl();
	}

	/** An enumeration's value read from its literal (as XMI stores it) is the model's enumerator. */
	public Object createFromString(org.eclipse.emf.ecore.EDataType eDataType, String initialValue) {
		// Only enumeration types take this path; every other data type goes to EFactoryImpl at the
		// end.
		if (eDataType instanceof org.eclipse.emf.ecore.EEnum) {
			// The lookup matches the literal text as stored in the file, not the literal's name.
			org.eclipse.emf.ecore.EEnumLiteral literal = ((org.eclipse.emf.ecore.EEnum) eDataType).getEEnumLiteralByLiteral(initialValue);
			// A value that is no literal of the enumeration fails at once, and the message names
			// both the value and the enumeration.
			if (literal == null)
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Returns the literal's instance, the model's enumerator object, so the feature holds
			// the same object that the enumeration itself defines.
			return literal.getInstance();
		}
		// Non-enumeration values, such as strings and numbers, are converted by the inherited EMF
		// rules.
		return super.createFromString(eDataType, initialValue);
	}
}
