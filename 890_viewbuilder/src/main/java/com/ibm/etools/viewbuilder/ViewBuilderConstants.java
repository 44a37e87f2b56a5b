package com.ibm.etools.viewbuilder;

public interface ViewBuilderConstants
{
    /**
     * Statement kind codes; the values must stay distinct and stable because they are compared as
     * plain ints.
     */
    public static final int SELECT = 0; 
    public static final int FULLSELECT = 1;
    public static final int WITH = 2;   
    
    /**
	 * The Constant <code>copyright</code>
	 */
	public final static String copyright = "(c) Copyright Acme Tools 2001, 2002.";
    
}
