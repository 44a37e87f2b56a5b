package com.ibm.etools.qev.edit;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

/**
 * An editor input for the Quick Edit view's embedded editors: no file behind it, its storage is an
 * empty writable document named by the given name (or by the input's hash code when none is given).
 * CompositeModelProvider serves it through VirtualModelProvider.
 */
public class VirtualEditorInput implements IStorageEditorInput {
	private final String name;

	public VirtualEditorInput(String name) {
		this.name = name != null ? name : String.valueOf(hashCode());
	}

	public IStorage getStorage() {
		return new IStorage() {
			public InputStream getContents() { return new ByteArrayInputStream(new byte[0]); }
			public IPath getFullPath() { return new Path(name); }
			public String getName() { return name; }
			public boolean isReadOnly() { return false; }
			public <T> T getAdapter(Class<T> adapter) { return null; }
		};
	}

	public boolean exists() { return true; }
	public ImageDescriptor getImageDescriptor() { return null; }
	public String getName() { return name; }
	public IPersistableElement getPersistable() { return null; }
	public String getToolTipText() { return name; }
	public <T> T getAdapter(Class<T> adapter) { return null; }
}
