package com.ibm.etools.iseries.webfacing.portal.runtime;

public class Version {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2006, 2008.  All Rights Reserved."; //$NON-NLS-1$
    private static final String VERSION = "9.5.0.0 20150914 13:44:47"; //$NON-NLS-1$
    
    /**
     * Here just to display current version. Can also be viewed by looking at this class file.
     */
    public static void main(String[] args) {
		System.out.println( versionString() );
    }
    
    public static String versionString( ) {
		StringBuffer buffer = new StringBuffer();
		buffer.append( "\n" ); //$NON-NLS-1$
		buffer.append( "IBM WebFacing Portal" ); //$NON-NLS-1$
		buffer.append( "\n" ); //$NON-NLS-1$
		buffer.append( "Version: " ); //$NON-NLS-1$
		buffer.append( VERSION );
		buffer.append( "\n" ); //$NON-NLS-1$
		buffer.append( "\u00a9 Copyright IBM Corporation 1999, 2015. All rights reserved." ); //$NON-NLS-1$
		buffer.append( "\n" ); //$NON-NLS-1$
		return buffer.toString();
    	
    }
	
	/**
	 * Every instance prints the same shared version text.
	 */
	public String toString() {
		return versionString( );
	}
	
}
