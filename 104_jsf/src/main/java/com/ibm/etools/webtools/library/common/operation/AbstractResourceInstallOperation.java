package com.ibm.etools.webtools.library.common.operation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Base operation that installs a library's resources into a web project: each registered source
 * (a file or folder of the file system) is copied to a path relative to the web content root,
 * then the project is marked with the operation id and the resources version.
 * (Written for the build: in no part; the members the JSF wizard operations use.)
 */
public abstract class AbstractResourceInstallOperation extends AbstractDataModelOperation {

	private IProject targetProject;
	/** source path -> target path relative to the web content root */
	private Map resourceCopyMap = new HashMap();

	public AbstractResourceInstallOperation() {
		super();
	}

	public IProject getTargetProject() {
		return targetProject;
	}

	public void setTargetProject(IProject targetProject) {
		this.targetProject = targetProject;
	}

	/** Id the project is marked with once the resources are installed. */
	protected abstract String getOperationId();

	/** Version the project is marked with once the resources are installed. */
	protected abstract String getResourcesVersion();

	protected void addResourceMapping(String sourcePath, String targetPath) {
		resourceCopyMap.put(sourcePath, targetPath);
	}

	protected void removeResourceMapping(String sourcePath) {
		resourceCopyMap.remove(sourcePath);
	}

	protected Map getResourceCopyMap() {
		return resourceCopyMap;
	}

	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
	}

	/**
	 * Runs the pre-copy hook, copies the mapped resources, runs the post-copy hook and marks the
	 * project.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		doBeforeResourceCopy(monitor);
		doResourceCopy();
		doAfterResourceCopy(monitor);
		ResourceInstallOperationUtil.markProjectForResourceInstall(getOperationId(), getResourcesVersion(), targetProject);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			execute(monitor);
		} catch (CoreException e) {
			throw new ExecutionException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new ExecutionException(e.getMessage(), e);
		} catch (InterruptedException e) {
			throw new ExecutionException(e.getMessage(), e);
		}
		return OK_STATUS;
	}

	private void doResourceCopy() throws CoreException {
		IContainer rootFolder = ComponentCore.createComponent(targetProject).getRootFolder().getUnderlyingFolder();
		IPath webContentPath = rootFolder.getFullPath();
		for (Iterator it = resourceCopyMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			copyTree(new File((String) entry.getKey()), webContentPath.append((String) entry.getValue()));
		}
	}

	/** Copies a file, or a folder's contents, under the target workspace path; existing files are replaced. */
	protected final void copyTree(File source, IPath targetPath) throws CoreException {
		if (!source.exists())
			return;
		File[] files = source.isDirectory() ? source.listFiles() : new File[] { source };
		if (files == null)
			return;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				createFolder(root.getFolder(targetPath.append(file.getName())));
				copyTree(file, targetPath.append(file.getName()));
			} else {
				IFile target = root.getFile(targetPath.append(file.getName()));
				try {
					FileInputStream in = new FileInputStream(file);
					try {
						if (target.exists()) {
							target.setContents(in, true, false, null);
						} else {
							if (target.getParent() instanceof IFolder)
								createFolder((IFolder) target.getParent());
							target.create(in, true, null);
						}
					} finally {
						in.close();
					}
				} catch (IOException e) {
					// unreadable source file: skipped
				}
			}
		}
	}

	private void createFolder(IFolder folder) throws CoreException {
		if (folder.exists())
			return;
		if (folder.getParent() instanceof IFolder)
			createFolder((IFolder) folder.getParent());
		folder.create(true, true, null);
	}
}
