/*
 * Represents a JSP file as an HTMLHandle that is also marked as a LinksContainerHandle, reporting
 * its own handle type.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;

import org.eclipse.core.resources.IFile;

public class JSPHandle extends HTMLHandle implements LinksContainerHandle {
	public static final IHandleType TYPE_JSP_HANDLE = new ClassBasedHandleType(JSPHandle.class);

	public JSPHandle(IFile file, WebToolsHandleFactory handleFactory) {
		super(file, handleFactory);
	}

	/**
	 * Because this class extends HTMLHandle, this override keeps a JSP from reporting
	 * TYPE_HTML_HANDLE.
	 */
	public IHandleType getType() {
		return TYPE_JSP_HANDLE;
	}
}
