package com.ibm.etools.xmi.helpers;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * An XMI resource that remembers which XMI format its file is written in (0 = XMI 2.0 of EMF,
 * 1 = the XMI 1.x of the older model files); the MFS loader sets format 1 before loading.
 */
public class CompatibilityXMIResource extends XMIResourceImpl {

	public static final int FORMAT_EMF1 = 1;

	public static final int FORMAT_MOF5 = 0;

	private int format = FORMAT_MOF5;

	public CompatibilityXMIResource() {
		super();
	}

	public CompatibilityXMIResource(URI uri) {
		super(uri);
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public int getFormat() {
		return format;
	}
}
