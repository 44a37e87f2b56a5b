/*
 * Resolves message set protocol URIs to the workspace files that declare the named components, by
 * looking each component up in a message set cache. The String form of resolveURI wraps the text
 * in a URIImpl and delegates to the URI form, which walks the search path and collects one
 * WorkspaceSearchMatch per root where the component is found. resolveURIPaths reuses resolveURI
 * and turns each match into the declaring file's full path. The opposite direction, building a URI
 * from a resource, is not done here: toURI and toStringURI return null.
 */
package com.ibm.etools.msg.builder;

import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.utilities.cache.MSetProtocol;
import com.ibm.etools.msg.utilities.cache.MessageSetCache;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * IProtocolResolver implementation.
 * Resolves message set protocol URIs to the files declaring the named components.
 */
public class MSetProtocolResolver extends MSetProtocol implements IProtocolResolver {
    
	public MSetProtocolResolver() {
      super();
    }

  /**
   * Always returns null, so callers cannot get a URI for a resource from this resolver.
   */
  public URI toURI(IResource resource, ISearchPath path) {
      return null;
    }
  /**
   * Always returns null, like toURI.
   */
  public String toStringURI(IResource resource, ISearchPath path) {
      return null;
    }
  /**
   * Each search root of type 1 is looked up in the cache of its project's first message set, and
   * the URI host chooses which kind of component is searched for. Every hit adds one match
   * pointing at the declaring file.
   */
  public ISearchMatch[] resolveURI(URI uri, ISearchPath path) {
      List searchMatchList = new ArrayList();
      // Kept as the result when nothing matches, so callers get an empty array rather than null.
      ISearchMatch[] searchMatchArray = new ISearchMatch[0];  // return value 
      // Rewinds the path so every root is visited, even if the same path object was iterated
      // before.
      path.reset();
      while (path.hasNextSearchRoot()) {
        ISearchRoot root = path.nextSearchRoot();
        // Only roots of type 1 are searched, and only these roots are cast to WorkspaceSearchRoot
        // below; any other root adds no match.
        if (root.getType() == 1) {
          // look the component up in the cache of the project's first message set
          IFolder folder = MessageSetUtils.getFirstMessageSet(((WorkspaceSearchRoot)root).getContainer().getProject());
          // The cache belongs to the folder found above, so all lookups for this root go through
          // that one message set.
          MessageSetCache cache = (MessageSetCache)MessageSetCacheManager.getInstance().getMessageSetCache( folder ); 
          String uriString = uri.toString();
          // The host selects the component kind: "message" matches by name only, while the other
          // six kinds ("complexType", "simpleType", "attributeGroup", "group", "element",
          // "attribute") match by target namespace and name. An unknown host adds nothing for this
          // root.
          String uriHost = uri.getHost();
          if ("message".equals( uriHost ))
          {
            // The name is taken from the full URI string by the inherited helper, not from the
            // host.
            String componentName = this.getNameFromURI( uriString );
            // Messages are keyed by name alone, with no target namespace.
            MSGNamedComponent component = cache.getMRMessage( componentName );
            // A component that is not in the cache is skipped, so each root adds at most one
            // match.
            if ( component != null ) 
            {
              // The declaring file comes from the MXSD URI stored in the component's cache entry
              // and is resolved within the message set folder's project.
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              // The match keeps the search root, the file handle and the file's project-relative
              // path.
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          } 
          else if ("complexType".equals( uriHost )){
            String componentName = this.getNameFromURI( uriString );
            // Global type definitions are keyed by both namespace and name, so two types with the
            // same name in different namespaces resolve to different files.
            String targetNS = this.getTargetNamespaceFromURI( uriString );
            MSGNamedComponent component = cache.getGlobalComplexTypeDefinition( targetNS, componentName );
            if ( component != null ) 
            {
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          }
          else if ("simpleType".equals( uriHost )){
            String componentName = this.getNameFromURI( uriString );
            String targetNS = this.getTargetNamespaceFromURI( uriString );
            MSGNamedComponent component = cache.getGlobalSimpleTypeDefinition( targetNS, componentName );
            if ( component != null ) 
            {
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          }
          else if ("attributeGroup".equals( uriHost )){
            String componentName = this.getNameFromURI( uriString );
            String targetNS = this.getTargetNamespaceFromURI( uriString );
            MSGNamedComponent component = cache.getGlobalAttributeGroupDefinition( targetNS, componentName );
            if ( component != null ) 
            {
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          }
          else if ("group".equals( uriHost )){
            String componentName = this.getNameFromURI( uriString );
            String targetNS = this.getTargetNamespaceFromURI( uriString );
            MSGNamedComponent component = cache.getGlobalModelGroupDefinition( targetNS, componentName );
            if ( component != null ) 
            {
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          }
          else if ("element".equals( uriHost )){
            String componentName = this.getNameFromURI( uriString );
            String targetNS = this.getTargetNamespaceFromURI( uriString );
            MSGNamedComponent component = cache.getGlobalElementDeclaration( targetNS, componentName );
            if ( component != null ) 
            {
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          }
          else if ("attribute".equals( uriHost )){
            String componentName = this.getNameFromURI( uriString );
            String targetNS = this.getTargetNamespaceFromURI( uriString );
            MSGNamedComponent component = cache.getGlobalAttributeDeclaration( targetNS, componentName );
            if ( component != null ) 
            {
              IFile declaringFile = 
                MSGResourceHelper.getIFileFromURI( component.getMXSDCache().getMXSDUri(), folder.getProject() );
              searchMatchList.add( new WorkspaceSearchMatch( (WorkspaceSearchRoot)root,
                                                             declaringFile,
                                                             declaringFile.getProjectRelativePath() ) );
            }
          }
        } 
      }  
      // The array is replaced only when there is at least one match; otherwise the empty array
      // from above is returned.
      if (searchMatchList.size() > 0)
      {
        // Sized exactly to the list so that toArray fills it in place. For example, three matches
        // give an array of length 3.
        searchMatchArray = new ISearchMatch[searchMatchList.size()];
        searchMatchList.toArray(searchMatchArray);
      }
      return searchMatchArray;
    }
  /**
   * Resolves through resolveURI and maps each match to its file's full workspace path, keeping the
   * same order.
   */
  public IPath[] resolveURIPaths(URI uri, ISearchPath path) {
      ISearchMatch[] searchMatches = this.resolveURI( uri, path );
      // There is one path per match, so no matches gives an empty array.
      IPath[] resolvedPaths = new IPath[searchMatches.length];
      for (int i = 0; i < searchMatches.length; i++) {
          // The cast holds because resolveURI only ever adds WorkspaceSearchMatch objects.
          resolvedPaths[i] = ((WorkspaceSearchMatch)searchMatches[i]).getFileHandle().getFullPath();
      }
      return resolvedPaths;
    }
  /**
   * Wraps the string in a URIImpl so that both overloads share one resolution path.
   */
  public ISearchMatch[] resolveURI(String uri, ISearchPath path) {
      return this.resolveURI( new URIImpl(uri), path );
    }
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
