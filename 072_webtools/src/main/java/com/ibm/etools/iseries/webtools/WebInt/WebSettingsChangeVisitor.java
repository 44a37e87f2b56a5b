package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.logging.ILoggerFileConfig;
import com.ibm.etools.iseries.webtools.logging.ISeriesLoggingProperties;
import com.ibm.etools.iseries.webtools.logging.LoggerFileConfigFactory;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.itp.wt.nature.WebSettings;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 *
 * This class is the visitor pattern used to identifying changes to the
 * Web Project Settings.
 *
 */
public class WebSettingsChangeVisitor implements IResourceDeltaVisitor {
	
	public static final String Copyright =
        "(C) Copyright Example Corp 2005.  All Rights Reserved."; //$NON-NLS-1$
	
	private final static String WEB_SETTINGS_FILE_NAME = ".websettings"; //$NON-NLS-1$

	/**
	 * Static, so it is shared by all visitor instances and projects; a change is detected only
	 * against the last context root seen in any project.
	 */
	private static String cachedContextRoot = null;

	/**
	 * WebSettingsChangeVisitor constructor.
	 */
	public WebSettingsChangeVisitor() {
		super();
	}
	/**
	 * Visit the given resource delta.
	 *
	 * @param delta the resource delta
	 * @return <code>true</code> if the visitor wants to visit the children
	 *   of this resource delta, and <code>false</code> if children are not
	 *   of interest
	 * @exception CoreException if the visit fails for some reason.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		switch (delta.getKind()) {
			case IResourceDelta.CHANGED:
				boolean processChildren = true;
				IResource resource = delta.getResource();
				// Only the .websettings file is handled; its children are not visited, while other
				// changed resources keep being walked.
				if (resource.getName().equals(WEB_SETTINGS_FILE_NAME))
				{
					IProject project = resource.getProject();
					if (project != null)	{
						IFile wsFile = project.getFile(resource.getProjectRelativePath());
						WebSettings ws = new WebSettings(project, wsFile);
						String contextRoot = ws.getContextRoot();
						// check for change in context root value
						if (!(contextRoot.equals(cachedContextRoot)))
						{
							triggerContextRootChanges(project, contextRoot);
							cachedContextRoot = contextRoot;
						}
					}
					processChildren = false;
				}
				return processChildren;
			default:
				return true;  
		} 
	} 

	/**
	 * Performs tasks to adjust values that may be effected by change in
	 * the context root.
	 * 
	 * @param project The project to search
	 * @param contextRoot The context root of the project
	 */
	private void triggerContextRootChanges(IProject project, String contextRoot)
	{
		// Only projects with the iSeries feature and an existing logger properties file are
		// updated; a missing factory, config or logger name also stops here.
		boolean isIseries = IWCLPluginUtil.hasISeriesFeature(project);
		if (isIseries) {
			final J2EEWebNatureRuntime j2Nature = 
				WebNatureRuntimeUtilities.getJ2EERuntime(project);
			String loggerConfigFile = ISeriesLoggingProperties.getLoggerConfigFileName();
	   		// open properties file
			IPath propFileAbsPath = j2Nature.getSourceFolder().getLocation();
	   		File propFile = new File(propFileAbsPath.append(
	   				( File.separator + loggerConfigFile)).toOSString());
	   		// If file does not exist, no specific properties for the project exist.
	   		if (!propFile.exists())
	   				return;
	   		
	   		// Work with logger to modify the properties file
			LoggerFileConfigFactory lfcf = LoggerFileConfigFactory.getInstance();
			if (lfcf == null)
				return;
			ILoggerFileConfig loggerConfig = lfcf.getLoggerConfig(loggerConfigFile);
			if (loggerConfig == null)
				return;
	        String webtoolsLoggerName = loggerConfig.getWebtoolsLoggerName();
	        if (webtoolsLoggerName == null)
	        	return;
			// Spaces become underscores and the logger name is put in front: logger "wt" with
			// context root "My App" gives "wt.My_App".
			String newFileName = contextRoot.replace(' ', '_');
			newFileName = webtoolsLoggerName + '.' + newFileName;
			// The same file is used for both input and output, so it is rewritten in place.
			loggerConfig.configurePropertiesFile(webtoolsLoggerName, 
					newFileName, propFile.getAbsolutePath(), propFile.getAbsolutePath());
		}
	}
}
