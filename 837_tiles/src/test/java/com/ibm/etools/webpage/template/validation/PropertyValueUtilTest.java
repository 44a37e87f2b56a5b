package com.ibm.etools.webpage.template.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The value rules the page template validators use to tell whether a page fits a template. */
public class PropertyValueUtilTest {

	@Test
	public void unknownValueFitsAnything() {
		assertTrue(PropertyValueUtil.hasIntersection(null, "jsp"));
		assertTrue(PropertyValueUtil.hasIntersection("html", null));
	}

	@Test
	public void singleValuesMeetOnlyWhenEqual() {
		assertTrue(PropertyValueUtil.hasIntersection("a", Arrays.asList("b", "a")));
		assertFalse(PropertyValueUtil.hasIntersection("a", "b"));
		assertFalse(PropertyValueUtil.hasIntersection(Arrays.asList("a", "c"), Collections.emptyList()));
		assertTrue(PropertyValueUtil.hasIntersection(Arrays.asList("x", "c"), Arrays.asList("c")));
	}

	@Test
	public void caseOnlyMattersWhenAsked() {
		// the harmless mistake: a content type written in upper case
		assertFalse(PropertyValueUtil.hasIntersectionString("TEXT/HTML", Arrays.asList("text/html"), false));
		assertTrue(PropertyValueUtil.hasIntersectionString("TEXT/HTML", Arrays.asList("text/html"), true));
	}
}
