package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import java.util.Map;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Checks that a contract (service or reference) a component declares is one its implementation
 * has, by name, among the contracts reflected from the implementation. The contract found stays
 * available to the rules that depend on this one.
 */
public abstract class AbstractComponentContractRule<T extends Contract> extends AbstractValidationRule {

	private T reflectedObject;

	protected AbstractComponentContractRule(String id) {
		super(id);
	}

	/** The contracts reflected from the implementation of the current component, by name; null if unknown. */
	protected abstract Map<String, T> getMap(IValidationContext context);

	/** The message for a contract of the given name that the implementation lacks. */
	protected abstract String getMessage(String name);

	/** The reflected contract matching the element last checked; null when none matched. */
	public T getReflectedObject() {
		return reflectedObject;
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		reflectedObject = null;
		if (ValidationUtils.getComponentContainer(context) == null || !(context.getModel() instanceof StartElement))
			return;
		StartElement element = (StartElement) context.getModel();
		Attribute attribute = element.getAttributeByName(IValidationConstants.NAME_ATTR);
		if (attribute == null)
			return;
		Map<String, T> map = getMap(context);
		if (map == null)
			return;
		reflectedObject = map.get(attribute.getValue());
		if (reflectedObject == null) {
			context.postMessage(getMessage(attribute.getValue()), "com.ibm.etools.sca.core.SCAProblemMarker", //$NON-NLS-1$
					element.getLocation().getLineNumber());
		}
	}
}
