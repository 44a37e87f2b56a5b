package com.ibm.etools.sca.internal.core.packaging;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The structure of an SCA archive (a zip file) for import: folders and files by their entries,
 * under a root entry "/"; the first strip levels of each path are left out of full paths.
 */
public class ArchiveFileLeveledStructureProvider implements IArchiveFileImportStructureProvider {

	private final ZipFile archiveFile;

	private final ZipEntry root = new ZipEntry("/"); //$NON-NLS-1$

	private Map<ZipEntry, List<ZipEntry>> children;

	private Map<String, ZipEntry> directories;

	private int strip;

	public ArchiveFileLeveledStructureProvider(ZipFile archiveFile) {
		this.archiveFile = archiveFile;
	}

	public Object getRoot() {
		return root;
	}

	public void setStrip(int strip) {
		this.strip = strip;
	}

	public int getStrip() {
		return strip;
	}

	public boolean closeArchive() {
		try {
			archiveFile.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public List<?> getChildren(Object element) {
		if (children == null) {
			initialize();
		}
		return children.get(element);
	}

	public InputStream getContents(Object element) {
		try {
			return archiveFile.getInputStream((ZipEntry) element);
		} catch (IOException e) {
			return null;
		}
	}

	public String getFullPath(Object element) {
		return stripPath(((ZipEntry) element).getName());
	}

	public String getLabel(Object element) {
		if (element == root) {
			return ((ZipEntry) element).getName();
		}
		String name = stripPath(((ZipEntry) element).getName());
		if (name.endsWith("/")) { //$NON-NLS-1$
			name = name.substring(0, name.length() - 1);
		}
		return name.substring(name.lastIndexOf('/') + 1);
	}

	public boolean isFolder(Object element) {
		return ((ZipEntry) element).isDirectory();
	}

	/** The path without its first strip segments ("" when it has no more). */
	private String stripPath(String path) {
		String result = path.startsWith("/") ? path.substring(1) : path; //$NON-NLS-1$
		for (int i = 0; i < strip; i++) {
			int slash = result.indexOf('/');
			if (slash < 0) {
				return ""; //$NON-NLS-1$
			}
			result = result.substring(slash + 1);
		}
		return result;
	}

	/** Reads the entries into a tree, making folders the archive does not list. */
	private void initialize() {
		children = new HashMap<ZipEntry, List<ZipEntry>>();
		directories = new HashMap<String, ZipEntry>();
		children.put(root, new ArrayList<ZipEntry>());
		Enumeration<? extends ZipEntry> entries = archiveFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			String name = entry.getName();
			if (entry.isDirectory()) {
				createContainer(name);
			} else {
				int slash = name.lastIndexOf('/');
				ZipEntry parent = slash < 0 ? root : createContainer(name.substring(0, slash + 1));
				children.get(parent).add(entry);
			}
		}
	}

	/** The folder entry of a path ending in "/", made with its parents when missing. */
	private ZipEntry createContainer(String path) {
		ZipEntry existing = directories.get(path);
		if (existing != null) {
			return existing;
		}
		String withoutSlash = path.substring(0, path.length() - 1);
		int slash = withoutSlash.lastIndexOf('/');
		ZipEntry parent = slash < 0 ? root : createContainer(withoutSlash.substring(0, slash + 1));
		ZipEntry folder = new ZipEntry(path);
		directories.put(path, folder);
		children.put(folder, new ArrayList<ZipEntry>());
		children.get(parent).add(folder);
		return folder;
	}
}
