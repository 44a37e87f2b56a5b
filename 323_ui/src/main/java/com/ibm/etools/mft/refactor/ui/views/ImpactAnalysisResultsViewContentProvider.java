/*
 * Adapts ImpactAnalysisResultViewTreeItem trees for a JFace tree viewer. Each child query goes to
 * the item's own getChildren, which builds and caches child items using a
 * WIDChangeElementContentProvider created from the refactoring's arguments. The viewer input item
 * is not shown itself; its children form the top level. After dispose the model provider is
 * dropped, and getModelContentProvider rebuilds it from the stored refactoring on its next use.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementContentProvider;
import com.ibm.wbit.refactor.Refactoring;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ImpactAnalysisResultsViewContentProvider implements ITreeContentProvider
{
    /**
     * The model provider handed to every tree item. Dispose sets it to null and it is rebuilt
     * lazily, so read it through getModelContentProvider rather than directly.
     */
    WIDChangeElementContentProvider modelContentProvider;
    Refactoring refactoring;
    
    public ImpactAnalysisResultsViewContentProvider(Refactoring aRefactoring)
    {
        modelContentProvider = new WIDChangeElementContentProvider(aRefactoring.getArguments(), aRefactoring);
        refactoring = aRefactoring;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement)
    {
        // Elements that are not tree items give null rather than an empty array; hasChildren
        // treats null as no children.
        Object [] children = null;
        if ((parentElement instanceof ImpactAnalysisResultViewTreeItem))
        {
            ImpactAnalysisResultViewTreeItem parentTreeItem = 
                (ImpactAnalysisResultViewTreeItem) parentElement;
            children = parentTreeItem.getChildren(getModelContentProvider());
        }
        return children;
    }


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element)
    {
        ImpactAnalysisResultViewTreeItem parentItem = null;
        if (element instanceof ImpactAnalysisResultViewTreeItem)
        {
            parentItem = (ImpactAnalysisResultViewTreeItem) element;
            parentItem = parentItem.getParent();
        }
        return parentItem;
    }


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element)
    {
        // Tree items cache their children, so this check also builds and keeps the child items on
        // first use.
        Object [] children = getChildren(element);
        return (children != null && children.length > 0);
    }


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement)
    {
        Object [] elements = new Object [0];
        if (inputElement instanceof ImpactAnalysisResultViewTreeItem)
        {
            ImpactAnalysisResultViewTreeItem parentTreeItem = 
                (ImpactAnalysisResultViewTreeItem) inputElement;
            // The input item is the invisible root, so its children become the top-level rows; any
            // other input yields an empty array.
            elements = parentTreeItem.getChildren(getModelContentProvider());
        }
        return elements;
    }


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {
        modelContentProvider.dispose();
        modelContentProvider = null;
    }


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {

    }
    
	/**
	 * Accessor for the modelContentProvider field - everything is based on the
	 * model (label provider, content provider etc etc).
	 * @return Returns the modelContentProvider.
	 */
	public WIDChangeElementContentProvider getModelContentProvider()
	{
	    if (modelContentProvider == null)
	    {
	        // Recreated here after dispose has cleared it. Tree items that already cached their
	        // children keep them, so only uncached items use the new provider.
	        modelContentProvider = new WIDChangeElementContentProvider(refactoring.getArguments(), refactoring);
	    }
		return modelContentProvider;
	}
}
