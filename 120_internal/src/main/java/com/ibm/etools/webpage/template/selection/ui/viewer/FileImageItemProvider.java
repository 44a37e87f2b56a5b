package com.ibm.etools.webpage.template.selection.ui.viewer;

import com.ibm.iwt.thumbnail.ImageItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label and thumbnail provider for templates held in files: the key is the file (its file-system
 * location or the workspace file) and the item is labelled with the file name.
 */
public class FileImageItemProvider extends LabelProvider implements IImageItemProvider {

	public ImageItem getImageItem(Object key) {
		IPath location = key instanceof IPath ? (IPath) key : key instanceof IFile ? ((IFile) key).getLocation() : null;
		if (location == null)
			return null;
		// no page renderer: the item carries the file's name and no picture
		return new ImageItem(location, null, null, null);
	}
}
