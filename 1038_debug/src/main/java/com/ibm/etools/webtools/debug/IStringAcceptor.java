/*
 * Write side of a string channel; StringQueue appends on put and empties on clear.
 */
package com.ibm.etools.webtools.debug;

public interface IStringAcceptor {
	public void put( String s );
	public void clear();
}
