package com.ibm.etools.iseries.util;

/**
 * Helper class to extract out the member name of the event 
 * file based on the content of the command string passed in.
 */
public class IBMIQSYSEventFileCommandDetector {

	/**
	 * Created lazily by getDefaultEventFileDetector; the detector keeps no state, so every caller
	 * can share one instance.
	 */
	private static IBMIQSYSEventFileCommandDetector singleton;
	
	/**
	 * Retrieves a default event file command detector.
	 * <p>
	 * Minimal initialization needed is ok.
	 * 
	 * @return the default detector
	 */
	public static IBMIQSYSEventFileCommandDetector getDefaultEventFileDetector() 
	{
		// The check and the assignment are not synchronized, so two threads can each build an
		// instance; since it holds no state, either one serves.
		if (singleton == null)
		{
			singleton = new IBMIQSYSEventFileCommandDetector();
		}
		return singleton;
	}
	
	/**
	 * Check the command string to see if it supports event files
	 *  
	 * @param cmdString the command strings to check
	 * @return true if the command is an event file supported command, false otherwise
	 */
	public boolean supportsEventFiles(String cmdString)
	{
		// If this command is an event file supported command, it'll specify 
		// either of the following detail description parameters
		if (cmdString.indexOf("*SRCDBG")==-1 && 
		    cmdString.indexOf("*LSTDBG")==-1 &&
		    cmdString.indexOf("*EVENTF")==-1) 
		{
			// The match is a plain, case-sensitive substring test anywhere in the command, so a
			// value such as "*EVENTF" inside a quoted text parameter also counts.
			return false;
		}		
		
		return true;
	}

	/**
	 * Retrieves the event file member name for use in compiling the
	 * given command string.
	 * <p>
	 * If the command supports event files, the member name is taken from
	 * the SRCMBR( keyword (unless a SRCSTMF( keyword is present), otherwise
	 * from the object name of the MODULE( or PGM( keyword.
	 * <p>
	 * @param cmdString the command used to compile the program
	 * @return the name of the event file member to look for if the command is valid.
	 * Returns null if the compile commands has invalid syntax 
	 */
	public String getEventFileMemberName(String cmdString) {

		// A null command throws NullPointerException from indexOf rather than returning null.
		if (!supportsEventFiles(cmdString))  {
			return null;
		}
		
		// Look for what follows SRCMBR(, MODULE( or PGM( and extract out
		// the text immediately following this pattern.
		boolean streamFile = (cmdString.indexOf("SRCSTMF(") != -1); 
		// Stays -1 when SRCSTMF( is present, so a stream-file compile skips SRCMBR( and falls
		// through to MODULE( or PGM(.
		int memberIndex = -1; 
		int endIndex = 0;
		if (!streamFile) {
			 memberIndex = cmdString.indexOf("SRCMBR(");
		}
		
		if (memberIndex != -1) 
		{
			// need not worry about a '/'
			// but if we've saved space for the * -- 7 spaces for 'SRCMBR('
			memberIndex += 7; 						
			// For SRCMBR("abc"), memberIndex points at the opening quote and the result keeps both
			// quotes: "abc" with quotes included.
			if (cmdString.charAt(memberIndex) == '"') { 
				// see if '"' marks beginning of token surrounded by '"'
				int blob = cmdString.indexOf("\"",memberIndex+1);
				if (blob != -1) {
					return cmdString.substring(memberIndex, blob+1);
				}
			}
			// If no ')' follows, indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException instead of returning null.
			endIndex = cmdString.indexOf(')', memberIndex);
			return cmdString.substring(memberIndex, endIndex);
		} 

		// The leading blank keeps this from matching inside a longer keyword that ends in MODULE(.
		memberIndex = cmdString.indexOf(" MODULE(");

		if (memberIndex != -1) 
		{
			//  hop past slash
			int slashIndex = cmdString.indexOf('/',memberIndex);
			// A '/' counts as a library qualifier only when it comes before the closing ')', so a
			// slash in a later parameter is not taken.
			int bindex = cmdString.indexOf(')', memberIndex);
			// always make sure we hop past a qualified / followed by member
			if ((slashIndex != -1) && (slashIndex < bindex)) {
				// For " MODULE(*LIBL/TEST99)" this lands on the 'T', so the result is TEST99;
				// without a slash, the 8 skipped characters are " MODULE(".
				memberIndex = slashIndex+1;
			} else {
				// need not worry about a '/'
				// but if we've saved space for the * -- 8 spaces for ' MODULE('
				memberIndex +=8;
			}
			// e.g., MODULE(*LIBL/TEST99)
			if (cmdString.charAt(memberIndex) == '"') { 
				// see if '"' marks beginning of token surrounded by '"'
				int blob = cmdString.indexOf("\"",memberIndex+1);
				if (blob != -1) {
					return cmdString.substring(memberIndex, blob+1);
				}
			}
			endIndex = cmdString.indexOf(')', memberIndex);
			return cmdString.substring(memberIndex, endIndex);
		} 
		
		// Checked only when neither SRCMBR( nor MODULE( matched, so MODULE( wins when a command
		// has both.
		memberIndex = cmdString.indexOf(" PGM(");
		if (memberIndex != -1) 
		{
			//  hop past slash
			int slashIndex = cmdString.indexOf('/',memberIndex);
			int bindex = cmdString.indexOf(')', memberIndex);
			// always make sure we hop past a qualified / followed by member
			if ((slashIndex != -1) && (slashIndex < bindex)) {
				// For " PGM(MYLIB/TEST99)" the result is TEST99; unqualified, the 5 skipped
				// characters are " PGM(".
				memberIndex = slashIndex+1;
			} else {
				// need not worry about a '/',
				// but if we've saved some space for this '*' -- 5 spaces for ' PGM('
				memberIndex +=5;
			}
			// e.g., PGM(*LIBL/TEST99)
			if (cmdString.charAt(memberIndex) == '"') { 
				// see if '"' marks beginning of token surrounded by '"'
				int blob = cmdString.indexOf("\"",memberIndex+1);
				if (blob != -1) {
					return cmdString.substring(memberIndex, blob+1);
				}
			}
			endIndex = cmdString.indexOf(')', memberIndex);
			return cmdString.substring(memberIndex, endIndex);
		} 
		
		// Reached when the command names event-file support but has none of the three keywords.
		return null;

	}

}
