package com.ibm.etools.mft.java.protocol;

import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.util.IMethodInfo;

public class JavaProtocolComposer {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "	//$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2009, 2012 "		//$NON-NLS-1$
			+ "- All Rights Reserved. US Government Users Restricted Rights - "		//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "			//$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$	

	/**
	 * Set by getInstance on its first call and returned unchanged after that.
	 */
	public static JavaProtocolComposer singleton = null;
	
	public static final String SLASH = "/"; //$NON-NLS-1$
	public static final char SLASH_CHAR = '/';
	public static final String DOLLAR = "$"; //$NON-NLS-1$
	public static final char DOLLAR_CHAR = '$';
	public static final String QUESTION_MARK = "?"; //$NON-NLS-1$
	public static final char QUESTION_MARK_CHAR = '?';
	public static final String SHARP = "#"; //$NON-NLS-1$
	public static final char SHARP_CHAR = '#';
	public static final String DOT = "."; //$NON-NLS-1$
	public static final char DOT_CHAR = '.';
	
	public static final String SCHEME_PROTOCOL = "java"; //$NON-NLS-1$
	public static final String PROTOCOL_SEP = "://"; //$NON-NLS-1$

	public static final String _METHOD_SYMBOL = "method"; //$NON-NLS-1$
	
	public static final String JAVA_PROTOCOL = SCHEME_PROTOCOL + PROTOCOL_SEP;
	public static final String JAVA_PROTOCOL_METHOD = JAVA_PROTOCOL + _METHOD_SYMBOL + SLASH;
	public static final String JAVA_PROTOCOL_UNRESOLVED_METHOD = JAVA_PROTOCOL_METHOD + SHARP;
	
	/**
	 * Each row holds the signature spellings of one accepted parameter type: JDT's unresolved 'Q'
	 * forms, qualified and simple, and the resolved 'L' form. byte[] has only "[B". Row i pairs
	 * with javaSymbolDataTypes[i].
	 */
	public static final String [][] validInputParameterTypes = {
		{
			"Qjava.lang.String;",   //$NON-NLS-1$
			"QString;",             //$NON-NLS-1$
			"Ljava.lang.String;"    //$NON-NLS-1$
		},
		{
			"Qjava.lang.Boolean;",  //$NON-NLS-1$
			"QBoolean;",            //$NON-NLS-1$
			"Ljava.lang.Boolean;"   //$NON-NLS-1$
		},
		{
			"Qjava.lang.Long;",     //$NON-NLS-1$
			"QLong;",               //$NON-NLS-1$
			"Ljava.lang.Long;"      //$NON-NLS-1$
		},
		{
			"Qjava.lang.Double;",   //$NON-NLS-1$
			"QDouble;",             //$NON-NLS-1$
			"Ljava.lang.Double;"    //$NON-NLS-1$
		},
		{
			"Qjava.math.BigDecimal;",   //$NON-NLS-1$
			"QBigDecimal;",             //$NON-NLS-1$
			"Ljava.math.BigDecimal;"    //$NON-NLS-1$
		},
		{
			"[B"       //$NON-NLS-1$
		},
		{
			"Qcom.ibm.broker.plugin.MbDate;",   //$NON-NLS-1$
			"QMbDate;",                         //$NON-NLS-1$
			"Lcom.ibm.broker.plugin.MbDate;"    //$NON-NLS-1$
		},
		{
			"Qcom.ibm.broker.plugin.MbTime;",   //$NON-NLS-1$
			"QMbTime;",                         //$NON-NLS-1$
			"Lcom.ibm.broker.plugin.MbTime;"    //$NON-NLS-1$
		},
		{
			"Qcom.ibm.broker.plugin.MbTimestamp;",   //$NON-NLS-1$
			"QMbTimestamp;",                         //$NON-NLS-1$
			"Lcom.ibm.broker.plugin.MbTimestamp;"    //$NON-NLS-1$
		},
		{
			"Qcom.ibm.broker.plugin.MbElement;",   //$NON-NLS-1$
			"QMbElement;",                         //$NON-NLS-1$
			"Lcom.ibm.broker.plugin.MbElement;"    //$NON-NLS-1$
		},
		{
			"Qjava.util.BitSet;",   //$NON-NLS-1$
			"QBitSet;",             //$NON-NLS-1$
			"Ljava.util.BitSet;"    //$NON-NLS-1$
		},
	};
	public static final String [] javaSymbolDataTypes = {
		"String",   //$NON-NLS-1$
		"Boolean",  //$NON-NLS-1$
		"Long",     //$NON-NLS-1$
		"Double",   //$NON-NLS-1$
		"BigDecimal",  //$NON-NLS-1$
		"byte[]",         //$NON-NLS-1$
		"MbDate",   //$NON-NLS-1$
		"MbTime",   //$NON-NLS-1$
		"MbTimestamp",   //$NON-NLS-1$
		"MbElement",   //$NON-NLS-1$
		"BitSet",  //$NON-NLS-1$
	};

	public static JavaProtocolComposer getInstance() {
		if (singleton == null) {
			singleton = new JavaProtocolComposer();
		}
		return singleton;
	}

	public String composeJavaMethodSymbol(String classNameFQN, IMethod method) throws JavaModelException {
		StringBuffer buffer = new StringBuffer();
		buffer.append(JAVA_PROTOCOL_METHOD);
		buffer.append(classNameFQN);
		buffer.append(QUESTION_MARK_CHAR);
		buffer.append(method.getElementName());
		buffer.append(SHARP_CHAR);
		buffer.append(getSignatureForSymbolTable(method));
		return buffer.toString();
	}
	
	/**
	 * Every parameter is followed by ", " and the text ends in ",", so a method with no parameters
	 * gives "() V,". getRoutineName strips exactly this trailing ", ) " and the final comma.
	 */
	private String getSignatureForSymbolTable(IMethod method) throws JavaModelException
	{		
		StringBuffer buffer = new StringBuffer("(");	//$NON-NLS-1$
		String[] params = method.getParameterTypes();
		for(int i = 0; i < params.length; i++)
		{
			buffer.append(params[i]);
			buffer.append(", ");	//$NON-NLS-1$
		}
		buffer.append(") ");	//$NON-NLS-1$
		buffer.append(method.getReturnType());		
		buffer.append(",");	//$NON-NLS-1$
		
		return buffer.toString();
	}

	/**
	 * Slashes in the class-file descriptor become dots before JDT splits and rejoins it, which
	 * gives a form with no ", " separators.
	 */
	public String composeJavaMethodSymbol(String classNameFQN, IMethodInfo method) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(JAVA_PROTOCOL_METHOD);
		buffer.append(classNameFQN);
		buffer.append(QUESTION_MARK_CHAR);
		buffer.append(method.getName());
		buffer.append(SHARP_CHAR);
		char[] signature = getDotSeparated(method.getDescriptor());
		buffer.append(Signature.createMethodSignature(Signature.getParameterTypes(signature), 
										Signature.getReturnType(signature)));
		return buffer.toString();
	}

	/**
	 * Yields only the prefix up to and including '#', which every full symbol for that class and
	 * method starts with.
	 */
	public String composeJavaMethodSymbolWithoutParameters(String classNameFQN, String method) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(JAVA_PROTOCOL_METHOD);
		buffer.append(classNameFQN);
		buffer.append(QUESTION_MARK_CHAR);
		buffer.append(method);
		buffer.append(SHARP_CHAR);
		return buffer.toString();
	}
	
	/**
	 * Returns a new array with each '/' replaced by '.', and leaves the argument unchanged. Null
	 * input gives null.
	 */
	public char[] getDotSeparated(char[] string) {
		if (string == null)
			return null;
		int length = string.length;
		char[] res = new char[length];
		for (int i = 0; i < length; i++) {
			char c = string[i];
			res[i] = c == SLASH_CHAR ? DOT_CHAR : c;
		}
		return res;
	}
	
	// Turns "java://method/pkg.Cls?name#(A, B, ) R," into "pkg.Cls.name(A, B) R"
	public static String getRoutineName(String symbol) {
		String routineName = symbol.substring(symbol.indexOf(JAVA_PROTOCOL_METHOD)+ JAVA_PROTOCOL_METHOD.length());

		int idx = routineName.indexOf(SHARP_CHAR);
		if (idx > 0){
			routineName = routineName.substring(0, idx) + routineName.substring(idx+1);
		}

		routineName = routineName.replace(QUESTION_MARK_CHAR, DOT_CHAR);
		// Matches the separator left by getSignatureForSymbolTable. Restarting at idx+2 drops the
		// ", " and stopping at length-1 drops the final ','.
		idx = routineName.indexOf(", ) "); //$NON-NLS-1$
		if (idx > 0){
			routineName = routineName.substring(0, idx) + routineName.substring(idx+2, routineName.length()-1);
		}else {
			// There is no trailing separator, as in "pkg.Cls.run() V,", so only the final ',' is
			// removed, leaving "pkg.Cls.run() V".
			routineName = routineName.substring(0, routineName.length()-1);
		}
		return routineName;
	}
	/**
	 * Null gives false rather than throwing.
	 */
	public static boolean isMethod(String symbol) {
		if (symbol == null)
			return false;
		return symbol.startsWith(JAVA_PROTOCOL_METHOD);
	}

	/**
	 * Returns the index of the first row with an exact, case-sensitive match, or -1 if none
	 * matches: "QLong;" gives 2 and "I" gives -1. The argument must not be null, since equals is
	 * called on it.
	 */
	public static int findValidParameterType(String datatype){
		int idx = -1;
		for (int i = 0; i < validInputParameterTypes.length; i++) {
			for (int j = 0; j < validInputParameterTypes[i].length; j++) {
				if (datatype.equals(validInputParameterTypes[i][j])){
					idx = i;
					return idx;
				}
			}
		}
		return idx;
	}

	public static String getClassName(String symbol) {
		if(isMethod(symbol)){
			int start = JAVA_PROTOCOL_METHOD.length();
			int end = symbol.indexOf(QUESTION_MARK_CHAR, start);
	        if (end > -1) {
	            return symbol.substring(start, end);
	        }
		}
        return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the text between the first '?' and the next '#', or "" when either marker is
	 * missing.
	 */
	public static String getMethodName(String symbol) {
		if(isMethod(symbol)){
			int start = symbol.indexOf(QUESTION_MARK_CHAR);
			if (start > -1){
				int end = symbol.indexOf(SHARP_CHAR, start);
				if (end > -1){
					return symbol.substring(start+1, end);
				}
			}			
		}			
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * The '(' is searched for only after the '?' and then the '#', so the class and method parts
	 * are never taken for the parameter list.
	 */
	public List<String> getInputArgumentTypes(String symbol) {
		if(isMethod(symbol)){
			int begin = symbol.indexOf(QUESTION_MARK_CHAR);	
			if (begin > -1){
				begin = symbol.indexOf(SHARP_CHAR, begin); 	
				if (begin > -1){
					begin = symbol.indexOf("(", begin); //$NON-NLS-1$	
					if (begin > -1){
						int end = symbol.indexOf(")", begin); //$NON-NLS-1$	
						if (end > -1){
							String inputParms = symbol.substring(begin+1, end);
							// Splitting "QString;, I, " gives "QString;", " I" and " ". Trimming
							// drops the blank token left by the trailing separator, and unwrapping
							// the 'L' or 'Q' and ';' yields ["String", "I"].
							StringTokenizer tk = new StringTokenizer(inputParms, ","); //$NON-NLS-1$
							List<String> inputParmList = new ArrayList<String>(tk.countTokens());
							while (tk.hasMoreTokens()) {
								String type = tk.nextToken().trim();
								if (type.length() > 0){
									if(type.startsWith("L") && type.endsWith(";")){ //$NON-NLS-1$ //$NON-NLS-2$
										type = type.substring(1, type.length()-1);
									}
									else if (type.startsWith("Q") && type.endsWith(";")){ //$NON-NLS-1$ //$NON-NLS-2$
										type = type.substring(1, type.length()-1);
									}
									inputParmList.add(type);
								}
							}
							return inputParmList;
						}
					}
				}
			}	
		}	
		// Collections.emptyList is immutable, so callers must not add to this result.
		return Collections.emptyList();
	}
}
