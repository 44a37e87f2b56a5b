/*
 * Filters navigator tree elements against a set of pattern strings: file names are matched by a
 * leading or trailing * wildcard, while closed projects, ESQL modules, message collections and
 * namespaces are matched when the set contains their localized filter key from IFilterConstants.
 * The show flag chooses whether a match keeps an element (true) or hides it (false). Elements with
 * no rule here, and several special cases, are kept whatever the flag says.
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

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    /**
     * Built once in the constructor; the HashSet drops duplicate patterns, and null means no
     * pattern array was given, which makes select keep everything.
     */
    protected Set patterns;
    protected boolean show;

    public ResourceFilter(String[] patternArray, boolean show) {
        super();
        if (patternArray != null)
            patterns = new HashSet(Arrays.asList(patternArray));
        this.show = show;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (patterns == null) return true;
        
        // Resource tests use the adapted resource, while the later branches test the element
        // object itself.
        IResource resource = NavigatorUtils.getAdaptedResource(element);
        boolean matched = false;
        
        if (resource instanceof IFile) {
	        String name = ((IFile)resource).getName();
	        Iterator iter = patterns.iterator();
	        
	        // Stops at the first match. A pattern starting with * matches by suffix, so *.esql
	        // matches order.esql; one ending with * matches by prefix, so .* matches .project; a
	        // pattern with neither never matches a file.
	        while (iter.hasNext() && !matched) {
	            String pattern = (String)iter.next();
	            if (pattern.startsWith("*")) //$NON-NLS-1$
	                matched = name.endsWith(pattern.substring(1));
	            else if (pattern.endsWith("*")) //$NON-NLS-1$
	                matched = name.startsWith(pattern.substring(0, pattern.length() - 1));
	        }
        } else if (resource instanceof IProject) {
            // Only a closed project with the closed-projects key counts as a match; any other
            // project returns true at once, bypassing the show flag.
            if (!((IProject)resource).isOpen() && patterns.contains(IFilterConstants.CLOSED_PROJECTS_FILTER)) {
                matched = true;
            } else {
            	return true;
            }
        } else if (element instanceof ESQLModule) {
            if (patterns.contains(IFilterConstants.ESQL_MODULE_FILTER)) 
                matched = true;            
        } else if (element instanceof MessageCollection) {
            if (patterns.contains(IFilterConstants.MESSAGE_FILTER)) 
                matched = true;            
        } else if (element instanceof TypeCollection) {
            if (patterns.contains(IFilterConstants.TYPE_FILTER)) 
                matched = true;            
        } else if (element instanceof GroupCollection) {
            if (patterns.contains(IFilterConstants.GROUP_FILTER)) 
                matched = true;            
        } else if (element instanceof ElementAndAttributeCollection) {
            if (patterns.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER)) 
                matched = true;            
        } else if (element instanceof FlowNamespace) {
            // Default namespaces and namespaces with children are always kept; only a childless
            // one is tested further.
            if (element instanceof DefaultFlowNamespace) {
                return true;
            }
            
            if (((FlowNamespace)element).getChildren().length > 0) {
                return true;
            }
            
    		try {
    		    boolean found = false;
    		    // With categories hidden the adapted resource is cast and used as the folder;
    		    // otherwise the namespace supplies its own folder.
    		    IFolder folder = VirtualFolderUtils.isHideCategories() ?
    		        (IFolder)resource : 
    		        ((FlowNamespace)element).getAdaptedResource();
    		    
    		    IResource[] resources = folder.members();
    		    
    		    for (int i = 0; i < resources.length; i++) {
    		        if (resources[i].getType() == IResource.FOLDER) {
    		        	// Only a subfolder that NavigatorFlowUtils accepts as a schema lets the
    		        	// empty-namespace key apply; with none, or if any step throws, the
    		        	// namespace is kept.
    		        	if (NavigatorFlowUtils.isValidSchema((IFolder)resources[i])) {
	    		            found = true;
	    		            break;
    		        	}
    		        }
    		    }
    		    
    		    if (!found) {
    		        return true;
    		    }
	        }
    		catch (Exception e) {
    		    return true;
    		}
            
            if (patterns.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER)) {
                matched = true;
            }
        } else if (element instanceof MessageNamespace) {
            if (element instanceof DefaultMessageNamespace) {
                return true;
            }
            
            if (((MessageNamespace)element).getChildren().length > 0) {
                return true;
            }
            
    		try {
    			boolean found = false;
    		    IFolder folder = VirtualFolderUtils.isHideCategories() ? 
    		    	(IFolder)resource :
    		    	((MessageNamespace)element).getAdaptedResource();

        		// Unlike the flow case, any subfolder counts here, with no schema check.
        		IResource[] resources = folder.members();
        		for (int i = 0; i < resources.length; i++) {
    		        if (resources[i].getType() == IResource.FOLDER) {
			            found = true;
			            break;
    		        }
    		    }
    		    
    		    if (!found) {
    		        return true;
    		    }
	        }
    		catch (Exception e) {
    		    return true;
    		}
            
            if (patterns.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER)) 
                matched = true;
        } else {
            return true;
        }

        // Example: with show false and patterns {*.esql}, a file a.esql is matched and select
        // returns false, hiding it; with show true it is kept and b.mfmap is hidden instead.
        return show ? matched : !matched;
    }

    /**
     * Returns the file patterns
     * 
     * @return String[]
     */
    public String[] getPatterns() {
        // Returns a new array copied from the set, in the set's unordered iteration order.
        return (String[]) patterns.toArray(new String[0]);
    }
}
