/*
 * Describes one ESQL function or procedure from the symbol table. The constructor takes the kind
 * and language from the type text and splits the signature into argument text and a return type.
 * decodeRoutineSignature then turns the argument text into EsqlParamDeclProxy entries, and
 * getSignature rebuilds a display string from the stored pieces.
 */
package com.ibm.etools.mft.esql.protocol.helper;

import java.util.StringTokenizer;
import java.util.Vector;

public class EsqlRoutineProxy extends EsqlBaseProxy{  
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private String argumentsString;
    private String returnType;
    private String language;
	private boolean isFunction;

	private Vector arguments = new Vector();

	public EsqlRoutineProxy(String filePath, 
						String name, 
						String schema,
						String locationStart, 
						String locationStop,
						String type,
						String signature) {
		
		super(filePath, name, schema, locationStart, locationStop);

        // Any type not starting with FUNCTION is a procedure. This must run before
        // decodeRoutineSignature, which calls isProcedure to decide whether a parameter's first
        // word is a mode.
        isFunction = type.startsWith("FUNCTION");  //$NON-NLS-1$
        
        // Language is the text after the first '#', so "FUNCTION#JAVA" gives "JAVA". With no '#',
        // or a '#' in first place, it stays null.
        int index = type.indexOf('#');
        if (index > 0) { 
        	language = type.substring(index + 1);
        }
        
        if (signature.length() > 0) {	
			// StringTokenizer treats each ':' as its own delimiter and skips runs of them, so "IN
			// a INTEGER::BOOLEAN" yields the arguments "IN a INTEGER" and the return type
			// "BOOLEAN". A colon inside the argument text would also split it.
			StringTokenizer tokenizer = new StringTokenizer(signature, "::"); //$NON-NLS-1$
			argumentsString = tokenizer.nextToken().trim();
			if (tokenizer.hasMoreTokens() == true) {
                    returnType = tokenizer.nextToken().trim();
 			}
			else {
				returnType = ""; //$NON-NLS-1$
			}
			decodeRoutineSignature(argumentsString);
        }
		else {
			argumentsString = ""; //$NON-NLS-1$
			returnType = ""; //$NON-NLS-1$
		}
	}

	/**
	 * Returns the routine signature.
	 *
	 * @return java.lang.String
	 */
    public String getSignature() {    	return getSignature(true);    }
    
    /**
     * Builds "name(arguments) - return : schema", for example "calc(IN a INTEGER) - INTEGER : s".
     * The return part is dropped when it is empty, and the schema part when it is null or when
     * showSchema is false.
     */
    public String getSignature(boolean showSchema) {
    	String signature = ""; //$NON-NLS-1$
    	if (getName() != null) {
    		signature = getName();
    	}
    	if (signature.equals("") == false) { //$NON-NLS-1$
    		signature += "("; //$NON-NLS-1$
    	}
    	signature += getArgumentsSignature();
    	if (signature.equals("") == false) { //$NON-NLS-1$
    		signature += ")";  //$NON-NLS-1$
    	}

    	if (returnType != null && returnType.equals("") == false) {  //$NON-NLS-1$
    		signature += " - " + returnType; //$NON-NLS-1$
    	}
    	if (showSchema && getSchema() != null) {
    		signature += " : " + getSchema(); //$NON-NLS-1$
    	}
    	return signature;
    }
    
    public String getArgumentsSignature() {
    	return argumentsString; 
    }

    public boolean isFunction() {    	return isFunction;    }

    public boolean isProcedure() {    	return !isFunction;    }
    
    public String getReturnType() {
    	return returnType;
    }

	/**
	 * Gets the argumentCount
	 * @return Returns a int
	 */
	public int getArgumentCount() {		
    	return arguments.size();
	}

    public String getLanguage() {
    	return language;
    }
    
    /**
     * Returns the proxy's own vector, so changes made by the caller show in getArgumentCount.
     */
    public Vector getArguments() {
    	return arguments;
    }
    
    public String toString() {
    	return getSignature();
	}
    
	/**
	 * Scans once, splitting on unquoted spaces and commas. For a procedure the words of a
	 * parameter are mode, name and type; for a function they are name and type. On the procedure
	 * text "IN a INTEGER, OUT b CHAR", the comma adds (a, INTEGER, IN) and the trailing text adds
	 * (b, CHAR, OUT).
	 */
	private void decodeRoutineSignature(String signature) {
		if (signature.length() == 0) return;
		int count = signature.length();
		int start = 0;

        String mode = null;
        String name = null;
        String type = null;
		boolean inQuotes = false;
        
		boolean ignoreSpace = false;
		for(int i=0; i < count; i++) {
			char car = signature.charAt(i);
			if (car == '"') {
                if (inQuotes) {
	    			inQuotes = false;
                }
    			else {
	    			inQuotes = true;
                }
            }
			else if (car == ' ' && inQuotes == false) {
				// ignoreSpace is set after each split, so a space right after a separator does not
				// end an empty word.
				if (ignoreSpace == false) {
					// If procedure and mode empty, we need the mode
					if (isProcedure() && mode == null) {
						mode = signature.substring(start, i).trim();
					}
					else if (name == null) {
						name = signature.substring(start, i).trim();
					}
					else {
						type = signature.substring(start, i).trim();
					}
					start = i + 1;
					ignoreSpace = true;
				}
			}
			else if (car == ',' && inQuotes == false) {
				if (type == null) {
					type = signature.substring(start, i).trim();
				}
				// Add the parameter to the vector
				EsqlParamDeclProxy param = new EsqlParamDeclProxy(name, type, mode);	
				arguments.add(param);
				start = i + 1;
				ignoreSpace = true;
				mode = null;
				name = null;
				type = null;
			}
			else {
				ignoreSpace = false; 
			}
		}	

		// Process trailing string
		if (start > 0) {
			// Only text after a separator becomes a last parameter. A signature with no unquoted
			// space or comma, such as "a", leaves start at 0 and records no parameter.
			type = signature.substring(start).trim();
			EsqlParamDeclProxy param = new EsqlParamDeclProxy(name, type, mode);
			arguments.add(param);
		}
	}
}
