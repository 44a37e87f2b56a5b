// Stand-in for Web Tools' Java EE project facets (org.eclipse.jst.jee, Web Tools 3.x, which
// Maven Central does not serve): the properties of the data model whose operation writes a web
// project's missing deployment descriptor (WEB-INF/web.xml).
package org.eclipse.jst.jee.project.facet;

public interface IWebCreateDeploymentFilesDataModelProperties {
	/** The project (IProject) to write the descriptor into. */
	String TARGET_PROJECT = "ICreateDeploymentFilesDataModelProperties.TARGET_PROJECT"; //$NON-NLS-1$
}
