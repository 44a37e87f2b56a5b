package com.ibm.etools.weblogic.server.debug.sourcelookup;

import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.StatusUtil;
import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.launching.sourcelookup.DirectorySourceLocation;

/**
 * This class looks for keepgenerated and working dir to parse and look for 
 * the class files.
 * This class also put up error marks in case these values are not avalible.
 */
public class JspServletSourceLocation extends DirectorySourceLocation {
	/**
	 * Empty path used only to call isValidPath on workingDir values read from the descriptor.
	 */
	protected static final IPath pathValidator = new Path("");//$NON-NLS-1$
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	protected IProject project;
	protected String outputDir;
	protected IPath workingDir;

	public JspServletSourceLocation(IProject project, String outputDir) {
		this.project = project;
		this.outputDir = outputDir;
		initialize(outputDir);
	}

	public File getDirectory() {
		if (workingDir != null)
			return workingDir.toFile();
		return null;
	}

	/**
	 * Returns null instead of searching when no usable workingDir was found, so lookup never falls
	 * back to a default directory.
	 */
	public Object findSourceElement(String name) throws CoreException {
		if (isSourceAvailable())
			return super.findSourceElement(name);
		return null;
	}
	
	public boolean isSourceAvailable(){
		if(workingDir != null)
			return true;
		return false;
	}

	/**
	 * Reads weblogic.xml under outputDir and sets workingDir only when keepgenerated is not false
	 * and workingDir is a valid path; otherwise leaves a marker on the descriptor. A missing
	 * descriptor leaves workingDir null and adds no marker.
	 */
	protected void initialize(String outputDir) {
		IFile descriptorFile = project.getFile(new Path(outputDir).append("weblogic.xml"));
		if (descriptorFile.exists()) {
			InputStream in = null;
			try {
				in = descriptorFile.getContents();
				String markerKey = getClass().getName();
				// Markers are cleared first, so each run leaves at most one marker with this key.
				StatusUtil.clearAllMarkers(descriptorFile, markerKey);
				// Stays false when the parameter is absent, so a missing keepgenerated also yields
				// the marker.
				boolean keepGenerated = false;
				IWeblogicWebJarResourceFactroy factory = null;
				// The output directory name picks the schema factory; any name other than wls81 or
				// wls70 uses the generic factory.
				if(outputDir.equals("wls81")) {
					factory = WeblogicResourceFactoryRegistry.getWeblogic810WebJarResouceFactory();
				} else if(outputDir.equals("wls70")) {
					factory = WeblogicResourceFactoryRegistry.getWeblogic700WebJarResouceFactory();
				} else {
					factory = WeblogicResourceFactoryRegistry.getWeblogicWebJarResouceFactory();
				}
				
				XMLResource resource = factory.createResource();
				resource.load(in, Collections.EMPTY_MAP);
				
				//lets take care of keepgenerated
				String val = factory.getJspParamValue(resource, "keepgenerated");
				if (val != null) {
					//default is true, false only when value is pressent and is false
					keepGenerated = !"false".equalsIgnoreCase(val);
				}
				
				//lets take care of workingDir
				if (keepGenerated) {
					val = factory.getJspParamValue(resource, "workingDir");
					// A missing or invalid value leaves workingDir null, which makes the source
					// unavailable and raises the marker below.
					if (val != null && pathValidator.isValidPath(val)) {
						workingDir = new Path(val);
					}
				}
				//if keepgenaraded is true and if workingDir has a value then we are good
				if (!keepGenerated || workingDir == null) {
					String msg = Translate.getString("cant.jsp.debug");
					//no need to check if marker exist, I delete them above.
					StatusUtil.createMarker(msg, 1, descriptorFile, markerKey);
				}
			} catch (Exception e) {
				// Parse or read failures are only traced and add no marker, so workingDir stays
				// null and lookup returns nothing.
				Log.trace("Unable to parse " + descriptorFile.getLocation().toOSString(), e);
			} finally {
				FileUtil.safeClose(in);
			}
		}
	}
}
