/*
 * Runs a chain of link transformers, loaded from the "linkTransformerProvider" extension point,
 * over a link's text to expand or contract it, and reports which link types depend on a link id or
 * are triggered by a trigger point. Each descriptor reads its "transforms" configuration children
 * to learn its link types, dependencies and enablement. A caller-owned TransformerCache, made by
 * newCache and passed to getDependentLinkIds, expand and contract, memoizes per-project
 * applicability and dependency maps, and is emptied on serious or critical memory events. expand
 * and contract keep the providers that match the link's type id and project, then feed each
 * transformer's output into the next.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.MemoryListener;
import com.ibm.etools.references.internal.friend.TrackingMemoryListener;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.services.providers.AbstractLinkTransformer;
import com.ibm.etools.references.services.providers.ILinkTransformerProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Singleton service whose providers are all LinkTransformerDescriptor instances, which is what
 * lets the methods below cast each ProviderDescriptor.
 */
public final class LinkTransformerService extends Service<AbstractLinkTransformer> {

	/**
	 * Class to represent the mapping between the transformer and which links it
	 * depends on.
	 */
	private static class LinkTransformerDescriptor extends CompatibleProviderDescriptor<AbstractLinkTransformer> {

		public LinkTransformerDescriptor(IConfigurationElement configurationElement) {
			super(configurationElement);
		}

		/**
		 * Instantiates the "class" attribute; a new-style AbstractLinkTransformer is used as is, a
		 * legacy ILinkTransformerProvider is wrapped so callers only ever see
		 * AbstractLinkTransformer, and anything else throws ClassCastException.
		 */
		@Override
		protected AbstractLinkTransformer doCreate(IConfigurationElement configurationElement) throws CoreException {
			Object o = configurationElement.createExecutableExtension("class"); //$NON-NLS-1$
			if (o instanceof AbstractLinkTransformer) {
				return (AbstractLinkTransformer) o;
			} else if (o instanceof ILinkTransformerProvider) {
				return new CompatibleLinkTransformer((ILinkTransformerProvider) o);
			} else {
				throw new ClassCastException(o + " is not instanceof AbstractLinkDetector or ILinkDetectorProvider"); //$NON-NLS-1$
			}
		}

		/**
		 * Builds, once per descriptor per cache, a map from each Dependency parsed from a
		 * linkTypeRef to the registered link types named by that element's "ref". For example, a
		 * linkTypeRef with ref "A" whose parse yields D1 and D2 gives D1 -> [A] and D2 -> [A]. It
		 * takes no lock itself; getDependentLinkIds calls it while holding the cache's monitor.
		 */
		private Map<Dependency, List<SpecializedType>> getDependentLinks(TransformerCache transformerCache) {
			Map<Dependency, List<SpecializedType>> transformsMap = transformerCache.providerDependencyCache.get(this);
			if (transformsMap == null) {
				transformsMap = new HashMap<Dependency, List<SpecializedType>>();
				// The map is cached before it is filled; since it is the same object, the entry
				// ends up complete and later calls return it unchanged.
				transformerCache.providerDependencyCache.put(this, transformsMap);
				List<IConfigurationElement> elements = getChildren(configurationElement, "transforms"); //$NON-NLS-1$
				for (IConfigurationElement configurationElement : elements) {
					List<IConfigurationElement> linkTypeRefs = getChildren(configurationElement, "linkTypeRef"); //$NON-NLS-1$
					for (IConfigurationElement linkTypeRefElement : linkTypeRefs) {
						if (linkTypeRefElement != null) {
							String linkRef = linkTypeRefElement.getAttribute("ref"); //$NON-NLS-1$
							if (linkRef != null) {
								Set<Dependency> dependencies = Dependency.parse(linkTypeRefElement);
								if (!dependencies.isEmpty()) {
									for (Dependency dependency : dependencies) {
										// The list is created before the type lookup, so a
										// dependency whose ref is unknown to the registry still
										// appears as a key, with an empty list.
										List<SpecializedType> specializaedTypeList = transformsMap.get(dependency);
										if (specializaedTypeList == null) {
											specializaedTypeList = new ArrayList<SpecializedType>();
											transformsMap.put(dependency, specializaedTypeList);
										}
										try {
											// getLinkType throws IllegalArgumentException for an
											// unknown id; the catch below drops that ref and
											// leaves the list as it was.
											SpecializedType specializedType = LinkTypeRegistry.getInstance()
													.getLinkType(linkRef);
											// Keeps each type once per dependency even when
											// several elements name it.
											if (!specializaedTypeList.contains(specializedType)) {
												specializaedTypeList.add(specializedType);
											}
										} catch (IllegalArgumentException e) {
											// Don't add it if we don't know
											// about it
										}
									}
								}
							}
						}
					}

				}
				return transformsMap;
			} else {
				return transformsMap;
			}
		}

		/**
		 * Lazily filled on the descriptor itself rather than in a TransformerCache, so memory
		 * events never clear it.
		 */
		private Set<String> applicableLinks = null;

		/**
		 * Collects every non-null "ref" of every linkTypeRef under all "transforms" elements;
		 * unlike getDependentLinks it does not consult the registry, so unknown ids are included.
		 */
		public Set<String> getApplicableLinkTypes() {
			if (applicableLinks == null) {
				applicableLinks = new HashSet<String>();
				List<IConfigurationElement> elements = getChildren(configurationElement, "transforms"); //$NON-NLS-1$
				for (IConfigurationElement tranformElement : elements) {
					List<IConfigurationElement> linkTypeRefs = getChildren(tranformElement, "linkTypeRef"); //$NON-NLS-1$
					for (IConfigurationElement linkTypeRef : linkTypeRefs) {
						if (linkTypeRef != null) {
							String ref = linkTypeRef.getAttribute("ref"); //$NON-NLS-1$
							if (ref != null) {
								applicableLinks.add(ref);
							}
						}
					}
				}
			}
			return applicableLinks;
		}

		/**
		 * Stops at the first "transforms" element for which expressionEnabled returns true for the
		 * context; with no "transforms" elements the result is false.
		 */
		@Override
		public boolean isApplicable(Object context) {
			List<IConfigurationElement> elements = getChildren(configurationElement, "transforms"); //$NON-NLS-1$
			boolean applicable = false;
			for (IConfigurationElement transformElement : elements) {
				applicable = expressionEnabled(context, transformElement);
				if (applicable) {
					break;
				}
			}
			return applicable;
		}

		/**
		 * Like getApplicableLinkTypes, but only "transforms" elements for which isTriggered
		 * accepts the trigger point and arguments contribute their refs.
		 */
		public Set<String> getTriggeredLinkTypes(String triggerPoint, Map<String, String> arguments) {
			Set<String> triggered = new HashSet<String>();
			List<IConfigurationElement> elements = getChildren(configurationElement, "transforms"); //$NON-NLS-1$
			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
				IConfigurationElement transformsElement = (IConfigurationElement) iterator.next();
				if (isTriggered(transformsElement, triggerPoint, arguments)) {
					List<IConfigurationElement> linkTypeRefs = getChildren(transformsElement, "linkTypeRef"); //$NON-NLS-1$
					for (IConfigurationElement linkTypeRef : linkTypeRefs) {
						if (linkTypeRef != null) {
							String ref = linkTypeRef.getAttribute("ref"); //$NON-NLS-1$
							if (ref != null) {
								triggered.add(ref);
							}
						}
					}
				}
			}
			return triggered;
		}

	}

	/**
	 * Adapts a legacy provider to AbstractLinkTransformer; the manager and monitor are dropped
	 * because the legacy calls take only the link, previous result and arguments, and getWrapped
	 * hands back the legacy object.
	 */
	public static class CompatibleLinkTransformer extends AbstractLinkTransformer implements ICompatibilityWrapper {
		private final ILinkTransformerProvider original;

		public CompatibleLinkTransformer(ILinkTransformerProvider original) {
			super();
			this.original = original;
		}

		@Override
		public String expand(ILink link, String prevResult, Set<ProviderArguments> renameArguments,
				ReferenceManager manager, IProgressMonitor monitor) throws ReferenceException {
			return original.expand(link, prevResult, renameArguments);
		}

		@Override
		public String contract(ILink link, String prevResult, Set<ProviderArguments> renameArguments,
				ReferenceManager manager, IProgressMonitor monitor) throws ReferenceException {
			return original.contract(link, prevResult, renameArguments);
		}

		@Override
		public Object getWrapped() {
			return original;
		}
	}

	/**
	 * Memo tables owned by one caller; the service methods read and write these package-private
	 * maps directly while synchronized on the cache instance. transformerDescCache maps
	 * "project|linkId|className" to applicability, transformerCache maps project to link id to
	 * dependency map, and providerDependencyCache maps each descriptor to its parsed dependencies.
	 */
	public final static class TransformerCache implements TrackingMemoryListener.IMemoryListener {
		Map<String, Boolean> transformerDescCache = new HashMap<String, Boolean>();
		Map<IProject, Map<String, Map<Dependency, List<SpecializedType>>>> transformerCache = new HashMap<IProject, Map<String, Map<Dependency, List<SpecializedType>>>>();
		Map<LinkTransformerDescriptor, Map<Dependency, List<SpecializedType>>> providerDependencyCache = new HashMap<LinkTransformerDescriptor, Map<Dependency, List<SpecializedType>>>();

		public TransformerCache() {
		}

		@Override
		public void handleMemoryEvent(MemoryListener.Severity severity) {
			// Lower severities are ignored; clearing under the same monitor the service methods
			// use means no lookup sees the maps half cleared.
			if (MemoryListener.Severity.SERIOUS == severity || MemoryListener.Severity.CRITICAL == severity) {
				synchronized (TransformerCache.this) {
					transformerDescCache.clear();
					transformerCache.clear();
					providerDependencyCache.clear();
				}
			}
		}
	}

	/**
	 * Created on the first getInstance call; the method is synchronized so only one instance is
	 * made and configured.
	 */
	private static LinkTransformerService service = null;

	public static final synchronized LinkTransformerService getInstance() {
		if (service == null) {
			service = new LinkTransformerService();
			// Providers are read from the extension registry before the instance is returned, so
			// getAllProviders is populated for every caller.
			service.configureProviders("com.ibm.etools.references", "linkTransformerProvider"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return service;
	}

	/**
	 * Makes a new TransformerCache instance
	 * 
	 * @return the cache for use with any calls to other methods in this class
	 */
	public TransformerCache newCache() {
		return new TransformerCache();
	}

	/**
	 * Every provider gets a LinkTransformerDescriptor, which makes the downcasts elsewhere in this
	 * class hold.
	 */
	@Override
	protected ProviderDescriptor<AbstractLinkTransformer> newProviderDescriptor(IConfigurationElement configurationElement) {
		return new LinkTransformerDescriptor(configurationElement);
	}

	/**
	 * For a link id, the link types of the transformers that depend on it,
	 * grouped by dependency.
	 */
	public Map<Dependency, List<SpecializedType>> getDependentLinkIds(String linkId, IProject project,
			TransformerCache transformerCache) {
		Map<Dependency, List<SpecializedType>> result = null;
		// The whole lookup, including getDependentLinks filling providerDependencyCache, runs
		// under the cache's monitor so concurrent callers sharing a cache do not build the same
		// entries twice.
		synchronized (transformerCache) {
			Map<String, Map<Dependency, List<SpecializedType>>> projectCache = transformerCache.transformerCache
					.get(project);
			if (projectCache == null) {
				projectCache = new HashMap<String, Map<Dependency, List<SpecializedType>>>();
				transformerCache.transformerCache.put(project, projectCache);
			}
			// The project only partitions the cache; the computed result depends on the link id
			// alone.
			result = projectCache.get(linkId);
			if (result == null) {
				result = new HashMap<Dependency, List<SpecializedType>>();
				// Stored before being filled, so the cached entry and the returned map are the
				// same object.
				projectCache.put(linkId, result);
				List<ProviderDescriptor<AbstractLinkTransformer>> providers = getAllProviders();
				for (ProviderDescriptor<AbstractLinkTransformer> providerDescriptor : providers) {
					LinkTransformerDescriptor desc = (LinkTransformerDescriptor) providerDescriptor;
					Map<Dependency, List<SpecializedType>> linkTypes = desc.getDependentLinks(transformerCache);
					for (Map.Entry<Dependency, List<SpecializedType>> entry : linkTypes.entrySet()) {
						Dependency dependency = entry.getKey();
						// Only dependencies naming this link id are merged; for example, if two
						// providers declare dependency D on this id with types [X] and [X, Y], the
						// result is D -> [X, Y].
						if (linkId.equals(dependency.linkid)) {
							List<SpecializedType> types = entry.getValue();
							List<SpecializedType> resultTypes = result.get(dependency);
							if (resultTypes == null) {
								resultTypes = new ArrayList<SpecializedType>();
								result.put(dependency, resultTypes);
							}
							for (SpecializedType specializedType : types) {
								if (!resultTypes.contains(specializedType)) {
									resultTypes.add(specializedType);
								}
							}
						}
					}
				}
			}
		}
		// Callers receive the cached map itself, not a copy, so changing it changes what later
		// calls return.
		return result;
	}

	/**
	 * Filters in two stages: first by the link types each descriptor statically declares, then by
	 * isApplicable for the project, whose answer is cached under a key such as "P|L|C" for project
	 * P, link id L and class name C.
	 */
	private List<ProviderDescriptor<AbstractLinkTransformer>> getApplicable(IProject project, String linkId,
			TransformerCache transformerCache) {
		List<ProviderDescriptor<AbstractLinkTransformer>> providers = new ArrayList<ProviderDescriptor<AbstractLinkTransformer>>();
		for (ProviderDescriptor<AbstractLinkTransformer> desc : getAllProviders()) {
			if (((LinkTransformerDescriptor) desc).getApplicableLinkTypes().contains(linkId)) {
				providers.add(desc);
			}
		}
		for (Iterator<ProviderDescriptor<AbstractLinkTransformer>> iterator = providers.iterator(); iterator.hasNext();) {
			ProviderDescriptor<AbstractLinkTransformer> providerDescriptor = iterator.next();
			String key = project.getName() + "|" + linkId + "|" + providerDescriptor.getClassName(); //$NON-NLS-1$ //$NON-NLS-2$
			Boolean applicable;
			// The lock is held per lookup rather than across the loop, and isApplicable runs while
			// it is held.
			synchronized (transformerCache) {
				applicable = transformerCache.transformerDescCache.get(key);
				if (applicable == null) {
					applicable = providerDescriptor.isApplicable(project);
					transformerCache.transformerDescCache.put(key, applicable);
				}
			}
			if (!applicable) {
				iterator.remove();
			}
		}
		// The list is fresh on each call; wrapping it only stops callers from altering it.
		return Collections.unmodifiableList(providers);
	}

	public String expand(final ILink link, String prevResult, final Set<ProviderArguments> providerArguments,
			TransformerCache transformerCache) {
		Assert.isNotNull(link, "Parameter link can not be null"); //$NON-NLS-1$
		// A link without a container has no project to look up providers for, so the input comes
		// back unchanged.
		if (link.getContainer() == null) {
			return prevResult;
		}
		List<ProviderDescriptor<AbstractLinkTransformer>> providers = getApplicable(link.getContainer().getResource()
				.getProject(), link.getSpecializedType().getId(), transformerCache);
		String prev = prevResult;
		// Transformers run in the order getAllProviders returns them, each receiving the previous
		// one's output.
		for (Iterator<ProviderDescriptor<AbstractLinkTransformer>> iterator = providers.iterator(); iterator
				.hasNext();) {
			ProviderDescriptor<AbstractLinkTransformer> desc = (ProviderDescriptor<AbstractLinkTransformer>) iterator
					.next();
			final AbstractLinkTransformer transformer = desc.getProvider();
			// A descriptor that yields no provider is skipped and the chain continues with the
			// same value.
			if (transformer == null) {
				continue;
			}
			final String tmpfinal = prev;
			String p = SafeRun.run(transformer, new SafeRun.IRunnableWithResult<String>() {
				@Override
				public String run() throws Exception {
					// No progress monitor is passed to the transformer.
					return transformer.expand(link, tmpfinal, providerArguments, ReferenceManager.getReferenceManager(),
							null);
				}
			});
			// A null result keeps the previous value; for example, input "a" with transformers
			// returning "b", null and "c" gives "c", and the third one received "b".
			if (p != null) {
				prev = p;
			}
		}
		return prev;
	}

	/**
	 * Mirror of expand, calling contract on each applicable transformer in provider order and
	 * chaining the results the same way.
	 */
	public String contract(final ILink link, String prevResult, final Set<ProviderArguments> providerArguments,
			TransformerCache transformerCache) {
		Assert.isNotNull(link, "Parameter link can not be null"); //$NON-NLS-1$
		if (link.getContainer() == null) {
			return prevResult;
		}
		List<ProviderDescriptor<AbstractLinkTransformer>> providers = getApplicable(link.getContainer().getResource()
				.getProject(), link.getSpecializedType().getId(), transformerCache);
		String prev = prevResult;
		for (Iterator<ProviderDescriptor<AbstractLinkTransformer>> iterator = providers.iterator(); iterator
				.hasNext();) {
			ProviderDescriptor<AbstractLinkTransformer> desc = (ProviderDescriptor<AbstractLinkTransformer>) iterator
					.next();
			final AbstractLinkTransformer transformer = desc.getProvider();
			final String tmpfinal = prev;
			String p = SafeRun.run(transformer, new SafeRun.IRunnableWithResult<String>() {
				@Override
				public String run() throws Exception {
					return transformer.contract(link, tmpfinal, providerArguments,
							ReferenceManager.getReferenceManager(), null);
				}
			});
			// A null result keeps the previous value, so the chain never loses its input.
			if (p != null) {
				prev = p;
			}
		}
		return prev;
	}

	/**
	 * Takes the union over all providers, with no project filter and no cache.
	 */
	public Set<String> getTriggeredLinkTypes(String triggerPoint, Map<String, String> arguments) {
		Set<String> triggeredLinks = new HashSet<String>();
		List<ProviderDescriptor<AbstractLinkTransformer>> allProviders = getAllProviders();
		for (Iterator<ProviderDescriptor<AbstractLinkTransformer>> iterator = allProviders.iterator(); iterator
				.hasNext();) {
			LinkTransformerDescriptor providerDescriptor = (LinkTransformerDescriptor) iterator.next();
			triggeredLinks.addAll(providerDescriptor.getTriggeredLinkTypes(triggerPoint, arguments));
		}
		return triggeredLinks;
	}

}
