package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import java.util.Hashtable;
import java.util.Map;

import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A hidden rule that keeps track of the element of a kind (composite, component, service,
 * reference, callback) that the validator is inside, for the rules of the elements it contains:
 * registered under the element's name and its end ("/" and the name). The element is the container
 * from its start to its end, both included, whatever order the rules of those events run in.
 */
public class LocatorRule extends AbstractValidationRule {

	/** The element name each locator's ID stands for. */
	private static final Map<String, String> ELEMENT_NAMES = new Hashtable<String, String>();

	private final String elementName;

	public LocatorRule(String id, String elementName) {
		super(id);
		this.elementName = elementName;
		ELEMENT_NAMES.put(id, elementName);
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	/** The tokens to register the rule under: the element's start and end. */
	public String[] getTokens() {
		return new String[] { elementName, "/" + elementName }; //$NON-NLS-1$
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		Object model = context.getModel();
		if (model instanceof StartElement) {
			if (elementName.equals(((StartElement) model).getName().getLocalPart()))
				context.put(getID(), new Object[] { model, null });
		} else if (model instanceof EndElement) {
			Object[] entry = (Object[]) context.get(getID());
			if (entry != null && elementName.equals(((EndElement) model).getName().getLocalPart()))
				entry[1] = model;
		}
	}

	/** The element the validator is inside for the locator of the given ID; null when it is outside any. */
	public static StartElement getContainer(String id, IValidationContext context) {
		Object model = context.getModel();
		String name = ELEMENT_NAMES.get(id);
		if (name != null && model instanceof StartElement && name.equals(((StartElement) model).getName().getLocalPart()))
			return (StartElement) model;
		Object[] entry = (Object[]) context.get(id);
		if (entry == null)
			return null;
		if (entry[1] != null && entry[1] != model) {
			context.remove(id);
			return null;
		}
		return (StartElement) entry[0];
	}
}
