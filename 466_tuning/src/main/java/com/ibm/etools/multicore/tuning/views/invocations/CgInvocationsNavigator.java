/*
 * Static helper that opens the invocations editor for a function entry and makes sure the editor
 * shows that entry's scope. It builds an input from the entry's timing models and scope and has
 * the active workbench page open it. Failure to open is ignored.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import java.util.UUID;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class CgInvocationsNavigator
{
	private CgInvocationsNavigator()
	{
		// Do not instantiate
	}
	
	public static void initializeInvocationsView(UUID dataContextID, IToolApplicationContext applicationContext, FunctionEntry functionEntry)
	{
		try
		{
			IProfileTreeNode profileScopeNew = functionEntry.getScope();
			CgInvocationsEditorInput input = new CgInvocationsEditorInput(dataContextID, applicationContext, functionEntry.getFunctionTimingModels(), profileScopeNew);
			IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(input, CgConstants.EDITOR_ID);
			if (part instanceof CgEditor)
			{
				CgEditor editor = (CgEditor)part;
				// openEditor may return an already open editor with an equal input, and equality
				// ignores scope, so that editor is switched only when its scope differs.
				IProfileTreeNode profileScopeOld = editor.getEditorState().getScope();
				if (!profileScopeOld.equals(profileScopeNew))
				{
					editor.doActionChangeScopeUpdateBreadcrumb(profileScopeNew);
				}
			}
		}
		catch (PartInitException e)
		{
			// editor could not be opened; ignored
		}
	}
}
