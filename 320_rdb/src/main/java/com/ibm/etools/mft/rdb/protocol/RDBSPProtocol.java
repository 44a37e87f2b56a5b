package com.ibm.etools.mft.rdb.protocol;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.datatools.modelbase.sql.routines.Parameter;
import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.emf.common.util.URI;

/**
 * Utility methods for reading and writing RDB Stored Procedure URIs.
 *   
 *    URI form:
 * 
 *   rdbsp://<Database Name>///<Schema Name>///<Procedure Name>/(/<parameter>/,/.../)/
 * 
 */
public class RDBSPProtocol {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	
	public static final String PROTOCOL_NAME = "rdbsp"; //$NON-NLS-1$
	
	public static final String _sourceSPPrefix = "$db:proc"; //$NON-NLS-1$
    public static final String _sourceUDFPrefix = "$db:func"; //$NON-NLS-1$

	
	public static final String PROTOCOL_NAME_SEPARATOR = "://"; //$NON-NLS-1$

	public static final String RDBSP_URI_DELIMITER = "///";
	public static final String RDBSP_OPEN_BRACKET = "/(/";
	public static final String RDBSP_CLOSE_BRACKET = "/)/";
	public static final String RDBSP_COMMA = "/,/";

	public String getProtocolName() {
		return PROTOCOL_NAME;
	}

	/**
	 * Creates URI without any schema and procedure. 
	 * 
	 * @param dbName
	 * @return Expected String fragment.
	 * E.g. "rdbsp://<Database Name>"
	 */
	public static String composeUriForDatabase(String dbName) {
		
		StringBuilder sb = new StringBuilder();
		sb.append(PROTOCOL_NAME).append(PROTOCOL_NAME_SEPARATOR);
		sb.append(dbName); // DB
		
		return sb.toString();
	}
	
	/**
	 * Creates URI without any procedure. 
	 * 
	 * @param dbName
	 * @param schemaName
	 * @return Expected String fragment.
	 * E.g. "rdbsp://<Database Name>///<Schema Name>"
	 */
	public static String composeUriForSchema(String dbName, String schemaName) {
		return composeUriForDatabase(dbName) + RDBSP_URI_DELIMITER + schemaName;
	}

	public static String composeUriForProcedure(String dbName, String schemaName,
			String procSignature) {
		StringBuilder sb = new StringBuilder();
		
		int openIndex = procSignature.indexOf("(");
		
		// Add name
		sb.append(procSignature.substring(0, openIndex)); 
		
		// Add open bracket
		sb.append(RDBSP_OPEN_BRACKET);

		// Add remainder of string
		sb.append(procSignature.substring(openIndex + 1));
		String URIFragment = sb.toString();
		
		// Find the closing bracket
		int index = URIFragment.indexOf(")");

		// Anything after the first ")" is dropped, so "P(A)X" becomes "P/(/A/)/".
		sb = new StringBuilder();
		sb.append(URIFragment.substring(0, index)); 
		sb.append(RDBSP_CLOSE_BRACKET);

		// Loop through string looking for commas
		URIFragment = sb.toString();
		index = URIFragment.indexOf(",");
		while (index >= 0) {
			
			sb = new StringBuilder();
			sb.append(URIFragment.substring(0, index)); 
			sb.append(RDBSP_COMMA); // Change comma
			sb.append(URIFragment.substring(index+1));
			
			URIFragment = sb.toString();
			// The next search starts past the inserted "/,/" so the comma just placed inside it is
			// not found again and the loop cannot spin.
			index = URIFragment.indexOf(",", index+RDBSP_COMMA.length());
		}

		// Build full uri
		sb = new StringBuilder();
		sb.append(PROTOCOL_NAME).append(PROTOCOL_NAME_SEPARATOR);
		sb.append(dbName); // DB
		sb.append(RDBSP_URI_DELIMITER); // Add delimiter
		sb.append(schemaName); // Schema
		sb.append(RDBSP_URI_DELIMITER); // Add delimiter
		sb.append(URIFragment); // Full procedure signature
		
		return sb.toString();
	}
	
	/**
	 * Reads the comma separated parameter type list that precedes the first colon.
	 * 
	 * @param data public symbol data
	 * @return the parameter primitive types
	 */
	public static ArrayList<Integer> getParameterPrimitiveTypeList(String data) {		
		ArrayList<Integer> parameters = new ArrayList<Integer>();
		try {
			// Find the colon
			int endTypeListIndex = data.indexOf(":");
			
			if (endTypeListIndex < 0) {
				return parameters;
			}
			
			String typeListString = data.substring(0, endTypeListIndex);
			
			StringTokenizer st = new StringTokenizer(typeListString, ",");
			
			while (st.hasMoreTokens()) {
				parameters.add(new Integer(st.nextToken()));
			}			
		}
		catch (NoSuchElementException e) {
			// ignore
		}
		
		return parameters;
	}

	/**
	 * Get the maximum number of result sets returned by the procedure.
	 * 
	 * Expected data in the form:
	 * 
	 *   <sourceName>:0,...,1,4:0:/(/rs_0/)///<language>
	 * 
	 * The number between the last colon and the open bracket is the
	 * maximum number of result sets returned by the procedure.
	 * 
	 * @param data
	 * @return the maximum number of result sets, or zero if not present
	 */
	public static int getProcedureMaxResultSets(String data) {	
		
		// Default to zero.
		int maxResultSets = 0;
		 
		int colonIndex = data.lastIndexOf(":");
		int openBracketIndex = data.indexOf(RDBSP_OPEN_BRACKET);
		
		// If this has been found, it should be before / (/
		if (colonIndex >= 0 && openBracketIndex > colonIndex + 1) {
			maxResultSets = new Integer(data.substring(colonIndex + 1, openBracketIndex));
		}
		
		return maxResultSets;
	}
	
	/**
	 * Extracts the procedure language.
	 * 
	 * Expected data in the form:
	 * 
	 *   <sourceName>:0,...,1,4:0:/(/rs_0/)///<language>
	 * 
	 * @param data
	 * @return the language, or an empty string if not present
	 */
	public static String getProcedureLanguage(String data) {	
		
		String language = "";
		
		int closeBracketIndex = data.indexOf(RDBSP_CLOSE_BRACKET);
		int uriDelimiterIndex = data.indexOf(RDBSP_URI_DELIMITER);

		// If this has been found, it should be after / )/
		if (closeBracketIndex >= 0 && uriDelimiterIndex > closeBracketIndex + RDBSP_CLOSE_BRACKET.length()) {
			language = data.substring(closeBracketIndex + RDBSP_CLOSE_BRACKET.length(), uriDelimiterIndex);
		}
		
		return language;
	}
	
	/**
	 * Searches the parameter names, returns the function or procedure parameter with a matching name.
	 * 
	 * @param procedure procedure or function to search
	 * @param parameterName name of the parameter to match
	 * @return Parameter matched by parameterName or null if no match was found. 
	 */
	public static Parameter getProcedureParameter(Routine procedure, String parameterName) {
		Iterator iter = procedure.getParameters().iterator();
		
		while(iter.hasNext()) {
			Parameter parameter = (Parameter)iter.next();
			
			if (parameter.getName().equals(parameterName))
				return parameter;
		}
		return null;
	}
	public static String getDatabaseNameFromURI(String uri) {
		return getDatabaseNameFromURI(URI.createURI(uri));
	}
	
	public static String getDatabaseNameFromURI(URI uri) {
		String databaseName = null;
		String uriString = uri.toString();
		
		int dbIndex;
		
		if (uriString.startsWith(PROTOCOL_NAME + PROTOCOL_NAME_SEPARATOR)) {
			dbIndex = uriString.indexOf(RDBSP_URI_DELIMITER);
			if (dbIndex > 0) {
				databaseName = uriString.substring(
						(PROTOCOL_NAME + PROTOCOL_NAME_SEPARATOR).length(), dbIndex);
			} else {
				databaseName = uriString.substring((PROTOCOL_NAME + PROTOCOL_NAME_SEPARATOR).length());
			}
		}
		
		return databaseName;
	}
	
	public static String getSchemaNameFromURI(String uri) {		
		return getSchemaNameFromURI(URI.createURI(uri));
	}
	
	/**
	 * Does not check the scheme. Returns the text between the first and second "///", or
	 * everything after the first "///" if there is no second one, and null if there is none at
	 * all.
	 */
	public static String getSchemaNameFromURI(URI uri) {
		String schemaName = null;
		String uriString = uri.toString();
		
		int schemaIndex;
		int nextSchemaIndex;
		
		int delimiterLength = RDBSP_URI_DELIMITER.length();
		
		schemaIndex = uriString.indexOf(RDBSP_URI_DELIMITER);
		if (schemaIndex > 0) {
			nextSchemaIndex = uriString.indexOf(RDBSP_URI_DELIMITER, schemaIndex+delimiterLength);
			if (nextSchemaIndex > schemaIndex) {
				schemaName = uriString.substring(schemaIndex+delimiterLength, nextSchemaIndex);
			} else {
				schemaName = uriString.substring(schemaIndex+delimiterLength);
			}
		}

		return schemaName;
	}
    
	public static String getProcedureSignatureFromURI(String uri) {
		return getProcedureSignatureFromURI(URI.createURI(uri));
	}

    /**
     * Returns everything after the last "///". With no delimiter it returns the whole URI, never
     * null, so the null checks on it in the is* methods always pass.
     */
    public static String getProcedureSignatureFromURI(URI uri) {
        String procedureSignature = uri.toString();

        int lastDelimiterIndex = procedureSignature.lastIndexOf(RDBSP_URI_DELIMITER);
        if (lastDelimiterIndex > 0) {
            procedureSignature = procedureSignature.substring(lastDelimiterIndex + RDBSP_URI_DELIMITER.length());
        }

        return procedureSignature;
    }
    
	/**
	 * The name is the text after the last "///" and before "/(/". A "/(/" at index 0 is left in
	 * place.
	 */
	public static String getProcedureNameFromURI(URI uri) {
        String procedureName = uri.toString();

        int lastDelimiterIndex = procedureName.lastIndexOf(RDBSP_URI_DELIMITER);
        if (lastDelimiterIndex > 0) {
        	procedureName = procedureName.substring(lastDelimiterIndex + RDBSP_URI_DELIMITER.length());
        }

        int openBracketIndex = procedureName.indexOf(RDBSP_OPEN_BRACKET);
        if (openBracketIndex > 0) {
        	procedureName = procedureName.substring(0, openBracketIndex);
        }

        return procedureName;
    }

	/**
	 * Check if this uri refers to a database
	 * @param uri, either a URI object or a string
	 * @return true or false
	 */
	public static boolean isRDBDatabaseUri(Object uri) {
		URI rdbUri = null;

		if (uri instanceof URI) {
			rdbUri = (URI)uri;
		} else if (uri instanceof String) {
			rdbUri = URI.createURI((String)uri);
		}
		
		if (rdbUri != null) {
			// The signature getter never returns null, so this condition never holds and the
			// method always returns false.
			if (PROTOCOL_NAME.equals(rdbUri.scheme()) &&
				(getDatabaseNameFromURI(rdbUri) != null) &&
				(getSchemaNameFromURI(rdbUri) == null) &&
				(getProcedureSignatureFromURI(rdbUri) == null))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Check if this uri refers to a schema
	 * @param uri, either a URI object or a string
	 * @return true or false
	 */
	public static boolean isRDBSchemaUri(Object uri, String databaseName) {
		URI rdbUri = null;
		
		if (uri instanceof URI) {
			rdbUri = (URI)uri;
		} else if (uri instanceof String) {
			rdbUri = URI.createURI((String)uri);
		}
		
		if (rdbUri != null) {
			// The database name is compared ignoring case. The signature check never passes, so
			// this always returns false for rdbsp URIs.
			if (PROTOCOL_NAME.equals(rdbUri.scheme()) && 
				(getDatabaseNameFromURI(rdbUri) != null) &&
				getDatabaseNameFromURI(rdbUri).equalsIgnoreCase(databaseName) &&
				(getSchemaNameFromURI(rdbUri) != null) &&
				(getProcedureSignatureFromURI(rdbUri) == null)) {
				return true;
			}
		}
		
		return false;
	}

	public static boolean isRDBProcedureUri(Object uri, String databaseName, String schemaName) {
		URI rdbUri = null;
		
		if (uri instanceof URI) {
			rdbUri = (URI)uri;
		} else if (uri instanceof String) {
			rdbUri = URI.createURI((String)uri);
		}
		
		if (rdbUri != null) {
			// Database and schema are compared ignoring case. The signature is always non-null, so
			// it is not checked against any value.
			if (PROTOCOL_NAME.equals(rdbUri.scheme()) &&
				(getDatabaseNameFromURI(rdbUri) != null) &&
				getDatabaseNameFromURI(rdbUri).equalsIgnoreCase(databaseName) && 
				(getSchemaNameFromURI(rdbUri) != null) && 
				getSchemaNameFromURI(rdbUri).equalsIgnoreCase(schemaName) &&
				(getProcedureSignatureFromURI(rdbUri) != null)) {
				return true;
			}		
		}

		return false;
	}

	/**
	 * Check if this uri refers to a procedure
	 * @param uri, either a URI object or a string
	 * @return true or false
	 */
	public static boolean isRDBProcedureUri(Object uri) {
		URI rdbUri = null;
		
		if (uri instanceof URI) {
			rdbUri = (URI)uri;
		} else if (uri instanceof String) {
			rdbUri = URI.createURI((String)uri);
		}
		
		if (rdbUri != null) {
			// Any rdbsp URI with at least one "///" passes. A schema-only URI also matches,
			// because the signature getter falls back to the text after the last delimiter.
			if (PROTOCOL_NAME.equals(rdbUri.scheme()) &&
				(getDatabaseNameFromURI(rdbUri) != null) &&
				(getSchemaNameFromURI(rdbUri) != null) &&
				(getProcedureSignatureFromURI(rdbUri) != null)) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isRDBParameterUri(Object uri, String databaseName, String schemaName, String procSignature) {
		URI rdbUri = null;
		
		if (uri instanceof URI) {
			rdbUri = (URI)uri;
		} else if (uri instanceof String) {      
			rdbUri = URI.createURI((String)uri);
		}

		if (rdbUri != null) {
			// All three parts are compared ignoring case. procSignature must be in the escaped
			// form, because the URI stores the signature escaped.
			if (PROTOCOL_NAME.equals(rdbUri.scheme()) &&
				(getDatabaseNameFromURI(rdbUri) != null) &&
				getDatabaseNameFromURI(rdbUri).equalsIgnoreCase(databaseName) && 
				(getSchemaNameFromURI(rdbUri) != null) && 
				getSchemaNameFromURI(rdbUri).equalsIgnoreCase(schemaName) &&
				(getProcedureSignatureFromURI(rdbUri) != null) &&
				getProcedureSignatureFromURI(rdbUri).equalsIgnoreCase(procSignature)) {
				return true;
			}		
		}

		return false;
	}
	
	public static ArrayList<RDBSPParameter> getParametersFromProcedureSignature(String procedureSignature) {
		ArrayList<RDBSPParameter> parameters = new ArrayList<RDBSPParameter>();
		
		try {
			StringTokenizer st;
			String[] parsedParameters;
			
			// Expects the plain "(", "," form rather than the escaped "/(/" form. The first token
			// is the name and the second is the parameter list up to ")".
			st = new StringTokenizer(procedureSignature, "()");
			if (st.hasMoreTokens()) {
				// Ignore the procedure name
				st.nextToken();
				
				if (st.hasMoreElements()) {
					// Split array at separating commas
					st = new StringTokenizer(st.nextToken(), ",");
					
					while(st.hasMoreTokens()) {
						// Splits on single spaces, so a leading space or a double space gives
						// empty fields. Tokens with fewer than three fields are dropped silently.
						parsedParameters = st.nextToken().split(" ");
						
						if (parsedParameters.length == 3) {
							parameters.add(new RDBSPParameter(parsedParameters[0], parsedParameters[1], parsedParameters[2]));
						} else if (parsedParameters.length > 3) {
							// more than three fields: join the middle ones into one field
							String type = parsedParameters[parsedParameters.length-1];
							
							String name = parsedParameters[1];
							for (int i=2; i < parsedParameters.length-1; i++) {
								name += " " + parsedParameters[i];
							}
							
							parameters.add(new RDBSPParameter(parsedParameters[0], name, type));
						}
					}
				}
			}
		}
		catch (NoSuchElementException e) {
			//ignore
		}
		
		return parameters;
	}
	
	/**
	 * Splits the text between the first "/(/" and the next "/)/" on "/,/". For "/(/a/,/b/)/" the
	 * result is [a, b]. An empty or missing bracket pair gives an empty list.
	 */
	public static ArrayList<String> getResultSetNamesFromData(String data) {		
		ArrayList<String> resultSetNames = new ArrayList<String>();
		try {
			int left = data.indexOf(RDBSP_OPEN_BRACKET);
			int right = data.indexOf(RDBSP_CLOSE_BRACKET, (left + RDBSP_OPEN_BRACKET.length()));
			
			// If "/(/" is missing, left is -1 and the search starts from index 2. Missing or
			// misplaced brackets make this test true, so the method returns before calling
			// substring.
			if ( (left + RDBSP_OPEN_BRACKET.length()) >= right ) {
				return resultSetNames;
			}
			
			String resultSetString = data.substring(left+RDBSP_OPEN_BRACKET.length(), right);
			
			int comma = resultSetString.indexOf(RDBSP_COMMA);
			int previousComma = 0;
			while (comma > -1) {
				resultSetNames.add(resultSetString.substring(previousComma, comma));
				previousComma = comma + RDBSP_COMMA.length();
				comma = resultSetString.indexOf(RDBSP_COMMA, previousComma);
			}
			
			// A trailing "/,/" adds no empty final name, but an empty name between two commas is
			// kept.
			if (previousComma < resultSetString.length()) {
				resultSetNames.add(resultSetString.substring(previousComma));
			}
		}
		catch (NoSuchElementException e) {
			//ignore
		}
		
		return resultSetNames;
	}
	
	/**
	 * For "I,J:4,INTEGER:..." the result is "4", the text between the first colon and the next
	 * comma. It is empty if either one is missing.
	 */
	public static String getReturnValuePrimitiveType(String data) {
		String type = "";
		
		try {
			// First field is the colon that separates the parameter types from the return value type.
			int firstColonIndex = data.indexOf(":");
			// Parameter type follows the colon, in the form : 'parameter type' + comma.
			int nextCommaIndex = data.indexOf(",", firstColonIndex);

			if (firstColonIndex+1 >= nextCommaIndex) {
				return type;
			}
			
			type = data.substring(firstColonIndex+1, nextCommaIndex);
		}
		catch (Throwable e) {
			//ignore
		}
		
		return type;
	}
	
	/**
	 * For "I,J:4,INTEGER:..." the result is "INTEGER", the text between that comma and the
	 * following colon.
	 */
	public static String getReturnValueTypeName(String data) {
		String type = "";
		
		try {
		// First field is the colon that separates the parameter types from the return value type.
		int firstColonIndex = data.indexOf(":");
		// parameter type follows the colon, in the form : 'parameter type' + comma.
		int nextCommaIndex = data.indexOf(",", firstColonIndex);
		
		firstColonIndex = data.indexOf(":", nextCommaIndex);

		if (nextCommaIndex+1 >= firstColonIndex) {
			return type;
		}

		type = data.substring(nextCommaIndex+1,firstColonIndex);
		}
		catch (Throwable e) {
			//ignore
		}
		return type;
	}

	public static boolean isUserDefinedFunction(String data) {
		 try {
			 // Needs "///%UDF%" after index 0. A match at the very start of data does not count.
			 if (data.indexOf(RDBSP_URI_DELIMITER + "%UDF%") > 0) {
				 return true;
			 }
		 }
		 catch (Throwable e) {
			 //ignore
		 }
		 
		 return false;
	 }
	 
	/**
	 * Extracts the field between the first and second URI delimiters.
	 * 
	 * @param data
	 * @return databaseType, or an empty string if not present
	 */
	public static String getDatabaseType(String data) {
		String databaseType = "";
		
		try {
			// Start of the database type field
			int firstDelimiterIndex = data.indexOf(RDBSP_URI_DELIMITER);
			// End of the database type field
			int nextDelimiterIndex = data.indexOf(RDBSP_URI_DELIMITER, firstDelimiterIndex+RDBSP_URI_DELIMITER.length());
			
			if (
					firstDelimiterIndex+RDBSP_URI_DELIMITER.length()<nextDelimiterIndex &&
					firstDelimiterIndex != -1 && 
					nextDelimiterIndex != -1 ) {
				
				databaseType = data.substring(firstDelimiterIndex+RDBSP_URI_DELIMITER.length(), nextDelimiterIndex);
			}
		}
		catch (Throwable e) {
			//ignore
		}
		
		return databaseType;
	}
	
	public static String getPublicSymbolData(String publicSymbolName) {
		String symbolData = "";
		
		// Look up the DATA column of the public symbol in the symbol table.
        Object[] res = URIPlugin.getInstance().getDependencyGraphSchema()
        	.select("Builder.SymbolTable",
        			new String[] {"PUBLIC_SYMBOL"},
        			new Object[] {publicSymbolName},
        			"DATA");
        
        // Zero matches or more than one both give an empty string, so a symbol that is ambiguous
        // reads the same as one that is absent.
        if (res.length == 1) {        
        	symbolData = (String) res[0];
        }
        
        return symbolData;	
	}
	
	/**
	 * Construct displayable procedure signature.
	 * @param procedureSignature
	 * @return the signature with plain brackets and commas
	 */
	public static String getDisplayableProcedureSignature(String procedureSignature) {
		int openBracketIndex = procedureSignature.indexOf(RDBSP_OPEN_BRACKET);
		if (openBracketIndex < 0) {
			return procedureSignature;
		}
		
		// Add name
		String result = procedureSignature.substring(0, openBracketIndex);
		
		// Replace first open bracket
		result += "(";

		// Add remainder of string
		String remainder = procedureSignature.substring(openBracketIndex + RDBSP_OPEN_BRACKET.length());
		result = result + remainder;
		
		// Find the closing bracket
		int closeBracketIndex = result.indexOf(RDBSP_CLOSE_BRACKET);
		// Replace close bracket
		result = result.substring(0, closeBracketIndex) + ")";
		
		int commaIndex = result.indexOf(RDBSP_COMMA);
		while (commaIndex >= 0) {
			result = result.substring(0, commaIndex)
			        + ","
			        + result.substring(commaIndex+RDBSP_COMMA.length());
			
			// Searches again from one past the new "," because the string shrank by two characters
			// at that point.
			commaIndex = result.indexOf(RDBSP_COMMA, commaIndex+1);
		}
		
		return result;
	}
}
