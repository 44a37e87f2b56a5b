package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * Contains all required Information in regards to a call statement.
 */
public class CallContainer extends NamedContainer
{
    
    /**
     * Stored exactly as given; only getLibrary upper-cases it, so toString prints the original
     * casing.
     */
    private String library = null;
    
    /**
     * Constructor
     * 
     * @param elementNumber Element number in the dependency file for which this call occurs in
     * @param libraryName Name of the library object to which the program resides in
     * @param programName Name of program being called
     */
    public CallContainer(int elementNumber, String libraryName, String programName)
    {
        // The type is fixed to "program", so getType on a CallContainer always returns that
        // literal.
        super(elementNumber, programName, "program");
        library = libraryName;
    }
    
    /**
     * Returns the library name
     * 
     * @return library name in uppercase
     */
    public String getLibrary()
    {
        // A null library stays null instead of being passed to the upper-case conversion.
        if (library == null) return null;
        return NlsUtil.toUpperCase(library);       
    }
    
    /**
     * Returns the program name
     * 
     * @return the program name in uppercase
     */
    public String getProgram()
    {
        // Inherited getName already upper-cases the name and keeps null as null.
        return getName();
    }   
    
    public String toString()    
    {
        return "Element Number: " + getElementNumber() + " library Name: " + library + " " + getType() +
        " name: " + getName() +"\n";        
    }
}
