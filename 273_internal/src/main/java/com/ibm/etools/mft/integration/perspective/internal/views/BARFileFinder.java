/*
 * Collects every file with a "bar" extension, in any letter case, anywhere under one project by
 * walking its folders depth first. getBARFiles clears the shared list, refills it through recurse
 * and returns that same list, so each call replaces what earlier callers got.
 */
package com.ibm.etools.mft.integration.perspective.internal.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class BARFileFinder {

	List<IFile> barFiles=new ArrayList<IFile>();
	IProject prj=null;
	
	public BARFileFinder(IProject prj) {
		this.prj=prj;
	}
	
	private void recurse(IResource resource) {
		if (resource instanceof IContainer) {
			IContainer container = (IContainer)resource;
			
			IResource allResources[] = null;
			try {
				// If a container's members can't be read, only that container is skipped; the
				// caller's loop continues with its siblings.
				allResources = container.members();
			}catch(CoreException ce) {
				// exception, exit returning current barFiles List
				return;
			}
			
			if (allResources!=null && allResources.length>0) {
				for (int i=0;i<allResources.length;i++) {
					if (allResources[i] instanceof IContainer) {
						recurse(allResources[i]);
					}else if (allResources[i] instanceof IFile) {
						IFile file=(IFile)allResources[i];
						String extension=file.getFileExtension();
						// Files with no extension get "", so the comparison below never sees null.
						if (extension==null) {
							extension="";
						}
						// Upper-casing makes "bar", "Bar" and "BAR" all match.
						if (extension.toUpperCase().equals("BAR")) {
							barFiles.add(file);
						}
					}
				}
			}
		}
	}
	
	public List<IFile> getBARFiles() {
		barFiles.clear();
		recurse(prj);
		return barFiles;
	}
}
