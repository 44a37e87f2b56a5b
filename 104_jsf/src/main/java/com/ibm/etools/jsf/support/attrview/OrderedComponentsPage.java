/*
 * Shows the child components of the first selected node in a two-column table of id and tag name.
 * The user can reorder them with up and down buttons but cannot add, delete or edit entries.
 * update first filters the selection through getChildren, keeping children with a non-empty tag
 * name, passes that list to the base page, then hides the add and delete buttons. createButtons
 * builds all four buttons so those fields exist, keeps add and delete hidden, and connects up and
 * down to the base class's move handlers.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderedComponentsPage extends DirectNodeListEditorPage {

    private static final String TITLE = ResourceHandler.getString("UI_PROPPAGE_Panel_Items_Title_1"); //$NON-NLS-1$
    
    public OrderedComponentsPage() {
        super(false, false, true);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage#extractValues(org.w3c.dom.Node)
     */
    protected String[] extractValues(Node node) {
		// The column order here must match getColumns: id first, then type.
		return new String[] {
        	getId(node),
			getType(node)
		};
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage#getColumns()
     */
    protected String[] getColumns() {
        return new String[] { ResourceHandler.getString("Id_12"), ResourceHandler.getString("Type_11") }; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage#getColumnSizes()
     */
    protected int[] getColumnSizes() {
        return new int[]{100, 100};
    }

    /**
     * Maps a missing id attribute to an empty string, so the id cell never receives null.
     */
    private static String getId(Node node) {
        String id = PropertyDataUtil.getAttributeValue(node, "id"); //$NON-NLS-1$
        if (id != null) {
            return id;
        }
        return ""; //$NON-NLS-1$
    }

    private static String getType(Node node) {
        return JsfTag.getTagName(node);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage#getMenuColumns()
     */
    protected String[] getMenuColumns() {
        return new String[]{};
	}
    
    /**
     * Left empty, as are editEntry and activateCellEditor, so no row can be added or edited in
     * place from this page.
     */
    protected void addEntry(String[] cols) {
    }

    protected void editEntry(int i, int col, String value) {
    }

    protected void activateCellEditor(TableItem item, int currentRow, int currentCol) {
    }

    protected String getTableTitle() {
        return TITLE;
    }

    /**
     * The base page receives the filtered children, not the selection itself. A null from
     * getChildren is passed on unchanged.
     */
    public void update(NodeList nodeList) {
        // Hide the add and delete buttons
        super.update(getChildren(nodeList));

        ((Control)addButton).setVisible(false);
        ((Control)deleteButton).setVisible(false);

    }

    protected void createButtons() {
        Composite sideBar = PartsUtil.createAreaComposite(getArea(), 4, 3, 1);
        // The add and delete buttons get blank labels and are created only so the addButton and
        // deleteButton fields are set. update later casts them and calls setVisible, which needs
        // them to be non-null.
        addButton = PartsUtil.createButton(sideBar, "", 8,  null); //$NON-NLS-1$
        deleteButton = PartsUtil.createButton(sideBar, "", 8,  null); //$NON-NLS-1$
        
        ((Control)addButton).setVisible(false);
        ((Control)deleteButton).setVisible(false);
        // create up button
        upButton = PartsUtil.createButton(sideBar, ResourceHandler.getString("Up_18"), 8,  null); //$NON-NLS-1$
        // create down button
        downButton = PartsUtil.createButton(sideBar, ResourceHandler.getString("Down_19"), 8,  null); //$NON-NLS-1$
        // reset widths of up/down buttons
        PartsUtil.alignWidth(new Control[]{upButton, downButton});    
        
        // create listeners
        upButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	handleUpButton(e);
            }
        });
        downButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	handleDownButton(e);
            }
        });
    }
    
    protected void createAddDeleteMenuItems(IMenuManager menumanager) {
        // no menu items - only Move command
    }
    
    /**
     * Returns null when the list is null, its first item is null, that item has no child list, or
     * no child yields a non-empty name from JsfTag.getTagName. Otherwise it returns the matching
     * children in document order.
     */
    protected NodeList getChildren(NodeList nodeList) {
        NodeListImpl nl = new NodeListImpl();
        if (nodeList == null) {
            return null;
        }
        Node parent = nodeList.item(0);
        if (parent == null) {
            return null;
        }
        NodeList children = parent.getChildNodes();
        if (children == null) {
            return null;
        }
        // Only the first item of the incoming list is treated as the parent; any other selected
        // nodes are ignored.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child == null) {
                continue;
            }
            String localName = JsfTag.getTagName(child);
            if (localName != null && localName.length() > 0) {
                nl.add(child);
            }
        }

        if (nl == null || nl.getLength() == 0) {
            return null;
        }
        return nl;
    }

}
