package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exec.DOM2DTDPrinter;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.util.Enumeration;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxStatementTemplate {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	// The template of an SQL statement.
	private String template;
	
	// An array of names of the parameters in the template.
	private String[] variables;
	
	/**
	 * The parsed template.
	 *
	 * The elements of the parsed template are instances of String and Integers.
	 * A String is literal text from the template string and an Integer represents
	 * that order number of the parameter.
	 */
	private Vector tokens;
	
	// The list of the names of the parameters for an SQL statement in the order in which they appear in the statement.
	private String[] parameterList;
	
	/**
	 * DxxStatementTemplate constructor with a template.
	 *
	 * @param   template     is a String.
	 */
	public DxxStatementTemplate(String template, String[] variables) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "DxxStatementTemplate(String, String[])", "trace entry");
		this.template = template.trim();
		this.variables = variables;
		parseVariables();
		makeParameterList();
	}
	
	/**
	 * Get the parameter list of an SQL statement template.
	 *
	 * @return     The Java list of the parameters.
	 */
	public String[] getParameterList() {
		return parameterList;
	}

	public String getTemplate() {
		return template;
	}

	/**
	 * Make a parameter list.
	 *
	 * Make a Java list containing the names of parameters in the order
	 * in which they appear in the SQL template.
	 */
	private void makeParameterList() {
		WORFLogger.getLogger().log((short) 4, this, "makeParameterList()", "trace entry");

		Vector params = new Vector();
		for (Enumeration e = tokens.elements(); e.hasMoreElements(); ) {
			Object token = e.nextElement();
			if (token instanceof Integer) {
				int ii = ((Integer) token).intValue();
				params.addElement(variables[ii]);
			}
		}
		parameterList = new String[ params.size() ];
		params.copyInto(parameterList);
	}

	/**
	 * Parse the template into literal text and host variable tokens.
	 */
	private void parseVariables() throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "parseVariables()", "trace entry");

		if (template == null || variables == null) {
			throw new InternalError(WORFMessages.getMessage("WORF_MSG_003"));
		}

		tokens = new Vector();

		/*
		 * Scan the string while looking for SQL parameters.
		 * When one is found, save the name.
		 */
		int ii = 0;
		int templateLength = template.length();
		while (ii < templateLength) {
			int start = ii;
			char c = template.charAt(ii++);
			if (c == ':') {
				// Found the start of an IBM DB2 variable.
				// Verify that it is followed by a letter.
				if (ii == templateLength || !Character.isLetter(template.charAt(ii))) {
					throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_125"));
				}

				// Step over the first letter.
				++ii;

				// Consume all letters, digits, and '_'.
				while (ii < templateLength) {
					c = template.charAt(ii);
					if (Character.isLetterOrDigit(c) || c == '_') {
						++ii;
					} else {
						break;
					}
				}

				// Get the name not including the ':'.
				String variable = template.substring(start+1,ii);
	
				// Make sure that this is a valid variable name and get its position.
				boolean found = false;
				for (int jj = 0; jj < variables.length; jj++) {
					found = variable.equals(variables[jj]);
					if (found) {
						tokens.add(new Integer(jj));
						break;
					}
				}
				if (!found) {
					throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_126", variable));
				}
			} else if (c == '"' || c == '\'') {
				// Found the beginning of a quoted string.
				char q = c;    // Save the quote character.
				
				// Process until the end of the string.
				while (ii <= templateLength) {
					if (ii == templateLength) {
						String[] ssargs = new String[2];
						ssargs[0] = String.valueOf(q);
						ssargs[1] = template;
						throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_105", ssargs));
					} else if (template.charAt(ii++) == q) {
						// Found the quote which terminates the string.
						break;
					}
				}
	
				// Save the literal text.
				tokens.add(template.substring(start, ii));
			} else {
				// Not yet positioned on either a quoted string, or an IBM DB2 variable.
				// Process characters until one of these is found, or the string ends.
				for (;;) {
					if (ii == templateLength) {
						break;
					}
					char cc = template.charAt(ii);
					if (cc == ':' || cc == '"' || cc == '\'') {
						break;
					}
					++ii;
				}
				tokens.add(template.substring(start, ii));
			}
		}
	}

	/**
	 * Surround a string in single quotes appropriate for SQL statements.
	 *
	 * Single quotes contained in the string are doubled.
	 *
	 * @param   string   is the string to be quoted.
	 * @return  The quoted string.
	 */
	public static String quote(String string) {
		WORFLogger.getLogger().log((short) 4, "DxxStatementTemplate", "quote(String)", "trace entry");
		
		StringBuffer buf = new StringBuffer();
		
		int qChar = '\'';
		buf.append((char) qChar);
		
		for (int ii = 0, nn = string.length(); ii < nn; ii++) {
			char cc = string.charAt(ii);
			buf.append(cc);
			if (cc == qChar) {
				buf.append((char) cc);
			}
		}
		buf.append((char) qChar);
		return buf.toString();
	}

	/**
	 * Place '?' markers in an SQL statement.
	 */
	public String substituteMarkers() {
		WORFLogger.getLogger().log((short) 4, this, "substituteMarkers()", "trace entry");
		StringBuffer statement = new StringBuffer();
		for (Enumeration e = tokens.elements(); e.hasMoreElements(); ) {
			Object token = e.nextElement();
			if (token instanceof String) {
				statement.append((String) token);
			} else {
				statement.append('?');
			}
		}
		return statement.toString();
	}

	/**
	 * Substitute values for the variables in an SQL statement template.
	 *
	 * @param   parameters   is the array of Parameter objects associated with an operation.
	 *
	 * @exception com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException the number of parameters does not match.
	 * @exception com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException the parameter names are different.
	 * @exception com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException the NST could not be accessed.
	 *
	 * @return     An SQL statement.
	 */
	public String substituteVariables(Parameter[] parameters, DxxOperator operator) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "substituteVariables(Parameter[])", "trace entry");
		
		// Get the operation containing this Operator object.
		DxxOperation operation = operator.getOperation();

		OperationParameter[] temp = operation.getParameters();
		OperationParameter[] operParameters = OperationParameter.getInputs(temp);

		if (parameters == null || parameters.length != variables.length || parameters.length != operParameters.length) {
			throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_052"));
		}

		DxxGroup group = (DxxGroup) ((DxxService)operation.getService()).getGroup();
		NST nst = null;
		try {
			nst = group.getNst();
		} catch (Exception e) {
			throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_097"));
		}
		StringBuffer statement = new StringBuffer();
		for (Enumeration e = tokens.elements(); e.hasMoreElements(); ) {
			Object token = e.nextElement();
			if (token instanceof String) {
				statement.append((String) token);
			} else {
				int tokenPosition = ((Integer) token).intValue();
				Parameter param = parameters[tokenPosition];
				OperationParameter opParam = operParameters[tokenPosition];
				if (!(variables[tokenPosition].equals(param.getName()) &&
				      variables[tokenPosition].equals(opParam.getName()))) {
					throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_051", String.valueOf(tokenPosition)));
				}
				QName qName  = opParam.getQname();
				String dtdid = (opParam.isType())?null:nst.namespace_dtdid(qName.getNamespaceURI());
				statement.append(toSQLConstant(param.getValue(), qName, param.getName(), dtdid, operation, !operation.getService().getGroup().getDocumentStyle()));
			}
		}
		return statement.toString();
	}
	
	/**
	 * Make a properly encoded SQL constant.
	 *
	 * If the argument is a String, add single quotes to the beginning and end. If the text contains single quotes,
	 * make it two single quotes.
	 *
	 * In document style, unless recursing, the object is first converted to an SQL object.
	 *
	 * If the type is SQL Date, Time, Timestamp, or Boolean create a String and surround it with single quotes.
	 *
	 * If the type is java.util.Date, create an SQL Date and surround it with single quotes.
	 *
	 * If the argument is an Element, print it to a string and surround it with quotes.
	 *
	 * Otherwise, use its string value.
	 *
	 * @param   object   is the object to be encoded.
	 * @param       QName  qName
	 * @param       String paramName
	 *
	 * @return An SQL constant.
	 */
	public static String toSQLConstant(Object object, QName qName, String paramName, String dtdId, DxxOperation operation, boolean recurse) throws Exception {
		WORFLogger.getLogger().log((short) 4, "DxxStatementTemplate", "toSQLConstant(Object, QName, String)", "trace entry");
		
		StringBuffer sqlconstant = new StringBuffer();
		if (object instanceof String) {
			// String object. Double contained single quotes, and surround the result with outer quotes.
			sqlconstant.append(quote( (String) object));
		} else {
			if (operation.getService().getGroup().getDocumentStyle() && !recurse) {
				return toSQLConstant(DxxExec.objectTosqlObject(object, qName, paramName, operation, dtdId), qName, paramName, dtdId, operation, true);
			} else {
				char outerQuote = '\'';
				if (object instanceof java.sql.Date || object instanceof java.sql.Time || object instanceof java.sql.Timestamp || object instanceof Boolean ) {
					// Add the outer quotes.
					sqlconstant.append(outerQuote).append(object.toString()).append(outerQuote);
				} else if (object instanceof java.util.Date) {
					// Convert Java date to Sql date and add quotes.
					java.util.Date javaDate = (java.util.Date) object;
					java.sql.Date sqlDate = new java.sql.Date(javaDate.getTime());
					sqlconstant.append(outerQuote).append(sqlDate.toString()).append(outerQuote);
				} else if (object instanceof Element) {
					String ns = qName.getNamespaceURI();
					String name = qName.getLocalPart();
					DOM2DTDPrinter pr = new DOM2DTDPrinter(name, ns, dtdId);
					sqlconstant.append(quote(pr.elementToString((Element)object)));
				} else {
					sqlconstant.append(object.toString());
				}
			}
		}

		return sqlconstant.toString();
	}
}
