/*
 * Extends a map structure statement with a mappable name that can be both read and set.
 */
package com.ibm.etools.mapping.maplang;

public interface NamedMapStructureStatement extends MapStructureStatement {
	String getMappableName();

	void setMappableName(String value);
}
