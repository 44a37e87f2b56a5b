package com.ibm.etools.mft.pattern.support;

import java.util.ArrayList;

/**
 * Template printer class providing methods to format the templates to standard recommended format.
 */
public final class TemplatePrinter {

	public static final String copyright =  "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corporation 2010, 2015 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final int INDENT_SIZE = 4;
	private static final String SEPARATOR_LINE = ""; //$NON-NLS-1$

	private TemplatePrinter() {
	}
	
	/**
	 * Formats the template file
	 */
	public static void formatTemplateFile(  final String fileName ) throws StopTemplateDisasterException {

		String lines [] = FileHandler.readFile( fileName );
		
		/*
		 * Generate a list with the formats lines in the correct order
		 */
		
		ArrayList<String> formattedLines = new ArrayList<String>();		
		int indentLevel = 0;
		
		for( final String line : lines ) {
		
			boolean insertedSeparatorLine = false;  //If we have inserted a separator line between the last line and this one
			
			/*
			 * Strip leading and trailing blanks
			 */
			String strippedLine = line.trim();
			
			if (strippedLine.length()  != 0) {

				/*
				 * If prefixed by "</" then reduce the indent level
				 */
				if (strippedLine.startsWith("</")) { //$NON-NLS-1$
					// This closing tag is outdented before it is printed, whereas the adjustments
					// further down take effect from the next line on.
					indentLevel -= INDENT_SIZE;
					if (indentLevel == 0) {
						insertedSeparatorLine = true;	//Need a separator line, _after_ this one.
					}
				}
				String formattedLine = strippedLine;
			
				/*
				 * Add leading spaces for indentation
				 */
				for (int i=0;i<indentLevel;i++) {
					formattedLine = " " + formattedLine; //$NON-NLS-1$
				}
		
				formattedLines.add(formattedLine);
						
				// A line like "<% x %>" both adds and removes INDENT_SIZE, so its net effect is
				// zero; an opening "<%" without "%>" indents the lines that follow.
				if (strippedLine.startsWith("<%")) { //$NON-NLS-1$
					indentLevel+=INDENT_SIZE;
				}
				
				if (strippedLine.endsWith("%>")) { //$NON-NLS-1$
					indentLevel-=INDENT_SIZE;
				}
				
				// A plain opening tag such as "<c:if>" indents the lines that follow. Self-closing
				// tags, closing tags and scriptlets do not.
				if (! strippedLine.startsWith("<%") && strippedLine.startsWith("<") && //$NON-NLS-1$ //$NON-NLS-2$
					! strippedLine.endsWith("/>") && //$NON-NLS-1$
					! strippedLine.startsWith("</")) {				 //$NON-NLS-1$
					indentLevel+=INDENT_SIZE;
				}

				// Handles the last line of a multi-line tag, for example "attr=\"x\"/>", which
				// closes the tag that was opened on an earlier line.
				if (! strippedLine.startsWith("<") && strippedLine.endsWith("/>")) { //$NON-NLS-1$ //$NON-NLS-2$
					indentLevel-=INDENT_SIZE;
					if (indentLevel == 0) {
						insertedSeparatorLine = true;	//Need a separator line, _after_ this one.
					}
				}

				/*
				 * If end of %> line and the indent is back to 0 then format an empty line after the text
				 */
				if (strippedLine.endsWith("%>") && !strippedLine.startsWith("<%--") && !strippedLine.startsWith("<%@taglib") && indentLevel == 0 && !insertedSeparatorLine) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					formattedLines.add(SEPARATOR_LINE);
				}
				
				if (insertedSeparatorLine) {
					formattedLines.add(SEPARATOR_LINE);
				}
			}
		}
		/*
		 * Write the result file
		 */
		FileHandler.writeFile( fileName, formattedLines.toArray(new String[] {}));
	}
}
