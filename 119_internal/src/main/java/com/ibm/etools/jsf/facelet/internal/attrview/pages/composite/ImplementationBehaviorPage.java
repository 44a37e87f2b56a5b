/*
 * Shows, in a two-column tree of name and kind, the valueHolder, editableValueHolder and
 * actionSource children of the composite interface element found in the selected node's document,
 * and lets the user add, edit or remove them. Rows are built by fillTable. For rows it builds, the
 * DOM node is kept on the row under ELEMENT_DATA, where the modify and remove handlers read it
 * back. Each add, edit or remove ends by calling createTableData, which appends rows. updateData
 * and fireValueChange clear the tree first and then rebuild it, and setEnabledButtons ties the
 * Modify and Remove buttons to whether a row is selected.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.dialogs.behavior.EditBehaviorDialog;
import com.ibm.etools.jsf.facelet.internal.dialogs.behavior.NewBehaviorDialog;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImplementationBehaviorPage extends JsfPage {
	/**
	 * Composite-prefixed "interface" tag name that findInterfaceNode passes to
	 * getElementsByTagName; it is cleared in dispose.
	 */
	private String interfaceTagName = null;
	private Tree tree;
	private TreeColumn[] treeColumns;
	private Button addValueHolderButton;
	private Button modify;
	private Button remove;
	private Button addEditValueHolderButton;
	private Button addActionSourceButton;

	/**
	 * Header texts, index-aligned with TABLE_COLUMN_WIDTHS; the text in column index 1 of a row is
	 * what the delete and modify handlers compare to tell the behavior kinds apart.
	 */
	private String[] TABLE_COLUMNS = new String[] {
			Messages.Behavior_Name,
			Messages.Behavior_Type
	};
	
	private int[] TABLE_COLUMN_WIDTHS = new int[] {
			200,
			200
	};
	
	/**
	 * Data key on each tree row; rows built by fillTable store the DOM Node here, and the delete
	 * and modify handlers cast it back to Element.
	 */
	private static final String ELEMENT_DATA = "ELEMENT_DATA"; //$NON-NLS-1$
	
	/**
	 * Constructor for ImplementationBehaviorPage.
	 */
	public ImplementationBehaviorPage() {
		super(Messages.Behavior_Label);
		// tagName is the inherited field naming the tag this page edits; both names share
		// COMPOSITE_PREFIX.
		tagName = COMPOSITE_PREFIX+"implementation"; //$NON-NLS-1$
		interfaceTagName = COMPOSITE_PREFIX+"interface"; //$NON-NLS-1$
	}

	@Override
	protected void create() {
		// Three-column layout, but only the left column receives widgets; the middle and right
		// builders are empty.
		Composite container = createPageContainer(3);
		
		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);
		
		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}
	
	/*
	 * left one-third column
	 */
	private void createLeftColumn(Composite parent) {
		Composite tableContainer = createAreaComposite(parent, 2, 1, 7, false);
		((GridData) tableContainer.getLayoutData()).grabExcessHorizontalSpace = true;
		int tableStyle = SWT.SINGLE | SWT.FULL_SELECTION;

		tree = new Tree(tableContainer, tableStyle);

		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, true, true);
		gridData.heightHint = 70;
		tree.setLayoutData(gridData);
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		// A double-click with exactly one selected row takes the same path as the Modify button,
		// passing a null event that handleModifyValueHolder never reads.
		tree.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {

				int count = tree.getSelectionCount();

				if (count == 1) {
					handleModifyValueHolder(null);
				}

			}
		});
		treeColumns = new TreeColumn[3];
		// The loop runs over TABLE_COLUMNS, so one column is created per header string, each with
		// the width at the same index.
		for (int i = 0; i < TABLE_COLUMNS.length; i++) {
			treeColumns[i] = new TreeColumn(tree, 8388608);
			treeColumns[i].setText(TABLE_COLUMNS[i]);
			treeColumns[i].setWidth(TABLE_COLUMN_WIDTHS[i]);
		}
		Composite buttonContainer = createAreaComposite(tableContainer, 1);
		((GridData) buttonContainer.getLayoutData()).grabExcessHorizontalSpace = false;

		gridData = new GridData();
		// This single GridData, with its height hint, is shared by all five buttons below.
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);

		addValueHolderButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Behavior_Value_Add_ValueHolder, SWT.PUSH, null); addValueHolderButton.setLayoutData(gridData);
		addActionSourceButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Behavior_Value_Add_ActionSource, SWT.PUSH, null); addActionSourceButton.setLayoutData(gridData);
		addEditValueHolderButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Behavior_Value_Add_EditValueHolder, SWT.PUSH, null); addEditValueHolderButton.setLayoutData(gridData);
		modify = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Behavior_Value_Modify, SWT.PUSH, null); modify.setLayoutData(gridData);
		remove = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Behavior_Value_Remove, SWT.PUSH, null); remove.setLayoutData(gridData);
		addValueHolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddValueHolder(e);
			}
		});
		
		addEditValueHolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddEditValueHolder(e);
			}
		});
		
		addActionSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddActionSource(e);
			}
		});
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeleteValueHolder(e);
			}
		});
		modify.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleModifyValueHolder(e);
			}
		});
		// Each selection change re-evaluates whether Modify and Remove are enabled.
		tree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setEnabledButtons();
			}
		});
		
		WidgetUtil.alignWidth(new Control[] { addValueHolderButton, modify, remove, addActionSourceButton, addEditValueHolderButton });

	}

	/*
	 * middle one-third column
	 */
	private void createMiddleColumn(Composite parent) {
	}

	/*
	 * right one-third column
	 */
	private void createRightColumn(Composite parent) {
	}

	@Override
	public void fireValueChange(AVData value) {
		// A null value is ignored; otherwise the tree is cleared, because createTableData only
		// appends rows.
		if(value == null) return;
		tree.removeAll();
		createTableData();
	}

	@Override
	public void updateControl() {
		super.updateControl();
		// The superclass refresh runs first, then button states follow the current tree selection.
		setEnabledButtons();
	}

	/**
	 * After the superclass takes the new editor context, the tree is rebuilt from the document and
	 * the buttons are refreshed to match the now empty selection.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		tree.removeAll();
		createTableData();
		setEnabledButtons();
	}
	
    /**
     * Remove and Modify are enabled only when at least one row is selected; the null checks let
     * this run even if the buttons were never created.
     */
    private void setEnabledButtons() {
        if (tree.getSelection() != null) {
            boolean enabled = tree.getSelection().length > 0;
            if (remove != null) remove.setEnabled(enabled);
            if (modify != null) modify.setEnabled(enabled);
        }
    }
	

	/**
	 * Needs both a selected node and an edit domain, otherwise it returns silently. It opens
	 * NewBehaviorDialog for kind "valueHolder" and, on OK, adds a row holding the dialog's name
	 * and targets with the name String as its ELEMENT_DATA, then appends the document's rows.
	 */
	private void handleAddValueHolder(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if (currNode == null) {
			return;
		}
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}
		Document doc = editDomain.getActiveModel().getDocument();
		NewBehaviorDialog dialog = new NewBehaviorDialog(editDomain.getDialogParent(),
				doc, currNode, "valueHolder");//$NON-NLS-1$
		if (dialog.open() == Window.OK) {
			String name = dialog.getNameValue();
			String targets = dialog.getTargetsValue();
			TreeItem item = new TreeItem(tree, SWT.NONE);
			item.setText(new String[] {
					name, targets });
			item.setData(ELEMENT_DATA, name);
			createTableData();
		} 
	}

	/**
	 * Appends rows for the three kinds in a fixed order: valueHolder, editableValueHolder,
	 * actionSource. The localized kind label fills the second column. It never clears the tree
	 * itself.
	 */
	private void createTableData() {
		fillTable("valueHolder", tree, remove, Messages.ValueHolderName);//$NON-NLS-1$
		fillTable("editableValueHolder", tree, remove, Messages.EditableValueHolderName);//$NON-NLS-1$
		fillTable("actionSource", tree, remove, Messages.ActionSourceName);//$NON-NLS-1$
	}

	/**
	 * Returns without a prompt when no node or no row is selected; the confirm title and message
	 * are bound to a kind label picked from the row's second column.
	 */
	private void handleDeleteValueHolder(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if (currNode == null) {
			return;
		}
		if (tree.getSelectionCount() == 0) {
			return;
		}
		String diaglogTitle = null;
		// Comparisons are case-insensitive against fixed English texts; if none matches,
		// diaglogTitle stays null when passed to NLS.bind.
		if (tree.getSelection()[0].getText(1).equalsIgnoreCase("Action Source")) {
			diaglogTitle = Messages.ActionSourceName;
		} else if (tree.getSelection()[0].getText(1)
				.equalsIgnoreCase("Value Holder")) {
			diaglogTitle = Messages.ValueHolderName;
		} 
		
		// A separate if rather than else-if; for text "Editable Value Holder" the first two tests
		// fail and only this one matches, so the branches never overlap.
		if (tree.getSelection()[0].getText(1)
				.equalsIgnoreCase("Editable Value Holder")) {
			diaglogTitle = Messages.EditableValueHolderName;
		} 
			
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}
		// The node is removed only when the user confirms in the dialog on the active workbench
		// window's shell.
		if (MessageDialog.openConfirm(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), NLS.bind(
				Messages.Behavior_ConfirmDeleteTitle, diaglogTitle), NLS.bind(
				Messages.Behavior_ConfirmDelete, diaglogTitle))) {
			TreeItem[] selection = tree.getSelection();
			if (selection != null && selection.length > 0) {
				TreeItem currSelected = selection[0];
				// The row's data must be an Element here; rows built by fillTable store the
				// matched DOM node.
				Element selectedElement = (Element) currSelected
						.getData(ELEMENT_DATA);
				// The removal goes through launchCommand as a RemoveNodeCommand, after which the
				// rows are appended again.
				launchCommand(new RemoveNodeCommand(Messages.Command_AddTags,
						selectedElement));
				createTableData();
			}
		}
	}

	/**
	 * Mirrors the delete handler, but maps the kind label to the tag-name string expected by
	 * EditBehaviorDialog, e.g. "Action Source" becomes "actionSource".
	 */
	private void handleModifyValueHolder(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if (currNode == null) {
			return;
		}
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}
		Document doc = editDomain.getActiveModel().getDocument();
		TreeItem[] selection = tree.getSelection();
		if (selection == null || selection.length == 0) {
			return;
		}
		
		
		String diaglogTitle = null;
		if (tree.getSelection()[0].getText(1).equalsIgnoreCase("Action Source")) {
			diaglogTitle = "actionSource";//$NON-NLS-1$
		} else if (tree.getSelection()[0].getText(1)
				.equalsIgnoreCase("Value Holder")) {
			diaglogTitle = "valueHolder";//$NON-NLS-1$
		} 
		
		if (tree.getSelection()[0].getText(1)
				.equalsIgnoreCase("Editable Value Holder")) {
			diaglogTitle = "editableValueHolder";//$NON-NLS-1$
		} 
		if (selection != null && selection.length > 0) {
			TreeItem currSelected = selection[0];
			if (currSelected == null) {
				return;
			}
			// A row whose stored data is null ends the handler without opening a dialog.
			Element selectedElement = (Element) currSelected.getData(ELEMENT_DATA);
			if (selectedElement == null) {
				return;
			}

			EditBehaviorDialog editDialog = new EditBehaviorDialog(
					editDomain.getDialogParent(),
					doc, selectedElement, diaglogTitle);
			// Rows are appended again only when the edit dialog closes with OK.
			if(editDialog.open() == Window.OK) {
				createTableData();
			}
		}
	}

	/**
	 * Same flow as handleAddValueHolder, for kind "editableValueHolder".
	 */
	private void handleAddEditValueHolder(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if (currNode == null) {
			return;
		}
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}
		Document doc = editDomain.getActiveModel().getDocument();
		NewBehaviorDialog dialog = new NewBehaviorDialog(editDomain.getDialogParent(),
				doc, currNode, "editableValueHolder");//$NON-NLS-1$
		if (dialog.open() == Window.OK) {
			String name = dialog.getNameValue();
			String targets = dialog.getTargetsValue();
			TreeItem item = new TreeItem(tree, SWT.NONE);
			item.setText(new String[] {
					name, targets });
			item.setData(ELEMENT_DATA, name);
			createTableData();
		} 
	}

	/**
	 * Same flow as handleAddValueHolder, for kind "actionSource".
	 */
	private void handleAddActionSource(SelectionEvent e) {
		Node currNode = getSelectedNode();
		if (currNode == null) {
			return;
		}
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}
		Document doc = editDomain.getActiveModel().getDocument();
		NewBehaviorDialog dialog = new NewBehaviorDialog(editDomain.getDialogParent(),
				doc, currNode, "actionSource");//$NON-NLS-1$
		if (dialog.open() == Window.OK) {
			String name = dialog.getNameValue();
			String targets = dialog.getTargetsValue();
			TreeItem item = new TreeItem(tree, SWT.NONE);
			item.setText(new String[] {
					name, targets });
			item.setData(ELEMENT_DATA, name);
			createTableData();
		} 
	}

	/**
	 * The tree parameter shadows the field; callers pass the field itself. For each matched child
	 * it adds a row whose first cell is the node's "name" attribute, falling back to
	 * Messages.Implementation_DefaultName when the lookup gives null.
	 */
	private void fillTable(String childTagName, Tree tree, Button removeButton, String name) {
		NodeList childTags = findInterfaceChildTags(childTagName);
		// With no matches it returns early, so the remove button's state is left untouched.
		if(childTags == null || childTags.getLength() == 0) {
			return;
		}
		for(int i = 0;i < childTags.getLength(); i++) {
			if (childTags.item(i) != null) {
				Node n = childTags.item(i);
				TreeItem newItem = new TreeItem(tree, SWT.NONE);
				newItem.setText(new String[] { getAttributeValue(n, "name", Messages.Implementation_DefaultName), name}); //$NON-NLS-1$
				newItem.setData(ELEMENT_DATA, n);
			}
		}
		// Because of the early return, the length is always positive here and this always enables
		// the button.
		removeButton.setEnabled(childTags.getLength()>0);
	}

	/**
	 * Scans only the direct children of the interface element and compares node names exactly
	 * against the prefixed name, e.g. "cc:actionSource"; without an interface element it returns
	 * an empty list.
	 */
	private NodeList findInterfaceChildTags(String childTagName) {
		Node currentNode = getSelectedNode();
		String nameToMatch = getCompositeTagName(currentNode, childTagName);
		NodeListImpl childNodes = new NodeListImpl();
		Node interfaceNode = findInterfaceNode();
		if(interfaceNode != null) {
			NodeList children = interfaceNode.getChildNodes();
			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					Node n = children.item(i);
					if (n != null && nameToMatch.equals(n.getNodeName())) {
						childNodes.add(n);
					}
					
				}
				return childNodes;
			}
		} 
		return childNodes;
	}
	
	/**
	 * Searches the whole owner document of the selected node and takes the first element with the
	 * interface tag name; DOM item(0) on an empty list gives null.
	 */
	private Node findInterfaceNode() {
		Node selectedNode = getSelectedNode();
		if(selectedNode == null) {
			return null;
		}
		Document doc = selectedNode.getOwnerDocument();
		if(doc == null) {
			return null;
		}
		NodeList interfaceNodes = doc.getElementsByTagName(interfaceTagName);
		if(interfaceNodes != null) {
			return interfaceNodes.item(0);
		} 
		return null;
	}
	/**
	 * Builds prefix + ":" + tag from the prefix the document maps to the JSF composite namespace
	 * URI; e.g. prefix "cc" and tag "valueHolder" give "cc:valueHolder". The result is null when
	 * the node is null or no prefix is declared.
	 */
	private String getCompositeTagName(Node currentNode, String tag) {
		String name = null;
		if (currentNode != null) {
			Document doc = currentNode.getOwnerDocument();
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
			String prefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite"); //$NON-NLS-1$
			if (prefix != null)
				name = prefix + ":" + tag; //$NON-NLS-1$
		}
		return name;
	}
		
	/**
	 * The fallback label is used only when the attribute lookup returns null; any other value is
	 * returned unchanged.
	 */
	private String getAttributeValue(Node node, String attrName, String defaultLabel) {
		String value = AttributeDataUtil.getAttributeValue(node, attrName);
		if (value!=null) return value;
		return defaultLabel;
	}

	@Override
	public void dispose() {
		// The interface tag name is cleared before the superclass disposal runs.
		interfaceTagName = null;
		super.dispose();
	}

	@Override
	public String getHelpId() {
		// Help context id for this page.
		return "implementation";
	}
}
