/*
 * After a J2EE module import, checks whether the project's module root holds a webservices.xml or
 * webservicesclient.xml descriptor, under WEB-INF for web modules and META-INF otherwise, and if
 * so appends classpath-variable library entries to the project's raw Java build path. With no
 * server target it scans existing entries for a j2ee.jar path to pick five jars under
 * WAS_50_PLUGINDIR/lib, adding XERCES_API_JAR when that path names WAS_PLUGINDIR. With the AEs v4
 * target it adds only XERCES_API_JAR, and any other target leaves the build path alone.
 * addJarsToClasspath sets the found flag on each candidate whose resolved name already ends an
 * existing entry path, then appends only the rest after the existing entries. An error reading or
 * writing the classpath ends the handler quietly.
 */
package com.ibm.etools.webservice.atk.was.ui.tasks;

import com.ibm.etools.ejb.j2ee.extensions.J2EEModulePostImportHandler;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;
import com.ibm.etools.server.target.ServerTargetManager;
import com.ibm.etools.server.target.ServerTargetType;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Adds web services jar libraries to the Java build path of an imported J2EE project
 * if the project contains a webservices.xml or webservicesclient.xml file.
 */
public class J2EEPostImportWebServicesHandler implements J2EEModulePostImportHandler {

	private final String WEBSPHERE_RUNTIME_PLUGIN_ID = "com.ibm.websphere.webservice.rt.v5.0.2";
	private final String COM_IBM_WSDL_PLUGIN_ID = "com.ibm.wsdl";	
    
	/**
	 * Returns at once unless a web services descriptor exists, then branches on the server target
	 * bound to the project.
	 */
	public void moduleImported(IProject project)
	{
		// Only perform on projects identified as having web services deployment descriptors.
		if (!isWebServiceProject(project))
			return;

		// A null target sends the method down the manual path below, which reads the build path
		// itself to choose the jar set.
		ServerTargetType serverTargetType = ServerTargetManager.getServerTargetType(project);
		
		if(serverTargetType == null)
		{
			// No server target: parse the build path by hand to decide which jars
			// to add to the classpath.
			
	        IJavaProject jp = null;
			// Stays null unless getRawClasspath succeeds; every failure returns before the loop
			// below reads it.
			IClasspathEntry[] oldClasspathEntries = null;
			try
			{
				jp = JavaCore.create(project);
				if(jp == null)
				{
					return;
				}
				oldClasspathEntries = jp.getRawClasspath();
			}
			catch(JavaModelException jme)
			{
				return;
			}
			
			// Search the java build path for the j2ee.jar entry. If it is found under
			// WAS_PLUGINDIR (and not WAS_50_PLUGINDIR), treat the project as v4.0.
			
			boolean isWASv40 = false;
			
			// Stops at the first entry whose path ends in j2ee.jar, ignoring case.
			// "WAS_PLUGINDIR/lib/j2ee.jar" sets isWASv40. "WAS_50_PLUGINDIR/lib/j2ee.jar" or no
			// j2ee.jar entry at all leaves it false, giving the five-jar list.
			for (int oldClasspathIdx = 0; oldClasspathIdx < oldClasspathEntries.length; oldClasspathIdx++)
			{
				String cpElement = oldClasspathEntries[oldClasspathIdx].getPath().toString();
				if(cpElement.toLowerCase().endsWith("j2ee.jar"))
				{
					// Only the jar name is lower-cased; these variable-name checks are
					// case-sensitive.
					if(cpElement.indexOf("WAS_PLUGINDIR") != -1 &&
					   cpElement.indexOf("WAS_50_PLUGINDIR") == -1)
					{
						isWASv40 = true;
					}
					break;					
				}
			}
			
			ClasspathVariableRelativeJAR[] additionalCPJars = null;
			
			if(isWASv40)
			{
				additionalCPJars = new ClasspathVariableRelativeJAR[6];
				additionalCPJars[0] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "webservices.jar");
				additionalCPJars[1] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "commons-discovery.jar");
				additionalCPJars[2] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "commons-logging-api.jar");
				additionalCPJars[3] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "wsdl4j.jar");
				additionalCPJars[4] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "qname.jar");
				// Empty relative path and jar name make this entry just the bare variable, and its
				// resolved name becomes "XERCES_API_JAR" for the duplicate check.
				additionalCPJars[5] = new ClasspathVariableRelativeJAR("XERCES_API_JAR", "", "");
			}
			else
			{
				additionalCPJars = new ClasspathVariableRelativeJAR[5];				
				additionalCPJars[0] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "webservices.jar");
				additionalCPJars[1] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "commons-discovery.jar");
				additionalCPJars[2] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "commons-logging-api.jar");
				additionalCPJars[3] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "wsdl4j.jar");
				additionalCPJars[4] = new ClasspathVariableRelativeJAR("WAS_50_PLUGINDIR", "lib", "qname.jar");
			}
			
			// Okay, update the classpath.
			
			IClasspathEntry[] updatedClasspathEntries = addJarsToClasspath(oldClasspathEntries, additionalCPJars);
			
			try {
				// A null progress monitor is passed; if the write fails the exception is swallowed
				// and the old classpath stands.
				jp.setRawClasspath(updatedClasspathEntries, null);
			} catch (JavaModelException e) {
				// Classpath is left unchanged.
			}
			return;
		}
		
		// WebSphere AEs v4 server target.
		if(serverTargetType.getServerTarget().getId().equals("com.ibm.etools.websphere.aes.v4"))
		{
			IJavaProject jp = null;
			IClasspathEntry[] oldClasspathEntries = null;
			try
			{
				jp = JavaCore.create(project);
				if(jp == null)
				{
					return;
				}
				oldClasspathEntries = jp.getRawClasspath();
			}
			catch(JavaModelException jme)
			{
				return;
			}

		    // Required for v4.0 during import.
			ClasspathVariableRelativeJAR[] additionalCPJars = new ClasspathVariableRelativeJAR[1];			
			// Same read, merge and write sequence as the manual path, but with this single
			// candidate.
			additionalCPJars[0] = new ClasspathVariableRelativeJAR("XERCES_API_JAR", "", "");
	
			// Okay, update the classpath.
			IClasspathEntry[] updatedClasspathEntries = addJarsToClasspath(oldClasspathEntries, additionalCPJars);
			
			try
			{
				jp.setRawClasspath(updatedClasspathEntries, null);
			}
			catch (JavaModelException e)
			{
				// Classpath is left unchanged.
			}
			return;
		}
	}


	/**
	 * True when at least one of the two descriptors exists. A project with no registered J2EE
	 * runtime returns false.
	 */
	private boolean isWebServiceProject(IProject project) {

		J2EENature nature = (J2EENature) AbstractJavaMOFNatureRuntime.getRegisteredRuntime(project);
		IResource desc1 = null, desc2 = null;
		if (nature == null)
			return false;
			
		// The instanceof test is false only for a null root, so the else branch covers a module
		// with no server root.
		IContainer root = nature.getModuleServerRoot();
		if (root instanceof IContainer) {
			StringBuffer sb = null;
			if (nature instanceof J2EEWebNatureRuntime) {
				sb = new StringBuffer();
				sb.append("WEB-INF/");
				sb.append("webservices.xml");
				desc1 = root.findMember(sb.toString());
				sb = new StringBuffer();
				sb.append("WEB-INF/");
				sb.append("webservicesclient.xml");
				desc2 = root.findMember(sb.toString());
			} else {
				sb = new StringBuffer();
				sb.append("META-INF/");
				sb.append("webservices.xml");
				desc1 = root.findMember(sb.toString());
				sb = new StringBuffer();
				sb.append("META-INF/");
				sb.append("webservicesclient.xml");
				desc2 = root.findMember(sb.toString());
			}
		} else {
			return false;
		}
		if ((desc1 == null) && (desc2 == null))
			return false;
		else
			return true;
	}

	/**
	 * Mutates the found flag on the candidate objects passed in. Worked example: 10 entries and 5
	 * candidates, of which 2 are already on the path, give destEntryCount 10 + 5 - 2 = 13.
	 */
	private IClasspathEntry[] addJarsToClasspath(IClasspathEntry[] entries, ClasspathVariableRelativeJAR[] additionalCPElements)
	{
			// We need to compute the new classpath now.
			int destEntryCount = entries.length + additionalCPElements.length;
			for(int i = 0; i < entries.length; i++) // Mark jars that are already on the classpath
			{
				String entryString = entries[i].getPath().toString().toLowerCase();
				for (int j = 0; j < additionalCPElements.length; j++)
				{
					ClasspathVariableRelativeJAR dcp = additionalCPElements[j];
					// Once a candidate has matched one entry it is skipped, so destEntryCount
					// drops at most once per candidate.
					if (dcp.found)
						continue;
					String rjname = dcp.getResolvedJarName().toLowerCase();
					// Suffix test on lower-cased text: "WAS_50_PLUGINDIR/lib/webservices.jar" ends
					// with "webservices.jar", so that candidate is not added again.
					if (entryString.endsWith(rjname)) {
						dcp.found = true;
						destEntryCount--;
					}
				}
			}
			
			// When every candidate is already present, the same array is returned and the caller
			// writes it back unchanged.
			if (destEntryCount == entries.length)
				return entries; // Do nothing
				
			// Create the new classpath now.
			IClasspathEntry[] newClasspath = new IClasspathEntry[destEntryCount];
			
			// Copy the existing entries.
			int index = 0;
			// Existing entries keep their original order at the front; new ones are only appended.
			for (int m= 0; m < entries.length; m++)
				newClasspath[index++]= entries[m];
			
		
			// Populate the remainder.
			for (int k = 0; k < additionalCPElements.length; k++)
			{ 	
				ClasspathVariableRelativeJAR dcp = additionalCPElements[k];
				if(dcp.found == true)
				{
					continue;
				}
						
				// Keeps index inside the array sized from destEntryCount, so extra candidates can
				// never overrun it.
				if(index >= newClasspath.length || index < entries.length)
				{
					continue;
				}
		
				IClasspathEntry ice = dcp.getClassPathEntry();
				if(ice != null)
				{
					newClasspath[index++] = ice;				
				}
	
			}
			return newClasspath;
	}
	
	/**
	 * Builds an absolute library entry for a jar inside an installed plugin's directory, as an
	 * alternative to the variable-based entries.
	 */
	class ExternalPluginJAR
	{
		String pluginID_;
		String pluginRelativePath_;
		private String jarName_;
		private String resolvedJarName_;
		boolean found = false;
		
		ExternalPluginJAR(String pluginID_, String pluginRelativePath_, String jarName_) {
			super();
			this.pluginID_ = pluginID_;
			this.pluginRelativePath_ = pluginRelativePath_;
			this.jarName_ = jarName_;
			// The resolved name is always the plain jar name here, with no fallback.
			resolvedJarName_ = jarName_;
		}
		
        public String getResolvedJarName()
		{
			return resolvedJarName_;
		}
		IClasspathEntry getClasspathEntry()
		{
			IClasspathEntry toReturn = null;
			try
			{
				// Create an absolute path.
				IPluginDescriptor pd =  Platform.getPluginRegistry().getPluginDescriptor(pluginID_);
				// The relative path and jar name are joined with '/' only when the relative path
				// is non-empty. For example, ("lib", "x.jar") gives "lib/x.jar" and ("", "x.jar")
				// gives "x.jar".
				StringBuffer sb = new StringBuffer();
				sb.append(pluginRelativePath_);	
				if(pluginRelativePath_.length() > 0)
				{
					sb.append('/');
				}
				sb.append(jarName_);
				// Resolve the jar inside the plugin install location to a local URL.
				URL resolvedURL = Platform.asLocalURL(new URL(pd.getInstallURL(), sb.toString()));
				// No source attachment is set. A malformed URL or an I/O error while resolving
				// yields null instead.
				toReturn = JavaCore.newLibraryEntry(new Path(resolvedURL.getFile()), null, null);
			}
			catch(MalformedURLException mue)
			{
				return null;
			}
			catch(IOException ioe)
			{
				return null;
			}
			return toReturn;
		}
	}

	// We combine the classpath variable, relative path, and jarName to form
	// a variable path that we can pass to JavaCore.
	
	class ClasspathVariableRelativeJAR
	{
		/**
		 * Holds a classpath variable name plus an optional relative path and jar name beneath it.
		 */
		String classpathVariable_;
		String relativePath_;
		private String jarName_;
		private String resolvedJarName_;
		/**
		 * Set by addJarsToClasspath when an existing entry already ends with the resolved name.
		 * Once set, it is never cleared.
		 */
		boolean found = false;
		
		ClasspathVariableRelativeJAR(String cpVariable, String rp, String jn)
		{
			super();
			classpathVariable_ = cpVariable; 
			relativePath_ = rp;
			jarName_ = jn;
			
			// Falls back to the variable name when no jar name is given. For example,
			// ("XERCES_API_JAR", "", "") resolves to "XERCES_API_JAR".
			if(jarName_ != null && jarName_.length() > 0)
			{
				resolvedJarName_ = jarName_;
			}
			else
			{
				resolvedJarName_ = classpathVariable_;
			}
		}
		
		public String getResolvedJarName()
		{
			return resolvedJarName_;
		}
		
		IClasspathEntry getClassPathEntry()
		{
			// ("WAS_50_PLUGINDIR", "lib", "webservices.jar") becomes
			// WAS_50_PLUGINDIR/lib/webservices.jar. If either part is empty, only the variable is
			// used, so a jar name without a relative path is dropped.
			IPath libRelativePath = new Path(classpathVariable_);
			
			// Append the lib relative path and jar name if both of these are non-empty.
			StringBuffer sb = new StringBuffer();
			if(relativePath_!= null && relativePath_.length() > 0 &&
			   jarName_ != null && jarName_.length() > 0)
			{
				sb.append(relativePath_);
				sb.append('/');
				sb.append(jarName_);
				libRelativePath = libRelativePath.append(sb.toString());
			}
			
			// Creates an unresolved variable entry with no source attachment; Eclipse expands the
			// variable when the path is used.
			return JavaCore.newVariableEntry(libRelativePath, null, null);
		}
	}
}
