// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): the runtime of the J2EE web nature of a project. A project has one
// when it carries the nature id; its meta folder is WebContent/WEB-INF, and its web edit model
// opens the descriptors kept there.
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class J2EEWebNatureRuntime implements IProjectNature {

	/** The id of the J2EE web nature. */
	public static final String J2EE_NATURE_ID = "com.ibm.etools.j2ee.WebNature"; //$NON-NLS-1$

	/** The web content folder of a web project. */
	public static final String WEB_CONTENT = "WebContent"; //$NON-NLS-1$

	/** The project property keeping the ids of the web project features added to the project. */
	private static final QualifiedName FEATURE_IDS = new QualifiedName("com.ibm.itp.wt.nature", "featureIds"); //$NON-NLS-1$ //$NON-NLS-2$

	private IProject project;

	protected J2EEWebNatureRuntime(IProject project) {
		this.project = project;
	}

	/** A nature made by the workspace from a nature extension; the project is set afterwards. */
	protected J2EEWebNatureRuntime() {
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	/** The runtime of the project's web nature, or null when the project is closed or has none. */
	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		try {
			if (project != null && project.isAccessible() && project.hasNature(J2EE_NATURE_ID))
				return new J2EEWebNatureRuntime(project);
		} catch (CoreException e) {
			// an unreadable description: no nature
		}
		return null;
	}

	public IProject getProject() {
		return project;
	}

	/** WebContent/WEB-INF: the folder of the web module's descriptors. */
	public IFolder getMetaFolder() {
		return project.getFolder(WEB_CONTENT).getFolder("WEB-INF"); //$NON-NLS-1$
	}

	/** An edit model of the web module's descriptors, accessed for writing by the key's owner. */
	public WebEditModel getWebAppEditModelForWrite(Object accessorKey) {
		WebEditModel model = new WebEditModel(getMetaFolder());
		model.access(accessorKey);
		return model;
	}

	/** Whether the project is open and has the J2EE web nature. */
	public static boolean hasRuntime(IProject project) {
		return getRuntime(project) != null;
	}

	/** WebContent: the folder published as the web module's root. */
	public IContainer getRootPublishableFolder() {
		return project.getFolder(WEB_CONTENT);
	}

	/** The context root the module is served under: by default the project's name. */
	public String getContextRoot() {
		return project.getName();
	}

	/** JavaSource: the folder of the web module's Java sources (the older web project's layout). */
	public IContainer getSourceFolder() {
		return project.getFolder("JavaSource"); //$NON-NLS-1$
	}

	/** The folder published as the web module's root on the server. */
	public IContainer getModuleServerRoot() {
		return getRootPublishableFolder();
	}

	/** The shared edit model of the web module's descriptors (accessed by the nature itself). */
	public WebEditModel getWebAppEditModel() {
		return getWebAppEditModelForWrite(this);
	}

	/** Hands an edit model taken from getWebAppEditModel back to the nature. */
	public void releaseEditModel(WebEditModel model) {
		if (model != null)
			model.releaseAccess(this);
	}

	/** The shared edit model of the web module's descriptors for reading; hand it back with releaseEditModel. */
	public WebEditModel getWebAppEditModelForRead() {
		return getWebAppEditModel();
	}

	/** The ids of the web project features added to the project (none when nothing was recorded). */
	public String[] getFeatureIds() {
		String ids = null;
		try {
			ids = project.getPersistentProperty(FEATURE_IDS);
		} catch (CoreException e) {
			// an unreadable property: no features
		}
		return ids == null || ids.length() == 0 ? new String[0] : ids.split(","); //$NON-NLS-1$
	}

	/** Records the ids of the web project features added to the project. */
	public void setFeatureIds(String[] featureIds) throws CoreException {
		StringBuffer ids = new StringBuffer();
		for (int i = 0; featureIds != null && i < featureIds.length; i++)
			ids.append(i == 0 ? "" : ",").append(featureIds[i]); //$NON-NLS-1$ //$NON-NLS-2$
		project.setPersistentProperty(FEATURE_IDS, ids.toString());
	}
}
