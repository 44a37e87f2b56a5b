package com.ibm.etools.patterns.generation.utils;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternState;
import com.ibm.etools.patterns.api.PatternStateModifier;
import com.ibm.etools.patterns.extensions.api.PatternExtensionPointManager;
import com.ibm.etools.patterns.xpath.CodecUtility;

import java.util.Locale;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.XPathContextExtender;

/**
 * Utility methods to support plugin and pattern configuration.
 * 
 * @see Patterns
 */
public final class Packaging {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Don't allow any instance of this class to be created.
	 */
	private Packaging() {
		// Nothing to initialize
	}

	/**
	 * Reset the pattern state at the end of a package operation.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void resetPatternState(final JET2Context context) {
		// Passing null to onChangePlugin clears the plugin selection in the pattern state once
		// packaging ends.
		PackagePattern packagePattern = Model.getPackagePattern(context);
		PatternStateModifier patternStateModifier = (PatternStateModifier) packagePattern.getPatternState();

		context.logInfo("Pattern state reset after packaging");
		patternStateModifier.onChangePlugin(null);
	}

	/**
	 * Change the plugin being configured.
	 * 
	 * @param context
	 *            JET context
	 */
	private static void onChangePlugin(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		// The plugin id is read from the $currentPlugin node. Whatever getPlugin returns for that
		// id is handed to the state as is.
		String pluginId = extender.getContent(extender.resolveSingle(extender.currentXPathContextObject(),
				"$currentPlugin/pluginId/text()"));

		PackagePattern packagePattern = Model.getPackagePattern(context);
		PatternStateModifier patternStateModifier = (PatternStateModifier) packagePattern.getPatternState();

		// Change state
		PatternPlugin plugin = packagePattern.getPatternModel().getPlugin(pluginId);
		context.logInfo("Changing plugin to [" + pluginId + "]");
		patternStateModifier.onChangePlugin(plugin);
	}

	/**
	 * Configure the plugin being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configurePlugin(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object currentPlugin = extender.resolveSingle(extender.currentXPathContextObject(), "$currentPlugin");

		// Plugin path
		String pluginPath = Patterns.getVariable(context, "pluginPath").replaceAll("\\.", "/");
		// The "pluginPath" variable uses dots, which become slashes here, so "com.x.y" becomes
		// "com/x/y".
		context.logInfo("Plugin path [" + pluginPath + "]");
		context.setVariable("pluginPath", pluginPath);
		// The same path is set both as a JET variable and as an attribute on the plugin node, so
		// templates can read it either way.
		extender.setAttribute(currentPlugin, "pluginPath", pluginPath);

		// Change plugin
		onChangePlugin(context);
	}

	/**
	 * Configure the plugin paths being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configurePluginPaths(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object contextObject = extender.currentXPathContextObject();

		// Absolute plugin path
		String pluginRootAbsolutePath = Platform.getLocation().toString() + "/";
		// This is the platform's workspace location with a trailing "/" appended, so callers can
		// add relative paths directly.
		context.logInfo("Absolute plugin path [" + pluginRootAbsolutePath + "]");
		Object currentPlugin = extender.resolveSingle(contextObject, "$currentPlugin");
		extender.setAttribute(currentPlugin, "pluginRootAbsolutePath", pluginRootAbsolutePath);
		context.setVariable("pluginRootAbsolutePath", pluginRootAbsolutePath);

		// Relative plugin path, always the top of the plugin
		String pluginRootRelativePath = "/";
		// The relative root is fixed at "/", which is the top of the plugin.
		context.logInfo("Relative plugin path [" + pluginRootRelativePath + "]");
		extender.setAttribute(currentPlugin, "pluginRootRelativePath", pluginRootRelativePath);
		context.setVariable("pluginRootRelativePath", pluginRootRelativePath);
	}

	/**
	 * Change the pattern being configured.
	 * 
	 * @param context
	 *            JET context
	 */
	private static void onChangePattern(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		String patternId = extender.getContent(extender.resolveSingle(extender.currentXPathContextObject(),
				"$currentPattern/patternId/text()"));

		// The pattern is looked up in the plugin the state currently holds, so configurePlugin
		// must run before configurePattern.
		PatternStateModifier patternStateModifier = (PatternStateModifier) Model.getPackagePattern(context)
				.getPatternState();

		// Change state
		Pattern pattern = patternStateModifier.getPlugin().getPattern(patternId);
		context.logInfo("Changing pattern to [" + patternId + "]");
		patternStateModifier.onChangePattern(pattern);
	}

	/**
	 * Configure the pattern being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configurePattern(final JET2Context context) {
		// Pattern key
		String patternKey = Patterns.getVariable(context, "patternKey").replaceAll("\\.", "_");
		// Dots in the key become underscores, so "a.b.c" becomes "a_b_c".
		context.logInfo("Pattern key [" + patternKey + "]");
		context.setVariable("patternKey", patternKey);
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object currentPattern = extender.resolveSingle(extender.currentXPathContextObject(), "$currentPattern");
		extender.setAttribute(currentPattern, "patternKey", patternKey);

		// Pattern path
		String patternPath = Patterns.getVariable(context, "patternPath").replaceAll("\\.", "/");
		context.logInfo("Pattern path [" + patternPath + "]");
		context.setVariable("patternPath", patternPath);
		extender.setAttribute(currentPattern, "patternPath", patternPath);

		// Pattern template path
		String patternTemplatePath = Patterns.getVariable(context, "patternTemplatePath").replaceAll("\\.", "/");
		context.logInfo("Pattern template path [" + patternTemplatePath + "]");
		context.setVariable("patternTemplatePath", patternTemplatePath);
		extender.setAttribute(currentPattern, "patternTemplatePath", patternTemplatePath);

		// Change pattern
		onChangePattern(context);
	}

	/**
	 * Configure the pattern resources path. Every further "." in the resources path variable adds one more "/.."
	 * level to the relative resources path.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configurePatternResources(final JET2Context context) {
		String nestedPath = Patterns.getVariable(context, "resourcesPath");
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object currentPattern = extender.resolveSingle(extender.currentXPathContextObject(), "$currentPattern");

		// Bump up the resources path
		String resourcesPath = "..";
		// One "/.." is added for each dot after the first, on top of the initial "..". For
		// example, "a.b.c" gives "../../..". With no dot the result stays "..". A dot at index 0
		// stops the loop at once, because the loop needs i > 0.
		int i = nestedPath.indexOf(".");
		while (i > 0) {
			i = nestedPath.indexOf(".", i + 1);
			resourcesPath += "/..";
		}
		context.logInfo("Resources path [" + resourcesPath + "]");
		context.setVariable("resourcesPath", resourcesPath);
		extender.setAttribute(currentPattern, "resourcesPath", resourcesPath);
	}

	/**
	 * Configure the category being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configureCategory(final JET2Context context) {
		// Category key
		String categoryKey = Patterns.getVariable(context, "categoryKey").replaceAll("\\.", "_");
		context.logInfo("Category key [" + categoryKey + "]");
		context.setVariable("categoryKey", categoryKey);
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object currentCategory = extender.resolveSingle(extender.currentXPathContextObject(), "$currentCategory");
		extender.setAttribute(currentCategory, "categoryKey", categoryKey);

		// Category path
		String categoryResourcesPath = "..";
		String categoryPath = Patterns.getVariable(context, "categoryPath").replaceAll("\\.", "/");
		context.logInfo("Category path [" + categoryPath + "]");
		context.setVariable("categoryPath", categoryPath);
		extender.setAttribute(currentCategory, "categoryPath", categoryPath);

		// Category template path
		String categoryTemplatePath = Patterns.getVariable(context, "categoryTemplatePath").replaceAll("\\.", "/");
		context.logInfo("Category template path [" + categoryTemplatePath + "]");
		context.setVariable("categoryTemplatePath", categoryTemplatePath);
		extender.setAttribute(currentCategory, "categoryTemplatePath", categoryTemplatePath);

		// Category resources path
		int i = categoryTemplatePath.indexOf("/");
		while (i > 0) {
			i = categoryTemplatePath.indexOf("/", i + 1);
			categoryResourcesPath += "/..";
		}
		context.logInfo("Category resources path [" + categoryResourcesPath + "]");
		extender.setAttribute(currentCategory, "categoryResourcesPath", categoryResourcesPath);
		context.setVariable("categoryResourcesPath", categoryResourcesPath);
	}

	/**
	 * Change the referenced project being configured.
	 * 
	 * @param context
	 *            JET context
	 */
	private static void onChangeReferencedProject(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		String referencedProjectId = extender.getContent(extender.resolveSingle(extender.currentXPathContextObject(),
				"$currentReferencedProject/referencedProjectId/text()"));

		// The referenced project is looked up in the pattern the state currently holds, so
		// configurePattern must run first.
		PatternStateModifier patternStateModifier = (PatternStateModifier) Model.getPackagePattern(context)
				.getPatternState();

		// Change state
		PatternReferencedProject referencedProject = patternStateModifier.getPattern().getReferencedProject(
				referencedProjectId);
		context.logInfo("Changing referenced project to [" + referencedProjectId + "]");
		patternStateModifier.onChangeReferencedProject(referencedProject);
	}

	/**
	 * Configure the referenced project being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configureReferencedProject(final JET2Context context) {
		// Change referenced project
		onChangeReferencedProject(context);
	}

	/**
	 * Change the folder being configured.
	 * 
	 * @param context
	 *            JET context
	 */
	private static void onChangeFolder(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		String relativePath = extender.getContent(extender.resolveSingle(extender.currentXPathContextObject(),
				"$currentFolder/relativePath/text()"));

		// The folder is looked up in the current referenced project by its relative path, so
		// configureReferencedProject must run first.
		PatternStateModifier patternStateModifier = (PatternStateModifier) Model.getPackagePattern(context)
				.getPatternState();

		// Change state
		PatternFolder folder = patternStateModifier.getReferencedProject().getFolderIndexedOnRelativePath(
				relativePath);
		context.logInfo("Changing folder to [" + relativePath + "]");
		patternStateModifier.onChangeFolder(folder);
	}

	/**
	 * Configure the folder being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configureFolder(final JET2Context context) {
		// Change folder
		onChangeFolder(context);
	}

	/**
	 * Resolve the file being configured; the pattern state is left unchanged.
	 * 
	 * @param context
	 *            JET context
	 */
	private static void onChangeFile(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		// The resolved relative path is discarded, and the pattern state is never changed for
		// files.
		extender.getContent(extender.resolveSingle(extender.currentXPathContextObject(),
				"$currentFile/relativePath/text()"));

		Model.getPackagePattern(context);
	}

	/**
	 * Configure the file being configured.
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configureFile(final JET2Context context) {
		String fileName = Patterns.getVariable(context, "fileName");

		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object currentFile = extender.resolveSingle(extender.currentXPathContextObject(), "$currentFile");
		PatternExtensionPointManager patternExtensionPointManager = ExtensionUtility.getPatternExtensionPointManager();

		// File name
		int index = fileName.lastIndexOf("/");
		// Only the text after the last "/" is kept, so "a/b/c.txt" becomes "c.txt". A name whose
		// only slash is at index 0 is kept whole.
		fileName = index > 0 ? fileName.substring(index + 1) : fileName;
		context.logInfo("File name [" + fileName + "]");
		context.setVariable("fileName", fileName);
		extender.setAttribute(currentFile, "fileName", fileName);

		// File extension
		String fileExtension = "";
		// The extension is always published as an empty string.
		context.logInfo("File extension [" + fileExtension + "]");
		context.setVariable("fileExtension", fileExtension);
		extender.setAttribute(currentFile, "fileExtension", fileExtension);

		// Transform on generate
		boolean isTransformOnGenerateFile = patternExtensionPointManager
				.getPatternInstanceFileExtension(fileName) != null;
		// A file is transformed on generate only when the extension point manager returns a
		// registration for its name.
		context.logInfo("Transform file on generate? [" + isTransformOnGenerateFile + "]");
		context.setVariable("isTransformOnGenerate", isTransformOnGenerateFile);
		// The variable holds a boolean, but the node attribute holds the string "true" or "false".
		extender.setAttribute(currentFile, "isTransformOnGenerate", Boolean.toString(isTransformOnGenerateFile));

		// Change file
		onChangeFile(context);
	}

	/**
	 * Log the file of a package pattern file operation.
	 * 
	 * @param context
	 *            JET 2 context
	 */
	public static void addPackagePatternFileActions(final JET2Context context) {
		String patternAbsolutePath = Patterns.getVariable(context, "patternAbsolutePath");
		String fileName = Patterns.getVariable(context, "fileName");
		String filePath = Patterns.getVariable(context, "filePath");

		// Parts are joined with "/" unconditionally, so an empty filePath yields "//" in the
		// logged path.
		String filePathAbsolutePath = patternAbsolutePath + "/" + filePath + "/" + fileName;
		context.logInfo("Adding package actions for  [" + filePathAbsolutePath + "]");

		// Only the package pattern is looked up here, and no action is registered.
		Model.getPackagePattern(context);
	}

	/**
	 * Log the pattern and plugin of a package pattern operation.
	 * 
	 * @param context
	 *            JET 2 context
	 */
	public static void addPackagePatternActions(final JET2Context context) {
		PackagePattern packagePattern = Model.getPackagePattern(context);

		PatternState patternState = packagePattern.getPatternState();
		// This relies on the state already holding both a plugin and a pattern.
		String pluginId = patternState.getPlugin().getPluginId();
		String patternKey = patternState.getPattern().getPatternId();
		context.logInfo("Adding packaging actions [" + patternKey + "," + pluginId + "]");
	}

	/**
	 * Return the default parameter value.
	 * 
	 * @param context
	 *            the JET 2 context
	 * @return the decoded default value
	 */
	public static String getDefaultValue(final JET2Context context) {
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		// The raw default text is stored encoded and is decoded with CodecUtility before use.
		String value = CodecUtility.decodeValue(extender.getContent(extender.resolveSingle(
				extender.currentXPathContextObject(), "$currentParameter/default/text()")));
		context.logInfo("Default value [" + value + "]");
		return value;
	}

	/**
	 * Configure the plugin locale (used for localization).
	 * 
	 * @param context
	 *            the JET 2 context
	 */
	public static void configurePluginLocale(final JET2Context context) {
		// Default locale as [language][-country]
		Locale defaultLocale = Locale.getDefault();
		String language = defaultLocale.getLanguage();
		String country = defaultLocale.getCountry();
		// The country is appended only when it is present, giving for example "en-US", otherwise
		// just "en".
		String locale = (country.length() > 0) ? language + "-" + country : language;

		// Plugin locale
		XPathContextExtender extender = XPathContextExtender.getInstance(context);
		Object currentPlugin = extender.resolveSingle(extender.currentXPathContextObject(), "$currentPlugin");
		context.logInfo("Plugin locale [" + locale + "]");
		context.setVariable("pluginLocale", locale);
		extender.setAttribute(currentPlugin, "pluginLocale", locale);
	}
}
