package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * A <code>ChildAwareFileSystemElement</code> will only initialize its children when they are explicitly needed.
 * It will use its children when creating objects of this type.
 * A <code>ChildAwareFileSystemElement</code> is special in that the first call to
 * <code>ChildAwareFileSystemElement.getFiles</code> or <code>ChildAwareFileSystemElement.getFolders</code> will
 * result in loading its children into memory. See <code>ChildAwareFileSystemElement.init</code>.
 */
public class ChildAwareFileSystemElement extends FileSystemElement {

	/**
	 * Set only after a successful init. While the file system object is null, init runs again on
	 * every getFiles or getFolders call.
	 */
	protected boolean fInit = false;

	public ChildAwareFileSystemElement(String name, FileSystemElement parent, boolean isDirectory)
	{
		super(name, parent, isDirectory);
	}

	public AdaptableList getFiles() {
		if (!fInit) init();
		return super.getFiles();
	}
	
	public AdaptableList getFolders() {
		if (!fInit) init();
		return super.getFolders();
	}
	
	/**
	 * The method will mark this element has having its children info loaded and populate this element with a list of
	 * its known childs.
	 */
	protected void init()
	{		
		// Without a file system object there is nothing to list, so the element stays
		// uninitialised and nothing is added.
		Object fso = getFileSystemObject();
		if (fso == null)
			return;
		
		List children = null;
		children = FileSystemStructureProvider.INSTANCE.getChildren(fso);
		if (children == null)
		{
			// A null result from the provider is treated as an empty directory.
			children = new ArrayList(1);
		}
		
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Object element = iter.next();
			String label = FileSystemStructureProvider.INSTANCE.getLabel(element);
			// The new element is not kept in a local list; it is attached to this element through
			// the parent passed to its constructor.
			ChildAwareFileSystemElement child = 
				new ChildAwareFileSystemElement(label, this, FileSystemStructureProvider.INSTANCE.isFolder(element));
			// Each child keeps its own file system object, so it can load its own children lazily
			// the same way.
			child.setFileSystemObject(element);
		}		
		fInit = true;
	}
}
