/*
 * Static helpers that query the reference manager's search engine and resolved references to find
 * JSF managed beans, their String-returning action methods, navigation rules, and taglib prefixes.
 * Bean and action lookups build search patterns scoped to a project or file, then collect matches
 * through a SearchRequestor. Navigation helpers build FacesNavigation records by nesting rule,
 * case, outcome, action and to-view links through their text ranges. A set of list filters then
 * narrows those records by from-view, outcome or action. Progress reporting passes sub-monitors
 * only when the caller gave a real monitor.
 */
package com.ibm.etools.references.web.faces;

import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.references.web.javaee.providers.resolvers.SearchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class FacesLinkUtil {

    /**
     * The search requires both conditions: the link type must be "jsf.managedbean" and the link
     * name must equal beanName. Only the project's resources are searched. The first match in
     * iteration order is returned, or null when nothing matches or beanName is null.
     */
    public static ILink getManagedBeanLink(final String beanName, final IProject project) {
        if (beanName == null) {
            return null;
        }
        SearchPattern pattern = SearchPattern.createPattern("jsf.managedbean",
                SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
        final SearchPattern namePattern = SearchPattern.createPattern(beanName, SearchType.BY_LINKNAME,
                IReferenceElement.ElementType.LINK, 0);
        pattern = SearchPattern.createAndPattern(namePattern, pattern);
        final SearchScope scope = SearchEngine.createSearchScope(new IResource[] {project});
        final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
        ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, req, null);
        if (!req.getMatches().isEmpty()) {
            return req.getMatches().iterator().next();
        }
        return null;
    }

    /**
     * Return FacesManaged bean ILink that is in the workspace for this project.
     * 
     * @param project
     * @param includePagecodeBeans
     *            flag to enable pagecode beans in the results
     * @return
     */
    public static Collection<ILink> getAllFacesManagedBeans(final IProject project, final boolean includePagecodeBeans,
            final IProgressMonitor monitor) {
        // Collects every match into a default requestor and returns that requestor's match
        // collection.
        final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
        getAllFacesManagedBeans(project, includePagecodeBeans, req, monitor);
        return req.getMatches();
    }

    public static void getAllFacesManagedBeans(final IProject project, final boolean includePagecodeBeans,
            final SearchRequestor<ILink> searchRequestor, final IProgressMonitor monitor) {
        // Wraps the caller's requestor. When pagecode beans are excluded, it drops matches whose
        // name starts with "pc" and forwards everything else, including the begin and end
        // reporting calls.
        final SearchRequestor<ILink> filter = new SearchRequestor<ILink>() {
            @Override
            public void acceptSearchMatch(final ILink match) {
                if (!includePagecodeBeans) {
                    final ILink link = match;
                    if ((link.getName() != null) && link.getName().startsWith("pc")) {
                        return;
                    }
                }
                searchRequestor.acceptSearchMatch(match);
            }

            @Override
            public void beginReporting() {
                searchRequestor.beginReporting();
            }

            @Override
            public void endReporting() {
                searchRequestor.endReporting();
            }
        };
        final SearchPattern pattern = SearchPattern.createPattern("jsf.managedbean",
                SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
        final SearchScope scope = SearchEngine.createSearchScope(new IResource[] {project});
        ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, filter, monitor);
    }

    /**
     * Resolve the link for the Java class associated with ilink
     * 
     * @param managedbean
     *            is the link form the faces managedbean.
     * @return
     */
    public static ILink getJavaTarget(final ILink managedbean) {

        // Only the first resolved reference of this type is used; its target may itself be null.
        final Collection<IResolvedReference> rrs = managedbean.resolveReference("javaee.javatype.nodeid",
                null);
        if (!rrs.isEmpty()) {
            return rrs.iterator().next().getTarget();
        }
        return null;

    }

    /**
     * Resolve the link to the bean its pointing at
     * 
     * @param link
     * @return
     */
    public static ILink getMBTarget(final ILink link) {
        // Follows the "jsf.simple.vbl" reference and returns the first target, or null when
        // nothing resolves.
        final Collection<IResolvedReference> rrs = link.resolveReference("jsf.simple.vbl",
                null);
        if (!rrs.isEmpty()) {
            return rrs.iterator().next().getTarget();
        }
        return null;
    }

    /**
     * Resolve the link to the workspace file it points at.
     */
    public static ILink getFileTarget(final ILink link) {
        // The same first-target rule as the other resolvers, for "web.reference.workspacePath"
        // references.
        final Collection<IResolvedReference> rrs = link.resolveReference("web.reference.workspacePath", null);
        if (!rrs.isEmpty()) {
            return rrs.iterator().next().getTarget();
        }
        return null;
    }

    /**
     * Using a java bean link (managedbean) return a list of FacesActions. This includes the String return
     * type methods associated with the java bean.
     * 
     * @param managedBean
     * @param monitor
     * @return
     */
    public static Collection<FacesAction> getFacesActionsForManageBean(final ILink managedBean,
            final IProgressMonitor monitor) {
        // Each method link the requestor collects is paired with the same managedBean to form one
        // FacesAction.
        final Collection<FacesAction> actions = new ArrayList<FacesAction>();
        final DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
        getFacesActionsForManageBean(managedBean, requestor, monitor);
        final Collection<ILink> links = requestor.getMatches();
        for (final ILink link : links) {
            actions.add(new FacesAction(managedBean, link));
        }
        return actions;

    }

    /**
     * Splits the work into two units: one to resolve the bean's Java type and one to search that
     * type's method hierarchy. Only methods whose link text is exactly "java.lang.String" or
     * "String" are reported. endReporting is called on every path, including when the type does
     * not resolve.
     */
    public static void getFacesActionsForManageBean(final ILink managedBean,
            final SearchRequestor<ILink> searchRequestor, final IProgressMonitor monitor) {
        final SubMonitor sub = SubMonitor.convert(monitor, 2);

        final Collection<IResolvedReference> rrs = managedBean.resolveReference(
                "javaee.javatype.nodeid", monitorFor(monitor, sub.newChild(1)));
        if (!rrs.isEmpty()) {

            final ILink typeLink = rrs.iterator().next().getTarget();
            if (typeLink != null) {
                // The Java project comes from the project of the resource that contains the bean
                // link.
                final IJavaProject project = JavaCore.create(managedBean.getContainer().getResource().getProject());
                // The search uses the bean's link text with quotes trimmed, not the resolved type
                // link.
                final Collection<ILink> methodLinks = SearchUtil.findMethodsInTypeHierarchy(project,
                        WebReferencesUtil.trimQuotes(managedBean.getLinkText()),
                        ReferenceManager.getReferenceManager(), monitorFor(monitor, sub.newChild(1)));
                for (final ILink methodLink : methodLinks) {
                    // Both the qualified and simple spellings are accepted. Other text, such as
                    // "void" or "java.lang.Object", is not reported.
                    if ("java.lang.String".equals(methodLink.getLinkText())
                            || "String".equals(methodLink.getLinkText())) {
                        searchRequestor.acceptSearchMatch(methodLink);
                    }
                }

            }
        } else {
            // Keeps the two-unit budget consistent when the type search is skipped.
            sub.worked(1);
        }

        searchRequestor.endReporting();
    }

    /**
     * Return a list of faces actions for the given project.
     * 
     * @param project
     * @param includePagecodeBeans
     *            flag to enable pagecode beans in the results
     * @param monitor
     * @return
     */
    public static List<FacesAction> getAllFacesActions(final IProject project, final boolean includePagecodeBeans,
            final IProgressMonitor monitor) {
        // Reserves 20 of 100 units for the bean search. The rest is then resized to one unit per
        // bean, e.g. 5 beans give 5 units of one each.
        final SubMonitor mon = SubMonitor.convert(monitor, 100);
        final List<FacesAction> actions = new ArrayList<FacesAction>();
        final Collection<ILink> mbLinks = getAllFacesManagedBeans(project, includePagecodeBeans,
                monitorFor(monitor, mon.newChild(20)));
        mon.setWorkRemaining(mbLinks.size());
        for (final ILink mbLink : mbLinks) {
            // Every bean contributes all of its String-returning methods as separate FacesAction
            // entries, in bean iteration order.
            actions.addAll(getFacesActionsForManageBean(mbLink, monitorFor(monitor, mon.newChild(1))));
        }
        if (monitor != null) {
            monitor.done();
        }
        return actions;

    }

    /**
     * The first resolved reference is the managed bean. When it is NOTBROKEN, its next link in the
     * chain gives the method, and the two targets are paired. Otherwise the result is null.
     */
    public static FacesAction getFacesActionTarget(final ILink linkHandle) {
        final Collection<IResolvedReference> rrs = linkHandle.resolveReference("jsf.simple.vbl",
                null);
        if (!rrs.isEmpty()) {
            final IResolvedReference managedBean = rrs.iterator().next();
            if (managedBean.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
                final IResolvedReference method = managedBean.getNext();
                return new FacesAction(managedBean.getTarget(), method.getTarget());
            }
        }
        return null;

    }

    /**
     * Returns the requestor's own match set. getAllFacesNavigation removes entries from these sets
     * while pairing them.
     */
    private static Set<ILink> getILinksOfType(String type, SearchScope scope) {
        final SearchPattern pattern = SearchPattern.createPattern(type, SearchType.BY_TYPE,
                IReferenceElement.ElementType.LINK, 0);
        final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
        ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, req, null);
        Set<ILink> navRules = req.getMatches();
        return navRules;
    }

    /**
     * Groups navigations by from-view. A null from-view goes under "*". When fromIds is null every
     * non-null from-view gets its own group; otherwise only those listed in fromIds are kept. For
     * example, fromIds {"/a.jsp"} with navigations from "/a.jsp", "/b.jsp" and null gives groups
     * "/a.jsp" and "*".
     */
    public static Map<String, List<FacesNavigation>> createFromViewTree(final Set<String> fromIds,
            final List<FacesNavigation> facesNavigation) {
        final Map<String, List<FacesNavigation>> tree = new HashMap<String, List<FacesNavigation>>();
        for (final FacesNavigation nav : facesNavigation) {
            if (nav.getFromView() == null) {
                FacesLinkUtil.getOrCreateGroup("*", tree).add(nav);
            } else {
                if (fromIds == null) {
                    FacesLinkUtil.getOrCreateGroup(nav.getFromView(), tree).add(nav);
                } else {
                    if (fromIds.contains(nav.getFromView())) {
                        FacesLinkUtil.getOrCreateGroup(nav.getFromView(), tree).add(nav);
                    }
                }
            }
        }
        return tree;

    }

    /**
     * Lazily creates the list for a key, so callers can always add to the returned group.
     */
    private static List<FacesNavigation> getOrCreateGroup(final String fromId,
            final Map<String, List<FacesNavigation>> tree) {
        List<FacesNavigation> group = tree.get(fromId);
        if (group == null) {
            group = new ArrayList<FacesNavigation>();
            tree.put(fromId, group);
        }
        return group;
    }

    /**
     * Works on a copy, so the passed list is unchanged. With a null or empty fromView, only
     * navigations without a from-view remain. Otherwise, navigations without a from-view are
     * always kept, and the others are kept only when a StringMatcher built from their from-view
     * matches fromView.
     */
    public static List<FacesNavigation> applicableToFromViews(final String fromView,
            final List<FacesNavigation> navs) {
        final List<FacesNavigation> result = new ArrayList<FacesNavigation>(navs);
        if ((fromView == null) || (fromView.length() == 0)) {
            final Iterator<FacesNavigation> iterator = result.iterator();
            while (iterator.hasNext()) {
                final FacesNavigation facesNavigation = iterator.next();
                if (facesNavigation.getFromView() != null) {
                    iterator.remove();
                }
            }
        } else {
            final Iterator<FacesNavigation> iterator = result.iterator();
            while (iterator.hasNext()) {
                final FacesNavigation facesNavigation = iterator.next();
                if (facesNavigation.getFromView() == null) {
                    continue;
                }
                final StringMatcher matcher = new StringMatcher(facesNavigation.getFromView());
                final boolean match = matcher.match(fromView);
                if (!match) {
                    iterator.remove();
                }
            }
        }

        return result;
    }

    /**
     * Unlike the other filters, this one removes from the passed list itself and returns that same
     * list. A null outcome leaves the list as is. Navigations without an outcome are always kept;
     * the others must equal outcome exactly.
     */
    public static List<FacesNavigation> applicableToOutcome(final String outcome,
            final List<FacesNavigation> facesNavigation) {
        if (outcome == null) {
            return facesNavigation;
        }
        final Iterator<FacesNavigation> iterator = facesNavigation.iterator();
        while (iterator.hasNext()) {
            final FacesNavigation navigation = iterator.next();
            final String navOutcome = navigation.getFromOutcome();
            if (navOutcome == null) {
                continue;
            }
            if (!outcome.equals(navOutcome)) {
                iterator.remove();
            }
        }
        return facesNavigation;
    }

    /**
     * Returns the navigation cases that are action agnostic, indicated by having no from action.
     * 
     * @param facesNavigation
     * @return
     */
    public static List<FacesNavigation> applicableToEveryAction(final List<FacesNavigation> facesNavigation) {
        // Filters a copy, reading the fromAction field directly rather than its trimmed text.
        final List<FacesNavigation> result = new ArrayList<FacesNavigation>(facesNavigation);
        final Iterator<FacesNavigation> iterator = result.iterator();
        while (iterator.hasNext()) {
            final FacesNavigation navigation = iterator.next();
            if (navigation.fromAction == null) {
                continue;
            }
            iterator.remove();
        }
        return result;

    }

    /**
     * Filters a copy by these cases: rule and action both null keeps the entry; a rule action with
     * a null action removes it; an action with a null rule action keeps it; when both are set,
     * action must equal the rule action converted by BindingHelper.makeVbl.
     */
    public static List<FacesNavigation> applicableToAction(final String action,
            final List<FacesNavigation> facesNavigation) {
        final List<FacesNavigation> result = new ArrayList<FacesNavigation>(facesNavigation);
        final Iterator<FacesNavigation> iterator = result.iterator();
        while (iterator.hasNext()) {
            final FacesNavigation navigation = iterator.next();
            final String ruleFrom = navigation.getFromAction();
            if ((ruleFrom == null) && (action == null)) {
                continue;
            }
            final String ruleAction = navigation.getFromAction();
            final String vblAction = BindingHelper.makeVbl(ruleAction);
            // This removal is followed by the continue below, because action is null in this case,
            // so remove is never called twice for one element.
            if ((ruleAction != null) && (action == null)) {
                iterator.remove();
            }
            if (((action != null) && (ruleAction == null)) || (action == null)) {
                continue;
            }
            if (!action.equals(vblAction)) {
                iterator.remove();
            }
        }
        return result;
    }

    /**
     * Gathers every rule, case, from-action, from-outcome and to-view link in scope, then nests
     * them by checking whether one link's context range contains another's.
     */
    public static List<FacesNavigation> getAllFacesNavigation(final SearchScope scope,
            final IProgressMonitor monitor) {
        final Set<ILink> navRules = getILinksOfType("jsf.navrule", scope);
        final Set<ILink> navCases = getILinksOfType("jsf.navcase", scope);
        final Set<ILink> fromActions = getILinksOfType("jsf.navcase.fromaction", scope);
        final Set<ILink> fromOutcomes = getILinksOfType("jsf.navcase.fromoutcome", scope);
        final Set<ILink> toViews = getILinksOfType("jsf.navcase.toview", scope);
        final List<FacesNavigation> navigations = new ArrayList<FacesNavigation>();
        for (final ILink navRule : navRules) {
            // Each case is removed once a rule contains it, so it belongs only to the first rule
            // found that contains it.
            for (final Iterator<ILink> caseItr = navCases.iterator(); caseItr.hasNext();) {
                final ILink navCase = caseItr.next();
                if (navRule.getContextLocation().contains(navCase.getContextLocation())) {
                    ILink toView = null;
                    // Takes the first contained to-view in set iteration order and removes only
                    // that one.
                    for (final Iterator<ILink> toItr = toViews.iterator(); toItr.hasNext();) {
                        final ILink toViewLink = toItr.next();
                        if (navCase.getContextLocation().contains(toViewLink.getContextLocation())) {
                            toView = toViewLink;
                            toItr.remove();
                            break;
                        }
                    }
                    ILink fromOutcome = null;
                    // Keeps the first contained outcome but removes every contained one, so later
                    // cases cannot claim outcomes of this case. The from-action loop below works
                    // the same way.
                    for (final Iterator<ILink> fromItr = fromOutcomes.iterator(); fromItr.hasNext();) {
                        final ILink anOutcome = fromItr.next();
                        if (navCase.getContextLocation().contains(anOutcome.getContextLocation())) {
                            if (fromOutcome == null) {
                                fromOutcome = anOutcome;
                            }
                            fromItr.remove();
                        }
                    }
                    ILink fromAction = null;
                    for (final Iterator<ILink> fromItr = fromActions.iterator(); fromItr.hasNext();) {
                        final ILink anAction = fromItr.next();
                        if (navCase.getContextLocation().contains(anAction.getContextLocation())) {
                            if (fromAction == null) {
                                fromAction = anAction;
                            }
                            fromItr.remove();
                        }
                    }
                    // A case without a to-view produces no FacesNavigation, but it is still
                    // removed from navCases below.
                    if (toView != null) {
                        final FacesNavigation navigation = new FacesNavigation(navRule, fromOutcome, fromAction, toView,
                                navCase);
                        navigations.add(navigation);
                    }
                    caseItr.remove();
                }
            }
        }
        return navigations;

    }

    /**
     * Retrieve a list of faces navigations found within the given resource
     * 
     * @param resource
     * @param monitor
     * @return
     */
    public static List<FacesNavigation> getAllFacesNavigation(final IResource resource, final IProgressMonitor monitor) {
        return getAllFacesNavigation(SearchEngine.createSearchScope(new IResource[] {resource}), monitor);
    }

    /**
     * fromView must not be null. The empty string, and values starting with "/" or "*", are
     * returned unchanged. For example, "pages/a.jsp" becomes "/pages/a.jsp" and "*" stays "*".
     */
    public static String addLeadingSlash(final String fromView) {
        if (!"".equals(fromView)) {
            if (!fromView.startsWith("/")) {
                if (!fromView.startsWith("*")) {
                    return "/" + fromView;
                }
            }
        }
        return fromView;
    }

    @SuppressWarnings("unchecked")
    public static EObject getCorrespondingEObject(final EClass eclass, final EObject root, final ILink link) {
        // Waits for indexing of the link's containing resource, or of the whole workspace when
        // there is no container, so that the link's context location is up to date before it is
        // compared.
        final LinkNode<IResource> container = link.getContainer();
        if (container == null) {
            ReferenceManager.getReferenceManager().waitForIndexing(null, SearchEngine.createWorkspaceScope());
        } else {
            ReferenceManager.getReferenceManager().waitForIndexing(null,
                    SearchEngine.createSearchScope(new IResource[] {container.getResource()}));
        }
        // Visits every descendant of root and considers only objects whose EClass equals eclass
        // exactly.
        for (final TreeIterator<EObject> itr = root.eAllContents(); itr.hasNext();) {
            final EObject object = itr.next();
            if (eclass.equals(object.eClass())) {
                // The DOM element's start and end offsets give the element's text range. The first
                // matching object whose range contains the link's context location is returned, or
                // null when none does.
                final Adapter adapter = EcoreUtil.getExistingAdapter(object, EMF2DOMAdapter.ADAPTER_CLASS);
                if (adapter instanceof EMF2DOMAdapter) {
                    final Node n = ((EMF2DOMAdapter) adapter).getNode();
                    if (n instanceof IDOMElement) {
                        final IDOMElement domElement = (IDOMElement) n;
                        final int contextStartOffset = domElement.getStartOffset();
                        final int contextLength = domElement.getEndOffset() - contextStartOffset;
                        final TextRange elementRange = new TextRange(contextStartOffset, contextLength, 0);
                        if (elementRange.contains(link.getContextLocation())) {
                            return object;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static outcome targets are not resolved; always returns null.
     * 
     * @param handle
     * @return
     */
    public static ILink getStaticOutcomeTarget(final ILink handle) {
        return null;

    }

    /**
     * tagName must contain ":", because otherwise substring gets an end index of -1 and throws.
     * For example, "h:form" gives prefix "h". The method then searches the file for a taglib
     * directive link named with that prefix and returns its link text with quotes trimmed, or
     * null.
     */
    public static String getTaglibURIForTagName(final IFile file, final String tagName) {
        final String prefix = tagName.substring(0, tagName.indexOf(":"));
        SearchPattern pattern = SearchPattern.createPattern("javaee.jsp.taglibdirective",
                SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
        final SearchPattern namePattern = SearchPattern.createPattern(prefix, SearchType.BY_LINKNAME,
                IReferenceElement.ElementType.LINK, 0);
        pattern = SearchPattern.createAndPattern(namePattern, pattern);
        final SearchScope scope = SearchEngine.createSearchScope(new IResource[] {file});
        final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
        ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, req, null);
        if (!req.getMatches().isEmpty()) {
            final ILink link = req.getMatches().iterator().next();
            return WebReferencesUtil.trimQuotes(link.getLinkText());
        }
        return null;
    }

    /**
     * Returns rootMonitor when it is null or a NullProgressMonitor, so no sub-monitor work is
     * forwarded to a monitor that shows nothing.
     */
    private static IProgressMonitor monitorFor(final IProgressMonitor rootMonitor, final IProgressMonitor subMonitor) {
        if ((rootMonitor == null) || (rootMonitor instanceof NullProgressMonitor)) {
            return rootMonitor;
        } else {
            return subMonitor;
        }
    }

}
