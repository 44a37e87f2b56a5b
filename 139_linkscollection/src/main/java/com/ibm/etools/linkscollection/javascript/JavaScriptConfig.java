package com.ibm.etools.linkscollection.javascript;

import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Holds the JavaScript link rules contributed through the extension registry.
 */
public class JavaScriptConfig {

	//  Attributes
	Hashtable fFunctionList = new Hashtable();

	//  Methods
	ScriptRule getRule(String name) {
		return (ScriptRule) fFunctionList.get(name);
	}
	
	/**
	 * Load JavaScript configuration extension and process it into rules.
	 */
	void load() {
		// Loads rules from the JavaScriptInHTMLParser extension point; if it is not defined the
		// rule table stays empty and every lookup returns null.
		IExtensionRegistry pluginRegistry;
		IExtensionPoint exPoint;

		// Get plugin registry
		pluginRegistry = Platform.getExtensionRegistry();

		// Get extension point for configuration extension
		String s = "JavaScriptInHTMLParser";
		exPoint = pluginRegistry.getExtensionPoint("com.ibm.etools.links.collection", s);
		if (exPoint != null) {
			// If extension defined for configuration, process extension
			processConfigurationExtension(exPoint);
		}
	}

	/**
	 * Process the Javascript configuration extension. Creates a rule for each
	 * function or assignment declaration and saves it in a map which is
	 * consulted during parsing.
	 */
	private void processConfigurationExtension(IExtensionPoint exPoint) {
		if (exPoint != null) {
			IExtension[] extensions = exPoint.getExtensions();
			if (extensions != null) {
				// Declared outside the loops, so an element with an unrecognised name re-puts the
				// previous rule; this is harmless because it goes in under the same name.
				ScriptRule rule = null;
				for (int i = 0; i < extensions.length; i++) {
					IExtension currentExtension = extensions[i];
					IConfigurationElement[] configElements = currentExtension.getConfigurationElements();
					for (int j = 0; j < configElements.length; j++) {
						IConfigurationElement config = configElements[j];
						if (config != null) {
							if (config.getName().equals("function")) {
								rule = processFunctionDeclaration(config);
							} else if (config.getName().equals("argument")) {
								rule = processAssignmentDeclaration(config);
							}
							if (rule != null) {
								// Rules are keyed by name only, so a later function or assignment
								// with the same name replaces the earlier one, whatever its kind.
								this.fFunctionList.put(rule.getName(), rule);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Process function declaration.
	 *
	 * @param config Configuration elements as extracted from the markup from the
	 *                  extension structure of the manifest.
	 */
	private ScriptRule processFunctionDeclaration(IConfigurationElement config) {
		if (config == null) {
			return null;
		}
		ScriptRuleFunction rule = null;
		String name = config.getAttribute("name");
		// Elements without a name produce no rule.
		if (name != null && name.length() > 0) {
			rule = new ScriptRuleFunction(name);
			rule.setName(name);
			IConfigurationElement[] kids = config.getChildren();
			if (kids != null && kids.length > 0) {
				for (int j = 0; j < kids.length; j++) {
					IConfigurationElement grandConfig = kids[j];
					if (grandConfig != null) {
						//  Check for argument tag
						if (grandConfig.getName().equals("argument")) {
							//  Get the argument position
							String position = grandConfig.getAttribute("position");
							if (position != null && position.length() > 0) {
								// Position is taken as written; a non-numeric value throws
								// NumberFormatException, and positions of 10 or more are dropped
								// by addArgument.
								rule.addArgument(new Integer(position));
							}
						}
					} // end of grandConfig non-null
				} // end for
			}
		}
		return rule;
	}
	/**
	 * Process assignment declaration.
	 *
	 * @param config Configuration elements as extracted from the markup from the
	 *                  extension structure of the manifest.
	 */
	private ScriptRule processAssignmentDeclaration(IConfigurationElement config) {
		if (config == null) {
			return null;
		}
		ScriptRuleAssignment rule = null;
		String name = config.getAttribute("name");
		if (name != null && name.length() > 0) {
			rule = new ScriptRuleAssignment();
			rule.setName(name);
		}
		return rule;
	}

}
