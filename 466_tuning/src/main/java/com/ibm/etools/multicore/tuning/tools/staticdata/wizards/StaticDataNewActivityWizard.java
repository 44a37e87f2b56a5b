/*
 * Single-page wizard that collects static data collection options for an activity. When init
 * receives a selection whose first element is an Activity, that activity's persisted options are
 * loaded into collectionOptions; otherwise the field stays null. addPages hands that value to the
 * options page, so init has to run first for the options to reach the page. Finish does no work;
 * configureActivity delegates to the page to apply the options.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizard;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataCollectionOptions;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

public class StaticDataNewActivityWizard extends Wizard implements IActivityWizard {
	
	protected StaticDataCollectionOptionsWizardPage optionsWizardPage;
	protected StaticDataCollectionOptions collectionOptions = null;

	public StaticDataNewActivityWizard() {
		super();
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/envval_wizban.png")); //$NON-NLS-1$
	}
	
	@Override
	public void addPages() {
		addPage(optionsWizardPage = new StaticDataCollectionOptionsWizardPage(collectionOptions));
		// Runs after the page exists, so an override of setTitles may use optionsWizardPage.
		setTitles();
	}
	
	public void setTitles() {
		setWindowTitle(Messages.NL_StaticDataNewActivityWizard_title);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object element = selection.getFirstElement();
		if (element instanceof Activity) {
			Activity activity = (Activity)element;
			collectionOptions = new StaticDataCollectionOptions();
			// The copy goes into a new options object, so later edits change this object rather
			// than the activity's stored options.
			collectionOptions.setPersistentData(activity.getCollectionOptions());
		}
	}
	
	public void configureActivity(Activity activity, IProgressMonitor monitor) {
		optionsWizardPage.configureActivity(activity, monitor);
	}

	@Override
	public boolean performFinish() {
		return true; // nothing to do at this point
	}
}
