package com.ibm.etools.tui.gen;

/**
 * <p>
 * A generator transforms a passed-in object and outputs a result. There may be different concrete subclasses of this, depending on
 * what type of output mechanism should be employed (e.g., "send bytes to a stream" vs. "return a string about the transformation").
 * 
 */
public abstract class Generator {
	/**
	 * Transforms the given source and generates output.
	 * 
	 * @param source
	 *       The source to transform.
	 * @param context
	 *       The context (information) for the transformation.
	 * @return Generally outcome of the transformation, although this is up to the
	 *       implementation of the the concrete subclass of this class.
	 */
	public abstract Object generate (Object source, GenerationContext context);
}
