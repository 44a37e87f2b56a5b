package com.ibm.etools.iseries.subsystems.qsys;

/**
 * Filter type (and suffix) constants.
 * These do not start with "F" because when processed they will be prefixed with "F"
 * to create an overall filter string type.
 */
public interface IQSYSFilterTypes
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	public static final String FILTERTYPE_LIBRARY = "Library";
	public static final String FILTERTYPE_LIBRARYLIST = "LibraryList";
	public static final String FILTERTYPE_OBJECT = "Object";
	public static final String FILTERTYPE_MEMBER = "Member";
	public static final String FILTERTYPE_COMMAND = "Command";
	public static final String FILTERTYPE_JOB = "Job";
    public static final String FILTERTYPE_IFS = "IFS";
	public static final String FILTERTYPE_SPLF = "Splf";
	/**
	 * Unlike the other constants, this value is a parameter token rather than a type name.
	 */
	public static final String FILTERTYPE_ADDITIONAL = "DETAILS(*ALL)"; // for additional attributes
	/**
	 * A single space separates the tokens of a filter string.
	 */
	public static final String FILTERTOKEN_SEPARATOR = " ";
	
	// filter types used for prompting
	public static final String FILTERTYPE_LIBRARY_PROMPT = "Library.Prompt";
	/**
	 * Each prompt type is its base type plus ".Prompt", so renaming a base type means renaming its
	 * prompt partner too.
	 */
	public static final String FILTERTYPE_LIBRARYLIST_PROMPT = "LibraryList.Prompt";
	public static final String FILTERTYPE_OBJECT_PROMPT = "Object.Prompt";	
	public static final String FILTERTYPE_MEMBER_PROMPT = "Member.Prompt";	
	public static final String FILTERTYPE_COMMAND_PROMPT = "Command.Prompt";
	public static final String FILTERTYPE_JOB_PROMPT = "Job.Prompt";
}
