package com.ibm.etools.rdbschema;

/** A user-defined distinct type of the relational schema model: a named type over a source type. */
public interface RDBDistinctType extends RDBMemberType {
	/** The type the distinct type is defined over. */
	RDBMemberType getSourceType();
}
