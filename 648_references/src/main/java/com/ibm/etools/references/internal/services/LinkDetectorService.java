/*
 * Registry of link detectors contributed through the "linkDetectorProvider" extension point of
 * "com.ibm.etools.references", created once by getInstance. Each contribution is wrapped in a
 * LinkDectorDescriptor, which builds the detector and answers queries by reading the
 * contribution's "detects" children. detectLinks picks the descriptors that apply to a SharedModel
 * and runs each detector through SafeRun. It checks that returned links use only the link types
 * the contribution declared for that model's node id, then gathers them into one list. The
 * model-to-link-type and model-to-dependency maps are built lazily from all providers on first use
 * and cached in instance fields.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.InternalToken;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.management.Link;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.services.providers.AbstractLinkDetector;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public final class LinkDetectorService extends Service<AbstractLinkDetector>
{
	/**
	 * Reads the contribution's "detects" children, where each entry pairs one nodeModelRef with
	 * any number of linkTypeRef elements; every query below walks that structure again rather than
	 * caching it.
	 */
	private static class LinkDectorDescriptor extends CompatibleProviderDescriptor<AbstractLinkDetector>
	{

		/**
		 * LinkDectorDescriptor
		 * @param configurationElement 
		 */
		public LinkDectorDescriptor(IConfigurationElement configurationElement)
		{
			super(configurationElement);
		}

		protected AbstractLinkDetector doCreate(IConfigurationElement configurationElement) throws CoreException
		{
			// Either an AbstractLinkDetector or an ILinkDetectorProvider is accepted; the latter
			// is wrapped so the rest of the service deals with one type, and any other class is
			// rejected with ClassCastException.
			Object created = configurationElement.createExecutableExtension("class"); //$NON-NLS-1$
			if (created instanceof AbstractLinkDetector)
				return (AbstractLinkDetector) created;
			if (created instanceof ILinkDetectorProvider)
				return new CompatibleAbstractLinkDetector((ILinkDetectorProvider) created);
			throw new ClassCastException(created + " is not instanceof AbstractLinkDetector or ILinkDetectorProvider"); //$NON-NLS-1$
		}

		
		
		/**
		 * @return Map
		 */
		public Map<String, List<SpecializedType>> getDetectables()
		{
			// Builds a map from node type id to resolved link types. Several detects entries
			// naming the same node share one list: entries for "html" with types A, B and then C
			// end up as [A, B, C]. Entries without a ref are skipped, and a node whose types all
			// fail to resolve is never put in the map.
			HashMap<String, List<SpecializedType>> detectsMap = new HashMap<String, List<SpecializedType>>();
			List<IConfigurationElement> detects = getChildren(configurationElement, "detects"); //$NON-NLS-1$
			for (IConfigurationElement detectElement : detects)
			{
				IConfigurationElement nodeModel = getSingleChild(detectElement, "nodeModelRef"); //$NON-NLS-1$
				String nodeType = nodeModel.getAttribute("ref"); //$NON-NLS-1$
				if (nodeType == null) continue; // ignore

				List<SpecializedType> linkTypes = detectsMap.get(nodeType);
				if (linkTypes == null)
					linkTypes = new ArrayList<SpecializedType>();

				List<IConfigurationElement> linkTypesConfig = getChildren(detectElement, "linkTypeRef"); //$NON-NLS-1$
				for (IConfigurationElement configurationElement : linkTypesConfig)
				{
					String linkTypeId = configurationElement.getAttribute("ref"); //$NON-NLS-1$
					try
					{
						// Any exception while resolving one id is only logged as a warning, so one
						// bad linkTypeRef drops just that type.
						SpecializedType type = LinkTypeRegistry.getInstance().getLinkType(linkTypeId);
						linkTypes.add(type);
					}
					catch (Exception e)
					{
						Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.DEV_MANDATORY, "Error getting specified type id: " + linkTypeId + " contribution id " + getId()); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				if (!linkTypes.isEmpty())
				{
					detectsMap.put(nodeType, linkTypes);
				}
			}
			return detectsMap;
		}

		/**
		 * @return Map
		 */
		public Map<String, Map<SpecializedType, Dependency>> getDependencies()
		{
			// Same walk as getDetectables, but each resolved type maps to a Dependency parsed from
			// its linkTypeRef element. Because the inner map is keyed by type, when parse yields
			// several dependencies for one type, the one put last is kept.
			HashMap<String, Map<SpecializedType, Dependency>> detectsMap = new HashMap<String, Map<SpecializedType, Dependency>>();
			List<IConfigurationElement> detects = getChildren(configurationElement, "detects"); //$NON-NLS-1$
			for (IConfigurationElement detectElement : detects)
			{
				IConfigurationElement nodeModel = getSingleChild(detectElement, "nodeModelRef"); //$NON-NLS-1$
				String nodeType = nodeModel.getAttribute("ref"); //$NON-NLS-1$
				if (nodeType == null) continue; // ignore

				Map<SpecializedType, Dependency> linkTypes = detectsMap.get(nodeType);
				if (linkTypes == null)
					linkTypes = new HashMap<SpecializedType, Dependency>();

				List<IConfigurationElement> linkTypesConfig = getChildren(detectElement, "linkTypeRef"); //$NON-NLS-1$
				for (IConfigurationElement configurationElement : linkTypesConfig)
				{
					String linkTypeId = configurationElement.getAttribute("ref"); //$NON-NLS-1$
					try
					{
						SpecializedType type = LinkTypeRegistry.getInstance().getLinkType(linkTypeId);
						Set<Dependency> dependencies = Dependency.parse(configurationElement);
						if (!dependencies.isEmpty())
						{
							for (Dependency dependency : dependencies)
							{
								linkTypes.put(type, dependency);
							}
						}
					}
					catch (IllegalArgumentException e)
					{
						// TODO log dev time issue

					}
				}
				if (!linkTypes.isEmpty())
				{
					detectsMap.put(nodeType, linkTypes);
				}
			}
			return detectsMap;
		}
		
		public boolean isApplicable(Object context)
		{
			// The context must be a SharedModel or the cast throws. The first detects entry whose
			// node ref equals the model's node id decides the answer through the contribution's
			// enablement expression, and later entries are not checked.
			SharedModel sharedModel = (SharedModel)context;
			List<IConfigurationElement> detects = getChildren(configurationElement, "detects"); //$NON-NLS-1$
			for (IConfigurationElement detectElement : detects)
			{
				IConfigurationElement nodeModelRefElement = getSingleChild(detectElement, "nodeModelRef"); //$NON-NLS-1$
				String applicableNodeType = nodeModelRefElement.getAttribute("ref"); //$NON-NLS-1$
				//if link detector outputs registered types check with sharedModel for applicability
				if (applicableNodeType != null && applicableNodeType.equals(sharedModel.getNodeId()))
				{
					return expressionEnabled(context, this.configurationElement);
				}
			}
			return false;
		}
		
		public Set<String> getTriggeredLinkTypes(String triggerPoint, Map<String, String> arguments)
		{
			Set<String> triggeredLinkTypes = new HashSet<String>();
			// Ids are collected only when the contribution's trigger matches; every linkTypeRef id
			// from every detects entry is returned, whatever node it belongs to, and refs without
			// an id are skipped.
			if (isTriggered(this.configurationElement, triggerPoint, arguments))
			{
				List<IConfigurationElement> detects = getChildren(configurationElement, "detects"); //$NON-NLS-1$
				for (IConfigurationElement detectElement : detects)
				{
					List<IConfigurationElement> linkTypeRefs = getChildren(detectElement, "linkTypeRef"); //$NON-NLS-1$
					for (IConfigurationElement linkTypeRef : linkTypeRefs)
					{
						if (linkTypeRef == null)
						{
							continue;
						}
						String idref = linkTypeRef.getAttribute("ref"); //$NON-NLS-1$
						if (idref == null)
						{
							continue;
						}
						triggeredLinkTypes.add(idref);
					}
				}
			}
			return triggeredLinkTypes;
		}
		
		public Set<String> getModelIdsForLinkTypes(Collection<String> linkTypes)
		{
			// For each linkTypeRef whose id is among linkTypes, the node id of its detects entry
			// is added, and the break ends the scan of linkTypes for that ref. Example: an entry
			// for "jsp" with refs X and Y, asked for {Y}: X matches nothing, Y matches, so "jsp"
			// is returned.
			Set<String> modelIds = new HashSet<String>();
			List<IConfigurationElement> detects = getChildren(configurationElement, "detects"); //$NON-NLS-1$
			for (IConfigurationElement detectElement : detects)
			{
				List<IConfigurationElement> linkTypeRefs = getChildren(detectElement, "linkTypeRef"); //$NON-NLS-1$
				for (IConfigurationElement linkTypeRef : linkTypeRefs)
				{
					if (linkTypeRef == null)
					{
						continue;
					}
					String idref = linkTypeRef.getAttribute("ref"); //$NON-NLS-1$
					for (String linkType : linkTypes)
					{
						if (linkType.equals(idref))
						{
							IConfigurationElement nodeModelRefElement = getSingleChild(detectElement, "nodeModelRef"); //$NON-NLS-1$
							String applicableNodeType = nodeModelRefElement.getAttribute("ref"); //$NON-NLS-1$
							if (applicableNodeType != null)
							{
								modelIds.add(applicableNodeType);
								break;
							}
						}
					}
				}
			}
			return modelIds;
		}
	}

	/**
	 * Lets an ILinkDetectorProvider serve as an AbstractLinkDetector; the ReferenceManager
	 * argument is not passed on because the wrapped interface takes only three arguments, and
	 * getWrapped exposes the wrapped object.
	 */
	private static class CompatibleAbstractLinkDetector extends AbstractLinkDetector implements ICompatibilityWrapper
	{
		private final ILinkDetectorProvider original;
		
		public CompatibleAbstractLinkDetector(ILinkDetectorProvider original)
		{
			this.original = original;
		}
		@Override
		public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences, ReferenceManager manager)
		{
			return original.detectLinks(factory, sharedModel, incomingReferences);
		}

		public Object getWrapped()
		{
			return original;
		}

	}

	/**
	 * The single instance, assigned only inside getInstance.
	 */
	private static LinkDetectorService service = null;

	/**
	 * Return link detector service.
	 * @return LinkDetectorService
	 * @restricted
	 */
 public static final synchronized LinkDetectorService getInstance()
	{
		// Because the method is synchronized, a second caller waits until configureProviders has
		// finished, so no caller sees an instance without providers.
		if (service == null)
		{
			service = new LinkDetectorService();
			service.configureProviders("com.ibm.etools.references", "linkDetectorProvider");  //$NON-NLS-1$//$NON-NLS-2$
		}
		return service;
	}

	protected ProviderDescriptor<AbstractLinkDetector> newProviderDescriptor(IConfigurationElement configurationElement)
	{
		return new LinkDectorDescriptor(configurationElement);
	}

	/**
	 * Tells the Service base that this service's provider ids are unique.
	 */
	protected boolean hasUniqueIds()
	{
		return true;
	}

	/**
	 * Detect links for the provided shared model.
	 * @param sharedModel SharedModel
	 * @param incomingReferences Set of incoming references
	 * @param parseLinksOnly boolean
	 * @return List of links
	 * @restricted
	 */
	public List<ILink> detectLinks(final SharedModel sharedModel, final Set<IResolvedReference> incomingReferences, final boolean parseLinksOnly)
	{
		// Links are gathered in the order of the applicable descriptors. Each detector gets its
		// own ReferenceElementFactory carrying the descriptor's type id, -1, the model's link node
		// and the parseLinksOnly flag.
		List<ILink> descriptors = new ArrayList<ILink>();
		List<ProviderDescriptor<AbstractLinkDetector>> providers = getApplicableProviderDescriptors(sharedModel);
		for (final ProviderDescriptor<AbstractLinkDetector> linkDetectorProviderDesc : providers)
		{
			final AbstractLinkDetector linkDetectorProvider = linkDetectorProviderDesc.getProvider();
			// A descriptor whose provider could not be obtained is skipped instead of failing the
			// whole detection.
			if (linkDetectorProvider == null)
				continue;
			final ReferenceElementFactory factory = new ReferenceElementFactory(linkDetectorProviderDesc.getTypeId() , -1 , sharedModel.getLinkNode(), parseLinksOnly, InternalToken.TOKEN);
			List<ILink> links = SafeRun.run(linkDetectorProvider, new SafeRun.IRunnableWithResult<List<ILink>>()
			{
				public List<ILink> run() throws Exception
				{
					// The ReferenceManager is passed as null, and a null list from the detector
					// fails Assert.isNotNull.
					List<ILink> links = linkDetectorProvider.detectLinks(factory, sharedModel, incomingReferences,null);
					Assert.isNotNull(links);
					// The cast holds because newProviderDescriptor creates only
					// LinkDectorDescriptor objects. The declared types for this node are removed
					// from the set of returned types, and anything left fails the check. Example:
					// declared [A, B], returned links of types A and C leave {C}, and
					// Assert.isLegal throws with both lists in its message.
					List<SpecializedType> types =((LinkDectorDescriptor)linkDetectorProviderDesc).getDetectables().get(sharedModel.getNodeId());
					Set<SpecializedType> linkTypes = new HashSet<SpecializedType>();
					for (ILink link : links)
					{
						linkTypes.add(link.getSpecializedType());
					}
					linkTypes.removeAll(types);
					if (!linkTypes.isEmpty())
					{
						Assert.isLegal(false, "Link detector is returning links with ids that it isn't registered to provide: " //$NON-NLS-1$
								+ Arrays.toString(linkTypes.toArray(new SpecializedType[linkTypes.size()])) + " but only provides: " //$NON-NLS-1$
								+ Arrays.toString(types.toArray(new SpecializedType[types.size()])));
					}
					return links;
				}
			});
			// A null result from SafeRun.run skips this provider; the others still contribute.
			if (links == null)
			{
				continue;
			}
			// Null entries in a detector's result are dropped.
			for (ILink link : links)
			{
				if (link == null)
				{
					continue;
				}
				// links not yet stored get their container set and are frozen
				if (link.getId() == -1)
				{
					((Link)link).setContainer(sharedModel.getLinkNode());
					((InternalReferenceObject)link).freeze();
				}
				descriptors.add(link);
			}
		}

		return descriptors;
	}

	/**
	 * Model id to link types merged across all providers, built on the first
	 * getLinksAvailableForLinkModel call and not rebuilt afterwards.
	 */
	Map<String, List<SpecializedType>> modelIdToLinkIdMap;

	/**
	 * Model id to per-type dependencies merged across all providers, built on the first
	 * getDependencies call and not rebuilt afterwards.
	 */
	Map<String, Map<SpecializedType, Dependency>> modelIdToDependenciesMap;

	public List<SpecializedType> getLinksAvailableForLinkModel(String modelId)
	{
		// The first provider's list for a model is stored as is, and later providers' lists are
		// appended to it, so repeats are kept: html→[A] then html→[A, B] gives [A, A, B]. An
		// unknown model id gets an immutable empty list.
		if (null == modelIdToLinkIdMap)
		{
			modelIdToLinkIdMap = new HashMap<String, List<SpecializedType>>();
			List<ProviderDescriptor<AbstractLinkDetector>> providers = getAllProviders();
			for (ProviderDescriptor<AbstractLinkDetector> providerDescriptor : providers)
			{
				Map<String, List<SpecializedType>> detectables = ((LinkDectorDescriptor)providerDescriptor).getDetectables();
				for (Map.Entry<String, List<SpecializedType>> entry : detectables.entrySet())
				{
					String mod = entry.getKey();
					List<SpecializedType> types = entry.getValue();
					List<SpecializedType> mergedTypes = modelIdToLinkIdMap.get(mod);
					if (mergedTypes == null)
						modelIdToLinkIdMap.put(mod, types);
					else
						mergedTypes.addAll(types);
				}

			}
		}
		List<SpecializedType> result = modelIdToLinkIdMap.get(modelId);
		if (result == null)
		{
			result = Collections.emptyList();
		}

		return result;
	}

	public Map<SpecializedType, Dependency> getDependencies(String modelId)
	{

		// Providers are merged with putAll, so for the same model and type a later provider's
		// dependency replaces an earlier one. An unknown model id gets an immutable empty map.
		if (null == modelIdToDependenciesMap)
		{
			modelIdToDependenciesMap = new HashMap<String, Map<SpecializedType, Dependency>>();
			List<ProviderDescriptor<AbstractLinkDetector>> providers = getAllProviders();
			for (ProviderDescriptor<AbstractLinkDetector> providerDescriptor : providers)
			{
				Map<String, Map<SpecializedType, Dependency>> detectables = ((LinkDectorDescriptor)providerDescriptor).getDependencies();
				for (Map.Entry<String, Map<SpecializedType, Dependency>> entries : detectables.entrySet())
				{
					String mod = entries.getKey();
					Map<SpecializedType, Dependency> types = entries.getValue();
					Map<SpecializedType, Dependency> mergedTypes = modelIdToDependenciesMap.get(mod);
					if (mergedTypes == null)
						modelIdToDependenciesMap.put(mod, types);
					else
						mergedTypes.putAll(types);
				}

			}
		}

		Map<SpecializedType, Dependency> result = modelIdToDependenciesMap.get(modelId);
		if (result == null)
		{
			result = Collections.emptyMap();
		}

		return result;
	}

	/**
	 * Model id to a map from each dependency's linkid back to the link type that declared it,
	 * filled by addInfoForModel.
	 */
	Map<String, Map<String, SpecializedType>> reverseMap;

	private Map<String, SpecializedType> addInfoForModel(String modelId)
	{
		// Inverts getDependencies(modelId) by keying on dep.linkid; if two types have dependencies
		// with the same linkid, the later entry wins. The result is merged into any map already
		// stored for the model, and the stored map is returned.
		Map<String, SpecializedType> rev = new HashMap<String, SpecializedType>();
		Map<SpecializedType, Dependency> depedencies = getDependencies(modelId);
		for (Map.Entry<SpecializedType, Dependency> entry : depedencies.entrySet())
		{
			SpecializedType key = entry.getKey();
			Dependency dep = entry.getValue();
			rev.put(dep.linkid, key);
		}
		Map<String, SpecializedType> existing = reverseMap.get(modelId);
		if (existing == null)
		{
			reverseMap.put(modelId, rev);
			return rev;
		}
		else
		{
			existing.putAll(rev);
			return existing;
		}
	}

	/**
	 * Return set of link type ids triggered by link detectors for this trigger point.
	 * @param triggerPoint
	 * @param arguments
	 * @return Set of triggered link type ids
	 */
	public Set<String> getTriggeredLinkTypes(String triggerPoint, Map<String, String> arguments)
	{
		// Union of the ids reported by every provider; the cast relies on all descriptors being
		// LinkDectorDescriptor.
		Set<String> triggeredIds = new HashSet<String>();
		List<ProviderDescriptor<AbstractLinkDetector>> allProviders = getAllProviders();
		for (Iterator<ProviderDescriptor<AbstractLinkDetector>> iterator = allProviders.iterator(); iterator.hasNext();) {
			LinkDectorDescriptor descriptor = (LinkDectorDescriptor) iterator.next();
			triggeredIds.addAll(descriptor.getTriggeredLinkTypes(triggerPoint, arguments));
			
		}
		return triggeredIds;
	}

	/**
	 * Return set of model provider IDs of link detectors that support this set of link types
	 * @param linkTypes
	 * @return Set of model provider IDs
	 */
	public Set<String> getModelProvidersIds(Collection<String> linkTypes)
	{
		// Union over every provider of the node ids whose detects entries reference any of the
		// given link types.
		Set<String> modelIds = new HashSet<String>();
		List<ProviderDescriptor<AbstractLinkDetector>> allProviders = getAllProviders();
		for (Iterator<ProviderDescriptor<AbstractLinkDetector>> iterator = allProviders.iterator(); iterator.hasNext();) {
			LinkDectorDescriptor descriptor = (LinkDectorDescriptor) iterator.next();
			modelIds.addAll(descriptor.getModelIdsForLinkTypes(linkTypes));
			
		}
		return modelIds;
	}
	/**
	 * returns kernel provider id anaologue for given new provider id
	 * @param linkProviderId
	 * @return the provider type id, or -1 if none matches
	 */
	public int getProviderId(String linkProviderId)
	{
		// Matches on the local name of each descriptor id and returns the first match's type id,
		// or -1 if no descriptor matches.
		List<ProviderDescriptor<AbstractLinkDetector>> descriptors = getAllProviders();
		for (ProviderDescriptor<AbstractLinkDetector> providerDescriptor : descriptors)
		{
			if (providerDescriptor.getId().getLocalName().equals(linkProviderId))
				return providerDescriptor.getTypeId();
		}
		
		return -1;
	}
}
