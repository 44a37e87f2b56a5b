package com.ibm.etools.struts.jspeditor.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.struts.jspeditor.attrview.folders.StrutsFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps the Struts folders of one attributes view: for the selected Struts tag, the folder of its
 * page (made once per folder descriptor and reused), set to the editor context and page.
 */
public final class StrutsAttributesViewManager {
	private AttributesView view;
	private final List<StrutsFolder> folders = new ArrayList<StrutsFolder>();

	public StrutsAttributesViewManager(AttributesView view) {
		this.view = view;
	}

	/** The folder of the first selected element that is a Struts tag; null when none is. */
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		AVSelection selection = provider == null ? null : provider.getSelection();
		NodeList nodes = selection instanceof NodeSelection ? ((NodeSelection) selection).getNodeList() : null;
		if (nodes == null)
			return null;
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
				node = node.getParentNode();
			HTMLPageDescriptor page = node == null ? null : StrutsAttributesViewSpecification.findPage(node);
			if (page != null && page.getFolder() != null)
				return folderFor(provider, page);
		}
		return null;
	}

	private StrutsFolder folderFor(AVEditorContextProvider provider, HTMLPageDescriptor page) {
		HTMLFolderDescriptor desc = page.getFolder();
		for (StrutsFolder f : folders)
			if (f.getFolderDescriptor() == desc) {
				f.setEditorContext(provider);
				f.setPageDescriptor(page);
				return f;
			}
		StrutsFolder f = new StrutsFolder();
		f.setEditorContext(provider);
		f.setFolderDescriptor(desc);
		f.setPageDescriptor(page);
		f.setView(view);
		f.createContents();
		folders.add(f);
		return f;
	}

	public void dispose() {
		for (StrutsFolder f : folders)
			f.dispose();
		folders.clear();
		view = null;
	}
}
