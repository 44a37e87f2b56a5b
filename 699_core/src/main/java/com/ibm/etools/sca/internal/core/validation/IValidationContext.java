package com.ibm.etools.sca.internal.core.validation;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * What a validation run shares with its rules: the resource and the model being validated, a map of
 * values the rules leave for each other, the rules that ran, the resources the result depends on and
 * the messages posted.
 */
public interface IValidationContext {

	String getValidatorID();

	IResource getResource();

	ValidationState getValidationState();

	void setModel(Object model);

	Object getModel();

	void put(String key, Object value);

	Object get(String key);

	Object remove(String key);

	/** The rules that have run, by ID. */
	Map<String, IValidationRule> getRules();

	IValidationRule getRule(String id);

	/** Records a resource whose change must revalidate this one. */
	void postResourceDependency(IResource dependency);

	List<IResource> getResourceDependencies();

	/** Starts a rule: the messages posted until {@link #finishRunning()} are the rule's. */
	void setRuleToRun(IValidationRule rule);

	void finishRunning();

	/** Posts a message with the running rule's severity (its preference, else its default). */
	ValidatorMessage postMessage(String text, String type, int lineNumber);

	ValidatorMessage postMessage(String text, String type, int lineNumber, int severity);

	/** The messages a rule posted in this run. */
	List<ValidatorMessage> getMessages(String id);

	/** Adds the rules' messages to the run's result. */
	void commitMessages();

	List<ValidatorMessage> getMessages();
}
