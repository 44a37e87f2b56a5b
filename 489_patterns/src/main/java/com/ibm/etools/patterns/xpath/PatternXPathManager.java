/*
 * Holds the registry of pattern XPath functions contributed through an Eclipse extension point,
 * loaded once when the lazily created singleton is first requested. For each contribution it
 * instantiates the class attribute and records a QName built from the function's namespace, name
 * and default prefix in a parallel list. The resolver matches functions by index in these lists,
 * and the namespace context reads prefixes from the names. Every evaluator made by
 * createPatternXPathEvaluator shares this one manager.
 */
package com.ibm.etools.patterns.xpath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class PatternXPathManager {
	private List<QName>					xpathFunctionNames	= new ArrayList<QName>();

	private static PatternXPathManager	patternXPathManager	= null;
	private List<PatternXPathFunction>	xpathFunctions		= new ArrayList<PatternXPathFunction>();

	private static final String			CLASS_ATTRIBUTE_NAME		= "class"; //$NON-NLS-1$
	private static final String			PATTERN_XPATH_EXTENSION_ID	= "com.ibm.etools.patterns.PatternXPathFunction"; //$NON-NLS-1$
	private static final String			PATTERN_XPATH_NAME			= "PatternXPathFunction";	//$NON-NLS-1$
	private static final String			EXTENSION_SEPARATOR		= "."; //$NON-NLS-1$

	public static PatternXPathManager getPatternXPathManager() {
		if (patternXPathManager == null)
			patternXPathManager = new PatternXPathManager();
		return patternXPathManager;
	}

	private PatternXPathManager() {
		loadPatternXPathFunctions();
	}

	public PatternXPathEvaluator createPatternXPathEvaluator() {
		return new PatternXPathEvaluator(this);
	}

	private void loadPatternXPathFunctions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		try {
			// Any exception stops loading at that contribution: functions already added stay
			// registered, later ones are skipped, and the error is only printed.
			IConfigurationElement[] extensionList = registry.getConfigurationElementsFor(PATTERN_XPATH_EXTENSION_ID);
			for (IConfigurationElement current : extensionList) {
				PatternXPathFunction patternXPathFunction = (PatternXPathFunction) current
						.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
				xpathFunctions.add(patternXPathFunction);

				String fnName = patternXPathFunction.getFunctionName();
				String namespace = patternXPathFunction.getNamespace();
				String defaultPrefix = patternXPathFunction.getDefaultPrefix();

				QName fnQName = new QName(namespace, fnName, defaultPrefix);

				xpathFunctionNames.add(fnQName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live list rather than a copy, so changes made by callers alter the registry.
	 */
	public List<PatternXPathFunction> getXPathFunctions() {
		return xpathFunctions;
	}

	public List<QName> getXPathFunctionNames() {
		return xpathFunctionNames;
	}

}
