/*
 * Static helpers that look up Struts configuration links (action mappings, form beans, forwards,
 * exceptions, message resources) in the reference-management search index and follow their
 * resolved references to targets. Most lookups build a BY_TYPE pattern, sometimes ANDed with a
 * BY_LINKNAME pattern, run it through SearchEngine over a scope (a module scope, one file, or one
 * the caller gives), and read the matches from a DefaultSearchRequestor. Nested elements are found
 * by searching the parent link's own file and keeping links whose context location lies inside the
 * parent's range (rangeFilter), sometimes narrowed by a parameter value (paramFilter). Progress is
 * split with SubMonitor, and monitorFor hands child monitors on only when the caller supplied a
 * real monitor.
 */
package com.ibm.etools.struts.util;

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
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * The class holds no state and declares only static methods, so it can be used from any caller
 * without an instance.
 */
@SuppressWarnings("deprecation")
public class StrutsSearchUtil {
	
	/**
	 * Returns each file's path relative to its web document root, made absolute; files with no
	 * document root are skipped, so the result can be shorter than the input and positions need
	 * not line up. Example: /P/WebContent/WEB-INF/struts-config.xml with root /P/WebContent shares
	 * 2 leading segments, which are removed to give /WEB-INF/struts-config.xml.
	 */
	public static Collection<IPath> convertFilesToDocRootRelativePaths(final Collection<IFile> links) {
		List<IPath> paths = new ArrayList<IPath>();
		for (IFile file : links) {
			IResource docRoot = WebUtil.getDocumentRootContainer(file);
			if (docRoot == null)
				continue;
			IPath container = docRoot.getFullPath();
			if (container == null)
				continue;
			IPath scPath = file.getFullPath();
			// Counts only the shared leading segments, so for a file outside the root just the
			// common prefix is stripped.
			int matches = scPath.matchingFirstSegments(container);
			scPath = scPath.removeFirstSegments(matches).makeAbsolute();
			paths.add(scPath);
		}
		return paths;
	}
	
	/**
	 * Each link's container resource must be an IFile, or the cast throws ClassCastException; the
	 * output keeps the input's iteration order.
	 */
	public static Collection<IFile> convertLinksToFiles(final Collection<ILink> links) {
		List<IFile> files = new ArrayList<IFile>();
		for (ILink link : links) {
			files.add((IFile)link.getContainer().getResource());
		}
		return files;
	}
	
	/**
	 * One string per path, in the collection's iteration order.
	 */
	public static Collection<String> convertPathsToStrings(final Collection<IPath> links) {
		List<String> paths = new ArrayList<String>();
		for (IPath path : links) {
			paths.add(path.toString());
		}
		return paths;
	}
	
	@Deprecated
	public static String depatternActionString(IProject project, String actionString, IProgressMonitor monitor) throws ReferenceException {
		return StrutsReferencesUtil.depatternActionString(project, actionString, monitor);
	}
	
	/**
	 * Calls equals on whichever argument is non-null, so mixed null cases give false without a
	 * NullPointerException. Example: (null, "global") evaluates "global".equals(null), which is
	 * false.
	 */
	private static boolean equalOrBothNull(Object o1, Object o2) {
		if (o1 == null && o2 == null) {
			return true;
		}
		return o1 != null
				? o1.equals(o2)
				: o2.equals(o1);
	}
	
	/**
	 * Searches only the action's own file for actionextends links, keeps those inside the action's
	 * text range with subtype "extends", and returns the first one the set yields, or null when
	 * none remain.
	 */
	public static ILink getActionExtendsLinkForAction(ILink actionLink) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionLink.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.actionextends.link", scope, null);
		links = rangeFilter(links, actionLink.getContextLocation());
		links = paramFilter(links, "struts.link.subtype", "extends");
		if (links.isEmpty())
			return null;
		return (ILink)links.iterator().next();
	}
	
	/**
	 * Returns the first resolved Java-type target whose name equals concreteType exactly; null
	 * targets are skipped, and a null concreteType always yields null.
	 */
	public static ILink getActionJavaTarget(ILink managedbean, String concreteType) {
		Collection<IResolvedReference> rrs = managedbean.resolveReference("javaee.javatype.nodeid", null);
		for (IResolvedReference resolvedReference : rrs) {
			ILink target = resolvedReference.getTarget();
			if (target == null) {
				continue;
			}
			String targetType = target.getName();
			if (concreteType != null && concreteType.equals(targetType)) {
				return target;
			}
		}
		return null;
	}

	
	/**
	 * Work is split into one unit for finding the action link, then reset to one unit per incoming
	 * reference; the incoming resolve itself runs with a NullProgressMonitor and reports nothing.
	 */
	public static Set<IResolvedReference> getActionMappingIncomingReferences(IProject project, String actionPath, String module, IProgressMonitor monitor) throws ReferenceException {
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		// A HashSet, so references that are equal collapse into one entry.
		HashSet<IResolvedReference> result = new HashSet<IResolvedReference> ();
		ILink actionLink = getActionMappingLink(project, actionPath, module, monitorFor(monitor, mon.newChild(1)));
		if (actionLink != null) {
			// If no action mapping matches, the result is an empty set rather than null.
			Collection<IResolvedReference> referencesToAction = actionLink.resolveIncomingReference("struts.action.ref", new NullProgressMonitor());
			mon.setWorkRemaining(referencesToAction.size());
			for (IResolvedReference r : referencesToAction) {
				result.add(r);
				mon.worked(1);
			}
		}
		if (monitor != null)
			monitor.done();
		return result;
	}
	
	/**
	 * A null path returns null before any monitor work starts. Three units: building the module
	 * scope, the exact search, and the wildcard fallback.
	 */
	public static ILink getActionMappingLink(IProject project, String actionPath, String module, IProgressMonitor monitor) throws ReferenceException {
		if (actionPath == null) {
			return null;
		}

		SubMonitor mon = SubMonitor.convert(monitor, 3);
		
		SearchPattern typePattern = SearchPattern.createPattern("struts.action.link", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern namePattern = SearchPattern.createPattern(actionPath, SearchType.BY_LINKNAME,
				IReferenceElement.ElementType.LINK, 0);
		// The AND pattern requires a link to have both the action-link type and exactly the given
		// name.
		SearchPattern pattern = SearchPattern.createAndPattern(namePattern, typePattern);

		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));

		new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
		if (monitor != null)
			monitor.done();
		
		Set<ILink> matches = requestor.getMatches();
		// When several links match, whichever the set yields first is returned.
		if (!matches.isEmpty()) {
			return matches.iterator().next();
		} else if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
			//Search for a Wildcard Match hit
			Set<ILink> actionLinks = getAllActionsForModule(project, module, monitorFor(monitor, mon.newChild(1)));
			// Returns the first action the set yields whose pattern matches; with several matching
			// patterns the choice follows set iteration order.
			for (ILink actionLink : actionLinks) {
				ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(actionLink.getContainer().getResource().getProject(), actionLink.getName());
				if (wcUtil.actionPathMatchesPattern(actionPath))
					return actionLink;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first resolved action reference marked NOTBROKEN; broken and ignored references
	 * are skipped, and null comes back when none qualify.
	 */
	public static ILink getActionTargetForActionExtendsLink(ILink actionLink) {
		Collection<IResolvedReference> rrs = actionLink.resolveReference("struts.action.ref", null);
		for (IResolvedReference resolvedReference : rrs) {
			if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
				return resolvedReference.getTarget();
			}
		}
		return null;
	}

	/**
	 * The monitor goes straight to the search without wrapping, and done is not called here, so
	 * the caller owns it.
	 */
	public static Set<ILink> getAllActionMappings(SearchScope scope, IProgressMonitor monitor) throws ReferenceException {
		SearchPattern typePattern = SearchPattern.createPattern("struts.action.link", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		
		new SearchEngine().search(typePattern, scope, requestor, monitor);

		Set<ILink> matches = requestor.getMatches();
		return matches;
	}
	
	/**
	 * The scope covers only the given config file, so mappings in other config files of the same
	 * module are not returned.
	 */
	public static Set<ILink> getAllActionMappingsInStrutsConfigFile(IResource strutsConfigFile, IProgressMonitor monitor) throws ReferenceException {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{strutsConfigFile});
		return getAllActionMappings(scope, monitor);
	}
	
	/**
	 * Uses two SubMonitor children directly rather than through monitorFor, one for the scope and
	 * one for the search.
	 */
	public static Set<ILink> getAllActionsForModule(IProject project, String moduleName, IProgressMonitor monitor) throws ReferenceException {
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, moduleName, mon.newChild(1));
		Set<ILink> links = getAllActionMappings(scope, mon.newChild(1));
		if (monitor != null)
			monitor.done();
		return links;
	}
	
	/**
	 * Keeps only exception links with no subtype parameter, because paramFilter with a null value
	 * drops the "extends" entries that share this link type.
	 */
	public static Set<ILink> getAllExceptions(SearchScope scope, IProgressMonitor monitor) {
		Set<ILink> exceptions = getLinksOfType("struts.exception.link", scope, monitor);
		exceptions = paramFilter(exceptions, "struts.link.subtype", null);
		return exceptions;
	}
	
	/**
	 * Same flow as getAllActionMappings but for form-bean links; the caller owns the monitor.
	 */
	public static Set<ILink> getAllFormBeans(SearchScope scope, IProgressMonitor monitor) throws ReferenceException {
		SearchPattern typePattern = SearchPattern.createPattern("struts.formbean.link", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		new SearchEngine().search(typePattern, scope, requestor, monitor);

		Set<ILink> matches = requestor.getMatches();
		return matches;
	}

	/**
	 * Unlike getAllExceptions, no subtype filter is applied to forwards.
	 */
	public static Set<ILink> getAllForwards(SearchScope scope, IProgressMonitor monitor) {
		return getLinksOfType("struts.forward.link", scope, monitor);
	}
	
	/**
	 * Exception extends entries share the exception link type and are told apart only by the
	 * "extends" subtype inside the exception's range.
	 */
	public static ILink getExceptionExtendsLinkForException(ILink exceptionLink) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{exceptionLink.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.exception.link", scope, null);
		links = rangeFilter(links, exceptionLink.getContextLocation());
		links = paramFilter(links, "struts.link.subtype", "extends");
		if (links.isEmpty())
			return null;
		return (ILink)links.iterator().next();
	}
	
	/**
	 * Matches typeClass as the exact link name within the module scope; there is no null check on
	 * typeClass and no wildcard fallback, unlike getActionMappingLink.
	 */
	public static ILink getExceptionLink(IProject project, String typeClass, String module, IProgressMonitor monitor) throws ReferenceException {
		
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		
		SearchPattern typePattern = SearchPattern.createPattern("struts.exception.link", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern namePattern = SearchPattern.createPattern(typeClass, SearchType.BY_LINKNAME,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern pattern = SearchPattern.createAndPattern(namePattern, typePattern);

		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));

		new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
		if (monitor != null)
			monitor.done();
		
		Set<ILink> matches = requestor.getMatches();
		if (!matches.isEmpty()) {
			return matches.iterator().next();
		}
		return null;
	}

	/**
	 * Resolves workspace-path references of the link. With no concreteTargetPath the first target
	 * is returned whatever its broken status; otherwise broken and ignored references are skipped
	 * and the first target whose path ends with the given text, or with its expanded form, wins.
	 */
	public static ILink getFileTarget(ILink link, String concreteTargetPath) {
		if (link == null) {
			return null;
		}
		Collection<IResolvedReference> rrs = link.resolveReference("web.reference.workspacePath", null);
		if (!rrs.isEmpty()) {
			if (concreteTargetPath == null)
				return rrs.iterator().next().getTarget();
			for (IResolvedReference rr : rrs) {
				// Only NOTBROKEN or other non-excluded statuses reach the suffix checks.
				if (rr.getBrokenStatus() == BrokenStatus.BROKEN || rr.getBrokenStatus() == BrokenStatus.IGNORED) {
					continue;
				}
				ILink target = rr.getTarget();
				String linkPath = target.getPath().toString();
				if (linkPath != null) {
					// Plain string suffix test. Example: target /P/WebContent/pages/a.jsp with
					// concreteTargetPath "pages/a.jsp" matches.
					if (linkPath.endsWith(concreteTargetPath)) {
						return target;
					}
					// Expansion uses the original link's specialized type and file with an empty
					// set, and is recomputed for each reference that failed the plain suffix test.
					String facesExpandedValue = ReferenceManager.getReferenceManager().expandLinkText(
							link.getSpecializedType(), concreteTargetPath, link.getContainer().getResource(),
							Collections.emptySet());
					if (linkPath.endsWith(facesExpandedValue)) {
						return target;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * A null form bean yields null. Extends entries here are actionformbean links with subtype
	 * "extends", searched in the form bean's own file and range.
	 */
	public static ILink getFormBeanExtendsLinkForFormBean(ILink formBeanLink) {
		if (formBeanLink == null) {
			return null;
		}
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{formBeanLink.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.actionformbean.link", scope, null);
		links = rangeFilter(links, formBeanLink.getContextLocation());
		links = paramFilter(links, "struts.link.subtype", "extends");
		if (links.isEmpty())
			return null;
		return (ILink)links.iterator().next();
	}
	
	/**
	 * Exact name plus form-bean type within the module scope; returns the first match the set
	 * yields, or null.
	 */
	public static ILink getFormBeanLink(IProject project, String name, String module, IProgressMonitor monitor) throws ReferenceException {
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		SearchPattern typePattern = SearchPattern.createPattern("struts.formbean.link", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern namePattern = SearchPattern.createPattern(name, SearchType.BY_LINKNAME,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern pattern = SearchPattern.createAndPattern(namePattern, typePattern);

		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));

		new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
		if (monitor != null)
			monitor.done();
		Set<ILink> matches = requestor.getMatches();
		if (!matches.isEmpty()) {
			return matches.iterator().next();
		}
		return null;
	}
	
	/**
	 * Returns the first actionformbean link inside the action's range; unlike the extends lookup
	 * no subtype filter is applied.
	 */
	public static ILink getFormBeanLinkForAction(ILink actionLink) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionLink.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.actionformbean.link", scope, null);
		links = rangeFilter(links, actionLink.getContextLocation());
		if (links.isEmpty())
			return null;
		return (ILink)links.iterator().next();
	}
	
	/**
	 * All form property links whose location falls inside the form bean's range, found by
	 * searching its whole file first.
	 */
	public static Set<ILink> getFormBeanProperties(ILink formBeanLink) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{formBeanLink.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.form.property.link", scope, null);
		links = rangeFilter(links, formBeanLink.getContextLocation());
		return links;
	}
	
	/**
	 * First NOTBROKEN form-bean reference target, or null.
	 */
	public static ILink getFormBeanTargetForFormBeanLink(ILink formBeanLink) {
		Collection<IResolvedReference> rrs = formBeanLink.resolveReference("struts.formbean.ref", null);
		for (IResolvedReference resolvedReference : rrs) {
			if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
				return resolvedReference.getTarget();
			}
		}
		return null;
	}
	
	/**
	 * Searches forwardextends links in the forward's file, then keeps those inside its range with
	 * subtype "extends".
	 */
	public static ILink getForwardExtendsLinkForForward(ILink forwardLink) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{forwardLink.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.forwardextends.link", scope, null);
		links = rangeFilter(links, forwardLink.getContextLocation());
		links = paramFilter(links, "struts.link.subtype", "extends");
		if (links.isEmpty())
			return null;
		return (ILink)links.iterator().next();
	}
	
	/**
	 * Exact name plus forward type within the module scope; first match the set yields, or null.
	 */
	public static ILink getForwardLink(IProject project, String name, String module, IProgressMonitor monitor) throws ReferenceException {
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		
		SearchPattern typePattern = SearchPattern.createPattern("struts.forward.link", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern namePattern = SearchPattern.createPattern(name, SearchType.BY_LINKNAME,
				IReferenceElement.ElementType.LINK, 0);
		SearchPattern pattern = SearchPattern.createAndPattern(namePattern, typePattern);

		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));

		new SearchEngine().search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
		if (monitor != null)
			monitor.done();
		
		Set<ILink> matches = requestor.getMatches();
		if (!matches.isEmpty()) {
			return matches.iterator().next();
		}
		return null;
	}
	
	/**
	 * First NOTBROKEN forward reference target; its body is the same as
	 * getForwardTargetForForwardExtendsLink.
	 */
	public static ILink getForwardTarget(ILink handle) {
		Collection<IResolvedReference> rrs = handle.resolveReference("struts.forward.ref", null);
		for (IResolvedReference resolvedReference : rrs) {
			if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
				return resolvedReference.getTarget();
			}
		}
		return null;
	}
	
	/**
	 * Resolves the same "struts.forward.ref" reference kind as getForwardTarget and picks the
	 * first NOTBROKEN target.
	 */
	public static ILink getForwardTargetForForwardExtendsLink(ILink forwardLink) {
		Collection<IResolvedReference> rrs = forwardLink.resolveReference("struts.forward.ref", null);
		for (IResolvedReference resolvedReference : rrs) {
			if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
				return resolvedReference.getTarget();
			}
		}
		return null;
	}
	
	/**
	 * Two units: module scope, then the exception search; the result keeps only exceptions whose
	 * paramScope is "global". This method does not call done on the monitor.
	 */
	public static Set<ILink> getGlobalExceptions(IProject project, String module, IProgressMonitor monitor) {
		
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));
		Set<ILink>exceptions = getAllExceptions(scope, monitorFor(monitor, mon.newChild(1)));
		// The input set has already had subtype entries removed by getAllExceptions, so both
		// filters apply.
		exceptions = paramFilter(exceptions, "struts.paramScope", "global");
		return exceptions;
	}
	
	/**
	 * Same two-step flow as getGlobalExceptions, keeping forwards whose paramScope is "global".
	 */
	public static Set<ILink> getGlobalForwards(IProject project, String module, IProgressMonitor monitor) {
		
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		
		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, module, monitorFor(monitor, mon.newChild(1)));
		Set<ILink>forwards = getAllForwards(scope, monitorFor(monitor, mon.newChild(1)));
		forwards = paramFilter(forwards, "struts.paramScope", "global");
		return forwards;
	}
	
	/**
	 * A null action yields null; otherwise the first actioninput link inside the action's range in
	 * its file.
	 */
	public static ILink getInputForActionMapping(ILink actionMappingHandle, IProgressMonitor monitor) {
		if (actionMappingHandle == null) {
			return null;
		}
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionMappingHandle.getContainer().getResource()});
		Set<ILink> links = getLinksOfType("struts.actioninput.link", scope, monitor);
		links = rangeFilter(links, actionMappingHandle.getContextLocation());
		if (links.isEmpty())
			return null;
		return (ILink)links.iterator().next();
	}
	
	/**
	 * Returns the first resolved Java-type target regardless of broken status, or null when
	 * nothing resolves.
	 */
	public static ILink getJavaTarget(ILink managedbean) {
		Collection<IResolvedReference> rrs = managedbean.resolveReference("javaee.javatype.nodeid", null);
		if (!rrs.isEmpty())
			return rrs.iterator().next().getTarget();
		else
			return null;
	}
	
	/**
	 * Shared type-only search behind most lookups. The returned set is later pruned in place by
	 * rangeFilter and paramFilter, so it must allow removal.
	 */
	public static Set<ILink> getLinksOfType(final String type, SearchScope scope, IProgressMonitor monitor) {
		
		// Converted without a work count; the SubMonitor is passed on only when a real monitor was
		// given.
		SubMonitor mon = SubMonitor.convert(monitor);
		
		SearchPattern typePattern = SearchPattern.createPattern(type, SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		new SearchEngine().search(typePattern, scope, requestor, monitorFor(monitor, mon));
		if (monitor != null)
			monitor.done();
		Set<ILink> matches = requestor.getMatches();
		return matches;
	}
	
	/**
	 * Searches the action's file for plain exception links and keeps those inside the action's
	 * range; the same monitor is reused by the search.
	 */
	public static Set<ILink> getLocalExceptions(ILink actionMappingHandle, IProgressMonitor monitor) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionMappingHandle.getContainer().getResource()});
		Set<ILink> exceptions = getAllExceptions(scope, monitor);
		exceptions = rangeFilter(exceptions, actionMappingHandle.getContextLocation());
		return exceptions;
	}
	
	/**
	 * Forwards in the action's file whose location lies inside the action's range.
	 */
	public static Set<ILink> getLocalForwards(ILink actionMappingHandle, IProgressMonitor monitor) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{actionMappingHandle.getContainer().getResource()});
		Set<ILink> forwards = getAllForwards(scope, monitor);
		forwards = rangeFilter(forwards, actionMappingHandle.getContextLocation());
		return forwards;
	}
	
	/**
	 * Same flow as getLinksOfType, fixed to the Java-properties message-resource link type.
	 */
	public static Set<ILink> getMessageResources(SearchScope scope, IProgressMonitor monitor) {
		
		SubMonitor mon = SubMonitor.convert(monitor);
		
		SearchPattern typePattern = SearchPattern.createPattern("struts.javaproperties", SearchType.BY_TYPE,
				IReferenceElement.ElementType.LINK, 0);
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		new SearchEngine().search(typePattern, scope, requestor, monitorFor(monitor, mon));
		if (monitor != null)
			monitor.done();
		Set<ILink> matches = requestor.getMatches();
		return matches;
	}
	
	@Deprecated
	public static String getModuleForILink(ILink link, IProgressMonitor monitor) {
		return StrutsReferencesUtil.getModuleForILink(link, monitor);
	}
	
	@Deprecated
	public static String getModuleForLinkTarget(ILink link, IProgressMonitor monitor) {
		return StrutsReferencesUtil.getModuleForLinkTarget(link, monitor);
	}
	
	@Deprecated
	public static SearchScope getModuleScope(IProject project, String module, IProgressMonitor monitor) throws ReferenceException {
		return StrutsReferencesUtil.getModuleScope(project, module, monitor);
	}
	
	/**
	 * Looks up config links attached directly to the file (depth ZERO); a ReferenceException is
	 * treated as no links, and the first link found is returned, or null.
	 */
	public static ILink getStrutsConfig(IFile file) {
		SpecializedType type = ReferenceManager.getReferenceManager().getLinkType("struts.config.nodeid");
		LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager().getLinkNode(file);
		Collection<ILink> links;
		try {
			links = linkNode.getLinks(type, SpecializedType.Depth.ZERO, null);
		} catch (ReferenceException e) {
			links = Collections.emptyList();
		}
		if (!links.isEmpty())
			return links.iterator().next();
		return null;
	}
	
	/**
	 * Collects the targets of the web.xml init-param links in the named project.
	 */
	@Deprecated
	public static List<ILink> getStrutsConfigFilesInProject(IProject project) {
		// Any ReferenceException makes the method return null instead of an empty list, so callers
		// must handle both.
		try {
			List<ILink> configFiles = new ArrayList<ILink>();
			SearchPattern typePattern = SearchPattern.createPattern("javaee.webxml.initparam", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
			DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
			new SearchEngine().search(typePattern, SearchEngine.createSearchScope(new IResource[]{project}), requestor, new NullProgressMonitor());
			Set<ILink> matches = requestor.getMatches();
			for (ILink match : matches) {
				// Every non-null resolved reference contributes its target; broken status is not
				// checked here.
				Collection<IResolvedReference> references = match.resolveReference("web.reference.workspacePath", null);
				for (IResolvedReference ref : references) {
					if (ref != null) {
						configFiles.add(ref.getTarget());
					}
				}
			}
			return configFiles;
		} catch (ReferenceException e) {
			return null;
		}
	}
	
	/**
	 * Config links from every module of the project, converted with the same IFile cast rule as
	 * convertLinksToFiles.
	 */
	public static Collection<IFile> getStrutsConfigIFiles(IProject project) {
		Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(project, null);
		return convertLinksToFiles(scLinks);
	}
	
	/**
	 * Restricts the config links to the named module before converting them to files.
	 */
	public static Collection<IFile> getStrutsConfigIFiles(IProject project, String module) {
		Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(project, module, null);
		return convertLinksToFiles(scLinks);
	}

	@Deprecated
	public static ILink getStrutsServlet(IProject project, SearchScope scope, IProgressMonitor monitor) {
		return StrutsReferencesUtil.getStrutsServlet(project, scope, monitor);
	}
	
	@Deprecated
	public static String getStrutsServletName(IProject project, SearchScope scope, IProgressMonitor monitor) {
		return StrutsReferencesUtil.getStrutsServletName(project, scope, monitor);
	}
	
	/**Returns subMonitor if and only if rootMonitor is neither null nor a NullProgressMonitor.
	 * Returns rootMonitor otherwise.
	 */
	public static IProgressMonitor monitorFor(IProgressMonitor rootMonitor, IProgressMonitor subMonitor) {
		// Example: getActionMappingLink called with null hands null straight to getModuleScope and
		// the search, instead of SubMonitor children that would report nowhere.
		if (rootMonitor != null && !(rootMonitor instanceof NullProgressMonitor)) {
			return subMonitor;
		} else {
			return rootMonitor;
		}
	}
	
	/**
	 * Removes entries from the given set in place and returns that same set. A link is kept only
	 * when its parameter equals attributeValue; with a null value only links lacking the parameter
	 * survive. A null attribute fails the Assert check.
	 */
	private static Set<ILink> paramFilter(Set<ILink> links, String attribute, String attributeValue) {
		Assert.isNotNull(attribute);
		for (Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
			final ILink link = iterator.next();
			if (!equalOrBothNull(attributeValue, link.getParameter(attribute)))
				iterator.remove();
		}
		return links;
	}
	
	@Deprecated
	public static String parseModuleFromPath(IProject project, String targetPath) {
		return StrutsReferencesUtil.parseModuleFromPath(project, targetPath);
	}
	
	@Deprecated
	public static String patternActionString(IProject project, String actionString, IProgressMonitor monitor) {
		return StrutsReferencesUtil.patternActionString(project, actionString, monitor);
	}
	
	/**
	 * Prunes the given set in place, keeping only links whose context location lies within the
	 * container range, and returns the same instance.
	 */
	private static Set<ILink> rangeFilter(Set<ILink> links, TextRange container) {
		for (Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
			final ILink link = iterator.next();
			if (!container.contains(link.getContextLocation())) {
				iterator.remove();
			}
		}
		return links;
	}
}
