package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/** Finds the link collector registered for a file. */
public interface ILinkCollectorManager {

	/** The collector of the file, or null when no collector handles it. */
	ILinkCollector getCollector(IFile file);

	/**
	 * The collector of the file at the given location (a path or URL), matched on the file
	 * patterns of the project when one is given, or null when no collector handles it.
	 */
	ILinkCollector getCollector(String fileLocation, IProject project);

	/** The collector registered under the given collector class name, or null when none is. */
	ILinkCollector getCollectorByType(String className);
}
