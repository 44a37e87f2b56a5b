package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A symbol search match element: one symbol (declared or referenced) at one location of one file.
 * Its parent in the result tree is the file.
 */
public interface ISymbolElement {

	public IFile getFile();

	public String getLocation();

	public String getSymbol();

	public ImageDescriptor getImageDescriptor();

	public Object[] getChildren();

	public Object getParent();

	public String getText();
}
