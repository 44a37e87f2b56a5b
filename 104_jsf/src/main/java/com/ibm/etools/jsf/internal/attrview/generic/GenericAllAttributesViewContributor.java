/*
 * Chooses which All Attributes view to show for a JSF tag, converter or validator selection. The
 * first selected node's prefix is mapped to a taglib URI. If the library manager does not report
 * that URI as defined for "JSF", an AllAttributesViewManager is used; otherwise a
 * GenericAllAttributesViewManager is used. Both kinds are cached in the view under one key, so
 * switching kinds replaces the stored manager.
 */
package com.ibm.etools.jsf.internal.attrview.generic;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webtools.library.core.LibraryManager;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenericAllAttributesViewContributor extends
		JsfAllAttributesViewContributor {
	/**
	 * A single data key on the view shared by both manager kinds, so only one manager is stored at
	 * a time.
	 */
	private static final String VIEWMANAGER = "com.ibm.etools.jsf.attrview.generic.internal.GenericJsfAllAttributesViewManager";

	public AVContents getAllContentsFor(AttributesView view,
			AVEditorContextProvider editorContext) {
		AVSelection selection = editorContext.getSelection();
		// Only node selections are handled; any other selection, or one with no nodes, yields
		// null.
		if (null == selection || !(selection instanceof NodeSelection))
			return null;
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		if (nodeList == null || nodeList.getLength() == 0) {
			return null;
		}
		// Only the first selected node decides the view; any further selected nodes are ignored.
		Node node = nodeList.item(0);
		if (!JsfComponentUtil.isJsfTag(node)
				&& !JsfComponentUtil.isConverterTag(node)
				&& !JsfComponentUtil.isValidatorTag(node))
			return null;
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil
				.getDocument(node));
		String uri = mapper.getUriForPrefix(node.getPrefix());
		if (!LibraryManager.getInstance().isLibraryDefined(uri, "JSF"))
			// Generic library not selected
			// Return the highly semantic attributes view
		{

			AllAttributesViewManager manager = getManager(view);
			AVContents contents = manager.getContentsFor(editorContext);

			return contents;
		} else {
			GenericAllAttributesViewManager manager = getGenericManager(view);
			AVContents contents = manager.getContentsFor(editorContext);

			return contents;
		}
	}

	public AVContents getContentsFor(AttributesView view,
			AVEditorContextProvider provider) {
		return getAllContentsFor(view, provider);
	}

	/**
	 * Creates a manager when the key is empty and replaces a stored generic one, so alternating
	 * selections rebuild the manager each time the kind changes.
	 */
	private AllAttributesViewManager getManager(AttributesView view) {
		if (view.getData(VIEWMANAGER) == null) {
			view.setData(VIEWMANAGER, new AllAttributesViewManager(view));
		}
		if (view.getData(VIEWMANAGER) instanceof GenericAllAttributesViewManager) {
			view.setData(VIEWMANAGER, new AllAttributesViewManager(view));
		}
		AllAttributesViewManager manager = (AllAttributesViewManager) view
				.getData(VIEWMANAGER);
		return manager;
	}

	/**
	 * Mirror of getManager for the generic kind: an AllAttributesViewManager found under the key
	 * is replaced by a new generic manager.
	 */
	private GenericAllAttributesViewManager getGenericManager(
			AttributesView view) {
		if (view.getData(VIEWMANAGER) == null) {
			view.setData(VIEWMANAGER, new GenericAllAttributesViewManager(view));
		}
		if (view.getData(VIEWMANAGER) instanceof AllAttributesViewManager) {
			view.setData(VIEWMANAGER, new GenericAllAttributesViewManager(view));
		}
		GenericAllAttributesViewManager manager = (GenericAllAttributesViewManager) view
				.getData(VIEWMANAGER);
		return manager;
	}
}
