package com.ibm.etools.iseries.application.collector;

/**
 * Contains all required Information in regards to an include statement. 
 */
public class INCLUDEContainer 
{
    /**
     * Stays -1 only if the constructor is bypassed; every constructor call overwrites it.
     */
    private int elementNum = -1;
    private String library = null;
    private String mbr = null;
    private String srcFile = null;
    
    /**
     * Constructor
     * 
     * @param elementNumber Element number in the dependency file for which this include occurs in
     * @param mbrName Name of the member residing in the include file
     * @param libraryName Name of the library in which the source that includes the include file resides in
     * @param srcFileName The source file in which the include file resides in
     */
    public INCLUDEContainer(int elementNumber, String mbrName, String libraryName, String srcFileName)
    {
        // No field is validated or normalized, so null or mixed-case names come back unchanged.
        elementNum = elementNumber;
        library = libraryName;
        mbr = mbrName;
        srcFile = srcFileName;
    }
    
    /**
     * Returns the element number in the dependency file for which this include occurs in
     * 
     * @return the element number
     */
    public int getElementNum()
    {
        return elementNum;
    }
    
    /**
     * Returns the library name
     * 
     * @return the name of the library
     */
    public String getLibrary()
    {
        // Unlike CallContainer.getLibrary, this returns the library name as stored, without
        // upper-casing.
        return library;
    }
    
    /**
     * Returns the member name of the included file
     * 
     * @return the member name of the included file
     */
    public String getMbr()
    {
        return mbr;
    }
    
    /**
     * Returns the name of the source file
     * 
     * @return the name of the source file in which the include file resides in
     */
    public String getSrcFile()
    {
        return srcFile;
    }
    
    /**
     * Prints the raw stored values, so a null field shows as "null".
     */
    public String toString()    
    {
        return "Element Number: "+ elementNum + " Member name: " + mbr + " Library Name: " + library + " Source File Name: " + srcFile+ "\n";        
    }

}
