package com.ibm.etools.jsf.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

/**
 * Written for the build (in no part): a page descriptor of the JSF attributes view that carries the
 * tag-mode bits of its page (the library specifications keep a page in a folder when these bits share
 * a bit with the project's mode: 1 = IBM tags, 2 = plain JSF, 4 = JSF 2.0).
 */
public class JsfPageDescriptor extends HTMLPageDescriptor {
	private final int properties;

	public JsfPageDescriptor(String className, String name, String helpId, int properties) {
		super(className, name, helpId);
		this.properties = properties;
	}

	public int getProperties() {
		return properties;
	}
}
