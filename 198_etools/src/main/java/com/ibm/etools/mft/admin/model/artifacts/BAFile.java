package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.CopyResourceAction;
import org.eclipse.ui.views.properties.FilePropertySource;
import org.eclipse.ui.views.properties.IPropertySource;

public class BAFile extends MBDANavigResource {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Create a file with the specified element Type
	 * 
	 * @param elementType
	 */
	BAFile(int elementType) {
		super(elementType);
	}

	public BAFile(int elementType, IFile file) {
		super(elementType, file);
	}

	/**
	 * Returns an PropertySource implementing the types in the interface
	 */
	public Object getAdapter(Class key) {
		if (key == IFile.class) {
			// Returns null when the wrapped resource is not a file, since getFile only casts.
			return getFile();
		} else if (key == BAFile.class) {
			return this;
		} else if (key == IPropertySource.class) {
			return new FilePropertySource(getFile());
		} else {
			return super.getAdapter(key);
		}
	}

	/**
	 * Return a File resource
	 * 
	 * @return IFile
	 */
	public IFile getFile() {
		return (IFile) getResource();
	}

	/**
	 * Returns the label.
	 * 
	 * @return String
	 */
	public String getLabel() {
		return getFile().getName();
	}

	/**
	 * Returns the key.
	 * 
	 * @return String
	 */
	public String getKey() {
		String result;
		switch (getType()) {
		case 30:
			result = "MBDATreeObject.msgflows.file"; //$NON-NLS-1$
			break; 
		case 34:
			result = "MBDATreeObject.msgsets.element"; //$NON-NLS-1$
			break; 
		case 36:
			result = "MBDATreeObject.databases.table"; //$NON-NLS-1$
			break; 
		case 38:
			result = "MBDATreeObject.mqseries.queue"; //$NON-NLS-1$
			break; 
		default:
			result = "MBDATreeObject"; //$NON-NLS-1$
			break;
		}
		return result;
	}

	/**
	 * Does nothing unless the new parent adapts to a workspace resource.
	 */
	public void move(IMBDANavigContainer newParent, IProgressMonitor monitor)
			throws CoreException {

		IMBDANavigResource resourceContainer = (IMBDANavigResource) newParent.getAdapter(IMBDANavigResource.class);

		if (resourceContainer != null) {
		
			IResource container = resourceContainer.getResource();
			IPath toPath = resourceContainer.getResource().getFullPath()
							.append(getFile().getName());
			IWorkspace workspace = container.getWorkspace();
			// Pick a free name if the target already exists
			if (workspace.getRoot().exists(toPath))
				toPath = CopyResourceAction.getNewNameFor(toPath, workspace);
	
			try {
				// Failures are shown to the user and swallowed, so callers never see this
				// exception despite the throws clause.
				getFile().move(toPath, IResource.FORCE, monitor);
			} catch (CoreException e) {
				//  If there is a system error, just report it to the user.
				AdminConsolePluginUtil.openErrorOnException(e);
			}
		
		}

	}

	public void rename(String newName, IProgressMonitor monitor)
			throws CoreException {
		IContainer parent = getResource().getParent();
		IPath fullPath = parent.getFullPath().append(newName);

		// FORCE moves the file even when it is out of sync with the file system; a clash with an
		// existing name is not checked here.
		getResource().move(fullPath, IResource.FORCE,monitor);
	}

	/**
	 * delete the resource.
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 */
	public void delete(IProgressMonitor monitor) throws CoreException {
		
		IMBDANavigResource resource = (IMBDANavigResource) getAdapter(IMBDANavigResource.class);
		
		if (resource != null) {
			
			IResource element = resource.getResource();

			// Force the deletion
			element.delete(IResource.FORCE, monitor);
		}
	}
}
