package com.ibm.etools.webedit.css.internal.jspcss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The style properties context of JSP pages accepts only values that hold JSP code. */
public class JSPCSSPropertyContextTest {

	@Test
	public void onlyJspValuesAreValid() {
		JSPCSSPropertyContext context = new JSPCSSPropertyContext();
		assertTrue(context.validateValue("${bean.color}"));
		assertTrue(context.validateValue("<%= color %>"));
		assertFalse(context.validateValue("red"));
		assertFalse(context.validateValue(null));
	}
}
