/*
 * Works out which WebSphere server level a project's JSPs should be validated against, and builds
 * the classpaths used for that validation. The level is taken first from the project's runtime
 * component whose type id is "com.ibm.ws.ast.st.runtime". If that gives no answer, library jars on
 * the resolved classpath are compared with identifier jar paths built from the located runtimes,
 * and after that the web module's JSP version is used. Install paths and identifier jar strings
 * are cached in static fields after the first successful lookup, and nothing in this class resets
 * them. getProjectClasspath walks a project and the projects it depends on, and splits the entries
 * found into server-side and web-application parts.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.etools.sdo.ui.internal.waslocator.WASRuntimeLocator;
import com.ibm.etools.sdo.ui.internal.waslocator.WASRuntimeLocatorRegistryReader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class JspValidationServerUtility {

	public JspValidationServerUtility() {
		super();
	}

	/**
	 * Level codes returned by the methods below; the target-server methods return -1 instead when
	 * no WAS component or no recognised version label is found.
	 */
	public static final int  SERVER_V4 = 0;
	public static final int SERVER_V5 = 1;
	public static final int SERVER_V51 = 2;
	public static final int SERVER_V6 = 3;
    private static final String VENDOR_IDENTIFIER = "IBM";  //$NON-NLS-1$
    private static final String JRE_CONTAINER_IDENTIFIER = "JRE";  //$NON-NLS-1$
    private static final String V51_IDENTIFIER = "5.1";  //$NON-NLS-1$
	private static final String V60_IDENTIFIER = "6.0";  //$NON-NLS-1$
	private static final String V61_IDENTIFIER = "6.1";  //$NON-NLS-1$
	private static final String V5_IDENTIFIER = "5.0";  //$NON-NLS-1$
	/**
	 * Matched in isTargetedAt with runtimeId.startsWith(id), so a component type id equal to this
	 * value or a prefix of it is accepted.
	 */
	protected static String WAS_AST_RUNTIME_ID = "com.ibm.ws.ast.st.runtime";  //$NON-NLS-1$
	private static final String WEBSPHERE_IDENTIFIER = "WebSphere";  //$NON-NLS-1$
	private static IPath eclipseJRELocation = null;
	/**
	 * Caches the core.jar path built by getV6JREPath; it stays null, and is recomputed on the next
	 * call, when no JRE location could be found.
	 */
	private static IPath v60JREPath= null;

	/**
	 * The JSP level of a project: that of its component; a project that is no component defaults to
	 * SERVER_V5, as a component with no match does.
	 */
	public static int getJspLevel(IProject project) {
		// A project that is not a virtual component yields null here and takes the V5 default.
		IVirtualComponent component = ComponentCore.createComponent(project);
		return component != null ? getJspLevel(component) : SERVER_V5;
	}

	public static int getJspLevel(IVirtualComponent component) {
		IProject project = component.getProject();
		if (project != null) {
			// The target server is asked first, and -1 means it had no answer, so the classpath
			// and then the web module are tried.
			int level = getJspLevelFromTargetServer(project);
			if (level != -1) {
				return level;
			}		
			IJavaProject jProject = JavaCore.create(project);
			if (jProject != null) {
				try {
					// Only library entries take part, and any failure while resolving is swallowed
					// so the web-module check below still runs.
					IClasspathEntry[] tempCP = jProject.getResolvedClasspath(true);
					for (int i = 0; i < tempCP.length; i++) {
						IClasspathEntry entry = tempCP[i];
						if (entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {							
							String entryStr = makeAbsolute(project.getWorkspace(), entry.getPath());
							// The absolute OS path of the entry must equal the full identifier jar
							// path, not just the file name; if a runtime was not located its
							// identifier is null, and equals then returns false.
							if (entryStr.equals(getIdentifierJarV4()))
								return SERVER_V4;
							else if (entryStr.equals(getIdentifierJarV5()))
								return SERVER_V5;
						}
					}
				} catch (Exception e) {				
				}
			}
			WebArtifactEdit webEdit = null;
			try {
				webEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
				if (webEdit != null) {// it may be a utility project.
					// JSP version 11 maps to SERVER_V4 and 12 to SERVER_V5; any other value falls
					// through to the SERVER_V5 default at the end.
					if (webEdit.getJSPVersion() == 11) {
						return SERVER_V4;
					} else if (webEdit.getJSPVersion() == 12) {
						return SERVER_V5;
					}
				}		
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				// Disposing in finally releases the read-only edit on both the early returns and
				// the exception path.
				if (webEdit != null) {
					webEdit.dispose();
				}
			}
		}
		return SERVER_V5;
	}

	/**
	 * Jar file names associated with the JSP 1.2 (V5) level; IDENTIFIER_JAR_V5 is one of them.
	 */
	public static final String[] WEBSPHERE_JARS_12 = {
			"runtime.jar", //$NON-NLS-1$
			"webcontainer.jar", //$NON-NLS-1$
			"bsf.jar", //$NON-NLS-1$
			"mofj2ee.jar", //$NON-NLS-1$
			"processintf.jar", //$NON-NLS-1$
			"ras.jar", //$NON-NLS-1$
			"wsexception.jar", //$NON-NLS-1$
			"j2ee.jar", //$NON-NLS-1$
			"commonArchive.jar", //$NON-NLS-1$
			"jsptranslation.jar", //$NON-NLS-1$
			"jspcore.jar", //$NON-NLS-1$
			"jspruntime.jar", //$NON-NLS-1$
			"jspvisitor.jar" //$NON-NLS-1$
	    };

		
	 public static final String[] WEBSPHERE_TOOL_JARS = {
			 "tools.jar" //$NON-NLS-1$

	    };	


     /**
      * Relative to the root of a WebSphere install, unlike the bare jar names in the arrays.
      */
     public static final String WEBSPHERE_RT_JAR = "java/jre/lib/rt.jar"; //$NON-NLS-1$
	
	
	public static final String[] WEBSPHERE_JARS_11 = {
			"jsp.jar", //$NON-NLS-1$
			"websphere.jar", //$NON-NLS-1$
			"bsf.jar", //$NON-NLS-1$
			"j2ee.jar" //$NON-NLS-1$
	    };
	    
	    /**
	     * getJspLevel looks for these jars under the lib directory of the located V4 and V5
	     * runtimes.
	     */
	    public static final String IDENTIFIER_JAR_V4 = "websphere.jar" ; //$NON-NLS-1$
	    public static final String IDENTIFIER_JAR_V5 = "runtime.jar" ; //$NON-NLS-1$
	    
	    public static final String WEBSPHERE_JRE_DIR = "jre";  //$NON-NLS-1$
	    public static final String WEBSPHERE_LIB_DIR = "lib";  //$NON-NLS-1$
	    
	    public static final String WEBSPHERE_JAVA_LIB_DIR = "java";  //$NON-NLS-1$

	    public static final String JSP_LIB_PLUGIN = "com.ibm.etools.websphere.runtime.locator"; //$NON-NLS-1$

	    /**
	     * Install locations are filled lazily by the getWASLocation methods and stay null until a
	     * lookup succeeds, so a failed lookup is tried again on the next call.
	     */
	    private static IPath webSphereRuntimePathV5;
		private static IPath webSphereRuntimePathV6;
		private static IPath webSphereRuntimePathV4;
		private static IPath webSphereRuntimePathV6Stub;
		
	    private static String v4IdentifierJar = null;
	    private static String v5IdentifierJar = null;
	    
	    /**
	     * Builds <V4 root>/lib/websphere.jar with the platform separator, for example
	     * /opt/was4/lib/websphere.jar on Unix; when the root is not found the result is null and
	     * is rebuilt on a later call.
	     */
	    public static String getIdentifierJarV4(){
	    	if (v4IdentifierJar == null){
	    		IPath webSphereRuntimePath = getWASLocationV4();
	    		if (webSphereRuntimePath != null)	    	
	    		    v4IdentifierJar = webSphereRuntimePath.toFile().getAbsolutePath() + File.separator +  WEBSPHERE_LIB_DIR + File.separator + IDENTIFIER_JAR_V4;
	    	}
	    	return v4IdentifierJar;	    	
	    }
	    
	    /**
	     * Same as the V4 form but with the V5 root and runtime.jar, for example
	     * /opt/was5/lib/runtime.jar.
	     */
	    public static String getIdentifierJarV5(){
	    	if (v5IdentifierJar == null){
	    		IPath webSphereRuntimePath = getWASLocationV5();
	    		if (webSphereRuntimePath != null)	    	
	    		    v5IdentifierJar = webSphereRuntimePath.toFile().getAbsolutePath() + File.separator + WEBSPHERE_LIB_DIR + File.separator + IDENTIFIER_JAR_V5;
	    	}
	    	return v5IdentifierJar;
	    	
	    }

	        
		/**
		 * The bundle's root entry URL is turned into a Path to drop the trailing separator, parsed
		 * again as a URL, and converted by Platform.asLocalURL to a local file URL whose file part
		 * becomes the path; the "com.ibm.websphere.aes.v4" folder is then appended.
		 */
		public static IPath getWASLocationV4() {
			if (webSphereRuntimePathV4 == null) {
		        org.osgi.framework.Bundle pd = Platform.getBundle("com.ibm.etools.webtools.validation.jsp.v4"); //$NON-NLS-1$
		        IPath installPath = new Path(pd.getEntry("/").toExternalForm()).removeTrailingSeparator();
		        try {
					// If the conversion throws, the exception is printed and the field keeps
					// whatever was assigned last.
					webSphereRuntimePathV4 = new Path(Platform.asLocalURL(new java.net.URL(installPath.toString())).getFile());
					webSphereRuntimePathV4 = webSphereRuntimePathV4.append("com.ibm.websphere.aes.v4"); //$NON-NLS-1$
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return webSphereRuntimePathV4;
		}
	    
		public static IPath getWASLocationV5() {
			if (webSphereRuntimePathV5 == null) {				
				// Uses the first locator registered for this runtime id; if there is none the
				// field stays null.
				WASRuntimeLocator locator = WASRuntimeLocatorRegistryReader.getFirstWASRuntimeLocator("com.ibm.etools.websphere.runtime.v51.base");
				if (locator != null) {				
					webSphereRuntimePathV5 = locator.getLocation();
				}
			}
			return webSphereRuntimePathV5;
		}
		
		public static IPath getWASLocationV6Stub() {
			if (webSphereRuntimePathV6Stub == null) {				
				WASRuntimeLocator locator = WASRuntimeLocatorRegistryReader.getFirstWASRuntimeLocator("com.ibm.ws.ast.st.runtime.v60");
				if (locator != null) {				
					webSphereRuntimePathV6Stub = locator.getLocation();
				}
			}
			return webSphereRuntimePathV6Stub;
		}

		
		/**
		 * Resolved the same way as the V4 location, but the bundle root itself is the install path
		 * and no folder is appended.
		 */
		public static IPath getWASLocationV6() {
			if (webSphereRuntimePathV6 == null) {
		        org.osgi.framework.Bundle pd = Platform.getBundle("com.ibm.websphere.v6"); //$NON-NLS-1$
		        IPath installPath = new Path(pd.getEntry("/").toExternalForm()).removeTrailingSeparator();
		        try {					
					webSphereRuntimePathV6 = new Path(Platform.asLocalURL(new java.net.URL(installPath.toString())).getFile());
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}						
			}
			return webSphereRuntimePathV6;
		}
		
	   /**
	    * A workspace-relative path that names a workspace member becomes that member's file-system
	    * location, for example /proj/lib/a.jar becomes /home/u/ws/proj/lib/a.jar. Any other path
	    * is assumed to be external already and is only converted to OS form.
	    */
	   public static String makeAbsolute(IWorkspace ws , IPath path){
		   IResource resource = ws.getRoot().findMember(path);
		   if (resource != null)
			   return resource.getLocation().toOSString();
		   else
		       return path.toOSString();
	   }
    

	public static boolean getPrecompileJspV5ValueDefault(
		IProject project) {
			
		// Determine the default value of the precompile JSP V5 property.
		// if the target server is WAS 5, default is true; 
		// if the target server is WAS 4, default is false.
		boolean defaultValue = false;
		IRuntimeComponent wasComponent = getWASComponent(project);
		if (wasComponent != null) {
			// Substring tests: "6.1" contains "6." and "5.1" contains "5.", so both give true,
			// while "4.0" gives false. A WAS component with a null label also leaves the result
			// false.
			String label = wasComponent.getRuntimeComponentVersion().getVersionString();
			if (label != null) {
				if (label.indexOf("v5") != -1 || label.indexOf("5.") != -1 || label.indexOf("6.") != -1) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					defaultValue = true;
			} 
		} else {//no target server specified, V5 is used by default.
			defaultValue = true;
		}		
	
		return defaultValue;
	}

	public static int getJspLevelFromTargetServer(IProject project) {

		IRuntimeComponent wasComponent = getWASComponent(project);
		if (wasComponent != null) {
			String label = wasComponent.getRuntimeComponentVersion().getVersionString();
			if (label != null) {
				// The "5" test comes before the "4" test, and any label containing a 5 counts as
				// V5. For example "5.1" and "6.0" give SERVER_V5, "4.0" gives SERVER_V4, and "7.0"
				// gives -1.
				if (label.indexOf("5") != -1 || label.startsWith("6.")) { //$NON-NLS-1$ //$NON-NLS-2$			
					return SERVER_V5;
				}
				else if (label.indexOf("4") != -1) { //$NON-NLS-1$
					return SERVER_V4;
				}
			}
		}
		return -1;
	}
	
	public static String getServerLocation(IProject project) {
	
		IRuntimeComponent wasComponent = getWASComponent(project);
		// The result is the empty string when no WAS component exists, and null when the component
		// has no "location" property.
		String location = ""; //$NON-NLS-1$
		if (wasComponent != null) {
			location = (String)wasComponent.getProperty("location"); //$NON-NLS-1$			
		}
		return location;
	}
		
	public static int getTargetServerVersion(IProject project) {
	
		IRuntimeComponent wasComponent = getWASComponent(project);
		if (wasComponent != null) {
			String label = wasComponent.getRuntimeComponentVersion().getVersionString();
			if (label != null) {
				// "5.1" must be tested before "5.0". For example "5.1.1" gives SERVER_V51, "5.0.2"
				// gives SERVER_V5, any label starting with "6." gives SERVER_V6, and "4.0" gives
				// -1.
				if (label.indexOf(V51_IDENTIFIER) != -1) {					
					return SERVER_V51;
				} else if (label.indexOf(V5_IDENTIFIER) != -1) {					
					return SERVER_V5;
				} else if (label.startsWith("6.")) {		 //$NON-NLS-1$
					return SERVER_V6;					
				} else if (label.startsWith("6.")) {		 //$NON-NLS-1$
					return SERVER_V6;					
				}				
			}
		}
		return -1;
	}

	public static int getTargetServerVersion(IProject project, StringBuffer serverLocation) {
	
		IRuntimeComponent wasComponent = getWASComponent(project);
		if (wasComponent != null) {
			// The location is appended to the caller's buffer before the version is classified, so
			// it is added even when -1 is returned; a missing property appends the text "null", as
			// StringBuffer does for a null String.
			serverLocation.append((String)wasComponent.getProperty("location")); //$NON-NLS-1$		
			String version = wasComponent.getRuntimeComponentVersion().getVersionString();
			if (version != null) {
				if (version.indexOf(V51_IDENTIFIER) != -1) {					
					return SERVER_V51;
				} else if (version.indexOf(V5_IDENTIFIER) != -1) {					
					return SERVER_V5;
				} else if (version.startsWith("6.")) { //$NON-NLS-1$
					return SERVER_V6;										
				}				
			}
		} 		
		return -1;
	}	
	/**
	 * Stricter than getTargetServerVersion: only labels starting with "6.0" or "6.1" map to
	 * SERVER_V6, so "6.2" gives -1.
	 */
	private static int getSpecificTargetServerVersion(IProject project) {
	
		IRuntimeComponent wasComponent = getWASComponent(project);
		if (wasComponent != null) {			
			String label = wasComponent.getRuntimeComponentVersion().getVersionString();
			if (label != null) {
				if (label.indexOf(V51_IDENTIFIER) != -1) {
					return SERVER_V51;
				} else if (label.indexOf(V5_IDENTIFIER) != -1) {
					return SERVER_V5;
				} else if (label.startsWith(V60_IDENTIFIER)) {		
					return SERVER_V6;					
				} else if (label.startsWith(V61_IDENTIFIER)) {		
					return SERVER_V6;					
				}					
			}
		}		
		return -1;
	}
	
	private static String[] getClassPathStrings(HashSet webAppPathSet, 
	                                            List visited, 
	                                            IJavaProject project, 
	                                            IClasspathEntry entry,
	                                            String serverPath) throws CoreException {
		// A project entry recurses into that project, sharing the same visited list and web-app
		// set; a library entry becomes one absolute path; every other entry kind yields an empty
		// array.
		if (entry.getEntryKind() == IClasspathEntry.CPE_PROJECT) {
			IPath path = ((IClasspathEntry)entry).getPath();
			IJavaProject innerProject = (IJavaProject)JavaCore.create(project.getProject().getWorkspace().getRoot().findMember(path));
			if (innerProject != null) {
				return getResolvedClassPath(webAppPathSet, visited, innerProject, serverPath);				
			} else {
				return new String[0];
			}
		} else if (entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
			return new String[] {makeAbsolute(project.getProject().getWorkspace(),entry.getPath())};
		}
		return new String[0];
	}

	
	protected static String[] getResolvedClassPath(HashSet webAppClasspathSet, List visited, IJavaProject project, String serverLocation) throws CoreException {
 		// The visited list stops cycles between projects and repeated walks of a shared
 		// dependency; a project already seen contributes nothing.
 		if (visited.contains(project))
 			return new String[0];
 		visited.add(project);
 		IWorkspace ws = project.getProject().getWorkspace();
 		if (project != null) {						

			ArrayList paths = new ArrayList();
			IPath  iPath = project.getOutputLocation();			
  		
			IResource resource = ws.getRoot().findMember(iPath);
			// A project whose output folder is not a workspace member contributes nothing more,
			// but it has already been marked as visited.
			if (resource == null )
				return new String[0];
			// Each walked project's output folder always goes into the web-app set and never into
			// the server result.
			webAppClasspathSet.add(resource.getLocation().toOSString());
			IClasspathEntry[] cp = null;			
			IProject plainProject = project.getProject();
			IRuntime runtime = getRuntime(plainProject);					
			// For a runtime targeted at version 6.1, the raw classpath with the WebSphere 6.1 JRE
			// container swapped out is resolved instead; if that resolution fails, cp stays null
			// and the normal resolved classpath is used.
			if (isTargetedAt(runtime, WAS_AST_RUNTIME_ID, V61_IDENTIFIER)) { // if nd/ee v6.1
					IClasspathEntry[] serverTargetClasspath = getTargetServerClasspath(project);				  
					if (serverTargetClasspath != null) {
						try {
							cp = ((JavaProject)project).resolveClasspath(
									serverTargetClasspath
							);
						} catch (Exception e) {							
						}
					} 
			}
			if (cp == null) {
				cp = project.getResolvedClasspath(true);
			}							
			for (int i = 0; i < cp.length; i++) {
				final String[] entries = getClassPathStrings(webAppClasspathSet, visited, project, cp[i], serverLocation);				
				for (int j = 0; j < entries.length; j++) {
					// Entries whose text starts with the server location are kept for the server,
					// in order and without duplicates, and all others go to the web-app set. For
					// example, with "C:\was", "C:\was\lib\j2ee.jar" is kept and
					// "C:\ws\p\lib\x.jar" goes to the set; with a null or empty location every
					// entry goes to the set.
					if (serverLocation != null && !serverLocation.equals("") &&  //$NON-NLS-1$
								 entries[j].startsWith(serverLocation)) {
					  if (!(paths.contains(entries[j])))				
					 		paths.add(entries[j]);
					} else {
						webAppClasspathSet.add(entries[j]);
					}
				}
			}		
			String[] result = new String[paths.size()];
			paths.toArray(result);
 		 return 	result;
 		}
 		return new String[0];
   }

	/**
	 * Returns null for a null project, for a project without facets, or when creating the faceted
	 * project throws, in which case the exception is printed.
	 */
	public static IRuntime getRuntime(IProject project) {
		IRuntime runtime = null;
		IFacetedProject facetProj = null;	
		if (project != null) {
			try {
				facetProj = ProjectFacetsManager.create(project);
				if (facetProj != null) {
					runtime = facetProj.getPrimaryRuntime();
				}
			} catch (CoreException e) {				
				e.printStackTrace();
			}
		}
		return runtime;
	}
	
	public static IClasspathEntry[] getTargetServerClasspath(IJavaProject javaProject) {
		IClasspathEntry[] cp = null;
		IClasspathEntry[] os = null;
		if (javaProject != null) {
			try {
		      cp = javaProject.getRawClasspath();
		      int size = cp.length;
		      // The copy has the same length and order as the raw classpath, and every entry is
		      // carried over unchanged except the WebSphere 6.1 JRE container.
		      os = (IClasspathEntry[])new ClasspathEntry[size];
		      for (int i = 0; i < size; i++){
		    	  IClasspathEntry entry = cp[i];
		    	  if (cp[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
		    		  // The container is replaced only when its last segment ends with "JRE",
		    		  // starts with "WebSphere" and contains "6.1"; it is replaced by a library
		    		  // entry on the core.jar path from getV6JREPath.
		    		  if (cp[i].getPath().lastSegment().endsWith(JRE_CONTAINER_IDENTIFIER)) {			    			  			   			
		    			  final String lastSeg = cp[i].getPath().lastSegment();
		    			  if (lastSeg.startsWith(WEBSPHERE_IDENTIFIER)) {
		    				  if (lastSeg.indexOf(V61_IDENTIFIER) != -1) {
		    					IPath path = getV6JREPath();
		    					//create a library entry			    	
		    					entry = JavaCore.newLibraryEntry(path, null, null);
		    				  }
		    			  }
		    		  }
		    	  } 
		    	  os[i] = (IClasspathEntry)entry;
		      }
		      return os;
			} catch (Exception e) {
			   // Any failure returns null, which makes getResolvedClassPath fall back to the
			   // normal resolved classpath.
			   os = null;
			}
		} 
		return os;
	}
	
	private static boolean isTargetedAt(IRuntime runtime, String runtimeId, String  runtimeVersion) {
		boolean allowed = false;
		if (runtime != null) {
			List comps = runtime.getRuntimeComponents();
			Iterator iter = comps.iterator();
			while (iter.hasNext()) {
				IRuntimeComponent component = (IRuntimeComponent)iter.next();
				try {
					String id = component.getRuntimeComponentType().getId();
					String version = component.getRuntimeComponentVersion().getVersionString();
					// The version must match exactly, so "6.1" matches but "6.1.0" does not. A
					// component that throws a RuntimeException has its exception printed and is
					// skipped.
					if (runtimeId.startsWith(id) && runtimeVersion.equals(version)) {
						allowed = true;
						return allowed;
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}					
			}
		}
		return allowed;
	}
	
	/**
	 * Returns the server-side entries joined by path.separator in the order they were walked, and
	 * appends the web-app set to the caller's buffer. The set has no defined order, and the
	 * trailing separator is removed from the buffer. A project that is not a Java project gives ""
	 * and leaves the buffer unchanged.
	 */
	public static String getProjectClasspath(StringBuffer webAppclasspath, IProject proj, String serverPath) throws Exception {
		String serverClassPath = ""; //$NON-NLS-1$
		String pathSeparator = System.getProperty("path.separator"); //$NON-NLS-1$
		IJavaProject jProject = JavaCore.create(proj);	
		HashSet webAppclasspathSet = new HashSet();
		if (jProject != null) {			
			StringBuffer st = new StringBuffer();
			ArrayList visited = new ArrayList(10);
			String[] resolvedClassPath = getResolvedClassPath(webAppclasspathSet, visited, jProject,serverPath);
			int i = 0;
			// The loop stops one entry short so that the last entry is appended without a
			// separator, for example ["a","b"] gives "a:b" on Unix; for an empty array the guard
			// below skips the append.
			for (i = 0; i < resolvedClassPath.length - 1; i++) {
				st = st.append(resolvedClassPath[i] + pathSeparator);
			}
			if (resolvedClassPath.length > 0) {			
				st = st.append(resolvedClassPath[i]);
			}
			serverClassPath = st.toString();
			Iterator iter = webAppclasspathSet.iterator();
			while (iter.hasNext()) {
			    webAppclasspath.append(iter.next() + File.pathSeparator);
			}  			
			int len = webAppclasspath.length();
			if (len > 0 && webAppclasspath.charAt(len-1) == File.pathSeparatorChar) {
				webAppclasspath.deleteCharAt(len-1);
			}
			return serverClassPath;
		} 								
		return serverClassPath;
	}
	
    /**
     * The boot plugin's install URL is resolved and URL-decoded, its last two segments are removed
     * and "jre" is appended. For example /opt/eclipse/plugins/org.eclipse.core.boot/ becomes
     * /opt/eclipse/jre. Any failure is written to the plugin log and null is returned.
     */
    public static IPath getEclipseJRELocation(){
	    IPath eclipseJRELocation = null;
	    try { 
		    Plugin plugin = Platform.getPlugin("org.eclipse.core.boot"); //$NON-NLS-1$
        	java.net.URL installURL = plugin.getBundle().getEntry("/");
			java.net.URL realURL = Platform.resolve(installURL);
	    	IPath pluginPath = new Path (URLDecoder.decode(realURL.getFile()));    	
	    	eclipseJRELocation = pluginPath.removeLastSegments(2).append("jre"); 		//$NON-NLS-1$	    			
        } catch (Exception e) { 	 
	      JspValidationCorePlugin.getDefault().write(e);
	    }
	    return  eclipseJRELocation;
    }
    
       
    /**
     * Prefers <V6 stub>/java/jre/lib/core.jar when the stub location has a "java" folder, and
     * otherwise uses <Eclipse jre>/lib/core.jar. The result is cached once it is non-null.
     */
    private static IPath getV6JREPath() {		
    	if (v60JREPath == null) {   
			v60JREPath = getWASLocationV6Stub();
			if (v60JREPath != null && !v60JREPath.append("java").toFile().exists()) { //$NON-NLS-1$
			   v60JREPath = null;			  
			} 
			if (v60JREPath  != null) { 
				    v60JREPath = v60JREPath.append("java").append("jre"); //$NON-NLS-1$ //$NON-NLS-2$
				} else { 
				    v60JREPath = JspValidationServerUtility.getEclipseJRELocation();
				}			
			if (v60JREPath != null) {
				v60JREPath = v60JREPath.append("lib").append("core.jar");   //$NON-NLS-1$ //$NON-NLS-2$
			}
		}					    		    		    	
		return v60JREPath;					
    }
    
    /**
     * Returns the first component of the project's runtime whose type id equals
     * "com.ibm.ws.ast.st.runtime" exactly. It returns null when the project has no facets, no
     * runtime, or no matching component; a component that throws is printed and skipped.
     */
    private static IRuntimeComponent getWASComponent(IProject project) {
    	IRuntimeComponent wasComponent = null;
	    IFacetedProject facetProj = null;    	
		 try {
			facetProj = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	    IRuntime serverTarget = facetProj != null ? facetProj.getRuntime() : null;					
		if (serverTarget != null) {
		 	List comps = serverTarget.getRuntimeComponents();
			Iterator iter = comps.iterator();				
			while (iter.hasNext()) {
				IRuntimeComponent component = (IRuntimeComponent)iter.next();
				try {
					final String id = component.getRuntimeComponentType().getId();			
					if (id != null && id.equals("com.ibm.ws.ast.st.runtime")) { //$NON-NLS-1$
						wasComponent = component;	
						return wasComponent;
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}					
			}			
		}	
		return wasComponent;  
    }
   
}
