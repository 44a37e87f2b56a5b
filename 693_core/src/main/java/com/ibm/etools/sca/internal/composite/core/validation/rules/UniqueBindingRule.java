/*
 * Reports bindings whose names repeat within one service or reference. A service or reference
 * start clears the name list held by AbstractUniqueNameRule. Each element nested in a service or
 * reference is then checked by the parent's run, so names are compared only among siblings. The
 * context is kept in a field because getMessage takes no arguments but needs the current binding.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.AbstractUniqueNameRule;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.List;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class UniqueBindingRule extends AbstractUniqueNameRule {
	/**
	 * When this marker appears in the name list, the default-name message is chosen instead of the
	 * named one.
	 */
	private static final String DEFAULT_NAME = "<default>"; //$NON-NLS-1$
	
	/**
	 * Set just before super.run so getMessage can read the current model. It reflects only the
	 * element being checked in that call.
	 */
	private IValidationContext ctx;
	
	public UniqueBindingRule() {
		super("com.ibm.etools.sca.core.UniqueBindingRule"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.DESC_UNIQUE_BINDING_RULE;
	}
	
	/**
	 * If any entry equals the default marker, the default-name message is returned. Otherwise the
	 * current binding's name attribute is bound into the not-unique message.
	 */
	protected String getMessage() {
		List<String> nameList = getNameList(ctx);
		if(nameList.contains(DEFAULT_NAME)) {
			return Messages.MSG_BINDING_DEFAULT_NAME_NOT_UNIQUE;
		}
		
		StartElement binding = (StartElement) ctx.getModel();
		Attribute attr = binding.getAttributeByName(IValidationConstants.NAME_ATTR);
		String bindingName = attr.getValue();
		String msg = NLS.bind(Messages.MSG_BINDING_NOT_UNIQUE, bindingName);
		return msg;
	}
	
	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		StartElement element = (StartElement) context.getModel();
		String name = element.getName().getLocalPart();
		if(name.equals("service") || name.equals("reference")) {
			// Clearing at each container start keeps names in one service or reference from
			// clashing with those in the next.
			getNameList(context).clear();
		} else {
			// do we have a parent
			if(ValidationUtils.getServiceContainer(context) != null || 
					ValidationUtils.getReferenceContainer(context) != null) {
				// have to do this because the generic messages cant access
				// the data in the models in the contexts
				ctx = context;
				super.run(context, monitor);
			}
		}
	}
}
