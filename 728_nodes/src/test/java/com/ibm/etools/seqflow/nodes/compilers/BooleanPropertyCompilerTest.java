package com.ibm.etools.seqflow.nodes.compilers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Boolean node properties compile to the runtime's yes/no; anything else compiles to nothing. */
public class BooleanPropertyCompilerTest {

	@Test
	public void booleansBecomeYesOrNo() {
		BooleanPropertyCompiler compiler = new BooleanPropertyCompiler();
		assertEquals("yes", compiler.compile(Boolean.TRUE));
		assertEquals("no", compiler.compile(Boolean.FALSE));
		assertNull(compiler.compile("true"));
	}
}
