/*
 * Checks the mixed XPath/ESQL cell editors. A required value that is empty or null fails
 * validation with ERROR severity, and resetValue falls back to the property's default literal, or
 * to an empty string when there is no property.
 */
package com.ibm.etools.mft.ibmnodes.editors.lang.mixed;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

/** The mixed XPath/ESQL cell editors refuse an empty required value and reset to the property's default. */
public class MixedXPathESQLCellEditorsTest {

	@Test
	public void requiredEmptyValueIsAnError() {
		MixedXPathESQLReadOnlyCellPropertyEditor editor = new MixedXPathESQLReadOnlyCellPropertyEditor();
		editor.setRequired(true);
		// Null and an empty string are both refused when the value is required.
		assertEquals(IStatus.ERROR, editor.isValid("").getSeverity());
		assertEquals(IStatus.ERROR, editor.isValid(null).getSeverity());
		editor.setRequired(false);
		assertTrue(editor.isValid("").isOK());
	}

	@Test
	public void resetTakesTheDefaultOrEmpty() {
		MixedXPathESQLReadWriteCellPropertyEditor editor = new MixedXPathESQLReadWriteCellPropertyEditor();
		editor.setCurrentValue("$InputRoot/a");
		// No property is set yet, so there is no default, and the reset gives an empty display
		// value.
		editor.resetValue();
		assertEquals("", editor.getDisplayValue());
		EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
		attr.setEType(EcorePackage.eINSTANCE.getEString());
		attr.setDefaultValueLiteral("$LocalEnvironment/x");
		// The attribute needs a string type for its default literal to serve as the reset value.
		editor.setProperty(attr);
		editor.resetValue();
		assertEquals("$LocalEnvironment/x", editor.getDisplayValue());
	}
}
