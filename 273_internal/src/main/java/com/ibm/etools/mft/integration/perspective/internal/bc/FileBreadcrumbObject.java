/*
 * Breadcrumb node for a single file, showing its decorated file icon and a label that depends on
 * the project type and on which node precedes it.
 */
package com.ibm.etools.mft.integration.perspective.internal.bc;

import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class FileBreadcrumbObject extends BaseBreadcrumbObject {

	public FileBreadcrumbObject(IFile file) {
		super(file);
	}
	
	@Override
	public Image getImage() {
		IFile file = (IFile)getObject();
		ImageDescriptor imgDesc = UIHelper.decorateImage(UIHelper.getImageDescriptor(file), file);
		return Activator.getDefault().getOrCreateImageFromDescriptor(imgDesc);
	}

	@Override
	public String getText() {
		IFile file = (IFile)getObject();
		
		// A service project's descriptor file, matched case-insensitively (for example
		// SERVICE.DESCRIPTOR), gets a fixed description instead of its name.
		if( WorkspaceHelper.isServiceProject(file.getProject()) && (file.getName() != null) && "service.descriptor".equals(file.getName().toLowerCase()) ){
			return "Integration Service Description";
		} else {
			// first file
			if( (getPrevious() == null) || (getPrevious().getObject() == file.getProject()) ){
				return file.getName();
			} else {
				// need full name
				return file.getName()+" ("+file.getProject().getName()+")";
			}
		}
	}

}
