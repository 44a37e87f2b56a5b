/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

/** Converts Bidi options to and from their one-line text form (a "spec"). */
public interface IBIDIOptionsSpec {
	IBidiOptions createOptionsFromSpec(String spec);

	String createSpecFromOptions(IBidiOptions options);
}
