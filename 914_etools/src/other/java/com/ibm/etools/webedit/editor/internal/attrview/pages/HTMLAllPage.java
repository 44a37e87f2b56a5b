/*
 * Attribute page built around one HTMLAllPair and an AllNodeListPicker, with the style button and
 * style pair turned off. fireValueChange stops changes from that pair, and updateName renames the
 * page after the first node picked from the current selection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.HTMLAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLAllPage extends HTMLPage {
	
	private HTMLAllPair allPair;
	
	public HTMLAllPage() {
		super(ResourceHandler._UI_HAL_0); 
	}
	
	public boolean canUseStyleButton(){
		return false;
	}
	protected boolean canUseStylePair(){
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
		
		// Changes coming from the pair's own data end here and never reach super.fireValueChange;
		// all other data is forwarded.
		if (data == allPair.getData()) {  		
			return;
		}
		
		super.fireValueChange(data);
		
	}
	
	public NodeListPicker getNodeListPicker(String[] tags) {
		// The tags argument is ignored; a new picker is returned on each call.
		return new AllNodeListPicker();
	}
	
	public Object getModel() {
		return toString();
	}
	public String toString() {
		return HTMLAllPage.class.toString() + " : " + getName();  		 
	}
	

	
	public void updateName(AVEditorContextProvider context) {
		AVSelection selection = context.getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			NodeListPicker p = this.getNodeListPicker(this.allPair.getData());
			if (p != null) {
				NodeList list = p.pickup((NodeSelection)selection);
				if (list != null) {
					int len = list.getLength();
					for (int i = 0; i < len; i++) {
						Node node = list.item(i);
						// Null items are skipped, so the name comes from the first non-null node;
						// with no such node the name stays as it was.
						if (node == null) {
							continue;
						}
						// select first node
						setName(node.getNodeName());
						break;
					}	
				}
			}
		}		
	}
	
}
