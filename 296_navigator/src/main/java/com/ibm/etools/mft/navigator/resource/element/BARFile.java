package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFile;

/**
 * Tree leaf for a broker archive (.bar) file of a virtual folder; it adapts to its IFile like the
 * other file elements.
 */
public class BARFile extends FlowFile {

	public BARFile(IFile file, Object parent) {
		super(file, parent);
	}
}
