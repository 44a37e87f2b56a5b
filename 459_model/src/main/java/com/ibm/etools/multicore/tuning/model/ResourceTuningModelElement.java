package com.ibm.etools.multicore.tuning.model;

import java.util.Date;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.PlatformObject;

/**
 * A model element kept in a workspace folder (a session or an activity): its name, parent, folder
 * and creation date, and whether it was deleted.
 */
public abstract class ResourceTuningModelElement extends PlatformObject implements IResourceTuningModelElement {

	private final ITuningModelElement parent;
	private final IFolder folder;
	private final Date dateCreated;
	private String name;
	private boolean deleted;

	protected ResourceTuningModelElement(ITuningModelElement parent, String name, IFolder folder, Date dateCreated) {
		Assert.isNotNull(name);
		Assert.isNotNull(folder);
		this.parent = parent;
		this.name = name;
		this.folder = folder;
		this.dateCreated = dateCreated;
	}

	/** Writes the element's properties file. */
	protected abstract void save(IProgressMonitor monitor) throws CoreException;

	public String getName() {
		return name;
	}

	public ITuningModelElement getParent() {
		return parent;
	}

	public IFolder getResource() {
		return folder;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public boolean exists() {
		return !deleted && folder.exists();
	}

	public boolean isDeleted() {
		return deleted;
	}

	protected void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/** Gives the element a new name, saves it and tells the model's listeners. */
	public void rename(String newName, IProgressMonitor monitor) throws CoreException {
		Assert.isNotNull(newName);
		if (deleted)
			throw new IllegalStateException();
		if (newName.equals(name))
			return;
		name = newName;
		save(monitor == null ? new NullProgressMonitor() : monitor);
		TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));
	}

	/** Tells the model's listeners that the element changed (so views show it again). */
	public void touch() {
		TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));
	}

	/** Deletes what was collected into the element's folder: everything but its properties files. */
	protected void cleanCollectedData() throws CoreException {
		if (!folder.exists())
			return;
		for (IResource member : folder.members()) {
			if (member.getType() == IResource.FILE && member.getName().endsWith(".props")) //$NON-NLS-1$
				continue;
			member.delete(true, null);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [name=" + name + ", folder=" + folder.getFullPath() + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
