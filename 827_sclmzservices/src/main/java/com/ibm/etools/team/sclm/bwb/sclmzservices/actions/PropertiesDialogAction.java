/*
 * Opens the workbench property dialog for SCLM tree elements, and for an SclmMember first has its
 * cached descriptor store its properties. It works as a JFace action, whose selection provider is
 * found from the active part when the action is built, and as an action delegate, whose selection
 * is stored by selectionChanged and returned by getSelection.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class PropertiesDialogAction extends PropertyDialogAction implements IActionDelegate {
	
	private IStructuredSelection selection;

	/**
	 * Shell and selection provider are captured once, at construction, from the active shell and
	 * part.
	 */
	public PropertiesDialogAction() {
		super(new SameShellProvider(Display.getDefault().getActiveShell()),
				findSelectionService());
	}

	/**
	 * A single TreeElement is accepted outright; anything else falls back to the parent's rule.
	 */
	public boolean isApplicableForSelection(IStructuredSelection sel) {
		if (sel.size() == 1) {
			if (sel.getFirstElement() instanceof TreeElement) {
				return true;
			}
		}
		return super.isApplicableForSelection(sel);
	}
	
	public void selectionChanged(IStructuredSelection sel) {
		super.selectionChanged(sel);
		selection = sel;
	}

	public void run(IAction action) {
		run();
	}
	
	/**
	 * For a member, the descriptor's text is logged at severity 1 and its properties are stored
	 * before the dialog opens.
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object selected = sel.getFirstElement();
		if (selected instanceof SclmMember) {
			SclmMember selectedMember = (SclmMember) selected;
			SCLMFileDescriptor fileDesc = SCLMCacheManager.getDescriptor(selectedMember);
			SCLMTeamPlugin.log(1, "PropertiesDialogAction", fileDesc.toString()); //$NON-NLS-1$			
			fileDesc.storeProperties();			
		}
		super.run();
	}

	/**
	 * Delegate path: only structured selections are kept, and the action's enablement follows
	 * isEnabled.
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		if (sel instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) sel;
		}
		action.setEnabled(isEnabled());	
	}
	
	/**
	 * Returns null when the window, page, part or site along the chain is absent.
	 */
	private static ISelectionProvider findSelectionService() {
		IWorkbenchWindow window=SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				IWorkbenchPart part = page.getActivePart();
				if (part != null) {
					IWorkbenchPartSite site = part.getSite();
					if (site != null) {
						return site.getSelectionProvider();
					}
				}
			}
		}
		return null;
	}


	public IStructuredSelection getSelection() {
		return selection;
	}
}
