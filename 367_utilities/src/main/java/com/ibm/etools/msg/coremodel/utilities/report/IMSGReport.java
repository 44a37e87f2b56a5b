package com.ibm.etools.msg.coremodel.utilities.report;

import java.util.ResourceBundle;

/**
 * Writes progress, warning and error messages to a report and keeps per-file counts; each add
 * method returns the text it produced so callers can show it elsewhere.
 */
public interface IMSGReport {

	/**
	 * Copyright
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This method writes a message showing that an external file has just been
	 * imported or exported.
	 * 
	 * @param msgKey
	 *            A String specifying the msgKey
	 * @param externalFileName
	 *            A String specifying the fully qualified external file name
	 * @return A String array of messages
	 */
	public abstract String[] addInfoExternalFile(String msgKey,
			String externalFileName);

	/**
	 * This method writes a message showing that a new object has just been
	 * created from an existing object.
	 * 
	 * @param msgKey
	 *            A String specifying the msgKey
	 * @param sourceName
	 *            A String specifying the name of the selected object
	 * @param targetName
	 *            A String specifying the name of the new object
	 * @return A String array of messages
	 */
	public abstract String[] addInfoObject(String msgKey, String sourceName,
			String targetName);

	/**
	 * Same as the three-argument form but takes the substitution args as an array.
	 */
	public abstract String[] addInfoObject(String msgKey, String[] args);

	/**
	 * This method writes a message showing that a new object has just been
	 * created from an existing object.
	 * 
	 * @param msgKey
	 *            A String specifying the msgKey
	 * @param sourceName
	 *            A String specifying the name of the selected object
	 * @param targetName
	 *            A String specifying the name of the new object
	 * @param parentName
	 *            A String specifying the name of the parent object
	 * @return A String array of messages
	 */
	public abstract String[] addInfoMember(String msgKey, String sourceName,
			String targetName, String parentName);

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param args
	 *            A String array specifying the args to substitute in the
	 *            message
	 * @return A String array of messages
	 */
	public abstract String[] addInfo(String msgKey, String[] args);

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @return A String array of messages
	 */
	public abstract String[] addInfo(String msgKey);

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @return A String array of messages
	 */
	public abstract String[] addInfo(String msgKey, String arg1);

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @return A String array of messages
	 */
	public abstract String[] addInfo(String msgKey, String arg1, String arg2);

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @param arg3
	 *            A String specifying the third substitution arg in the message
	 * @return A String array of messages
	 */
	public abstract String[] addInfo(String msgKey, String arg1, String arg2,
			String arg3);

	/**
	 * Warnings and errors are found by message number rather than by bundle key, and return both a
	 * situation and a reason text.
	 */
	public abstract String[] addWarning(int msgNum, String[] args);

	public abstract String[] addWarning(int msgNum, String arg1);

	public abstract String[] addWarning(int msgNum, String arg1, String arg2);

	public abstract String[] addWarning(int msgNum, String arg1, String arg2,
			String arg3);

	/**
	 * Errors return the same two texts as warnings, and both are written to the report.
	 */
	public abstract String[] addError(int msgNum, String[] args);

	public abstract String[] addError(int msgNum, String arg1);

	public abstract String[] addError(int msgNum, String arg1, String arg2);

	public abstract String[] addError(int msgNum, String arg1, String arg2,
			String arg3);

	/**
	 * This method writes an exception message.
	 * 
	 * @param method
	 *            A String specifying name of the method in which the exception
	 *            occurred
	 * @param e
	 *            An exception object
	 * @return A String array of messages
	 */
	public abstract String[] addException(String method, Exception e);

	/**
	 * This method writes a summary message on the report. This method should be
	 * called for each "gather" or "load" operation. Whereas close() should be
	 * called for a "report" or "serialization" operation.
	 */
	public abstract void addSummary(String[] msg_keys);

	/**
	 * This method writes a message on the report. This method should be called
	 * for each "gather" or "load" operation. Whereas close() should be called
	 * for a "report" or "serialization" operation.
	 */
	public abstract void addText(String msg_key);

	/**
	 * This method sets verbose mode.
	 * 
	 */
	public abstract void setVerbose(boolean verbose);

	/**
	 * This method returns the elapsed number of seconds since the timer was
	 * reset.
	 * 
	 * @return double elapsedSeconds
	 */
	public abstract double getElapsedSeconds();

	/**
	 * This method sets up the reporter to process a new external file.
	 */
	public abstract void resetFileStats();

	/**
	 * This method writes a summary message on the report and closes it. This
	 * method should be called for each "report" or "serialization" operation.
	 * Whereas addSummary() should be called for a "gather" or "load" operation.
	 */
	public abstract void close(String msgKey);

	/**
	 * This method sets returns the resource bundles.
	 * 
	 */
	public abstract ResourceBundle[] getBundles();

	/**
	 * This method sets the new resource bundle.
	 * 
	 */
	public abstract void clearAndSetNewBundle(ResourceBundle newBundle);

}
