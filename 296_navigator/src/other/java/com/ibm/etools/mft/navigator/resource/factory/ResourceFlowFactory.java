/*
 * Builds the navigator tree for flow projects by mapping workspace resources to child and parent
 * nodes. Folders accepted by NavigatorFlowUtils.isValidSchema are shown as dotted FlowNamespace
 * nodes, and other folders become FlowFolder nodes. Each query checks
 * VirtualFolderUtils.isHideCategories() and dispatches to a category-mode method, which groups
 * flow file types under virtual folders, or to a non-category-mode method. Parent lookups recurse
 * through getResourceParent for nested plain folders. The non-category child lookup also calls
 * getResourceParent, so the two mappings must agree.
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

public class ResourceFlowFactory extends ResourceElementFactory {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	public ResourceFlowFactory() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory#getProjectChildren(org.eclipse.core.resources.IProject)
	 */
	public Object[] getProjectChildren(IProject project) {
		if (VirtualFolderUtils.isHideCategories()){
			return getProjectChildrenInNonCategoryMode(project);
		}
		return VirtualFolderUtils.getProjectChildrenForFlowProj(project);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory#getResourceChildren(java.lang.Object)
	 */
	public Object[] getResourceChildren(Object element) {
		if (VirtualFolderUtils.isHideCategories()){
			return getResourceChildrenInNonCategoryMode(element);
		}
		return getResourceChildrenInCategoryMode(element);
	}

	/**
	 * @see com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory#getResourceParent(java.lang.Object)
	 */
	public Object getResourceParent(Object element) {
		if (VirtualFolderUtils.isHideCategories()){
			return getResourceParentInNonCategoryMode(element);
		}
		return getResourceParentInCategoryMode(element);
	}

	//Returns children in category mode
	private Object[] getResourceChildrenInCategoryMode(Object element) {
		IResource resource = NavigatorUtils.getAdaptedResource(element);
		if (resource != null) {
			if (resource instanceof IFile) {
				return new Object[] {
				};
			} else if (resource instanceof IFolder) {
				IFolder folder = (IFolder) resource;
				// Whether contents are hidden is decided by the top-level folder of the path: for
				// P/a/b, segment 0 is "a" and P/a is checked.
				IFolder firstFolder = (IFolder)folder.getProject().findMember(folder.getProjectRelativePath().segment(0));
				boolean validSchema = NavigatorFlowUtils.isValidSchema(firstFolder);
				Object[] children = super.getResourceChildren(element);

				List newChildren = new ArrayList();
				for (int i = 0; i < children.length; i++) {

					if (children[i] instanceof IFile) {
						IFile file = (IFile) children[i];
						// Inside a schema folder, files of flow-project virtual folder types are
						// dropped here. getResourceParentInCategoryMode assigns them to a virtual
						// folder or namespace instead.
						if (validSchema && VirtualFolderUtils.isFlowProjVFFileType(file)){
							continue;
						} else {
							newChildren.add(children[i]);
						}
					} else if (children[i] instanceof IFolder) {
						IFolder folder1 = (IFolder) children[i];
						//Add non-empty folders and non flow project file types
						if ((validSchema || VirtualFolderUtils.isEmpty(folder1)) && !VirtualFolderUtils.hasNonFlowProjVFFileType(folder1)) {
							continue;
						} else {
							newChildren.add(children[i]);
						}
					} else
						newChildren.add(children[i]);
				}
				return newChildren.toArray();
			}
		}
		// Elements that do not adapt to a resource, and containers that are neither files nor
		// folders, such as projects, use the base factory.
		return super.getResourceChildren(element);
	}

	//Returns parent in category mode
	private Object getResourceParentInCategoryMode(Object element) {
		IResource resource = NavigatorUtils.getAdaptedResource(element);
		if (resource != null) {
			IContainer parent = resource.getParent();

			if (parent == null) {
				// Only a resource with no container, such as the workspace root, reaches this
				// branch.
				return null;
			} else if (parent instanceof IProject) {
				//Files directly under the project belong to their virtual folder
				if (resource instanceof IFile && VirtualFolderUtils.isFlowProjVFFileType((IFile)resource)){
					String vfType=((IFile)resource).getFileExtension();
					// The file extension selects the virtual folder. If none exists for that type,
					// the file falls back to the base parent.
					AbstractVirtualFolder vf = VirtualFolderUtils.createVirtualFolderForFlowProj((IProject) parent,vfType);
					if (vf==null){
						return super.getResourceParent(element);
					}

					if (VirtualFolderUtils.isHideNamespaces()){
						return vf;
					}
					// Root-level flow files go in a default namespace inside the virtual folder,
					// unless namespaces are hidden.
					return new DefaultFlowNamespace(vf,(IProject) parent);
				}
				return (IProject) parent;
			} else if (parent instanceof IFolder) {
				if (resource instanceof IFile) {
					IFolder folder = (IFolder) parent;
					if (NavigatorFlowUtils.isValidSchema(folder)) {
						String vfType=((IFile) resource).getFileExtension();
						AbstractVirtualFolder vf = VirtualFolderUtils.createVirtualFolderForFlowProj(resource.getProject(),vfType);
						if (vf==null){
							return super.getResourceParent(element);
						}

						if (VirtualFolderUtils.isHideNamespaces()){
							return vf;
						}
						// The namespace name is the folder's project-relative path with slashes
						// turned into dots: folder a/b gives namespace "a.b".
						String name = parent.getProjectRelativePath().toString().replace('/', '.');
						return new FlowNamespace(vf,resource.getProject(), name);
					} else {
						// A plain folder's own parent is resolved recursively, so nested
						// non-schema folders form a chain of FlowFolder nodes.
						FlowFolder flFolder = new FlowFolder(folder, getResourceParent(parent));
						return flFolder;
					}
				} else {
					IFolder folder = (IFolder) resource;
					if (NavigatorFlowUtils.isValidSchema(folder)) {
						// Schema folders are listed flat under the project as namespaces, so their
						// parent is the project regardless of nesting depth.
						return resource.getProject();
					} else {
						IFolder folder1 = (IFolder) parent;
						if (NavigatorFlowUtils.isValidSchema(folder1)) {
							String name = parent.getProjectRelativePath().toString().replace('/', '.');
							// This namespace is built without a virtual folder, unlike the
							// namespace that holds files in this mode.
							FlowNamespace flowNS = new FlowNamespace(resource.getProject(), name);

							return flowNS;
						} else {
							FlowFolder flFolder = new FlowFolder((IFolder) parent, getResourceParent(parent));
							return flFolder;
						}
					}
				}
			}
		}
		return super.getResourceParent(element);
	}

	/**
	 * Collects the full dotted name of each schema folder into paths, descending only into schema
	 * subfolders. A non-schema folder is added as an IFolder only when it sits directly under the
	 * project. Example: schema folder a holding schema folder b adds "a" and then "a.b". The
	 * Vector therefore mixes Strings and IFolders, and a CoreException returns what has been
	 * collected so far.
	 */
	private Vector getFolderChildren(Vector paths, String currentPath, IFolder folder) {
		try {
			IResource[] children = folder.members();
			if (NavigatorFlowUtils.isValidSchema(folder)) {
				String fullPath;
				if (currentPath == null) {
					fullPath = new String(folder.getName());
				} else {
					fullPath = new String(currentPath + "." + folder.getName()); //$NON-NLS-1$
				}
				paths.addElement(fullPath);
				for (int i = 0; i < children.length; ++i) {
					IResource element = children[i];
					if (element instanceof IFolder) {
						if (NavigatorFlowUtils.isValidSchema((IFolder) element)) {
							paths = getFolderChildren(paths, fullPath, (IFolder) element);
						}
					}
				}
			} else {
				if (folder.getParent().getType() == IResource.PROJECT) {
					paths.add(folder);
				}
			}
		} catch (CoreException ex) {
		}
		return paths;
	}

	//Returns children in non category mode
	private Object[] getProjectChildrenInNonCategoryMode(IProject project) {

		Vector tmpNamespaceFolders = new Vector(30);
		Vector tmpFiles = new Vector(30);

		Vector children = new Vector();
		String parent = null;
		try {
			IResource[] resources = project.members();
			for (int i = 0; i < resources.length; i++) {
				IResource resource = resources[i];
				if (resource instanceof IFolder) {
					// parent stays null, so top-level schema folders get names without a dot
					// prefix.
					tmpNamespaceFolders = getFolderChildren(tmpNamespaceFolders, parent, (IFolder) resource);
				} else if (resource instanceof IFile) {
					// Files with supported flow extensions are left out here because they belong
					// to the default namespace. Only other files are listed directly.
					if (!NavigatorFlowUtils.isExtensionSupported((IFile) resource))
						tmpFiles.addElement(resource);
				}
			}

			int nameSpaceListSize = tmpNamespaceFolders.size();
			// Sized for the namespace entries plus room for the default namespace and some files.
			// The order is: default namespace first, then namespaces, then plain folders, then
			// files.
			children = new Vector(nameSpaceListSize + 10);

			children.addElement(new DefaultFlowNamespace(project));

			for (int i = 0; i < nameSpaceListSize; i++) {
				Object obj = tmpNamespaceFolders.get(i);
				if (obj instanceof String) {
					String namespace = (String)obj;
					children.addElement(new FlowNamespace(project, namespace));
				}
			}

			for (int i = 0; i < nameSpaceListSize; i++) {
				Object obj = tmpNamespaceFolders.get(i);
				if (obj instanceof IFolder) {
					children.addElement(obj);
				}
			}

			int filesSize = tmpFiles.size();
			for (int i = 0; i < filesSize; i++) {
				children.addElement(tmpFiles.get(i));
			}

		} catch (CoreException e) {
		}
		return children.toArray();
	}

	//Returns children in non category mode
	private Object[] getResourceChildrenInNonCategoryMode(Object element) {
		IResource resource = NavigatorUtils.getAdaptedResource(element);
		if (resource != null) {
			if (resource instanceof IFile) {
				// A file's children depend on its parent. Only an .esql file whose parent is a
				// FlowNamespace expands, into the ESQLFile's children, and every other file has
				// none.
				Object parent = getResourceParent(resource);
				if (parent == null) {
					return new Object[] {
					};
				} else {
					if (NavigatorFlowUtils.isExtensionSupported((IFile) resource)) {
						if (parent instanceof FlowNamespace) {
							FlowNamespace ns = (FlowNamespace) parent;
							if (resource.getFileExtension().equals("esql")) //$NON-NLS-1$
								return new ESQLFile((IFile) resource, ns).getChildren();
							else
								return new Object[] {
								};
						} else
							return new Object[] {
							};
					} else
						return new Object[] {
						};
				}
			} else if (resource instanceof IFolder) {
				Object parent = getResourceParent(resource);
				if (NavigatorFlowUtils.isValidSchema((IFolder) resource)) {
					if (parent != null) {
						String name = resource.getProjectRelativePath().toString().replace('/', '.');
						// The cast holds because getResourceParent returns the project for a
						// schema folder in both modes.
						FlowNamespace flowNS = new FlowNamespace((IProject) parent, name);
						return flowNS.getChildren();
					}
					else
						return super.getResourceChildren(element);
				} else {
					// The parent found above is passed in, so the FlowFolder's children can refer
					// back to the same chain of parents.
					FlowFolder foldr = new FlowFolder((IFolder) resource, parent);
					return foldr.getChildren();
				}
			}
		}
		return super.getResourceChildren(element);
	}

	//Returns parent in non category mode
	private Object getResourceParentInNonCategoryMode(Object element) {
		IResource resource = NavigatorUtils.getAdaptedResource(element);
		if (resource != null) {
			IContainer parent = resource.getParent();

			if (parent == null) {
				return null;
			} else if (parent instanceof IProject) {
				// Supported flow files at the project root belong to the default namespace. Any
				// other root file keeps the project as parent.
				if (resource instanceof IFile && NavigatorFlowUtils.isExtensionSupported((IFile) resource))
					return new DefaultFlowNamespace((IProject) parent);
				else
					return (IProject) parent;
			} else if (parent instanceof IFolder) {
				if (resource instanceof IFile) {
					IFolder folder = (IFolder) parent;
					if (NavigatorFlowUtils.isValidSchema(folder)) {
						String name = parent.getProjectRelativePath().toString().replace('/', '.');
						FlowNamespace flowNS = new FlowNamespace(resource.getProject(), name);

						return flowNS;
					} else {
						FlowFolder flFolder = new FlowFolder((IFolder) parent, getResourceParent(parent));
						return flFolder;
					}
				} else {
					IFolder folder = (IFolder) resource;
					if (NavigatorFlowUtils.isValidSchema(folder)) {
						// Schema folders appear flat under the project, matching the list built by
						// getProjectChildrenInNonCategoryMode.
						return resource.getProject();
					} else {
						IFolder folder1 = (IFolder) parent;
						if (NavigatorFlowUtils.isValidSchema(folder1)) {
							String name = parent.getProjectRelativePath().toString().replace('/', '.');
							FlowNamespace flowNS = new FlowNamespace(resource.getProject(), name);

							return flowNS;
						} else {
							// Recurses on the parent folder, so a file or folder nested in plain
							// folders gets a chain of FlowFolder nodes up to a namespace or the
							// project.
							FlowFolder flFolder = new FlowFolder((IFolder) parent, getResourceParent(parent));
							return flFolder;
						}
					}
				}
			}
		}
		return super.getResourceParent(element);
	}

}
