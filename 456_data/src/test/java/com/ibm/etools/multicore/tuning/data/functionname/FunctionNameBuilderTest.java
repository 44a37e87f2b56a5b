/*
 * Checks how FunctionNameBuilder.fromSymbolName splits a symbol. A qualified C++ signature yields
 * its last name, the scopes before it, a parameter count and the trailing const, and a bare C name
 * yields itself with no parameters.
 */
package com.ibm.etools.multicore.tuning.data.functionname;

import static org.junit.Assert.*;

import org.junit.Test;

/** Symbol names of a profile split into name, scopes and parameters. */
public class FunctionNameBuilderTest {

	@Test
	public void qualifiedCppSymbolIsSplit() {
		FunctionName f = FunctionNameBuilder.fromSymbolName("gfx::Shape::draw(int, char const*) const",
				FunctionNameBuilder.FunctionType.CPP, false);
		assertEquals("draw", f.getName());
		assertEquals("gfx::Shape", f.getScopes());
		// Two parameters, although "char const*" contains a space and a star.
		assertEquals(2, f.getParameterCount());
		assertTrue(f.isConst());
	}

	@Test
	public void plainCSymbolKeepsItsName() {
		FunctionName f = FunctionNameBuilder.fromSymbolName("main");
		assertEquals("main", f.getName());
		assertEquals(0, f.getParameterCount());
	}
}
