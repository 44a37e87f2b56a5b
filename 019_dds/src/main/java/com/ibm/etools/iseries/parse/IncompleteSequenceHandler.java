package com.ibm.etools.iseries.parse;

/**
 * Decides what happens when a sequence matched its first parsers but then one failed.
 */
public interface IncompleteSequenceHandler {

	/**
	 * @param failingSequence the sequence
	 * @param failingSubparserIndex the index of the parser that failed, at least 1
	 * @param failingState the assembly as the parsers before it left it
	 * @return true when the sequence fails, false when what matched so far is accepted as its match
	 */
	boolean handle(Sequence failingSequence, int failingSubparserIndex, Assembly failingState);
}
