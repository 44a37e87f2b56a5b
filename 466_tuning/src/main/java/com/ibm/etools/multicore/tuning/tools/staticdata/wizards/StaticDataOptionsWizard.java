/*
 * Reuses the new-activity wizard to edit an activity's options and changes only the window and
 * page titles.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizard;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

public class StaticDataOptionsWizard extends StaticDataNewActivityWizard implements IActivityWizard {

	@Override
	public void setTitles() {
		setWindowTitle(Messages.NL_StaticDataOptionsWizard_title);
		// This works because setTitles is called after the page has been added.
		optionsWizardPage.setTitle(Messages.NL_StaticDataOptionsWizard_pageTitle);
	}
}
