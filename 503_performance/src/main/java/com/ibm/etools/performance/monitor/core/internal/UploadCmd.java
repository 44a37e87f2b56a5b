/*
 * Checks four command-line arguments (host, port, user, measurement file path), passes them to
 * Upload.upload with a fixed description and prints the returned message; any exception instead
 * prints its message and the usage text to standard error.
 */
package com.ibm.etools.performance.monitor.core.internal;

import java.io.File;

import org.eclipse.osgi.util.NLS;

public class UploadCmd {

	/**
	 * Upload a measurement file from the command line
	 * 
	 */
	
	public static void main(String[] args) {
		try {
			process(args);
		} catch (Exception e){
			System.err.println(e.getMessage());
			System.err.println();
			help();
		}
	}
	
	private static void process(String[] args){
		if( args.length != 4 ){
			// Invalid number of arguments
			throw new IllegalArgumentException(PerfmsrMessages.Error7);	
		}
		
		File timer = new File(args[3]);
		if( ! timer.exists() ){
			throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error8, timer.getAbsolutePath()));
		}
		// A non-numeric port such as "abc" throws NumberFormatException, which main catches and
		// answers with the usage text.
		int port = Integer.parseInt(args[1]);
		// Upload failures come back inside the status message, so they print to standard output
		// without the usage text.
		Upload.Status status = Upload.upload(timer, args[0], port, args[2], PerfmsrMessages.Info4);
		System.out.println(status.message);

	}
	
	private static void help(){
		System.err.println("This command uploads a measurement file to the server. It takes four parameters:");
		System.err.println("\thost name - for example perfserver.example");
		System.err.println("\tport - port number on the server, for example 9080");
		System.err.println("\tuserid - the user that is doing the upload");
		System.err.println("\tmeasurement file - the location of the measurement file");
		System.err.println("\n\nFor example:");
		System.err.println("\tUploadCmd perfserver.example 9080 someuser \"c:\\my measurements\\timer.xml\"");
	}

	
}
