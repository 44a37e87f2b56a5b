/*
 * Resolves Struts references from pages and configuration to the links that declare action
 * mappings, forwards, exceptions and form beans, and supplies rename data for them. The static
 * create methods build a Reference that carries the target name as a parameter, and return null
 * for empty link ranges. resolveReference dispatches on the reference type to a resolver that
 * searches links, filters the matches, and returns NOTBROKEN with a target or BROKEN tagged with
 * the config file id. Config-file references go to the parent web resolver. Action resolution also
 * strips project and module prefixes, depatterns the action string and, for Struts 1.2 or higher,
 * lets wildcard mappings match.
 */
package com.ibm.etools.references.web.struts.internal.providers.resolvers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.StringMatcher;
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
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.providers.resolver.WebLinkResolverProvider;
import com.ibm.etools.references.web.struts.internal.StrutsRefConstants;
import com.ibm.etools.references.web.struts.internal.StrutsSearchUtil;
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
  /**
   * Returns null, so no action reference exists, for an empty link range, a URI with a scheme, or
   * a path with a page, stylesheet or image extension. Otherwise the parsed URI path becomes the
   * action name parameter.
   */
  public static Reference createStrutsActionReference(ILink link, String referenceType, String result) {
    // an empty action string won't contain a link to the struts-config file, 
    // the action mapping won't exist and these links will be shown as broken references.
    if (TextRange.EMPTY.equals(link.getLinkLocation())) {
      return null;
    }
    URIUtil.ParsedURI uri = URIUtil.parse(result);

    /*
     * if there is a scheme, assume the link is making an external reference to another app/module
     * (Eg. http://www.server.example/index.html)
     */
    if (uri.scheme != null && uri.scheme.length() > 0) {
      return null;
    }

    Reference ref = new Reference(link, referenceType);

    // make sure action string starts with a "/"
    String fixedResult = result;
    if (!fixedResult.startsWith("/")) {
      fixedResult = "/" + fixedResult;
    }

    /*
     * if the link is targeted at a jsp or html file, assume that it is not targeted at a struts
     * action and do not create a struts ref for it
     */
    IPath p = new Path(uri.path);
    String ext = p.getFileExtension();
    if (ext != null)
      ext = ext.toLowerCase();
    if ("html".equals(ext) || "htm".equals(ext) || "jsp".equals(ext) || "css".equals(ext) ||
      "png".equals(ext) || "gif".equals(ext) || "jpg".equals(ext)) {
      return null;
    }

    // Only the path is stored; resolveActionReference later strips module prefixes from it and
    // depatterns it.
    ref.addParameter(StrutsRefConstants.REFPARAM_ACTION_NAME, uri.path);
    ref.setFragmentLocation(createTrimmedRange(link));
    return ref;
  }

  /**
   * Like the forward and form bean creators, it stores the raw result under its own key with no
   * normalisation; the exception resolver compares it with the quote-trimmed link text.
   */
  public static Reference createStrutsExceptionReference(ILink link, String referenceType, String result) {
    // an empty exception node will not have a link, the link will be shown as broken.
    if (TextRange.EMPTY.equals(link.getLinkLocation())) {
      return null;
    }
    Reference ref = new Reference(link, referenceType);
    ref.addParameter(StrutsRefConstants.REFPARAM_EXCEPTION_NAME, result);
    ref.setFragmentLocation(createTrimmedRange(link));
    return ref;
  }

  /**
   * The stored bean name drives the link-name search in resolveFormbeanReference.
   */
  public static Reference createStrutsFormbeanReference(ILink link, String referenceType, String result) {
    // an empty action-form-bean string will not have a link, the link will be shown as broken.
    if (TextRange.EMPTY.equals(link.getLinkLocation())) {
      return null;
    }
    Reference ref = new Reference(link, referenceType);
    ref.addParameter(StrutsRefConstants.REFPARAM_FORMBEAN_NAME, result);
    ref.setFragmentLocation(createTrimmedRange(link));
    return ref;
  }

  public static Reference createStrutsForwardReference(ILink link, String referenceType, String result) {
    // an empty forward node will not have link and the link will be shown broken.
    if (TextRange.EMPTY.equals(link.getLinkLocation())) {
      return null;
    }
    Reference ref = new Reference(link, referenceType);
    ref.addParameter(StrutsRefConstants.REFPARAM_FORWARD_NAME, result);
    ref.setFragmentLocation(createTrimmedRange(link));
    return ref;
  }

  /**
   * Wildcard mappings are considered only when the Struts utility reports the project as version
   * 1.2 or higher.
   */
  private boolean canHaveWildcards(IProject project) {
    return StrutsProjectCoreUtil.isStruts1_2OrHigher(project);
  }

  /**
   * Builds the rename from renameReference first, then sets an ERROR status when there is no
   * resolved target or the target's action name has wildcards.
   */
  public CheckedReferenceRename checkRenameReference(RefactoringResolverParameters params) {
    CheckedReferenceRename rename = new CheckedReferenceRename(renameReference(params));
    IStatus status = Status.OK_STATUS;
    if ((params.resolvedReference == null) || (params.resolvedReference.getTarget() == null)) {
      status = new Status(IStatus.ERROR, InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(),
        ErrorMessages.StrutsConfigFileResolver_0);
    } else {
      // can't permit updates on wildcarded action mappings
      ILink target = params.resolvedReference.getTarget();
      // A target without a name skips the wildcard check, so the status stays OK.
      if (target.getName() != null) {
        ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(target.getContainer().getResource()
          .getProject(), target.getName());
        if (util.actionHasWildcards()) {
          status = new Status(IStatus.ERROR, InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(),
            ErrorMessages.refactoring_can_not_update_wildcard);
        }
      }
    }

    rename.setRenameValidationStatus(status);
    return rename;
  }

  public String createLink(Reference reference, LinkNode<IFile> source) {
    return null;
  }

  /**
   * Returns null for an empty mapping set or a null action string. With wildcards allowed,
   * mappings are sorted by descending offset and split into concrete and wildcard names, and any
   * exact concrete match wins. Example: for "/editUser" with mappings "/edit*" and "/editUser",
   * the concrete one is returned; without "/editUser", "/edit*" is tried through StringMatcher.
   * Wildcard mappings are tried from the highest link offset down.
   */
  private ILink findMatch(boolean canHaveWildcards, Set<ILink> actionMappings, String actionString) {
    if (actionMappings.isEmpty() || actionString == null)
      return null;

    if (canHaveWildcards) {
      List<ILink> sortedByPosition = new ArrayList<ILink>(actionMappings);
      Collections.sort(sortedByPosition, new Comparator<ILink>() {
        public int compare(ILink link1, ILink link2) {
          // Subtracting link1's offset from link2's sorts in descending offset order.
          return link2.getLinkLocation().getOffset() - link1.getLinkLocation().getOffset();
        }
      });

      List<ILink> concreteLinks = new ArrayList<ILink>();
      List<ILink> wildCardLinks = new ArrayList<ILink>();
      for (ILink link : sortedByPosition) {
        // Unnamed mappings are skipped and can never match.
        if (link.getName() == null) {
          continue;
        }
        ActionMappingWildcardUtil wc = new ActionMappingWildcardUtil(link.getContainer().getResource().getProject(),
          link.getName());
        if (wc.actionHasWildcards()) {
          wildCardLinks.add(link);
        } else {
          concreteLinks.add(link);
        }
      }

      // exact matches take precedence over wildcard matches
      for (ILink link : concreteLinks) {
        if (actionString.equals(link.getName()))
          return link;
      }

      for (ILink link : wildCardLinks) {
        if (link.getName() == null) {
          continue;
        }
        StringMatcher matcher = new StringMatcher(link.getName());
        if (matcher.match(actionString)) {
          return link;
        }
      }

      return null;
    }

    // Without wildcards only exact names match; with duplicate names, the set's iteration order
    // decides which one is returned.
    for (ILink link : actionMappings) {
      if (actionString.equals(link.getName()))
        return link;
    }
    return null;
  }

  /**
   * Every reference handled here reports the config file id, whatever its type.
   */
  public String getModelInstanceIdReference(Reference reference) {
    return StrutsRefConstants.STRUTS_CONFIG_FILE;
  }

  /**
   * Collects every action link in the scope; the search has no name filter, so findMatch does the
   * name matching.
   */
  private Set<ILink> getStrutsActionMappings(SearchScope scope) throws ReferenceException {
    SearchPattern pattern = SearchPattern.createPattern(StrutsRefConstants.STRUTS_ACTION_LINK, SearchType.BY_TYPE,
      IReferenceElement.ElementType.LINK, 0);
    NullProgressMonitor m = new NullProgressMonitor();
    DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
    new SearchEngine().search(pattern, scope, requestor, m);
    Set<ILink> matches = requestor.getMatches();
    return matches;
  }

  /**
   * Turns a target path into an action path. It adds a leading slash, drops a leading "/<project
   * name>", then drops the target module when the module parsed from the path equals it. Example:
   * project "app", module "/module", path "app/module/foo" becomes "/app/module/foo", then
   * "/module/foo", then "/foo".
   */
  private String parseActionFromPath(IProject project, String targetModule, String targetPath) {
    String pathToParse = targetPath;
    String moduleParseFromPath = StrutsSearchUtil.parseModuleFromPath(project, targetPath);

    if (pathToParse == null)
      return pathToParse;
    if (!pathToParse.startsWith("/"))
      pathToParse = "/" + pathToParse;
    String projectName = "/" + project.getName();

    if (pathToParse.startsWith(projectName))
      pathToParse = pathToParse.substring(projectName.length());

    //if module parsed from the path is the same as the target module, we
    //need to strip off the module to get the action path.
    // we should have "/app/module/foo" (if target module == /module) and we need to get
    //just "/foo" for the action path
    if (moduleParseFromPath != null && moduleParseFromPath.equals(targetModule))
      pathToParse = pathToParse.substring(targetModule.length());

    return pathToParse;
  }

  /**
   * Starts from a copy of targetDescription and adds the target's current name under the form bean
   * or action key. For any other target type that map is discarded and the parent's result is
   * returned.
   */
  @Override
  public Map<String, Object> renameReference(RefactoringResolverParameters params) {
    Map<String, Object> map = new HashMap<String, Object>();
    if (params.targetDescription != null) {
      map.putAll(params.targetDescription);
    }
    ILink target = params.resolvedReference.getTarget();
    if (StrutsRefConstants.STRUTS_FORMBEAN_LINK.equals(target.getSpecializedType().getId()))
      map.put(StrutsRefConstants.REFPARAM_FORMBEAN_NAME, target.getName());
    else if (StrutsRefConstants.STRUTS_ACTION_LINK.equals(target.getSpecializedType().getId()))
      map.put(StrutsRefConstants.REFPARAM_ACTION_NAME, target.getName());
    else {
      map = super.renameReference(params);
    }

    return map;
  }

  /**
   * Returns BROKEN when the action name is missing. Otherwise it reduces the path when no module
   * attribute is set, depatterns the string, rejects patterned-only sources whose string is
   * unchanged, and matches the result against the action mappings in the target module's scope.
   */
  private IResolvedReference resolveActionReference(ReferenceElementFactory factory, Reference reference) {
    ILink sourceLink = reference.getSource();
    IProject project = sourceLink.getContainer().getResource().getProject();

    String targetModule = StrutsSearchUtil.getModuleForLinkTarget(reference.getSource(), null);
    String actionString = reference.getParameter(StrutsRefConstants.REFPARAM_ACTION_NAME);
    if (actionString == null)
      return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, StrutsRefConstants.STRUTS_CONFIG_FILE, false);

    boolean moduleAttributeSet = sourceLink.getParameter(StrutsRefConstants.PARAM_MODULE) != null;
    if (!moduleAttributeSet) {
      actionString = parseActionFromPath(project, targetModule, actionString);
    }

    String typeID = sourceLink.getSpecializedType().getId();
    String attributeParam = sourceLink.getParameter(StrutsRefConstants.ATTRIBUTE_PARAM);
    // JSP form and action links, html links whose attributeParam is "action", and action extends
    // links may name an action directly. Every other source type must carry a string that
    // depatterning changes.
    boolean sourceMustBePatterned = !(typeID.equals(StrutsRefConstants.STRUTS_JSP_FORM_LINK) || typeID.equals(StrutsRefConstants.STRUTS_JSP_ACTION_LINK) || (typeID.equals(StrutsRefConstants.STRUTS_JSP_HTMLLINK) && attributeParam != null && "action".equals(attributeParam)) || typeID.equals(StrutsRefConstants.STRUTS_ACTION_EXTENDS_LINK));

    sourceMustBePatterned = sourceMustBePatterned && !typeID.equals("wdeStrutsAction");
    String dePatterned = StrutsSearchUtil.depatternActionString(project, actionString, null);
    // Example: for a source that must be patterned, if depatternActionString returns a different
    // string the lookup goes on; if it returns null or the same string, the reference is broken.
    if (sourceMustBePatterned && (dePatterned == null || dePatterned.equals(actionString))) {
      return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, StrutsRefConstants.STRUTS_CONFIG_FILE, false);
    }

    SearchScope scope = StrutsSearchUtil.getModuleScope(project, targetModule, null);
    Set<ILink> actionMappings = getStrutsActionMappings(scope);
    boolean canHaveWildcards = canHaveWildcards(project);
    // The depatterned string is matched, not the raw one, so a null result from an exempt source
    // makes findMatch return null and the reference broken.
    ILink actionTarget = findMatch(canHaveWildcards, actionMappings, dePatterned);

    if (actionTarget != null)
      return factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, actionTarget, null, false);
    return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, StrutsRefConstants.STRUTS_CONFIG_FILE, false);
  }

  /**
   * Searches all exception links in the project. It keeps those whose quote-trimmed text equals
   * the stored name and whose scope equals the source's action name or "global". It resolves only
   * when exactly one link remains.
   */
  private IResolvedReference resolveExceptionReference(ReferenceElementFactory factory, Reference reference) {
    IResolvedReference result = null;
    IProject project = reference.getSource().getContainer().getResource().getProject();
    SearchScope scope = SearchEngine.createSearchScope(new IResource[] {
      project
    });
    String actionScope = reference.getSource().getParameter(StrutsRefConstants.REFPARAM_ACTION_NAME);

    // A source without an action name counts as global, so only global exceptions can match it.
    if (actionScope == null)
      actionScope = "global";

    String pathString = reference.getParameter(StrutsRefConstants.REFPARAM_EXCEPTION_NAME);
    SearchPattern pattern = SearchPattern.createPattern(StrutsRefConstants.STRUTS_EXCEPTION_LINK, SearchType.BY_TYPE,
      IReferenceElement.ElementType.LINK, 0);

    NullProgressMonitor m = new NullProgressMonitor();
    DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
    new SearchEngine().search(pattern, scope, requestor, m);
    Set<ILink> matches = requestor.getMatches();
    Iterator<ILink> iterator = matches.iterator();

    while (iterator.hasNext()) {
      ILink link = iterator.next();
      if (!pathString.equals(AbstractWebProvider.trimQuotes(link.getLinkText()))) {
        iterator.remove();
        continue;
      }

      if (!actionScope.equals(link.getParameter(StrutsRefConstants.PARAM_SCOPE)))
        iterator.remove();
    }

    // Zero or several survivors both give BROKEN, so duplicate declarations in one scope break the
    // reference.
    if (matches.size() == 1) {
      ILink resolved = (ILink) matches.iterator().next();
      result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null);
    } else {
      result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, StrutsRefConstants.STRUTS_CONFIG_FILE);
    }

    return result;
  }

  /**
   * ANDs a type pattern with a link-name pattern, so the search itself filters by bean name;
   * exactly one match resolves.
   */
  private IResolvedReference resolveFormbeanReference(ReferenceElementFactory factory, Reference reference) {
    IResolvedReference result = null;
    IProject project = reference.getSource().getContainer().getResource().getProject();
    SearchScope scope = SearchEngine.createSearchScope(new IResource[] {
      project
    });
    String beanName = reference.getParameter(StrutsRefConstants.REFPARAM_FORMBEAN_NAME);
    SearchPattern pattern = SearchPattern.createPattern(StrutsRefConstants.STRUTS_FORMBEAN_LINK, SearchType.BY_TYPE,
      IReferenceElement.ElementType.LINK, 0);
    pattern = SearchPattern.createAndPattern(pattern, SearchPattern.createPattern(beanName, SearchType.BY_LINKNAME,
      IReferenceElement.ElementType.LINK, 0));

    NullProgressMonitor m = new NullProgressMonitor();
    DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
    // The search runs in the module scope of the source link.
    String targetModule = StrutsSearchUtil.getModuleForILink(reference.getSource(), null);
    scope = StrutsSearchUtil.getModuleScope(project, targetModule, null);
    new SearchEngine().search(pattern, scope, requestor, m);
    Set<ILink> matches = requestor.getMatches();

    if (matches.size() == 1) {
      ILink resolved = (ILink) matches.iterator().next();
      result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null, false);
    } else {
      result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, StrutsRefConstants.STRUTS_CONFIG_FILE, false);
    }
    return result;
  }

  /**
   * Finds forward links with the stored name in the source link's module, then keeps those whose
   * scope equals the source's action name or "global"; exactly one survivor resolves.
   */
  private IResolvedReference resolveForwardReference(ReferenceElementFactory factory, Reference reference) {
    IResolvedReference result = null;
    IProject project = reference.getSource().getContainer().getResource().getProject();
    SearchScope scope = SearchEngine.createSearchScope(new IResource[] {
      project
    });
    String actionScope = reference.getSource().getParameter(StrutsRefConstants.REFPARAM_ACTION_NAME);
    // Example: if the source's action name is "/login", a forward scoped to "/login" is kept and a
    // global forward of the same name is removed.
    if (actionScope == null)
      actionScope = "global";
    String pathString = reference.getParameter(StrutsRefConstants.REFPARAM_FORWARD_NAME);
    SearchPattern pattern = SearchPattern.createPattern(pathString, SearchType.BY_LINKNAME,
      IReferenceElement.ElementType.LINK, 0);
    pattern = SearchPattern.createAndPattern(pattern, SearchPattern.createPattern(
      StrutsRefConstants.STRUTS_FORWARD_LINK, SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0));

    NullProgressMonitor m = new NullProgressMonitor();
    DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
    String targetModule = StrutsSearchUtil.getModuleForILink(reference.getSource(), null);
    scope = StrutsSearchUtil.getModuleScope(project, targetModule, null);
    new SearchEngine().search(pattern, scope, requestor, m);
    Set<ILink> matches = requestor.getMatches();

    Iterator<ILink> iterator = matches.iterator();
    while (iterator.hasNext()) {
      ILink link = iterator.next();
      if (!actionScope.equals(link.getParameter(StrutsRefConstants.PARAM_SCOPE)))
        iterator.remove();
    }

    if (matches.size() == 1) {
      ILink resolved = (ILink) matches.iterator().next();
      result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null, false);
    } else {
      result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, StrutsRefConstants.STRUTS_CONFIG_FILE, false);
    }

    return result;
  }

  /**
   * Dispatches on the reference type. A type not listed here returns null, and previousResult is
   * only passed on for config-file references.
   */
  @Override
  public IResolvedReference resolveReference(ReferenceElementFactory factory, Reference reference, IResolvedReference previousResult) throws ReferenceException {
    IResolvedReference result = null;

    if (StrutsRefConstants.REFTYPE_CONFIGFILE.equals(reference.getReferenceType())) {
      result = super.resolveReference(factory, reference, previousResult);
    } else if (StrutsRefConstants.REFTYPE_STRUTS_ACTION_REF.equals(reference.getReferenceType())) {
      result = resolveActionReference(factory, reference);
    } else if (reference.getReferenceType().equals(StrutsRefConstants.REFTYPE_STRUTS_FORWARD_REF)) {
      result = resolveForwardReference(factory, reference);
    } else if (reference.getReferenceType().equals(StrutsRefConstants.REFTYPE_STRUTS_EXCEPTION_REF)) {
      result = resolveExceptionReference(factory, reference);
    } else if (reference.getReferenceType().equals(StrutsRefConstants.REFTYPE_STRUTS_FORMBEAN_REF)) {
      result = resolveFormbeanReference(factory, reference);
    }

    return result;
  }

}
