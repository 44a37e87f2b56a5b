/*
 * Checks that the page factory turns a short page name into the fully qualified class in the pages
 * package and creates that page. Also pins the sign, natural-number and comparison rules of the
 * validation helper.
 */
package com.ibm.etools.portal.internal.themeskin.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.portal.internal.themeskin.attrview.pages.WPSTextPage;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSValidationUtil;

/** The portal tag pages' factory and the number rules their validators use. */
public class WPSAttributesViewRulesTest {

	@Test
	public void factoryMakesThePageTheSpecificationNames() {
		assertEquals("com.ibm.etools.portal.internal.themeskin.attrview.pages.WPSTextPage",
				WPSAttributesViewFactory.getPageClassName("WPSTextPage"));
		assertTrue(WPSAttributesViewFactory.createPage(WPSAttributesViewSpecification.WPS_TEXT_PAGE) instanceof WPSTextPage);
		// A null page id gives no page rather than an exception.
		assertNull(WPSAttributesViewFactory.createPage(null));
	}

	@Test
	public void numberRules() {
		assertTrue(WPSValidationUtil.isNumber("+12", true));
		assertFalse(WPSValidationUtil.isNumber("1a", false));
		// A lone sign has no digits, so it is not a number even when signs are allowed.
		assertFalse(WPSValidationUtil.isNumber("+", true));
		assertTrue(WPSValidationUtil.isNaturalNumber("3"));
		// Zero is rejected, so natural numbers here start at one, and a decimal point is rejected
		// as well.
		assertFalse(WPSValidationUtil.isNaturalNumber("0"));
		assertFalse(WPSValidationUtil.isNaturalNumber("1.5"));
		assertTrue(WPSValidationUtil.isMoreThan("5", "2"));
		assertFalse(WPSValidationUtil.isMoreThan("2", "5"));
		assertTrue("unparsable values count as equal", WPSValidationUtil.isMoreThan("x", "5"));
	}
}
