/*
 * A workbench action built from an editorActions action element, which lazily creates its
 * IEditorActionDelegate from the element's class attribute and forwards runs, active editor
 * changes and selection changes to it. editorChanged binds the action only to LPEX editors whose
 * parser query matches parserName, removing toolbar copies otherwise, and moves the selection
 * listener from the old editor to the new one. The delegate is created on first run, or on an
 * editor or selection change once the contributing bundle is active; a failed creation sets error
 * so it is never retried.
 */
package com.ibm.etools.systems.editor.internal;

import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.lpex.alef.LpexTextEditor;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.WorkbenchException;
import org.osgi.framework.Bundle;

public class SystemEditorPluginAction extends Action implements ISelectionChangedListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	private static final String ATT_DEFINITION_ID = "definitionId"; //$NON-NLS-1$
    private IConfigurationElement configElement;
    private IActionDelegate delegate;
    private IEditorPart currentEditor;
    private ISelection selection;
    private String parserName;
    /**
     * Set once delegate creation fails; createDelegate then never tries again.
     */
    private boolean error = false;
    private boolean includedInToolbar;
    /**
     * Shared counter for generated ids when the element has none, giving
     * SystemEditorPluginAction.0, then .1, and so on.
     */
    private static int actionCount = 0;
	
    public SystemEditorPluginAction(IConfigurationElement actionElement, String parserName, boolean includedInToolbar, String id, int style)
    {
        // Text starts as null; the descriptor sets the label afterwards.
        super(null, style);
        configElement = actionElement;
        this.parserName = parserName;
        this.includedInToolbar = includedInToolbar;
        if (id != null)
	        setId(id);
        else
        {
            setId("SystemEditorPluginAction." + actionCount); //$NON-NLS-1$
            actionCount++;
        }
        String defId = actionElement.getAttribute(ATT_DEFINITION_ID);
        setActionDefinitionId(defId);
    }
    
    public void run()
    {
    	runWithEvent(null);
    }
    
    public void runWithEvent(Event event)
    {
    	// Unlike the editor and selection paths, this creates the delegate without checking the
    	// bundle state; if creation still fails, an info dialog is shown and nothing runs.
    	if (delegate == null)
    	{
			createDelegate();
			if (delegate == null)
			{
	            String msgTxt = SystemEditorResources.GENERAL_OPERATION_NOT_AVAILABLE;
	            SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.editor", "RSLG0201", IStatus.INFO, msgTxt, ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	            new SystemMessageDialog(Display.getDefault().getActiveShell(), msg).open();
	            return;
			}
    	}
    	
    	delegate.run(this);
    }
    
    /**
     * Creates the IActionDelegate if necessary and initialize using the editor part and selection.
     */
    private void createDelegate()
    {
        if (delegate == null && !error)
        {
	    	try
	    	{
		        Object obj = configElement.createExecutableExtension("class"); //$NON-NLS-1$
		        // A class that is not an IEditorActionDelegate makes validateDelegate throw, which
		        // the catch turns into error = true.
		        delegate = validateDelegate(obj);
		        ((IEditorActionDelegate)delegate).setActiveEditor(this, currentEditor);
		        // The last known selection is replayed so the new delegate starts in step with the
		        // editor.
		        if (selection != null)
		        {
		        	delegate.selectionChanged(this, selection);
		        }			        	
	    	}
	    	catch (Throwable e)
	    	{
	    		// Throwable is caught, so class loading errors also mark the action as failed.
	    		error = true;
		        String id = configElement.getAttribute("id");//$NON-NLS-1$
		        SystemEditorPlugin.logError("Could not create IEditorActionDelegate for id: " + id, e); //$NON-NLS-1$
		        return;			        	
	    	}
	    }    	
    }

    /**
     * Throws an exception if the delegate is not an IEditorActionDelegate.
     */
    protected IActionDelegate validateDelegate(Object obj) throws WorkbenchException
	{
		if( obj instanceof IEditorActionDelegate )
			return (IEditorActionDelegate)obj;
		throw new WorkbenchException("Action must implement IEditorActionDelegate"); //$NON-NLS-1$
	}
    
    /**
     * Hook for subclasses to initialize after creation of the delegate.
     */
	protected void initDelegate()
	{
	}
	
	/**
	 * Updates the action for a newly active editor. The action is only bound to
	 * editors whose parser matches this action's parser name.
	 */
    public void editorChanged(IEditorPart part)
	{
    	// Detach from the previous editor first so it stops sending selection events to this
    	// action.
    	if (currentEditor != null)
    	{
    		unregisterSelectionListener(currentEditor);
    	}
    	// A toolbar action whose parser does not match is removed from the toolbar by id and
    	// currentEditor is left as it was; the part is cast to LpexTextEditor, so any other type
    	// throws ClassCastException.
    	if (includedInToolbar && parserName != null && !parserName.equals(((LpexTextEditor)part).getActiveLpexView().query("parser"))) //$NON-NLS-1$
		{
    		part.getEditorSite().getActionBars().getToolBarManager().remove(getId());
    		return;
		}
    	// A null parserName matches every editor; for parserName "cobol" the action binds only
    	// when the view's parser query returns "cobol".
    	if (parserName == null || parserName.equals(((LpexTextEditor)part).getActiveLpexView().query("parser"))) //$NON-NLS-1$
    	{
        	currentEditor = part;
			if (delegate == null && isOkToCreateDelegate())
			{
				createDelegate();
			}
			if (delegate != null)
			{
		        ((IEditorActionDelegate)delegate).setActiveEditor(this, part);
			}
	        if (part != null)
	        {
	        	registerSelectionListener(part);
	        }
		}
		else
		{
			// Unmatched editors leave the action unbound with no selection listener registered.
			currentEditor = null;
		}
	}
    
    
    protected boolean isOkToCreateDelegate()
    {
        // Creating the delegate loads a class from the contributing bundle; the editor and
        // selection paths allow it only once that bundle's state is ACTIVE.
        String bundleId = configElement.getContributor().getName();
        Bundle bundle = Platform.getBundle(bundleId);
        if (bundle.getState() == Bundle.ACTIVE)
        {
        	return true;
        }
        else
        {
        	return false;
        }
    }

	/**
     * Register this PluginAction with the specified part's selection provider.
     */
    protected void registerSelectionListener(IWorkbenchPart aPart)
    {
		ISelectionProvider selectionProvider = aPart.getSite().getSelectionProvider();
		if( selectionProvider != null )
		{
		    selectionProvider.addSelectionChangedListener(this);
		    // The current selection is pushed at once instead of waiting for the next change
		    // event.
		    selectionChanged(selectionProvider.getSelection());
		}
    }

    /**
     * Remove this PluginAction from the specified part's selection provider.
     */
    protected void unregisterSelectionListener(IWorkbenchPart aPart)
    {
        ISelectionProvider selectionProvider = aPart.getSite().getSelectionProvider();
        if( selectionProvider != null )
	        selectionProvider.removeSelectionChangedListener(this);
    }
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
    public void selectionChanged(SelectionChangedEvent event)
    {
        ISelection sel = event.getSelection();
        selectionChanged(sel);
    }

    public void selectionChanged(ISelection newSelection)
    {
        selection = newSelection;
        // Null is replaced by StructuredSelection.EMPTY, so the delegate never receives null.
        if( selection == null )
            selection = StructuredSelection.EMPTY;
		if( delegate == null && isOkToCreateDelegate())
		{
			createDelegate();
		}
		if( delegate != null )
		{
            delegate.selectionChanged(this, selection);
		}
    }

    /**
     * Unregisters the selection listener, clears the listeners and releases the delegate.
     */
    public void dispose()
    {
        // The finally block drops the delegate, editor and selection even if unregistering or
        // clearListeners throws.
        try
        {
	        if (currentEditor != null)
	        	unregisterSelectionListener(currentEditor);
    	    clearListeners();
        } 
        finally 
        {
		    delegate = null;
		    currentEditor = null;
		    selection = null;
        }
		
    }
}
