package com.ibm.etools.image.extensible;

import org.eclipse.core.resources.IFolder;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;

/**
 * A handle over a workspace folder; its children are the handles of its members.
 */
public class FolderHandle extends ResourceHandle {
	public static final IHandleType TYPE_FOLDER_HANDLE = new ClassBasedHandleType(FolderHandle.class);

	public FolderHandle(IFolder folder, IHandleFactory factory) {
		super(folder, factory);
	}

	public IFolder getFolder() {
		return (IFolder) getResource();
	}

	public IHandleType getType() {
		return TYPE_FOLDER_HANDLE;
	}
}
