/*
 * Checks the COBOL skeleton that CustomCobolProgram generates, and that generate throws
 * ClassCastException when its argument is not a Mapping.
 */
package com.ibm.etools.sfm.mapping.template.source;

import static org.junit.Assert.*;

import com.ibm.ccl.mapping.Mapping;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class CustomCobolProgramTest {

	@Test
	public void generatesCobolSkeletonWithGivenLineSeparator() {
		// Any Mapping implementation gets past the cast; this proxy answers null to every call.
		Object mapping = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Mapping.class }, (p, m, a) -> null);
		String program = CustomCobolProgram.create("\n").generate(mapping);
		assertTrue(program.contains("       PROGRAM-ID. CBLCUST.\n"));
		assertTrue(program.contains("       PROCEDURE DIVISION.\n"));
		// With "\n" as the line separator, no carriage return may appear anywhere in the output.
		assertFalse(program.contains("\r"));
	}

	@Test(expected = ClassCastException.class)
	public void rejectsArgumentThatIsNoMapping() {
		new CustomCobolProgram().generate("not a mapping");
	}
}
