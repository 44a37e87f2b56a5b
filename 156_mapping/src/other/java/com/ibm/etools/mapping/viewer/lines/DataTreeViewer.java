/*
 * A tree viewer for one side of the map editor: treeUsage 1 registers it as the source side and 2
 * as the target side. It finds the tree items for a mapped reference by matching the map root by
 * name among the top-level items. It then drills down one path segment at a time using a shared
 * MappableTreeNodeWalker or LowestTreeItemMappableSearcher, each of which must be given its target
 * object before a visit. Mapping-table events use that lookup to refresh the affected nodes, and
 * selectReveal uses it to expand and select items. Model change events are coalesced into one
 * asynchronous repaint. init must run after construction, and initEditDomainListeners must be
 * paired with disposeEditDomainListeners.
 */
package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.treednd.TreeNodeDragAdapter;
import com.ibm.etools.mapping.treednd.TreeNodeDropAdapter;
import com.ibm.etools.mapping.treednd.TreeNodeTransfer;
import com.ibm.etools.mapping.treehelper.LowestTreeItemMappableSearcher;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeWalker;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.viewer.listeners.DoubleClickListener;
import com.ibm.etools.mapping.viewer.listeners.NavigationSelectionListener;
import com.ibm.etools.mapping.viewer.listeners.StatusLineSelectionListener;
import com.ibm.etools.mapping.viewer.listeners.TreeMenuListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class DataTreeViewer
    extends TreeViewer
    implements IMappingViewer, ISetSelectionTarget, MappingsModelListener, TreeListener {

	/**
	 * Coalesces repaint requests: while one redraw is queued, further requests do nothing, so a
	 * burst of model events costs a single redraw.
	 */
	private class DelayedPainter implements Runnable {
		private boolean repaintPending = false;

		public void scheduleRepaint() {
			if (repaintPending) {
				return;
			} else {
				repaintPending = true;
				// Display.getCurrent only returns a display on a UI thread, so scheduleRepaint
				// must be called from one.
				Display.getCurrent().asyncExec(this);
			}
		}

		public void run() {
			// The runnable runs later, and by then the tree may have been disposed.
			if (! getTree().isDisposed()) {
				getTree().redraw();
			}
			// Cleared after the redraw so that the next request queues a new run.
			repaintPending = false;
		}
	}

    private final MapEditor editor;
    private MappingLinesModel mappingLinesModel;
    private MappingTableListener mappbleTableListener;
    private final DelayedPainter fPainter;
    /** Indicates whether this viewer should process MappingChangeEvents. */
    volatile boolean refreshForModel = true;
    
    /* Model walker code */
    private final MappableTreeNodeWalker treeNodeWalker;
    /**
     * Selects the side: 1 for source listeners and paint, 2 for target ones. Any other value
     * registers neither.
     */
    private final int treeUsage;

	/**
	 * Refreshes the tree nodes touched by a mapping-table change. The new value is used when it is
	 * a reference expression, and the old value is used otherwise, so removals still repaint the
	 * item they left. References whose last segment has no mappable are ignored.
	 */
	public class MappingTableListener implements IPropertyChangeListener{

		public void propertyChange(PropertyChangeEvent event) {
			if (DataTreeViewer.this.getTree().isDisposed()) {
				return;
			}
			Set targetItems = Collections.EMPTY_SET;
			if (event.getNewValue() instanceof MappableReferenceExpression) {
				MappableReferenceExpression mre = (MappableReferenceExpression) event.getNewValue();	
				if  (mre.getLastSegment().getMappable() != null){		
				    targetItems = findTreeItems(mre);
				}
			} else if (event.getOldValue() instanceof MappableReferenceExpression) {
				MappableReferenceExpression mre = (MappableReferenceExpression) event.getOldValue();
				if (mre.getLastSegment().getMappable() != null){
					targetItems = findTreeItems(mre);	
				}
			}
			
			for (Iterator itr = targetItems.iterator(); itr.hasNext(); ) {
				final TreeItem ti = (TreeItem) itr.next();
				AbstractMappableTreeNode node = (AbstractMappableTreeNode) ti.getData();
				// Refreshes the label and appearance of the node behind each matching item.
				update(node,null);				
			}
		}
			
	}

    /**
     * Reused for every search; findLowestExpandedTreeItem(TreeItem, ...) resets its target before
     * visiting.
     */
    private LowestTreeItemMappableSearcher searcher = new LowestTreeItemMappableSearcher();
     
    /**
     * Create a new Data Tree Viewer.
     * @param parent
     * @param editor
     */
    public DataTreeViewer(Composite parent, MapEditor editor, MappingLinesModel mappingLinesModel, int treeUsage) {
        // MULTI allows several items to be selected at once, which selectReveal relies on when it
        // reveals many references.
        super(parent, SWT.BORDER|SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL);
        this.editor = editor;
        this.treeUsage = treeUsage;
        this.mappingLinesModel = mappingLinesModel;
        treeNodeWalker = new MappableTreeNodeWalker();
        fPainter = new DelayedPainter();
    }
    
	/**
	 * Removes the listener from the same source or target list it was added to, chosen by
	 * treeUsage. Nulling the field makes a second call do nothing.
	 */
	void disposeEditDomainListeners() {
		if (mappbleTableListener != null){
			if (treeUsage == 1){
				editor.getEditDomain().getMappingTable().removeSourceListener(mappbleTableListener);	
			} else if (treeUsage == 2){
				editor.getEditDomain().getMappingTable().removeTargetListener(mappbleTableListener);
			}
			mappbleTableListener = null;
		}		
	}

    /***
     * Traverse a mappable object tree until we find the lowest TreeItem who's mappable is associated to it.
     * @param lowestMO
     * @param items As an output parameter, I really need a holder here so I'm using an array.
     * @param stack
     * @return Whether the whole path of the mappable object was matched by tree items
     */
    public boolean findLowestExpandedTreeItem(MappableObject lowestMO,
            TreeItem[] items, Stack stack) {
        // A null object yields no item and no match, which ends the expand-and-retry loop in
        // selectReveal.
        if (lowestMO == null) {
            items[0] = null;
            return false;
        }

        // Get the path to the root.
        lowestMO.computePathToRoot(stack);
        
        // The root is popped first, so it sits on top of the stack and deeper path entries lie
        // below it.
        MappableObject root = (MappableObject) stack.pop();
        TreeItem rootItem = findTreeItem((MapRoot) root.entity);
        items[0] = rootItem;
        if (rootItem == null) {
            return false;
        }
            
        // Case where we matched the tree item with root mappable.
        if (stack.isEmpty()) {
            return true;
        }
        
        // When only one entry remains and the root node's own model object is that entity, the
        // root item itself is the match, so no children need to be searched.
        if (stack.size() == 1
                && rootItem.getData() instanceof AbstractTreeNode) {
            Object nodeValue = ((AbstractTreeNode) rootItem.getData())
                    .getModelObject();
            if (((MappableObject) stack.peek()).entity == nodeValue) {
                return true;
            }
        }

        // The root item is left in items[0] so the caller can expand it and retry.
        if (!rootItem.getExpanded()) {
            return false;
        }
        
        // For RDB target statements, go straight to the lowest mappable object.
        MappableObject next = null;
        if (root.entity instanceof AbstractRdbTargetStatement) {
            // Index 0 is the bottom of the stack, the entry the normal walk would pop last.
            // Clearing the stack makes this single search the final step.
            next = (MappableObject) stack.get(0);
            stack.clear();
        } else {
            next = (MappableObject) stack.pop();
        }

        boolean matchedAll = findLowestExpandedTreeItem(rootItem, next, items);
        
        // No child matched, so the root item stands as the result and counts as a full match.
        if (items[0] == null) {
        	items[0] = rootItem;
        	matchedAll = true;
        } else if (!matchedAll){
            return false;
        }

        // Case where we matched the deepest tree item to match the deepest mo.
        if (stack.isEmpty()) {
        	return true; // Perfect match
        }
        
        // All collapsed
        if (!items[0].getExpanded()) {
        	return false;
        }
        
        // Each pop searches one level below the current item. For example, with two entries left,
        // the first pop finds an expanded child and the second searches under that child.
        while (matchedAll && !stack.isEmpty()) {
        	next = (MappableObject) stack.pop();
        	matchedAll = findLowestExpandedTreeItem(items[0], next, items);
        	// Nothing matched at this level; items[0] is null, which tells selectReveal to stop
        	// expanding.
        	if (items[0] == null) {
        		return false;
        	}
        	// A collapsed item stops the search unless the path is fully consumed.
        	if (!items[0].getExpanded() && !stack.isEmpty()) {
        		return false;
        	}
        }


        return matchedAll;
    }

    /***
     * Traverse a mappable object tree until we find the lowest TreeItem who's mappable is associated to that item.
     * @param rootItem
     * @param lowestMO
     * @param items As an output parameter, I really need a holder here so I'm using an array.
     * @return Whether the searcher matched the mappable object
     */
    public boolean findLowestExpandedTreeItem(TreeItem rootItem,
            MappableObject lowestMO, TreeItem[] items) {

        // Starts cleared so that "nothing found" is reported as null. A null rootItem searches the
        // tree's top-level items.
        items[0] = null;
        boolean allFound = true;

        searcher.setMappableObject(lowestMO);

        TreeItem[] children = rootItem != null ? rootItem.getItems() : getTree().getItems();
        for (int i = 0; i < children.length; i++) {
        	allFound = searcher.visit(children[i], (AbstractMappableTreeNode)children[i].getData(),items);   

        	// The first child under which the searcher fills the holder wins; later siblings are
        	// not visited.
        	if (items[0] != null){
        		return allFound;
        	}
        }
        return false;
    }

    /**
     * Resolves a reference to its tree items by the kind of map root. A message root can yield
     * several items, one per alternative mappable. A select statement drills down from the next
     * segment, and an RDB target statement goes straight to its last segment. When the root is not
     * shown, the result is an empty immutable set that callers only iterate.
     */
    private Set findTreeItems(MappableReferenceExpression mre) {
        Set items = Collections.EMPTY_SET;
        
        MapRoot mr = mre.getMapRoot();
            
        TreeItem rootItem = findTreeItem(mr);
        
        // Need to drill down into the relative targets
        if (rootItem != null) {
            MapPathSegment segment = mre.getNextSegment();

            // A reference with no segment below the root maps to the root item itself.
            if (segment == null) {
                items = new HashSet(1);
                items.add(rootItem);
            } else if (mr instanceof IMsgMapRoot) {
                items = findMsgTreeItems(rootItem, (MsgPathComponent) segment);            
            } else if (mr instanceof SelectStatement) {
                TreeItem item = findRdbTreeItem(rootItem, (RdbPathComponent) segment);
                if (item != null) {
                    items = new HashSet(1);
                    items.add(item);
                }
             } else if (mr instanceof AbstractRdbTargetStatement) {
                TreeItem item = findRdbTreeItem(rootItem, (RdbPathComponent) mre.getLastSegment());
                if (item != null) {
                    items = new HashSet(1);
                    items.add(item);
                }
            } 
        }
        return items;
    }

    /**
     * Walks the segment chain below root and returns the item for the last segment, or null. The
     * first segment is tried against root itself: on a match, the search moves to the next segment
     * among root's children, and otherwise the same segment is sought among those children. Each
     * later match descends into the matched item's children and restarts at index 0. For a chain
     * A/B/C where root matches A, its children are searched for B, then the matched child's
     * children for C. segment and root's data must be non-null.
     */
    public TreeItem findTreeItem(TreeItem root, MapPathSegment segment ) {
    	TreeItem result = null;
    	TreeItem[] treeItems = null; 
        EObject children = segment.getMappable();
        treeNodeWalker.setModelObject(children,null,null);
        
        AbstractMappableTreeNode data = (AbstractMappableTreeNode) root.getData();
        TreeItem item = treeNodeWalker.visit(root,data);
        
        if (item != null){  
        	segment = segment.getNextSegment();
        	if (segment == null){
        		result = item;
        		return result;
        	} 
        	treeItems = item.getItems();
        	EObject mappable2 = segment.getMappable();
        	XSDTypeDefinition xsiType = null;
        	XSDElementDeclaration headElement = null;
        	
            // For message segments, the walker also matches on the first mappable's xsi type and
            // head element, so that typed or substituted elements resolve to the right item.
            if (mappable2 != null && segment instanceof MsgPathComponent) {
                MsgMappable firstMsgMappable = ((MsgPathComponent) segment).getFirstMappable();
                if (firstMsgMappable != null) {
                    xsiType = firstMsgMappable.getXsiType();
                    headElement = firstMsgMappable.getHeadElement();
                }
            }

            treeNodeWalker.setModelObject(mappable2, xsiType, headElement);
        } else {
        	treeItems = root.getItems();
        }
        
        for (int i = 0; (treeItems != null ) && (i < treeItems.length) ; i++ ) {
        	TreeItem treeItem = treeItems[i]; 
        	AbstractMappableTreeNode MappableNode = (AbstractMappableTreeNode)treeItems[i].getData();
        	 
        	if (MappableNode == null) {
        		continue;
        	}
        	// A level where no child matches ends the loop with result still null.
        	TreeItem abstractTreeNode = treeNodeWalker.visit(treeItem,MappableNode);
        	if (abstractTreeNode != null){
            	segment = segment.getNextSegment();
            	if (segment == null){
            		result = abstractTreeNode;
            		break;
            	} 
            	treeItems = abstractTreeNode.getItems();
            	// Restart at the first child once the loop increments.
            	i = -1;
            	EObject mappable2 = segment.getMappable();
            	XSDTypeDefinition xsiType = null;
            	XSDElementDeclaration headElement = null;
            	
                if (mappable2 != null && segment instanceof MsgPathComponent) {
                    MsgMappable firstMsgMappable = ((MsgPathComponent) segment).getFirstMappable();
                    if (firstMsgMappable != null) {
                        xsiType = firstMsgMappable.getXsiType();
                        headElement = firstMsgMappable.getHeadElement();
                    }
                }

                treeNodeWalker.setModelObject(mappable2, xsiType, headElement);
             }
        	
        }
    	
        return result;
   	
    }
    
	/**
	 * Collects the items for a message path. Each alternative mappable in the component is matched
	 * against the children of targetsRoot, and only the first matching child counts. The match is
	 * either added, when this is the last segment, or used as the new root for the next segment.
	 * The set merges alternatives that resolve to the same item.
	 */
	private Set findMsgTreeItems(TreeItem targetsRoot, MsgPathComponent mpc) {
        MsgPathComponent nextSegment = (MsgPathComponent) mpc.getNextSegment();
        Set items = new HashSet();
        EList children = mpc.getMsgMappables();
        
        if (children != null) {
            Iterator itr = children.iterator();
            while (itr.hasNext()) {
                MsgMappable mm = (MsgMappable) itr.next();
                if ( mm != null) {
                    // Set again for each alternative because the recursive call below changes the
                    // shared walker's target.
                    treeNodeWalker.setModelObject(mm.getXsdComponent(), mm.getXsiType(), mm.getHeadElement());
                    
                    TreeItem[] treeItems = targetsRoot.getItems();
                    
                    for (int i = 0; (treeItems != null) && (i < treeItems.length); i++) {
                    	 TreeItem treeItem = treeItems[i]; 
                    	 AbstractMappableTreeNode MappableNode = (AbstractMappableTreeNode)treeItems[i].getData();
                    	 
                    	 if (MappableNode == null) {
                    		 continue;
                    	 }
                    	 
                    	 TreeItem targetsTreeItem = treeNodeWalker.visit(treeItem, MappableNode);

                    	 if (targetsTreeItem != null) {

                    		 if (nextSegment == null) {

                    			 items.add(targetsTreeItem);
                    			 break;
                    		 } else {
                    			 Set childItems = findMsgTreeItems(targetsTreeItem, nextSegment);
                    			 items.addAll(childItems);
                    			 break;
                    		 }
                    	 }
                   }
                }
            }
        }
        return items;
    }

    /**
     * Follows an RDB path one level at a time, taking the first matching child at each level. It
     * returns null as soon as a level has no match.
     */
    private TreeItem findRdbTreeItem(TreeItem targetsRoot, RdbPathComponent rpc) {
        treeNodeWalker.setModelObject(rpc.getRdbMappable(), null, null);
        TreeItem[] treeItems = targetsRoot.getItems();
                    
        for (int i = 0; (treeItems != null) && (i < treeItems.length); i++) {
        	 TreeItem treeItem = treeItems[i]; 
        	 AbstractMappableTreeNode MappableNode = (AbstractMappableTreeNode)treeItems[i].getData();
        	 
        	 if (MappableNode == null) {
        		 continue;
        	 }
        	 
        	 TreeItem targetsTreeItem = treeNodeWalker.visit(treeItem, MappableNode);

        	 if (targetsTreeItem != null) {
        		 RdbPathComponent nextSegment = (RdbPathComponent) rpc.getNextSegment();

        		 if (nextSegment == null) {
        			 return targetsTreeItem;
        		 } else {
        			 return findRdbTreeItem(targetsTreeItem, nextSegment);
        		 }
        	 }
       }
        return null;
    }

    /**
     * Matches only top-level items, and compares map roots by root name rather than identity.
     * Items whose node is not a mappable root, or that have no map root yet, are skipped. A null
     * root name never matches.
     */
    public TreeItem findTreeItem(MapRoot mr) {
        TreeItem result = null;

        if (mr != null) {
            String mrName = mr.getRootName();

            TreeItem[] roots = getTree().getItems();
            for (int i = 0; i < roots.length; i++) {
                TreeItem root = roots[i];
                AbstractMappableTreeNode node = (AbstractMappableTreeNode) root.getData();
                if (!(node instanceof IMappableRoot))
                    continue;
                    
                IMappableRoot mappableRootNode = (IMappableRoot) node;
                MapRoot currentRoot = mappableRootNode.getMapRoot();
                if (currentRoot == null)
                    continue;

                String currentRootName = currentRoot.getRootName();
                if (currentRootName != null && currentRootName.equals(mrName)) {
                    result = root;
                    break;
                }  
            }
        } 
        return result;
    }


    /**
     * Searches only the direct children of rootItem with the walker and returns the first item it
     * yields. A null rootItem gives null.
     */
    public TreeItem findTreeItem(
            TreeItem rootItem, 
            MappableObject lowestObject) {
        if (rootItem == null) {
            return null;
        }
        TreeItem[] treeItems = rootItem.getItems();

        treeNodeWalker.setModelObject(lowestObject.entity, lowestObject.xsiType, lowestObject.headElement);
        for (int i = 0; i < treeItems.length; i++) {
            TreeItem treeItem = treeItems[i];
			AbstractMappableTreeNode node = (AbstractMappableTreeNode) treeItem.getData();
            TreeItem lowestTreeItem = treeNodeWalker.visit(treeItem, node);

            if (lowestTreeItem != null) {
                return lowestTreeItem;
            }
        }

        return null;
    }

    public MapEditor getEditor() {
        return editor;
    }


    /**
     * @see org.eclipse.ui.part.ISetSelectionTarget#getFocusControl()
     */
    public Control getFocusControl() {
        return getControl();
    }

    /**
     * Fills items in depth-first preorder, each parent before its children. It only sees items the
     * tree has already created.
     */
    protected void getItemsHelper(TreeItem[] roots, ArrayList items) {
        for (int i = 0; i < roots.length; i++) {
            items.add(roots[i]);
            getItemsHelper(roots[i].getItems(), items);
        }
    }

    MappingLinesModel getMappingLinesModel() {
    	return mappingLinesModel;
    }

    public Rectangle getObjectBounds(Object obj) {
        Rectangle bounds = null;
        // findItem gives null or a non-item widget when the object is not shown, and then no
        // bounds are returned.
        Widget w = findItem(obj);
        if (w instanceof TreeItem) {
            bounds = ((TreeItem) w).getBounds();
        }
        return bounds;
    }

    /**
     * @see com.ibm.etools.mapping.editor.IMappingViewer#getStatusLine()
     */
    public final IStatusLineManager getStatusLine() {
        return editor.getStatusLine();
    }

    public int getTreeUsage() {
        return treeUsage;
    }

    /**
     * Must run once after construction and before the viewer is used; it sets up providers, drag
     * and drop, the context menu and listeners.
     */
    public void init() {
        // Hash lookup speeds up the element-to-item searches used by findItem and expandToLevel,
        // and it needs elements with consistent equals and hashCode.
        setUseHashlookup(true);

        setContentProvider(new TreeContentProvider());
        setLabelProvider(new TreeLabelProvider());
        // Expands the top-level items so that their children show on first display.
        setAutoExpandLevel(2);

        // Copy, move, link and target-move operations
        int operations = 23;
        Transfer[] transfers = new Transfer[] { TreeNodeTransfer.getInstance(), };
        addDragSupport(operations, transfers, new TreeNodeDragAdapter(this));
        addDropSupport(operations, transfers, new TreeNodeDropAdapter(this, 4));

        MenuManager menuMgr = new MenuManager();
        // The menu is emptied before each showing so that TreeMenuListener can rebuild it for the
        // current selection.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new TreeMenuListener(this));
        Menu menu = menuMgr.createContextMenu(getControl());
        getControl().setMenu(menu);
        // Registering with the editor site lets other contributions add to this viewer's context
        // menu.
        editor.getSite().registerContextMenu(menuMgr, this);
        
        internalAddListeners();
    }

	void initEditDomainListeners() {
		// A new listener is created on each call; it is registered only for usage 1 or 2.
		mappbleTableListener = new MappingTableListener();
		if (treeUsage == 1){
			editor.getEditDomain().getMappingTable().addSourceListener(mappbleTableListener);
		} else if (treeUsage == 2){
			editor.getEditDomain().getMappingTable().addTargetListener(mappbleTableListener);
		}
	}
    
    /**
     * Add all listeners necessary for the viewer to operation properly.
     */
    protected void internalAddListeners() {
        Tree tree = getTree();

        addDoubleClickListener(new DoubleClickListener());
        addSelectionChangedListener(new NavigationSelectionListener(this));
        addSelectionChangedListener(new StatusLineSelectionListener(this));

        // Only source and target trees get a paint listener; other usages get none.
        if (treeUsage == 1) {
            tree.addPaintListener(new SourceTreePaintListener(this));
        } else if (treeUsage == 2){
            tree.addPaintListener(new TargetTreePaintListener(this));
        }
        
        // Lets treeExpanded repaint the row of an item that was just opened.
        tree.addTreeListener(this);
    }

    public void mappingModelChanged(MappingItemChangeEvent evt) {
        // While model refreshes are switched off, change events are dropped rather than queued.
        if (refreshForModel) {
        	fPainter.scheduleRepaint();
        }
    }
    
    /**
     * Locate and reveal a list of MappableReferenceExpressions.
     */
	public void selectReveal(final Collection list) {
		// Resolves each reference to its mappable objects and looks for a fully matched tree item.
		// When the search stops at a collapsed item, that item is expanded one level and the
		// search retried, so each pass goes one level deeper. It stops on a full match or when no
		// item is left. The data of all matched items is then selected at once.
		Iterator it = list.iterator();
		List result = new ArrayList(list.size());
		TreeItem[] itemHolder = new TreeItem[1];
		Stack stack = new Stack();
		while (it.hasNext()) {
			MappableReferenceExpression mre = (MappableReferenceExpression) it.next();
			Set mappableObjects = mappingLinesModel.getMappableObject(mre);
			
			for (Iterator itr = mappableObjects.iterator(); itr.hasNext();) {
				MappableObject mo = (MappableObject) itr.next();	
				boolean allFound = findLowestExpandedTreeItem(mo, itemHolder,stack);
				if (allFound && itemHolder[0] != null) {
					result.add(itemHolder[0].getData());
				} else {
					// Each pass creates one more level of children, so a path three levels below a
					// collapsed root needs up to three expansions.
					while (!allFound && itemHolder[0] != null) {
						// We found something that imply expanding to reveal.
						expandToLevel(itemHolder[0].getData(), 1);
						allFound = findLowestExpandedTreeItem(mo, itemHolder,stack);
						if (allFound) {
							result.add(itemHolder[0].getData());
						}
					}
				}
			}	
		}
		
		// With no matches the current selection is left untouched.
		if (!result.isEmpty()) {
			final IStructuredSelection selection = new StructuredSelection(result);
			selectReveal(selection);
		}
	
	}

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
     */
    public void selectReveal(ISelection selection) {
        // Redraw is switched off while selecting and revealing so that the scrolling and expanding
        // show only once. It is switched back on right after.
        getControl().setRedraw(false);
        setSelection(selection, true);
        getControl().setRedraw(true);
    }

    void setMappingsModel(MappingLinesModel model) {
        this.mappingLinesModel = model;
    }

    public void treeCollapsed(TreeEvent e) {
        // No work needs to be done.
    }

    public void treeExpanded(TreeEvent e) {
        // Repaints a band the full width of the tree at the expanded item's row, without redrawing
        // child controls.
        Rectangle viewerBounds = getTree().getBounds();
        Rectangle itemBounds = ((TreeItem)e.item).getBounds();
        getTree().redraw(viewerBounds.x, itemBounds.y, viewerBounds.width,itemBounds.height, false);
    }

    /**
     * {@inheritDoc}
     */
    public void refresh(Object element) {
        // Structural refreshes follow the same switch as repaints, so turning off refreshForModel
        // stops both.
        if (refreshForModel) {
            super.refresh(element);
        }    
    }
}
