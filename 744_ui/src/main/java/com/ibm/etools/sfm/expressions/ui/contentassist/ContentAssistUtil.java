package com.ibm.etools.sfm.expressions.ui.contentassist;

import org.eclipse.jface.bindings.TriggerSequence;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.keys.IBindingService;

public class ContentAssistUtil {

	/**
	 * This method is to get the keystroke for content assist
	 * 
	 * @return the formatted keystroke, or an empty string if none is bound
	 */
	public static final String getFormattedContentAssistKeystroke() {

		// Stays empty when there is no workbench, no binding service, or no key bound to the
		// content assist command.
		String keystroke = new String();

		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			IBindingService bindingService = (IBindingService) workbench
					.getService(IBindingService.class);
			if (bindingService != null) {
				TriggerSequence sequence = bindingService
						.getBestActiveBindingFor("org.eclipse.ui.edit.text.contentAssist.proposals");
				if (sequence != null) {
					keystroke = sequence.format();
				}
			}

		}
		return keystroke;
	}
}
