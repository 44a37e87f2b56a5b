// Stand-in for org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentImportDataModelProvider
// of Eclipse Web Tools (org.eclipse.jst.j2ee.web), which no registry serves. Setting FILE_NAME opens
// the WAR with the Web Tools 2.0 common archive model (org.eclipse.jst.j2ee.core) and lists its
// WEB-INF/lib archives as nested models (ARCHIVE_WRAPPER, PROJECT_NAME proposed from the jar's name).
// Its operation makes the web project PROJECT_NAME with the WAR's content in WebContent (the Web
// Tools default), leaving out the libraries chosen in WEB_LIB_ARCHIVES_SELECTED, each of which
// becomes a project of its own named by its nested model; the projects target FACET_RUNTIME when set.
// The web project creation model is nested under NESTED_MODEL_J2EE_COMPONENT_CREATION, its facet map
// holding the "jst.web" facet model (context root, content folder) that WebComponentImportOperation reads.
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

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
import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchivePackage;
import org.eclipse.jst.j2ee.commonarchivecore.internal.WARFile;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class WebComponentImportDataModelProvider extends AbstractDataModelProvider {

	public static final String FILE_NAME = "IJ2EEArtifactImportDataModelProperties.FILE_NAME"; //$NON-NLS-1$
	public static final String PROJECT_NAME = "IJ2EEComponentImportDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
	public static final String ARCHIVE_WRAPPER = "IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"; //$NON-NLS-1$
	public static final String CLOSE_ARCHIVE_ON_DISPOSE = "IJ2EEArtifactImportDataModelProperties.closeArchiveOnDispose"; //$NON-NLS-1$
	public static final String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME"; //$NON-NLS-1$
	public static final String WEB_LIB_MODELS = "WARImportDataModel.WEB_LIB_MODELS"; //$NON-NLS-1$
	public static final String WEB_LIB_ARCHIVES_SELECTED = "WARImportDataModel.WEB_LIB_ARCHIVES_SELECTED"; //$NON-NLS-1$
	public static final String NESTED_MODEL_J2EE_COMPONENT_CREATION = "IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FILE_NAME);
		names.add(PROJECT_NAME);
		names.add(ARCHIVE_WRAPPER);
		names.add(CLOSE_ARCHIVE_ON_DISPOSE);
		names.add(FACET_RUNTIME);
		names.add(WEB_LIB_MODELS);
		names.add(WEB_LIB_ARCHIVES_SELECTED);
		return names;
	}

	/** Nests the web project creation model, with the "jst.web" facet model in its facet map. */
	public void init() {
		super.init();
		try {
			nestCreationModel();
		} catch (LinkageError e) {
			// no Web Tools component core on the class path, or no running facet framework (outside the
			// platform): no creation model; the archive can still be read
		}
	}

	private void nestCreationModel() {
		IDataModel creationModel = DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider());
		FacetDataModelMap map = (FacetDataModelMap) creationModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		map.add(DataModelFactory.createDataModel(new WebFacetInstallDataModelProvider()));
		model.addNestedModel(NESTED_MODEL_J2EE_COMPONENT_CREATION, creationModel);
	}

	public Object getDefaultProperty(String name) {
		if (WEB_LIB_MODELS.equals(name) || WEB_LIB_ARCHIVES_SELECTED.equals(name)) {
			return Collections.EMPTY_LIST;
		}
		if (CLOSE_ARCHIVE_ON_DISPOSE.equals(name)) {
			return Boolean.TRUE;
		}
		if (PROJECT_NAME.equals(name) && model.isPropertySet(FILE_NAME)) {
			return new Path(model.getStringProperty(FILE_NAME)).removeFileExtension().lastSegment();
		}
		return super.getDefaultProperty(name);
	}

	/** A new FILE_NAME lists the WAR's library archives as nested models. */
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (FILE_NAME.equals(propertyName)) {
			List<IDataModel> libModels = new ArrayList<IDataModel>();
			String fileName = (String) propertyValue;
			if (fileName != null && new File(fileName).isFile()) {
				try {
					WARFile war = CommonarchivePackage.eINSTANCE.getCommonarchiveFactory().openWARFile(fileName);
					model.setProperty(ARCHIVE_WRAPPER, new ArchiveWrapper(war));
					for (Object lib : war.getLibArchives()) {
						Archive archive = (Archive) lib;
						IDataModel libModel = DataModelFactory.createDataModel(new LibModelProvider());
						libModel.setProperty(ARCHIVE_WRAPPER, new ArchiveWrapper(archive));
						libModel.setProperty(PROJECT_NAME, new Path(archive.getURI()).removeFileExtension().lastSegment());
						libModels.add(libModel);
					}
				} catch (Exception | LinkageError e) {
					// not a WAR the archive model can read, or no archive model: no library models
				}
			}
			model.setProperty(WEB_LIB_MODELS, libModels);
		}
		return true;
	}

	/** A library archive of the WAR and the project name it is imported into. */
	private static class LibModelProvider extends AbstractDataModelProvider {
		public Set getPropertyNames() {
			Set names = super.getPropertyNames();
			names.add(ARCHIVE_WRAPPER);
			names.add(PROJECT_NAME);
			return names;
		}
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				String fileName = model.getStringProperty(FILE_NAME);
				String projectName = model.getStringProperty(PROJECT_NAME);
				if (fileName == null || !new File(fileName).isFile()) {
					return new Status(IStatus.ERROR, "org.eclipse.jst.j2ee.web", "No WAR file: " + fileName); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (projectName == null || projectName.length() == 0) {
					return new Status(IStatus.ERROR, "org.eclipse.jst.j2ee.web", "No project name"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				IRuntime runtime = (IRuntime) model.getProperty(FACET_RUNTIME);
				List<String> selectedLibs = new ArrayList<String>();
				for (Object o : (List<?>) model.getProperty(WEB_LIB_ARCHIVES_SELECTED)) {
					selectedLibs.add(((ArchiveWrapper) o).getPath().toString());
				}
				try (ZipFile war = new ZipFile(fileName)) {
					IProject project = createProject(projectName, runtime, monitor);
					IFolder content = project.getFolder("WebContent"); //$NON-NLS-1$
					for (ZipEntry entry : Collections.list(war.entries())) {
						if (entry.isDirectory() || selectedLibs.contains(entry.getName())) {
							continue;
						}
						try (InputStream in = war.getInputStream(entry)) {
							write(content, new Path(entry.getName()), in, monitor);
						}
					}
					for (Object o : (List<?>) model.getProperty(WEB_LIB_MODELS)) {
						IDataModel libModel = (IDataModel) o;
						String libPath = ((ArchiveWrapper) libModel.getProperty(ARCHIVE_WRAPPER)).getPath().toString();
						String libProjectName = libModel.getStringProperty(PROJECT_NAME);
						ZipEntry libEntry = war.getEntry(libPath);
						if (!selectedLibs.contains(libPath) || libEntry == null || libProjectName == null || libProjectName.length() == 0) {
							continue;
						}
						IProject libProject = createProject(libProjectName, runtime, monitor);
						try (ZipInputStream jar = new ZipInputStream(war.getInputStream(libEntry))) {
							for (ZipEntry entry; (entry = jar.getNextEntry()) != null;) {
								if (!entry.isDirectory()) {
									write(libProject, new Path(entry.getName()), jar, monitor);
								}
							}
						}
					}
				} catch (IOException | CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
				return Status.OK_STATUS;
			}
		};
	}

	private static IProject createProject(String name, IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists()) {
			project.create(monitor);
		}
		project.open(monitor);
		if (runtime != null) {
			IFacetedProject faceted = ProjectFacetsManager.create(project, true, monitor);
			faceted.setTargetedRuntimes(Collections.singleton(runtime), monitor);
			faceted.setPrimaryRuntime(runtime, monitor);
		}
		return project;
	}

	/** Writes the stream (not closed) to the path under the container, making its folders. */
	private static void write(IContainer into, IPath path, InputStream in, IProgressMonitor monitor) throws CoreException {
		if (into instanceof IFolder && !into.exists()) {
			((IFolder) into).create(true, true, monitor);
		}
		IContainer parent = into;
		for (int i = 0; i < path.segmentCount() - 1; i++) {
			IFolder folder = parent.getFolder(new Path(path.segment(i)));
			if (!folder.exists()) {
				folder.create(true, true, monitor);
			}
			parent = folder;
		}
		IFile file = into.getFile(path);
		InputStream unclosed = new java.io.FilterInputStream(in) {
			public void close() {
				// the caller closes the archive stream
			}
		};
		if (file.exists()) {
			file.setContents(unclosed, true, false, monitor);
		} else {
			file.create(unclosed, true, monitor);
		}
	}
}
