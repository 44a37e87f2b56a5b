/*
 * Checks that the boolean property compiler turns Boolean values into yes or no text and does not
 * preserve white space, and that it yields null for anything that is not a Boolean, including null
 * and the string true.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BooleanPropertyCompilerTest {

	@Test
	public void booleansCompileToYesOrNo() {
		BooleanPropertyCompiler compiler = new BooleanPropertyCompiler();
		assertEquals("yes", compiler.compile(Boolean.TRUE));
		assertEquals("no", compiler.compile(Boolean.FALSE));
		assertFalse(compiler.isWhiteSpacePreserved());
	}

	@Test
	public void otherValuesCompileToNull() {
		BooleanPropertyCompiler compiler = new BooleanPropertyCompiler();
		// a boolean property held as its text (the harmless mistake) is not compiled
		assertNull(compiler.compile("true"));
		assertNull(compiler.compile(null));
	}
}
