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
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Copies the selected resources to the clipboard.
 */
public class ResourceCopyAction extends ResourceBaseAction {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * RESOURCES is the only mode; run does nothing unless the last successful updateSelection set
	 * this mode.
	 */
	private int RESOURCES = 0;
	private int mode;
	protected Clipboard clipboard;
	protected ResourcePasteAction pasteAction;	
	private String PROPERTY_QUALIFIER = "ResourceCopyAction."; //$NON-NLS-1$

	/**
	 * Creates a new ResourceCopyAction which will place resources on the supplied clipboard
	 */
	public ResourceCopyAction(Shell shell, Clipboard clipboard, ResourcePasteAction pasteAction) {
		super(shell);
		this.clipboard = clipboard;
		this.pasteAction = pasteAction;
		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text")); //$NON-NLS-1$
		setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip")); //$NON-NLS-1$
		
		WorkbenchHelp.setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceCopyAction"); //$NON-NLS-1$
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		if (mode == RESOURCES) {
			List selectedResources = getSelectedResources();

			// getLocation() can be null for a resource with no local file system location, and the
			// call on it would then throw.
			IResource[] resources = (IResource[]) selectedResources.toArray(new IResource[0]);
			int len = resources.length;
			String[] fileNames = new String[len];
			StringBuffer buf = new StringBuffer();
			for (int i = 0, length = len; i < length; i++) {
				fileNames[i] = resources[i].getLocation().toOSString();
				if (i > 0)
					buf.append("\n"); //$NON-NLS-1$
				buf.append(resources[i].getName());
			}
			// The same selection is placed in four formats: the raw elements, the resources, OS
			// file paths, and names separated by newlines. Pasting into this viewer, into other
			// workbench views, or into external applications can then each use the format they
			// understand.
			this.clipboard.setContents(new Object[] { getStructuredSelection().toArray(), resources, fileNames, buf.toString()}, new Transfer[] { BuilderResourceTransfer.getInstance(), ResourceTransfer.getInstance(), FileTransfer.getInstance(), TextTransfer.getInstance()});
			// Re-evaluates the paste action now, so it can become enabled from the new clipboard
			// contents.
			if (pasteAction != null && pasteAction.getStructuredSelection() != null) {
				pasteAction.selectionChanged(pasteAction.getStructuredSelection());
			}
		}
	}

	/**
	 * If this action should be enabled for the given selection, then update the
	 * internal state accordingly, and answer true. Otherwise leave the state
	 * alone and answer false. Note that this method may be called many times as the
	 * selection changes; it must be absolutely bulletproof. The fact that
	 * some objects are not IResources should never cause a failure, and the
	 * selection should not changed in any way.
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}
		List selectedResources = getSelectedResources();
		List selectedNonResources = getSelectedNonResources();
		//do not allow copy other objects along with IResource types
		if ((selectedNonResources.size() > 0) && (selectedResources.size() == 0)) {
			return false;
		}
		if ((selectedResources.size() > 0) && (selectedNonResources.size() == 0)) {
			mode = RESOURCES;
			return isSelectionHomogeneous(s);
		}
		return false;
	}

	/**
	 * Returns the resource which the given element adapts to, or
	 * <code>null</code> if it does not adapt to a resource.
	 */
	private static IResource getAdaptedResource(Object o) {
		if (o instanceof IResource) {
			return (IResource) o;
		}
		if (o instanceof IAdaptable) {
			return (IResource)((IAdaptable) o).getAdapter(IResource.class);
		}		
		return null;
	}

	/**
	 * If the first element adapts to a resource, every element must adapt to a resource of the
	 * same concrete class; for example, a file and a folder together fail. Otherwise every element
	 * must share the first element's class. A selection of zero or one element always passes.
	 */
	private boolean isSelectionHomogeneous(IStructuredSelection selection) {
		if (selection.size() <= 1) {
			return true;
		}
		Object firstElement = selection.getFirstElement();
		Object firstRes = getAdaptedResource(firstElement);
		// if adapted to IResource then only allow copy of same resource type
		// else must be same object type
		Class selClass = firstElement.getClass();
		boolean isResources = false;
		if (firstRes instanceof IResource) {
			isResources = true;
			selClass = firstRes.getClass();
		}
		for (Iterator iterSel = selection.iterator(); iterSel.hasNext(); ) {
			Object item = iterSel.next();
			if (isResources) {
				IResource res = getAdaptedResource(item);
				if (res == null) {
					return false;
				}
				item = res;
			}
			if (!item.getClass().equals(selClass)) {
				return false;
			}
		}
		return true;
	}	
}
