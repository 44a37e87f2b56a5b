package com.ibm.etools.mft.eou.operations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Operation which gets the version of MQ installed on the system. There are
 * actions in the universe which depend on the differing versions of MQ. We
 * provide a callback to the invoking thread so that it can take
 * corresponding action.
 * 
 */
public final class LinuxMqVersionOperation extends EouOperation  {
	


	
	
	private IMqVersionAction action;
	
	public LinuxMqVersionOperation(IMqVersionAction action) {
		
		super();
		this.action = action;
	}

	
	public boolean hasOperationFailed(EouCommands commands) {
	
		String stdOutput = commands.getStdOutput();
		// Only a line of exactly two digits matches, for example WMQVER=60.
		Pattern p = Pattern.compile("^WMQVER=(\\d\\d)$", Pattern.MULTILINE);
		Matcher m = p.matcher(stdOutput);
		if (!m.find()) return true;
		String g1 = m.group(1);
		// The regex already guarantees two digits, so this check never fails.
		if (g1.length()!=2) return true;
		try{
			// The callback runs only when a version is found; a NumberFormatException thrown by
			// the action also marks the operation failed.
			action.act(new Integer(g1));
		} catch (NumberFormatException nfe) {
			return true;
		}
		
		return false;
	}
			
}
