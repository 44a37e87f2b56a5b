package com.ibm.etools.siteedit.wizard.ui;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider that shows the items of an ArrayList input; any other input gives no rows.
 */
public class TableViewerSiteComponentContentProvider implements IStructuredContentProvider {
	
	public TableViewerSiteComponentContentProvider() {
		super();
	}
	
	/**
	 * Disposes of this content provider.
	 * This is called by the viewer when it is disposed.
	 */
	public void dispose() {
	}
	
    /**
     * Gets array of elements in collection (ArrayList) to get from via viewer
     */
    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof ArrayList) {
            return ((ArrayList)inputElement).toArray();
        }
        // Non-list and null inputs give an empty array rather than null, which viewers expect.
        return new ArrayList().toArray();  		
    }
    
	/**
	 * Notifies this content provider that the given viewer's input has been switched to a different element.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}    

    /**
     * Returns whether the given object is 'deleted'. If the getElements(Object) 
     * method returns the elements in some cache to make working with the model
     * easier, this method can be used to prevent displaying elements that are 
     * removed by the user but not yet actually removed from the change. Default
     * is always false.
     */
	public boolean isDeleted(Object element) {
		return false;
	}
}
