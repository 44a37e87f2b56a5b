/*
 * Workspace selection dialog that shows only resources whose file extension matches, ignoring
 * case, a workspace extension mapped from any of the given deployable's bar entry names.
 */
package com.ibm.etools.mft.bar.editor.ext.utils;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.dialog.WorkspaceSelectionDialog;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;

public class WorkspaceDeployableSelectionDialog extends WorkspaceSelectionDialog {

	private Deployable fDeployable;
	
	public WorkspaceDeployableSelectionDialog(Shell parent, IContainer container, int resourceFilter, Deployable deployable) {
		super(parent, container, resourceFilter);
		this.fDeployable = deployable;
	}
	
	@Override
	protected boolean select(IResource resource){
		Set barEntryNames = this.fDeployable.getBarEntryNames();
		
		for(Iterator<String> iter = barEntryNames.iterator(); iter.hasNext();){
			String barEntryName = iter.next();
			String[] extensions = BARGeneratorDelegateManager.getInstance().getWorkspaceResourceExtensionsFromCompilerExtension(barEntryName);
			for (int i = 0; i < extensions.length; i++){
				if (extensions[i].equalsIgnoreCase(resource.getFileExtension()))
					return true;				
			}
		}
		return false;
	}
}
