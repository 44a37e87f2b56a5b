/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

import org.eclipse.compare.IStreamContentAccessor;

/** Compare input whose contents can be read in visual or logical order. */
public interface IBidiStreamContentAccessor extends IStreamContentAccessor {
}
