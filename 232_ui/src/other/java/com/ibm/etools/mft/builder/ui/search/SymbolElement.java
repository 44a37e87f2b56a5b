/*
 * Holds one search result entry: a symbol found in a workspace file, with its icon, display label
 * and location text. Identity rests on the file and the symbol only. equals, hashCode and toString
 * use just those two, and the entry is a leaf whose parent is its file.
 */
package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

public class SymbolElement implements ISymbolElement, IAdaptable {

	protected final static Object[] NO_CHILDREN = new Object[0];

	private IFile fFile;
	private String fLocation;
	private String fSymbol;
	private ImageDescriptor fImage;
	private String fLabel;

	public SymbolElement(String symbol, ImageDescriptor image, String label,
			String location, IFile file) {
		fSymbol = symbol;
		fLocation = location;
		fFile = file;
		fImage = image;
		fLabel = label;
	}

	/**
	 * Any ISymbolElement with an equal file and symbol counts as equal, whatever its label, image
	 * or location.
	 */
	public boolean equals(Object elem) {
		if (!(elem instanceof ISymbolElement)) {
			return false;
		}
		ISymbolElement element = (ISymbolElement) elem;
		if (!element.getFile().equals(this.getFile())) {
			return false;
		}

		if (!element.getSymbol().equals(this.getSymbol())) {
			return false;
		}

		return true;
	}

	public IFile getFile() {
		return fFile;
	}

	public String getLocation() {
		return fLocation;
	}

	public String getSymbol() {
		return fSymbol;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Sums the two hashes so that entries equal by file and symbol hash alike.
		return fFile.hashCode() + fSymbol.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		return new StringBuffer().append(fFile.getFullPath().toString())
				.append(" ").append(fSymbol).toString();
	}

	public ImageDescriptor getImageDescriptor() {
		return fImage;
	}

	public Object[] getChildren() {
		return NO_CHILDREN;
	}

	public Object getParent() {
		return fFile;

	}

	public String getText() {
		return fLabel;
	}

	/**
	 * Only IFile is served; a request for IResource or any other type gets null.
	 */
	public Object getAdapter(Class adapter) {
		return adapter == IFile.class ? fFile
				: null;
	}

}
