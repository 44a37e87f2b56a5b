package com.ibm.etools.webedit.viewer.internal.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.webedit.links.util.ContextRootManager;

/**
 * Facts about the web project a resource belongs to: the JSP level its dynamic web facet gives,
 * and the context root it is served under. init must be called first.
 */
public class WebComponentFactory {
	private static final String WEB_FACET = "jst.web"; //$NON-NLS-1$
	/** Servlet (dynamic web facet) versions and the JSP level of each, as JSP level ids (1.1 = 11). */
	private static final String[] SERVLET_VERSIONS = {"2.2", "2.3", "2.4", "2.5", "3.0", "3.1", "4.0", "5.0", "6.0"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
	private static final int[] JSP_IDS = {11, 12, 20, 21, 22, 23, 23, 30, 31};
	private IProject project;
	private IStructuredModel webXml;

	public void init(IResource resource) {
		project = resource != null ? resource.getProject() : null;
	}

	/** The JSP level id of the project's dynamic web facet; 0 when the project has none. */
	public int getJSPVersion() {
		if (project == null || !ProjectFacetsManager.isProjectFacetDefined(WEB_FACET))
			return 0;
		try {
			IFacetedProject faceted = ProjectFacetsManager.create(project);
			IProjectFacet web = ProjectFacetsManager.getProjectFacet(WEB_FACET);
			IProjectFacetVersion version = faceted != null ? faceted.getInstalledVersion(web) : null;
			if (version == null)
				return 0;
			for (int i = 0; i < SERVLET_VERSIONS.length; i++) {
				if (SERVLET_VERSIONS[i].equals(version.getVersionString()))
					return JSP_IDS[i];
			}
		} catch (CoreException e) {
			// not a faceted project
		}
		return 0;
	}

	/** The context root the project is served under, null outside a web project. */
	public String getServerContextRoot() {
		return project != null ? ContextRootManager.getServerContextRoot(project) : null;
	}

	/** Holds the project's deployment descriptor (WEB-INF/web.xml) model open until dispose. */
	public void grabWebXml() {
		IVirtualComponent component = project != null ? ComponentCore.createComponent(project) : null;
		if (component == null || webXml != null)
			return;
		org.eclipse.core.resources.IFile file = component.getRootFolder().getFile("WEB-INF/web.xml").getUnderlyingFile(); //$NON-NLS-1$
		try {
			if (file != null && file.exists())
				webXml = StructuredModelManager.getModelManager().getModelForRead(file);
		} catch (Exception e) {
			// unreadable descriptor: nothing held
		}
	}

	/**
	 * The encoding memento of a charset detector of another content type than HTML or XML (the JSP
	 * detector offers getEncodingMemento() too, without a common type); null when it offers none.
	 */
	public EncodingMemento getEncodingMemento(IDocumentCharsetDetector detector) throws java.io.IOException {
		try {
			Object memento = detector.getClass().getMethod("getEncodingMemento").invoke(detector); //$NON-NLS-1$
			return memento instanceof EncodingMemento ? (EncodingMemento) memento : null;
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof java.io.IOException)
				throw (java.io.IOException) e.getCause();
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public void dispose() {
		if (webXml != null)
			webXml.releaseFromRead();
		webXml = null;
	}
}
