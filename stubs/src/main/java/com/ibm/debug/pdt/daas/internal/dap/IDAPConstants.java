/*
 * Stand-in for the maker's debug-as-a-service server (com.ibm.debug.pdt.daas), which is not
 * fetched. Only the members the project calls are present.
 */
package com.ibm.debug.pdt.daas.internal.dap;

/** The names of the debug adapter protocol's launch arguments; the project adds its own. */
public interface IDAPConstants
{
}
