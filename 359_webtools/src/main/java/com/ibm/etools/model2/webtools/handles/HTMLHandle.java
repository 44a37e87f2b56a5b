/*
 * Represents an HTML file as an XMLHandle built from the file and handle factory, differing only
 * in the handle type it reports.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;

import org.eclipse.core.resources.IFile;

public class HTMLHandle extends XMLHandle {

	public static final IHandleType TYPE_HTML_HANDLE = new ClassBasedHandleType(HTMLHandle.class);

	public HTMLHandle(IFile file, WebToolsHandleFactory handleFactory) {
		super(file, handleFactory);
	}

	/**
	 * Overrides the inherited type so type filters can tell HTML files apart.
	 */
	public IHandleType getType() {
		return TYPE_HTML_HANDLE;
	}
}
