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

/**
 * Chooses navigator children and parents for message set projects, switching on
 * VirtualFolderUtils.isHideCategories() between a flat layout and a category (virtual folder)
 * layout.
 */
public class ResourceMessageSetFactory extends ResourceElementFactory {

	/**
	 * Cache of the IResource Class object, filled on the first getResource call with an adaptable
	 * object; unsynchronized, so concurrent first calls may each load it, with the same result.
	 */
	static Class iResourceClass;


	/**
	 *      
	 *    Get the child object of the project.
	 * 
	 *    @param project - parent project
	 * 
	 *    @return an array object of the project's child
	 * 
	 */
	public Object[] getProjectChildren(IProject project) {
		// Hide-categories mode lists message set folders first and then other members; otherwise
		// the virtual folder layout from VirtualFolderUtils is used.
		if (VirtualFolderUtils.isHideCategories())
			return getProjectChildrenInNonCategoryMode(project);
		return VirtualFolderUtils.getProjectChildrenForMSetProj(project);
	}

	/**
	 *      
	 *    Get the objects under a resource.
	 * 
	 *    @param object (resource object) 
	 * 
	 *    @return children object of the resource
	 * 
	 */
	public Object[] getResourceChildren(Object object) {
		// Category mode filters folder children; hide-categories mode shows the plain resource
		// children.
		if (VirtualFolderUtils.isHideCategories())
			return super.getResourceChildren(object);
		return getResourceChildrenInCategoryMode(object);
	}

	/**
	 *      
	 *    Get the parent group object for the resource.
	 * 
	 *    @param object (resource object) 
	 * 
	 *    @return parent object
	 * 
	 */
	 
	public Object getResourceParent(Object object) {
		// Parent lookup must follow the same mode as child lookup, or the tree would reveal an
		// element under a parent that never lists it.
		if (VirtualFolderUtils.isHideCategories())
			return getResourceParentInNonCategoryMode(object);
		return getResourceParentInCategoryMode(object);
	}
	
	/**
	 *      
	 *    Obtain IResource from an object. 
	 *    It may be simple object, in Flow Explorer, 
	 *    or be objects which are wrappers for IResource objects, 
	 *    in Resource Navigator, but also in Flow Explorer when these resources are in message sets.
	 * 
	 *    @param object
	 * 
	 *    @return IResource
	 * 
	 */
	static public IResource getResource(final Object object) {
		// Objects that are not IAdaptable, and null, give null, so callers must handle a null
		// resource.
		if (object instanceof IAdaptable) {
			IAdaptable adaptableObject = (IAdaptable)object;
			Class resourceClass = ResourceMessageSetFactory.iResourceClass;
			if (resourceClass == null) {
				try {
					resourceClass = Class.forName("org.eclipse.core.resources.IResource");
				} catch (ClassNotFoundException e) {
					// A missing IResource class is rethrown as an Error, not a checked exception,
					// since this method declares none.
					throw new NoClassDefFoundError(e.getMessage());
				}
				ResourceMessageSetFactory.iResourceClass = resourceClass;
			}
			// The adapter may still be null when the object cannot adapt to IResource.
			return (IResource)adaptableObject.getAdapter(resourceClass);
		}
		return null;
	}

	/**
	 *      
	 *    Get a corresponding IFolder from an ugly folder name.
	 *    For example, a.b.TestMessageSet gets a/b/TestMessageSet
	 * 
	 *    @param parent - parent IFolder instance 
	 *    @param prettyFolderName - ugly folder name
	 * 
	 *    @return IFolder
	 * 
	 */
	public IFolder getFolderFromPath(IFolder parent, String prettyFolderName) {
		IFolder folder = null;
		try {
			// Dots become path separators, so "a.b.TestMessageSet" maps to
			// parent/a/b/TestMessageSet; a folder name that itself contains a dot cannot be
			// reached this way.
			folder = parent.getFolder(prettyFolderName.toString().replace('.','/'));
		} catch (Exception ie){		
		}
		// Any failure, including a null parent or name, is swallowed and null is returned.
		return folder;
	}


	/**
	 *      
	 *    Build the dot-delimited path of a folder relative to its message set folder.
	 *    The names of currentFolder and its ancestors below messageSetFolder are
	 *    put in front of prettyFolderPath.
	 * 
	 *    @param messageSetFolder - the message set folder where the path stops 
	 *    @param currentFolder - current IFolder instance in the IFolder tree
	 *    @param prettyFolderPath - path built so far, or null
	 *
	 *    @return String - dot-delimited string representing the path of currentFolder
	 * 
	 */
	public String getPathFromFolder(IFolder messageSetFolder, IFolder currentFolder, String prettyFolderPath) {
		String currentPath = prettyFolderPath;
		try {  
	
			// A null currentFolder gives null even when a path was built by earlier calls.
			if (currentFolder == null)
				return null;
			// Reaching the message set folder ends the recursion without adding its own name, so
			// the path is relative to it.
			if (messageSetFolder.equals(currentFolder))
				return prettyFolderPath;
			if (prettyFolderPath == null)
				currentPath = new String(currentFolder.getName());
			else {
				// Names are prepended while walking up, e.g. folder b under a under the set gives
				// "b" then "a.b".
				currentPath = new String(currentFolder.getName() + "." + prettyFolderPath);
			}
		   
			IContainer parent = currentFolder.getParent();
			// Stops at the project, so a folder outside messageSetFolder yields its full dotted
			// path from the project root.
			if (parent instanceof IFolder){				
				currentPath = getPathFromFolder(messageSetFolder, (IFolder)parent, currentPath);
			}
			
		}catch(Exception e){
		
		}
		// On an exception the path built so far is returned, which may be partial.
		return currentPath;
	}

	/**
	 * Returns the content elements for a Resource Navigator folder or MessageSet group as predefined in NavigatorMessageSetExtensions.
	 * 
	 * @param object      Input message set project
	 * 
	 * @return elements The elements to be exposed as tree nodes
	 */
	private Object[] getResourceChildrenInCategoryMode(Object object) {
		IMessageSetUtilsWrapper msetUtils = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils();
		IResource resource = NavigatorUtils.getAdaptedResource(object);
		
		if (resource != null) {
			// Files are placed under message set groups or namespaces elsewhere, so a file has no
			// children here.
			if (resource instanceof IFile){
				// File is always under a MessageSet group or namespace
				// Not need to calculate as they have already done
				return new Object[0];
			}
			else if (resource instanceof IFolder){
				IFolder folder = (IFolder)resource;
				// True when the folder lies inside a message set, not only when it is the message
				// set folder itself.
				boolean isMsetFolder = msetUtils.getMessageSetFolder(folder) == null ? false : true;
				
				Object [] children = super.getResourceChildren(object);
				List list = new ArrayList();
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof IFile) {
						IFile file = (IFile)children[i];
						// If current folder is of msgset group, only include non-messageset-file
						if (isMsetFolder) {
							// Files already shown through virtual folders or as message set files
							// are left out so they do not appear twice.
							if (!VirtualFolderUtils.isMSetProjVFFileType(file) && !msetUtils.isMessageSetFile(file))
								list.add(children[i]);
						}
						else
							list.add(children[i]);
					}
					else if (children[i] instanceof IFolder) {
						// Subfolders holding only virtual-folder file types are hidden, as those
						// files are reached through the virtual folders.
						if (VirtualFolderUtils.hasNonMSetProjVFFileType((IFolder)children[i])) {
							list.add(children[i]);
						}
					}
					else
						list.add(children[i]);
				}
				return list.toArray();
			}
			else
				return super.getResourceChildren(object);				
		}
		else
			return super.getResourceChildren(object); 				
	}
	
	/**
	 * Returns the content elements for a Flow Explorer/Resource Navigator message set resource as predefined in NavigatorMessageSetExtensions.
	 * If the input is a file, then the output is the file group under which it belongs; this may be a message type or
	 * message namespace if appropriate.
	 * 
	 * @param object      Message file or message set file
	 * 
	 * @return elements The elements to be exposed as tree nodes
	 */
	private Object getResourceParentInCategoryMode(Object object) {
		// Uses getResource, not NavigatorUtils.getAdaptedResource as the child lookup does; both
		// must agree for reveal to work.
		IResource resource = getResource(object);
		if (resource == null)
			return super.getResourceParent(object);
		
		IContainer container = resource.getParent();
		// Only the workspace root has no parent, so the root itself gets no parent element.
		if (container == null)
			return null;
		
		if (container instanceof IFolder) {	
			IFolder parentFolder = (IFolder)container;
			IFolder msgSetFolder = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().getMessageSetFolder(parentFolder);
			// Resources outside any message set fall back to the default parent.
			if (msgSetFolder == null)
				return super.getResourceParent(object);
			// Resources that are defined the message set group/namespace folder structure 
			MessageSetFolder msgSetFolderElement = new MessageSetFolder(msgSetFolder);
			
			// A file directly in the message set folder is either the message set file itself or
			// belongs to the default namespace.
			if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(parentFolder)) {
				// Parent is the message set folder itself
				if (resource instanceof IFile) {
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile((IFile)resource))
						return msgSetFolderElement;
					else {	
						// Create the virtual folder for the file if not done already
						IFile file = (IFile)resource;
						// The virtual folder is keyed on the file extension, one per type within
						// the project.
						AbstractVirtualFolder folder = VirtualFolderUtils.createVirtualFolderForMSetProj(file.getProject(), msgSetFolderElement, file.getFileExtension());
						if (folder == null)
							return super.getResourceParent(object);
						
						// When hideNamespace is true, the parent of the file is also its message type (file folder)
						if (VirtualFolderUtils.isHideNamespaces())
							return folder;
						
						// With namespaces shown, a file at the message set top level sits in the
						// default namespace under its type folder.
						return new DefaultMessageNamespace(folder, msgSetFolderElement);
					}
				}
				else
					// Folders directly under the message set folder have no parent element
					return null;
			}
			else if (resource instanceof IFolder) {
				// Parent is in the category folder structure
				IProject project = ((IFolder)resource).getProject();
				// Folders deeper in a message set are shown under the message definitions virtual
				// folder.
				return new VirtualFolderMsgDef(project, msgSetFolderElement);
			}
			else if (resource instanceof IFile) {
				// Handle file under category folder structure
				IFile file = (IFile)resource;
				// Create the virtual folder for the file if not done already
				AbstractVirtualFolder folder = VirtualFolderUtils.createVirtualFolderForMSetProj(file.getProject(), msgSetFolderElement, file.getFileExtension());
				if (folder == null)
					return super.getResourceParent(object);
				
				// When hideNamespace is true, the parent of the file is also its message type (file folder)
				if (VirtualFolderUtils.isHideNamespaces())
					return folder;
			
				// Calculate the ugly name for the namespace container
				String qualifier = getPathFromFolder(msgSetFolder, parentFolder, null);
				// The namespace qualifier is the dotted path from the message set folder, e.g.
				// com/sample gives "com.sample".
				return new MessageNamespace(folder, msgSetFolderElement, qualifier);
			}
		}
	
		return super.getResourceParent(object);
	}

	/**
	 *      
	 *    Get the children objects of the project in hide-category mode
	 * 
	 *    @param p - parent project
	 * 
	 *    @return an array object of the project's children
	 * 
	 */
	private Object[] getProjectChildrenInNonCategoryMode(IProject p) {
		// Message set folders are gathered apart so they can be listed ahead of all other members.
		List list = new ArrayList();
		List msgSetFolders = new ArrayList();
		List projectChildren = new ArrayList();

		try {
			// get list of all children
			IResource[] children = p.members();
			for (int i = 0; i < children.length; i++) {
				IResource resource = children[i];
				if (resource instanceof IFolder && NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder((IFolder)resource)) {
					// Represent without namespaces
					MessageSetFolder msgSetFolder = new MessageSetFolder((IFolder)resource);
					msgSetFolders.add(msgSetFolder);
				}
				else 
					// Add the non message set folders below the message set folders
					list.add(children[i]);
			}
			
			// Add the folders that represent message sets to the top of the list
			projectChildren.addAll(msgSetFolders);
			// Add the other resources below the message set folders
			projectChildren.addAll(list);
		} catch (CoreException e) {
			// There are no children
		}
		// A CoreException, such as a closed project, gives an empty array.
		return projectChildren.toArray();
	}


	/**
	 * Returns the parent of a message set resource if there is such.
	 * 
	 * @param o the resource
	 * @return the result parent
	 */
	private Object getResourceParentInNonCategoryMode(Object o) {
		// Mirrors getResourceParentInCategoryMode but without virtual type folders, so elements
		// hang directly from the message set folder.
		IResource resource = getResource(o);
		if (resource == null)
			return super.getResourceParent(o);
		
		IContainer container = resource.getParent();
		if (container == null)
			return null;
		
		if (container instanceof IFolder) {	
			IFolder parentFolder = (IFolder)container;
			IFolder messageSetFolder = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().getMessageSetFolder(parentFolder);
			if (messageSetFolder == null)
				return super.getResourceParent(o);
			
			MessageSetFolder msgSetFolder = new MessageSetFolder(messageSetFolder);
			
			if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(parentFolder)) {
				if (resource instanceof IFile) {
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile((IFile)resource))
						return msgSetFolder;
					return new DefaultMessageNamespace(msgSetFolder);
				}
				else
					return null;
			}
			else if (resource instanceof IFolder) {
				// Every folder inside a message set, at any depth, has the message set folder as
				// parent, matching the flat namespace list.
				return msgSetFolder;
			}
			else if (resource instanceof IFile) {
				// Calculate the ugly name for the namespace container
				String qualifier = getPathFromFolder(messageSetFolder, parentFolder, null);
				// Qualifier is the dotted path relative to the set, the same string
				// getMessageSetNamespaces builds, so both sides produce matching elements.
				return new MessageNamespace(msgSetFolder, qualifier);
			}
		}
	 
		return super.getResourceParent(o);
	}
	
	/**
	 * Return an array of content elements belonging to the input message set group.
	 * 
	 * @param parent
	 * @return list
	 */
	public Object[] getMessageSetNamespaces(MessageSetFolder parent, IFolder parentFolder) {
		List listNamespaces = new ArrayList();
		List children = new ArrayList();
		
		try {
			// Always null here, so top-level folder names start each namespace path.
			String prettyPathToParent = null;			
			IResource[] folderChildren = parentFolder.members();
			for (int i = 0; i < folderChildren.length; i++) {
				IResource resource = folderChildren[i];
				if (resource instanceof IFolder)
					listNamespaces = getNamespacePathsForChildren(listNamespaces, prettyPathToParent, (IFolder)folderChildren[i]);
				else if (resource instanceof IFile) {
					IFile file = (IFile)resource;
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(file))
						children.add(new MessageSetFile(file, parent));
				}
			}
			
			// Add the default message namespace
			children.add(new DefaultMessageNamespace(parent));
			
			for (int i = 0; i < listNamespaces.size(); i++) {
				String qualifier = (String)listNamespaces.get(i);
				children.add(new MessageNamespace(parent, qualifier));
			}
		} catch (CoreException e) {
			// There are no children
		}
		// If members() fails midway, the elements gathered so far are returned without the default
		// namespace.
		return (Object[])children.toArray();			
	}

	/**
	 * Calculate and return a list of namespaces that are represented as
	 * folders under the message set
	 * 		e.g 	/ProductMsg/com/ 			namespaces: {"com"}
	 * 					/ProductMsg/com/sample/ 		namespaces: {"com", "com.sample"}
	 * 
	 * Each folder's namespace is added before those of its subfolders,
	 * so the namespaces are listed with a top down view.
	 * 
	 * @param currentNamespaces		namespaces collected so far 
	 * @param prettyFolderPath		a ugly dot-delimited string representing the path to the current namespace folder
	 * @param currentFolder			current namespace folder
	 * @return list of namespaces to be added to an array 
	 */
	private List getNamespacePathsForChildren(List currentNamespaces, String prettyFolderPath, IFolder currentFolder) {
		// Each folder at any depth yields one namespace, including folders that hold no files.
		String currentPath = null;
		
		try {
			IResource[] children = currentFolder.members();
			
			if (prettyFolderPath == null)
				currentPath = new String(currentFolder.getName());
			else {
				// Parent path comes first here, the opposite order to getPathFromFolder, since
				// this walks downward.
				currentPath = new String(prettyFolderPath + "." + currentFolder.getName());
			}
	
			// Add the namespace of the current folder to the list of available namespaces
			currentNamespaces.add(currentPath);
			
			for(int i = 0; i < children.length; i++){
				if (children[i] instanceof IFolder)
					currentNamespaces = getNamespacePathsForChildren(currentNamespaces, currentPath, (IFolder)children[i]);
			}
		} catch (CoreException e1) {
		}
		// The same list object is passed in and returned; callers rely on additions being made in
		// place.
		return currentNamespaces;
	}
}
