/*
 * Filters a workspace selection dialog so that it accepts only resources whose file extension,
 * compared without regard to case, matches a workspace-resource extension registered for any BAR
 * entry name of the given deployable.
 */
package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.dialog.WorkspaceSelectionDialog;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;

public class WorkspaceDeployableSelectionDialog extends WorkspaceSelectionDialog {
	
	private Deployable fDeployable;
	
	public WorkspaceDeployableSelectionDialog(Shell parent, IContainer root, int flags, Deployable deployable) {
	    super(parent, root, flags);

	    // Must be non-null before select is called, because select reads its BAR entry names.
	    fDeployable = deployable;
    }	

	protected boolean select(IResource resource) {
		
		//Examine the workspace resource extensions for all
		//BAR entries of the deployable. If an extension is represented by this
		//resource, select it.

		for (Iterator i = fDeployable.getBarEntryNames().iterator(); i.hasNext();) {
			String barEntryName = (String) i.next();
			String[] extensions = BARGeneratorDelegateManager.getInstance().getWorkspaceResourceExtensionsFromCompilerExtension(barEntryName);
			for (int j = 0; j < extensions.length; j++) {
				// Returns on the first match. A resource with no extension yields null here, and
				// equalsIgnoreCase(null) is false, so such resources are not selected.
				if (extensions[j].equalsIgnoreCase(resource.getFileExtension())) {
					return true;
				}
			}
		}
		return false;
	}
}
