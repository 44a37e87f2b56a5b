package com.ibm.etools.patterns.generation.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Utility class that converts a badly structured template into a well-structured one.
 */
public final class TemplatePrinter {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Indentation is counted in spaces, four per nesting level.
	 */
	private static final int INDENT_SIZE = 4;

	private static final String SEPARATOR_LINE = "";

	/**
	 * Don't allow any instance of this class to be created.
	 */
	private TemplatePrinter() {
		// Nothing to initialize
	}

	/**
	 * Prompt for the file name.
	 * 
	 * @param args
	 *            command line arguments
	 * @throws IOException
	 *             if the file name can't be read
	 * @throws StopTemplateDisasterException
	 *             if the file can't be formatted
	 */
	public static void main(String[] args) throws IOException, StopTemplateDisasterException {
		System.out.print("Enter input file: ");
		InputStreamReader inStream = new InputStreamReader(System.in);
		BufferedReader inBuffer = new BufferedReader(inStream);
		String file = inBuffer.readLine();
		if ((file != null) && (file.length() > 0)) {
			formatTemplateFile(file);
		}
	}

	/**
	 * Converts input file into a well-structured template.
	 * 
	 * @param inputFile
	 *            the input file
	 * @throws StopTemplateDisasterException
	 *             if the file can't be read or written
	 */
	public static void formatTemplateFile(String inputFile) throws StopTemplateDisasterException {
		String[] inputLines = FileHandler.readFile(inputFile);
		String[] outputLines;

		// Process the file
		ArrayList<String> formattedLines = new ArrayList<String>();
		// This is a running count of spaces. Opening lines raise it and closing lines lower it.
		int indentLevel = 0;
		for (String line : inputLines) {
			boolean addSeparatorLine = false;

			// Trim the string
			String strippedLine = line.trim();
			// Blank input lines are dropped. Separator lines are re-inserted only by the rules
			// below.
			if (strippedLine.length() == 0) {
				continue;
			}

			// A closing tag is outdented before it is printed, so it lines up with its opening
			// tag.
			if (strippedLine.startsWith("</")) {
				// Check if indent level drops off
				indentLevel -= INDENT_SIZE;
				// Returning to level 0 marks the end of a top-level block, which is followed by
				// one blank line.
				if (indentLevel == 0) {
					addSeparatorLine = true;
				}
			}

			// Indent for appropriate level
			String indentedLine = strippedLine;
			for (int i = 0; i < indentLevel; i++) {
				indentedLine = " " + indentedLine;
			}
			formattedLines.add(indentedLine);

			// Check if indent level rises
			if (strippedLine.startsWith("<%")) {
				indentLevel += INDENT_SIZE;
			}

			// Check if indent level drops off
			if (strippedLine.endsWith("%>")) {
				indentLevel -= INDENT_SIZE;
			}

			// Assume following lines will need indent, when we start a new element
			if (!strippedLine.startsWith("<%") && strippedLine.startsWith("<") && !strippedLine.endsWith("/>")
					&& !strippedLine.startsWith("</")) {
				indentLevel += INDENT_SIZE;
			}

			// Can catch this level change only when the output is well formatted
			if (!strippedLine.startsWith("<") && strippedLine.endsWith("/>")) {
				// Check if indent level drops off
				indentLevel -= INDENT_SIZE;
				if (indentLevel == 0) {
					addSeparatorLine = true;
				}
			}

			// Blank line after these constructs
			if (strippedLine.endsWith("%>") && !strippedLine.startsWith("<%--") && !strippedLine.startsWith("<%@taglib")
					&& (indentLevel == 0) && !addSeparatorLine) {
				formattedLines.add(SEPARATOR_LINE);
			}

			// Inject carriage returns based on indentation
			if (addSeparatorLine) {
				// Add separator line based on level
				formattedLines.add(SEPARATOR_LINE);
			}
		}
		// The formatted lines replace the input file's contents in place.
		outputLines = formattedLines.toArray(new String[0]);

		// Write the results
		FileHandler.writeFile(inputFile, outputLines);
	}
}
