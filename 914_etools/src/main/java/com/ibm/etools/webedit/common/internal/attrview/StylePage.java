/*
 * Base for attribute-view style pages: it finds the node being edited from the current selection
 * and writes style property edits back onto it. The selection comes from a navigable attributes
 * view when one hosts the page, and from the editor context otherwise.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.StylePropertyData;
import com.ibm.etools.webedit.common.attrview.navigable.AbstractNavigableAttributesView;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Abstract class for all Style pages.
 */
public abstract class StylePage extends HTMLPage {
	/**
	 * constructor of StylePage
	 * @param label java.lang.String - label of the page
	 */
	public StylePage(String label) {
		super(label);
	}
	/**
	 * Writes only style property data, and only onto an element node; other data or a non-element
	 * selection is ignored.
	 */
	public void fireValueChange(final AVData data) {
		if (data instanceof StylePropertyData) {
			IDOMNode node = getSelectedNode();
			if (node instanceof Element) {
				((StylePropertyData)data).updateProperty(node);
			}
		}
	}
	/**
	 * Returns the first item of the selection's node list, or null when the selection is not an
	 * HTML node selection or that item is not a DOM node.
	 */
	protected IDOMNode getSelectedNode() {
		IDOMNode node = null;
		AVSelection s = null;
		AttributesView view = getAttributesView();
		if(view instanceof AbstractNavigableAttributesView){
			AbstractNavigableAttributesView view2 = (AbstractNavigableAttributesView)view;
			s = view2.getSelection();
		}else{
			s = getEditorContext().getSelection();
		}
		if (s instanceof HTMLNodeSelection) {
			Object obj = ((HTMLNodeSelection)s).getNodeList();
			NodeList nl = (NodeList)obj;
			if (nl.item(0) instanceof IDOMNode) {
				node = (IDOMNode)nl.item(0);
			}
		}
		return node;
	}
	/**
	 * Uses the same selection source as getSelectedNode but returns the selection itself rather
	 * than a node.
	 */
	public AVSelection getSelection() {
		AVSelection s = null;		
		if(getAttributesView() instanceof AbstractNavigableAttributesView){
			s = ((AbstractNavigableAttributesView)getAttributesView()).getSelection();
		}else{
			s = getEditorContext().getSelection();
		}
		return s;
	}
}
