/*
 * A checked exception whose only state is the message passed to its constructor.
 */
package com.ibm.etools.iseries.webtools.migration;

public class MigrationException extends Exception {
	static final public String Copyright = "(c) "
	+ "Copyright Example Corporation 2002.";

public MigrationException(String s) {
	super(s);
}
}
