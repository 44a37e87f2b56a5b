package com.ibm.etools.msg.importer.tds.command;

import org.eclipse.core.runtime.IPlatformRunnable;

/**
 * The headless version of the TDS Importer plugin for Eclipse. Uses TDSImporterCommandProcessor to do the processing of the command with run().
 * The main method does nothing.
 * 
 * 
 */
public class TDSImporterHeadlessOperation implements IPlatformRunnable {

	public static final String copyright = "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Does nothing; the platform enters through run.
	 */
	public static void main(String[] args) {
	}

	public Object run(Object arguments) throws Exception {
		
		try {
			TDSImporterCommandProcessor cmd = new TDSImporterCommandProcessor(arguments);
			cmd.process();

		} catch (Exception exe) {
			// Every failure, including argument errors, is printed here and run still returns
			// null, so the caller cannot tell success from failure.
			exe.printStackTrace();
		}
		return null;
	}
}
