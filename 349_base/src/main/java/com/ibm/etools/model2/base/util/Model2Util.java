package com.ibm.etools.model2.base.util;

import com.ibm.etools.model2.base.Model2BasePlugin;
import com.ibm.etools.model2.base.nls.ResourceHandler;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.icu.util.StringTokenizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;

public class Model2Util {
	/**
	 * Return the active workbench window.
	 */
	public static IWorkbenchWindow activeWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}
	
	/**
	 * Convert comma Delimited list to list
	 */
	public static List cds2List(String cdl) {
		// Empty tokens are skipped, so "a,,b" gives ["a", "b"]. Tokens are trimmed after
		// splitting.
		StringTokenizer st = new StringTokenizer(cdl, ",");
		List list = new ArrayList();
		while (st.hasMoreTokens())
			list.add(st.nextToken().trim());
		return list;
	}
	/**
	 * Return an IFile object representing the given file in the given project.
	 * 
	 * @param project
	 * @return
	 */
	public static IFile fileFor(IProject project, String fixedFile) {
		return fileFor(findComponent(project), fixedFile);
	}

	/**
	 * Return an IFile object representing the given file in the given module.
	 * 
	 * @param module
	 * @return
	 */
	public static IFile fileFor(IVirtualComponent module, String fixedFile) {
		IPath docRootPath = Model2Util.getProjectRelativeDocRootPath(module);
		// A null document root path gives null instead of a file.
		if (docRootPath != null) {
			docRootPath = docRootPath.append(fixedFile);
			return module.getProject().getFile(docRootPath);
		}
		return null;
	}

	/**
	 * @deprecated Use {@link WebUtil#findComponent(IResource)}.
	 */
	public static IVirtualComponent findComponent(IResource resource) {
		return WebUtil.findComponent(resource);
	}

	/**
	 * Return an IFolder object representing the given file in the given module.
	 * 
	 * @param module
	 * @return
	 */
	public static IFolder folderFor(IVirtualComponent module, String fixedFile) {
		IPath docRootPath = Model2Util.getProjectRelativeDocRootPath(module);
		if (docRootPath != null) {
			docRootPath = docRootPath.append(fixedFile);
			return module.getProject().getFolder(docRootPath);
		}
		return null;
	}
	
	/**
	 * Return Set of all facet IDs for the given component.
	 * 
	 * @param component an IVirtualComponent
	 * @return a Set of Strings.
	 */
	public static Set getAllFacetIds(IVirtualComponent component) {
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
			if (facetedProject != null) {
				Set ids = new HashSet();
				Set facetVersions = facetedProject.getProjectFacets();
				for (Iterator iterator = facetVersions.iterator(); iterator
						.hasNext();) {
					IProjectFacetVersion facetVersion = (IProjectFacetVersion) iterator
							.next();
					ids.add(facetVersion.getProjectFacet().getId());
				}
				return ids;
			}
		} catch (CoreException ex) {
			// do nothing
		}
		// Returned when the project cannot be read as faceted or throws CoreException. This shared
		// set is immutable.
		return Collections.EMPTY_SET;
	}
	/**
	 * Gets list of the servlets mapping.
	 * @param webModule
	 * @return
	 * @throws Exception
	 */
	public static ArrayList getAllServletMapping(IVirtualComponent webModule) throws Exception{
		ArrayList patterns = new ArrayList(0);
		WebArtifactEdit artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(webModule);
		try {
			WebApp webApp = (WebApp) artifactEdit.getWebApp();
			Iterator servlets = webApp.getServlets().iterator();
			while (servlets.hasNext()) {
				Servlet servlet = (Servlet)servlets.next();
				List mappings = servlet.getMappings();
				Iterator it = mappings.iterator();
				while(it.hasNext()){
					ServletMapping sm = (ServletMapping)it.next();
					if(sm != null){
						String urlp = sm.getUrlPattern();
						// Empty patterns are logged and skipped, so callers never receive an empty
						// string.
						if(WizardUtils.isEmpty(urlp)){
							Model2BasePlugin.getLogger().log("has empty url-pattern");				
						} else {
							patterns.add(urlp);
						}
					}
				}
			}		
			
		} catch (Exception e) {
			throw e;
		} finally {
			if (artifactEdit != null)
				artifactEdit.dispose();
		}
		return patterns;
	}

	public static IContainer getContainer(IPath p) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Zero segments is the workspace root and one segment is a project. Anything longer is a
		// folder, because a file path cannot be told apart here.
		switch(p.segmentCount()) {
		case 0:
			return root;
		case 1:
			return root.getProject(p.segment(0));
		default:
			return root.getFolder(p);
		}
	}
	
	/**
	 * Return default encoding as defined in the resources plug-in preferences.
	 *
	 * @return a String.
	 */
	public static String getDefaultXMLEncoding() {
		ResourcesPlugin resourcePlugin = ResourcesPlugin.getPlugin();
		Preferences resourcePref = resourcePlugin.getPluginPreferences();
		String enc = resourcePref.getString(ResourcesPlugin.PREF_ENCODING);
		return enc;
	}

	/**
	 * Returns docRoot-relative path for the given file.
	 * 
	 * @param file an IFile.
	 * @return an IPath.
	 */
	public static IPath getDocRootRelativePath(IFile file) {
		if (file != null) {
			IVirtualComponent module = findComponent(file);
			if (module != null) {
				IPath moduleDocRoot = getWorkspaceRelativeDocRootPath(module);
				IPath filePath = file.getFullPath();
				// Returns null when the file lies outside the document root. Example:
				// "/P/WebContent/a/b.jsp" with root "/P/WebContent" gives "/a/b.jsp".
				if (moduleDocRoot.isPrefixOf(filePath))
					return filePath.removeFirstSegments(moduleDocRoot.segmentCount()).makeAbsolute();
			}
		}		
		return null; // Not found.
	}

	/**
	 * @deprecated Use {@link WebUtil#getDocumentRootContainer(IVirtualComponent)}.
	 */
	public static IContainer getDocumentRootContainer(IVirtualComponent module) {
		return WebUtil.getDocumentRootContainer(module);
	}
	/**
	 * Get editor ID for file.
	 * 
	 * @param file
	 * @return
	 */
	public static String getEditorId(IFile file) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IEditorRegistry editorRegistry = workbench.getEditorRegistry();
		IEditorDescriptor desc = editorRegistry.getDefaultEditor(file.getName());
		if (desc != null)
			return desc.getId();
		return "org.eclipse.ui.DefaultTextEditor";
	}

	public static IFile getFile(IContainer p, String path) {
		// Returns null for any other container type. Only the workspace root needs an IPath built
		// from the string.
		switch(p.getType()) {
			case IContainer.FOLDER: return ((IFolder)p).getFile(path);
			case IContainer.PROJECT: return ((IProject)p).getFile(path);
			case IContainer.ROOT: return ((IWorkspaceRoot)p).getFile(new Path(path));
		}
		return null;
	}

	public static IFile getFile(IVirtualComponent component, String path) {
		IContainer docRoot = getDocumentRootContainer(component);
		if (docRoot != null)
			return getFile(docRoot, path);
		return null;
	}
	public static IFolder getFolder(IContainer p, String path) {
		switch(p.getType()) {
			case IContainer.FOLDER: return ((IFolder)p).getFolder(path);
			case IContainer.PROJECT: return ((IProject)p).getFolder(path);
			case IContainer.ROOT: return ((IWorkspaceRoot)p).getFolder(new Path(path));
		}
		return null;
	}

	public static String getInitParam(Servlet s, String key) {
		if (s != null && key != null) {
			HashMap initParams = getServletInitParams(s);
			return (String)initParams.get(key);
		}
		return null;
	}


	/**
	 * Return CompilationUnit object for the given class name.
	 * 
	 * @param project
	 * @param className
	 * @return
	 */
	public static ICompilationUnit getJavaElementFromClassName(IProject project, String className) {
		if (project != null && className != null) {
			// Maps a dotted class name to a source path, so "a.b.C" becomes "a/b/C.java" inside
			// the first source folder. The file need not exist.
			String classPath = replace(className, ".", "/") + ".java";
			IFolder sourceFolder = getSourceFolder(project);
			// Throws NullPointerException when the project has no folder-type source container.
			IFile javaFile = sourceFolder.getFile(classPath);
			return (ICompilationUnit) JavaCore.create(javaFile);
		}
		return null;
	}

	/**
	 * Return java project interface for the given project.
	 * 
	 * @param project
	 * @return
	 */
	public static IJavaProject getJavaProject(IProject project) {
		return JavaCore.create(project);
	}

	/**
	 * Return ID of any special XML encoding defined in XML core preferences. If such
	 * preference is empty, return default encoding provided by getDefaultXMLEncoding().
	 *
	 * @return an encoding name in String
	 */
	public static String getPreferredXMLEncoding() {
		Preferences xmlCMEPref = XMLCorePlugin.getDefault().getPluginPreferences();

		String encoding = xmlCMEPref.getString("outputCodeset");

		// An empty preference falls back to the workspace default encoding.
		return (encoding.length() > 0) ? encoding : getDefaultXMLEncoding();
	}

	/**
	 * Return project object corresponding to the given input.
	 * 
	 * @param input an IModel2RegionData.
	 * @return an IProject.
	 */
	public static IProject getProject(IModel2RegionData input) {
		return input.getProject();
	}
	/**
	 * @deprecated Use {@link WebUtil#getProjectRelativeDocRootPath(IVirtualComponent)}.
	 */
	public static IPath getProjectRelativeDocRootPath(IVirtualComponent module) {
		return WebUtil.getProjectRelativeDocRootPath(module);
	}
	/**
	 * Return a HashMap containing (String key, String value) pairs
	 * from the servlet's init parameters.
	 * 
	 * @param s
	 * @return HashMap
	 */
	public static HashMap getServletInitParams(Servlet s) {
		HashMap result = new HashMap();
		List initParams;
		WebApp webApp = s.getWebApp();
		// With no owning WebApp the version is unknown. The old-style list wins whenever it is
		// non-empty, and the newer list is read only as a fallback.
		if (webApp == null) {
			// no web app: try old-style params first, then param values
			initParams = s.getParams();
			if(initParams != null && initParams.size() > 0){
				Iterator iter = initParams.iterator();
				while (iter.hasNext()) {
					InitParam initParam = (InitParam) iter.next();
					result.put(initParam.getParamName(), initParam.getParamValue());
				}
				return result;
			} else {
				
				initParams = s.getInitParams();
				Iterator iter = initParams.iterator();
				while (iter.hasNext()) {
					ParamValue initParam = (ParamValue) iter.next();
					result.put(initParam.getName(), initParam.getValue());
				}
				return result;
			}
		}
		
		// IDs 12 and 13 read the older InitParam list. Every other version reads the ParamValue
		// list, so the two lists are never merged.
		int j2eeVer = s.getWebApp().getJ2EEVersionID();
		switch (j2eeVer) {
			case 12 : // J2EE 1.2
			case 13 : // J2EE 1.3
				initParams = s.getParams();
			    Iterator iter = initParams.iterator();
			    while (iter.hasNext()) {
				    InitParam initParam = (InitParam) iter.next();
				    result.put(initParam.getParamName(), initParam.getParamValue());
			    }
			    break;
			default :
				initParams = s.getInitParams();
				iter = initParams.iterator();
				while (iter.hasNext()) {
					ParamValue initParam = (ParamValue) iter.next();
					result.put(initParam.getName(), initParam.getValue());
				}
				break;
		}
		return result;
	}

	/**
	 * Return first source folder for the given project.
	 * 
	 * @param project
	 * @return
	 */
	public static IFolder getSourceFolder(IProject project) {
		IPackageFragmentRoot roots[] = J2EEProjectUtilities.getSourceContainers(project);
		// Returns the first root whose resource is a folder. Roots that map to the project itself
		// or to archives are skipped.
		for (int i = 0; i < roots.length; i++) {
			IResource r= roots[i].getResource();
			if (r != null && r.getType() == IResource.FOLDER)
				return (IFolder)r;
		}
		return null;
	}
	public static IFolder getSourceFolder(IVirtualComponent webModule) {
		return getSourceFolder(webModule.getProject());
	}
	
	/**
	 * Return IType object for the given className.
	 * 
	 * @param javaProject
	 * @param className
	 * @return
	 */
	public static IType getType(IJavaProject javaProject, String className) {
		try {
			return javaProject.findType(className);
		}
		catch (JavaModelException ex) {
			return null;
		}	
	}
	
	/**
	 * Return IType object for the given Type name.
	 * 
	 * @param project
	 * @param type
	 * @return
	 */
	public static IType getType(IProject project, String type) {
		if (project != null) {
			IJavaProject javaProject = JavaCore.create(project);
			// A simple name with no dot is taken to be in java.lang, so "String" is looked up as
			// "java.lang.String".
			if (type.indexOf('.') == -1)
				type = "java.lang." + type;
			return getType(javaProject, type);
		}
		return null;
	}

	/**
	 * Return an ArtifactEdit object for given module.
	 * 
	 * @param webModule an IVirtualComponent
	 * @param isReadOnly a boolean that says whether edit will be writable or not
	 * @return a project artifact object
	 */
	public static WebArtifactEdit getWebArtifactEdit(IVirtualComponent webModule, boolean isReadOnly) {
		return isReadOnly ? WebArtifactEdit.getWebArtifactEditForRead(webModule) : WebArtifactEdit.getWebArtifactEditForWrite(webModule);
	}

	/** The server context root of the web component, or null when its web edit model cannot be read. */
	public static String getContextRoot(IVirtualComponent component) {
		WebArtifactEdit edit = getWebArtifactEdit(component, true);
		if (edit == null)
			return null;
		try {
			return edit.getServerContextRoot();
		} finally {
			edit.dispose();
		}
	}
	
	public static IPath getWEBINFPath(IVirtualComponent component){
		return component.getRootFolder().getFolder("WEB-INF").getProjectRelativePath(); //$NON-NLS-1$
	}
	
	/**
	 * @deprecated Use {@link WebUtil#getWorkspaceRelativeDocRootPath(IVirtualComponent)}.
	 */
	public static IPath getWorkspaceRelativeDocRootPath(IVirtualComponent module) {
		return WebUtil.getWorkspaceRelativeDocRootPath(module);
	}
	/**
	 * Return true if objects are equal or both are null.
	 * 
	 * @param one
	 * @param two
	 * @return
	 */
	public static boolean isEqualOrBothNull(Object one, Object two) {
		if (one == null && two == null) return true;
		if (one == null) return false;
		// A null second argument with a non-null first relies on equals(null) returning false.
		if (one.equals(two)) return true;
		return false;
	}

	/**
	 * @param type a type
	 * @param superclass the fully qualified class name of the superclass
	 * @return true iff type inherits from class
	 */
	public static boolean isExtenderOf(IType type, String superclass) {
		// A type counts as extending itself, so an exact name match returns true without building
		// a hierarchy.
		if(type.getFullyQualifiedName().equals(superclass)) return true;
		try {
			// Builds the supertype hierarchy with no progress monitor. Only superclasses are
			// checked, not interfaces.
			ITypeHierarchy h = type.newSupertypeHierarchy(null);
			IType [] types = h.getAllSuperclasses(type);
			for(int i = 0; i < types.length; i++) {
				if(types[i].getFullyQualifiedName().equals(superclass))
					return true;
			}
		} catch (JavaModelException e) {
			Model2BasePlugin.getLogger().log(e);
		} catch (NullPointerException e) {
			// ignored; treated as not an extender
		}
		return false;
	}

	/**
	 * @param type
	 * @return
	 */
	public static boolean isExtenderOf(String type, IJavaProject javaproject, String superclass) {
		IType aType = null;
		try {
			aType = javaproject.findType(type);
		} catch(JavaModelException e) {
			Model2BasePlugin.getLogger().log(e);
			return false;
		}
		if(aType == null) return false;
		return isExtenderOf(aType, superclass);
	}
	/**
	 * Is the file an HTML file?  Based on the file name and HTML content type.
	 * @param file the file to test
	 * @return true iff the file name is determined to be of HTML content type
	 */
	public static boolean isHTML(IFile file) {
		if(file == null) return false;
		boolean retval = false;
		try {
			IContentTypeManager ctma = Platform.getContentTypeManager();
			IContentType htmltype = ctma.getContentType(ContentTypeIdForHTML.ContentTypeID_HTML);
			String fileName = file.getName();
			IContentType[] ctypes = null;
			ctypes = Platform.getContentTypeManager().findContentTypesFor(fileName);
			for(int i = 0; i < ctypes.length; i++) {
				IContentType type = ctypes[i];
				if(type.isKindOf(htmltype)) {
					retval = true;
					break;
				}
			}
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
		return retval;
	}

	/**
	 * Is the file a JSP file?  Based on content and JSP content type.
	 * @param file the file to test
	 * @return true iff the contents are determined to be of JSP content type
	 */
	public static boolean isJSP(IFile file) throws IOException {
		if(file == null) return false;
		boolean retval = false;
		InputStream is = null;
		try {
			IContentTypeManager ctma = Platform.getContentTypeManager();
			IContentType jsptype = ctma.getContentType(ContentTypeIdForJSP.ContentTypeID_JSP);
			String fileName = file.getName();
			IContentType[] ctypes = null;
			// Content-based detection is tried first when the file exists, so a JSP with an
			// unusual extension can still be found. The name-based lookup below runs only when
			// that gives no type.
			if (file.exists()) {
				IContentDescription desc = file.getContentDescription();
				// No cached description exists, so the contents are read. The stream is closed in
				// the finally block.
				if (desc == null) {
					is = file.getContents();
					desc = ctma.getDescriptionFor(is, fileName, null);
				}
				if (desc != null) {
					IContentType type = desc.getContentType();	  		
					if (type != null) {
						ctypes = new IContentType[1];
						ctypes[0] = type;
					}
				}
			}
			if (ctypes == null) { 
				ctypes = Platform.getContentTypeManager().findContentTypesFor(fileName);
			}
			for(int i = 0; i < ctypes.length; i++) {
				IContentType type = ctypes[i];
				if(type.isKindOf(jsptype)) {
					retval = true;
					break;
				}
			}
				
		} catch(Throwable t) {
			t.printStackTrace();
		} finally {
			if(is != null) {
				is.close();
			}
		}

		return retval;
	}

	/**
	 * check if the URI is a servlet Mapping
	 * @param URI
	 * @param webModule
	 * @return
	 * @throws Exception
	 */
	public static boolean isServletMapping(String URI, IVirtualComponent webModule) throws Exception{
		boolean result = false;
		if(URI != null) {
			Iterator i = getAllServletMapping(webModule).iterator();

			while(i.hasNext() && !result) {
				String mapping = (String)i.next();

				if(mapping.startsWith("*")) mapping = mapping.substring(1);
				else mapping = mapping.substring(0,mapping.length() - 1);

				// Both prefix and suffix tests are applied to every stripped pattern, whatever its
				// original form.
				if(URI.startsWith(mapping)||URI.endsWith(mapping)) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * @param type
	 * @return
	 */
	public static boolean isThisMyServlet(String type, IJavaProject javaproject, String servletClassname) {
		boolean ret = false;

		if(isExtenderOf(type, javaproject, servletClassname)) ret = true;

		return ret;
	}
	
	/**
	 * @deprecated
	 */
	public static boolean isValidateEditRequired(IFile file) {
		if ((file.exists()) && (file.isReadOnly()))
			return true;
		return false;
	}

	/**
	 * Return true if the given project is a web project (static or dynamic).
	 * 
	 * @param project an IProject.
	 * @return a boolean.
	 */
	public static boolean isWebProject(IProject project) {
		if (J2EEProjectUtilities.isDynamicWebProject(project) || J2EEProjectUtilities.isStaticWebProject(project))
			return true;
		return false;
	}
	public static IEditorPart openEditorOn(IFile file) {
		IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			// Both this method and the marker variant assume an active window and page exist.
			return IDE.openEditor(win.getActivePage(), file);
		} catch (PartInitException e) {
			Model2BasePlugin.getLogger().log(e);
			MessageDialog.openInformation(win.getShell(), "Title", "Opening editor failed");
			return null;
		}
	}

	/**
	 * Open the given marker in the editor.
	 * 
	 * @param marker
	 * @return
	 */
	public static IEditorPart openEditorOn(IMarker marker) {
		IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			return IDE.openEditor(win.getActivePage(), marker, true);
		}
		catch (PartInitException e) {
			return null;
		}
	}
	
	public static String replace(String str, String pattern, String replace) {
		if (str == null)
			return null;
		String normalString = "";
		int s = 0;
		int e = 0;
		int len = str.length();
		e = s;
		int spacer = pattern.length();
		// Loop stops once fewer than pattern.length() characters remain after e or no later match
		// exists, and the unmatched tail is appended after the loop. Example: replace("a.b.c",
		// ".", "/") gives "a/b/c".
		while ((e + spacer - 1) < len && str.indexOf(pattern, e) > -1) {
			// Searches from s, which equals e after each pass, so matches never overlap. With
			// "aaa" and pattern "aa" only the first pair is replaced, giving the replacement
			// followed by "a".
			e = str.indexOf(pattern, s);
			normalString += str.substring(s, e);
			normalString += replace;
			e = e + spacer;
			s = e;
		}
		normalString += str.substring(e, str.length());
		return normalString;
	}

	/**
	 * Return true if types are equal or both are null.
	 * 
	 * @param one
	 * @param other
	 * @return
	 */
	public static boolean typesEqual(IType one, IType other) {
		 if (one == null && other == null) return true;
		 if (one == null) return false;
		 String onename = one.getFullyQualifiedName();
		 // The null check on other comes after reading one's name, which has no effect on the
		 // result.
		 if (other == null) return false;
		 if (onename.equals(other.getFullyQualifiedName())) return true;
		 return false;
	}
	/**
	 * Asks the workspace to validate the edit state of a file
	 * (in case it's under source control).
	 * 
	 * @param file an IFile.
	 * @param shell a Shell. May be null.
	 * @return the status of the validation.
	 */
	public static IStatus validateEdit(IFile file, Shell shell) {
		// With no shell the workspace is told it may prompt through its own means.
		if (shell == null) {
			return file.getWorkspace().validateEdit(new IFile[] {file}, IWorkspace.VALIDATE_PROMPT);
		}
		return file.getWorkspace().validateEdit(new IFile[] {file}, shell);
	}

	/**
	 * Check whether a file might need to be edited and, if so, asks the
	 * workspace to validate its state (in case it's under source control).
	 * 
	 * @param file an IFile.
	 * @param shell a Shell.
	 * @return true if modification may proceed, false otherwise.
	 */
	public static boolean validateEditAndWarn(IFile file, Shell shell) {
		IStatus status = validateEdit(file, shell);
		// Any severity other than OK, warnings included, shows a dialog and blocks the edit.
		if (status.getSeverity() != IStatus.OK) {
			MessageDialog dlg = new MessageDialog(shell,
					ResourceHandler.Message_dialog_warning_title, null,
					status.getMessage(), MessageDialog.WARNING,
					new String[] { IDialogConstants.OK_LABEL }, 0);
			dlg.open();
			return false;
		}
		return true;
	}

	/**
	 * Check whether a file might need to be edited and, if so, asks the
	 * workspace to validate its state (in case it's under source control).
	 * 
	 * @param component an IVirtualComponent.
	 * @param path a String.
	 * @param shell a Shell.
	 * @return true if modification may proceed, false otherwise.
	 */
	public static boolean validateEditAndWarn(IVirtualComponent component,
			String path, Shell shell) {
		assert (component != null);
		assert (path != null && path.length() > 0);
		assert (shell != null);
		// fileFor may return null when the document root is missing.
		return validateEditAndWarn(fileFor(component, path), shell);
	}

	/**
	 * Check whether the given package is a valid name. Return OK if yes, package name error
	 * message otherwise.
	 * 
	 * @param packageName a String.
	 * @return a status.
	 */
	public static IStatus validatePackageName(String packageName) {
		// An empty name is accepted as OK, meaning the default package.
		return packageName.length() > 0 ? JavaConventions.validatePackageName(packageName) : Status.OK_STATUS;
	}

	/**	
	 * Validate given type as inheriting from the given superclass.
	 * 
	 * @param t
	 * @param fqcn
	 * @return
	 */
	public static IStatus validateSuperclassType(IType t, String fqcn) {
		if (!isExtenderOf(t, fqcn))
			return new Status(IStatus.ERROR, Model2BasePlugin.getPluginId(),
					IStatus.ERROR,
					NLS.bind(
							ResourceHandler.wizard_common_superclass_mustExtend,
							fqcn), null);
		return Status.OK_STATUS;
	}
}
