/*
 * Edit domain that also holds the root Composition. The graphical editor part sets it from
 * getModel, and it stays null until then.
 */
package com.ibm.etools.ocb.ui.parts;

import com.ibm.etools.gef.DefaultEditDomain;
import com.ibm.etools.ocm.Composition;

import org.eclipse.ui.IEditorPart;

public class VCEEditDomain extends DefaultEditDomain implements IVCEEditDomain {

	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	/**
	 * Null until setComposition is called.
	 */
	private Composition fComposition;

	/**
	 * Constructor for VCEEditDomain.
	 * @param anEditorPart
	 */
	public VCEEditDomain(IEditorPart anEditorPart) {
		super(anEditorPart);
	}

	public Composition getComposition() {
		return fComposition;
	}

	public void setComposition(Composition composition) {
		this.fComposition = composition;
	}

}
