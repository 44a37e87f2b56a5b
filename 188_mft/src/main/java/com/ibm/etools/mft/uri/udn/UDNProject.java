package com.ibm.etools.mft.uri.udn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class represents a project and the User Defined Nodes associated with it.
 */
@SuppressWarnings("restriction")
public class UDNProject {

	/**
	 * The older state file, read when no UDN state file exists.
	 */
	public static final String STATE_FILE = ".metadata"; //$NON-NLS-1$

	public static final String UDN_STATE_FILE = ".udnmetadata"; //$NON-NLS-1$

	/** the project handled */
	private IProject project;

	/** the set of all workspace user defined nodes deployed in this project */
	private HashSet<WorkspaceUDN> udns = new HashSet<WorkspaceUDN>();

	private String categoryId;

	private String categoryName;

	protected UDNProject(IProject project) {
		this.project = project;
		loadState();
	}

	/**
	 * Persist the state of the project UDNs.
	 */
	public void saveState() {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;

		try {
			oos = new ObjectOutputStream(bos);

			IFile stateFile = project.getFile(UDN_STATE_FILE);
			oos.writeObject(UDNStateCache.VERSION);
			oos.writeObject(udns);

			oos.writeObject(categoryName);

			if (stateFile.exists()) {
				stateFile.setContents(new ByteArrayInputStream(bos.toByteArray()), true, false, new NullProgressMonitor());
			} else {
				stateFile.create(new ByteArrayInputStream(bos.toByteArray()), true, new NullProgressMonitor());
			}
		} catch (Exception e1) {
			UDNUtils.handleError(e1);
		} finally {
			try {
				oos.close();
			} catch (IOException e) {
				UDNUtils.handleError(e);
			}

		}
	}

	/**
	 * Load the state of this project UDNs.
	 * 
	 */
	protected void loadState() {
		udns.clear();

		categoryName = ""; //$NON-NLS-1$

		IFile stateFile = project.getFile(UDN_STATE_FILE);

		if (!stateFile.exists())
			stateFile = project.getFile(STATE_FILE);

		if (stateFile.exists()) {
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(stateFile.getContents());
				ois.readObject(); // don't bother reading version for now.
				udns = (HashSet<WorkspaceUDN>) ois.readObject();

				// Restore the category
				categoryName = (String) ois.readObject();

			} catch (Exception e) {
				UDNUtils.handleError(e);
			} finally {
				try {
					if (ois != null)
						ois.close();
				} catch (IOException e) {
					UDNUtils.handleError(e);
				}
			}
		}

		// Ensure integrity (eg the project may have been moved, re-loaded, this
		// should show the new path and project name)
		validateIntegrity();
	}

	private void tryRebuildState() {

	}

	/**
	 * Ensure the state of this project is consistent. Check for UDNs that have been moved between
	 * projects, or loaded from archives.
	 * 
	 */
	private void validateIntegrity() {

		// remove all UDNs that are not present in the project (ie the pathName does not exist)
		List<WorkspaceUDN> udnsToRemove = new ArrayList<WorkspaceUDN>(udns.size());
		String projectName = project.getName();
		for (WorkspaceUDN udn : udns) {
			// Resolve the UDN file relative to this project.
			IPath relativePath = udn.getFile().getProjectRelativePath();
			IFile file = project.getFile(relativePath);
			if (file.exists()) {
				// correct the project and path fields
				if (!projectName.equals(udn.getProject())) {
					udn.setProject(projectName);
					udn.setPath(file.getFullPath().toString());
				}
			} else {
				// add this one to the list of UDNs to be removed. Do not remove it now, because we
				// are iterating over the udns set.
				udnsToRemove.add(udn);
			}
		}

		// now remove the UDNs found to not have path files anymore.
		udns.removeAll(udnsToRemove);
	}

	protected void addUDN(WorkspaceUDN udn) {
		udns.add(udn);
		saveState();
	}

	protected void removeUDN(WorkspaceUDN udn) {
		udns.remove(udn);
		saveState();
	}

	protected Collection<WorkspaceUDN> getUDNs() {
		return udns;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategory(String categoryId, String categoryName) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		saveState();
	}

	public String getCategoryId() {
		return categoryId;
	}

	protected void reload() {
		loadState();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("project = "); //$NON-NLS-1$
		buffer.append(project.getName());
		buffer.append(" ; "); //$NON-NLS-1$
		buffer.append("categoryId = "); //$NON-NLS-1$
		buffer.append(categoryId);
		buffer.append(" ; "); //$NON-NLS-1$
		buffer.append("categoryName = "); //$NON-NLS-1$
		buffer.append(categoryName);
		buffer.append(" ; "); //$NON-NLS-1$
		buffer.append("udns = "); //$NON-NLS-1$
		if (!udns.isEmpty()) {
			Iterator<WorkspaceUDN> iterator = udns.iterator();
			while (iterator.hasNext()) {
				buffer.append("<"); //$NON-NLS-1$
				printWorkspaceUDN(buffer, iterator.next());
				buffer.append(">"); //$NON-NLS-1$
			}
		} else {
			buffer.append("EMPTY SET"); //$NON-NLS-1$
		}
		return buffer.toString();
	}

	private void printWorkspaceUDN(StringBuffer buffer, WorkspaceUDN udn) {

		buffer.append("path = "); //$NON-NLS-1$
		buffer.append(udn.getPath());

		buffer.append(" ; "); //$NON-NLS-1$
		buffer.append("displayName = "); //$NON-NLS-1$
		buffer.append(udn.getDisplayName());

		buffer.append(" ; "); //$NON-NLS-1$
		buffer.append("project = "); //$NON-NLS-1$
		buffer.append(udn.getProject());

		buffer.append(" ; "); //$NON-NLS-1$
		buffer.append("symbol = "); //$NON-NLS-1$
		buffer.append(udn.getSymbol());
	}
}
