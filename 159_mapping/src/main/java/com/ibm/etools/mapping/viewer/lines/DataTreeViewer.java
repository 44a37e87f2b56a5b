package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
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
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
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

/**
 * Tree viewer for one side of a mapping, either source or target, chosen by treeUsage. Besides
 * showing the tree it finds the TreeItem for a mappable path so that lines can be drawn and
 * selections revealed.
 */
public class DataTreeViewer extends TreeViewer implements IMappingViewer,
                                                          ISetSelectionTarget,
                                                          MappingsModelListener
{
    // The editor provides the edit domain, the site and the status line.
    private final MapEditor editor;
    
    /**
     * Only non-null between initEditDomainListeners and disposeEditDomainListeners. The null check
     * on dispose makes calling it twice harmless.
     */
    private MappingTableListener mappbleTableListener;
    private MappingLinesModel mappingLinesModel;
    private LowestTreeItemMappableSearcher searcher = new LowestTreeItemMappableSearcher();

    private final MappableTreeNodeWalker treeNodeWalker;

    // 1 = source tree, 2 = target tree
    private final int treeUsage;

    /**
     * treeUsage picks which mapping-table side and which paint listener are used. Any value other
     * than 1 or 2 gets neither of them.
     */
    public DataTreeViewer(Composite composite, MapEditor editor, MappingLinesModel mappingsModel, int treeUsage)
    {
        // SWT.MULTI is set because selectReveal(Collection) can select several mapped nodes at
        // once.
        super(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        
        this.editor = editor;
        this.treeUsage = treeUsage;
        mappingLinesModel = mappingsModel;
        treeNodeWalker = new MappableTreeNodeWalker();
    }
    
    /**
     * Must remove from the same side (source or target) that initEditDomainListeners added to, so
     * treeUsage has to be unchanged in between.
     */
    void disposeEditDomainListeners(){
        if (mappbleTableListener != null)
        {
            if (treeUsage == 1)
            {
                editor.getEditDomain().getMappingTable().removeSourceListener(mappbleTableListener);
            }
            else if (treeUsage == 2)
            {
                editor.getEditDomain().getMappingTable().removeTargetListener(mappbleTableListener);
            }
            mappbleTableListener = null;
        }
    } 
    
    
    /**
     * Walks the mappable's root path down through expanded items only. It returns true when the
     * lowest item for mapp was reached. On false, found_treeItem[0] holds the deepest item
     * reached, or null if even the root is missing, so the caller can expand it and retry.
     * mappable_path is cleared and refilled on every call, and popped here.
     */
    public boolean findLowestExpandedTreeItem(
        MappableObject mapp, 
        TreeItem[] found_treeItem, 
        Stack mappable_path)
    {   
        if (mapp == null){
            found_treeItem[0] = null;
            return false;
        }
        
        // Compute the path to the root.
        mapp.computePathToRoot(mappable_path);
        // computePathToRoot pushes the root last, so the first pop yields the root mappable. Its
        // entity is assumed to be a MapRoot.
        MappableObject lowestMapp = (MappableObject) mappable_path.pop();

        // Find the root TreeItem.  
        TreeItem rootTreeItem = findTreeItem((MapRoot) lowestMapp.entity);
        found_treeItem[0] = rootTreeItem;
        if (rootTreeItem == null){
            return false;
        }
        
        // If we are mapped directly to the root, 
	    // then we found the mappable.
        if (mappable_path.isEmpty()){    
            return true;
        }
        
        // ACCOUNT FOR THE ANONYMOUS ROOTS!
        if ((mappable_path.size() == 1) 
                && ((rootTreeItem.getData() instanceof AbstractTreeNode)))
        {
            AbstractTreeNode actualRoot = (AbstractTreeNode) rootTreeItem.getData();
            Object rootModelObject = actualRoot.getModelObject();
            if (((MappableObject) mappable_path.peek()).entity == rootModelObject)
            {
                return true; 
            }
        }
        
        // The top-level TreeItem needs to be at least expanded.
        // This ensures that any TreeNode's below the top-level 
        // node have been populated.
        if (!rootTreeItem.getExpanded()){
            return false;
        }
        
        // If the TreeItem has expanded children and the user 
        // asks for the next item of the path then that next item
        // marks the next segment of the path.
        //    
        // The search is recursive because we can't make assumptions about the 
        // structure of the TreeItem's and where the corresponding TreeNodes 
        // in the path may live.
        MappableObject expectedChild = null;
        // For RDB statements the root is the operator itself. Only the first remaining path entry
        // is searched for, with no descent.
        if (lowestMapp.entity instanceof AbstractRdbTargetStatement)
        {
            expectedChild = (MappableObject) mappable_path.get(0);
            // clear the Stack since we are not going recurse.
            // That way we can easily use the code below.
            mappable_path.clear();
        }
        else
        {
            expectedChild = (MappableObject) mappable_path.pop();
        }
        boolean found = findLowestExpandedTreeItem(
                                rootTreeItem,
                                expectedChild, 
                                found_treeItem);
        // If no child matched at all, the root counts as the lowest found item. This lets the
        // caller expand it and try again.
        if (found_treeItem[0] == null){
            found_treeItem[0] = rootTreeItem;
            found = true;
        }
        else if (!found){
            return false;
        }
        
        // If there is nothing left to map throwing out 
        // the root then we can return true.
        if (mappable_path.isEmpty()){
            return true;
        }
        
        // If the new top-level TreeItem is not expanded and 
	    // there are nested mappables then we also need to return.
        if (!found_treeItem[0].getExpanded()){
            return false;
        }
    
        // Go through the remaining nested mappables looking for TreeItem's.
        // Punt if we can't find an expanded TreeItem for any mappable.
        while (found && (!mappable_path.isEmpty())){
            expectedChild = (MappableObject) mappable_path.pop();
            found = findLowestExpandedTreeItem(
                                        found_treeItem[0],
                                        expectedChild, 
                                        found_treeItem);
            if (found_treeItem[0] == null){
                return false;
            }
            else if (!found_treeItem[0].getExpanded() 
                     && !mappable_path.isEmpty())
            {
                return false;
            }
        }
    
        return found;
    }
    
    
    /**
     * Searches the direct children of prnt, or the tree's top items when prnt is null.
     * found_treeItem[0] is reset to null first, so null afterwards means no child matched. The
     * returned flag comes from the searcher, not from whether an item was found.
     */
    public boolean findLowestExpandedTreeItem(
                TreeItem prnt, 
                MappableObject mapp, 
                TreeItem[] found_treeItem)
    {
        found_treeItem[0] = null;
        searcher.setMappableObject(mapp);
        TreeItem[] look_at;
        if (prnt != null)
        {
            look_at = prnt.getItems();
        }
        else
        {
            look_at = getTree().getItems();
        }
        boolean found = false;
        for (int i = 0; i < look_at.length; i++)
        {
            found = searcher.visit(look_at[i], (AbstractMappableTreeNode) look_at[i].getData(), found_treeItem);
            if (found_treeItem[0] != null)
            {
                return found;
            }
        }
        return false;
    }
    

    /**
     * Returns null when the root or any segment is not yet materialised as a TreeItem. Callers
     * such as selectReveal(MappableReferenceExpression) expand the tree and retry.
     */
    public TreeItem findTreeItem(MappableReferenceExpression mappableRefExp)
    {
        MapRoot rootMapp = (MapRoot) mappableRefExp.getMappable();
        TreeItem rootTreeItem = findTreeItem(rootMapp);
        try
        {
            if (rootTreeItem == null)
            {
                return null;
            }

            // Return the root if there is no nested mappable.
            // If we make it past the if block a non-null MapSegment nested mappable
            // is guaranteed.
            MapPathSegment nextSeg = null;
            if (mappableRefExp.getMappable() instanceof AbstractRdbTargetStatement)
            {
                // For RDB we always want to find the nested mapping for the last segment.
                // The difference with RDB is that the root is the mapping operator itself.
                nextSeg = mappableRefExp.getLastSegment();
                
                if (nextSeg == null) {
                    return null;
                }
            }
            else
            {
                nextSeg = mappableRefExp.getNextSegment();
                if (nextSeg == null)
                {
                    System.out.println("     last segment of MSG path is null; returning root");
                    
                    // When drawing the line, we just return the node representing the root.
                    return rootTreeItem;
                }
            }
    
            _searchSetupHelper(nextSeg);
            AbstractMappableTreeNode rootMappableTreeNode = (AbstractMappableTreeNode) rootTreeItem.getData();
    
            // The next mappable is guaranteed at this point.
            // Visit the root.
            TreeItem[] subtrees = null;
            // The walker may match the root item itself, in which case the segment is consumed and
            // the search moves on to the root's children.
            TreeItem mappableTreeItem = treeNodeWalker.visit(rootTreeItem, rootMappableTreeNode);
            if (mappableTreeItem != null)
            {
                // The root IS the mappable being searched for.
                nextSeg = nextSeg.getNextSegment();
                if (nextSeg == null)
                {
                    return mappableTreeItem;
                }
                subtrees = mappableTreeItem.getItems();
                _searchSetupHelper(nextSeg);
            }
            else
            {
                // A first-level child node is the mappable.
                subtrees = rootTreeItem.getItems();
            }
            for (int i = 0; subtrees != null && i < subtrees.length; i++)
            {
                TreeItem subtree_root = subtrees[i];
                // Items without data are skipped, so placeholder children that have not been
                // populated yet do not stop the scan.
                AbstractMappableTreeNode subtree = (AbstractMappableTreeNode) (subtrees[i].getData());
                if (subtree == null)
                {
                    continue;
                }
                mappableTreeItem = treeNodeWalker.visit(subtree_root, subtree);
                if (mappableTreeItem != null)
                {
                    // After a match the scan restarts over the matched item's children with the
                    // following segment. The method returns once the last segment is matched.
                    nextSeg = nextSeg.getNextSegment();
                    if (nextSeg == null)
                    {
                        return mappableTreeItem;
                    }
                    subtrees = mappableTreeItem.getItems();
                    // Make sure that we reset the loop; the increment brings it back to 0.
                    i = -1;
                    
                    _searchSetupHelper(nextSeg);
                }
            }
            return null;
        }
        catch (Throwable err)
        {
            throw err;
        }
    }

    /**
     * Points treeNodeWalker at the segment's model object, xsi type and head element. This must
     * run before each visit that looks for that segment.
     */
    private void _searchSetupHelper(MapPathSegment nextSeg)
    {
        EObject rootMapSegModelObj = ((MapPathSegment) nextSeg).getMappable();
        XSDTypeDefinition xsiType = ExpressionHelper.getXsiType(nextSeg);
        XSDElementDeclaration headElement = ExpressionHelper.getHeadElement(nextSeg);
        
        treeNodeWalker.setModelObject(rootMapSegModelObj,xsiType, headElement);
    }

    /**
     * Matches top-level items by root name only. The first IMappableRoot with an equal non-null
     * name wins.
     */
    public TreeItem findTreeItem(MapRoot mrRoot)
    {
        if (mrRoot == null)
        {
            return null;
        }
        String rootMapRef = mrRoot.getRootName();
        TreeItem[] swtTreeRoots = getTree().getItems();
        for (int i = 0; i < swtTreeRoots.length; i++)
        {
            TreeItem swtTreeRoot = swtTreeRoots[i];
            AbstractMappableTreeNode mappTreeNode = (AbstractMappableTreeNode) swtTreeRoot.getData();
            if (mappTreeNode instanceof IMappableRoot)
            {
                MapRoot mappleRoot = ((IMappableRoot) mappTreeNode).getMapRoot();
                if (mappleRoot != null)
                {
                    String mrRootID = mappleRoot.getRootName();
                    if (mrRootID != null && mrRootID.equals(rootMapRef))
                    {
                        return swtTreeRoot;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only direct children of container are checked. childMappable must not be null.
     */
    public TreeItem findTreeItem(TreeItem container, MappableObject childMappable)
    {
        if (container == null)
        {
            return null;
        }
        TreeItem[] candidates = container.getItems();
        
        // Pickup the XML-Choice style elements at this level.
        //
        treeNodeWalker.setModelObject(childMappable.entity, childMappable.xsiType, childMappable.headElement);
        for (int i = 0; i < candidates.length; i++)
        {
            AbstractMappableTreeNode candidateChildNode = (AbstractMappableTreeNode) (candidates[i].getData());
            TreeItem alias = treeNodeWalker.visit(candidates[i], candidateChildNode);
            if (alias != null)
            {
                return alias;
            }
        }
        return null;
    }

    public MapEditor getEditor() {
        return this.editor;
    }

    public Control getFocusControl()
    {
        return getControl();
    }
    
    /**
     * Get the full set of <tt>TreeItem</tt>'s in the 
	 * viewer's <tt>Tree</tt>.
     * 
	 * @param treeItems the collection associated with 
	 *                  the current tree levels.
	 * @param accumulator used to collect the tree items 
	 *                    over the recursive calls.
     */
    protected void getItemsHelper(TreeItem[] treeItems, ArrayList accumulator)
    {
        for (final TreeItem treeItem : treeItems) {
            accumulator.add(treeItem);
            getItemsHelper(treeItem.getItems(), accumulator);
        }
    }

    MappingLinesModel getMappingLinesModel()
    {
        return mappingLinesModel;
    }
    
    /**
     * Get the boundary rectangle of an object in the tree. If the object is not found,
     * a null value will be returned. Find the tree item for the specified tree data.
     */
    public Rectangle getObjectBounds(Object treeData)
    {
        Rectangle objectBounds = null;
        // findItem only returns items that already exist. A collapsed, unpopulated node gives null
        // bounds.
        Widget theObjectItem = findItem(treeData);
        if (theObjectItem instanceof TreeItem)
        {
            TreeItem theTreeItem = (TreeItem) theObjectItem;
            objectBounds = theTreeItem.getBounds();
        }
        return objectBounds;

    }

    /**
         * Returns the status line manager of the containing editor. Allows contributions to the status line from this viewer. 
         * @see org.eclipse.ui.IActionBars#getStatusLineManager()
         * @see org.eclipse.jface.action.IStatusLineManager
         * @see org.eclipse.ui.part.EditorActionBarContributor#getActionBars()
         * @see org.eclipse.ui.part.EditorPart#getEditorSite()
         * @see org.eclipse.ui.IEditorSite#getActionBars()
         * @return the <code>IStatusLineManager</code> or <code>null</code>.
         */
    public final IStatusLineManager getStatusLine()
    {
        return editor.getStatusLine();
    }
    
    public int getTreeUsage()
    {
        return treeUsage;
    }
    
    public void init()
    {
        setUseHashlookup(true);
        
        setContentProvider(new TreeContentProvider());
        setLabelProvider(new TreeLabelProvider());

        // Level 1 shows only the top-level roots initially. The reveal methods expand further on
        // demand.
        setAutoExpandLevel(1);

        int dragOperations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK | DND.DROP_DEFAULT;
        int dropOperations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK | DND.DROP_DEFAULT;
        Transfer[] transfers = new Transfer[]
        {TreeNodeTransfer.getInstance()};
        addDragSupport(dragOperations, transfers, new TreeNodeDragAdapter(this));
        // TreeNodeDropAdapter is given DND.DROP_LINK as its operation.
        addDropSupport(dropOperations, transfers, new TreeNodeDropAdapter(this, DND.DROP_LINK));

        MenuManager contextMenu = new MenuManager();
        // The menu is rebuilt every time it is shown, so TreeMenuListener can fill it from the
        // current selection.
        contextMenu.setRemoveAllWhenShown(true);
        contextMenu.addMenuListener(new TreeMenuListener(this));
        Menu menu = contextMenu.createContextMenu(getControl());
        getControl().setMenu(menu);
        editor.getSite().registerContextMenu(contextMenu, this);

        internalAddListeners();
    }
    
    void initEditDomainListeners()
    {
        mappbleTableListener = new MappingTableListener();
        if (treeUsage == 1)
        {
            editor.getEditDomain().getMappingTable().addSourceListener(mappbleTableListener);
        }
        else if (treeUsage == 2)
        {
            editor.getEditDomain().getMappingTable().addTargetListener(mappbleTableListener);
        }
    }

    protected void internalAddListeners()
    {
        Tree theTree = getTree();
        
        addDoubleClickListener(new DoubleClickListener());
        addSelectionChangedListener(new NavigationSelectionListener(this));
        addSelectionChangedListener(new StatusLineSelectionListener(this));
        
        if (treeUsage == 1)
        {
            theTree.addPaintListener(new SourceTreePaintListener(this));
        }
        else if (treeUsage == 2)
        {
            theTree.addPaintListener(new TargetTreePaintListener(this));
        }
    }

    @Override
    public void mappingModelChanged(MappingItemChangeEvent event)
    {
        // Display.getCurrent is null off the UI thread, in which case the event causes no redraw.
        // The redraw is posted asynchronously and skipped if the control has been disposed by the
        // time it runs.
        Display display = Display.getCurrent();
        if (display != null)
        {
            display.asyncExec(new Runnable() {
                @Override
                public void run() {
                    if (!getControl().isDisposed())
                    {
                        getControl().redraw();
                    }
                }
            });
        }       
    }

    public void selectReveal(Collection newSelections)
    {
        Iterator iter = newSelections.iterator();
        List list = new ArrayList(newSelections.size());
        TreeItem[] treeItem = new TreeItem[] {null};
        Stack metadata_stack = new Stack();
        while (iter.hasNext())
        {
            MappableReferenceExpression ref = (MappableReferenceExpression) iter.next();
            MappableObject mapp = mappingLinesModel.getMappableObject(ref);
            // The same array and stack are reused for every reference. findLowestExpandedTreeItem
            // resets both on each call.
            boolean doReveal = findLowestExpandedTreeItem(mapp, treeItem, metadata_stack);
            if (doReveal && treeItem[0] != null)
            {
                list.add(treeItem[0].getData());
            }
            else
            {
                // Expand the tree until we can find a mappable.
                // If we hit a dead end there is nothing we can do here.
                while (!doReveal && treeItem[0] != null)
                {
                    this.expandToLevel(treeItem[0].getData(), 1);
                    doReveal = findLowestExpandedTreeItem(mapp, treeItem, metadata_stack);
                    if (doReveal)
                    {
                        list.add(treeItem[0].getData());
                    }
                }        
            }
        }
        if (!list.isEmpty())
        {
            StructuredSelection selection = new StructuredSelection(list);
            selectReveal(selection);
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
     */
    public void selectReveal(ISelection selection)
    {
        // Get rid of the redraw on selection and then redraw the 
        // the lines when the tree refresh is complete.
        getControl().setRedraw(false);
        setSelection(selection, true);
        getControl().setRedraw(true);
    }
    
    /**
     * 
     * Given a <tt>MappableReferenceExpression</tt>
     * selects and reveals the MSG corresponding to
     * the last segemnt of the <tt>MappableReferenceExpression</tt>.
     * 
     * @param mappableRefExp 
     */
    public void selectReveal(MappableReferenceExpression mappableRefExp)
    {
        // The final list of "TreeNode"s to reveal.
        List list = new ArrayList(1);
        int level = 1;
        
        // The initial Root anonymous mapping.
        expandToLevel(level);
        TreeItem target = this.findTreeItem(mappableRefExp);
        while (target == null)
        {
            level++;
            expandToLevel(level);
            target = this.findTreeItem(mappableRefExp);
        }
        list.add(target.getData());
        
        if (!list.isEmpty())
        {
            StructuredSelection selection = new StructuredSelection(list);
            selectReveal(selection);
        }
    }

    void setMappingsModel(MappingLinesModel model)
    {
        mappingLinesModel = model;
    }

    /**
     * This listener waits to pickup the creation of new mappings
     * in the table.  When such an event comes it refresh the
     * source tree or target tree.
     */
    public class MappingTableListener implements IPropertyChangeListener {
    
        /* (non-Javadoc)
         * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
         */
        public void propertyChange(PropertyChangeEvent event) {
            TreeItem item = null;
            if (event.getNewValue() instanceof MappableReferenceExpression){
                MappableReferenceExpression ref = (MappableReferenceExpression) event.getNewValue();
                if (ref.getLastSegment().getMappable() != null){
                    item = findTreeItem(ref);
                }
            }
            else if (event.getOldValue() instanceof MappableReferenceExpression
                    && ((MappableReferenceExpression) event.getOldValue()).getLastSegment().getMappable() != null)
            {
                item = findTreeItem((MappableReferenceExpression) event.getOldValue());
            }
            if (item != null){
                AbstractMappableTreeNode node = (AbstractMappableTreeNode) item.getData();
                update(node, null);
            }
        }
    }
}
