package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.wizards.EouPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public final class SamplePrepWizPgTwo extends EouPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	private static final String nlPageKey = "SamplePrepWizPgTwo."; //$NON-NLS-1$

	private Composite pageComposite;
	private Label mlbl_ErrorMessage;
	private Group group;
	private Button radioImportOnly;
	private Button radioRunDefConfigWiz;
	private int oldAction = 0;

	private boolean justOpened;

	private SamplePrepWiz wizard;

	/**
	 * Constructor for SamplePrepWizPgTwo
	 */
	public SamplePrepWizPgTwo() {
		super(nlPageKey);
		justOpened = true;
	}

	public IWizardPage getNextPage() {
		// check to see if the user is importing only, or if they want to run
		// DCW
		if (radioRunDefConfigWiz.getSelection()) {
			// make sure the DCW pages are not set as complete
			setDcwPagesComplete(false);

			// get the DCW and let it take over
			return super.getNextPage();
		}
		// user did not want to run the DCW, so continue on with the rest of the
		// wizard after
		// making sure the DCW is harmless
		setDcwPagesComplete(true);
		return nextSpwPage();
	}

	private void setDcwPagesComplete(boolean setting) {
		String pageNames[] = { "DefaultCfgWizPgOne.", "DefaultCfgWizPgThree." };
		EouPage pg;
		for (int i = 0; i < pageNames.length; i++) {
			pg = (EouPage) wizard.getPage(pageNames[i]);
			// A missing DCW page is skipped rather than treated as an error.
			if (pg != null)
				pg.setPageComplete(setting);
		}
	}

	private IWizardPage nextSpwPage() {
		// Launched from help, page one is skipped and the flow goes to page three.
		if (!wizard.isLaunchedFromHelp()) {
			return wizard.getPage("SamplePrepWizPgOne.");
		}
		return wizard.getPage("SamplePrepWizPgThree.");
	}

	/**
	 * Creates the container control (Composite) and the page's controls.
	 */
	public void createControl(Composite parent) {
		pageComposite = new Composite(parent, SWT.NONE);

		// The base page builds into pageComposite, so the wizard is fetched only after it.
		super.createControl(pageComposite);

		wizard = (SamplePrepWiz) getWizard();

		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 1;
		pageComposite.setLayout(pageLayout);
		pageComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		pageComposite.setToolTipText(getResourceString(getNLPageKey() + "tool_tip")); //$NON-NLS-1$

		setDescription(getResourceString(getNLPageKey() + "pageopen.promptmsg")); //$NON-NLS-1$

		mlbl_ErrorMessage = new Label(pageComposite, SWT.WRAP | SWT.SHADOW_OUT);
		mlbl_ErrorMessage.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create radio buttons as a group
		group = new Group(pageComposite, SWT.SHADOW_ETCHED_IN);
		group.setText(getResourceString(getNLPageKey() + "importOrDCWGroup")); //$NON-NLS-1$
		GridLayout grpLayout = new GridLayout();
		group.setLayout(grpLayout);
		grpLayout.numColumns = 1;
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
		group.setToolTipText(getResourceString(getNLPageKey() + "rbtn_tool_tip"));
		
		// when user does not want to run the DCW
		radioImportOnly = new Button(group, SWT.RADIO);
		radioImportOnly.setText(getResourceString(getNLPageKey() + "importOnly")); //$NON-NLS-1$
		// Captured here so that choosing run-DCW before ever choosing import-only restores the
		// wizard's current action instead of 0.
		oldAction = wizard.getAction();
		radioImportOnly.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.widget).getSelection() == true) {
					// use this to restore original import/export/both setting
					oldAction = wizard.getAction();
					wizard.setAction(0);
					wizard.setImportAndDeploy(false);
				}
			}
		});

		// when user wants to run the DCW
		radioRunDefConfigWiz = new Button(group, SWT.RADIO);
		radioRunDefConfigWiz.setText(getResourceString(getNLPageKey() + "runDCW")); //$NON-NLS-1$
		radioRunDefConfigWiz.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.widget).getSelection() == true) {
					// restore original import/export/both setting
					wizard.setAction(oldAction);
					wizard.setImportAndDeploy(true);
				}
			}
		});
		// The run-DCW radio starts selected by a direct call, which fires no selection event, so
		// the wizard's action is left as read above and the DCW pages start incomplete.
		radioRunDefConfigWiz.setSelection(true);

		setControl(pageComposite);

		validatePage();

		// The page stays incomplete until it is first shown; setVisible marks it complete, so Next
		// cannot be used for a page never displayed.
		setPageComplete(false);
	}

	public String getNLPageKey() {
		return nlPageKey;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// The prompt and default-config message are set only on the first showing, so
			// returning to the page keeps whatever text is there.
			if (justOpened) {
				justOpened = false;
				setMessage(getResourceString(getNLPageKey() + "pageopen.promptmsg")); //$NON-NLS-1$
				mlbl_ErrorMessage.setText(getResourceString(getNLPageKey() + "mlbl_DefaultConfigNotFound"));
			}
			setPageComplete(true);
		}
	}
}
