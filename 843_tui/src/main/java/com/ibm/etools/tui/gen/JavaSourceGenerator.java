package com.ibm.etools.tui.gen;

/**
 * <p>Generator for Java source; it currently produces no output.</p>
 *
 */
public class JavaSourceGenerator extends StringSourceGenerator {

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.gen.Generator#generate(java.lang.Object, com.ibm.etools.tui.gen.GenerationContext)
	 */
	public Object generate(Object object, GenerationContext context) {
		// Always returns null, so callers must allow for a null result.
		return null;
	}
}
