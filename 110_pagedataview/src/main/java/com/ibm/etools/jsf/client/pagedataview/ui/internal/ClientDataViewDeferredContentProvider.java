/*
 * Supplies tree content for the client page data view by splitting the work between two helpers.
 * Top-level elements, parents, input changes and disposal go to a
 * ClientPageDataViewContentProvider. Children and has-children queries go through a
 * DeferredTreeContentManager, so PageDataNode children can be fetched in the background. The
 * manager wraps each such node in a PageDataViewDeferredNodeFetcher built on that same provider.
 */
package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewDeferredContentProvider;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewDeferredNodeFetcher;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;

public class ClientDataViewDeferredContentProvider extends PageDataViewDeferredContentProvider {

	private ClientPageDataViewContentProvider provider = new ClientPageDataViewContentProvider();

	private ClientDeferredTreeContentManager contentManager;


    private class ClientDeferredTreeContentManager extends DeferredTreeContentManager {
        private ITreeContentProvider provider;
        public ClientDeferredTreeContentManager(ITreeContentProvider contentProvider, AbstractTreeViewer viewer) {
            super(contentProvider, viewer);
            provider = contentProvider;
        }
        /**
         * Elements that are already deferred adapters are used as they are, and each PageDataNode
         * gets a new fetcher. Any other element yields null and so gets no deferred fetch.
         */
        protected IDeferredWorkbenchAdapter getAdapter(Object element) {
            if (element instanceof IDeferredWorkbenchAdapter)
                return (IDeferredWorkbenchAdapter) element;
            if(element instanceof PageDataNode) {
            	return new PageDataViewDeferredNodeFetcher((PageDataNode)element, provider);
            }
            return null;
        }        
    }    
    
    /**
     * constructor 
     */
    public ClientDataViewDeferredContentProvider(AbstractTreeViewer viewer) {
        super(viewer);   
        // The provider field's initializer has already run at this point, so the manager is built
        // on the same non-null provider that the other methods delegate to.
        contentManager = new ClientDeferredTreeContentManager(provider, viewer);
    }    
    
	public Object getParent(Object element) {
		return provider.getParent(element);	
	}

	public boolean hasChildren(Object element) {		
		return contentManager.mayHaveChildren(element);
	}

	public Object[] getElements(Object inputElement) {
		return provider.getElements(inputElement);
	}

	public void dispose() {
		provider.dispose();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		provider.inputChanged(viewer, oldInput, newInput);
	}	
	
    public Object[] getChildren(Object parentElement) {
        // The manager may return a pending placeholder at once and fill in the real children later
        // from a background job.
        return contentManager.getChildren(parentElement);
    } 		

}
