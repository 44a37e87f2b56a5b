/*
 * Checks a property that is not inside a component, requiring exactly one of the type and element
 * attributes. When neither or both are present, a marker naming the property is posted at the
 * element's line.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;

public class PropertyTypeRule extends AbstractValidationRule {

	protected PropertyTypeRule() {
		super("com.ibm.etools.sca.core.PropertyTypeRule"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.DESC_PROPERTY_TYPE_RULE;
	}

	public void run(IValidationContext context, IProgressMonitor monitor) {
		// The inverted test applies this rule only to properties outside a component container.
		if(ValidationUtils.getComponentContainer(context) != null) return;

		StartElement element = (StartElement) context.getModel();

		Attribute nameAttr = element.getAttributeByName(IValidationConstants.NAME_ATTR);
		Attribute typeAttr = element.getAttributeByName(IValidationConstants.TYPE_ATTR);
		Attribute elemAttr = element.getAttributeByName(IValidationConstants.ELEMENT_ATTR);

		// A missing name attribute falls back to an empty string, so the bound message still
		// formats.
		String name = nameAttr == null?"":nameAttr.getValue();
		// Examples: type alone or element alone passes; neither posts the no-type message; both
		// posts the both-present message.
		if (typeAttr == null && elemAttr == null) {
			context.postMessage(
					Messages.bind(Messages.MSG_PROPERTY_TYPE_NO_TYPE_OR_ELEMENT, name),
					"com.ibm.etools.sca.core.SCAProblemMarker",  //$NON-NLS-1$
					element.getLocation().getLineNumber());

			return;
		} else if (typeAttr != null && elemAttr != null) {
			context.postMessage(Messages.bind(Messages.MSG_PROPERTY_TYPE_BOTH_TYPE_OR_ELEMENT, name),
					"com.ibm.etools.sca.core.SCAProblemMarker",  //$NON-NLS-1$
					element.getLocation().getLineNumber());			
		}
	}

}
