package com.ibm.etools.multicore.tuning.data.functionname;

import com.ibm.vpa.profile.core.demangletools.ElfDemangler;
import com.ibm.vpa.profile.core.demangletools.XCoffDemangler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTQualifiedName;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.ISourceCodeParser;
import org.eclipse.cdt.core.dom.parser.c.GCCParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.c.GCCScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.c.ICParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.ICPPParserExtensionConfiguration;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.ParserFactory;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.core.parser.ParserMode;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.cdt.internal.core.dom.parser.c.GNUCSourceParser;
import org.eclipse.cdt.internal.core.dom.parser.cpp.GNUCPPSourceParser;
import org.eclipse.cdt.internal.core.model.ASTStringUtil;
import org.eclipse.cdt.internal.core.parser.scanner.CPreprocessor;

/**
 * Construct FunctionName objects from a source declaration or fully qualified
 * binary symbol name.
 * 
 * Instances are cached by the name they were created from.
 */
public class FunctionNameBuilder {
	public static enum FunctionType {
		C,
		CPP,
		UNKNOWN
	}
	private final static Pattern IDENTIFIER_PATTERN = Pattern.compile("[a-zA-Z_$][0-9a-zA-Z_$]*"); //$NON-NLS-1$

	/**
	 * The keys are weak and so are the values, so an entry can vanish once nothing else holds the
	 * name. Callers must treat a miss as normal.
	 */
	private final static Map<String, WeakReference<FunctionName>> instances = Collections.synchronizedMap(new WeakHashMap<String, WeakReference<FunctionName>>());
	
	private static FunctionName empty;
	
	/** 
	 * A global instance of an empty FunctionName.
	 */
	public static FunctionName emptyFunctionName() {
		// The check is not synchronized, so concurrent first calls may each create their own empty
		// instance.
		if (empty == null) {
			empty = new FunctionName(""); //$NON-NLS-1$
		}
		return empty;
	}

	/**
	 * Creates a FunctionName from a C/C++ source code declaration or function name.
	 * Pass in either a function name (e.g. myfunction) or a declaration (e.g. void myfunction(int x)),
	 * and get a FunctionName constructed using the CDT parser.
	 * NOTE: The fromSymbolName method is often preferential when creating a name from a binary symbol.
	 * 
	 * <b>Complexity:</b> The default value for the function type is UNKNOWN, which will resort to the CDT
	 * syntax parser as needed.
	 * 
	 * @param sourceDeclarator the declaration or name to parse.
	 * @return a FunctionName containing the individual parts.
	 */
	public static FunctionName fromSourceDeclarator(String sourceDeclarator) {
		return fromSourceDeclarator(sourceDeclarator, FunctionType.UNKNOWN, false);
	}
	
	/**
	 * Creates a FunctionName from a C/C++ function declaration.
	 * Pass in either a name (e.g. myfunction) or a declaration (e.g. void myfunction(int x)),
	 * and get a FunctionName constructed using the CDT parser.
	 * 	 
	 * @param sourceDeclarator the declaration or name to parse.
	 * @param functionType is this known to use C linkage binding, C++ linkage, or unknown. If C, the C parser is used, otherwise the C++ parser. 
	 * @return a FunctionName containing the individual parts.
	 */
	public static FunctionName fromSourceDeclarator(String sourceDeclarator, FunctionType functionType) {
		return fromSourceDeclarator(sourceDeclarator, functionType, functionType == FunctionType.C);
	}
	
	public static FunctionName fromSourceDeclarator(String sourceDeclarator, FunctionType functionType, boolean isCLinkage) {
		// see if there is an instance with this name
		WeakReference<FunctionName> nameRef = instances.get(sourceDeclarator);
		if (nameRef != null) {
			FunctionName cachedName = nameRef.get();
			if (cachedName != null) {
				boolean isCachedCSymbol = cachedName.isCFunction();
				// The cache is reused only when its C-ness matches the request, counting UNKNOWN
				// as C. So a cached C++ name is reparsed when the type is UNKNOWN, and isCLinkage
				// is never consulted here.
				if (!(isCachedCSymbol ^ (functionType == FunctionType.C || functionType == FunctionType.UNKNOWN))) {
					// the same so return this symbol
					return cachedName;
				}
			}
		}

		FunctionName functionNameInstance = parse(sourceDeclarator, functionType, isCLinkage);
		if (functionNameInstance == null) {
			functionNameInstance = new FunctionName(sourceDeclarator);
		}
		// The entry is stored under the raw declarator string. The map holds its key weakly and
		// the value does not point back to it, so a key that is still referenced keeps the entry.
		instances.put(sourceDeclarator, new WeakReference<FunctionName>(functionNameInstance));
		return functionNameInstance;
	}

	/**
	 * Parses a binary symbol name whose function type is unknown.
	 * See {@link #fromSymbolName(String, FunctionType)}.
	 * 
	 * @param symbolName string name of the symbol.
	 * @return a FunctionName constructed as best it can.
	 */
	public static FunctionName fromSymbolName(String symbolName) {
		return fromSymbolName(symbolName, FunctionType.UNKNOWN, false);
	}

	/**
	 * Parses a fully qualified binary symbol name (e.g. "main()" or "S::type_info::_type_info(void)"). 
	 * This method will also determine whether the symbol is likely C++, 
	 * and then decompose the symbol into the constituents:
	 * <ul>
	 * <li> qualifier(s)
	 * <li> function name
	 * <li> parameters
	 * </ul>
	 * 
	 * <i>Complexity:</i> this method's complexity is dependent on various determining factors. 
	 * In-depth information on functionType and whether it is C or C++ will assist. 
	 * 
	 * @param symbolName string name of the symbol. A leading dot and any prefix/suffix decorations are stripped.
	 * @param functionType is this known to use C linkage binding, C++ linkage, or unknown. Note that the C and C++ names are different for the same name. 
	 * If the latter (UNKNOWN), then a parse resolves the name and is a heuristic to parse the name as either C or C++. 
	 * @return a FunctionName constructed as best it can.
	 */
	public static FunctionName fromSymbolName(String symbolName, FunctionType functionType) {
		return fromSymbolName(symbolName, functionType, functionType == FunctionType.C);
	}

	/**
	 * Parses a fully qualified binary symbol name (e.g. "main()" or "S::type_info::_type_info(void)"). 
	 * This method will also determine whether the symbol is likely C++, 
	 * and then decompose the symbol as described in {@link #fromSymbolName(String, FunctionType)}.
	 * 
	 * <i>Complexity:</i> this method is more efficient if it is known the symbol uses C binding, 
	 * otherwise if heuristics to determine if this is C++ fails, then the Eclipse CDT parser must be used - which is less efficient.
	 * 
	 * @param fullyqualifiedSymbolName string name of the symbol. A leading dot and any prefix/suffix decorations are stripped.
	 * @param functionType is this known to use C linkage binding, C++ linkage, or unknown. Note that the C and C++ names are different for the same name. 
	 * If the latter (UNKNOWN), then a parse resolves the name and is a heuristic to parse the name as either C or C++. 
	 * @param cLinkage if true this function uses C linkage
	 * @return a FunctionName, possibly a cached instance, constructed as best it can.
	 */
	public static FunctionName fromSymbolName(String fullyqualifiedSymbolName, FunctionType functionType, boolean cLinkage) {
		// Decorations are stripped before the cache lookup, so "foo" and ".foo@2@2@" share one
		// entry.
		fullyqualifiedSymbolName = FunctionNameDecorationHandler.trimDecoration(fullyqualifiedSymbolName);
		
		if (functionType == FunctionType.C) {
			cLinkage = true; 
		}

		// see if there is an instance with this name
		if (instances.get(fullyqualifiedSymbolName) != null) {
			FunctionName functionName = instances.get(fullyqualifiedSymbolName).get();
			if (functionName != null) {
				// For UNKNOWN, any cached linkage is accepted. The same key asked as CPP after a C
				// entry was cached is rebuilt, and the new result replaces the cached one.
				if (functionType == FunctionType.UNKNOWN || functionName.isCFunction() == cLinkage) {
					return functionName;
				}
			}
		}

		// remember the original for storing later
		String originalSymbolName = fullyqualifiedSymbolName;
		
		
		if (functionType != FunctionType.C) {
			// Mangled names go to the ELF demangler and anything else to the XCOFF demangler. If
			// the XCOFF output differs from the input, the symbol was mangled, so it is treated as
			// C++.
			if (ElfDemangler.isMangled(fullyqualifiedSymbolName)) {
				try {
					fullyqualifiedSymbolName = ElfDemangler.demangleFunctionName(fullyqualifiedSymbolName).getPresentationSignature();
					functionType = FunctionType.CPP;
					cLinkage = false;
				} catch (ElfDemangler.FormatException e) {
					// could not be demangled; continue with the name unchanged
				}
			} else {
				String xcoffDemangore = new XCoffDemangler().demangleFunctionName(fullyqualifiedSymbolName, true).toString();
				if (!fullyqualifiedSymbolName.equals(xcoffDemangore)) {
					fullyqualifiedSymbolName = xcoffDemangore;
					functionType = FunctionType.CPP;
					cLinkage = false;
				}
			}
		}
		
		// first see if the name itself is simple or we know it uses C binding.
		FunctionName functionNameInstance = null;
		// The cheap identifier check is skipped for names known to be C++ only.
		if (functionType != FunctionType.CPP || cLinkage) {
			functionNameInstance = createSimpleFunction(fullyqualifiedSymbolName);
		}

		// parse. null is returned if it's too complicated to parse by string name
		if (functionNameInstance == null) {
			functionNameInstance = parse(fullyqualifiedSymbolName, functionType, cLinkage);
		}
		if (functionNameInstance == null) {
			// if all else fails just to create a function name instance with just the symbol name
			functionNameInstance = new FunctionName(fullyqualifiedSymbolName);
		}

		// The entry is cached under the trimmed but still mangled name, so a repeat lookup skips
		// demangling.
		instances.put(originalSymbolName, new WeakReference<FunctionName>(functionNameInstance));
		return functionNameInstance;
	}

	private static FunctionName createSimpleFunction(String symbolName) {
		FunctionName functionNameInstance = null;
		final Matcher identifierMatcher = IDENTIFIER_PATTERN.matcher(symbolName);
		// Only a whole bare identifier, such as "main", qualifies. Anything with "::" or "(" goes
		// to the parser.
		if (identifierMatcher.matches()) {
			functionNameInstance = new FunctionName(symbolName);
		}
		return functionNameInstance;
	}

	/**
	 * Parses a string and try to construct a FunctionName using from a parsed declaration.
	 * Even though a symbol may have been "unmangled" from the binary, 
	 * the level of success using the Eclipse CDT parser is limited.
	 * 
	 * @param function
	 * @param functionType is this known to use C linkage binding, C++ linkage, or unknown. 
	 * @return a FunctionName with as much as possible filled in, or null if there was a problem.
	 */
	private static FunctionName parse(String function, FunctionType functionType, boolean isCSymbol) {
		IASTTranslationUnit ast = parseFunction(function, functionType);

		// The input is parsed as a single declaration, so only the first declaration and its first
		// declarator are examined.
		IASTDeclaration astDeclarations[] = ast.getDeclarations();
        if (!(astDeclarations.length > 0 && astDeclarations[0] != null && (astDeclarations[0] instanceof IASTSimpleDeclaration)))
        	return null;
        
        IASTSimpleDeclaration simpleDeclaration = (IASTSimpleDeclaration) astDeclarations[0];
        IASTDeclarator astDeclarators[] = simpleDeclaration.getDeclarators();
        if (!(astDeclarators.length > 0 && astDeclarators[0] != null && (astDeclarators[0] instanceof IASTStandardFunctionDeclarator)))
        	return null;
        
        IASTStandardFunctionDeclarator declarator = (IASTStandardFunctionDeclarator) astDeclarators[0];
        IASTName name = declarator.getName();
		StringBuilder scopeBuffer = new StringBuilder();
		StringBuilder parametersBuffer = new StringBuilder();
        if (name instanceof ICPPASTQualifiedName) {
        	ICPPASTQualifiedName qualifiedName = (ICPPASTQualifiedName) name;
        	IASTName[] qualifiedNames = qualifiedName.getNames();
        	if (qualifiedNames.length > 1) {
	            // Every qualifier except the last one is joined with "::", so the last qualifier
	            // stays the simple name. For a::b::f the scope is "a::b".
	            for(int ii=0; ii < qualifiedNames.length-2; ii++) {
	            	scopeBuffer.append(ASTStringUtil.getSimpleName(qualifiedNames[ii])).append("::"); //$NON-NLS-1$
	            }
	            scopeBuffer.append(ASTStringUtil.getSimpleName(qualifiedNames[qualifiedNames.length-2]));
        	}
        }
        String [] parameterSignatures = ASTStringUtil.getParameterSignatureArray(declarator);
        int numParams = parameterSignatures.length;
        if (parameterSignatures.length > 0) {
        	// A lone "void" parameter list means no parameters, so it becomes an empty string with
        	// a count of 0.
        	if (parameterSignatures.length == 1 && parameterSignatures[0].equals("void")) { //$NON-NLS-1$
        		// reuse case which has no parameters with a "void
        		parametersBuffer.append(""); //$NON-NLS-1$
        		numParams=0;
        	} else {
	            parametersBuffer.append(parameterSignatures[0]);
	            for(int ii=1; ii < parameterSignatures.length; ii++) {
	            	parametersBuffer.append(", "); //$NON-NLS-1$
	            	parametersBuffer.append(parameterSignatures[ii]);
	            }
        	} 
        }
        if (declarator instanceof ICPPASTFunctionDeclarator) {
        	ICPPASTFunctionDeclarator cpp = (ICPPASTFunctionDeclarator)declarator;
        	boolean isConst = cpp.isConst();
        	// Only C++ declarators carry a const qualifier; the C path always sets it to false.
        	return new FunctionName(ASTStringUtil.getSimpleName(name), scopeBuffer.toString(), parametersBuffer.toString(), numParams, isConst, isCSymbol);
        }
    	return new FunctionName(ASTStringUtil.getSimpleName(name), scopeBuffer.toString(), parametersBuffer.toString(), numParams, false, isCSymbol);
	}

	/**
	 * Returns an Eclipse AST of the function name.
	 * 
	 * @param function
	 * @return
	 */
	private static IASTTranslationUnit parseFunction(String function, FunctionType functionType) {
		String declaration;
		// A dummy "int" return type is added, and "()" when the input has no '(', so that a bare
		// name such as "foo" parses as "int  foo();". A single CDT QUICK_PARSE pass runs with the
		// GNU C or C++ dialect.
		StringBuilder buf = new StringBuilder(function.length() * 2);
		buf.append("int "); //$NON-NLS-1$ // return type
		buf.append(' ');
		buf.append(function);
		if (function.indexOf('(') == -1) {
			buf.append("()"); // //$NON-NLS-1$ // no parameter list given, so declare one without parameters
		}
		buf.append(';');
		declaration = buf.toString();

		// Now parse into a Declarator (function)
		IScannerInfo scannerInfo = new ScannerInfo();
		IParserLogService log = ParserFactory.createDefaultLogService();
		FileContent fileContent = FileContent.create(FunctionNameBuilder.class.getName(), declaration.toCharArray());
		IScannerExtensionConfiguration scannerConfig;
		ISourceCodeParser parser2;
		// Only an explicit C request uses the C parser; CPP and UNKNOWN both parse as C++.
		if (functionType == FunctionType.C) {
			scannerConfig = GCCScannerExtensionConfiguration.getInstance();
			ICParserExtensionConfiguration parserConfig = GCCParserExtensionConfiguration.getInstance();
			IScanner scanner2 = new CPreprocessor(fileContent, scannerInfo, ParserLanguage.C, log, scannerConfig, null);
			parser2 = new GNUCSourceParser(scanner2, ParserMode.QUICK_PARSE, log, parserConfig);
		} else {
			scannerConfig = GPPScannerExtensionConfiguration.getInstance();
			ICPPParserExtensionConfiguration parserConfig = GPPParserExtensionConfiguration.getInstance();
			IScanner scanner2 = new CPreprocessor(fileContent, scannerInfo, ParserLanguage.CPP, log, scannerConfig, null);
			parser2 = new GNUCPPSourceParser(scanner2, ParserMode.QUICK_PARSE, log, parserConfig);
		}

		IASTTranslationUnit ast2 = parser2.parse();
		return ast2;
	}
}
