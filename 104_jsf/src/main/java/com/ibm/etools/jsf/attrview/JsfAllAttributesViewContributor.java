package com.ibm.etools.jsf.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.AllAttributesViewContributor;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * Written for the build (in no part): base of the contributors of the "All" attributes contents of JSF tags.
 * Each attributes view gets one JsfAllAttributesViewManager of the contributor, which asks findAllFolder for
 * the node's folder descriptor and createAllFolder for the folder; the tag libraries' contributors override both.
 * It answers the page editor's "All" tool (AllAttributesViewContributor).
 */
public class JsfAllAttributesViewContributor extends AbstractAttributesViewContributor implements AllAttributesViewContributor {

	private String managerKey() {
		return getClass().getName() + ".JsfAllAttributesViewManager"; //$NON-NLS-1$
	}

	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider context) {
		return getAllContentsFor(view, context);
	}

	/** The all-attributes contents of the selected node, from this view's manager. */
	public AVContents getAllContentsFor(AttributesView view, AVEditorContextProvider context) {
		Object manager = view.getData(managerKey());
		if (!(manager instanceof JsfAllAttributesViewManager)) {
			manager = new JsfAllAttributesViewManager(view, this);
			view.setData(managerKey(), manager);
		}
		return ((JsfAllAttributesViewManager) manager).getContentsFor(context);
	}

	/** The all folder of the node: the generic JSF one for a JSF tag. */
	public HTMLFolderDescriptor findAllFolder(Node node) {
		return JsfAttributesViewSpecification.findAllFolder(node);
	}

	/** The folder of the descriptor's class (a JsfAllFolder with a public no-argument constructor), or null. */
	public JsfAllFolder createAllFolder(HTMLFolderDescriptor desc) {
		try {
			Object folder = desc == null ? null : Class.forName(desc.getClassName()).newInstance();
			return folder instanceof JsfAllFolder ? (JsfAllFolder) folder : null;
		} catch (Exception e) {
			return null;
		}
	}

	public void viewDestroyed(AttributesView view) {
		Object manager = view.getData(managerKey());
		if (manager instanceof JsfAllAttributesViewManager)
			((JsfAllAttributesViewManager) manager).dispose();
		view.removeData(managerKey());
	}
}
