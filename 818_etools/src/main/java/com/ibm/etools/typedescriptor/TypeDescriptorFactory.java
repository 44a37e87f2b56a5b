package com.ibm.etools.typedescriptor;

import com.ibm.etools.typedescriptor.impl.TypeDescriptorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 */
public interface TypeDescriptorFactory extends EFactory {

	/**
	 * As an interface field this string is implicitly public, static and final.
	 */
	String copyright = "Licensed Material - Property of Sample Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The singleton instance of the factory.
	 */
	TypeDescriptorFactory eINSTANCE = new TypeDescriptorFactoryImpl();

	/**
	 * Each create method returns a new instance of its model class, and the factory keeps no
	 * record of it. There is one method per class the factory can build; abstract types such as
	 * the base classes have none.
	 */
	public AggregateInstanceTD createAggregateInstanceTD();

	public ArrayTD createArrayTD();

	public PlatformCompilerInfo createPlatformCompilerInfo();

	public FloatTD createFloatTD();

	/**
	 * The new StringTD has none of its unsettable attributes set until a setter is called.
	 */
	public StringTD createStringTD();

	public AddressTD createAddressTD();

	/**
	 * The returned bidi descriptor can be attached to a StringTD through setBidiAttributes.
	 */
	public Bi_DirectionStringTD createBi_DirectionStringTD();

	public SimpleInstanceTD createSimpleInstanceTD();

	public BinaryTD createBinaryTD();

	public DateTD createDateTD();

	public IntegerTD createIntegerTD();

	public PackedDecimalTD createPackedDecimalTD();

	public ExternalDecimalTD createExternalDecimalTD();

	/**
	 * Returns a new object of class '<em>Unicode External Decimal TD</em>'.
	 */
	public UnicodeExternalDecimalTD createUnicodeExternalDecimalTD();

	/**
	 * Returns the package supported by this factory.
	 */
	TypeDescriptorPackage getTypeDescriptorPackage();

}
