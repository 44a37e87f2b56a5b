package com.ibm.etools.weblogic.server.debug;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Keeps the per-context JSP settings and the loaded JSP classes.
 */
public class WeblogicJspClassManager {

	// These map a context path to an IProject instance.
	private HashMap projectMappings = new HashMap();
	
	/**
	 * Context to generated-servlet source root.
	 */
	private HashMap sourcePathMappings = new HashMap();

	/**
	 * Context to generated-servlet package prefix; "jsp_servlet" when none is given.
	 */
	private HashMap packagePrefixMappings = new HashMap();
	
	/**
	 * Context to the project-relative web content root, used to turn workspace files into web
	 * paths.
	 */
	private HashMap rootMappings = new HashMap();
	
	// The loaded JSP classes
	private HashMap jspClasses = new HashMap();

	public WeblogicJspClassManager() {
	}
	
	/**
	 * Clear out all contexts and JSP classes. May be called
	 * when this server is restarted.
	 */
	public void clearAllContexts() {
		projectMappings.clear();
		sourcePathMappings.clear();
		packagePrefixMappings.clear();
		jspClasses.clear();
		rootMappings.clear();
	}
	
	/**
	 * Adds a context to our mapping list.
	 */
	public void addContext(IPath context, IPath rootFolder, IProject project, IPath sourcePath, String packagePrefix) {

		// A context without a project or source path is ignored, so lookups for it return null.
		if ((project == null) || (sourcePath == null)) {
			return;
		}
		
		projectMappings.put(context, project);
		sourcePathMappings.put(context, sourcePath);
		// A null prefix is stored as "jsp_servlet", so getPackagePrefix returns null only for
		// unknown contexts.
		packagePrefixMappings.put(context, packagePrefix == null ? "jsp_servlet" : packagePrefix);

		IPath rootPath = project.getFullPath().append(rootFolder);
		rootMappings.put(context, rootPath);
	}
	
	/**
	 * Returns the IProject for the given context.
	 */
	public IProject getProject(IPath context) {
		return (IProject) projectMappings.get(context);
	}

	/**
	 * Returns the path to the source root, or null if not known.
	 */
	public IPath getSourcePath(IPath context) {
		return (IPath) sourcePathMappings.get(context);
	}
	
	/**
	 * Returns the JSP package name, or null if not known.
	 */
	public String getPackagePrefix(IPath context) {
		return (String) packagePrefixMappings.get(context);
	}
	
	/**
	 * Returns all package prefixes which belong to jsp generated servlets,
	 * Used to determine whether a given servlet type is likely to be a jsp servlet
	 */
	public Collection getAllPackagePrefixes() {
		HashSet allJspPrefixes = new HashSet(packagePrefixMappings.values());
		return allJspPrefixes;
	}

	/**
	 * Returns the root folder for the jsp context. For example, it
	 * may be "WebContent" or "WebRoot".
	 */
	public IPath getSourceRoot(IPath context) {
		return (IPath) rootMappings.get(context);
	}

	/**
	 * Adds a JSP class to our list.
	 */
	public WeblogicJspClass addJspClass(IPath context, IPath jspPath, String servletName) {
		WeblogicJspClass jspClass = new WeblogicJspClass(this,context,jspPath,servletName);
		// Key is the context joined with the JSP path, made absolute; getJspClass must build it
		// the same way to find the entry.
		IPath fullJspPath = context.append(jspPath).makeAbsolute();
		jspClasses.put(fullJspPath,jspClass);
		return jspClass;
	}

	/**
	 * Returns the indicated WeblogicJspClass for the given context and servlet path.
	 * Note that this does not mean the the class has been loaded -- only that the
	 * JspClass instance exists in out map. If the entry for this JSP does not exist,
	 * returns null.
	 */
	public WeblogicJspClass getJspClass(IPath context, IPath jspPath) {
		IPath fullJspPath = context.append(jspPath).makeAbsolute();
		return getJspClass(fullJspPath);
	}
	
	/**
	 * Returns the indicated jsp class, or null if not found.
	 */
	private WeblogicJspClass getJspClass(IPath fullJspPath) {
		return (WeblogicJspClass) jspClasses.get(fullJspPath);
	}

	/**
	 * Returns the collection of loaded JSP classes.
	 */
	public Collection loadedJspClasses() {
		// A live view of the map: later adds and clears show through, and iteration fails if the
		// map changes during it.
		return jspClasses.values();
	}
	
	/**
	 * Figures out the JSP path of the indicated servlet. Note that it does not need
	 * the JSP class to have been initialized yet. If unknown, then this returns null.
	 */
	public IPath jspPathOf(IPath context, String servletClass) {
		IPath jspPath = null;
		if (context != null) {
			
			String packagePrefix = getPackagePrefix(context);
	
			// Parse the servlet name.
			String packageName = null;
			String simpleClassName = null;
			// For example, with prefix "jsp_servlet", "jsp_servlet._dir.__page" yields package
			// "_dir" and class "__page", giving "/dir/page.jsp".
			int dotAt = servletClass.lastIndexOf('.');
			if (dotAt < 0) {
				packageName = null;
				simpleClassName = servletClass;
			}
			else {
				simpleClassName = servletClass.substring(dotAt+1);
				packageName = servletClass.substring(0,dotAt);
				// Plain startsWith, so a package that merely begins with the prefix text also has
				// it stripped.
				if ((packagePrefix != null) && packageName.startsWith(packagePrefix)) {
					packageName = packageName.substring(packagePrefix.length());
					if (packageName.startsWith(".")) {
						packageName = packageName.substring(1);
					}
				}
			}
			
			// Exactly two underscores are removed; a class without them keeps its name.
			if (simpleClassName.startsWith("__")) {
				simpleClassName = simpleClassName.substring(2);
			}
			
			// Build the relative path to the jsp file.
			String parentPath = "/";
			if (packageName != null) {
				StringBuffer buf = new StringBuffer();
				StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
				while (tokenizer.hasMoreTokens()) {
					String component = tokenizer.nextToken();
					// Only one leading underscore is stripped from each package component.
					if (component.startsWith("_")) {
						component = component.substring(1);
					}
					buf.append('/');
					buf.append(component);
				}
				buf.append('/');
				parentPath = buf.toString();
			}
			String jspFile = parentPath + simpleClassName + ".jsp";
			jspPath = new Path(jspFile);
		}
		
		return jspPath;
	}
	

}
