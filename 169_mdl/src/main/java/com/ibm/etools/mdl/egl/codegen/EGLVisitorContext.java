package com.ibm.etools.mdl.egl.codegen;

import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;

/**
 * Visitor context of the EGL generators: the generation state of MdlVisitorContext plus whether
 * the page set is built over several datasets (then no per-unit pages are generated).
 */
public class EGLVisitorContext extends MdlVisitorContext {

	private boolean multiDatasets = false;

	public EGLVisitorContext(int size) {
		super(size);
	}

	public boolean isMultiDatasets() {
		return multiDatasets;
	}

	public void setMultiDatasets(boolean multiDatasets) {
		this.multiDatasets = multiDatasets;
	}
}
