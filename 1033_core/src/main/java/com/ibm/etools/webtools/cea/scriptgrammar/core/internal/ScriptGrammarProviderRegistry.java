/*
 * Maps script reference strings to grammar providers declared on the ceaScriptGrammarProvider
 * extension point, filtered per project by each provider's enablement expressions. findProviders
 * takes the project from the path's first segment, gets or builds that project's map of enabled
 * descriptors, and returns the providers whose pattern fully matches the test string. The
 * extension registry is read lazily into a static map shared by all instances. The per-project
 * cache is also static and is guarded by synchronizing on it. Project additions, removals and
 * faceted-project modifications evict that project's cache entry, so it is rebuilt on the next
 * lookup.
 */
package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import com.ibm.etools.webtools.cea.scriptgrammar.core.IScriptGrammarProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;

/*
 * Manages the associations between script reference patterns and IScriptGrammarProviders,
 * caching the enabled providers per project.
 */
public class ScriptGrammarProviderRegistry implements IResourceChangeListener, IFacetedProjectListener {
	 
	private static final String ENABLEMENT = "enablement"; //$NON-NLS-1$
	private static final String ATTR_CLASS = "class"; //$NON-NLS-1$
	private static final String ATTR_PATTERN = "pattern"; //$NON-NLS-1$
	private static final Object ELEMENT_PROVIDER = "provider"; //$NON-NLS-1$
	private static final String GRAMMAR_PROVIDER = "ceaScriptGrammarProvider"; //$NON-NLS-1$
	
	/**
	 * Keyed by compiled Pattern, which keeps identity equality, so two providers declaring the
	 * same pattern text still get separate entries.
	 */
	private static Map<Pattern,ProviderDescriptor> fProviderDescriptors = null; 
	/**
	 * Cache of enabled descriptors per project; all reads and writes synchronize on this map.
	 */
	private static Map<IProject,Map<Pattern,ProviderDescriptor>> projectToProviderMap = new HashMap<IProject,Map<Pattern,ProviderDescriptor>>();
	
	/**
	 * Each instance registers itself with the workspace and the facet framework so that cached
	 * project entries can be invalidated.
	 */
	public ScriptGrammarProviderRegistry() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
    	FacetedProjectFramework.addListener(this, IFacetedProjectEvent.Type.PROJECT_MODIFIED);
	}
	
	/**
	 * Iterates over an array copy of the keys and uses matches(), so the whole string must match,
	 * case-insensitively. For example, the pattern "jquery.*" matches "JQuery.min.js" but not
	 * "lib/jquery.js". Descriptors whose provider class cannot be created return null and are
	 * skipped.
	 */
	synchronized IScriptGrammarProvider[] findProviders(IPath path, String testString) {
		Map<Pattern,ProviderDescriptor> enabledProviderDescriptors = getEnabledProviderDescriptors(path);
		List<IScriptGrammarProvider> providers = new ArrayList<IScriptGrammarProvider>();
		Set<Pattern> keySet = enabledProviderDescriptors.keySet();
		Pattern[] patterns = keySet.toArray(new Pattern[keySet.size()]);
		for(int i=0; i<patterns.length;i++) {
			if(patterns[i].matcher(testString).matches()) {
				ProviderDescriptor descriptor = enabledProviderDescriptors.get(patterns[i]);
				IScriptGrammarProvider provider = descriptor.getProvider();
				if(provider != null) providers.add(provider);
			}
		}
		return providers.toArray(new IScriptGrammarProvider[providers.size()]);
	}

	/**
	 * Returns a boolean to indicate if a provider configuration element should be enabled.
	 * 
	 * @param project - project to enable the provider for
	 * @param element - the provider configuration element
	 * @return true if every enablement expression evaluates to true for the project
	 */
	private boolean isProviderEnabled(IProject project, IConfigurationElement element) {
		// Starts true, so a provider without enablement children is enabled for every project, and
		// several enablements are ANDed together.
		boolean enabled = true;
		IConfigurationElement[] enablements = element.getChildren(ENABLEMENT);
	    if (enablements != null && enablements.length > 0) {
	    	for (IConfigurationElement enablement : enablements) {
	    		Expression expression = getEnablementExpression(enablement);
	    		// An enablement that cannot be converted to an expression is ignored rather than
	    		// disabling the provider.
	    		if (expression != null && project != null) {
	    			Object context = project;
	    			// The project becomes the default variable of a root context with no parent.
	    			EvaluationContext econtext = new EvaluationContext(null, context);
	    			try {
	    				// Both FALSE and NOT_LOADED count as not enabled. An evaluation exception
	    				// is logged and leaves the flag unchanged.
	    				enabled &= EvaluationResult.TRUE.equals(expression.evaluate(econtext));
	    			} catch (Exception e) {
	    				Logger.logException(e);
	    			}
	    		}
	    	}
	    }
	    return enabled;
	}

	/**
	 * Get the enablement expression for the given element.
	 * 
	 * @param element The element to get the enablement expression for.
	 * 
	 * @return The enablement expression for the given element.
	 */
	private Expression getEnablementExpression(IConfigurationElement element)
	{		
		Expression exp = null;
		try
		{
			if(element != null) { 
				// Converts the enablement element into an Expression tree. Returns null when
				// conversion throws a CoreException.
				exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), element);
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
		return exp;
	}
	
	private Map<Pattern,ProviderDescriptor> getEnabledProviderDescriptors(IPath path) {
		Map<Pattern,ProviderDescriptor> result = null;
		// Paths are workspace-relative, so "/MyProj/WebContent/index.html" resolves to the project
		// handle named "MyProj".
		if(path != null && path.segmentCount() > 0) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
			if(project != null) {
				synchronized(projectToProviderMap) {
					result = projectToProviderMap.get(project);
					if(result == null) {
						if(fProviderDescriptors == null) {
							// The map is assigned before readRegistry because readElement puts
							// into it. Once it is non-null, the registry is never read again, even
							// if reading found nothing.
							fProviderDescriptors = new HashMap<Pattern,ProviderDescriptor>();
							readRegistry(Platform.getExtensionRegistry(), Activator.getDefault().getBundle().getSymbolicName(), GRAMMAR_PROVIDER);
						}
						result = new HashMap<Pattern,ProviderDescriptor>();
						Set<Pattern> patterns = fProviderDescriptors.keySet();
						for(Pattern pattern:patterns ) {
							ProviderDescriptor providerDescriptor = fProviderDescriptors.get(pattern);
							// Enablement is evaluated only when a project's entry is missing from
							// the cache, not on every lookup.
							if(isProviderEnabled(project, providerDescriptor.element)) {
								result.put(pattern, providerDescriptor);
							}
						}
						projectToProviderMap.put(project,  result);
					}
				}
			}
		}
		// A null or empty path yields an empty map, so findProviders returns an empty array.
		if(result == null) result = new HashMap<Pattern,ProviderDescriptor>();
		return result;
	}
	
	/**
	 * Wraps one provider element and creates its provider class on first use.
	 */
	private class ProviderDescriptor {
		private final IConfigurationElement element;
		private IScriptGrammarProvider grammarProvider;
		private boolean isEnabled = true;
		private Pattern pattern = null;
		
		public ProviderDescriptor(IConfigurationElement element) {
			this.element = element;
			String patternString = element.getAttribute(ATTR_PATTERN);
			if(patternString != null) {
				pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE); 
			}
		}
		
		IScriptGrammarProvider getProvider() {
			// After a failed creation, isEnabled stays false, so creation is not retried and null
			// is returned from then on.
			if(grammarProvider == null && isEnabled) {
				try {
					grammarProvider = (IScriptGrammarProvider)element.createExecutableExtension(ATTR_CLASS);
				}
				catch(CoreException e) {
					isEnabled = false;
					Logger.logException(e);
				}
				catch(ClassCastException e) {
					isEnabled = false;
					Logger.logException(e);
				}
			}
			return grammarProvider;
		}
		
		boolean patternMatches(String testString) {
			if(pattern != null && pattern.matcher(testString).matches()) {
				return true;
			}
			return false;
		}
		
		public String toString() {
			return element.getAttribute(ATTR_CLASS);
		}
	}
	
	private boolean readElement(IConfigurationElement element)
	{
		// Only elements named "provider" are registered. Since readElement always returns true,
		// every element's children are visited as well.
		if ( element.getName().equals(ELEMENT_PROVIDER) ) {
			String patternString = element.getAttribute(ATTR_PATTERN);
			try {
				// A PatternSyntaxException is an IllegalArgumentException, so a bad pattern is
				// logged and that provider is skipped.
				Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
				fProviderDescriptors.put(compiledPattern, new ProviderDescriptor(element));
			}
			catch(IllegalArgumentException e) {
				Logger.logException(e);
			}
		}
		return true;
	}
	
	private void readElementChildren(IConfigurationElement element)
	{
		readElements(element.getChildren());
	}

	private void readElements(IConfigurationElement[] elements)
	{
		for (int i = 0; i < elements.length; i++) {
			if (readElement(elements[i])) {
				readElementChildren(elements[i]);
			}
		}
	}

	private void readExtension(IExtension extension)
	{
		readElements(extension.getConfigurationElements());
	}
	
	private void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint)
	{
		// A missing extension point leaves the descriptor map empty.
		IExtensionPoint point = registry.getExtensionPoint(pluginId, extensionPoint);
		if (point == null) {
			return;
		}
		
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			readExtension(extensions[i]);
		}
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
        IResourceDelta delta = event.getDelta();
        if(delta != null) {
            final List<IProject> projects = new ArrayList<IProject>();
            IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
                public boolean visit(IResourceDelta delta) throws CoreException {
                    IResource resource = delta.getResource();
                    // Returning false stops descent into an added or removed project's children.
                    // The root and unchanged projects return true, so the visit continues to their
                    // children.
                    if (resource instanceof IProject && (delta.getKind() == IResourceDelta.REMOVED || delta.getKind() == IResourceDelta.ADDED)) {
                    	projects.add((IProject)resource);
                        return false;
                    }
                    return true;
                }
            };
            try {
                delta.accept(visitor);
            }
            catch (CoreException ce) {
                Logger.logException(ce);
            }
            // Evictions are collected during the visit and applied afterwards under the cache
            // lock.
            if(!projects.isEmpty()) {
                synchronized(projectToProviderMap) {
                	for(IProject project:projects) {
                		projectToProviderMap.remove(project);
                	}
                }
            }
        }
	}

	@Override
	public void handleEvent(IFacetedProjectEvent event) {
		// Any PROJECT_MODIFIED event evicts the project, since facet changes can alter which
		// enablement expressions hold.
		IProject project = event.getProject().getProject();
        synchronized(projectToProviderMap) {
    		projectToProviderMap.remove(project);
        }
	}
}
