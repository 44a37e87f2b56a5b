package com.ibm.etools.emf.resource;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): turns the URI of a resource into the
 * file it is read from or written to.
 */
public interface URIConverter {

	String getInputFilepath();

	void setInputFilepath(String path);

	String getOutputFilepath();

	void setOutputFilepath(String path);

	/** The file a resource of that URI is read from. */
	String getInputPath(String uri);

	/** The file a resource of that URI is written to. */
	String getOutputPath(String uri);
}
