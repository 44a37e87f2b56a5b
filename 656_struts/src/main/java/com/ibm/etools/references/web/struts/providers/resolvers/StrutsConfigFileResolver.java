/*
 * Builds and resolves references from struts-related links to the action mappings, forwards,
 * exception handlers and form beans declared in struts config files. The static create methods
 * turn a link's text into a Reference that carries a single id parameter. resolveReference picks a
 * private resolver by reference type; each one runs a SearchEngine query for links of the matching
 * kind in the module or project scope and returns NOTBROKEN with the found target, or BROKEN
 * against "struts.config.file". Config-file references go to the inherited web resolver. Rename
 * support rejects wildcard action targets, and it keeps form bean and action targets to the
 * caller's target description.
 */
package com.ibm.etools.references.web.struts.providers.resolvers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.CheckedReferenceRename;
import com.ibm.etools.references.services.providers.IReferenceResolverProvider;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.providers.resolver.WebLinkResolverProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.references.web.struts.internal.nls.ErrorMessages;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class StrutsConfigFileResolver extends WebLinkResolverProvider implements IReferenceResolverProvider {

	public StrutsConfigFileResolver() {
		super();
	}

	/**
	 * Returns null for a link with an empty location, for a URI with a scheme, and for paths that
	 * end in a page or static resource extension. Otherwise it stores the parsed URI path as
	 * "actionName.id". For example, "login.do" has extension "do" and is kept, while "Index.JSP"
	 * is lowercased to "jsp" and rejected.
	 */
	public static Reference createStrutsActionReference(ILink link, String referenceType, String result) {
		if (TextRange.EMPTY.equals(link.getLinkLocation())) {
			return null;
		}
		URIUtil.ParsedURI uri = URIUtil.parse(result);
		if (uri.scheme != null && uri.scheme.length() > 0) {
			return null;
		}
		Reference ref = new Reference(link, referenceType);
		String fixedResult = result;
		if (!fixedResult.startsWith("/")) { //$NON-NLS-1$
			fixedResult = new StringBuilder("/").append(fixedResult).toString(); //$NON-NLS-1$
		}
		// The extension is read from the parsed path part of the URI, not from the raw result
		// string.
		IPath path = new Path(uri.path);
		String ext = path.getFileExtension();
		if (ext != null) {
			ext = ext.toLowerCase();
		}
		if ("html".equals(ext) || "htm".equals(ext) || "jsp".equals(ext)
				|| "css".equals(ext) || "png".equals(ext)
				|| "gif".equals(ext) || "jpg".equals(ext)) {
			return null;
		}
		ref.addParameter("actionName.id", uri.path); //$NON-NLS-1$
		ref.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
		return ref;
	}

	/**
	 * Unlike action references, the result is stored unchanged, with no scheme or extension
	 * filtering; only an empty link location yields null.
	 */
	public static Reference createStrutsExceptionReference(ILink link, String referenceType, String result) {
		if (TextRange.EMPTY.equals(link.getLinkLocation())) {
			return null;
		}
		Reference ref = new Reference(link, referenceType);
		ref.addParameter("strutsexception.id", result); //$NON-NLS-1$
		ref.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
		return ref;
	}

	/**
	 * Same shape as the exception factory: the raw result becomes "strutsformbean.id", and an
	 * empty link location yields null.
	 */
	public static Reference createStrutsFormbeanReference(ILink link, String referenceType, String result) {
		if (TextRange.EMPTY.equals(link.getLinkLocation())) {
			return null;
		}
		Reference ref = new Reference(link, referenceType);
		ref.addParameter("strutsformbean.id", result); //$NON-NLS-1$
		ref.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
		return ref;
	}

	/**
	 * The raw result becomes "strutsforward.id" and is later matched against forward link names by
	 * resolveForwardReference.
	 */
	public static Reference createStrutsForwardReference(ILink link, String referenceType, String result) {
		if (TextRange.EMPTY.equals(link.getLinkLocation())) {
			return null;
		}
		Reference ref = new Reference(link, referenceType);
		ref.addParameter("strutsforward.id", result); //$NON-NLS-1$
		ref.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
		return ref;
	}

	/**
	 * Wildcard action mappings are only considered for projects that report Struts 1.2 or higher.
	 */
	private boolean canHaveWildcards(IProject project) {
		return StrutsProjectCoreUtil.isStruts1_2OrHigher(project);
	}

	@Override
	public CheckedReferenceRename checkRenameReference(RefactoringResolverParameters params) {
		// The rename map is computed before validation, so it is returned even when the status
		// ends up as ERROR.
		CheckedReferenceRename rename = new CheckedReferenceRename(renameReference(params));
		IStatus status = Status.OK_STATUS;
		// Without a resolved target the rename is rejected. A target whose name contains wildcards
		// is also rejected, because the wildcard mapping cannot be rewritten. A target with a null
		// name stays OK.
		if (params.resolvedReference != null && params.resolvedReference.getTarget() != null) {
			ILink target = params.resolvedReference.getTarget();

			if (target.getName() != null ) { 
				ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(target.getContainer().getResource().getProject(), target.getName());
				if (util.actionHasWildcards()) {
					status = new Status(IStatus.ERROR, InternalAPI.Compatibility.getBundle(this.getClass()).getSymbolicName(), ErrorMessages.refactoring_can_not_update_wildcard);
				}
			}   
		}
		else {
			status = new Status(IStatus.ERROR, InternalAPI.Compatibility.getBundle(this.getClass()).getSymbolicName(), ErrorMessages.StrutsConfigFileResolver_0);
		}
		rename.setRenameValidationStatus(status);
		return rename;
	}

	@Override
	public String createLink(Reference reference, LinkNode<IFile> linkNode) {
		return null;
	}

	/**
	 * Returns null for an empty mapping set or a null action string. Without wildcard support,
	 * only an exact name match counts. With wildcard support, an exact name match on any concrete
	 * mapping is preferred over any wildcard match, and among the wildcards the one with the
	 * highest offset is tried first.
	 */
	private ILink findMatch(boolean canHaveWildcards, Set<ILink> actionMappings, String actionString) {
		if (actionMappings.isEmpty() || actionString == null) {
			return null;
		}
		else if (canHaveWildcards) {
			// A copy is sorted because the incoming set has no defined order.
			List<ILink> sortedByPosition = new ArrayList<ILink>(actionMappings);
			// sorting by character offset ordering by last mappings offset first ensures that 
			// non wildcard matches which occur later in the file are favored. 
			Collections.sort(sortedByPosition, new Comparator<ILink>(){
				/* (non-Javadoc)
				 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
				 */
				@Override
				public int compare(ILink link1, ILink link2) {
					// Reversed subtraction gives descending offsets. Only offsets are compared, so
					// links from different files interleave by offset alone.
					return (link2.getLinkLocation().getOffset()-link1.getLinkLocation().getOffset());
				}
			});
			List<ILink> concreteLinks = new ArrayList<ILink>();
			List<ILink> wildCardLinks = new ArrayList<ILink>();
			for (ILink link : sortedByPosition) {
				// A mapping without a name cannot be classified as concrete or wildcard, so it
				// takes no part in matching.
				if (link.getName() == null) {
					continue;
				}
				ActionMappingWildcardUtil wc = new ActionMappingWildcardUtil(link.getContainer().getResource().getProject(), link.getName());
				if (wc.actionHasWildcards()) {
					wildCardLinks.add(link);
				}
				else {
					concreteLinks.add(link);
				}
			}
			for (ILink link : concreteLinks) {
				if (actionString.equals(link.getName())) {
					return link;
				}
			}
			for (ILink wildCardLink : wildCardLinks) {
				if (wildCardLink.getName() == null) {
					continue;
				}
				// The wildcard mapping's name is used as the pattern and the requested action
				// string as the candidate.
				StringMatcher matcher = new StringMatcher(wildCardLink.getName());
				if (matcher.match(actionString)) {
					return wildCardLink;
				}
			}
		}
		else {
			// If several mappings share the same name, the one returned depends on the set's
			// iteration order.
			for (ILink link : actionMappings) {
				if (actionString.equals(link.getName())) {
					return link;
				}
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.references.services.providers.IReferenceResolverProvider#getModelInstanceIdReference(com.ibm.etools.references.management.Reference)
	 */
	@Override
	public String getModelInstanceIdReference(Reference reference) {
		// Matches the id under which the node model provider wraps struts config models.
		return "struts.config.file"; //$NON-NLS-1$
	}

	/**
	 * Collects every "struts.action.link" in the given scope. The null monitor gives no progress
	 * reporting or cancellation.
	 */
	private Set<ILink> getStrutsActionMappings(SearchScope scope) throws ReferenceException {
		SearchPattern pattern = SearchPattern.createPattern("struts.action.link", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
		NullProgressMonitor monitor = new NullProgressMonitor();
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		new SearchEngine().search(pattern, scope, requestor, monitor);
		Set<ILink> matches = requestor.getMatches();
		return matches;
	}
	/**
	 * Normalizes a target path to a module-relative action path. A null path passes through. A
	 * leading slash is added, a "/projectName" prefix is removed, and the module prefix is removed
	 * only when the module parsed from the path equals targetModule. For example, with project
	 * "shop" and module "/admin", "shop/admin/list" becomes "/shop/admin/list", then
	 * "/admin/list", then "/list".
	 */
	private String parseActionFromPath(IProject project, String targetModule, String targetPath) {
		String pathToParse = targetPath;

		// The module is parsed from the path as given, before slash and project normalization.
		String moduleParseFromPath = StrutsReferencesUtil.parseModuleFromPath(project, targetPath);
		if (pathToParse == null) {
			return pathToParse;
		}
		if(!pathToParse.startsWith("/")) { //$NON-NLS-1$
			pathToParse = new StringBuilder("/").append(pathToParse).toString(); //$NON-NLS-1$
		}
		// trim off the project part if it exists
		String projectName = new StringBuilder("/").append(project.getName()).toString();
		if (pathToParse.startsWith(projectName)) {
			pathToParse = pathToParse.substring(projectName.length());
		}
		if (moduleParseFromPath != null && moduleParseFromPath.equals(targetModule)) {
			// Assumes the normalized path begins with targetModule; the substring is cut by its
			// length alone.
			pathToParse = pathToParse.substring(targetModule.length());
		}
		return pathToParse;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.references.web.providers.resolver.WebLinkResolverProvider#renameReference(com.ibm.etools.references.services.providers.RefactoringResolverParameters)
	 */
	@Override
	public Map<String, Object> renameReference(RefactoringResolverParameters params) {
		// Starts from a copy of the caller's target description. For targets other than form bean
		// and action links, the superclass result replaces that copy entirely. Without a target,
		// or for those two link types, the copy is returned.
		Map<String, Object> map = new HashMap<String, Object>();

		if (params.targetDescription != null) {
			map.putAll(params.targetDescription);
		}
		ILink target = params.resolvedReference != null ? params.resolvedReference.getTarget() : null;
		if (target != null && !"struts.formbean.link".equals(target.getSpecializedType().getId()) && !"struts.action.link".equals(target.getSpecializedType().getId())) { //$NON-NLS-1$ //$NON-NLS-2$
			map = super.renameReference(params);
		}
		return map;
	}

	/**
	 * Resolves an action reference in several steps. It reads the action name, strips the module
	 * part when no module attribute is set, and removes the action URL pattern where the source
	 * type requires one. It then searches action mappings in the target module and matches by
	 * exact name or wildcard.
	 */
	private IResolvedReference resolveActionReference(ReferenceElementFactory factory, Reference reference) {
		ILink sourceLink = reference.getSource();
		IProject project = sourceLink.getContainer().getResource().getProject();
		String targetModule = StrutsReferencesUtil.getModuleForLinkTarget(reference.getSource(), null);
		String actionString = reference.getParameter("actionName.id"); //$NON-NLS-1$

		if ( actionString == null ) {
			// no action value to resolve
			return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "struts.config.file", false); //$NON-NLS-1$
		}
		// When the link names its module explicitly, the action string is already module-relative
		// and is left as is.
		boolean moduleAttributeSet = sourceLink.getParameter("param.struts.module") != null; //$NON-NLS-1$
		
		if (!moduleAttributeSet) {
			// in the xml, if a link to a different module's action is written out directly
			// ie... <strut:link action="/module2/actionName">
			// then this link will have a target = /projectName/module2/action.do
			// so we need to remove the effective module name from the path.  
			actionString = parseActionFromPath(project, targetModule, actionString);
		}
		String typeID = sourceLink.getSpecializedType().getId();
		String attributeParam = sourceLink.getParameter("attributeParam");
		// The listed link types carry a bare action name. Every other type must carry a patterned
		// action URL and resolves as broken when depatterning returns null or leaves the string
		// unchanged.
		boolean sourceMustBePatterned = true; 
		if (typeID.equals("struts.jsp.form.link") //$NON-NLS-1$
		|| typeID.equals("struts.jsp.action.link") //$NON-NLS-1$
		|| (typeID.equals("struts.jsp.htmlink.link") && "action".equals(attributeParam)) //$NON-NLS-1$ //$NON-NLS-2$
		|| typeID.equals("struts.actionextends.link") //$NON-NLS-1$
		|| typeID.equals("wdeStrutsAction") //$NON-NLS-1$
		) {
			sourceMustBePatterned = false;
		}
		// For unpatterned types a null result is still possible; findMatch then returns null and
		// the reference resolves as broken.
		String dePatterned = StrutsReferencesUtil.depatternActionString(project, actionString, null);

		if (sourceMustBePatterned && (dePatterned == null || dePatterned.equals(actionString))) {
			return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "struts.config.file", false); //$NON-NLS-1$
		}

		// Action mappings are searched only within the target module's scope, not across the whole
		// project.
		SearchScope scope = StrutsReferencesUtil.getModuleScope(project, targetModule, null);
		Set<ILink> actionMappings = getStrutsActionMappings(scope);
		boolean canHaveWildcards = canHaveWildcards(project);
		ILink actionTarget = this.findMatch(canHaveWildcards, actionMappings, dePatterned); 

		if (actionTarget != null) {
			return factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, actionTarget, null, false); 	
		} 
		else {
			return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "struts.config.file", false); //$NON-NLS-1$
		}
	}

	/**
	 * Searches exception links across the whole project. It keeps those whose link text, without
	 * quotes, equals "strutsexception.id" and whose "struts.paramScope" equals the source link's
	 * "actionName.id", or "global" when that is absent. Exactly one survivor resolves; zero or
	 * several mean broken. A null "strutsexception.id" would throw at the equals call.
	 */
	private IResolvedReference resolveExceptionReference(ReferenceElementFactory factory, Reference reference) {
		IResolvedReference result = null;
		IProject project = reference.getSource().getContainer().getResource().getProject();
		SearchScope scope = SearchEngine.createSearchScope(new IResource[] {project});
		// look for the ID of the action name
		String actionScope = reference.getSource().getParameter("actionName.id"); //$NON-NLS-1$
		if (actionScope == null) {
			actionScope = "global";
		}
		String pathString = reference.getParameter("strutsexception.id"); //$NON-NLS-1$
		SearchPattern pattern = SearchPattern.createPattern("struts.exception.link", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
		NullProgressMonitor monitor = new NullProgressMonitor();
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		new SearchEngine().search(pattern, scope, requestor, monitor);
		Set<ILink> matches = requestor.getMatches();
		
		for (Iterator<ILink> iterator = matches.iterator(); iterator.hasNext();) {
			ILink link = iterator.next();
			// Link text is compared after trimming quotes, so an attribute written as "\"E\""
			// matches an id of "E".
			if (!pathString.equals(WebReferencesUtil.trimQuotes(link.getLinkText())))
				iterator.remove();
			else {
				if (!actionScope.equals(link.getParameter("struts.paramScope"))) { //$NON-NLS-1$
					iterator.remove();
				}
			}
		}	
		if (matches.size() == 1) {
			ILink resolved = matches.iterator().next();
			result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null);
		} else {
			result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "struts.config.file"); //$NON-NLS-1$
		} 
		return result;
	}

	/**
	 * Searches for a form bean link whose link name equals "strutsformbean.id", within the
	 * source's module scope. It resolves only when exactly one link matches, so duplicate bean
	 * names within a module resolve as broken.
	 */
	private IResolvedReference resolveFormbeanReference(ReferenceElementFactory factory, Reference reference) {
		IResolvedReference result = null;
		IProject project = reference.getSource().getContainer().getResource().getProject();
		SearchScope scope = SearchEngine.createSearchScope(new IResource[] {project});
		String beanName = reference.getParameter("strutsformbean.id"); //$NON-NLS-1$
		SearchPattern pattern = SearchPattern.createPattern("struts.formbean.link", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
		pattern = SearchPattern.createAndPattern(pattern, SearchPattern.createPattern(beanName, SearchType.BY_LINKNAME, IReferenceElement.ElementType.LINK, 0));
		NullProgressMonitor monitor = new NullProgressMonitor();
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		String targetModule = StrutsReferencesUtil.getModuleForILink(reference.getSource(), null);
		scope = StrutsReferencesUtil.getModuleScope(project, targetModule, null);
		new SearchEngine().search(pattern, scope, requestor, monitor);
		Set<ILink> matches = requestor.getMatches();
		if (matches.size() == 1) {
			ILink resolved = matches.iterator().next();
			result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null, false);
		} else {
			result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "struts.config.file", false); //$NON-NLS-1$
		} 
		return result;
	}

	/**
	 * Searches the source's module for forward links named by "strutsforward.id", then keeps only
	 * those whose "struts.paramScope" equals the source's "actionName.id", or "global". For
	 * example, with "success" defined globally and inside action "/login", a source carrying
	 * "/login" keeps only the local forward and resolves. A source with no action keeps the global
	 * one.
	 */
	private IResolvedReference resolveForwardReference(ReferenceElementFactory factory, Reference reference) {
		IResolvedReference result = null;
		IProject project = reference.getSource().getContainer().getResource().getProject();
		SearchScope scope = SearchEngine.createSearchScope(new IResource[] {project});
		// look for the ID of the action name
		String actionScope = reference.getSource().getParameter("actionName.id"); //$NON-NLS-1$
		if (actionScope == null) {
			actionScope = "global";
		}
		String pathString = reference.getParameter("strutsforward.id"); //$NON-NLS-1$
		SearchPattern pattern = SearchPattern.createPattern(pathString, SearchType.BY_LINKNAME, IReferenceElement.ElementType.LINK, 0);
		pattern = SearchPattern.createAndPattern(pattern, SearchPattern.createPattern("struts.forward.link", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0)); //$NON-NLS-1$
		NullProgressMonitor monitor = new NullProgressMonitor();
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();

		String targetModule = StrutsReferencesUtil.getModuleForILink(reference.getSource(), null);
		scope = StrutsReferencesUtil.getModuleScope(project, targetModule, null);
		new SearchEngine().search(pattern, scope, requestor, monitor);
		Set<ILink> matches = requestor.getMatches();
		for (Iterator<ILink> iterator = matches.iterator(); iterator.hasNext();) {
			ILink link = iterator.next();
			if (!actionScope.equals(link.getParameter("struts.paramScope"))) { //$NON-NLS-1$
				iterator.remove();
			}
		}
		// Duplicate forwards in the same scope leave more than one match and so resolve as broken.
		if (matches.size() == 1) {
			ILink resolved = matches.iterator().next();
			result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null, false);
		} else {
			result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "struts.config.file", false); //$NON-NLS-1$
		} 
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.references.services.providers.IReferenceResolverProvider#resolveReference(com.ibm.etools.references.management.ReferenceElementFactory, com.ibm.etools.references.management.Reference, com.ibm.etools.references.management.IResolvedReference)
	 */
	@Override
	public IResolvedReference resolveReference(ReferenceElementFactory factory, Reference reference, IResolvedReference previousResult) throws ReferenceException {
		// Dispatches on reference type; an unrecognized type returns null rather than a broken
		// result.
		IResolvedReference result = null;
		if ("struts.configfile.ref".equals(reference.getReferenceType())) { //$NON-NLS-1$
			result = super.resolveReference(factory, reference, previousResult);
		}
		else if ("struts.action.ref".equals(reference.getReferenceType())) { //$NON-NLS-1$
			result = resolveActionReference(factory, reference);			
		}
		else if (reference.getReferenceType().equals("struts.forward.ref")) { //$NON-NLS-1$
			result = resolveForwardReference(factory, reference);
		}
		else if (reference.getReferenceType().equals("struts.exception.ref")) { //$NON-NLS-1$
			result = resolveExceptionReference(factory, reference);
		}
		else if (reference.getReferenceType().equals("struts.formbean.ref")) { //$NON-NLS-1$
			result = resolveFormbeanReference(factory, reference);
		}
		return result; 
	}


}
