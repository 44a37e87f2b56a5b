// Stand-in for the Web Tools WSDL editor plug-in class (org.eclipse.wst.wsdl.ui, which no registry
// serves): its shared instance and the images of its icons (none here: null).
package org.eclipse.wst.wsdl.ui.internal;

import org.eclipse.swt.graphics.Image;

public class WSDLEditorPlugin {

	private static final WSDLEditorPlugin INSTANCE = new WSDLEditorPlugin();

	public static WSDLEditorPlugin getInstance() {
		return INSTANCE;
	}

	/** The WSDL editor's icon of that path; the stand-in has no icons and answers null. */
	public Image getImage(String path) {
		return null;
	}
}
