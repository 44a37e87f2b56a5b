/*
 * Reports a property inside a component whose name attribute matches no property reflected from
 * the component's implementation. Those properties come keyed by name from
 * ValidationUtils.getReflectedComponentProperties. The check is skipped when there is no component
 * container, no name attribute or no map. An unmatched name posts a marker with the name bound
 * into the message.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.Map;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;

public class PropertyNameRule extends AbstractValidationRule {
	public PropertyNameRule() {
		super("com.ibm.etools.sca.core.PropertyNameRule"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.DESC_PROPERTY_NAME_RULE;
	}

	public boolean canIgnore() {
		return false;
	}

	protected String getMessage(String name) {
		return Messages.bind(Messages.MSG_PROPERTY_NAME_RULE, name);
	}

	/**
	 * Each call builds a separate rule object, so instances share no state.
	 */
	public IValidationRule newInstance() {
		return new PropertyNameRule();
	}

	protected Map<String, Property> getMap(IValidationContext context) {
		return ValidationUtils.getReflectedComponentProperties(context);
	}

	public void run(IValidationContext context, IProgressMonitor monitor) {
		if(ValidationUtils.getComponentContainer(context) == null) return;

		StartElement element = (StartElement) context.getModel();

		Attribute attribute = element
				.getAttributeByName(IValidationConstants.NAME_ATTR);

		if (attribute == null)
			return;

		Map<String, Property> map = getMap(context);

		// A null map means no reflected properties are available, so no name can be judged
		// unknown.
		if (map == null) {
			return;
		}

		Property contract = map.get(attribute.getValue());

		// The lookup uses the exact attribute value. For example, a name of timeout with reflected
		// keys {timeOut} is reported.
		if (contract == null) {
			context.postMessage(getMessage(attribute.getValue()), "com.ibm.etools.sca.core.SCAProblemMarker",  //$NON-NLS-1$
					element.getLocation().getLineNumber());
		}
	}

}
