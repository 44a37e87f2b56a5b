/*
 * Template context type for the mobile tab panes list wizard. Its constructor registers
 * DojoMobileTabPanesListResolver so templates can resolve markupTabPanesValues.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.mobiletabpanes.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class MobileTabPanesListWizardContextType extends TemplateContextType {

	public MobileTabPanesListWizardContextType() {
		super();
		addResolver(new DojoMobileTabPanesListResolver());
	}
}
