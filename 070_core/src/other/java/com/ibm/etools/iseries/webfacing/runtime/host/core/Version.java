package com.ibm.etools.iseries.webfacing.runtime.host.core;

public class Version
{
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 1999, 2008.  All Rights Reserved.";

    private static String _dtstamp = "20080815 15:39:52";

    private static final String MAJOR = "1";
    private static final String MINOR = "0";
    private static final String MICRO = "7";

    /**
     * Joined from the three parts at class load, so it currently reads 1.0.7.
     */
    private static final String VERSION = MAJOR + "." + MINOR + "." + MICRO;

    public static void main(String[] args)
    {
        getVersionInfo();
    }

    /**
     * Returns nothing; the banner is only written to standard output.
     */
    public static void getVersionInfo()
    {
        StringBuffer b = new StringBuffer();
        b.append("\nIBM WebFacing Server Access Library\nVersion: ");
        b.append(VERSION);
        b.append(" ");
        b.append(_dtstamp);
        b.append("\n");
        b.append("\u00a9 Copyright IBM Corporation 1999, 2008. All rights reserved.\n");
        System.out.println(b.toString());
    }

}
