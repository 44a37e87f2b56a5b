package com.ibm.etools.iseries.webtools.WebInt;

/*******************************************************************************
 *	Interface:
 *     	A PCMLInfo object describes a single data item I/O-wise
 *  in the collection of a PCML program's inputs or outputs.
 *******************************************************************************/
public interface PCMLInfo {
 
    /**
     * Every value, including length, precision and count, is returned as a String.
     */
    public final static String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    public String getFieldName();
    public String getDataType();
    public String getLength();
    public String getPrecision();
    public String getCount();
    public String getUsage();		
}
