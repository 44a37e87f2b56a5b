/*
 * A text-based Quick Edit editor built on a structured text editor viewer. It creates that viewer,
 * gives it a virtual input with a .jsp name and a help context id, and once a scripted event is
 * set up, hands the editor's structured model to any event updater that accepts one.
 */
package com.ibm.etools.qev.edit;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.impl.IEventUpdaterWithModel;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPartSite;

public class StructuredTextEditorViewerQEVEditor extends TextEditorQEVEditor
{
    protected void setupEditorForScriptedEvent( IEvent event, String language )
    {
        super.setupEditorForScriptedEvent( event, language );
        
        // Updaters that are not IEventUpdaterWithModel are left untouched.
        if (event.getEventUpdater() instanceof IEventUpdaterWithModel)
        {
            ((IEventUpdaterWithModel) event.getEventUpdater()).setEventEditorModel(getModel());
        }
    }
    
    private IStructuredModel getModel()
    {
        return ((StructuredTextEditor) editorViewer.getTextEditor()).getModel();
    }
    

    public void setupEditorControl( IWorkbenchPartSite site, Composite parent, int style )
    {
        super.setupEditorControl( site, parent, style );
    		// The cast relies on editorViewer having been made by createEditorViewer below.
    		StructuredTextEditorViewer stev = (StructuredTextEditorViewer)editorViewer;
    		stev.getStructuredTextEditor().setHelpContextId("com.ibm.etools.qev.qedv1200");
    }
    
    /**
	 * @see com.ibm.etools.qev.edit.TextEditorQEVEditor#createEditorViewer(Composite)
	 */
	protected TextEditorViewer createEditorViewer(Composite parent) 
	{
		return new StructuredTextEditorViewer(parent);
	}

	/**
	 * @see com.ibm.etools.qev.edit.TextEditorQEVEditor#createVirtualInput()
	 */
	protected IEditorInput createVirtualInput() 
	{
		// The name is this object's hash code followed by .jsp, for example 12345.jsp.
		return new VirtualEditorInput(hashCode() + ".jsp");
	}   
}
