package com.ibm.etools.patterns.generation.utils;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternModel;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.impl.PackagePatternImpl;
import com.ibm.etools.patterns.api.impl.PatternInstanceImpl;
import com.ibm.etools.patterns.generation.actions.SavePatternModelWorkspaceAction;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.util.CaptureResourceFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jet.CoreJETException;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.XPathContextExtender;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;
import org.eclipse.jet.transform.TransformContextExtender;
import org.osgi.framework.Bundle;

/**
 * Helper methods for use with Pattern (Capture) and Generation Model objects.
 *  
 */
public final class Model {
	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The guess at the name of the model file (in the pattern folder or sub-
	 * folder of the project, plugin or template).
	 */
	private static final String PATTERN_MODEL_FILE_NAME = "pattern.xml";

	/** Sub-folder to find pattern model file */
	private static final String PATTERN_MODEL_PATH_NAME = "pattern";

	/**
	 * Name of variable to save pattern instance in for later use
	 */
	private static final String PATTERN_MODEL_VARIABLE_NAME = "patternModel";

	/**
	 * Namespace used for patterns emodl
	 */
	private static final String PATTERN_NAMESPACE = "http://www.ibm.com/patterns/capture";

	/**
	 * Default model loader to use when loading models
	 */
	private static final String DEFAULT_MODEL_LOADER = "org.eclipse.jet.emfxml";

	/**
	 * This class has only static methods so just the one private constructor to
	 * keep people from accidentally creating an instance.
	 */
	private Model() {
		//empty default constructor
	}

	/**
	 * 
	 * @param context
	 * @param baseExpression
	 * @param variableName
	 */
	public static void loadSchema(JET2Context context, String baseExpression,
			String variableName) {
		// The directory containing the current transformation resource; the xsd is looked up there
		// as pluginId + ".xsd".
		String pluginBase = Patterns
				.getVariable(
						context,
						"org.eclipse.jet.resource.parent.location");
		XPathContextExtender xpathExt = XPathContextExtender
				.getInstance(context);

		Object pContextObj = xpathExt.currentXPathContextObject();
		Object matches = xpathExt.resolveSingle(pContextObj,
				baseExpression + "/pluginId/text()");
		String pluginName = xpathExt.getContent(matches);
		try {
			context.logInfo("Loading plugin schema [" + pluginName + ","
					+ pluginBase + "]");
			File xsdFile = new File(pluginBase, pluginName + ".xsd");
			// A missing xsd file is not an error: the variable stays unset, yet the "loaded"
			// message below is still logged.
			if (xsdFile.exists()) {
				Object loadModel = TransformContextExtender.loadModel(xsdFile
						.toURL(), DEFAULT_MODEL_LOADER, "xsd");
				context.setVariable(variableName, loadModel);
			}
			context.logInfo("Plugin schema loaded [" + pluginName + ","
					+ pluginBase + "]");
		} catch (MalformedURLException e) {
			context.logError("Exception constructing URL [" + e.getMessage()
					+ "]");
		} catch (IOException e) {
			context.logError("Exception reading file [" + e.getMessage() + "]");
		} catch (CoreJETException e) {
			context.logError("Exception loading schema [" + e.getMessage()
					+ "]");
		}

	}

	/**
	 * @param patternModel
	 * @param patternId
	 * @return matching pattern or null
	 */
	public static Pattern getPattern(PatternModel patternModel, String patternId) {
		PatternPlugin[] plugins = patternModel.getPlugins();
		for (PatternPlugin plugin : plugins) {
			Pattern[] patterns = plugin.getPatterns();
			for (Pattern pattern : patterns) {
				// Throws NullPointerException when a pattern has a null id; a null patternId only
				// gives no match and the method returns null.
				if (pattern.getPatternId().equals(patternId)) {
					return pattern;
				}
			}
		}

		return null;
	}

	/**
	 * Save the results of template execution to the project
	 * 
	 * @param context
	 */
	public static void savePatternModel(JET2Context context) {
		WorkspaceContextExtender workspace = WorkspaceContextExtender
				.getInstance(context);
		// Path relative to the workspace root, starting with "/", so joining it to the root
		// location gives an absolute file-system path.
		String targetPath = workspace.getContainer().getFullPath().toString();
		context.logInfo("Container path [" + targetPath + "]");

		// file system location of the workspace
		String workspaceLocation = ResourcesPlugin.getWorkspace().getRoot()
				.getLocation().toString();

		// Absolute filename of model within the container
		final String pathFile = workspaceLocation + targetPath + "/"
				+ PATTERN_MODEL_FILE_NAME;
		context.logInfo("Saving pattern model to file [" + pathFile + "]");
		// Saving is deferred as a final action, so it runs after the template has finished rather
		// than now.
		SavePatternModelWorkspaceAction action = new SavePatternModelWorkspaceAction(
				context, pathFile);
		if (null != action)
			workspace.addFinalAction(action);
	}

	/**
	 * Retrieve previously saved pattern instance object from the context
	 * 
	 * @param context
	 * @return pattern instance
	 */
	public static PatternInstance getPatternInstance(JET2Context context) {
		// Shares its variable with getPackagePattern; the cast throws ClassCastException if a
		// PackagePattern was stored there instead.
		return (PatternInstance) context.getVariable(PATTERN_MODEL_VARIABLE_NAME);
	}

	/**
	 * @param context
	 * @param pluginId
	 * @return the pattern instance
	 */
	public static PatternInstance loadModelForPatternInstance(
			JET2Context context, String pluginId) {
		CaptureResourceFactoryImpl factory = new CaptureResourceFactoryImpl();
		String fileName = PATTERN_MODEL_PATH_NAME + "/" + PATTERN_MODEL_FILE_NAME;
		// Throws NullPointerException if the bundle is not installed, since this line is outside
		// the try block.
		Bundle bundle = Platform.getBundle(pluginId);
		context.logInfo("Pattern model [" + fileName + "]");
		// Looks for pattern/pattern.xml inside the bundle; a missing entry gives null and the
		// openStream call below fails into the catch.
		URL entry = bundle.getEntry(fileName);
		PatternInstanceImpl patternInst = null;
		try {
			// The stream is never closed on either path.
			InputStream inputStream = entry.openStream();
			// we need to load the pattern model contained within the plug-in
			URI modelURI = URI.createURI(PATTERN_NAMESPACE);
			Resource resource = factory.createResource(modelURI);
			resource.load(inputStream, Collections.EMPTY_MAP);

			// The first root object is assumed to be a DocumentRoot; an empty resource or another
			// root type lands in the catch.
			DocumentRoot model = (DocumentRoot) resource.getContents().get(0);
			context.logInfo("Loaded pattern model [" + modelURI.toString()
					+ "]");

			patternInst = new PatternInstanceImpl(context, model);
			context.setVariable(PATTERN_MODEL_VARIABLE_NAME, patternInst);
		} catch (Exception e) {
			context.logError("Unable to load pattern model [" + e.getMessage()
					+ "]");
		}

		// Null when loading failed; the error is only logged, and the context variable is left
		// unchanged.
		return patternInst;
	}

	public static PackagePattern getPackagePattern(JET2Context context)
	{
		// Only valid after loadPackagePatternModel; the variable is shared with
		// loadModelForPatternInstance, which stores a PatternInstanceImpl.
		return (PackagePattern) context
				.getVariable(PATTERN_MODEL_VARIABLE_NAME);
	}

	public static void loadPackagePatternModel(JET2Context context)
	{
		// The transformation source must be the captured DocumentRoot, otherwise
		// ClassCastException.
		DocumentRoot documentRoot = (DocumentRoot) context.getSource();
		PackagePatternImpl packagePattern = new PackagePatternImpl(context,
				documentRoot);
		// Set the pattern model as a context variable
		context.setVariable(PATTERN_MODEL_VARIABLE_NAME, packagePattern);
	}
}
