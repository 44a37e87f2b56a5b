package com.ibm.etools.logging.parsers.utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class LogParserExceptionHandler {

	/**
	 * Static limit shared by every handler instance; once a handler holds this many entries,
	 * handleException throws.
	 */
	private static int MAX_EXCEPTION_LIMIT = 1000;
	/**
	 * Static switch shared by every handler; when true, entries are neither recorded nor thrown.
	 */
	private static boolean SUPRESS_EXCEPTIONS = false;
	private List exceptions = null;
	private String LINE_SEPERATOR = ParserConstants.LINE_SEPARATOR;

	public LogParserExceptionHandler() {
		exceptions = new ArrayList();
	}

	/**
	 * Handles the <code>Throwable</code>
	 * 
	 * @param currentException
	 * @throws LogParserException
	 */
	public void handleException(Throwable currentException)
			throws LogParserException {
		handleException(currentException, null);
	}

	/**
	 * Handles the message
	 * 
	 * @param message
	 * @throws LogParserException
	 */
	public void handleException(String message) throws LogParserException {
		handleException(null, message);
	}

	/**
	 * Handle the <code>Throwable</code> and exception message
	 * 
	 * @param currentException
	 * @param message
	 * @throws LogParserException
	 */
	public void handleException(Throwable currentException, String message)
			throws LogParserException {
		handleException(currentException, message, -1, null);
	}

	/**
	 * Handles the <code>Throwable</code>, exception message and offending
	 * textString
	 * 
	 * @param currentException
	 *            Exception encountered
	 * @param message
	 *            Exception message
	 * @param logLineNumber
	 *            Log line number
	 * @param logEntry
	 *            Offending entry
	 * @throws LogParserException
	 */
	public void handleException(Throwable currentException, String message,
			long logLineNumber, String logEntry) throws LogParserException {
		if (SUPRESS_EXCEPTIONS == false) {
			ExceptionEntry entry = new ExceptionEntry();
			entry.throwable = currentException;
			entry.message = message;
			entry.logLineNumber = logLineNumber;
			entry.logEntry = logEntry;

			exceptions.add(entry);

			// The new entry is counted before the check, so with a limit of 1000 the thousandth
			// entry triggers the throw. The list is not cleared afterwards, so every later call
			// throws again until reset() is called.
			if (getExceptionCount() >= MAX_EXCEPTION_LIMIT) {
				throwException();
			}
		}
	}

	/**
	 * Prepares and returns the final exception message
	 */
	public String getConsolidatedReport() {
		StringBuffer finalMsg = new StringBuffer();
		String lineSep = ParserConstants.LINE_SEPARATOR; // for getting the
		// console separator

		ArrayList messages = new ArrayList();
		for (Iterator ite = exceptions.iterator(); ite.hasNext();) {

			ExceptionEntry entry = (ExceptionEntry) ite.next();
			String message = entry.getExceptionMessage();
			// Entries that produce identical text are reported once, in order of first occurrence.
			if (!messages.contains(message)) {
				finalMsg.append(message).append(lineSep);
				messages.add(message);
			}
		}

		return finalMsg.toString();
	}

	/**
	 * Resets the exception list
	 */
	public void reset() {
		exceptions.clear();
	}

	/**
	 * Throws a <code>LogParserException</code> if exceptions are encountered
	 * 
	 * @throws LogParserException
	 */
	public void throwException() throws LogParserException {
		// While suppression is on, nothing is thrown even if entries were recorded before it was
		// switched on.
		if (getExceptionCount() > 0 && SUPRESS_EXCEPTIONS == false) {
			throw new LogParserException(getConsolidatedReport());
		}
	}

	/**
	 * Returns the number of exceptions encountered
	 */
	public int getExceptionCount() {
		return exceptions.size();
	}

	/**
	 * An entry to be made when an exception occurs
	 */
	class ExceptionEntry {
		Throwable throwable = null;
		String message = null;
		long logLineNumber = -1;
		String logEntry = null;

		public String getExceptionMessage() {
			StringBuffer finalMsg = new StringBuffer();

			/* Add the custom message if supplied */
			if (message != null && message.length() > 0) {
				finalMsg.append(message).append(LINE_SEPERATOR);
			}

			// The line number is written only when an offending entry is present and the number is
			// positive, so the default -1 is never printed.
			if (logEntry != null && logLineNumber > 0) {
				finalMsg.append(String.valueOf(logLineNumber));
			}

			if (logEntry != null) {
				finalMsg.append(':').append(LINE_SEPERATOR).append(logEntry);
			}

			if (throwable != null) {
				String errorMsg = throwable.getMessage();
				if (errorMsg != null && errorMsg.length() > 0) {
					finalMsg.append(LINE_SEPERATOR).append(errorMsg).append(
							LINE_SEPERATOR);
				} else {
					// Used when the throwable has no message, so the report still names it.
					finalMsg.append(LINE_SEPERATOR).append(throwable.toString())
							.append(LINE_SEPERATOR);
				}
			}

			return finalMsg.toString();
		}
	}

	/**
	 * Suppres all exceptions from being thrown
	 */

	public static void supressExceptions(boolean supress) {
		SUPRESS_EXCEPTIONS = supress;
	}

	/**
	 * A limit of 0 or less makes every recorded entry throw immediately.
	 */
	public static void setMaxExceptionLimit(int max_exception_limit) {
		MAX_EXCEPTION_LIMIT = max_exception_limit;
	}

}
