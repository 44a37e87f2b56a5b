package com.ibm.etools.tui.gen;

/**
 * Defines a component that can handle performing generation of a generation source. The philosophy of its design is that a
 * handler may get passed with any <code>IGenerationSource</code> instance, but the handler is the deciding factor of whether or
 * not it should be able to handle the generation of the source. Generally, a single call will be made to a pool of
 * <code>IGenerationHandler</code> instances, and the first handler that claims it can handle the source will do so.
 * 
 */
public interface IGenerationHandler {

	/**
	  * Determines whether or not the implementation of this class is capable of processing the given source.
	  * @param source the source to process; if null, then the handler should return false.
	  * @param context the context for more information, or null
	  * @return True if the implementation can do the processing, false otherwise.
	  */
	public boolean canHandleGeneration(IGenerationSource source, GenerationContext context);

}
