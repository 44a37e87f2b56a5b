package com.ibm.etools.emf.resource;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the address of a resource, as
 * "protocol:file" or a plain file path.
 */
public interface URI {

	/** The protocol before the first ':' (two letters or more, so a drive letter is no protocol), else null. */
	String getProtocol();

	/** The address without its protocol. */
	String getFile();

	/** What follows the last '.' of the last segment, else null. */
	String getExtension();

	/** The whole address as given. */
	String toString();
}
