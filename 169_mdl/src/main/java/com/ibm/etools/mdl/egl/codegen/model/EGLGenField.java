package com.ibm.etools.mdl.egl.codegen.model;

/**
 * Generator field of the EGL generators: a relational field plus the name of its item in the
 * generated EGL record.
 */
public class EGLGenField extends RDBGenField {

	private String eglFieldName = null;

	public String getEGLFieldName() {
		return eglFieldName;
	}

	public void setEGLFieldName(String eglFieldName) {
		this.eglFieldName = eglFieldName;
	}
}
