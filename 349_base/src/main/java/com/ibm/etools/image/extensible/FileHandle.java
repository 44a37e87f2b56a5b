package com.ibm.etools.image.extensible;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;

/**
 * A handle over a workspace file.
 */
public class FileHandle extends ResourceHandle {
	public static final IHandleType TYPE_FILE_HANDLE = new ClassBasedHandleType(FileHandle.class);

	public FileHandle(IFile file, IHandleFactory factory) {
		super(file, factory);
	}

	public IFile getFile() {
		return (IFile) getResource();
	}

	public IHandleType getType() {
		return TYPE_FILE_HANDLE;
	}
}
