package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.management.InternalReference;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.services.providers.AbstractReferenceGenerator;
import com.ibm.etools.references.services.providers.AbstractReferenceResolver;
import com.ibm.etools.references.services.providers.IReferenceGeneratorProvider;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IVariableResolver;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Service for Reference Generation.
 */
public final class ReferenceGeneratorService extends
		Service<AbstractReferenceGenerator> {

	/**
	 * Records that a generated reference type depends on an incoming reference of another type,
	 * guarded by an enablement expression.
	 */
	private static class IncomingDependency {
		
		/**
		 * Builds a dependency from one generates element. incReferenceType is the incoming
		 * reference type that triggers it, and depReferenceType is the type to regenerate. Returns
		 * null when either is absent.
		 */
		public static IncomingDependency parse(IConfigurationElement generatesElement) {
			IConfigurationElement generates = generatesElement;
			IConfigurationElement refTypeElement = getSingleChild(generates, "referenceType"); //$NON-NLS-1$
			// Any missing child or attribute makes the whole generates element contribute no
			// incoming dependency.
			if (refTypeElement == null) {
				return null;
			}
			String refType = refTypeElement.getAttribute("id"); //$NON-NLS-1$
			if (refType == null) {
				return null;
			}
			
			IConfigurationElement incRefDepElement = getSingleChild(generates, "incomingReferenceDependency"); //$NON-NLS-1$
			if (incRefDepElement == null) {
				return null;
			}
			String incRefDep = incRefDepElement.getAttribute("ref"); //$NON-NLS-1$
			if (incRefDep == null) {
				return null;
			}
			
			IncomingDependency dep = new IncomingDependency();
			dep.incReferenceType = incRefDep;
			dep.depReferenceType = refType;
			
			IConfigurationElement enablement = getSingleChild(incRefDepElement, "enablement"); //$NON-NLS-1$
			if (enablement == null) {
				// Without an enablement child, the dependency always applies.
				dep.expression = Expression.TRUE;
			} else {
				try {
					// An enablement element that cannot be converted yields FALSE, so that
					// dependency never applies instead of failing the whole parse.
					dep.expression = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablement);
				} catch (CoreException e) {
					dep.expression = Expression.FALSE;
				}
			}
			return dep;
		}

		/**
		 * Only the first child with the given name is used. Any further children with that name
		 * are ignored.
		 */
		private static IConfigurationElement getSingleChild(IConfigurationElement element, String childElementName) {
			IConfigurationElement[] elements = element.getChildren(childElementName);
			if (elements.length > 0) {
				return elements[0];
			}
			return null;
		}

		String depReferenceType;
		String incReferenceType;
		Expression expression;
		
		
	}
	
	/**
	 * Descriptor for Reference Generator extensions. This will create the actual Reference
	 * Generators when required
	 */
	public class ReferenceGeneratorProviderDescriptor extends
			CompatibleProviderDescriptor<AbstractReferenceGenerator> {

		private Map<String, List<SpecializedType>> refTypeToLinkTypes;
		private HashMap<Dependency, List<SpecializedType>> depToLinkTypes;
		private HashMap<String, List<IncomingDependency>> incTypeToRefType;

		/**
		 * Constructor
		 * 
		 * @param configurationElement
		 *            The configuration element that defines this provider
		 */
		public ReferenceGeneratorProviderDescriptor(
				IConfigurationElement configurationElement) {
			super(configurationElement);
		}

		@Override
		protected AbstractReferenceGenerator doCreate(
				IConfigurationElement configurationElement) throws CoreException {
			final Object o = configurationElement
					.createExecutableExtension("class"); //$NON-NLS-1$
			// Old-style IReferenceGeneratorProvider contributions are wrapped so that callers only
			// ever see AbstractReferenceGenerator.
			if (o instanceof AbstractReferenceGenerator) {
				return (AbstractReferenceGenerator) o;
			} else if (o instanceof IReferenceGeneratorProvider) {
				return new CompatibleReferenceGeneratorProvider(
						(IReferenceGeneratorProvider) o);

			}
			throw new ClassCastException(
					o + " is not instanceof AbstractReferenceGeneratorProvider or IReferenceGeneratorProvider"); //$NON-NLS-1$
		}

		/**
		 * Get a list of reference types that are generable by an applicable
		 * link
		 * 
		 * @param link
		 *            The link that the reference will be from, or null for all
		 *            link types
		 * @return List of reference types that can be generated for the given
		 *         link
		 */
		public List<String> getGenerableReferenceTypes(ILink link) {
			List<String> generableRefTypes = new ArrayList<String>();
			List<IConfigurationElement> configurationElements = getChildren(
					this.configurationElement, "generates"); //$NON-NLS-1$
			for (IConfigurationElement generates : configurationElements) {
				List<IConfigurationElement> linkTypeRefs = getChildren(
						generates, "linkTypeRef"); //$NON-NLS-1$
				for (IConfigurationElement linkTypeRef : linkTypeRefs) {
					final String applicableLinkType = linkTypeRef
							.getAttribute("ref"); //$NON-NLS-1$
					if (applicableLinkType == null) {
						continue;
					}
					// A null link matches every linkTypeRef, which is how buildRefTypes collects
					// all types. Only the first referenceType of each matching generates element
					// is taken, and its id may be null.
					if (link == null
							|| (link != null && applicableLinkType
									.equals(link.getSpecializedType().getId()))) {
						List<IConfigurationElement> referenceTypes = getChildren(
								generates, "referenceType"); //$NON-NLS-1$
						if (!referenceTypes.isEmpty()) {
							String referenceType = referenceTypes.iterator()
									.next().getAttribute("id"); //$NON-NLS-1$
							generableRefTypes.add(referenceType);
						}
					}
				}
			}
			return generableRefTypes;
		}

		/**
		 * Gets, for each dependency declared on a linkTypeRef, the link types
		 * that declare it.
		 * 
		 * @return map from dependency to the link types depending on it
		 */
		public Map<Dependency, List<SpecializedType>> getDependentLinkTypes() {
			// Computed once per descriptor and cached. Only the first linkTypeRef of each
			// generates element is read.
			if (depToLinkTypes == null) {
				depToLinkTypes = new HashMap<Dependency, List<SpecializedType>>();
				List<IConfigurationElement> configurationElements = getChildren(
						this.configurationElement,
						"generates"); //$NON-NLS-1$

				for (IConfigurationElement generates : configurationElements) {
					IConfigurationElement linkTypeRef = getSingleChild(
							generates, "linkTypeRef"); //$NON-NLS-1$
					Set<Dependency> linkIdDependencies = Dependency.parse(linkTypeRef);
					if (linkIdDependencies.isEmpty()) {
						continue;
					}
					
					List<SpecializedType> linkTypes = new ArrayList<SpecializedType>();
					final String applicableLinkType = linkTypeRef
							.getAttribute("ref"); //$NON-NLS-1$
					if (applicableLinkType == null) {
						continue;
					}

					// A link type id unknown to LinkTypeRegistry throws IllegalArgumentException,
					// and that generates element is skipped.
					try {
						SpecializedType linkType = LinkTypeRegistry.getInstance()
								.getLinkType(applicableLinkType);
						linkTypes.add(linkType);
					
						// After the add above the list always holds one entry, so each dependency
						// gains that link type.
						if (!linkTypes.isEmpty()) {
							for (Dependency dependency : linkIdDependencies) {
								List<SpecializedType> typesList = depToLinkTypes
								.get(dependency);
								if (typesList == null) {
									typesList = new ArrayList<SpecializedType>();
									depToLinkTypes.put(dependency, typesList);
								}
								typesList.addAll(linkTypes);
							}
						}
					} catch (IllegalArgumentException e) {
						// unknown link types are ignored
					}
				}
			}
			return depToLinkTypes;
		}

		/**
		 * Get the link types each reference type is generated from
		 * 
		 * @return map from reference type to link types
		 */
		public Map<String, List<SpecializedType>> getLinkTypes() {
			// Computed once per descriptor. Link types are appended per reference type, so a
			// reference type generated from several generates elements collects all their link
			// types, duplicates included.
			if (refTypeToLinkTypes == null) {
				refTypeToLinkTypes = new HashMap<String, List<SpecializedType>>();
				List<IConfigurationElement> configurationElements = getChildren(
						this.configurationElement,
						"generates"); //$NON-NLS-1$

				for (IConfigurationElement generates : configurationElements) {
					IConfigurationElement linkTypeRef = getSingleChild(
							generates, "linkTypeRef"); //$NON-NLS-1$
					IConfigurationElement refTypeConfig = getSingleChild(
							generates, "referenceType"); //$NON-NLS-1$
					if (refTypeConfig == null) {
						continue;
					}
					String refTypeVal = refTypeConfig.getAttribute("id"); //$NON-NLS-1$
					if (refTypeVal == null) {
						continue;
					}
					List<SpecializedType> linkTypes = new ArrayList<SpecializedType>();
					final String applicableLinkType = linkTypeRef
							.getAttribute("ref"); //$NON-NLS-1$
					if (applicableLinkType == null) {
						continue;
					}

					SpecializedType linkType = LinkTypeRegistry.getInstance()
							.getLinkType(applicableLinkType);
					linkTypes.add(linkType);
					List<SpecializedType> types = refTypeToLinkTypes
							.get(refTypeVal);
					if (types == null) {
						types = new ArrayList<SpecializedType>();
						refTypeToLinkTypes.put(refTypeVal, types);
					}
					types.addAll(linkTypes);
				}
			}
			return refTypeToLinkTypes;
		}

		public List<IncomingDependency> getRefTypesDependentOnIncomingRefTypes(String referenceType) {
			
			// Built lazily and indexed by the incoming reference type, so a lookup does not
			// reparse the extension.
			if (incTypeToRefType == null) {
				incTypeToRefType = new HashMap<String, List<IncomingDependency>>();
				List<IConfigurationElement> configurationElements = getChildren(
						this.configurationElement,
						"generates"); //$NON-NLS-1$

				for (IConfigurationElement generates : configurationElements) {
					IncomingDependency incDep = IncomingDependency.parse(generates);
					if (incDep == null) {
						continue;
					}
					List<IncomingDependency> refTypes = incTypeToRefType
							.get(incDep.incReferenceType);
					if (refTypes == null) {
						refTypes = new ArrayList<IncomingDependency>();
						incTypeToRefType.put(incDep.incReferenceType, refTypes);
					}
					refTypes.add(incDep);
				}
			}
			List<IncomingDependency> result = incTypeToRefType.get(referenceType);
			if (result == null) {
				// An unknown reference type gives an immutable empty list, while a known one
				// returns the cached list itself.
				return Collections.emptyList();
			}
			return result;
		}
		
		
		@Override
		public boolean isApplicable(Object context) {
			// The context must be an ILink or null. A null link, or one without a specialized
			// type, is never applicable.
			final ILink link = (ILink) context;
			List<IConfigurationElement> configurationElements = getChildren(
					this.configurationElement, "generates"); //$NON-NLS-1$
			for (IConfigurationElement generates : configurationElements) {
				List<IConfigurationElement> linkTypeRefs = getChildren(
						generates, "linkTypeRef"); //$NON-NLS-1$
				for (IConfigurationElement linkTypeRef : linkTypeRefs) {
					final String applicableLinkType = linkTypeRef
							.getAttribute("ref"); //$NON-NLS-1$
					if (applicableLinkType == null) {
						continue;
					}
					if (link != null
							&& link.getSpecializedType() != null
							&& applicableLinkType.equals(link
									.getSpecializedType().getId())) {

						// A matching linkTypeRef alone is not enough; the enablement of its
						// generates element must also hold. The first element that passes makes
						// the provider applicable.
						if (expressionEnabled(link, generates)) {
							return true;
						}
					}
				}
			}
			return false;
		}

		
		/**
		 * If the trigger point is in the list of reference generator's trigger
		 * points then return corresponding reference types.
		 * 
		 * @param triggerPoint
		 *            Trigger point that is to be validated against the list of
		 *            registered trigger points from reference generator's contributing extensions
		 * @param arguments
		 *            A set of arguments specific to the trigger point
		 * @return list of reference types triggered by the trigger point
		 */
		public Set<String> getTriggeredReferenceTypes(String triggerPoint,
				Map<String, String> arguments) {
			Set<String> triggeredRefs = new HashSet<String>();
			List<IConfigurationElement> configurationElements = getChildren(
					this.configurationElement, "generates"); //$NON-NLS-1$
			for (IConfigurationElement generates : configurationElements) {
				// Despite the variable names, the ids collected here are referenceType ids of the
				// triggered generates elements.
				if (isTriggered(generates, triggerPoint, arguments)) {
					List<IConfigurationElement> linkTypeRefs = getChildren(
							generates, "referenceType"); //$NON-NLS-1$
					for (IConfigurationElement linkTypeRef : linkTypeRefs) {
						final String applicableLinkType = linkTypeRef
								.getAttribute("id"); //$NON-NLS-1$
						if (applicableLinkType == null) {
							continue;
						}
						triggeredRefs.add(applicableLinkType);
					}
				}
			}
			return triggeredRefs;
		}

	}

	@SuppressWarnings("deprecation")
	public static class CompatibleReferenceGeneratorProvider extends
			AbstractReferenceGenerator implements ICompatibilityWrapper {
		private final IReferenceGeneratorProvider original;

		public CompatibleReferenceGeneratorProvider(
				IReferenceGeneratorProvider original) {
			this.original = original;
		}

		@SuppressWarnings("deprecation")
		@Override
		public List<Reference> generateReferences(ILink sourceLink,
				String referenceType, String fragment,
				ReferenceManager referenceManager, IProgressMonitor monitor) {
			// The reference manager and monitor are dropped because the wrapped interface takes
			// only the link, type and fragment.
			return original.generateReferences(sourceLink, referenceType,
					fragment);
		}

		public String renameReference(RefactoringGeneratorParameters params) {
			return original.renameReference(params);
		}

		public IStatus checkRenameReference(RefactoringGeneratorParameters params) {
			return original.checkRenameReference(params);
		}

		public Object getWrapped() {
			return original;
		}

	}

	
	public static final class GeneratedReferenceData {
		private final String generatorId;
		private final List<Reference> references;
		private final String referenceType;

		public GeneratedReferenceData(String generatorId,
				String referenceType, List<Reference> references) {
			this.generatorId = generatorId;
			this.referenceType = referenceType;
			this.references = references;
		}

		/**
		 * Gets the reference type of the generated references
		 */
		public String getReferenceType() {
			return referenceType;
		}

		/**
		 * Gets the fully qualified class name of reference generator that has
		 * generated these references
		 */
		public String getGeneratorId() {
			return generatorId;
		}

		/**
		 * Returns the generated Reference objects
		 * 
		 * @return list of frozen references
		 */
		public List<Reference> getReferences() {
			return references;
		}

		@Override
		@SuppressWarnings("nls")
		public String toString() {
			// Debug output only. References are joined with a trailing ", ".
			String s = "GENERATOR ID: " + generatorId + "\n";
			s += "REFERENCE TYPE: " + referenceType + "\n";
			s += "REFERENCES:\n";
			if (references != null) {
				for (Reference r : references) {
					s += r + ", ";
				}
			}
			return s;
		}
	}

	private static ReferenceGeneratorService service = null;

	/**
	 * Gets the {@link ReferenceGeneratorService} extension instance
	 * 
	 * @return The ReferenceGeneratorService instance
	 */
	public static final synchronized ReferenceGeneratorService getInstance() {
		if (service == null) {
			service = new ReferenceGeneratorService();
			service.configureProviders("com.ibm.etools.references", "referenceGeneratorProvider"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return service;
	}

	@Override
	protected Service.ProviderDescriptor<AbstractReferenceGenerator> newProviderDescriptor(
			IConfigurationElement configurationElement) {
		return new ReferenceGeneratorProviderDescriptor(configurationElement);
	}

	@Override
	protected boolean hasUniqueIds() {
		return true;
	}

	/**
	 * Generates references for the given link using every applicable
	 * generator.
	 * 
	 * @param referenceType
	 *            The reference type to generate, or null for all generable
	 *            types
	 * @param link
	 *            The link for which to generate new references
	 * @param transformResult
	 *            The result of the transformation involved in generating this
	 *            reference.
	 * 
	 * @return The generated references, grouped per generator and reference
	 *         type
	 */
	public List<GeneratedReferenceData> generateReferences(String referenceType, ILink link, String transformResult) {

		List<GeneratedReferenceData> providerReferences = new ArrayList<GeneratedReferenceData>();

		List<ProviderDescriptor<AbstractReferenceGenerator>> descriptors = getAllProviders();
		for (ProviderDescriptor<AbstractReferenceGenerator> d : descriptors) {

			final ReferenceGeneratorProviderDescriptor desc = (ReferenceGeneratorProviderDescriptor) d;
			if (desc.isApplicable(link)) {
				List<String> refTypes = desc
						.getGenerableReferenceTypes(link);
				// With a reference type, at most one generator call is made per provider; with
				// null, one call is made per generable type. The same type can be listed twice if
				// it is declared in several generates elements.
				if (referenceType != null) {
					if (refTypes.contains(referenceType)) {
						GeneratedReferenceData set = genReferences(link,
								transformResult, desc, referenceType);
						if (set != null) {
							providerReferences.add(set);
						}
					}
				} else {
					for (String refType : refTypes) {
						GeneratedReferenceData set = genReferences(link,
								transformResult, desc, refType);
						if (set != null) {
							providerReferences.add(set);
						}
					}
				}
			}
		}
		return providerReferences;
	}

	
	private GeneratedReferenceData genReferences(final ILink link,
			final String transformResult,
			final ReferenceGeneratorProviderDescriptor desc,
			final String refType) {
		final AbstractReferenceGenerator provider = desc.getProvider();
		List<Reference> references = SafeRun
				.run(provider,
						new SafeRun.IRunnableWithResult<List<Reference>>() {
							public List<Reference> run() throws Exception {

								List<Reference> result = provider
										.generateReferences(link, refType,
												transformResult, null, null);
								// Generators must return a non-null list whose elements are
								// non-null and have a fragment location. A violation fails the run
								// for this generator only.
								Assert
										.isNotNull(
												result,
												"Generator cannot return null value. Please use emptyList"); //$NON-NLS-1$
								Iterator<Reference> rItr = result.iterator();
								while (rItr.hasNext()) {
									Reference reference = rItr.next();
									Assert
											.isNotNull(reference,
													"Returned List<Reference> cannot contain null values"); //$NON-NLS-1$
									Assert.isNotNull(reference
											.getFragmentLocation(),
											"All List<Reference> elements must contain a fragment location"); //$NON-NLS-1$
									
									((InternalReferenceObject)reference).setProviderId(desc.getTypeId());
									reference.freeze();
								}
								
								return result;
							}
						});
		
		// A null result yields no data for this generator and reference type, and
		// generateReferences then skips it.
		if (references == null) {
			return null;
		}
		
		GeneratedReferenceData set = new GeneratedReferenceData(desc
				.getProvider().getClass().getName(), refType,
				references);
		return set;
	}

	public List<String> getGenerableTypes(ILink link) {
		List<String> referenceTypes = new ArrayList<String>();
		List<ProviderDescriptor<AbstractReferenceGenerator>> descriptors = getAllProviders();
		for (ProviderDescriptor<AbstractReferenceGenerator> d : descriptors) {
			final ReferenceGeneratorProviderDescriptor desc = (ReferenceGeneratorProviderDescriptor) d;
			if (desc.isApplicable(link)) {
				referenceTypes.addAll(desc.getGenerableReferenceTypes(link));
			}
		}
		return referenceTypes;
	}
	

	/**
	 * Keyed by link type id. This map is filled lazily by getDependentLinkTypes(String) and is
	 * never cleared.
	 */
	private final HashMap<String, Map<Dependency, List<SpecializedType>>> cache = new HashMap<String, Map<Dependency,List<SpecializedType>>>();
	/**
	 * Gets, for each dependency on the given link type, the link types that
	 * declare it. Results are cached per link type.
	 * 
	 * @param linkType
	 *            id of the link type depended on
	 * @return map from dependency to the link types depending on it
	 */
	public Map<Dependency, List<SpecializedType>> getDependentLinkTypes(String linkType) {
		// A link type whose filtered result is empty is still cached, as an empty map, so it is
		// not recomputed.
		Map<Dependency, List<SpecializedType>> result = cache.get(linkType);
		
		if (result == null) {
			// merge the map
			result = new HashMap<Dependency, List<SpecializedType>>();

			List<ProviderDescriptor<AbstractReferenceGenerator>> descriptors = getAllProviders();
			for (ProviderDescriptor<AbstractReferenceGenerator> d : descriptors) {
				final ReferenceGeneratorProviderDescriptor desc = (ReferenceGeneratorProviderDescriptor) d;
				Map<Dependency, List<SpecializedType>> linkTypes = desc
						.getDependentLinkTypes();

				for (Map.Entry<Dependency, List<SpecializedType>> entry : linkTypes
						.entrySet()) {
					Dependency entryRefType = entry.getKey();
					List<SpecializedType> mergedTypes = result.get(entryRefType);
					if (mergedTypes == null) {
						mergedTypes = new ArrayList<SpecializedType>();
						result.put(entryRefType, mergedTypes);
					}
					mergedTypes.addAll(entry.getValue());
				}
			}

			for (Iterator<Map.Entry<Dependency,List<SpecializedType>>> iterator = result.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<Dependency,List<SpecializedType>> entry =  iterator.next();
				// Only dependencies whose linkid equals the requested link type are kept, even
				// though the merge above collects every dependency from every provider.
				if (!linkType.equals(entry.getKey().linkid)) {
					iterator.remove();
				}
			}
			
			// The cache has no invalidation, so the result for a link type is fixed after the
			// first call. The same map instance is returned to every caller.
			cache.put(linkType, result);
			return result;
		}
		
		return result;
	}

	/**
	 * gets the link types that have the given reference type
	 * 
	 * @param refType
	 *            the reference type
	 * @return the link types, or an empty list if there are none
	 */
	public List<SpecializedType> getLinkTypesForRef(String refType) {
		// merge the map
		Map<String, List<SpecializedType>> merged = new HashMap<String, List<SpecializedType>>();
		
		List<ProviderDescriptor<AbstractReferenceGenerator>> descriptors = getAllProviders();
		for (ProviderDescriptor<AbstractReferenceGenerator> d : descriptors) {
			final ReferenceGeneratorProviderDescriptor desc = (ReferenceGeneratorProviderDescriptor) d;
			Map<String, List<SpecializedType>> linkTypes = desc.getLinkTypes();
			

			for (Map.Entry<String,List<SpecializedType>> entry : linkTypes.entrySet()) {
				String entryRefType = entry.getKey();
				List<SpecializedType> mergedTypes = merged.get(entryRefType);
				if (mergedTypes == null) {
					mergedTypes = new ArrayList<SpecializedType>();
					merged.put(entryRefType, mergedTypes);
				}
				mergedTypes.addAll(entry.getValue());
			}
		}
		
		// Unknown types give an immutable empty list; otherwise the merged list is returned and
		// may be modified by the caller.
		List<SpecializedType> result = merged.get(refType);
		if (result == null) {
			return Collections.emptyList();
		}
		return result;
	}

	/**
	 * Asks the generator of the reference to rename it
	 * 
	 * @param params
	 *            the refactoring parameters
	 * @return the renamed text, or null if there is no generator
	 */
	public String renameReference(final RefactoringGeneratorParameters params) {

		// The generator is found through the reference's adapter, so references without one cannot
		// be renamed here.
		final AbstractReferenceGenerator provider = (AbstractReferenceGenerator) params.reference
				.getAdapter(AbstractReferenceGenerator.class);

		if (provider == null) {
			return null;
		}

		String renamedLink = SafeRun.run(provider,
				new SafeRun.IRunnableWithResult<String>() {
					public String run() throws Exception {
						return provider.renameReference(params);
					}
				});
		return renamedLink;
	}

	/**
	 * Asks the generator of the reference whether the rename may proceed
	 * 
	 * @param params
	 *            the refactoring parameters
	 * @return the generator's status, or OK if there is no generator
	 */
	public IStatus checkRenameReference(final RefactoringGeneratorParameters params) {
		final AbstractReferenceGenerator provider = (AbstractReferenceGenerator) params.reference.getAdapter(AbstractReferenceGenerator.class);

		if (provider == null) {
			// When there is no generator, the rename is allowed.
			return Status.OK_STATUS;
		}

		IStatus renamedLink = SafeRun.run(provider,
				new SafeRun.IRunnableWithResult<IStatus>() {
					public IStatus run() throws Exception {
						IStatus status = provider.checkRenameReference(params);
						// A null status from a generator fails the run instead of being returned.
						Assert.isNotNull(status);
						return status;
					}
				});
		return renamedLink;
	}
	
	private static class VarResolver implements IVariableResolver {

		private final IResolvedReference reference;
		public VarResolver(IResolvedReference reference) {
			this.reference = reference;
		}

		public Object resolve(String name, Object[] args) throws CoreException {
			// Unknown variable names and a missing target both resolve to the empty string, never
			// to null.
			String result = ""; //$NON-NLS-1$
			if ("targetLinkName".equals(name)) { //$NON-NLS-1$
				ILink target = reference.getTarget();
				if (target != null) {
					result = target.getName();
				}
			}
			return result;
		}
		
	}
	
	/**
	 * Gets the set of reference types for all reference contributions that are dependent on the reference type of this reference.
	 * @param reference
	 *            the incoming reference
	 * @return the dependent reference types whose enablement evaluates to true
	 */
	public Collection<String> getReferenceTypesDependentOnIncomingReferenceDependency(IResolvedReference reference) {
		String referenceType = reference.getReferenceType();
		// A reference without a type has no dependents.
		if (referenceType == null) {
			return Collections.emptySet();
		}
		
		List<IncomingDependency> merged = new ArrayList<IncomingDependency>();
		for (ProviderDescriptor<AbstractReferenceGenerator> d : getAllProviders()) {
			final ReferenceGeneratorProviderDescriptor desc = (ReferenceGeneratorProviderDescriptor) d;
			merged.addAll(desc.getRefTypesDependentOnIncomingRefTypes(referenceType));
		}

		List<String> refTypes = new ArrayList<String>();
		for (IncomingDependency incDep : merged) {
			// The reference is the default variable of the evaluation, and targetLinkName is
			// exposed through VarResolver. A new context is created for each dependency.
			EvaluationContext context = new EvaluationContext(null, reference, new IVariableResolver[]{
					new VarResolver(reference)
			});
			try {
				EvaluationResult result = incDep.expression.evaluate(context);
				// Only an exact TRUE counts. NOT_LOADED and FALSE both exclude the type.
				if (EvaluationResult.TRUE.equals(result)) {
					refTypes.add(incDep.depReferenceType);
				}
			} catch (CoreException e) {
				Logger.log(e.getStatus());
			}
		}
		return refTypes;
	}

	List<String> refTypes = null;
	private void buildRefTypes() {
		// The list is built once, on first use, and never rebuilt, so providers registered later
		// are not reflected in reference type ids.
		if (refTypes == null) {
			Set<String> allTypes = new HashSet<String>();
			List<ProviderDescriptor<AbstractReferenceGenerator>> provs = getAllProviders();
			for (ProviderDescriptor<AbstractReferenceGenerator> providerDescriptor : provs) {
				allTypes.addAll(((ReferenceGeneratorProviderDescriptor)providerDescriptor).getGenerableReferenceTypes(null));
			}
			
			List<ProviderDescriptor<AbstractReferenceResolver>> provs1 = ReferenceResolverService.getInstance().getAllProviders();
			for (ProviderDescriptor<AbstractReferenceResolver> providerDescriptor : provs1) {
				allTypes.addAll(((ReferenceResolverService.ReferenceResolverProviderDescriptor)providerDescriptor).getResolvableDeps().keySet());
			}
			
			// The set removes types contributed by both generators and resolvers, and sorting
			// makes the positions independent of provider order. For example, {"b", "a", "c"}
			// becomes ["a", "b", "c"], so "b" gets id 1.
			List<String> sorted = new ArrayList<String>(allTypes);
			Collections.sort(sorted);
			refTypes = Collections.unmodifiableList(sorted);
		}
	}

	/**
	 * Returns the unique id of a reference type
	 * @param referenceType
	 *            the reference type
	 * @return -1 if invalid reference type
	 */
	public int getReferenceTypeId(String referenceType) {
		if (referenceType == null) {
			return -1;
		}
		// Ids are positions in a sorted list of every generable and resolvable reference type, so
		// an id stays the same only while the set of contributed types is unchanged; adding a type
		// that sorts earlier shifts every later id by one.
		buildRefTypes();
		
		for (int i = 0; i < refTypes.size(); i++) {
			String r = refTypes.get(i);
			if (referenceType.equals(r)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Gets the reference type with the given id.
	 * @param id
	 *            the reference type id
	 * @return null if the id is invalid
	 */
	public String getReferenceType(int id) {
		if (id < 0) {
			return null;
		}
		
		buildRefTypes();	
		if (id >= refTypes.size()) {
			return null;
		}
		return refTypes.get(id);
	}
	
	
	/**
	 * Using the trigger point as a criterion, this method will generate a list
	 * of triggered reference types to update by iterating through all
	 * registered reference generator providers.
	 * 
	 * @param triggerPoint
	 *            Id of the trigger point
	 * @param arguments
	 *            Any additional arguments relevant to the specific trigger
	 *            point
	 * @return Set of reference types triggered by the trigger point
	 */
	public Set<String> getTriggeredReferenceTypes(String triggerPoint,
			Map<String, String> arguments) {
		Set<String> triggeredRefs = new HashSet<String>();

		List<ProviderDescriptor<AbstractReferenceGenerator>> provs = getAllProviders();
		for (ProviderDescriptor<AbstractReferenceGenerator> providerDescriptor : provs) {
			ReferenceGeneratorProviderDescriptor genDesc = (ReferenceGeneratorProviderDescriptor) providerDescriptor;
			triggeredRefs
					.addAll(genDesc.getTriggeredReferenceTypes(triggerPoint, arguments));
		}
		return triggeredRefs;
	}

	public String getBrokenReferenceMessage(
			final InternalReference internalReference) {
		final AbstractReferenceGenerator provider = (AbstractReferenceGenerator) internalReference
				.getAdapter(AbstractReferenceGenerator.class);

		if (provider == null) {
			return NLS.bind(Messages.errorMsg_broken_link_x_marker_text, internalReference.getFragmentText());
		}

		String msg = SafeRun.run(provider,
				new SafeRun.IRunnableWithResult<String>() {
					public String run() throws Exception {
						return provider
								.getBrokenReferenceMessage((Reference) internalReference);
					}
				});

		// Without a generator, or when it gives no message, a generic broken link text built from
		// the fragment text is used.
		if (msg == null) {
			return NLS.bind(Messages.errorMsg_broken_link_x_marker_text, internalReference.getFragmentText());
		}
		
		return msg;
	}

}
