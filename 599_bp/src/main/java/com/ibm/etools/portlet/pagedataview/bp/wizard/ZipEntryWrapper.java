package com.ibm.etools.portlet.pagedataview.bp.wizard;

import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;

/** An entry of a workspace JAR/ZIP file, as shown under that file in the selection tree. */
public class ZipEntryWrapper {

	private final ZipEntry entry;
	private final IFile file;

	public ZipEntryWrapper(ZipEntry entry, IFile file) {
		this.entry = entry;
		this.file = file;
	}

	public ZipEntry getEntry() {
		return entry;
	}

	public IFile getFile() {
		return file;
	}
}
