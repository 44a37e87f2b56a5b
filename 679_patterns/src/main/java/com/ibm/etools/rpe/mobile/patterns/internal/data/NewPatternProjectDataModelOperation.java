/*
 * Creates a new workspace project set up for mobile patterns. It makes and opens the project,
 * turns it into a faceted project with the static web facet, copies the bundled pattern-set
 * template into the web root and stamps it with the project name, then runs each selected toolkit
 * installer. execute calls these steps in that order because the web root exists only once the
 * facet is installed, and installers are given the finished project. The project name and
 * installer set come from data model properties; any exception stops the remaining steps and
 * becomes an ERROR status.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.ui.IToolkitInstaller;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewPatternProjectDataModelOperation extends AbstractDataModelOperation {

	private static final String ATTR_NAME = "name"; //$NON-NLS-1$
	private static final String ATTR_ID = "id"; //$NON-NLS-1$
	private static final String ELEM_MOBILE_PATTERN_SET = "mobilePatternSet"; //$NON-NLS-1$
	/**
	 * Template path inside the plugin bundle, opened as a stream and copied into the new project.
	 */
	private static final IPath PATTERN_SET_TEMPLATE_BUNDLE_PATH = new Path("resources/defaultMobilePatternSet.xml"); //$NON-NLS-1$

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Any exception, checked or not, is reported only through the returned status, with its
		// message as the status text.
		IStatus status = Status.OK_STATUS;
		IFacetedProject facetedProject;
		try {
			facetedProject = createProject(monitor);
			addWebFacet(facetedProject, monitor);
			createPatternFiles(facetedProject, monitor);
			installToolkits(facetedProject.getProject(), monitor);
		} catch (Exception e) {
			status = new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", e.getMessage()); //$NON-NLS-1$
		}
		return status;
	}

	@SuppressWarnings("unchecked")
	private void installToolkits(IProject project, IProgressMonitor monitor) throws ExecutionException {
		// The property holds the installers chosen for the project; each is pointed at the new
		// project before its own operation is fetched, and an operation that cannot execute is
		// skipped without error.
		Set<IToolkitInstaller> installers = (Set<IToolkitInstaller>) getDataModel().getProperty("INewPatternProjectDataModelProperties.TOOKIT_INSTALLERS"); //$NON-NLS-1$
		for (IToolkitInstaller installer : installers) {
			installer.setDestinationProject(project);
			IDataModelOperation operation = installer.getDataModelOperation();
			if (operation.canExecute())
				operation.execute(monitor, null);
		}
	}

	private void createPatternFiles(IFacetedProject facetedProject, IProgressMonitor monitor) throws IOException, CoreException {
		Bundle mobilePatternsBundle = MobilePatternsPlugin.getDefault().getBundle();
		// Passing false turns off $nl$-style variable substitution, so the path is opened as
		// given.
		InputStream patternSetTemplateStream = FileLocator.openStream(mobilePatternsBundle, PATTERN_SET_TEMPLATE_BUNDLE_PATH, false);

		IContainer webContentFolder = getWebRootFolder(facetedProject.getProject());

		IFile patternSetFile = webContentFolder.getFile(new Path("defaultMobilePatternSet.xml")); //$NON-NLS-1$
		// With force true the file is created even if the workspace is out of sync with the file
		// system; create consumes and closes the template stream.
		patternSetFile.create(patternSetTemplateStream, true, monitor);

		// The file is reopened as a structured DOM model so its attributes can be changed and
		// saved; the release in finally balances getModelForEdit.
		IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(patternSetFile);
		IDOMDocument doc = model.getDocument();
		NodeList patternSetList = doc.getElementsByTagName(ELEM_MOBILE_PATTERN_SET);
		// The first mobilePatternSet element gets both id and name set to the project name;
		// project Shop gives id="Shop" and name="Shop".
		Element patternSetElement = (Element) patternSetList.item(0);
		patternSetElement.setAttribute(ATTR_ID, facetedProject.getProject().getName());
		patternSetElement.setAttribute(ATTR_NAME, facetedProject.getProject().getName());
		try {
			model.save();
		} finally {
			model.releaseFromEdit();
		}
	}

	/**
	 * Resolves the folder the virtual component maps as its root, which exists once the web facet
	 * is installed.
	 */
	private IContainer getWebRootFolder(IProject project) {
		IVirtualComponent component;

		component = ComponentCore.createComponent(project);
		return component.getRootFolder().getUnderlyingFolder();
	}

	private void addWebFacet(IFacetedProject project, IProgressMonitor monitor) throws CoreException {
		IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet("wst.web"); //$NON-NLS-1$
		// Picks the highest wst.web version available to this project and installs it with no
		// configuration object.
		IProjectFacetVersion webFacetVersion = project.createWorkingCopy().getHighestAvailableVersion(webFacet);
		project.installProjectFacet(webFacetVersion, null, monitor);
	}

	@SuppressWarnings("deprecation")
	private IFacetedProject createProject(IProgressMonitor monitor) throws CoreException {
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = wsRoot.getProject(model.getStringProperty("INewPatternProjectDataModelProperties.PROJECT_NAME")); //$NON-NLS-1$
		project.create(monitor);
		project.open(monitor);
		return ProjectFacetsManager.create(project, true, monitor);
	}

}
