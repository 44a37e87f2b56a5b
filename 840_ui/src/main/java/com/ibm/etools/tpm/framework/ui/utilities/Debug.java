/*
 * Prints debug messages, exceptions with their stack traces, and XML documents to standard output,
 * but only after enableLogging(true) sets the shared static flag, which starts false.
 */
package com.ibm.etools.tpm.framework.ui.utilities;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.w3c.dom.Document;

public class Debug {
	
	private static boolean enabled = false;
	
	protected Debug(){
	
	}
	
	public static final void log( String msg ) {
		if(enabled)
			System.out.println( msg );
	}
	
	public static final void log( String msg, Throwable thrown ) {
		if(enabled) {
			System.out.println(thrown.toString() +  " caught while " + msg);
			thrown.printStackTrace( System.out );
		}
	}	
	
	
	public static final void enableLogging(boolean status){
		enabled = status;
	}
	
	public static final void log( String msg, Document doc ) {
		
		if(enabled) {
			System.out.println( msg );
			try {
				XMLHelper.dumpXML( doc, new OutputStreamWriter( System.out ) );
			} catch (IOException ioEx) {
				// An IOException while dumping is reported on standard output instead of reaching
				// the caller.
				System.out.println("Error writing XML Document " + ioEx);
			}
		}
	}	
}
