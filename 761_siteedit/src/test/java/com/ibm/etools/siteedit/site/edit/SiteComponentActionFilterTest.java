/*
 * Tests the action filter's "componentType" attribute and its other names. For "componentType" the
 * filter compares the site component a target adapts to with the given kind. Any other attribute
 * name goes to a chained filter.
 */
package com.ibm.etools.siteedit.site.edit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IActionFilter;
import org.junit.Test;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

public class SiteComponentActionFilterTest {

	/**
	 * Answers with the given object only when asked for SiteComponent; every other adapter type
	 * gives null.
	 */
	private static IAdaptable adapting(final Object adapter) {
		return new IAdaptable() {
			public <T> T getAdapter(Class<T> type) {
				return type == SiteComponent.class ? type.cast(adapter) : null;
			}
		};
	}

	@Test
	public void componentTypeMatchesTheKindIgnoringCase() {
		SiteComponentActionFilter filter = new SiteComponentActionFilter(null);
		assertTrue(filter.testAttribute(adapting(new PageModel()), "componentType", "PAGE"));
		assertFalse(filter.testAttribute(adapting(new PageModel()), "componentType", "group"));
		// An adaptable with no SiteComponent, and a plain String that is not adaptable, both give
		// false.
		assertFalse(filter.testAttribute(adapting(null), "componentType", "page"));
		assertFalse(filter.testAttribute("not adaptable", "componentType", "page"));
	}

	@Test
	public void otherNamesGoToTheChainedFilter() {
		IActionFilter chain = new IActionFilter() {
			public boolean testAttribute(Object target, String name, String value) {
				return "other".equals(name) && "x".equals(value);
			}
		};
		assertTrue(new SiteComponentActionFilter(chain).testAttribute(adapting(null), "other", "x"));
		// With no chained filter, an unknown attribute name gives false.
		assertFalse(new SiteComponentActionFilter(null).testAttribute(adapting(null), "other", "x"));
	}
}
