package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

/**
 * A workspace file that differs from SCLM; the kind of difference is the subclass, and the name
 * carries its tag (for example "A.cbl [CONFLICT]").
 */
public abstract class CompareTreeFileElement extends CompareTreeElement {

	private static final long serialVersionUID = 1L;

	private final transient IFile file;

	public CompareTreeFileElement(String name, IFile file) {
		super(name, ""); //$NON-NLS-1$
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FILE"); //$NON-NLS-1$
	}
}
