package com.ibm.etools.webtools.gadgets.core;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Answers what kind of web project holds widgets, and where its web content lies. */
public class WidgetsFacetUtil {

	/** Facet of the static web projects. */
	public static final String STATIC_WEB_FACET = "wst.web"; //$NON-NLS-1$

	static final String DEFAULT_WEB_ROOT = "WebContent"; //$NON-NLS-1$

	/** Whether the project has an iWidget facet (a facet of the widget tools). */
	public static boolean hasiWidgetFacet(IProject project) throws CoreException {
		IFacetedProject fp = ProjectFacetsManager.create(project);
		if (fp != null) {
			for (IProjectFacetVersion v : fp.getProjectFacets()) {
				if (v.getProjectFacet().getId().toLowerCase().contains("widget")) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the project is a static web project; a project whose facets cannot be read gives a CoreException. */
	public static boolean isStaticProject(IProject project) throws CoreException {
		IFacetedProject fp = ProjectFacetsManager.create(project);
		if (fp == null) {
			return false;
		}
		for (IProjectFacetVersion v : fp.getProjectFacets()) {
			if (STATIC_WEB_FACET.equals(v.getProjectFacet().getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The folder of the project's web content: the source folder deployed at the root in the
	 * project's component settings, else WebContent.
	 */
	public static String getWebRootName(IProject project) {
		IFile component = project.getFile(".settings/org.eclipse.wst.common.component"); //$NON-NLS-1$
		if (component.exists()) {
			try (InputStream in = component.getContents()) {
				NodeList resources = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("wb-resource"); //$NON-NLS-1$
				for (int i = 0; i < resources.getLength(); i++) {
					Element r = (Element) resources.item(i);
					if ("/".equals(r.getAttribute("deploy-path"))) { //$NON-NLS-1$ //$NON-NLS-2$
						return r.getAttribute("source-path").replaceFirst("^/", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			} catch (Exception e) {
				// unreadable settings: the default folder
			}
		}
		return DEFAULT_WEB_ROOT;
	}
}
