/*
 * Supplies a JFace structured viewer with a list of MasterFile objects, taken from the viewer's
 * input or set directly through setMasterFileList.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MasterFileContentProvider implements IStructuredContentProvider {

	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";

	private ArrayList<MasterFile> masterFileList = null;

	public void setMasterFileList(ArrayList<MasterFile> masterFileList) {
		this.masterFileList = masterFileList;
	}
	
	public ArrayList<MasterFile> getMasterFileList() {
		return masterFileList;
	}
	
	@Override
	public Object[] getElements(Object element) {
		// Requires a list to have been set, either directly or through inputChanged.
		return masterFileList.toArray();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// A null new input keeps the previous list; otherwise the input is cast unchecked, so it
		// must be a list of MasterFile.
		if (newInput != null) {
			setMasterFileList((ArrayList) newInput);
		}

	}

}
