// Stand-in for the BPM index framework's file reference entry (com.ibm.bpm.index.search.FileRefInfo, the maker's library,
// not served): the files one indexed file references.
package com.ibm.bpm.index.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class FileRefInfo extends IndexEntryInfo {

	private final List<FileInfo> referencedFiles = new ArrayList<FileInfo>();

	public FileRefInfo(IFile file) {
		super(file);
	}

	public void addReferencedFile(FileInfo referencedFile) {
		referencedFiles.add(referencedFile);
	}

}
