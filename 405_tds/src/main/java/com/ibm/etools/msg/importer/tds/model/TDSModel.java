/*
 * Holds the elements, messages and complex types of one TDS definition, each in a map keyed by
 * uuid, together with the report that collects errors and a model-wide error flag. Parsed objects
 * are created through the factory methods, filled, and then added through their own addToModel.
 * validate then asks each stored object to resolve its references, records failures on the report,
 * and throws once at the end if any failure set the flag. Static helpers convert and tidy the
 * attribute strings the objects read.
 */
package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;

import java.util.HashMap;
import java.util.Iterator;

/**
 * TDS Model holds the elements, messages and complex types of a TDS definition
 * 
 * 
 */
public class TDSModel {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * Key is uuid, value is TDSElement
	 */
	private HashMap fmElements = new HashMap();

	/**
	 * Key is uuid, value is TDSMessage
	 */
	private HashMap fmMessages = new HashMap();

	/**
	 * Key is uuid, value is TDSComplexType
	 */
	private HashMap fmComplexTypes = new HashMap();

	/**
	 * Report object - this is used for reporting errors
	 */
	private IMSGReport fTDSReport = null;

	/**
	 * error indicator
	 */
	private boolean fError = false;

	/**
	 * TDSModel constructor
	 * 
	 * 
	 * @param report
	 *            IMSGReport
	 */
	public TDSModel(IMSGReport report) {
		// The same report receives the errors of every object in this model.
		fTDSReport = report;
	}

	public TDSElement createElement(String kind) {
		TDSElement element = new TDSElement(this, kind);
		return element;
	}

	public TDSComplexType createComplexType(String kind) {
		TDSComplexType complex = new TDSComplexType(this, kind);
		return complex;
	}

	public TDSMessage createMessage(String kind) {
		TDSMessage message = new TDSMessage(this, kind);
		return message;
	}

	/**
	 * Uses the HashMap key, so an element with a uuid already present replaces the earlier one.
	 */
	public void addElement(TDSElement element) {
		fmElements.put(element.getUuid(), element);
	}

	public void addComplexType(TDSComplexType complex) {
		fmComplexTypes.put(complex.getUuid(), complex);
	}

	public void addMessage(TDSMessage message) {
		fmMessages.put(message.getUuid(), message);
	}

	/**
	 * Returns null both when the reference is not an element reference and when no element has its
	 * uuid.
	 */
	public TDSElement getElement(TDSReference elementRef) {
		String key = elementRef.getUuid();
		if (elementRef.isElementReference() && fmElements.containsKey(key))
			return (TDSElement) fmElements.get(key);
		else
			return null;
	}

	public TDSComplexType getComplexType(TDSReference complexRef) {
		String key = complexRef.getUuid();
		if (complexRef.isComplexTypeReference() && fmComplexTypes.containsKey(key))
			return (TDSComplexType) fmComplexTypes.get(key);
		else
			return null;
	}

	public TDSMessage getMessage(TDSReference messageRef) {
		String key = messageRef.getUuid();
		if (messageRef.isMessageReference() && fmMessages.containsKey(key))
			return (TDSMessage) fmMessages.get(key);
		else
			return null;
	}

	/**
	 * HashMap iteration order is unspecified, so objects of one kind are visited in no fixed
	 * order.
	 */
	public Iterator getElementList() {
		return fmElements.values().iterator();
	}

	public Iterator getComplexTypeList() {
		return fmComplexTypes.values().iterator();
	}

	public Iterator getMessageList() {
		return fmMessages.values().iterator();
	}

	/**
	 * validate resolves references of all objects and throws an ImporterException if any error was found
	 * 
	 */
	public void validate() throws RuntimeException {
		// Validate all objects
		TDSElement element;
		// Elements are validated first: each one resolves its complex type and raises that type's
		// use count.
		Iterator elements = getElementList();
		while (elements.hasNext()) {
			element = (TDSElement) elements.next();
			element.validateAndFixup();
		}

		// Messages then resolve their elements and mark them global.
		TDSMessage message;
		Iterator messages = getMessageList();
		while (messages.hasNext()) {
			message = (TDSMessage) messages.next();
			message.validateAndFixup();
		}

		// Complex types are validated last, each followed by its members.
		TDSComplexType complex;
		Iterator complexTypes = getComplexTypeList();
		while (complexTypes.hasNext()) {
			complex = (TDSComplexType) complexTypes.next();
			complex.validateAndFixup();
		}

		// Errors from every object accumulate first, so one run reports them all. Because the
		// method only declares RuntimeException, ImporterException has to be unchecked.
		if (isModelInError())
			throw new ImporterException();

	}

	public IMSGReport getReport() {
		return fTDSReport;
	}

	// Utility methods
	/**
	 * @param text
	 * @return boolean
	 */
	public static boolean toboolean(String text) {
		// Null gives false. "1" must match exactly, while "true" and "yes" ignore case, e.g. "YES"
		// gives true and "0" or "on" give false.
		if (text == null)
			return false;
		else if (text.equals("1")) // $NON-NLS-1$
			return true;
		else if (text.equalsIgnoreCase("true")) // $NON-NLS-1$
			return true;
		else if (text.equalsIgnoreCase("yes")) // $NON-NLS-1$
			return true;
		else
			return false;
	}

	/**
	 * @param text
	 * @return Boolean
	 */
	public static Boolean toBoolean(String text) {
		// Boxed form of toboolean with the same results.
		return new Boolean(toboolean(text));
	}

	/**
	 * @param text
	 * @return Integer
	 */
	public static Integer toInteger(String text) {

		// Text must not be null, since removePlus calls a method on it. A leading plus is dropped
		// first, e.g. "+42" gives 42.
		text = removePlus(text);
		Integer toInt;
		try {
			toInt = Integer.valueOf(text);
			return toInt;
		} catch (NumberFormatException e) {
			// Any text that does not parse, e.g. "12a", becomes 0, so a bad value cannot be told
			// apart from a real zero.
			return Integer.valueOf("0"); //$NON-NLS-1$
		}
	}

	/**
	 * Same as toInteger but lets NumberFormatException reach the caller.
	 */
	public static Integer toInteger1(String text) throws NumberFormatException {
		text = removePlus(text);
		return Integer.valueOf(text);
	}

	/**
	 * Strips one plus only, e.g. "++5" gives "+5".
	 */
	public static String removePlus(String text) {
		if (!text.startsWith("+")) //$NON-NLS-1$
			return text;
		else
			return text.substring(1);
	}

	
	/**
	 * Only the first character changes, e.g. "render" gives "Render"; an empty string is returned
	 * as is.
	 */
	public static String upperCaseFirstChar(String text) {
		int len = text.length();
		if (len > 0) {
			return text.substring(0, 1).toUpperCase().concat(text.substring(1, len));
		} else
			return text;
	}

	/**
	 * e.g. "LeftJustify" gives "leftJustify"; empty input is returned unchanged.
	 */
	public static String lowerCaseFirstChar(String text) {
		int len = text.length();
		if (len > 0) {
			return text.substring(0, 1).toLowerCase().concat(text.substring(1, len));
		} else
			return text;
	}

	/**
	 * Removes every space character but not tabs or other whitespace, e.g. "Tag  Length" gives
	 * "TagLength".
	 */
	public static String removeSpaces(String text) {
		String result = ""; //$NON-NLS-1$
		int index;
		String rest = text;
		index = rest.indexOf(' ');
		// Each pass appends the text before the next space and continues after it, so runs of
		// spaces add nothing.
		while (index != -1) {
			result = result.concat(rest.substring(0, index));
			rest = rest.substring(index + 1);
			index = rest.indexOf(' ');
		}
		result = result.concat(rest);
		return result;
	}

	public boolean isModelInError() {
		return fError;
	}

	/**
	 * No method clears the flag, so once one object reports an error the model stays in error.
	 */
	public void setModelInError() {
		fError = true;
	}

}
