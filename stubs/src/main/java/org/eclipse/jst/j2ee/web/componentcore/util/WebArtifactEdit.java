// Stand-in for Web Tools' web module edit facade (WebArtifactEdit of the org.eclipse.jst.j2ee.web
// bundle, which Maven Central does not serve): opens a dynamic web project's deployment descriptor
// (WEB-INF/web.xml) model through its edit model, as the served J2EE facades (EARArtifactEdit) do.
package org.eclipse.jst.j2ee.web.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.componentcore.EnterpriseArtifactEdit;
import org.eclipse.jst.j2ee.internal.J2EEConstants;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebArtifactEdit extends EnterpriseArtifactEdit {

	/** Edit model id of web modules. */
	public static final String TYPE_ID = "jst.web"; //$NON-NLS-1$

	public static final Class ADAPTER_TYPE = WebArtifactEdit.class;

	/** The web module's library folder, relative to its web content root. */
	public static final IPath WEBLIB = new org.eclipse.core.runtime.Path("/WEB-INF/lib"); //$NON-NLS-1$

	public WebArtifactEdit(IProject project, boolean toAccessAsReadOnly, boolean forCreate) {
		super(project, toAccessAsReadOnly, forCreate, TYPE_ID);
	}

	/** A read-only edit of the project's web module, or null when it is no dynamic web project. */
	public static WebArtifactEdit getWebArtifactEditForRead(IProject project) {
		return project != null && J2EEProjectUtilities.isDynamicWebProject(project) ? new WebArtifactEdit(project, true, false) : null;
	}

	public static WebArtifactEdit getWebArtifactEditForWrite(IProject project) {
		return project != null && J2EEProjectUtilities.isDynamicWebProject(project) ? new WebArtifactEdit(project, false, false) : null;
	}

	public static WebArtifactEdit getWebArtifactEditForRead(IVirtualComponent component) {
		return isValidWebModule(component) ? new WebArtifactEdit(component.getProject(), true, false) : null;
	}

	public static WebArtifactEdit getWebArtifactEditForWrite(IVirtualComponent component) {
		return isValidWebModule(component) ? new WebArtifactEdit(component.getProject(), false, false) : null;
	}

	public static boolean isValidWebModule(IVirtualComponent component) {
		return component != null && J2EEProjectUtilities.isDynamicWebComponent(component);
	}

	/** The references of the web module deployed to its WEB-INF/lib folder. */
	public org.eclipse.wst.common.componentcore.resources.IVirtualReference[] getLibModules() {
		java.util.List libs = new java.util.ArrayList();
		org.eclipse.wst.common.componentcore.resources.IVirtualReference[] refs = getComponent().getReferences();
		for (int i = 0; i < refs.length; i++) {
			if (new org.eclipse.core.runtime.Path("/WEB-INF/lib").equals(refs[i].getRuntimePath()))
				libs.add(refs[i]);
		}
		return (org.eclipse.wst.common.componentcore.resources.IVirtualReference[]) libs.toArray(new org.eclipse.wst.common.componentcore.resources.IVirtualReference[libs.size()]);
	}

	public WebApp getWebApp() {
		return (WebApp) getContentModelRoot();
	}

	/** Workspace path of the module's web.xml. */
	public IPath getDeploymentDescriptorPath() {
		return getComponent().getRootFolder().getFile(J2EEConstants.WEBAPP_DD_URI).getUnderlyingFile().getFullPath();
	}

	public Resource getDeploymentDescriptorResource() {
		return getArtifactEditModel().getResource(J2EEConstants.WEBAPP_DD_URI_OBJ);
	}

	/** The J2EE version of the web module (for example 14 for J2EE 1.4). */
	public int getJ2EEVersion() {
		return getWebApp().getJ2EEVersionID();
	}

	/** The servlet level of the web module's deployment descriptor (for example 24 for servlet 2.4). */
	public int getServletVersion() {
		return getWebApp().getVersionID();
	}

	/** The JSP version of the web module's servlet level (11 for servlet 2.2, 12 for 2.3, 20 after). */
	public int getJSPVersion() {
		int servletVersion = getWebApp().getVersionID();
		if (servletVersion == org.eclipse.jst.j2ee.internal.J2EEVersionConstants.WEB_2_2_ID)
			return org.eclipse.jst.j2ee.internal.J2EEVersionConstants.JSP_1_1_ID;
		if (servletVersion == org.eclipse.jst.j2ee.internal.J2EEVersionConstants.WEB_2_3_ID)
			return org.eclipse.jst.j2ee.internal.J2EEVersionConstants.JSP_1_2_ID;
		return org.eclipse.jst.j2ee.internal.J2EEVersionConstants.JSP_2_0_ID;
	}

	public EObject createModelRoot() {
		return createModelRoot(0);
	}

	/** Puts a new, empty web application into the deployment descriptor resource. */
	public EObject createModelRoot(int version) {
		WebApp webApp = WebapplicationFactory.eINSTANCE.createWebApp();
		getDeploymentDescriptorResource().getContents().add(webApp);
		return webApp;
	}

	/** The web module's context root on the server (the component's context-root property). */
	public String getServerContextRoot() {
		return org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities.getServerContextRoot(getProject());
	}
}
