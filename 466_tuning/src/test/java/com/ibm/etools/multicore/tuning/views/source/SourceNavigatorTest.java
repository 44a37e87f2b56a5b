/*
 * Checks SourceNavigator's private isSignatureMatchIgnoreTemplateType, invoked by reflection with
 * a null target since it is static: names match when equal or when they differ only inside
 * template brackets.
 */
package com.ibm.etools.multicore.tuning.views.source;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import org.junit.Test;

public class SourceNavigatorTest {

	private static boolean match(String s1, String s2) throws Exception {
		Method m = SourceNavigator.class.getDeclaredMethod("isSignatureMatchIgnoreTemplateType", String.class, String.class);
		m.setAccessible(true);
		return (Boolean) m.invoke(null, s1, s2);
	}

	@Test
	public void functionNamesMatchIgnoringTemplateArguments() throws Exception {
		assertTrue(match("ns::A::f", "ns::A::f"));
		// "<int>" and "<T >" differ, yet the names match.
		assertTrue(match("A<int>::f", "A<T >::f"));
		assertFalse(match("A<int>::f", "B<int>::f"));
		// without template brackets on both sides only an exact match counts
		assertFalse(match("A::f", "A<T>::f"));
	}
}
