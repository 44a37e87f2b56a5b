package com.ibm.etools.patterns.generation.utils;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.generation.actions.FormatHTMLFileWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatMessageFileWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatPropertyFileWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatTemplateWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatXMLFileWorkspaceAction;

import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;
import org.osgi.framework.Bundle;

/**
 * Utility methods for JET templates to read variables, format generated files and load bundle resources.
 */
public final class Patterns {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** The file encoding. */
	public static final String FILE_ENCODING = "UTF-8";

	/** The maximum line width that XML files are formatted to. */
	public static final int MAXIMUM_LINE_WIDTH = 999;

	/** Default file format. */
	public static final String FILE_FORMAT = "xml";

	/** Pattern generator project. */
	public static final String PATTERN_GENERATOR_PROJECT = Patterns.class.getPackage().getName();

	/** Special empty path value. */
	public static final String EMPTY_PATH_VALUE = "";

	/** Special JET template file extension. */
	public static final String JET_FILE_EXTENSION = ".jet";

	/** Special default parameter value. */
	public static final String DEFAULT_PARAMETER_VALUE = "";

	/**
	 * Don't allow any instance of this class to be created.
	 */
	private Patterns() {
		// Nothing to initialize
	}

	/**
	 * Return the first path name from the specified path variable name.
	 * 
	 * @param context
	 *            the JET 2 context
	 * @param pathVariableName
	 *            the variable name
	 * @return path name
	 */
	public static String getFirstPathName(final JET2Context context, final String pathVariableName) {
		String pathName = getVariable(context, pathVariableName);
		// When there is no "/", or it sits at index 0, the whole value is returned.
		int separatorIndex = pathName.indexOf("/");
		if (separatorIndex > 0) {
			pathName = pathName.substring(0, separatorIndex);
		}
		context.logInfo("First path name [" + pathName + "]");
		return pathName;
	}

	/**
	 * Return the named variable value, without brackets and without anything up to the first "=".
	 * 
	 * @param context
	 *            the JET 2 context
	 * @param variableName
	 *            the variable name
	 * @return variable value
	 */
	public static String getVariable(final JET2Context context, final String variableName) {
		// The variable is converted with toString, all "[" and "]" are removed, and the text after
		// the first "=" is returned. For example, "[key=a.b]" gives "a.b". With no "=", indexOf
		// returns -1 and the whole string is kept. A missing variable fails on toString.
		String value = context.getVariable(variableName).toString().replaceAll("\\[", "").replaceAll("]", "");
		int separatorIndex = value.indexOf("=");
		context.logInfo("Variable value [" + value + "]");
		return value.substring(separatorIndex + 1, value.length());
	}

	/**
	 * Formats an XML file.
	 * 
	 * @param context
	 *            JET context
	 * @param filePath
	 *            file path relative to the current container
	 */
	public static void formatFile(final JET2Context context, final String filePath) {
		// The default width of 999 keeps most XML lines from being wrapped.
		formatFile(context, filePath, MAXIMUM_LINE_WIDTH);
	}

	/**
	 * Formats an XML file.
	 * 
	 * @param context
	 *            JET context
	 * @param filePath
	 *            file path relative to the current container
	 * @param maximumLineWidthToFormat
	 *            the maximum line width
	 */
	public static void formatFile(final JET2Context context, final String filePath,
			final int maximumLineWidthToFormat) {
		WorkspaceContextExtender workspaceContextExtender = WorkspaceContextExtender.getInstance(context);

		// Deduce absolute file path from current context
		String containerPath = workspaceContextExtender.getContainer().getFullPath().toString();
		context.logInfo("Container path [" + containerPath + "]");
		// The absolute path is the workspace root location, plus the container's
		// workspace-relative path, plus the given file path.
		String fullFilePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + containerPath + "/"
				+ filePath;

		// Now format the file
		context.logInfo("Formatting file [" + fullFilePath + "]");
		// Formatting is queued as a final action, so it runs after the generation has written the
		// file.
		FormatXMLFileWorkspaceAction action = new FormatXMLFileWorkspaceAction(context, fullFilePath,
				maximumLineWidthToFormat);
		if (action != null) {
			workspaceContextExtender.addFinalAction(action);
		}
	}

	/**
	 * Formats a property file.
	 * 
	 * @param context
	 *            JET context
	 * @param propertyFilePath
	 *            property file path relative to the current container
	 */
	public static void formatPropertyFile(final JET2Context context, final String propertyFilePath) {
		WorkspaceContextExtender workspaceContextExtender = WorkspaceContextExtender.getInstance(context);

		// Deduce absolute file path from current context
		String containerPath = workspaceContextExtender.getContainer().getFullPath().toString();
		context.logInfo("Container path [" + containerPath + "]");
		String fullPropertyFilePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()
				+ containerPath + "/" + propertyFilePath;

		// Now format the file
		context.logInfo("Formatting property file [" + fullPropertyFilePath + "]");
		FormatPropertyFileWorkspaceAction action = new FormatPropertyFileWorkspaceAction(context, fullPropertyFilePath);
		if (action != null) {
			workspaceContextExtender.addFinalAction(action);
		}
	}

	/**
	 * Formats a messages file.
	 * 
	 * @param context
	 *            JET context
	 * @param messagesFilePath
	 *            messages file path relative to the current container
	 */
	public static void formatMessageFile(final JET2Context context, final String messagesFilePath) {
		WorkspaceContextExtender workspaceContextExtender = WorkspaceContextExtender.getInstance(context);

		// Deduce absolute file path from current context
		String containerPath = workspaceContextExtender.getContainer().getFullPath().toString();
		context.logInfo("Container path [" + containerPath + "]");
		String fullMessagesFilePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()
				+ containerPath + "/" + messagesFilePath;

		// Now format the file
		context.logInfo("Formatting messages file [" + fullMessagesFilePath + "]");
		FormatMessageFileWorkspaceAction action = new FormatMessageFileWorkspaceAction(context, fullMessagesFilePath);
		if (action != null) {
			workspaceContextExtender.addFinalAction(action);
		}
	}

	/**
	 * Formats an HTML file.
	 * 
	 * @param context
	 *            JET context
	 * @param filePath
	 *            HTML file path relative to the current container
	 */
	public static void formatHTMLFile(final JET2Context context, final String filePath) {
		WorkspaceContextExtender workspaceContextExtender = WorkspaceContextExtender.getInstance(context);

		// Deduce absolute file path from current context
		String containerPath = workspaceContextExtender.getContainer().getFullPath().toString();
		context.logInfo("Container path [" + containerPath + "]");
		String fullMessagesFilePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()
				+ containerPath + "/" + filePath;

		// Now format the file
		context.logInfo("Formatting messages file [" + fullMessagesFilePath + "]");
		FormatHTMLFileWorkspaceAction action = new FormatHTMLFileWorkspaceAction(context, fullMessagesFilePath);
		if (action != null) {
			workspaceContextExtender.addFinalAction(action);
		}
	}

	/**
	 * Formats a template file. The formatting runs as a final action of the generation.
	 * 
	 * @param context
	 *            JET context
	 * @param templateFilePath
	 *            template file path relative to the current container
	 */
	public static void formatTemplate(final JET2Context context, final String templateFilePath) {
		WorkspaceContextExtender workspaceContextExtender = WorkspaceContextExtender.getInstance(context);

		// Deduce absolute file path from current context
		String containerPath = workspaceContextExtender.getContainer().getFullPath().toString();
		context.logInfo("Container path [" + containerPath + "]");
		String fullTemplateFilePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()
				+ containerPath + "/" + templateFilePath;

		// Now format the file
		context.logInfo("Formatting template [" + fullTemplateFilePath + "]");
		FormatTemplateWorkspaceAction action = new FormatTemplateWorkspaceAction(context, fullTemplateFilePath);
		if (action != null) {
			workspaceContextExtender.addFinalAction(action);
		}
	}

	/**
	 * Write the pattern configuration folder name to the specified variable.
	 * 
	 * @param context
	 *            the JET 2 context
	 * @param variableName
	 *            the variable name
	 */
	public static void getPatternConfigurationFolderName(final JET2Context context, final String variableName) {
		// The folder name is delivered through the variable, not through a return value.
		context.setVariable(variableName, PatternMessages.PatternInstanceProject_folderName);
	}

	/**
	 * Loads the contents of a bundle resource and returns them as bytes. The length is taken from the stream's
	 * available byte count.
	 * 
	 * <code>
	 * <jet:literal variable="zip" data="#{ibmPatterns::loadBundleResource(., 'com.ibm.etools.patterns', 'Package Pattern.zip')}" />
	 * </code>
	 * 
	 * @param context
	 *            JET 2 context
	 * @param bundleName
	 *            the bundle name
	 * @param entryPath
	 *            the bundle resource
	 * @return the resource bytes, empty when the resource can't be loaded
	 */
	public static byte[] loadBundleResource(final JET2Context context, final String bundleName, final String entryPath) {
		InputStream in = null;
		Bundle bundle = Platform.getBundle(bundleName);
		// This stays empty when the bundle, the entry or the stream cannot be obtained, since
		// those failures land in the catch block.
		byte[] content = new byte[0];
		context.logInfo("Loading bundle resource [" + bundleName + "," + entryPath + "]");
		try {
			URL entry = bundle.getEntry(entryPath);
			context.logInfo("Resource URL [" + entry.toString() + "]");
			in = entry.openStream();
			// The buffer size comes from available(), and the stream is read only once.
			int len = in.available();
			context.logInfo("Resource length [" + len + "]");
			content = new byte[len];
			in.read(content, 0, len);
		} 
		catch (Exception e) {
			// The exception itself is not logged, and the caller receives whatever array was
			// allocated so far.
			context.logError("Unable to load bundle resource [" + bundleName + "," + entryPath + "]");
		} 
		finally {
			FileHandler.closeQuietly(in);
		}
		return content;
	}
}
