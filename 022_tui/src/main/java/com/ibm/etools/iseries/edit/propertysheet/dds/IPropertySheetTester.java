package com.ibm.etools.iseries.edit.propertysheet.dds;

/**
 * The test driver's access to the DDS property sheet of an editor (an editor in test mode hands it out).
 */
public interface IPropertySheetTester {
}
