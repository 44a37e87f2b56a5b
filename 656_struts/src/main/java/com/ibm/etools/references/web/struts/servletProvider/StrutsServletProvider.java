/*
 * Finds the Struts servlet declared in a web deployment descriptor through the references search
 * engine, collects the URL patterns mapped to it, and checks whether a project's facets qualify
 * it. getStrutsURLPattern first calls getStrutsServletLink, then resolves servlet-name references
 * pointing at the found link and keeps only those coming from servlet mappings. Both lookups split
 * progress into two units of work.
 */
package com.ibm.etools.references.web.struts.servletProvider;

import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class StrutsServletProvider implements IStrutsServletProvider {
    /**
     * Link text must equal one of these class names exactly, after quotes are trimmed; currently
     * only one name is accepted.
     */
    private static final String[] VALID_STRUTS_SERVLET_TYPES = new String[] { "org.apache.struts.action.ActionServlet" };

    /**
     * Returns the given root monitor unchanged if it is <code>null</code> or a
     * {@link NullProgressMonitor}; otherwise returns the given sub-monitor.
     */
    private static IProgressMonitor monitorFor(IProgressMonitor rootMonitor, IProgressMonitor subMonitor) {
        // With no real monitor, the child monitor made by the caller is dropped and the callee
        // receives the caller's null or NullProgressMonitor as is.
        if ((rootMonitor == null) || (rootMonitor instanceof NullProgressMonitor)) {
            return rootMonitor;
        } else {
            return subMonitor;
        }
    }

    @Override
    public ILink getStrutsServletLink(SearchScope scope, IProgressMonitor monitor) {
        // One unit goes to the search and one to scanning its matches.
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchPattern pattern = SearchPattern.createPattern(
                "javaee.webxml.servlet",
                SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        // The requestor gathers every servlet-typed LINK element found within the given scope.
        new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));

        Set<ILink> matches = requestor.getMatches();
        mon.setWorkRemaining(1);
        // The first qualifying link in the set's iteration order is returned, so with several
        // matching servlets the choice follows that order.
        for (ILink match : matches) {
            String type = AbstractWebProvider.trimQuotes(match.getLinkText());
            for (String s : VALID_STRUTS_SERVLET_TYPES) {
                if (s.equals(type)) {
                    mon.done();
                    return match;
                }
            }
        }
        // Returns null when no servlet class matches; callers must check for it.
        return null;
    }

    @Override
    public Collection<String> getStrutsURLPattern(SearchScope scope, IProgressMonitor monitor) {
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        // getStrutsServletLink is handed the caller's monitor rather than mon, so it converts that
        // monitor again for its own two units.
        mon.setWorkRemaining(1);
        Set<String> urlPatterns = new HashSet<String>();

        //Get the Struts servlet
        ILink strutsServlet = getStrutsServletLink(scope, monitor);

        //Find all the urlpatterns
        if (strutsServlet != null) {
            Collection<IResolvedReference> incoming = strutsServlet
                    .resolveIncomingReference(
                            "javaee.webxml.servlet.name.reference", monitorFor(
                                    monitor,
                                    mon.newChild(1)));
            for (IResolvedReference resolvedReference : incoming) {
                ILink link = resolvedReference.getSource();
                // Only sources whose specialized type is a servlet mapping count; the mapping
                // link's name is taken as the URL pattern, and the HashSet drops duplicates.
                if ("javaee.webxml.smapping".equals(link
                        .getSpecializedType().getId())) {
                    urlPatterns.add(link.getName());
                }
            }
        }

        // The set is empty when no Struts servlet was found.
        if (monitor != null) {
            monitor.done();
        }
        return urlPatterns;

    }

    @Override
    public boolean isValid(IProject project) {
        boolean hasStrutsFacet = false;
        boolean hasPortletfacet = false;

        IFacetedProject p = ProjectFacetUtil.getFacetedProject(project);
        if (p != null) {
            Set<IProjectFacetVersion> facets = p.getProjectFacets();
            for (org.eclipse.wst.common.project.facet.core.IProjectFacetVersion facet : facets) {
                String facetId = facet.getProjectFacet().getId();
                if (facetId.equals("web.struts")) {
                    hasStrutsFacet = true;
                }
                else 
                    if (facetId.equals("jsr.struts") || facetId.equals("jsr.portal")) {
                    hasPortletfacet = true;
                }
            }
        }

        // For example, a project with web.struts and jsr.portal yields false, as does a project
        // that ProjectFacetUtil does not return as faceted.
        if (hasStrutsFacet && !hasPortletfacet) {
            return true;
        }
        else {
            return false;
        }
    }
}
