package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An element in a text search result backed by aliasing a IFile.
 * 
 */
public class SymbolElement implements ISymbolElement, IAdaptable {

	protected static final Object[] NO_CHILDREN = new Object[0];

	private IFile fFile;
	private String fLocation;
	private String fSymbol;
	private ImageDescriptor fImage;
	private String fLabel;

	/**
	 * Create a SymbolElement that matches within the given file.
	 * 
	 */
	public SymbolElement(String symbol, ImageDescriptor image, String label, String location,
			IFile file) {
		this.fSymbol = symbol;
		this.fLocation = location;
		this.fFile = file;
		this.fImage = image;
		this.fLabel = label; 
	}

	/**
	 * Two SymbolElements are equal if their files and symbols are the
	 * same.
	 * 
	 * @return <code>true</code>if the receiver and the passed object are equal
	 */
	public boolean equals(Object other) {
		// Accepts any ISymbolElement, not only this class, and compares file and symbol; location,
		// image and label are ignored.
		if (!(other instanceof ISymbolElement))
			return false;
		ISymbolElement o = (ISymbolElement) other;
		// Throws NullPointerException if the other element's file or symbol is null.
		return o.getFile().equals(getFile()) && o.getSymbol().equals(getSymbol());
	}

	/**
	 * Returns the IFile to which this element matched.
	 * 
	 * @return the file to which this element matched
	 */
	public IFile getFile() {
		return fFile;
	}

	/**
	 * Returns the location string.
	 * 
	 * @return the location
	 */
	public String getLocation() {
		return fLocation;
	}

	/**
	 * Returns the symbol.
	 * 
	 * @return the symbol
	 */
	public String getSymbol() {
		return fSymbol;
	}

	/**
	 * The hash code of a SymbolElement originates from the hash codes of the
	 * file and the symbol.
	 * 
	 * @return the receiver's hash code
	 */
	public int hashCode() {
		// Consistent with equals: the same file and symbol give the same sum. Both fields must be
		// non-null.
		return fFile.hashCode() + fSymbol.hashCode();
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return fFile.getFullPath().toString() + " " + fSymbol;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolElement#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return fImage;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolElement#getChildren()
	 */
	public Object[] getChildren() {
		return NO_CHILDREN;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolElement#getParent()
	 */
	public Object getParent() {
		// The file is the parent in a result tree, so symbols group under their file.
		return fFile;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolElement#getText()
	 */
	public String getText() {
		return fLabel;
	}

	private static Class fileClass;
	
	// Adapts to the file this element belongs to.
	public Object getAdapter(Class adapter) {
		// Only a request for exactly IFile returns the file; IResource or any other type gives
		// null. The class is resolved once and cached in a static field.
		if (adapter == (fileClass == null ? fileClass = classForName("org.eclipse.core.resources.IFile") : fileClass))
			return fFile;
		return null;
	}
	
    static Class classForName(String className) {
        try {
            return Class.forName(className);                                       
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }        
    }

}
