/*
 * Shows the result of an import. The page displays the activity's icon and name, a success or
 * failure text that depends on its state, and the collection messages stored in the wizard.
 * setActivity must be called before the page is shown, because setVisible reads the activity.
 * Non-empty messages are saved to XML in a background job after the page is displayed.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.CollectionMessageXMLParser;
import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsComposite;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ImportCmdlineMessagesPage extends WizardPage {

	public static final String NAME = ImportCmdlineMessagesPage.class.getName();
	
	/**
	 * Set by the main or the more page just before they return this page as the next page.
	 */
	private Activity activity;
	private Composite page;
	private ResultsComposite resultsComposite;
	private Label description;
	private CLabel nameLabel;

	protected ImportCmdlineMessagesPage() {
		
		super(NAME);
		setTitle(Messages.NL_ImportExternalDataWizardPage_title);
				
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}


	public void createControl(Composite parent) {

		// create the main containing composite
		page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));		
		page.setLayoutData(new GridData(GridData.FILL_BOTH));

		// add the activity name label
		nameLabel = new CLabel(page, SWT.NONE);
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// add a spacer
		Label spacer = new Label(page, SWT.NONE);
		spacer.setText(""); //$NON
		
		// add the description label
		description = new Label(page, SWT.WRAP);
		description.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
		// add the results composite for displaying messages
		resultsComposite = new ResultsComposite(page);
		resultsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		setControl(page);
		
		// The page needs no input, so it is complete from the start.
		setPageComplete(true);
	}
	
	@Override
	public void setVisible(boolean visible) {
		
		// Update image and label of the activity
		TuningModelLabelProvider imageProvider = new TuningModelLabelProvider();
		// The activity must not be null at this point, because its label, icon and state are read
		// directly.
		this.nameLabel.setImage(imageProvider.getImage(activity));
		this.nameLabel.setText(imageProvider.getText(activity));
		
		// Only the FAILED state selects the failure text; every other state shows the success
		// text.
		if (activity.getState() == ActivityState.FAILED) {
			setMessage(Messages.NL_ImportCmdlineMessagesPage_failedTitle);
			description.setText(Messages.NL_ImportCmdlineMessagesPage_failedMessage);
		} else {
			setMessage(Messages.NL_ImportCmdlineMessagesPage_successTitle);
			description.setText(Messages.NL_ImportCmdlineMessagesPage_successMessage);
		}
		
		// The list belongs to the wizard and is filled through the importer's message listener.
		List<CollectionMessage> messages = ((ImportCmdlineDataWizard)getWizard()).getCollectionMessages();
		if (messages != null)
			resultsComposite.addMessages(messages);

		// Lays out again so the wrapping description and the new messages get their size before
		// the page is shown.
		page.layout();
		super.setVisible(visible);

		saveMessageToXML(messages, activity);
		
	}
	
	private void saveMessageToXML(final List<CollectionMessage> messages, final Activity activity) {
		
		// do not save when messages are null or empty
		if (messages == null || messages.isEmpty())
			return;
		
		// Saves the messages off the UI thread. The job reports OK whatever the save does.
		Job job = new Job(Messages.NL_HotspotCollectionStep_saveJob) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				CollectionMessageXMLParser.save(activity, messages, monitor);
				return Status.OK_STATUS;
			}
		};
		job.setPriority(Job.SHORT);
		job.schedule();		
	}

	@Override
	public IWizardPage getPreviousPage() {
		// Returning null disables Back, since the import has already been carried out.
		return null;
	}
			
}
