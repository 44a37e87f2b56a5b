/*
 * Turns a C or C++ source file into a list of function synopses, each holding a function name with
 * the function's start and end lines. The language is derived from the file's content type, and a
 * file with no recognised language is rejected. A CScopeModelBuilder supplies the function scopes.
 * Each scope is rewritten as a declarator string and passed to the shared CFunctionNameBuilder.
 * One lazily created parser instance is shared through getInstance.
 */
package com.ibm.etools.multicore.tuning.cpp.sourceparser;

import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionNameBuilder;
import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionNameBuilder.FunctionType;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder.CLanguage;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFunctionScope;
import com.ibm.etools.multicore.tuning.model.languageextensions.FunctionSynopsis;
import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionName;
import com.ibm.etools.multicore.tuning.model.languageextensions.ISourceParser;

import java.util.ArrayList;
import java.util.List;

public class CSourceParser implements ISourceParser {

	private static CSourceParser instance = null;

	private CSourceParser() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances. It is
	 * package-private, so only code in this package, such as CSourceParserFactory, can call it.
	 */
	static synchronized CSourceParser getInstance() {
		if (instance == null) {
			instance = new CSourceParser();
		}
		return instance;
	}
	
	public boolean handlesSourceFile(String filePath) {
		CLanguage lang = CScopeModelBuilder.computeLanguageFromContentType(filePath);
		if (lang == null) {
			return false;
		} else {
			return true;
		}
	}
	
	public List<FunctionSynopsis> parseSourceFile(String filePath) {
		
		CLanguage lang = CScopeModelBuilder.computeLanguageFromContentType(filePath);
		// Returns null rather than an empty list for an unknown language, so callers must check
		// handlesSourceFile first or test for null.
		if (lang == null ) { return null; }
		
		CScopeModelBuilder modelBuilder = new CScopeModelBuilder(filePath, lang);
		List<IFunctionScope> listFuncScopes = modelBuilder.buildFunctionList();
		
		List<FunctionSynopsis> listFuncSynops = new ArrayList<FunctionSynopsis>();
		for (IFunctionScope funcScope: listFuncScopes) {
			listFuncSynops.add(new FunctionSynopsis(buildFunctionName(funcScope, lang), funcScope.getPosition().getStartLine(), funcScope.getPosition().getEndLine()));
		}
		
		return listFuncSynops;
	}
	
	/**
	 * Construct an IFunctionName object from the appropriate parts of an
	 * IFunctionScope object.
	 * 
	 * @param funcScope An IFunctionScope containing the parsed name information
	 * @param lang The language of the source file
	 * @return The IFunctionName.
	 */
	private IFunctionName buildFunctionName(IFunctionScope funcScope, CLanguage lang) {
		// build the full function signature from name + param list + const, which is the form expected
		// by CFunctionNameBuilder:
		StringBuilder signature = new StringBuilder();
		
		signature.append(funcScope.getQualifiedName());
		signature.append('(');
		// The separator starts empty and becomes a comma only after the first parameter. For
		// example, parameters int and char* with a const scope yield ns::f(int, char*) const.
		String sep = "";
		for (String parameter: funcScope.getParameters()) {
			signature.append(sep);
			signature.append(parameter);
			sep = ", ";
		}
		signature.append(')');
		if (funcScope.isConst()) {
			signature.append(" const");
		}
		
		FunctionType type;
		boolean isExternC;
		
		if (lang == CLanguage.C) {
			type = FunctionType.C;
			isExternC = true; // there's no name mangling for ANSI C
		} else {
			type = FunctionType.CPP;
			isExternC = funcScope.isExternC(); 
		}

		return CFunctionNameBuilder.getInstance().fromSourceDeclarator(signature.toString(), type, isExternC);
	}
}
