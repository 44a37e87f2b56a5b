// Stand-in for the process server's artifact loader SPI (com.ibm.wsspi.al, the maker's library):
// the definition of a locator.
package com.ibm.wsspi.al;

public interface LocatorDefinition {

	String getName();
}
