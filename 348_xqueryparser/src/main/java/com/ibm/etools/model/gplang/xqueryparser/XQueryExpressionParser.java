package com.ibm.etools.model.gplang.xqueryparser;

import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.Expression;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.logging.Level;

import org.eclipse.emf.ecore.resource.Resource;

public class XQueryExpressionParser {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	
	private String parserString = "";
	
	private Object[] parserErrValues = null;
	
	private XQueryParser parser = null;
	
	private Expression exprError = null;
	
	private BufferedReader reader;
	
	private XQueryParserVisitor visitor = null;
	
	private InputStream inputstream;
	
	private Resource resource;
	
	/**
	 * Creates a parser for an XQuery file.
	 * 
	 * @param inputstream the XQuery input to parse
	 * @param resource the resource the parsed content belongs to
	 */
	
	public XQueryExpressionParser(InputStream inputstream, Resource resource) {
		this.reader = new BufferedReader(new InputStreamReader(inputstream));
		this.resource = resource;
		this.inputstream = inputstream;
	}
		
	/**
	 * Resets the last used expression.
	 * 
	 * @param testStr Expression to be parsed
	 */
	public void resetXQueryParser(String testStr) {
		// Does nothing until parseFile has created a parser. A null testStr keeps the current
		// input and string but still clears the error values and error expression.
		if (parser != null) {
			if (testStr != null) {
				StringReader reader = new StringReader(testStr.trim());
				parser.ReInit(reader);
				// Stored trimmed, the same text the parser was given. parseFile later passes this
				// string as the visitor data argument.
				parserString = testStr.trim();
			}
			parserErrValues = null;
			exprError = null;
		}
	}

	/**
	 * Determines whether the last parsed expression led to an error or not during parsing.
	 * 
	 * @return <code>true</code> if an error occurred, false otherwise.
	 */
	public boolean isErrorInExpression() {
		if (exprError != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the Expression contained in the parser that failed during parsing.
	 * 
	 * @return Expression in the parser which has caused an error, null if there wasn't an error.
	 */
	public Expression getErrorInExpression() {
		return exprError;
	}

	/**
	 * Returns the Expression String that we tried to parse.
	 * 
	 * @return String expression that we have tried to parse, or an empty string if no expression was parsed.
	 */
	public String getExpressionStr() {
		return parserString;
	}

	
	/**
	 * Returns the values recorded for the last parse error, or null if none were recorded.
	 * 
	 * @return the parser error values
	 */
	public Object[] getParserErrValues()
	{
		return this.parserErrValues;
	}
	
	

	/**
	 * Parses and returns the file.
	 * 
	 * @return AST graph
	 */
	public Object parseFile() {
		// start parsing, logging exceptions as they happen 
		ASTStart start = null;
		try {
			// A new parser is created on every call, replacing any earlier one that
			// resetXQueryParser would have reused.
			this.parser = new XQueryParser(this.inputstream);
			start = parser.Start();
		} catch (ParseException e) {
			UtilityPlugin.getLogger().log(
					Level.SEVERE, 
					"Error in parsing XQuery file", 
					e);
			return null;
		} catch (Throwable e) {
			UtilityPlugin.getLogger().log(
					Level.SEVERE, 
					"Exception occurs when parsing XQuery file", 
					e);
			return null;
		}
		// make sure our start node has a child
		if (start != null && start.jjtGetNumChildren() > 0) {
			// attempt to build the expression/statement
			try {
				this.visitor = new MqConstantXQueryVisitor(this.resource);
				
				// visit all of our children nodes
				if (start.jjtAccept(visitor, this.parserString) != null) {
					return start;
				}
				// dump syntax tree to message log
				String sb = (String)start.jjtAccept(new XQueryParserDumpVisitor(), this.parserString);
				UtilityPlugin.getLogger().log(
						Level.FINE, sb);
			} catch (Exception e) {
				// dump syntax tree to message log
				String sb = (String)start.jjtAccept(new XQueryParserDumpVisitor(), this.parserString);
				UtilityPlugin.getLogger().log(Level.SEVERE, sb, e);
				// Even when the visitor throws, the tree is returned after being logged at SEVERE.
				return start;
			}
		}
		return null;
	}
	
	/*********** Utility functions *************************************************************************************************************/

	/**
	 * Sets the values describing a parse error.
	 * 
	 * @param parserErrValues	the values describing the parse error
	 */
	private void setParserErrValues(Object[] parserErrValues)
	{
	   	this.parserErrValues = parserErrValues;
	}
		
}
