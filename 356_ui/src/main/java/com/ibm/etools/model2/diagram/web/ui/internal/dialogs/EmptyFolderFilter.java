/*
 * Decides tree visibility by recursion. A folder is kept only if some child is an HTML or JSP
 * file, or is a folder that passes itself, so a whole branch without pages disappears. Elements
 * that are neither files nor folders, such as projects, always pass.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.dialogs;

import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters out files that are not HTML or JSP pages, and folders that contain
 * no such page files, directly or in nested folders.
 *
 */
public class EmptyFolderFilter extends ViewerFilter {
	
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if(element instanceof IFolder) {
			// The viewer must be a TreeViewer with an ITreeContentProvider, and every child it
			// returns must be an IResource, or the casts throw.
			TreeViewer treeViewer = (TreeViewer)viewer;
			ITreeContentProvider provider= (ITreeContentProvider)treeViewer.getContentProvider();
			Object[] children = provider.getChildren(element);
			List<IResource> nestedFiltered = new ArrayList<IResource>();
			for(int i = 0; i < children.length; i++) {
				IResource handle = (IResource)children[i];				
				if (handle instanceof IFolder) {
					// Recursion goes as deep as the folder tree, and each level asks the content
					// provider for its children again.
					if(select(viewer, element, handle)){
						nestedFiltered.add(handle);
					}
				} else if (handle instanceof IFile && (WebProvider.isHTML(handle) || WebProvider.isJSP(handle))) {
					nestedFiltered.add(handle);
				}
			}
			// Example: a folder whose only child is a subfolder with no page files collects
			// nothing and is hidden; adding one JSP file to that subfolder keeps both.
			if(nestedFiltered.size()==0){
				return false; 
			}else{
				return true;
			}
		}else if(element instanceof IFile){
			if (WebProvider.isHTML((IFile) element) || WebProvider.isJSP((IFile) element)){
				return true;
			}else{
				return false;
			}
		}else{
			return true;
		}
	}

}
