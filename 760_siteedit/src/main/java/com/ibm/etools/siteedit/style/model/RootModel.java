/*
 * Style component that stores an Eclipse IPath for a file and hands it back unchanged.
 */
package com.ibm.etools.siteedit.style.model;

import org.eclipse.core.runtime.IPath;

public class RootModel extends StyleComponent {

	private IPath file;
	/**
	 * @see StyleComponent#getType()
	 */
	public int getType() {
		return 3;
	}		
	public void setFile(IPath file) {
		this.file = file;
	}
	public IPath getFile() {
		return file;
	}
}
