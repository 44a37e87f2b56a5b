/*
 * Builds the attribute-view page for the composite implementation tag. Its name and
 * short-description fields and its two trees actually read and write the document's composite
 * interface tag. findInterfaceNode locates that tag as the first element with the interface tag
 * name in the selected node's document. updateData copies the tag's name and shortDescription into
 * the two pairs, and fireValueChange writes edits back, creating a sibling interface tag when none
 * exists. The middle and right trees list the interface's attribute and facet children; each row
 * keeps its DOM node under ELEMENT_DATA, and after every add, edit or remove the matching tree is
 * rebuilt from the DOM.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.dialogs.attribute.EditCompositeAttributeDialog;
import com.ibm.etools.jsf.facelet.internal.dialogs.attribute.NewCompositeAttributeDialog;
import com.ibm.etools.jsf.facelet.internal.dialogs.facet.EditCompositeFacetDialog;
import com.ibm.etools.jsf.facelet.internal.dialogs.facet.NewCompositeFacetDialog;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Attribute page for composite:implementation
 *
 */
public class ImplementationPage extends JsfPage {

	/**
	 * Tag name used to find and create the interface element; it is built from COMPOSITE_PREFIX,
	 * while the child tag names come from the prefix the document maps to the composite namespace.
	 */
	private String interfaceTagName = null;
	/**
	 * Bound to tagName, but updateData replaces its value with the interface tag's name when one
	 * exists, and fireValueChange writes changes to the interface tag.
	 */
	private StringPair namePair = null;
	private StringPair descPair = null;
	private Tree attributesTree;
	private TreeColumn[] attributesTreeColumns;
	private Button addAttributeButton;
	private Button editAttributeButton;
	private Button removeAttributeButton;
	/**
	 * Header labels parallel to ATTRIBUTE_COLUMN_WIDTHS by index: column 0 is the name at 100
	 * pixels, column 1 the type at 150.
	 */
	private String[] ATTRIBUTE_COLUMNS = new String[] {Messages.ImplementationPage_ColumnHeader_Name,
			 Messages.ImplementationPage_ColumnHeader_Type}; 
	private int[] ATTRIBUTE_COLUMN_WIDTHS = new int[]{100, 150};
	private Tree facetsTree;
	private TreeColumn[] facetsTreeColumns;
	private Button addFacetButton;
	private Button editFacetButton;
	private Button removeFacetButton;
	private String[] FACET_COLUMNS = new String[] {Messages.Facets_Name}; 
	private int[] FACET_COLUMN_WIDTHS = new int[]{100};
	/**
	 * Key under which each tree row stores the DOM node it shows, so the edit and delete handlers
	 * act on that element without searching the document again.
	 */
	private static final String ELEMENT_DATA = "ELEMENT_DATA"; //$NON-NLS-1$	

	public ImplementationPage(){
		super(""); //$NON-NLS-1$
		// tagName is what the pairs are bound to; interfaceTagName is the sibling tag that
		// fireValueChange and updateData actually work on.
		tagName = COMPOSITE_PREFIX + "implementation"; //$NON-NLS-1$
		interfaceTagName = COMPOSITE_PREFIX + "interface"; //$NON-NLS-1$
	}

	protected void create() {
		// Three areas side by side: name and description on the left, the attributes tree in the
		// middle, the facets tree on the right.
		Composite container= createPageContainer(3);
		Composite leftContainer= createAreaComposite(container, 7);
		Composite middleContainer= createAreaComposite(container, 7);
		Composite rightContainer= createAreaComposite(container, 7);
		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}

	private void createLeftColumn(Composite parent) {
		namePair= new StringPair(this, new String[] { tagName }, "name", parent, Messages.Attribute_Name); //$NON-NLS-1$
		descPair = new StringPair(this, new String[]{tagName}, "shortDescription", parent, Messages.Attribute_ShortDesc); //$NON-NLS-1$
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(descPair, 1, 3);
		addPairComponent(namePair);
		addPairComponent(descPair);
		alignWidth(new HTMLPair[] { namePair, descPair });
	}

	private void createMiddleColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.Attributes_Label);
		Composite tableContainer = createAreaComposite(parent, 2, 1, 7, false);
		((GridData)tableContainer.getLayoutData()).grabExcessHorizontalSpace = false;
		attributesTree = new Tree(tableContainer, SWT.SINGLE | SWT.FULL_SELECTION );
		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, true, true );
		gridData.heightHint = 70;
		attributesTree.setLayoutData( gridData );
		attributesTree.setHeaderVisible( true );
		attributesTree.setLinesVisible( true );
		// Double-clicking a row opens the same edit dialog as the Edit button; passing a null
		// event works because the handler reads only the tree selection.
		attributesTree.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick( MouseEvent e ) {
				int count = attributesTree.getSelectionCount();
				if(count == 1) {
					handleEditAttribute(null);
				}
			}
		});
		attributesTreeColumns = new TreeColumn[3];
		// Creates one column per header entry, each with the width at the same index.
		for(int i = 0; i < ATTRIBUTE_COLUMNS.length; i++) {
			attributesTreeColumns[i] = new TreeColumn( attributesTree, 8388608 );
			attributesTreeColumns[i].setText( ATTRIBUTE_COLUMNS[i] );
			attributesTreeColumns[i].setWidth( ATTRIBUTE_COLUMN_WIDTHS[i] );
		}
		Composite buttonContainer = createAreaComposite(tableContainer, 1);
		((GridData)buttonContainer.getLayoutData()).grabExcessHorizontalSpace = false;
		gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		// One GridData with a fixed height hint is shared by all three buttons.
		addAttributeButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Attributes_Add, SWT.PUSH, null); addAttributeButton.setLayoutData(gridData);
		editAttributeButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Attributes_Edit, SWT.PUSH, null); editAttributeButton.setLayoutData(gridData);
		removeAttributeButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Attributes_Remove, SWT.PUSH, null); removeAttributeButton.setLayoutData(gridData);
		addAttributeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddAttribute(e);
			}
		});
		removeAttributeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeleteAttribute(e);
			}
		});
		editAttributeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleEditAttribute(e);
			}
		});
		// Any selection change recomputes the Edit and Remove states for both trees.
		attributesTree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setEnabledButtons();
			}
		});
		WidgetUtil.alignWidth(new Control[] { addAttributeButton, removeAttributeButton, editAttributeButton });
		// Filled last because fillAttributesTable calls setEnabled on the edit and remove buttons,
		// which must already exist.
		fillAttributesTable();
	}

	private void createRightColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.Facets_Label);
		Composite tableContainer = createAreaComposite(parent, 2, 1, 7, false);
		((GridData)tableContainer.getLayoutData()).grabExcessHorizontalSpace = false;
		facetsTree = new Tree(tableContainer, SWT.SINGLE | SWT.FULL_SELECTION );
		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, true, true );
		gridData.heightHint = 70;
		facetsTree.setLayoutData( gridData );
		facetsTree.setHeaderVisible( true );
		facetsTree.setLinesVisible( true );
		// Double-clicking a facet row opens the facet edit dialog, the same way as for attributes.
		facetsTree.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick( MouseEvent e ) {
				int count = facetsTree.getSelectionCount();
				if(count == 1) {
					handleEditFacet(null);
				}
			}
		});
		facetsTreeColumns = new TreeColumn[3];
		for(int i = 0; i < FACET_COLUMNS.length; i++) {
			facetsTreeColumns[i] = new TreeColumn( facetsTree, 8388608 );
			facetsTreeColumns[i].setText( FACET_COLUMNS[i] );
			facetsTreeColumns[i].setWidth( FACET_COLUMN_WIDTHS[i] );
		}
		Composite buttonContainer = createAreaComposite(tableContainer, 1);
		((GridData)buttonContainer.getLayoutData()).grabExcessHorizontalSpace = false;
		gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addFacetButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Facets_Add, SWT.PUSH, null); addFacetButton.setLayoutData(gridData);
		editFacetButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Facets_Edit, SWT.PUSH, null); editFacetButton.setLayoutData(gridData);
		removeFacetButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Facets_Remove, SWT.PUSH, null); removeFacetButton.setLayoutData(gridData);
		addFacetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddFacet(e);
			}
		});
		removeFacetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeleteFacet(e);
			}
		});
		editFacetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleEditFacet(e);
			}
		});
		facetsTree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setEnabledButtons();
			}
		});
		WidgetUtil.alignWidth(new Control[] { addFacetButton, editFacetButton, removeFacetButton });
		// Same ordering reason as for attributes: fillFacetsTable touches removeFacetButton.
		fillFacetsTable();
	}

	public void fireValueChange(AVData data) {
		if(data == null) return;
		// Looked up before the branch so a name or description change can choose between creating
		// the interface tag and updating it.
		Node interfaceNode = findInterfaceNode();
		// the name or the description has changed, update the attributes in the interface tag
		if(data == namePair.getData() || data == descPair.getData()) {
			if(interfaceNode == null) {
				// Only the changed attribute goes into the new tag; for example, setting the name
				// to "foo" with no interface present creates an interface tag carrying just
				// name="foo".
				HashMap<String, String> attrs = new HashMap<String, String>();
				if (data == namePair.getData()) {
					attrs.put("name", data.getValue()); //$NON-NLS-1$
				}
				else if (data == descPair.getData()) {
					attrs.put("shortDescription", data.getValue()); //$NON-NLS-1$
				}
				addSiblingTag(interfaceTagName, attrs, false, this.getSelectedNode());
			}
			else { // the interface node exists, update it with the appropriate value
				this.launchCommand(interfaceTagName, data);
			}
		}
		// update the facets and attributes table in response to state changes
		fillAttributesTable();
		fillFacetsTable();
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#updateControl()
	 */
	@Override
	public void updateControl() {
		super.updateControl();
		// After the base refresh, the button states are recomputed from the current tree
		// selections.
		setEnabledButtons();
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#updateData(com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		// The base refresh runs first; the loop below then overwrites the name and
		// shortDescription data with the interface tag's values.
		super.updateData(editorContext);
		NamedNodeMap interfaceAttributes = null;
		Node interfaceNode = findInterfaceNode();
		if (interfaceNode != null) {
			interfaceAttributes = interfaceNode.getAttributes();
		}
		ArrayList dataList = getDataList();
		for (int i = 0; i < dataList.size(); i++) {
			AVData data = (AVData) dataList.get(i);
			// Identity comparison picks out the two pairs' data objects; a missing interface, a
			// missing attribute or a null value leaves whatever the base refresh set.
			if (data == namePair.getData() && interfaceAttributes != null) {
				Node nameAttr = interfaceAttributes.getNamedItem("name"); //$NON-NLS-1$
				if (nameAttr != null) {
					String nameAttrValue = nameAttr.getNodeValue();
					if (nameAttrValue != null) {
						data.setValue(nameAttrValue);
						data.setValueSpecified(true);
					}
				}
			}
			if (data == descPair.getData() && interfaceAttributes != null) {
				Node descAttr = interfaceAttributes.getNamedItem("shortDescription"); //$NON-NLS-1$
				if (descAttr != null) {
					String descAttrValue = descAttr.getNodeValue();
					if (descAttrValue != null) {
						data.setValue(descAttrValue);
						data.setValueSpecified(true);
					}
				}
			}
		}
		// update the facets and attributes table in response to state changes
		fillAttributesTable();
		fillFacetsTable();
		// Runs after both fills, which cleared the trees and so their selections; this leaves Edit
		// and Remove disabled until a row is picked, overriding the count-based states the fills
		// set.
		setEnabledButtons();
	}

	private void setEnabledButtons() {
		// Edit and Remove are enabled only while the matching tree has a selected row.
		if(attributesTree.getSelection() != null) {
			boolean enabled = attributesTree.getSelection().length > 0;
			if(removeAttributeButton != null) {
				removeAttributeButton.setEnabled(enabled);
			}
			if(editAttributeButton != null) {
				editAttributeButton.setEnabled(enabled);
			}
		}
		if(facetsTree.getSelection() != null) {
			boolean enabled = facetsTree.getSelection().length > 0;
			if(removeFacetButton != null) {
				removeFacetButton.setEnabled(enabled);
			}
			if(editFacetButton != null) {
				editFacetButton.setEnabled(enabled);
			}
		}
	}

	/*
	 * Get the interface node belonging to the selected composite component
	 */
	private Node findInterfaceNode() {
		// Returns null when nothing is selected, the node has no owner document, or the document
		// has no interface element; with several interface elements only the first in document
		// order is used.
		Node selectedNode = getSelectedNode();
		if (selectedNode != null) {
			Document doc = selectedNode.getOwnerDocument();
			if(doc != null) {
				NodeList interfaceNodes = doc.getElementsByTagName(interfaceTagName);
				if (interfaceNodes != null) {
					return interfaceNodes.item(0);
				}
			}
		}
		return null;
	}

	/**
	 * Launches the dialog for creating a new attribute
	 * @param e
	 */
	private void handleAddAttribute(SelectionEvent e) {
		// Needs both a selected node and an active edit domain; without either, the click does
		// nothing.
		Node currNode = getSelectedNode();
		if(currNode == null) return;
		HTMLEditDomain editDomain= EditDomainUtil.getEditDomain();
		if(editDomain == null) return;
		Document doc = editDomain.getActiveModel().getDocument();
		NewCompositeAttributeDialog dialog = new NewCompositeAttributeDialog(editDomain.getDialogParent(), JsfProjectUtil.getProject(), doc, currNode, true);
		// The dialog supplies the new element via getElement; the row added here is replaced at
		// once, because fillAttributesTable clears the tree and rebuilds it from the interface's
		// children.
		if(dialog.open() == Window.OK) {
			String name = dialog.getName();
			String type = dialog.getType();
			Boolean required = dialog.isRequired();
			TreeItem item = new TreeItem(attributesTree, SWT.NULL);
			item.setText(new String[] {name, type, String.valueOf(required)});
			item.setData(ELEMENT_DATA, dialog.getElement());
			fillAttributesTable();
		}
	}

	/**
	 * Deletes the currently selected attribute
	 * @param e
	 */
	private void handleDeleteAttribute(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if(currNode == null) return;
		HTMLEditDomain editDomain= EditDomainUtil.getEditDomain();
		if(editDomain == null) return;
		// Asks for confirmation first; cancelling leaves the document untouched.
		if(MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.Attributes_ConfirmDeleteTitle, Messages.Attributes_ConfirmDelete)) {
			TreeItem[] selection = attributesTree.getSelection();
			if(selection != null && selection.length > 0) {
				// The tree allows a single selection, so only the first row matters; its stored
				// element is removed through a RemoveNodeCommand and the tree is then rebuilt.
				TreeItem currSelected = selection[0];
				Element selectedElement = (Element) currSelected.getData(ELEMENT_DATA);
				launchCommand(new RemoveNodeCommand(Messages.Command_AddTags, selectedElement));
				fillAttributesTable();
			}
		}
	}

	/**
	 * Launches the edit attribute dialog
	 * @param e
	 */
	private void handleEditAttribute(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if(currNode == null) return;
		HTMLEditDomain editDomain= EditDomainUtil.getEditDomain();
		if(editDomain == null) return;
		Document doc = editDomain.getActiveModel().getDocument();
		TreeItem[] selection = attributesTree.getSelection();
		if(selection != null && selection.length > 0) {
			TreeItem currSelected = selection[0];
			// Rows without a stored element are ignored, so the dialog is only opened on a real
			// node.
			if(currSelected == null) return;
			Element selectedElement = (Element) currSelected.getData(ELEMENT_DATA);
			if(selectedElement == null) return;
			EditCompositeAttributeDialog editDialog = new EditCompositeAttributeDialog(editDomain.getDialogParent(), JsfProjectUtil.getProject(), doc, selectedElement, true);
			if(editDialog.open() == Window.OK) {
				fillAttributesTable();
			}
		}
	}

	/**
	 * Launches the dialog for creating a new facet
	 * @param e
	 */
	private void handleAddFacet(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if(currNode == null) return;
		HTMLEditDomain editDomain= EditDomainUtil.getEditDomain();
		if(editDomain == null) return;
		Document doc = editDomain.getActiveModel().getDocument();
		NewCompositeFacetDialog dialog = new NewCompositeFacetDialog(editDomain.getDialogParent(), doc, currNode, true);
		// Same flow as adding an attribute, with only name and required; this row is also replaced
		// by the rebuild in fillFacetsTable.
		if(dialog.open() == Window.OK) {
			String name = dialog.getName();
			Boolean required = dialog.isRequired();
			TreeItem item = new TreeItem(facetsTree, SWT.NULL);
			item.setText(new String[] {name, String.valueOf(required)});
			item.setData(ELEMENT_DATA, dialog.getElement());
			fillFacetsTable();			
		}
	}

	/**
	 * Deletes the currently selected facet
	 * @param e
	 */
	private void handleDeleteFacet(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if(currNode == null) return;
		HTMLEditDomain editDomain= EditDomainUtil.getEditDomain();
		if(editDomain == null) return;
		if(MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.Facets_ConfirmDeleteTitle, Messages.Facets_ConfirmDelete)) {
			TreeItem[] selection = facetsTree.getSelection();
			// Same confirm-then-remove flow as attribute deletion, acting on the facets tree.
			if(selection != null && selection.length > 0) {
				TreeItem currSelected = selection[0];
				Element selectedElement = (Element) currSelected.getData(ELEMENT_DATA);
				launchCommand(new RemoveNodeCommand(Messages.Command_AddTags, selectedElement));
				fillFacetsTable();
			}
		}
	}

	/**
	 * Launches the edit facet dialog
	 * @param e
	 */
	private void handleEditFacet(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if(currNode == null) return;
		HTMLEditDomain editDomain= EditDomainUtil.getEditDomain();
		if(editDomain == null) return;
		Document doc = editDomain.getActiveModel().getDocument();
		TreeItem[] selection = facetsTree.getSelection();
		if(selection != null && selection.length > 0) {
			TreeItem currSelected = selection[0];
			if(currSelected == null) return;
			Element selectedElement = (Element) currSelected.getData(ELEMENT_DATA);
			if(selectedElement == null) return;
			// Unlike the attribute edit dialog, this one takes no project and no flag.
			EditCompositeFacetDialog editDialog = new EditCompositeFacetDialog(editDomain.getDialogParent(), doc, selectedElement);
			if(editDialog.open() == Window.OK) {
				fillFacetsTable();
			}
		}
	}

	/**
	 * Fills the table with the current facets
	 */
	private void fillFacetsTable() {
		// Cleared first so that repeated calls never duplicate rows; with an empty or missing list
		// the method returns without changing any button state.
		facetsTree.removeAll();
		NodeList facetTags = findFacetTags();
		if(facetTags == null || facetTags.getLength() == 0){
			return;
		}
		for(int i = 0; i < facetTags.getLength(); i++) {
			if(facetTags.item(i) != null) {
				Node n = facetTags.item(i);
				TreeItem newItem = new TreeItem(facetsTree, SWT.NULL);
				// A facet without a name attribute is shown with
				// Messages.Implementation_DefaultName.
				newItem.setText(new String[]{getAttributeValue(n, "name", Messages.Implementation_DefaultName)}); //$NON-NLS-1$
				newItem.setData(ELEMENT_DATA, n);
			}
		}
		// Only Remove is switched here; Edit for facets is left to setEnabledButtons.
		this.removeFacetButton.setEnabled(facetTags.getLength() > 0);
	}

	/**
	 * Fills the table with the current attributes
	 */
	private void fillAttributesTable() {
		// Cleared first so that repeated calls never duplicate rows.
		attributesTree.removeAll();
		NodeList attrTags = findAttributeTags();
		if(attrTags == null || attrTags.getLength() == 0){
			return;
		}
		for(int i = 0; i < attrTags.getLength(); i++) {
			if(attrTags.item(i) != null) {
				Node n = attrTags.item(i);
				TreeItem newItem = new TreeItem(attributesTree, SWT.NULL);
				newItem.setText(
					new String[]{
						getAttributeValue(n, "name", Messages.Implementation_DefaultName), //$NON-NLS-1$
						getAttributeValue(n, "type", "") //$NON-NLS-1$ //$NON-NLS-2$
					}
				);
				newItem.setData(ELEMENT_DATA, n);
			}
		}
		// Enabled whenever any attribute exists, even with no selection; updateData then calls
		// setEnabledButtons, which ties these to the selection.
		this.editAttributeButton.setEnabled(attrTags.getLength() > 0);
		this.removeAttributeButton.setEnabled(attrTags.getLength() > 0);
	}

	/**
	 * Get all attribute nodes underneath the interface node
	 */
	private NodeList findAttributeTags() {
		// Only direct children of the interface element count, matched by exact node name; with
		// the prefix "cc" mapped, only "cc:attribute" children are collected.
		Node currentNode = getSelectedNode();

		// Get sub nodes directly
		NodeListImpl attrNodes = new NodeListImpl();
		// With no interface element, the list comes back empty, never null.
		Node interfaceNode = findInterfaceNode();
		String attributeTagName = getCompositeTagName(currentNode, "attribute"); //$NON-NLS-1$
		if (interfaceNode != null) {
			NodeList children = interfaceNode.getChildNodes();
			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					Node n = children.item(i);
					if (n != null && attributeTagName.equals(n.getNodeName())) {
						attrNodes.add(n);
					}
				}
				return attrNodes;
			}
		}
		return attrNodes;
	}

	/**
	 * Get all facet nodes underneath the interface node
	 */
	private NodeList findFacetTags() {
		// Mirrors findAttributeTags for facet children, matching the prefixed facet tag name.
		Node currentNode = getSelectedNode();

		// Get sub nodes directly
		NodeListImpl facetNodes = new NodeListImpl();
		Node interfaceNode = findInterfaceNode();
		String facetTagName = getCompositeTagName(currentNode, "facet"); //$NON-NLS-1$
		if (interfaceNode != null) {
			NodeList children = interfaceNode.getChildNodes();
			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					Node n = children.item(i);
					if (n != null && facetTagName.equals(n.getNodeName())) {
						facetNodes.add(n);
					}
				}
				return facetNodes;
			}
		}
		return facetNodes;
	}

	/*
	 * Get the prefixed tagname based on the position of the node and whether the composite namespace could be found
	 */
	private String getCompositeTagName(Node currentNode, String tag) {
		// Returns null when no node is given or the document maps no prefix to the composite
		// namespace URI; otherwise it returns prefix, colon and tag, so "cc" and "facet" give
		// "cc:facet".
		String name = null;
		if (currentNode != null) {
			Document doc = currentNode.getOwnerDocument();
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
			String prefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite"); //$NON-NLS-1$
			if (prefix != null) {
				name = prefix + ":" + tag; //$NON-NLS-1$
			}
		}
		return name;
	}

	/**
	 * Returns the specified value from the specified node, or the default label.
	 */
	private String getAttributeValue(Node node, String attrName, String defaultLabel){
		// Only a null result triggers the default; any non-null value, even an empty one, is
		// returned as is.
		String value = AttributeDataUtil.getAttributeValue(node, attrName);
		if (value != null) {
			return value;
		}
		return defaultLabel; 
	}

	@Override
	public void dispose(){
		// Releases the two pairs this page created, then lets the base class dispose the rest.
		interfaceTagName = null;
		dispose(namePair);
		dispose(descPair);
		super.dispose();
	}

	public String getHelpId() {
		return "implementation"; //$NON-NLS-1$
	}
}
