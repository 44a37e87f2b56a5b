package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Reports an element whose name another element of its kind already took in the same scope. An
 * element without a name counts under the name "&lt;default&gt;". A subclass clears the list of
 * names where a new scope begins.
 */
public abstract class AbstractUniqueNameRule extends AbstractValidationRule {

	private static final String DEFAULT_NAME = "<default>"; //$NON-NLS-1$

	protected AbstractUniqueNameRule(String id) {
		super(id);
	}

	/** The message for the current element, whose name is taken. */
	protected abstract String getMessage();

	/** The names taken so far in the current scope. */
	@SuppressWarnings("unchecked")
	protected List<String> getNameList(IValidationContext context) {
		List<String> names = (List<String>) context.get(getID());
		if (names == null) {
			names = new ArrayList<String>();
			context.put(getID(), names);
		}
		return names;
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		if (!(context.getModel() instanceof StartElement))
			return;
		StartElement element = (StartElement) context.getModel();
		Attribute attribute = element.getAttributeByName(IValidationConstants.NAME_ATTR);
		String name = attribute == null ? DEFAULT_NAME : attribute.getValue();
		List<String> names = getNameList(context);
		if (names.contains(name)) {
			context.postMessage(getMessage(), "com.ibm.etools.sca.core.SCAProblemMarker", element.getLocation().getLineNumber()); //$NON-NLS-1$
		} else {
			names.add(name);
		}
	}
}
