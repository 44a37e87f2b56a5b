package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.AbstractOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.support.trace.core.InternalTrace;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Utility class providing access to processed information from the optimize
 * workspace rule and group extension points.
 */
public class ExtPointUtils {

	/** Extension point attribute name for the id. */
	public static final String EXTENSION_ID_ATTRIBUTE_NAME = "id"; //$NON-NLS-1$

	/** Extension point attribute name for the name. */
	public static final String EXTENSION_NAME_ATTRIBUTE_NAME = "name"; //$NON-NLS-1$

	/** Extension point attribute name for the version. */
	public static final String EXTENSION_VERSION_ATTRIBUTE_NAME = "version"; //$NON-NLS-1$

	/** Extension point attribute name for the group identifier. */
	public static final String EXTENSION_GROUPID_ATTRIBUTE_NAME = "groupId"; //$NON-NLS-1$

	/** Extension point attribute name for the description. */
	public static final String EXTENSION_DESCRIPTION_ATTRIBUTE_NAME = "description"; //$NON-NLS-1$

	/** Extension point attribute name for the class name. */
	public static final String EXTENSION_CLASS_ATTRIBUTE_NAME = "class"; //$NON-NLS-1$

	/** Extension point name for the group definition. */
	private static final String GROUP_EXTENSION_POINT_NAME = "workspaceOptimizeRuleGroup"; //$NON-NLS-1$

	/** Extension point name for the rule definition. */
	private static final String RULE_EXTENSION_POINT_NAME = "workspaceOptimizeRule"; //$NON-NLS-1$

	/** Extension point name for the enablement element. */
	private static final String EXTENSION_ENABLEMENT_ATTRIBUTE_NAME = "enablement"; //$NON-NLS-1$

	/** Extension point name for the dynamic children element. */
	private static final String EXTENSION_DYNAMIC_ATTRIBUTE_NAME = "dynamic"; //$NON-NLS-1$

	/** Extension point name for the long running children element. */
	private static final String EXTENSION_LONGRUNNING_ATTRIBUTE_NAME = "longRunning"; //$NON-NLS-1$

	/** Extension point attribute name for the delay in the dynamic children element. */
	private static final String EXTENSION_DYNAMIC_RELOAD_INVERAL_ATTRIBUTE_NAME = "delay"; //$NON-NLS-1$

	/**
	 * Extension point attribute name for the terminate attribute in the dynamic
	 * children element.
	 */
	private static final String EXTENSION_DYNAMIC_TERMINATE_ATTRIBUTE_NAME = "terminate"; //$NON-NLS-1$

	/**
	 * Force the cache to initialize. Failure to initialize is a fatal issue that
	 * will be returned as an exception.
	 *
	 * @throws OptimizeWorkspaceException
	 *           on initialization failure.
	 */
	private static final synchronized void initializeCache() throws OptimizeWorkspaceException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		// The processing flag stops a re-entrant call from rebuilding the group cache while it is
		// being built; the lock is reentrant, so the same thread can get back here. If
		// initialization throws, the flag stays true and the cache is never rebuilt again.
		if ((groupCache == null || !groupCacheValid) && !groupCacheProcessing) {
			groupCacheProcessing = true;
			initializeGroupCache();
			groupCacheProcessing = false;
		}

		// Groups are initialized first because rule setup looks up each rule's group in the group
		// cache; rules whose group is missing or disabled are left out.
		if ((ruleCache == null || !ruleCacheValid) && !ruleCacheProcessing) {
			ruleCacheProcessing = true;
			initializeRuleCache();
			ruleCacheProcessing = false;
		}

		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	/**
	 * Initialize the group cache.
	 *
	 * @throws OptimizeWorkspaceException
	 *           on initialization failure.
	 */
	private static final void initializeGroupCache() throws OptimizeWorkspaceException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		final Collection<String> ignoredGroups = getIgnoredValue(
				"com.ibm.etools.performance.optimize.core/optimizeIgnoreGroup"); //$NON-NLS-1$

		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", //$NON-NLS-1$
					InternalTrace.convertToString("List of groups ignored by the product:", ignoredGroups)); //$NON-NLS-1$
		}
		// The existing map is cleared rather than replaced so that callers already holding the
		// collection from getGroups(true) see the rebuilt contents.
		if (groupCache == null) {
			groupCache = new Hashtable<String, IOptimizationArtifact>();
		} else {
			groupCache.clear();
		}

		final IConfigurationElement[] groupConfigElements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.etools.performance.optimize.core", GROUP_EXTENSION_POINT_NAME); //$NON-NLS-1$

		for (final IConfigurationElement element : groupConfigElements) {
			final String groupId = element.getAttribute(EXTENSION_ID_ATTRIBUTE_NAME);
			if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
				Activator.getTrace().trace("/debug", "Attempting to build a group for id: " + groupId); //$NON-NLS-1$//$NON-NLS-2$
			}
			// A group id listed in the product's ignore property is skipped entirely, so it never
			// appears in the cache and all its rules are dropped later.
			if (!ignoredGroups.contains(groupId)) {
				final String groupName = element.getAttribute(EXTENSION_NAME_ATTRIBUTE_NAME);
				final String groupDesc = element.getAttribute(EXTENSION_DESCRIPTION_ATTRIBUTE_NAME);
				// When two extensions declare the same group id, only the first one that is
				// enabled is kept; later duplicates are ignored.
				OptimizationRuleGroup group = (OptimizationRuleGroup) groupCache.get(groupId);
				if (group == null) {
					group = new OptimizationRuleGroup(groupId, groupName, groupDesc);
					if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
						Activator.getTrace().trace("/debug", "Constructed new group: " + group); //$NON-NLS-1$//$NON-NLS-2$
					}
					// Availability is read from preferences before the enablement check, so the
					// group object passed to the enablement expression already carries that state.
					group.setAvailable(FrameworkPreferences.isGroupAvailable(group));
					boolean isEnabled = true;
					try {
						// A CoreException here aborts the whole cache build; isExpressionEnabled
						// itself turns conversion or evaluation failures into "disabled".
						isEnabled = isExpressionEnabled(element, group);
					} catch (final CoreException coreEx) {
						throw new OptimizeWorkspaceException(coreEx);
					}
					if (isEnabled) {
						if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
							Activator.getTrace().trace("/debug", "this group is enabled so it will be used."); //$NON-NLS-1$//$NON-NLS-2$
						}
						groupCache.put(groupId, group);
					} else {
						if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
							Activator.getTrace().trace("/debug", "this group will not be used as it is disabled."); //$NON-NLS-1$//$NON-NLS-2$
						}
						group = null;
					}
				}
			} else {
				if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
					Activator.getTrace().trace("/debug", "This group is not build as it is ignored by the product"); //$NON-NLS-1$//$NON-NLS-2$
				}
			}
		}
		// The cache is marked valid only after every element has been processed; an exception on
		// an earlier line leaves it invalid.
		groupCacheValid = true;
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	/**
	 * Initialize the rule cache. Note the group cache must be initialized before
	 * this method is called.
	 *
	 * @throws OptimizeWorkspaceException
	 *           on initialization failure.
	 */
	private static final void initializeRuleCache() throws OptimizeWorkspaceException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		final Collection<String> ignoredRules = getIgnoredValue(
				"com.ibm.etools.performance.optimize.core/optimizeIgnoreRule"); //$NON-NLS-1$

		final Collection<String> ignoredGroups = getIgnoredValue(
				"com.ibm.etools.performance.optimize.core/optimizeIgnoreGroup"); //$NON-NLS-1$

		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", //$NON-NLS-1$
					InternalTrace.convertToString("List of rules ignored by the product:", ignoredRules)); //$NON-NLS-1$
		}
		// As with the group cache, the map is cleared in place so the live values view handed out
		// by getRules(true) stays current.
		if (ruleCache == null) {
			ruleCache = new Hashtable<String, IOptimizeWorkspaceRule>();
		} else {
			ruleCache.clear();
		}

		final IConfigurationElement[] ruleConfigElements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.etools.performance.optimize.core", RULE_EXTENSION_POINT_NAME); //$NON-NLS-1$

		for (final IConfigurationElement element : ruleConfigElements) {
			final String ruleId = element.getAttribute(EXTENSION_ID_ATTRIBUTE_NAME);
			if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
				Activator.getTrace().trace("/debug", "Attempting to build a rule for id: " + ruleId); //$NON-NLS-1$//$NON-NLS-2$
			}
			final String ruleGroupId = element.getAttribute(EXTENSION_GROUPID_ATTRIBUTE_NAME);
			final IOptimizeWorkspaceRule ruleInCache = ruleCache.get(ruleId);
			// A rule is built only once per id, and only when neither the rule id nor its group id
			// appears in the product's ignore lists.
			if (ruleInCache == null && !ignoredRules.contains(ruleId) && !ignoredGroups.contains(ruleGroupId)) {
				final AbstractOptimizeWorkspaceRule rule = getExtPointClass(AbstractOptimizeWorkspaceRule.class,
						element);
				// A null result means the extension produced no instance; this is a fatal error
				// for the whole cache build, not just a skipped rule.
				if (rule == null) {
					final OptimizeWorkspaceException ex = new OptimizeWorkspaceException(
							new Status(IStatus.ERROR, element.getContributor().getName(),
									NLS.bind(Messages.OptimizeRuleExtClassFailure, element.getContributor().getName())));
					if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
						Activator.getTrace().trace("/debug", "Failed constructing new rule", ex); //$NON-NLS-1$ //$NON-NLS-2$
					}
					throw ex;
				}

				final String ruleName = element.getAttribute(EXTENSION_NAME_ATTRIBUTE_NAME);
				final String ruleDesc = element.getAttribute(EXTENSION_DESCRIPTION_ATTRIBUTE_NAME);
				final String ruleVersion = element.getAttribute(EXTENSION_VERSION_ATTRIBUTE_NAME);

				rule.setId(ruleId);
				rule.setName(ruleName);
				rule.setDescription(ruleDesc);
				rule.setVersion(ruleVersion);
				// Persisted results are loaded after the identity fields are set, since the rule's
				// id is available for the lookup only from this point on.
				ResultPersistence.load(rule);
				rule.setAvailable(FrameworkPreferences.isRuleAvailable(rule));

				setupDynamicRuleAttributes(rule, element);
				setupLongRunningAttributes(rule, element);
				// Attaching the rule to its group comes last; that step decides whether the rule
				// enters the cache at all.
				setRuleGroup(rule, element, ruleGroupId);

				if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
					Activator.getTrace().trace("/debug", "Constructed new rule: " + rule); //$NON-NLS-1$//$NON-NLS-2$
				}
			}
		}
		ruleCacheValid = true;
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	/**
	 * Set's up the dynamic attributes for this rule.
	 *
	 * @param rule the rule to set the dynamic attributes of.
	 * @param ruleElement the rule extension element to get the dynamic attributes from.
	 */
	private static final void setupDynamicRuleAttributes(final AbstractOptimizeWorkspaceRule rule,
			final IConfigurationElement ruleElement) {
		final IConfigurationElement dynamicElement = getFirstChildElement(ruleElement, EXTENSION_DYNAMIC_ATTRIBUTE_NAME);
		if (dynamicElement != null) {
			rule.setDynamic(true);
			final String reloadIntervalString = dynamicElement
					.getAttribute(EXTENSION_DYNAMIC_RELOAD_INVERAL_ATTRIBUTE_NAME);
			if (reloadIntervalString != null) {
				try {
					// The delay is clamped to at least 100 ms, so "20" becomes 100. A value that
					// does not parse, such as "fast", and a missing attribute both fall back to
					// 5000 ms.
					rule.setDynamicReloadInterval(Math.max(100, Long.valueOf(reloadIntervalString).longValue()));
				} catch (final NumberFormatException numFormatEx) {
					rule.setDynamicReloadInterval(5000);
				}
			} else {
				rule.setDynamicReloadInterval(5000);
			}
			final String terminateString = dynamicElement.getAttribute(EXTENSION_DYNAMIC_TERMINATE_ATTRIBUTE_NAME);
			if (terminateString != null) {
				// Any value other than a case-insensitive "true" gives false, the same as leaving
				// the attribute out.
				rule.setDynamicTerminate(Boolean.parseBoolean(terminateString));
			} else {
				rule.setDynamicTerminate(false);
			}
		}

	}

	/**
	 * Set's up the long running attributes for this rule.
	 *
	 * @param rule the rule to set the long running attributes of.
	 * @param ruleElement the rule extension element to get the long running attributes from.
	 */
	private static final void setupLongRunningAttributes(final AbstractOptimizeWorkspaceRule rule,
			final IConfigurationElement ruleElement) {
		final IConfigurationElement longRunningElement = getFirstChildElement(ruleElement,
				EXTENSION_LONGRUNNING_ATTRIBUTE_NAME);
		if (longRunningElement != null) {
			rule.setLongRunning(true);
			final String description = longRunningElement.getAttribute(EXTENSION_DESCRIPTION_ATTRIBUTE_NAME);
			rule.setLongRunningDescription(description);
		}
	}

	/**
	 * Add the rule to the group designated. If rule is enabled, define the
	 * association between rule and group.
	 *
	 * @param rule the rule to be added to the group.
	 * @param ruleElement the extension definition of the rule.
	 * @param ruleGroupId the group identifier that will contain the rule.
	 * @throws OptimizeWorkspaceException
	 *           on an extension point processing failure.
	 */
	private static final void setRuleGroup(final AbstractOptimizeWorkspaceRule rule,
			final IConfigurationElement ruleElement, final String ruleGroupId) throws OptimizeWorkspaceException {
		// A rule whose group id is null, ignored or disabled finds no group here and is silently
		// left out of the rule cache.
		final IOptimizationArtifact group = groupCache.get(ruleGroupId);

		if (group != null) {
			((AbstractOptimizationArtifact) group).addChild(rule);
			rule.setParent(group);
			if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
				Activator.getTrace().trace("/debug", "Associating this rule to the group: " + group); //$NON-NLS-1$ //$NON-NLS-2$
			}

			boolean isEnable = true;

			try {
				isEnable = isExpressionEnabled(ruleElement, rule);
			} catch (final CoreException coreEx) {
				throw new OptimizeWorkspaceException(coreEx);
			}
			if (isEnable) {
				if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
					Activator.getTrace().trace("/debug", "this rule is enabled so it will be used."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				ruleCache.put(rule.getId(), rule);
			} else {
				if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
					Activator.getTrace().trace("/debug", "this rule will not be used as it is disabled."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				((AbstractOptimizationArtifact) group).removeChild(rule);
				rule.setParent(null);
			}
		} else {
			if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
				Activator.getTrace().trace("/debug", //$NON-NLS-1$
						"This rule is not active as the group with id does not exist: " + ruleGroupId); //$NON-NLS-1$
			}
		}
	}

	/**
	 *
	 * @param element the element to evaluate
	 * @param defaultVariable the default variable to be used in the evaluation
	 * @return true if the the expression part of the element is enabled.
	 */
	private static final boolean isExpressionEnabled(final IConfigurationElement element, final Object defaultVariable)
			throws CoreException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", new Object[] { element, defaultVariable }); //$NON-NLS-1$
		}
		boolean isEnabled = true;
		final IConfigurationElement enablement = getFirstChildElement(element, EXTENSION_ENABLEMENT_ATTRIBUTE_NAME);

		if (enablement != null) {
			try {
				final Expression expression = ExpressionConverter.getDefault().perform(enablement);
				// The artifact being configured becomes the default variable of the expression, so
				// the enablement test is written against the group or rule object itself.
				final EvaluationResult result = expression.evaluate(new EvaluationContext(null, defaultVariable));

				if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
					Activator.getTrace().trace("/debug", "evaluation result: " + result); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// NOT_LOADED counts as disabled, so an expression that needs an unloaded plug-in
				// turns the item off rather than on.
				if (result == EvaluationResult.FALSE || result == EvaluationResult.NOT_LOADED) {
					isEnabled = false;
				}
			} catch (final CoreException coreEx) {
				/*
				 * The enablement expression could not be converted or evaluated, so
				 * the item is treated as disabled.
				 */
				isEnabled = false;
			}
		}

		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug", Boolean.valueOf(isEnabled)); //$NON-NLS-1$
		}
		return isEnabled;
	}

	/**
	 * Retrieve the value of the designated property. The property can be
	 * colon-delimited
	 *
	 * @param propertyName the property name
	 * @return a list of ignored values
	 */
	private static final Collection<String> getIgnoredValue(final String propertyName) {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", propertyName); //$NON-NLS-1$
		}
		Collection<String> ignoredValues = null;
		final IProduct product = Platform.getProduct();
		// With no product, or no such property, the result is an empty immutable set; callers may
		// call contains but must not add to it.
		if (product != null) {
			final String values = product.getProperty(propertyName);
			if (values != null) {
				ignoredValues = new HashSet<String>(10);
				// Values are colon separated. "a:b::c" gives {a, b, c}, because empty tokens are
				// skipped.
				final StringTokenizer tokenizer = new StringTokenizer(values, ":"); //$NON-NLS-1$
				while (tokenizer.hasMoreTokens()) {
					final String groupId = tokenizer.nextToken();
					ignoredValues.add(groupId);
				}
			}
		}
		if (ignoredValues == null) {
			ignoredValues = Collections.emptySet();
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug", ignoredValues); //$NON-NLS-1$
		}
		return ignoredValues;
	}

	/**
	 * Retrieve the rule based on the gievn id.
	 *
	 * @return the rule for this identifier or null if not found
	 */
	public static final IOptimizeWorkspaceRule getRule(final String ruleID) throws OptimizeWorkspaceException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", ruleID); //$NON-NLS-1$
		}
		IOptimizeWorkspaceRule rule = null;
		// A null id returns null without triggering cache initialization.
		if (ruleID != null) {
			initializeCache();
			rule = ruleCache.get(ruleID);
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug", rule); //$NON-NLS-1$
		}
		return rule;
	}

	/**
	 * Retrieve the group based on the given id.
	 *
	 * @return the group for this identifier or null if not found
	 */
	public static final IOptimizationArtifact getGroup(final String groupID) throws OptimizeWorkspaceException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", groupID); //$NON-NLS-1$
		}
		IOptimizationArtifact result = null;
		if (groupID != null) {
			initializeCache();
			result = groupCache.get(groupID);
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug", result); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Retrieve all the groups optionally including the unavailable ones.
	 *
	 * @param includeUnavailable if true includes unavailable groups
	 *
	 * @return the collection of groups
	 */
	public static final Collection<IOptimizationArtifact> getGroups(final boolean includeUnavailable)
			throws OptimizeWorkspaceException {
		initializeCache();

		Collection<IOptimizationArtifact> groups;

		if (!includeUnavailable) {
			groups = new LinkedList<IOptimizationArtifact>();
			final Iterator<IOptimizationArtifact> allGroupIterator = groupCache.values().iterator();
			while (allGroupIterator.hasNext()) {
				final IOptimizationArtifact group = allGroupIterator.next();
				if (group.isAvailable()) {
					groups.add(group);
				}
			}
		} else {
			// This is a live view of the cache map; it changes when the cache is rebuilt or
			// disposed, and it must not be changed by callers.
			groups = groupCache.values();
		}
		return groups;
	}

	/**
	 * Retrieve all the rules optionally including the unavailable ones.
	 *
	 * @param includeUnavailable if true includes the unavailable rules
	 *
	 * @return the collection of rules
	 */
	public static final Collection<IOptimizeWorkspaceRule> getRules(final boolean includeUnavailable)
			throws OptimizeWorkspaceException {
		initializeCache();

		Collection<IOptimizeWorkspaceRule> rules;

		if (!includeUnavailable) {
			rules = new LinkedList<IOptimizeWorkspaceRule>();
			final Iterator<IOptimizeWorkspaceRule> allRulesIterator = ruleCache.values().iterator();
			while (allRulesIterator.hasNext()) {
				final IOptimizeWorkspaceRule rule = allRulesIterator.next();
				if (rule.isAvailable()) {
					rules.add(rule);
				}
			}

		} else {
			// Like the group case, this returns the live map view rather than a copy.
			rules = ruleCache.values();
		}
		return rules;

	}

	/**
	 * Retrieve a rule instance from the configuration element.
	 *
	 * @param element the element definition of the rule
	 *
	 * @return the rule instance as defined by the extension
	 * @throws OptimizeWorkspaceException
	 *           on an extension point processing failure.
	 */
	@SuppressWarnings("unchecked")
	public static final <T> T getExtPointClass(final Class<T> extPointClass, final IConfigurationElement element)
			throws OptimizeWorkspaceException {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", element); //$NON-NLS-1$
		}
		T ruleClass = null;
		try {
			// The unchecked cast is not checked here; a wrong class type fails later at the
			// caller's assignment with a ClassCastException.
			ruleClass = (T) element.createExecutableExtension(EXTENSION_CLASS_ATTRIBUTE_NAME);
		} catch (final CoreException coreEx) {
			if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
				Activator.getTrace().trace("/debug", coreEx.getMessage(), coreEx); //$NON-NLS-1$
			}
			throw new OptimizeWorkspaceException(coreEx);
		}
		return ruleClass;
	}

	/**
	 * Locate an extension or indeed any configuration element by attributes
	 *
	 * @param namespace
	 *          string - the namespace to find elements for
	 * @param extPointName
	 *          the extension point to search within unless null is requested in
	 *          which case the namespace is the only criteria
	 * @param attributeName
	 *          the name of the attribute to search inside the extension
	 * @param attributeValue
	 *          the attribute value to search for
	 * @return the first IConfigurationElement found or null
	 */
	public static final IConfigurationElement findElementByAttribute(final String namespace, final String extPointName,
			final String attributeName, final String attributeValue) {
		final IConfigurationElement[] results = Platform.getExtensionRegistry().getConfigurationElementsFor(namespace,
				extPointName);
		IConfigurationElement result = null;
		for (final IConfigurationElement element : results) {
			final String elementAttributeValue = element.getAttribute(attributeName);
			// The call is made on attributeValue, so it must not be null; elements without the
			// attribute never match.
			if (attributeValue.equals(elementAttributeValue)) {
				result = element;
				break;
			}
		}
		return result;
	}

	/**
	 * Retrieve the first child or null of the element definition.
	 *
	 * @param element the element
	 * @param name the name of the child
	 * @return the first child definition
	 */
	protected static final IConfigurationElement getFirstChildElement(final IConfigurationElement element,
			final String name) {
		final IConfigurationElement[] children = element.getChildren(name);
		IConfigurationElement result = null;
		if (children.length >= 1)
			result = children[0];
		return result;
	}

	/** The map of group id to the group object. */
	private static Map<String, IOptimizationArtifact> groupCache = null;

	/** Flag whether group cache is valid. */
	private static boolean groupCacheValid = false;

	/** Flag whether the group cache is being processed. */
	private static boolean groupCacheProcessing = false;

	/** The map of rule id to the rule implementation object. */
	private static Map<String, IOptimizeWorkspaceRule> ruleCache = null;

	/** Flag whether rule cache is valid. */
	private static boolean ruleCacheValid = false;

	/** Flag whether the rule cache is being processed. */
	private static boolean ruleCacheProcessing = false;

	public static void dispose() {
		if (ruleCache != null) {
			final Iterator<IOptimizeWorkspaceRule> ruleIterator = ruleCache.values().iterator();
			while (ruleIterator.hasNext()) {
				final IOptimizeWorkspaceRule rule = ruleIterator.next();
				rule.flush();
				// Dynamic rules survive dispose unless they are marked to terminate; they stay in
				// the cache and stay attached to their group.
				if (!rule.isDynamic() || (rule.isDynamic() && rule.isDynamicTerminate())) {
					((AbstractOptimizeWorkspaceRule) rule).setRunning(false);
					((AbstractOptimizationArtifact) rule.getParent()).removeChild(rule);
					((AbstractOptimizeWorkspaceRule) rule).setParent(null);
					ruleIterator.remove();
				}
			}
			// The map is nulled only when every rule was removed, so surviving dynamic rules are
			// kept and are cleared on the next rebuild.
			if (ruleCache.isEmpty()) {
				ruleCache = null;
			}
			ruleCacheValid = false;
		}

		if (groupCache != null) {
			final Iterator<IOptimizationArtifact> groupIterator = groupCache.values().iterator();
			while (groupIterator.hasNext()) {
				final IOptimizationArtifact group = groupIterator.next();
				group.flush();
				// A group is kept while it still holds a surviving dynamic rule, so the rebuild
				// later reuses that same group object for its id.
				if (group.getChildren().isEmpty()) {
					groupIterator.remove();
				}
			}
			if (groupCache.isEmpty()) {
				groupCache = null;
			}
			groupCacheValid = false;
		}
	}
}
