/*
 * Writes debug messages to one temporary file that the whole class shares. The file and its stream
 * are created when the first message arrives.
 */
package com.ibm.etools.logging.parsers.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * FDebug Utility Class
 * 
 *
 */
public class FDebugUtil {
	public static File rafFile = null;
	private static PrintStream rafPrintStream = null;
	protected String LINE_SEP = System.getProperty("line.separator");
	
	/**
	 * Print out message to tmp file
	 */
	public static void fDebug(String msg){
		try {
			// If creating the file or the stream fails, the exception is swallowed, the stream
			// stays null, and the next call tries again.
			if(rafPrintStream == null){
				rafFile = File.createTempFile("ACLT_LogParserComp", ".fdebug");
				rafPrintStream = new PrintStream(new FileOutputStream(rafFile));
			}
			rafPrintStream.println(msg);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Return the Print Stream of File Output
	 * @return PrintStream
	 */
	public static PrintStream getFDebugPrintStream() {
		if ( rafPrintStream == null ) {
			// Forces the lazy creation by writing the line "test"; the returned stream is still
			// null if creation failed.
			fDebug("test");
		}
		
		return rafPrintStream;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();
		try {
			// The stream is static, so finalizing any instance closes it for every caller. A null
			// stream ends in the ignored exception.
			rafPrintStream.close();
		}
		catch (Exception e ) {
			
		}
	}

}
