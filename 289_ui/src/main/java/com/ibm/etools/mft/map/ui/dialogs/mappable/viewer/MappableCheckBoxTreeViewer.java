/*
 * A checkbox tree viewer for choosing mappable leaf nodes, where folder nodes are never left
 * checked and the number of checked leaves is capped. The check listener keeps fSelectedNodes as
 * an ordered record of checked leaves; once the cap is reached, it unchecks the oldest leaf to
 * make room. It also raises the isSelectionChanged flag, which callers read and reset. A mouse
 * listener lets a press and release on the same leaf, at or right of its image, toggle the check
 * and fire the same event as a checkbox click, while a double-click on a folder toggles its
 * expansion. The getters read checked leaves from the tree itself.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class MappableCheckBoxTreeViewer extends CheckboxTreeViewer {
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Checked leaves in the order they were checked, so index 0 is the oldest and is the one
	 * dropped when the cap is hit; cleared on input change and reload, and filled by
	 * setInitialSelection without checking anything.
	 */
	private final List<AbstractMappableDialogTreeNode> fSelectedNodes;	// selected objects
    /**
     * Cap on checked leaves; with the default of 1, checking leaf B while leaf A is checked
     * unchecks A, so the viewer acts as a single choice.
     */
    private int maxSelectionCount = 1;
    /**
     * Set by the check listener on every leaf check or uncheck; only setSelectionChanged clears
     * it.
     */
    private boolean isSelectionChanged = false;

	private class CheckListener implements ICheckStateListener {
		public void checkStateChanged(CheckStateChangedEvent event) {
			AbstractMappableDialogTreeNode element =
				(AbstractMappableDialogTreeNode) event.getElement();

			// Folder events undo the check at once and leave both fSelectedNodes and the changed
			// flag alone.
			if (element instanceof AbstractMappableDialogFolderNode) {
				// Do not allow folders to be checked
				// There are cases where the node is grayed out, hence, not allowing the checkboxes to be turned 
				// off, we prevent folderNodes from being checked.
				MappableCheckBoxTreeViewer.this.setChecked(element, false);
			}
			else {
				if (! event.getChecked()) {
					// remove it since it is not checked
					fSelectedNodes.remove(element);
				} else {
					// With a cap of 2 and A then B checked, checking C unchecks A and leaves [B,
					// C].
					if (fSelectedNodes.size() == maxSelectionCount) {
						// remove the first element since max selection is reached
						AbstractMappableDialogTreeNode node =
							(AbstractMappableDialogTreeNode)fSelectedNodes.get(0);						
						// setChecked updates the tree without firing this listener again, so A
						// must also be removed from the list by hand on the next line.
						MappableCheckBoxTreeViewer.this.setChecked(node, false);
						fSelectedNodes.remove(node);
					}
					// add this elemet to the array
					fSelectedNodes.add(element);					
				}
				isSelectionChanged = true;
			}
		}
	}

	/**
	 * Wires the content and label providers, the check listener and the mouse listener; each new
	 * input is shown expanded two levels deep.
	 */
	public MappableCheckBoxTreeViewer(Composite parent) {
        super(parent,  SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        fSelectedNodes = new ArrayList<AbstractMappableDialogTreeNode>();
        setContentProvider(new MappableTreeViewerContentProvider());
        setLabelProvider(new MappableViewerLabelProvider());
        addCheckStateListener(new CheckListener());   
        getTree().addMouseListener(new MappableCheckBoxMouseListener(this));
        
        setAutoExpandLevel(2); // instead of having a method to expand, auto expanding to level 2 is good enough.
    }
	
    /**
     * A new input drops every recorded selection.
     */
    protected void inputChanged(Object input, Object oldInput) {
        fSelectedNodes.clear();
    }
    
    /**
     * Walks the content provider's children depth first and grays each folder below the given
     * node; recursion goes only into folders, and the given node itself is not grayed.
     */
    private void grayoutContainers(AbstractMappableDialogTreeNode parentElement) {
    	ITreeContentProvider contentProvider = (ITreeContentProvider)this.getContentProvider();
    	Object[] children = contentProvider.getChildren(parentElement);
    	for (int i=0; i < children.length; i++) {
    		if (children[i] instanceof AbstractMappableDialogFolderNode) {
    			this.setGrayed(children[i], true);
    			this.grayoutContainers((AbstractMappableDialogTreeNode)children[i]);
    		}
    	}
    }
    
	/**
	 * The flag is not read; every call simply reloads the content.
	 */
	public void setShowAll(boolean showAll) {
    	this.reloadContent();
    }

    /**
     * A null input only clears the recorded selections; graying runs after refresh so it applies
     * to the refreshed items.
     */
    public void reloadContent() {
    	AbstractMappableDialogTreeNode input = (AbstractMappableDialogTreeNode)getInput();
    	fSelectedNodes.clear();
		if (input != null) {
			input.setDirty();
			refresh();
			this.grayoutContainers(input);
		}    
    }
    
    public List<MessageHandle> getSelectedMappables() {
    	// Reads check state from the tree rather than from fSelectedNodes, so leaves recorded by
    	// setInitialSelection but never checked are not returned.
    	Object[] elements = getCheckedElements();
        List<MessageHandle> res = new ArrayList<MessageHandle>(elements.length);
        for (int i = 0; i < elements.length; i++) {
        	// The children of this viewer should only be AbstractMappableDialogXSDLeafNode
            if (elements[i] instanceof AbstractMappableDialogXSDLeafNode) {
            	AbstractMappableDialogXSDLeafNode node = (AbstractMappableDialogXSDLeafNode)elements[i];
                MessageHandle handle = node.getMappableHandle();
                res.add(handle);
            }
        }    
    	return res;
    }
    
    public List<Object> getSelectedObjects() {
    	Object[] elements = getCheckedElements();
        List<Object> res = new ArrayList<Object>(elements.length);
        for (int i = 0; i < elements.length; i++) {
           	// Accepts the broader leaf type and returns each checked leaf's EObject.
           	if (elements[i] instanceof AbstractMappableDialogLeafNode) {
           	    Object eobj = ((AbstractMappableDialogLeafNode)elements[i]).getEObject();
           	    res.add(eobj);
           	}
        }
    	return res;
    }

	public Set<IProject> getMappableProjects() {
    	Object[] elements = getCheckedElements();
        // A set, so several checked leaves from one project give a single entry, and leaves with
        // no project are skipped.
        Set<IProject>  res = new HashSet<IProject>(elements.length);
        for (int i = 0; i < elements.length; i++) {
        	// The children of this viewer should only be AbstractMappableDialogXSDLeafNode
            if ((elements[i]) instanceof AbstractMappableDialogXSDLeafNode) {
            	AbstractMappableDialogXSDLeafNode node = (AbstractMappableDialogXSDLeafNode)elements[i];
                IProject project = node.getMappableProject();
                if (project != null )
                	res.add(project);
            }
        }
    	return res;
	}
	
    private class MappableCheckBoxMouseListener implements MouseListener{

        /**
         * Item under the pointer at mouse-down; mouseUp compares it with the item under the
         * pointer at release, so pressing on one item and releasing on another does nothing.
         */
        private TreeItem clickedItem = null;
        private MappableCheckBoxTreeViewer viewer = null;

        public MappableCheckBoxMouseListener(MappableCheckBoxTreeViewer mappableTreeViewer) {
            viewer = mappableTreeViewer;
        }

		public void mouseDoubleClick(MouseEvent e) {
            if (e.getSource() instanceof Tree) {
                Tree tree = (Tree)e.getSource();
                TreeItem item = tree.getItem(new Point(e.x, e.y));
                if (item != null) {
                	Object o = item.getData();
                	if (o instanceof AbstractMappableDialogFolderNode) {
	                	// Setting expansion directly raises no Expand or Collapse event, so the
	                	// matching event is sent by hand afterwards with the item attached,
	                	// letting tree listeners learn of the change.
	                	item.setExpanded(!item.getExpanded());
	                	int eventId = SWT.Collapse;
	                	if (item.getExpanded())
	                		eventId = SWT.Expand;
	                	
	                	Event event = new Event();
	             		event.item = item;
	                	tree.notifyListeners(eventId, event);
                	}
                }
            }
        }

        public void mouseDown(MouseEvent e) {

            if (e.getSource() instanceof Tree) {

                Tree tree = (Tree)e.getSource();
                clickedItem = tree.getItem(new Point(e.x, e.y));
            }
        }

        public void mouseUp(MouseEvent e) {

            if (e.getSource() instanceof Tree) {

                Tree tree = (Tree)e.getSource();
                TreeItem itemClicked = tree.getItem(new Point(e.x, e.y));

                // Only leaf items react here; folders respond to double-click instead.
                if (itemClicked != null && itemClicked.getData() instanceof AbstractMappableDialogLeafNode) {

                    if (clickedItem != itemClicked)
                        return;

                    // Clicks left of the first image are ignored; when the image bounds start at
                    // 0, the item's own bounds are used as the start instead.
                    Rectangle imageBounds = itemClicked.getImageBounds(0);
                    int imageStart = imageBounds.x;

                    if (imageStart == 0)
                        imageStart = itemClicked.getBounds().x;
                    
                    if (e.x >= imageStart) {
                        // Toggles the item, then fires the viewer's check event with the new
                        // state, so CheckListener applies the same cap and flag rules as a
                        // checkbox click.
                        itemClicked.setChecked(!itemClicked.getChecked());
                        CheckStateChangedEvent checkEvent = new CheckStateChangedEvent(viewer, itemClicked.getData(), itemClicked.getChecked());
                        viewer.fireCheckStateChanged(checkEvent);
                    }
                }
            }
        }
    }
    
    /**
     * No range check is made; the new cap applies from the next leaf that is checked.
     */
    public void setMaxSelectionCount(int maxCount) {
    	maxSelectionCount = maxCount;
    }
    
	/**
	 * An empty list returns at once; otherwise each root item is searched, and only items already
	 * present in the tree can match.
	 */
	void setInitialSelection(List<String> list) {
		if (list.isEmpty())
			return;
		
		TreeItem[] items = this.getTree().getItems();
		if (items == null)
			return;
		
		for (int i = 0; i < items.length; i++) 
			this.setInitialSelection(items[i], list);
	}
	
	/**
	 * Leaves whose identifier is in the list are appended to fSelectedNodes, and every non-leaf is
	 * searched recursively; these leaves stay unchecked but count toward the cap and are the first
	 * dropped when it is reached.
	 */
	private void setInitialSelection(TreeItem item, List<String> list) {
		Object o = item.getData();
		if (o instanceof AbstractMappableDialogLeafNode) {
			AbstractMappableDialogLeafNode node = (AbstractMappableDialogLeafNode)o;
			if (list.contains(node.getIdentifier())) {
				// don't check; we simply keep the selectedNodes array updated.
				fSelectedNodes.add(node);
			}
		}
		else {
			TreeItem[] items = item.getItems();
			if (items == null)
				return;
			
			for (int i = 0; i < items.length; i++) 
				this.setInitialSelection(items[i], list);
		}
	}

	/**
	 * Stays true after any leaf check change until a caller resets it with
	 * setSelectionChanged(false).
	 */
	public boolean isSelectionChanged() {
		return isSelectionChanged;
	}

	public void setSelectionChanged(boolean isSelectionChanged) {
		this.isSelectionChanged = isSelectionChanged;
	}
}
