package com.ibm.etools.iseries.webfacing.ae.runtime;

public class Version {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2006, 2008.  All Rights Reserved.";

private static final String VERSION = 
                     "8.0.0.4  20140923 20:15:52";

		public static void main(String[] args) {
        System.out.println(versionString());
    	}
		public static String versionString() {
		// The leading and trailing newlines set the banner apart from surrounding output.
		return 
		"\nIBM WebFacing Additional Features Runtime\n" +
		 "Version: " + VERSION +"\n" +
		"\u00a9 Copyright IBM Corporation 1999, 2014. All rights reserved.\n";
		}
		
		public String toString() {
		return versionString();
    }

}
