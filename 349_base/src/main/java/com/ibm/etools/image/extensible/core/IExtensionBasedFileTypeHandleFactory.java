package com.ibm.etools.image.extensible.core;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.image.IHandle;

/**
 * A factory that makes the handles of files it recognises (by extension).
 */
public interface IExtensionBasedFileTypeHandleFactory extends IHandleFactory {
	boolean accept(IFile file);

	/** The factory class whose files this one takes over, or null. */
	Class overrides();

	IHandle createHandle(IFile file);
}
