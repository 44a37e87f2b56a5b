package com.ibm.etools.iwd.core.internal.validation;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * What a validation run shares with its rules: the resource and the model being validated, and
 * the messages the rules post.
 */
public interface IValidationContext {

	IResource getResource();

	Object getModel();

	/** Posts a message with the running rule's severity (its preference, else its default). */
	ValidatorMessage postMessage(String text, String type, int lineNumber);
}
