/*
 * Sets up a data model for importing an EAR as a single archive file inside a workspace project,
 * without expanding it. The model has three properties: the file name, the project name and a
 * facet runtime. The project name defaults to the file's base name. Validation requires an
 * existing file whose name ends in .ear. The default operation validates the whole model, then
 * copies the file into the project.
 */
package com.ibm.etools.j2ee.internal.binary;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model of a shared (binary) EAR import: the EAR is not expanded into source projects; its
 * project holds the archive file itself, so the application is shared as built.
 */
public class BinaryEARComponentImportDataModelProvider extends AbstractDataModelProvider {

	public static final String FILE_NAME = "IJ2EEArtifactImportDataModelProperties.FILE_NAME"; //$NON-NLS-1$
	public static final String PROJECT_NAME = "IJ2EEComponentImportDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
	public static final String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.ibm.etools.j2ee.ant"; //$NON-NLS-1$

	/**
	 * The superclass's set is extended in place, so its own properties remain valid keys alongside
	 * these three.
	 */
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FILE_NAME);
		names.add(PROJECT_NAME);
		names.add(FACET_RUNTIME);
		return names;
	}

	/** The project name defaults to the EAR file's name without its extension. */
	public Object getDefaultProperty(String propertyName) {
		if (PROJECT_NAME.equals(propertyName)) {
			String fileName = getStringProperty(FILE_NAME);
			// With no file name there is nothing to derive a project name from, so the default is
			// null.
			if (fileName.length() == 0) {
				return null;
			}
			String name = new File(fileName).getName();
			int dot = name.lastIndexOf('.');
			// Only a dot past the first character counts as an extension: "/tmp/ShopEAR.ear" gives
			// "ShopEAR", "archive" stays "archive", and ".ear" is kept whole because its dot is at
			// index 0.
			return dot > 0 ? name.substring(0, dot) : name;
		}
		return super.getDefaultProperty(propertyName);
	}

	public IStatus validate(String propertyName) {
		if (FILE_NAME.equals(propertyName)) {
			File file = new File(getStringProperty(FILE_NAME));
			// The suffix check ignores case, so "App.EAR" passes; a directory, or a path that does
			// not exist, fails.
			if (!file.isFile() || !file.getName().toLowerCase().endsWith(".ear")) { //$NON-NLS-1$
				return new Status(IStatus.ERROR, PLUGIN_ID, "Not an EAR file: " + file); //$NON-NLS-1$
			}
		}
		return super.validate(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// The whole model is validated here, not just one property, so a bad file name
				// stops the operation before the workspace is touched.
				IStatus status = model.validate();
				if (!status.isOK()) {
					throw new ExecutionException(status.getMessage());
				}
				File ear = new File(model.getStringProperty(FILE_NAME));
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(PROJECT_NAME));
				// The stream is opened before the project is created, so an unreadable file throws
				// IOException and no project is created.
				try (InputStream in = new FileInputStream(ear)) {
					if (!project.exists()) {
						project.create(monitor);
					}
					// A project that was just created is still closed, and files can't be added
					// until it is opened; opening a project that is already open does nothing.
					project.open(monitor);
					// The archive goes at the project root under the EAR's own file name. If it
					// already exists, its contents are replaced, forcing past out-of-sync state
					// and keeping no local history.
					IFile archive = project.getFile(ear.getName());
					if (archive.exists()) {
						archive.setContents(in, true, false, monitor);
					} else {
						archive.create(in, true, monitor);
					}
				} catch (CoreException | IOException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
				return Status.OK_STATUS;
			}
		};
	}
}
