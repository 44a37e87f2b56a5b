/*
 * Provides an Open action that follows a structured selection and opens each selected item it
 * recognises. Workspace files, and generated objects through their resource, open in the editor
 * registered as the default for their file name, or else in the registry's general default. DDS
 * files, records and UIM files are handed to OpenLPEXAction.openFile to open their remote source
 * members. The action is enabled only when the selection is non-empty and every element passes
 * canOpen.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.SelectionProviderAction;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;

public class OpenResourceAction extends SelectionProviderAction implements ISelectionChangedListener
{
   private static final String copyRight = new String("(C) Copyright Example Vendor Ltd 1999-2003 all rights reserved");
	
   
   public OpenResourceAction(ISelectionProvider selectionProvider) 
   {
     super(selectionProvider, WebFacingView.com_ibm_etools_webfacing_ui_actions_OpenResourceAction_openr_title);
	 setDescription(WebFacingView.com_ibm_etools_webfacing_ui_actions_OpenResourceAction_openr_desc);
     
	}
	
	/**
	 * These types must match the branches in run, because selectionChanged uses this test to
	 * decide whether the action is enabled.
	 */
	private boolean canOpen(Object obj)
	{
		if (obj instanceof IGeneratedObject || obj instanceof IDDSFile || obj instanceof IDDSRecord || obj instanceof IUIMFile || obj instanceof IFile)
			return true;
		
		return false;
	}
	
	/**
	 * Open the resource.
	 */
	protected void openResource(IResource resource) 
	{
		// Resources that are not files, such as folders or projects, are ignored.
		if (resource.getType() == IResource.FILE)
		{
			try
			{
				IEditorRegistry editorRegistry = WorkbenchPlugin.getDefault().getEditorRegistry();
				// The editor is chosen by file name; if none is registered for that name, the
				// general default editor is used.
				IEditorDescriptor sysEditor = editorRegistry.getDefaultEditor(resource.getName());
				if(sysEditor == null)	
					sysEditor = editorRegistry.getDefaultEditor();

				IWorkbenchPage page = WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// With no active page, nothing opens and nothing is reported.
				if (page!=null)
					page.openEditor(new FileEditorInput((IFile)resource), sysEditor.getId());
			}
			catch (PartInitException e)
			{
				WFTrace.logError("OpenResourceAction.openResource(0)", e);
			}
			catch (Exception e)
			{
				WFTrace.logError("OpenResourceAction.openResource(1)", e);
			}
		}
	}


	public void run() {
		// Each acceptable element is opened on its own, and an unacceptable one is skipped rather
		// than stopping the loop.
		Iterator iter = getStructuredSelection().iterator();
		WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
		while (iter.hasNext())
		{
			Object element = iter.next();
			if (canOpen(element))
			{
				if (element instanceof IGeneratedObject)
				{
					IGeneratedObject gObj = (IGeneratedObject)element;
					// openResource opens the generated object's resource only if it is a file.
					openResource(gObj.getResource());
				}
				else if (element instanceof IFile)
					openResource((IResource)element);
				else
					OpenLPEXAction.openFile(element);
			}
		}
	}

	public void selectionChanged(IStructuredSelection sel) 
	{
		// A null or empty selection disables the action.
		if (sel == null || sel.isEmpty())
		{
			setEnabled(false);
		}
		else
		{
			Iterator iter = sel.iterator();
			if (iter == null)
			{
				setEnabled(false);
				return;
			}
			Object element;
			while (iter.hasNext()) {
				 
				element = iter.next();
				// Stops at the first element canOpen rejects and leaves the action disabled. For
				// example, a selection of one IFile and one folder ends disabled even though the
				// file alone could open.
				if (canOpen(element))
					setEnabled(true);
				else
				{
					setEnabled(false);
					return;
				}
			}
		}	
	}
	
	public void update()
	{
		// Re-runs the enablement check against the provider's current selection.
		selectionChanged((IStructuredSelection)getStructuredSelection());
	}
}
