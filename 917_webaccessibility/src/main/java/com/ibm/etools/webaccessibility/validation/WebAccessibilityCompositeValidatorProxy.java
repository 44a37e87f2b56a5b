/*
 * Adapter that feeds structured-document nodes to one WebAccessibilityValidator and writes into a
 * shared ValidationResult. Both setters must be called before validate, because validate reads the
 * result's status and calls the validator. The reporter setter ignores its argument.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.WebAccessibilityValidator;
import com.ibm.etools.webaccessibility.result.ValidationResultImpl;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.validate.ValidationReporter;
import org.w3c.dom.Node;

/**
 * Proxy adapter to run WebAccessibilityValidator.
 */
class WebAccessibilityCompositeValidatorProxy
	implements WebAccessibilityValidationAdapter {

	private WebAccessibilityValidator validator;
	private ValidationResult result;

	public final void setValidationResult(ValidationResult result) {
		this.result = result;
	}

	public final void setWebAccessibilityValidator(
		WebAccessibilityValidator validator) {
		this.validator = validator;
	}

	public final void setReporter(ValidationReporter reporter) {
	}

	/**
	 * True when the result reports this node as skipped; the node is cast to Node, so nodes passed
	 * in must also implement DOM Node.
	 */
	private final boolean isTargetChild(IndexedRegion node) {
		return ((ValidationResultImpl)result).isSkipped((Node) node);
	}

	/**
	 * The result's target is set first, so it names this node while the validator runs.
	 */
	private final void doValidation(IndexedRegion node) {
		((ValidationResultImpl)result).setTarget(node);
		validator.validate(node, result);
	}

	public void validate(IndexedRegion node) {
		// status: -1 cancelled, 0 validate everything, 1 validate only after the skipped subtree
		switch (((ValidationResultImpl)result).getStatus()) {
			case -1 :
				return;
			case 0 :
				doValidation(node);
				break;
			// Example: with status 1, a skipped child returns without work; the next node that is
			// not skipped resets status to 0 and is validated, so later nodes take case 0. Any
			// other status value does nothing.
			case 1 :
				if (!isTargetChild(node)) {
					result.setStatus(0);
					doValidation(node);
				}
				break;
		}
	}

	static Class proxyClass;

	/**
	 * Looks up this class by name once and caches it in the static proxyClass; returns true only
	 * when the requested type is that same Class object. A failed lookup is rethrown as
	 * NoClassDefFoundError.
	 */
	public boolean isAdapterForType(Object type) {
		Class c = proxyClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.webaccessibility.validation.WebAccessibilityCompositeValidatorProxy"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			proxyClass = c;
		}
		if (type == c) {
			return true;
		}
		return false;
	}
	public void notifyChanged(
		INodeNotifier notifier,
		int eventType,
		Object changedFeature,
		Object oldValue,
		Object newValue,
		int pos) {
	}

}
