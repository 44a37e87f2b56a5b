// Stand-in for org.eclipse.jst.j2ee.project.JavaEEProjectUtilities of Eclipse Web Tools 3.x
// (org.eclipse.jst.j2ee), which no registry serves: Maven Central has Web Tools 2.0 only.
// A project's Java EE kind is read from its installed project facets.
package org.eclipse.jst.j2ee.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JavaEEProjectUtilities {

	public static final String DYNAMIC_WEB = "jst.web"; //$NON-NLS-1$
	public static final String EJB = "jst.ejb"; //$NON-NLS-1$
	public static final String ENTERPRISE_APPLICATION = "jst.ear"; //$NON-NLS-1$
	public static final String APPLICATION_CLIENT = "jst.appclient"; //$NON-NLS-1$
	public static final String JCA = "jst.connector"; //$NON-NLS-1$
	public static final String UTILITY = "jst.utility"; //$NON-NLS-1$
	public static final String WEBFRAGMENT = "jst.webfragment"; //$NON-NLS-1$

	/** Whether the project is open and has the facet of the given id. */
	public static boolean isProjectOfType(IProject project, String facetId) {
		if (project == null || !project.isAccessible() || !ProjectFacetsManager.isProjectFacetDefined(facetId)) {
			return false;
		}
		try {
			IFacetedProject faceted = ProjectFacetsManager.create(project);
			return faceted != null && faceted.hasProjectFacet(ProjectFacetsManager.getProjectFacet(facetId));
		} catch (CoreException e) {
			return false;
		}
	}

	/** The facet id of the project's Java EE kind (web, EJB, EAR, client, connector, utility); "" when it is none. */
	public static String getJ2EEProjectType(IProject project) {
		for (String type : new String[] { DYNAMIC_WEB, EJB, ENTERPRISE_APPLICATION, APPLICATION_CLIENT, JCA, UTILITY }) {
			if (isProjectOfType(project, type)) {
				return type;
			}
		}
		return ""; //$NON-NLS-1$
	}

	public static boolean isDynamicWebProject(IProject project) {
		return isProjectOfType(project, DYNAMIC_WEB);
	}

	public static boolean isEJBProject(IProject project) {
		return isProjectOfType(project, EJB);
	}

	public static boolean isEARProject(IProject project) {
		return isProjectOfType(project, ENTERPRISE_APPLICATION);
	}

	public static boolean isApplicationClientProject(IProject project) {
		return isProjectOfType(project, APPLICATION_CLIENT);
	}

	public static boolean isJCAProject(IProject project) {
		return isProjectOfType(project, JCA);
	}

	public static boolean isWebFragmentProject(IProject project) {
		return isProjectOfType(project, WEBFRAGMENT);
	}

	public static boolean isUtilityProject(IProject project) {
		return isProjectOfType(project, UTILITY);
	}

	/** The version of the given facet installed on the project; null when it has none. */
	public static IProjectFacetVersion getProjectFacetVersion(IProject project, String facetId) {
		if (project == null || !project.isAccessible() || !ProjectFacetsManager.isProjectFacetDefined(facetId)) {
			return null;
		}
		try {
			IFacetedProject faceted = ProjectFacetsManager.create(project);
			return faceted == null ? null : faceted.getInstalledVersion(ProjectFacetsManager.getProjectFacet(facetId));
		} catch (CoreException e) {
			return null;
		}
	}

	/** Whether the component is a Java EE module of a project (a Web, EJB, EAR, client or connector project). */
	public static boolean isJEEComponent(IVirtualComponent component) {
		if (component == null || component.isBinary()) {
			return false;
		}
		IProject project = component.getProject();
		return isDynamicWebProject(project) || isEJBProject(project) || isEARProject(project) || isApplicationClientProject(project)
				|| isJCAProject(project);
	}

	/**
	 * Whether the component is a J2EE 1.4 or older module of a project: its Web, EJB, EAR, client
	 * or connector facet is older than Java EE 5 (Web 2.5, EJB 3.0, EAR and client 5.0, connector 1.6).
	 */
	public static boolean isLegacyJ2EEComponent(IVirtualComponent component) {
		if (component == null || component.isBinary()) {
			return false;
		}
		IProject project = component.getProject();
		return olderThan(project, DYNAMIC_WEB, "2.5") || olderThan(project, EJB, "3.0") //$NON-NLS-1$ //$NON-NLS-2$
				|| olderThan(project, ENTERPRISE_APPLICATION, "5.0") || olderThan(project, APPLICATION_CLIENT, "5.0") //$NON-NLS-1$ //$NON-NLS-2$
				|| olderThan(project, JCA, "1.6"); //$NON-NLS-1$
	}

	private static boolean olderThan(IProject project, String facetId, String firstJavaEEVersion) {
		IProjectFacetVersion version = getProjectFacetVersion(project, facetId);
		return version != null && Double.parseDouble(version.getVersionString()) < Double.parseDouble(firstJavaEEVersion);
	}

	/** Whether the component is an EJB module: a project with the EJB facet. */
	public static boolean isEJBComponent(IVirtualComponent component) {
		return component != null && !component.isBinary() && isEJBProject(component.getProject());
	}

	/**
	 * The version the project's deployment descriptor declares: its root element's version attribute, else
	 * the version in its DOCTYPE public id (e.g. "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN");
	 * with no readable descriptor, the version of the project's Java EE facet; null when it is none.
	 */
	public static String getJ2EEDDProjectVersion(IProject project) {
		String type = getJ2EEProjectType(project);
		String ddPath = DYNAMIC_WEB.equals(type) ? "WEB-INF/web.xml" : EJB.equals(type) ? "META-INF/ejb-jar.xml" //$NON-NLS-1$ //$NON-NLS-2$
				: ENTERPRISE_APPLICATION.equals(type) ? "META-INF/application.xml" //$NON-NLS-1$
				: APPLICATION_CLIENT.equals(type) ? "META-INF/application-client.xml" //$NON-NLS-1$
				: JCA.equals(type) ? "META-INF/ra.xml" : null; //$NON-NLS-1$
		if (ddPath == null) {
			return null;
		}
		IVirtualComponent component = org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project);
		if (component != null) {
			org.eclipse.core.resources.IFile dd = component.getRootFolder().getFile(ddPath).getUnderlyingFile();
			if (dd != null && dd.exists() && dd.getLocation() != null) {
				try {
					javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
					factory.setValidating(false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
					org.w3c.dom.Document doc = factory.newDocumentBuilder().parse(dd.getLocation().toFile());
					String version = doc.getDocumentElement().getAttribute("version"); //$NON-NLS-1$
					if (version.length() > 0) {
						return version.trim();
					}
					if (doc.getDoctype() != null && doc.getDoctype().getPublicId() != null) {
						java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+\\.\\d+)//EN").matcher(doc.getDoctype().getPublicId()); //$NON-NLS-1$
						if (m.find()) {
							return m.group(1);
						}
					}
				} catch (Exception e) {
					// unreadable descriptor: fall back to the facet version
				}
			}
		}
		IProjectFacetVersion facetVersion = getProjectFacetVersion(project, type);
		return facetVersion == null ? null : facetVersion.getVersionString();
	}

	/** The workspace project of that name (a handle; it may not exist). As ProjectUtilities.getProject. */
	public static IProject getProject(String projectName) {
		return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
}
