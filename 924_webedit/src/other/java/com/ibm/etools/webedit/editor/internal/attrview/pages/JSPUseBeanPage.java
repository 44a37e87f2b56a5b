/*
 * Attribute-view page for a jsp:useBean element that edits id, class, scope and type and remembers
 * bean settings per id. updateData captures the selected element and its model. fireValueChange
 * writes each edit through a command and then saves the element's settings, while a newly entered
 * id first tries to restore settings saved under that id by replacing the whole node. Saving and
 * restoring use a BeanSettingsUtil built on the captured model, so updateData must run before
 * edits arrive.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.JSPUseBeanIDCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RemoveAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.BeanClassPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.BeanTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPUseBeanButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPUseBeanIdPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ScopeAlignPair;
import com.ibm.etools.webedit.proppage.dialogs.HeadElement;
import com.ibm.etools.webedit.utils.BeanSettingsUtil;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPUseBeanPage extends HTMLPage {

  private AVSeparatedContainer taglibContainer;
  private AVContainer         frameContainer;
  private JSPUseBeanIdPair    idPair;
  private JSPUseBeanButtonPair buttonTypePair;
  private BeanClassPair       beanClassPair;
  private BeanTypePair        beanTypePair;
  private ScopeAlignPair      scopeAlignPair;
  
  /**
   * beanElement and model are set only in updateData, read when settings are saved or restored,
   * and cleared in dispose.
   */
  private Element beanElement; 
  private XMLModel model;
  
public JSPUseBeanPage() {
  super(ResourceHandler.getString("_UI_JSPUBP_0")); //$NON-NLS-1$
}

protected void create() {
	    String[] tagName = new String[]{"jsp:useBean"}; //$NON-NLS-1$
    taglibContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		idPair = new JSPUseBeanIdPair(this, tagName, "id", taglibContainer.getContainer(), ResourceHandler.getString("_UI_JSPUBP_2")); //$NON-NLS-1$ //$NON-NLS-2$
    // The button pair and beanClassPair both bind the class attribute. When the button pair fires,
    // fireValueChange copies the class pair's value, with a null value written as an empty string.
    buttonTypePair = new JSPUseBeanButtonPair(this, tagName, "class", taglibContainer.getContainer(), ""); //$NON-NLS-1$ //$NON-NLS-2$
		beanClassPair = new BeanClassPair(this, tagName, "class", taglibContainer.getContainer(), ResourceHandler.getString("_UI_JSPUBP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		scopeAlignPair = new ScopeAlignPair(this, tagName, "scope", taglibContainer.getContainer(), ResourceHandler.getString("_UI_JSPUBP_4")); //$NON-NLS-1$ //$NON-NLS-2$
    
		frameContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		// beanTypePair is given beanClassPair's data, so beanClassPair must be created first.
		beanTypePair = new BeanTypePair(this, tagName, "type", frameContainer.getContainer(), ResourceHandler.getString("_UI_JSPUBP_5"), beanClassPair.getData()); //$NON-NLS-1$ //$NON-NLS-2$
     
    addPairComponent(idPair);
	addPairComponent(buttonTypePair);
    addPairComponent(beanClassPair);
    addPairComponent(scopeAlignPair);
    addPairComponent(beanTypePair);
     
    alignWidth(new AVContainer[]{taglibContainer, frameContainer});
    alignWidth(new HTMLPair[]{idPair, buttonTypePair, beanClassPair, scopeAlignPair, beanTypePair});
	
}

public void dispose() {
  super.dispose();
  
  AVPage.dispose(taglibContainer);
  taglibContainer = null;
  AVPage.dispose(frameContainer);
  frameContainer  = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(idPair);
	idPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(buttonTypePair);
	buttonTypePair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(beanClassPair);
	beanClassPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(beanTypePair);
	beanTypePair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(scopeAlignPair);
	scopeAlignPair = null;
	
  beanElement = null;
  model = null;
}

public void fireValueChange(AVData data) {
  // needsResume starts true and is never set false, so every change ends with saveBeanSettings.
  boolean needsResume = true;
	// Data is matched against each pair's data object by identity, not by equals.
	if(data == idPair.getData()) {
	  if(data.isValueSpecified()) {
	    // A specified id first tries to restore saved settings. The id command is launched only
	    // when nothing is stored for that id.
	    if(!resumeBeanSettings(data.getValue())) {
	      launchCommand(new JSPUseBeanIDCommand(data, getNodeListPicker(data), data.getValue()));
	    }
	    needsResume = true;
	  } else {
	    launchCommand(new RemoveAttributeCommand(data, getNodeListPicker(data)));
	  }
	}
	
	// This if/else is independent of the id branch. Data from any pair except the button pair, the
	// id pair included, therefore also gets a simple attribute command.
	if(data == buttonTypePair.getData()) {
	    launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), beanClassPair.getData().getValue() != null ? beanClassPair.getData().getValue() : ""));  //$NON-NLS-1$
	    needsResume = true;
	}
	else
	    launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	    
  if(needsResume) {
    saveBeanSettings();
  }

}
	private BeanSettingsUtil getBeanSettingsUtil() {
  	return new BeanSettingsUtil(model);
  }
	/**
	 * Returns the first non-null node from the picked list, or null when there is no list or every
	 * entry is null.
	 */
	private Node getNode() {
	  NodeList list = getNodeList();
	  if(list != null) {
	  	int size = list.getLength();
	  	for(int i = 0; i < size; i++) {
	  	  Node node = list.item(i);
	  	  if(node != null) return node;
	  	}
	  	return null;
	  }
	  return null;
	}
	/**
	 * Picks nodes from the current selection using the picker for the id pair's data. Returns null
	 * when the selection is not a NodeSelection or no picker is found.
	 */
	private NodeList getNodeList() {
	  AVSelection s = getSelection();
	  if(s != null && s instanceof NodeSelection) {
	    NodeListPicker p = getNodeListPicker(idPair.getData());
	    if(p != null) {
	      return p.pickup((NodeSelection) s);
	    }
	  }
	  return null;
	}
	
	// Replaces the selected node with previously saved settings for the given bean id, if any exist.
	private boolean resumeBeanSettings(String bean) {
  	// When settings are found, the loaded element becomes a TagValue that replaces the first
  	// selected node, and util.reorder is then called for the id. Any IOException is ignored, and
  	// true tells fireValueChange to skip the id command.
  	BeanSettingsUtil util = getBeanSettingsUtil();
  	if(util != null) {
  	  IInsertElement el = util.load(bean);
  	  if(el != null) {
  	    TagValue value = TagValue.createTagValue(el);
  	    launchCommand(new ReplaceNodeCommand(idPair.getData(), getNodeListPicker(idPair.getData()), getNode(), value));
  	    try {
  	    	util.reorder(bean);
  	    } catch(IOException e) {	
  	    }
  	    return true;
  	  }
  	}
  	return false;
	}
	/**
	 * Builds a useBean element from the element captured in updateData and saves it. An
	 * IOException is ignored, so a failed save leaves the edit in place.
	 */
	private void saveBeanSettings() {
  	try {
    	getBeanSettingsUtil().save(HeadElement.createJSPUseBeanElement(beanElement));
  	} catch(IOException e) { };
	}
	/**
	 * Both captured values are reset before the scan, so a selection with no Element or no XMLNode
	 * leaves the matching value null. The first Element and the first XMLNode's model are found
	 * separately. For example, if node 0 is an XMLNode that is not an Element and node 1 is an
	 * Element, model comes from node 0 and beanElement from node 1.
	 */
	public void updateData(AVEditorContextProvider provider) {
    super.updateData(provider);
    beanElement = null;
    model = null;
    NodeList list = getNodeList();
    if(list != null) {
      int size = list.getLength();
      for(int i = 0; i < size; i++) {
        Node n = list.item(i);
        if(beanElement == null && n instanceof Element) beanElement = (Element) n;
        if(model == null && n instanceof XMLNode) model = ((XMLNode) n).getModel();
      }
  	}
	}

}
