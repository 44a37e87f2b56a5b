package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.messages.Messages;

import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * Checks that an extension element (an implementation, binding, interface, import or export) is
 * one a platform extension recognizes, by its element name.
 */
public abstract class AbstractExtensionRecognizerRule extends AbstractValidationRule {

	protected AbstractExtensionRecognizerRule(String id) {
		super(id);
	}

	@Override
	public String getDescription() {
		return Messages.DESC_UNKNOWN_ELEMENT;
	}

	@Override
	public int getDefaultSeverity() {
		return IMessage.NORMAL_SEVERITY;
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		if (!(context.getModel() instanceof StartElement))
			return;
		StartElement element = (StartElement) context.getModel();
		String name = element.getName().getLocalPart();
		if (!isValidPlatformExtension(name)) {
			context.postMessage(NLS.bind(Messages.MSG_UNKNOWN_ELEMENT, name), "com.ibm.etools.sca.core.SCAProblemMarker", //$NON-NLS-1$
					element.getLocation().getLineNumber());
		}
	}

	/** Whether a registered platform extension has the given element name. */
	protected abstract boolean isValidPlatformExtension(String platformExtensionID);
}
