/*
 * Builds type-descriptor model objects and converts enumerated datatype values to and from strings
 * for the EMF runtime. create picks a concrete implementation by the classifier ID of the
 * requested EClass and hands off to one of the createX methods, each of which returns a fresh
 * instance. createFromString and convertToString switch on datatype IDs in the same way, the first
 * using each enum's static get lookup and the second using toString. Class IDs and datatype IDs
 * share one numbering, so a class ID passed to a datatype method, or the reverse, falls to the
 * default case and throws.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.Encoding;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LanguageType;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD;
import com.ibm.etools.typedescriptor.UnicodeTransformationFormat;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.TypeOfText;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TypeDescriptorFactoryImpl extends EFactoryImpl implements TypeDescriptorFactory {
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Creates an instance of the factory.
	 */
	public TypeDescriptorFactoryImpl() {
		// Holds no state of its own; the package link that getTypeDescriptorPackage reads comes
		// from the superclass.
		super();
	}

	/**
	 * Picks the implementation by classifier ID, so the IDs here must match the package's
	 * numbering. For example, an EClass with ID 13 gets a new IntegerTDImpl from createIntegerTD.
	 * IDs with no case, such as 2, 4 or 8, throw IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass) {
		// only the concrete classes of the model have a case here
		switch (eClass.getClassifierID()){
			case 0: return createAggregateInstanceTD();
			case 1: return createArrayTD();
			case 3: return createPlatformCompilerInfo();
			case 5: return createFloatTD();
			case 6: return createStringTD();
			case 7: return createAddressTD();
			case 9: return createBi_DirectionStringTD();
			case 10: return createSimpleInstanceTD();
			case 11: return createBinaryTD();
			case 12: return createDateTD();
			case 13: return createIntegerTD();
			case 14: return createPackedDecimalTD();
			case 15: return createExternalDecimalTD();
			// ID 32 sits past the datatype range 16 to 31, and doSwitch in TypeDescriptorSwitch
			// dispatches the same ID to caseUnicodeExternalDecimalTD, so the two tables must
			// change together.
			case 32: return createUnicodeExternalDecimalTD();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each case passes the literal to the enum type's static get method, and that method alone
	 * decides what an unknown or null literal returns. For example, datatype ID 30 resolves
	 * through AlignType.get.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 16:
				return AddressMode.get(initialValue);
			case 17:
				return SignCodingValue.get(initialValue);
			case 18:
				return LengthEncodingValue.get(initialValue);
			case 19:
				return AccessorValue.get(initialValue);
			case 20:
				return ExternalDecimalSignValue.get(initialValue);
			case 21:
				return AddrUnitValue.get(initialValue);
			case 22:
				return FloatValue.get(initialValue);
			case 23:
				return Encoding.get(initialValue);
			case 24:
				return StringJustificationKind.get(initialValue);
			case 25:
				return SignFormatValue.get(initialValue);
			case 26:
				return TypeOfText.get(initialValue);
			case 27:
				return Orientation.get(initialValue);
			case 28:
				return NumeralShapes.get(initialValue);
			case 29:
				return TextShapes.get(initialValue);
			case 30:
				return AlignType.get(initialValue);
			case 31:
				return LanguageType.get(initialValue);
			case 33:
				return UnicodeTransformationFormat.get(initialValue);
			default:
				// A class ID such as 0 also lands here, because only datatypes are converted from
				// strings.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Every listed datatype turns its value into text with toString, and a null value passes
	 * through as null rather than throwing. A string written here is read back by createFromString
	 * through the enum's get, so the text from toString has to be a literal that get accepts.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 16:
				return instanceValue == null ? null : instanceValue.toString();
			case 17:
				return instanceValue == null ? null : instanceValue.toString();
			case 18:
				return instanceValue == null ? null : instanceValue.toString();
			case 19:
				return instanceValue == null ? null : instanceValue.toString();
			case 20:
				return instanceValue == null ? null : instanceValue.toString();
			case 21:
				return instanceValue == null ? null : instanceValue.toString();
			case 22:
				return instanceValue == null ? null : instanceValue.toString();
			case 23:
				return instanceValue == null ? null : instanceValue.toString();
			case 24:
				return instanceValue == null ? null : instanceValue.toString();
			case 25:
				return instanceValue == null ? null : instanceValue.toString();
			case 26:
				return instanceValue == null ? null : instanceValue.toString();
			case 27:
				return instanceValue == null ? null : instanceValue.toString();
			case 28:
				return instanceValue == null ? null : instanceValue.toString();
			case 29:
				return instanceValue == null ? null : instanceValue.toString();
			case 30:
				return instanceValue == null ? null : instanceValue.toString();
			case 31:
				return instanceValue == null ? null : instanceValue.toString();
			// ID 33 is the only datatype after the class ID 32. The set of cases here has to match
			// createFromString, or a value converts in one direction only.
			case 33:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				// Unknown datatype IDs throw, the same way as in createFromString.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each createX method constructs a new implementation object with no further setup and no
	 * caching, so every call returns a distinct instance.
	 */
	public AggregateInstanceTD createAggregateInstanceTD() {
		AggregateInstanceTDImpl aggregateInstanceTD = new AggregateInstanceTDImpl();
		return aggregateInstanceTD;
	}

	public ArrayTD createArrayTD() {
		ArrayTDImpl arrayTD = new ArrayTDImpl();
		return arrayTD;
	}

	public PlatformCompilerInfo createPlatformCompilerInfo() {
		PlatformCompilerInfoImpl platformCompilerInfo = new PlatformCompilerInfoImpl();
		return platformCompilerInfo;
	}

	public FloatTD createFloatTD() {
		FloatTDImpl floatTD = new FloatTDImpl();
		return floatTD;
	}

	public StringTD createStringTD() {
		StringTDImpl stringTD = new StringTDImpl();
		return stringTD;
	}

	public AddressTD createAddressTD() {
		AddressTDImpl addressTD = new AddressTDImpl();
		return addressTD;
	}

	public Bi_DirectionStringTD createBi_DirectionStringTD() {
		Bi_DirectionStringTDImpl bi_DirectionStringTD = new Bi_DirectionStringTDImpl();
		return bi_DirectionStringTD;
	}

	public SimpleInstanceTD createSimpleInstanceTD() {
		SimpleInstanceTDImpl simpleInstanceTD = new SimpleInstanceTDImpl();
		return simpleInstanceTD;
	}

	public BinaryTD createBinaryTD() {
		BinaryTDImpl binaryTD = new BinaryTDImpl();
		return binaryTD;
	}

	public DateTD createDateTD() {
		DateTDImpl dateTD = new DateTDImpl();
		return dateTD;
	}

	public IntegerTD createIntegerTD() {
		IntegerTDImpl integerTD = new IntegerTDImpl();
		return integerTD;
	}

	public PackedDecimalTD createPackedDecimalTD() {
		PackedDecimalTDImpl packedDecimalTD = new PackedDecimalTDImpl();
		return packedDecimalTD;
	}

	/**
	 * Returns the new instance directly; apart from the missing local variable it behaves like the
	 * other creators.
	 */
	public UnicodeExternalDecimalTD createUnicodeExternalDecimalTD() {
		return new UnicodeExternalDecimalTDImpl();
	}

	public ExternalDecimalTD createExternalDecimalTD() {
		ExternalDecimalTDImpl externalDecimalTD = new ExternalDecimalTDImpl();
		return externalDecimalTD;
	}

	/**
	 * The cast assumes this factory was bound to a TypeDescriptorPackage. If it is bound to any
	 * other package, the cast throws ClassCastException.
	 */
	public TypeDescriptorPackage getTypeDescriptorPackage() {
		return (TypeDescriptorPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton, usable without a factory instance.
	 * getTypeDescriptorPackage instead reads the package this particular instance is bound to.
	 */
	public static TypeDescriptorPackage getPackage() {
		return TypeDescriptorPackage.eINSTANCE;
	}

} // TypeDescriptorFactoryImpl
