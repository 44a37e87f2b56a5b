package com.ibm.etools.mft.pattern.support;

import com.ibm.etools.patterns.api.PackageExtensionPoint;
import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.etools.patterns.api.PatternList;
import com.ibm.etools.patterns.api.PatternListItem;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternState;
import com.ibm.etools.patterns.api.PatternStateModifier;
import com.ibm.etools.patterns.extensions.api.PackagePatternFileTransform;
import com.ibm.etools.patterns.extensions.api.PackagePatternTransform;
import com.ibm.etools.patterns.extensions.api.PatternExtensionPointManager;
import com.ibm.etools.mft.pattern.support.extensions.actions.PackagePatternFileTransformWorkspaceAction;
import com.ibm.etools.mft.pattern.support.extensions.actions.PackagePatternTransformWorkspaceAction;
import com.ibm.etools.patterns.generation.utils.ExtensionUtility;

import java.util.Locale;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.XPathContextExtender;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;

/**
 * The pattern packaging utility methods.
 */
public final class Packaging {

	/**
	 * This is a static utility and is never meant to be instantiated.
	 */
	private Packaging() {
	}

	/**
	 * Resets the pattern state.
	 * 
	 * @param context The (JET Context).
	 */
	public static void resetPatternState(final JET2Context context) {

		// get the pattern package model
		PackagePattern packagePattern = Model.getPackagePattern(context);

		// reset the pattern state
		PatternStateModifier patternState = (PatternStateModifier) packagePattern.getPatternState();
		context.logInfo("Pattern state reset after packaging");

		// Passing null clears the current plugin in the state model, so no plugin, pattern,
		// project, folder or file from the last packaging run stays selected.
		patternState.onChangePlugin(null);
	}

	/**
	 * Notifies the state model that the current plugin has changed.
	 * 
	 * @param context The (JET Context).
	 */
	private static void onChangePlugin(final JET2Context context) {

		// get the pattern package model
		PackagePattern packagePattern = Model.getPackagePattern(context);
		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		// discover the current plugin id
		String currentPluginId = contextExtender.getContent(contextExtender.resolveSingle(thisContext, "$currentPlugin/pluginId/text()")); //$NON-NLS-1$

		// get the pattern state
		PatternStateModifier patternState = (PatternStateModifier) packagePattern.getPatternState();

		// get the plugin
		PatternPlugin plugin = packagePattern.getPatternModel().getPlugin(currentPluginId);

		context.logInfo("Changing plugin to [" + currentPluginId + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// update the model for the plugin
		patternState.onChangePlugin(plugin);
	}

	/**
	 * Configures the current plugin.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configurePlugin(final JET2Context context) {

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		Object pluginNode = contextExtender.resolveSingle(thisContext, "$currentPlugin"); //$NON-NLS-1$

		// get the pattern package location
		String patternPluginLocation = Patterns.getVariable(context, "pluginPath").replaceAll("\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Plugin path [" + patternPluginLocation + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// The converted value overwrites the raw variable and is also stored on the plugin node,
		// so templates reading either one see the slash form.
		context.setVariable("pluginPath", patternPluginLocation);
		contextExtender.setAttribute(pluginNode, "pluginPath", patternPluginLocation);

		// discover the current plugin id and update the plugin
		onChangePlugin(context);
	}

	/**
	 * Configures the current plugin paths.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configurePluginPaths(final JET2Context context) {

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		// discover the absolute path
		String absolutePath = Platform.getLocation().toString() + "/"; //$NON-NLS-1$
		context.logInfo("Absolute plugin path [" + absolutePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		Object pluginNode = contextExtender.resolveSingle(thisContext, "$currentPlugin"); //$NON-NLS-1$
		contextExtender.setAttribute(pluginNode, "pluginRootAbsolutePath", absolutePath);

		context.setVariable("pluginRootAbsolutePath", absolutePath);

		// discover the relative path
		String relativePath = "/"; //$NON-NLS-1$
		context.logInfo("Relative plugin path [" + relativePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		contextExtender.setAttribute(pluginNode, "pluginRootRelativePath", relativePath);
		context.setVariable("pluginRootRelativePath", relativePath);
	}

	/**
	 * Notifies the state model that the current pattern has changed.
	 * 
	 * @param context The (JET Context).
	 */
	private static void onChangePattern(final JET2Context context) {

		// get the pattern package model
		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		// discover the current pattern id
		String currentPatternId = contextExtender.getContent(contextExtender.resolveSingle(thisContext, "$currentPattern/patternId/text()")); //$NON-NLS-1$

		// get the pattern state
		PatternStateModifier patternState = (PatternStateModifier) Model.getPackagePattern(context).getPatternState();

		// get the pattern
		Pattern pattern = patternState.getPlugin().getPattern(currentPatternId);

		context.logInfo("Changing pattern to [" + currentPatternId + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// update the model for the pattern
		patternState.onChangePattern(pattern);
	}

	/**
	 * Configures the current pattern.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configurePattern(final JET2Context context) {

		// get the pattern key
		String patternKey = Patterns.getVariable(context, "patternKey").replaceAll("\\.", "_"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Pattern key [" + patternKey + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("patternKey", patternKey);

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		Object patternNode = contextExtender.resolveSingle(thisContext, "$currentPattern"); //$NON-NLS-1$

		contextExtender.setAttribute(patternNode, "patternKey", patternKey);

		// get the pattern package location
		String patternLocation = Patterns.getVariable(context, "patternPath").replaceAll("\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Pattern path [" + patternLocation + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("patternPath", patternLocation);

		contextExtender.setAttribute(patternNode, "patternPath", patternLocation);

		// get the pattern template location
		String patternTemplateLocation = Patterns.getVariable(context, "patternTemplatePath").replaceAll(
			"\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Pattern template path [" + patternTemplateLocation + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("patternTemplatePath", patternTemplateLocation);

		contextExtender.setAttribute(patternNode, "patternTemplatePath", patternTemplateLocation);

		// discover the current pattern id and update the pattern
		onChangePattern(context);
	}

	/**
	 * Configures the current pattern resources
	 * 
	 * @param context The (JET Context).
	 */
	public static void configurePatternResources(final JET2Context context) {

		// get the pattern package location
		String patternResources = Patterns.getVariable(context, "resourcesPath");

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		Object patternNode = contextExtender.resolveSingle(thisContext, "$currentPattern"); //$NON-NLS-1$

		// moves 'up' n levels, where n is the dot separator depth of resources
		String computedPatternResources = ".."; //$NON-NLS-1$
		int p = patternResources.indexOf("."); //$NON-NLS-1$
		// Adds one "/.." for each further dot after the first, so the result has one ".." per
		// dot-separated segment. For example "a.b.c" gives "../../.." and "a" (no dot) gives "..".
		// If the first dot is at index 0, the loop never runs and the result stays "..".
		while (p > 0) {
			p = patternResources.indexOf(".", p + 1); //$NON-NLS-1$
			computedPatternResources += "/.."; //$NON-NLS-1$
		}

		context.logInfo("Resources path [" + computedPatternResources + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("resourcesPath", computedPatternResources);

		contextExtender.setAttribute(patternNode, "resourcesPath", computedPatternResources);
	}

	/**
	 * Configures the current category.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configureCategory(final JET2Context context) {

		// get the category
		String categoryKey = Patterns.getVariable(context, "categoryKey").replaceAll("\\.", "_"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Category key [" + categoryKey + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("categoryKey", categoryKey);

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		Object categoryNode = contextExtender.resolveSingle(thisContext, "$currentCategory"); //$NON-NLS-1$

		contextExtender.setAttribute(categoryNode, "categoryKey", categoryKey);

		// get the category location
		String categoryLocation = Patterns.getVariable(context, "categoryPath").replaceAll("\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Category path [" + categoryLocation + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("categoryPath", categoryLocation);

		contextExtender.setAttribute(categoryNode, "categoryPath", categoryLocation);

		// get the category template location
		String categoryTemplateLocation = Patterns.getVariable(context, "categoryTemplatePath").replaceAll(
			"\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$

		context.logInfo("Category template path [" + categoryTemplateLocation + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("categoryTemplatePath", categoryTemplateLocation);

		contextExtender.setAttribute(categoryNode, "categoryTemplatePath", categoryTemplateLocation);

		// moves 'up' n levels, where n is the nbr of "/" separators in the category template location
		String categoryResources = ".."; //$NON-NLS-1$
		int p = categoryTemplateLocation.indexOf("/"); //$NON-NLS-1$
		// Same counting as for resources, but on "/" in the already converted template path. For
		// example "x/y/z" gives "../../..", and a path with no slash gives "..". A leading "/" at
		// index 0 stops the loop at once.
		while (p > 0) {
			p = categoryTemplateLocation.indexOf("/", p + 1); //$NON-NLS-1$
			categoryResources += "/.."; //$NON-NLS-1$
		}

		context.logInfo("Category resources path [" + categoryResources + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		contextExtender.setAttribute(categoryNode, "categoryResourcesPath", categoryResources);

		context.setVariable("categoryResourcesPath", categoryResources);
	}

	/**
	 * Notifies the state model that the current referenced project has changed.
	 * 
	 * @param context The (JET Context).
	 */
	private static void onChangeReferencedProject(final JET2Context context) {

		// get the pattern package model
		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		// discover the current referenced project id
		String currentReferencedProjectId = contextExtender.getContent(contextExtender.resolveSingle(thisContext,
			"$currentReferencedProject/referencedProjectId/text()")); //$NON-NLS-1$

		// get the pattern state
		PatternStateModifier patternPackageState = (PatternStateModifier) Model.getPackagePattern(context).getPatternState();

		// get the referenced project
		PatternReferencedProject referencedProject = patternPackageState.getPattern().getReferencedProject(
			currentReferencedProjectId);

		context.logInfo("Changing referenced project to [" + currentReferencedProjectId + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// update the model for the referenced project
		patternPackageState.onChangeReferencedProject(referencedProject);
	}

	/**
	 * Configures the current referenced project.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configureReferencedProject(final JET2Context context) {

		// discover the current referenced project id and update the referenced project
		onChangeReferencedProject(context);

	}

	/**
	 * Notifies the state model that the current folder have changed.
	 * 
	 * @param context The (JET Context).
	 */
	private static void onChangeFolder(final JET2Context context) {

		// get the pattern package model
		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		// discover the current folder relative path
		String currentFolderRelativePath = contextExtender.getContent(contextExtender.resolveSingle(thisContext,
			"$currentFolder/relativePath/text()")); //$NON-NLS-1$

		// get the pattern state
		PatternStateModifier patternPackageState = (PatternStateModifier) Model.getPackagePattern(context).getPatternState();

		// get the folder
		PatternFolder folder = patternPackageState.getReferencedProject().getFolderIndexedOnRelativePath(
			currentFolderRelativePath);

		context.logInfo("Changing folder to [" + currentFolderRelativePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// update the model for the folder
		patternPackageState.onChangeFolder(folder);
	}

	/**
	 * Configures the current folder.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configureFolder(final JET2Context context) {

		// discover the current folder relative path and update the folder
		onChangeFolder(context);

	}

	/**
	 * Notifies the state model that the current file has changed.
	 * 
	 * @param context The (JET Context).
	 */
	private static void onChangeFile(final JET2Context context) {

		// get the pattern package model
		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		// discover the current file relative path
		String currentFileRelativePath = contextExtender.getContent(contextExtender.resolveSingle(thisContext, "$currentFile/relativePath/text()")); //$NON-NLS-1$

		// get the pattern state
		PatternStateModifier patternPackageState = (PatternStateModifier) Model.getPackagePattern(context).getPatternState();

		// get the file
		PatternFile file = patternPackageState.getReferencedProject().getFileIndexedOnRelativePath(currentFileRelativePath);

		context.logInfo("Changing file to [" + currentFileRelativePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// update the model for the file
		patternPackageState.onChangeFile(file);
	}

	/**
	 * Configures the current file.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configureFile(final JET2Context context) {

		// get the file name
		String fileName = Patterns.getVariable(context, "fileName");

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		Object fileNode = contextExtender.resolveSingle(thisContext, "$currentFile"); //$NON-NLS-1$

		PatternExtensionPointManager patternExtensionPointProvider = ExtensionUtility.getPatternExtensionPointManager();

		// discover the file name without its path
		String fp = fileName;
		int p = fp.lastIndexOf("/"); //$NON-NLS-1$
		// The name is only cut when the last slash is past index 0. For example "dir/f.xml"
		// becomes "f.xml", but "/f.xml" is kept as it is.
		if (p > 0) {
			fp = fileName.substring(p + 1);
		}

		context.logInfo("File name [" + fp + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("fileName", fp);
		contextExtender.setAttribute(fileNode, "fileName", fp);

		// discover the file extension
		String fx = ".data";
		context.logInfo("File extension [" + fx + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("fileExtension", fx);
		contextExtender.setAttribute(fileNode, "fileExtension", fx);

		// determine if file should be transformed during generation
		boolean isTransformOnGenerate = patternExtensionPointProvider.getPatternInstanceFileExtension(fp) != null;
		context.logInfo("Transform file on generate? [" + isTransformOnGenerate + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("isTransformOnGenerate", isTransformOnGenerate);
		contextExtender.setAttribute(fileNode, "isTransformOnGenerate", Boolean.toString(isTransformOnGenerate));

		// discover the current file relative path and update the file
		onChangeFile(context);

	}

	/**
	 * Adds the packaging actions for a pattern file.
	 * 
	 * @param context The (JET Context).
	 */
	public static void addPackagePatternFileActions(final JET2Context context) {

		// get the pattern package location
		String patternPluginLocation = Patterns.getVariable(context, "patternAbsolutePath");

		// get the file name
		String fileName = Patterns.getVariable(context, "fileName");

		// get the file location
		String fileLocation = Patterns.getVariable(context, "filePath");

		// The three parts are joined with "/" with no normalisation, so an empty filePath gives a
		// double slash.
		String fileAbsolutePath = patternPluginLocation + "/" + fileLocation + "/" + fileName;

		context.logInfo("Adding package actions for  [" + fileAbsolutePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// get the pattern package model
		PackagePattern packagePattern = Model.getPackagePattern(context);
		// Relies on configureFile having already selected this file in the pattern state.
		PatternFile file = packagePattern.getPatternState().getFile();
		context.logInfo("relative path [" + file.getRelativePath() + "]");
		PackagePatternFileTransform packagePatternFileAction = null;
		// The ".data" suffix matches the fixed file extension that configureFile publishes, so the
		// transform output lines up with what the templates expect.
		String outputFilePath = fileAbsolutePath + ".data";
		// A null result means no package transform is registered for this path, and the method
		// then returns without adding any action.
		packagePatternFileAction = ExtensionUtility.getPatternExtensionPointManager().getPackagePatternFileExtension(
			fileAbsolutePath);
		boolean isTransformOnPackage = (packagePatternFileAction != null);

		context.logInfo("Transform file on package? [" + isTransformOnPackage + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// exit if not transform during packaging
		if (!isTransformOnPackage) {
			// Files with no package transform get no workspace action.
			return;
		}

		WorkspaceContextExtender workspaceExtender = WorkspaceContextExtender.getInstance(context);

		// Without a workspace extender no final action is queued, and nothing is reported.
		if (workspaceExtender != null) {

			PackagePatternFileTransformWorkspaceAction packagePatternFileWorkspaceAction = new PackagePatternFileTransformWorkspaceAction(
				packagePattern, packagePatternFileAction, file, outputFilePath);

			if (packagePatternFileWorkspaceAction != null) {
				workspaceExtender.addFinalAction(packagePatternFileWorkspaceAction);
			}
		}
	}

	/**
	 * Adds the packaging actions for a pattern.
	 * 
	 * @param context The (JET Context).
	 */
	public static void addPackagePatternActions(final JET2Context context) {

		PackagePattern packagePattern = Model.getPackagePattern(context);

		PatternState patternState = packagePattern.getPatternState();

		// The plugin's package value is passed as the plugin id to each transform action.
		String pluginId = patternState.getPlugin().getPackage();

		Pattern pattern = patternState.getPattern();

		String patternId = pattern.getPatternId();

		context.logInfo("Adding packaging actions [" + patternId + "," + pluginId + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		PatternExtensionPointManager patternExtensionPointProvider = ExtensionUtility.getPatternExtensionPointManager();

		PackagePatternTransform[] packagePatternExtensions = patternExtensionPointProvider.getPackagePatternExtensions(pattern);

		PackageExtensionPoint[] packageExtensionPoints = pattern.getPatternExtensionPoints().getPackageExtensionPoints();

		for (PackageExtensionPoint packageExtensionPoint : packageExtensionPoints) {

			String packageExtensionClassName = packageExtensionPoint.getExtensionClass();

			for (PackagePatternTransform packagePatternAction : packagePatternExtensions) {

				String packagePatternActionClassName = packagePatternAction.getClass().getCanonicalName();

				// A transform is matched to the pattern's extension point by its canonical class
				// name. Every match adds its own final action, so the same transform listed under
				// two extension points runs twice.
				if (packagePatternActionClassName.equals(packageExtensionClassName)) {

					PackagePatternTransformWorkspaceAction packagePatternWorkspaceAction = new PackagePatternTransformWorkspaceAction(
						packagePattern, packagePatternAction, pattern, packageExtensionPoint, pluginId);

					WorkspaceContextExtender workspaceExtender = WorkspaceContextExtender.getInstance(context);

					// if the packaging action is resolved. add it to the final actions list
					if (packagePatternWorkspaceAction != null) {
						workspaceExtender.addFinalAction(packagePatternWorkspaceAction);
					}
				}
			}
		}
	}

	/**
	 * Returns the current parameter
	 * 
	 * @param context The (JET Context).
	 * @return The current parameter
	 */
	private static PatternParameter getCurrentParameter(final JET2Context context) {

		PackagePattern packagePattern = Model.getPackagePattern(context);

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object currentContextObject = contextExtender.currentXPathContextObject();

		String currentParameterId = contextExtender.getContent(contextExtender.resolveSingle(currentContextObject,
			"$currentParameter/parameterId/text()"));

		Pattern pattern = packagePattern.getPatternState().getPattern();

		context.logInfo("Looking up default for parameter [" + currentParameterId + "]");

		return pattern.getParameter(currentParameterId);
	}

	/**
	 * Gets the display name of the current parameter's default value
	 * 
	 * @param context The (JET Context).
	 * @return The escaped display name of the default value
	 */
	public static String getDefaultValueDisplayName(final JET2Context context) {

		Pattern pattern = Model.getPackagePattern(context).getPatternState().getPattern();

		PatternParameter parameter = getCurrentParameter(context);

		String currentParameterId = parameter.getParameterId();

		String currentParameterDefaultValue = parameter.getDefaultValue();

		PatternList patternList = pattern.getList(parameter.getSchemaType().getType());

		context.logInfo("Parameter default value [" + currentParameterId + "," + currentParameterDefaultValue + "]");

		if (patternList != null) {
			for (PatternListItem listItem : patternList.getListItems()) {

				// The first list item whose value equals the default wins. Its display name is
				// used in place of the raw value.
				if (listItem.getValue().equals(currentParameterDefaultValue)) {

					return FormatUtility.escapeEntitiesBasic(listItem.getDisplayName());
				}
			}
		}

		// This is the fallback when the parameter's type has no list or no item matches. The raw
		// default is escaped the same way.
		return FormatUtility.escapeEntitiesBasic(currentParameterDefaultValue);
	}

	/**
	 * Configures the current plugin locale.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configurePluginLocale(final JET2Context context) {

		Locale pluginLocale = Locale.getDefault();

		String localeAsString = pluginLocale.getLanguage();
		String localeCountry = pluginLocale.getCountry();

		// The country is added only when present. For example this gives "en-GB", or just "en".
		if (localeCountry.length() > 0) {
			localeAsString += "-" + localeCountry;
		}

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object thisContext = contextExtender.currentXPathContextObject();

		Object pluginNode = contextExtender.resolveSingle(thisContext, "$currentPlugin"); //$NON-NLS-1$

		context.logInfo("Plugin locale [" + localeAsString + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		context.setVariable("pluginLocale", localeAsString);
		contextExtender.setAttribute(pluginNode, "pluginLocale", localeAsString);
	}

	/**
	 * Configures the current group.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configureGroup(final JET2Context context) {
	}

	/**
	 * Configures the current parameter.
	 * 
	 * @param context The (JET Context).
	 */
	public static void configureParameter(final JET2Context context) {

		PackagePattern packagePattern = Model.getPackagePattern(context);

		XPathContextExtender contextExtender = XPathContextExtender.getInstance(context);

		Object currentContextObject = contextExtender.currentXPathContextObject();

		Pattern pattern = packagePattern.getPatternState().getPattern();

		PatternParameter currentParameter = getCurrentParameter(context);
		
		// This resets the variable for every parameter, so a table found for an earlier parameter
		// does not carry over to one without a table.
		context.setVariable("parameterTable",Boolean.FALSE);

		String parameterType = currentParameter.getSchemaType().getType();

		// A table is looked up only when the pattern defines one keyed on the parameter's schema
		// type.
		if (pattern.getTable(parameterType) != null) {

			// get the pattern table for the parameter
			String patternTableQuery = "$currentPattern/patternTables/patternTable[./tableId/text()='" + parameterType + "']";

			// This tests first, so the variable is only replaced when the XPath actually finds a
			// table node. Otherwise it stays FALSE.
			if (contextExtender.resolveTest(currentContextObject, patternTableQuery)) {

				Object patternTableNode = contextExtender.resolveSingle(currentContextObject, patternTableQuery);

				// attach to the JET context
				context.setVariable("parameterTable", patternTableNode);

				context.logInfo("Parameter table located [" + parameterType + "]");
			}
		}
	}

	public static final String copyright = "Licensed Material - Property of Example Corporation. All Rights Reserved.";
}
