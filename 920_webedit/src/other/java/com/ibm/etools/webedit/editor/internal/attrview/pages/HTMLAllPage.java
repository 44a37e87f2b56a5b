/*
 * Shows every attribute of the selected element through one HTMLAllPair and titles the page with
 * that element's name. The style button and style section are turned off, and nodes are chosen
 * with AllNodeListPicker whatever the tag names. Value changes from its own pair are dropped,
 * while any others go to HTMLPage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.HTMLAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLAllPage extends HTMLPage {

	private HTMLAllPair allPair;

	public HTMLAllPage() {
		super(ResourceHandler._UI_HAL_0);
	}

	public boolean canUseStyleButton() {
		return false;
	}

	protected boolean canUseStylePair() {
		return false;
	}

	protected void create() {
		allPair = new HTMLAllPair(this, getPageContainer());
		addPairComponent(allPair);
	}

	public void dispose() {
		super.dispose();
		dispose(allPair);
	}

	public void fireValueChange(AVData data) {
		// HTMLについては直接の変更は受け付けない。
		if (data == allPair.getData())
			return;

		super.fireValueChange(data);
	}

	/**
	 * The tagNames argument is ignored; every call returns a new AllNodeListPicker.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new AllNodeListPicker();
	}

	/**
	 * The model is identified by a string made of this class and the current page name, so it
	 * follows whatever name updateName last set.
	 */
	public Object getModel() {
		return this.toString();
	}
	
	public String toString() {
		return HTMLAllPage.class.toString() + " : " + getName();
	}
	
	public void updateName(AVEditorContextProvider editorContext) {
		// 最初の要素名を表示する。
		AVSelection selection = editorContext.getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			// Takes the first non-null node's name. If the selection is not a NodeSelection or
			// yields no node, the page keeps its previous name.
			NodeListPicker np = getNodeListPicker(allPair.getData());
			if (np != null) {
				NodeList list = np.pickup((NodeSelection)selection);
				if (list != null) {
					int len = list.getLength();
					for (int i = 0; i < len; i++) {
						Node node = list.item(i);
						if (node != null) {
							setName(node.getNodeName());
							break;
						}
					}
				}
			}
		}
	}
}
