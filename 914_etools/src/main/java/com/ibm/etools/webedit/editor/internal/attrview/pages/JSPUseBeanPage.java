/*
 * Builds the attribute-view page for jsp:useBean elements, where the scope, id, class and type
 * fields each become an edit command on the selected nodes. When the id is set, the page first
 * tries to restore settings saved for that id by replacing the selected node, and sends a plain id
 * command only if that fails. Any edit the page handles itself is then saved through
 * BeanSettingsUtil. updateData caches the selection's element and DOM model, and the save and
 * restore helpers depend on those fields, so updateData must run before edits arrive.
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
 * JSP Use Bean Page for jsp
 */
 
public class JSPUseBeanPage extends JSPPage {
	/**
	 * Determines whether saved bean settings may replace the node:
	 * an element may only carry an "id" attribute and no children.
	 * 
	 * @param node Node
	 * @return boolean 
	 */
	private boolean canResumeBeanSettings(Node node) {
		// A null or non-element node returns true without any checks, so only real elements can
		// block a restore.
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return true;
		
		NamedNodeMap attrMap = ((Element)node).getAttributes();
		int attrLength = attrMap.getLength();
		// Any attribute other than id, compared case-insensitively, rejects the node: an element
		// with id="a" passes, but one that also has scope="page" fails.
		for (int attrIndex = 0; attrIndex < attrLength; attrIndex++) {
			Attr attr = (Attr)attrMap.item(attrIndex);
			if (!attr.getName().equalsIgnoreCase("id")) {
				return false;
			}
		}
		// Any child node at all, including whitespace text, also rejects the node.
		NodeList childNodeList = node.getChildNodes();
		if (childNodeList != null && 0 < childNodeList.getLength()) {
			// no child node is allowed.
			return false;
		}
		//OK
		return true;
	}

	protected void create() {
		// tagNames must be set before the pairs are built, because every pair constructor receives
		// it.
		tagNames = new String[]{ "jsp:useBean" };
		
		//table container
		taglibContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite taglibComposite = createComposite(taglibContainer.getContainer(), 2, false);
		// useBean properties
		scopeAlignPair = new ScopePair(this, tagNames, "scope", taglibComposite, ResourceHandler._UI_JSPUBP_4);
		idPair = new JSPUseBeanIdPair(this, tagNames, "id", taglibComposite, ResourceHandler._UI_JSPUBP_2);
		// Both this pair and beanClassPair are bound to "class". fireValueChange writes
		// beanClassPair's current value when this pair changes.
		buttonTypePair = new JSPUseBeanButtonPair(this, tagNames, "class", taglibComposite, null);
		beanClassPair = new BeanClassPair(this, tagNames, "class", taglibComposite, ResourceHandler._UI_JSPUBP_3);

		// frame container
		frameContainer = new AVContainer(this, getPageContainer(), null, true);
		// The type pair is given beanClassPair's data, so the class field's value is available to
		// it.
		Composite frameComposite = createCompositeLong(frameContainer.getContainer(), 1, true);
		// bean type
		beanTypePair = new BeanTypePair(this, tagNames, "type", frameComposite, ResourceHandler._UI_JSPUBP_5, beanClassPair.getData());

		//registration
		addPairComponent(scopeAlignPair);
		addPairComponent(idPair);
		addPairComponent(buttonTypePair);
		addPairComponent(beanClassPair);
		addPairComponent(beanTypePair);

		// Both containers get the same width, and the id and class labels share one width while
		// the scope and type labels share another.
		alignWidth(new AVContainer[]{ taglibContainer, frameContainer });
		alignWidth(new Control[]{
				idPair.getLabel(),
				beanClassPair.getLabel()
		});
		alignWidth(new Control[]{
				scopeAlignPair.getLabel(),
				beanTypePair.getLabel()
		});
	}

	/**
	 * Containers and pairs are released after the superclass, and the cached element and model are
	 * cleared so the page holds no document references.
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

	/**
	 * The incoming data is matched by object identity against each pair's data to choose the
	 * command.
	 */
	public void fireValueChange(AVData data) {
		boolean fired = false;
		// ID attribute
		if (data == idPair.getData()) {
			// An empty id removes the attribute and returns before fired is set, so no settings
			// are saved for it.
			if (!data.isValueSpecified()) {
				launchCommand(new RemoveAttributeCommand(data, getNodeListPicker(data)));
				return;
			}
			// If saved settings for this id replaced the node, the plain id command is skipped,
			// because the replacement already carries the id.
			if (!resumeBeanSettings(data.getValue())) {
				launchCommand(new JSPUseBeanIDCommand(data, getNodeListPicker(data), data.getValue()));
			}
			fired = true;
		} else if (data == buttonTypePair.getData()) {
			// A null class value is sent as "", so the command always gets a string.
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), (beanClassPair.getData().getValue() != null) ? beanClassPair.getData().getValue() : ""));
			fired = true;
		} else if (data == beanClassPair.getData() || data == beanTypePair.getData() ||
					data == scopeAlignPair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			fired = true;
		}
		
		// Only edits handled here are saved; anything else goes to the superclass and is not
		// saved.
		if (fired) {
			saveBeanSettings();
		} else {
			super.fireValueChange(data);
		}
	}
	/**
	 * Getting bean settings util
	 * 
	 * @return util
	 */
	private BeanSettingsUtil getBeanSettingsUtil() {
		// A new util is built on each call around the cached model, which stays null when no
		// selected node is an IDOMNode.
		return new BeanSettingsUtil(model);
	}
	/**
	 * Getting editing node
	 * 
	 * @return node
	 */
	private Node getNode() {
		// Returns the first non-null node in the picked list, or null when the selection yields
		// none.
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				if (node != null)
					return node;
			}
		}
		
		return null;
	}
	/**
	 * Getting node list
	 * 
	 * @return nodelist
	 */
	private NodeList getNodeList() {
		// The nodes are picked with the id pair's picker, and a selection that is not a
		// NodeSelection gives null.
		AVSelection selection = getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			NodeListPicker picker = getNodeListPicker(idPair.getData());
			if (picker != null) {
				return picker.pickup((NodeSelection)selection);
			}
		}
		return null;
	}
	/**
	 * Resume bean settings
	 * 
	 * @param id  bean id
	 * @return boolean returns true if succeeded
	 */
	private boolean resumeBeanSettings(String id) {
		BeanSettingsUtil util = getBeanSettingsUtil();
		if (util != null) {
			// A null result means nothing was saved for this id, so the method returns false and
			// the caller sends the id command.
			IInsertElement ie = util.load(id);
			if (ie != null) {
				Node node = getNode();
				if (canResumeBeanSettings(node)) {
					TagValue tv = TagValue.createTagValue(ie);
					launchCommand(new ReplaceNodeCommand(idPair.getData(),
																			getNodeListPicker(idPair.getData()),
																			node,
																			tv));
					// reorder runs only after the replace command is launched. An IOException from
					// it is ignored and the restore still counts as done.
					try {
						util.reorder(id);
					} catch (IOException iOException) {
					}
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Saving bean settings
	 */
	private void saveBeanSettings() {
		try {
			// The cached bean element is converted before saving. A failed save is ignored, so the
			// edit already launched stays in place.
			getBeanSettingsUtil().save(HeadElement.createJSPUseBeanElement(beanElement));
		} catch (IOException iOException) {
		}
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		
		// Both caches are reset first, so a selection with no elements leaves them null instead of
		// keeping the previous node's values.
		beanElement = null;
		model = null;
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				
				// Only the first Element and the first IDOMNode are kept, and these can be
				// different nodes of the list.
				if (beanElement == null && node instanceof Element) {
					beanElement = (Element)node;
				}
				if (model == null && node instanceof IDOMNode) {
					model = ((IDOMNode)node).getModel();
				}
			}
		}
	}
	private JSPUseBeanIdPair idPair;
	private JSPUseBeanButtonPair buttonTypePair;
	private BeanClassPair beanClassPair;
	private BeanTypePair beanTypePair;
	private ScopePair scopeAlignPair;
	
	private AVSeparatedContainer taglibContainer;
	private AVContainer frameContainer;
	
	/**
	 * Set by updateData. saveBeanSettings converts and stores this element.
	 */
	private Element beanElement;
	private IDOMModel model;

	public JSPUseBeanPage() {
		super(ResourceHandler._UI_JSPUBP_0);
	}
}
