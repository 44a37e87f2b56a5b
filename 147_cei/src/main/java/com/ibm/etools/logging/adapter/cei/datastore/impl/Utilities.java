package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreSqlException;
import com.ibm.etools.logging.adapter.cei.events.datastore.InvalidXPathExpressionException;
import com.ibm.etools.logging.adapter.cei.events.util.NumberFormatCache;
import com.ibm.etools.logging.adapter.cei.events.util.xpath.ExtendedDataElementSelectorFilter;
import com.ibm.etools.logging.adapter.cei.events.util.xpath.InvalidEventSelectorException;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.util.EventHelpers;

/**
 * Title: Utilities
 * Description: This class contains utility functions that are used by various classes.
 */
public abstract class Utilities {
	private static final String CLASS_NAME = Utilities.class.getName();
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");
	/**
	 * Paired with EDE_TYPES_INT by index: the type name at position i maps to the code at position
	 * i. Both arrays must keep the same length and order, or getEDETypeAsInt and the token lookups
	 * return the wrong code. For example, "intArray" sits at index 8 and maps to 12.
	 */
	private static final String[] EDE_TYPES_STRING = {"noValue","boolean","booleanArray","byte","byteArray","short","shortArray","int","intArray","long","longArray","float","floatArray","double","doubleArray","string","stringArray","dateTime","dateTimeArray"};
	/**
	 * These codes match the case labels in copyEdeValues, so "boolean" is 9 and "booleanArray" is
	 * 18. Code 19 (hex binary) has no name in this table, so the name-based lookups never return
	 * it.
	 */
	private static final Integer[] EDE_TYPES_INT = {new Integer(0), new Integer(9), new Integer(18), new Integer(1), new Integer(10), new Integer(2), new Integer(11), new Integer(3), new Integer(12), new Integer(4), new Integer(13), new Integer(5), new Integer(14), new Integer(6), new Integer(15), new Integer(7), new Integer(16), new Integer(8), new Integer(17)};
	
	/**
	 * Get all values in an int array as a String for tracing purposes.  Return "null" if object is null.
	 * @param objectId
	 * @return all values in an int array
	 */
	public static String traceIntArray(final int[] objectId) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "traceIntArray(final int[])", objectId); //$NON-NLS-1$
		}
		final String result;

		if (objectId != null) {
			final StringBuffer sb = new StringBuffer();
			sb.append("["); //$NON-NLS-1$
			if (objectId.length > 0) {
				sb.append(objectId[0]);
			}
			// Starting the loop at 1 puts a separator only between values. For example, {1,2,3}
			// becomes "[1, 2, 3]" and an empty array becomes "[]".
			for (int index = 1; index < objectId.length; index++) {
				sb.append(", "); //$NON-NLS-1$
				sb.append(objectId[index]);
			}
			sb.append("]"); //$NON-NLS-1$
			result = sb.toString();
		}
		else {
			result = "null"; //$NON-NLS-1$
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "traceIntArray(final int[])", result); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * Check if the common base event contains context.
	 * @param event
	 * @return true if the event has context.
	 */
	public static boolean hasContext(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasContext(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasContext = false;
		if (event != null) {
			final List contextElements = event.getContextDataElements();
			// A null list and an empty list both count as having no context.
			hasContext = ((contextElements != null) && (contextElements.size() > 0));
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasContext(final CommonBaseEvent)", String.valueOf(hasContext)); //$NON-NLS-1$
		}
		return hasContext;
	}

	/**
	 * Check if the common base event contains a reporter component id.
	 * @param event
	 * @return true if the event has reporter component id.
	 */
	public static boolean hasReporterComponentId(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasReporterComponentId(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasReporterComponentId = false;
		if (event != null) {
			final ComponentIdentification reporterComponentId = event.getReporterComponentId();
			hasReporterComponentId = (reporterComponentId != null);
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasReporterComponentId(final CommonBaseEvent)", String.valueOf(hasReporterComponentId)); //$NON-NLS-1$
		}
		return hasReporterComponentId;
	}

	/**
	 * Check if the common base event contains extended data elements.
	 * @param event
	 * @return true if the event has extended data elements.
	 */
	public static boolean hasExtendedDataElements(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasExtendedDataElements(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasExtendedDataElements = false;
		if (event != null) {
			final List extendedElements = event.getExtendedDataElements();
			hasExtendedDataElements = ((extendedElements != null) && (extendedElements.size() > 0));
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasExtendedDataElements(final CommonBaseEvent)", String.valueOf(hasExtendedDataElements)); //$NON-NLS-1$
		}
		return hasExtendedDataElements;
	}
	
	/**
	 * Check if the common base event contains any elements.
	 * @param event
	 * @return true if the event has any elements.
	 */
	public static boolean hasAnyElements(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasAnyElements(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasAnyElements = false;
		if (event != null) {
			final List anyElements = event.getAny();
			hasAnyElements = ((anyElements != null) && (anyElements.size() > 0));
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasAnyElements(final CommonBaseEvent)", String.valueOf(hasAnyElements)); //$NON-NLS-1$
		}
		return hasAnyElements;
	}
	
	/**
	 * Check if the common base event contains message tokens.
	 * @param event
	 * @return true if the event has message tokens.
	 */
	public static boolean hasMessageTokens(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasMessageTokens(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasMessageTokens = false;
		if (event != null) {
			final MsgDataElement messageElement = event.getMsgDataElement();
			if (messageElement != null) {
				final List messageCatalogTokens = messageElement.getMsgCatalogTokens();
				// Tokens count only when a message element exists and its token list is non-empty.
				hasMessageTokens = ((messageCatalogTokens != null) && (messageCatalogTokens.size() > 0));
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasMessageTokens(final CommonBaseEvent)", String.valueOf(hasMessageTokens)); //$NON-NLS-1$
		}
		return hasMessageTokens;
	}
	
	/**
	 * Check if the common base event contains a situation.
	 * @param event
	 * @return true if the event has a situation.
	 */
	public static boolean hasSituation(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasSituation(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasSituation = false;
		if (event != null) {
			hasSituation = (event.getSituation() != null);
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasSituation(final CommonBaseEvent)", String.valueOf(hasSituation)); //$NON-NLS-1$
		}
		return hasSituation;
	}
	
	/**
	 * Check if the common base event contains event associations.
	 * @param event
	 * @return true if the event has associations.
	 */
	public static boolean hasEventAssociations(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "hasEventAssociations(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		boolean hasEventAssociations = false;
		if (event != null) {
			final List associatedEvents = event.getAssociatedEvents();
			hasEventAssociations = ((associatedEvents != null) && (associatedEvents.size() > 0));
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "hasEventAssociations(final CommonBaseEvent)", String.valueOf(hasEventAssociations)); //$NON-NLS-1$
		}
		return hasEventAssociations;
	}
	
	/**
	 * Handle an SQL exception raised while accessing a data source.
	 * @param dataSource - the name of the data source
	 * @param sqlException - the exception
	 * @param methodSignature - the method that was processing when this failure occurred
	 * 
	 * Note: This method always throws a com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreSqlException
	 */
	public static void defaultSqlExceptionHandler(final String dataSource, final SQLException sqlException, final String methodSignature)
			throws DataStoreSqlException {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "defaultSqlExceptionHandler(String, SQLException, String)", new Object[] {dataSource, sqlException, methodSignature}); //$NON-NLS-1$
		}
		// The order of these four parameters must match the placeholders of message "3" in the
		// messages bundle, which is used both for the log entry and for the exception.
		final Object[] parms = new Object[4];
		parms[0] = dataSource;
		// sqlException must not be null; its accessors are called with no check.
		parms[1] = sqlException.getSQLState();
		parms[2] = new Integer(sqlException.getErrorCode());
		parms[3] = sqlException.getLocalizedMessage();
		
		if (trcLogger.isLoggable(Level.FINE)) {
			trcLogger.logp(Level.FINE, CLASS_NAME, methodSignature, sqlException.getLocalizedMessage());
			trcLogger.throwing(CLASS_NAME, methodSignature, sqlException);
		}

		// The failure is always logged at SEVERE, whatever the trace level, before the wrapping
		// exception is thrown.
		msgLogger.logp(Level.SEVERE, CLASS_NAME, methodSignature, "3", parms); //$NON-NLS-1$
		final DataStoreSqlException dataStoreSqlException = new DataStoreSqlException("3", "com.ibm.etools.logging.adapter.cei.messages", parms, sqlException); //$NON-NLS-1$ //$NON-NLS-2$
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "defaultSqlExceptionHandler(String, SQLException, String)"); //$NON-NLS-1$
		}
		// This method never returns normally. Callers can rely on control not continuing past the
		// call.
		throw dataStoreSqlException;
	}

	/**
	 * Convert a <p>List</p> of <p>byte[]</p> into a single <p>byte[]</p>.
	 * @param chunkList <b>List</b> of <b>byte[]</b>
	 * @return single <b>byte[]</b> containing all the data from the <b>byte[]</b>s in the <b>List</b>
	 */
	public static byte[] combineByteArrays(final List chunkList) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "combineByteArrays(List)", chunkList); //$NON-NLS-1$
		}
		byte[] data = (byte[])null;
		
		// A null or empty list returns null, not an empty array.
		if ((chunkList != null) && (chunkList.size() > 0)) {
			final int numberChunks = chunkList.size();
			// With a single chunk, the list's own array is returned directly instead of a new
			// copy, so changes to the result show up in the list element.
			if (numberChunks == 1) {
				final byte[] achunk = (byte[])chunkList.get(0);
				return achunk;
			}
			
			int totalBytes = 0;
			
			for (int i=0; i < numberChunks; i++) {
				final byte[] achunk = (byte[])chunkList.get(i);
				// A null chunk throws a NullPointerException here. The sum is an int, so a
				// combined size above Integer.MAX_VALUE would overflow.
				totalBytes+=achunk.length;
			}

			data = new byte[totalBytes];
			int currentByte = 0;
			for (int i=0; i < numberChunks; i++) {
				final byte[] achunk = (byte[])chunkList.get(i);
				final int chunkSize = achunk.length;
				
				System.arraycopy(achunk, 0, data, currentByte, chunkSize);
				currentByte+=chunkSize;
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "combineByteArrays(List)", data); //$NON-NLS-1$
		}
		return data;
	}
	
	/**
	 * Creates a new buffer with the given size and copy the contents of the given buffer into
	 * the new buffer.
	 * @param buffer The source buffer.
	 * @param newSize The size of the new buffer.
	 * @return The new buffer.
	 */
	public static byte[] resizeByteArray(final byte[] buffer, final int newSize) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "resizeByteArray(byte [], int)", new Object[] {buffer, new Integer(newSize)}); //$NON-NLS-1$
		}
		byte[] result = buffer;
		// The original buffer is returned unchanged when it is null, already the requested size,
		// or newSize is negative. A newSize of 0 returns a new empty array.
		if ((buffer != null) && (buffer.length != newSize) && (newSize >= 0)) {
			result = new byte[newSize];
			
			if (newSize > 0) {
				// When the buffer grows, the extra bytes stay zero. When it shrinks, the data is
				// truncated to newSize. For example, resizing [1,2,3] to 5 gives [1,2,3,0,0], and
				// resizing it to 2 gives [1,2].
				if (newSize > buffer.length) {
					System.arraycopy(buffer, 0, result, 0, buffer.length);
				}
				else {
					System.arraycopy(buffer, 0, result, 0, newSize);
				}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "resizeByteArray(byte [], int)", result); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * Returns a string with the leading and trailing quotation marks removed.  This
	 * can be done because it is assumed that the leading and trailing quotation marks
	 * have already been validated.
	 * Example:  'string' => string
	 * @param constant The constant to process.
	 * @return The constant without the leading and trailing quotation marks.
	 */
	public static String removeQuotesFromStringConstant(final String constant) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "removeQuotesFromStringConstant(String)", constant); //$NON-NLS-1$
		}
		String result = constant;
		// The first and last characters are dropped without checking that they are quotes. Strings
		// shorter than 2 characters, and null, are returned unchanged.
		if ((constant != null) && (constant.length() >= 2)) {
			result = constant.substring(1, constant.length() - 1);
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "removeQuotesFromStringConstant(String)", result); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * Escape the given value with the escaping value in a string.  Note that the
	 * escapedValue must be one character ONLY.
	 * @param constant The string to process.
	 * @param escapedChar The character to escape.
	 * @param escapingChar The escaping character.
	 */
	public static void escapeCharInStringConstant(final StringBuffer constant, final String escapedChar, final String escapingChar) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "escapeCharInStringConstant(StringBuffer, String, String)", new Object[] {constant, escapedChar, escapingChar}); //$NON-NLS-1$
		}
		final String escapeSequence = new StringBuffer(String.valueOf(escapingChar)).append(escapedChar).toString();
		int index = constant.toString().indexOf(escapedChar);
		
		while (index != -1) {
			// Each occurrence of the one-character escapedChar is replaced by escapingChar
			// followed by escapedChar. The escapedChar argument must be exactly one character,
			// because the replace covers only index..index+1.
			constant.replace(index, index + 1, escapeSequence);
			// The search resumes two characters on, past the inserted escape sequence, so the same
			// character is not escaped again. This assumes escapingChar is one character long. For
			// example, with ' and ' the input a'b becomes a''b, and the search restarts after the
			// second quote.
			index = constant.toString().indexOf(escapedChar, index + 2);
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "escapeCharInStringConstant(StringBuffer, String, String)", constant); //$NON-NLS-1$
		}
	}

	/**
	 * Replace all occurrences of oldString with newString in workingString.
	 * @param workingString The string to process.
	 * @param oldString The string to replace.
	 * @param newString The new string to use.
	 * @return The processed string
	 */
	public static String replace(final StringBuffer workingString, final String oldString, final String newString) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "replace(StringBuffer, String, String)", new Object[] {workingString, oldString, newString}); //$NON-NLS-1$
		}
		int index = 0;
		int startIndex = workingString.toString().indexOf(oldString, index);
		
		while (startIndex != -1) {
			final int endIndex = startIndex + oldString.length();
			// The search restarts after the inserted text, so a newString that contains oldString
			// is not replaced again, and the loop ends. For example, replacing "a" with "aa" in
			// "a" gives "aa" without looping forever.
			index = startIndex + newString.length();
			
			workingString.replace(startIndex, endIndex, newString);
			startIndex = workingString.toString().indexOf(oldString, index);
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "replace(StringBuffer, String, String)", workingString); //$NON-NLS-1$
		}
		return workingString.toString();
	}
	
	/**
	 * Convert an EDE type in String format to its int equivalent.
	 * @param edeType
	 * @return the int equivalent of the EDE type.
	 */
	public static int getEDETypeAsInt(final String edeType) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEDETypeAsInt(String)", edeType); //$NON-NLS-1$
		}
		int type = -1;
			
		for (int ii = 0; ii < EDE_TYPES_STRING.length; ii++) {
			if (EDE_TYPES_STRING[ii].equals(edeType)) {
				// The Integer is auto-unboxed here. An unknown or null edeType returns -1.
				type = EDE_TYPES_INT[ii];
				break;
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getEDETypeAsInt(String)", new Integer(type)); //$NON-NLS-1$
		}
		return type;
	}

	/**
	 * Add a single quote to the front and back of the StringBuffer.
	 * @param constant The StringBuffer to modify.
	 */
	public static void addQuotesToStringConstant(final StringBuffer constant) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "addQuotesToStringConstant(StringBuffer)", constant); //$NON-NLS-1$
		}
		if (constant != null) {
			// Quotes are added at both ends without escaping the contents. Callers that need
			// escaping call escapeCharInStringConstant first, as getDataTypeOfConstant does.
			constant.insert(0, "'"); //$NON-NLS-1$
			constant.append("'"); //$NON-NLS-1$
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "addQuotesToStringConstant(StringBuffer)", constant); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the data type of the given constant.
	 * @param constant The constant to check.
	 * @return Data type of the given constant (0 none, 1 string, 2 number, 3 date-time).
	 */
	public static int getDataTypeOfConstant(final StringBuffer constant) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getDataTypeOfConstant(StringBuffer)", constant); //$NON-NLS-1$
		}
		int dataType = 0;
		
		if (constant != null) {
			final String value = constant.toString();
			
			// When the constant is quoted, it is first tested as a date-time. If that fails it is
			// treated as a string. Only unquoted constants fall through to the number test.
			if (value.startsWith("'") && value.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
				try {
					// The buffer is rewritten in place without its quotes. The caller sees the
					// unquoted value when the type is 3 (date-time).
					final String constantNoQuotes = Utilities.removeQuotesFromStringConstant(constant.toString());
					constant.delete(0, constant.length());
					constant.append(constantNoQuotes);
					// Only the exception matters here; the parsed long is discarded. An
					// IllegalArgumentException marks the value as not a date-time.
					EventHelpers.dateToLong(constant.toString());
					dataType = 3;
				}
				catch (IllegalArgumentException exception) {
					if (trcLogger.isLoggable(Level.FINEST)) {
						trcLogger.throwing(CLASS_NAME, "getDataTypeOfConstant(StringBuffer)", exception); //$NON-NLS-1$
					}
					// The quotes stripped above are restored, and any embedded single quote is
					// doubled first. For example, 'it''s' stays as 'it''s', and a raw it's becomes
					// 'it''s'.
					Utilities.escapeCharInStringConstant(constant, "'", "'"); //$NON-NLS-1$ //$NON-NLS-2$
					Utilities.addQuotesToStringConstant(constant);
					dataType = 1;
				}
			}
			// Also reached when the constant is unquoted. NumberFormat.parse accepts a valid
			// leading prefix, so "12abc" parses and is reported as a number (type 2).
			if (dataType == 0) {
				try {
					final NumberFormat numberFormat = NumberFormatCache.getNonLocalizedNumberFormat();
					// An empty buffer fails to parse here, so the result stays 0 (none).
					numberFormat.parse(constant.toString());
					dataType = 2;
				}
				catch (ParseException numberFormatException) {
					if (trcLogger.isLoggable(Level.FINEST)) {
						trcLogger.throwing(CLASS_NAME, "getDataTypeOfConstant(StringBuffer)", numberFormatException); //$NON-NLS-1$
					}
					if (trcLogger.isLoggable(Level.FINEST)) {
						trcLogger.logp(Level.FINEST, CLASS_NAME, "getDataTypeOfConstant(StringBuffer)", "Constant is not a Number."); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getDataTypeOfConstant(StringBuffer)", new Integer(dataType)); //$NON-NLS-1$
		}
		return dataType;
	}
	
	/**
	 * Return an EDE <p>List</p> of <p>Integers</p> where the given <i>token</i> is <b>contained</b>
	 * in the string representation of the EDE data type.
	 * @param token
	 * @return a list of EDE types
	 */
	public static List getEdeTypeListContainingToken(final String token) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEdeTypeListContainingToken(String)", token); //$NON-NLS-1$
		}
		// A null token returns an empty list, never null.
		final List edeList = new ArrayList(EDE_TYPES_STRING.length);
		
		if (token != null) {
			for (int i=0; i < EDE_TYPES_STRING.length; i++) {
				// This matches on substring, so "Array" returns every array type, and "" matches
				// all nineteen types.
				if (EDE_TYPES_STRING[i].indexOf(token) != -1) {
					edeList.add(EDE_TYPES_INT[i]);
				}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getEdeTypeListContainingToken(String)", edeList); //$NON-NLS-1$
		}
		return edeList;
	}

	/**
	 * Return an EDE <p>List</p> of <p>Integers</p> where the given <i>token</i> is the prefix
	 * to the string representation of the EDE data type.  For example, if the token is
	 * <b>int</b>, then both int and intArray will be returned.
	 * @param token
	 * @return a list of EDE types
	 */
	public static List getEdeTypeListStartsWithToken(final String token) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEdeTypeListStartsWithToken(String)", token); //$NON-NLS-1$
		}
		final List edeList = new ArrayList(EDE_TYPES_STRING.length);
		
		if (token != null) {
			for (int i=0; i < EDE_TYPES_STRING.length; i++) {
				// Prefix matching: "int" returns both int (3) and intArray (12). An empty token
				// matches every type.
				if (EDE_TYPES_STRING[i].startsWith(token)) {
					edeList.add(EDE_TYPES_INT[i]);
				}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getEdeTypeListStartsWithToken(String)", edeList); //$NON-NLS-1$
		}
		return edeList;
	}

	/**
	 * Replace all references to the oldAlias in workingString with the newAlias.
	 * @param workingString the working expression
	 * @param oldAlias the alias to replace
	 * @param newAlias the new alias to use
	 * @param table the table the aliases refer to
	 */
	public static void replaceTableAlias(final StringBuffer workingString, final String oldAlias, final String newAlias, final Table table) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "replaceTableAlias(StringBuffer, String, String, Table)", new Object[] {workingString, oldAlias, newAlias, table}); //$NON-NLS-1$
		}
		final List columnList = table.getColumns();
		final Iterator columnIterator = columnList.iterator();
		
		while (columnIterator.hasNext()) {
			final TableColumn column = (TableColumn)columnIterator.next();
			// Column references take the form alias.column. Each column is rewritten separately,
			// so other text that merely contains the alias is left alone.
			final String oldString = new StringBuffer(String.valueOf(oldAlias)).append(".").append(column.getColumnName()).toString(); //$NON-NLS-1$
			final String newString = new StringBuffer(String.valueOf(newAlias)).append(".").append(column.getColumnName()).toString(); //$NON-NLS-1$
			
			replace(workingString, oldString, newString);
		}
		// Table definitions take the form "<fully qualified name> <alias> ". The trailing space
		// keeps an alias from matching as the prefix of a longer alias.
		final String oldTableAliasDefinition = new StringBuffer(String.valueOf(table.getFullyQualifiedTableName())).append(" ").append(oldAlias).append(" ").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		final String newTableAliasDefinition = new StringBuffer(String.valueOf(table.getFullyQualifiedTableName())).append(" ").append(newAlias).append(" ").toString(); //$NON-NLS-1$ //$NON-NLS-2$

		replace(workingString, oldTableAliasDefinition, newTableAliasDefinition);
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "replaceTableAlias(StringBuffer, String, String, Table)", workingString); //$NON-NLS-1$
		}
	}

	/**
	 * Return the ExtendedDataElementMapEntry associated with the given ExtendedDataElement.
	 * If none is found, return null.
	 * @param elementMap
	 * @param ede
	 * @return the ExtendedDataElementMapEntry associated with the given ExtendedDataElement.  If none is found, return null.
	 */
	public static ExtendedDataElementMapEntry getEdeMapEntry(final Map elementMap, final ExtendedDataElement ede) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEdeMapEntry(final Map, final ExtendedDataElement)", new Object[] {elementMap, ede}); //$NON-NLS-1$
		}
		ExtendedDataElementMapEntry result = null;
		
		if ((elementMap != null) && (ede != null)) {
			// This relies on the map having the contiguous keys 0..size-1 that getEdeMap produces.
			// A map with gaps would return null for a missing key, and the dereference on the next
			// line would throw.
			final int size = elementMap.size();
			// The loop stops at the first match, because (result == null) is part of the loop
			// condition.
			for (int elementKey=0; (result == null) && (elementKey < size); elementKey++) {
				final ExtendedDataElementMapEntry value = (ExtendedDataElementMapEntry)elementMap.get(new Integer(elementKey));
				// Entries are matched by reference identity, not equals(), so an element only
				// matches its own entry and never an equal copy.
				if (ede == value.getExtendedDataElement()) {
					result = value;
				}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getEdeMapEntry(final Map, final ExtendedDataElement)", result); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * Establish the EDE map entries of all EDEs in the given level of an EDE hierarchy.
	 * @param edeMap
	 * @param edeLevel
	 * @param parent
	 * @param elementKey
	 */
	public static void processEdeLevel(final Map edeMap, final List edeLevel, final ExtendedDataElementMapEntry parent, final int[] elementKey) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "processEdeLevel(final Map,final List,final ExtendedDataElementMapEntry,final int[])", new Object[] {edeMap, edeLevel, parent, elementKey}); //$NON-NLS-1$
		}
		if (edeLevel != null) {
			int level = 0;
			if (parent != null) {
				// Top-level elements have level 0, and each nested element is one deeper than its
				// parent. The position ii is the element's index within its own sibling list.
				level = parent.getLevel() + 1;
			}
			final int numberEdeInLevel = edeLevel.size();
			for (int ii=0; ii < numberEdeInLevel; ii++) {
				final ExtendedDataElement ede = (ExtendedDataElement)edeLevel.get(ii);
				// The shared counter is post-incremented, so each element takes the current value
				// and the next element gets one more. Keys run 0, 1, 2, ... in depth-first
				// pre-order across the whole hierarchy, with no gaps.
				final int key = elementKey[0]++;
				final ExtendedDataElementMapEntry edeMapEntry = new ExtendedDataElementMapEntry(ede, parent, level, ii, key);
				// A parent is stored before its children are visited, so a parent's key is always
				// lower than the keys of its descendants.
				edeMap.put(new Integer(key), edeMapEntry);
				
				// Children are recursed into straight away, before the next sibling. For a root
				// list [A(B), C], the keys come out as A=0, B=1, C=2.
				if (ede.getChildren().size() > 0) {
					processEdeLevel(edeMap, ede.getChildren(), edeMapEntry, elementKey);
				}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "processEdeLevel(final Map,final List,final ExtendedDataElementMapEntry,final int[])"); //$NON-NLS-1$
		}
	}

	/**
	 * Return a <p>Map</p> containing all extended data elements where the key is an <p>Integer</p>
	 * and the value is an <p>ExtendedDataElementMapEntry</p>.
	 * @param event
	 * @return a <p>Map</p> containing all extended data elements.
	 */
	public static Map getEdeMap(final CommonBaseEvent event) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEdeMap(final CommonBaseEvent)", event); //$NON-NLS-1$
		}
		final Map edeMap = new HashMap();
		if (event != null) {
			// A one-element array serves as a mutable counter shared across the recursive calls.
			// Starting at 0 gives the keys 0..n-1 that getEdeMapEntry depends on.
			final int[] elementKey = new int[1];
			processEdeLevel(edeMap, event.getExtendedDataElements(), null, elementKey);
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getEdeMap(final CommonBaseEvent)", edeMap); //$NON-NLS-1$
		}
		return edeMap;
	}

	/**
	 * Return an instance of an <i>ExtendedDataElementSelectorFilter</i> for the XPath Expression.
	 * @param selectorExpression The expression for the selector.
	 * @return An instance of an <i>ExtendedDataElementSelectorFilter</i>
	 */
	public static ExtendedDataElementSelectorFilter getEdeSelectorFilter(final String selectorExpression)
			throws InvalidXPathExpressionException {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEdeSelectorFilter(String)", new Object[] {selectorExpression}); //$NON-NLS-1$
		}
		ExtendedDataElementSelectorFilter selectorParser = null;
		
		try {
			selectorParser = new ExtendedDataElementSelectorFilter(selectorExpression);
		} catch (InvalidEventSelectorException invalidEventSelectorException) {
			final Object[] params = new Object[]{selectorExpression};
			if (trcLogger.isLoggable(Level.FINE)) {
				trcLogger.throwing(CLASS_NAME, "getEdeSelectorFilter(String)", invalidEventSelectorException); //$NON-NLS-1$
			}
			// The selector parse failure is rethrown as the data-store exception type. The
			// original exception is traced but not attached as a cause.
			throw new InvalidXPathExpressionException("2", "1", params); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "getEdeSelectorFilter(String)", selectorParser); //$NON-NLS-1$
		}
		return selectorParser;
	}
	
	/**
	 * Copy the extended data element values of the source to the target.  Make sure
	 * that the target properly reflects the source.
	 * @param sourceEde
	 * @param targetEde
	 */
	public static void copyEdeValues(final ExtendedDataElement sourceEde, final ExtendedDataElement targetEde) {
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "copyEdeValues(ExtendedDataElement,ExtendedDataElement)", new Object[] {sourceEde, targetEde}); //$NON-NLS-1$
		}
		
		// Values are copied only when both elements exist and have the same type code. Otherwise
		// the target is left untouched and no error is raised.
		if ((sourceEde != null) && (targetEde != null) && (sourceEde.getTypeAsInt() == targetEde.getTypeAsInt())) {
			switch (sourceEde.getTypeAsInt()) {
				case 0: // no value
					break;
				case 9: // boolean
					targetEde.setValuesAsBoolean(sourceEde.getValuesAsBoolean());
					break;
				case 18: // boolean array
					targetEde.setValuesAsBooleanArray(sourceEde.getValuesAsBooleanArray());
					break;
				case 1: // byte
					targetEde.setValuesAsByte(sourceEde.getValuesAsByte());
					break;
				case 10: // byte array
					targetEde.setValuesAsByteArray(sourceEde.getValuesAsByteArray());
					break;
				case 2: // short
					targetEde.setValuesAsShort(sourceEde.getValuesAsShort());
					break;
				case 11: // short array
					targetEde.setValuesAsShortArray(sourceEde.getValuesAsShortArray());
					break;
				case 3: // int
					targetEde.setValuesAsInt(sourceEde.getValuesAsInt());
					break;
				case 12: // int array
					targetEde.setValuesAsIntArray(sourceEde.getValuesAsIntArray());
					break;
				case 4: // long
					targetEde.setValuesAsLong(sourceEde.getValuesAsLong());
					break;
				case 13: // long array
					targetEde.setValuesAsLongArray(sourceEde.getValuesAsLongArray());
					break;
				case 5: // float
					targetEde.setValuesAsFloat(sourceEde.getValuesAsFloat());
					break;
				case 14: // float array
					targetEde.setValuesAsFloatArray(sourceEde.getValuesAsFloatArray());
					break;
				case 6: // double
					targetEde.setValuesAsDouble(sourceEde.getValuesAsDouble());
					break;
				case 15: // double array
					targetEde.setValuesAsDoubleArray(sourceEde.getValuesAsDoubleArray());
					break;
				case 7: // string
					targetEde.setValuesAsString(sourceEde.getValuesAsString());
					break;
				case 16: // string array
					targetEde.setValuesAsStringArray(sourceEde.getValuesAsStringArray());
					break;
				case 8: // date-time
					targetEde.setValuesAsDate(sourceEde.getValuesAsDate());
					break;
				case 17: // date-time array
					targetEde.setValuesAsDateArray(sourceEde.getValuesAsDateArray());
					break;
				// Code 19 has no entry in EDE_TYPES_STRING, but it is still copied through the hex
				// value accessors.
				case 19: // hex binary
					targetEde.setHexValue(sourceEde.getHexValue());
					break;
				// An unknown type code is only traced, and the target is left unchanged.
				default:
					if (trcLogger.isLoggable(Level.FINEST)) {
						trcLogger.logp(Level.FINEST, CLASS_NAME, "copyEdeValues(ExtendedDataElement,ExtendedDataElement)", new StringBuffer("Invalid extended data element type: ").append(sourceEde.getTypeAsInt()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
					}
			}
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "copyEdeValues(ExtendedDataElement,ExtendedDataElement)"); //$NON-NLS-1$
		}
	}
}
