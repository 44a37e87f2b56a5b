/*
 * Builds the Ecore metamodel for type descriptors and makes it available. The metamodel covers
 * base data types (numbers, floats, strings, addresses, dates, binary), the instance descriptors
 * that place them at offsets, array and platform/compiler settings, and the enumerations their
 * attributes use. Construction has two phases: createPackageContents makes the empty EClass and
 * EEnum objects and their features under numeric IDs, then initializePackageContents links
 * supertypes and sets names, types, bounds, defaults and enum literals. init runs both phases for
 * this package and the TDLang package together, because this package's languageInstance reference
 * is typed by a TDLang class that must already exist. The feature getters return objects by
 * position in each class's attribute or reference list, so they depend on the call order in
 * createPackageContents.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.Encoding;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.LanguageType;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.TypeOfText;
import com.ibm.etools.typedescriptor.UnicodeTransformationFormat;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class TypeDescriptorPackageImpl extends EPackageImpl
		implements
			TypeDescriptorPackage {

	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Each EClass field starts null and is assigned once by createPackageContents, so every
	 * classifier and feature getter below returns null or fails until that has run.
	 */
	private EClass aggregateInstanceTDEClass = null;

	private EClass arrayTDEClass = null;

	private EClass instanceTDBaseEClass = null;

	private EClass platformCompilerInfoEClass = null;

	private EClass numberTDEClass = null;

	private EClass floatTDEClass = null;

	private EClass stringTDEClass = null;

	private EClass addressTDEClass = null;

	private EClass baseTDTypeEClass = null;

	private EClass bi_DirectionStringTDEClass = null;

	private EClass simpleInstanceTDEClass = null;

	private EClass binaryTDEClass = null;

	private EClass dateTDEClass = null;

	private EClass integerTDEClass = null;

	private EClass packedDecimalTDEClass = null;

	private EClass externalDecimalTDEClass = null;

	/**
	 * The EEnum objects exist after createPackageContents but gain their literals only in
	 * initializePackageContents.
	 */
	private EEnum addressModeEEnum = null;

	private EEnum signCodingValueEEnum = null;

	private EEnum lengthEncodingValueEEnum = null;

	private EEnum accessorValueEEnum = null;

	private EEnum externalDecimalSignValueEEnum = null;

	private EEnum addrUnitValueEEnum = null;

	private EEnum floatValueEEnum = null;

	private EEnum encodingEEnum = null;

	private EEnum stringJustificationKindEEnum = null;

	private EEnum signFormatValueEEnum = null;

	private EEnum typeOfTextEEnum = null;

	private EEnum orientationEEnum = null;

	private EEnum numeralShapesEEnum = null;

	private EEnum textShapesEEnum = null;

	private EEnum alignTypeEEnum = null;

	private EEnum languageTypeEEnum = null;
	/**
	 * Created last, after all the enums, with classifier ID 32; the enum in the next field takes
	 * ID 33.
	 */
	private EClass unicodeExternalDecimalTDEClass = null;
	private EEnum unicodeTransformationFormatEEnum = null;

	/**
	 * Static, so it is shared by every instance and never reset; once true, init only consults the
	 * registry.
	 */
	private static boolean isInited = false;

	/**
	 * Set at the start of createPackageContents rather than the end, so a re-entrant call made
	 * while creation is under way also returns at once.
	 */
	private boolean isCreated = false;

	/**
	 * Set at the start of initializePackageContents for the same reason as isCreated: a nested
	 * call returns without re-adding supertypes or literals.
	 */
	private boolean isInitialized = false;

	/**
	 * Cached Java interface classes, one per classifier and static across instances; each is
	 * assigned inside a ternary the first time initializePackageContents needs it and reused after
	 * that.
	 */
	static Class aggregateInstanceTDClass;

	static Class arrayTDClass;

	static Class instanceTDBaseClass;

	static Class platformCompilerInfoClass;

	static Class numberTDClass;

	static Class floatTDClass;

	static Class stringTDClass;

	static Class addressTDClass;

	static Class baseTDTypeClass;

	static Class bi_DirectionStringTDClass;

	static Class simpleInstanceTDClass;

	static Class binaryTDClass;

	static Class dateTDClass;

	static Class integerTDClass;

	static Class packedDecimalTDClass;

	static Class externalDecimalTDClass;

	/**
	 * The same lazy cache for the Java classes that back the enums.
	 */
	static Class addressModeClass;

	static Class signCodingValueClass;

	static Class lengthEncodingValueClass;

	static Class accessorValueClass;

	static Class externalDecimalSignValueClass;

	static Class addrUnitValueClass;

	static Class floatValueClass;

	static Class encodingClass;

	static Class stringJustificationKindClass;

	static Class signFormatValueClass;

	static Class typeOfTextClass;

	static Class orientationClass;

	static Class numeralShapesClass;

	static Class textShapesClass;

	static Class alignTypeClass;

	static Class languageTypeClass;

	/**
	 * Constructs an instance of this class.
	 */
	private TypeDescriptorPackageImpl() {
		// Passes "TypeDescriptor.xmi" as the package URI, the same string that init and
		// initializePackageContents use for the registry, and installs
		// TypeDescriptorFactory.eINSTANCE as the factory that getTypeDescriptorFactory later
		// returns.
		super("TypeDescriptor.xmi", TypeDescriptorFactory.eINSTANCE);
	}

	/**
	 * Initializes and returns the one and only instance of this class when
	 * first accessed.
	 */
	public static TypeDescriptorPackage init() {
		// Calls after the first skip all work and return whatever the global registry maps to
		// "TypeDescriptor.xmi", so they depend on the first call's instance being registered
		// there.
		if (isInited) return (TypeDescriptorPackage) EPackage.Registry.INSTANCE
				.get("TypeDescriptor.xmi");

		// Get or create the single instance of the package
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) (EPackage.Registry.INSTANCE
				.get("TypeDescriptor.xmi") instanceof EPackage
				? EPackage.Registry.INSTANCE.get("TypeDescriptor.xmi")
				: new TypeDescriptorPackageImpl());

		// Set before TDLang is looked up and before either package is built, so a nested call to
		// init during that work returns through the registry check above and does not build a
		// second instance.
		isInited = true;

		// Obtain or create interdependencies
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl) (EPackage.Registry.INSTANCE
				.get("TDLang.xmi") instanceof EPackage
				? EPackage.Registry.INSTANCE.get("TDLang.xmi")
				: TDLangPackage.eINSTANCE);

		// Create package meta-data objects
		theTypeDescriptorPackage.createPackageContents();
		// When the registry holds no EPackage under "TDLang.xmi", TDLangPackage.eINSTANCE supplies
		// the instance. Both packages create their objects before either is initialized, because
		// initializePackageContents here calls getTDLangElement and
		// getTDLangElement_InstanceTDBase on TDLang to type and pair the languageInstance
		// reference.
		theTDLangPackage.createPackageContents();

		// Initialize created meta-data
		theTypeDescriptorPackage.initializePackageContents();
		// Both methods are guarded, so running them for a package that was already built elsewhere
		// has no effect.
		theTDLangPackage.initializePackageContents();

		// Only this package is returned; callers reach the TDLang instance through its own
		// registry entry.
		return theTypeDescriptorPackage;
	}

	/**
	 * Returns the field filled by createPackageContents, or null before that; the classifier
	 * getters that follow work the same way.
	 */
	public EClass getAggregateInstanceTD() {
		return aggregateInstanceTDEClass;
	}

	public EClass getArrayTD() {
		return arrayTDEClass;
	}

	public EAttribute getArrayTD_AlignmentKind() {
		// getEAttributes lists only the attributes this class declares, in the order
		// createPackageContents made them. ArrayTD has no supertype, so alignmentKind is both
		// index 0 here and feature ID 0.
		return (EAttribute) arrayTDEClass.getEAttributes().get(0);
	}

	public EAttribute getArrayTD_Stride() {
		return (EAttribute) arrayTDEClass.getEAttributes().get(1);
	}

	public EAttribute getArrayTD_StrideInBit() {
		return (EAttribute) arrayTDEClass.getEAttributes().get(2);
	}

	public EAttribute getArrayTD_UpperBound() {
		return (EAttribute) arrayTDEClass.getEAttributes().get(3);
	}

	public EAttribute getArrayTD_LowerBound() {
		// Index 4, the fifth and last attribute created for ArrayTD; reordering those
		// createEAttribute calls would shift every index in this group.
		return (EAttribute) arrayTDEClass.getEAttributes().get(4);
	}

	public EClass getInstanceTDBase() {
		return instanceTDBaseEClass;
	}

	public EAttribute getInstanceTDBase_Offset() {
		// Attributes and references are kept in separate lists, so offset is attribute index 0
		// here and arrayDescr is reference index 0 below, although they share one feature-ID
		// sequence.
		return (EAttribute) instanceTDBaseEClass.getEAttributes().get(0);
	}

	public EAttribute getInstanceTDBase_ContentSize() {
		return (EAttribute) instanceTDBaseEClass.getEAttributes().get(1);
	}

	public EAttribute getInstanceTDBase_Size() {
		return (EAttribute) instanceTDBaseEClass.getEAttributes().get(2);
	}

	public EAttribute getInstanceTDBase_Accessor() {
		return (EAttribute) instanceTDBaseEClass.getEAttributes().get(3);
	}

	public EAttribute getInstanceTDBase_AttributeInBit() {
		return (EAttribute) instanceTDBaseEClass.getEAttributes().get(4);
	}

	public EReference getInstanceTDBase_ArrayDescr() {
		// Reference index 0 but feature ID 5, because InstanceTDBase's five attributes took IDs 0
		// to 4 in createPackageContents.
		return (EReference) instanceTDBaseEClass.getEReferences().get(0);
	}

	public EReference getInstanceTDBase_PlatformInfo() {
		return (EReference) instanceTDBaseEClass.getEReferences().get(1);
	}

	public EReference getInstanceTDBase_LanguageInstance() {
		// Reference index 2 and feature ID 7; it is the only feature typed by a class from the
		// TDLang package.
		return (EReference) instanceTDBaseEClass.getEReferences().get(2);
	}

	public EClass getPlatformCompilerInfo() {
		return platformCompilerInfoEClass;
	}

	public EAttribute getPlatformCompilerInfo_PlatformCompilerType() {
		// PlatformCompilerInfo has no supertype and declares thirteen attributes with IDs 0 to 12,
		// so each getter in this group uses index equal to feature ID.
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(0);
	}

	public EAttribute getPlatformCompilerInfo_Language() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(1);
	}

	public EAttribute getPlatformCompilerInfo_CompilerName() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(2);
	}

	public EAttribute getPlatformCompilerInfo_CompilerVersion() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(3);
	}

	public EAttribute getPlatformCompilerInfo_CompilerFlags() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(4);
	}

	public EAttribute getPlatformCompilerInfo_OperatingSystem() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(5);
	}

	public EAttribute getPlatformCompilerInfo_OSVersion() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(6);
	}

	public EAttribute getPlatformCompilerInfo_HardwarePlatform() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(7);
	}

	public EAttribute getPlatformCompilerInfo_DefaultCodepage() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(8);
	}

	public EAttribute getPlatformCompilerInfo_DefaultBigEndian() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes().get(9);
	}

	public EAttribute getPlatformCompilerInfo_DefaultFloatType() {
		// Index 10, the first PlatformCompilerInfo attribute typed by an enum in this package
		// rather than by a string or boolean.
		return (EAttribute) platformCompilerInfoEClass.getEAttributes()
				.get(10);
	}

	public EAttribute getPlatformCompilerInfo_DefaultExternalDecimalSign() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes()
				.get(11);
	}

	public EAttribute getPlatformCompilerInfo_DefaultAddressSize() {
		return (EAttribute) platformCompilerInfoEClass.getEAttributes()
				.get(12);
	}

	public EReference getPlatformCompilerInfo_BidiAttributes() {
		// The only reference of PlatformCompilerInfo: feature ID 13 after the thirteen attributes,
		// but index 0 in the reference list.
		return (EReference) platformCompilerInfoEClass.getEReferences().get(0);
	}

	public EClass getNumberTD() {
		return numberTDEClass;
	}

	public EAttribute getNumberTD_Base() {
		// Inherited BaseTDType attributes are not in this class's getEAttributes, so base is index
		// 0 here even though its feature ID is 5.
		return (EAttribute) numberTDEClass.getEAttributes().get(0);
	}

	public EAttribute getNumberTD_BaseWidth() {
		return (EAttribute) numberTDEClass.getEAttributes().get(1);
	}

	public EAttribute getNumberTD_BaseInAddr() {
		return (EAttribute) numberTDEClass.getEAttributes().get(2);
	}

	public EAttribute getNumberTD_BaseUnits() {
		return (EAttribute) numberTDEClass.getEAttributes().get(3);
	}

	public EAttribute getNumberTD_Signed() {
		return (EAttribute) numberTDEClass.getEAttributes().get(4);
	}

	public EAttribute getNumberTD_VirtualDecimalPoint() {
		// Index 5, the sixth and last attribute NumberTD declares, created with feature ID 10.
		return (EAttribute) numberTDEClass.getEAttributes().get(5);
	}

	public EClass getFloatTD() {
		return floatTDEClass;
	}

	public EAttribute getFloatTD_FloatType() {
		// FloatTD's single attribute: index 0, feature ID 5 after the five it inherits.
		return (EAttribute) floatTDEClass.getEAttributes().get(0);
	}

	public EClass getStringTD() {
		return stringTDEClass;
	}

	public EAttribute getStringTD_Codepage() {
		// StringTD declares seven attributes (indexes 0 to 6, feature IDs 5 to 11) and one
		// reference.
		return (EAttribute) stringTDEClass.getEAttributes().get(0);
	}

	public EAttribute getStringTD_LengthEncoding() {
		return (EAttribute) stringTDEClass.getEAttributes().get(1);
	}

	public EAttribute getStringTD_PrefixLength() {
		return (EAttribute) stringTDEClass.getEAttributes().get(2);
	}

	public EAttribute getStringTD_StringJustification() {
		return (EAttribute) stringTDEClass.getEAttributes().get(3);
	}

	public EAttribute getStringTD_PaddingCharacter() {
		return (EAttribute) stringTDEClass.getEAttributes().get(4);
	}

	public EAttribute getStringTD_CharacterSize() {
		return (EAttribute) stringTDEClass.getEAttributes().get(5);
	}

	public EAttribute getStringTD_DBCSOnly() {
		return (EAttribute) stringTDEClass.getEAttributes().get(6);
	}

	public EReference getStringTD_BidiAttributes() {
		// Reference index 0, feature ID 12; this is a separate feature from PlatformCompilerInfo's
		// reference of the same name.
		return (EReference) stringTDEClass.getEReferences().get(0);
	}

	public EClass getAddressTD() {
		return addressTDEClass;
	}

	public EAttribute getAddressTD_Permission() {
		// AddressTD declares attributes at feature IDs 5 to 7, after BaseTDType's 0 to 4.
		return (EAttribute) addressTDEClass.getEAttributes().get(0);
	}

	public EAttribute getAddressTD_BitModePad() {
		return (EAttribute) addressTDEClass.getEAttributes().get(1);
	}

	public EAttribute getAddressTD_Absolute() {
		return (EAttribute) addressTDEClass.getEAttributes().get(2);
	}

	public EReference getAddressTD_ReferenceType() {
		// Reference index 0, feature ID 8, which follows AddressTD's three attributes.
		return (EReference) addressTDEClass.getEReferences().get(0);
	}

	public EClass getBaseTDType() {
		return baseTDTypeEClass;
	}

	public EAttribute getBaseTDType_AddrUnit() {
		// BaseTDType has no supertype; these five attributes, IDs 0 to 4, are inherited by
		// NumberTD, FloatTD, StringTD, AddressTD, BinaryTD and DateTD.
		return (EAttribute) baseTDTypeEClass.getEAttributes().get(0);
	}

	public EAttribute getBaseTDType_Width() {
		return (EAttribute) baseTDTypeEClass.getEAttributes().get(1);
	}

	public EAttribute getBaseTDType_Alignment() {
		return (EAttribute) baseTDTypeEClass.getEAttributes().get(2);
	}

	public EAttribute getBaseTDType_Nickname() {
		return (EAttribute) baseTDTypeEClass.getEAttributes().get(3);
	}

	public EAttribute getBaseTDType_BigEndian() {
		return (EAttribute) baseTDTypeEClass.getEAttributes().get(4);
	}

	public EClass getBi_DirectionStringTD() {
		return bi_DirectionStringTDEClass;
	}

	public EAttribute getBi_DirectionStringTD_TextType() {
		// Bi_DirectionStringTD has no supertype, so its five attributes have indexes and feature
		// IDs 0 to 4.
		return (EAttribute) bi_DirectionStringTDEClass.getEAttributes().get(0);
	}

	public EAttribute getBi_DirectionStringTD_Orientation() {
		return (EAttribute) bi_DirectionStringTDEClass.getEAttributes().get(1);
	}

	public EAttribute getBi_DirectionStringTD_Symmetric() {
		return (EAttribute) bi_DirectionStringTDEClass.getEAttributes().get(2);
	}

	public EAttribute getBi_DirectionStringTD_NumeralShapes() {
		return (EAttribute) bi_DirectionStringTDEClass.getEAttributes().get(3);
	}

	public EAttribute getBi_DirectionStringTD_TextShape() {
		return (EAttribute) bi_DirectionStringTDEClass.getEAttributes().get(4);
	}

	public EClass getSimpleInstanceTD() {
		return simpleInstanceTDEClass;
	}

	public EAttribute getSimpleInstanceTD_Format() {
		// Feature ID 8, after the eight features (five attributes, three references) inherited
		// from InstanceTDBase.
		return (EAttribute) simpleInstanceTDEClass.getEAttributes().get(0);
	}

	public EReference getSimpleInstanceTD_SharedType() {
		// Reference index 0, feature ID 9.
		return (EReference) simpleInstanceTDEClass.getEReferences().get(0);
	}

	public EClass getBinaryTD() {
		// BinaryTD declares no features, so it has no feature getters.
		return binaryTDEClass;
	}

	public EClass getDateTD() {
		return dateTDEClass;
	}

	public EAttribute getDateTD_Codepage() {
		// DateTD's only attribute, feature ID 5; it is a distinct feature from StringTD's codepage
		// even though both are named "codepage".
		return (EAttribute) dateTDEClass.getEAttributes().get(0);
	}

	public EClass getIntegerTD() {
		return integerTDEClass;
	}

	public EAttribute getIntegerTD_SignCoding() {
		// Feature ID 11, which is the five BaseTDType features plus NumberTD's six; the index here
		// is still 0.
		return (EAttribute) integerTDEClass.getEAttributes().get(0);
	}

	public EClass getPackedDecimalTD() {
		// PackedDecimalTD declares no features of its own and only inherits those of NumberTD.
		return packedDecimalTDEClass;
	}

	public EClass getExternalDecimalTD() {
		return externalDecimalTDEClass;
	}

	public EAttribute getExternalDecimalTD_SignFormat() {
		// Index 0, feature ID 11, following the same numbering as IntegerTD.
		return (EAttribute) externalDecimalTDEClass.getEAttributes().get(0);
	}

	public EAttribute getExternalDecimalTD_ExternalDecimalSign() {
		return (EAttribute) externalDecimalTDEClass.getEAttributes().get(1);
	}

	public EEnum getAddressMode() {
		// The enum getters return the EEnum created in createPackageContents; its literals are
		// present only after initializePackageContents.
		return addressModeEEnum;
	}

	public EEnum getSignCodingValue() {
		return signCodingValueEEnum;
	}

	public EEnum getLengthEncodingValue() {
		return lengthEncodingValueEEnum;
	}

	public EEnum getAccessorValue() {
		return accessorValueEEnum;
	}

	public EEnum getExternalDecimalSignValue() {
		return externalDecimalSignValueEEnum;
	}

	public EEnum getAddrUnitValue() {
		return addrUnitValueEEnum;
	}

	public EEnum getFloatValue() {
		return floatValueEEnum;
	}

	public EEnum getEncoding() {
		return encodingEEnum;
	}

	public EEnum getStringJustificationKind() {
		return stringJustificationKindEEnum;
	}

	public EEnum getSignFormatValue() {
		return signFormatValueEEnum;
	}

	public EEnum getTypeOfText() {
		return typeOfTextEEnum;
	}

	public EEnum getOrientation() {
		return orientationEEnum;
	}

	public EEnum getNumeralShapes() {
		return numeralShapesEEnum;
	}

	public EEnum getTextShapes() {
		return textShapesEEnum;
	}

	public EEnum getAlignType() {
		return alignTypeEEnum;
	}

	public EEnum getLanguageType() {
		return languageTypeEEnum;
	}

	public EClass getUnicodeExternalDecimalTD() {
		return unicodeExternalDecimalTDEClass;
	}

	public EAttribute getUnicodeExternalDecimalTD_SignFormat() {
		// Index 0 and 1 of the attributes UnicodeExternalDecimalTD declares itself; they are
		// separate features from ExternalDecimalTD's, though both use feature IDs 11 and 12.
		return (EAttribute) unicodeExternalDecimalTDEClass.getEAttributes().get(0);
	}

	public EAttribute getUnicodeExternalDecimalTD_Encoding() {
		return (EAttribute) unicodeExternalDecimalTDEClass.getEAttributes().get(1);
	}

	public EEnum getUnicodeTransformationFormat() {
		return unicodeTransformationFormatEEnum;
	}

	public TypeDescriptorFactory getTypeDescriptorFactory() {
		// Narrows the package's factory to the typed interface; it is the object passed to the
		// constructor.
		return (TypeDescriptorFactory) getEFactoryInstance();
	}

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		aggregateInstanceTDEClass = createEClass(0);

		// The first argument of createEClass and createEEnum is a classifier ID (0 to 33 across
		// this method). The second argument of createEAttribute and createEReference is a feature
		// ID that continues after the supertype's features, which is why subclasses start above 0.
		arrayTDEClass = createEClass(1);
		createEAttribute(arrayTDEClass, 0);
		createEAttribute(arrayTDEClass, 1);
		createEAttribute(arrayTDEClass, 2);
		createEAttribute(arrayTDEClass, 3);
		createEAttribute(arrayTDEClass, 4);

		// Attributes take IDs 0 to 4 and references 5 to 7 from one sequence, but they land in
		// different lists, giving the getters their indexes 0 to 4 and 0 to 2.
		instanceTDBaseEClass = createEClass(2);
		createEAttribute(instanceTDBaseEClass, 0);
		createEAttribute(instanceTDBaseEClass, 1);
		createEAttribute(instanceTDBaseEClass, 2);
		createEAttribute(instanceTDBaseEClass, 3);
		createEAttribute(instanceTDBaseEClass, 4);
		createEReference(instanceTDBaseEClass, 5);
		createEReference(instanceTDBaseEClass, 6);
		createEReference(instanceTDBaseEClass, 7);

		// Thirteen attributes take IDs 0 to 12, then the single reference takes 13.
		platformCompilerInfoEClass = createEClass(3);
		createEAttribute(platformCompilerInfoEClass, 0);
		createEAttribute(platformCompilerInfoEClass, 1);
		createEAttribute(platformCompilerInfoEClass, 2);
		createEAttribute(platformCompilerInfoEClass, 3);
		createEAttribute(platformCompilerInfoEClass, 4);
		createEAttribute(platformCompilerInfoEClass, 5);
		createEAttribute(platformCompilerInfoEClass, 6);
		createEAttribute(platformCompilerInfoEClass, 7);
		createEAttribute(platformCompilerInfoEClass, 8);
		createEAttribute(platformCompilerInfoEClass, 9);
		createEAttribute(platformCompilerInfoEClass, 10);
		createEAttribute(platformCompilerInfoEClass, 11);
		createEAttribute(platformCompilerInfoEClass, 12);
		createEReference(platformCompilerInfoEClass, 13);

		// NumberTD's supertype BaseTDType is linked only later in initializePackageContents, so
		// these IDs are written out by hand: BaseTDType's five attributes hold 0 to 4, and
		// NumberTD continues at 5 to 10. Adding a feature to BaseTDType would require renumbering
		// every subclass here.
		numberTDEClass = createEClass(4);
		createEAttribute(numberTDEClass, 5);
		createEAttribute(numberTDEClass, 6);
		createEAttribute(numberTDEClass, 7);
		createEAttribute(numberTDEClass, 8);
		createEAttribute(numberTDEClass, 9);
		createEAttribute(numberTDEClass, 10);

		// One attribute at ID 5, after the five inherited from BaseTDType.
		floatTDEClass = createEClass(5);
		createEAttribute(floatTDEClass, 5);

		// Seven attributes at 5 to 11, then the bidiAttributes reference at 12.
		stringTDEClass = createEClass(6);
		createEAttribute(stringTDEClass, 5);
		createEAttribute(stringTDEClass, 6);
		createEAttribute(stringTDEClass, 7);
		createEAttribute(stringTDEClass, 8);
		createEAttribute(stringTDEClass, 9);
		createEAttribute(stringTDEClass, 10);
		createEAttribute(stringTDEClass, 11);
		createEReference(stringTDEClass, 12);

		// Three attributes at 5 to 7 and the referenceType reference at 8.
		addressTDEClass = createEClass(7);
		createEAttribute(addressTDEClass, 5);
		createEAttribute(addressTDEClass, 6);
		createEAttribute(addressTDEClass, 7);
		createEReference(addressTDEClass, 8);

		// Created after its subclasses; the order does not matter because supertypes are attached
		// in the second phase.
		baseTDTypeEClass = createEClass(8);
		createEAttribute(baseTDTypeEClass, 0);
		createEAttribute(baseTDTypeEClass, 1);
		createEAttribute(baseTDTypeEClass, 2);
		createEAttribute(baseTDTypeEClass, 3);
		createEAttribute(baseTDTypeEClass, 4);

		// No supertype, so IDs start at 0.
		bi_DirectionStringTDEClass = createEClass(9);
		createEAttribute(bi_DirectionStringTDEClass, 0);
		createEAttribute(bi_DirectionStringTDEClass, 1);
		createEAttribute(bi_DirectionStringTDEClass, 2);
		createEAttribute(bi_DirectionStringTDEClass, 3);
		createEAttribute(bi_DirectionStringTDEClass, 4);

		// SimpleInstanceTD extends InstanceTDBase, whose eight features use 0 to 7, so format gets
		// 8 and sharedType 9.
		simpleInstanceTDEClass = createEClass(10);
		createEAttribute(simpleInstanceTDEClass, 8);
		createEReference(simpleInstanceTDEClass, 9);

		// No own features; BinaryTD only inherits IDs 0 to 4.
		binaryTDEClass = createEClass(11);

		// Single attribute at 5.
		dateTDEClass = createEClass(12);
		createEAttribute(dateTDEClass, 5);

		// Worked count: BaseTDType 0 to 4 plus NumberTD 5 to 10 leaves 11 for signCoding.
		integerTDEClass = createEClass(13);
		createEAttribute(integerTDEClass, 11);

		// No own features; PackedDecimalTD inherits all eleven of NumberTD's.
		packedDecimalTDEClass = createEClass(14);

		// Two attributes after NumberTD's eleven, so they take 11 and 12.
		externalDecimalTDEClass = createEClass(15);
		createEAttribute(externalDecimalTDEClass, 11);
		createEAttribute(externalDecimalTDEClass, 12);

		// Create enums
		addressModeEEnum = createEEnum(16);
		// Enum classifier IDs continue at 16, directly after the sixteen classes numbered 0 to 15.
		signCodingValueEEnum = createEEnum(17);
		lengthEncodingValueEEnum = createEEnum(18);
		accessorValueEEnum = createEEnum(19);
		externalDecimalSignValueEEnum = createEEnum(20);
		addrUnitValueEEnum = createEEnum(21);
		floatValueEEnum = createEEnum(22);
		encodingEEnum = createEEnum(23);
		stringJustificationKindEEnum = createEEnum(24);
		signFormatValueEEnum = createEEnum(25);
		typeOfTextEEnum = createEEnum(26);
		orientationEEnum = createEEnum(27);
		numeralShapesEEnum = createEEnum(28);
		textShapesEEnum = createEEnum(29);
		alignTypeEEnum = createEEnum(30);
		languageTypeEEnum = createEEnum(31);

		// UnicodeExternalDecimalTD extends NumberTD like ExternalDecimalTD: attributes 11 and 12.
		unicodeExternalDecimalTDEClass = createEClass(32);
		createEAttribute(unicodeExternalDecimalTDEClass, 11);
		createEAttribute(unicodeExternalDecimalTDEClass, 12);
		// Classifier ID 33 follows the class created just above, which took 32 after the enums.
		unicodeTransformationFormatEEnum = createEEnum(33);
	}

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The steps below use objects made by createPackageContents, so this method must run after
		// it; otherwise the first supertype line dereferences a null field.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("typedescriptor");
		// The nsURI is the same string used as the registry key in init and in the constructor.
		setNsPrefix("TypeDescriptor");
		setNsURI("TypeDescriptor.xmi");

		// Obtain other dependent packages
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("TDLang.xmi");

		// Add supertypes to classes
		aggregateInstanceTDEClass.getESuperTypes().add(getInstanceTDBase());
		// These links set the inheritance that the hand-numbered feature IDs assume. For example,
		// the chain IntegerTD to NumberTD to BaseTDType gives IntegerTD twelve features, IDs 0 to
		// 11. AggregateInstanceTD and SimpleInstanceTD inherit from InstanceTDBase, and the other
		// data types inherit from BaseTDType or NumberTD.
		numberTDEClass.getESuperTypes().add(getBaseTDType());
		floatTDEClass.getESuperTypes().add(getBaseTDType());
		stringTDEClass.getESuperTypes().add(getBaseTDType());
		addressTDEClass.getESuperTypes().add(getBaseTDType());
		simpleInstanceTDEClass.getESuperTypes().add(getInstanceTDBase());
		binaryTDEClass.getESuperTypes().add(getBaseTDType());
		dateTDEClass.getESuperTypes().add(getBaseTDType());
		integerTDEClass.getESuperTypes().add(getNumberTD());
		packedDecimalTDEClass.getESuperTypes().add(getNumberTD());
		externalDecimalTDEClass.getESuperTypes().add(getNumberTD());
		unicodeExternalDecimalTDEClass.getESuperTypes().add(getNumberTD());

		// Initialize classes and features
		initEClass(aggregateInstanceTDEClass,
				aggregateInstanceTDClass == null
						? (aggregateInstanceTDClass = classForName("com.ibm.etools.typedescriptor.AggregateInstanceTD"))
						: aggregateInstanceTDClass, "AggregateInstanceTD",
				false, false);

		// Each initEClass gives the Java interface, resolved once through classForName and cached
		// by assignment inside the ternary, then the name and the abstract and interface flags,
		// both false here.
		initEClass(arrayTDEClass, arrayTDClass == null
				? (arrayTDClass = classForName("com.ibm.etools.typedescriptor.ArrayTD"))
				: arrayTDClass, "ArrayTD", false, false);
		// After the type and name come the default literal and the lower and upper bounds, then
		// flags. Every attribute in this package uses the same flags (not transient, not volatile,
		// changeable, unsettable, not an ID, unique), so only type, name, default and bounds vary.
		// Bounds of 0 and 1 make alignmentKind optional and single-valued.
		initEAttribute(getArrayTD_AlignmentKind(), this.getAlignType(),
				"alignmentKind", null, 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getArrayTD_Stride(), ecorePackage.getEString(), "stride",
				null, 0, 1, false, false, true, true, false, true);
		// EBooleanObject is the boxed Boolean type, so the value can be null as well as true or
		// false.
		initEAttribute(getArrayTD_StrideInBit(),
				ecorePackage.getEBooleanObject(), "strideInBit", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getArrayTD_UpperBound(), ecorePackage.getEString(),
				"upperBound", null, 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getArrayTD_LowerBound(), ecorePackage.getEString(),
				"lowerBound", null, 0, 1, false, false, true, true, false,
				true);

		// The abstract flag is true, so InstanceTDBase is used only through AggregateInstanceTD
		// and SimpleInstanceTD.
		initEClass(instanceTDBaseEClass,
				instanceTDBaseClass == null
						? (instanceTDBaseClass = classForName("com.ibm.etools.typedescriptor.InstanceTDBase"))
						: instanceTDBaseClass, "InstanceTDBase", true,
				false);
		initEAttribute(getInstanceTDBase_Offset(), ecorePackage.getEString(),
				"offset", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getInstanceTDBase_ContentSize(),
				ecorePackage.getEString(), "contentSize", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getInstanceTDBase_Size(), ecorePackage.getEString(),
				"size", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getInstanceTDBase_Accessor(), this.getAccessorValue(),
				"accessor", null, 0, 1, false, false, true, true, false, true);
		// The default is given as the string "false" and is converted through the attribute's
		// boolean type.
		initEAttribute(getInstanceTDBase_AttributeInBit(),
				ecorePackage.getEBooleanObject(), "attributeInBit", "false", 0,
				1, false, false, true, true, false, true);
		// An upper bound of -1 makes arrayDescr many-valued. Its containment flag is true and
		// proxy resolution false, so the ArrayTD objects are owned by the descriptor that lists
		// them. No opposite reference is given.
		initEReference(getInstanceTDBase_ArrayDescr(), this.getArrayTD(), null,
				"arrayDescr", null, 0, -1, false, false, true, true, false,
				false, true);
		// A lower bound of 1 marks platformInfo as required. It is a non-containment reference
		// with proxy resolution on, so it points to a PlatformCompilerInfo held elsewhere,
		// possibly in another resource.
		initEReference(getInstanceTDBase_PlatformInfo(),
				this.getPlatformCompilerInfo(), null, "platformInfo", null, 1,
				1, false, false, true, false, true, false, true);
		// The only cross-package feature. It is typed by TDLang's TDLangElement, with
		// TDLangElement_InstanceTDBase as its opposite, so the two ends are kept paired.
		// theTDLangPackage comes from the registry under "TDLang.xmi", so TDLang must be
		// registered and already created, as init arranges.
		initEReference(getInstanceTDBase_LanguageInstance(),
				theTDLangPackage.getTDLangElement(),
				theTDLangPackage.getTDLangElement_InstanceTDBase(),
				"languageInstance", null, 1, 1, false, false, true, false,
				true, false, true);

		// Concrete and without supertypes; every feature below is optional and single-valued.
		initEClass(platformCompilerInfoEClass,
				platformCompilerInfoClass == null
						? (platformCompilerInfoClass = classForName("com.ibm.etools.typedescriptor.PlatformCompilerInfo"))
						: platformCompilerInfoClass, "PlatformCompilerInfo",
				false, false);
		initEAttribute(getPlatformCompilerInfo_PlatformCompilerType(),
				ecorePackage.getEString(), "platformCompilerType", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_Language(),
				ecorePackage.getEString(), "language", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_CompilerName(),
				ecorePackage.getEString(), "compilerName", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_CompilerVersion(),
				ecorePackage.getEString(), "compilerVersion", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_CompilerFlags(),
				ecorePackage.getEString(), "compilerFlags", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_OperatingSystem(),
				ecorePackage.getEString(), "operatingSystem", null, 0, 1,
				false, false, true, true, false, true);
		// The feature name here is "OSVersion", spelled differently from the getter, and models
		// refer to the feature by this string.
		initEAttribute(getPlatformCompilerInfo_OSVersion(),
				ecorePackage.getEString(), "OSVersion", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_HardwarePlatform(),
				ecorePackage.getEString(), "hardwarePlatform", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_DefaultCodepage(),
				ecorePackage.getEString(), "defaultCodepage", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_DefaultBigEndian(),
				ecorePackage.getEBooleanObject(), "defaultBigEndian", null, 0,
				1, false, false, true, true, false, true);
		// Typed by the FloatValue enum; its literals are added further down in this same method.
		initEAttribute(getPlatformCompilerInfo_DefaultFloatType(),
				this.getFloatValue(), "defaultFloatType", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_DefaultExternalDecimalSign(),
				this.getExternalDecimalSignValue(),
				"defaultExternalDecimalSign", null, 0, 1, false,
				false, true, true, false, true);
		initEAttribute(getPlatformCompilerInfo_DefaultAddressSize(),
				this.getAddressMode(), "defaultAddressSize", null, 0, 1,
				false, false, true, true, false, true);
		// Optional containment: a PlatformCompilerInfo can own one Bi_DirectionStringTD of default
		// bidi settings.
		initEReference(getPlatformCompilerInfo_BidiAttributes(),
				this.getBi_DirectionStringTD(), null, "bidiAttributes", null,
				0, 1, false, false, true, true, false, false, true);

		// Abstract, so only IntegerTD, PackedDecimalTD, ExternalDecimalTD and
		// UnicodeExternalDecimalTD can be instantiated.
		initEClass(numberTDEClass, numberTDClass == null
				? (numberTDClass = classForName("com.ibm.etools.typedescriptor.NumberTD"))
				: numberTDClass, "NumberTD", true, false);
		initEAttribute(getNumberTD_Base(), ecorePackage.getEInt(), "base",
				null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getNumberTD_BaseWidth(), ecorePackage.getEInt(),
				"baseWidth", null, 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getNumberTD_BaseInAddr(), ecorePackage.getEInt(),
				"baseInAddr", null, 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getNumberTD_BaseUnits(), ecorePackage.getEInt(),
				"baseUnits", null, 0, 1, false, false, true, true, false,
				true);
		// The default string "true" means a NumberTD counts as signed unless set otherwise.
		initEAttribute(getNumberTD_Signed(),
				ecorePackage.getEBooleanObject(), "signed", "true", 0, 1,
				false, false, true, true, false, true);
		// The default is "0", given as a string and converted through EInt.
		initEAttribute(getNumberTD_VirtualDecimalPoint(),
				ecorePackage.getEInt(), "virtualDecimalPoint", "0", 0, 1,
				false, false, true, true, false, true);

		// FloatTD reuses the FloatValue enum that PlatformCompilerInfo uses for defaultFloatType.
		initEClass(floatTDEClass, floatTDClass == null
				? (floatTDClass = classForName("com.ibm.etools.typedescriptor.FloatTD"))
				: floatTDClass, "FloatTD", false, false);
		initEAttribute(getFloatTD_FloatType(), this.getFloatValue(),
				"floatType", null, 0, 1, false, false, true, true, false,
				true);

		initEClass(stringTDEClass, stringTDClass == null
				? (stringTDClass = classForName("com.ibm.etools.typedescriptor.StringTD"))
				: stringTDClass, "StringTD", false, false);
		initEAttribute(getStringTD_Codepage(), ecorePackage.getEString(),
				"codepage", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getStringTD_LengthEncoding(),
				this.getLengthEncodingValue(), "lengthEncoding", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getStringTD_PrefixLength(), ecorePackage.getEInt(),
				"prefixLength", null, 0, 1, false, false, true, true, false,
				true);
		// The default is the string "leftJustify", which the StringJustificationKind enum type
		// turns into its literal.
		initEAttribute(getStringTD_StringJustification(),
				this.getStringJustificationKind(), "stringJustification",
				"leftJustify", 0, 1, false, false, true, true, false, true);
		initEAttribute(getStringTD_PaddingCharacter(),
				ecorePackage.getEString(), "paddingCharacter", null, 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getStringTD_CharacterSize(), ecorePackage.getEInt(),
				"characterSize", null, 0, 1, false, false, true, true, false,
				true);
		// The feature name is "DBCSOnly", with capitals.
		initEAttribute(getStringTD_DBCSOnly(), ecorePackage.getEBooleanObject(),
				"DBCSOnly", null, 0, 1, false, false, true, true, false, true);
		// Same shape as the PlatformCompilerInfo reference: optional, contained and single-valued.
		initEReference(getStringTD_BidiAttributes(),
				this.getBi_DirectionStringTD(), null, "bidiAttributes", null,
				0, 1, false, false, true, true, false, false, true);

		initEClass(addressTDEClass, addressTDClass == null
				? (addressTDClass = classForName("com.ibm.etools.typedescriptor.AddressTD"))
				: addressTDClass, "AddressTD", false, false);
		initEAttribute(getAddressTD_Permission(), ecorePackage.getEString(),
				"permission", null, 0, 1, false, false, true, true, false,
				true);
		// Typed by AddressMode, the same enum PlatformCompilerInfo uses for defaultAddressSize.
		initEAttribute(getAddressTD_BitModePad(), this.getAddressMode(),
				"bitModePad", null, 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getAddressTD_Absolute(),
				ecorePackage.getEBooleanObject(), "absolute", null, 0, 1,
				false, false, true, true, false, true);
		// A required non-containment reference whose type, BaseTDType, is abstract, so it always
		// points at an instance of one of its concrete subclasses.
		initEReference(getAddressTD_ReferenceType(), this.getBaseTDType(),
				null, "referenceType", null, 1, 1, false, false, true, false,
				true, false, true);

		// Initialized after its subclasses; the abstract flag is true.
		initEClass(baseTDTypeEClass,
				baseTDTypeClass == null
						? (baseTDTypeClass = classForName("com.ibm.etools.typedescriptor.BaseTDType"))
						: baseTDTypeClass, "BaseTDType", true,
				false);
		initEAttribute(getBaseTDType_AddrUnit(), this.getAddrUnitValue(),
				"addrUnit", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getBaseTDType_Width(), ecorePackage.getEInt(), "width",
				null, 0, 1, false, false, true, true, false, true);
		// AlignType is shared with ArrayTD's alignmentKind.
		initEAttribute(getBaseTDType_Alignment(), this.getAlignType(),
				"alignment", null, 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getBaseTDType_Nickname(), ecorePackage.getEString(),
				"nickname", null, 0, 1, false, false, true, true, false, true);
		initEAttribute(getBaseTDType_BigEndian(),
				ecorePackage.getEBooleanObject(), "bigEndian", null, 0, 1,
				false, false, true, true, false, true);

		initEClass(bi_DirectionStringTDEClass, bi_DirectionStringTDClass == null
				? (bi_DirectionStringTDClass = classForName("com.ibm.etools.typedescriptor.Bi_DirectionStringTD"))
				: bi_DirectionStringTDClass, "Bi_DirectionStringTD",
				false, false);
		// Every Bi_DirectionStringTD attribute has a default, given as a literal name or a boolean
		// string, so an unset object still reports full bidi settings.
		initEAttribute(getBi_DirectionStringTD_TextType(), this.getTypeOfText(),
				"textType", "implicit", 0, 1, false, false, true, true, false,
				true);
		initEAttribute(getBi_DirectionStringTD_Orientation(),
				this.getOrientation(), "orientation", "LTR", 0, 1,
				false, false, true, true, false, true);
		// The feature name here begins with a capital letter: "Symmetric".
		initEAttribute(getBi_DirectionStringTD_Symmetric(),
				ecorePackage.getEBooleanObject(), "Symmetric", "true", 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getBi_DirectionStringTD_NumeralShapes(),
				this.getNumeralShapes(), "numeralShapes", "nominal", 0, 1,
				false, false, true, true, false, true);
		initEAttribute(getBi_DirectionStringTD_TextShape(),
				this.getTextShapes(), "textShape", "nominal", 0, 1,
				false, false, true, true, false, true);

		initEClass(simpleInstanceTDEClass, simpleInstanceTDClass == null
				? (simpleInstanceTDClass = classForName("com.ibm.etools.typedescriptor.SimpleInstanceTD"))
				: simpleInstanceTDClass, "SimpleInstanceTD", false,
				false);
		initEAttribute(getSimpleInstanceTD_Format(), ecorePackage.getEString(),
				"format", null, 0, 1, false, false, true, true, false, true);
		// Required, like platformInfo: every SimpleInstanceTD must point at one BaseTDType that
		// gives its layout.
		initEReference(getSimpleInstanceTD_SharedType(), this.getBaseTDType(),
				null, "sharedType", null, 1, 1, false, false, true, false,
				true, false, true);

		// Only the class itself is initialized because BinaryTD declares no features.
		initEClass(binaryTDEClass, binaryTDClass == null
				? (binaryTDClass = classForName("com.ibm.etools.typedescriptor.BinaryTD"))
				: binaryTDClass, "BinaryTD", false, false);

		initEClass(dateTDEClass, dateTDClass == null
				? (dateTDClass = classForName("com.ibm.etools.typedescriptor.DateTD"))
				: dateTDClass, "DateTD", false, false);
		initEAttribute(getDateTD_Codepage(), ecorePackage.getEString(),
				"codepage", null, 0, 1, false, false, true, true, false, true);

		initEClass(integerTDEClass, integerTDClass == null
				? (integerTDClass = classForName("com.ibm.etools.typedescriptor.IntegerTD"))
				: integerTDClass, "IntegerTD", false, false);
		// Typed by SignCodingValue, whose five literals are added below.
		initEAttribute(getIntegerTD_SignCoding(), this.getSignCodingValue(),
				"signCoding", null, 0, 1, false, false, true, true, false,
				true);

		// PackedDecimalTD has no features to initialize.
		initEClass(packedDecimalTDEClass, packedDecimalTDClass == null
				? (packedDecimalTDClass = classForName("com.ibm.etools.typedescriptor.PackedDecimalTD"))
				: packedDecimalTDClass, "PackedDecimalTD", false,
				false);

		initEClass(externalDecimalTDEClass, externalDecimalTDClass == null
				? (externalDecimalTDClass = classForName("com.ibm.etools.typedescriptor.ExternalDecimalTD"))
				: externalDecimalTDClass, "ExternalDecimalTD", false,
				false);
		initEAttribute(getExternalDecimalTD_SignFormat(),
				this.getSignFormatValue(), "signFormat", null, 0, 1,
				false, false, true, true, false, true);
		// Uses ExternalDecimalSignValue, the same enum PlatformCompilerInfo uses for
		// defaultExternalDecimalSign.
		initEAttribute(getExternalDecimalTD_ExternalDecimalSign(),
				this.getExternalDecimalSignValue(), "externalDecimalSign",
				null, 0, 1, false, false, true, true, false, true);

		// Initialize enums and add enum literals
		initEEnum(addressModeEEnum, addressModeClass == null
				? (addressModeClass = classForName("com.ibm.etools.typedescriptor.AddressMode"))
				: addressModeClass, "AddressMode");
		// Each initEEnum binds the EEnum to its Java class; the literals are static constants of
		// that class, added in the order listed.
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE16_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE24_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE31_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE32_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE64_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE128_LITERAL);

		initEEnum(signCodingValueEEnum,
				signCodingValueClass == null
						? (signCodingValueClass = classForName("com.ibm.etools.typedescriptor.SignCodingValue"))
						: signCodingValueClass, "SignCodingValue");
		// Five literals for the sign coding of IntegerTD.
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.TWOS_COMPLEMENT_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.ONES_COMPLEMENT_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.SIGN_MAGNITUDE_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.UNSIGNED_BINARY_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.UNSIGNED_DECIMAL_LITERAL);

		initEEnum(lengthEncodingValueEEnum,
				lengthEncodingValueClass == null
						? (lengthEncodingValueClass = classForName("com.ibm.etools.typedescriptor.LengthEncodingValue"))
						: lengthEncodingValueClass, "LengthEncodingValue");
		// The three ways a StringTD can encode its length.
		addEEnumLiteral(lengthEncodingValueEEnum, LengthEncodingValue.FIXED_LENGTH_LITERAL);
		addEEnumLiteral(lengthEncodingValueEEnum, LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
		addEEnumLiteral(lengthEncodingValueEEnum, LengthEncodingValue.NULL_TERMINATED_LITERAL);

		initEEnum(accessorValueEEnum,
				accessorValueClass == null
						? (accessorValueClass = classForName("com.ibm.etools.typedescriptor.AccessorValue"))
						: accessorValueClass, "AccessorValue");
		// The four access modes for InstanceTDBase's accessor attribute.
		addEEnumLiteral(accessorValueEEnum, AccessorValue.READ_ONLY_LITERAL);
		addEEnumLiteral(accessorValueEEnum, AccessorValue.WRITE_ONLY_LITERAL);
		addEEnumLiteral(accessorValueEEnum, AccessorValue.READ_WRITE_LITERAL);
		addEEnumLiteral(accessorValueEEnum, AccessorValue.NO_ACCESS_LITERAL);

		initEEnum(externalDecimalSignValueEEnum,
				externalDecimalSignValueClass == null
						? (externalDecimalSignValueClass = classForName("com.ibm.etools.typedescriptor.ExternalDecimalSignValue"))
						: externalDecimalSignValueClass,
				"ExternalDecimalSignValue");
		// Sign conventions for external decimal data, used by ExternalDecimalTD and as a
		// PlatformCompilerInfo default.
		addEEnumLiteral(externalDecimalSignValueEEnum,
				ExternalDecimalSignValue.EBCDIC_LITERAL);
		addEEnumLiteral(externalDecimalSignValueEEnum,
				ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
		addEEnumLiteral(externalDecimalSignValueEEnum,
				ExternalDecimalSignValue.ASCII_LITERAL);

		initEEnum(addrUnitValueEEnum, addrUnitValueClass == null
				? (addrUnitValueClass = classForName("com.ibm.etools.typedescriptor.AddrUnitValue"))
				: addrUnitValueClass, "AddrUnitValue");
		// Addressing units for BaseTDType's addrUnit.
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.BIT_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.BYTE_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.WORD_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.DOUBLE_WORD_LITERAL);

		initEEnum(floatValueEEnum, floatValueClass == null
				? (floatValueClass = classForName("com.ibm.etools.typedescriptor.FloatValue"))
				: floatValueClass, "FloatValue");
		// Float representations, shared by FloatTD and PlatformCompilerInfo.
		addEEnumLiteral(floatValueEEnum, FloatValue.UNSPECIFIED_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_INTEL_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_AIX_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_OS390_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_AS400_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_NON_EXTENDED_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IBM390_HEX_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IBM400_HEX_LITERAL);

		initEEnum(encodingEEnum,
				encodingClass == null
						? (encodingClass = classForName("com.ibm.etools.typedescriptor.Encoding"))
						: encodingClass, "Encoding");
		// Three literals, added the same way as the other enums.
		addEEnumLiteral(encodingEEnum, Encoding.EBCDIC_LITERAL);
		addEEnumLiteral(encodingEEnum, Encoding.ASCII_LITERAL);
		addEEnumLiteral(encodingEEnum, Encoding.PACKED390_LITERAL);

		initEEnum(stringJustificationKindEEnum,
				stringJustificationKindClass == null
						? (stringJustificationKindClass = classForName("com.ibm.etools.typedescriptor.StringJustificationKind"))
						: stringJustificationKindClass,
				"StringJustificationKind");
		// The first literal matches the "leftJustify" default set on StringTD.
		addEEnumLiteral(stringJustificationKindEEnum,
				StringJustificationKind.LEFT_JUSTIFY_LITERAL);
		addEEnumLiteral(stringJustificationKindEEnum,
				StringJustificationKind.RIGHT_JUSTIFY_LITERAL);
		addEEnumLiteral(stringJustificationKindEEnum,
				StringJustificationKind.CENTER_JUSTIFY_LITERAL);

		initEEnum(signFormatValueEEnum,
				signFormatValueClass == null
						? (signFormatValueClass = classForName("com.ibm.etools.typedescriptor.SignFormatValue"))
						: signFormatValueClass, "SignFormatValue");
		// Sign positions shared by ExternalDecimalTD and UnicodeExternalDecimalTD.
		addEEnumLiteral(signFormatValueEEnum, SignFormatValue.LEADING_LITERAL);
		addEEnumLiteral(signFormatValueEEnum,
				SignFormatValue.LEADING_SEPARATE_LITERAL);
		addEEnumLiteral(signFormatValueEEnum, SignFormatValue.TRAILING_LITERAL);
		addEEnumLiteral(signFormatValueEEnum,
				SignFormatValue.TRAILING_SEPARATE_LITERAL);

		initEEnum(typeOfTextEEnum,
				typeOfTextClass == null
						? (typeOfTextClass = classForName("com.ibm.etools.typedescriptor.TypeOfText"))
						: typeOfTextClass, "TypeOfText");
		// These provide the "implicit" default of Bi_DirectionStringTD's textType.
		addEEnumLiteral(typeOfTextEEnum, TypeOfText.IMPLICIT_LITERAL);
		addEEnumLiteral(typeOfTextEEnum, TypeOfText.VISUAL_LITERAL);

		initEEnum(orientationEEnum,
				orientationClass == null
						? (orientationClass = classForName("com.ibm.etools.typedescriptor.Orientation"))
						: orientationClass, "Orientation");
		// The first literal provides the "LTR" default for orientation.
		addEEnumLiteral(orientationEEnum, Orientation.LTR_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.RTL_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.CONTEXTUAL_LTR_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.CONTEXTUAL_RTL_LITERAL);

		initEEnum(numeralShapesEEnum,
				numeralShapesClass == null
						? (numeralShapesClass = classForName("com.ibm.etools.typedescriptor.NumeralShapes"))
						: numeralShapesClass, "NumeralShapes");
		// Provides the "nominal" default for numeralShapes.
		addEEnumLiteral(numeralShapesEEnum, NumeralShapes.NOMINAL_LITERAL);
		addEEnumLiteral(numeralShapesEEnum, NumeralShapes.NATIONAL_LITERAL);
		addEEnumLiteral(numeralShapesEEnum, NumeralShapes.CONTEXTUAL_LITERAL);

		initEEnum(textShapesEEnum,
				textShapesClass == null
						? (textShapesClass = classForName("com.ibm.etools.typedescriptor.TextShapes"))
						: textShapesClass, "TextShapes");
		// Provides the "nominal" default for textShape.
		addEEnumLiteral(textShapesEEnum, TextShapes.NOMINAL_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.SHAPED_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.INITIAL_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.MIDDLE_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.FINAL_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.ISOLATED_LITERAL);

		initEEnum(alignTypeEEnum,
				alignTypeClass == null
						? (alignTypeClass = classForName("com.ibm.etools.typedescriptor.AlignType"))
						: alignTypeClass, "AlignType");
		// Shared by BaseTDType's alignment and ArrayTD's alignmentKind.
		addEEnumLiteral(alignTypeEEnum, AlignType.BYTE_LITERAL);
		addEEnumLiteral(alignTypeEEnum, AlignType.HALFWORD_LITERAL);
		addEEnumLiteral(alignTypeEEnum, AlignType.WORD_LITERAL);
		addEEnumLiteral(alignTypeEEnum, AlignType.DOUBLEWORD_LITERAL);

		initEEnum(languageTypeEEnum,
				languageTypeClass == null
						? (languageTypeClass = classForName("com.ibm.etools.typedescriptor.LanguageType"))
						: languageTypeClass, "LanguageType");
		// Six literals, added the same way as the other enums.
		addEEnumLiteral(languageTypeEEnum, LanguageType.COBOL_LITERAL);
		addEEnumLiteral(languageTypeEEnum, LanguageType.PLI_LITERAL);
		addEEnumLiteral(languageTypeEEnum, LanguageType.JAVA_LITERAL);
		addEEnumLiteral(languageTypeEEnum, LanguageType.C_LITERAL);
		addEEnumLiteral(languageTypeEEnum, LanguageType.CPP_LITERAL);
		addEEnumLiteral(languageTypeEEnum, LanguageType.HLASM_LITERAL);

		// The Java class is loaded directly through classForName with no static cache; the
		// isInitialized guard limits this to one load per package instance. Its supertype was
		// already linked with the others above.
		initEClass(unicodeExternalDecimalTDEClass,
				classForName("com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD"),
				"UnicodeExternalDecimalTD", false, false);
		initEAttribute(getUnicodeExternalDecimalTD_SignFormat(), this.getSignFormatValue(),
				"signFormat", null, 0, 1, false, false, true, true, false, true);
		// Typed by UnicodeTransformationFormat; that EEnum exists from createPackageContents, even
		// though it is initialized only in the next step.
		initEAttribute(getUnicodeExternalDecimalTD_Encoding(), this.getUnicodeTransformationFormat(),
				"encoding", null, 0, 1, false, false, true, true, false, true);

		initEEnum(unicodeTransformationFormatEEnum,
				classForName("com.ibm.etools.typedescriptor.UnicodeTransformationFormat"),
				"UnicodeTransformationFormat");
		// Three literals, the last enum set up before the package is placed in its resource.
		addEEnumLiteral(unicodeTransformationFormatEEnum, UnicodeTransformationFormat.UTF8_LITERAL);
		addEEnumLiteral(unicodeTransformationFormatEEnum, UnicodeTransformationFormat.UTF16_LITERAL);
		addEEnumLiteral(unicodeTransformationFormatEEnum, UnicodeTransformationFormat.UTF32_LITERAL);

		// Create resource
		createResource("TypeDescriptor.xmi");
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * the ternaries in initializePackageContents need no try block. A missing model interface
	 * stops initialization with an Error that carries the original message.
	 */
	static Class classForName(String className) {
		try {
			// Class.forName with one argument loads through the class loader of this class.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} //TypeDescriptorPackageImpl
