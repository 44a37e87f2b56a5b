package com.ibm.etools.sca.internal.core.validation.impl;

import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * Container for various model objects, messages, related to a particular
 * validation run.
 * 
 */
public class ValidationContext implements IValidationContext {

	private String validatorID;

	private IResource resource;

	private ValidationState validationState;

	/**
	 * Extensions are chosen once, when the context is built, from those whose enablement matches
	 * the resource.
	 */
	private List<ValidationRuleFactoryExtension> compatibleExtensions;

	private Object model;

	private Map<String, Object> map = new Hashtable<String, Object>();

	private Map<String, IValidationRule> rules = new Hashtable<String, IValidationRule>();

	private List<IResource> dependencies = new ArrayList<IResource>();

	private IValidationRule ruleToRun = null;

	/**
	 * Messages posted while a rule runs, keyed by rule ID; a rule run twice gets a fresh list that
	 * replaces the earlier one.
	 */
	private Map<String, List<ValidatorMessage>> currentMessages = new Hashtable<String, List<ValidatorMessage>>();

	private List<ValidatorMessage> allMessages = new ArrayList<ValidatorMessage>();

	/**
	 * Messages go to the common pool unless a rule is running, in which case they go to that
	 * rule's own list.
	 */
	private List<ValidatorMessage> currentList = allMessages;

	/**
	 * Creates a context for validating the given resource, collecting the rule
	 * factory extensions of the validator that are enabled for it.
	 * 
	 * @param validatorID
	 * @param resource
	 * @param validationState
	 */
	public ValidationContext(String validatorID, IResource resource,
			ValidationState validationState) {
		this.validatorID = validatorID;
		this.resource = resource;
		this.validationState = validationState;
		this.compatibleExtensions = ValidationRuleFactoryExtensionRegistry
				.getInstance().getExtensions(validatorID, resource);
	}

	/**
	 * A convenience for obtaining the ID of the validator associated with this
	 * context.
	 * 
	 * @return
	 */
	public String getValidatorID() {
		return validatorID;
	}

	/**
	 * The resource currently being validated.
	 * 
	 * @return
	 */
	public IResource getResource() {
		return resource;
	}

	/**
	 * The validation state for the current validation run.
	 * 
	 * @return
	 */
	public ValidationState getValidationState() {
		return validationState;
	}

	public List<ValidationRuleFactoryExtension> getCompatibleExtensions() {
		return compatibleExtensions;
	}
	
	/**
	 * Set the model object common to all rules for the given resource.
	 * 
	 * @param model
	 */
	public void setModel(Object model) {
		this.model = model;
	}

	/**
	 * The model object common to all rules for the given resource.
	 */
	public Object getModel() {
		return model;
	}

	/**
	 * Basic container for other objects, keys, values.
	 */
	public void put(String key, Object value) {
		map.put(key, value);
	}

	/**
	 * Basic container for other objects, keys, values.
	 */
	public Object get(String key) {
		return map.get(key);
	}

	/**
	 * Basic container for other objects, keys, values.
	 */
	public Object remove(String key) {
		return map.remove(key);
	}

	/**
	 * Any rules actually run will show up in this map; rerunning a rule will
	 * overwrite a prior one.
	 * 
	 * @return
	 */
	public Map<String, IValidationRule> getRules() {
		return rules;
	}

	/**
	 * Look up a rule that has finished running by its ID.
	 * 
	 * @param id
	 * @return
	 */
	public IValidationRule getRule(String id) {
		return rules.get(id);
	}

	/**
	 * Add to the list of resources which have been added as dependencies for
	 * the context.
	 * 
	 * @param dependency
	 */
	public void postResourceDependency(IResource dependency) {
		// Duplicates are dropped, so each dependency is listed once, in the order first posted.
		if (!dependencies.contains(dependency)) {
			dependencies.add(dependency);
		}
	}

	public List<IResource> getResourceDependencies() {
		return dependencies;
	}

	/**
	 * Set the rule to run/currently running.
	 * 
	 * @param rule
	 */
	public void setRuleToRun(IValidationRule rule) {
		ruleToRun = rule;

		// while running a rule, sort output messages by rule ID
		currentList = new ArrayList<ValidatorMessage>();
		// The rule must not be null; this call fails on null.
		String ruleToRunID = ruleToRun.getID();
		currentMessages.put(ruleToRunID, currentList);
	}

	/**
	 * Report that the rule has finished running.
	 */
	public void finishRunning() {
		// Must follow setRuleToRun; with no rule running this call fails on null.
		String ruleToRunID = ruleToRun.getID();
		rules.put(ruleToRunID, ruleToRun);
		ruleToRun = null;

		// when done, outgoing messages are part of the common pool
		currentList = allMessages;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.validation.IValidationContext#postMessage(java.lang.String, java.lang.String, int)
	 */
	public ValidatorMessage postMessage(String text, String type,
			int lineNumber) {
		// With no rule running, messages get severity 0; otherwise the rule's preference for the
		// resource's project applies.
		int severity = 0;

		if (ruleToRun != null) {
			String ruleID = ruleToRun.getID();
			int defaultSeverity = ruleToRun.getDefaultSeverity();
			IProject project = resource.getProject();

			severity = ValidationPreferences.getSeverity(ruleID,
					defaultSeverity, project);
		}

		return postMessage(text, type, lineNumber, severity);
	}

	public ValidatorMessage postMessage(String text, String type,
			int lineNumber, int severity) {
		ValidatorMessage message = ValidatorMessage.create(text, resource);
		message.setType(type);
		message.setAttribute("lineNumber", lineNumber);
		message.setAttribute("severity", severity);
		if (ruleToRun != null) {
			message.setAttribute("SCARuleIdMessageAttribute",
					ruleToRun.getID());
		}

		// The message goes to the running rule's list, or to the common pool when none runs.
		currentList.add(message);
		return message;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.validation.IValidationContext#getMessages(java.lang.String)
	 */
	public List<ValidatorMessage> getMessages(String id) {
		// Only messages not yet committed are found here; after commitMessages this returns an
		// empty list for every ID.
		if (currentMessages.containsKey(id)) {
			return currentMessages.get(id);
		}

		return Collections.emptyList();
	}

	/**
	 * Move all messages sorted by rule into the total pool.
	 */
	public void commitMessages() {
		// Per-rule lists are appended to the pool with no set order between rules, then dropped.
		for (List<ValidatorMessage> messages : currentMessages.values())
			allMessages.addAll(messages);

		currentMessages.clear();
	}

	/**
	 * Return the messages in the total pool: those committed and those posted
	 * while no rule was running.
	 * 
	 * @return
	 */
	public List<ValidatorMessage> getMessages() {
		return allMessages;
	}

}
