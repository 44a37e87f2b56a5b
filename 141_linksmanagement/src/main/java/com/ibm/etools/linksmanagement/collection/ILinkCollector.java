package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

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

	/** The links of the file, read without a URL encoder. */
	default ILinkTag[] getLinks(IFile file, ILinkCollectorNotifier notifier) {
		return getLinks(file, notifier, null);
	}

	/** Writes the links changed since getLinks back to the file. */
	void update(IFile file);

	/** Drops what was kept for the file. */
	void cleanup(IFile file);

	/** While on, the parsed links of a file are kept between calls. */
	void setCacheLinks(boolean cache);

	/**
	 * Links for a tag given by its parts rather than read from a file: the tag (and its tag
	 * library), its attributes, its content and where the content stands; linkType tells which
	 * of them hold links (0 the attributes, 1 the content, 2 both). location is the path of the
	 * file the tag would stand in, which selects the rules; project, when given, resolves them.
	 */
	ILinkTag[] createNewLink(String tagName, String tagLibrary, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location, IProject project);

	/** As above, without a project. */
	ILinkTag[] createNewLink(String tagName, String tagLibrary, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location);

	/** As above, for a tag of no tag library. */
	ILinkTag[] createNewLink(String tagName, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location, IProject project);

	/** As above, for a tag of no tag library, without a project. */
	ILinkTag[] createNewLink(String tagName, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location);
}
