/*
 * Gives MVS file nodes in search results their own icon; the descriptor is loaded once, when the
 * class initializes, and every node returns that same instance.
 */
package com.ibm.etools.mvs.remote.search.model;

import com.ibm.etools.mvs.remote.search.Activator;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Search result node representing an MVS file, shown with the MVS file icon.
 */
public class MVSFileSearchNode extends FileSearchNode {

	/**
	 * Static, so all nodes share one descriptor.
	 */
	private static ImageDescriptor _mvsFileImage = Activator.getDefault()
			.getImageDescriptor("/icons/full/obj16/mvsfile.gif");

	public MVSFileSearchNode(DataElement element, ISearchSubSystem ss) {
		super(element, ss);
	}

	public ImageDescriptor getImageDescriptor() {
		return _mvsFileImage;
	}
}
