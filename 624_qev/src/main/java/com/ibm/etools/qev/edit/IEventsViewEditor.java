package com.ibm.etools.qev.edit;

import com.ibm.etools.qev.model.IEvent;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Contract for editors shown by EditorPanel and driven by EventEditManager. Editors that also
 * implement IEventsViewEditorSaveablePart get save support and dirty-state relay.
 */
public interface IEventsViewEditor
{
    // QuickEdit View Editor Methods
    
    /**
     * Sets up the control to be used to view/edit the selected Event
     * @param  site
     * @param  parent Composite the parent of the control to be created
     * @param  style int styles to be applied to the control
     */
    public void setupEditorControl(IWorkbenchPartSite site, Composite parent, int style);
    
    /**
     * Configures the editor for the specified event
     * 
     * @param event the Event to be viewed/edited
     */
    public void setupEditorForEvent( IEvent event, String scriptLanguage );
    
    /**
     * Clears the specified event being viewed/edited
     */
    public void clearEditor();
	
	/**
	 * Gets the Source Viewer associated with the viewing/editing of the script
	 */
	public ISourceViewer getSourceViewer();

	/**
	 * The document that action detection reads and that action insertion writes into.
	 */
	public IDocument getDocument();
	/**
     * Contributes to the context menu (right click menu) specific
     * to the event and script being used
     * @param menuManager
     */
    public void contributeToPopupMenu(IMenuManager menuManager);
    
    /**
     * Gets the contents of the script to be viewed/edited
     * @return String
     */
    public String getScript();
    
    /**
     * Gets the Control being used to view/edit the script
     * @return Control
     */
    public Control getControl();
    
    /**
     * Cleans up this editor
     */
    public void dispose();
    
    /**
     * Tell the editor that the view has been activated
     */
    public void editorActivated();
    
    /**
     * Tell the editor that the view has been deactivated
     */
    public void editorDeactivated();
    
    /**
     * Tells the editor whether to ignore one update cycle
     * @param ignore
     */
    public void setIgnoreOneCycle(boolean ignore);
    
    /**
     * Backs EventEditManager.isDirty, which reports false when no editor is set.
     */
    public boolean isDirty();
}
