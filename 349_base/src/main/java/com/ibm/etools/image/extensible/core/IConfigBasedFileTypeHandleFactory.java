package com.ibm.etools.image.extensible.core;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.image.IHandle;

/**
 * A factory that makes the handles of configuration files it recognises (by their name or
 * declaration); the image asks it before extension based factories.
 */
public interface IConfigBasedFileTypeHandleFactory extends IHandleFactory {
	boolean accept(IFile file);

	/** The factory class whose files this one takes over, or null. */
	Class overrides();

	IHandle createHandle(IFile file);
}
