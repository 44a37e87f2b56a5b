package com.ibm.etools.mft.navigator.resource.factory;

import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.mft.navigator.resource.element.AdapterFolder;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.IDLFolder;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.SCAFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderFilePath;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;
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
import org.eclipse.swt.widgets.TreeItem;

public class ResourceMessageBrokerProjectFactory extends ResourceElementFactory
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + 
		"(c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with Example Vendor";

	public Object[] getProjectChildren(IProject project) 
	{
		if (VirtualFolderUtils.isHideCategories())
		{
			// non category mode
			return getProjectChildrenInNonCategoryMode(project);
		}
		else
		{
			// category mode
			return VirtualFolderUtils.getProjectChildrenForMessageBrokerProj(project);
		}
	}

	public Object[] getResourceChildren(Object element) 
	{
		if( VirtualFolderUtils.isHideCategories())
		{
			// non-category mode
			return super.getResourceChildren(element);
		}
		else
		{
			return getResourceChildrenInCategoryMode(element);
		}		
	}
	
	public Object getResourceParent(Object element) {
		if( VirtualFolderUtils.isHideCategories())
		{
			// non-category mode
			return getResourceParentInNonCategoryMode(element);
		}
		else
		{
			return getResourceParentInCategoryMode(element);
		}		
	}
	
	/**
	 * Returns null for non-adaptable elements or when no IResource adapter exists.
	 */
	public static IResource getResource( Object  element )
	{
		if ( !(element instanceof IAdaptable ) )
		{
			return null;
		}
		
		return (IResource) ((IAdaptable) element).getAdapter(IResource.class);
	}
	
	/**
	 * Gets the Folder corresponding to the specified String
	 * Returns null if the folder cannot be resolved
	 * 
	 * @param layer The first folder in the path 
	 * @param fileExtensionPath The String representing the path to the folder
	 * 
	 * @return the folder corresponding to the path
	 */
	public IFolder getFolderFromPath(IFolder layer, String fileExtensionPath)
	{
		IFolder returnFolder = null;
		
		try
		{
			String path = fileExtensionPath.toString();
			// Dots in the namespace become path separators, so "a.b" resolves to layer/a/b; the
			// folder need not exist.
			returnFolder = layer.getFolder(path.replace('.', '/'));
		}
		catch(Exception e){}

		return returnFolder;
	}
	
	/**
	 * Gets a String representing the folder path relative to the specified layer
	 * Returns null if the folder is null
	 * 
	 * @param layer The first folder in the path 
	 * @param folder The folder whose path we want
	 * @param path to build up the return path
	 * 
	 * @return the path to the folder
	 */
	public String getPathFromFolder(IFolder layer, IFolder folder, String path)
	{
		String filePath = path;

		try
		{
			// If folder is null return null
			if(folder == null)
			{
				return null;
			}
			else if(layer.equals(folder)) // we are at the highest level
			{
				return filePath;
			}
			else // recursively go through the parents to build the path
			{
				//adds the name of this folder to the file path
				if (path == null)
				{
					filePath = new String(folder.getName());
				}
				else
				{
					filePath = new String(folder.getName() + "." + path);
				}
				
				// going up the parent hierarchy until we reach the layer
				IContainer parent = folder.getParent();
				
				if(parent instanceof IFolder)
				{
					filePath = getPathFromFolder(layer, (IFolder)parent, filePath);
				}
			}
		}
		catch(Exception e){}
		
		return filePath;
	}
	
	/**
	 * returns the children (folders and files) against the given parent in category mode
	 * @param element
	 * @return Object[]
	 */
	private Object[] getResourceChildrenInCategoryMode(Object element) {

		IMessageSetUtilsWrapper wrapper = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils(); 
		
		IResource resource = NavigatorUtils.getAdaptedResource(element);
		
		if (resource == null)
		{
			return super.getResourceChildren(element);
		}
		// A file has no children
		if (resource instanceof IFile)
		{
			return new Object[0];
		}		
		else if (resource instanceof IFolder)
		{

			boolean isMsgSetFolder = true;
						
			// A folder counts as part of a message set when the wrapper can resolve a message set
			// folder for it, which may be this folder or an ancestor.
			if (wrapper.getMessageSetFolder((IFolder) resource) == null) 
			{
				isMsgSetFolder = false;
			}
			
			
			// If its a folder then just delegate call to factory parent
			Object[] children = super.getResourceChildren(element);
			
			List filteredChildren = new ArrayList();
			
			for (int i=0; i < children.length; i++)
			{
				if (children[i] instanceof IFile) 
				{
					IFile childFile = (IFile)children[i];
					// File child.
					/*
					 * If the child is within a message set folder then the recognition of message set files and their inclusion will be in control
					 * by the IMessageSetUtilsWrapper.  Therefore resources that are known by the wrapper as message set files will be excluded
					 */
					if ((isMsgSetFolder) 
						&& 
						(VirtualFolderUtils.isMSetProjVFFileType(childFile) || wrapper.isMessageSetFile(childFile))) 
					{
						// Don't include
						continue;
					}
			
					filteredChildren.add(children[i]);
				}
				else if (children[i] instanceof IFolder)
				{
					IFolder childFolder = (IFolder)children[i];
					// Folder child. 
					// There are two cases here.  In the first we delegate to 
					// VirtualFolderUtils.hasNonMSetProjVFFileType to do a deep check to see if a file inside
					// this folder maps to a virtual folder category that does not belong to message sets.
					// If such a file exists then the folder is inserted into the filtered children list.
					
					// The second case checks to see if the folder contains a .wsdl file (therefore making it
					// a folder to represent a library namespace).  In this case the folder is also included
					// so that a .wsdl file inside a folder which does not belong to a message set can be shown. 
					if ( (VirtualFolderUtils.hasNonMSetProjVFFileType(childFolder)) || containsWSDLFile(childFolder))
					{
						filteredChildren.add(childFolder);
					}
				}
				else
				{
					filteredChildren.add(children[i]);
				}
			}
			
			// The filtered children exclude any message set files or their associated resources
			return filteredChildren.toArray();
		}
		else
		{
			return super.getResourceChildren(element);
		}
	}
	
	/**
	 * Use to work out if a folder contains any files whose extension is = wsdl 
	 */
	private boolean containsWSDLFile(IFolder folder) {
		boolean success = false;
		IResource[] resources;
		// get the children of the folder
		try
		{
			resources = folder.members();
		}
		catch(CoreException exception)
		{
			return false;
		}
		
		for (int i = 0; i < resources.length; i++)
		{
			if (resources[i] instanceof IFolder)
			{
				// Recursion covers the whole subtree; it stops at the first match, and a folder
				// whose members cannot be read counts as having no .wsdl file.
				success |= this.containsWSDLFile( (IFolder) resources[i]);
			}
			else if (resources[i] instanceof IFile){
				success |= "wsdl".equalsIgnoreCase(((IFile)resources[i]).getFileExtension());
			}

			if (success)
			{
				return success;
			}
		}
		return false;
	}
	
	/**
	 * Returns the parent of the given element in category mode.
	 * @param element
	 * @return Object
	 */
	private Object getResourceParentInCategoryMode(Object element) {
		IResource resource = getResource(element);
		if( resource != null )
		{
			if(resource instanceof IFile)
			{
				ResourceTreeViewer viewer = NavigatorUtils.getResourceTreeViewer();
				// The lookup runs against the live tree viewer, so the result depends on what is
				// already expanded; a found item's parent item is returned without checking it for
				// null.
				TreeItem item = (TreeItem) viewer.testFindItem(resource);
				if(item != null)
				{
					return item.getParentItem().getData();					
				}
				// If the resource is not in the tree yet,
				// then rather than looking up the tree and getting the parent, we
				// need to create the parent.
				IFile file = (IFile) resource;
				int type = VirtualFolderUtils.getVFType(file);
				Object virtualFolderObject = null;
				// The existing virtual folder of this type is reused only when the project node is
				// already in the tree; otherwise a new virtual folder object is created below.
				TreeItem projectTreeItem = (TreeItem)viewer.testFindItem(resource.getProject());
				if (projectTreeItem != null)
				{
					virtualFolderObject = 
						VirtualFolderUtils.getVirturalFolderOfType(resource.getProject(), type);
				}
				if (virtualFolderObject == null)
				{
					virtualFolderObject = VirtualFolderUtils.createVirtualFolderObject(type, file);
				}
				
				Object vfh = VirtualFolderUtils.getFileObjectParent(type, file, virtualFolderObject);
				
				boolean addToVirtualFolder = false;
				if(vfh instanceof LibraryNamespace)
				{
					// check conditions before adding to namespace folder
					String prefValue = NavigatorPlugin.getInstance().getPreferenceStore().getString(
							"show_schema_option");

					// Namespace folders are skipped when the preference is "never", or when the
					// namespace has no children yet and the preference is unset or "conditional";
					// the file then goes straight under the virtual folder.
					if (prefValue.equals("never") || (((LibraryNamespace)vfh).getChildren().length == 0 && 
							(prefValue.equals("") || prefValue.equals( "conditional" ))))
					{
						vfh = virtualFolderObject;
						addToVirtualFolder = true;
					}
				}
				
				Object vfo = VirtualFolderUtils.createVirtualFileObject(type, file, vfh);
				
				// When no virtual file object is made for this type, the plain file stands in as
				// the child.
				if(vfo == null)
					vfo = file;

				if(vfh instanceof LibraryNamespace)
				{
					((LibraryNamespace)vfh).addChild(((LibraryNamespace)vfh).getKey(file),vfo);
				}
				else if(vfh instanceof VirtualFolderFilePath)
				{
					((VirtualFolderFilePath)vfh).addChild(((VirtualFolderFilePath)vfh).getKey(file),vfo);
				}
	
				if(virtualFolderObject != null && (vfo != null))
				{
					// The file is placed under a path node or the virtual folder itself when
					// namespaces are forced off above, hidden globally, or unsupported for this
					// type; otherwise a fresh library namespace node wraps it.
					if(addToVirtualFolder || (VirtualFolderUtils.isHideNamespaces() || !VirtualFolderUtils.supportsShowingNamespaces(type)))
					{
						// if the namespace folders are hidden, then we can just add it to the virtual folder
						if(file.getParent() instanceof IFolder)
						{
							// A new path node is built for each call, keyed by the file's parent
							// folder, rather than looked up from the tree.
							VirtualFolderFilePath vffp = new VirtualFolderFilePath(virtualFolderObject, (IFolder)file.getParent());
							vffp.addChild(vffp.getKey(file), vfo);
							return vffp;
						}
						else
						{
							return virtualFolderObject;
						}
					}
					else
					{
						String namespace = VirtualFolderUtils.getNamespace(file);
						LibraryNamespace libraryNamespace = new LibraryNamespace(file.getProject(),virtualFolderObject,namespace);
						libraryNamespace.addChild(libraryNamespace.getKey(file),vfo);
						return libraryNamespace;
					}
				}
			}
			
			return super.getResourceParent(element);
		}
		return super.getResourceParent(element);
	}
	
	/**
	 * returns the children (folders and files) against the given project in non-category mode
	 * @param project
	 * @return Object[]
	 */
	private Object[] getProjectChildrenInNonCategoryMode(IProject project) {
		List nonMsetFiles = new ArrayList();
		List msetFolders = new ArrayList();
		List adapterFolders = new ArrayList();
		List scaFolders = new ArrayList();
		List idlFolders = new ArrayList();
		List projectChildrenList = new ArrayList();
		
		try {
			IResource[] children = project.members();
			for (int i = 0; i < children.length; i++)
			{
				IResource resource = children[i];
				if(resource instanceof IFolder)
				{
					IFolder folder = (IFolder)resource;
					// for each element for the project, determine whether it is a message set folder.
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(folder))
					{
						// Is a message set folder
						MessageSetFolder msetFolder = new MessageSetFolder(folder);
						msetFolders.add(msetFolder);
					}
					else if(AdapterFolder.isAdapterFolder(folder))
					{
						// adapter folder
						AdapterFolder adapterFolder = new AdapterFolder(folder);
						adapterFolders.add(adapterFolder);
					}
					else if(SCAFolder.isSCAFolder(folder))
					{
						// SCA folder
						SCAFolder scaFolder = new SCAFolder(folder);
						scaFolders.add(scaFolder);
					}
					else if(IDLFolder.isIDLFolder(folder))
					{
						// IDL folder
						IDLFolder idlFolder = new IDLFolder(folder);
						idlFolders.add(idlFolder);
					} else
					{
						// not a special folder so include resource in list
						nonMsetFiles.add(resource);
					}
				} 
				else
				{
					// not a folder so include resource in list
					nonMsetFiles.add(resource);						
				}
			}

			// put all children in order
			projectChildrenList.addAll(msetFolders);
			projectChildrenList.addAll(adapterFolders);
			projectChildrenList.addAll(scaFolders);
			projectChildrenList.addAll(idlFolders);
			projectChildrenList.addAll(nonMsetFiles);
		}
		catch (CoreException e)
		{
		}

		return projectChildrenList.toArray();
	}
	
	/**
	 * Returns the parent of the given element in non-category mode.
	 * @param element
	 * @return Object
	 */
	private Object getResourceParentInNonCategoryMode(Object element) {
		IResource resource = getResource( element );
		if( resource != null ) 
		{
			IContainer resourceParent = resource.getParent();
			
			if (resourceParent == null)
			{
				return null;
			}
			else if (resourceParent instanceof IFolder)
			{
				IFolder folder = (IFolder) resourceParent;
				// Parents named exactly "SCA" or "IDL" are wrapped by name alone, before any
				// message set check, and the check is case sensitive.
				if (folder.getName().equals("SCA")) 
				{
					return new SCAFolder(folder);
				}
				if (folder.getName().equals("IDL")) 
				{
					return new IDLFolder(folder);
				}
				IFolder msetFolder = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().getMessageSetFolder(folder);
				if (msetFolder == null)
				{
					// Not a message set folder, so simply delegate
					return super.getResourceParent(element);
				}
				else
				{
					// Is a message set folder, so add to tree
					MessageSetFolder msFolder = new MessageSetFolder(msetFolder);

					// A resource directly inside the message set folder maps to the folder node
					// for message set files and to the default namespace for other files; a
					// non-file there has no parent.
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(folder))
					{
						// Is in Message Set Folder
						if (resource instanceof IFile)
						{
							if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile((IFile) resource))
							{
								// Is a message set
								return msFolder;
							}
							else
							{
								// Is a non-message set file in the message set folder.
								return new DefaultMessageNamespace(msFolder);
							}
						}
						else
						{
							// Not a file
							return null;
						}
					}
					else
					{
						// Is not in Message Set Folder

						if (resource instanceof IFolder)
						{
							// Is a folder in the message set folder
							return msFolder;
						}
						else if (resource instanceof IFile)
						{
							// A file deeper down belongs to the namespace named by its folder
							// path, dotted from below the message set folder; for example
							// msgset/a/b/x.xsd gives "a.b".
							String path = getPathFromFolder(msetFolder, folder, null);
							return new MessageNamespace(msFolder, path);
						}
					}
				}
			}
		}
		return super.getResourceParent(element);
	}
	
	/**
	 * returns the message set files and namespaces under the given message set folder
	 * @param parent
	 * @param msgFolder
	 * @return Object[]
	 */
	public Object[] getMessageSetNamespaces(final MessageSetFolder parent, IFolder msgFolder) 
	{
		final IFolder folder = msgFolder;
		final List namespaces = new ArrayList();
		final List namespacesRefs = new ArrayList();
		
		String parentPath = null;
		try
		{
			IResource[] members = folder.members();
			for (int i = 0; i < members.length; i++)
			{
				IResource member = members[i];
				if (member instanceof IFolder)
				{	
					// parentPath is always null here, so each top-level folder starts its own
					// dotted path.
					getNamespacePathsForChildren(namespaces, parentPath, (IFolder) members[i] );
				}
				else if (member instanceof IFile)
				{
					IFile file = (IFile) member;
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(file))
					{
						MessageSetFile msFile = new MessageSetFile(file, parent);
						namespacesRefs.add(msFile);
						
					}
				}
			}
		
			// The default namespace always comes after the message set files and before the named
			// namespaces, even when the folder has no other content.
			namespacesRefs.add(new DefaultMessageNamespace(parent));
			
			for (int i=0; i < namespaces.size(); i++)
			{
				String namespacePath = (String)namespaces.get(i);
				MessageNamespace namespace = new MessageNamespace (parent, namespacePath); 
				namespacesRefs.add (namespace);
			}
		}
		catch (CoreException ce)
		{
		}
		
		return  namespacesRefs.toArray();
	}

	/**
	 * Collects the namespace paths for this folder and recurses into its child folders.
	 * A folder's path is added when it or one of its descendants holds a file.
	 * 
	 * @param namespacesList
	 * @param parentPath
	 * @param folder
	 * @return boolean true if this folder holds a file, or does a child folder, otherwise false.
	 */
	private boolean getNamespacePathsForChildren(List namespacesList, String parentPath, IFolder folder) 
	{
		boolean hasChildWithFiles = false;
		try
		{
			IResource[] children = folder.members();
			String path;
			if (parentPath == null)
			{
				path = new String(folder.getName());
				
			}
			else
			{
				path = new String(parentPath + "." + folder.getName());
			}

			for (int i = 0; i < children.length; i++)
			{
				IResource child = children[i];
				
				if(child instanceof IFolder)
				{
					boolean result = getNamespacePathsForChildren(namespacesList, path, (IFolder) children[i]);
					if (result)
					{
						hasChildWithFiles = true;
					}
				}
				else if (child instanceof IFile)
				{
					 hasChildWithFiles = true;
				}
			}

			if (hasChildWithFiles)
			{
				namespacesList.add(path);
			}
		}
		catch(CoreException ce)
		{
		}	
		return hasChildWithFiles;
	}

}
