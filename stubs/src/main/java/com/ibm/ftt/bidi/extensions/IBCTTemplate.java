/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

/** A Bidi conversion table (BCT) file template, made by name. */
public interface IBCTTemplate {
}
