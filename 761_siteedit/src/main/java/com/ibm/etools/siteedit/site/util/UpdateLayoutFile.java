/*
 * Replaces a shared content URL inside a layout file. The constructor opens the file's editable
 * DOM model, and setSharedUrl rewrites matching areapart elements, saves the file and releases the
 * model.
 */
package com.ibm.etools.siteedit.site.util;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UpdateLayoutFile {

	protected IDOMModel layoutModel;
	protected SiteModelUtil smu;
	protected IFile file = null;
	protected String oldUrl;
	protected String newUrl;

	public UpdateLayoutFile(IProject project, IFile layout) {
		smu = new SiteModelUtil();
		file = layout;
		if (file != null) {
			layoutModel = smu.getModelForEdit(file, false);
		}
	}

	public void setSharedUrl(String oldLink, String newLink) {
		if (layoutModel != null) {
			oldUrl = oldLink;
			newUrl = newLink;
			processNode(layoutModel.getDocument());
			// The edit reference taken in the constructor is released here and not taken again, so
			// an instance serves one call.
			smu.saveModel(file, layoutModel);
			((IStructuredModel)layoutModel).releaseFromEdit();
		}
	}

	protected void processNode(Node parent) {
		// Descendants are handled before the element itself. After a match the rest of that
		// sibling list is skipped, but enclosing levels keep scanning, so matches under different
		// parents are each replaced. The areapart name is matched ignoring case.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				if (n.hasChildNodes()) {
					processNode(n);
				}
				if (n.getNodeName().toLowerCase().equals("areapart")) {
					String url = ((Element)n).getAttribute("content");
					if (url != null && url.equals(oldUrl)) {
						((Element)n).setAttribute("content", newUrl);
						break;
					}
				}
			}
		}
	}

}
