package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.edit.propertysheet.dds.IPropertySheetTester;

/**
 * The screen designer's property sheet tester, which a designer editor in test mode hands out.
 */
public class SdPropertySheetTester implements IPropertySheetTester {
}
