package com.ibm.etools.seqflow;

public class Copyright
{
    /**
     * Referenced by the plugin class; the concatenated literals fold into one constant string.
     */
    public final static String COPYRIGHT =
        "Licensed Materials - Property of ExampleSoft " +
        "AIMCSFM00 5724T07 " +
        
        
        
        "(C) Copyright ExampleSoft Inc. 2005, 2008 All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$
	        
    /**
     * Variant with an earlier starting year, referenced by the sequence flow constants interface.
     */
    public final static String COPYRIGHT_WITH_PRIORS_2002 =
        "Licensed Materials - Property of ExampleSoft " +
        "5724-E11"+
        "5724-E26"+
        "AIMCSFM00 5724T07 " +
        
        
        
        "(C) Copyright ExampleSoft Inc. 2002, 2008 All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$
}
