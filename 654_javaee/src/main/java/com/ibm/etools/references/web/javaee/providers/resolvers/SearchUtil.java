/*
 * Looks up, creates and removes reference-database links for Java types and their public methods,
 * connecting JDT elements to the reference manager's search engines. Type links carry the type's
 * fully qualified name and method links the simple method name. Both store the JDT handle in the
 * "javaee.handle" parameter, which every lookup turns back into a Java element. Searches match
 * link name plus specialized type within path scopes built from the project classpath or
 * extractPath, then drop links that have a queued removal delta. The getOrCreate methods search
 * the local database first, inject missing type links, index the public methods of the supertype
 * hierarchy and then search again, guarding mutations and indexed-state checks with the shared
 * lock SYNC.
 */
package com.ibm.etools.references.web.javaee.providers.resolvers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.javaee.internal.JDTLinkUtil;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;
import com.ibm.etools.references.web.javaee.internal.providers.jdt.JDTLink;
import com.ibm.etools.references.web.javaee.internal.providers.jdt.JDTUtils;
import com.ibm.etools.references.web.javaee.internal.providers.node.JavaNodeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class SearchUtil {

  /**
   * Class-wide lock around link injection, indexed-state checks and link removal. Java monitors
   * are reentrant, so the nested synchronized blocks reached from getOrCreateTypeLink through
   * addIfAbsentLink into searchForExistingMethodLink do not deadlock.
   */
  private static final Object SYNC = new Object();
  /**
   * Provider id string, reused as the provider name of every delta built in
   * synchronizeTypeMethods.
   */
  public final static String JST_LINKPROVIDER_STRING = "jdt.link.passthrough";
  /**
   * Resolved once at class initialization; every factory from getJDTFactory uses this provider id.
   */
  private static final int JDT_LINKPROVIDER_ID = InternalAPI.getLinkProviderId(JST_LINKPROVIDER_STRING);

  /**
   * Factory pairing the passthrough provider with the "jdtReferenceResolver" resolver. The
   * resource node is null for types without a workspace source file; callers then pass an explicit
   * path to completeLink instead.
   */
  private static ReferenceElementFactory getJDTFactory(LinkNode<IResource> resource) {
    return InternalAPI.getReferenceElementFactory(JDT_LINKPROVIDER_ID, InternalAPI.getResolverProviderId("jdtReferenceResolver"), resource); //$NON-NLS-1$
  }

  /**
   * Find all methods links, first looking for the type, and then searching for methods within that type hierarchy.
   * 
   * @deprecated
   * @see #findMethodsInTypeHierarchy(IJavaProject, String, ReferenceManager, IProgressMonitor)
   */
  @Deprecated
  public static Collection<ILink> findAnyMethodLinks(IJavaProject project, String typeName, ReferenceManager referenceManager, IProgressMonitor monitor) {
    // Only a delegate; behaves exactly like findMethodsInTypeHierarchy.
    return findMethodsInTypeHierarchy(project, typeName, referenceManager, monitor);
  }

  /**
   * Find all methods links, first looking for the type, and then searching for methods within that type hierarchy.
   */
  public static Collection<ILink> findMethodsInTypeHierarchy(IJavaProject project, String typeName, ReferenceManager referenceManager, IProgressMonitor monitor) {
    // Two work units: the local type lookup and the method search over "*", meaning every public
    // method, non-exact and not limited to the local database.
    SubMonitor sub = SubMonitor.convert(monitor, 2);
    // Search for the type first
    Collection<ILink> matches = searchForTypeLink(project, typeName, true, referenceManager, monitorFor(monitor, sub.newChild(1)));
    // Only the first match is used later. With no match, the second unit is consumed so the
    // monitor still completes.
    if (matches.isEmpty()) {
      sub.worked(1);
      return Collections.emptyList();
    }

    // Use the supertype hierarchy to find all methods
    return searchForMethodLinks(matches.iterator().next(), project, typeName, "*", false, false, referenceManager, monitorFor(monitor, sub.newChild(1)));
  }

  /**
   * Searches for a type link named typeName across the resolved classpath, returning an empty set
   * if anything throws. localdbonly selects the engine from getSearchEngine(true or false) and
   * also hides progress labels for the local search. Links with a pending removal delta are
   * removed from the result.
   */
  public static Collection<ILink> searchForTypeLink(IJavaProject project, String typeName, boolean localdbonly, ReferenceManager referenceManager, IProgressMonitor monitor) {
    SubMonitor mon = SubMonitor.convert(monitor);
    mon.beginTask("", 1);
    Set<ILink> matches = Collections.emptySet();
    try {

      // Matches links named exactly as typeName, e.g. "com.x.Foo"; the and() narrows them to type
      // links, so a method link with the same name never matches.
      SearchPattern pattern = SearchPattern.createPattern(typeName, SearchType.BY_LINKNAME, IReferenceElement.ElementType.LINK, 0);

      pattern = pattern.and(SearchPattern.createPattern("javaee.javatype.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0));

      // Passing true skips entries that cannot be resolved; variables and containers come back as
      // concrete folders and archives, each giving one scope path.
      IClasspathEntry[] cp = project.getResolvedClasspath(true);

      List<IPath> paths = new ArrayList<IPath>(cp.length);
      for (IClasspathEntry classpathEntry : cp) {
        IPath p = classpathEntry.getPath();
        // Source folders and other non-library entries get a trailing separator marking them as
        // folder paths. For a library the scope names a single class file in the same form as
        // extractPath: for com.x.Foo in /p/lib/a.jar, the jar path, a "|" segment, then
        // com/x/Foo.class.
        if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE && classpathEntry.getContentKind() == IPackageFragmentRoot.K_SOURCE) {
          p = p.addTrailingSeparator();
        } else if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
          // this needs to be optimized to a direct search.
          p = p.append("|").append(typeName.replace(".", "/") + ".class");
        } else {
          p = p.addTrailingSeparator();
        }

        if (p != null) {
          paths.add(p);
        }

      }

      // One scope path per classpath entry, so a project with three entries gives a three-path
      // scope.
      SearchScope scope = SearchEngine.createSearchScope(paths.toArray(new IPath[paths.size()]));

      // Create search requestor to collect and return matches
      DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor();

      if (localdbonly) {
        ((InternalAPI.InternalReferenceManagerAccess) referenceManager).getSearchEngine(localdbonly).search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS)));
      } else {
        ((InternalAPI.InternalReferenceManagerAccess) referenceManager).getSearchEngine(localdbonly).search(pattern, scope, requestor, monitorFor(monitor, mon.newChild(1)));
      }
      // If anything above throws, matches keeps its empty-set value.
      matches = requestor.getMatches();

    } catch (Exception e) {
      // a failed search yields no matches
    }

    // Filter out links that are queued for removal
    return removeQueuedLinks(matches, referenceManager);
  }

  /**
   * Looks for a type link named typeName only inside pathScope, which is usually from extractPath,
   * using the local database engine. Returns null on no match, the single match otherwise, and
   * throws when more than one survives filtering.
   */
  public static ILink searchForExistingTypeLink(String typeName, IPath pathScope, ReferenceManager referenceManager, IProgressMonitor monitor) {
    SubMonitor sub = SubMonitor.convert(monitor);

    sub.beginTask("", 1);
    // Same name-plus-type pattern as searchForTypeLink, so only type links match.
    SearchPattern pattern = SearchPattern.createPattern(typeName, SearchType.BY_LINKNAME, IReferenceElement.ElementType.LINK, 0);
    pattern = pattern.and(SearchPattern.createPattern("javaee.javatype.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0));

    // scope of search is restricted to pathScope
    SearchScope scope = SearchEngine.createSearchScope(new IPath[] { pathScope });
    DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor();

    ((InternalAPI.InternalReferenceManagerAccess) referenceManager).getSearchEngine(true).search(pattern, scope, requestor, monitorFor(monitor, sub.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS)));
    Collection<ILink> matches = requestor.getMatches();
    matches = removeQueuedLinks(matches, referenceManager);

    // Two or more surviving links abort the call; the type name, the scope and every link go into
    // the message.
    if (matches.size() > 1) {
      Object[] links = matches.toArray();
      throw new RuntimeException("Found more than one TYPE link. Searching for: " + typeName + " in " + pathScope + ". Found " + links.length + " links: " + Arrays.toString(links));
    }
    if (matches.size() == 0) {
      return null;
    }

    return matches.iterator().next();

  }

  /**
   * Returns the links of the super types of the given type link.
   */
  public static List<ILink> getSuperTypeLinks(IJavaProject project, ILink typeLink, final ReferenceManager referenceManager, IProgressMonitor monitor) {
    // Builds the supertype hierarchy of the type behind typeLink's handle and maps each supertype
    // to its type link. The LinkedHashSet drops a link found twice while keeping hierarchy order.
    Set<ILink> superTypes = new LinkedHashSet<ILink>();

    String typeHandle = typeLink.getParameter("javaee.handle");
    try {
      // The stored handle is turned back into a JDT type; the cast assumes typeLink is a type
      // link.
      IType type = (IType) JavaCore.create(typeHandle);
      SubMonitor sub = SubMonitor.convert(monitor, 2);

      // One unit builds the hierarchy; the remainder is then rescaled per class below.
      ITypeHierarchy heir = type.newSupertypeHierarchy(monitorFor(monitor, sub.newChild(1)));
      IType[] types = heir.getAllClasses();

      // Each class gets two units: one for the local search and one for the fallback search or a
      // plain worked(1). For example, five classes give ten units.
      sub.setWorkRemaining(types.length * 2);
      for (IType superType : types) {
        // getAllClasses includes the focus type itself; it is skipped with both of its units.
        if (superType.equals(type)) {
          // the type itself is not a super type
          sub.worked(2);
          continue;
        }
        // Local database first. Exactly one link is taken; several are treated as ambiguous and
        // skipped; none triggers a second search with localdbonly false.
        Collection<ILink> links = searchForTypeLink(project, superType.getFullyQualifiedName(), true, referenceManager, monitorFor(monitor, sub.newChild(1)));
        if (links.size() == 1) {
          superTypes.add(links.iterator().next());
          sub.worked(1);
        } else if (links.isEmpty()) {
          links = searchForTypeLink(project, superType.getFullyQualifiedName(), false, referenceManager, monitorFor(monitor, sub.newChild(1)));
          if (links.size() == 1) {
            superTypes.add(links.iterator().next());
          }
          sub.worked(1);
        } else {
          sub.worked(1);
        }
      }
    } catch (JavaModelException e) {
      // A type that no longer exists yields an empty list instead of an error. Any other model
      // failure is rethrown unchecked, and searchForMethodLinks and addTypeHeirMethodsToIndex
      // catch and log it.
      if (e.getJavaModelStatus() != null && e.getJavaModelStatus().isDoesNotExist()) {
        return Collections.emptyList();
      }

      throw new RuntimeException(e);
    }

    // Copies the set into a fixed-size list in getAllClasses order, without the type itself.
    return Arrays.asList(superTypes.toArray(new ILink[superTypes.size()]));
  }

  /**
   * Search for all methods of the specified links returning all of them for a type hierarchy
   */
  private static Collection<ILink> searchForMethodLinks(ILink typeLink, IJavaProject project, String typeName, String methodName, boolean exactMatch, boolean localdbonly, final ReferenceManager referenceManager, IProgressMonitor monitor) {

    // Collects the method links of typeLink's type and of every supertype that has a link, then
    // keeps one per signature. A null typeLink yields an empty list.
    if (typeLink == null) {

      return Collections.emptyList();
    }

    // without a method name only the type link is returned
    if (methodName == null) {
      // A null methodName turns this into a type lookup whose result holds only typeLink.
      return Collections.singleton(typeLink);
    }

    List<ILink> allMethods = new ArrayList<ILink>();
    // Two units: one for the supertype lookup and one spread across the per-type searches.
    SubMonitor sub = SubMonitor.convert(monitor, 2);
    Collection<ILink> superTypeLinks = new ArrayList<ILink>();
    try {
      // A failed hierarchy lookup is logged, and the search continues with the type itself only.
      superTypeLinks.addAll(getSuperTypeLinks(project, typeLink, referenceManager, monitorFor(monitor, sub.newChild(1))));
    } catch (RuntimeException e) {
      Logger.logException("Could not get supertype links for: " + typeLink, e);
    }
    // The type's own link goes last, so its methods are gathered last.
    superTypeLinks.add(typeLink);

    sub.setWorkRemaining(superTypeLinks.size());
    for (ILink link : superTypeLinks) {
      IType loopType = (IType) JavaCore.create(link.getParameter("javaee.handle"));
      // exactMatch and localdbonly pass through unchanged, while includeSuper is false, so each
      // search covers only that one type's path.
      Collection<ILink> actualMethods = searchForExistingMethodLink(methodName, exactMatch, localdbonly, loopType, false, referenceManager, monitorFor(monitor, sub.newChild(1)));
      allMethods.addAll(actualMethods);
    }

    // Make sure the most subclass methods appear first  
    Collections.reverse(allMethods);

    // Only add the methods that aren't overridden
    List<ILink> filtered = new ArrayList<ILink>();
    // Keeps the first link per method signature. isSimilar compares name and parameter types, so
    // after the reversal a method of the type itself hides a supertype method with the same
    // signature: B.foo(int) keeps A.foo(int) out. Links whose handle is not a method are dropped.
    for (ILink methodLink : allMethods) {
      IJavaElement jE = JavaCore.create(methodLink.getParameter("javaee.handle"));
      if (jE != null && jE.getElementType() == IJavaElement.METHOD) {
        IMethod method = (IMethod) jE;
        // If there are any similar methods, don't add...
        boolean foundSimilar = false;
        for (ILink alreadyFiltered : filtered) {
          IMethod alreadyFilteredMethod = (IMethod) JavaCore.create(alreadyFiltered.getParameter("javaee.handle"));
          if (method.isSimilar(alreadyFilteredMethod)) {
            foundSimilar = true;
            break;
          }
        }
        if (!foundSimilar) {
          filtered.add(methodLink);
        }
      }
    }

    return filtered;

  }

  /**
   * @see #searchForMethodLinksFromDatabase(ILink, IJavaProject, String, String, boolean, ReferenceManager, IProgressMonitor)
   * @deprecated use searchForMethodLinksFromDatabase instead
   */
  @Deprecated
  public static Collection<ILink> searchForActualLinks(ILink typeLink, IJavaProject project, String typeName, String methodName, boolean exactMatch, ReferenceManager referenceManager, IProgressMonitor monitor) {
    // Only a delegate to searchForMethodLinksFromDatabase.
    return searchForMethodLinksFromDatabase(typeLink, project, typeName, methodName, exactMatch, referenceManager, monitor);
  }

  /**
   * This will search the database for a type link and then the method links for that type hierarchy. Does not index anything.
   */
  public static Collection<ILink> searchForMethodLinksFromDatabase(ILink typeLink, IJavaProject project, String typeName, String methodName, boolean exactMatch, ReferenceManager referenceManager, final IProgressMonitor monitor) {
    // Two units: a local type lookup when typeLink is null, then the method search. A non-null
    // typeLink skips the first step.
    SubMonitor sub = SubMonitor.convert(monitor, 2);
    if (typeLink == null) {
      // Search for the type first
      Collection<ILink> matches = searchForTypeLink(project, typeName, true, referenceManager, monitorFor(monitor, sub.newChild(1)));
      if (matches.isEmpty()) {
        sub.worked(1);
        return Collections.emptyList();
      }
      // With several matching type links, only the first is used.
      typeLink = matches.iterator().next();
    }

    // localdbonly is fixed to true, so searchForExistingMethodLink always queries the engine from
    // getSearchEngine(true), whatever the indexed flag says.
    return searchForMethodLinks(typeLink, project, typeName, methodName, exactMatch, true, referenceManager, monitorFor(monitor, sub.newChild(1)));
  }

  /**
   * Finds public method links named methodName, or all public method links for "*". The scope is
   * the path of type and, for a non-exact search with includeSuper, the paths of its supertypes.
   * Links with a pending removal are dropped, and with exactMatch so are methods whose parent is
   * not type.
   */
  private static Collection<ILink> searchForExistingMethodLink(String methodName, boolean exactMatch, boolean localdbonly, IType type, boolean includeSuper, ReferenceManager referenceManager, IProgressMonitor monitor) {
    SearchPattern methodPattern = null;

    // "*" is a marker handled here, not passed to the engine: it replaces the name clause, leaving
    // only the public-method type clause.
    if (methodName.equals("*")) {
      // Creating a pattern to return all public method links
      methodPattern = SearchPattern.createPattern("javaee.jdt.publicmethod", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
    } else {
      methodPattern = SearchPattern.createPattern(methodName, SearchType.BY_LINKNAME, IReferenceElement.ElementType.LINK, 0);
      methodPattern = methodPattern.and(SearchPattern.createPattern("javaee.jdt.publicmethod", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0));
    }

    // Three units: building the hierarchy, waiting for indexing, and the search.
    SubMonitor sub = SubMonitor.convert(monitor, 3);
    // restrict the scope of search to specific type hierarchy
    List<IPath> heirScope = new ArrayList<IPath>();
    try {
      IPath superClass;

      // exactMatch overrides includeSuper. addIfAbsentLink passes both as true and gets only the
      // type's own path.
      if (includeSuper && !exactMatch) {
        ITypeHierarchy heir = type.newSupertypeHierarchy(monitorFor(monitor, sub.newChild(1)));
        // getAllClasses also contains type itself, so its own path is part of the scope.
        IType[] otherTypes = heir.getAllClasses();

        for (IType superType : otherTypes) {
          superClass = extractPath(superType);
          heirScope.add(superClass);
        }
      } else {
        superClass = extractPath(type);
        heirScope.add(superClass);
      }
    } catch (JavaModelException e) {
      // the scope is left with the paths collected so far
    }
    // If the hierarchy or extractPath fails partway, the scope holds only the paths added before
    // the exception, possibly none.
    SearchScope methodScope = SearchEngine.createSearchScope(heirScope.toArray(new IPath[heirScope.size()]));

    DefaultSearchRequestor<ILink> methodReq = new DefaultSearchRequestor();

    // Indexing of this scope on the shared manager is awaited before the indexed flag is read and
    // the search runs.
    ReferenceManager.getReferenceManager().waitForIndexing(monitorFor(monitor, sub.newChild(1)), methodScope);
    synchronized (SYNC) {
      // The live engine from getSearchEngine(false) is used only when the type's methods are not
      // yet indexed and the caller allows it; otherwise the local database engine is searched with
      // labels suppressed.
      boolean methodsAreIndexed = JDTLinkUtil.areTypeMethodsIndexed(type.getHandleIdentifier(), referenceManager);
      if (!methodsAreIndexed && !localdbonly) {
        ((InternalAPI.InternalReferenceManagerAccess) referenceManager).getSearchEngine(false).search(methodPattern, methodScope, methodReq, monitorFor(monitor, sub.newChild(1)));
      } else {
        ((InternalAPI.InternalReferenceManagerAccess) referenceManager).getSearchEngine(true).search(methodPattern, methodScope, methodReq, monitorFor(monitor, sub.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS)));
      }
    }

    Collection<ILink> methodMatches = methodReq.getMatches();
    methodMatches = removeQueuedLinks(methodMatches, referenceManager);

    // Each result's handle is turned into an IMethod and kept only if its parent equals type. When
    // the scope path is a file holding several types, this trims the result to methods of type
    // itself. The iterator removes from the returned collection in place.
    if (exactMatch) {
      for (Iterator<ILink> iterator = methodMatches.iterator(); iterator.hasNext();) {
        ILink iLink = iterator.next();
        IMethod jE = (IMethod) JavaCore.create(iLink.getParameter("javaee.handle"));
        IType foundType = (IType) jE.getParent();
        if (!foundType.equals(type)) {
          iterator.remove();
        }
      }
    }
    return methodMatches;
  }

  /**
   * Maps a type to the path used both as search scope and as link location. A source type with a
   * resource gets its file path, e.g. /p/src/a/B.java. A binary type with a resource gets its
   * package fragment root path, a "|" segment, then the class file path: a.B in /p/lib/x.jar gives
   * the jar path, |, then a/B.class. A type without a resource uses type.getPath() the same way.
   */
  public static IPath extractPath(IType type) {
    IPath superClass;
    if (!type.isBinary() && type.getResource() != null) {
      superClass = type.getResource().getFullPath();
    } else if (type.getResource() != null) {
      IJavaElement root = type.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
      superClass = root.getPath().append("|").append(type.getFullyQualifiedName().replace('.', '/') + ".class");
    } else {
      superClass = type.getPath().append("|").append(type.getFullyQualifiedName().replace('.', '/') + ".class");
    }

    return superClass;
  }

  /**
   * Adds the type or method link unless an equivalent link already exists, and returns the existing or the added link.
   */
  public static ILink addIfAbsentLink(ILink link, ReferenceManager referenceManager, final IProgressMonitor monitor) {
    // The whole check-then-inject sequence runs under SYNC, so two callers cannot both find no
    // link and both inject one.
    synchronized (SYNC) {
      try {
        // tell the search engine not to wait for indexing operations
        SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
        // Type links are deduplicated by name within the path from extractPath, so a type gets at
        // most one link per file or class file. searchForExistingTypeLink throws if duplicates
        // already exist there.
        if (link.getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
          // every new type should have the path point to the entire resource
          IType type = (IType) JavaCore.create(link.getParameter("javaee.handle"));
          IPath path = extractPath(type);
          ILink typeLink = searchForExistingTypeLink(link.getName(), path, referenceManager, monitor);
          if (typeLink != null) {
            if (Logger.SHOULD_TRACE_JDT_LINKS) {
              Logger.trace(Logger.Category.JDT_LINKS, "IType link SKIPPED: " + typeLink);
            }
            return typeLink;
          } else {
            ILink nonJDTLink;
            // A JDTLink is not injected itself; a fresh link built by createTypeLink is injected
            // and returned instead, so callers must use the return value rather than their
            // argument.
            if (link instanceof JDTLink) {
              nonJDTLink = createTypeLink(type);
            } else {
              nonJDTLink = link;
            }
            ((InternalAPI.InternalReferenceManagerAccess) referenceManager).injectLink(nonJDTLink);
            if (Logger.SHOULD_TRACE_JDT_LINKS) {
              Logger.trace(Logger.Category.JDT_LINKS, "IType link ADDED: " + link); //$NON-NLS-1$
            }
            return nonJDTLink;
          }
        } else if (link.getSpecializedType().getId().equals("javaee.jdt.publicmethod")) {
          // if it's a method link, then the javaee.handle parameter should have been previously filled in
          String handle = link.getParameter("javaee.handle");
          // The handle must name a method; its parent is taken as the declaring type.
          IMethod method = (IMethod) JavaCore.create(handle);
          IType type = (IType) method.getParent();
          // With exactMatch and includeSuper both true, the search covers only the type's path and
          // keeps only methods whose parent is that type; localdbonly keeps it on the local
          // database. monitorFor(monitor, monitor) passes the given monitor either way.
          Collection<ILink> methodLinks = searchForExistingMethodLink(link.getName(), true, true, type, true, referenceManager, monitorFor(monitor, monitor));
          // Matching is by name within the declaring type, so any existing link with that name
          // counts as present, and the first one found is returned.
          if (methodLinks.isEmpty()) {
            ((InternalAPI.InternalReferenceManagerAccess) referenceManager).injectLink(link);
            if (Logger.SHOULD_TRACE_JDT_LINKS) {
              Logger.trace(Logger.Category.JDT_LINKS, "IMethod link ADDED: " + link); //$NON-NLS-1$
            }
            return link;
          } else {
            if (Logger.SHOULD_TRACE_JDT_LINKS) {
              if (methodLinks.size() > 1) {
                Object[] links = methodLinks.toArray();
                String message = "Trying to explicitly add a METHOD link, but we already found more than 1. Could be an overloaded method (unsupported). SearchFor: " + link + ", Size: " + methodLinks.size() + ", Links: "
                    + Arrays.toString(links);
                Logger.trace(Logger.Category.JDT_LINKS, message);
              }
              Logger.trace(Logger.Category.JDT_LINKS, "IMethod link SKIPPPED: " + methodLinks.iterator().next());
            }
            return methodLinks.iterator().next();
          }
        } else {
          // Only type links and public-method links can be added; any other specialized type
          // throws.
          throw new UnsupportedOperationException(Messages.errorMsg_can_not_add_this_link_type);
        }
      } finally {
        SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
      }
    }
  }

  /**
   * Builds a type link without injecting it: named by the fully qualified name, with empty text
   * ranges and the handle as "javaee.handle". A source type in the workspace is attached to its
   * resource's link node; any other type is located by the path from extractPath. Only types with
   * no resource are marked cross-project addressable.
   */
  public static ILink createTypeLink(IType type) {
    String linkName = type.getFullyQualifiedName();
    String linkType = "javaee.javatype.nodeid"; //$NON-NLS-1$
    TextRange linkRange = TextRange.EMPTY;
    TextRange contextRange = TextRange.EMPTY;

    IPath path = null;
    LinkNode<IResource> container = null;
    if (!type.isBinary() && type.getResource() != null) {
      container = ReferenceManager.getReferenceManager().getLinkNode(type.getResource());
    } else {
      path = extractPath(type);
    }

    ReferenceElementFactory jdtFactory = getJDTFactory(container);
    ILink link = jdtFactory.createLink(linkType, linkName, null, contextRange, null, linkRange, true);
    jdtFactory.addParam(link, "javaee.handle", type.getHandleIdentifier());

    if (type.getResource() == null)
      jdtFactory.setCrossProjectAddressable(link, true);
    else
      jdtFactory.setCrossProjectAddressable(link, false);

    // completeLink receives whichever of path and container was chosen above; the other stays
    // null.
    InternalAPI.completeLink(path, container, link);
    return link;
  }

  /**
   * Builds a new public-method link when link is null, or refreshes the given link in place,
   * setting the source text, the return type and the handle. Nothing is injected here; the caller
   * injects the returned link.
   */
  public static ILink createOrUpdateMethodLink(ILink link, IMethod method) throws JavaModelException {

    IType type = method.getDeclaringType();
    String contextText = ""; //$NON-NLS-1$
    TextRange contextRange = TextRange.EMPTY;
    ISourceRange sr = method.getSourceRange();
    // A method without a source range, or with offset -1, keeps empty context text and an empty
    // range.
    if (sr != null && sr.getOffset() != -1) {
      contextText = method.getSource();
      contextRange = new TextRange(sr.getOffset(), sr.getLength(), 0);
    }

    // JDT signatures are unresolved for source methods, such as "QFoo;" or "[QFoo;", and resolved
    // for binary ones, such as "Ljava.lang.String;". The qualifier and simple name are taken from
    // the element type with array brackets stripped.
    String returnType = method.getReturnType();
    String bareType = Signature.getElementType(returnType);
    String packageName = Signature.getSignatureQualifier(bareType);
    String typeName = Signature.getSignatureSimpleName(bareType);

    // Non-empty signatures are made readable. Primitives, void and qualifiers starting with "java"
    // only need Signature.toString, which turns "I" into "int" and "Ljava.lang.String;" into
    // "java.lang.String".
    if (returnType != null && returnType.length() != 0) {
      // Methods should return qualified names.
      if (JDTUtils.isPrimitive(returnType)) {
        returnType = Signature.toString(returnType);
      } else if ("void".equals(typeName)) { //$NON-NLS-1$
        returnType = Signature.toString(returnType);
      } else if (packageName.startsWith("java") || packageName.startsWith("javax")) { //$NON-NLS-1$ //$NON-NLS-2$
        returnType = Signature.toString(returnType);
      } else {
        // get the number of array brackets
        int count = Signature.getArrayCount(returnType);
        // remove brackets from type
        returnType = Signature.getElementType(returnType);
        // Other types are resolved in the context of the declaring type. Trace for a source method
        // returning Foo[]: "[QFoo;" has array count 1, element "QFoo;", readable name "Foo", and
        // resolveType may give {{"com.x","Foo"}}.
        returnType = Signature.toString(returnType);

        String[][] resolvedTypes = null;
        try {
          resolvedTypes = ((IType) method.getParent()).resolveType(returnType);
        } catch (RuntimeException e) {
          // These exceptions can be thrown when there is a bad class path
        }

        // Only a unique resolution is used: "com.x.Foo" becomes "Lcom.x.Foo;", then "[Lcom.x.Foo;"
        // with count 1, then "com.x.Foo[]". With no resolution, several resolutions, or an
        // exception above, returnType keeps the bracket-free name from the earlier step, e.g.
        // "Foo".
        if (resolvedTypes != null && resolvedTypes.length == 1) {
          String qualified = Signature.toQualifiedName(resolvedTypes[0]);
          // resolved type, now put the brackets back on
          returnType = qualified;
          returnType = Signature.createTypeSignature(returnType, false);
          returnType = Signature.createArraySignature(returnType, count);

          returnType = Signature.toString(returnType);
        }
      }
    }

    // A null return type is stored as the empty string, so typeName.id and the link text are never
    // null.
    returnType = (returnType == null) ? "" : returnType; //$NON-NLS-1$

    IPath path = null;

    LinkNode<IResource> container = null;
    // Same choice as createTypeLink: the resource's link node for workspace source types,
    // extractPath otherwise.
    if (!type.isBinary() && type.getResource() != null) {
      container = ReferenceManager.getReferenceManager().getLinkNode(type.getResource());
    } else {
      path = extractPath(type);
    }

    ReferenceElementFactory jdtFactory = getJDTFactory(container);

    TextRange linkRange = TextRange.EMPTY;

    // use the return type as the link text
    String linkText = returnType;

    String linkType = "javaee.jdt.publicmethod";

    ILink realLink = null;
    if (link == null) {
      // New links are named by the simple method name, e.g. "getFoo", which is the name
      // searchForExistingMethodLink matches on; the return type becomes the link text.
      realLink = jdtFactory.createLink(linkType, method.getElementName(), contextText, contextRange, linkText, linkRange, false);
    } else {
      realLink = link;
    }

    // Use the type that the method returns as a parameter
    jdtFactory.addParam(realLink, "typeName.id", returnType);
    // The handle is how lookups and synchronizeTypeMethods tie a link back to its method.
    jdtFactory.addParam(realLink, "javaee.handle", method.getHandleIdentifier());

    if (link != null) {
      // For a given link, the fields are overwritten with the values computed above after the
      // params were added.
      InternalAPI.updateLink(link, linkType, method.getElementName(), contextText, contextRange, linkText, linkRange, true);
    }

    InternalAPI.completeLink(path, container, realLink);
    return realLink;
  }

  /**
   * Id of the form "jdt:" followed by the name JavaNodeProvider gives the unit.
   */
  public static String getModelInstanceId(ICompilationUnit compilationUnit) {
    String name = JavaNodeProvider.getFullyQualifiedName(compilationUnit);
    String result = "jdt:" + name;
    return result;
  }

  /**
   * For method foo of a.B this gives "jdt:a.B:foo"; overloads of foo produce the same string.
   */
  public static String getModelInstanceId(IMethod method) {
    String result = "jdt:" + ((IType) method.getParent()).getFullyQualifiedName() + ":" + method.getElementName();
    return result;
  }

  /**
   * For method foo of a.B this gives "a.B#foo", the delta name used for method links.
   */
  private static String getMethodName(IMethod method) {
    return ((IType) method.getParent()).getFullyQualifiedName() + "#" + method.getElementName();
  }

  /**
   * Produces deltas that align a type's links with its current public methods, without processing
   * them. If the type's methods were never indexed, it returns kind 1 deltas for the type and
   * every public method, all at the path from extractPath. Otherwise existing links are refreshed,
   * missing ones are created and injected, and stale method links get kind 2 deltas.
   */
  public static List<InternalAPI.LinkDelta> synchronizeTypeMethods(IType type, ReferenceManager referenceManager) throws JavaModelException {
    IPath path = extractPath(type);
    boolean methodsAreIndexed = JDTLinkUtil.areTypeMethodsIndexed(type.getHandleIdentifier(), referenceManager);
    List<InternalAPI.LinkDelta> deltas = new ArrayList<InternalAPI.LinkDelta>();
    if (!methodsAreIndexed) {
      String name = type.getFullyQualifiedName();
      if (name != null) {
        // Type delta named by the fully qualified name, with id "jdt:" plus that name.
        deltas.add(((InternalAPI.InternalReferenceManagerAccess) referenceManager).newLinkDelta(name, ReferenceManager.getReferenceManager().getLinkType("javaee.javatype.nodeid"), JST_LINKPROVIDER_STRING, "jdt:" + name,
            1, path));
      }
      for (IMethod m : type.getMethods()) {
        // Only public methods get deltas, matching the public-method link type.
        if (Flags.isPublic(m.getFlags())) {
          deltas.add(((InternalAPI.InternalReferenceManagerAccess) referenceManager).newLinkDelta(getMethodName(m), ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod"), JST_LINKPROVIDER_STRING,
              getModelInstanceId(m), 1, path));
        }
      }
    } else {
      String typeHandle = type.getHandleIdentifier();
      IMethod[] methods = type.getMethods();
      // Links are gathered by the resource path prefix. For a source type they include the links
      // of every type in the same file; with no resource the set is empty and every public method
      // gets a new link.
      Set<ILink> links = getLinksForJavaElement(type);

      for (IMethod method : methods) {
        if (Flags.isPublic(method.getFlags())) {
          String id = method.getHandleIdentifier();
          boolean found = false;
          for (ILink link : links) {
            String linkId = link.getParameter("javaee.handle");
            // Handles must match exactly, so only the link made for this method is refreshed; it
            // is injected again and reported with a kind 1 delta.
            if (id.equals(linkId)) {
              createOrUpdateMethodLink(link, method);
              ((InternalAPI.InternalReferenceManagerAccess) referenceManager).injectLink(link);
              deltas.add(((InternalAPI.InternalReferenceManagerAccess) referenceManager).newLinkDelta(getMethodName(method), ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod"), JST_LINKPROVIDER_STRING,
                  getModelInstanceId(method), 1, path));
              found = true;
              break;
            }
          }
          // A public method without a matching link gets a new link, injected and reported the
          // same way.
          if (!found && methodsAreIndexed) {
            ILink newLink = createOrUpdateMethodLink(null, method);
            ((InternalAPI.InternalReferenceManagerAccess) referenceManager).injectLink(newLink);
            deltas.add(((InternalAPI.InternalReferenceManagerAccess) referenceManager).newLinkDelta(getMethodName(method), ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod"), JST_LINKPROVIDER_STRING,
                getModelInstanceId(method), 1, path));
          }
        }
      }
      // Second pass over the same links, skipping non-method links. A method link survives only if
      // its parent handle equals this type's handle and its handle matches one of getMethods,
      // public or not. Every other method link in the set, including one whose handle yields no
      // element or one of another type in the same file, gets a kind 2 delta.
      for (ILink link : links) {
        if (!"javaee.jdt.publicmethod".equals(link.getSpecializedType().getId())) {
          continue;
        }
        String linkId = link.getParameter("javaee.handle");
        IMethod methodLink = (IMethod) JavaCore.create(linkId);
        boolean found = false;
        if (methodLink != null && methodLink.getParent().getHandleIdentifier().equals(typeHandle)) {
          for (IMethod m : methods) {
            String mId = m.getHandleIdentifier();
            if (linkId.equals(mId)) {
              found = true;
              break;
            }
          }
        }
        if (!found) {
          deltas.add(InternalAPI.newLinkDelta(link, 2));
        }
      }
    }
    return deltas;
  }

  /**
   * Returns all links whose path starts with the element's resource path, or an empty set when the
   * element has no resource.
   */
  private static Set<ILink> getLinksForJavaElement(IJavaElement element) {
    Set<ILink> links;
    IResource r = element.getResource();
    if (r != null) {
      String path = "";
      // Folders, projects and package fragment root files use a trailing separator, e.g.
      // "/p/src/", so the prefix cannot also match "/p/src2/". Any other file, such as
      // "/p/src/a/B.java", uses its exact path.
      if (r.getType() != IResource.FILE) {
        path = r.getFullPath().addTrailingSeparator().toString();
      } else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
        path = r.getFullPath().addTrailingSeparator().toString();
      } else {
        path = r.getFullPath().toString();      
      }
      links = InternalAPI.getLinksWithPrefixPath(path,  null);
    } else {
      links = Collections.<ILink>emptySet();
    }
    return links;
  }

  /**
   * Removal runs under SYNC, so it cannot interleave with addIfAbsentLink or the indexing in
   * getOrCreateMethodLink.
   */
  public static void removeLinksForJavaElement(IJavaElement element, ReferenceManager referenceManager) {
    synchronized (SYNC) {
      Set<ILink> links = getLinksForJavaElement(element);
      removeLinks(links, referenceManager);
    }
  }

  /**
   * Queues removal of the type and public-method links in the set and clears the "jdt" value
   * stored for the owning type's handle, traced as isTypeIndexed. Null entries and other link
   * types are ignored, and a null set does nothing.
   */
  public static void removeLinks(Set<ILink> links, ReferenceManager manager) {
    if (links == null) {
      return;
    }
    List<InternalAPI.LinkDelta> deltas = new ArrayList<InternalAPI.LinkDelta>();
    for (ILink link : links) {
      if ((link != null) && (link.getSpecializedType().getId().equals("javaee.javatype.nodeid") || link.getSpecializedType().getId().equals("javaee.jdt.publicmethod"))) {
        if ("javaee.javatype.nodeid".equals(link.getSpecializedType().getId())) {
          String tHandle = link.getParameter("javaee.handle");
          if (Logger.SHOULD_TRACE_JDT_LINKS) {
            Logger.trace(Logger.Category.JDT_LINKS, "Clearing isTypeIndexed for: " + tHandle + ": " + link);
          }
          ((InternalAPI.InternalReferenceManagerAccess) manager).clearValue("jdt", tHandle);
        } else if ("javaee.jdt.publicmethod".equals(link.getSpecializedType().getId())) {
          // For a method link the value is cleared for its declaring type, so removing any one
          // method link resets the whole type's entry. If the handle yields no method, only the
          // delta is queued.
          IMethod m = (IMethod) JavaCore.create(link.getParameter("javaee.handle"));
          if (m != null) {
            IType t = (IType) m.getParent();
            String tHandle = t.getHandleIdentifier();
            if (Logger.SHOULD_TRACE_JDT_LINKS) {
              Logger.trace(Logger.Category.JDT_LINKS, "Clearing isTypeIndexed for: " + tHandle + ": " + link);
            }
            ((InternalAPI.InternalReferenceManagerAccess) manager).clearValue("jdt", tHandle);
          }
        }
        // Both link kinds get a kind 2 delta, the kind isRemovePending treats as a pending
        // removal.
        deltas.add(InternalAPI.newLinkDelta(link, 2));
      }
    }

    // All deltas go to the manager in one batch; processLinkDelta skips an empty batch.
    processLinkDelta(deltas, manager);
  }

  /**
   * Hands a batch of deltas to the manager and ignores null or empty lists. With delta tracing on,
   * the whole batch becomes one trace entry with one delta per line.
   */
  public static void processLinkDelta(List<InternalAPI.LinkDelta> delta, ReferenceManager referenceManager) {
    if ((delta == null) || (delta.isEmpty())) {
      return;
    }
    if (Logger.SHOULD_TRACE_JDT_DELTA) {
      String s = "Delta size: " + delta.size() + "\n";
      for (InternalAPI.LinkDelta linkDelta : delta) {
        s += linkDelta + "\n";
      }
      Logger.trace(Logger.Category.JDT_DELTA, s);
    }
    ((InternalAPI.InternalReferenceManagerAccess) referenceManager).processLinkDeltas(delta);
  }

  /**
   * Makes a live search for a type. If the type link does not yet exist, then a new type link is created and added to the database
   */
  public static ILink getOrCreateTypeLink(IProject project, String typeName, ReferenceManager referenceManager, IProgressMonitor monitor) {
    // Lookup order: the local database by name; if absent, a JDT search for the type in the
    // project; if found, a new type link added through addIfAbsentLink. The result is null when no
    // type can be found.
    final ILink result;
    SubMonitor mon = SubMonitor.convert(monitor, 2);
    Collection<ILink> typeLink = SearchUtil.searchForTypeLink(JavaCore.create(project), typeName, true, referenceManager, mon.newChild(1));
    if (typeLink.isEmpty()) {
      IType type = JDTUtils.searchType(JavaCore.create(project), typeName, mon.newChild(1));
      if (type != null) {
        // createTypeLink only builds the link; the link addIfAbsentLink returns, which may be a
        // different one, becomes the result.
        ILink tmpLink = SearchUtil.createTypeLink(type);
        synchronized (SYNC) {
          // an existing link is returned if another request added the same type meanwhile
          ILink existingLink = SearchUtil.addIfAbsentLink(tmpLink, referenceManager, mon.newChild(1));
          result = existingLink;
        }
      } else {
        result = null;
      }
    } else {
      // With several matching type links, the first from the iterator is returned.
      result = typeLink.iterator().next();
    }
    // The caller's monitor is finished here, whichever branch ran.
    if (monitor != null) {
      monitor.done();
    }
    return result;
  }

  /**
   * Makes a live search for a type and a method. If the type link does not yet exist, then it and the methods of its hierarchy are added to the database.
   * Returns the method link if exactly one is found, otherwise null.
   */
  public static ILink getOrCreateMethodLink(IProject project, final String typeName, final String methodName, final ReferenceManager referenceManager, final IProgressMonitor monitor) {

    // Ensures the type link exists and that the public methods of the type and its supertypes are
    // indexed. Then it searches the database and returns a method link only when exactly one is
    // found.
    final SubMonitor mon = SubMonitor.convert(monitor, 2);
    ILink link = null;
    ILink typeLink = null;
    IJavaProject jp = JavaCore.create(project);
    Collection<ILink> typeMatches = SearchUtil.searchForTypeLink(jp, typeName, true, referenceManager, monitorFor(monitor, mon.newChild(1)));
    if (typeMatches.isEmpty()) {
      final SubMonitor partA = mon.newChild(1);
      partA.setWorkRemaining(4);
      // the type link does not exist, but the type does (maybe)
      IType type = JDTUtils.searchType(jp, typeName, monitorFor(monitor, partA.newChild(1)));
      if (type != null) {
        ILink theTypeLink = SearchUtil.createTypeLink(type);
        synchronized (SYNC) {
          // addIfAbsentLink may return a link other than theTypeLink, because an existing link
          // wins and a JDTLink argument is replaced. Later steps use the returned link.
          ILink existingLink = addIfAbsentLink(theTypeLink, referenceManager, monitorFor(monitor, partA.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS)));
          typeLink = existingLink;
          if (Logger.SHOULD_TRACE_JDT_LINKS) {
            if (theTypeLink != existingLink) {
              Logger.trace(Logger.Category.JDT_LINKS, "Weird: Existing type found: " + type.getElementName() + " during addMethodLinks");
            }
          }
          // even though the existing link is present, we need to make sure that the
          // type methods have been indexed or could affect the search further down
          addTypeHeirMethodsToIndex(jp, existingLink, referenceManager, monitorFor(monitor, partA.newChild(1)));
        }
      } else {
        // When no type is found, a two-unit child is still taken so partA accounts for its
        // remaining work.
        partA.newChild(2);
      }
    } else {
      final SubMonitor partB = mon.newChild(1);
      partB.setWorkRemaining(2);
      // With several matching type links, only the first is used.
      typeLink = typeMatches.iterator().next();
      boolean typeMethodsIndexed = false;
      synchronized (SYNC) {
        // The indexed check and the indexing run together under SYNC, so two callers for the same
        // type do not both index its methods.
        typeMethodsIndexed = JDTLinkUtil.areTypeMethodsIndexed(typeLink.getParameter("javaee.handle"), referenceManager);
        if (!typeMethodsIndexed) {
          Logger.trace(Logger.Category.JDT_LINKS, "Existing type found: " + typeLink.getName() + " but methods were NOT indexed");
          addTypeHeirMethodsToIndex(jp, typeLink, referenceManager, monitorFor(monitor, partB.newChild(1)));
        } else {//if typeMethodsIndexed, no need to add any methods. 
          Logger.trace(Logger.Category.JDT_LINKS, "Existing type found: " + typeLink.getName() + " AND methods were indexed");
        }
      }
    }
    // With exactMatch each type's search keeps only its own declared methods, and matching
    // signatures collapse to the subtype's. Overloads of methodName leave two or more links, in
    // which case null is returned.
    Collection<ILink> reSearch = searchForMethodLinksFromDatabase(typeLink, jp, typeName, methodName, true, referenceManager, monitorFor(monitor, mon.newChild(1)));
    if (reSearch.size() == 1)
      link = reSearch.iterator().next();

    return link;
  }

  /**
   * This method will add all of the public methods of type and type hierarchy
   */
  private static void addTypeHeirMethodsToIndex(IJavaProject javaProject, ILink typeLink, ReferenceManager referenceManager, IProgressMonitor monitor) {
    // Each JDTLink in the hierarchy is first added as a type link. For each type not yet flagged
    // as indexed, every public method link is then created and added if absent, and the type is
    // flagged.
    SubMonitor sub = SubMonitor.convert(monitor, 2);

    SubMonitor partA = sub.newChild(1);
    List<ILink> superTypeLinks = new ArrayList<ILink>();
    try {
      // A failure to get the hierarchy is logged, and only the type itself is indexed.
      superTypeLinks.addAll(getSuperTypeLinks(javaProject, typeLink, referenceManager, monitorFor(monitor, partA)));
    } catch (RuntimeException e) {
      // the supertype hierarchy is corrupt or not found
      Logger.logException("Could not get supertype links: " + typeLink, e);
    }

    // the given type itself is indexed as well
    superTypeLinks.add(typeLink);

    SubMonitor partB = SubMonitor.convert(monitor, 1);
    partB.beginTask("", superTypeLinks.size());
    for (ILink superType : superTypeLinks) {
      SubMonitor partC = partB.newChild(2);
      // Only JDTLink instances go through addIfAbsentLink; other links are not added again.
      if (superType instanceof JDTLink) {
        addIfAbsentLink(superType, referenceManager, monitorFor(monitor, partC.newChild(1)));
      } else {
        partC.worked(1);
      }

      String tHandle = superType.getParameter("javaee.handle");
      // The flag is checked per type, so a supertype shared by many subclasses has its methods
      // indexed once.
      boolean methodsIndexed = JDTLinkUtil.areTypeMethodsIndexed(tHandle, referenceManager);
      if (!methodsIndexed) {
        IType type = (IType) JavaCore.create(tHandle);
        try {
          // Get all the methods of this type, we can't guarantee they
          // are all indexed
          IMethod[] methods = type.getMethods();
          partC.setWorkRemaining(methods.length);
          for (IMethod m : methods) {
            try {
              // Non-public methods still consume one unit of work so partC completes.
              if (!Flags.isPublic(m.getFlags())) {
                partC.worked(1);
                continue;
              }
              // add all public methods with a null link, this will cause
              // the return types to be resolved
              ILink methodLink = createOrUpdateMethodLink(null, m);
              addIfAbsentLink(methodLink, referenceManager, partC.newChild(1));

            } catch (JavaModelException e) {
              // A failure on one method is logged, and the loop moves on to the next method.
              Logger.logException("Error iterating IType methods, continuing...", e);
            }
          }
        } catch (JavaModelException e) {
          Logger.logException("Error retrieving IType methods", e);
        }
        if (Logger.SHOULD_TRACE_JDT_LINKS) {
          Logger.trace(Logger.Category.JDT_LINKS, "Type methods are indexed: " + superType);
        }
        // The type is flagged as indexed even if some methods failed above, so later calls skip
        // it.
        JDTLinkUtil.setTypeMethodsAreIndexed(tHandle, true, referenceManager);
      } else {
        if (Logger.SHOULD_TRACE_JDT_LINKS) {
          Logger.trace(Logger.Category.JDT_LINKS, "SKIP: Existing type with indexed methods: " + superType);
        }
      }
    }
  }

  /**
   * Removes the links that are queued for removal from the given collection and returns it.
   */
  private static Collection<ILink> removeQueuedLinks(Collection<ILink> links, ReferenceManager referenceManager) {
    // Removes each link with a queued removal delta in place and returns the same instance, so the
    // collection must support iterator removal.
    for (Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
      ILink link = iterator.next();
      if (isRemovePending(link, referenceManager)) {
        iterator.remove();
      }
    }
    return links;
  }

  private static boolean isRemovePending(ILink link, ReferenceManager referenceManager) {
    InternalAPI.LinkDelta delta = ((InternalAPI.InternalReferenceManagerAccess) referenceManager).getQueuedLinkDelta(link);
    // Kind 2 is the removal kind used by removeLinks and synchronizeTypeMethods. Any other queued
    // kind, or no queued delta, counts as not pending.
    if (delta != null && delta.kind == 2)
      return true;
    return false;
  }

  // Returns the sub monitor only when a real root monitor was given
  private static IProgressMonitor monitorFor(IProgressMonitor rootMonitor, IProgressMonitor subMonitor) {
    // A null root gives null and a NullProgressMonitor root gives that same monitor, so children
    // created from a SubMonitor are not passed on; any other root gives subMonitor.
    return (rootMonitor == null || rootMonitor instanceof NullProgressMonitor) ? rootMonitor : subMonitor;
  }
}
