package com.ibm.etools.swagger.rest.api.ui.util;

import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * An Object to hold swagger file data
 * 
 */
public class SwaggerJSONFileHandler {
	public static final String SWAGGER_FILE_TOP_LEVEL_URI = "META-INF/swagger.json"; //$NON-NLS-1$
	public static final String SWAGGER_FILE_STUB_LEVEL_URI = "META-INF/stub/swagger.json"; //$NON-NLS-1$

	private IFile _swaggerFile;
	private String _skeletonDataPath = "template/skeleton/"; //$NON-NLS-1$
	private String _sampleDataPath = "template/sample/"; //$NON-NLS-1$
	private String _dataPath;

	private boolean isStub;
	private IProject project;

	/**
	 * Method to set the data resource path for this handler
	 * 
	 * @param dataPath
	 */
	private void setDataPath(String dataPath) {
		_dataPath = dataPath;
	}

	/**
	 * Constructor defaulting to top level swagger.json file
	 * 
	 * @param project
	 */
	public SwaggerJSONFileHandler(IProject project) {
		this.project = project;
		// isStub is still false at this point, so a new handler always targets
		// META-INF/swagger.json under the content folder.
		setAsStub(isStub);
	}

	/**
	 * Method to change the file path to full or stub level only
	 * 
	 * @param isStubFile
	 */
	public void setAsStub(boolean isStubFile) {
		// The flag is assigned before the container lookup, so it stays changed even when the
		// lookup throws.
		isStub = isStubFile;

		IContainer container = getContentFolder(project);
		if (container == null) {
			// The exception message carries the project's string form; callers rely on this
			// exception to detect projects without a component root.
			throw new IllegalArgumentException(project.toString());
		}

		if (isStubFile)
			_swaggerFile = container.getFile(new Path(SWAGGER_FILE_STUB_LEVEL_URI));
		else
			_swaggerFile = container.getFile(new Path(SWAGGER_FILE_TOP_LEVEL_URI));
	}

	/**
	 * Method to set value for generating one of the two types of swagger files
	 * 
	 * @param isTemplateFile
	 *            true if generating a template file, and false for sample file
	 */
	public void setGenFileType(boolean isTemplateFile) {
		if (isTemplateFile) {
			setDataPath(_skeletonDataPath);
		} else {
			setDataPath(_sampleDataPath);
		}
	}

	/**
	 * Creates the swagger.json file from the plug-in's template data. Path to
	 * the file should have been previously constructed by calling
	 * setAsStub(boolean).
	 * 
	 * @throws CoreException
	 *             if an exception occurs
	 */
	public void createSwaggerFile() throws CoreException {
		InputStream source;
		// Copy the contents of the swagger.json file from the plug-in's
		// template directory into the file.
		try {
			// The bundle entry is the data path plus the target file name, for example
			// template/skeleton/swagger.json. setGenFileType must be called first; otherwise the
			// path begins with "null".
			source = new BufferedInputStream(SwaggerUIPlugin.getDefault().getBundle().getEntry(_dataPath + getFile().getName()).openStream());
			try {
				ensureParentExists(getFile());
				// create is called with force false and fails with a CoreException if the file
				// already exists.
				getFile().create(source, false, new NullProgressMonitor());
			} finally {
				// The stream is closed even when folder or file creation fails.
				source.close();
			}
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.restapi.documentation.swagger.ui", "Unable to  create file " + getFile(), e);
			throw new CoreException(status);
		}
	}

	/**
	 * Ensures that the parent of the resource being deployed exists by
	 * recursively creating the parent and ancestors
	 * 
	 * @param resource
	 *            to examine for existant parent
	 * @throws CoreException
	 *             thrown if an error occurs
	 */
	protected void ensureParentExists(IResource resource) throws CoreException {
		// Recursion stops at the first existing ancestor; every missing ancestor below the project
		// is assumed to be a folder.
		IContainer parent = resource.getParent();

		/*
		 * If the parent folder doesn't exist, create its ancestors and then
		 * the parent folder
		 */
		if (!parent.exists()) {
			ensureParentExists(parent);
			((IFolder) parent).create(true, true, new NullProgressMonitor());
		}
	}

	/**
	 * Get the swagger file
	 * 
	 * @return the file
	 */
	public IFile getFile() {
		return _swaggerFile;
	}

	/**
	 * Returns the content folder of the given components project.
	 * 
	 * @param project
	 *            for which to find the content folder
	 * @return IContainer reference to the content folder.
	 */
	protected IContainer getContentFolder(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null && component.getRootFolder() != null)
			return component.getRootFolder().getUnderlyingFolder();

		return null;
	}
}
