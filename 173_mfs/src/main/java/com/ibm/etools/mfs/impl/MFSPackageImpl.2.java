package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {

	/**
	 * Each class field stays null until its getter first runs, which builds it with the matching
	 * create method and keeps it.
	 */
	private EClass classMfsAttributes = null;
	private EClass classMfsCursor = null;
	private EClass classMfsDevice = null;
	private EClass classMfsDeviceField = null;
	private EClass classMfsDevicePage = null;
	private EClass classMfsDivision = null;
	private EClass classMfsExit = null;

	/**
	 * Features are set up class by class in the same order as initializeAllClasses, and the
	 * literal initializers come after all of them. For every class with getters below, attributes
	 * come before references. The getters hard-code positions taken from this order.
	 */
	private void initializeAllFeatures() {
		initFeatureMFSAttributesAttributeBytes();
		initFeatureMFSAttributesDetectable();
		initFeatureMFSAttributesIntensity();
		initFeatureMFSAttributesModified();
		initFeatureMFSAttributesNumeric();
		initFeatureMFSAttributesProtected();
		initFeatureMFSAttributesStrip();
		initFeatureMFSCursorPosition();
		initFeatureMFSCursorDeviceField();
		initFeatureMFSDeviceDefaultSystemControlArea();
		initFeatureMFSDeviceFeatures();
		initFeatureMFSDeviceFunctionKeyList();
		initFeatureMFSDevicePageFormat();
		initFeatureMFSDeviceSubstitution();
		initFeatureMFSDeviceType();
		initFeatureMFSDeviceWidth();
		initFeatureMFSDeviceSystemMessage();
		initFeatureMFSDevicePen();
		initFeatureMFSDeviceDivisions();
		initFeatureMFSDeviceCard();
		initFeatureMFSDeviceFieldAttributes();
		initFeatureMFSDeviceFieldExtendedAttributes();
		initFeatureMFSDeviceFieldLength();
		initFeatureMFSDeviceFieldPassword();
		initFeatureMFSDeviceFieldPen();
		initFeatureMFSDeviceFieldPosition();
		initFeatureMFSDeviceFieldValue();
		initFeatureMFSDeviceFieldOperatorControlTable();
		initFeatureMFSDevicePageFill();
		initFeatureMFSDevicePageMultiplePhysicalPageInput();
		initFeatureMFSDevicePagePhysicalPages();
		initFeatureMFSDivisionType();
		initFeatureMFSDivisionCompression();
		initFeatureMFSDivisionDevicePages();
		initFeatureMFSExitNumber();
		initFeatureMFSExitVector();
		initFeatureMFSExtendedAttributesColor();
		initFeatureMFSExtendedAttributesExtendedGraphicCharacterSet();
		initFeatureMFSExtendedAttributesHighlighting();
		initFeatureMFSExtendedAttributesMixed();
		initFeatureMFSExtendedAttributesOutlining();
		initFeatureMFSExtendedAttributesProgrammedSymbol();
		initFeatureMFSExtendedAttributesValidation();
		initFeatureMFSFeaturesCard();
		initFeatureMFSFeaturesDataEntryKeyboard();
		initFeatureMFSFeaturesFunctionKeys();
		initFeatureMFSFeaturesGroup();
		initFeatureMFSFeaturesIgnore();
		initFeatureMFSFeaturesLineLength();
		initFeatureMFSFeaturesPen();
		initFeatureMFSFormatDevices();
		initFeatureMFSFunctionKeyControlFunction();
		initFeatureMFSFunctionKeyLiteral();
		initFeatureMFSFunctionKeyListDeviceField();
		initFeatureMFSFunctionKeyListFunctionKeys();
		initFeatureMFSIfConditionAction();
		initFeatureMFSIfConditionOperator();
		initFeatureMFSIfConditionType();
		initFeatureMFSIfConditionValue();
		initFeatureMFSIfConditionNextCondition();
		initFeatureMFSLogicalPageCondition();
		initFeatureMFSLogicalPagePromptValue();
		initFeatureMFSLogicalPagePassword();
		initFeatureMFSLogicalPagePrompt();
		initFeatureMFSLogicalPageDevicePages();
		initFeatureMFSLogicalPageSegments();
		initFeatureMFSLogicalPageNextMessage();
		initFeatureMFSLogicalPageConditionOffset();
		initFeatureMFSLogicalPageConditionOperator();
		initFeatureMFSLogicalPageConditionValue();
		initFeatureMFSLogicalPageConditionMessageField();
		initFeatureMFSMessageFill();
		initFeatureMFSMessageIgnore();
		initFeatureMFSMessageOption();
		initFeatureMFSMessagePaging();
		initFeatureMFSMessageType();
		initFeatureMFSMessageLogicalPages();
		initFeatureMFSMessageFormat();
		initFeatureMFSMessageNextMessage();
		initFeatureMFSMessageFieldAttributes();
		initFeatureMFSMessageFieldExit();
		initFeatureMFSMessageFieldExtendedAttributes();
		initFeatureMFSMessageFieldFill();
		initFeatureMFSMessageFieldFirstByte();
		initFeatureMFSMessageFieldJustify();
		initFeatureMFSMessageFieldLength();
		initFeatureMFSMessageFieldLiteral();
		initFeatureMFSMessageFieldSystemControlArea();
		initFeatureMFSMessageFieldSystemLiteral();
		initFeatureMFSMessageFieldDeviceFields();
		initFeatureMFSOutliningLeft();
		initFeatureMFSOutliningOver();
		initFeatureMFSOutliningRight();
		initFeatureMFSOutliningUnder();
		initFeatureMFSPageFormatPrintLines();
		initFeatureMFSPageFormatLineFormat();
		initFeatureMFSPasswordPasswordFields();
		initFeatureMFSPenControlFunction();
		initFeatureMFSPenLiteral();
		initFeatureMFSPhysicalPageCursor();
		initFeatureMFSPhysicalPageDeviceFields();
		initFeatureMFSPositionRow();
		initFeatureMFSPositionColumn();
		initFeatureMFSSegmentExit();
		initFeatureMFSSegmentGraphic();
		initFeatureMFSSegmentMessageFields();
		initFeatureMFSStatementLabel();
		initFeatureMFSStatementComments();
		initFeatureMFSTableConditions();
		initLiteralMFSColorBlue();
		initLiteralMFSColorRed();
		initLiteralMFSColorGreen();
		initLiteralMFSColorPink();
		initLiteralMFSColorTurquoise();
		initLiteralMFSColorYellow();
		initLiteralMFSColorDefault();
		initLiteralMFSColorNeutral();
		initLiteralMFSCompressionFixed();
		initLiteralMFSCompressionShort();
		initLiteralMFSCompressionAll();
		initLiteralMFSConditionOperatorEqual();
		initLiteralMFSConditionOperatorNotEqual();
		initLiteralMFSConditionOperatorGreaterThan();
		initLiteralMFSConditionOperatorGreaterThanOrEqual();
		initLiteralMFSConditionOperatorLessThan();
		initLiteralMFSConditionOperatorLessThanOrEqual();
		initLiteralMFSConditionTypeData();
		initLiteralMFSConditionTypeLength();
		initLiteralMFSControlFunctionNoFunction();
		initLiteralMFSControlFunctionNextPhysicalPage();
		initLiteralMFSControlFunctionNextMessage();
		initLiteralMFSControlFunctionNextMessageProtected();
		initLiteralMFSControlFunctionNextLogicalPage();
		initLiteralMFSControlFunctionLogicalPageRequest();
		initLiteralMFSControlFunctionEndMultiplePhysicalPageInput();
		initLiteralMFSDetectabilityDeferred();
		initLiteralMFSDetectabilityImmediate();
		initLiteralMFSDetectabilityNondetectable();
		initLiteralMFSFormatTypeInput();
		initLiteralMFSFormatTypeOutput();
		initLiteralMFSFormatTypeInout();
		initLiteralMFSHighlightingDefault();
		initLiteralMFSHighlightingBlink();
		initLiteralMFSHighlightingReverse();
		initLiteralMFSHighlightingUnderline();
		initLiteralMFSIntensityNormal();
		initLiteralMFSIntensityHigh();
		initLiteralMFSIntensityNondisplayable();
		initLiteralMFSJustificationLeft();
		initLiteralMFSJustificationRight();
		initLiteralMFSLineFormatDefined();
		initLiteralMFSLineFormatSpace();
		initLiteralMFSLineFormatFloat();
		initLiteralMFSMessageTypeInput();
		initLiteralMFSMessageTypeOutput();
		initLiteralMFSSystemLiteralLpageno();
		initLiteralMFSSystemLiteralLtmsg();
		initLiteralMFSSystemLiteralLtname();
		initLiteralMFSSystemLiteralLtseq();
		initLiteralMFSSystemLiteralTime();
		initLiteralMFSSystemLiteralDate1();
		initLiteralMFSSystemLiteralYyddd();
		initLiteralMFSSystemLiteralDate2();
		initLiteralMFSSystemLiteralMmddyy();
		initLiteralMFSSystemLiteralDate3();
		initLiteralMFSSystemLiteralDdmmyy();
		initLiteralMFSSystemLiteralDate4();
		initLiteralMFSSystemLiteralYymmdd();
		initLiteralMFSSystemLiteralDate1y4();
		initLiteralMFSSystemLiteralYyyyddd();
		initLiteralMFSSystemLiteralDatejul();
		initLiteralMFSSystemLiteralDate2y4();
		initLiteralMFSSystemLiteralMmddyyyy();
		initLiteralMFSSystemLiteralDateusa();
		initLiteralMFSSystemLiteralDate3y4();
		initLiteralMFSSystemLiteralDdmmyyyy();
		initLiteralMFSSystemLiteralDateeur();
		initLiteralMFSSystemLiteralDate4y4();
		initLiteralMFSSystemLiteralYyyymmdd();
		initLiteralMFSSystemLiteralDateiso();
		initLiteralMFSValidationDefault();
		initLiteralMFSValidationFill();
		initLiteralMFSValidationField();
		initLiteralMFSValidationBoth();
	}

	/**
	 * This order fixes the second number each feature getter passes. MFSAttributes is 0, MFSCursor
	 * 1, MFSDevice 2, MFSDeviceField 3, MFSDevicePage 4, MFSDivision 5 and MFSExit 6.
	 */
	protected void initializeAllClasses() {
		initClassMFSAttributes();
		initClassMFSCursor();
		initClassMFSDevice();
		initClassMFSDeviceField();
		initClassMFSDevicePage();
		initClassMFSDivision();
		initClassMFSExit();
		initClassMFSExtendedAttributes();
		initClassMFSFeatures();
		initClassMFSFormat();
		initClassMFSFunctionKey();
		initClassMFSFunctionKeyList();
		initClassMFSIfCondition();
		initClassMFSLogicalPage();
		initClassMFSLogicalPageCondition();
		initClassMFSMessage();
		initClassMFSMessageField();
		initClassMFSOutlining();
		initClassMFSPageFormat();
		initClassMFSPassword();
		initClassMFSPen();
		initClassMFSPhysicalPage();
		initClassMFSPosition();
		initClassMFSSegment();
		initClassMFSStatement();
		initClassMFSTable();
		initClassMFSColor();
		initClassMFSCompression();
		initClassMFSConditionOperator();
		initClassMFSConditionType();
		initClassMFSControlFunction();
		initClassMFSDetectability();
		initClassMFSFormatType();
		initClassMFSHighlighting();
		initClassMFSIntensity();
		initClassMFSJustification();
		initClassMFSLineFormat();
		initClassMFSMessageType();
		initClassMFSSystemLiteral();
		initClassMFSValidation();
	}

	/**
	 * Links follow the same class order as initializeAllClasses.
	 */
	protected void initializeAllClassLinks() {
		initLinksMFSAttributes();
		initLinksMFSCursor();
		initLinksMFSDevice();
		initLinksMFSDeviceField();
		initLinksMFSDevicePage();
		initLinksMFSDivision();
		initLinksMFSExit();
		initLinksMFSExtendedAttributes();
		initLinksMFSFeatures();
		initLinksMFSFormat();
		initLinksMFSFunctionKey();
		initLinksMFSFunctionKeyList();
		initLinksMFSIfCondition();
		initLinksMFSLogicalPage();
		initLinksMFSLogicalPageCondition();
		initLinksMFSMessage();
		initLinksMFSMessageField();
		initLinksMFSOutlining();
		initLinksMFSPageFormat();
		initLinksMFSPassword();
		initLinksMFSPen();
		initLinksMFSPhysicalPage();
		initLinksMFSPosition();
		initLinksMFSSegment();
		initLinksMFSStatement();
		initLinksMFSTable();
		initLinksMFSColor();
		initLinksMFSCompression();
		initLinksMFSConditionOperator();
		initLinksMFSConditionType();
		initLinksMFSControlFunction();
		initLinksMFSDetectability();
		initLinksMFSFormatType();
		initLinksMFSHighlighting();
		initLinksMFSIntensity();
		initLinksMFSJustification();
		initLinksMFSLineFormat();
		initLinksMFSMessageType();
		initLinksMFSSystemLiteral();
		initLinksMFSValidation();
	}

	public Extent refExtent() {
		// An extent is built only when the superclass reports none.
		Extent extent = super.refExtent();
		if (extent == null) {
			extent = new ExtentAutoKeyImpl();
			// The resource is made over the new extent before this package is added to it, and
			// refResource falls back to that resource through the extent. The extent is then cast
			// to List to add the package, so the extent type must implement List.
			ResourceFactoryRegister.getFactory("MFS.xmi").makeResource("MFS.xmi", extent);
			((List)extent).add(this);
		}
		return extent;
	}

	public Resource refResource() {
		Resource resource = super.refResource();
		if (resource == null) {
			// This falls back to the extent's resource, which refExtent creates when none exists.
			// A package with no resource of its own still reports one this way.
			resource = refExtent().getResource();
		}
		return resource;
	}

	public RefFactory getFactory() {
		EFactory eFactoryInstance = getEFactoryInstance();
		// The factory is created on first use and stored, so later calls return the same instance.
		if (eFactoryInstance != null)
			return eFactoryInstance;
		else {
			eFactoryInstance = new MFSFactoryImpl();
			setEFactoryInstance(eFactoryInstance);
			return eFactoryInstance;
		}
	}

	/**
	 * The flag is static, so one flag covers every instance of this class.
	 */
	private static boolean isPackageInitialized = false;
	/**
	 * Specifies whether the Package Initialization Method has been invoked .
	 */
	protected static boolean isPackageInitialized() {
		return isPackageInitialized;
	}
	/**
	 * Marks the end of the Package Initialization Method.
	 */
	protected static void markPackageInitialized() {
		isPackageInitialized = true;
	}
	/**
	 * This call will ensure that the static portion of your class is initialized properly.
	 */
	public static void init() {
		// The flag is checked and set before any lookup or construction. A call to init() made
		// while this one is still running therefore returns at once instead of building a second
		// package. The flag also stays set if the code below throws, so a failed first attempt is
		// never retried.
		if (isPackageInitialized()) {
			return;
		}

		markPackageInitialized();
		try {
			// The lookup throws PackageNotRegisteredException when nothing is registered under
			// "MFS.xmi", and only then is a new package built. The returned value is unused; the
			// call is there for that check.
			MFSPackage mfsp = (MFSPackage) RefRegister.getPackage("MFS.xmi");
		} catch (PackageNotRegisteredException e) {
			// Register this Package MFS.xmi and its corresponding EFactory
			EPackage ep = new MFSPackageImpl();
			// Set up the EFactory
			if (ep.getEFactoryInstance() == null) {
				// A factory is attached only if the new package has none yet, so one already in
				// place is kept.
				ep.setEFactoryInstance(new MFSFactoryImpl());
			}
		}
	}

	public EClass getMFSAttributes() {
		// The EClass is built on first use and cached, so later calls return the same one.
		if (classMfsAttributes == null)
			classMfsAttributes = createMFSAttributes();
		return classMfsAttributes;
	}

	/**
	 * Attribute Bytes of the field
	 */
	public EAttribute getMFSAttributes_AttributeBytes() {
		// The first number is the feature's position within MFSAttributes and follows the order of
		// its initFeature calls, from AttributeBytes at 0 to Strip at 6. The second is the class's
		// position in initializeAllClasses, from MFSAttributes at 0 to MFSExit at 6. Reordering
		// either list without changing these numbers makes the getters return the wrong feature.
		return (EAttribute)getMFSAttributes().getEFeature(0, 0, "MFS.xmi");
	}

	/**
	 * Attribute detectability State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Detectable() {
		return (EAttribute)getMFSAttributes().getEFeature(1, 0, "MFS.xmi");
	}

	/**
	 * Attribute intensity State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Intensity() {
		return (EAttribute)getMFSAttributes().getEFeature(2, 0, "MFS.xmi");
	}

	/**
	 * Attribute Modified State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Modified() {
		return (EAttribute)getMFSAttributes().getEFeature(3, 0, "MFS.xmi");
	}

	/**
	 * Attribute numeric State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Numeric() {
		return (EAttribute)getMFSAttributes().getEFeature(4, 0, "MFS.xmi");
	}

	/**
	 * Attribute protected State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Protected() {
		return (EAttribute)getMFSAttributes().getEFeature(5, 0, "MFS.xmi");
	}

	/**
	 * Strip states of the field
	 */
	public EAttribute getMFSAttributes_Strip() {
		return (EAttribute)getMFSAttributes().getEFeature(6, 0, "MFS.xmi");
	}

	public EClass getMFSCursor() {
		if (classMfsCursor == null)
			classMfsCursor = createMFSCursor();
		return classMfsCursor;
	}

	/**
	 * Specific position of the field
	 */
	public EAttribute getMFSCursor_Position() {
		// MFSCursor is class 1. Position 0 is its attribute and position 1 its reference.
		return (EAttribute)getMFSCursor().getEFeature(0, 1, "MFS.xmi");
	}

	/**
	 * Name of the field that the cursor is associated with.
	 */
	public EReference getMFSCursor_DeviceField() {
		return (EReference)getMFSCursor().getEFeature(1, 1, "MFS.xmi");
	}

	public EClass getMFSDevice() {
		if (classMfsDevice == null)
			classMfsDevice = createMFSDevice();
		return classMfsDevice;
	}

	/**
	 * Default System Control Area
	 */
	public EAttribute getMFSDevice_DefaultSystemControlArea() {
		// In MFSDevice the attributes take positions 0 to 6 and the references take 7 to 10. The
		// casts rely on that split, so a feature of the other kind at a position throws
		// ClassCastException.
		return (EAttribute)getMFSDevice().getEFeature(0, 2, "MFS.xmi");
	}

	/**
	 * Features
	 */
	public EAttribute getMFSDevice_Features() {
		return (EAttribute)getMFSDevice().getEFeature(1, 2, "MFS.xmi");
	}

	/**
	 * Number of the function key list
	 */
	public EAttribute getMFSDevice_FunctionKeyList() {
		return (EAttribute)getMFSDevice().getEFeature(2, 2, "MFS.xmi");
	}

	/**
	 * Name of the page format
	 */
	public EAttribute getMFSDevice_PageFormat() {
		return (EAttribute)getMFSDevice().getEFeature(3, 2, "MFS.xmi");
	}

	/**
	 * Substitution sequence
	 */
	public EAttribute getMFSDevice_Substitution() {
		return (EAttribute)getMFSDevice().getEFeature(4, 2, "MFS.xmi");
	}

	/**
	 * Device Type
	 */
	public EAttribute getMFSDevice_Type() {
		return (EAttribute)getMFSDevice().getEFeature(5, 2, "MFS.xmi");
	}

	/**
	 * Device width
	 */
	public EAttribute getMFSDevice_Width() {
		return (EAttribute)getMFSDevice().getEFeature(6, 2, "MFS.xmi");
	}

	/**
	 * The list of system messages
	 */
	public EReference getMFSDevice_SystemMessage() {
		return (EReference)getMFSDevice().getEFeature(7, 2, "MFS.xmi");
	}

	/**
	 * The Pen descriptor
	 */
	public EReference getMFSDevice_Pen() {
		return (EReference)getMFSDevice().getEFeature(8, 2, "MFS.xmi");
	}

	/**
	 * The list of divisions for the current device
	 */
	public EReference getMFSDevice_Divisions() {
		return (EReference)getMFSDevice().getEFeature(9, 2, "MFS.xmi");
	}

	/**
	 * Card Containment
	 */
	public EReference getMFSDevice_Card() {
		return (EReference)getMFSDevice().getEFeature(10, 2, "MFS.xmi");
	}

	public EClass getMFSDeviceField() {
		if (classMfsDeviceField == null)
			classMfsDeviceField = createMFSDeviceField();
		return classMfsDeviceField;
	}

	/**
	 * Field Attributes
	 */
	public EAttribute getMFSDeviceField_Attributes() {
		return (EAttribute)getMFSDeviceField().getEFeature(0, 3, "MFS.xmi");
	}

	/**
	 * Extended attributes of the device field
	 */
	public EAttribute getMFSDeviceField_ExtendedAttributes() {
		return (EAttribute)getMFSDeviceField().getEFeature(1, 3, "MFS.xmi");
	}

	/**
	 * Length of the field
	 */
	public EAttribute getMFSDeviceField_Length() {
		return (EAttribute)getMFSDeviceField().getEFeature(2, 3, "MFS.xmi");
	}

	/**
	 * Bypass password indicator
	 */
	public EAttribute getMFSDeviceField_Password() {
		return (EAttribute)getMFSDeviceField().getEFeature(3, 3, "MFS.xmi");
	}

	/**
	 * Bypass light pen indicator
	 */
	public EAttribute getMFSDeviceField_Pen() {
		return (EAttribute)getMFSDeviceField().getEFeature(4, 3, "MFS.xmi");
	}

	/**
	 * Starting position of the field in terms of row/column.
	 */
	public EAttribute getMFSDeviceField_Position() {
		return (EAttribute)getMFSDeviceField().getEFeature(5, 3, "MFS.xmi");
	}

	/**
	 * Initial contents of the field
	 */
	public EAttribute getMFSDeviceField_Value() {
		return (EAttribute)getMFSDeviceField().getEFeature(6, 3, "MFS.xmi");
	}

	/**
	 * Operator control table/operator control options
	 */
	public EReference getMFSDeviceField_OperatorControlTable() {
		// Position 7 is the only reference in MFSDeviceField and follows its seven attributes at 0
		// to 6.
		return (EReference)getMFSDeviceField().getEFeature(7, 3, "MFS.xmi");
	}

	public EClass getMFSDevicePage() {
		if (classMfsDevicePage == null)
			classMfsDevicePage = createMFSDevicePage();
		return classMfsDevicePage;
	}

	/**
	 * Character to fill unused fields.
	 */
	public EAttribute getMFSDevicePage_Fill() {
		return (EAttribute)getMFSDevicePage().getEFeature(0, 4, "MFS.xmi");
	}

	/**
	 * Specifies multiple page input from the device
	 */
	public EAttribute getMFSDevicePage_MultiplePhysicalPageInput() {
		return (EAttribute)getMFSDevicePage().getEFeature(1, 4, "MFS.xmi");
	}

	/**
	 * Physical Page Containment
	 */
	public EReference getMFSDevicePage_PhysicalPages() {
		// MFSDevicePage is class 4, and its one reference follows the two attributes at 0 and 1.
		return (EReference)getMFSDevicePage().getEFeature(2, 4, "MFS.xmi");
	}

	public EClass getMFSDivision() {
		if (classMfsDivision == null)
			classMfsDivision = createMFSDivision();
		return classMfsDivision;
	}

	/**
	 * Type of division
	 */
	public EAttribute getMFSDivision_Type() {
		return (EAttribute)getMFSDivision().getEFeature(0, 5, "MFS.xmi");
	}

	/**
	 * The compression option for the all attributes in this division of the device
	 */
	public EAttribute getMFSDivision_Compression() {
		return (EAttribute)getMFSDivision().getEFeature(1, 5, "MFS.xmi");
	}

	/**
	 * Device Pages
	 */
	public EReference getMFSDivision_DevicePages() {
		// MFSDivision is class 5, and its one reference follows the two attributes at 0 and 1.
		return (EReference)getMFSDivision().getEFeature(2, 5, "MFS.xmi");
	}

	public EClass getMFSExit() {
		if (classMfsExit == null)
			classMfsExit = createMFSExit();
		return classMfsExit;
	}

	/**
	 * Number associated with the exit.
	 */
	public EAttribute getMFSExit_Number() {
		// MFSExit is class 6, the last of the cached classes here. Number and Vector are its
		// positions 0 and 1.
		return (EAttribute)getMFSExit().getEFeature(0, 6, "MFS.xmi");
	}

	/**
	 * Vector address of the exit.
	 */
	public EAttribute getMFSExit_Vector() {
		return (EAttribute)getMFSExit().getEFeature(1, 6, "MFS.xmi");
	}
}
