/*
 * Supplies attributes-view contents only for a JSF tag whose namespace URI is not one of five
 * built-in JSF core/html or IBM libraries. The URI comes from the tag's prefix through the
 * document's taglib mapping. For those libraries, and for a non-node or empty selection, it
 * returns null so the tag is left to other contributors. One manager is created lazily for each
 * view and stored in the view's data under a fixed key, so later calls reuse the same folder.
 * getContentsFor only delegates to getAllContentsFor.
 */
package com.ibm.etools.jsf.attrview.generic.internal;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Contributes the generic "All Attributes" contents for JSF tags
 * that are not from the standard JSF or IBM tag libraries.
 */
public class GenericAllAttributesViewContributor extends
		JsfAllAttributesViewContributor {

	/**
	 * Used only as the string key for storing the manager on the AttributesView.
	 */
	private static final String VIEWMANAGER = "com.ibm.etools.jsf.attrview.generic.internal.GenericJsfAllAttributesViewManager"; //$NON-NLS-1$
	
	public AVContents getAllContentsFor(AttributesView view,
			AVEditorContextProvider selection) {
		AVSelection avs = selection.getSelection();
		if (avs == null || !(avs instanceof NodeSelection)) return null;
		NodeSelection ivs = (NodeSelection)avs;
		NodeList nodeList = ivs.getNodeList();
		if (nodeList == null || nodeList.getLength() == 0) return null;
		// Only the first selected node decides the outcome; the other nodes in a multi-node
		// selection are ignored.
		Node node = nodeList.item(0);
		if (!JsfComponentUtil.isJsfTag(node)) return null;
		// Check whether the tag belongs to one of the standard JSF or IBM tag libraries
		TaglibPrefixUtil taglibUtil = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
		
		// A tag whose prefix resolves to none of the URIs below falls through to the generic
		// manager.
		String uri = taglibUtil.getUriForPrefix(node.getPrefix());
		
		if ("http://java.sun.com/jsf/core".equals(uri) 
			|| "http://java.sun.com/jsf/html".equals(uri)
			|| "http://www.ibm.com/jsf/html_extended".equals(uri)
			|| "http://www.ibm.com/jsf/BrowserFramework".equals(uri)
			|| "http://www.ibm.com/jsf/rte".equals(uri)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return null;
		}
		
		GenericAllAttributesViewManager manager = getManager(view);
		AVContents contents = manager.getContentsFor(selection);
		return contents;
	}

	public AVContents getContentsFor(AttributesView view,
			AVEditorContextProvider selection) {
		return getAllContentsFor(view, selection);
	}

	private GenericAllAttributesViewManager getManager(AttributesView view) {
		// The check-then-set keeps one manager per view, so its folder and page are built only
		// once for that view.
		if (view.getData(VIEWMANAGER)==null) {
			view.setData(VIEWMANAGER,
					new GenericAllAttributesViewManager(view));
		}
		GenericAllAttributesViewManager manager = (GenericAllAttributesViewManager) view
				.getData(VIEWMANAGER);
		return manager;
	}

}
