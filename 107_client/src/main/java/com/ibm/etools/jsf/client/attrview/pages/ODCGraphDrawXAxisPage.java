/*
 * Provides the attribute page for a graph's X axis: an editable combo that sets "attributeName" on
 * the graphDrawLabels tag, plus the inherited format column. On each refresh, updateControl finds
 * the enclosing graphDraw tag and reads its value attribute through getClientValue. If that
 * attribute exists, the page switches bClient to server mode, and collectAttributeNames then looks
 * names up in the selection's document instead of using the superclass. Picker lookups for
 * graphDrawLabels go to a nested picker that climbs to the graphDraw ancestor and gathers every
 * matching element below it.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.client.attrview.pickers.ChildNodeListPicker;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.command.ODCNodeFilter;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class ODCGraphDrawXAxisPage extends ODCFormatColumnPage {

	private String[] GRAPH_TAG_NAMES;
	private String[] LABELS_TAG_NAMES;
	private Composite fContainer;
	private EditableComboPair fAttrNamePair;
	
	// true : client data
	// false: server data (the graph has a value attribute)
	private boolean bClient = true;

	public ODCGraphDrawXAxisPage() {
		super(Messages._UI_ODC_TOOLS_ODCAttributesViewSpecification_4);
	}

	protected void create() {
		// Built here rather than at declaration because the names depend on ODC_PREFIX.
		GRAPH_TAG_NAMES = new String[] { ODC_PREFIX + "graphDraw" };		//$NON-NLS-1$
		LABELS_TAG_NAMES = new String[] { ODC_PREFIX + "graphDrawLabels" };		//$NON-NLS-1$
		
		fContainer = createPageContainer(3);
		Composite leftColumn = createAreaComposite(fContainer, 7);
		Composite rightColumn = createAreaComposite(fContainer, 7);
		createLeftColumn(leftColumn);
		createFormatColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		fAttrNamePair = new EditableComboPair(
			this,
			new String[] { ODC_PREFIX + "graphDrawLabels" },		//$NON-NLS-1$
			"attributeName",		//$NON-NLS-1$
			parent,
			Messages._UI_ODC_TOOLS_ODCGraphDrawXAxisPage_0,
			new String[0],
			new String[0]
		);
		// The casts to GridData below need layout data to exist, so a plain GridData is attached
		// when the combo has none.
		if(((AVEditableComboPart) fAttrNamePair.getPart()).getComboControl().getLayoutData() == null) {
			((AVEditableComboPart) fAttrNamePair.getPart()).getComboControl().setLayoutData(new GridData());
		}
		// Sizes the combo to the width of ten "X" characters plus 25 pixels, and stops it from
		// stretching across the row.
		int maxWidth  = PartsUtil.getTextExtent(parent, "XXXXXXXXXX").x + 25;		//$NON-NLS-1$
		((GridData) (((AVEditableComboPart) fAttrNamePair.getPart()).getComboControl().getLayoutData())).grabExcessHorizontalSpace = false;
		((GridData) (((AVEditableComboPart) fAttrNamePair.getPart()).getComboControl().getLayoutData())).horizontalAlignment = 32;		
		((GridData) (((AVEditableComboPart) fAttrNamePair.getPart()).getComboControl().getLayoutData())).widthHint = maxWidth;
		resetPairContainer(fAttrNamePair, 0, 3);
		addPairComponent(fAttrNamePair);
	}

	public void updateControl() {
		super.updateControl();
		Node graphNode = getTargetNode(GRAPH_TAG_NAMES);
		String value = getClientValue(graphNode);
		
		// Passing null as the reference name in both calls means each name becomes its own display
		// string in the combo.
		String[] attrNames = collectAttributeNames(value, null);
		SelectData data = (SelectData)fAttrNamePair.getData();
		data.setItems(createValueItems(null, attrNames));
	}
	
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		NodeListPicker picker = super.getNodeListPicker(tagNames);
		// When the inherited picker is child-based, only its parent lookup is replaced. Otherwise,
		// a request whose first tag name is the labels tag gets the labels picker directly.
		if(picker instanceof ChildNodeListPicker) {
			ChildNodeListPicker childPicker = (ChildNodeListPicker) picker;
			childPicker.setParentNodeListPicker(new GraphDrawLabelsNodeListPicker(this));
		} else if(tagNames != null && tagNames.length != 0 && LABELS_TAG_NAMES[0].equals(tagNames[0])) {
			picker = new GraphDrawLabelsNodeListPicker(this);
		}
		return picker;
	}
	
	static class GraphDrawLabelsNodeListPicker extends NodeListPicker {
		JsfPage page = null;
		public GraphDrawLabelsNodeListPicker(JsfPage page) {
			this.page = page;
		}
		/**
		 * Returns null for a null node. A non-element node is first replaced by its nearest
		 * graphDraw ancestor, so labels are gathered from the whole graph.
		 */
		public NodeList pickup(Node node) {
			if(node == null)
				return null;
			if(node.getNodeType() != Node.ELEMENT_NODE)
				node = FindNodeUtil.findAncestor(node, new String[] { page.getODC_PREFIX() + "graphDraw" },		//$NON-NLS-1$
								new String[] { page.getODC_PREFIX() + "graphDraw" } );		//$NON-NLS-1$
			return collectODCNodes(node, "graphDrawLabels");		//$NON-NLS-1$
		}
	}	
	static NodeList collectODCNodes(Node startNode, String tagName) {
		// Matching uses the qualified form "prefix:tagName", with the prefix taken from the start
		// node's document.
		String qfyName = ODCTagUtil.getODCTagPrefix(startNode) + ":" + tagName;		//$NON-NLS-1$
		DocumentTraversal doc = null;
		if (startNode instanceof Document) {
			doc = (DocumentTraversal) startNode;
		} else {
			doc = (DocumentTraversal) startNode.getOwnerDocument();
		}
		// The iterator is rooted at startNode, so only that node and its descendants are visited,
		// in document order. It is detached once drained.
		NodeIterator it = doc.createNodeIterator(startNode, NodeFilter.SHOW_ELEMENT, new ODCNodeFilter(qfyName), false);
		Node node = null;
		HTMLNodeList list = new HTMLNodeList();
		while ((node = it.nextNode()) != null) {
			list.add(node);
		}
		it.detach();
		return list;
	}	

	private String getClientValue(Node node) {
		// Returns the value attribute of a graphDraw tag and switches the page to server mode. Any
		// other case yields an empty string and leaves the mode unchanged.
		if( node.getLocalName().equals("graphDraw") ){		//$NON-NLS-1$
			String value = TagUtil.getAttribute(node, "value");		//$NON-NLS-1$
			if( value != null ){
				bClient = false;
				return value;
			}
		}
			return "";				//$NON-NLS-1$
	}
	
	private static AVValueItem[] createValueItems(String[] displayStrings, String[] values) {
		// Either array may be null and is then replaced by the other. For example, values
		// {"a","b"} with null display strings give two items whose display equals their value.
		// Unequal lengths are cut to the shorter one.
		if (displayStrings == null)
			displayStrings = values;
		if (values == null)
			values = displayStrings;
		AVValueItem[] valueItems = new AVValueItem[min(displayStrings.length, values.length)];
		for (int i = 0; i < valueItems.length; i++) {
			String displayString = displayStrings[i];
			String value = values[i];
			valueItems[i] = new ValueItem(displayString, value);
		}
		return valueItems;
	}

	private static int min(int a, int b) {
		return (a < b) ? a : b;
	}
	
	public String[] collectAttributeNames(String valueRef, String referenceName) {
		// client data mode
		if( bClient == true ){
			return super.collectAttributeNames(valueRef, referenceName);
		}else{
			// Server mode resolves names against the selection's document. A selection that is not
			// a NodeSelection, or a null lookup result, gives an empty array, which leaves the
			// combo with no items.
			AVSelection selection = getSelection();
			String[] attributeNames = null;
	
			if (selection instanceof NodeSelection) {
				NodeSelection nodeSelection = (NodeSelection) selection;
				Document document = nodeSelection.getDocument();
				attributeNames = ODCTagUtil.collectAttributeNames(valueRef, referenceName, document, false);
			}
			if (attributeNames == null)
				attributeNames = new String[0];
	
			return attributeNames;
		}
	}
	
	public String getHelpId() {
		return "graphDraw"; //$NON-NLS-1$
	}
}
