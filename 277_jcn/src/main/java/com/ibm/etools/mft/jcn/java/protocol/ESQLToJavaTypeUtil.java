/*
 * Maps ESQL parameter and return type names to Java type signatures and builds a method signature
 * from them, which ClassProtocolHelper uses when it composes a class: method URI from an ESQL
 * routine declaration. Three static tables, filled once at class load, hold the mappings.
 * createMethodSignature looks up each parameter through getJavaTypeSignature and the return type
 * directly, and returns null as soon as any name is not found.
 */
package com.ibm.etools.mft.jcn.java.protocol;

import java.util.HashMap;

import org.eclipse.jdt.core.Signature;

/**
 * 
 * 
 * Utility class for the ESQL to Java type mappings
 * 
 */
public class ESQLToJavaTypeUtil {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Keys are upper-case ESQL type names. Values are dot-qualified resolved signatures, such as
	 * Ljava.lang.Long; for INTEGER.
	 */
	private static final HashMap IN_TYPE_SIGNATURES;
	private static final HashMap OUT_TYPE_SIGNATURES;
	private static final HashMap RETURN_TYPE_SIGNATURES;
	
	static {
		IN_TYPE_SIGNATURES = new HashMap();
		OUT_TYPE_SIGNATURES = new HashMap();
		RETURN_TYPE_SIGNATURES = new HashMap();
		
		// The GMT variants share the Java type of their non-GMT forms, so TIME and GMTTIME give
		// the same signature.
		IN_TYPE_SIGNATURES.put("INTEGER", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Long", true));
		IN_TYPE_SIGNATURES.put("INT", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Long", true));
		IN_TYPE_SIGNATURES.put("FLOAT", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Double", true));
		IN_TYPE_SIGNATURES.put("DECIMAL", org.eclipse.jdt.core.Signature.createTypeSignature("java.math.BigDecimal", true));
		IN_TYPE_SIGNATURES.put("CHARACTER", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.String", true));
		IN_TYPE_SIGNATURES.put("CHAR", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.String", true));
		IN_TYPE_SIGNATURES.put("BLOB", org.eclipse.jdt.core.Signature.createTypeSignature("byte[]", true));
		IN_TYPE_SIGNATURES.put("BIT", org.eclipse.jdt.core.Signature.createTypeSignature("java.util.BitSet", true));
		IN_TYPE_SIGNATURES.put("DATE", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbDate", true));
		IN_TYPE_SIGNATURES.put("TIME", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTime", true));
		IN_TYPE_SIGNATURES.put("GMTTIME", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTime", true));
		IN_TYPE_SIGNATURES.put("TIMESTAMP", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTimestamp", true));
		IN_TYPE_SIGNATURES.put("GMTTIMESTAMP", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTimestamp", true));
		IN_TYPE_SIGNATURES.put("BOOLEAN", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Boolean", true));
		IN_TYPE_SIGNATURES.put("REFERENCE", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbElement", true));
		
		// OUT and INOUT parameters map to one-dimensional arrays of the IN type: INTEGER becomes
		// [Ljava.lang.Long; and BLOB becomes [[B.
		OUT_TYPE_SIGNATURES.put("INTEGER", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Long[]", true));
		OUT_TYPE_SIGNATURES.put("INT", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Long[]", true));
		OUT_TYPE_SIGNATURES.put("FLOAT", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Double[]", true));
		OUT_TYPE_SIGNATURES.put("DECIMAL", org.eclipse.jdt.core.Signature.createTypeSignature("java.math.BigDecimal[]", true));
		OUT_TYPE_SIGNATURES.put("CHARACTER", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.String[]", true));
		OUT_TYPE_SIGNATURES.put("CHAR", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.String[]", true));
		OUT_TYPE_SIGNATURES.put("BLOB", org.eclipse.jdt.core.Signature.createTypeSignature("byte[][]", true));
		OUT_TYPE_SIGNATURES.put("BIT", org.eclipse.jdt.core.Signature.createTypeSignature("java.util.BitSet[]", true));
		OUT_TYPE_SIGNATURES.put("DATE", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbDate[]", true));
		OUT_TYPE_SIGNATURES.put("TIME", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTime[]", true));
		OUT_TYPE_SIGNATURES.put("GMTTIME", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTime[]", true));
		OUT_TYPE_SIGNATURES.put("TIMESTAMP", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTimestamp[]", true));
		OUT_TYPE_SIGNATURES.put("GMTTIMESTAMP", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbTimestamp[]", true));
		OUT_TYPE_SIGNATURES.put("BOOLEAN", org.eclipse.jdt.core.Signature.createTypeSignature("java.lang.Boolean[]", true));
		OUT_TYPE_SIGNATURES.put("REFERENCE", org.eclipse.jdt.core.Signature.createTypeSignature("com.ibm.broker.plugin.MbElement[]", true));

		//Returns
		RETURN_TYPE_SIGNATURES.putAll(IN_TYPE_SIGNATURES);
		// The null key makes an absent return type map to V, the same as VOID. Return types have
		// no array forms because this table is copied from the IN table.
		RETURN_TYPE_SIGNATURES.put(null, org.eclipse.jdt.core.Signature.SIG_VOID);
		RETURN_TYPE_SIGNATURES.put("VOID", org.eclipse.jdt.core.Signature.SIG_VOID);
	}

	public static String createMethodSignature(String[] esqlParameters, String esqlReturnType) {
		// A null parameter array counts as no parameters, giving a signature such as ()V when the
		// return type is also absent.
		String[] javaTypeSignatures = new String[esqlParameters == null ? 0 : esqlParameters.length];
		for (int idx = 0; idx < javaTypeSignatures.length; idx++) {
			String javaTypeSignature = getJavaTypeSignature(esqlParameters[idx]);
			// A single unknown parameter makes the whole signature unresolvable.
			if (javaTypeSignature == null) return null; //unresolvable
			else javaTypeSignatures[idx] = javaTypeSignature;
		}
		
		String javaReturnType = null;
		// Only the return type is upper-cased here, so "boolean" matches BOOLEAN. For example,
		// {"IN INTEGER","OUT CHAR"} with "boolean" yields
		// (Ljava.lang.Long;[Ljava.lang.String;)Ljava.lang.Boolean;.
		if (esqlReturnType != null) esqlReturnType = esqlReturnType.toUpperCase();
		javaReturnType = (String)RETURN_TYPE_SIGNATURES.get(esqlReturnType);
		if (javaReturnType == null) return null; //unresolvable
		else return org.eclipse.jdt.core.Signature.createMethodSignature(javaTypeSignatures, javaReturnType);
	}

	/*
	 * Accepts <IN|OUT|INOUT> <ESQL data type>
	 */
	private static String getJavaTypeSignature(String esqlParameter) {
		// Splits at the first space: the text before it is the direction and the rest is the type
		// name. A null element throws NullPointerException here.
		int sepPos = esqlParameter.indexOf(" ");
		if (sepPos != -1) {
			try {
				String esqlParameterType = esqlParameter.substring(0, sepPos).toUpperCase();
				// The direction is compared upper-cased but the type name is looked up as given.
				// So "in INTEGER" resolves, while "IN integer" and "IN  INTEGER" (two spaces) both
				// yield null.
				if ("IN".equals(esqlParameterType)) return (String)IN_TYPE_SIGNATURES.get(esqlParameter.substring(sepPos+1));
				else if ("OUT".equals(esqlParameterType) || "INOUT".equals(esqlParameterType)) return (String)OUT_TYPE_SIGNATURES.get(esqlParameter.substring(sepPos+1));
				else return null; //unresolvable
			} catch (StringIndexOutOfBoundsException e) { return null; }
		}
		else {
			// Without a space there is no direction, so a bare type such as "INTEGER" is
			// unresolvable.
			return null;
		}
	}
}
