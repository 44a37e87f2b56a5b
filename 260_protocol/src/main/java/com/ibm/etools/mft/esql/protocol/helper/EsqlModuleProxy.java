/*
 * Module proxy that adds, to the base location, which kind of message flow node the module serves.
 * The kind is decided once, from the node type string given at construction.
 */
package com.ibm.etools.mft.esql.protocol.helper;

public class EsqlModuleProxy extends EsqlBaseProxy { 
    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private boolean isComputeModule = false;
    private boolean isFilerModule = false;
    private boolean isDatabase = false;

    public static final String COMPUTE_NODE = "ComIbmCompute"; //$NON-NLS-1$
    public static final String FILTER_NODE = "ComIbmFilter"; //$NON-NLS-1$
    public static final String DATABASE_NODE = "ComIbmDatabase"; //$NON-NLS-1$

    /**
     * The type must not be null. Exactly one flag becomes true: ComIbmCompute sets the compute
     * flag, ComIbmFilter sets the filter flag, and every other value, not only ComIbmDatabase,
     * sets the database flag.
     */
    public EsqlModuleProxy(String filePath, 
                         String name, 
                         String schema,
                         String locationStart, 
                         String locationStop,
                         String type) {
        super(filePath, name, schema, locationStart, locationStop);

        if (type.equals(COMPUTE_NODE)) {
        	isComputeModule = true;
        } else if (type.equals(FILTER_NODE)) {
        	isFilerModule = true;
        } else {
        	isDatabase = true;
        }
    }

    public boolean isComputeModule(){
        return isComputeModule;
    }
	
    public boolean isFilerModule(){
        return isFilerModule;
    }
	
    public boolean isDatabase(){
        return isDatabase;
    }  
}
