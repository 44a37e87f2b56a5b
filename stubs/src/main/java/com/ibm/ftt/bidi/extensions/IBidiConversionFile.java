/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

/** Bidi conversion options kept in a conversion table file. */
public interface IBidiConversionFile extends IBidiOptions {
}
