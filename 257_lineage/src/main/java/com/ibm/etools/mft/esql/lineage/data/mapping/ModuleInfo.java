package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.util.Properties;

/**
 * This property contains information of an ESQL module
 */
public class ModuleInfo extends Properties {
    /**
     * Holds one of the constants below; other integers are kept as given and make every is...
     * check return false.
     */
    private int type;
    
    /**
     * Represents a Compute node
     */
    public final static int COMPUTE = 0;    
    
    /**
     * Represents a Database node
     */
    public final static int DATABASE = 1;
    
    /**
     * Represents a Filter node
     */
    public final static int FILTER = 2;
    
    /**
     * Represents a Database Event node
     */
    public final static int DATABASEEVENT = 3;

    /**
     * Constructor
     */
    public ModuleInfo(int type) {
        this.type = type;
    }
    
    /**
     * Constructor; falls back to a compute module if the text is not a number
     */
    public ModuleInfo(String text) {
        // Parses the text written by toString's number part; a null or non-numeric value gives
        // COMPUTE.
        try {
            this.type = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            this.type = COMPUTE;
        }
    }
    
    public boolean isComputeModule()
    {
        return (type == COMPUTE);
    }
    
    public boolean isDatabaseModule()
    {
        return (type == DATABASE);
    }
    
    public boolean isFilterModule()
    {
        return (type == FILTER);
    }
    
    public boolean isDatabaseEventModule()
    {
        return (type == DATABASEEVENT);
    }
    
    public String toString() {
        // For example, a filter module gives the class name, then =2.
        return this.getClass().getName() + "=" + Integer.toString(type);
    }
}
