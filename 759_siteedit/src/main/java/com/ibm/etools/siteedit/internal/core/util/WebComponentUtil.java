/*
 * Static helpers that map an Eclipse project to its virtual component, test which project facets
 * it has, and locate the website config file and the web content folders under the component's
 * root. Most lookups first call isValidComponent, which requires a non-null, existing component,
 * and return null or false when it fails. Facet tests go through ProjectFacetsManager and turn
 * exceptions into false. Component text encoding joins the project and component names with a
 * colon, while decoding keeps only the project part. checkEmptyConfigFile parses
 * ".website-config", and addWebSiteRuntimeNature uses its answer to decide whether to add the
 * website nature.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.internal.builder.ISiteCoreConstants;
import com.ibm.etools.siteedit.nature.WebSiteNatureRuntime;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebComponentUtil implements ISiteCoreConstants {
	
	/**
	 * Folder name that getCSSFolder resolves relative to a container, normally the web content
	 * root.
	 */
	private static final String CSS_FOLDER_NAME = "theme";

	// ////////////////////////////////////////////////////////////
	// Logical Resource Adaptor
	// ////////////////////////////////////////////////////////////
	
	public static IFile getActiveWebSiteConfigFile(IVirtualComponent component) {
		// Requires the "web.siteedit" facet, so a component without it gets null even when the
		// file exists on disk.
		if (!hasWebSiteFeature(component)) return null;
		return component.getProject().getFile(".website-config");
	}

	/**
	 * Needs only an existing component; the handle may point to a file not yet created, which
	 * ensureWebsiteConfig relies on.
	 */
	public static IFile getWebSiteConfigFile(IVirtualComponent component) {
		if (!isValidComponent(component))	return null;
		return component.getProject().getFile(".website-config");
	}
	
	public static IVirtualComponent findComponentFromWebSiteConfig(IResource metadata) {
		if (metadata == null) return null;
		// The metadata resource is used only to reach its project, so any resource in the same
		// project yields the same component.
		return getFirstComponent(metadata.getProject());
	}

	public static IVirtualComponent findComponent(IResource resource) {
		if (resource == null) return null;
		return ComponentCore.createComponent(resource.getProject());
	}

	public static String encodeComponentToText(IVirtualComponent component, boolean ommitComponentNameForTheFirstComponent) {
		String name = component.getProject().getName();
		// With the flag set and the first component of its project, a project "shop" encodes as
		// just "shop".
		if (ommitComponentNameForTheFirstComponent && component.equals(WebComponentUtil.getFirstComponent(component.getProject()))) {
			return name;
		}
		// Otherwise the component name follows a colon, for example "shop:shop".
		name += ":" + component.getName();
		return name;
	}

	public static String encodeComponentToText(IVirtualComponent component) {
		return encodeComponentToText(component, true);
	}

	public static IVirtualComponent decodeComponentFromText(String encodedText) {
		// Only the text before the first colon is used, so "shop:web" and "shop" both decode to
		// the first component of project "shop"; a text without a colon is taken whole as the
		// project name.
		int cIndex = encodedText.indexOf(':');
		String projectName = (cIndex >= 0) ? encodedText.substring(0, cIndex) : encodedText;
		IProject project = SiteResourceUtil.getProject(projectName);
		return WebComponentUtil.getFirstComponent(project);
	}

	public static boolean isFlexibleProject(IProject project) {
		return ModuleCoreNature.isFlexibleProject(project);
	}

	public static IVirtualComponent getFirstComponent(IProject project) {
		// Non-flexible projects get null here, so decodeComponentFromText also returns null for
		// them.
		if (project == null || !WebComponentUtil.isFlexibleProject(project)) return null;
		IVirtualComponent[] vcomp = getComponents(project);
		return (vcomp.length > 0) ? vcomp[0] : null;
	}

	public static IVirtualComponent[] getComponents(IProject project) {
		// Always a one-element array, but its entry comes from ComponentCore.createComponent and
		// may be null, so getFirstComponent can return null even though the length check passes.
		return new IVirtualComponent[] {WebComponentUtil.findComponent(project)};
	}

	public static IProject getProject(IVirtualComponent component) {
		if (component == null) return null;
		return component.getProject();
	}

	public static boolean hasWebSiteFeature(IVirtualComponent component) {
		return hasComponentFeature(component, "web.siteedit");
	}

	public static boolean isWebComponent(IVirtualComponent component) {
		// True when either the static web facet "wst.web" or the Java web facet "jst.web" is
		// installed.
		if (!WebComponentUtil.isStaticComponent(component) && !WebComponentUtil.isJ2EEComponent(component)) return false;
		return true;
	}

	public static boolean isStaticComponent(IVirtualComponent component) {
		return hasComponentFeature(component, "wst.web");
	}

	public static boolean isJ2EEComponent(IVirtualComponent component) {
		return hasComponentFeature(component, "jst.web");
	}

	public static boolean hasComponentFeature(IVirtualComponent component, String facet_id) {
		try {
            if (!isValidComponent(component))	return false;
            // Checking that the facet id is defined first keeps getProjectFacet from being asked
            // for an unknown id; any exception below is logged and reported as false.
            if (!ProjectFacetsManager.isProjectFacetDefined(facet_id)) return false;
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facet_id);
			// create returns null for a project that is not faceted, which counts as lacking the
			// facet.
			IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
			if (facetedProject == null || !facetedProject.hasProjectFacet(facet)) return false;
			return true;
		} catch (Exception e) {
			Logger.log(e);
		}
		return false;
	}

	public static void installProjectFacet(IProject project, String facet_id, IProgressMonitor monitor) throws CoreException {
		IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facet_id);
		// Always installs the latest version of the facet, with no configuration object.
		ProjectFacetsManager.create(project).installProjectFacet(facet.getLatestVersion(), null, monitor);
	}

	public static boolean ensureWebsiteConfig(IVirtualComponent component) {		
		IFile websiteConfig = getWebSiteConfigFile(component);
		if (websiteConfig == null) return false;
		// An existing file counts as success and is left untouched; otherwise a new model is saved
		// through the editable container to write the file.
		if (websiteConfig.exists()) return true;
		SiteModelContainer container = SiteModelManager.getDefault().getModelContainerForEdit(component);		
		try {
		    return container.save(null);
		} catch (Exception e) {
			Logger.log(e);
		} finally {
		    // Released in finally so the container taken for edit is let go whether save succeeds,
		    // returns false or throws.
		    container.release();
		}
		return false;
	}

	public static boolean isValidForWebSiteFeature(IVirtualComponent component) {
		if (!isValidComponent(component))	return false;
		try {
			IFacetedProject fp = ProjectFacetsManager.create(component.getProject());
			// For a project that is not yet faceted, this check has side effects: the project is
			// made faceted and, lacking "web.siteedit", gets "jst.java", "jst.web" and
			// "web.siteedit" installed in that order.
			if (fp == null) {
				IProgressMonitor monitor = new NullProgressMonitor();
				fp = ProjectFacetsManager.create(component.getProject(), true, monitor);
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.siteedit");
				if (!fp.hasProjectFacet(facet)) {
					installProjectFacet(component.getProject(), "jst.java", monitor);
					installProjectFacet(component.getProject(), "jst.web", monitor);
					installProjectFacet(component.getProject(), "web.siteedit", new NullProgressMonitor());
				}
			}
			
			// check for a project facet that supports the website feature
			
			boolean isProjectFacetVersionValid = false;
			// Any one of the three facets qualifies the component, but a "web.portal" facet
			// disqualifies it even then.
			if ((WebComponentUtil.hasComponentFeature(component, "jst.web"))
					|| (WebComponentUtil.hasComponentFeature(component, "wst.web"))
					|| (WebComponentUtil.hasComponentFeature(component, "web.siteedit"))) {
				isProjectFacetVersionValid = true;
			}
			
			if (!isProjectFacetVersionValid)	return false;
			if (hasComponentFeature(component, "web.portal"))	return false;
			return true;
		} catch (CoreException e) {
		}
		return false;
	}
	
	public static void ensureWebSiteFeature(IVirtualComponent component, IProgressMonitor monitor) {
		if (!isValidForWebSiteFeature(component))	return;
		// The validity check may already have installed the facet on a non-faceted project, in
		// which case this returns before installing again.
		if (hasWebSiteFeature(component))	return;
		// Install feature
		try {
			installProjectFacet(component.getProject(), "web.siteedit", monitor);
		} catch (CoreException e) {
			Logger.log(e);
			return;
		}
	}
	
	// ////////////////////////////////////////////////////////////
	// Component Utility
	// ////////////////////////////////////////////////////////////
	public static String getServerContextRoot(IVirtualComponent component) {
		if (!isValidComponent(component))	return null;
		// The context root is read from the project, not from the component.
		return ComponentUtilities.getServerContextRoot(component.getProject());
	}

	public static int getServletVersion(IVirtualComponent component) {
		// Stays 0 when no WebArtifactEdit can be obtained; unlike getWebApp there is no
		// isValidComponent check first.
		int version = 0;
		WebArtifactEdit wae = WebArtifactEdit.getWebArtifactEditForRead(component);
		if (wae != null) {
			try {
				version = wae.getServletVersion();
			} finally {
				// Disposed in finally so the read edit is released even if getServletVersion
				// throws.
				wae.dispose();
			}
		}
		return version;
	}

	public static WebApp  getWebApp(IVirtualComponent component) {
		if (!isValidComponent(component))	return null;
		WebArtifactEdit wae = WebArtifactEdit.getWebArtifactEditForRead(component);
		if (wae == null) return null;
		try {
			return wae.getWebApp();
		} finally {
			wae.dispose();
		}
	}

	// --- resource ---
	public static IContainer getRootPublishableFolder(IVirtualComponent component) {
		if (!isValidComponent(component))	return null;
		// Resolves the component's virtual root to the workspace folder backing it; every folder
		// helper below builds on this result.
		return component.getRootFolder().getUnderlyingFolder();
	}

	// --- resource ---
	public static IContainer getWebModuleContainer(IVirtualComponent component) {
		return getRootPublishableFolder(component);
	}
	
	public static IContainer getComponentRootFolder(IVirtualComponent component) {
		return getRootPublishableFolder(component);
	}

	// --- workspace location ---
	public static IFolder getDefaultCSSFolder(IVirtualComponent component) {
		IContainer root = getRootPublishableFolder(component);
		return root == null ? null : getCSSFolder(root);
	}

	public static IFolder getCSSFolder(IContainer container) {
		// Returns a handle only; the folder need not exist.
		return container.getFolder(new Path(CSS_FOLDER_NAME));
	}

	public static IFolder getWEBINFFolder(IVirtualComponent component) {
		IContainer root = getRootPublishableFolder(component);
		// A null root from an invalid component propagates as null instead of throwing.
		return root == null ? null : root.getFolder(new Path("WEB-INF"));
	}

	public static IFolder getLibraryFolder(IVirtualComponent component) {
		IContainer root = getRootPublishableFolder(component);
		// Path comes from the WebArtifactEdit.WEBLIB constant, resolved under the root folder.
		return root == null ? null : root.getFolder(WebArtifactEdit.WEBLIB);
	}

	// ////////////////////////////////////////////////////////////
	// false condition utilities
	// ////////////////////////////////////////////////////////////
	private static boolean isValidComponent(IVirtualComponent component) {
		if (component == null || !component.exists()) return false;
		return true;
	}
	
	/**
	 * Return true if the component is a portlet project
	 * @param component
	 * @return boolean
	 */
	public static boolean isPortletProject(IVirtualComponent component) {
		try {
			if (!isValidComponent(component))	return false;
  	        // Both portlet facet ids must be defined; if either is unknown the answer is false
  	        // even when the project has the other facet.
  	        if (!ProjectFacetsManager.isProjectFacetDefined("jsr.base") || 
			    !ProjectFacetsManager.isProjectFacetDefined("ibmportlet.base")) return false;
			IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
			IProjectFacet jsrPortletFacet = ProjectFacetsManager.getProjectFacet("jsr.base");
			IProjectFacet ibmPortletfacet = ProjectFacetsManager.getProjectFacet("ibmportlet.base");
			// Because && binds tighter than ||, this returns false when the project is not faceted
			// or has neither portlet facet; one of the two is enough for true.
			if (facetedProject == null || 
				(!facetedProject.hasProjectFacet(jsrPortletFacet)) && 
				(!facetedProject.hasProjectFacet(ibmPortletfacet))) return false;
			return true;
		} catch (Exception e) {
			Logger.log(e);
		}
		return false;
	}
	
	/**
	 * Return true if the site structure is empty
	 * @param project
	 * @return boolean
	 */
	public static boolean checkEmptyConfigFile(IProject project) {
		
		// Starts as true: an exception, a missing or non-"website" root, or no "structure" child
		// all leave it true, and only a "structure" element with at least one child node sets it
		// false.
		boolean bsiteStructureEmpty = true;
		try {
			IVirtualComponent component = getFirstComponent(project);
			Node tempNode, topNode = null;
			IFile file = getWebSiteConfigFile(component);
			SiteXmlDocumentUtil docUtil = new SiteXmlDocumentUtil();
			// A null component gives a null file here, and the resulting NullPointerException is
			// caught, logged and answered with true.
			String filePath = file.getLocation().toString();
			docUtil.load(filePath);
			if (docUtil != null) topNode = docUtil.getRootElement();
			if (topNode != null && topNode.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = topNode.getNodeName();
				// Element names are matched ignoring case, so "WebSite" also qualifies.
				if (nodeName.equalsIgnoreCase("website")) {
					NodeList children = topNode.getChildNodes();
					for (int index = 0; index < children.getLength(); index++) {
						tempNode = children.item(index);
						nodeName = tempNode.getNodeName();
						if (nodeName.equalsIgnoreCase("structure")) {
							NodeList childrenOfStructure = tempNode.getChildNodes();//Look for site model children
							// Any child node counts, not only elements.
							if (childrenOfStructure.getLength() > 0) bsiteStructureEmpty = false;				 
							// Only the first "structure" element is examined; later ones are
							// ignored.
							break;
						}							  
					}
				}				
			}
			if (topNode == null) bsiteStructureEmpty = true;			
		} catch (Exception e) {
			Logger.log(e);
			e.printStackTrace();
		}
		return bsiteStructureEmpty;
	}
	
	public static boolean hasWebSiteNature(IProject project) {
		try {
			// A project that is closed or missing makes hasNature throw, which is reported as
			// false.
			return project.hasNature("com.ibm.etools.siteedit.WebSiteNature");
		} catch (Exception e) {
		}
		return false;
	}
	
	public static void addWebSiteRuntimeNature(IProject project) {
		try {
			// The nature is added only when it is absent and the site structure has content; an
			// empty or unreadable config leaves the project unchanged.
			if (!hasWebSiteNature(project) && !checkEmptyConfigFile(project)) {
				WebSiteNatureRuntime.ensureWebSiteNature(project, new NullProgressMonitor());
			}
		} catch (Exception e) {
			Logger.log(e);
			e.printStackTrace();
		}
	}
}
