package com.ibm.etools.jsf.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Which JSF facets a project has (JSF, Facelets = JSF 2.0 or later or the Facelets facet, composite library). */
public class JsfProjectUtil {
	private static final String JSF_FACET = "jst.jsf"; //$NON-NLS-1$

	private static IProjectFacetVersion installed(IProject project, String facetId) {
		try {
			if (project == null || !project.isAccessible() || !ProjectFacetsManager.isProjectFacetDefined(facetId))
				return null;
			IFacetedProject fp = ProjectFacetsManager.create(project);
			return fp == null ? null : fp.getInstalledVersion(ProjectFacetsManager.getProjectFacet(facetId));
		} catch (Exception e) {
			return null;
		}
	}

	/** The project has the web module facet (jst.web). */
	public static boolean isWebProject(IProject project) {
		return installed(project, "jst.web") != null; //$NON-NLS-1$
	}

	public static boolean isJsfProject(IProject project) {
		return installed(project, JSF_FACET) != null;
	}

	/** JSF facet at the given version or later (strict: exactly that version). */
	public static boolean hasJsfFacet(IProject project, String version, boolean strict) {
		IProjectFacetVersion v = installed(project, JSF_FACET);
		if (v == null)
			return false;
		try {
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(JSF_FACET);
			int c = v.compareTo(facet.getVersion(version));
			return strict ? c == 0 : c >= 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isFaceletsProject(IProject project) {
		return installed(project, "jsf.facelets") != null || hasJsfFacet(project, "2.0", false); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The project has a portlet facet: the JSR portlet facet (jsr.portal) or the IBM portlet facet (ibmportlet.base). */
	public static boolean isPortletProject(IProject project) {
		return installed(project, "jsr.portal") != null || installed(project, "ibmportlet.base") != null; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isCompositeProject(IProject project) {
		return installed(project, "jsf.composite") != null; //$NON-NLS-1$
	}

	/** The project holding the page whose DOM this is (from its model's base location), or null. */
	public static IProject getProjectForPage(IDOMDocument document) {
		if (document == null || document.getModel() == null || document.getModel().getBaseLocation() == null)
			return null;
		Path path = new Path(document.getModel().getBaseLocation());
		return path.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(path).getProject();
	}

	/** A link typed for a JSF page: a .jsp/.jspx page reference goes through the Faces servlet (.faces); URLs with a scheme stay as they are. */
	public static String fixThisHref(String href) {
		if (href == null)
			return null;
		String h = href.trim();
		if (h.indexOf("://") >= 0 || h.startsWith("#")) //$NON-NLS-1$ //$NON-NLS-2$
			return h;
		int end = h.length();
		for (char c : new char[] { '#', '?' })
			if (h.indexOf(c) >= 0)
				end = Math.min(end, h.indexOf(c));
		String path = h.substring(0, end);
		for (String ext : new String[] { ".jspx", ".jsp" }) //$NON-NLS-1$ //$NON-NLS-2$
			if (path.toLowerCase().endsWith(ext))
				return path.substring(0, path.length() - ext.length()) + ".faces" + h.substring(end); //$NON-NLS-1$
		return h;
	}

	/** The project of the page open in the active page editor, or null. */
	public static IProject getProject() {
		com.ibm.etools.webedit.common.editdomain.HTMLEditDomain domain = com.ibm.etools.webedit.common.utils.ActionUtil.getActiveHTMLEditDomain();
		return domain == null || domain.getActiveModel() == null ? null : getProjectForPage(domain.getActiveModel().getDocument());
	}

	/** The edit domain's active page is a JSP (page or fragment, JSP or XML syntax). */
	public static boolean isJSPDocument(com.ibm.etools.webedit.common.editdomain.HTMLEditDomain domain) {
		if (domain == null || domain.getActiveModel() == null)
			return false;
		String type = domain.getActiveModel().getContentTypeIdentifier();
		return type != null && type.startsWith("org.eclipse.jst.jsp.core.jsp"); //$NON-NLS-1$
	}

	/** The version of the project's JSF facet ("1.2", "2.0"…), or null without one. */
	public static String getJsfFacetVersion(IProject project) {
		IProjectFacetVersion v = installed(project, JSF_FACET);
		return v == null ? null : v.getVersionString();
	}

	/** version is base or later, comparing the dotted numbers; a missing or unreadable version is not. */
	public static boolean isJSFVersionEqualsOrHiger(String version, String base) {
		if (version == null || base == null)
			return false;
		String[] a = version.trim().split("\\."), b = base.trim().split("\\."); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			for (int i = 0; i < Math.max(a.length, b.length); i++) {
				int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
				if (x != y)
					return x > y;
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The JSF 2.2 form of a taglib URI: JSF 2.2 moved the namespaces of the JSF tag libraries
	 * (http://java.sun.com/jsf/...) and of JSTL (http://java.sun.com/jsp/jstl/...) to
	 * http://xmlns.jcp.org/...; any other URI (or null) is returned as it is.
	 */
	public static String replaceOldTaglibs(String taglibUri) {
		if (taglibUri != null)
			for (String old : new String[] { "http://java.sun.com/jsf", "http://java.sun.com/jsp/jstl" }) //$NON-NLS-1$ //$NON-NLS-2$
				if (taglibUri.startsWith(old + "/")) //$NON-NLS-1$
					return "http://xmlns.jcp.org" + taglibUri.substring("http://java.sun.com".length()); //$NON-NLS-1$ //$NON-NLS-2$
		return taglibUri;
	}

	/** The project's JSF facet is at version 1.1 (the one before 1.2). */
	public static boolean hasJsf11Facet(IProject project) {
		return hasJsfFacet(project, "1.1", true); //$NON-NLS-1$
	}

	/** The project's JSF facet is at version 1.2 or later. */
	public static boolean hasJsf12Facet(IProject project) {
		return hasJsfFacet(project, "1.2", false); //$NON-NLS-1$
	}

	/** The project's JSF facet is at version 2.0 or later. */
	public static boolean hasJsf20Facet(IProject project) {
		return hasJsfFacet(project, "2.0", false); //$NON-NLS-1$
	}

	/**
	 * The JSF specification level of the JSF API on the project's build path ("2.2", "2.1", "2.0", "1.2" or
	 * "1.1", told apart by a type each level added), or null when no JSF API is found. With useFacet, an
	 * installed JSF facet's version answers first.
	 */
	public static String getJsfVersion(IProject project, boolean useFacet) {
		String facetVersion = useFacet ? getJsfFacetVersion(project) : null;
		if (facetVersion != null)
			return facetVersion;
		String[][] markers = { { "javax.faces.flow.Flow", "2.2" }, { "javax.faces.view.facelets.FaceletCache", "2.1" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{ "javax.faces.component.behavior.Behavior", "2.0" }, { "javax.faces.webapp.UIComponentELTag", "1.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{ "javax.faces.webapp.FacesServlet", "1.1" } }; //$NON-NLS-1$ //$NON-NLS-2$
		for (String[] marker : markers)
			if (onBuildPath(project, marker[0]))
				return marker[1];
		return null;
	}

	/** A JSF implementation (the Faces servlet) is on the project's build path. */
	public static boolean isJsfImplInProject(IProject project) {
		return onBuildPath(project, "javax.faces.webapp.FacesServlet"); //$NON-NLS-1$
	}

	/** A JSF runtime is available to the project: the Faces servlet is on its build path (its jars or the server's). */
	public static boolean isJSFRuntimeAvailable(IProject project) {
		return isJsfImplInProject(project);
	}

	/** A Facelets runtime is available to the project: the Facelets 1.x view handler or the JSF 2 Facelets API is on its build path. */
	public static boolean isFaceletsRuntimeAvailable(IProject project) {
		return onBuildPath(project, "com.sun.facelets.FaceletViewHandler") //$NON-NLS-1$
				|| onBuildPath(project, "javax.faces.view.facelets.Facelet"); //$NON-NLS-1$
	}

	private static boolean onBuildPath(IProject project, String typeName) {
		try {
			org.eclipse.jdt.core.IJavaProject jp = project == null ? null : org.eclipse.jdt.core.JavaCore.create(project);
			return jp != null && jp.exists() && jp.findType(typeName) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** The web-content-relative path of a JSF resource: resource directory, then path, then name. */
	public static String setupJsfResUrl(String name, String resDir, String path) {
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] { resDir, path, name })
			if (part != null && part.length() > 0) {
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/' && part.charAt(0) != '/')
					sb.append('/');
				sb.append(part);
			}
		return sb.toString();
	}

	/**
	 * The pages (.jsp, .jspx, .xhtml) of the web content folder of the project of the active page, outside
	 * WEB-INF and META-INF, relative to that folder ("pages/a.jsp"), sorted; empty without a project.
	 */
	public static String[] getDisplayNames() {
		final java.util.List<String> names = new java.util.ArrayList<String>();
		IProject project = getProject();
		org.eclipse.wst.common.componentcore.resources.IVirtualComponent c = project == null ? null
				: org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project);
		final org.eclipse.core.resources.IContainer root = c == null ? null : c.getRootFolder().getUnderlyingFolder();
		if (root == null || !root.exists())
			return new String[0];
		try {
			root.accept(new org.eclipse.core.resources.IResourceVisitor() {
				public boolean visit(org.eclipse.core.resources.IResource r) {
					String rel = r.getFullPath().makeRelativeTo(root.getFullPath()).toString();
					if (r.getType() == org.eclipse.core.resources.IResource.FOLDER)
						return !rel.equalsIgnoreCase("WEB-INF") && !rel.equalsIgnoreCase("META-INF"); //$NON-NLS-1$ //$NON-NLS-2$
					String ext = r.getFileExtension() == null ? "" : r.getFileExtension().toLowerCase(); //$NON-NLS-1$
					if (r.getType() == org.eclipse.core.resources.IResource.FILE && (ext.equals("jsp") || ext.equals("jspx") || ext.equals("xhtml"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						names.add(rel);
					return true;
				}
			});
		} catch (org.eclipse.core.runtime.CoreException e) {
			// the pages found so far
		}
		java.util.Collections.sort(names);
		return names.toArray(new String[names.size()]);
	}

	/** The view ids of getDisplayNames' pages, in the same order ("/pages/a.jsp"). */
	public static String[] getActualNames() {
		String[] names = getDisplayNames();
		for (int i = 0; i < names.length; i++)
			names[i] = "/" + names[i]; //$NON-NLS-1$
		return names;
	}

	/** The WEB-INF folder of the project's web content, or null when the project is not a web module. */
	public static org.eclipse.core.resources.IContainer getWebInfFolder(IProject project) {
		org.eclipse.wst.common.componentcore.resources.IVirtualComponent c = project == null ? null
				: org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project);
		return c == null ? null : c.getRootFolder().getFolder("WEB-INF").getUnderlyingFolder(); //$NON-NLS-1$
	}

	/** The file of the page open in the active page editor (from its model's base location), or null. */
	public static org.eclipse.core.resources.IResource getCurrentPageResource() {
		com.ibm.etools.webedit.common.editdomain.HTMLEditDomain domain = com.ibm.etools.webedit.common.utils.ActionUtil.getActiveHTMLEditDomain();
		if (domain == null || domain.getActiveModel() == null || domain.getActiveModel().getBaseLocation() == null)
			return null;
		Path path = new Path(domain.getActiveModel().getBaseLocation());
		return path.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	/** The WEB-INF/lib folder of the project's web content, or null when the project is not a web module. */
	public static org.eclipse.core.resources.IContainer getWebInfLibFolder(IProject project) {
		org.eclipse.wst.common.componentcore.resources.IVirtualComponent c = project == null ? null
				: org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project);
		return c == null ? null : c.getRootFolder().getFolder("WEB-INF/lib").getUnderlyingFolder(); //$NON-NLS-1$
	}
	/** The project has the web fragment facet (jst.webfragment). */
	public static boolean isWebFragment(IProject project) {
		return installed(project, "jst.webfragment") != null; //$NON-NLS-1$
	}

	/** A web fragment project whose component root holds META-INF/faces-config.xml. */
	public static boolean isWebFragmentWithFacesConfig(IProject project) {
		if (!isWebFragment(project))
			return false;
		org.eclipse.wst.common.componentcore.resources.IVirtualComponent c =
				org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project);
		return c != null && c.getRootFolder().getFile("META-INF/faces-config.xml").exists(); //$NON-NLS-1$
	}
}
