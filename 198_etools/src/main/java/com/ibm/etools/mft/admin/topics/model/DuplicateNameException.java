package com.ibm.etools.mft.admin.topics.model;

/** Thrown when a topic would get the name of one of its siblings. */
public class DuplicateNameException extends Exception {

	private static final long serialVersionUID = 1L;
}
