package com.ibm.etools.mapping.dialogs.elements.tree;

import com.ibm.etools.mapping.emf.EditDomain;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * ElementGroupViewer
 *
 */
public class ElementGroupViewer extends TreeViewer {

	private final EditDomain editDomain;
	private final XSDElementDeclaration headElement;
	private final XSDElementDeclaration substitutingElement;

	/**
     * Constructor for an element group viewer.
     * @param editDomain
     * @param parent
     * @param headElement
     * @param substitutingElement
     */
    public ElementGroupViewer(EditDomain editDomain, Composite parent, XSDElementDeclaration headElement, XSDElementDeclaration substitutingElement) {
        // SWT.MULTI allows several items to be selected together, as select(Collection) does.
        super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        this.editDomain = editDomain;
        this.headElement = headElement;
        this.substitutingElement = substitutingElement;
    }

    /**
     * Collects the tree items whose AbstractViewerTreeNode data wraps one of the
     * given model objects; each matched model object is removed from the set.
     * @param items
     * @param selectItems
     * @param modelObjectsToSelect
     */
    private void getTreeItemsToSelect(TreeItem [] items, Vector selectItems, Set modelObjectsToSelect){
        // Stops the walk early once every requested object has been matched.
        if(!modelObjectsToSelect.isEmpty()){
            for(int i=0;i<items.length;i++){
                // Items not yet created by the viewer may carry no data, so null is skipped, but
                // their children are still searched.
                AbstractViewerTreeNode nodeToCheck = (AbstractViewerTreeNode)items[i].getData();
                if(nodeToCheck != null){
                    XSDConcreteComponent thisComponent = nodeToCheck.getModelObject();
                    if(modelObjectsToSelect.contains(thisComponent)){
                        selectItems.add(items[i]);
                        // Removing the match means each model object selects at most one tree
                        // item, the first found in depth-first order.
                        modelObjectsToSelect.remove(thisComponent);
                    }
                }
                // Recurses into child items even after a match, so nested components are found
                // too; only already created items are searched.
                getTreeItemsToSelect(items[i].getItems(),selectItems,modelObjectsToSelect);
            }
        }
    }

    /**
     * Select the specified items.
     * Note: the previous selection is cleared first.
     * @param particles
     */
    public void select(Collection particles){
        // Objects with no matching tree item are ignored, so the result may select fewer items
        // than requested.
        getTree().deselectAll();
        int numItems = particles.size();
        // The set is a copy, so the caller's collection is not changed by the removals during the
        // search.
        Set items = new HashSet(numItems);
        items.addAll(particles);
        Vector treeItems = new Vector(numItems);
        getTreeItemsToSelect(getTree().getItems(),treeItems,items);
        TreeItem [] treeItemsToSelect = new TreeItem[treeItems.size()];
        treeItems.copyInto(treeItemsToSelect);
        getTree().setSelection(treeItemsToSelect);
    }

    public void init(XSDConcreteComponent rootObject)
    {
        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 250;
        getControl().setLayoutData(data);
        // Content provider and label provider must be set before setInput, which triggers the
        // first fetch of elements.
        setContentProvider(new ViewerContentProvider(this.headElement, this.substitutingElement));
        setLabelProvider(new ViewerLabelProvider(this.editDomain));
        setInput(rootObject);
        // Expanding creates the tree items that select(Collection) can then find; items below this
        // depth are not searched until expanded.
        expandToLevel(viewerTreeMaxInitialLevel);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.StructuredViewer#setSelection(org.eclipse.jface.viewers.ISelection, boolean)
     */
    public void setSelection(ISelection selection, boolean reveal){
      //do nothing, select(Collection particles) is used for selections
    }

    /**
     * Used to restrict the number of levels initially expanded.
     * Can impact performance as we would have maxLevel * recursive(levels)
     * operations on setting the model
     */
    private static final int	viewerTreeMaxInitialLevel = 8;


}
