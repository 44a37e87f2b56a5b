package com.ibm.etools.siteedit.site.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** A web component's site model as bound to its site file, shared for read or edit; release when done. */
public interface SiteModelContainer {
	SiteModel getSiteModel();

	CommandStack getCommandStack();

	boolean isDirty();

	boolean isSharedForEdit();

	/** Writes the model to the site file; false when it could not. */
	boolean save(IProgressMonitor monitor);

	IVirtualComponent getComponent();

	IFile getFile();

	void resetSynchronizationStamp();

	/** Whether the site file changed since the model was read or the stamp reset. */
	boolean isSynchronizationStampUpdated();

	/** Reads the model anew from the site file. */
	void reload();

	/** Installs an adapter factory (its class) on the container, counted per install. */
	void installAdapterFactory(Class adapterFactory);

	void addListener(SiteModelContainerListener listener);

	void removeListener(SiteModelContainerListener listener);

	void addListener(SiteModelListener listener);

	void removeListener(SiteModelListener listener);

	void release();
}
