package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IFile;

/** Finds the link collector registered for a file. */
public interface ILinkCollectorManager {

	/** The collector of the file, or null when no collector handles it. */
	ILinkCollector getCollector(IFile file);
}
