/*
 * Shows a model tree of ODCTreeItem objects in an SWT checkbox tree and reports check changes to
 * an IODCTreePartListener. update takes the DOM node from ODCTreeData, finds its ODCTreeAdapter
 * root and reconciles the widget against it. Existing widget items are reused when they hold the
 * same model object, and others are disposed or created. Newly created items get their own
 * children only when their parent is expanded, so deep levels are filled in lazily.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.jsf.client.attrview.datas.ODCTreeData;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Node;

public class ODCTreePart extends AVPart {
    
    private Tree tree;

    private IODCTreePartListener listener;

    public ODCTreePart(AVData dataComponent, Composite parent, String labelString, IODCTreePartListener listener) {
      	super(dataComponent, parent, labelString);
  		this.listener = listener;     
      	createContents();
    }


	protected void createContents() {
		initializeContainer(1, true);

		if (getTitle() != null) {
			createLabel();
		}

		int flags = SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL;

		tree = new Tree(getContainer(), flags);
		GridData gd = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(gd);

		tree.addSelectionListener(this);
		
				
		tree.addTreeListener(new TreeListener() {
		    public void treeCollapsed(TreeEvent e) {
      			
		    }

		    // Expanding an item fills in each of its children's children, so items created earlier
		    // without children get them before they are shown.
		    public void treeExpanded(TreeEvent e) {
		        TreeItem it = (TreeItem) e.item;
		        TreeItem[] items = it.getItems();
		        for(int idx = 0; idx < items.length; idx++) {
		            updateModelTreeFragment(items[idx]);
		        }
		    }
		});

		setControls(new Control[] { tree });
	}

	@Override
	public void dispose() {
		super.dispose();

		dispose(tree);
		tree = null;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		super.widgetSelected(event);       
		if (event.item instanceof TreeItem) {
			TreeItem treeItem = (TreeItem) event.item;
			ODCTreeItem odcItem = (ODCTreeItem)treeItem.getData();
			// an item can only stay checked while its parent is checked
            if((event.detail & SWT.CHECK) != 0) {
                if(odcItem.getParent() == null) {
                    return;
                } else if (!odcItem.getParent().isChecked()) {
                    treeItem.setChecked(false);
                }
			}          
			// The listener gets the event detail, the widget's checked state after any forced
			// uncheck, and the model item.
			listener.selectionChanged(event.detail, treeItem.getChecked(), odcItem);
		}
	}




	@Override
	public String getValue() {
		// The tree holds no single string value, so this part always reports null.
		return null;
	}

	protected void update() {
		AVData d = getDataComponent();
		Node node = null;
		if (d != null) {
			// Any other data component leaves the node null, and updateTree then clears the tree
			// when no adapter or root is found.
			if (d instanceof ODCTreeData) {
			    node = ((ODCTreeData)d).getTreeNode();				
			}
		}
		updateTree(node);
	}
	
    void updateTree(Node node) {
        ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(node);
        ODCTreeItem modelRoot = (adapter != null) ? adapter.getRoot() : null;
        
        if(modelRoot == null) {
            tree.removeAll();
            return;
        }

        TreeItem[] rootItems = tree.getItems();
        TreeItem root = null;
        if(rootItems.length > 0) {
            // The existing root item is reused only when it holds the identical model root object;
            // otherwise every item is removed and a new root is built.
            if(rootItems[0].getData() == modelRoot) {
                root = rootItems[0];
                initTreeItem(root, modelRoot);
            } else {
                tree.removeAll();
            }
        }
        
        if(root == null) {
            root = new TreeItem(tree, SWT.NONE);
            initTreeItem(root, modelRoot);
        }

        root.setGrayed(true);

        updateModelTreeFragment(root);    
    }
        
    /**
     * Two indexes walk the widget items and the model children, matching by identity. With
     * children [A, B, C] and items [A, X, B]: A matches, X is disposed, B matches, and C is
     * appended. Matched items are refreshed recursively, but appended items are not.
     */
    void updateModelTreeFragment(TreeItem parent) {
        TreeItem[] items = parent.getItems();
        int itemIdx = 0;
        ODCTreeItem parentModel = (ODCTreeItem)parent.getData();
        List lst = parentModel.getChildren();
        int datIdx = 0;
        while(datIdx < lst.size()) {
            ODCTreeItem child = (ODCTreeItem)lst.get(datIdx);
            //update
            if(itemIdx < items.length) {
                TreeItem item = items[itemIdx];
                if(item.getData() == child) {
                    initTreeItem(item, child);
                    updateModelTreeFragment(item);   
                    itemIdx++;
                    datIdx++;                    
                } else {
                    item.dispose();
                    // The array is read again after a dispose, so itemIdx points at the item that
                    // followed the disposed one.
                    items = parent.getItems();    
                }
            //new child    
            } else {
                TreeItem item = new TreeItem(parent, SWT.NONE);
                initTreeItem(item, child);
                datIdx++;                    
            }
       }
       
        // delete tail
       for(int remIdx = items.length - 1; remIdx >= itemIdx; remIdx--) {
            items[remIdx].dispose();
       }
    }
    
    private void initTreeItem(TreeItem item, ODCTreeItem modelNode) {
        item.setData(modelNode);
        String tag = modelNode.getLabel();
        if(tag != null){
            item.setText(tag);
        } else {
            item.setText(Messages._UI_ODC_TOOLS_ATTRVIEW_UnknownNode);    	    
        }
        item.setImage(modelNode.getIcon());
        item.setChecked(modelNode.isChecked());
    }

    
    public List getSelectedItems() {
        TreeItem[] items =  tree.getSelection();
        List lst = new ArrayList(1);
        for(int idx = 0; idx < items.length; idx++) {
            Object data = items[idx].getData();
            // Only items that are both selected and checked, and that carry model data, are
            // returned.
            if(items[idx].getChecked() && data != null) {
                lst.add(data);
            }
        }
        return lst;        
    }

}
