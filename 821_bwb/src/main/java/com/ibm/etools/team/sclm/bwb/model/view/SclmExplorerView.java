/*
 * Shows an SCLM project as a tree built from explorer-type item providers, otherwise set up like
 * the developer view. getViewer attaches a TreeViewer whose content and labels both come from the
 * inherited adapterFactory, plus a double-click listener and this view's expansion listener. The
 * tree stays empty from setInput until setSelectedProject hands it a project as root.
 */
package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmTreeExpansionListener;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmViewDoubleClickListener;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Tree view that shows a selected SCLM project using the explorer item providers.
 */
public class SclmExplorerView extends SclmView implements ISelectorView {

	public static final String ID = "com.ibm.etools.team.sclm.bwb.model.view.SclmExplorerView"; //$NON-NLS-1$
	
	/**
	 * Listener for expanding nodes 
	 */
	private final SclmTreeExpansionListener expansionListener = new SclmTreeExpansionListener();
	
	@Override
	public SclmItemProviderAdapterFactory createSclmItemProviderAdapterFactory() {
		// EXPLORER is the only difference from the developer view's factory and selects which item
		// providers build the children and labels.
		return new SclmItemProviderAdapterFactory(ViewType.EXPLORER);
	}
	
	@Override
	protected Viewer getViewer(Composite parent) {
		final TreeViewer viewer = new TreeViewer(parent);
		viewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		viewer.addDoubleClickListener(new SclmViewDoubleClickListener());
		// Attaching the field's listener rather than a new one lets getExpansionListener return
		// the very instance this tree notifies on expansion.
		viewer.addTreeListener(expansionListener);
		return viewer;
	}
	
	public SclmTreeExpansionListener getExpansionListener() {
		return expansionListener;
	}
	
	@Override
	protected void setInput() {
		// Starting with a null input shows nothing until a project is selected.
		viewer.setInput(null);
	}

	/**
	 * Sets the selected project as the input of the tree.
	 */
    public void setSelectedProject(SclmProject sel, SclmBaseFilter groupName) {
        // Each call replaces the whole tree with one rooted at the given project.
        viewer.setInput(sel);
        
    }
    
    @Override
    public String toString() {
    	// Fixed display name, the same text whatever the tree shows.
    	return "Explorer View";
    }
}
