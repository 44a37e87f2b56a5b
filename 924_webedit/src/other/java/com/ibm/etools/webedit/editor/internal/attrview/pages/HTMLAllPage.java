/*
 * Hosts one pair covering all attributes of the selected node, with a picker that ignores element
 * names. Value changes are never committed from this page. The page's model is a string built from
 * its class and current name. updateName renames the page after the first non-null node picked
 * from the editor selection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.HTMLAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLAllPage extends HTMLPage {

	private HTMLAllPair allPair;
	
	public HTMLAllPage(String text) {
		super(text);
	}

	protected void create() {
		allPair = new HTMLAllPair(this, getPageContainer());
		addPairComponent(allPair);
	}

	public void fireValueChange(AVData source) {
		// Don't commit. 
	}
	
	/**
	 * Returns a new AllNodeListPicker on every call, whatever names are passed.
	 */
	public NodeListPicker getNodeListPicker (String[] nodenames) {
		return new AllNodeListPicker();
	}
	
	/**
	 * The model is this page's string form, so it changes whenever setName changes the name.
	 */
	public Object getModel() {	
		return this.toString();
	}
	
	public String toString() {
		return HTMLAllPage.class.toString() + " : "  + getName();	//$NON-NLS-1$
	}
	
	public void updateName() {
		updateName(getEditorContext());
	}
	
	/**
	 * The provider must not be null. The name stays unchanged when there is no node selection, no
	 * picker, no list, or only null items.
	 */
	public void updateName(AVEditorContextProvider provider) {
		AVSelection selection = provider.getSelection();
		if(selection == null || !(selection instanceof NodeSelection)) return;
		NodeListPicker picker = getNodeListPicker(allPair.getData());
		if(picker != null) {
			NodeList list = picker.pickup((NodeSelection)selection);
			if(list != null) {
				int len = list.getLength();
				for (int i = 0; i < len; i++) {
					Node node = list.item(i);
					if (node != null) {
						setName(node.getNodeName());
						return;
					}
				}
			}
		}
	}
}
