package com.ibm.etools.openapi.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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

import com.ibm.etools.openapi.core.OpenAPICorePlugin;

/**
 * A spec file (Swagger 2.0 or OpenAPI 3.0) of a project, at a location relative to the project's
 * content folder, created from the skeleton or sample template of the same name.
 */
public abstract class AbstractFileHandler {

	private static final String SKELETON_DATA_PATH = "template/skeleton/"; //$NON-NLS-1$
	private static final String SAMPLE_DATA_PATH = "template/sample/"; //$NON-NLS-1$

	protected final IProject project;
	private final String dataPath;
	private final IFile file;

	/**
	 * @param location the file's path relative to the content folder
	 * @throws IllegalArgumentException (holding the project) if the project has no content folder
	 */
	protected AbstractFileHandler(IProject project, boolean genTemplate, String location) {
		this.project = project;
		this.dataPath = genTemplate ? SKELETON_DATA_PATH : SAMPLE_DATA_PATH;
		IContainer container = getContentFolder(project);
		if (container == null) {
			throw new IllegalArgumentException(project.toString());
		}
		this.file = container.getFile(new Path(location));
	}

	public IFile getFile() {
		return file;
	}

	/** Creates the file from the template of the same name; fails if the file exists. */
	public void createSwaggerFile() throws CoreException {
		URL entry = OpenAPICorePlugin.getDefault().getBundle().getEntry(dataPath + file.getName());
		try {
			if (entry == null) {
				throw new IOException(dataPath + file.getName());
			}
			InputStream source = entry.openStream();
			try {
				ensureParentExists(file);
				file.create(source, false, new NullProgressMonitor());
			} finally {
				source.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, OpenAPICorePlugin.PLUGIN_ID, "Unable to create file " + file, e)); //$NON-NLS-1$
		}
	}

	protected void ensureParentExists(IResource resource) throws CoreException {
		IContainer parent = resource.getParent();
		if (!parent.exists()) {
			ensureParentExists(parent);
			((IFolder) parent).create(true, true, new NullProgressMonitor());
		}
	}

	/** The root folder of the project's component, or null. */
	public static IContainer getContentFolder(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null && component.getRootFolder() != null) {
			return component.getRootFolder().getUnderlyingFolder();
		}
		return null;
	}

	/** The spec files of the project at the known Swagger 2.0 (isV20) or OpenAPI 3.0 locations. */
	public static List<IFile> getExistingFiles(boolean isV20, IProject project) {
		String[] locations = isV20 ? SwaggerFileHandler.getAllFileLocations() : OpenApiFileHandler.getPossibleFileLocations();
		return getExistingFiles(project, locations);
	}

	static List<IFile> getExistingFiles(IProject project, String[] locations) {
		List<IFile> files = new ArrayList<IFile>();
		IContainer container = project != null ? getContentFolder(project) : null;
		if (container != null) {
			for (String location : locations) {
				IFile f = container.getFile(new Path(location));
				if (f.exists()) {
					files.add(f);
				}
			}
		}
		return files;
	}

	/** The first of the files whose path ends with one of the locations, or null. */
	public static IFile getFileEndingWith(List<IFile> files, String[] locations) {
		for (IFile f : files) {
			if (endsWithAny(f, locations)) {
				return f;
			}
		}
		return null;
	}

	static boolean endsWithAny(IResource resource, String[] locations) {
		String path = resource.getFullPath().toPortableString();
		for (String location : locations) {
			if (path.endsWith("/" + location)) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}
}
