// Stand-in for org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentImportOperation of
// Eclipse Web Tools (org.eclipse.jst.j2ee.web), which no registry serves. It imports the WAR named by
// FILE_NAME into the web project PROJECT_NAME: a project that does not exist yet is made by the nested
// web project creation model (NESTED_MODEL_J2EE_COMPONENT_CREATION, named after PROJECT_NAME); every
// file entry of the WAR is then written, at its path in the archive, into the content folder that the
// nested "jst.web" facet model names (CONFIG_FOLDER), else the web component's root folder.
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.project.facet.IJ2EEModuleFacetInstallDataModelProperties;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WebComponentImportOperation extends AbstractDataModelOperation {

	public WebComponentImportOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		String fileName = model.getStringProperty(WebComponentImportDataModelProvider.FILE_NAME);
		String projectName = model.getStringProperty(WebComponentImportDataModelProvider.PROJECT_NAME);
		IDataModel creationModel = model.getNestedModel(WebComponentImportDataModelProvider.NESTED_MODEL_J2EE_COMPONENT_CREATION);
		IDataModel webFacetModel = (IDataModel) ((FacetDataModelMap) creationModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP)).get("jst.web"); //$NON-NLS-1$

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (!project.exists()) {
			creationModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME, projectName);
			creationModel.getDefaultOperation().execute(monitor, info);
		}
		String configFolder = webFacetModel.getStringProperty(IJ2EEModuleFacetInstallDataModelProperties.CONFIG_FOLDER);
		IContainer content = configFolder.length() > 0 ? (IContainer) project.getFolder(configFolder)
				: ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();

		try (ZipFile war = new ZipFile(fileName)) {
			for (ZipEntry entry : Collections.list(war.entries())) {
				if (entry.isDirectory()) {
					continue;
				}
				try (InputStream in = war.getInputStream(entry)) {
					write(content, new Path(entry.getName()), in, monitor);
				}
			}
		} catch (IOException | CoreException e) {
			throw new ExecutionException(e.getMessage(), e);
		}
		return Status.OK_STATUS;
	}

	/** Writes the stream to the path under the container, making the missing folders; an existing file is replaced. */
	private static void write(IContainer into, IPath path, InputStream in, IProgressMonitor monitor) throws CoreException {
		IContainer parent = into;
		for (int i = 0; i < path.segmentCount() - 1; i++) {
			parent = parent.getFolder(new Path(path.segment(i)));
		}
		mkdirs(parent, monitor);
		IFile file = into.getFile(path);
		InputStream unclosed = new FilterInputStream(in) {
			public void close() {
				// the archive's entry stream is closed by the caller
			}
		};
		if (file.exists()) {
			file.setContents(unclosed, true, false, monitor);
		} else {
			file.create(unclosed, true, monitor);
		}
	}

	private static void mkdirs(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			mkdirs(container.getParent(), monitor);
			((IFolder) container).create(true, true, monitor);
		}
	}
}
