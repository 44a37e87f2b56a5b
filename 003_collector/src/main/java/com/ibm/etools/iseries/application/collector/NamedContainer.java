package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * This class serves as a container for information in regards to an operation. 
 */
public class NamedContainer 
{
    
    /**
     * Every field is set by the constructor, so these initial values are overwritten at once.
     */
    private int elementNumber = -1;
    
    private String name = null;
    
    private String typeName = null;
    
    /**
     * Constructor
     * 
     * @param elementNumber The element number in the dependency file where this operation occurs 
     * within a source
     * @param name The name of the operation
     * @param typeName The type of operation (i.e. PERFORM)
     */
    public NamedContainer(int elementNumber, String name, String typeName)
    {
        this.elementNumber = elementNumber;
        this.name = name;
        this.typeName = typeName;
    }
    
    /**
     * Returns the element number of the dependency file where this operation occurs within a source
     * 
     * @return the element number of this operation
     */
    public int getElementNumber()
    {
        return elementNumber;
    }
    
    /**
     * Returns the name of the operation represented by this object
     * 
     * @return the name in all uppercase
     */
    public String getName()
    {
        // Upper-cased on every call while the stored name keeps its original case; null stays
        // null.
        if (name != null) return NlsUtil.toUpperCase(name);
        return null;
    }
    
    /**
     * Returns the type of operation represented by this conatiner
     * 
     * @return the type of operation (i.e. PERFORM)
     */
    public String getType()
    {
        // Returned as stored, without upper-casing, unlike getName.
        return typeName;
    }
    
    /**
     * Uses the raw name field, so output may differ in case from getName.
     */
    public String toString()    
    {
        return "Element Number: " + elementNumber + " " + getType() + " Name: " + name+"\n";        
    }

}
