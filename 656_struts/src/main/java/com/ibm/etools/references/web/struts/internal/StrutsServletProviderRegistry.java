package com.ibm.etools.references.web.struts.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.struts.servletProvider.IStrutsServletProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.osgi.util.NLS;

/**
 * This class acts as a registry for <code>IStrutsServletProvider</code> contributions.  It resolves the
 * Struts servlet link, name and URL patterns of a project through the providers that are valid for
 * that project, and caches the results per project.  The caches are cleared when web.xml servlet or
 * servlet mapping links change, on reset or fatal error reference events, and when projects are
 * added or removed.
 */
public class StrutsServletProviderRegistry implements IReferenceListener, IResourceChangeListener, IResourceDeltaVisitor {
	
	private HashSet<IStrutsServletProvider> strutsServletProviders;
	
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static StrutsServletProviderRegistry instance;
	
	//Maintain three different cache for each of the API resolvers
	private HashMap<IProject,ILink> projectToStrutsServletLink = new HashMap<IProject,ILink>();
	private HashMap<IProject,String> projectToStrutsServletName = new HashMap<IProject,String>();
	private HashMap<IProject,Collection<String>> projectToStrutsServletMappings = new HashMap<IProject,Collection<String>>();
	
	/**
	 * Private, so the listeners are registered once, for the single instance created by
	 * getInstance.
	 */
	private StrutsServletProviderRegistry()
	{
		// Register 
		//   a) for reference events
		//   b) for resource changes in the workspace
		ReferenceManager.getReferenceManager().addReferenceListener(this);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	
	/**
	 * Convenience method to get the singleton instance
	 */
	public synchronized static StrutsServletProviderRegistry getInstance()
	{
		if (instance == null)
			instance = new StrutsServletProviderRegistry();
		return instance;
	}
	
	/**
	 * Clear out all the cache collection
	 */
	private synchronized void clearCache()
	{
		projectToStrutsServletLink.clear();
		projectToStrutsServletName.clear();
		projectToStrutsServletMappings.clear();
	}
	
	/**
	 * Clear out the all the cache for a particular project
	 */
	private synchronized void clearCache(IProject project)
	{
		projectToStrutsServletLink.remove(project);
		projectToStrutsServletName.remove(project);
		projectToStrutsServletMappings.remove(project);
	}
	
	/**
	 * Get all enabled providers registered with the framework.
	 */
	private Collection<IStrutsServletProvider> getEnabledProviders(IProject project) {

		Collection<IStrutsServletProvider> enabled = new ArrayList<IStrutsServletProvider>();

		//An inaccessible project has no enabled providers
		if (!project.isAccessible()) {
			// Checked before the extension registry is touched, so closed or missing projects
			// never load providers.
			return enabled;
		}

		Collection<IStrutsServletProvider> providers = getServletExtensionContributors();
		
		for (final IStrutsServletProvider provider : providers) {
			// InternalAPI.run guards the call to contributed code; a provider whose isValid fails
			// is treated as not enabled when null comes back.
			IStrutsServletProvider enabledProvider = InternalAPI.run(provider, new InternalAPI.InternalRunnableWithResult<IStrutsServletProvider>() {
				public IStrutsServletProvider run() throws Exception {
					if (provider.isValid(project))
						return provider;
					else
						return null;
				}
			});	
			if (enabledProvider != null)
				enabled.add(enabledProvider);
		}
		
		return enabled;

	}
	
	private QualifiedName getId(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		       // Elements without an id attribute yield null; the error message then reports
		       // "none".
		       if(id == null) {
		              return null;
		       } else {
		    	   return new QualifiedName(element.getNamespaceIdentifier(), id);
		       }
	}
	
	/**
	 * This method refreshes the list of strutsServletProviders.  It iterates over the
	 * contributions to the appropriate extension point and instantiates them to make
	 * each object available for use.
	 */
	private synchronized Collection<IStrutsServletProvider> getServletExtensionContributors() {
		
		//populate collection of struts servlet providers
		if (strutsServletProviders == null) {
			strutsServletProviders = new HashSet<IStrutsServletProvider>();
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.etools.references.web.struts.strutsServletProvider"); //$NON-NLS-1$
	        for (final IConfigurationElement cElement : elements) {
	   
	        	IStrutsServletProvider provider = InternalAPI.run(InternalUtil.class, new InternalAPI.InternalRunnableWithResult<IStrutsServletProvider>() {
	     		
		     		@SuppressWarnings("nls")
		            protected String getFriendlyMsg(Object delegateCode){
		                 String id = "Plugin id: {0}, contributing plugin: {1}";
		                 QualifiedName name = StrutsServletProviderRegistry.this.getId(cElement);
		                 if(name == null) {
		                       try{
		                              id = NLS.bind(id, "none", cElement.getContributor().getName());
		                       } catch (InvalidRegistryObjectException e) {
		                              id = NLS.bind(id, "none", NLS.bind("Unknown: {0}", e.getMessage()));
		                       }
		                 } else {
		                       try{
		                              id = NLS.bind(id, name.toString(), cElement.getContributor().getName());
		                       } catch (InvalidRegistryObjectException e) {
		                              id = NLS.bind(id, name.toString(), NLS.bind("Unknown: {0}", e.getMessage()));
		                       }
		                 }
		     
		                 return NLS.bind("Error in {0} during provider instantation for extension point: {1}", new Object[] { getPluginId(delegateCode), id});
		     		}          
	        		
		        	@Override
					public IStrutsServletProvider run() throws Exception {
						// Try to create an instance of the referenced class.
		            	return (IStrutsServletProvider) cElement.createExecutableExtension("class"); //$NON-NLS-1$
					}
		         });
		        
		         // Contributions that fail to instantiate are skipped instead of aborting the
		         // load.
		         if (provider != null)
		        	 strutsServletProviders.add(provider); 
	        }
		}
        
		return strutsServletProviders;
	}
	
	/**
	 * Returns the struts servlet link in struts project.
	 */
	public synchronized ILink getStrutsServlet(IProject project, SearchScope scope, IProgressMonitor monitor)
	{
		ILink strutsServletLink = projectToStrutsServletLink.get(project);
		// Only a non-null link is cached, so a project with no servlet asks the providers again on
		// every call.
		if(strutsServletLink==null){
			Collection<IStrutsServletProvider> providers = getEnabledProviders(project);
			for (final IStrutsServletProvider provider : providers)
			{
				strutsServletLink = InternalAPI.run(provider, new InternalAPI.InternalRunnableWithResult<ILink>() {
					public ILink run() throws Exception {
						return provider.getStrutsServletLink(scope, monitor);
					}
				});
				// The first enabled provider to return a link wins; provider order follows the
				// HashSet and is not fixed.
				if (strutsServletLink != null) {
					break;
				}
			}
			if(strutsServletLink!=null){
				projectToStrutsServletLink.put(project, strutsServletLink);
			}
			return strutsServletLink;
		}
		
		return strutsServletLink;
	}
	
	
	/**
	 * Returns all url pattern declared in struts servlet.
	 */
	public synchronized Collection<String> getStrutsServletMappings(IProject project, SearchScope scope, IProgressMonitor monitor) throws ReferenceException
	{
		Collection<String> strutsServletMappings = projectToStrutsServletMappings.get(project);
		if(strutsServletMappings==null){
			strutsServletMappings = new HashSet<String>();
			Collection<IStrutsServletProvider> providers = getEnabledProviders(project);
			for (final IStrutsServletProvider provider : providers) {
				Collection<String> results = InternalAPI.run(provider, new InternalAPI.InternalRunnableWithResult<Collection<String>>(){
					public Collection<String> run() throws Exception {
						return provider.getStrutsURLPattern(scope, monitor);
					}
				});
				// Results from all enabled providers are merged, with duplicate patterns
				// collapsed.
				if (results != null)
					strutsServletMappings.addAll(results);
			}
			
			// An empty result is not cached and is recomputed on the next call.
			if(!strutsServletMappings.isEmpty()){
				projectToStrutsServletMappings.put(project, strutsServletMappings);
			}
			
			return strutsServletMappings;
		}
		
		return strutsServletMappings;
	}

	/**
	 * Retrieve and return the resolved Struts servlet reference, if one exists.  If not,
	 * an empty string will be returned, thus not failing operations that call this 
	 * method subsequent to creating JavaEEServlet references (for example) which
	 * are tied to "struts servlet" references.
	 *
	 */
	public synchronized String getStrutsServletName(IProject project, SearchScope scope, IProgressMonitor monitor)
	{
		String servletName = projectToStrutsServletName.get(project);
		if(servletName==null){
			ILink strutsServlet = getStrutsServlet(project, scope, monitor);
			if (strutsServlet != null)
				servletName = strutsServlet.getName();
			// An empty string is returned but never cached, so callers can compare names without a
			// null check.
			if (servletName == null)
				servletName = "";   //$NON-NLS-1$
			else{
				projectToStrutsServletName.put(project, servletName);
			}
		}
		return servletName;
	}
	
	/**
	 * This is the interface to indicate that a reference event has occurred.  If the event concerns a
	 * web.xml servlet or servlet mapping link, then clear the cache of the containing project. If the event indicates
	 * that all bets are off (e.g., reset events), then clear out the registry entirely of all cached data.
	 */
	@Override
	public void handleReferenceEvents(List<ReferenceEvent> events)
	{
		for(ReferenceEvent referenceEvent : events)
		{
			// Only links are checked by type; reset or fatal error events on link elements do not
			// clear the whole cache.
			if (referenceEvent.getReferenceElement().getElementType() == IReferenceElement.ElementType.LINK)
			{
				ILink link = (ILink)referenceEvent.getReferenceElement();
				
				// Only web.xml servlet and servlet mapping changes can alter the cached servlet
				// data.
				if ("javaee.webxml.servlet".equals(link.getSpecializedType().getId()) ||   //$NON-NLS-1$
                    "javaee.webxml.smapping".equals(link.getSpecializedType().getId())     //$NON-NLS-1$
                    ) 
                {
					//should be able to retrieve the project contextually
					LinkNode<IResource> container = link.getContainer();
					if (container != null) {
						IResource resource = container.getResource();
						if (resource != null) {
							IProject project = resource.getProject();
							// Clears every cache for the project, since name and mappings derive
							// from the servlet link.
							clearCache(project);
						}
					}
                }
			}
			else if (referenceEvent.getKind() == ReferenceEvent.Kind.RESET || 
					referenceEvent.getKind() == ReferenceEvent.Kind.FATAL_ERROR)
			{
				clearCache();
			}
		}
	}

	/**
	 * Part of the implementation of IResourceChangeListener. We should only get project change events
	 */
	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) 
		{
			IResourceDelta delta = event.getDelta();
			// Only deltas rooted at the workspace root are walked, since project additions and
			// removals appear as its children.
			if (delta != null && delta.getFullPath().toString().equals("/")) { //$NON-NLS-1$
				//this is a potential project change
				try {
					// false excludes phantom resources from the walk.
					delta.accept(this, false);
				}
				catch (CoreException e) {
					Logger.logException("Processing resource change event delta failed, StrutsServletProviderRegistry cache may not have been flushed.", e); //$NON-NLS-1$
				}
			}
		}
	}
	
	/**
	 * Part of the implementation of IResourceDeltaVisitor. We will be looking for added or removed projects
	 */
	@Override
	public boolean visit(IResourceDelta delta) throws CoreException {
		boolean result = true;
		IResource resource = delta.getResource();
		if (resource instanceof IProject) {
			
			int kind = delta.getKind();
			if (kind == IResourceDelta.REMOVED || kind == IResourceDelta.ADDED) {
				// Content changes inside a project do not clear here; those arrive as reference
				// events.
				clearCache((IProject)resource);
			}
			// Stops descent below projects, since only project-level changes matter here.
			result = false;
		}
		return result;
	}
}
