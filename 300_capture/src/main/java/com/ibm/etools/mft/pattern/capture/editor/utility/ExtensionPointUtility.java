/*
 * Gives lazy access to the two pattern extension point managers registered with the Eclipse
 * extension registry, along with helpers for the key/value configuration entries held on generate
 * extensions. One loader fills both static manager fields together, and it runs when either getter
 * finds its own field null. All configuration accessors go through one private lookup method and
 * one private upsert method, keyed by the CONFIGURATION_ constants. As a result, getters report a
 * missing key as an empty string and setters add the key when it is absent. Factory methods build
 * default generate and package extensions with fresh ids, and other helpers resolve a parameter's
 * editor and collect plugin ids.
 */
package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.broker.pattern.extensions.api.PatternExtensionPointManager;
import com.ibm.broker.pattern.extensions.edit.api.PatternEditorExtensionPointManager;
import com.ibm.broker.pattern.extensions.edit.api.PatternParameterEditor;
import com.ibm.etools.mft.pattern.support.ExtensionUtility;
import com.ibm.etools.mft.pattern.support.Model;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.Configuration;
import com.ibm.patterns.capture.GenerateExtensionType;
import com.ibm.patterns.capture.PackageExtensionType;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.PatternType;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;

/**
 * Extension point utility
 */
public final class ExtensionPointUtility {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Cached managers shared by every caller; each stays null until a load succeeds, and its
	 * getter retries the load on every call while it is still null.
	 */
	private static PatternExtensionPointManager patternExtensionPointManager; 
	private static PatternEditorExtensionPointManager patternEditorExtensionPointManager;

	/**
	 * Attribute of the configuration element that names the implementation class for
	 * createExecutableExtension to instantiate.
	 */
	private static final String CLASS_ATTRIBUTE_NAME = "class";

	private static final String PATTERN_EDITOR_EXTENSION_POINT_MANAGER_NAME = "PatternEditorExtensionPointManager";
	private static final String EXTENSION_SEPARATOR = ".";
	private static final String EXTENSION_POINT_BUNDLE = "com.ibm.etools.mft.pattern.support.api";
	/**
	 * The extension point id is the bundle id, then the separator, then the manager name.
	 */
	private static final String PATTERN_EDITOR_EXTENSION_POINT_MANAGER_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PATTERN_EDITOR_EXTENSION_POINT_MANAGER_NAME;
	
	private static final String PATTERN_EXTENSION_POINT_MANAGER_NAME = "PatternExtensionPointManager";
	private static final String PATTERN_EXTENSION_POINT_MANAGER_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PATTERN_EXTENSION_POINT_MANAGER_NAME;
	
	public static final String JAVA_PATTERN_INSTANCE_TRANSFORM = "com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform";
	public static final String PHP_PATTERN_INSTANCE_TRANSFORM = "com.ibm.etools.mft.pattern.support.php.PhpPatternInstanceTransform";
	
	public static final String BUNDLE_SYMBOLIC_NAME = "Bundle-SymbolicName";
	public static final String PHP_PROJECT_NATURE = "org.eclipse.php.core.PHPNature";
	public static final String PLUGIN_PROJECT_NATURE = "org.eclipse.pde.PluginNature";
	public static final String PACKAGE_PATTERN_EDITOR_TRANSFORM = "com.ibm.etools.mft.pattern.support.edit.pattern.PackagePatternEditorTransform";
	
	//names of available configurations
	public static final String CONFIGURATION_JAVA_CLASS_NAME = "class";
    public static final String CONFIGURATION_PHP_RELATIVE_PATH = "relativePath";
    public static final String CONFIGURATION_PHP_PLUGIN_ID = "pluginId";
    public static final String CONFIGURATION_PHP_OUTPUT_PATH = "outputPath";
    public static final String CONFIGURATION_PHP_PROJECT_NAME = "projectName";

	
	
	private ExtensionPointUtility() {
	}

	/**
	 * Instantiates the class named by the first configuration element contributed to each
	 * extension point. The editor manager is assigned before the pattern manager, so if the second
	 * lookup fails the editor field can already be set. Any exception is printed and swallowed,
	 * including the index error thrown when nothing is contributed, and the affected field stays
	 * null, so the getters return null.
	 */
	private static void loadPatternExtensionPointManagers() {
		try {
			IExtensionRegistry reg = Platform.getExtensionRegistry();
			patternEditorExtensionPointManager = ((PatternEditorExtensionPointManager)reg.getConfigurationElementsFor(PATTERN_EDITOR_EXTENSION_POINT_MANAGER_ID) [0].createExecutableExtension(CLASS_ATTRIBUTE_NAME));
			patternExtensionPointManager = ((PatternExtensionPointManager)reg.getConfigurationElementsFor(PATTERN_EXTENSION_POINT_MANAGER_ID) [0].createExecutableExtension(CLASS_ATTRIBUTE_NAME));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Because the loader sets both fields when it succeeds, a load triggered here also replaces
	 * the pattern manager field.
	 */
	public static PatternEditorExtensionPointManager getPatternEditorExtensionPointManager() {
		if (patternEditorExtensionPointManager == null) {
			loadPatternExtensionPointManagers();
		}
		return patternEditorExtensionPointManager;
	}
	
	public static PatternExtensionPointManager getPatternExtensionPointManager() {
		if (patternExtensionPointManager == null) {
			loadPatternExtensionPointManagers();
		}
		return patternExtensionPointManager;
	}
	
	/**
	 * Scans the extension's configuration list and returns the value of the first entry whose key
	 * equals name. It returns an empty string when nothing matches, so callers cannot tell an
	 * absent key from an empty value. The extension configuration container must be non-null;
	 * createDefaultGenerateExtensionType sets one.
	 */
	private static String getConfigurationValue(GenerateExtensionType generateExtensionType, String name) {
		EList<Configuration> configurations = generateExtensionType.getExtensionConfiguration().getConfiguration();
        for (int x = 0; x < configurations.size(); x++) {
        	Configuration c = (Configuration)configurations.get(x);
        	if(c.getKey().equals(name)){
        		return c.getValue();
        	}
        } 
		return "";
	}
	
	/**
	 * Updates the first entry with a matching key and returns. Otherwise it creates a new entry
	 * through the capture factory and appends it, so this method never adds a second entry for a
	 * key that already exists.
	 */
	private static void setConfigurationValue(GenerateExtensionType generateExtensionType, String name, String value) {
		EList<Configuration> configurations = generateExtensionType.getExtensionConfiguration().getConfiguration();
        for (int x = 0; x < configurations.size(); x++) {
        	Configuration c = (Configuration)configurations.get(x);
        	if(c.getKey().equals(name)){
        		c.setValue(value);
        		return;
        	}
        }
        Configuration config = CaptureFactory.eINSTANCE.createConfiguration();
        if(config != null) {
        	config.setKey(name);
        	config.setValue(value);
        	configurations.add(config);
        }
	}

	public static String getJavaClass(GenerateExtensionType generateExtensionType){
		return getConfigurationValue(generateExtensionType, CONFIGURATION_JAVA_CLASS_NAME);
	}
	
	public static void setJavaClass(GenerateExtensionType generateExtensionType, String value){
		setConfigurationValue(generateExtensionType, CONFIGURATION_JAVA_CLASS_NAME, value);
	}
	
	public static String getPlugin(GenerateExtensionType generateExtensionType){
		return getConfigurationValue(generateExtensionType, CONFIGURATION_PHP_PLUGIN_ID);
	}
	
	public static void setPlugin(GenerateExtensionType generateExtensionType, String value){
		setConfigurationValue(generateExtensionType, CONFIGURATION_PHP_PLUGIN_ID, value);
	}
	
	public static String getScript(GenerateExtensionType generateExtensionType){
		return getConfigurationValue(generateExtensionType, CONFIGURATION_PHP_RELATIVE_PATH);
	}
	
	public static void setScript(GenerateExtensionType generateExtensionType, String value){
		setConfigurationValue(generateExtensionType, CONFIGURATION_PHP_RELATIVE_PATH, value);
	}
	
	public static String getProjectName(GenerateExtensionType generateExtensionType){
		return getConfigurationValue(generateExtensionType, CONFIGURATION_PHP_PROJECT_NAME);
	}
	
	public static void setProjectName(GenerateExtensionType generateExtensionType, String value){
		setConfigurationValue(generateExtensionType, CONFIGURATION_PHP_PROJECT_NAME, value);
	}
	
	public static String getOutputPath(GenerateExtensionType generateExtensionType){
		return getConfigurationValue(generateExtensionType, CONFIGURATION_PHP_OUTPUT_PATH);
	}
	
	public static void setOutputPath(GenerateExtensionType generateExtensionType, String value){
		setConfigurationValue(generateExtensionType, CONFIGURATION_PHP_OUTPUT_PATH, value);
	}
	
	/**
	 * Writes an empty value under each of the five known keys. On a fresh extension this creates
	 * all five entries; on an existing one it clears them in place.
	 */
	public static void resetConfiguration(GenerateExtensionType generateExtensionType){ 
		setJavaClass(generateExtensionType, "");
		setPlugin(generateExtensionType, "");
		setScript(generateExtensionType, "");
		setProjectName(generateExtensionType, "");
		setOutputPath(generateExtensionType, "");
	}
	
	/**
	 * Compares the extension class with the Java transform class name; a null extension class
	 * makes the equals call throw.
	 */
	public static boolean IsJavaExtension(GenerateExtensionType generateExtensionType){ 
		return generateExtensionType.getExtensionClass().equals(JAVA_PATTERN_INSTANCE_TRANSFORM); 
	}
	
	/**
	 * Builds a generate extension with an empty configuration container, a newly generated id and
	 * the Java transform as its class. The container must be set before resetConfiguration,
	 * because that call appends entries into it.
	 */
	public static GenerateExtensionType createDefaultGenerateExtensionType() {
		
		GenerateExtensionType generateExtensionType = CaptureFactory.eINSTANCE.createGenerateExtensionType();
		
		generateExtensionType.setExtensionConfiguration(CaptureFactory.eINSTANCE.createExtensionConfiguration());
		generateExtensionType.setExtensionId(Model.createGeneratorModelId());
		generateExtensionType.setExtensionClass(JAVA_PATTERN_INSTANCE_TRANSFORM);
		
		resetConfiguration(generateExtensionType); 
		
		return generateExtensionType;
	}
	
	/**
	 * Unlike the generate variant, this leaves the configuration container without entries and
	 * sets an empty extension class.
	 */
	public static PackageExtensionType createDefaultPackageExtensionType() {
		
		PackageExtensionType  packageExtensionType= CaptureFactory.eINSTANCE.createPackageExtensionType();
		
		packageExtensionType.setExtensionConfiguration(CaptureFactory.eINSTANCE.createExtensionConfiguration());
		packageExtensionType.setExtensionId(Model.createGeneratorModelId());
		packageExtensionType.setExtensionClass("");
		
		return packageExtensionType;
	}
	
	/**
	 * Gets the editor manager through ExtensionUtility and returns the first registered editor
	 * whose id equals the parameter's editor id. It returns null when the parameter names no
	 * editor or when no registered editor matches.
	 */
	public static PatternParameterEditor getParameterEditor(ParameterType parameter) {
		PatternEditorExtensionPointManager patternParameterEditorExtensionPointManager = ExtensionUtility.getPatternEditorExtensionPointManager();
		PatternParameterEditor[] editors = patternParameterEditorExtensionPointManager.getPatternParameterEditorExtensions();
		String editor = parameter.getEditor();

		if (editor != null) {
			for (PatternParameterEditor candidate : editors) {
				if (candidate.getEditorId().equals(editor)) return candidate; 
			}
		} else {
			return null;
		}
		
		return null;
	}
	
	/**
	 * Collects each generate extension's plugin id value into a set, so duplicates collapse. An
	 * extension without that key contributes an empty string. The order of the returned array
	 * follows the HashSet, not the extension list.
	 */
	public static String[] getDependentPlugins(PatternType patternType) {
		Set<String> plugins = new HashSet<String>();
		
		EList<GenerateExtensionType> generateModelExtensions = patternType.getPatternExtensions().getGenerateExtensions().getGenerateExtension();
		
		for (int x = 0; x < generateModelExtensions.size(); x++) {
			GenerateExtensionType generateModelExtensionType = (GenerateExtensionType)generateModelExtensions.get(x);
			String plugin = getPlugin(generateModelExtensionType);
			plugins.add(plugin);
		}
		
		return plugins.toArray(new String [0]);
	}
}
