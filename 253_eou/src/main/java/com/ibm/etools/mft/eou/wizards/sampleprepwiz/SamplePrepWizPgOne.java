/*
 * First page of the sample preparation wizard, where a sample is picked from a list and one of
 * four actions is chosen with radio buttons. Each radio button writes its action code straight
 * into the owning SamplePrepWiz, and the later pages read that code. Every time the page is shown,
 * it enables the buttons the wizard allows, selects the one matching the wizard's current action
 * and re-enables the dialog's Cancel button. The first showing also picks a prompt from the
 * wizard's runtime, default configuration and database state.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.widgets.EouMultiLineLabel;
import com.ibm.etools.mft.eou.widgets.EouSampleList;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgThree;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

public final class SamplePrepWizPgOne extends EouPage
{
	public static final String copyright = 
			"Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 " +
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	private static final String nlPageKey = "SamplePrepWizPgOne."; //$NON-NLS-1$

	/**
	 * True until the page is first shown; the status prompt is chosen only on that first showing.
	 */
	protected boolean justOpened = true;

	private Composite		pageArea;
	private EouMultiLineLabel label;
	protected EouSampleList	sampleGalleryTable;

	/**
	 * Owning wizard, cached in createControl. The radio listeners and setVisible use it, so
	 * createControl must run before either.
	 */
	private SamplePrepWiz	wizard;
	
	private Group			group;
	private Button			radioImport;
	private Button			radioImportAndDeploy;
	private Button			radioRemoveFromBroker;
	private Button			radioRemoveComplete;	
	
	public SamplePrepWizPgOne()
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
		super.createControl(pageArea);
		
		wizard = ((SamplePrepWiz)getWizard());
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		pageArea.setLayout(layout);
		pageArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		pageArea.setToolTipText(getResourceString("SamplePrepWizPgOne.tool_tip"));
		
		// The sample list is built in pageArea above the action group, so it comes first in the
		// single-column layout.
		sampleGalleryTable = new EouSampleList(pageArea, SWT.FULL_SELECTION | SWT.BORDER, "sampleGallery", this);
		sampleGalleryTable.setToolTipText(getResourceString("SamplePrepWizPgOne.tsmp_tool_tip"));
		
		group = new Group(pageArea, SWT.SHADOW_ETCHED_IN);
		group.setText(getResourceString("SamplePrepWizPgOne.rbgp_actionTitle"));
		GridLayout gpLayout = new GridLayout();
		group.setLayout(gpLayout);
		// Setting numColumns after setLayout still takes effect, because GridLayout reads its
		// fields each time it lays out.
		gpLayout.numColumns = 1;
		// VERTICAL_ALIGN_END places the action group at the bottom of its cell, under the sample
		// list.
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
		group.setToolTipText(getResourceString("SamplePrepWizPgOne.rbgp_tool_tip"));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(group, "com.ibm.etools.mft.eou.spwSampleAction");
		
		// Actions: 0 import, 1 import and deploy, 2 remove from broker, 3 remove completely
		radioImport = new Button(group,SWT.RADIO);
		radioImport.setText(getResourceString("SamplePrepWizPgOne.rbtn_importLabel"));
		// Only widgetSelected changes the action; default selection is ignored.
		radioImport.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
			
			public void widgetSelected(SelectionEvent e)
			{
				// Action code 0 is stored directly on the wizard; there is no separate state kept
				// in this page.
				wizard.setAction(0);
			}
		});
		
		radioImportAndDeploy = new Button(group,SWT.RADIO);
		radioImportAndDeploy.setText(getResourceString("SamplePrepWizPgOne.rbtn_importAndDeployLabel"));
		radioImportAndDeploy.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
			
			public void widgetSelected(SelectionEvent e)
			{
				wizard.setAction(1);
			}
		});
		
		radioRemoveFromBroker = new Button(group,SWT.RADIO);
		radioRemoveFromBroker.setText(getResourceString("SamplePrepWizPgOne.rbtn_removeFromBrokerLabel"));
		radioRemoveFromBroker.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
			
			public void widgetSelected(SelectionEvent e)
			{
				wizard.setAction(2);
			}
		});
		
		radioRemoveComplete = new Button(group,SWT.RADIO);
		radioRemoveComplete.setText(getResourceString("SamplePrepWizPgOne.rbtn_removeCompleteLabel"));
		radioRemoveComplete.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
			
			public void widgetSelected(SelectionEvent e)
			{
				wizard.setAction(3);
			}
		});
				
		
		setControl(pageArea);
		validatePage();	
	}
	
	/**
	 * Re-enables the first Button labelled exactly "Cancel" in the dialog's button bar, so a
	 * Cancel that was switched off elsewhere in the dialog works again. If no button has that
	 * text, nothing changes.
	 */
	private void enableCancelButton()
	{
		WizardDialog wizardDialog = (WizardDialog)getWizard().getContainer();
		
		// Buttonbar will contain Back, Next, Finish and Cancel buttons.
		Composite buttonBar = (Composite)wizardDialog.buttonBar;
		
		Control[] buttons = buttonBar.getChildren();
		
		for (int i = 0; i < buttons.length; i++)
		{
			if (buttons[i] instanceof Button)
			{
				Button wizardButton = (Button)buttons[i];
				
				if (wizardButton.getText().equals("Cancel"))
				{
					wizardButton.setEnabled(true);
					break;
				}
			}
		}
	}
	
	/**
	 * Checks the status of the controls on the page by deferring to the
	 * framework implementation.
	 */
	public void validatePage()
	{
		super.validatePage();
		
	}
	
	protected static String getNLPageName()
	{
		return nlPageKey;
	}
	
	public String getNLPageKey()
	{
		return nlPageKey;
	}	
	
	/**
	 * Overrides parent method. We wish to skip the 'default config' page: if the
	 * previous page is the default configuration wizard's page, null is returned,
	 * otherwise super.getPreviousPage().
	 * 
	 * @return IWizardPage
	 */
	public IWizardPage getPreviousPage()
	{
		// A null from the superclass passes through unchanged.
		IWizardPage previous = super.getPreviousPage();
		
		if (previous instanceof DefaultCfgWizPgThree)
		{
			return null;
		}
		
		return previous;	
	}
		
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			if(justOpened)
			{
				// The checks run in this order and the first match wins: state 0, then state 2,
				// then a missing database, then state 1. For example, state 1 with no database
				// shows the noDB2 prompt, not noDefaultConfig.
				justOpened = false;
							
				// Default config state: 0 no runtime, 2 no runtime for the default config, 1 no default config
				if (wizard.getDefaultConfigState() == 0)
				{
					setMessage(getResourceString("SamplePrepWizPgOne.pageopen.promptmsg.noRuntime"));
				}
				else if (wizard.getDefaultConfigState() == 2)
				{
					setMessage(getResourceString("SamplePrepWizPgOne.pageopen.promptmsg.noRuntimeForDC"));
				}
				else if (! wizard.isDatabaseInstalled())
				{
					setMessage(getResourceString("SamplePrepWizPgOne.pageopen.promptmsg.noDB2"));
				}
				else if (wizard.getDefaultConfigState() == 1)
				{
					setMessage(getResourceString("SamplePrepWizPgOne.pageopen.promptmsg.noDefaultConfig"));
				}
				else 
					setMessage(getResourceString("SamplePrepWizPgOne.pageopen.promptmsg"));
			}		

			// Enablement is recomputed on every showing from the wizard's current answers. The
			// import button is never disabled here.
			radioImportAndDeploy.setEnabled(wizard.canImportAndDeploy());
			radioRemoveFromBroker.setEnabled(wizard.canRemoveFromBroker());
			radioRemoveComplete.setEnabled(wizard.canRemoveComplete());
			
			// Selects the radio button for the stored action, so returning to the page shows the
			// current choice. A value outside 0 to 3 selects nothing.
			switch(wizard.getAction())
			{
				case 0:
					radioImport.setSelection(true);
					break;
					
				case 1:
					radioImportAndDeploy.setSelection(true);
					break;
					
				case 2:
					radioRemoveFromBroker.setSelection(true);
					break;
					
				case 3:
					radioRemoveComplete.setSelection(true);
					break;	
			}	
			
			// User can always cancel wizard
			enableCancelButton();
		}
	}
}
