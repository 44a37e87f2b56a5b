/*
 * Hosts the tabbed panel's attribute pages in a tab folder with two panes, Basics and Panels, and
 * remembers for each control which pane was last shown. selectionTabChanged writes pane changes to
 * the control's ODCTabbedPanelStateAdapter, and update reads that index back to reselect the pane.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanelStateAdapter;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

public class ODCTabbedPanelAttrView extends ODCFSAttrView{    

	ODCTabbedPanelStateAdapter fAdapter = null;
	
    public ODCTabbedPanelAttrView(Composite parent) {
        super(parent);        
    }

    
    public ODCTabbedPanelStateAdapter getAdapter(){
    	return getAdapter(null);
    }
        
    /**
     * Caches the adapter of the last control that had one. A null control, a control without an
     * adapter, or the same adapter all return the cached value, so a control lacking an adapter
     * reuses the previous one.
     */
    ODCTabbedPanelStateAdapter getAdapter(ODCControl control){
    	
        // A null control returns the current adapter unchanged.
        if(control == null){
            return fAdapter;
        }
        ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(control);
        if (adapter == null || adapter == fAdapter) {
           return fAdapter;
        }
        fAdapter = adapter;
    	return fAdapter;
    }
    
    public void update(ODCControl control) {
        // Set before super.update so that call sees this page class name.
        customAllAttrPageClassName = ODCTabbedPanelAllAttrPage.class.getName();
        super.update(control);
        // Without an adapter, the Basics pane at index 0 is selected.
        int selectedPage = 0;
        ODCTabbedPanelStateAdapter adapter = getAdapter(control);
        if(adapter != null){
        	selectedPage = adapter.getShowAttributePage();
        }
        if(fFolder.getSelectionIndex() != selectedPage){
        	fFolder.setSelection(selectedPage);
        }
	}

      
    protected void selectionTabChanged(){
    	ODCTabbedPanelStateAdapter adapter = getAdapter();
    	if(adapter != null){
        	adapter.setShowAttributePage(fFolder.getSelectionIndex());
        }
    }
        
    protected void createAdditionalPages() {

        Composite c = null;
    
        // Add the Basics page
        c = this.createTabbedPane(ODCTabbedPanelAttrPage.DEFAULT_PAGE_TITLE, 0);
        this.fMainPage = new ODCTabbedPanelAttrPage(c);

        this.registerPage(this.fMainPage);
        
        // Add the Panels page
        c = this.createTabbedPane(ODCTabbedPanelPanelsAttrPage.DEFAULT_PAGE_TITLE, 1);
        this.registerPage(new ODCTabbedPanelPanelsAttrPage(c));
        
        fFolder.addSelectionListener(
        	new SelectionListener(){
          
				public void widgetDefaultSelected(SelectionEvent arg0) {
					// Empty Method
				}
				
				public void widgetSelected(SelectionEvent arg0) {
					selectionTabChanged();					
				}
          });
           
       
    }

    /**
     * Returns the number of additional pages to add
     * 
     * @return int - The number of pages
     */
    protected int getNumOfAdditionalPages() {
        // Matches the two panes created in createAdditionalPages.
        return 2;
    }    
    
    
    
}
