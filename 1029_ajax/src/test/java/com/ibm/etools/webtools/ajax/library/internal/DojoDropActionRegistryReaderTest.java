package com.ibm.etools.webtools.ajax.library.internal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

/** The drop-action registry reader picks the first contribution whose facet rules hold. */
public class DojoDropActionRegistryReaderTest {

	/** A contribution element with the given delegateClass and no facet or "or" children. */
	private static IConfigurationElement element(final String delegateClass) {
		return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
				new Class[] { IConfigurationElement.class }, (proxy, method, args) -> {
					if (method.getName().equals("getAttribute"))
						return "delegateClass".equals(args[0]) ? delegateClass : null;
					if (method.getName().equals("getChildren"))
						return new IConfigurationElement[0];
					return null;
				});
	}

	@Test
	public void firstElementWithADelegateClassAndNoFacetRulesMatches() {
		IConfigurationElement noClass = element(null);
		IConfigurationElement first = element("a.FirstDelegate");
		IConfigurationElement second = element("b.SecondDelegate");
		assertNull(DojoDropActionRegistryReader.validateElement(noClass, null));
		assertSame(first, DojoDropActionRegistryReader.validateElement(first, null));

		DojoDropActionRegistryReader.configElements = new IConfigurationElement[] { noClass, first, second };
		try {
			assertSame(first, DojoDropActionRegistryReader.findMatchingElement(null));
		} finally {
			DojoDropActionRegistryReader.configElements = null;
		}
	}
}
