/*
 * Supplies the navigator tree for message set projects, either grouped into virtual category
 * folders or, when categories are hidden, as plain folders with message set wrappers. Each public
 * tree method checks VirtualFolderUtils.isHideCategories on every call and routes to a
 * category-mode or non-category-mode helper, so the two helpers of a pair must agree on parents
 * and children. Inside a message set folder, sub-folder paths become dotted namespace prefixes:
 * getPathFromFolder and getNamespacePathsForChildren build them, and getFolderFromPath turns one
 * back into a folder.
 */
package com.ibm.etools.mft.navigator.resource.factory;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgDef;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetExtensions;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

public class ResourceMessageSetFactory extends ResourceElementFactory {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	
	public Object[] getProjectChildren(IProject project) {
		if(VirtualFolderUtils.isHideCategories()) return getProjectChildrenInNonCategoryMode(project);
		
		return VirtualFolderUtils.getProjectChildrenForMSetProj(project);
	}

	public Object[] getResourceChildren(Object resource) {
		if(VirtualFolderUtils.isHideCategories()) return super.getResourceChildren(resource);
		
		return getResourceChildrenInCategoryMode(resource);
		
	}

	public Object getResourceParent(Object element) {
		if(VirtualFolderUtils.isHideCategories()) return getResourceParentInNonCategoryMode(element);
		
		return getResourceParentInCategoryMode(element);
	}
	/**
	 * Cached IResource class object used for adapter lookup.
	 */
	static Class resourceClass;

	/**
	 * Returns null for elements that are not adaptable; otherwise asks the element's adapter for
	 * an IResource, loading that interface by name once and caching it in the static field.
	 */
	public static IResource getResource(Object element) {
		if (!(element instanceof IAdaptable)) {
			return null;
		}
		IAdaptable adaptable = (IAdaptable) element;

		Class adapterResourceClass = resourceClass;
		if (adapterResourceClass == null) {
			try {
				adapterResourceClass =
					Class.forName("org.eclipse.core.resources.IResource");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			resourceClass = adapterResourceClass;
		}
		return (IResource) adaptable.getAdapter(adapterResourceClass);
	}
	
	public IFolder getFolderFromPath(IFolder rootFolder, String path){
		IFolder parentFolder = null;
		try{
			// Turns a dotted prefix into a nested path, so "a.b.c" becomes the folder a/b/c under
			// rootFolder; any exception leaves the result null.
			parentFolder = rootFolder.getFolder(path.toString().replace('.','/'));
		}catch(Exception e1){}
		
		return parentFolder;
	}
	
	/**
	 * Walks upward from selfFolder, prepending each folder name with a dot, until it reaches
	 * rootFolder or a parent that is not a folder. For root /p/ms and self /p/ms/a/b with a null
	 * path, b gives "b", a gives "a.b", then the root returns "a.b". Passing rootFolder itself
	 * returns currentPath unchanged, which is null on a first call.
	 */
	public String getPathFromFolder(IFolder rootFolder,IFolder selfFolder,String currentPath){
		try{
			if(selfFolder == null) return null;
			
			if(rootFolder.equals(selfFolder)) return currentPath;
			
			if(currentPath == null) currentPath = new String(selfFolder.getName());
			else currentPath = new StringBuffer(String.valueOf(selfFolder.getName())).append('.').append(currentPath).toString();
			
			IContainer container = selfFolder.getParent();
			if(container instanceof IFolder){
				currentPath = getPathFromFolder(rootFolder,(IFolder)container,currentPath);
			}
		}catch(Exception e){}
		
		return currentPath;
	}
	
	/**
	 * Files have no children. For folders, the plain children are filtered: inside a message set,
	 * files that belong to a virtual category or are message set files are left out because they
	 * appear under those nodes. Sub-folders stay only if hasNonMSetProjVFFileType accepts them,
	 * and all other children stay. Non-folder resources and unadaptable elements use the inherited
	 * children.
	 */
	private Object[] getResourceChildrenInCategoryMode(Object resource) {
		IMessageSetUtilsWrapper msetUtilsWrapper = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils();
		IResource iResource = NavigatorUtils.getAdaptedResource(resource);		
		if(iResource != null) {
			if(iResource instanceof IFile) return new Object[0];
			if(iResource instanceof IFolder){
				Object[] children = null;
				boolean isMSetFolder = msetUtilsWrapper.getMessageSetFolder((IFolder)iResource) != null;
				children = super.getResourceChildren(resource);
				List filteredChildren = new ArrayList();
				for(int index =0; index < children.length; index++){
					if(children[index] instanceof IFile){
						IFile file = (IFile)children[index];
						
						if(isMSetFolder && 
							(VirtualFolderUtils.isMSetProjVFFileType(file) 
							|| msetUtilsWrapper.isMessageSetFile(file))) continue;

						filteredChildren.add(children[index]);
						
					}else if(children[index] instanceof IFolder){
						if(VirtualFolderUtils.hasNonMSetProjVFFileType((IFolder)children[index])){
							filteredChildren.add(children[index]);
						}
					}else{
						filteredChildren.add(children[index]);
					}
				}
				return filteredChildren.toArray();
			}
		}
		return super.getResourceChildren(resource);
	}

	/**
	 * Maps a resource to its node in the category tree, using the inherited parent outside any
	 * message set. Directly in the message set folder, a message set file's parent is the message
	 * set node. Another file's parent is the virtual folder for its extension, wrapped in a
	 * default namespace unless namespaces are hidden, and a folder has no parent. Deeper down, a
	 * folder's parent is the message definition virtual folder, and a file's parent is its virtual
	 * folder or a namespace named by its dotted path.
	 */
	private Object getResourceParentInCategoryMode(Object element) {
		IResource resource = getResource(element);		
		if(resource != null) {
			IContainer parent = resource.getParent();			
			if(parent == null) return null;
			if(parent instanceof IFolder){
				IFolder parentFolder = (IFolder) parent;
				IFolder msFolder = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().getMessageSetFolder(parentFolder);
				
				if(msFolder == null) return super.getResourceParent(element);
				
				MessageSetFolder folder = new MessageSetFolder(msFolder);
	
				if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(
					parentFolder)) {
					if (resource instanceof IFile) {
						if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile((IFile) resource)) {
							return folder;
						} 
	
						IFile file = (IFile) resource;
	
						// A null virtual folder means no category exists for this extension, so
						// the inherited parent is used instead.
						AbstractVirtualFolder vFolder = VirtualFolderUtils.createVirtualFolderForMSetProj(file.getProject(),folder,file.getFileExtension());
												
						if(vFolder == null) return super.getResourceParent(element);
						
						if(VirtualFolderUtils.isHideNamespaces()){
							return vFolder;
						}else{
							return new DefaultMessageNamespace(vFolder, folder);
						}
	
					}else return null;
				} else {
					if (resource instanceof IFolder) {
						IProject project = ((IFolder)resource).getProject();
						return new VirtualFolderMsgDef(project, folder);
					} else if (resource instanceof IFile) {
						IFile file = (IFile) resource;
				
						AbstractVirtualFolder vFolder = VirtualFolderUtils.createVirtualFolderForMSetProj(file.getProject(),folder,file.getFileExtension());
						
						if(vFolder == null) return super.getResourceParent(element);
						
						if(VirtualFolderUtils.isHideNamespaces()){
							return vFolder;
						}else{
							// Dotted path from the message set folder to the file's folder, for
							// example a.b for a file in ms/a/b.
							String prefix = getPathFromFolder(msFolder,parentFolder,null);
							return new MessageNamespace(vFolder, folder, prefix);
						}
					}
				}
			}
		}
		
		return super.getResourceParent(element);
	}
	
	/**
	 * Message set folders come first, wrapped as MessageSetFolder nodes, followed by all other
	 * members in their original order; if members() fails the result is empty, because the lists
	 * are merged only after the loop.
	 */
	private Object[] getProjectChildrenInNonCategoryMode(IProject project) {
		List namespaceChildren = new ArrayList();
		List msFolderList = new ArrayList();
		List msetFolderList = new ArrayList();
		try {
			IResource[] resources = project.members();
			for (int i = 0; i < resources.length; i++) {
				IResource resource = resources[i];
				if (resource instanceof IFolder && NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder((IFolder)resource)) {
					msFolderList.add(new MessageSetFolder((IFolder)resource));
				}else{
					namespaceChildren.add(resource);
				}
			}
			
			msetFolderList.addAll(msFolderList);
			msetFolderList.addAll(namespaceChildren);
		} catch (CoreException e) {
		}
		return msetFolderList.toArray();
	}
	
	/**
	 * Uses the same case split as the category-mode parent but without virtual folders. Files sit
	 * directly under the message set node, a default namespace or a dotted-prefix namespace, and
	 * any folder below the message set folder has the message set node as its parent.
	 */
	private Object getResourceParentInNonCategoryMode(Object element) {
		IResource resource = getResource(element);		
		if(resource != null) {
			IContainer parent = resource.getParent();			
			if(parent == null) return null;
			if(parent instanceof IFolder){
				IFolder parentFolder = (IFolder) parent;
				IFolder msFolder = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().getMessageSetFolder(parentFolder);
				
				if(msFolder == null) return super.getResourceParent(element);
				
				MessageSetFolder folder = new MessageSetFolder(msFolder);
	
				if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(
					parentFolder)) {
					if (resource instanceof IFile) {
						if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile((IFile) resource)) {
							return folder;
						} 
	
						return new DefaultMessageNamespace(folder);
					} else return null;
				} else {
					if (resource instanceof IFolder) {
						return folder; 
					} else if (resource instanceof IFile) {				
						String prefix = getPathFromFolder(msFolder,parentFolder,null);
						return new MessageNamespace(folder, prefix);
					}
				}
			}
		}
		
		return super.getResourceParent(element);
	}

	/**
	 * Lists a message set's children: the message set files directly in rootFolder, then the
	 * default namespace, then one namespace per sub-folder path in depth-first order. For folders
	 * a (holding b) and c the prefixes are "a", "a.b" and "c". Other files in rootFolder are not
	 * listed.
	 */
	public Object[] getMessageSetNamespaces(MessageSetFolder folder, IFolder rootFolder) {
		List nameSpacePathes = new ArrayList();
		List children = new ArrayList();
		String prefix = null;
		try {
			IResource[] resources = rootFolder.members();
			for (int i = 0; i < resources.length; i++) {
				IResource resource = resources[i];
				if (resource instanceof IFolder) {
					// prefix is still null here, so each top-level folder starts a fresh dotted
					// path.
					nameSpacePathes = getNamespacePathsForChildren(nameSpacePathes,prefix,(IFolder)resources[i]);
				}else if(resource instanceof IFile){
					IFile file = (IFile)resource;
					if(NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(file)){
						children.add(new MessageSetFile(file, folder));
					}
				}
			}
			
			children.add(new DefaultMessageNamespace(folder));
			
			for(int i=0; i<nameSpacePathes.size(); i++){
				prefix = (String)nameSpacePathes.get(i);
				children.add(new MessageNamespace(folder, prefix));
			}
						
		} catch (CoreException e) {
		}
		return children.toArray();
	}
	
	/**
	 * Appends this folder's dotted path, then recurses into its sub-folders, adding to and
	 * returning the same list. members() is read before the path is added, so a folder whose
	 * members cannot be read adds nothing, and neither does its subtree.
	 */
	private List getNamespacePathsForChildren(List namespaces, String prefix, IFolder folder){
		try{
			IResource[] resources = folder.members();
			
			if(prefix == null) prefix = new String(folder.getName());
			else prefix = new StringBuffer(prefix).append('.').append(folder.getName()).toString();
			
			namespaces.add(prefix);
			
			for (int i = 0; i < resources.length; i++) {
				if(resources[i] instanceof IFolder){
					namespaces = getNamespacePathsForChildren(namespaces,prefix,(IFolder)resources[i]);
				}
			}
		}catch(CoreException e){
		}
		
		return namespaces;
	}
}
