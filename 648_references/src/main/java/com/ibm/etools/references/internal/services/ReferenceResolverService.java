/*
 * A singleton service that selects a reference resolver contributed through the
 * referenceResolverProvider extension point and runs it for resolving, renaming and broken-link
 * queries. Each contribution becomes a ReferenceResolverProviderDescriptor, which reads its
 * resolves sections to decide which reference types it handles. It also reads the dependencies and
 * triggers those sections declare. The resolves sections are walked again on each call, except the
 * dependency maps, which are cached on the descriptor after the first use. Providers built on the
 * two older interfaces are wrapped in adapters so that callers only deal with
 * AbstractReferenceResolver. Each call into a provider goes through SafeRun, and the returned
 * values are checked with Assert.
 */
package com.ibm.etools.references.internal.services;

import static com.ibm.etools.references.internal.services.ReferencePluginConstants.*;
import com.ibm.etools.references.internal.InternalToken;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.AbstractReferenceResolver;
import com.ibm.etools.references.services.providers.CheckedReferenceRename;
import com.ibm.etools.references.services.providers.IReferenceResolverProvider;
import com.ibm.etools.references.services.providers.IReferenceResolverProvider2;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.PerformanceStats;

/**
 * Service class used to ask for a reference resolver.
 */
@SuppressWarnings("deprecation")
public final class ReferenceResolverService extends Service<AbstractReferenceResolver> {
	/**
	 * One descriptor per resolver contribution. It answers applicability and dependency questions
	 * from the contribution's resolves sections before the provider object itself is needed.
	 */
	public class ReferenceResolverProviderDescriptor extends CompatibleProviderDescriptor<AbstractReferenceResolver> {
		/**
		 * Lazily built cache from reference type to the dependency its resolves section declares.
		 * It stays null until getResolvableDeps first runs.
		 */
		Map<String, Dependency> resolvableDeps;

		public ReferenceResolverProviderDescriptor(IConfigurationElement configurationElement) {
			super(configurationElement);
		}

		@Override
		protected AbstractReferenceResolver doCreate(IConfigurationElement configurationElement)
				throws CoreException {
			// Instantiates the class named by the contribution's class attribute. The instanceof
			// checks below run in order, so the first type that matches decides whether the object
			// is used as is or which adapter wraps it.
			Object o = configurationElement.createExecutableExtension(A_CLASS);
			if (o instanceof AbstractReferenceResolver) {
				return (AbstractReferenceResolver) o;
			}
			else if (o instanceof IReferenceResolverProvider2) {
				return new CompatibleReferenceResolver2((IReferenceResolverProvider2) o);
			}
			else if (o instanceof IReferenceResolverProvider) {
				return new CompatibleReferenceResolver((IReferenceResolverProvider) o);
			}
			// An object that matches none of the three types is rejected with an exception instead
			// of being returned.
			throw new java.lang.ClassCastException(
					o
							+ " is not instanceof AbstractReferenceResolver or IReferenceResolverProvider or IReferenceResolverProvider2");
		}

		/**
		 * For each resolves section, and each referenceTypeRef in it whose ref equals the
		 * reference's type, the ref of that section's nodeModelRef is added. A type listed twice
		 * in one section adds the node type twice, and a nodeModelRef without a ref adds null.
		 */
		public List<String> getResolvableNodeTypes(Reference reference) {
			List<String> resolvableNodeTypes = new ArrayList<String>();
			List<IConfigurationElement> elements = getChildren(
					configurationElement, E_RESOLVES);
			for (IConfigurationElement generates : elements) {

				List<IConfigurationElement> refTypes = getChildren(
						generates, E_REFERENCETYPEREF);
				for (IConfigurationElement refType : refTypes) {
					String refTypeA = refType.getAttribute(A_REF);
					if (refTypeA == null || !refTypeA.equals(reference.getReferenceType())) {
						// wrong generator ref
						continue;
					}

					IConfigurationElement nodeModelType = getSingleChild(
							generates, E_NODEMODELREF);
					if (nodeModelType != null) {
						String referenceType = nodeModelType
								.getAttribute(A_REF);
						resolvableNodeTypes.add(referenceType);
					}
				}
			}
			return resolvableNodeTypes;
		}

		/**
		 * The context is cast to Reference, so a non-null context of any other type throws
		 * ClassCastException. Null gives false.
		 */
		public boolean isApplicable(Object context) {
			Reference reference = (Reference) context;
			if (reference == null) {
			    return false;
			}
			List<IConfigurationElement> elements = getChildren(
					configurationElement, E_RESOLVES);
			for (IConfigurationElement generates : elements) {

				List<IConfigurationElement> refTypes = getChildren(
						generates, E_REFERENCETYPEREF);
				for (IConfigurationElement refType : refTypes) {
					String refTypeA = refType.getAttribute(A_REF);
					if (refTypeA == null || !refTypeA.equals(reference.getReferenceType())) {
						// wrong generator ref
						continue;
					}
					// If the section's enablement expression rejects the reference, the loop moves
					// on to the next referenceTypeRef and then to later sections. It returns true
					// for the first match that passes.
					if (!expressionEnabled(reference, generates))
					    continue;
					
					return true;
				}
			}
			return false;

		}

		/**
		 * 
		 * @return reference type -> dependency declared in its resolves section.
		 */
		public Map<String, Dependency> getResolvableDeps() {
			// Built only once; later calls return the same map even if they come from another code
			// path. The result is one Dependency per reference type.
			if (resolvableDeps == null) {
				//contain map for incomingref->deps
				resolvableDeps = new HashMap<String, Dependency>();
				List<IConfigurationElement> elements = getChildren(
						configurationElement, E_RESOLVES);

				// for each resolver section.
				for (IConfigurationElement resolves : elements) {
					List<IConfigurationElement> refTypes = getChildren(resolves,
							E_REFERENCETYPEREF);
					
					// for each refType
					for (IConfigurationElement refType : refTypes) {
						String refTypeA = refType.getAttribute(A_REF);
						if (refTypeA == null)
							continue;
						// The same section is parsed again for every referenceTypeRef in it. When
						// it yields several dependencies, each put replaces the previous one, so
						// only the last in the Set's iteration order remains for that type. A type
						// named in several sections keeps the value from the last section.
						Set<Dependency> dependencies = Dependency
								.parse(resolves);
						if (!dependencies.isEmpty()) {
							for (Dependency dependency : dependencies) {
								resolvableDeps.put(refTypeA, dependency);
							}
						}
					}
				}
			}
			return resolvableDeps;
		}

		/**
		 * Equality and hashCode depend only on dep, so two instances with different depRefs lists
		 * compare equal.
		 */
		public class DepRefInfo {

			Dependency dep;
			List<String> depRefs;

			@Override
			public int hashCode() {
				final int prime = 31;
				int result = 1;
				result = prime * result + (dep == null ? 0 : dep.hashCode());
				return result;
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj)
					return true;
				if (obj == null)
					return false;
				if (getClass() != obj.getClass())
					return false;
				DepRefInfo other = (DepRefInfo) obj;
				if (dep == null) {
					if (other.dep != null)
						return false;
				}
				else if (!dep.equals(other.dep))
					return false;
				return true;
			}
		}

		/**
		 * Cache from a dependency's linkid to each Dependency with that link id, and from there to
		 * the reference types that declared it. It is built lazily from getResolvableDeps.
		 */
		Map<String, Map<Dependency, List<String>>> reverseMap;

		public Map<Dependency, List<String>> getDependentReferenceType(
				String dependentLinkId) {
			if (reverseMap == null) {
				Map<String, Dependency> rDeps = getResolvableDeps();
				reverseMap = new HashMap<String, Map<Dependency, List<String>>>();
				// Inverts the type-to-dependency map. Example: {"refA"->D1, "refB"->D1}, where
				// D1.linkid is "L", becomes {"L": {D1: ["refA", "refB"]}}. Null dependencies are
				// skipped.
				for (Map.Entry<String, Dependency> entry : rDeps.entrySet()) {
					String dependent = entry.getKey();
					Dependency d = entry.getValue();
					if (d == null)
						continue;

					Map<Dependency, List<String>> ids = reverseMap
							.get(d.linkid);
					if (ids == null) {
						ids = new HashMap<Dependency, List<String>>();
						reverseMap.put(d.linkid, ids);
					}

					List<String> depRefs = ids.get(d);
					if (depRefs == null) {
						depRefs = new ArrayList<String>();
						ids.put(d, depRefs);
					}
					depRefs.add(dependent);
				}
			}
			Map<Dependency, List<String>> depRefs = reverseMap
					.get(dependentLinkId);
			// An unknown link id gives an empty immutable map. A known id returns the cached map
			// itself, so a caller that changes it changes later results.
			if (depRefs == null)
				return Collections.emptyMap();
			return depRefs;
		}

		/**
		 * Collects the ref of every referenceTypeRef in each resolves section that isTriggered
		 * accepts for this trigger point and these arguments. The Set removes duplicates across
		 * sections.
		 */
		public Set<String> getTriggeredReferenceTypes(String triggerPoint,
				Map<String, String> arguments) {
			Set<String> triggeredRefs = new HashSet<String>();
			List<IConfigurationElement> elements = getChildren(
					configurationElement, E_RESOLVES);
			for (IConfigurationElement generates : elements) {
				if (isTriggered(generates, triggerPoint, arguments)) {
					List<IConfigurationElement> linkTypeRefs = getChildren(
							generates, E_REFERENCETYPEREF);
					for (IConfigurationElement linkTypeRef : linkTypeRefs) {
						String applicableLinkType = linkTypeRef.getAttribute(A_REF );
						if (applicableLinkType == null)
							continue;
						triggeredRefs.add(applicableLinkType);
					}
				}
			}
			return triggeredRefs;
		}
	}

	/**
	 * Adapter that presents an IReferenceResolverProvider as an AbstractReferenceResolver. Every
	 * method forwards to the wrapped object, which getWrapped exposes.
	 */
	private static class CompatibleReferenceResolver extends
			AbstractReferenceResolver implements ICompatibilityWrapper {

		private final IReferenceResolverProvider original;

		public CompatibleReferenceResolver(IReferenceResolverProvider original) {
			this.original = original;
		}

		public Object getWrapped() {
			return original;
		}

		public IResolvedReference resolveReference(
				ReferenceElementFactory referenceFactory, Reference reference,
				IResolvedReference previousResult, ReferenceManager manager,
				IProgressMonitor monitor) throws ReferenceException {
			// The older interface takes no manager or progress monitor, so both arguments are
			// dropped here.
			return original.resolveReference(referenceFactory, reference,
					previousResult);
		}

		public String getModelInstanceIdReference(Reference reference) {
			return original.getModelInstanceIdReference(reference);
		}

		public String createLink(Reference reference, LinkNode<IFile> linkNode) {
			return original.createLink(reference, linkNode);
		}

		public Map<String, Object> renameReference(
				RefactoringResolverParameters params) {
			return original.renameReference(params);
		}

		public CheckedReferenceRename checkRenameReference(
				RefactoringResolverParameters params) {
			return original.checkRenameReference(params);
		}
	}

	/**
	 * Adapter for IReferenceResolverProvider2. It matches the other adapter except that
	 * resolveReference passes the progress monitor on.
	 */
	private static class CompatibleReferenceResolver2 extends
			AbstractReferenceResolver implements ICompatibilityWrapper {

		private final IReferenceResolverProvider2 original;

		public CompatibleReferenceResolver2(IReferenceResolverProvider2 original) {
			this.original = original;
		}

		public Object getWrapped() {
			return original;
		}

		public IResolvedReference resolveReference(
				ReferenceElementFactory referenceFactory, Reference reference,
				IResolvedReference previousResult, ReferenceManager manager,
				IProgressMonitor monitor) throws ReferenceException {
			// The manager argument is dropped, but the monitor is forwarded.
			return original.resolveReference(referenceFactory, reference, previousResult,
					monitor);
		}

		public String getModelInstanceIdReference(Reference reference) {
			return original.getModelInstanceIdReference(reference);
		}

		public String createLink(Reference reference, LinkNode<IFile> linkNode) {
			return original.createLink(reference, linkNode);
		}

		public Map<String, Object> renameReference(
				RefactoringResolverParameters params) {
			return original.renameReference(params);
		}

		public CheckedReferenceRename checkRenameReference(
				RefactoringResolverParameters params) {
			return original.checkRenameReference(params);
		}
	}

	/**
	 * The single shared instance. It is created and read only inside the synchronized getInstance.
	 */
	private static ReferenceResolverService service = null;

	/**
	 * Returns initialized instance of the default reference resolver service.
	 * @return the instance of this service.
	 */

	public static final synchronized ReferenceResolverService getInstance() {
		// On the first call the service is created and its providers are configured from the
		// resolver extension point. Every later call returns that same instance.
		if (service == null) {
			service = new ReferenceResolverService();
			service.configureProviders("com.ibm.etools.references",
					ReferencePluginConstants.EXT_PT_REFERENCERESOLVEER);
		}
		return service;
	}

	@Override
	protected ProviderDescriptor<AbstractReferenceResolver> newProviderDescriptor(IConfigurationElement configurationElement)
	{
		return new ReferenceResolverProviderDescriptor(configurationElement);
	}

	@Override
	protected boolean hasUniqueIds() {
		return true;
	}

	/**
	 * Returns the first descriptor, in getAllProviders order, whose isApplicable accepts the
	 * reference, or null if none does. The cast relies on every descriptor having been made by
	 * newProviderDescriptor.
	 */
	private ReferenceResolverProviderDescriptor findApplicableProvider(
			Reference reference) {
		List<ProviderDescriptor<AbstractReferenceResolver>> descriptors = getAllProviders();
		for ( ProviderDescriptor<AbstractReferenceResolver> prog : descriptors ) {
			ReferenceResolverProviderDescriptor desc = (ReferenceResolverProviderDescriptor) prog;
			if (desc.isApplicable(reference)) {
				return desc;
			}
		}
		return null;
	}
	
	/**
	 * Returns id of the current applicable provider for the given reference. Call it only at the
	 * same time when resolveReference(...) is called.
	 * @return id of the current applicable provider, -1 if nothing found.
	 */
	public int getApplicableProviderId(Reference reference) {
		// When no resolver applies, a warning is logged and -1 is returned instead of a type id.
		ReferenceResolverProviderDescriptor desc = findApplicableProvider(reference);
		if (desc == null) {
			Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.DEV_MANDATORY,
					"No resolver found for reference of type: "
							+ reference.getReferenceType());
			return -1;
		}
		return desc.getTypeId();
	}

	public IResolvedReference resolveReference(
			final Reference reference, 
			final IResolvedReference previousResult, 
			final IProgressMonitor monitor)
			throws ReferenceException {
		// The steps are: find the applicable descriptor, take its provider, build a factory for
		// that provider's type id, then run the provider inside SafeRun. Finally, the result's
		// consistency is checked.
		final ReferenceResolverProviderDescriptor desc = findApplicableProvider(reference);
		if (desc == null) {
			Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.DEV_MANDATORY,
					"No resolver found for reference of type: "
							+ reference.getReferenceType());
			return null;
		}
		final AbstractReferenceResolver resolverProvider = desc.getProvider();
		// A descriptor with no provider object or no id yields null without logging, unlike the
		// no-match case above.
		if (resolverProvider == null || desc.getId() == null) {
			return null;
		}

        final ReferenceElementFactory factory = new ReferenceElementFactory(-1, desc.getTypeId(), null, false, InternalToken.TOKEN);

		final IResolvedReference r = SafeRun.run(resolverProvider,
				new SafeRun.IRunnableWithResult<IResolvedReference>() {
					public IResolvedReference run() throws Exception {
						PerformanceStats stats = null;
						try {
							// Timing is recorded only when resolver performance logging is on. The
							// label joins the source path, the link text and the descriptor id.
							if (Logger.PERF_RESOLVER_ENABLED) {

								stats = PerformanceStats.getStats(
										"com.ibm.etools.references/perf/resolver", this);
								stats.startRun(("Source "
										+ reference.getSource().getPath())
										+ " " + reference.getSource().getLinkText()
										+ " " + desc.getId().toString());
							}
							// The manager argument is always null on this path.
							IResolvedReference r = resolverProvider.resolveReference(
									factory, reference, previousResult, null, monitor);

							// A resolver must not return null. Assert.isNotNull throws in that
							// case, so the status checks below never see null.
							if (r == null) {
								String output = "Source="
										+ reference.getSource() + ", Reference="
										+ reference;
								Assert.isNotNull(
										r,
										"API violation: Resolver provider contribution must return a value. ["
												+ output + "]");
							}
				            // A NOTBROKEN result must carry no model instance reference, and a
				            // BROKEN one must carry one. Each violation fails an assertion, and
				            // any other status is not checked.
				            if( r.getBrokenStatus() == BrokenStatus.NOTBROKEN ) {
	                            if( r.getModelInstanceIdReference( ) != null) {
	                                String output = "Source=" + reference.getSource() + ", Reference="
	                                        + reference;
	                                Assert.isTrue(
	                                        false,
	                                        "API violation: When a resolved reference is not broken, model instance ref must be null. ["
	                                                + output + "]");
	                              };
				            } else if( r.getBrokenStatus() == BrokenStatus.BROKEN ) {
	                            if( r.getModelInstanceIdReference( ) == null) {
	                                String output = "Source=" + reference.getSource() + ", Reference="
	                                        + reference;
	                                Assert.isTrue(
	                                        false,
	                                        "API violation: When a resolved reference is broken, model instance ref must not be null. ["
	                                                + output + "]");
				                };
				            };
	
							return r;
						} finally {
							if (stats != null) {
								stats.endRun();
							}
						}
					}
				});

		return r;
	}

	public Map<String, Object> renameReference(
			final RefactoringResolverParameters params) {
		// The provider comes from the resolved reference's adapter, not from
		// findApplicableProvider. If no adapter is found, null is returned.
		final AbstractReferenceResolver provider = (AbstractReferenceResolver) params.resolvedReference
				.getAdapter(AbstractReferenceResolver.class);
		if (provider == null) {
			return null;
		}
		Map<String, Object> cr = SafeRun.run(provider,
				new SafeRun.IRunnableWithResult<Map<String, Object>>() {
					public Map<String, Object> run() throws Exception {
						Map<String, Object> paramMap = provider
								.renameReference(params);

						// A null parameter map from the provider fails this assertion.
						Assert.isNotNull(paramMap);
						return paramMap;
					}
				});

		return cr;
	}

	/**
	 * Merges the dependency maps of every descriptor for this link id. When two descriptors hold
	 * the same Dependency key, putAll keeps the later descriptor's list instead of joining the
	 * lists.
	 */
	public Map<Dependency, List<String>> getDependentReferenceType(
			String dependentLinkId) {
		Map<Dependency, List<String>> depTypes = new HashMap<Dependency, List<String>>();

		List<ProviderDescriptor<AbstractReferenceResolver>> descriptors = getAllProviders();
		for ( ProviderDescriptor<AbstractReferenceResolver> prog : descriptors ) {

			ReferenceResolverProviderDescriptor desc = (ReferenceResolverProviderDescriptor) prog;
			Map<Dependency, List<String>> deps = desc
					.getDependentReferenceType(dependentLinkId);
			depTypes.putAll(deps);
		}
		return depTypes;
	}

	public String getBrokenLinkInfo(
			final Reference reference) {
		String info = null;
		// With no applicable descriptor, the method returns null without calling any provider.
		ReferenceResolverProviderDescriptor desc = findApplicableProvider(reference);

		if (desc != null) {

			final AbstractReferenceResolver resolverProvider = desc.getProvider();
			info = SafeRun.run(resolverProvider,
					new SafeRun.IRunnableWithResult<String>() {
						public String run() throws Exception {
							String info = resolverProvider
									.getModelInstanceIdReference(reference);

							// A provider that returns no model instance id for the reference fails
							// this assertion.
							Assert.isNotNull(info, "API violation: Broken link info can not be null");
							return info;
						}
					});

		}

		return info;
	}

	public CheckedReferenceRename checkRenameReference(
			final RefactoringResolverParameters params) {

		// Like renameReference: the adapted provider runs the check, a missing adapter gives null,
		// and a null result fails the assertion.
		final AbstractReferenceResolver provider = (AbstractReferenceResolver) params.resolvedReference
				.getAdapter(AbstractReferenceResolver.class);
		if (provider == null) {
			return null;
		}

		CheckedReferenceRename cr = SafeRun.run(provider,
				new SafeRun.IRunnableWithResult<CheckedReferenceRename>() {
					public CheckedReferenceRename run() throws Exception {
						CheckedReferenceRename rr = provider
								.checkRenameReference(params);

						Assert.isNotNull(rr);
						return rr;
					}
				});

		return cr;
	}

	public int getProviderId(String refResolverId) {
		List<ProviderDescriptor<AbstractReferenceResolver>> descriptors = getAllProviders();

		for ( ProviderDescriptor<AbstractReferenceResolver> prog : descriptors ) {
			// Only the local part of each id is compared, so the first provider whose local name
			// matches wins, whatever its qualifier. If none matches, the result is -1.
			if (prog.getId().getLocalName().equals(refResolverId))
				return prog.getTypeId();
			
		}
		return -1;
	}

	public String getRefResolverId(int refResolverId) {
		List<ProviderDescriptor<AbstractReferenceResolver>> descriptors = getAllProviders();

		for ( ProviderDescriptor<AbstractReferenceResolver> prog : descriptors ) {

			// Returns qualifier and local name joined by a dot; for example, qualifier "a.b" and
			// local name "r" give "a.b.r". If no provider has that type id, the result is null.
			if (prog.getTypeId() == refResolverId)
				return prog.getId().getQualifier() + "." + prog.getId().getLocalName();
		}
		return null;
	}

	public Set<String> getTriggeredReferenceTypes(String triggerPoint,
			Map<String, String> arguments) {
		// The union of the triggered reference types reported by every descriptor, with duplicates
		// removed by the Set.
		Set<String> triggeredRefs = new HashSet<String>();
		List<ProviderDescriptor<AbstractReferenceResolver>> provs = getAllProviders();

		for (ProviderDescriptor<AbstractReferenceResolver> providerDescriptor : provs) {
			ReferenceResolverProviderDescriptor genDesc = (ReferenceResolverProviderDescriptor) providerDescriptor;
			triggeredRefs.addAll(genDesc.getTriggeredReferenceTypes(
					triggerPoint, arguments));
		}
		return triggeredRefs;
	}

}
