/*
 * Decides for each element whether the navigator viewer shows it, given a set of patterns and a
 * show flag. Files are matched against wildcard patterns. Closed projects and module or collection
 * nodes are matched against named filters. Childless namespaces are checked for subfolders before
 * the empty-namespace filters apply. The match flag becomes a whitelist when show is true and a
 * blacklist when it is false, while other elements and several special cases return true directly.
 */
package com.ibm.etools.mft.navigator.resource;

import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ResourceFilter extends ViewerFilter {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This is null only when the constructor received a null array, and in that case select keeps
	 * every element.
	 */
	protected Set patterns;
	protected boolean show;

	public ResourceFilter(String[] pattern, boolean show) {
		// Copying into a set collapses duplicate patterns and drops their order.
		if (pattern != null)
			this.patterns = new HashSet(Arrays.asList(pattern));
		this.show = show;
	}

	/**
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (patterns == null) {
			// no patterns: nothing is filtered
			return true;
		}
		// The resource branches are tested first, so an element that adapts to a file or project
		// is handled there before its own node type is checked.
		IResource resource = NavigatorUtils.getAdaptedResource(element);
		boolean found = false;
		if (resource instanceof IFile) {
			IFile file = (IFile) resource;
			String name = file.getName();

			Iterator it = this.patterns.iterator();
			while(it.hasNext() && !found) {
				String pattern = (String) it.next();
				// "*.esql" matches "main.esql" by suffix and ".*" matches ".project" by prefix. A
				// pattern with no leading or trailing "*" never matches a file.
				if (pattern.startsWith(IStateConstants.TOKEN)) {
					if (name.endsWith(pattern.substring(1)))
						found = true;
				} else if (pattern.endsWith(IStateConstants.TOKEN)) {
					if (name.startsWith(pattern.substring(0, pattern.length()-1)))
						found = true;
				}
			}
		} else if (resource instanceof IProject) {
			IProject project = (IProject) resource;
			// Open projects, and closed projects when the closed-project filter is absent, return
			// true before the show flag is consulted, so they are kept in either mode.
			if (!project.isOpen() && this.patterns.contains(IFilterConstants.CLOSED_PROJECTS_FILTER)) {
				found = true;
			} else {
				// always show all projects, no matter if open 
				// or closed, unless the project is closed and
				// the closed project filter is set
				return true;
			}
		} else if (element instanceof ESQLModule) {
			if (this.patterns.contains(IFilterConstants.ESQL_MODULE_FILTER)) {
				found = true;
			}
		} else if (element instanceof MessageCollection) {
			if (this.patterns.contains(IFilterConstants.MESSAGE_FILTER)) {
				found = true;
			}
		} else if (element instanceof TypeCollection) {
			if (this.patterns.contains(IFilterConstants.TYPE_FILTER)) {
				found = true;
			}		
		} else if (element instanceof GroupCollection) {
			if (this.patterns.contains(IFilterConstants.GROUP_FILTER)) {
				found = true;
			}		
		} else if (element instanceof ElementAndAttributeCollection) {
			if (this.patterns.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER)) {
				found = true;
			}		
		} else if (element instanceof FlowNamespace) {
			// The default namespace is kept, and so is any namespace with children or whose folder
			// has no subfolder that isValidSchema accepts. Only the remaining namespaces reach the
			// empty-namespace filter.
			if (element instanceof DefaultFlowNamespace)
				return true;
			FlowNamespace namespaceNode = (FlowNamespace) element;
			Object[] children = namespaceNode.getChildren();
			if (children.length > 0)
				return true;
			IFolder folder = null;				
			try {
				// With categories hidden, the folder is the element's own adapted resource;
				// otherwise the namespace node supplies it.
				if (VirtualFolderUtils.isHideCategories())
					folder = (IFolder) resource;
				else
					folder = (IFolder) namespaceNode.getAdaptedResource();
				IResource[] members = folder.members();
				boolean schemaExists = false;
				for (int i=0; i<members.length; i++) 
					if (members[i].getType() == IResource.FOLDER && NavigatorFlowUtils.isValidSchema((IFolder)members[i])) {
						schemaExists = true;
						break;
					}
				if (!schemaExists)
					return true;

			} catch (Exception e) {
				// folder could not be read: show the element
				return true;	
			}
			if (this.patterns.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER)) {
				found = true;
			}
		} else if (element instanceof MessageNamespace) {
			// Uses the same test as flow namespaces, except that any subfolder counts and there is
			// no schema check.
			if (element instanceof DefaultMessageNamespace)
				return true;
			MessageNamespace namespaceNode = (MessageNamespace) element;
			Object[] children = namespaceNode.getChildren();
			if (children.length > 0)
				return true;
			IFolder folder = null;				
			try {
				if (VirtualFolderUtils.isHideCategories())
					folder = (IFolder) resource;
				else
					folder = (IFolder) namespaceNode.getAdaptedResource();
				IResource[] members = folder.members();
				boolean schemaExists = false;
				for (int i=0; i<members.length; i++) 
					if (members[i].getType() == IResource.FOLDER) {
						schemaExists = true;
						break;
					}
				if (!schemaExists)
					return true;

			} catch (Exception e) {
				// folder could not be read: show the element
				return true;	
			}
			if (this.patterns.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER)) {
				found = true;
			}
		} else {
			return true;
		}
		// For example, with patterns {"*.esql"}, the file "a.esql" is kept when show is true and
		// hidden when show is false.
		if (show) {
			return found;
		}
		return !found;
	}

	public String[] getPatterns() {
		// Returns the distinct patterns in set iteration order, which need not follow the order of
		// the constructor array.
		return (String[]) this.patterns.toArray(new String[0]);
	}
}
