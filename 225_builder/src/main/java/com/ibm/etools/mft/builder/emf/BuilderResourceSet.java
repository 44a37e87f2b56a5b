package com.ibm.etools.mft.builder.emf;

import com.ibm.etools.emf.ecore.EMetaObject;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.notify.impl.NotifierImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.NotImplementedException;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.ContextResourceFactoryRegister;
import com.ibm.etools.emf.resource.ErrorHandlerFactoryRegister;
import com.ibm.etools.emf.resource.InternalResourceSet;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.URIFactoryRegister;
import com.ibm.etools.emf.resource.impl.ContextImpl;
import com.ibm.etools.mft.builder.BuilderPlugin;
import com.ibm.etools.mft.builder.IBuilderDelegate;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.MultipleFileMatchesException;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.Platform;

/**
 * Resource set that resolves URIs through a search path and files each resource under the project
 * or plug-in it was found in.
 */
public class BuilderResourceSet extends NotifierImpl 
  implements ResourceSet, InternalResourceSet
{
public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * The actual search path to use to redirect file accesses
   */
  private ISearchPath fSearchPath;
  
  /**
   * Collection of resources in this resource set, indexed by project or plugin
   */
  private ResourceCollection fResources;
  
  /**
   * Stack of projects or plugins that we're currently loading resources for, to
   * keep resources that are loaded during resource loading in the same collection
   */
  private Stack fProjectOrPluginsLoading;
  
  /**
   * Reference to the builder plugin
   */
  private BuilderPlugin fPlugin = BuilderPlugin.getInstance();
  
  /**
   * Reference to the URI plugin
   */
  private URIPlugin fUriPlugin = (URIPlugin) Platform.getPlugin("com.ibm.etools.mft.uri");
  
  /**
   * The context associated with this resource set.
   */
  private Context fContext;
  
  /**
   * Constructor.
   */
  public BuilderResourceSet() {
    super();
    
    // Create resource collection
    this.fResources = new ResourceCollection();
    this.fProjectOrPluginsLoading = new Stack();

    // Register builder error handler factory
    ErrorHandlerFactoryRegister.registerFactory(new BuilderErrorHandlerFactory());

    // Use context resource factory register
    ContextResourceFactoryRegister factoryRegister = new ContextResourceFactoryRegister();
    Context context = new ContextImpl();
    context.setResourceFactoryRegister(factoryRegister);
    // setContext also points the context back to this set.
    setContext(context);
  }

  /**
   * Add specified resource to this resource set. Checks to ensure that the specified URI
   * hasn't previously been added to this resource set.
   * 
   * @param resource Resource to add
   * @return True if resource has been added
   */
  public boolean add(Resource resource) {  
    // Are we already in this resource set?
    if (hasResource(resource)) {
      return false;
    }
    
    // Project or plugin whose resource load is currently in progress
    Object projectOrPlugin = this.fProjectOrPluginsLoading.peek();
    
    // Add to resource list
    List list = this.fResources.getResourceList(projectOrPlugin);
    // getResourceList returns null for a project or plug-in not known when the collection was
    // built, so this add would fail.
    list.add(resource);
 		// fSize is kept by hand; every add to a per-owner list must also increment it.
 		this.fResources.fSize++;

    return true;
  }

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#remove(Resource)
   */
  public boolean remove(Resource resource) {
    // Not supported
    throw new NotImplementedException();
  } 

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#move(Resource, ResourceSet)
   */
  public boolean move(Resource resource, ResourceSet resourceset) {
    // Not supported
    return false;
  }

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#hasResource(Resource)
   */
  public boolean hasResource(Resource resource) {
    return  getResource(resource.getURI()) != null;
  }
		
  /**
   * Returns object for the specified string URI; returns <code>null</code> if resource has not
   * yet been loaded 
   * 
   * @param uriString String containing resource URI
   * @return RefObject Object located with URI string fragment; or <code>null</code> if object
   *         could not be located
   */
  public RefObject getObject(String uriString) {
    URI uri = URIFactoryRegister.getFactory().makeURI(uriString);
    return getObject(uri);
  }

  /**
   * Returns object for the specified URI; returns <code>null</code> if resource has not
   * yet been loaded 
   * 
   * @param uri URI of the object
   * @return RefObject Resource object located with URI; or <code>null</code> if object could not
   *         be located
   */
  public RefObject getObject(URI uri) {
    // Bulletproof - verify that the specified URI is valid
    if (uri == null) {
      return null;
    }
    
    // Look up the resource without loading it
    RefObject object = null;
    Resource resource = getResource(uri);
    if (resource != null) {
      object = resource.getObject(uri);
    }
    
    return object;
  }
  
  /**
   * Returns object for the specified URL; first loads the resource if it has not yet been loaded
   * and then returns object. Returns <code>null</code> if resource could not be located or could
   * not retrieve specified object from resource.
   * 
   * @param uriString String containing object URL
   * @return Object located, <code>null</code> if object could not be located or could 
   *         not retrieve specified object from resource
   */
  public RefObject getObjectAndLoad(String uriString) {
    URI uri = URIFactoryRegister.getFactory().makeURI(uriString);
    return getObjectAndLoad(uri);
  }

  /**
   * Returns object for the specified URL; first loads the resource if it has not yet been loaded
   * and then returns object. Returns <code>null</code> if resource could not be located or could
   * not retrieve specified object from resource.
   * 
   * @param uri URI of the object
   * @return RefObject Object located, or <code>null</code> if object could not be located
   */
  public RefObject getObjectAndLoad(URI uri) {
    // First try to get the object right away
    RefObject object = getObject(uri);
    if (object != null) {
      return object;
    }
    
    try {    
      // Try to load resource
      Resource resource = getResourceAndLoad(uri);
      if (resource == null) {
        // Resource wasn't found; try to locate this object elsewhere
        return loadFromRegisteredPackage(uri);
      } else {
        // Resource was loaded properly
        object = resource.getObject(uri);
        return object; 
      }
    } catch (WrappedException we) {
      // The WrappedException is unwrapped so the original cause can be examined and rethrown.
      Exception e = we.exception();
      // Only a missing file falls back to registered packages; multiple matches and parse errors
      // are rethrown.
      if (e instanceof FileNotFoundException) {
        // We still might be able to find it locally...
        try {
          object = loadFromRegisteredPackage(uri);
        } catch (Throwable t) {
          // Ignore any load errors here
        }
      }
      
      if (object != null) {
        return object;
      } else {
        // Re-throw original exception
        throw new WrappedException(e); 
      }
    }
  }

  /**
   * Loads object from a locally registered package
   * 
   * @param uri URI containing fragment; file portion names the package
   * @return RefObject object located locally, or <code>null</code> if object could not
   *                be located locally
   */
  private RefObject loadFromRegisteredPackage(URI uri) {
    // Try to find and load this resource locally
    RefPackage rp = RefRegister.getPackage(uri.getFile());
    if (rp != null) {
      Resource resource = rp.refResource();
      if (resource != null) {
        RefObject object = resource.getObject(uri);
        if (object != null) {
          return object;
        }
      }
    }
    
    // We weren't able to locate it locally
    return null;
  }

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#getResources()
   */
  public Collection getResources() {
    // A read-only view, so callers cannot reach the unsupported add and remove methods.
    return Collections.unmodifiableCollection(this.fResources);
  }

  /**
   * Returns the extent containing specified URI; the URI should describe either a package or
   * a class.
   * 
   * @param filename String containing URI
   * @return Extent Extent containing URI; or <code>null</code> if URI could not be located
   */
  public Extent getExtent(String filename) {
    URI uri = URIFactoryRegister.getFactory().makeURI(filename);
    return getExtent(uri);
  }
  
  /**
   * Returns the extent containing specified URI; the URI should describe either a package or
   * a class.
   * 
   * @param uri URI
   * @return Extent Extent containing URI; or <code>null</code> if URI could not be located
   */
  public Extent getExtent(URI uri) {
    // Resource for URI
    Resource resource = this.getResource(uri);
    
    // Locate extent
    return resource == null ? null : resource.getExtent(); 
  }
  
  /**
   * Returns the specified resource using the specified filename
   * @param filename String containing URL
   * @return Resource Resource located with filename
   */
  public Resource getResource(String filename) {
    URI uri = URIFactoryRegister.getFactory().makeURI(filename);
    return getResource(uri);
  }
      
  /**
   * Resolves the specified URI fragment
   * @param uri String containing URI fragment
   * @return ISearchMatch[] Array of search matches for URI fragment, empty if there aren't any
   */
  protected ISearchMatch[] resolveUriMatches(String uri) {
    return fUriPlugin.getResolverForUri(uri).resolveURI(uri, this.fSearchPath);
  }

  /**
   * Resolves the specified URI using the specified search path
   * @param uri URI containing filename
   * @return ISearchMatch[] Array of search matches for URI, empty if there aren't any
   */
  protected ISearchMatch[] resolveUriMatches(URI uri) {
    return fUriPlugin.getResolverForProtocol(uri.getProtocol()).resolveURI(uri, this.fSearchPath);
  }
  
  /**
   * Locate resource in resource set using specified URI
   * 
   * @param uri URI Resource URI
   * @return Resource Resource located, <code>null</code> if resource could not be found
   */
  public Resource getResource(URI uri) {
    return findResource(uri, false);
  }
  
  /**
   * Returns resource for the specified filename, and load it if necessary.
   * @param filename String containing URL
   * @return Resource containing Extent for specified URI
   */
  public Resource getResourceAndLoad(String filename) {
    URI uri = URIFactoryRegister.getFactory().makeURI(filename);
    return getResourceAndLoad(uri);
  }
  
  /**
   * Returns resource for the specified URI, and load it if necessary.
   * @param uri URI pointing to a resource
   * @return Resource containing Extent for specified URI
   */
  public Resource getResourceAndLoad(URI uri) {
    return findResource(uri, true);
  }

  /**
   * Locate resource in resource set using specified URI. The resource is loaded from the
   * file system if it hasn't been loaded. 
   * 
   * @param uri URI Resource URI
   * @param load True if we should load the resource if we don't find it in memory
   * @return Resource Resource located, <code>null</code> if resource could not be found
   */
  private Resource findResource(URI uri, boolean load) {
    // Get the resolver for resource
    fUriPlugin.getResolverForProtocol(uri.getProtocol());
        
    // Use the search path to resolve the URI
    ISearchMatch search[] = resolveUriMatches(uri);
    
    // Did we get any entries?
    if (search.length == 0) {
      // Emit error
      if (load) {
        throw new WrappedException(new FileNotFoundException(uri.toString()));
      } else {
        return null;
      }
    } else if (search.length > 1) {
      // Emit error
      if (load) {
        throw new WrappedException(new MultipleFileMatchesException(uri.toString()));
      } else {
        return null;
      }
    }
    
    // How do we identify this? (Use first search entry - there's only one)
    ISearchMatch match = search[0];
    // The owner of the single match chooses which list to search, so a URI loaded under another
    // owner is not found here.
    Object projectOrPlugin = match.getProjectOrPlugin();
    
    // Try to locate URL
    Iterator it = this.fResources.getResourceList(projectOrPlugin).iterator();
    while (it.hasNext()) {
      Resource resource = (Resource) it.next();
      if (resource.getURI().equals(uri)) {
        // Found resource
        return resource;
      }
    }
    
    // We weren't able to locate the resource - are we supposed to load it?
    if (!load) {
      return null;
    }
    
    // Use resource factory to load it
    Resource resource = loadSearchMatch(uri.toString(), null, match);
    return resource;     
  }
    
  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#getExtents()
   */
  public Collection getExtents() {  
    ArrayList list = new ArrayList();
    Iterator it = getResources().iterator();
    while (it.hasNext()) {
      Resource resource = (Resource) it.next();
      Extent extent = resource.getExtent();
      if (extent != null) {
        list.add(extent);
      }
    }    

    return list;
  }

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#load(String)
   */
  public Resource load(String location) throws Exception {
    return load(location, (Object) null);
  }

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#load(String, Object)
   */
  public Resource load(String location, Object options) throws Exception {
    // Bulletproof - do we already have this resource?
    Resource resource = getResource(location);
    if (resource != null) {
      return resource;
    }
    
    // Use the search path to resolve the URI
    ISearchMatch search[] = resolveUriMatches(location);
    
    // Did we get any entries?
    if (search.length == 0) {
      // Emit error
      throw new FileNotFoundException(location);
    } else if (search.length > 1) {
      // Emit error
      throw new MultipleFileMatchesException(location);
    }
    
    // Load the first search match
    resource = loadSearchMatch(location, options, search[0]);
    
    return resource;
  }
  
  /**
   * Loads a resource using the specified search match
   * 
   * @param location String containing URI
   * @param options Options to pass to loader
   * @param match Search match to load
   * @return Resource loaded resource
   */
  private Resource loadSearchMatch(String location, Object options, ISearchMatch match) {
    // Use resource factory to load it
    ResourceFactory factory = ResourceFactoryRegister.getFactory(location, this);
    
    // Bulletproof - do we have a valid factory?
    if (factory == null) {
      // We couldn't figure out how to load this document
      return null;
    }

    // Use the default options as necessary
    if (options == null) {
      options = factory.getDefaultLoadOptions();
    }
    
    // Add to list of project/plugins loading resources
    Object projectOrPlugin = match.getProjectOrPlugin();
    this.fProjectOrPluginsLoading.push(projectOrPlugin);
    Resource resource = null;
    try {
      // Load from input stream
      resource = factory.load(this, location, match.getInputStream(), options);
    } catch (Exception e) {
      // Any load failure leaves as an unchecked WrappedException.
      throw new WrappedException(e);
    } finally {
      this.fProjectOrPluginsLoading.pop();
    }
    
    // Make sure the loaded resource is in the collection
    if (!this.fResources.contains(resource)) {
      List list = this.fResources.getResourceList(projectOrPlugin);
      list.add(resource);
 		  this.fResources.fSize++;
    }
    
    return resource;
  }

  /**
   * Most methods that use InputStreams are unimplemented.
   * @see com.ibm.etools.emf.resource.ResourceSet#load(String, InputStream)
   */
  public Resource load(String location, InputStream is) throws Exception {
    // Not implemented
    throw new NotImplementedException();
  }

  /**
   * Most methods that use InputStreams are unimplemented.
   * @see com.ibm.etools.emf.resource.ResourceSet#load(String, InputStream, Object)
   */
  public Resource load(String location, InputStream is, Object options) throws Exception {
    // Not implemented
    throw new NotImplementedException();
  }

  /** 
   * @see com.ibm.etools.emf.resource.ResourceSet#getContext()
   */
  public Context getContext() {
    return this.fContext;
  }
  
  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#setContext(Context)
   */
  public void setContext(Context context) {
    this.fContext = context;
    if ((context != null) && (this != context.getResourceSet())) {
      context.setResourceSet(this);
    }
  }

  /**
   * Returns the search path associated with this resource set. The search path is used to resolve
   * resources.
   * 
   * @return ISearchPath Search path associated with resource set
   */
  public ISearchPath getSearchPath() {
    return this.fSearchPath;
  }
  
  /**
   * Sets the search path associated with this resource set.
   * 
   * @param path Search path to use for this resource set
   */
  public void setSearchPath(ISearchPath path) {
    this.fSearchPath = path;
  } 
  
  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#getParent()
   */
  public ResourceSet getParent() {
    return null;
  }

  /**
   * @see com.ibm.etools.emf.resource.ResourceSet#getPackage(java.lang.String, com.ibm.etools.emf.ref.Extent)
   */
  public RefPackage getPackage(String namespaceURI, Extent extent) {
    RefPackage rp = null;
    try {
      rp = RefRegister.getPackage(namespaceURI);
    } catch (PackageNotRegisteredException e) {
      // Package wasn't registered; let's give it another try inside of the extent
      rp = getPackageFromExtent(namespaceURI, extent);
      if (rp == null) {
        // Now go look inside the resource set
        Resource resource = null;
        try {
          // Load errors are ignored, so the search simply goes on to the delegates.
          resource = getResourceAndLoad(namespaceURI);
        } catch (Exception e2) {
           // Can't load this resource - that's ok, we don't care here
        }
       
        // If the resource was found, then go look inside of it
        if (resource != null) {
          rp = getPackageFromExtent(namespaceURI, resource.getExtent());
        }
      }
    }
    
    if (rp == null) {
      // Let delegates have a quick look...
      Iterator it = this.fPlugin.getDelegates().iterator();
      while (it.hasNext()) {
        IBuilderDelegate delegate = (IBuilderDelegate) it.next();
        Resource resource = delegate.createMissingEPackage(namespaceURI);
        if (resource == null) {
          continue;
        }
        
        // We may have successfully loaded the package; go find it
        rp = getPackageFromExtent(namespaceURI, resource.getExtent());
        if (rp == null) {
          continue;
        }
        
        // We've loaded it - get out of here
        return rp;
      }
      
      // We weren't able to find a package to match this namespace URI
      throw new PackageNotRegisteredException(namespaceURI);
    }
    
    return rp; 
  }
  
  /**
   * Attempts to locate a package from a collection of EPackages with a URI equal to
   * the specified namespace URI
   * 
   * @param namespaceURI String containing namespace URI
   * @param extent Extent to locate packages
   * @return RefPackage Found package or <code>null</code> if none could be found
   */
  private RefPackage getPackageFromExtent(String namespaceURI, Extent extent) {
    if (extent == null) {
      return null;
    }
    // Gathers every EPackage in the extent and matches it on namespace URI; the first match wins.
    EMetaObject classifier = (EMetaObject) RefRegister.getPackage("ecore.xmi").metaObject("EPackage");
    Collection packages = extent.getObjectsByType(classifier);
    if (packages == null) {
      return null;
    }
    Iterator it = packages.iterator();
    while (it.hasNext()) {
      RefPackage test = (RefPackage) it.next();
      if (namespaceURI.equals(test.refNamespaceURI())) {
        return test;
      }
    }
    
    // We weren't able to locate it
    return null;
  }
  
  /**
   * Fires an add notification for the specified resource.
   */
  protected void notifyAdd(Resource resource) {
    // Get index of resource we just added
    int i = 0;
    // The index is the resource's position in iteration order across all owner lists; if the
    // resource is absent, it equals the size.
    Iterator it = this.fResources.iterator();
    while (it.hasNext()) {
      Resource test = (Resource) it.next();
      if (test.equals(resource)) {
        break;
      }
      i++;
    }
    
    // Fire notification
    notify(new NotificationImpl(this, 3, null, null, resource, i));
  }

  /**
   * @see com.ibm.etools.emf.resource.InternalResourceSet#beginAdd(Resource)
   */
  public boolean beginAdd(Resource resource) {
    // Sets the back-reference only for new URIs; false means the resource is already present and
    // nothing changes.
    if (hasResource(resource)) {
      return false;
    }
    resource.setResourceSet(this);
    return true;
  }

  /**
   * @see com.ibm.etools.emf.resource.InternalResourceSet#endAdd(Resource)
   */
  public void endAdd(Resource resource) {
    notifyAdd(resource);
  }
}
