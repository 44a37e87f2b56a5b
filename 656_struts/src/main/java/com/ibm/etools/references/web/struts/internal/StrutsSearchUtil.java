package com.ibm.etools.references.web.struts.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.servletProvider.IStrutsServletProvider;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * A utility class encapsulating Struts Configuration searches.
 * 
 */
public class StrutsSearchUtil {

    /**
     * Lock for the one-time creation of strutsServletProviders, so that concurrent first callers
     * do not each read the extension registry and overwrite the field.
     */
    private static Object SYNC = new Object();

    // servlet providers contributed through the extension point, loaded lazily
    private static Collection<IStrutsServletProvider> strutsServletProviders;

    /**
     * Returns a new set holding the links from configFiles whose module, as resolved by
     * getModuleForConfigFile, equals module exactly. The default module is "". A link whose module
     * resolves to null never matches, because module is non-null. configFiles itself is not
     * changed.
     */
    public static Set<ILink> applicableToModule(String module,
            Set<ILink> configFiles, IProgressMonitor monitor)
            throws ReferenceException {
        Assert.isNotNull(module);
        // One unit of work per config file, so each module lookup below consumes exactly one
        // child.
        SubMonitor mon = SubMonitor.convert(monitor, configFiles.size());
        HashSet<ILink> applicable = new HashSet<ILink>(configFiles.size());
        for (ILink configFileLink : configFiles) {
            // With a null or NullProgressMonitor caller, monitorFor passes that monitor through
            // instead of the SubMonitor child.
            String moduleName = getModuleForConfigFile(configFileLink,
                    monitorFor(monitor, mon.newChild(1)));
            if (module.equals(moduleName))
                applicable.add(configFileLink);
        }
        // done() is called on the caller's own monitor, not on the SubMonitor.
        if (monitor != null)
            monitor.done();
        return applicable;
    }

    /**
     * Converts a collection of IFiles to a collection of document root
     * relative IPaths.
     * 
     * @param links
     *            A collection of IFile objects
     * @return A collection of document root relative IPaths
     */
    public static Collection<IPath> convertFilesToDocRootRelativePaths(
            Collection<IFile> links) {
        List<IPath> paths = new ArrayList<IPath>();
        for (IFile file : links) {
            // The document root container is found per file, so files from different web projects
            // each get their own root.
            IPath container = WebUtil.getDocumentRootContainer(file)
                    .getFullPath();
            if (container == null)
                continue;
            IPath scPath = file.getFullPath();
            // Drops the segments shared with the document root. For example,
            // /proj/WebContent/WEB-INF/struts-config.xml with root /proj/WebContent shares 2
            // segments and becomes /WEB-INF/struts-config.xml.
            int matches = scPath.matchingFirstSegments(container);
            scPath = scPath.removeFirstSegments(matches).makeAbsolute();
            paths.add(scPath);
        }
        return paths;
    }

    /**
     * Converts a set of ILinks to a collection of IFiles
     */
    public static Collection<IFile> convertLinksToFiles(Collection<ILink> links) {
        // Each link's container resource is cast to IFile, so every link passed in must sit in a
        // file, or a ClassCastException is thrown. Output order follows the iteration order of the
        // input.
        List<IFile> files = new ArrayList<IFile>();
        for (ILink link : links) {
            files.add((IFile) link.getContainer().getResource());
        }
        return files;
    }

    /**
     * Converts a Collection of IPath objects into a collection of String
     * objects
     * 
     * @param links
     *            a collection of IPaths
     * @return a collection of strings (very simple conversion).
     */
    public static Collection<String> convertPathsToStrings(
            Collection<IPath> links) {
        // Output order follows the input collection's iteration order.
        List<String> paths = new ArrayList<String>();
        for (IPath path : links) {
            paths.add(path.toString());
        }
        return paths;
    }

    /**
     * Returns the de-patternized form of this action string, given the project
     * that this action will be in. The de-patternized form of the action e.g.
     * /vehicle/vehicleInput.do becomes /vehicle/vehicleInput.
     * 
     * @param project
     *            The project, must not be null
     * @param actionString
     *            The action string
     * @param monitor
     *            optional progress monitor
     * @return the depattern-zed form of the action or the given actionString if
     *         there is no pattern.
     * @throws ReferenceException
     */
    public static String depatternActionString(IProject project,
            String actionString, IProgressMonitor monitor)
            throws ReferenceException {
        // Patterns come from every enabled provider and cover the whole project, so "first
        // matching" below depends on provider iteration order.
        Collection<String> urlPatterns = getStrutsServletMappings(project,
                SearchEngine.createSearchScope(new IResource[] { project }),
                monitor);
        // Only the path part of the parsed action string is matched, so a query string such as
        // "?id=1" does not take part.
        String parsedActionPath = actionString != null ? URIUtil
                .parse(actionString).path : null;
        if (parsedActionPath != null && !parsedActionPath.startsWith("/"))
            parsedActionPath = "/" + parsedActionPath;

        // use the first servlet mapping that matches the action path
        String dePatterned = null;
        // If the project, the action, its parsed path or the mapping list is missing, this block
        // is skipped and null is returned, not actionString.
        if (project != null && actionString != null && parsedActionPath != null
                && urlPatterns != null && !urlPatterns.isEmpty()) {

            for (String urlPattern : urlPatterns) {
                String matchPattern = urlPattern;
                // use string std utilities for obtaining
                // match
                StringMatcher matcher = new StringMatcher(matchPattern);
                // StringMatcher does a wildcard match, so "*.do" matches any path ending in ".do".
                if (!matcher.match(parsedActionPath))
                    continue;
                // Extension mapping: the text from the last '.' onward is cut off. For example,
                // "/vehicle/vehicleInput.do" becomes "/vehicle/vehicleInput".
                if (urlPattern.startsWith("*.")) {
                    // this is the *.do
                    int dotIndex = parsedActionPath.lastIndexOf(".");
                    // A match of "*.x" guarantees a '.' in the path, so dotIndex is not -1 here.
                    dePatterned = parsedActionPath.substring(0, dotIndex);
                    break;
                }
                else if (urlPattern.startsWith("/")
                        && urlPattern.endsWith("/*")) {
                    String prefix = urlPattern.substring(0, urlPattern
                            .lastIndexOf("/*"));
                    // replaceFirst reads prefix as a regular expression and removes only its first
                    // occurrence.
                    dePatterned = parsedActionPath.replaceFirst(prefix, "");
                    // The loop stops at the first mapping that both matches and is of a supported
                    // shape.
                    break;
                } else {
                    // Ignore the mapping
                    continue;
                }
            }
            // fallback to the given pattern string
            if (dePatterned == null)
                return actionString;
            // validate the dePatterned value
            if (!dePatterned.startsWith("/"))
                dePatterned = "/" + dePatterned;
            // Returned with a leading '/'. When no mapping matched, the original actionString was
            // returned unchanged instead.
            return dePatterned;
        }
        return dePatterned;
    }

    /**
     * Null-tolerant equality used by paramFilter. Two nulls are equal; otherwise equals is called
     * on whichever argument is non-null, so a null expected value matches only a missing
     * parameter.
     */
    private static boolean equalOrBothNull(Object o1, Object o2) {
        if (o1 == null && o2 == null)
            return true;
        return o1 != null ? o1.equals(o2) : o2.equals(o1);
    }

    /**
     * Finds the actionextends link of an action by searching only the action's own file, keeping
     * links inside the action's context range that carry subtype "extends". If several match, the
     * one returned depends on set iteration order. Returns null if none match.
     */
    public static ILink getActionExtendsLinkForAction(ILink actionLink) {
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { actionLink.getContainer()
                        .getResource() });
        Set<ILink> links = getLinksOfType("struts.actionextends.link", scope,
                null);
        links = rangeFilter(links, actionLink.getContextLocation());
        links = paramFilter(links, "struts.link.subtype", "extends");
        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Resolves the link's Java type references and returns the first non-null target whose name
     * equals concreteType exactly. A null concreteType yields null.
     */
    public static ILink getActionJavaTarget(ILink managedbean,
            String concreteType) {
        Collection<IResolvedReference> rrs = managedbean.resolveReference(
                "javaee.javatype.nodeid", null);
        for (IResolvedReference resolvedReference : rrs) {
            ILink target = resolvedReference.getTarget();

            if (target == null)
                continue;

            String targetType = target.getName();

            if (concreteType != null && concreteType.equals(targetType))
                return target;
        }
        return null;
    }

    public static Set<IResolvedReference> getActionMappingIncomingReferences(
            IProject project, String actionPath, String module,
            IProgressMonitor monitor) throws ReferenceException {
        // Two units: one to find the action mapping, the second re-divided over the incoming
        // references.
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        HashSet<IResolvedReference> result = new HashSet<IResolvedReference>();
        ILink actionLink = getActionMappingLink(project, actionPath, module,
                monitorFor(monitor, mon.newChild(1)));
        if (actionLink != null) {
            Collection<IResolvedReference> referencesToAction = actionLink
                    .resolveIncomingReference("struts.action.ref",
                            new NullProgressMonitor());
            // The remaining work is re-sized to the reference count, so each reference consumes
            // one tick.
            mon.setWorkRemaining(referencesToAction.size());
            for (IResolvedReference r : referencesToAction) {
                result.add(r);
                mon.worked(1);
            }
        }
        if (monitor != null)
            monitor.done();
        // Returns an empty set when no action mapping matches actionPath in the module.
        return result;
    }

    /**
     * Finds an action mapping in the given module by exact name first. For Struts 1.2 or higher,
     * it then falls back to treating each action mapping name in the module as a wildcard pattern.
     * Returns null for a null path or when nothing matches.
     */
    public static ILink getActionMappingLink(IProject project, String actionPath, String module, IProgressMonitor monitor)
            throws ReferenceException {
        if (actionPath == null) {
            return null;
        }
        // Three units: building the module scope, the exact-name search, and the wildcard fallback
        // listing.
        SubMonitor mon = SubMonitor.convert(monitor, 3);
        SearchPattern typePattern = SearchPattern.createPattern("struts.action.link",
                SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern namePattern = SearchPattern.createPattern(actionPath, SearchType.BY_LINKNAME,
                IReferenceElement.ElementType.LINK, 0);
        // The AND pattern restricts matches to action links whose link name equals actionPath.
        SearchPattern pattern = SearchPattern.createAndPattern(namePattern,
                typePattern);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        SearchScope scope = getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));
        new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
        if (monitor != null) {
            monitor.done();
        }
        Set<ILink> matches = requestor.getMatches();
        if (!matches.isEmpty()) {
            // Several exact matches are possible across a module's config files; the one returned
            // depends on set iteration order.
            return matches.iterator().next();
        } else {
            // No exact match, so try the action mappings as wildcard patterns
            if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
                // Every action of the module is listed again, and the first one whose name, read
                // as a wildcard pattern, matches actionPath is returned.
                Set<ILink> actionLinks = getAllActionsForModule(project, module, monitorFor(monitor, mon.newChild(1)));
                for (ILink actionLink : actionLinks) {
                    // The wildcard helper is built from the project of the action's own file and
                    // the action's name.
                    ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(actionLink.getContainer().getResource().getProject(), actionLink.getName());
                    if (wcUtil.actionPathMatchesPattern(actionPath)) {
                        return actionLink;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the target of the first NOTBROKEN "struts.action.ref" reference. References with any
     * other status are skipped, and null is returned if none qualify.
     */
    public static ILink getActionTargetForActionExtendsLink(ILink actionLink) {
        Collection<IResolvedReference> rrs = actionLink.resolveReference("struts.action.ref",
                null);
        for (IResolvedReference resolvedReference : rrs) {
            if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
                return resolvedReference.getTarget();
            }
        }
        return null;
    }

    /**
     * Returns every action link in scope, as the requestor's match set, with no further filtering.
     */
    public static Set<ILink> getAllActionMappings(SearchScope scope,
            IProgressMonitor monitor) throws ReferenceException {
        SearchPattern typePattern = SearchPattern.createPattern(
                "struts.action.link", SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        new SearchEngine().search(typePattern, scope, requestor, monitor);
        Set<ILink> matches = requestor.getMatches();
        return matches;
    }

    public static Set<ILink> getAllActionMappingsInStrutsConfigFile(
            IResource strutsConfigFile, IProgressMonitor monitor)
            throws ReferenceException {
        // The scope is limited to the single file.
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { strutsConfigFile });
        return getAllActionMappings(scope, monitor);
    }

    public static Set<ILink> getAllActionsForModule(IProject project,
            String moduleName, IProgressMonitor monitor)
            throws ReferenceException {
        // Two units: one for building the module scope, one for the search.
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchScope scope = getModuleScope(project, moduleName,
                mon.newChild(1));
        Set<ILink> links = getAllActionMappings(scope, mon.newChild(1));
        if (monitor != null)
            monitor.done();
        return links;
    }

    public static Set<ILink> getAllExceptions(SearchScope scope,
            IProgressMonitor monitor) {
        // Exception links with no "struts.link.subtype" parameter are kept, because paramFilter
        // with a null value keeps only links whose parameter is null; this drops "extends" links.
        Set<ILink> exceptions = getLinksOfType(
                "struts.exception.link", scope, monitor);
        exceptions = paramFilter(exceptions,
                "struts.link.subtype", null);
        return exceptions;
    }

    public static Set<ILink> getAllFormBeans(SearchScope scope,
            IProgressMonitor monitor) throws ReferenceException {
        // Searches form bean links by type only; the caller's monitor is passed straight to the
        // engine.
        SearchPattern typePattern = SearchPattern.createPattern(
                "struts.formbean.link", SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        new SearchEngine().search(typePattern, scope, requestor, monitor);
        Set<ILink> matches = requestor.getMatches();
        return matches;
    }

    public static Set<ILink> getAllForwards(SearchScope scope,
            IProgressMonitor monitor) {
        // No subtype filter is applied, so extends-style forward links of this type are included
        // too.
        return getLinksOfType("struts.forward.link", scope,
                monitor);
    }

    /**
     * Returns the contributed providers whose isValid accepts the project, in the iteration order
     * of the shared provider set. An inaccessible project gets an empty list without asking any
     * provider.
     */
    public static Collection<IStrutsServletProvider> getEnabledProviders(
            IProject project) {
        Collection<IStrutsServletProvider> enabled = new ArrayList<IStrutsServletProvider>();
        if (!project.isAccessible())
            return enabled;
        Collection<IStrutsServletProvider> providers = getServletExtensionContributors();
        for (IStrutsServletProvider provider : providers) {
            // Each provider's isValid check runs through InternalAPI.run with that provider as
            // context, and only a non-null result is added.
            IStrutsServletProvider enabledProvider = InternalAPI.run(provider,
                    new InternalAPI.InternalRunnableWithResult<IStrutsServletProvider>() {
                        @Override
                        public IStrutsServletProvider run() throws Exception {
                            if (provider.isValid(project))
                                return provider;
                            return null;
                        }
                    });

            if (enabledProvider != null)
                enabled.add(enabledProvider);
        }
        return enabled;
    }

    /**
     * Finds the "extends" exception link nested inside the given exception, by searching only its
     * file and its context range. Returns null if none.
     */
    public static ILink getExceptionExtendsLinkForException(
            ILink exceptionLink) {
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { exceptionLink
                        .getContainer().getResource() });
        Set<ILink> links = getLinksOfType("struts.exception.link", scope,
                null);
        links = rangeFilter(links, exceptionLink.getContextLocation());
        links = paramFilter(links, "struts.link.subtype",
                "extends");
        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Exact lookup of an exception link by name within a module's config files, with no wildcard
     * fallback. Two units: scope, then search.
     */
    public static ILink getExceptionLink(IProject project, String typeClass, String module, IProgressMonitor monitor)
            throws ReferenceException {
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchPattern typePattern = SearchPattern.createPattern("struts.exception.link",
                SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern namePattern = SearchPattern.createPattern(typeClass, SearchType.BY_LINKNAME,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern pattern = SearchPattern.createAndPattern(namePattern,
                typePattern);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        SearchScope scope = getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));
        new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
        if (monitor != null) {
            monitor.done();
        }
        // Returns any one match when several exist, or null when none do.
        Set<ILink> matches = requestor.getMatches();
        if (!matches.isEmpty()) {
            return matches.iterator().next();
        }
        return null;
    }

    /**
     * Returns an exceptionpath link inside the exception's context range, with no subtype filter,
     * or null if none.
     */
    public static ILink getExceptionPathLinkForException(ILink source) {
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { source.getContainer()
                        .getResource() });
        Set<ILink> links = getLinksOfType("struts.exceptionpath.link", scope,
                null);
        links = rangeFilter(links, source.getContextLocation());

        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Resolves a link's workspace-path references to a target file link. With no concrete path,
     * the first reference's target is returned whatever its broken status. With a concrete path,
     * only references that are neither BROKEN nor IGNORED are considered, and a target is returned
     * if its path ends with the concrete path as given or as expanded.
     */
    public static ILink getFileTarget(ILink link, String concreteTargetPath) {
        if (link == null)
            return null;

        Collection<IResolvedReference> rrs = link.resolveReference("web.reference.workspacePath", null);
        if (rrs.isEmpty())
            return null;
        // if concrete path is not supplied just return the first target
        if (concreteTargetPath != null) {
            for (IResolvedReference rr : rrs) {
                // BROKEN and IGNORED references are skipped; other statuses remain candidates.
                if (rr.getBrokenStatus() != BrokenStatus.BROKEN && rr.getBrokenStatus() != BrokenStatus.IGNORED) {
                    ILink link2 = rr.getTarget();
                    String linkPath = link2.getPath().toString();
                    if (linkPath != null) {
                        // Suffix match. For example, target path "/proj/WebContent/pages/a.jsp"
                        // with concreteTargetPath "pages/a.jsp" matches.
                        if (linkPath.endsWith(concreteTargetPath)) {
                            return link2;
                        }

                        // The path may contain expressions; expand the link
                        // text and compare again
                        String facesExpandedValue = ReferenceManager
                                .getReferenceManager().expandLinkText(
                                        link.getSpecializedType(),
                                        concreteTargetPath,
                                        link.getContainer().getResource(),
                                        Collections.<com.ibm.etools.references.services.providers.ProviderArguments>emptySet());
                        // Second try against the expanded text, computed with the source link's
                        // type and resource and an empty provider argument set.
                        if (linkPath.endsWith(facesExpandedValue)) {
                            return link2;
                        }
                    }
                }
            }
        } else
            return rrs.iterator().next().getTarget();
        // Reached when a concrete path was given but no usable target's path ended with it.
        return null;
    }

    /**
     * Returns the "extends" link among the actionformbean links inside the form bean's context
     * range, or null. A null form bean also gives null.
     */
    public static ILink getFormBeanExtendsLinkForFormBean(ILink formBeanLink) {
        if (formBeanLink == null)
            return null;
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { formBeanLink.getContainer()
                        .getResource() });
        Set<ILink> links = getLinksOfType("struts.actionformbean.link",
                scope, null);
        links = rangeFilter(links, formBeanLink.getContextLocation());
        links = paramFilter(links, "struts.link.subtype",
                "extends");

        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Exact lookup of a form bean link by name within a module's config files. Two units: scope,
     * then search.
     */
    public static ILink getFormBeanLink(IProject project, String name, String module, IProgressMonitor monitor)
            throws ReferenceException {
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchPattern typePattern = SearchPattern.createPattern("struts.formbean.link",
                SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern namePattern = SearchPattern.createPattern(name, SearchType.BY_LINKNAME,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern pattern = SearchPattern.createAndPattern(namePattern, typePattern);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        SearchScope scope = getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));
        new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
        if (monitor != null) {
            monitor.done();
        }
        Set<ILink> matches = requestor.getMatches();
        if (!matches.isEmpty()) {
            return matches.iterator().next();
        }
        return null;
    }

    /**
     * Returns an actionformbean link inside the action's context range, with no subtype filter, or
     * null if none.
     */
    public static ILink getFormBeanLinkForAction(ILink actionLink) {
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { actionLink.getContainer()
                        .getResource() });
        Set<ILink> links = getLinksOfType("struts.actionformbean.link",
                scope, null);
        links = rangeFilter(links, actionLink.getContextLocation());

        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Returns every form property link inside the form bean's context range. The set can be empty.
     */
    public static Set<ILink> getFormBeanProperties(ILink formBeanLink) {
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { formBeanLink.getContainer()
                        .getResource() });
        Set<ILink> links = getLinksOfType(
                "struts.form.property.link", scope, null);
        links = rangeFilter(links, formBeanLink.getContextLocation());
        return links;
    }

    /**
     * Returns the target of the first NOTBROKEN "struts.formbean.ref" reference, or null.
     */
    public static ILink getFormBeanTargetForFormBeanLink(ILink formBeanLink) {
        Collection<IResolvedReference> rrs = formBeanLink.resolveReference(
                "struts.formbean.ref", null);
        for (IResolvedReference resolvedReference : rrs) {
            if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
                return resolvedReference.getTarget();
            }
        }
        return null;
    }

    /**
     * Returns the "extends" forwardextends link inside the forward's context range, or null.
     */
    public static ILink getForwardExtendsLinkForForward(ILink forwardLink) {
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { forwardLink.getContainer()
                        .getResource() });
        Set<ILink> links = getLinksOfType("struts.forwardextends.link", scope,
                null);
        links = rangeFilter(links, forwardLink.getContextLocation());
        links = paramFilter(links, "struts.link.subtype",
                "extends");
        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Exact lookup of a forward link by name within a module's config files. Two units: scope,
     * then search.
     */
    public static ILink getForwardLink(IProject project, String name, String module, IProgressMonitor monitor)
            throws ReferenceException {
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchPattern typePattern = SearchPattern.createPattern("struts.forward.link",
                SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern namePattern = SearchPattern.createPattern(name, SearchType.BY_LINKNAME,
                IReferenceElement.ElementType.LINK, 0);
        SearchPattern pattern = SearchPattern.createAndPattern(namePattern,
                typePattern);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        SearchScope scope = getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));
        new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
        if (monitor != null) {
            monitor.done();
        }
        Set<ILink> matches = requestor.getMatches();
        if (!matches.isEmpty()) {
            return matches.iterator().next();
        }
        return null;
    }

    /**
     * Returns the target of the first NOTBROKEN "struts.forward.ref" reference, or null if every
     * reference has another status.
     */
    public static ILink getForwardTarget(ILink handle) {
        Collection<IResolvedReference> rrs = handle.resolveReference(
                "struts.forward.ref", null);
        for (IResolvedReference resolvedReference : rrs) {
            if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
                return resolvedReference.getTarget();
            }
        }
        return null;
    }

    /**
     * Same resolution as getForwardTarget, applied to a forward's extends link.
     */
    public static ILink getForwardTargetForForwardExtendsLink(ILink forwardLink) {
        Collection<IResolvedReference> rrs = forwardLink.resolveReference(
                "struts.forward.ref", null);
        for (IResolvedReference resolvedReference : rrs) {
            if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
                return resolvedReference.getTarget();
            }
        }
        return null;
    }

    /**
     * Global exceptions: exceptions in the module's config files without a subtype and with
     * "struts.paramScope" equal to "global".
     */
    public static Set<ILink> getGlobalExceptions(IProject project,
            String module, IProgressMonitor monitor) {
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchScope scope = getModuleScope(project, module, monitorFor(monitor,
                mon.newChild(1)));
        Set<ILink> exceptions = getAllExceptions(scope, monitorFor(monitor, mon
                .newChild(1)));
        exceptions = paramFilter(exceptions, "struts.paramScope",
                "global");
        return exceptions;
    }

    /**
     * Global forwards: forwards in the module's config files with "struts.paramScope" equal to
     * "global"; forwards local to an action carry a different or missing value and are removed.
     */
    public static Set<ILink> getGlobalForwards(IProject project, String module,
            IProgressMonitor monitor) {
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        SearchScope scope = getModuleScope(project, module, monitorFor(monitor,
                mon.newChild(1)));
        Set<ILink> forwards = getAllForwards(scope, monitorFor(monitor, mon
                .newChild(1)));
        forwards = paramFilter(forwards, "struts.paramScope",
                "global");
        return forwards;
    }

    /**
     * Builds a name from the contributing namespace and the element's "id" attribute, or null when
     * there is no id. It is only used in the provider error message.
     */
    private static QualifiedName getId(IConfigurationElement element) {
        String id = element.getAttribute("id"); //$NON-NLS-1$
        if (id == null)
            return null;
        return new QualifiedName(element.getNamespaceIdentifier(), id);
    }

    /**
     * Returns the input link inside the action mapping's context range, or null if there is none
     * or the handle is null.
     */
    public static ILink getInputForActionMapping(ILink actionMappingHandle,
            IProgressMonitor monitor) {
        if (actionMappingHandle == null)
            return null;
        SearchScope scope = SearchEngine
                .createSearchScope(new IResource[] { actionMappingHandle
                        .getContainer().getResource() });
        Set<ILink> links = getLinksOfType("struts.actioninput.link",
                scope, monitor);
        links = rangeFilter(links, actionMappingHandle.getContextLocation());
        if (links.isEmpty())
            return null;
        return links.iterator().next();
    }

    /**
     * Returns the target of the first resolved Java type reference, whatever its broken status, or
     * null when nothing resolves.
     */
    public static ILink getJavaTarget(ILink managedbean) {
        Collection<IResolvedReference> rrs = managedbean.resolveReference(
                "javaee.javatype.nodeid", null);
        if (!rrs.isEmpty()) {
            return rrs.iterator().next().getTarget();
        }
        return null;
    }

    /**
     * Type-only link search shared by the nested-element lookups. The returned set is the
     * requestor's match set, which callers then narrow in place with rangeFilter and paramFilter.
     */
    private static Set<ILink> getLinksOfType(String type, SearchScope scope,
            IProgressMonitor monitor) {
        SubMonitor mon = SubMonitor.convert(monitor);
        SearchPattern typePattern = SearchPattern.createPattern(type, SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        new SearchEngine().search(typePattern, scope, requestor, monitorFor(monitor, mon));
        // done() goes to the caller's monitor; a null monitor is skipped.
        if (monitor != null)
            monitor.done();
        Set<ILink> matches = requestor.getMatches();
        return matches;
    }

    /**
     * Exceptions declared inside an action mapping: those without a subtype in the action's file
     * that lie within its context range.
     */
    public static Set<ILink> getLocalExceptions(ILink actionMappingHandle, IProgressMonitor monitor) {
        SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionMappingHandle.getContainer()
                .getResource()});
        Set<ILink> exceptions = getAllExceptions(scope, monitor);
        exceptions = rangeFilter(exceptions, actionMappingHandle.getContextLocation());
        return exceptions;
    }

    /**
     * Forwards declared inside an action mapping: those in the action's file that lie within its
     * context range.
     */
    public static Set<ILink> getLocalForwards(ILink actionMappingHandle, IProgressMonitor monitor) {
        SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionMappingHandle.getContainer()
                .getResource()});
        Set<ILink> forwards = getAllForwards(scope, monitor);
        forwards = rangeFilter(forwards, actionMappingHandle.getContextLocation());
        return forwards;
    }

    /**
     * Returns all "struts.javaproperties" links in scope, which are the message resource
     * declarations.
     */
    public static Set<ILink> getMessageResources(SearchScope scope, IProgressMonitor monitor) {
        SubMonitor mon = SubMonitor.convert(monitor);
        SearchPattern typePattern = SearchPattern.createPattern("struts.javaproperties",
                SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        new SearchEngine().search(typePattern, scope, requestor, monitorFor(monitor, mon));
        if (monitor != null)
            monitor.done();
        Set<ILink> matches = requestor.getMatches();
        return matches;
    }

    /**
     * Compute the module for a configuration file link. A file link is
     * navigated to the struts config link of its container; a struts config
     * link carries the module as a parameter.
     * 
     * @return the module name or null if the link is not related to a
     *         module
     */
    private static String getModuleForConfigFile(ILink link, IProgressMonitor monitor) throws ReferenceException {

        // Link type of a plain file node, used to tell file links from config links.
        SpecializedType type = ReferenceManager
                .getReferenceManager()
                .getLinkType("builtin.file.nodeid");
        
        SpecializedType scType = ReferenceManager
                .getReferenceManager()
                .getLinkType("struts.config.nodeid");      
        
        // A file link is resolved through its container node, which holds the config link of that
        // file.
        if(type.equals(link.getSpecializedType())){
                   
            return getModuleForConfigFile(link.getContainer(),monitor);
            
        } else if(scType.equals(link.getSpecializedType())){
            
            // A config link carries its module directly as a parameter.
            return link.getParameter("param.struts.module");
            
        }
        
        // Links of any other type have no module.
        return null;

    }
    
    /**
     * Reads the module from the first config link found at depth zero on the node, or returns null
     * when the node has no config link.
     */
    private static String getModuleForConfigFile(LinkNode<? extends IResource> linkNode, IProgressMonitor monitor) throws ReferenceException {
        SpecializedType scConfig = ReferenceManager.getReferenceManager()
				.getLinkType("struts.config.nodeid");
		Collection<ILink> links = linkNode.getLinks(scConfig, SpecializedType.Depth.ZERO,
				monitor);
		ILink scLink = null;
		if (!links.isEmpty()) {
			scLink = links.iterator().next();
		}
		if (scLink != null) {
			return scLink.getParameter("param.struts.module");
		} else {
			// the node is not a struts configuration file
			return null;
		}
    }    

    /**
     * Finds the Struts module for the specified file. A struts configuration
     * file gets the module of its configuration; any other file gets the
     * module named by the first segment of its document root relative path.
     * 
     * @param file
     *            the file that the module should be found for.
     * @param monitor
     *            the monitor that tracks progress.
     * @return the name of the module or empty string if it is the default
     *         module (i.e., no module) or null if no module can be found for
     *         the configuration file.
     */
    public static String getModuleForIFile(IFile file, IProgressMonitor monitor) {
        // The file is first compared against the project's own config files.
        Set<ILink> configFiles = getStrutsConfigFileLinks(file.getProject(),
                monitor);
        if (configFiles != null) {
            // try to find an exact match between passed in file link and any
            // config file in original
            // config files passed
            for (ILink cfgLink : configFiles) {
                IFile cfg = (IFile) cfgLink.getContainer().getResource();
                // A config file gets the module declared by its config link rather than one
                // derived from its path.
                if (cfg.equals(file))
                    return getModuleForConfigFile(cfgLink, monitor);
            }
        }

        // otherwise use the first segment of the document root relative path
        // as the candidate module
        IPath path = WebUtil.getDocumentRootRelativePath(file);
        if (path != null && path.segmentCount() > 0) {
            // The candidate module is the first folder under the document root.
            String potentialModule = path.segment(0);

            // module names start with a '/' character
            if (potentialModule != null && path.isAbsolute()) {
                // Module names are stored with a leading '/'. For example, "/admin/page.jsp" gives
                // the candidate "/admin".
                potentialModule = '/' + potentialModule;
            }

            try {
                Set<String> modules = getModulesForProject(file.getProject(),
                        monitor);
                // The candidate counts only if some config file declares that module. For example,
                // "/index.jsp" gives the candidate "/index.jsp", which is not declared, so "" is
                // returned.
                if (!modules.contains(potentialModule)) {
                    // assume that this is default module, because otherwise
                    // it is not a valid module as it is not specified as a param
                    return "";
                }
                return potentialModule;
            } catch (ReferenceException e) {
                // A failed module lookup is treated as the default module.
                return "";
            }
        }
        return "";
    }
    
    
    /**
     * Returns the module of the file holding the link; null for a null link or a container that is
     * not a file.
     */
    public static String getModuleForILink(ILink link, IProgressMonitor monitor) {
        if (link == null)
            return null;
        IResource resource = link.getContainer().getResource();
        if(resource instanceof IFile){
            return getModuleForIFile((IFile) link.getContainer().getResource(), monitor);
        } else {
            return null;
        }
    }

    /**
     * Finds the module a link points into. It starts from the module of the link's own file ("" if
     * unknown), then applies rules per link type and Struts version. For forward links, an
     * explicit module parameter wins in 1.2 and 1.3; otherwise the module is parsed from the
     * target path when the forward is context-relative (1.1 and 1.2 only) or the source is in the
     * default module. JSP html, action and page links use the module parameter in 1.2 and higher,
     * else the path. JSP form links keep the source module. Other types in the default module are
     * parsed from the path.
     */
    public static String getModuleForLinkTarget(ILink link,
            IProgressMonitor monitor) {
        
        String tempModule;
        String targetModule = null;
        ILink sourceLink = link;
        String sourceType;
        String targetPath;
        
        if( sourceLink != null){
            sourceType = sourceLink.getSpecializedType().getId();

            targetModule = getModuleForILink(link, monitor);

            if(targetModule == null){
                // Null means the module could not be found, and it is treated as the default
                // module here.
                targetModule = "";
            }

            if ("struts.exception.link".equals(sourceType)) {
                // An exception's target path sits on its nested exceptionpath link. sourceType
                // keeps the exception type, so exception links then fall into the last branch
                // below.
                sourceLink = getExceptionPathLinkForException(sourceLink);
            }

            // Quotes around the link text are removed before the text is used as a path.
            targetPath = AbstractWebProvider.trimQuotes(sourceLink.getLinkText());

            IProject project = sourceLink.getContainer().getResource()
                    .getProject();

            boolean defaultModule = targetModule.equals("");

            if (sourceType.equals("struts.forward.link")) {
                String moduleInPath = sourceLink
                        .getParameter("struts.param.contextrelative");
                boolean contextRelative = false;
                if (moduleInPath != null) {
                    // contextrelative counts only when the parameter is exactly "true".
                    contextRelative = moduleInPath.equals(Boolean.TRUE
                            .toString());
                }
                if (StrutsProjectCoreUtil.isStruts1_1(project)) {
                    if (contextRelative || defaultModule) {
                        // For example, a context-relative forward to "/admin/x.jsp" in a project
                        // declaring module "/admin" targets "/admin".
                        targetModule = parseModuleFromPath(project, targetPath);
                    }
                } else if (StrutsProjectCoreUtil.isStruts1_2(project)) {
                    tempModule = sourceLink
                            .getParameter("param.struts.module");
                    if (tempModule == null) {
                        if (contextRelative || defaultModule) {
                            targetModule = parseModuleFromPath(project,
                                    targetPath);
                        }
                    } else {
                        targetModule = tempModule;
                    }
                } else if (StrutsProjectCoreUtil.isStruts1_3(project)) {
                    tempModule = sourceLink
                            .getParameter("param.struts.module");
                    if (tempModule == null) {
                        // In 1.3, context-relative is not consulted; only a default-module source
                        // parses the module from the path.
                        if (defaultModule) {
                            targetModule = parseModuleFromPath(project,
                                    targetPath);
                        }
                    } else {
                        targetModule = tempModule;
                    }
                }
            } else if (sourceType.equals("struts.jsp.htmlink.link") || sourceType.equals("struts.jsp.action.link") || sourceType.equals("struts.jsp.page.link")) {
                if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
                    tempModule = sourceLink
                            .getParameter("param.struts.module");
                    if (tempModule == null) {
                        // Without an explicit module parameter, the module is taken from the first
                        // matching module prefix of the target path.
                        targetModule = parseModuleFromPath(project, targetPath);
                    } else {
                        targetModule = tempModule;
                    }
                } else {
                    targetModule = parseModuleFromPath(project, targetPath);
                }
            } else if (!sourceType.equals("struts.jsp.form.link") && defaultModule) {
                tempModule = parseModuleFromPath(project, targetPath);
                if (tempModule != null) {
                    targetModule = tempModule;
                }
            }
        }
        // Null only when link is null.
        return targetModule;
    }

    
    
    /**
     * Scope covering the config files of one module. A null module yields a scope with no files,
     * so searches in it find nothing.
     */
    public static SearchScope getModuleScope(IProject project, String module,
            IProgressMonitor monitor) throws ReferenceException {
        Set<ILink> configFiles = getStrutsConfigFilesInAModule(project, module,
                monitor);
        ArrayList<IResource> files = new ArrayList<IResource>();
        for (ILink link : configFiles) {
            files.add(link.getContainer().getResource());
        }
        return SearchEngine.createSearchScope(files);
    }

    public static Set<String> getModulesForProject(IProject project,
            IProgressMonitor monitor) throws ReferenceException {
        // Two units: listing the config files, then resolving their modules.
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        Set<String> modules = new HashSet<String>();
        Set<ILink> strutsConfigs = getStrutsConfigFileLinks(project,
                monitorFor(monitor, mon.newChild(1)));
        // The remaining unit is re-divided so each config file gets one tick.
        mon.setWorkRemaining(strutsConfigs.size());
        for (ILink link : strutsConfigs) {
            String mod = getModuleForConfigFile(link,
                    monitorFor(monitor, mon.newChild(1)));
            // Config files with no module parameter are left out, while "" for the default module
            // is kept.
            if (mod != null) {
                modules.add(mod);
            }

        }
        if (monitor != null)
            monitor.done();
        return modules;
    }

    /**
     * Instantiates the extension contributions on first call only. Later calls return the same
     * shared set, so registry changes after that are not picked up. The set is handed out
     * directly, not copied.
     */
    private static Collection<IStrutsServletProvider> getServletExtensionContributors() {
        synchronized (SYNC) {
            if (strutsServletProviders == null) {
                strutsServletProviders = new HashSet<IStrutsServletProvider>();
                IConfigurationElement[] elements = Platform
                        .getExtensionRegistry().getConfigurationElementsFor(
                                "com.ibm.etools.references.web.struts.strutsServletProvider"); //$NON-NLS-1$
                for (final IConfigurationElement cElement : elements) {
                    // Each provider is created through InternalAPI.run, and only a non-null result
                    // is stored.
                    IStrutsServletProvider provider = InternalAPI.run(
                            StrutsSearchUtil.class,
                            new InternalAPI.InternalRunnableWithResult<IStrutsServletProvider>() {
                                // Builds the message used when creating a provider fails, naming
                                // the extension id (or "none") and its contributor. If the
                                // contributor cannot be read, it names "Unknown:" with the
                                // exception message instead.
                                protected String getFriendlyMsg(Object delegateCode) {
                                    String id = "Plugin id: {0}, contributing plugin: {1}";//$NON-NLS-1$ 
                                    QualifiedName name = getId(cElement);
                                    if (name == null) {
                                        try {
                                            id = NLS.bind(id, "none", cElement.getContributor().getName());//$NON-NLS-1$ 
                                        } catch (InvalidRegistryObjectException e) {
                                            id = NLS.bind(id, "none", NLS
                                                    .bind("Unknown: {0}", e
                                                            .getMessage()));//$NON-NLS-1$ 
                                        }
                                    } else {
                                        try {
                                            id = NLS.bind(id, name.toString(),
                                                    cElement.getContributor()
                                                            .getName());
                                        } catch (InvalidRegistryObjectException e) {
                                            id = NLS.bind(id, name.toString(),
                                                    NLS.bind("Unknown: {0}", e
                                                            .getMessage()));//$NON-NLS-1$ 
                                        }
                                    }
                                    return NLS
                                            .bind("Error in {0} during provider instantation for extension point: {1}",//$NON-NLS-1$ 
                                                    getPluginId(delegateCode),
                                                    id);
                                }

                                @Override
                                public IStrutsServletProvider run()
                                        throws Exception {
                                    // Instantiates the "class" attribute of the contribution; it
                                    // must implement IStrutsServletProvider.
                                    return ((IStrutsServletProvider) cElement
                                            .createExecutableExtension("class")); //$NON-NLS-1$
                                }
                            });
                    if (provider != null) {
                        strutsServletProviders.add(provider);
                    }
                }
            }
        }
        return strutsServletProviders;
    }

    /**
     * Returns the single struts-config link of a configuration file.
     * 
     * @param file
     *            The struts configuration IFile
     * @return The struts-config link, or null if there is none
     */
    public static ILink getStrutsConfig(IFile file) {
        // Reads only the config link attached directly to the file's node (depth zero).
        SpecializedType type = ReferenceManager.getReferenceManager()
                .getLinkType("struts.config.nodeid");
        LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager()
                .getLinkNode(file);
        Collection<ILink> links;
        try {
            links = linkNode.getLinks(type, SpecializedType.Depth.ZERO, null);
        } catch (ReferenceException e) {
            // Lookup failures are treated as "no config link", so null is returned.
            links = Collections.emptyList();
        }
        if (!links.isEmpty())
            return links.iterator().next();
        return null;
    }

    /**
     * Searches config links only in the project's candidate XML files from StrutsXMLFileCache, not
     * in the whole project. Files missing from that cache are never found.
     */
    public static Set<ILink> getStrutsConfigFileLinks(IProject project,
            IProgressMonitor monitor) throws ReferenceException {
        SearchPattern typePattern = SearchPattern.createPattern("struts.config.nodeid", SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        List<IFile> aproximateFiles = StrutsXMLFileCache.INSTANCE
                .getXMLFiles(project);
        SearchScope scope = SearchEngine.createSearchScope(aproximateFiles);
        new SearchEngine().search(typePattern, scope, requestor, monitor);
        Set<ILink> matches = requestor.getMatches();
        return matches;
    }

    public static Set<ILink> getStrutsConfigFilesInAModule(IProject project,
            String moduleName, IProgressMonitor monitor)
            throws ReferenceException {
        // A null module has no files; use "" for the default module.
        if (moduleName == null)
            return Collections.emptySet();
        SubMonitor mon = SubMonitor.convert(monitor, 2);
        Set<ILink> links = getStrutsConfigFileLinks(project, mon.newChild(1));
        Set<ILink> moduleLinks = applicableToModule(moduleName, links, mon
                .newChild(1));
        if (monitor != null)
            monitor.done();
        return moduleLinks;
    }

    /**
     * Obtains the Struts configuration files in a project as referenced by the
     * initialization parameters in the web.xml file.
     * 
     * @param project
     *            IProject
     * @return The targets of the web.xml initialization parameters. Response
     *         can be null if error occurs.
     */
    @Deprecated
    public static List<ILink> getStrutsConfigFilesInProject(IProject project) {
        // Follows each web.xml init parameter link to its workspace-path targets. Every init
        // parameter is followed, not only those naming config files. A ReferenceException makes
        // the method return null instead of a partial list.
        try {
            List<ILink> configFiles = new ArrayList<ILink>();
            SearchPattern typePattern = SearchPattern.createPattern(
                    "javaee.webxml.initparam",
                    SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
            DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
            new SearchEngine().search(typePattern, SearchEngine
                    .createSearchScope(new IResource[] { project }), requestor,
                    new NullProgressMonitor());
            Set<ILink> matches = requestor.getMatches();
            for (ILink match : matches) {
                Collection<IResolvedReference> references = match
                        .resolveReference("web.reference.workspacePath", null);
                for (IResolvedReference ref : references) {
                    // Null references are skipped; every target of the others is added.
                    if (ref != null)
                        configFiles.add(ref.getTarget());
                }
            }
            return configFiles;
        } catch (ReferenceException e) {
            return null;
        }
    }

    /**
     * Obtains all of the Struts configuration IFiles in a project.
     * 
     * @param project
     *            IProject
     * @return A collection of config IFiles. Response can be empty.
     */
    public static Collection<IFile> getStrutsConfigIFiles(IProject project) {
        // Passes a null monitor, so no progress is reported.
        Set<ILink> scLinks = getStrutsConfigFileLinks(project, null);
        return convertLinksToFiles(scLinks);
    }

    /**
     * Obtains the Struts configuration IFiles of the given module. Users are
     * expected to merge the results for multiple queries in order to obtain
     * all of the configuration files, only if that is desired of course.
     * 
     * @param project
     *            IProject
     * @param module
     *            String e.g. "", "/export" or "/export/sub"
     * @return A collection of config IFiles. Response can be empty.
     */
    public static Collection<IFile> getStrutsConfigIFiles(IProject project,
            String module) {
        // A null module gives an empty collection.
        Set<ILink> scLinks = getStrutsConfigFilesInAModule(project, module,
                null);
        return convertLinksToFiles(scLinks);
    }

    // returns the servlet link of the first enabled provider that has one
    public static ILink getStrutsServlet(final IProject project, final SearchScope scope, final IProgressMonitor monitor) {
        // Stays null if no enabled provider returns a link.
        ILink link = null;
        Collection<IStrutsServletProvider> providers = StrutsSearchUtil.getEnabledProviders(project);
        for (final IStrutsServletProvider provider : providers) {
            link = InternalAPI.run(provider, new InternalAPI.InternalRunnableWithResult<ILink>() {
                @Override
                public ILink run() throws Exception {
                    return provider.getStrutsServletLink(scope, monitor);
                }
            });
            // The first non-null link stops the loop, so provider order decides which servlet
            // wins.
            if (link != null)
                break;
        }
        return link;
    }

    /**
     * Concatenates the URL patterns of all enabled providers in provider order. Duplicates are
     * kept, and a provider returning null adds nothing.
     */
    public static Collection<String> getStrutsServletMappings(final IProject project, final SearchScope scope, final IProgressMonitor monitor) throws ReferenceException {
        Collection<String> mappings = new ArrayList<String>();
        Collection<IStrutsServletProvider> providers = StrutsSearchUtil.getEnabledProviders(project);
        for (final IStrutsServletProvider provider : providers) {
            Collection<String> results = InternalAPI.run(provider, new InternalAPI.InternalRunnableWithResult<Collection<String>>() {
                @Override
                public Collection<String> run() throws Exception {
                    return provider.getStrutsURLPattern(scope, monitor);
                }
            });
            if (results != null)
                mappings.addAll(results);
        }
        return mappings;
    }

    /**
     * Returns the servlet link's name, or "" when there is no servlet or no name; never null.
     */
    public static String getStrutsServletName(final IProject project, final SearchScope scope, final IProgressMonitor monitor) {
        ILink strutsServlet = getStrutsServlet(project, scope, monitor);
        String result = "";
        if (strutsServlet != null)
            result = strutsServlet.getName();
        if (result == null)
            result = "";
        return result;
    }

    /**
     * A null or NullProgressMonitor caller is passed through as-is, so nested calls get the same
     * no-op monitor; otherwise the given SubMonitor child is used.
     */
    private static IProgressMonitor monitorFor(IProgressMonitor rootMonitor,
            IProgressMonitor subMonitor) {
        if (rootMonitor == null || rootMonitor instanceof NullProgressMonitor)
            return rootMonitor;
        return subMonitor;
    }

    /**
     * Removes, in place, every link whose parameter differs from attributeValue, and returns the
     * same set. For example, "extends" drops links with null or any other value, and null keeps
     * only links that lack the parameter.
     */
    private static Set<ILink> paramFilter(Set<ILink> links, String attribute,
            String attributeValue) {
        Assert.isNotNull(attribute);
        for (Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
            ILink link = iterator.next();
            if (!equalOrBothNull(attributeValue, link.getParameter(attribute)))
                iterator.remove();
        }
        return links;
    }

    /**
     * Returns the longest declared module that is a directory prefix of the path, or "" when none
     * is, or when the path or project is null. For example, with modules "/admin" and
     * "/admin/sub", "admin/sub/p.jsp" becomes "/admin/sub/p.jsp", both modules match, and
     * "/admin/sub" wins. "/administrator/p.jsp" does not match "/admin", because the character
     * after it is 'i', not '/'.
     */
    public static String parseModuleFromPath(IProject project,
            String targetPath) {
        String result = "";
        if (targetPath == null || project == null) {
            return result;
        }
        String pathToParse = targetPath;
        if (!pathToParse.startsWith("/")) {
            pathToParse = "/" + pathToParse;
        }
        Set<String> modules = getModulesForProject(project, null);
        // getModulesForProject returns a fresh set, so removing the default module here is local.
        modules.remove("");
        for (String element : modules) {
            String module = element;
            // The character after the module must be '/', and the path must be longer than the
            // module, so an exact match such as "/admin" alone is not taken.
            if (pathToParse.startsWith(module) && pathToParse.length() > module.length() && pathToParse.charAt(module.length()) == '/') {
                if (module.length() > result.length()) {
                    result = module;
                }
            }
        }
        String prjName = "/" + project.getName();
        if (result.equals("") && result.startsWith(prjName)) {
            if (pathToParse.startsWith(prjName) && pathToParse.indexOf("/", 1) > 0) {
                pathToParse = pathToParse.substring(prjName.length());
            }
            for (String element : modules) {
                String module = element;
                if (pathToParse.startsWith(module) && module.length() > result.length()) {
                    result = module;
                }
            }
        }
        return result;
    }

    public static String patternActionString(IProject project, String actionString, IProgressMonitor monitor) {
        Collection<String> urlPatterns =
                getStrutsServletMappings(project, SearchEngine.createSearchScope(new IResource[]{project}), monitor);
        if ((urlPatterns == null) || urlPatterns.size() == 0) {
            return (actionString);
        }

        String result = "";

        // Ensure that the actionString starts
        // with a '/'
        String tempActionString = actionString;
        // A leading '/' is added so that extension and path forms both start with a slash.
        if (!tempActionString.startsWith("/")) {
            tempActionString = "/" + tempActionString;
        }

        // For now just return the first
        // URL pattern from the servlet mappings.
        String urlPattern = urlPatterns.iterator().next();

        // Extension mapping
        if (urlPattern.startsWith("*.")) {
            // substring(2) drops the "*.", so "*.do" appends ".do".
            result = tempActionString + "." + urlPattern.substring(2);
        }
        // Path mapping
        else if (urlPattern.startsWith("/") && urlPattern.endsWith("/*")) {
            String prefix = urlPattern.substring(0, urlPattern.length() - 2);
            result = prefix + tempActionString;
        }
        // Default mapping
        else {
            // Any other pattern shape falls back to the ".do" extension.
            result = tempActionString + ".do";
        }

        // Validate the resultValue.
        if (!result.startsWith("/")) {
            result = "/" + result;
        }
        return (result);
    }

    /**
     * Keeps, in place, only links whose context location lies within container, and returns the
     * same set. Callers use it to narrow a file-wide search to the elements nested in one parent
     * element.
     */
    private static Set<ILink> rangeFilter(Set<ILink> links, TextRange container) {
        for (Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
            ILink link = iterator.next();
            if (!container.contains(link.getContextLocation()))
                iterator.remove();
        }
        return links;
    }

}
