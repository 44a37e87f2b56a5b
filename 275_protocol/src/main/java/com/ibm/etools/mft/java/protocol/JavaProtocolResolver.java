/*
 * Resolves "java" symbols by looking up the raw symbol string exactly in the inherited symbol
 * table. It also formats a localized unresolved-reference message from a method URI.
 * getClassNameFromURI and getMethodSignatureFromURI cut the URI at the markers written by
 * JavaProtocolComposer, and they fall back to the whole URI text when parsing throws.
 */
package com.ibm.etools.mft.java.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.map.protocol.MapProtocolResolverMessages;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;
import com.ibm.icu.text.MessageFormat;

import org.eclipse.emf.common.util.URI;

public class JavaProtocolResolver extends BasePublicSymbolResolver {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "	//$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2009, 2012 "		//$NON-NLS-1$
			+ "- All Rights Reserved. US Government Users Restricted Rights - "		//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "			//$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$	


	private String[] _VALUE_PUBLIC_SYMBOL = new String[1];

	/**
	 * Return the protocol name that this resolver will resolve.
	 * <pre>
	 * getProtocolName()      will return:      "java"
	 * </pre>
	 * @return String
	 */
	public String getProtocolName() {
		return JavaProtocolComposer.SCHEME_PROTOCOL;
	}
	
	/**
	 * Fills the message with the class name as argument 0 and the method signature as argument 1.
	 * It switches to the unresolved-method text when a signature is available.
	 */
	public String getLocalizedUnresolvedURIMessage(URI uri, boolean pluggedSpace){
		String clsName = MapProtocolResolverMessages.JavaProtocol_Unresolved_Class; 
		String mth = getClassNameFromURI(uri);
		String sig = getMethodSignatureFromURI(uri);
		String[] args = new String[]{mth, sig};

		if (sig != null){
			clsName = MapProtocolResolverMessages.JavaProtocol_Unresolved_Method;
		}

		return MessageFormat.format(clsName, args);
	}
	
	public String getClassNameFromURI(URI uri){
		String className= uri.toString();
		try {
			String full = className.substring(JavaProtocolComposer.JAVA_PROTOCOL_METHOD.length());
			int idx= full.indexOf(JavaProtocolComposer.QUESTION_MARK);
			full = full.substring(0, idx);
			full = full.substring(full.lastIndexOf(JavaProtocolComposer.SLASH)+1, idx);
			return full;
		} catch (Exception ex) {
		}
		return uri.toString();
	}
	
	public String getMethodSignatureFromURI(URI uri){
		String out = uri.toString();
		String full = out;
		try {
			String all = full.substring(JavaProtocolComposer.JAVA_PROTOCOL_METHOD.length());
			all = all.substring(0, all.indexOf(JavaProtocolComposer.SHARP));
			int idx = all.lastIndexOf(JavaProtocolComposer.QUESTION_MARK);
			all = all.substring(idx+1);

			idx = full.lastIndexOf("("); //$NON-NLS-1$
			int idx2 = full.lastIndexOf(")"); //$NON-NLS-1$
			// For "...?run#(QString;, I, ) V," the name "run" is joined with "(QString;, I, ".
			// Trimming and then replacing the last character with ')' gives "run(QString;, I)".
			out =  all+full.substring(idx, idx2);
			out = out.trim();
			out = out.substring(0, out.length()-1) + ")"; //$NON-NLS-1$
		} catch (Exception ex) {
		}
		
		return out;

	}

	public IRow[] normalizeSymbolUri(String rawSymbolURI, ISearchPath searchPath) {
		// The one-element array is reused on every call, so it holds only the latest symbol. Rows
		// must match that symbol exactly.
		_VALUE_PUBLIC_SYMBOL[0] = rawSymbolURI.toString();
		return _SYMBOL_TABLE.selectRows(_WHERE_PUBLIC_SYMBOL_COLUMN_NAME, _VALUE_PUBLIC_SYMBOL);
	}
	
}
