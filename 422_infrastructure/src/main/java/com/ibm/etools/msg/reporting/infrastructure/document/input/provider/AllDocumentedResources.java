/*
 * Holds workspace files in the order they are added and exposes them as an IFileList, which
 * DocumentProvider.getDocumentInputBeans walks by index.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;

public class AllDocumentedResources implements IFileList {

	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * Null files are stored as given and still count in getLength(), but getDocumentInputBeans
	 * skips them.
	 */
	private ArrayList<IFile> arrayList = new ArrayList<IFile>(0);

	public void addIFile(IFile iFile) {
		arrayList.add(iFile);
	}

	/**
	 *
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.input.provider.IFileList#getLength()
	 */
	@Override
	public int getLength() {
		return arrayList.size();
	}

	/**
	 *
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.input.provider.IFileList#item(int)
	 */
	@Override
	public IFile item(int index) {
		// An out-of-range index throws IndexOutOfBoundsException instead of returning null.
		return arrayList.get(index);
	}

}
