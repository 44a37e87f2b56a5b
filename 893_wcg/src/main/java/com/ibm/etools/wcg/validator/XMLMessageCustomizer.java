/*
 * Swaps the validator's text for message cvc-complex-type.2.4.b on a "job" element for
 * Messages.MissingStepElement when that job has no "job-step" child, and otherwise returns null.
 */
package com.ibm.etools.wcg.validator;

import java.util.Iterator;

import org.eclipse.wst.xml.core.internal.validation.errorcustomization.ElementInformation;
import org.eclipse.wst.xml.core.internal.validation.errorcustomization.IErrorMessageCustomizer;

public class XMLMessageCustomizer implements IErrorMessageCustomizer {

	public String customizeMessage(ElementInformation elementInformation, String messageId, Object[] messageArguments) {
		if("cvc-complex-type.2.4.b".equals(messageId)) { //$NON-NLS-1$
			if(elementInformation.getLocalname().equals("job")) { //$NON-NLS-1$
				boolean foundStep = false;
				// Only direct children are checked, and the loop never stops early: one "job-step"
				// child anywhere keeps the custom message from being used.
				for(Iterator iter = elementInformation.getChildren().iterator(); iter.hasNext(); ) {
					ElementInformation child = (ElementInformation) iter.next();
					if(child.getLocalname().equals("job-step")) { //$NON-NLS-1$
						foundStep = true;
					}
				}
				if(!foundStep) {
					return Messages.MissingStepElement;
				}
			}
		}
		// Null means no custom text for any other message, element or job that has a step.
		return null;
	}

}
