package com.ibm.etools.mdl.model.impl;

/**
 * Holds fixed build identification strings; nothing here changes at run time.
 */
public class BuildInfo {
    public static final java.lang.String copyright = "Licensed Materials -- Property of Sample Holdings\n" +
                                                     "(c) Copyright Sample Holdings, 2001,2004\n" +
                                                     "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.";
    
    public final static String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1";
    
    /**
     * Both accessors return the same constant build level string.
     */
    public static String level(){ return fgBuildLevel; };
    
    public static String getWSABuildLevel(){
        return fgBuildLevel;
    }
}
