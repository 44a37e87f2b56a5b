package com.ibm.etools.mft.pattern.support;

import com.ibm.etools.patterns.generation.actions.FormatHTMLFileWorkspaceAction;
import com.ibm.etools.mft.pattern.support.actions.FormatManifestFileWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatMessageFileWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatPropertyFileWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatTemplateWorkspaceAction;
import com.ibm.etools.patterns.generation.actions.FormatXMLFileWorkspaceAction;
import com.ibm.etools.patterns.PatternMessages;

import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;
import org.osgi.framework.Bundle;

/**
 * Pattern processing class providing methods used during pattern generation to read
 * JET variables, queue the formatting of generated files and load bundle resources.
 */
public final class Patterns {

	public static final String copyright =  "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corporation 2010, 2015 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String FILE_ENCODING = "UTF-8"; //$NON-NLS-1$
	
	public static final int MAXIMUM_LINE_WIDTH = 999;

	public static final String FILE_FORMAT = "xml"; //$NON-NLS-1$
	
	public static final String PATTERN_GENERATOR_PROJECT = Patterns.class.getPackage().getName();

	public static final String EMPTY_PATH_VALUE = "";  //$NON-NLS-1$

	public static final String JET_FILE_EXTENSION = ".jet";  //$NON-NLS-1$

	public static final String DEFAULT_PARAMETER_VALUE = "";  //$NON-NLS-1$

	public static final String PROJECT_FILE_NAME = ".project";  //$NON-NLS-1$

	private Patterns() {
	}
	
	/**
	 * Returns the first path name for the given variable
	 */
	public static String getFirstPathName( final JET2Context context, final String variableName) {
		// Throws NullPointerException when the variable is not set in the context, because
		// getVariable calls toString on the looked-up value.
		String variable = getVariable( context, variableName);
		int offset = variable.indexOf("/"); //$NON-NLS-1$
		// The test is offset > 0, not >= 0, so a value that starts with "/" is returned whole,
		// leading slash included; "a/b/c" gives "a".
		if (offset > 0) {
			variable = variable.substring(0, offset);
		}
		context.logInfo("First path name [" + variable + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		return variable;
	}

	public static String getVariable(  final JET2Context context, final String variableName ) {
		Object variable = context.getVariable(variableName);
		// The value is flattened through toString and every square bracket is removed, so a
		// one-element list or map such as "[key=abc]" becomes "key=abc".
		String result = variable.toString().replaceAll("\\[", ""); //$NON-NLS-1$ //$NON-NLS-2$
		result = result.replaceAll("]", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Only the first "=" counts; everything after it is kept, so "key=a=b" yields "a=b".
		int offset = result.indexOf("="); //$NON-NLS-1$
		context.logInfo("Variable value [" + result + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// When there is no "=" the offset is -1, so substring starts at 0 and the whole
		// bracket-stripped text is returned.
		result = result.substring(offset+1, result.length());
		return result;
	}
	
	/**
	 * Queues a final workspace action that formats the file
	 */
	public static void formatFile( final JET2Context context, final String path ) {
		
		// The default width is MAXIMUM_LINE_WIDTH (999).
		formatFile(context, path, Patterns.MAXIMUM_LINE_WIDTH);		
	}

	/**
	 * Builds an absolute file-system path: the workspace root location, then the context
	 * container's workspace path, then "/" and the relative path. For example, root "/ws",
	 * container "/Proj" and path "a.xml" give "/ws/Proj/a.xml".
	 */
	private static String getFilePath(final JET2Context context, final String path) {
		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		
		IContainer container = wce.getContainer();
		String projectPath = container.getFullPath().toString();
		context.logInfo("Container path [" + projectPath + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String rootPath = root.getLocation().toString();
		
		// The container's full path already starts with "/", so no separator is added between root
		// and project.
		String filePath = rootPath + projectPath + "/" + path;
		return filePath;
	}
	
	/**
	 * Queues a final workspace action that formats the file to the given maximum line width
	 */
	public static void formatFile( final JET2Context context, final String path, final int maximumLineWidth ) {
		
		// The path is resolved now, but formatting runs only when the workspace context executes
		// its final actions, after generation has written the file.
		final String filePath = getFilePath(context, path);

		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		context.logInfo("Formatting file [" + filePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$		

		final FormatXMLFileWorkspaceAction action = new FormatXMLFileWorkspaceAction(context, filePath, maximumLineWidth);
		if (action != null) {
			wce.addFinalAction(action);
		}
	}

	/**
	 * Queues a final workspace action that formats the property file
	 */
	public static void formatPropertyFile( final JET2Context context, final String path ) {
		final String filePath = getFilePath(context, path);
		
		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		context.logInfo("Formatting property file [" + filePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$		

		final FormatPropertyFileWorkspaceAction action = new FormatPropertyFileWorkspaceAction(context, filePath);
		if (action != null) {
			wce.addFinalAction(action);
		}
	}

	/**
	 * Queues a final workspace action that formats the manifest file
	 */
	public static void formatManifestFile( final JET2Context context, final String path ) {
		final String filePath = getFilePath(context, path);
		
		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		context.logInfo("Formatting manifest file [" + filePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$		

		final FormatManifestFileWorkspaceAction action = new FormatManifestFileWorkspaceAction(context, filePath);
		if (action != null) {
			wce.addFinalAction(action);
		}
	}

	/**
	 * Queues a final workspace action that formats the message file
	 */
	public static void formatMessageFile( final JET2Context context, final String path ) {
		final String filePath = getFilePath(context, path);
		
		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		context.logInfo("Formatting messages file [" + filePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$		

		final FormatMessageFileWorkspaceAction action = new FormatMessageFileWorkspaceAction(context, filePath);
		if (action != null) {
			wce.addFinalAction(action);
		}
	}

	
	/**
	 * Queues a final workspace action that formats the HTML file
	 */
	public static void formatHTMLFile( final JET2Context context, final String path ) {
		final String filePath = getFilePath(context, path);
		
		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		// This logs the same "messages file" text as formatMessageFile, so log lines for HTML and
		// message files look alike.
		context.logInfo("Formatting messages file [" + filePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$		

		final FormatHTMLFileWorkspaceAction action = new FormatHTMLFileWorkspaceAction(context, filePath);
		if (action != null) {
			wce.addFinalAction(action);
		}
	}


	/**
	 * Queues a final workspace action that formats the template
	 */
	public static void formatTemplate( final JET2Context context, final String path ) {
		final String filePath = getFilePath(context, path);
		final WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		context.logInfo("Formatting template [" + filePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$		

		final FormatTemplateWorkspaceAction action = new FormatTemplateWorkspaceAction(context, filePath);
		if (action != null) {
			wce.addFinalAction(action);
		}
	}

	/**
	 * Sets the given variable to the pattern configuration folder name
	 */
	public static void getPatternConfigurationFolderName(final JET2Context context, final String variableName ) {
		context.setVariable(variableName, PatternMessages.PatternInstanceProject_folderName);				
	}
	
	/**
	 * Loads the resource from the supplied bundle location; an empty array is returned if nothing could be read
	 */
	public static byte[] loadBundleResource(final JET2Context context, final String bundleName, String bundlePath) {
		
		final Bundle bundle = Platform.getBundle(bundleName);
		byte [] buffer = new byte[0];
		
		context.logInfo("Loading bundle resource [" + bundleName + "," + bundlePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		

		InputStream inputStream = null;
		try {
			final URL bundleURL = bundle.getEntry(bundlePath);
			context.logInfo("Resource URL [" + bundleURL.toString() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			
			inputStream = bundleURL.openStream();
			int index = 0;
			
			// The whole buffer is sized from available(), so the result holds only as many bytes
			// as the stream reported at this point.
			int length = inputStream.available();
			context.logInfo("Resource length [" + length + "]"); //$NON-NLS-1$ //$NON-NLS-2$

			buffer = new byte[length];

			// read may return fewer bytes than asked for, so the loop keeps going until the
			// reported length is filled.
			while (length > 0) {
				int chunk = inputStream.read(buffer, index, length);
				index += chunk;
				length -= chunk;
				context.logInfo("Read length [" + chunk + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			return buffer;
		} catch (Exception e) {
			context.logError("Unable to load bundle resource [" + bundleName + "," + bundlePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
		}
		finally {
			// The stream is closed on both the success path and the failure path; it is still null
			// if opening the stream failed.
			FileHandler.closeQuietly(inputStream);
		}
		return buffer;
	}

}
