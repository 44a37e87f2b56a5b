package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.search.IndexEntryInfo;
import com.ibm.bpm.index.search.filter.IElementDefSearchFilter;
import com.ibm.bpm.index.search.filter.IElementRefSearchFilter;
import com.ibm.bpm.index.search.filter.ISearchFilter;
import com.ibm.etools.mft.index.IndexConstantHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * A Search Filter representing the Message Broker Project Filter used in our
 * search.  This filter is used to filter out Index Entries associated with the
 * Files based on their Project - if the Project is a MB Project then keep them
 * in the filtered result.
 */
public class MBProjectSearchFilter implements ISearchFilter, IElementDefSearchFilter, IElementRefSearchFilter 
{
	  
	static private final String copyright = "Licensed Material - Property of Example Vendor  "
		+ "5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. " +
				"Note to U.S. Government Users Restricted Rights - " +
				"Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();	

	protected IProject[] fTargetProjects;
	
	//Used to indicate that the Project being constructed with is invalid. 
	protected boolean fIsInvalidProject = false;
	
	/**
	 * Constructor for MB Project Search Filter
	 * @param targetProject - the Project encompassing the search
	 * @param considerReferencedProjects - not used; the referenced Projects are always included.
	 */
	public MBProjectSearchFilter(IProject targetProject, boolean considerReferencedProjects){
		// Only an MB project seeds the target list here, but the try block below overwrites it for
		// any non-null project.
		if (IndexConstantHelper.isMBProject(targetProject)){
			fTargetProjects = new IProject[]{targetProject};
		}else if (targetProject != null && ! targetProject.isAccessible()){
			// A non-null project that is not accessible makes this filter reject every entry,
			// whatever the try block sets.
			fIsInvalidProject = true;
		}
		try {
			// A null targetProject is not guarded against and throws here; the CoreException
			// handler does not catch that.
			IProject[] referencedProjects = targetProject.getReferencedProjects();
			// Slot 0 holds the target project itself, so two referenced projects give an array of
			// length 3.
			IProject[] allProjects= new IProject[referencedProjects.length + 1];
			allProjects[0] = targetProject;
			if(referencedProjects.length != 0){
				System.arraycopy(referencedProjects,0,allProjects,1,referencedProjects.length);
			}	
			// Assigned only when getReferencedProjects succeeds; on CoreException the value from
			// the MB-project check is kept.
			fTargetProjects =allProjects ;
		} catch (CoreException e) {
		}	
	}

	/**
	 * @see com.ibm.bpm.index.search.filter.ISearchFilter#accept(IndexEntryInfo)
	 */
	public boolean accept(IndexEntryInfo indexEntry) {
		return accept(indexEntry.getFile());
	}
	public boolean accept(ElementDefInfo elementDef) {
		return accept(elementDef.getFile());
	}
	public boolean accept(ElementRefInfo elementRef) {
		return accept(elementRef.getFile());
	}

	private boolean accept(IFile file) {
		if (fIsInvalidProject){
			return false;
		}
		// With no target list, any file whose project is an MB project passes.
		if (fTargetProjects == null && IndexConstantHelper.isMBProject(file.getProject())){
				return true;
		}else if (fTargetProjects != null){
			for (int i = 0; i < fTargetProjects.length; i++) {
				// A match on the target project or on any project it references directly keeps the
				// entry.
				if(fTargetProjects[i].equals(file.getProject())){
					return true;
				}
			}
			return false;
		}
		else{
			return false;
		}			
	}	

}
