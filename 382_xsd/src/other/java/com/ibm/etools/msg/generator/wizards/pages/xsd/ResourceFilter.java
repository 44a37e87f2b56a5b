package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Viewer filter that filters items. A file will be included in the tree viewer if its file extension belongs to the
 * specified file extensions and if the file's name does not belong to the specified excluded files;
 * 
 * 
 */
final class ResourceFilter extends ViewerFilter
{
	//declare extensions to be used in filtering
	private Collection extensions;
	private Collection excludeFiles;
	private final XGenSchemaSelectMSDWizardPage page;

	/**
	 * Constructor for ResourceFilter.
	 * 
	 * @param page wizard page
	 * @param extensions extension to be used
	 * @param excludeFiles files to be excluded
	 */
	public ResourceFilter(XGenSchemaSelectMSDWizardPage page, Collection extensions, Collection excludeFiles)
	{
		super();
		this.page = page;
		this.extensions = extensions;
		this.excludeFiles = excludeFiles;
	}

	/**
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(Viewer th, Object parent, Object element)
	{
		// A project is shown only when it is a message set project. Other projects fall through
		// and are hidden.
		if(element instanceof IProject){
			if (MSGMessageSetUtils.isMessageSetProject((IProject)element)){
				return true;
			}	
		}	
		else if (element instanceof IFolder){
			// Every folder is shown, so the user can navigate down to the files, even when a
			// folder holds no matching file.
			return true;
		}
		else if(element instanceof IFile)
		{
			IFile file = (IFile) element;
			// If either collection is null, every file is hidden.
			if(extensions != null && excludeFiles != null)
			{
				if(extensions.contains(file.getFileExtension()))
				{
					// The exclusion compares the full file name, not the path, so a matching name
					// is hidden in any folder.
					return !excludeFiles.contains(file.getName());
				}
				//if shown, it must have the specified extension
			}
		}
		
		//hide all other items
		return false;
	}
}
