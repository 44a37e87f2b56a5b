/*
 * Answers tree queries for a flow project: a project's children, a resource's children, and a
 * resource's parent. Each of the three public entry points reads
 * VirtualFolderUtils.isHideCategories() on every call and dispatches to a category-mode or
 * non-category-mode helper. In category mode, files of flow-project virtual folder types are
 * routed under virtual folders, optionally wrapped in namespace nodes. In non-category mode, valid
 * schema folders become dotted FlowNamespace nodes beside a DefaultFlowNamespace for the project
 * root. Parent lookups climb through FlowFolder wrappers by recursing into getResourceParent, and
 * any input that does not adapt to a resource falls back to ResourceElementFactory.
 */
package com.ibm.etools.mft.navigator.resource.factory;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.FlowFolder;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Class consolidating all of the children and parent relationships
 */
public class ResourceFlowFactory extends ResourceElementFactory {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	/**
	 * Category mode hands the whole job to VirtualFolderUtils; only non-category mode builds the
	 * root list in this class.
	 */
	public Object[] getProjectChildren(IProject project){
        if (VirtualFolderUtils.isHideCategories())
			return getProjectChildrenInNonCategoryMode(project);
		else
			return VirtualFolderUtils.getProjectChildrenForFlowProj(project);	
	}
	
	/**
	 * Same mode switch as for project children; the category-mode branch filters the base
	 * factory's children rather than building new nodes.
	 */
	public Object [] getResourceChildren(Object resource){
        if (VirtualFolderUtils.isHideCategories())
			return getResourceChildrenInNonCategoryMode(resource);
		else
			return getResourceChildrenInCategoryMode(resource);
	}
	
	public Object getResourceParent(Object source){
        if (VirtualFolderUtils.isHideCategories())
			return getResourceParentInNonCategoryMode(source);
		else
			return getResourceParentInCategoryMode(source);
	}

	/**
	 * Files are leaves. A folder's children from the base factory are filtered so that whatever
	 * resolves to a virtual folder root is not also listed here. Non-resource inputs and other
	 * resources go straight to the base factory.
	 */
	private Object [] getResourceChildrenInCategoryMode(Object resource){
		IResource res = NavigatorUtils.getAdaptedResource(resource);
		if (res!=null){
			if (res instanceof IFile)
				return new Object[0];
			if (res instanceof IFolder) {
				IFolder folder = (IFolder)res;
				// Segment 0 of the project-relative path names the top-level folder holding this
				// folder, or the folder itself at top level; for a/b/c that is a. Whether that
				// ancestor is a valid schema drives the filtering below.
				IFolder schemaFolder = (IFolder)folder.getProject().findMember(folder.getProjectRelativePath().segment(0));

				boolean isValidSchema = NavigatorFlowUtils.isValidSchema(schemaFolder);
				Object [] children = super.getResourceChildren(resource);
				//Need to remove subfolders if those subfolders belong to other virtual folders
				//of the flow project, such subfolders will show up under the root node for that
				//capacity.
				List subFolders = new ArrayList();

				// Despite its name, subFolders collects every child that is kept, including files
				// and non-resource objects.
				for(int i=0;i<children.length;i++){
					if (children[i] instanceof IFile){
						IFile childFile = (IFile)children[i];
						// A file is dropped only when the top-level folder is a valid schema and
						// the file is of a flow-project virtual folder type, because the parent
						// lookup then places it under a virtual folder instead.
						if (!isValidSchema || !VirtualFolderUtils.isFlowProjVFFileType(childFile))
							subFolders.add(children[i]);
					}else if (children[i] instanceof IFolder){
						IFolder childFolder = (IFolder)children[i];
						// && binds tighter than ||, so a folder is kept when it is non-empty under
						// a non-schema top-level folder, or in every case when
						// hasNonFlowProjVFFileType reports true for it.
						if (!isValidSchema && !VirtualFolderUtils.isEmpty(childFolder)
							|| VirtualFolderUtils.hasNonFlowProjVFFileType(childFolder))
						subFolders.add(children[i]);
					}else{
						// Anything that is neither a file nor a folder passes through unchanged.
						subFolders.add(children[i]);
					}
				}
				return subFolders.toArray();
			}
			else
				return super.getResourceChildren(resource);
		}else{
			return super.getResourceChildren(resource);
		}
		
	}
	
	/**
	 * A file's parent depends on its type and its folder: virtual folder types go under a virtual
	 * folder, either bare or wrapped in a namespace node unless namespaces are hidden. A folder's
	 * parent is a project, a namespace or a FlowFolder built by recursing upward.
	 */
	private Object getResourceParentInCategoryMode(Object resource){
		IResource res = NavigatorUtils.getAdaptedResource(resource);
		if (res!=null){
			IContainer container = res.getParent();
			// A null parent means the resource is a project or the workspace root, neither of
			// which has a tree parent here.
			if (container == null)
				return null;
            if (container instanceof IProject){
            	// At project root, only files of a virtual folder type are rerouted; other files
            	// and all folders stay directly under the project.
            	if (res instanceof IFile && VirtualFolderUtils.isFlowProjVFFileType((IFile)res)){
            		String fileExtension = ((IFile)res).getFileExtension();
            		// get virtual folder for this file type
            		AbstractVirtualFolder virtualFolder = VirtualFolderUtils.createVirtualFolderForFlowProj((IProject)container, fileExtension);
                	// No virtual folder exists for this extension, so the base factory decides.
                	if (virtualFolder ==null)
                		return super.getResourceParent(resource);
					else if (VirtualFolderUtils.isHideNamespaces())
						return virtualFolder;
					else
	            		return new DefaultFlowNamespace(virtualFolder, (IProject)container);
            	}
                return (IProject)container;
            }
            
            if (container instanceof IFolder){
            	if (res instanceof IFile){
            		// Inside a valid schema folder the extension alone picks the virtual folder;
            		// the file type is not tested first as it is at project root.
            		if (NavigatorFlowUtils.isValidSchema((IFolder)container)){
	            		String fileExtension = ((IFile)res).getFileExtension();
	            		// get virtual folder for this file type
	            		AbstractVirtualFolder virtualFolder = VirtualFolderUtils.createVirtualFolderForFlowProj(res.getProject(), fileExtension);
	                	if (virtualFolder ==null)
	                		return super.getResourceParent(resource);
	                	else if (VirtualFolderUtils.isHideNamespaces())
	                		return virtualFolder;
	                	else {
		                	// The namespace is the folder's project-relative path with slashes
		                	// turned into dots, so folder com/acme yields com.acme.
		                	String namespace = container.getProjectRelativePath().toString().replace('/','.');
		                	return new FlowNamespace(virtualFolder, res.getProject(),namespace);
	                	}
            		}else{
            			// Outside a schema, the folder is wrapped together with its own parent,
            			// found by recursing through the public dispatcher until a project or
            			// namespace is reached.
            			return new FlowFolder((IFolder)container,getResourceParent(container));
            		}
            	}else{
            		// A valid schema folder sits directly under its project at any depth, because
            		// the nesting is carried by the dotted namespace name instead.
            		if (NavigatorFlowUtils.isValidSchema((IFolder)res)){
            			return res.getProject();
            		}
					if (NavigatorFlowUtils.isValidSchema((IFolder)container)){
						String namespace = container.getProjectRelativePath().toString().replace('/','.');
						// A non-schema folder inside a schema folder hangs off a namespace node
						// that has no virtual folder.
						return new FlowNamespace(res.getProject(),namespace);
					}else
            			return new FlowFolder((IFolder)container,getResourceParent(container));
				}
            }
            
            // Containers other than projects and folders are left to the base factory.
            return super.getResourceParent(resource);
		}else{
			return super.getResourceParent(resource);
		}
	}

	// Collects the dotted namespace names of valid schema folders and the
	// top-level folders that are not valid schemas.
	private Vector getFolderChildren(Vector validSchemas, String currentNamespace, IFolder checkedFolder) {

		// The result mixes String namespace names and IFolder objects, which the caller separates
		// with instanceof. Traversal is pre-order, so a namespace always precedes its children:
		// valid folders com and com/acme give com, then com.acme.
		IResource [] children = null;

		try {
            
            // members() is called before the schema test, so if it throws, this folder is left out
            // and the vector is returned unchanged.
            children = checkedFolder.members();

			if (NavigatorFlowUtils.isValidSchema(checkedFolder)) {

				String fullNamespace = null;

				if (currentNamespace == null) fullNamespace = new String(checkedFolder.getName());
				else fullNamespace = new String(new StringBuffer(currentNamespace).append(".").append(checkedFolder.getName()).toString()); //$NON-NLS-1$
				
				validSchemas.addElement(fullNamespace);				
				for (int i=0;i<children.length;i++) {
					// Recursion only enters child folders that are themselves valid schemas; a
					// non-schema subfolder and everything below it is never listed.
					if ((children[i] instanceof IFolder) && NavigatorFlowUtils.isValidSchema((IFolder)children[i])) {
				        validSchemas = getFolderChildren(validSchemas,fullNamespace,(IFolder)children[i]);
					}
				}
			} else {
				// Non-schema folders are recorded only at top level, and their contents are not
				// searched, so a valid schema below a non-schema top-level folder yields no
				// namespace entry.
				if (checkedFolder.getParent().getType() == IResource.PROJECT)
					validSchemas.add(checkedFolder);
			}
		} catch (CoreException e) {
		}
		return validSchemas;
	}
	
	/**
	 * Builds the root list in a fixed order: the default namespace, then namespace names in
	 * traversal order, then non-schema top-level folders, then root files with unsupported
	 * extensions. Root files with supported extensions are omitted here, and their parent lookup
	 * returns the default namespace.
	 */
	private Object[] getProjectChildrenInNonCategoryMode (IProject project) {
		Vector validSchemas = new Vector(30);  // order list
		Vector otherFiles = new Vector(30);
		Vector allChildren = new Vector();
		String currentNamespace = null;	
		
		try {
            // If members() throws, allChildren is still the empty vector created above, so an
            // empty array is returned, without even the default namespace.
            IResource [] children = project.members();
			for (int i=0;i<children.length;i++){
				if (children[i] instanceof IFolder)
					validSchemas = getFolderChildren(validSchemas,currentNamespace,(IFolder)children[i]);
				else if ((children[i] instanceof IFile) && !NavigatorFlowUtils.isExtensionSupported((IFile)children[i]))
					otherFiles.addElement(children[i]);
			}

			int n = validSchemas.size();
			allChildren = new Vector(n+10);
			
			allChildren.addElement(new DefaultFlowNamespace(project));
			for (int i=0;i<n;i++) {
				Object f = validSchemas.get(i);
				if (f instanceof String) {
					String namespace = (String)f;				
					allChildren.addElement(new FlowNamespace(project, namespace));
				}
			}

			// A second pass over the same vector picks up the IFolder entries, so all folders
			// follow all namespaces.
			for (int i=0;i<n;i++) {
				Object f = validSchemas.get(i);				
				if (f instanceof IFolder) {
					allChildren.addElement(f);
				}
			}			

			int countOthers = otherFiles.size();
			for (int i=0;i<countOthers;i++)
				allChildren.addElement(otherFiles.get(i));

		} catch (CoreException e) {
		}

		return allChildren.toArray();				
	}

	/**
	 * Only a supported file whose extension is exactly esql (case-sensitive) and whose parent is a
	 * FlowNamespace has children, taken from an ESQLFile wrapper; every other file is a leaf. A
	 * folder is wrapped as a namespace or a FlowFolder and asked for its children.
	 */
	private Object [] getResourceChildrenInNonCategoryMode(Object resource){
		IResource res = NavigatorUtils.getAdaptedResource(resource);
		if (res!=null){
            if (res instanceof IFile) {
                Object parent = getResourceParent(res);
                if (parent == null) return new Object[0];
                // Only supported flow files inside a namespace have children
                if( NavigatorFlowUtils.isExtensionSupported((IFile)res) )
                {
                    if( parent instanceof FlowNamespace ) {
						String extension = ((IFile)res).getFileExtension();
						if( extension.equals("esql") ){ //$NON-NLS-1$
							ESQLFile esqlFile = new ESQLFile((IFile)res, (FlowNamespace)parent);
							return esqlFile.getChildren();
						}
						else {
							return new Object[0];
						}
                    }
                    else {
                        return new Object[0];
                    }
                }
                else {
                    return new Object[0];
                }
            } 
            else if (res instanceof IFolder) {
                IFolder folder = (IFolder) res;
                
                Object parent = getResourceParent(res);
                if( NavigatorFlowUtils.isValidSchema(folder) ) {
                    if( parent != null ) {
						String namespace = res.getProjectRelativePath().toString().replace('/','.');
						// The cast relies on the parent rule for a valid schema folder, which
						// returns its project; the namespace is the dotted path, so com/acme gives
						// com.acme.
						FlowNamespace flowNS = new FlowNamespace((IProject)parent, namespace);
						return flowNS.getChildren();
                    } else {
                        return super.getResourceChildren(resource);
                    }
                } else {
                    // A non-schema folder is wrapped with its computed parent, which may itself be
                    // a FlowFolder built by recursion.
                    FlowFolder nsFolder = new FlowFolder(folder, parent);
                    return nsFolder.getChildren();                    
                }
            } 
            else {
                return super.getResourceChildren(resource);
            }
		}else{
			return super.getResourceChildren(resource);
		}
	}

	/**
	 * Mirrors the category-mode lookup without virtual folders: supported root files belong to the
	 * default namespace, files in a schema folder belong to a FlowNamespace for that folder, and
	 * folders belong to the project, a namespace or a FlowFolder.
	 */
	private Object getResourceParentInNonCategoryMode(Object resource){
		IResource res = NavigatorUtils.getAdaptedResource(resource);
		if (res != null) {
			IContainer container = res.getParent();
			if (container == null)
				return null;
            if (container instanceof IProject) {
            	if (res instanceof IFile) {
            		// This matches the root list, which leaves supported files out and lists only
            		// the default namespace for them.
            		if (NavigatorFlowUtils.isExtensionSupported((IFile)res)) {
            			return new DefaultFlowNamespace((IProject)container);
            		}
            		else            			
                		return (IProject)container;
            	}
                // A folder whose parent is the project.
                return (IProject) container;
            }
            
            if (container instanceof IFolder) {
            	if (res instanceof IFile) {
            		if (NavigatorFlowUtils.isValidSchema((IFolder)container)) {
						String namespace = container.getProjectRelativePath().toString().replace('/','.');
						return new FlowNamespace(res.getProject(),namespace);
            		}
					else {
            			return new FlowFolder((IFolder)container,getResourceParent(container));
					}
            	} else {
            		// A valid schema folder's parent is its project at any depth, which is what
            		// the children lookup casts to IProject.
            		if (NavigatorFlowUtils.isValidSchema((IFolder)res)) {
            			return res.getProject();
					}					
            		else if (NavigatorFlowUtils.isValidSchema((IFolder)container)) 
					{
						String namespace = container.getProjectRelativePath().toString().replace('/','.');
						FlowNamespace flowNS = new FlowNamespace(res.getProject(),namespace);
						return flowNS;
					}
                    else
            			return new FlowFolder((IFolder)container,getResourceParent(container));
            	}
            }
            
            return super.getResourceParent(resource);
		}
		else {
			return super.getResourceParent(resource);
		}
	}

}
