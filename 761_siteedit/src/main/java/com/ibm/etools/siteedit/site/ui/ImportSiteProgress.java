/*
 * Runs a site import as a workspace-modifying operation. The constructor records the project, site
 * file, top page, layout and style and builds the ImportSite helper from the project and site
 * file. execute later passes the top page, layout, style and progress monitor to that helper's
 * DoCreate.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.ImportSite;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ImportSiteProgress extends WorkspaceModifyOperation implements IRunnableWithProgress {

	private ImportSite importSite = null;
	
	private IProject project;
	private IFile siteFile;
	private IFile topFile;
	private IPath layout;
	private IPath style;

	public ImportSiteProgress(IProject project, IFile lpmlFile, IFile defaultFile, IPath layout, IPath style){
		this.project = project;
		this.siteFile = lpmlFile;
		this.topFile = defaultFile;
		this.layout = layout;
		this.style = style;

		importSite = new ImportSite(project, siteFile);
	}
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    	// Runs inside the workspace batch that WorkspaceModifyOperation sets up, so the resource
    	// changes DoCreate makes are grouped into one workspace change.
    	importSite.DoCreate(topFile, layout, style, monitor);
    }
}
