package com.ibm.etools.portal.runtime.core.internal.provider;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntimePlugin;
import com.ibm.etools.portal.runtime.core.internal.indexing.IWPSClasspathIndexHelper;
import com.ibm.etools.portal.runtime.core.internal.util.trace.Logger;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.ast.st.core.model.IWASRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jst.server.core.RuntimeClasspathProviderDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.osgi.framework.Bundle;

public abstract class AbstractWPSRuntimeClasspathProvider extends RuntimeClasspathProviderDelegate {

	private String [] wasjars = null;
	
	private String [] wpsjars = null;
	
	private String [] addionalJars = null;
	
	protected static final String ARCHIVE_JAR = "JAR";
	protected static final String ARCHIVE_ZIP = "ZIP";
	protected static final String PROTOCOL_JAR = "jar";

	protected abstract List<IPath> loadClasspathContainer(IRuntime runtime, IProject project);
	
	public abstract List<IPath> getResolvedWPSRuntimeJarFiles(IRuntime runtime);
	
	public abstract List<IPath>getResolvedBaseJarFiles(IRuntime runtime, IProject project);


	public IClasspathEntry[] getDelegateClasspathEntries(IRuntime runtime, IProgressMonitor monitor) {

		// Assumes the runtime can be adapted to IWASRuntime; a runtime without that adapter makes
		// the cast result null and the next line throws.
		IWASRuntime wasRuntime = (IWASRuntime) runtime.loadAdapter(IWASRuntime.class, null);
		IVMInstall vmInstall = wasRuntime.getVMInstall();
		// With no VM install there is no JRE container to contribute, so null is returned instead
		// of an empty array.
		if (vmInstall != null) {
			String name = vmInstall.getName();
			// Container path is JRE_CONTAINER/StandardVMType/<vm name>, pointing the project at
			// the runtime's own named JRE.
			return new IClasspathEntry[] {
					JavaCore.newContainerEntry(new Path(JavaRuntime.JRE_CONTAINER).append("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType").append(name))};
		} 

		return null;
	}

	/**
	 * <p>Add all the jar in the given directory to the specified library list.</p>
	 * @param dir Directory from which jars should be added. The parameter dir should not be null.
	 * @param list A list of IClasspathEntry. 
	 * @param includeSubdirectories If true, all subdirectories will be scanned for .jars
	 */
	private static void addJarFiles(final File dir, final List<IClasspathEntry> list, final boolean includeSubdirectories) {
		// Level 2 means subdirectories are scanned at most two levels below dir; level 0 scans
		// only dir itself.
		int level = 0;
		if (includeSubdirectories)
			level = 2;
		addJarFiles(dir, list, level);
	}
	
	/**
	 * private helper method for addJarFiles(File, List, boolean). Recursively
	 * iterate through files and sub-directory
	 * 
	 * @param dir
	 * @param list
	 * @param level
	 */
	private static void addJarFiles(final File dir, final List<IClasspathEntry> list, final int level) {
		if (dir == null)
			throw new IllegalArgumentException();

		final File[] files = dir.listFiles();

		// listFiles returns null when dir is not a directory or cannot be read, which is treated
		// as containing no jars.
		if (files == null)
			return;

		for (int i = 0, size = files.length; i < size; i++) {
			// A directory found at level 0 falls into the else branch and is added only if its
			// name ends in .jar or .zip.
			if (files[i].isDirectory() && level > 0)
				addJarFiles(files[i], list, level - 1);
			else {
				// Case-sensitive suffix match, so "LIB.JAR" is not picked up.
				if (files[i].getAbsolutePath().endsWith(".jar") || files[i].getAbsolutePath().endsWith(".zip")) { //$NON-NLS-1$ //$NON-NLS-2$
					IPath path = new Path(files[i].getAbsolutePath());
					IClasspathEntry entry = JavaCore.newLibraryEntry(path, null, null);
					list.add(entry);
				}
			}
		}
	}

	/**
	 * <p>Add all the jar in the given directory to the specified library list.</p>
	 * @param list List of library entry.
	 * @param dir Directory from which jars should be added
	 * @param includeSubdirectories If true, all subdirectories will be scanned for .jars
	 */
	protected static void addLibraryEntries(final List list, final File dir, final boolean includeSubdirectories) {
		if (dir == null)
			throw new IllegalArgumentException();

		addJarFiles(dir, list, includeSubdirectories);
	}

	public String[] getClasspathEntryIds(IRuntime runtime) {
		// Returns one null element, not an empty array.
		return new String[1];
	}
	
	/**
	 * Obtain the jars, which are appointed in the earn file of WAS runtime locator bundle.
	 * 
	 * @return appointed the jars arrays in the file
	 */
	protected String[] getWASRuntimeJars(final String filename) {

			// The result is computed once and cached for the life of the provider; later calls
			// return the same array even if a different filename is passed.
			if(wasjars == null) {
			
					String curPluginLocation = WASRuntimeLocator.getRuntimeLocatorPluginLocation();
					// Backslashes are normalised only for the trailing-slash check; the location
					// itself is used unchanged when building the file path.
					if (!curPluginLocation.replace('\\', '/').endsWith("/"))
						curPluginLocation += "/";
					// Obtain the jar list from the local file.
					File fp = new File(curPluginLocation + filename);
				
					// A missing file or a read failure caches an empty array, so the lookup is not
					// retried on later calls.
					if (fp.exists() && fp.isFile()) {
							try {				
									wasjars = getRuntimeJars(new FileInputStream(fp));
	 						} catch (IOException e) {
									wasjars = new String[0];
							}
					} else {
							wasjars = new String[0];
					}
			}
			
			return wasjars;
		
	}
	
	/**
	 * Obtain the jars, which are appointed in the earn file.
	 * 
	 * @return appointed the jars arrays in the file
	 */
	protected static String[] getRuntimeTargetJars(String runtimeListFile) {

		String[] curJars = new String[0];

		// A null or empty name logs an error and returns an empty array without touching the file
		// system.
		if (runtimeListFile == null || runtimeListFile.length() == 0){
			if (Logger.ERROR) {
				Logger.println("/debug/error",AbstractWPSRuntimeClasspathProvider.class, "getRuntimeTargetJars()", 
						"Can not read the file : " + runtimeListFile);
			}
			return curJars;
		}
		FileReader reader = null;
		try {
			final String curPluginLocation = WASRuntimeLocator.getRuntimeLocatorPluginLocation();
			File fp = null;
			// Obtain the jar list from the local file.
			if (!curPluginLocation.replace('\\', '/').endsWith("/"))
				fp = new File(curPluginLocation + "/" + runtimeListFile);
			else
				fp = new File(curPluginLocation + runtimeListFile);
			if (fp.exists() && fp.isFile()) {
					reader = new FileReader(fp);
					StringBuffer fileContent = new StringBuffer();
					char[] buf = new char[2048];
					// The buffer is replaced after each read, so each appended chunk starts from a
					// fresh 2048-character array rather than text left over from the previous
					// read.
					while (reader.read(buf)>0){
						fileContent.append(buf);
						buf = new char[2048];
					}
					List<String> jarList = new ArrayList<String>();
					// Both CR and LF are delimiters and empty tokens are skipped, so files with
					// Unix, Windows or old Mac line endings all yield one token per line.
					final StringTokenizer strToken = new StringTokenizer(fileContent.toString(),"\n\r");
					while (strToken.hasMoreTokens()){
						final String curStr = strToken.nextToken().trim();
						// Blank lines and lines starting with "#" are dropped, so the list file
						// may hold comments; leading whitespace is trimmed first, so an indented
						// "#" still marks a comment.
						if (curStr.length() > 0 && !curStr.startsWith("#")) //$NON-NLS-1$
							jarList.add(curStr);
					}
					// Sort all the jar
					final int size = jarList.size();
					// Exchange sort into ascending String.compareTo order (case-sensitive,
					// uppercase before lowercase), e.g. ["b.jar", "A.jar", "a.jar"] becomes
					// ["A.jar", "a.jar", "b.jar"]; duplicates are kept.
					for(int i=0;i<size-1;i++){
						for(int j=i+1;j<size;j++){
							final String first = (String)jarList.get(i);
							final String second = (String)jarList.get(j);
							if(first.compareTo(second)>0){
								jarList.set(i, second);
								jarList.set(j, first);
							}
						}
					}
					curJars = new String[size];
					jarList.toArray(curJars);
			}
		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error",AbstractWPSRuntimeClasspathProvider.class, "getRuntimeTargetJars()", 
						"Can not read the file : " + runtimeListFile); //$NON-NLS-1$	
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					if (Logger.ERROR) {
						Logger.println("/debug/error",AbstractWPSRuntimeClasspathProvider.class, "getRuntimeTargetJars()", 
								"Can not close the file : " + runtimeListFile);	//$NON-NLS-1$	 
					}
				}
			}
		}

		return curJars;
	}
	

	/**
	 * Obtain the jars, which are appointed in the earn file.
	 * 
	 * @return appointed the jars arrays in the file
	 */
	protected String[] getWPSRuntimeJars(final String filename) {

		// Unlike the WAS and extra lists, this list is re-read on every call and overwrites
		// wpsjars.
		try {
			URL url = WPSRuntimePlugin.getInstance().getBundle().getEntry(filename); 					
			if(url!=null) {
				InputStream in = url.openStream();
				wpsjars = getRuntimeJars(in);				
			}else {
				wpsjars = new String[0];
			}
		}catch (Exception e) {
		}
			return wpsjars;
		
	}
	

	/**
	 * Obtain the jars, which are appointed in the earn file.
	 * 
	 * @return appointed the jars arrays in the file
	 */
	protected String[] getExtraRuntimeJars(final String filename) {

		try {

			// Cached after the first successful lookup; a missing bundle entry caches an empty
			// array, but an exception leaves the field null, so the lookup runs again on the next
			// call.
			if(addionalJars == null) {
				URL url = WPSRuntimePlugin.getInstance().getBundle().getEntry(filename); 					
				if(url!=null) {
					InputStream in = url.openStream();
					addionalJars = getRuntimeJars(in);			
				}else {
					addionalJars = new String[0];
				}
			}
			
		}catch (Exception e) {
		}
			return addionalJars;
	}
	

	protected static String[] getRuntimeJars(InputStream in) {
		String[] curJars = new String[0];
		
		InputStreamReader reader = null;
		try {
				reader = new InputStreamReader(in);
				StringBuffer fileContent = new StringBuffer();
				char[] buf = new char[2048];
				
				// Same line parsing as getRuntimeTargetJars, but it reads from a stream, so the
				// list can come from a bundle entry instead of a file on disk.
				while (reader.read(buf)>0){
					fileContent.append(buf);
					buf = new char[2048];
				}
				List<String> jarList = new ArrayList<String>();
				final StringTokenizer strToken = new StringTokenizer(fileContent.toString(),"\n\r");
				while (strToken.hasMoreTokens()){
					final String curStr = strToken.nextToken().trim();
					if (curStr.length() > 0 && !curStr.startsWith("#")) //$NON-NLS-1$
						jarList.add(curStr);
				}
				// Sort all the jar
				final int size = jarList.size();
				// Ascending String.compareTo order, so the returned array does not depend on the
				// order of lines in the file.
				for(int i=0;i<size-1;i++){
					for(int j=i+1;j<size;j++){
						final String first = (String)jarList.get(i);
						final String second = (String)jarList.get(j);
						if(first.compareTo(second)>0){
							jarList.set(i, second);
							jarList.set(j, first);
						}
					}
				}
				curJars = new String[size];
				jarList.toArray(curJars);

		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error",AbstractWPSRuntimeClasspathProvider.class, "getRuntimeTargetJars()", 
						"Can not read the file : " , e); //$NON-NLS-1$	
			}
		} finally {
			// Closing the reader also closes the stream passed in, so callers must not reuse the
			// stream after this call.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					if (Logger.ERROR) {
						Logger.println("/debug/error",AbstractWPSRuntimeClasspathProvider.class, "getRuntimeTargetJars()", 
								"Can not close the file : " , e);	 
					}
				}
			}
		}
		return curJars;
	}

	/**
	 * Builds a plain library entry with no source or access rules; the index attribute is attached
	 * only when the helper supplies one.
	 */
	protected static IClasspathEntry addLibraryEntry(IRuntime runtime, IPath path) {
		IClasspathAttribute indexAttribute = getLibraryEntryClasspathAttribute(runtime, path);
		
		final IClasspathAttribute[] indexAttributes;
		if(indexAttribute!=null)
			indexAttributes = new IClasspathAttribute[] {indexAttribute};
		else
			indexAttributes = new IClasspathAttribute[0];
		final IClasspathEntry entry = JavaCore.newLibraryEntry(path, null, null, new IAccessRule[0], indexAttributes, false);
		return entry;
	}
	
	protected static IClasspathEntry addLibraryEntry(IRuntime runtime, IClasspathEntry classpathEntry) {
		if(classpathEntry==null) return null;
		IPath path = classpathEntry.getPath();
		IClasspathAttribute indexAttribute = getLibraryEntryClasspathAttribute(runtime, path);
		
		// The index attribute goes first, followed by the entry's existing extra attributes; other
		// properties of the entry are copied unchanged.
		if(indexAttribute!=null) {
			ArrayList<IClasspathAttribute> extraAttributesList = new ArrayList<IClasspathAttribute>();
			IClasspathAttribute[] extraAttributesArray = classpathEntry.getExtraAttributes();
			extraAttributesList.add(indexAttribute);
			for(int i=0, len=extraAttributesArray.length; i<len; i++)
				extraAttributesList.add(extraAttributesArray[i]);
			extraAttributesArray = extraAttributesList.toArray(new IClasspathAttribute[extraAttributesList.size()]);
			final IClasspathEntry entry = JavaCore.newLibraryEntry(path, classpathEntry.getSourceAttachmentPath(), classpathEntry.getSourceAttachmentRootPath(), classpathEntry.getAccessRules(), extraAttributesArray, classpathEntry.isExported());
			return entry;
		}else 
			return classpathEntry;
	}

	private static final IClasspathAttribute getLibraryEntryClasspathAttribute(IRuntime runtime, IPath path) {
		IClasspathAttribute indexAttribute = null;
		// The index helper is consulted only for runtimes with a location; otherwise the entry
		// gets no index attribute.
		if(runtime.getLocation()!=null) {
			final IWPSClasspathIndexHelper helper = WPSRuntimePlugin.getInstance().getClasspathIndexHelper();
			indexAttribute = helper.getIndexAttribute(runtime, path);
		}
		return indexAttribute;
	}
	
	/**
	 * <p>Build the IClasspathEntry for the given path and
	 * whether should anchor the javadoc from the plugin. </p>
	 * @param runtime Runtime the library belongs to.
	 * @param path Path of library jar.
	 * @param isAddJavadoc If true, the javadoc jar anchored from the plugin will be associated.
	 * If false, only the given path will be used.
	 */
	protected static IClasspathEntry addLibraryEntry(IRuntime runtime, IPath path, boolean isAddJavadoc) {
		
		IClasspathEntry entry = null;
		if(isAddJavadoc){
			entry = addLibraryEntryWithJavaDoc(runtime, path);
		}  
		else{
			entry = addLibraryEntry(runtime, path);
		}
		return entry;
	}


	/**
	 * <p>Build the classpath entry and it's javadoc by the given path. </p>
	 * @param runtime Runtime the library belongs to.
	 * @param path Path of the runtime plugin jar.
	 */
	private static IClasspathEntry addLibraryEntryWithJavaDoc(IRuntime runtime, IPath path){
		final String curLibPath = path.toString();
		IClasspathEntry entry = null;
		// Matching is by substring anywhere in the path, so a directory name containing one of
		// these tokens also selects this javadoc.
		if (curLibPath.indexOf("j2ee.jar") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("wsfp_api") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("com.ibm.jaxws.tools") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("com.ibm.jaxb.tools") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("websphere_apis.jar") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("javaee5") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("com.ibm.ws.jpa") != -1) {
			// An empty archive location refers to the bundle root, so the javadoc URL is the
			// resolved bundle URL followed by "topics/api".
			entry = addLibraryEntryWithJavaDocFromArchive(runtime,path,
					"com.ibm.jee5.api.doc","","topics/api","JAR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}else if (curLibPath.indexOf("xmlapi.jar") != -1) { //$NON-NLS-1$ 
			entry = addLibraryEntryWithJavaDocFromArchive(runtime,path,"com.ibm.xtt.xltxej2", "/lib/doc.zip", "javadoc", "ZIP");	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}else{
			entry = addLibraryEntry(runtime, path);
		}
		return entry;
	}
	
	/**
	 * Put javadoc associated with the library jar into javadoc location.
	 * @param runtime Runtime the library belongs to.
	 * @param path Path of the library jar.
	 * @param bundleName Plug-in name.
	 * @param archiveLocation Location of the archive within the plugin.
	 * @param javaDocLocationWithinArchive Location of the javadoc within the archive.
	 * @param archiveType Valid values are "JAR" or "ZIP"
	 */
	private static IClasspathEntry addLibraryEntryWithJavaDocFromArchive (IRuntime runtime, IPath path,String bundleName, String archiveLocation, String javaDocLocationWithinArchive, String archiveType) {
		Bundle bundle = Platform.getBundle(bundleName);
		if(bundle!=null){
			URL url = bundle.getEntry(archiveLocation);
			if(url!=null){
				URL location = null;
				try {
					location = FileLocator.resolve(url);
					URL javaDocURL = null;
					if(archiveType.equals(ARCHIVE_ZIP)){
						File f = new File(location.getFile());
						javaDocURL = new URL(PROTOCOL_JAR, "", f.toURI() + "!/" + javaDocLocationWithinArchive);	 //$NON-NLS-1$ //$NON-NLS-2$
					}else if(archiveType.equals(ARCHIVE_JAR)){
						// For JAR the path is appended to the resolved location by plain string
						// concatenation, so the location must end with a separator for the URL to
						// be well-formed.
						javaDocURL = new URL(location + javaDocLocationWithinArchive);
					}else{
						if(Logger.INFO){
							Logger.println("/debug/info", AbstractWPSRuntimeClasspathProvider.class, "getJavaDocURLFromJAR()","Archive type is invalid : " + archiveType); //$NON-NLS-1$
						}
					}

					if(javaDocURL != null){
						IClasspathAttribute[] attr = null;
						IClasspathAttribute classpathAttr = JavaCore.newClasspathAttribute(
			                    IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME, javaDocURL.toExternalForm());
						IClasspathAttribute indexAttribute = getLibraryEntryClasspathAttribute(runtime, path);
						if(indexAttribute!=null)
							attr = new IClasspathAttribute[] {classpathAttr, indexAttribute};
						else
							attr = new IClasspathAttribute[] {classpathAttr};
						final IClasspathEntry entry = JavaCore.newLibraryEntry(path, null, null, new IAccessRule[0], attr, false);
						return entry;
					}
				} catch (IOException e) {
					if(Logger.INFO){
						Logger.println("/debug/info",AbstractWPSRuntimeClasspathProvider.class,"getJavaDocURLFromJAR()","IOException when resolving URL : "+ url);//$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}else{
				if(Logger.INFO){
					Logger.println("/debug/info", AbstractWPSRuntimeClasspathProvider.class, "getJavaDocURLFromJAR()","The entry in the bundle cannot be found with JAR location : " + archiveLocation); //$NON-NLS-1$
				}
			}
		}else{
			if(Logger.INFO){
				Logger.println("/debug/info", AbstractWPSRuntimeClasspathProvider.class, "getJavaDocURLFromJAR()","Bundle is null when created from bundleName : " + bundleName); //$NON-NLS-1$
			}
		}
		
		// If can't find javadoc, add library only
		final IClasspathEntry entry = addLibraryEntry(runtime, path);
		return entry;
	}
	
		
	/**
	 * <p>Add the classpath entry to the list by the given path. </p>
	 * @param list Classpath List that should be added.
	 * @param path Path of the runtime plugin jar.
	 */
	protected static void addLibraryEntry(List<IClasspathEntry> list, IPath path){
			list.add(JavaCore.newLibraryEntry(path, null, null));
	}
	
	
	/**
	 * <p>Add the classpath entry and it's javadoc to the list by the given path. </p>
	 * @param list Classpath List that should be added.
	 * @param path Path of the runtime plugin jar.
	 */
	protected static void addLibraryEntryWithJavaDoc(List<IClasspathEntry> list, IPath path){
		// get the name of the jar name
		final String curLibPath = path.toString();
		// Portlet API jars are checked first; any other path falls through to the same matching
		// used for runtime entries.
		if (curLibPath.indexOf("portletapi_20.jar") != -1 || //$NON-NLS-1$
			curLibPath.indexOf("com.ibm.ws.portletcontainer.jar") != -1) { //$NON-NLS-1$
			addLibraryEntryWithJavaDocFromArchive(list,path,
					"com.ibm.portlet20.api.doc","","topics/api","JAR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}else if (curLibPath.indexOf("portletapi_10.jar") != -1) { //$NON-NLS-1$
			addLibraryEntryWithJavaDocFromArchive(list,path,
					"com.ibm.portlet10.api.doc","","topics/api","JAR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		else{
			addLibraryEntryWithJavaDocWPS(list,path);
		}

	}
	
	private static void addLibraryEntryWithJavaDocWPS(List<IClasspathEntry> list, IPath path){
		// get the name of the jar name
		final String curLibPath = path.toString();
		if (curLibPath.indexOf("j2ee.jar") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("wsfp_api") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("com.ibm.jaxws.tools") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("com.ibm.jaxb.tools") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("websphere_apis.jar") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("javaee5") != -1 || //$NON-NLS-1$
				curLibPath.indexOf("com.ibm.ws.jpa") != -1) {
			addLibraryEntryWithJavaDocFromArchive(list,path,
					"com.ibm.jee5.api.doc","","topics/api","JAR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}else if (curLibPath.indexOf("xmlapi.jar") != -1) { //$NON-NLS-1$ 
			addLibraryEntryWithJavaDocFromArchive(list,path,"com.ibm.xtt.xltxej2", "/lib/doc.zip", "javadoc", "ZIP");	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}else{
			addLibraryEntry(list, path);
		}
	}
	
	/**
	 * Put javadoc associated with the library jar into javadoc location.
	 * @param list Classpath List that should be added.
	 * @param path Path of the library jar.
	 * @param bundleName Plug-in name.
	 * @param archiveLocation Location of the archive within the plugin.
	 * @param javaDocLocationWithinArchive Location of the javadoc within the archive.
	 * @param archiveType Valid values are "JAR" or "ZIP"
	 */
	private static void addLibraryEntryWithJavaDocFromArchive (List<IClasspathEntry> list, IPath path,String bundleName, String archiveLocation, String javaDocLocationWithinArchive, String archiveType) {
		Bundle bundle = Platform.getBundle(bundleName);
		if(bundle!=null){
			URL url = bundle.getEntry(archiveLocation);
			if(url!=null){
				URL location = null;
				try {
					location = FileLocator.resolve(url);
					URL javaDocURL = null;
					if(archiveType.equals(ARCHIVE_ZIP)){
						File f = new File(location.getFile());
						javaDocURL = new URL(PROTOCOL_JAR, "", f.toURI() + "!/" + javaDocLocationWithinArchive);	 //$NON-NLS-1$ //$NON-NLS-2$
					}else if(archiveType.equals(ARCHIVE_JAR)){
						javaDocURL = new URL(location + javaDocLocationWithinArchive);
					}else{
						if(Logger.INFO){
							Logger.println("/debug/info", AbstractWPSRuntimeClasspathProvider.class, "getJavaDocURLFromJAR()","Archive type is invalid : " + archiveType); //$NON-NLS-1$
						}
					}
					if(javaDocURL != null){
						IClasspathAttribute classpathAttr = JavaCore.newClasspathAttribute(
			                    IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME, javaDocURL.toExternalForm());
						// This list-based variant attaches only the javadoc attribute and never
						// the index attribute.
						IClasspathAttribute[] attr = new IClasspathAttribute[0];
						if (classpathAttr != null){
							attr = new IClasspathAttribute[1];
							attr[0] = classpathAttr;
						}
						list.add(JavaCore.newLibraryEntry(path, null, null, new IAccessRule[0], attr, false));
						// Returning here skips the fallback below, so the jar is added to the list
						// exactly once.
						return;
					}
				} catch (IOException e) {
					e.printStackTrace();
					if(Logger.INFO){
						Logger.println("/debug/info",AbstractWPSRuntimeClasspathProvider.class,"getJavaDocURLFromJAR()","IOException when resolving URL : "+ url);//$NON-NLS-1$ //$NON-NLS-2$
					}
				}					
			}else{
				if(Logger.INFO){
					Logger.println("/debug/info", AbstractWPSRuntimeClasspathProvider.class, "getJavaDocURLFromJAR()","The entry in the bundle cannot be found with JAR location : " + archiveLocation); //$NON-NLS-1$
				}
			}
		}else{
			if(Logger.INFO){
				Logger.println("/debug/info", AbstractWPSRuntimeClasspathProvider.class, "getJavaDocURLFromJAR()","Bundle is null when created from bundleName : " + bundleName); //$NON-NLS-1$
			}
		}

		// If can't find javadoc, add library only
		addLibraryEntry(list, path);
	}

	public IClasspathEntry[] resolveClasspathContainer(IProject project, IRuntime runtime) {
		
		// Each jar from loadClasspathContainer becomes one entry in the same order, with javadoc
		// lookup turned on.
		final List<IClasspathEntry> finalList = new ArrayList<IClasspathEntry>();
		List<IPath> runtimeJARFiles = loadClasspathContainer(runtime, project);
		final IPath[] jarFiles = runtimeJARFiles.toArray(new IPath[runtimeJARFiles.size()]);
		addJars(runtime, jarFiles, true, finalList);
		final IClasspathEntry[] finalArr = finalList.toArray(new IClasspathEntry[finalList.size()]);

		return finalArr;	
	}
	

	protected void addJars(IRuntime runtime, IPath[] curJars, boolean isAddJavaDoc, List<IClasspathEntry> cpeList){
		// A null list is replaced by a local list that the caller cannot see, so the entries are
		// discarded.
		if(cpeList==null){
			cpeList = new LinkedList<IClasspathEntry>();
		}
		for(int i=0; i<curJars.length; i++){
			cpeList.add(addLibraryEntry(runtime, curJars[i],isAddJavaDoc));
		}
	}

	/**
	 * Returns true if project is JSR286 project
	 * 
	 * @param proj
	 * @return true if given project is JSR286 project, false otherwise.
	 */
	protected boolean isJSR286project(final IProject proj) {
		// True only when the project has the jsr.base facet at exactly version 2.0.
		if (containsFacetAndVersion(proj, "jsr.base", "2.0")) { //$NON-NLS-1$//$NON-NLS-2$
			return true;
		}
		return false;
	}

	/**
	 * Returns true if project is JSR168 project
	 * 
	 * @param proj
	 * @return true if given project is JSR168 project, false otherwise.
	 */
	protected boolean isJSR168project(final IProject proj) {
		if (containsFacetAndVersion(proj, "jsr.base", "1.0")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if project is WAB Filter project
	 * 
	 * @param proj
	 * @return true if given project is WAB Filter project, false otherwise.
	 */
	protected boolean isWABFilterProject(final IProject proj) {
		if (containsFacetAndVersion(proj, "portal.wab", "1.0")) { //$NON-NLS-1$//$NON-NLS-2$
			return true;
		}
		return false;
	}

	/**
	 * Returns true if received project contains the received facet at the received version.
	 * 
	 * @param curProj
	 * @param facetId
	 * @param facetVersionString
	 * @return true if received project contains the received facet at the received version, false otherwise.
	 */
	public boolean containsFacetAndVersion(final IProject curProj, String facetId, String facetVersionString) {
		// Any null argument, a non-faceted project, or an unknown facet or version id gives false
		// rather than an exception.
		if (curProj != null && facetId != null && facetVersionString != null) {
			try {
				IFacetedProject fCurProj = ProjectFacetsManager.create(curProj);
				if (fCurProj == null) {
					return false;
				}
				IProjectFacet curFacet = ProjectFacetsManager
						.getProjectFacet(facetId);
				if (curFacet == null) {
					return false;
				}
				IProjectFacetVersion curFacetVersion = curFacet
						.getVersion(facetVersionString);
				if (curFacetVersion == null) {
					return false;
				}
				// Checks both the facet and the exact version, so a project that has the facet at
				// another version gives false.
				if (fCurProj.hasProjectFacet(curFacet) && fCurProj.hasProjectFacet(curFacetVersion)) {
					return true;
				}
			} catch (CoreException e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error",AbstractWPSRuntimeClasspathProvider.class, "containsFacetAndVersion()", e.getMessage());
				}
			}
		}
		return false;
	}
}
