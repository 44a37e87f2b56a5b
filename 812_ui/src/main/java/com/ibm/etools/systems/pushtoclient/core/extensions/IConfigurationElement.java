package com.ibm.etools.systems.pushtoclient.core.extensions;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A node of a push-to-client configuration tree: something a user can choose to export to a host
 * or import from it (a group of settings, a file, ...), with the file it stands for and the
 * properties its extension keeps on it.
 */
public interface IConfigurationElement {

	String getName();

	String getDescription();

	void setDescription(String description);

	ImageDescriptor getImage();

	void setImage(ImageDescriptor image);

	IConfigurationElement getParent();

	IConfigurationElement[] getChildren();

	boolean hasChildren();

	/** Adds a child; the child's parent becomes this element. */
	void add(IConfigurationElement child);

	boolean isSetToExport();

	void setToExport(boolean export);

	/** The local file or folder the element stands for (on export: the source; on import: the cached copy). */
	File getFile();

	void setFile(File file);

	/** The existing file an imported element would replace, if any. */
	File getFileToReplace();

	void setFileToReplace(File file);

	/** Content kept in memory for an element that has no file (shown as its tooltip); null if none. */
	String getBuffer();

	void setBuffer(String buffer);

	String getProperty(String key);

	void setProperty(String key, String value);

	/** An imported element that would overwrite something the user has (offered unchecked). */
	boolean isConflicting();

	void setConflicting(boolean conflicting);

	/** An imported element whose content differs from the file it replaces. */
	boolean isDifferent();

	void setDifferent(boolean different);
}
