package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.msl.mapping.refinements.IFunctionDeclaration;
import com.ibm.msl.mapping.util.MappingFunctionLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper routines to obtain function declarations for predefined functions.
 */
public class FunctionDeclarationStubHelper {

	/**
	 * Loaded lazily on first use and cached for the life of the class; the unsynchronised check
	 * can load twice under concurrent first calls.
	 */
	private static List<IFunctionDeclaration> xPath20Functions = null;

	/**
	 * Retrieves a list of function declarations with the given prefix and the given name. Note this method requires a list
	 * because functions can be overloaded by number of parameters, and possibly by data types.
	 * 
	 * @param prefix
	 * @param name
	 * @return the matching XPath 2.0 function declarations, possibly empty
	 */
	public static List<IFunctionDeclaration> getXPathFunctionDeclaration(String prefix, String name) {
		// A new list is returned on every call, so callers may change it without affecting the
		// cache.
		List<IFunctionDeclaration> list = new ArrayList<IFunctionDeclaration>(1);

		if (xPath20Functions == null) {
			MappingFunctionLoader loader = new MappingFunctionLoader();
			xPath20Functions = loader
					.getFunctionDeclarationFromXML("com/ibm/msl/mapping/xml/functions/XPath20Functions.xml");
		}
		for (IFunctionDeclaration decl : xPath20Functions) {
			if (decl.getName().equals(name) && decl.getPrefix().equals(prefix))
				list.add(decl);
		}
		return list;
	}

	private static List<IFunctionDeclaration> mathFunctions = null;

	/**
	 * Retrieves a function declaration of the EXSLT functions with the given name and prefix. Only the first match is
	 * retrievable.
	 * 
	 * @param prefix
	 * @param name
	 * @return The first math function declaration that matches this name and prefix, or <code>null</code> if there isn't one
	 */
	public static IFunctionDeclaration getMathFunctionDeclaration(String prefix, String name) {
		// Same lazy, unsynchronised caching as the XPath list; only the first matching declaration
		// is ever returned.
		if (mathFunctions == null) {
			MappingFunctionLoader loader = new MappingFunctionLoader();
			mathFunctions = loader.getFunctionDeclarationFromXML("com/ibm/msl/mapping/xml/functions/EXSLTFunctions.xml");
		}
		for (IFunctionDeclaration decl : mathFunctions) {
			if (decl.getName().equals(name) && decl.getPrefix().equals(prefix))
				return decl;
		}
		return null;
	}

}
