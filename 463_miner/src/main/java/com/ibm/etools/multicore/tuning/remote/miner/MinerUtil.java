package com.ibm.etools.multicore.tuning.remote.miner;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * <pre>
 * 
 * This is the utilities class for remote-miner. 
 * 
 * These are the specialized utilities which are used.
 * 
 * Use this for any special functionality which is not used elsewhere in the tuning-fork
 * 
 * </pre>
 *
 */
public class MinerUtil {
	
	/**
	 * <pre>
	 * 
	 * Closes all of a collection of IOStreams.
	 * 
	 * </pre>
	 * 
	 * @param closes - all IOStreams to close
	 */
	public static void close(final Closeable ... closes) {
		// Closes every non-null argument even if an earlier one fails, because each close has its
		// own try. IOExceptions are swallowed; runtime exceptions still escape and stop the loop.
		for(Closeable close : closes) {
			try {
				if(close != null) {
					close.close();
				}
			}
			catch (IOException e) {
				//Do nothing
			}
		}
	}
	
	/**
	 * <pre>
	 * 
	 * Closes any ZipFile object and hides IOExceptions.
	 * 
	 * </pre>
	 * 
	 * @param zip - ZipFile object to close
	 */
	public static void closeZip(final ZipFile zip) {
		// A null zip is ignored, so callers can pass a field that was never opened.
		if(zip != null) { 
			try{
				zip.close();
			}
			catch (IOException ioE){
				//Do nothing
			}
		}
	}	
}
