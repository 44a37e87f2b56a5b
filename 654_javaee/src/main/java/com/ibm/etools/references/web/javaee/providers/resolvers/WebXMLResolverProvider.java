package com.ibm.etools.references.web.javaee.providers.resolvers;

import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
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
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;
import com.ibm.etools.references.web.javaee.taglib.WebEEUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Resolves web.xml references of two kinds: a servlet-mapping's servlet name to its servlet, and a
 * servlet URL path to the servlet-mapping whose url-pattern matches it. Any other reference type
 * resolves to null.
 */
public class WebXMLResolverProvider implements IReferenceResolverProvider
{

  @Override
  public String createLink(Reference reference, LinkNode<IFile> descendent)
  {
    // No link text is produced for this provider.
    return null;
  }

  @Override
  public String getModelInstanceIdReference(Reference reference)
  {
    String projectId = reference.getParameter("javaee.param.project.id");
    // The id is the fixed key, a NUL character and the project id, so the ids of two projects
    // never collide. A missing parameter yields the key followed by the text "null".
    return "web.jst.webxml" + '\0' + projectId;
  }

  @Override
  public Map<String, Object> renameReference(RefactoringResolverParameters params)
  {
    // The result map is empty for any other reference type, or when no target link is given.
    Map<String, Object> paramMap = new HashMap<String, Object>();
    if ("javaee.webxml.servlet.name.reference".equals(params.resolvedReference.getReferenceType()))
    {
      // The servlet name is replaced by the new name of the target link.
      if (params.targetLink != null)
        paramMap.put("javaee.webxml.servlet.name.id", params.targetLink.getName());
    }
    else if ("javaee.servletmapping.ref".equals(params.resolvedReference.getReferenceType()))
    {
      // The URL path is replaced by the new name of the target link.
      if (params.targetLink != null)
        paramMap.put("javaee.param.servleturlpattern.id", params.targetLink.getName());
    }
    return paramMap;
  }

  public IResolvedReference resolveReference(ReferenceElementFactory factory, Reference reference, IResolvedReference previousResult) throws ReferenceException
  {
    // Determine if the reference is resolved and return a resolved reference if it is, otherwise a broken one.
    // Unknown reference types return null.
    IResolvedReference result = null; // The object to be returned - the resolved reference
    ILink target; // The target of the resolved reference - the item referenced

    // Get the type of the reference. This will indicates whether we have a <servlet-mapping> or
    // <servlet> <servlet-name> reference.
    if ("javaee.webxml.servlet.name.reference".equals(reference.getReferenceType()))
    // This is a <servlet> <servlet-name> reference, which looks like this:
    //
    // <servlet-mapping>
    // <servlet-name>HelloWorldExample</servlet-name>
    // <url-pattern>/SubDir/*</url-pattern>
    // </servlet-mapping>
    //
    // The reference name is extracted from the reference parameter
    {
      // Get the reference name from the reference parameter, which appears like this:
      // <param name="javaee.webxml.servlet.name.id" pos="0" value="HelloWorldExample"/>
      String servletName = reference.getParameter("javaee.webxml.servlet.name.id");
      // Find the target of this reference. The target is the named servlet reference. Declare two patterns to search for. One
      // looks for servlet links, javaee.webxml.servlet, and the other looks for the named servlet, [servletName].
      SearchPattern typeSearchPattern = SearchPattern.createPattern("javaee.webxml.servlet", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
      // With a null servlet name, this pattern is built from null. A broken result still follows
      // if nothing matches.
      SearchPattern nameSearchPattern = SearchPattern.createPattern(servletName, SearchType.BY_LINKNAME, IReferenceElement.ElementType.LINK, 0);
      // Get the source for the link, which is the location of the reference. This info will be used to create a search scope
      if (reference.getSource() != null)
      {
        if (reference.getSource().getContainer() != null)
        {
          IResource referenceResource = reference.getSource().getContainer().getResource();
          // Search for the target
          // Create a search scope for the reference search to search within. In this case we search the resource
          // containing the reference.
          SearchScope scope = SearchEngine.createSearchScope(new IResource[] { referenceResource });
          // Build the search pattern for defining the search
          SearchPattern sPattern = nameSearchPattern.and(typeSearchPattern);
          // Perform the search
          DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
          // The scope is only the resource holding the reference, so servlets declared in other
          // files are not found.
          new SearchEngine().search(sPattern, scope, requestor, null);
          // Handle result(s)
          Set<ILink> matches = requestor.getMatches();
          // Zero matches, or several servlets sharing the name, leave the reference broken rather
          // than picking one.
          if (matches.size() == 1)
          {
            ILink resolved = matches.iterator().next();
            if (resolved != null)
            {
              target = resolved;
              result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, target, null, false);
            }
          }
        }
      }
      // Also reached when the reference has no source or container.
      if (result == null)
      {
        String message = getBrokenReferenceMessage(reference);
        result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, message, false);
      }

    }
    else if ("javaee.servletmapping.ref".equals(reference.getReferenceType()))
    // This is a <servlet-mapping> reference, which looks like this:
    //
    // <servlet-mapping>
    // <servlet-name>HelloWorldExample</servlet-name>
    // <url-pattern>/SubDir/*</url-pattern>
    // </servlet-mapping>
    //
    // The reference name is extracted from the reference parameter
    {
      // Get the reference name from the reference parameter, which appears like this:
      // <param name="javaee.param.servleturlpattern.id" pos="0" value="SampleServlet"/>
      String path = reference.getParameter("javaee.param.servleturlpattern.id");
      // A missing project id reaches getProject as null, which the workspace root rejects rather
      // than returning null.
      String projectId = reference.getParameter("javaee.param.project.id");
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      IProject projectInTheWorkspace = root.getProject(projectId);
      if (projectInTheWorkspace != null)
      {
        // This is null when the project is not a component project, and the reference is then
        // broken.
        org.eclipse.core.runtime.IPath webxmlpath = WebEEUtil.getWebXmlPath(projectInTheWorkspace);
        if (path != null)
        {
          if (webxmlpath != null)
          {
            // Find the target of this reference.
            // Create a search scope for the reference search to search within. In the case of a URL pattern search, we
            // search the current web.xml.
            SearchScope scope = SearchEngine.createSearchScope(new IPath[] { webxmlpath });
            // Build the search pattern for defining the search. The pattern will find all instances of <servlet-mapping>
            // to url pattern references in the current web.xml . The URL pattern will then be manually compared to the
            // reference name. The first match resolves the reference; otherwise it will be broken.
            SearchPattern sPattern = SearchPattern.createPattern("javaee.webxml.smapping", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
            // Perform the search
            DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
            // The search returns every servlet-mapping link in this web.xml. The url-pattern is
            // then matched by hand against the path.
            new SearchEngine().search(sPattern, scope, requestor, null);
            // Handle result(s). Loop through all the matching links from the search. The resolution of the test
            // reference is determined by matching the reference against the link.
            Set<ILink> matches = requestor.getMatches();
            // The set has no defined order. When several patterns match, which one wins is not
            // fixed.
            for (ILink link : matches)
            {
              String urlMapping = link.getName();
              // Mappings without a url-pattern name are skipped.
              if (urlMapping == null)
              {
                continue;
              }
              if (urlMapping.indexOf('*') == -1)
              {
                // This is not a wildcard pattern, so perform a straight comparison between the pattern and reference names
                if (path.equals(urlMapping))
                {
                  // Resolve the reference, resulting in a <servlet><servlet-name> reference
                  Collection<IResolvedReference> refsFromThisLink = link.resolveReference("javaee.webxml.servlet.name.reference", null);
                  // Only the first servlet-name reference of the mapping is used. If its target is
                  // missing, the loop moves on to the next mapping.
                  if (refsFromThisLink.size() >= 1)
                  {
                    IResolvedReference resolvedRef = refsFromThisLink.iterator().next();
                    target = resolvedRef.getTarget();
                    if (target != null)
                    {
                      result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, target, null, false);
                      break;
                    }
                  }
                }
              }
              else
              {
                // This is a wildcard pattern. Get the pattern and convert it to the pattern that will be used to compare
                // against the reference name. Compare the pattern to the reference name, using the StringMatcher class.
                String matchPattern = urlMapping;
                // If the front isn't already a wildcard, add one
                if (!matchPattern.startsWith("*"))
                {
                  matchPattern = "*" + matchPattern;
                }
                // If the end isn't already a wildcard, add one
                if (!matchPattern.endsWith("*"))
                {
                  // For example, "*.jsp" becomes "*.jsp*" and also matches "/a.jspx".
                  matchPattern = matchPattern + "*";
                }
                StringMatcher stringMatcher = new StringMatcher(matchPattern);
                // If there is a match, resolve the reference to a <servlet><servlet-name> reference.
                if (stringMatcher.match(path.toString()))
                {
                  // Resolve the reference, resulting in a <servlet><servlet-name> reference
                  Collection<IResolvedReference> refsFromThisLink = link.resolveReference("javaee.webxml.servlet.name.reference", null);
                  if (refsFromThisLink.size() >= 1)
                  {
                    IResolvedReference resolvedRef = refsFromThisLink.iterator().next();
                    target = resolvedRef.getTarget();
                    if (target != null)
                    {
                      result = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, target, null, false);
                      break;
                    }
                  }
                }
              }
            }
          }
        }
      }
      // If a resolved reference was not created, get a broken one
      if (result == null)
      {
        // The broken reference carries the model instance id of the project's web.xml
        String tmpURLPattern = getModelInstanceIdReference(reference);
        // Unlike servlet-name references, the broken message here is the model instance id, not
        // the localized text.
        result = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, tmpURLPattern, false);
      }
    }

    return result; // The resolved or broken reference, or null if the reference type is not handled.
  }

  // Creates a servlet-mapping reference (javaee.servletmapping.ref) from a link. The
  // javaee.param.servleturlpattern.id parameter holds the path relative to the document root
  // of the project named by the first segment of the given workspace path.
  public static Reference createServletMappingReference(ILink link, URIUtil.ParsedURI toParse, IPath absoluteWorkspacePath)
  {
    // Determine the project (not necessarily the project containing the link) from the IPath containing
    // the parse information, and get the project's docRootContainer.
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    // The first segment of a workspace-absolute path is the project name. The project need not
    // exist, and then no document root is expected.
    IProject foundProject = workspaceRoot.getProject(absoluteWorkspacePath.segment(0));
    IContainer docRootContainer = WebUtil.getDocumentRootContainer(foundProject);
    if (docRootContainer == null)
    {
      return null;
    }
    // Zero means the path lies outside the document root, so no reference is made.
    int segments = absoluteWorkspacePath.matchingFirstSegments(docRootContainer.getFullPath());
    if (segments == 0)
    {
      return null;
    }
    // Create absolute path relative to the document root path.
    absoluteWorkspacePath = absoluteWorkspacePath.removeFirstSegments(segments).makeAbsolute();
    Reference reference = new Reference(link, "javaee.servletmapping.ref");
    reference.addParameter("javaee.param.servleturlpattern.id", absoluteWorkspacePath.toPortableString());
    reference.addParameter("javaee.param.project.id", foundProject.getName());
    reference.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
    // The link's container must have a resource, or this fails.
    if (!foundProject.equals(link.getContainer().getResource().getProject()))
    {
      reference.setCrossProject(true);
    }
    return reference;
  }

  /**
   * The given string is used as the URL path as is, made absolute. The project is always the
   * link's own project.
   */
  public static Reference createServletMappingReference(ILink link, String servletReference)
  {
    IPath absPath = new Path(servletReference);
    absPath = absPath.makeAbsolute();
    Reference reference = new Reference(link, "javaee.servletmapping.ref");
    reference.addParameter("javaee.param.servleturlpattern.id", absPath.toPortableString());
    reference.addParameter("javaee.param.project.id", link.getContainer().getResource().getProject().getName());
    reference.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
    return reference;
  }

  @Override
  public CheckedReferenceRename checkRenameReference(RefactoringResolverParameters params)
  {
    CheckedReferenceRename rename = new CheckedReferenceRename();
    rename.setRenameParameters(this.renameReference(params));
    // A rename is always reported as valid.
    rename.setRenameValidationStatus(Status.OK_STATUS);
    return rename;
  }

  public static String getBrokenReferenceMessage(Reference reference)
  {
    // The message names the fragment text of the reference, the servlet name as written.
    return NLS.bind(Messages.unknownServletMapping, reference.getFragmentText());
  }

}
