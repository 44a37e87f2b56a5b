/*
 * Edits the scope, id, class and type attributes of jsp:useBean tags, and also keeps a store of
 * bean settings through BeanSettingsUtil. Each handled edit, except clearing the id, saves the
 * cached bean element to that store. Entering an id the store knows can replace a bare tag with
 * the stored tag. updateData caches the first selected Element and its IDOMModel, and
 * saveBeanSettings and getBeanSettingsUtil read that cache. The selected nodes are always picked
 * through the id pair's picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.ScopePair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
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
import com.ibm.etools.webedit.proppage.dialogs.HeadElement;
import com.ibm.etools.webedit.utils.BeanSettingsUtil;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.IOException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * for jsp:useBean tag
 * 
 */
public class JSPUseBeanPage extends JSPPage {
	
	private AVSeparatedContainer taglibContainer;
	private AVContainer frameContainer;
	private JSPUseBeanIdPair idPair;
	private JSPUseBeanButtonPair buttonTypePair;
	private BeanClassPair beanClassPair;
	private BeanTypePair beanTypePair;
	private ScopePair scopeAlignPair;
	
	private Element beanElement;
	private IDOMModel model;
	
	public JSPUseBeanPage() {
		super(ResourceHandler._UI_JSPUBP_0);
	}
	
	/**
	 * True for null or non-element nodes; for an element, true only when it has no children and
	 * every attribute is named id, ignoring case. A tag with only an id attribute passes, while
	 * one that also has scope fails.
	 */
	private boolean canResumeBeanSettings(Node node) {
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attrMap = ((Element)node).getAttributes();
			int attrLength = attrMap.getLength();
			for(int attrIndex = 0; attrIndex < attrLength; attrIndex++) {
				Attr attr = (Attr)attrMap.item(attrIndex);
				if(!attr.getName().equalsIgnoreCase("id")) { //$NON-NLS-1$
					return false;
				}
			}
			
			NodeList childNodeList = node.getChildNodes();
			if(childNodeList != null && childNodeList.getLength() > 0) {
				return false;
			}
			return true;
		}
		
		return true;
	}
		
	protected void create() {
		tagNames = new String[]{"jsp:useBean"}; //$NON-NLS-1$
		taglibContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite taglibComposite = createComposite(taglibContainer.getContainer(), 2, false);
		scopeAlignPair = new ScopePair(this, tagNames, "scope", taglibComposite, ResourceHandler._UI_JSPUBP_4); //$NON-NLS-1$
		idPair = new JSPUseBeanIdPair(this, tagNames, "id", taglibComposite, ResourceHandler._UI_JSPUBP_2); //$NON-NLS-1$
		// The button and the class field both bind "class"; the button's events become a
		// ReplaceAttributeCommand that writes the class field's current text.
		buttonTypePair = new JSPUseBeanButtonPair(this, tagNames, "class", taglibComposite, null); //$NON-NLS-1$
		beanClassPair = new BeanClassPair(this, tagNames, "class", taglibComposite, ResourceHandler._UI_JSPUBP_3); //$NON-NLS-1$

		frameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite frameComposite = createCompositeLong(frameContainer.getContainer(), 1, true);
		// The type pair is handed the class pair's data, tying the type field to the current class
		// value.
		beanTypePair = new BeanTypePair(this, tagNames, "type", frameComposite, ResourceHandler._UI_JSPUBP_5, beanClassPair.getData()); //$NON-NLS-1$
		
		addPairComponent(scopeAlignPair);
		addPairComponent(idPair);
		addPairComponent(buttonTypePair);
		addPairComponent(beanClassPair);
		addPairComponent(beanTypePair);
		
		// Aligns the two containers, then gives each label column the same width across its rows.
		alignWidth(new AVContainer[]{taglibContainer, frameContainer});
		alignWidth(new Control[]{idPair.getLabel(), beanClassPair.getLabel()});
		alignWidth(new Control[]{scopeAlignPair.getLabel(), beanTypePair.getLabel()});
	}	
	
	/**
	 * Besides disposing every pair and container, drops the cached bean element and model.
	 */
	public void dispose() {
		super.dispose();
		
		dispose(taglibContainer);
		taglibContainer = null;
		dispose(frameContainer);
		frameContainer = null;
		dispose(idPair);
		idPair = null;
		dispose(buttonTypePair);
		buttonTypePair = null;
		dispose(beanClassPair);
		beanClassPair = null;
		dispose(beanTypePair);
		beanTypePair = null;
		dispose(scopeAlignPair);
		scopeAlignPair = null;
		beanElement = null;
		model = null;
	}

	public void fireValueChange(AVData data) {
		// Marks edits this page handled, so only those save bean settings and the rest fall
		// through to the superclass.
		boolean fired = false;
		
		if (data == idPair.getData()) {
			if (data.isValueSpecified()) {
				// A stored entry for this id may replace the whole tag; otherwise only the id is
				// set.
				if (!resumeBeanSettings(data.getValue())) {
					launchCommand(new JSPUseBeanIDCommand(data, getNodeListPicker(data), data.getValue()));
				}
				fired = true;
			} else {
				launchCommand(new RemoveAttributeCommand(data, getNodeListPicker(data)));
				// Returning here skips both the settings save and the superclass.
				return;
			}
		} else if (data == buttonTypePair.getData()) {
			// A null class value is written as an empty string.
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), (beanClassPair.getData().getValue() != null) ? beanClassPair.getData().getValue() : "")); //$NON-NLS-1$
			fired = true;
		} else if (data == beanClassPair.getData() ||
				   data == beanTypePair.getData() ||
				   data == scopeAlignPair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			fired = true;
		}
		if (fired) {
			saveBeanSettings();
		} else {
			super.fireValueChange(data);
		}
	}
	
	/**
	 * A new helper is built on each call from the model that updateData cached, which may still be
	 * null if the selection had no DOM node.
	 */
	private BeanSettingsUtil getBeanSettingsUtil() {
		return new BeanSettingsUtil(model);
	}
	
	/**
	 * Returns the first non-null node in the picked list, or null when there is none.
	 */
	private Node getNode() {
		NodeList nodeList = getNodeList();
		if(nodeList != null) {
			int len = nodeList.getLength();
			for(int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				if(node != null) {
					// currently we are replacing only one node
					return node;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Null when the selection is not a NodeSelection or the id data has no picker.
	 */
	private NodeList getNodeList() {
		AVSelection selection = getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			NodeListPicker picker = getNodeListPicker(idPair.getData());
			if (picker != null) {
				return picker.pickup((NodeSelection) selection);
			}
		}
		return null;
	}

	/**
	 * Loads the stored element for id. Only when an entry exists and the current node is bare does
	 * it launch a ReplaceNodeCommand with that element and reorder the store. It returns true even
	 * if the reorder throws an IOException; otherwise it returns false and the caller sets the id
	 * normally.
	 */
	private boolean resumeBeanSettings(String id) {
		BeanSettingsUtil util = getBeanSettingsUtil();
		if(util != null) {
			IInsertElement ie = util.load(id);
			if(ie != null) {
				Node node = getNode();
				if(canResumeBeanSettings(node)) {
					 TagValue tv = TagValue.createTagValue(ie);
					 launchCommand(new ReplaceNodeCommand(idPair.getData(), getNodeListPicker(idPair.getData()), node, tv));
					 try {
						 util.reorder(id);
					 } catch (IOException e) {
					 }
					 return true;
				}
			}
		}	
		return false;
	}
	
	// store the settings of the current bean element
	private void saveBeanSettings() {
		// A failed save is ignored, so the attribute edit still stands.
		try {
			getBeanSettingsUtil().save(HeadElement.createJSPUseBeanElement(beanElement));
		} catch (IOException e) {
		}
	}
	
	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);

		// Clears both fields first so a selection without elements leaves no stale cache.
		beanElement = null;
		model = null;
		NodeList nodeList = getNodeList();
		if(nodeList != null) {
			int len = nodeList.getLength();
			for(int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				// The element and the model are taken independently: the first Element and the
				// first IDOMNode in the list.
				if(beanElement == null && node instanceof Element) {
					beanElement = (Element)node;
				}
				if(model == null && node instanceof IDOMNode) {
					model = ((IDOMNode)node).getModel();
				}
			}
		}
	}	
}
