package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IPathModifier;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A Faces pathmodifier
 * Produces path modifications to convert Faces pagepath to Faces view id
 */
public class FacesPathModifier implements IPathModifier {
	
	/**
	 * This pattern is used when the project maps none, or when the project maps it among other
	 * patterns.
	 */
	private final String preferredFacesServletPattern = "*.faces";
	
	/**
	 * Get the url-pattern for the FacesServlet (class javax.faces.webapp.FacesServlet)
	 * Results in an empty set if none is found
	 */
	private Set<String> getUrlMappings(IProject project) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{project});
		SearchPattern servletLinks = SearchPattern.createPattern("javaee.webxml.servlet", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$ 		
		SearchPattern facesLinkText = SearchPattern.createPattern("javax.faces.webapp.FacesServlet", SearchType.BY_LINKTEXT, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
		NullProgressMonitor m = new NullProgressMonitor();
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		//find all javaee servlet tags where text is javax.faces.webapp.FacesServlet 
		new SearchEngine().search(facesLinkText.and(servletLinks), scope, requestor, m);		
		Set<ILink> matches = requestor.getMatches();		
		// More than one FacesServlet declaration in the project fails the assertion instead of
		// picking one of them.
		Assert.isTrue(matches.size()<=1, "Multi matches"); //$NON-NLS-1$
		Set<String> urlPatterns = new HashSet<String>();
		if(matches.size()>0) {
			//there should only be one;
			ILink facesServletLink = matches.iterator().next();
			//find all server mapping urls
			Collection<IResolvedReference> incoming = facesServletLink.resolveIncomingReference("javaee.webxml.servlet.name.reference", //$NON-NLS-1$
					null);
			// Only incoming references whose source is a servlet mapping contribute URL patterns.
			for (IResolvedReference resolvedReference : incoming) {
				ILink alink = resolvedReference.getSource();
				if ("javaee.webxml.smapping".equals(alink.getSpecializedType().getId())) { //$NON-NLS-1$
					urlPatterns.add(alink.getName());
				}
			}
			return urlPatterns;
		}
		return urlPatterns;
	}
	
	private boolean hasPreferredPattern(Collection<String> patterns) {
		return patterns.contains(preferredFacesServletPattern);
	}
	
	/**
	 * Checks it is prefix type url pattern e.g. /faces/*
	 */
	private boolean isPrefixUrlPattern(String pattern) {
		if(pattern != null) {
			return pattern.endsWith("*"); //$NON-NLS-1$
		}
		return false;
	}
	
	/**
	 * Checks it is suffix type url pattern e.g. *.faces
	 */
	private boolean isSuffixUrlPattern(String pattern) {
		if(pattern != null) {
			return pattern.startsWith("*"); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * @return the modified path, or the path passed in if it is null or
	 *         contains xhtml
	 */
	public String modifyPath(String path, IVirtualComponent component) {
		if(path == null) {
			return path;
		}
		//if path contains xhtml do no modification
		if(path.toLowerCase().contains("xhtml")) { //$NON-NLS-1$
			return path;
		}
		Set<String> patterns = getUrlMappings(component.getProject());
		String updatePattern = preferredFacesServletPattern;
		// With no preferred pattern, whichever pattern the set yields first is used, and a HashSet
		// gives no fixed order.
		if(!hasPreferredPattern(patterns) && patterns.size()>0) {
			updatePattern = patterns.iterator().next();
		}
		if(isPrefixUrlPattern(updatePattern)) {
			//remove the ending * e.g. /faces/*
			String prefix = updatePattern.substring(0, updatePattern.length()-1);			
			if(prefix.length()>0 && prefix.startsWith("/")) { //$NON-NLS-1$
				prefix = prefix.substring(1);
			}
			//insert pattern after the last directory separator
			int lastIndex =  path.lastIndexOf('/');
			String folderPath = ""; //$NON-NLS-1$
			if(lastIndex > -1) {
				folderPath = path.substring(0, path.lastIndexOf('/')+1);
				// This test is always true, so a path ending in '/' becomes "" here and ends up as
				// folder plus prefix.
				if(path.length()>lastIndex) {
					path = path.substring(path.lastIndexOf('/')+1);
				} else {
					path = ""; //$NON-NLS-1$
				}
			}		
			path = folderPath + prefix + path; 
		} else if(isSuffixUrlPattern(updatePattern) && updatePattern.length()>2) {
			//remove the leading *
			String suffix = updatePattern.substring(1, updatePattern.length());
			//replace the file suffix
			int lastIndex =  path.lastIndexOf('.');
			// The last '.' anywhere in the path counts, even one inside a folder name, e.g.
			// "dir.x/page" becomes "dir.faces".
			if(lastIndex > -1) {
				path = path.substring(0, lastIndex);
			}			
			// For "*.faces", "pages/a.jsp" becomes "pages/a.faces"; a path with no dot just gets
			// the suffix appended.
			path = path + suffix;
		}
		return path;
	}
}
