/*
 * Presents a referenced project of a pattern, passing its id, display name and enabled flag to the
 * EMF ReferencedProjectType. Its top-level folders are wrapped once and cached. Two relative-path
 * indexes, one of files and one of folders, are built lazily by walking those folders and all
 * their subfolders depth first. The index getters return read-only views of the cached maps. The
 * single-path lookups go through those getters, so the first lookup of either kind builds the
 * whole index.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.ReferencedProjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;

/**
 * {@link PatternReferencedProject} implementation.
 * 
 * 
 */
public class PatternReferencedProjectImpl implements PatternReferencedProject {
	private ReferencedProjectType referencedProject;
	/**
	 * fileIndex and folderIndex map relative paths to wrappers across the whole folder tree, while
	 * folders holds only the top level. Each is null until first use.
	 */
	private Map<String, PatternFile> fileIndex;
	private PatternFolder[] folders;
	private Map<String, PatternFolder> folderIndex;
	private Pattern pattern;

	public PatternReferencedProjectImpl(
			final ReferencedProjectType referencedProject, final Pattern pattern) {
		super();
		this.referencedProject = referencedProject;
		this.pattern = pattern;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getPattern()
	 */
	public Pattern getPattern() {
		return this.pattern;
	}
	
	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getReferencedProjectId()
	 */
	public String getReferencedProjectId() {
		return this.referencedProject.getReferencedProjectId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getDisplayName()
	 */
	public String getDisplayName() {
		return this.referencedProject.getDisplayName();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#isEnabled()
	 */
	public boolean isEnabled() {
		return this.referencedProject.isEnabled();
	}

	private void getAllFilesIndexedOnRelativePath(
			final PatternFolder[] foldersParm,
			final Map<String, PatternFile> map) {
		for (final PatternFolder folder : foldersParm) {
			// Subfolders are walked before this folder's own files are put, and when two files
			// share a relative path the one put last wins. So a folder's own file replaces one
			// from a subfolder, and a later sibling folder replaces an earlier one.
			this.getAllFilesIndexedOnRelativePath(folder.getFolders(), map);
			for (final PatternFile file : folder.getFiles()) {
				map.put(file.getRelativePath(), file);
			}
		}
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getAllFilesIndexedOnRelativePath()
	 */
	public Map<String, PatternFile> getAllFilesIndexedOnRelativePath() {
		if (this.fileIndex == null) {
			this.fileIndex = new HashMap();
			this.getAllFilesIndexedOnRelativePath(this.getFolders(),
					this.fileIndex);
		}
		// The returned map is an unmodifiable view over the cached HashMap. Callers cannot add or
		// remove entries, and they see the same data on each call.
		return Collections.unmodifiableMap(this.fileIndex);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getFileIndexedOnRelativePath(java.lang.String)
	 */
	public PatternFile getFileIndexedOnRelativePath(final String relativePath) {
		return this.getAllFilesIndexedOnRelativePath().get(relativePath);
	}

	private void getAllFoldersIndexedOnRelativePath(
			final PatternFolder[] foldersParm,
			final Map<String, PatternFolder> map) {
		for (final PatternFolder folder : foldersParm) {
			// Children are indexed before their parent, so nested folders enter the map before the
			// folder that contains them. A repeated relative path keeps the last folder put.
			this.getAllFoldersIndexedOnRelativePath(folder.getFolders(), map);
			map.put(folder.getRelativePath(), folder);
		}
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getAllFoldersIndexedOnRelativePath()
	 */
	public Map<String, PatternFolder> getAllFoldersIndexedOnRelativePath() {
		if (this.folderIndex == null) {
			this.folderIndex = new HashMap();
			this.getAllFoldersIndexedOnRelativePath(this.getFolders(),
					this.folderIndex);
		}
		return Collections.unmodifiableMap(this.folderIndex);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getFolderIndexedOnRelativePath(java.lang.String)
	 */
	public PatternFolder getFolderIndexedOnRelativePath(
			final String relativePath) {
		return this.getAllFoldersIndexedOnRelativePath().get(relativePath);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getFolder(java.lang.String)
	 */
	public PatternFolder getFolder(final String folderName) {
		// Searches only the top-level folders, by folder name, and no match gives null. A nested
		// folder is reached through getFolderIndexedOnRelativePath instead.
		for (final PatternFolder folder : getFolders()) {
			if (folder.getFolderName().equals(folderName)) {
				return folder;
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternReferencedProject#getFolders()
	 */
	public PatternFolder[] getFolders() {
		if (this.folders == null) {
			final ArrayList<PatternFolder> list = new ArrayList();
			final EList folderList = this.referencedProject.getFolders().getFolder();
			for (int i = 0; i < folderList.size(); i++) {
				final FolderType folder = (FolderType) folderList.get(i);
				// Folder wrappers are built from the EMF folder alone, without a reference back to
				// this project.
				list.add(new PatternFolderImpl(folder));
			}
			this.folders = (PatternFolder[]) list.toArray(new PatternFolder[0]);
		}
		return this.folders;
	}
}
