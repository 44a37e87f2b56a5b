/*
 * Final page of the sample preparation wizard, which reports how the chosen sample action ended.
 * It reads two codes from the owning SamplePrepWiz: the action chosen on the first page, and the
 * task completion that the summary page stores after its task run. Each time the page becomes
 * visible, it maps that pair to a title and a status-label text from the resource bundle and marks
 * the page complete. createControl builds the label that setVisible writes to, so createControl
 * must run before setVisible.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.wizards.EouPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class SamplePrepWizPgFive extends EouPage
{
	public static final String copyright = 
			"Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 " +
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";
	
	/**
	 * Prefix for every resource key this page looks up, and also the name handed to the
	 * superclass. For example, the import success title is read from the key
	 * "SamplePrepWizPgFive.importSuccessTitle".
	 */
	private static final String nlPageKey = "SamplePrepWizPgFive."; //$NON-NLS-1$
	private String nlWizKey;
	
	private boolean justOpened = true;
	private Composite		pageArea;
	/**
	 * Label that setVisible rewrites with the outcome text; it stays null until createControl has
	 * run.
	 */
	Label	mlbl_WizardStatusMessage;

	
	public SamplePrepWizPgFive()
	{
		super(nlPageKey);
	}
	
		
	/**
	 * Instantiates all the controls within the page and performs any extra 
	 * initialisation required. This method is called by the runtime and should not 
	 * be invoked by the developer.
	 * 
	 * @param parent Composite
	 */	
	public void createControl(Composite parent)
	{
		pageArea = new Composite(parent, SWT.NONE);
		// Passing pageArea rather than parent keeps whatever the superclass creates inside this
		// page's own composite.
		super.createControl(pageArea);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		pageArea.setLayout(layout);
		pageArea.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		pageArea.setToolTipText(getResourceString("SamplePrepWizPgFive.tool_tip"));
		
		setDescription(getResourceString(nlPageKey + "pageopen.promptmsg"));
		
		// SWT.WRAP together with FILL_BOTH lets a long outcome message break across lines and use
		// the page's free space instead of running off a single line.
		mlbl_WizardStatusMessage = new Label(pageArea, SWT.SHADOW_OUT | SWT.WRAP);
		mlbl_WizardStatusMessage.setLayoutData(new GridData(GridData.FILL_BOTH));
		mlbl_WizardStatusMessage.setToolTipText(getResourceString("SamplePrepWizPgFive.tool_tip"));
				
		setControl(pageArea);
		validatePage();
		// This comes after validatePage, so the page starts incomplete whatever validatePage
		// decided; it only becomes complete once it is shown.
		setPageComplete(false);
	}

	protected static String getNLPageName()
	{
		return nlPageKey;
	}
	
	public String getNLPageKey()
	{
		return nlPageKey;
	}	
	
	public void setVisible(boolean visible)
	{
		// The superclass call comes first, so the title and label are replaced on a page that is
		// already being shown.
		super.setVisible(visible);
		if (visible)
		{
			if(justOpened)
			{
				justOpened = false;
			}

			// Reaching this page means the tasks have already run, so Finish is allowed even when
			// the outcome was a failure or a cancellation. The text is picked in two levels: the
			// action code selects the message family, and the completion code selects the variant.
			// For example, action 1 with completion 3 gives the importAndDeployCancelTitle title
			// and the matching cancelled message. Any completion code other than 1 or 3 lands in
			// the failure branch. An action outside 0 to 3 leaves the title and label as they
			// were.
			this.setPageComplete(true);
			
			// Actions: 0 import, 1 import and deploy, 2 remove from broker, 3 remove completely.
			// Task completion: 1 completed, 3 cancelled, anything else failed.
			if (((SamplePrepWiz)getWizard()).getAction() == 0)
			{
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setTitle(getResourceString(nlPageKey + "importSuccessTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleImportedMessage_Successful"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setTitle(getResourceString(nlPageKey + "importCancelTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleImportedMessage_Cancelled"));
				}
				else
				{
					setTitle(getResourceString(nlPageKey + "importFailTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleImportedMessage_Unsuccessful"));
				}
			}
			else if (((SamplePrepWiz)getWizard()).getAction() == 1)
			{
				// Import-and-deploy family, chosen with the same completion rules as the import
				// branch above.
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setTitle(getResourceString(nlPageKey + "importAndDeploySuccessTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleImportedAndDeployedMessage_Successful"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setTitle(getResourceString(nlPageKey + "importAndDeployCancelTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleImportedAndDeployedMessage_Cancelled"));
				}
				else
				{
					setTitle(getResourceString(nlPageKey + "importAndDeployFailTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleImportedAndDeployedMessage_Unsuccessful"));
				}
			}
			else if (((SamplePrepWiz)getWizard()).getAction() == 2)
			{
				// Remove-from-broker family; only the resource keys differ from the branches
				// above.
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setTitle(getResourceString(nlPageKey + "removeFromBrokerSuccessTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleRemoveFromBroker_Successful"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setTitle(getResourceString(nlPageKey + "removeFromBrokerCancelTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleRemoveFromBroker_Cancelled"));
				}
				else
				{
					setTitle(getResourceString(nlPageKey + "removeFromBrokerFailTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleRemoveFromBroker_Unsuccessful"));
				}
			}
			else if (((SamplePrepWiz)getWizard()).getAction() == 3)
			{
				// Complete-removal family, the last action code this page recognises.
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setTitle(getResourceString(nlPageKey + "removeCompleteSuccessTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleRemoveComplete_Successful"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setTitle(getResourceString(nlPageKey + "removeCompleteCancelTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleRemoveComplete_Cancelled"));
				}
				else
				{
					setTitle(getResourceString(nlPageKey + "removeCompleteFailTitle"));
					mlbl_WizardStatusMessage.setText(getResourceString(nlPageKey + "mlbl_SampleRemoveComplete_Unsuccessful"));
				}
			}
		}
	}	
}
