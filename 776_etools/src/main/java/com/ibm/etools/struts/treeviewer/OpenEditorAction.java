/*
 * A tree-viewer action that holds one file, is offered only once that file is set, and, when run,
 * opens the file in its default editor if a license request succeeds. Callers set the file with
 * setFile before canActionBeAdded or run can act on it.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

/**
 * Opens the "default editor" on the file.  This editor will typically open .java files, .html files, etc.
 */
public class OpenEditorAction extends AbstractAction {
	
	/**
	 * Null until setFile is called, and both canActionBeAdded and run check it for null.
	 */
	private IFile file;
	
	public OpenEditorAction() {
	}	
		
    /**
     * @see com.ibm.etools.struts.treeviewer.AbstractAction#canActionBeAdded()
     */
    public boolean canActionBeAdded() {
        if (file != null)
          return true;  
        return false;
    }
    /**
     * @see com.ibm.etools.struts.treeviewer.AbstractAction#getDefaultActionLabel()
     */
    public String getDefaultActionLabel() {
         return ResourceHandler.WebStructure_action_OpenEditor;
    }

	
	/**
	 * Returns the stored file typed as Object, which is null before setFile.
	 */
	public Object getFile() {
		return file;
	}
        
    
	/**
	 * @see com.ibm.etools.struts.treeviewer.AbstractAction#run()
	 */
	public void run() {
		// Stays false if the license request throws, so run then returns without opening anything.
		boolean licenseCheckResult = false;
		try {
			licenseCheckResult = LicenseCheck.requestLicense(com.ibm.etools.struts.StrutsPlugin.getDefault(), //$NON-NLS-1$
					"com.ibm.etools.webtools.core.feature", "7.0.0");
		}
		catch (CoreException ce) {}
		
		if (!licenseCheckResult) return;
		
		// Checked only after the license request, so a run with no file still makes that request.
		if (this.file == null)
		  return;
		ILinkActionUtilities.openEditorOnFile(file);
	}

    public void setFile(IFile files) {
        this.file = files;
    }

}
