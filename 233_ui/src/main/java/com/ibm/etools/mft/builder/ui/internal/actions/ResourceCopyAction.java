/*
 * Copies the selected workspace resources to the SWT clipboard in four formats at once, then makes
 * the paste action re-check whether it can run. Enablement is decided in updateSelection: the
 * selection must pass the base class check, hold only resources and have elements of one class,
 * and that method also sets the mode that run checks. run takes its data from the base class's
 * getSelectedResources and getStructuredSelection and writes to the clipboard given to the
 * constructor.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.dnd.BuilderResourceTransfer;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * The action for copying a resource to the clipboard.
 */
public class ResourceCopyAction extends ResourceBaseAction {
	public static final String copyright		= //$NON-NLS-1$
		"Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Sample Vendor 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved." + //$NON-NLS-1$
		" US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Mode value for a selection made only of resources, the one case run handles.
	 */
	private  int RESOURCES = 0;
	/**
	 * Set by updateSelection. It starts at 0, which equals RESOURCES, so run takes the resource
	 * branch even before any selection update.
	 */
	private int mode;
	protected Clipboard clipboard;
	/**
	 * Sibling paste action, updated after the clipboard contents change.
	 */
	protected ResourcePasteAction pasteAction;
	// Prefix of the message keys for this action
	private String PROPERTY_QUALIFIER = "ResourceCopyAction.";


	/**
	 * Creates a new action.
	 */
	public ResourceCopyAction(Shell shell, Clipboard clipboard, ResourcePasteAction pasteAction) {
		super(shell);
		this.clipboard = clipboard;
		this.pasteAction = pasteAction;
		// The text and tooltip are looked up under keys built from the qualifier, e.g.
		// "ResourceCopyAction.text".
		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));	//$NON-NLS-1$
		setToolTipText(
			NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip"));  //$NON-NLS-1$
		IWorkbench workbench = PlatformUI.getWorkbench();
		// The help context is only registered when a workbench is available.
		if (workbench != null) {
			IWorkbenchHelpSystem helpSystem = workbench.getHelpSystem();
			helpSystem.setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceCopyAction"); //$NON-NLS-1$
		}
	}
	public void run() {
	
		if (mode == RESOURCES){
			List selectedResources = getSelectedResources();
			// The parallel arrays built below must keep the same order, since the clipboard
			// formats describe the same resources.
			IResource[] resources = 
				(IResource[])selectedResources.toArray(new IResource[0]);
			int len = resources.length;
			String[] fileNames = new String[len];
			StringBuffer buf = new StringBuffer();
			int length = len;
			for (int i = 0; i < length; i++) {
				fileNames[i] = resources[i].getLocation().toOSString();
				// The separator goes before every name except the first, so a.txt and b.txt give
				// "a.txt\nb.txt" with no trailing newline.
				if (i > 0) buf.append("\n");  //$NON-NLS-1$
				buf.append(resources[i].getName());
			} 
			
			// The data and transfer arrays are matched by position: selection elements, resources,
			// OS file paths and plain text, in that order.
			clipboard.setContents(
				new Object[]{getStructuredSelection().toArray(), resources, fileNames, buf.toString()},
				new Transfer[]{BuilderResourceTransfer.getInstance(), ResourceTransfer.getInstance(), FileTransfer.getInstance(), TextTransfer.getInstance()});
			// The clipboard now holds new contents, so the paste action's current selection is
			// passed back to it to update its enablement.
			if (pasteAction != null && pasteAction.getStructuredSelection() != null)
				pasteAction.selectionChanged(pasteAction.getStructuredSelection());
			return;
		}
		// You should not get here... 
	}

    protected boolean updateSelection(IStructuredSelection selection) {
        
		// The base class check must pass before this action looks at the resources in the
		// selection.
		if (!super.updateSelection(selection))
			return false;
			
		List selectedResources = getSelectedResources();
		List selectedNonResources = getSelectedNonResources();
		
		// Short-circuit. Don't handle non-resources
		if (selectedNonResources.size() > 0 && selectedResources.size() == 0)
			return false;
		
		// Only an all-resource selection enables the action. A mixed selection falls through to
		// false.
		if (selectedResources.size() > 0 && selectedNonResources.size() == 0){
			mode = RESOURCES;
			return isSelectionHomogeneous(selection);
		}
		
		return false;
    }  
	/**
	 * Returns the object itself if it is a resource, otherwise what its IResource adapter gives.
	 * Returns null for anything else.
	 */
	private static IResource getAdaptedResource(Object o) {
		if (o instanceof IResource)
			return (IResource) o;
		if (o instanceof IAdaptable)
			return (IResource) ((IAdaptable) o).getAdapter(IResource.class);
		return null;
	}
	
	private boolean isSelectionHomogeneous(IStructuredSelection selection) {
		
		// Empty and single-element selections are treated as homogeneous.
		if (selection.size() <= 1)
			return true;
		
		Object firstElement = selection.getFirstElement();
		Object firstRes = getAdaptedResource(firstElement);
		Class selClass = firstElement.getClass();
		boolean isResources = false;
		// If the first element maps to a resource, every element is compared by the runtime class
		// of its resource instead of its own class.
		if (firstRes instanceof IResource) {
			isResources = true;
			selClass = firstRes.getClass();
		}
			
		for (Iterator iterSel = selection.iterator(); iterSel.hasNext();) {
			Object item = iterSel.next();
			
			// A later element that gives no resource ends the check as not homogeneous.
			if (isResources) {
				IResource res = getAdaptedResource(item);
				if (res == null) // item is not a resource, unlike the first one
					return false;
				item = res;
			}
			
			// For example, selecting resources whose runtime classes differ, such as a file and a
			// folder, returns false here.
			if (!item.getClass().equals(selClass))
				return false;
		}		
		return true;
	}
}
