/*
 * Tests how getSiteComponentTypes reads one attribute of a configuration element into the set of
 * site component kinds it applies to.
 */
package com.ibm.etools.siteedit.site.pageicon;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

/** A contributed page icon item names the site component kinds it labels; pages when it names none. */
public class PageIconContentFigureProviderForLabelTest {

	/**
	 * A proxy that answers every getAttribute call with targetType, whatever attribute is asked,
	 * and returns null for all other methods.
	 */
	private static IConfigurationElement element(final String targetType) {
		return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
				new Class[] { IConfigurationElement.class }, (p, m, a) -> "getAttribute".equals(m.getName()) ? targetType : null);
	}

	@Test
	public void targetTypesAreReadCaseInsensitivelyAndDefaultToPage() {
		// A missing attribute gives the single default kind "page"; results are compared as sets,
		// so order does not count.
		Collection none = PageIconContentFigureProviderForLabel.getSiteComponentTypes(element(null), "targetType");
		assertEquals(new HashSet(Arrays.asList("page")), new HashSet(none));
		// The value is split at commas, trimmed of spaces and tabs, and lowercased: "
		// Group,\tPAGELINK " gives "group" and "pagelink".
		Collection two = PageIconContentFigureProviderForLabel.getSiteComponentTypes(element(" Group,\tPAGELINK "), "targetType");
		assertEquals(new HashSet(Arrays.asList("group", "pagelink")), new HashSet(two));
	}
}
