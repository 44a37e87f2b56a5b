/*
 * Represents one parsed ASBITSTREAM call: the function-name node, one argument and up to six
 * optional qualifiers. The constructor keeps each node only when it has the expected type and
 * otherwise leaves that field null. translate checks the name and reports problem 52 through
 * Scopes.addBuildError when it does not fit; it then translates the argument and each present
 * qualifier in order. translate always returns an empty string, so its only effect is the build
 * errors it records. getPropertyGetters caches the reflective getters in a static array shared by
 * every instance.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

public class AsBitstreamFunction extends Expression {

	public static final String copyright="Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Used only by the name check in translate and not exposed by getPropertyGetters; it stays
	 * null when the parser passes a node that is not a LeftValue.
	 */
	protected LeftValue fFunctionName; // Assumed to be ASBITSTREAM
	protected LeftValue fArgument;
	protected AsBitstreamQualifier fFirstQualifier;
	protected AsBitstreamQualifier fSecondQualifier;
	protected AsBitstreamQualifier fThirdQualifier;
	protected AsBitstreamQualifier fFourthQualifier;
	protected AsBitstreamQualifier fFifthQualifier;
	protected AsBitstreamQualifier fSixthQualifier;

	/**
	 * Filled on the first call to getPropertyGetters and reused by every later call on any
	 * instance.
	 */
	private static Method[] properties = null;
	
	/** An AsBitstreamFunction is of the form:
	 *   [SQL] ASBITSTREAM(LeftValue,
	 *   <Qualifier1> [, <Qualifier2>] ... [, <Qualifier6>]
	 * @param fname	The function name
	 * @param argument	The argument
	 * @param q1	The qualifiers, each may be absent
	 * @param tstart Token offset
	 * @param tend	Token offset
	 */
	public AsBitstreamFunction(String txt, SyntaxNode fname, SyntaxNode argument, SyntaxNode q1, SyntaxNode q2, SyntaxNode q3, SyntaxNode q4, SyntaxNode q5, SyntaxNode q6, int tstart, int tend) {
		super(txt, tstart, tend);
		// instanceof is false for null as well as for other node types, so an unexpected node
		// leaves the field null rather than throwing.
		if (fname instanceof LeftValue) fFunctionName = (LeftValue) fname;
		if (argument instanceof LeftValue) fArgument = (LeftValue) argument;
		if (q1 instanceof AsBitstreamQualifier) fFirstQualifier = (AsBitstreamQualifier) q1;
		if (q2 instanceof AsBitstreamQualifier) fSecondQualifier = (AsBitstreamQualifier) q2;
		if (q3 instanceof AsBitstreamQualifier) fThirdQualifier = (AsBitstreamQualifier) q3;
		if (q4 instanceof AsBitstreamQualifier) fFourthQualifier = (AsBitstreamQualifier) q4;
		if (q5 instanceof AsBitstreamQualifier) fFifthQualifier = (AsBitstreamQualifier) q5;
		if (q6 instanceof AsBitstreamQualifier) fSixthQualifier = (AsBitstreamQualifier) q6;
	}

	/**
	 * Returns the property get methods (for use with BeanInfo)
	 */
	public Method[] getPropertyGetters() {
		// If a lookup throws, the error is logged and that slot and the later ones stay null. The
		// array is non-null by then, so later calls return it as it is and do not retry.
		if (properties == null) {
			try {
				// There are seven entries: the argument first, then the six qualifiers in order.
				// The function name has no entry.
				properties = new Method[7];
				properties[0] = AsBitstreamFunction.class.getMethod("getLeftValue", null);
				properties[1] = AsBitstreamFunction.class.getMethod("getFirstQualifier", null);
				properties[2] = AsBitstreamFunction.class.getMethod("getSecondQualifier", null);
				properties[3] = AsBitstreamFunction.class.getMethod("getThirdQualifier", null);
				properties[4] = AsBitstreamFunction.class.getMethod("getFourthQualifier", null);
				properties[5] = AsBitstreamFunction.class.getMethod("getFifthQualifier", null);
				properties[6] = AsBitstreamFunction.class.getMethod("getSixthQualifier", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
	
	public AsBitstreamQualifier getFifthQualifier() {
		return fFifthQualifier;
	}
	public AsBitstreamQualifier getFirstQualifier() {
		return fFirstQualifier;
	}
	public AsBitstreamQualifier getFourthQualifier() {
		return fFourthQualifier;
	}
	/**
	 * Returns the call's argument, not the function-name node.
	 */
	public LeftValue getLeftValue() {
		return fArgument;
	}
	public AsBitstreamQualifier getSecondQualifier() {
		return fSecondQualifier;
	}
	public AsBitstreamQualifier getSixthQualifier() {
		return fSixthQualifier;
	}
	public AsBitstreamQualifier getThirdQualifier() {
		return fThirdQualifier;
	}
	
	public String translate() {
		// SQL ASBITSTREAM -- check the input function name is as expected
		if (fFunctionName != null) {
			// The name is judged by its leading identifier and its term path. When a path is
			// present, the leading identifier must be SQL and the path must hold exactly one entry
			// naming ASBITSTREAM. When there is no path, the leading identifier itself must be
			// ASBITSTREAM. All comparisons ignore case, so sql.asbitstream passes.
			Identifier fid = fFunctionName.getId();
			PathComponentList functionNamePath = fFunctionName.getTerms();
			if (fid != null) {
				if (functionNamePath != null) {
					if (!(fid.getId().equalsIgnoreCase("SQL"))) {   //$NON-NLS-1$
						// The only supported path is SQL.ASBITSTREAM
						Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {"ASBITSTREAM"}, 2));	//$NON-NLS-1$
					}					
				}
				else {
					if (!(fid.getId().equalsIgnoreCase("ASBITSTREAM"))) {		//$NON-NLS-1$
						Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {"ASBITSTREAM"}, 2));	//$NON-NLS-1$
					}
				}
			}
			// This check runs whether or not the leading identifier was found. A name such as
			// FOO.BAR therefore fails twice, once for FOO and once for BAR, and records two
			// problem-52 errors.
			if (functionNamePath != null) {
				// SQL.X.ASBITSTREAM fails here when its path holds two entries; the entry names
				// are then not examined.
				if (functionNamePath.getEntryCount() != 1) {
					Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {"ASBITSTREAM"}, 2));	//$NON-NLS-1$
				}
				else {
					Object entry = functionNamePath.elementAt(0);
					// An entry that is not a PathElement passes without any error.
					if (entry != null && (entry instanceof PathElement)) {
						PathElement pathElement = (PathElement) entry;
						Identifier fnId = pathElement.getName().getIdentifier();
						if (fnId != null && !(fnId.getId().equalsIgnoreCase("ASBITSTREAM"))) {		 //$NON-NLS-1$
							Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {"ASBITSTREAM"}, 2));	//$NON-NLS-1$
						}
					}
				}
			}
		}
		// Argument
		if (fArgument != null) fArgument.translate();
		// Translate the qualifiers
		if (fFirstQualifier != null) fFirstQualifier.translate();
		// Each qualifier is null-checked on its own, so gaps are allowed, for example a first and
		// a third qualifier with no second.
		if (fSecondQualifier != null) fSecondQualifier.translate();
		if (fThirdQualifier != null) fThirdQualifier.translate();
		if (fFourthQualifier != null) fFourthQualifier.translate();
		if (fFifthQualifier != null) fFifthQualifier.translate();
		if (fSixthQualifier != null) fSixthQualifier.translate();
		// The argument and qualifier translations are discarded. The call contributes no text of
		// its own to the generated output.
		return "";//$NON-NLS-1$
	}
	
}
