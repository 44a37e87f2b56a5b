package com.ibm.etools.iseries.logging.utils.runtime;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class JDK14ProjectConsoleHandler extends ConsoleHandler{

	
	/**
	 * constructor
	 */
	JDK14ProjectConsoleHandler(){
		// Level ALL leaves filtering to the logger, which holds and enforces the level.
		super();
		//the logger is the level holder and enforcer, so this handler lets every level through.
		setLevel(Level.ALL);
	}
	  
	  
	 //writes only the formatted message text to System.out instead of System.err
	 public synchronized void publish(LogRecord logRecord) {
		 // formatMessage applies only message localization and parameters, so no timestamp or
		 // level prefix is printed.
		 String message = getFormatter().formatMessage(logRecord);
		 (System.out).println(message);
		 (System.out).flush();
	 }

}
