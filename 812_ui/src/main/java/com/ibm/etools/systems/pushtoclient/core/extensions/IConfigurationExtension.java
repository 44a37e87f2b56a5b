package com.ibm.etools.systems.pushtoclient.core.extensions;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One kind of configuration that can be pushed from a host to clients (preferences, database
 * connections, perspectives, ...), contributed through the configurationExtensions extension
 * point. Its id names its folder in an exported configuration.
 */
public interface IConfigurationExtension {

	String getId();

	String getName();

	String getDescription();

	/** A new top element for this extension, filled with what can be exported from this workbench. */
	IConfigurationElement getExportElement();

	/**
	 * The top element for the extension's folder of an imported configuration, filled with what it
	 * holds; made once until resetImportElement.
	 */
	IConfigurationElement getImportElement(File folder);

	void resetImportElement();

	/** Fills a top element with this workbench's exportable configuration. */
	void populateExportElements(IConfigurationElement parent);

	/** Fills a top element (whose file is the extension's imported folder) with what can be imported. */
	void populateImportElements(IConfigurationElement parent);

	/** Writes the chosen parts of an export tree into the extension's cache folder. */
	void exportToCache(IConfigurationElement element, IFolder cacheFolder, IProgressMonitor monitor);

	/** Applies the chosen parts of an import tree to this workbench. */
	void importToWorkspace(IConfigurationElement element, IProgressMonitor monitor);
}
