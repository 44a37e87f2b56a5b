/*
 * Tests that BasePageIconContent rejects a null id, and that createFigureProvider builds providers
 * from the class passed last to the constructor.
 */
package com.ibm.etools.siteedit.site.pageicon;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.AssertionFailedException;
import org.junit.Test;

/** A page icon content needs an id; each createFigureProvider makes a new provider of its class, none without one. */
public class BasePageIconContentTest {

	@Test(expected = AssertionFailedException.class)
	public void idIsRequired() {
		// A null id fails with AssertionFailedException.
		new BasePageIconContent(null, "displayTitle", null, true, null, 0, null);
	}

	@Test
	public void providerIsMadeFromItsClass() {
		BasePageIconContent content = new BasePageIconContent("x", null, null, true, null, 0, NullPageIconFigureProvider.class);
		IPageIconContentFigureProvider provider = content.createFigureProvider();
		assertTrue(provider instanceof NullPageIconFigureProvider);
		// Each call builds a new provider instance rather than reusing one.
		assertNotSame(provider, content.createFigureProvider());
		// With no provider class, createFigureProvider returns null.
		assertNull(new BasePageIconContent("x", null, null, true, null, 0, null).createFigureProvider());
	}
}
