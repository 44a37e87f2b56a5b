/*
 * Builds an attribute-view page with two labelled rows, one editing the selected element's class
 * attribute and one its style attribute, and turns edits into set-attribute commands. create
 * builds both pairs and adds them to the page, fireValueChange receives changed data, and dispose
 * releases the pairs. The tag list given to both pairs holds only the selected node's name, or is
 * null when nothing is selected.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.navigable.AbstractNavigableAttributesView;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.attrview.pairs.ClassPair;
import com.ibm.etools.webedit.editor.attrview.pairs.StylePair;
import com.ibm.etools.webedit.editor.attrview.parts.ClassPart;
import com.ibm.etools.webedit.editor.internal.attrview.commands.SetAttributeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 'Stylesheet' page to set class and style.
 * 
 */

public class StylesheetPage extends HTMLPage {

	/**
	 * Created in create and set back to null in dispose.
	 */
	private ClassPair classPair;
	private StylePair stylePair;

	/**
	 * StylesheetPage constructor. 
	 */
	public StylesheetPage() {
		super(null);
	}

	protected void create() {
		Composite parent = new Composite(getRootContainer(), SWT.NONE);
		// Two columns: a label in the first, its pair's controls in the second.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		Label label = new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.EditStyleDialog_Radio_Class);
		IDOMNode node = getSelectedNode();
		String[] tags = null;
		if (node != null) {
			tags = new String[1];
			tags[0] = node.getNodeName();
		}
		//class
		classPair = new ClassPair(this, tags, "class", parent, null); //$NON-NLS-1$
		Text text = ((ClassPart) classPair.getPart()).getText();
        // The class text's grandparent composite is made to fill its column horizontally, which
        // relies on the class part nesting its text two composites deep.
        Composite c2 = text.getParent().getParent();
        c2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        
        label = new Label(parent, SWT.NONE);
        label.setText(ResourceHandler.StylesheetPage_properties);
        
		//style
		stylePair = new StylePair(this, tags, "style", parent, null); //$NON-NLS-1$
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}

	/**
	 * @param data
	 */
	public void fireValueChange(AVData data) {
		Node node = getSelectedNode();
		// Only attribute data on an element node leads to a command, which sets the attribute
		// named by the data to the data's value.
		if (data instanceof AttributeData && node.getNodeType() == Node.ELEMENT_NODE) {
			AttributeData attrData = (AttributeData) data;
			Element element = (Element) node;
			launchCommand(new SetAttributeCommand(element, attrData.getAttributeName(), data.getValue()));
		}
	}

	/**
	 * Called when its page is disposed.
	 * All pairs are disposed here.
	 */
	public void dispose() {
		// Pairs are disposed in reverse order of creation and their fields cleared before the
		// superclass disposal runs.
		dispose(stylePair);
		stylePair = null;
		dispose(classPair);
		classPair = null;
		super.dispose();
	}

	/**
	 * Returns the selected node on Editor.
	 * 
	 * @return the selected node.
	 */
	protected IDOMNode getSelectedNode() {
		IDOMNode node = null;

		AVSelection selection = null;
		AttributesView view = getAttributesView();
		if (view instanceof AbstractNavigableAttributesView) {
			AbstractNavigableAttributesView sdkview = (AbstractNavigableAttributesView) view;
			selection = sdkview.getSelection();
		}
		else {
			selection = getEditorContext().getSelection();
		}
		// Only the first node of an HTML node selection is used, and only if it is a DOM model
		// node; any other selection gives null.
		if (selection instanceof HTMLNodeSelection) {
			NodeList list = ((HTMLNodeSelection) selection).getNodeList();
			if (list.item(0) instanceof IDOMNode)
				node = (IDOMNode) list.item(0);
		}

		return node;
	}

}
