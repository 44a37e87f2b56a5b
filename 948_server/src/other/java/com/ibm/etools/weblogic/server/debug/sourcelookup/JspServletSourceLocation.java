/*
 * Lets the debugger find source for servlets generated from JSPs by pointing a directory source
 * location at the folder where WebLogic keeps the generated .java files. The constructor reads the
 * project's weblogic.xml under outputDir once. workingDir is set only when the keepgenerated JSP
 * parameter is not "false" and the workingDir parameter is a valid path. Otherwise lookups return
 * null and the descriptor carries a warning marker.
 */
package com.ibm.etools.weblogic.server.debug.sourcelookup;

import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.StatusUtil;
import com.ibm.etools.weblogic.server.IWeblogicResourceFactory;
import com.ibm.etools.weblogic.server.IWeblogicWebJarResource;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.sourcelookup.DirectorySourceLocation;

public class JspServletSourceLocation extends DirectorySourceLocation 
{
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";//$NON-NLS-1$
	protected IProject project;
	protected String outputDir;
	/**
	 * An empty path used only to call isValidPath on the workingDir value.
	 */
	protected static final IPath pathValidator = new Path("");//$NON-NLS-1$
	protected IPath workingDir;

	public JspServletSourceLocation(IProject project, String outputDir)
	{
		this.project = project;
		this.outputDir = outputDir;
		// Called after the fields are assigned, because initialize reads project.
		initialize(outputDir);
	}
	
	public File getDirectory()
	{
		return workingDir != null ? workingDir.toFile() : null;
	}

	public Object findSourceElement(String name) throws CoreException
	{
		// Returns null without asking the superclass when no working directory was found.
		return isSourceAvailable() ? super.findSourceElement(name) : null;
	}
	
	public boolean isSourceAvailable()
	{
		return workingDir != null;
	}
	
	protected void initialize(String outputDir)
	{
		IFile descriptorFile = project.getFile(new Path(outputDir).append("weblogic.xml"));//$NON-NLS-1$	
		if (descriptorFile.exists())
		{
			InputStream in = null;
			try
			{
				in = descriptorFile.getContents();

				String markerKey = this.getClass().getName();
				// Markers keyed by this class name are cleared first, so rebuilding replaces the
				// warning instead of duplicating it. A failure after this point leaves no marker.
				StatusUtil.clearAllMarkers(descriptorFile, markerKey);
				boolean keepGenerated = false;
	
				// look in the weblogic.xml for the jsp parameters set for this deployment,
				// i.e. whether the generated .java files are retained (the true/false value of the
				// weblogic server property "keepgenerated") and where they are written
				IWeblogicResourceFactory factory;
				// The factory follows outputDir: "wls81" and "wls70" get their own, and any other
				// folder gets the default.
				if (outputDir.equals("wls81"))//$NON-NLS-1$
					factory = WeblogicResourceFactoryRegistry.getWeblogic810WebJarResouceFactory();
				else if (outputDir.equals("wls70"))//$NON-NLS-1$
					factory = WeblogicResourceFactoryRegistry.getWeblogic700WebJarResouceFactory();
				else
					factory = WeblogicResourceFactoryRegistry.getWeblogicWebJarResouceFactory();

				IWeblogicWebJarResource resource = factory.createResource();
				resource.load(in, Collections.EMPTY_MAP);
				String val = resource.getJspParamValue("keepgenerated");//$NON-NLS-1$
				if (val != null)
					keepGenerated = !"false".equalsIgnoreCase(val);//$NON-NLS-1$

				if (keepGenerated)
				{
					val = resource.getJspParamValue("workingDir");//$NON-NLS-1$
					if (val != null && pathValidator.isValidPath(val))
						workingDir = new Path(val);
				}

				if (!keepGenerated || workingDir == null)
				{
					String msg = Translate.getString("cant.jsp.debug");//$NON-NLS-1$
					StatusUtil.createMarker(msg, IMarker.SEVERITY_WARNING, descriptorFile, markerKey);
				}
			}
			catch(Exception e)
			{
				// On any failure workingDir stays null and source lookup is off. The finally block
				// closes the stream either way.
				Log.trace("Unable to parse " + descriptorFile.getLocation().toOSString(), e);//$NON-NLS-1$
			}
			finally
			{
				FileUtil.safeClose(in);
			}
		}
	}
}
