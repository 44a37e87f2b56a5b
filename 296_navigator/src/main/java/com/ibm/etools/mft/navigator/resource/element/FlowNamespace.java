/*
 * Turns a dotted folder path inside a project into a navigator tree node for message flow
 * resources. Its identity is a string built once from the project path, the path with dots turned
 * into slashes, and the virtual folder's label; equals and hashCode both use it. When categories
 * are hidden, the node sits directly under the project and lists the folder's files and non-schema
 * subfolders itself. Otherwise it sits under a virtual folder and hands child listing to
 * VirtualFolderUtils. Lookups resolve the path against the project on each call, so results follow
 * the current workspace.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.properties.BrokerSchemaElementPropertySource;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.views.properties.IPropertySource;

public class FlowNamespace extends NamespaceElement {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	
	
	protected AbstractVirtualFolder fVirtualFolder;
	protected IProject project;
	private String path; //Project-relative path, '.' delimited
	/**
	 * Identity key, e.g. project /P, path a.b and a folder labelled Flows give /P/a/b/Flows; a
	 * null path gives /P//Flows.
	 */
	private String hashCodeSeed;
    
    public FlowNamespace(IProject project, String path) {
        // With categories hidden no virtual folder is made, so fVirtualFolder is null and the seed
        // ends in an empty label.
        this(VirtualFolderUtils.isHideCategories() ? null : new VirtualFolderFlow(project), project, path);
    }    
    
    public FlowNamespace(AbstractVirtualFolder virtualFolder, IProject project, String path) {    
        this.fVirtualFolder = virtualFolder;
        this.project = project;
        this.path = path;
        // A combination of project, path and virtualfolder uniquely identify me
        hashCodeSeed =
            new StringBuffer(project.getFullPath().toString())
                .append("/")
                .append(path == null ? "" : path.replace('.', '/'))
                .append("/")
                .append(virtualFolder == null ? "" : virtualFolder.getText())
                .toString();
    }

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		else if (obj == this)
			return true;
		else if (obj instanceof FlowNamespace)
			return ((FlowNamespace)obj).hashCodeSeed.equals(this.hashCodeSeed);
		else
			return false;
	}

    public Object getAdapter(Class adapter) {
        // Only these three adapter types are answered; any other gets null.
        if (adapter != IResource.class
            && adapter != IFolder.class
            && adapter != IPropertySource.class)
            return null;

        if (adapter == IPropertySource.class) {
          BrokerSchemaElementPropertySource propSource = null;
          IResource resource = null;
          
          // A null path stands for the project root, so the project itself backs the property
          // source.
          if (path != null) {
              resource = project.findMember(path.replace('.','/'));
          }
          else {
              resource = (IResource) project;
          }
          propSource = (BrokerSchemaElementPropertySource) new BrokerSchemaElementPropertySource(resource, this.getText());
          return propSource;
        }
        else {
        	// The resource adapters yield the folder only in non-category mode; with categories
        	// shown this node never adapts to a resource.
        	if (VirtualFolderUtils.isHideCategories()
        			&& path != null) {
				IResource resource = project.findMember(path.replace('.', '/'));
				if (resource instanceof IFolder)
					return resource;
        	}
        	return null;
        }
    }

    //These children correspond to the actual resources mapped by this namespace
    public Object[] getChildren() {
        
        if (VirtualFolderUtils.isHideCategories()) {
        	return getChildrenInNonCategoryMode();
        }
        else {
        	// The virtual folder's type selects which kind of children the utility lists for this
        	// path.
        	return VirtualFolderUtils.getFlowNamespaceChildren(getProject(), this, path, fVirtualFolder.getVFType());
        }
    }

    public IPath getFullPath() {
        IResource legacyFlow = project.findMember(path.replace('.', '/'));
        // When nothing exists at the path, Path.EMPTY is returned instead of null.
        if (legacyFlow != null) {
            return legacyFlow.getFullPath();
        }
        return Path.EMPTY;
    }

    public Object getParent() {
        // The parent mirrors the constructor's choice: the project when categories are hidden,
        // else the virtual folder.
        if (VirtualFolderUtils.isHideCategories()) {
            return project;
        }
        else
            return fVirtualFolder;
    }

    public IProject getProject() {
        return project;
    }

    public String getText() {
        return path;
    }

    public int hashCode() {
        return hashCodeSeed.hashCode();
    }
    
    public IFolder getAdaptedResource() {
        if (path != null) {
            IResource resource = project.findMember(path.replace('.','/'));
            if (resource instanceof IFolder)
                return (IFolder) resource;
        }
        return null;        
    }

    protected void addChildFile(Vector resourcesInNamespace, IFile file) {
        FlowFile flowFile = null;
        String ext = file.getFileExtension();
        // Files ending in esql become ESQLFile nodes; every other file, including one with no
        // extension (null, which this equals call tolerates), becomes a FlowFile.
        if ("esql".equals(ext))
            flowFile = new ESQLFile(file, this);
        else
            flowFile = new FlowFile(file, this);
        resourcesInNamespace.addElement(flowFile);
        
    }    
    
   private Object[] getChildrenInNonCategoryMode() {
		
		Vector resourcesInNamespace = new Vector();
		IFolder container; 
		IProject project = getProject();
		IResource legacyFlow = project.findMember(path.replace('.', '/'));
		if (legacyFlow instanceof IFolder) {
			container = (IFolder) legacyFlow;
			try {
				IResource[] members = container.members();
				
				for (int i = 0; i < members.length; i++) {
					if (members[i] instanceof IFile) {
                        addChildFile(resourcesInNamespace, (IFile) members[i]);
					} else if (members[i] instanceof IFolder){
						IFolder namespaceInNamespace = (IFolder) members[i];
						// The subfolder's project-relative path is turned back into dotted form,
						// e.g. a/b/c becomes a.b.c, and folders that count as a schema are skipped
						// so they are not shown twice.
						if (NavigatorFlowUtils.isValidSchema(namespaceInNamespace.getProjectRelativePath().toString().replace('/','.'))) 
								continue; // Can ignore this schema as its already present under the navigator under a namespace
						else {
							FlowFolder folder = new FlowFolder(namespaceInNamespace, this);
							resourcesInNamespace.add(folder);
						}
					}
				}
			
			} catch (CoreException e) {
				// A failed member listing is logged, and whatever was gathered so far is still
				// returned.
				NavigatorPlugin.getInstance().log(e.getStatus());
			}
		}			
		// If the path does not resolve to a folder, the result is an empty array.
		return resourcesInNamespace.toArray();
	}         
}
