/*
 * Turns build output lines into Error records: compiler diagnostics carrying an IGY message token,
 * and tool messages of the form "name: dddd-ddd text". parseLineForError tries the compiler
 * pattern first, then the tool pattern, and returns null for any other line, so every output line
 * can be fed through it.
 */
package com.ibm.etools.unix.cobol.errors;

import com.ibm.etools.systems.projects.core.builder.IErrorChecker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CobolErrorParser implements IErrorChecker {
	/**
	 * A compiler line needs "line:" and digits, an IGY token ending in -I, -W, -E, -S or -U, the
	 * message and "file:", with each part separated by exactly three whitespace characters.
	 */
	private static Pattern _p = Pattern.compile(".*line:\\d+\\s{3}IGY\\w{2}\\d{4}-[IWESU]\\s{3}.*\\s{3}file:.*");
	private static Pattern _ldp = Pattern.compile("[a-zA-Z]*: \\d{4}-\\d{3}\\s.*");
	private static CobolErrorParser _instance;

	public CobolErrorParser() {
	}

	public static CobolErrorParser getInstance() {
		if (_instance == null) {
			_instance = new CobolErrorParser();
		}
		return _instance;
	}

	public boolean isCompileError(String line) {

		Matcher m = _p.matcher(line);
		return m.find();
	}

	public boolean isProjectError(String line) {

		Matcher m = _ldp.matcher(line);
		return m.find();
	}

	public Error parseLineForError(String line) {

        if ( this.isCompileError( line  )  )
        {
        	String [] err = line.split(":",2);
        	String [] lineNumAndMsgID = err[1].split("\\s{3}");
        	int fline = Integer.valueOf(lineNumAndMsgID[0]);
        	String messageIDStr = lineNumAndMsgID[1];
        	
        	// The IGY token carries the severity after a "-", so split it off to keep only the message id.
        	String [] messageID = messageIDStr.split("-");
        	
        	String [] sevMsgFile = err[1].split("IGY\\w{2}\\d{4}-",2);
        	char severity = sevMsgFile[1].charAt(0);
        	String msgAndFile = sevMsgFile[1].split("\\s{3}",2)[1];
        	String [] msgAndFileSplit = msgAndFile.split("\\s{3}file:");
        	String message = msgAndFileSplit[0];
        	String file =  msgAndFileSplit[1];
        	
        	Error foo = new Error(fline, messageID[0], severity, message,file);
        	return foo;
        	
        }
        else if ( this.isProjectError(line) )
        {
        	String [] err = line.split(":",2);
        	String msg = err[1].trim();
        	String [] idAndMsg = msg.split(" ",2);
        	String messageID = idAndMsg[0];
        	String message = idAndMsg[1];
        	// Tool lines carry no line number or file, so 0 and "" are used.
        	int fline = 0;
        	char severity='W';
        	
        	// SEVERE ERROR is tested before ERROR because it contains it; with none of the words
        	// present the severity stays W.
        	if (line.indexOf("SEVERE ERROR")>0)
        		severity='S';
        	else if (line.indexOf("ERROR")>0)
        		severity='E';
        	else if (line.indexOf("WARNING")>0)
        		severity='W';
        	else if (line.indexOf("Error")>0)
        		severity='E';
        	
        	String file = "";
        	
        	Error foo = new Error(fline, messageID, severity, message,file);
        	return foo;
        	
        }
        else 
        	return null;
		
	}



}
