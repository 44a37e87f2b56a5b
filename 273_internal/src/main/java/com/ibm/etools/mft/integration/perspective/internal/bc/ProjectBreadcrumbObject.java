/*
 * Breadcrumb node for a project: it shows an icon chosen by project kind, labels itself with the
 * project name, and builds one file node for each file that UIHelper reports as open in the
 * project. Each file node it creates links back to this project node, which lets the file's label
 * leave out the project name.
 */
package com.ibm.etools.mft.integration.perspective.internal.bc;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Breadcrumb object to represent a project
 *
 */
public class ProjectBreadcrumbObject extends BaseBreadcrumbObject {

	public ProjectBreadcrumbObject(IProject project) {
		super(project);
	}
	
	@Override
	public Object[] getElements(){
		IFile[] openFiles = UIHelper.getOpenFilesInProject((IProject)getObject());
		// Returns null rather than an empty array when no files are open, matching the base class
		// default.
		if( (openFiles != null) && (openFiles.length > 0) ){
			Object[] fileBos = new Object[openFiles.length];
			for( int i=0; i<openFiles.length; i++ ){
				FileBreadcrumbObject bo = new FileBreadcrumbObject(openFiles[i]);
				// Only the child's previous link is set; this project node's next link is left
				// unchanged.
				bo.setPrevious(this);
				fileBos[i] = bo;
			}
			return fileBos;
		}
		return null;
	}

	@Override
	public Image getImage() {
		IProject project = (IProject)getObject();
		String imagePath = null;
		// The checks run in order and the first match wins, so a project that is of several kinds
		// gets the earliest icon, and a project of none of these kinds gets no image.
		if( WorkspaceHelper.isServiceProject(project)){
			imagePath = "obj16/service_app_obj.gif";
		} else if( WorkspaceHelper.isApplicationProject(project)){
			imagePath = "obj16/app_obj.gif";
		} else if( ApplicationLibraryHelper.isSharedLibraryProject(project)){
			imagePath = "obj16/shared_lib_obj.gif";
		} else if( WorkspaceHelper.isLibraryProject(project)){
			imagePath = "obj16/lib_obj.gif";
		}
		
		if( imagePath != null ){
			ImageDescriptor imgDesc = Activator.getDefault().getImageRegistry().getDescriptor(imagePath);
			imgDesc = UIHelper.decorateImage(imgDesc, project);
			return Activator.getDefault().getOrCreateImageFromDescriptor(imgDesc);
		}
		return null;
	}

	@Override
	public String getText() {
		IProject project = (IProject)getObject();
		return project.getName();
	}
	
	

}
