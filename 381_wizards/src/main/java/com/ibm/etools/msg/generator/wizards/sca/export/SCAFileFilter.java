package com.ibm.etools.msg.generator.wizards.sca.export;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This filter will only show .insca and .outsca files, and folders containing them.
 * 
 */
public class SCAFileFilter extends ViewerFilter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {

		// Folders are shown only if somewhere below them there is an SCA file, so empty branches
		// are hidden.
		if(element instanceof IFolder) {
			return hasChildFile((IFolder)element);
		}
		if (element instanceof IFile){
			// Unlike the label provider, this match is case-sensitive, so "X.INSCA" is hidden.
			if( "outsca".equals(((IFile)element).getFileExtension()) || "insca".equals(
					((IFile)element).getFileExtension())){
				return true;
			}
			return false;
		}


		// Projects and other non-file resources always pass.
		return true;
	}

	/**
	 * Checks if folder or sub-folder contains an .insca or .outsca file.
	 * @param folder root folder
	 * @return boolean flag
	 */
	private boolean hasChildFile(IFolder folder)  {
		boolean hasChldFile = false;
		try{
	        IResource[] resources = folder.members();
	        for (int i = 0; i < resources.length; i++) {
	            if ((resources[i] instanceof IFile) && ("outsca".equals(((IFile)resources[i]).getFileExtension())
	            		|| "insca".equals(((IFile)resources[i]).getFileExtension()))) {
	                // Returns on the first match; the search goes on into subfolders only until
	                // one of them reports a file.
	                return true;
	            } else if (resources[i] instanceof IFolder) {
	            	hasChldFile = hasChldFile ||hasChildFile((IFolder) resources[i]);
	            }
	        }
		}catch(CoreException ce){
			//Do nothing
		}
		return hasChldFile;
	}
}
