/*
 * Shows an attribute page holding one HTMLAllPair and names itself after the first node that its
 * picker finds in the current node selection. Value changes from that pair are kept from the
 * superclass. Its model is its toString text, which joins the class with the current name, so
 * renaming through updateName also changes the model.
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

	public boolean canUseStyleButton() {
		return false;
	}
 
	@Override
	protected boolean canUseStylePair() {
		return false;

 }

	protected void create() {	
	  	allPair = new HTMLAllPair(this,getPageContainer());
		addPairComponent(allPair);	  
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		super.dispose();
		dispose(allPair);
	}
	

	/**
	 * {@inheritDoc}
	 */
	public void fireValueChange(AVData pairData) {
		// Changes from allPair stop here; data from any other pair is handled by the superclass.
		if (pairData == allPair.getData()) {
			// nothing to do
		} else {
			super.fireValueChange(pairData);
		}
	}

	
	/**
	 * {@inheritDoc}
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		// Ignores the tag names and returns a new AllNodeListPicker on each call.
		return new AllNodeListPicker();
	}

	// Use toString() to distinguish different pages
	// which have the same AVPage class. 
	public Object getModel() {
		return toString();
	}
	
	public String toString() {
		return HTMLAllPage.class.toString() + " : " + getName(); //$NON-NLS-1$
	}
	
	public void updateName(AVEditorContextProvider editorContext) {
    AVSelection selection = editorContext.getSelection();
    // Any selection that is not a NodeSelection leaves the current name unchanged.
    if (selection == null
        || !(selection instanceof NodeSelection)) {
      return;
    }

		NodeListPicker nodeListPicker = getNodeListPicker(allPair.getData());
		
    if (nodeListPicker == null) {
      return;
    }
    
    NodeList nodeList = nodeListPicker.pickup((NodeSelection) selection);
    if (nodeList == null) {
      return;
    }

    // The first non-null node's name becomes the page name; if the list is empty or every entry is
    // null, the name stays as it was.
    int len = nodeList.getLength();
    for (int i = 0; i < len; i++) {
      Node node = nodeList.item(i);
      if (node != null) {
      	setName(node.getNodeName());
      	return;
      }
    }
  }
}
