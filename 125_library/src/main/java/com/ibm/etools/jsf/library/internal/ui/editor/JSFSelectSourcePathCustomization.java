package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.webtools.library.common.editor.customization.SelectSourcePathCustomization;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;

/**
 * Customization for the source-path, when a file is imported we also want to
 * set the default target path as WEB-INF/lib if it is a jar file.
 */
public class JSFSelectSourcePathCustomization extends SelectSourcePathCustomization {
	
	/**
	 * Sets the target path to /WEB-INF/lib when a jar file is selected.
	 */
	protected void updateTargetPath(Object element, Element closestAncestor) {
		// Only workspace files are handled, and only a jar extension sets the target path; other
		// selections leave it unchanged.
		if (element instanceof IFile) {
			IFile selectedFile = (IFile) element;
			if ("jar".equals(selectedFile.getFileExtension())) {
				closestAncestor.setAttribute("target-path", "/WEB-INF/lib");
			}
		}
	}
	
	
}
