package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.services.providers.IProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Adler32;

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
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.osgi.util.NLS;

/**
 * A Service instance represents a logical service which may be provided by
 * multiple implementation contributors. The Service type provides some
 * generic manipulation of configured implementations.
 */
public abstract class Service<P extends IProvider> {

	/**
	 * A generic descriptor associated with a service extension point
	 * contribution.
	 */
	public static class ProviderDescriptor<P extends IProvider> implements IResourceChangeListener, IResourceDeltaVisitor {

		private final HashMap<IConfigurationElement, Expression> expressionsCache = new HashMap<IConfigurationElement, Expression>();

		/**
		 * Caches the result of the project enablement expression per project.
		 * Entries are flushed when a project is removed or when
		 * {@link #clearProjectEnablementCache(IProject)} is called.
		 */
		private final HashMap<IProject, Boolean> projectEnablementCache;

		/**
		 * Reference to the extension configuration element for this provider
		 * descriptor.
		 */
		protected final IConfigurationElement configurationElement;

		/**
		 * The instantiated provider implementation class the provider reference
		 * refers to.
		 */
		protected P provider;

		/** The unique identifier for this provider */
		private QualifiedName name;

		/**
		 * Typically a positive integer, >0, which serves to uniquely identify
		 * the contributed provider. Default value is 0.
		 */
		protected int typeId;

		/**
		 * True iff a problem was encountered during class instantiation.
		 */
		protected boolean providerClassInstantiationFailed;

		/**
		 * The attribute on the extension point containing the provider
		 * implementation class name.
		 */
		protected static final String A_CLASS = "class"; //$NON-NLS-1$

		protected static final String E_ENABLEMENT = "enablement"; //$NON-NLS-1$

		protected static final String E_ENABLEMENT_TRIGGER = "enablementTrigger"; //$NON-NLS-1$
		
		private static final String E_PROJECT_ENABLEMENT = "projectEnablement"; //$NON-NLS-1$

		/** The name of the attribute uniquely identifying the service provider. */
		protected static final String A_ID = "id"; //$NON-NLS-1$

		public ProviderDescriptor(IConfigurationElement configurationElement) {
			this.configurationElement = configurationElement;
			projectEnablementCache = new HashMap<IProject, Boolean>();
			// Each descriptor registers itself as a workspace listener and nothing here removes
			// it, so descriptors stay for the life of the workspace.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		}

		/**
		 * @return Return the project enablement element, if any, associated
		 *         with the supplied ConfigurationElement (the provider), or
		 *         <code>null</code>.
		 */
		protected IConfigurationElement getProjectEnablement(IConfigurationElement element) {
			return getSingleChild(element, E_PROJECT_ENABLEMENT);
		}
		
		/**
		 * @return Return the enablement element, if any, associated with the
		 *         supplied ConfigurationElement (the provider), or
		 *         <code>null</code>.
		 */
		protected IConfigurationElement getEnablement(IConfigurationElement element) {
			return getSingleChild(element, E_ENABLEMENT);
		}

		/**
		 * @param element the parent element from which to query.
		 * @return the first child ConfigurationElement with the name
		 *         E_ENABLEMENT_TRIGGER or <code>null</code> if not found.
		 */
		protected IConfigurationElement getEnablementTrigger(IConfigurationElement element) {
			return getSingleChild(element, E_ENABLEMENT_TRIGGER);
		}

		/**
		 * @param element
		 *            the provider element containing the E_ENABLEMENT_TRIGGER
		 *            element.
		 * @param triggerPoint
		 *            the triggerRef attribute value.
		 * @param arguments
		 *            the trigger argument values available via a map, where the
		 *            key refers to the "name" attribute of an arg element under
		 *            the E_ENABLEMENT_TRIGGER element and the corresponding
		 *            value is a comma separated list which may contain the
		 *            "value" attribute of that arg element.
		 * @return <code>true</code> if the supplied element contains an
		 *         E_ENABLEMENT_TRIGGER element whose triggerRef attribute
		 *         matches the supplied triggerPoint and which either has no arg
		 *         elements or has an arg element matching the supplied
		 *         arguments.
		 */
		protected boolean isTriggered(IConfigurationElement element, String triggerPoint, Map<String, String> arguments) {
			boolean triggered = false;
			final IConfigurationElement trigger = getEnablementTrigger(element);
			if (trigger != null) {
				final String attribute = trigger.getAttribute("triggerRef"); //$NON-NLS-1$
				// triggerPoint is dereferenced here, so it must not be null. A trigger without
				// triggerRef never matches.
				if (triggerPoint.equals(attribute)) {
					List<IConfigurationElement> args = getChildren(trigger, "arg"); //$NON-NLS-1$
					// A trigger with no arg elements fires on the triggerRef match alone. Once an
					// arg is present, at least one arg must match for the trigger to fire.
					triggered = args.isEmpty();
					for (final Iterator<IConfigurationElement> iterator = args.iterator(); iterator.hasNext();) {
						final IConfigurationElement configurationElement = iterator.next();
						final String name = configurationElement.getAttribute("name"); //$NON-NLS-1$
						// An arg that lacks a name or a value, or whose name is missing from the
						// arguments, is skipped rather than failing the trigger.
						if (name == null)
							continue;
						final String value = configurationElement.getAttribute("value"); //$NON-NLS-1$
						if (value == null)
							continue;
						final String argValues = arguments.get(name);
						if (argValues == null)
							continue;
						// The argument value is split on commas and compared whole. For example
						// "a,b" matches the value "b" but not "a,b", and spaces around items are
						// kept.
						final List<String> argList = Arrays.asList(argValues.split(","));//$NON-NLS-1$
						if (argList.contains(value)) {
							triggered = true;
							break;
						}
					}
				}
			}
			return triggered;
		}

		/**
		 * 
		 * @return the non-localized attribute value of class associated with
		 *         the supplied ConfigurationElement or <code>null</code>.
		 * @see {@link IConfigurationElement#getAttribute(String)}
		 */
		protected final String getClassName() {
			return configurationElement.getAttribute(A_CLASS);
		}

		/**
		 * @param element
		 * @param name
		 * @return the first child ConfigurationElement with the supplied name
		 *         of the supplied ConfigurationElement or <code>null</code>.
		 */
		protected IConfigurationElement getSingleChild(IConfigurationElement element, String name) {
			List<IConfigurationElement> children = getChildren(element, name);
			if (children.isEmpty())
				return null;
			return children.iterator().next();
		}

		/**
		 * Cache of child elements, keyed by parent element and then by child
		 * element name.
		 */
		private final HashMap<IConfigurationElement, HashMap<String, List<IConfigurationElement>>> cache
				= new HashMap<IConfigurationElement, HashMap<String, List<IConfigurationElement>>>();

		/**
		 * @return the child elements of the supplied element with the supplied
		 *         name, looked up through the cache.
		 */
		protected List<IConfigurationElement> getChildren(IConfigurationElement element, String name) {
			// The cache is not synchronized, so this method assumes access from one thread at a
			// time per descriptor. Once a child list is cached it is never refreshed.
			List<IConfigurationElement> children = Collections.emptyList();
			// look into cache
			HashMap<String, List<IConfigurationElement>> nameToChildren = cache.get(element);
			if (nameToChildren == null) {
				// add cache
				nameToChildren = new HashMap<String, List<IConfigurationElement>>();
				cache.put(element, nameToChildren);
			}

			children = nameToChildren.get(name);
			if (children == null) {
				// get new list
				children = Arrays.asList(element.getChildren(name));
				nameToChildren.put(name, children);
			}

			return children;
		}

		/**
		 * This method takes the extension point project enablement into
		 * account.
		 * 
		 * @see #expressionEnabled(Object, IConfigurationElement)
		 * @param project
		 *            in which to test for project enablement for the supplied
		 *            provider element occurrence.
		 * @param element
		 *            project enablement test to perform on.
		 * @return true iff the test was passed. By default this method will
		 *         return <code>true</code>.
		 */
		protected boolean projectEnabled(IProject project, IConfigurationElement element) {

			boolean enabled = true;
			IConfigurationElement projectEnablement = getProjectEnablement(element);

			// A project enablement result is cached per project and not per element. The cache
			// therefore assumes each descriptor tests only its own configuration element.
			if (projectEnablement != null && project != null) {
				synchronized (projectEnablementCache) {
					Boolean cachedValue = projectEnablementCache.get(project);
					if (cachedValue == null) {
						// The evaluation runs under the cache lock, so evaluations for different
						// projects run one after another.
						cachedValue = expressionEnabled(project, projectEnablement);
						projectEnablementCache.put(project, cachedValue);
					}
					enabled = cachedValue;
				}
			}
			return enabled;
		}

		/**
		 * @param project
		 *            to clear in the projectEnablementCache.
		 */
		public void clearProjectEnablementCache(IProject project) {
			if (projectEnablementCache != null && project != null) {
				synchronized (projectEnablementCache) {
					projectEnablementCache.remove(project);
				}
			}
		}

		/**
		 * Determine if the supplied provider's configuration element's
		 * enablement test is passed when applied to the supplied context.
		 * 
		 * @param context
		 *            to which the enablement test will be applied
		 * @param element
		 *            supplied provider configuration element to query for its
		 *            enablement test.
		 * @return true iff the test was passed. By default this method will
		 *         return <code>true</code>.
		 */
		protected boolean expressionEnabled(final Object context, final IConfigurationElement element) {
			if (getEnablement(element) != null) {

				// The evaluation runs through SafeRun, so an error in a contributed expression
				// does not escape here. On failure the result goes to getFriendlyMsg for logging.
				final EvaluationResult result = SafeRun.run(this, new SafeRun.IRunnableWithResult<EvaluationResult>() {

					public EvaluationResult run() throws Exception {
						final EvaluationContext econtext = new EvaluationContext(null, context);
						// Evaluation may activate the contributing plug-in.
						econtext.setAllowPluginActivation(true);
						return getEnablementExpression(element).evaluate(econtext);
					}

					protected String getFriendlyMsg(Object delegateCode) {
						String id = "Plugin id: {0}, contributing plugin: {1}"; //$NON-NLS-1$
						final QualifiedName name = getId();
						if (name == null) {
							try {
								id = NLS.bind(id, "none", configurationElement.getContributor().getName()); //$NON-NLS-1$
							} catch (InvalidRegistryObjectException e) {
								id = NLS.bind(id, "none", NLS.bind("Unknown: {0}", e.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
							}
						} else {
							try {
								id = NLS.bind(id, name.toString(), configurationElement.getContributor().getName());
							} catch (InvalidRegistryObjectException e) {
								id = NLS.bind(id, name.toString(), NLS.bind("Unknown: {0}", e.getMessage())); //$NON-NLS-1$
							}
						}
						return NLS.bind("Error in {0} during enablement testing of extension point: {1}", getPluginId(delegateCode), id); //$NON-NLS-1$
					}
				});
				// Only TRUE enables the provider. FALSE, NOT_LOADED and a null result from a
				// failed run all count as disabled.
				return EvaluationResult.TRUE.equals(result);
			}
			return true;
		}

		protected Expression getEnablementExpression(IConfigurationElement element) {
			Expression exp = expressionsCache.get(element);
			if (exp == null) {

				try {
					// A failed conversion is logged but not cached, so it is tried again on every
					// call.
					exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), getEnablement(element));
					if (exp != null)
						expressionsCache.put(element, exp);
				} catch (CoreException e) {
					Logger.log(e.getStatus());
				}
			}
			return exp;
		}

		/**
		 * Override in subclass to test an instance of this descriptor for
		 * applicability to the supplied context.
		 * 
		 * @param context
		 *            - object prompting the query
		 * @return <code>true</code> (default) iff the supplied descriptor can
		 *         be applied to the supplied context or <code>false</code> if
		 *         not applicable.
		 */
		public boolean isApplicable(Object context) {
			return true;
		}

		/**
		 * handle workspace resource events
		 */
		public void resourceChanged(IResourceChangeEvent event) {

			switch (event.getType()) {
			case IResourceChangeEvent.POST_CHANGE:

				IResourceDelta delta = event.getDelta();
				// The visitor starts only from a delta rooted at the workspace root, which is
				// shown as "/".
				if (delta != null && delta.getFullPath().toString().equals("/")) { //$NON-NLS-1$
					try {
						// Phantom resources are excluded, so only projects that really exist or
						// were removed are visited.
						delta.accept(this, false);
					} catch (CoreException e) {
						// not expected for a non-null delta, but log it just
						// in case
						Logger.logException("Processing resource change event delta failed, Service cache may not have been flushed.", e); //$NON-NLS-1$
					}
				}
				break;
			}
		}

		/**
		 * flush entry if project is deleted
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {

			boolean result = true;
			IResource resource = delta.getResource();

			if (resource instanceof IProject) {
				int kind = delta.getKind();
				switch (kind) {
				case IResourceDelta.REMOVED:
					synchronized (projectEnablementCache) {
						projectEnablementCache.remove(resource);
					}
					break;
				}
				// Returning false stops the walk below project level, since only project removal
				// matters for the cache.
				result = false;
			}

			return result;
		}

		public P getProvider() {
			// A failed instantiation is remembered so the class is not loaded again. Those calls
			// then return null.
			if (provider == null && !providerClassInstantiationFailed) {
				try {
					// The cast is unchecked, so a class of the wrong type is not caught here.
					// ClassCastException is thrown only where the call site checks the type.
					provider = (P) configurationElement.createExecutableExtension(A_CLASS);
				} catch (CoreException ce) {
					if (provider == null)
						providerClassInstantiationFailed = true;

					Logger.log(ce.getStatus());
				} catch (ClassCastException ce) {
					if (provider == null)
						providerClassInstantiationFailed = true;

					Logger.logException(ce.getLocalizedMessage(), ce);
				}
			}
			return provider;
		}

		public QualifiedName getId() {
			final String id = configurationElement.getAttribute(A_ID);
			if (id == null)
				return null;
			// The name is built once from the first id seen and then reused.
			if (name == null)
				name = new QualifiedName(configurationElement.getNamespaceIdentifier(), id);
			return name;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public int getTypeId() {
			return typeId;
		}

		@Override
		public String toString() {
			return new StringBuilder("Provider [").append(getId()).append("] loaded [").append(provider != null).append("] providerInitFailed [").append(providerClassInstantiationFailed).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Default constructor.
	 */
	public Service() {
		super();
	}

	/** Used to generate type ids. */
	private static final AtomicInteger typeIdCount = new AtomicInteger(0);

	/** The set of descriptors for all subclasses of Service */
	private static final List<ProviderDescriptor<?>> descriptors = new ArrayList<ProviderDescriptor<?>>();

	/** Provider descriptors for this particular service type. */
	private List<ProviderDescriptor<P>> providerDescriptors;

	/**
	 * Create a new ProviderDescriptor instance which should be added to this
	 * Service. This method will be called once for every contribution defined
	 * by the supplied namespace/extensionPointName combination.
	 * <p>
	 * <b>Subclasses should override.</b>
	 * </p>
	 * 
	 * @param configurationElement
	 *            the IConfigurationElement instance representing the provider
	 *            extension.
	 * @return the ProviderDescriptor instance which encapsulates the provider.
	 */
	@SuppressWarnings("unchecked")
	protected ProviderDescriptor<P> newProviderDescriptor(IConfigurationElement configurationElement) {
		return new ProviderDescriptor<P>(configurationElement);
	}

	/**
	 * Process the extension point contributions found in the supplied
	 * namespace/extensionPointName pair and create Provider descriptors for
	 * them.
	 * 
	 * @param namespace
	 *            the name of the bundle defining the extension point.
	 * @param extensionPointName
	 *            simple name of the extension point.
	 */
	public final void configureProviders(String namespace, String extensionPointName) {
		this.configureProviders(//
				Platform.getExtensionRegistry().getExtensionPoint(namespace, //
						extensionPointName).getConfigurationElements());

		// Type ids come from one counter shared by every service, so two services never hand out
		// the same number. Ids run from 1 upward in the sorted order of each service's
		// descriptors, and 0 stays the value of a descriptor that never got one.
		if (hasUniqueIds()) {
			// The list is copied because configureProviders(IConfigurationElement[]) has already
			// made providerDescriptors unmodifiable.
			List<ProviderDescriptor<P>> providers = new ArrayList<ProviderDescriptor<P>>(getAllProviders());
			for (int i = 0; i < providers.size(); i++) {
				providers.get(i).setTypeId(typeIdCount.incrementAndGet());
			}
		}
	}

	/**
	 * @return True if IProvider have a unique qualified name consisting of
	 *         namespace:provider id defined in plugin.xml. Used to determine
	 *         if type ids should be assigned.
	 */
	protected boolean hasUniqueIds() {
		return false;
	}

	/**
	 * Process the extension point contributions defined by the supplied
	 * ConfigurationElements. A provider descriptor will be created for every
	 * supplied configuration element.
	 * 
	 * @param elements
	 *            {@link IConfigurationElement}s
	 */
	public final void configureProviders(IConfigurationElement[] elements) {

		Assert.isNotNull(elements);

		for (int i = 0; i < elements.length; i++) {
			final IConfigurationElement element = elements[i];
			addProvider(newProviderDescriptor(element));
		}

		// Sorting fixes the order of the descriptors, and so the order in which type ids are
		// handed out and the order of getFirstProvider. Ids are sorted by qualified id when they
		// are unique, otherwise by class.
		if (hasUniqueIds()) {
			if (providerDescriptors != null) {
				Collections.sort(providerDescriptors, new ProviderIdDescriptorComparator());
			}
		} else {
			if (providerDescriptors != null) {
				Collections.sort(providerDescriptors, new ProviderClassDescriptorComparator());
			}
		}

		if (providerDescriptors != null) {
			// After configuration the list is read only. Calling addProvider afterwards fails when
			// it adds to this list, so every provider must be added before this point.
			providerDescriptors = Collections.unmodifiableList(providerDescriptors);
		}
	}

	/**
	 * Register the supplied provider descriptor with this service and with
	 * the set of descriptors shared by all services. If ids are unique, a
	 * descriptor with an id that is already registered fails an assertion.
	 * 
	 * @param provider
	 *            a new provider descriptor.
	 */
	protected final void addProvider(ProviderDescriptor<P> provider) {
		Assert.isNotNull(provider, "null ProviderDescriptor"); //$NON-NLS-1$
		// With unique ids the duplicate check and the add run under one lock, so two services
		// cannot register the same id between the check and the add.
		if (hasUniqueIds()) {
			synchronized (Service.descriptors) {
				for (final ProviderDescriptor<?> descriptor : Service.descriptors) {
					final QualifiedName id = descriptor.getId();
					if (id != null) {
						if (id.equals(provider.getId())) {
							// A descriptor without an id is never counted as a duplicate, and a
							// new provider without an id matches nothing.
							Assert.isTrue(false, "Can't add a provider with an id that already exists"); //$NON-NLS-1$
						}
					}
				}
				Service.descriptors.add(provider);
			}
			if (providerDescriptors == null)
				providerDescriptors = new ArrayList<ProviderDescriptor<P>>();
			providerDescriptors.add(provider);
		} else {
			if (providerDescriptors == null)
				providerDescriptors = new ArrayList<ProviderDescriptor<P>>();
			providerDescriptors.add(provider);
			synchronized (Service.descriptors) {
				Service.descriptors.add(provider);
			}
		}
	}

	/**
	 * @return a list of all ProviderDescriptors instances added to this
	 *         service, or an empty list if there are none.
	 */
	protected List<ProviderDescriptor<P>> getAllProviders() {
		if (providerDescriptors == null)
			return Collections.emptyList();
		return providerDescriptors;
	}

	/**
	 * @param context
	 * @return the list of providers whose descriptors are applicable for the
	 *         supplied context.
	 */
	protected List<P> getApplicableProviders(final Object context) {
		final List<P> providers = new ArrayList<P>();
		for (final ProviderDescriptor<P> desc : getAllProviders()) {
			if (desc.isApplicable(context))
				providers.add(desc.getProvider());
		}
		return providers;
	}

	/**
	 * @param context
	 *            to find descriptors for
	 * @return the list of ProviderDescriptors applicable for the supplied
	 *         context.
	 */
	protected List<ProviderDescriptor<P>> getApplicableProviderDescriptors(final Object context) {
		final List<ProviderDescriptor<P>> providers = new ArrayList<Service.ProviderDescriptor<P>>();
		for (final ProviderDescriptor<P> desc : getAllProviders()) {
			if (desc.isApplicable(context))
				providers.add(desc);
		}
		return providers;
	}

	/**
	 * @param context
	 * @return the first provider applicable for the supplied context or
	 *         <code>null</code>.
	 */
	protected final P getFirstProvider(Object context) {
		final List<P> list = getApplicableProviders(context);
		if (list.size() > 0)
			return list.get(0);
		return null;
	}

	/**
	 * Calculate and return a checksum for the set of ProviderDescriptors.
	 * 
	 * @return a checksum value for the set of current provider descriptors
	 *         which changes if any provider descriptors change.
	 */
	public final long checksum() {
		// Adler32 depends on order, so the same elements in another order give another value. The
		// sort in configureProviders keeps this value stable.
		final Adler32 checksum = new Adler32();
		final List<ProviderDescriptor<P>> providers = getAllProviders();
		for (final ProviderDescriptor<P> providerDescriptor : providers) {
			final IConfigurationElement element = providerDescriptor.configurationElement;
			getChecksum(element, checksum);
		}
		return checksum.getValue();
	}

	/**
	 * Add the checksum bytes of a single configuration element and its
	 * children to the supplied checksum.
	 * 
	 * @param element
	 *            the ConfigurationElement for which a checksum should be
	 *            calculated.
	 * @param adler
	 *            the checksum into which the bytes should be added.
	 */
	public static final void getChecksum(final IConfigurationElement element, final Adler32 adler) {
		// add name bytes
		final String name = element.getName();
		// Name and namespace are added without a null check, so getChecksum assumes both are
		// present on every element.
		adler.update(ByteUtils.stringToBytes(name).array());

		// add namespace bytes
		final String namespace = element.getNamespaceIdentifier();
		adler.update(ByteUtils.stringToBytes(namespace).array());

		// add value bytes
		final String value = element.getValue();
		if (value != null)
			adler.update(ByteUtils.stringToBytes(value).array());

		// add attributes bytes in the order returned by the element
		final String[] attributeNames = element.getAttributeNames();
		for (final String attributeName : attributeNames) {
			final String attributeValue = element.getAttribute(attributeName);
			adler.update(ByteUtils.stringToBytes(attributeName).array());
			// If the element returns an attribute name with no value, a null is passed to
			// ByteUtils here.
			adler.update(ByteUtils.stringToBytes(attributeValue).array());
		}

		// add children
		final IConfigurationElement[] children = element.getChildren();
		for (final IConfigurationElement child : children) {
			// The walk recurses over every descendant, so nested elements count toward the
			// checksum as well.
			getChecksum(child, adler);
		}
	}

	/**
	 * @param providerId
	 * @return the local name of the id of the provider with the supplied type
	 *         id, or "&lt;unknown&gt;".
	 */
	public final static String getProviderType(final int providerId) {
		synchronized (Service.descriptors) {
			for (final ProviderDescriptor<?> desc : Service.descriptors) {
				// The scan covers the descriptors of all services. A match with no id would fail
				// on getLocalName, so this assumes that matching descriptors have ids.
				if (desc.getTypeId() == providerId)
					return desc.getId().getLocalName();
			}
		}
		return "<unknown>"; //$NON-NLS-1$
	}

	/**
	 * @param providerId
	 * @return the class that will instantiate the provider identified by the
	 *         supplied providerId, or "&lt;unknown&gt;".
	 */
	public final static String getProviderClass(final int providerId) {
		synchronized (Service.descriptors) {
			for (final ProviderDescriptor<?> desc : Service.descriptors) {
				if (desc.getTypeId() == providerId)
					return desc.getClassName();
			}
		}
		return "<unknown>"; //$NON-NLS-1$
	}

	/**
	 * Clear the project enablement caches of all registered provider
	 * descriptors for the supplied projects.
	 * 
	 * @param projects
	 */
	public final static void clearProjectEnablementCaches(final Set<IProject> projects) {
		// The shared list is iterated without the lock that other readers take on it.
		if (Service.descriptors != null && projects != null && !projects.isEmpty()) {
			for (final IProject project : projects) {
				for (final ProviderDescriptor<?> descriptor : Service.descriptors) {
					descriptor.clearProjectEnablementCache(project);
				}
			}
		}
	}

	/**
	 * 
	 * @param qualifiedName
	 *            the provider id in the form qualifier:localName.
	 * @return the registered descriptor with the supplied id or
	 *         <code>null</code>.
	 */
	public final ProviderDescriptor<P> getProvider(final String qualifiedName) {
		synchronized (Service.descriptors) {
			// The string must contain ':'. Otherwise split[1] throws
			// ArrayIndexOutOfBoundsException. The lookup searches all services and casts the
			// result to this service's type without a check.
			final String[] split = qualifiedName.split(":"); //$NON-NLS-1$
			for (final ProviderDescriptor<?> desc : Service.descriptors) {
				if (desc.getId() != null && desc.getId().getQualifier().equals(split[0]) && desc.getId().getLocalName().equals(split[1]))
					return (ProviderDescriptor<P>) desc;
			}
		}
		return null;
	}

	/**
	 * @return the list of integer type IDs of the providers for this service.
	 */
	public List<Integer> getIds() {
		final List<Integer> ids = new ArrayList<Integer>();
		final List<ProviderDescriptor<P>> allProviders = getAllProviders();
		for (final ProviderDescriptor<P> providerDescriptor : allProviders) {
			ids.add(providerDescriptor.getTypeId());
		}
		return ids;
	}

	/**
	 * @return the list of type IDs defined by the providers for this service.
	 */
	public List<String> getTypeIds() {
		final List<String> ids = new ArrayList<String>();
		final List<ProviderDescriptor<P>> allProviders = getAllProviders();
		for (final ProviderDescriptor<P> providerDescriptor : allProviders) {
			// Every descriptor of this service is assumed to have an id, because a missing id
			// throws here.
			ids.add(providerDescriptor.getId().getQualifier() + ":" + providerDescriptor.getId().getLocalName()); //$NON-NLS-1$
		}
		return ids;
	}

	/**
	 * @param id
	 * @return the descriptor of this service with the supplied type id or
	 *         <code>null</code>.
	 */
	public ProviderDescriptor<P> getProvider(final int id) {
		final List<ProviderDescriptor<P>> allProviders = getAllProviders();
		for (final ProviderDescriptor<P> providerDescriptor : allProviders) {
			// Type ids are assigned only when ids are unique, so without them every descriptor has
			// the default id 0 and the first one wins.
			if (providerDescriptor.getTypeId() == id)
				return providerDescriptor;
		}
		return null;
	}

	public static IProvider getProviderByTypeId(final int typeId) {
		synchronized (descriptors) {
			for (final ProviderDescriptor<?> providerDescriptor : descriptors) {
				if (providerDescriptor.getTypeId() == typeId)
					return providerDescriptor.getProvider();
			}
		}
		return null;
	}
}
