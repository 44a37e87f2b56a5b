/*
 * Holds the string constants used to build the lineage CSV text. These are the fixed application
 * type name and, for each of the four sections (application, object type, method, input
 * parameter), a begin marker, a header row naming its columns and an end marker, each ending in a
 * newline. It also holds the XML Schema namespace URI as a filter string.
 */
package com.ibm.etools.mft.esql.lineage.data.source;

public class DataSourceConstants {
	
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

    public static final String APPLICATION_TYPE = "WMBMessageModels";
    
    public static final String App_BEGIN = "+++ Application - begin +++\n";
    public static final String App_DESC = "Name,Description\n";
    public static final String App_END = "+++ Application - end +++\n";
    
    public static final String OBJ_TYPE_BEGIN = "+++ Object Type - begin +++\n";
    public static final String OBJ_TYPE_DESC = "Name,Application,Description\n";
    public static final String OBJ_TYPE_END = "+++ Object Type - end +++\n";
    
    public static final String METHOD_TYPE_BEGIN = "+++ Method - begin +++\n";
    public static final String METHOD_TYPE_DESC = "Name,Application,ObjectType,Description\n";
    public static final String METHOD_TYPE_END = "+++ Method - end +++\n";

    public static final String PARAMETER_TYPE_BEGIN = "+++ Input Parameter - begin +++\n";
    public static final String PARAMETER_TYPE_DESC = "Name,Application,ObjectType,Method,Description\n";
    public static final String PARAMETER_TYPE_END = "+++ Input Parameter - end +++\n";
	
    public static final String NamespaceFilterStr = "http://www.w3.org/2001/XMLSchema";
    
}
