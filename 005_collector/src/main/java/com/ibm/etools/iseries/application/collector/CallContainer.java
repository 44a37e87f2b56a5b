package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * Data model class holding a program target found in a CALL statement.
 */
public class CallContainer extends NamedContainer
{
	private String library = null;
	
	public CallContainer(int elementNumber, String libraryName, String programName)
	{
		// The type name is always "program" for a call target.
		super(elementNumber, programName, "program");//$NON-NLS-1$
		library = libraryName;
	}
	
	/**
	 * Getter for library name
	 * @return the library the program is in if specified in the CALL, in upper case,
	 * and if not returns null.
	 */
	public String getLibrary()
	{
		// A null library stays null instead of being upper-cased, so callers can tell that no
		// library was given in the CALL.
		if (library == null){return null;}
		return NlsUtil.toUpperCase(library);
	}
	
	/**
	 * Getter for program target name
	 * @return the program
	 */
	public String getProgram()
	{
		return super.getName();
	}
	
	@Override
	public String toString()
	{
		// Shows the library as stored, not upper-cased.
		return ("Element Number: " + super.getElementNumber() + " library Name: " + library + " " + super.getType() + " name: " + super.getName() + "\n");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
	}
}
