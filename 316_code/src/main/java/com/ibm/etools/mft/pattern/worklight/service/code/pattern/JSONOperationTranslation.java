/*
 * Builds sample JSON text for one operation from its input and output element trees. getJSONInput
 * and getJSONOutput wrap a recursive walk in braces: elementToJSON writes the name and hands off
 * to elementValueToJSON, which calls elementToJSON again for each child of a complex type.
 * getArraysAsCSVString lists the output element's array descendants as quoted names separated by
 * commas. When the output element is null, the output-side getters return an empty string.
 * Exceptions raised during generation are printed, and their message and stack trace are appended
 * to the returned text instead of being thrown.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.pattern;

import com.ibm.broker.config.appdev.service.Element;

import java.util.List;

public class JSONOperationTranslation {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	String name;
	
	Element inputElement;
	
	Element outputElement;

	String rootElementQName;
	
	public JSONOperationTranslation(String name, Element inputEl,
			Element outputEl) {
		this.name = name;
		inputElement = inputEl;
		outputElement = outputEl;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * For example, descendants a and b give "a","b", and an empty list gives an empty string.
	 */
	public String getArraysAsCSVString() {
		if(outputElement==null) {
			return new String("");
		}
		List<String> descendants = outputElement.getArrayDesendants();
		StringBuilder builder = new StringBuilder();
		try {
			for (String string : descendants) {
				builder.append('"');
				builder.append(string);
				builder.append('"');
				builder.append(',');
			}
			if(builder.length()>0) {
				// Drops the comma left after the last name.
				builder.deleteCharAt(builder.length()-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any text built before the exception is kept, and the exception details follow it.
			builder.append("Exception:"+e.getMessage() + "at " +getStackTrace(e));
		}
		return builder.toString();
	}
	
	
	public String getOutputElementQName() {
		if(outputElement==null) {
			return new String("");
		}
		return outputElement.getName();
	}

	public String getJSONInput() {
		StringBuilder builder = new StringBuilder();
		try {
			builder.append('{');
			elementToJSON(inputElement, builder, 0);
			builder.append('}');
		} catch (Exception e) {
			e.printStackTrace();
			builder.append("Exception:"+e.getMessage() + "at " + getStackTrace(e));
		}
		return builder.toString();
	}
	
	
	public String getJSONOutput() {
		if(outputElement==null) {
			return new String("");
		}
		StringBuilder builder = new StringBuilder();
		try {
			builder.append('{');
			elementToJSON(outputElement, builder, 0);
			builder.append('}');
		} catch (Exception e) {
			e.printStackTrace();
			builder.append("Exception:"+e.getMessage() + "at " +getStackTrace(e));
		}
		return builder.toString();
	}

	private void elementToJSON(Element element, StringBuilder builder,
			int indendation) {
		builder.append('"');
		builder.append(element.getName());
		builder.append('"');
		builder.append(":");
		// An element with maxOccurs above 1, such as 5, is shown as a two-entry array holding the
		// same sample value twice, as in "items":[v,v].
		if (element.getMaxOccurs() > 1) {
			// Arrays
			builder.append("[");
			elementValueToJSON(element, builder, indendation);
			// Repeat element
			builder.append(",");
			elementValueToJSON(element, builder, indendation);
			builder.append("]");
		} else {
			// Simple Attributes
			elementValueToJSON(element, builder, indendation);
		}

	}

	private void elementValueToJSON(Element element, StringBuilder builder,
			int indendation) {

		// Simple elements do no contain elements
		if (!element.getType().isSimple()) {

			// Each nested complex type raises the indentation by 2, so a grandchild is written at
			// 4 more than its grandparent.
			indendation = indendation + 2;
			builder.append("\n");
			Worklight.addIndentation(builder, indendation);
			builder.append("{");
			builder.append("\n");
			Worklight.addIndentation(builder, indendation);

			List<Element> elements = element.getType().getElements();
			int elementsLength = elements.size();
			for (int i = 0; i < elementsLength; i++) {
				elementToJSON(elements.get(i), builder, indendation);
				// not the last
				if (i + 1 < elementsLength) {
					builder.append(",");
				}
				builder.append("\n");
				Worklight.addIndentation(builder, indendation);
			}
			builder.append("}");
			builder.append("\n");
			// The line after the closing brace returns to the caller's indentation level, 2 less
			// than this level.
			Worklight.addIndentation(builder, indendation - 2);

		} else {
			// A simple element always writes its default value as a quoted string, whatever its
			// schema type.
			builder.append('"');
			builder.append(element.getDefaultValueAsString());
			builder.append('"');
		}
	}

	
	/**
	 * Joins the stack frames into one string, one frame per line, using the platform line
	 * separator.
	 */
	private String getStackTrace(Exception e) {
	 StackTraceElement[] l = e.getStackTrace();
	 StringBuffer sb = new StringBuffer();
	 for (int i = 0; i < l.length; i++) {
		sb.append(l[i]);
		sb.append(System.getProperty("line.separator"));

		}
	 return sb.toString();
	}
}
