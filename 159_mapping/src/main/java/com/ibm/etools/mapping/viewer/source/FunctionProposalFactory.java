/*
 * Builds code-assist completion proposals for function calls from built-in fn, esql, msgmap and xs
 * library functions, user-defined ESQL routines and user-defined submaps. Its single instance
 * fills the eleven static category lists with the built-in functions once. Each getProposals call
 * then rebuilds the two user-defined lists and takes the text before the offset, back to the
 * nearest operator, bracket or whitespace, as the prefix. An empty prefix yields every function
 * under category header proposals, a prefix that begins or exactly names a library yields only
 * matches grouped the same way, and any other prefix yields a flat case-insensitively sorted list.
 */
package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

public class FunctionProposalFactory {

	/**
	 * Created on the first getInstance call. Only the private constructor fills the static lists,
	 * so a single instance keeps each built-in function from being added twice.
	 */
	private static FunctionProposalFactory instance = null;

	/**
	 * These library prefixes serve two purposes: they are passed to every built-in
	 * ContentAssistLibraryFunction, and isCategorizeProposals compares the typed prefix against
	 * them.
	 */
	private static final String xpathLib  = "fn";
	private static final String esqlFunc  = "esql";
	private static final String msgmapLib = "msgmap";
	private static final String xsTypeCast = "xs";
	
	/**
	 * The lists are static, so they are shared by every caller of the factory. The nine built-in
	 * lists are written only by populateLibraryFunctions. userDefinedMaps and userDefinedEsqls are
	 * cleared and refilled on every getProposals call.
	 */
	private static final List booleanFunctions = new ArrayList();
	private static final List dbStateFunctions = new ArrayList();
	private static final List dateTimeFunctions = new ArrayList();
	private static final List fieldFunctions = new ArrayList();
	private static final List miscellaneousFunctions = new ArrayList();
	private static final List msgmapFunctions = new ArrayList();
	private static final List numericFunctions = new ArrayList();
	private static final List stringFunctions = new ArrayList();
	private static final List typeConstructors = new ArrayList();
	private static final List userDefinedMaps = new ArrayList();
	private static final List userDefinedEsqls = new ArrayList();
	
	/**
	 * The order of this array sets the order in which category headers and their functions appear
	 * in both grouped proposal lists. Index i here describes functionLists[i].
	 */
	private static final ContentAssistCategory[] categories = new ContentAssistCategory[] {
		ContentAssistCategory.createStringCategory(),
		ContentAssistCategory.createBooleanCategory(),
		ContentAssistCategory.createNumericCategory(),
		ContentAssistCategory.createDateTimeCategory(),
		ContentAssistCategory.createFieldCategory(),
		ContentAssistCategory.createDatabaseStateCategory(),
		ContentAssistCategory.createMiscellaneousCategory(),
		ContentAssistCategory.createTypeConstructorCategory(),
		ContentAssistCategory.createMessageMapCategory(),
		ContentAssistCategory.createUserDefinedMapCategory(),
		ContentAssistCategory.createUserDefinedEsqlCategory()
	};
	
	// The folllowing array needs to be kept in sync with the "categories" array.
	private static final List[] functionLists = new List[] {
		stringFunctions,
		booleanFunctions,
		numericFunctions,
		dateTimeFunctions,
		fieldFunctions,
		dbStateFunctions,
		miscellaneousFunctions,
		typeConstructors,
		msgmapFunctions,
		userDefinedMaps,
		userDefinedEsqls
	};
	
	// The length of the above arrays (functionLists and categories)
	private static final int numberOfCategories = categories.length;
	
	/**
	 * Creates the factory lazily on first use. Later calls return the same object, whose built-in
	 * lists are already filled.
	 */
	static FunctionProposalFactory getInstance() {
		if (instance == null)
			instance = new FunctionProposalFactory();
		return instance;
	}

	/**
	 * Filling the lists here, rather than in a static initializer, ties the one-time population to
	 * the creation of the single instance.
	 */
	private FunctionProposalFactory() {
		populateLibraryFunctions();
	}

	/**
	 * Used when the prefix is empty. Each category contributes one CategoryPseudoProposal followed
	 * by one FunctionProposal per entry, and a category with no entries still gets its header.
	 */
	private ICompletionProposal[] getAllProposals(int startOffset, int currentOffset) {

		// Worked count: the built-in lists hold 130 functions and there are 11 headers, so with no
		// user-defined routines or submaps the array holds 141 proposals. Each user-defined entry
		// adds one more.
		int numProposals = numberOfCategories;
		for (int ii = 0; ii < numberOfCategories; ++ii) {
			numProposals += functionLists[ii].size();
		}

		ICompletionProposal proposals[] = new ICompletionProposal[numProposals];

		int indx = 0;

		// The indx cursor fills the array exactly because the loop adds the same
		// header-plus-entries count that was summed above.
		for (int ii = 0; ii < numberOfCategories; ++ii) {
			proposals[indx++] = new CategoryPseudoProposal(startOffset, categories[ii]);
			for (Iterator it = functionLists[ii].iterator(); it.hasNext(); ) {
				proposals[indx++] = new FunctionProposal(startOffset, currentOffset, (IContentAssistFunction)it.next());
			}
		}
		
		return proposals;
	}

	/**
	 * A function matches when either its full name (with library prefix) or its bare function name
	 * starts with the prefix, case-sensitively. Unlike getAllProposals, this method emits a
	 * category header only for categories that have at least one match.
	 */
	private ICompletionProposal[] getCategorizedProposalsStartWith(String prefix, int startOffset, int currentOffset) {

		List[] matchingProposals = new List[numberOfCategories];
		
		// The lists are sized to the category size, which is the largest possible number of
		// matches.
		for (int ii = 0; ii < numberOfCategories; ++ii) {
			// allocate for as many as all prposals
			matchingProposals[ii] = new ArrayList(functionLists[ii].size());
			
			// Find all functions matching the prefix in the current category:
			for (Iterator it = functionLists[ii].iterator(); it.hasNext(); ) {
				Object function = it.next();
				if (((IContentAssistFunction)function).getFullName().startsWith(prefix) ||
					((IContentAssistFunction)function).getFunctionName().startsWith(prefix)) {
					
						matchingProposals[ii].add(new FunctionProposal(startOffset, currentOffset, (IContentAssistFunction)function));
				}
			}
		}
		
		// Calculate the number of proposals
		int total = 0;
		// Worked count: if three string functions and two numeric functions match, total is
		// (3+1)+(2+1)=7. If nothing matches, total is 0 and an empty array is returned.
		for (int ii = 0; ii < numberOfCategories; ++ii) {
			if (!matchingProposals[ii].isEmpty()) {
				total += matchingProposals[ii].size()+1; // +1 for category pseudo proposal
			}
		}
		
		ICompletionProposal proposals[] = new ICompletionProposal[total];

		// Get all the matching propsosals in a single array (including the category pseudo proposal)
		int indx = 0;
		for (int ii = 0; ii < numberOfCategories; ++ii) {
			if (!matchingProposals[ii].isEmpty()) {
				proposals[indx++] = new CategoryPseudoProposal(startOffset, categories[ii]);
				for (Iterator it = matchingProposals[ii].iterator(); it.hasNext(); ) {
					proposals[indx++] = (ICompletionProposal)it.next();
				}
			}
		}

		return proposals;
	}

	/**
	 * Scans backward from currentOffset until the character just before the scan position is a
	 * delimiter or the start of the document is reached. It returns the text between that point
	 * and the offset. Colons, periods and letters are not delimiters, so a library-qualified name
	 * stays in one piece. Example: in "a + fn:con" with offset 10, the scan stops after the space
	 * at index 3 and returns "fn:con".
	 */
	private String getFunctionPrefix(IDocument document, int currentOffset) {
		String source = document.get();
		int ii = currentOffset;
		// The inner break leaves the switch on a delimiter, and the outer break then ends the
		// loop, leaving ii just after the delimiter. Non-delimiters continue the loop and step ii
		// back by one.
		for (; ii > 0; --ii) {
			switch(source.charAt(ii-1)) {
			case '+':
			case '-':
			case '*':
			case ',':
			case '(':
			case ')':
			case '[':
			case ']':
			case '=':
			case '<':
			case '>':
			case ' ':
			case '\t':
			case '\r':
			case '\n':
				break;
			default:
				continue;
			}
			break;
		}
		
		// If ii never moved, the character just before the offset is a delimiter or the offset is
		// 0, so there is no prefix.
		if (ii < currentOffset) {
			// When the offset equals the document length, substring(ii) takes the rest of the
			// text, which is the same span.
			if (currentOffset < source.length()) {
				return source.substring(ii, currentOffset);
			}
			else {
				return source.substring(ii);
			}
		}
		
		return "";
	}

	/**
	 * Entry point for content assist. The user-defined lists are refreshed on every call so that
	 * routines and submaps added since the last request are offered.
	 */
	ICompletionProposal[] getProposals(IDocument document, int startOffset, int currentOffset) {
		getUserDefinedMapFunctions();
		getUserDefinedEsqlFunctions();

		// The prefix is read from startOffset, not currentOffset.
		String prefix = getFunctionPrefix(document, startOffset);
		int prefixLength = prefix.length();
		
		// Worked example: startOffset 10 with prefix "fn:con" (length 6) passes 4 as the start and
		// currentOffset+6 as the second offset. The proposals therefore begin at the first
		// character of the typed prefix.
		if (prefixLength > 0) {
			if (isCategorizeProposals(prefix)) {
				return getCategorizedProposalsStartWith(prefix, startOffset-prefixLength, currentOffset+prefixLength);
			}
			else {
				return getSortedProposalsStartWith(prefix, startOffset-prefixLength, currentOffset+prefixLength);
			}
		}
		else {
			// With no prefix, the offsets are passed through unchanged and every category is
			// listed.
			return getAllProposals(startOffset, currentOffset);
		}
	}

	/**
	 * Used when the prefix does not look like a bare library name. Matches from all categories are
	 * merged into one list with no headers, then sorted.
	 */
	private ICompletionProposal[] getSortedProposalsStartWith(String prefix, int startOffset, int currentOffset) {

		List matchingProposals = new ArrayList();
		
		// Find all functions matching the prefix:
		for (int ii = 0; ii < functionLists.length; ++ii) {
			for (Iterator it = functionLists[ii].iterator(); it.hasNext(); ) {
				Object function = it.next();
				if (((IContentAssistFunction)function).getFullName().startsWith(prefix) ||
					((IContentAssistFunction)function).getFunctionName().startsWith(prefix)) {
					
					matchingProposals.add(new FunctionProposal(startOffset, currentOffset, (IContentAssistFunction)function));
				}
			}
		}
		
		// Sort the matching proposal:
		Collections.sort(matchingProposals, new FunctionProposalComparator());
		
		// An empty match list yields an empty array.
		return (ICompletionProposal[]) matchingProposals.toArray(new ICompletionProposal[matchingProposals.size()]);
	}

	/**
	 * Refills userDefinedEsqls from the ESQL protocol helper. Routines whose schema marks them as
	 * library routines are skipped. All remaining functions are kept, but procedures are kept only
	 * when they could be called like a function.
	 */
	private void getUserDefinedEsqlFunctions() {
		userDefinedEsqls.clear();
		
		EsqlProtocolHelper padaptor = new EsqlProtocolHelper();
		
		// Every non-library function is added regardless of return type or parameter modes.
		for (Iterator it = padaptor.getAllFunctions().iterator(); it.hasNext(); ) {
			EsqlRoutineProxy func = (EsqlRoutineProxy)it.next();

			if (!isFromEsqlLibrary(func)) {
				userDefinedEsqls.add(new ContentAssistUserDefinedEsqlFunction(
					func.getProject(), func.getSchema(), func.getName(),
					func.getArguments(), func.getReturnType()));
			}
		}
		
        // Procedures with a return type and only IN parameters are offered like functions
        String paramMode = "in";
        
		for (Iterator it = padaptor.getAllProcedures().iterator(); it.hasNext(); ) {
			EsqlRoutineProxy procedure = (EsqlRoutineProxy)it.next();
			if (!isFromEsqlLibrary(procedure)) {
	            String returnType = procedure.getReturnType();
	            // A procedure with a null or empty return type is skipped, because it has no value
	            // to offer.
	            if (returnType != null && returnType.length() > 0) {

	                Vector params = procedure.getArguments();
	                boolean onlyInParams = true;
	                
	                for(Iterator iter = params.iterator(); iter.hasNext();){
	                    EsqlParamDeclProxy currentParam = (EsqlParamDeclProxy)iter.next();
	                    // Modes are compared ignoring case, so "IN" and "in" both count. A
	                    // procedure with no parameters passes this check and is added.
	                    if(!paramMode.equalsIgnoreCase(currentParam.getMode())){
	                        // a parameter that is not IN mode hides the procedure
	                        onlyInParams = false;
	                        break;
	                    }
	                }
	                if(onlyInParams){
	    				userDefinedEsqls.add(new ContentAssistUserDefinedEsqlFunction(
	    					procedure.getProject(), procedure.getSchema(), procedure.getName(),
	    					params, returnType));
	                }
	            }
			}
		}
		
		// Sorted by display string ignoring case, so user-defined ESQL routines appear
		// alphabetically, while built-in lists keep their insertion order.
		Collections.sort(userDefinedEsqls, new ContentAssistFunctionComparator());
	}

	/**
	 * Treats a routine as built-in only when its schema is non-null and starts with "sql.". A null
	 * schema counts as user-defined.
	 */
	private boolean isFromEsqlLibrary(EsqlRoutineProxy function) {
		String prefix = function.getSchema();
        return (prefix != null && prefix.startsWith("sql."));
	}

	/**
	 * Refills userDefinedMaps from the rows of the dependency graph symbol table whose
	 * PUBLIC_SYMBOL column matches a submap reference.
	 */
	private void getUserDefinedMapFunctions() {
		userDefinedMaps.clear();

		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();

		// Matches any public symbol that refers to a submap
		Object dependencyPublicSymbol = new Object()
		{
			public boolean equals(Object obj){
				String input = (String) obj;
				boolean result = input.startsWith("map://subMap/");
				return result;
			}
		};
		IRow[] rows = symbolTable.selectRows(new String[] { "PUBLIC_SYMBOL" }, new Object[] { dependencyPublicSymbol });

		MapProtocolComposer padaptor = new MapProtocolComposer();
		
		for (int ii = 0; ii < rows.length; ++ii) {
			// Each of the three column values is converted with toString. The schema and routine
			// names are then split out of the public symbol by MapProtocolComposer.
			String fileUri = rows[ii].getColumnValue(symbolTable.getColumn("OBJ_ABSOLUTE_URI")).toString();
			String publicSymbol = rows[ii].getColumnValue(symbolTable.getColumn("PUBLIC_SYMBOL")).toString();
			String signature = rows[ii].getColumnValue(symbolTable.getColumn("SIGNATURE")).toString();

			userDefinedMaps.add(new ContentAssistUserDefinedSubmap(fileUri, padaptor.getSchemaName(publicSymbol), padaptor.getRoutineName(publicSymbol), signature));
		}
		
		// Sorted case-insensitively by display string, the same way as the user-defined ESQL list.
		Collections.sort(userDefinedMaps, new ContentAssistFunctionComparator());
	}

	/**
	 * Decides between grouped and flat output. Without a colon, the prefix must begin one of the
	 * four library names: for example "e" or "ms" is true, and "con" is false. With a colon, only
	 * an exact "lib:" with nothing after it is true, so "msgmap:" is true and "msgmap:oc" gives a
	 * flat sorted list.
	 */
	private boolean isCategorizeProposals(String prefix) {
		int length = prefix.length();
		int index = prefix.indexOf(':');
		
		if (index == -1) {
			return xpathLib.startsWith(prefix) ||
				esqlFunc.startsWith(prefix) ||
				msgmapLib.startsWith(prefix) ||
				xsTypeCast.startsWith(prefix);
		}
		else if (index == length-1) { // ':' is the last character in the string
			// The text before the trailing colon must equal a library name exactly, so "f:" is
			// false even though "f" alone is true.
			String lib = prefix.substring(0, index);
			return xpathLib.equals(lib) ||
				esqlFunc.equals(lib) ||
				msgmapLib.equals(lib) ||
				xsTypeCast.equals(lib);
		}
		
		return false;
	}
	
	/**
	 * Adds the fixed 130 built-in entries, each tagged with its library prefix. The order of
	 * additions here becomes the display order within each category, because these lists are never
	 * sorted.
	 */
	private void populateLibraryFunctions() {
		// Boolean
		booleanFunctions.add(new ContentAssistLibraryFunction(xpathLib, "empty"));
		booleanFunctions.add(new ContentAssistLibraryFunction(xpathLib, "exists"));
		booleanFunctions.add(new ContentAssistLibraryFunction(xpathLib, "false"));
		booleanFunctions.add(new ContentAssistLibraryFunction(xpathLib, "not"));
		booleanFunctions.add(new ContentAssistLibraryFunction(xpathLib, "true"));
		booleanFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "like"));

		// Database State
		dbStateFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sqlcode"));
		dbStateFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sqlerrortext"));
		dbStateFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sqlnativeerror"));
		dbStateFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sqlstate"));

		// DateTime
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "day-from-date"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "day-from-dateTime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "days-from-duration"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "hours-from-dateTime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "hours-from-duration"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "hours-from-time"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "minutes-from-dateTime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "minutes-from-duration"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "minutes-from-time"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "month-from-date"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "month-from-dateTime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "months-from-duration"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "seconds-from-dateTime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "seconds-from-duration"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "seconds-from-time"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "year-from-date"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "year-from-dateTime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(xpathLib, "years-from-duration"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "current-date"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "current-gmtdate"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "current-gmttime"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "current-gmttimestamp"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "current-time"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "current-timestamp"));
		dateTimeFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "local-timezone"));
		
		// ESQL Field
		fieldFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "asbitstream"));
		fieldFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "bitstream"));

		// Miscellaneous
		miscellaneousFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "coalesce"));
		miscellaneousFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "nullif"));
		miscellaneousFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "uuidasblob"));
		miscellaneousFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "uuidaschar"));

		// Message map functions
		msgmapFunctions.add(new ContentAssistLibraryFunction(msgmapLib, "exact-type"));
		msgmapFunctions.add(new ContentAssistLibraryFunction(msgmapLib, "occurrence"));
		
		// Numerics
		numericFunctions.add(new ContentAssistLibraryFunction(xpathLib, "count"));
		numericFunctions.add(new ContentAssistLibraryFunction(xpathLib, "sum"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "abs"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "absval"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "acos"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "asin"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "atan"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "atan2"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "bitand"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "bitnot"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "bitor"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "bitxor"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "ceil"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "ceiling"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "cos"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "cosh"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "cot"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "degrees"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "exp"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "floor"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "ln"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "log"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "log10"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "mod"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "power"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "radians"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "rand"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "round"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sign"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sin"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sinh"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "sqrt"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "tan"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "tanh"));
		numericFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "truncate"));
		
		// Strings
		stringFunctions.add(new ContentAssistLibraryFunction(xpathLib, "concat"));
		stringFunctions.add(new ContentAssistLibraryFunction(xpathLib, "substring"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "lcase"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "left"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "length"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "lower"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "ltrim"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "overlay"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "position"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "replicate"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "replace"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "right"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "rtrim"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "space"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "translate"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "trim-leading"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "trim-trailing"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "trim-both"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "upper"));
		stringFunctions.add(new ContentAssistLibraryFunction(esqlFunc, "ucase"));
		
		// Type Constructors
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "boolean"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "date"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "dateTime"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "dayTimeDuration"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "decimal"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "duration"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "double"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "hexBinary"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "int"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "integer"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "long"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "string"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "time"));
		typeConstructors.add(new ContentAssistLibraryFunction(xsTypeCast, "yearMonthDuration"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "date"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "gmttime"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "gmttimestamp"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-day"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-day-to-hour"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-day-to-minute"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-day-to-second"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-hour"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-hour-to-minute"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-hour-to-second"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-minute"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-minute-to-second"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-month"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-second"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-year"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "interval-year-to-month"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "time"));
		typeConstructors.add(new ContentAssistLibraryFunction(esqlFunc, "timestamp"));

	}
	
	/**
	 * Orders FunctionProposals by display string after upper-casing, so case does not affect the
	 * order. Equal keys compare as 0, and the stable Collections.sort then keeps their earlier
	 * order, which is category order.
	 */
	class FunctionProposalComparator implements Comparator
	{
		public int compare(Object obj1, Object obj2) {
			FunctionProposal fp1 = (FunctionProposal) obj1;
			FunctionProposal fp2 = (FunctionProposal) obj2;
			return fp1.getDisplayString().toUpperCase().compareTo(fp2.getDisplayString().toUpperCase());
		}	
	}
	/**
	 * Same case-insensitive ordering as above, applied to IContentAssistFunction entries before
	 * they are wrapped in proposals. It is used for both user-defined lists.
	 */
	class ContentAssistFunctionComparator implements Comparator
	{
		public int compare(Object obj1, Object obj2) {
			IContentAssistFunction fp1 = (IContentAssistFunction) obj1;
			IContentAssistFunction fp2 = (IContentAssistFunction) obj2;
			return fp1.getDisplayString().toUpperCase().compareTo(fp2.getDisplayString().toUpperCase());
		}	
	}	
}
