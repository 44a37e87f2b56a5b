package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IFile;

/**
 * Collects the links of one kind of file. Contributed through the LinksManager extension point
 * (links-collector/collector-class); the links builder asks it for the links of each file it
 * builds, and for the links of moved files when it rewrites them.
 */
public interface ILinkCollector {

	/** Called once after creation, before any other call. */
	void initialize();

	void setLinkCollectorManager(ILinkCollectorManager linkCollectorManager);

	/**
	 * The links of the file. The notifier lets the collector register for the end of the build;
	 * the encoder, when not null, decodes the encoded URLs of the file.
	 */
	ILinkTag[] getLinks(IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder);

	/** The links of a file moved from oldFile to file, resolved against the old location. */
	ILinkTag[] getLinks(IFile oldFile, IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder);

	/** Writes the links changed since getLinks back to the file. */
	void update(IFile file);

	/** Drops what was kept for the file. */
	void cleanup(IFile file);

	/** While on, the parsed links of a file are kept between calls. */
	void setCacheLinks(boolean cache);
}
