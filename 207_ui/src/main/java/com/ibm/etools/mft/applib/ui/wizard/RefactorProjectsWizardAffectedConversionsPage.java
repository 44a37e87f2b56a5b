/*
 * Adds two radio buttons to the inherited proposed-conversions page, letting the user either make
 * the changes to affected projects or leave those projects as they are. The choice is kept in a
 * single flag, which ignoreAffectedProjects reports to callers. The first button starts selected,
 * so the flag starts false. Choosing the second button shows a warning message, and choosing the
 * first clears it and restores the description.
 */
package com.ibm.etools.mft.applib.ui.wizard;

import com.ibm.etools.mft.applib.ui.AppLibUIMessages;
import com.ibm.etools.mft.util.UIMnemonics;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * The affected conversions page of the Refactor Projects wizard.
 * 
 */
public class RefactorProjectsWizardAffectedConversionsPage extends RefactorProjectsWizardProposedConversionsPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Becomes true only while the leave-projects button is the one selected, and matches the first
	 * button's initial selection.
	 */
	private boolean ignoreActions = false;

	/**
	 * Creates the affected conversions page.
	 * 
	 * @param pageName
	 */
	public RefactorProjectsWizardAffectedConversionsPage(String pageName) {

		super(pageName);
		setTitle(AppLibUIMessages.refactorProjectsWizard_AffectedConversions_title);
		setDescription(AppLibUIMessages.refactorProjectsWizard_AffectedConversions_description);
		setPageComplete(false);
		super.setDoneControl(false);
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);

		// Placed inside tablesComp, which the superclass createControl builds, so
		// super.createControl has to run before this line.
		Composite theComposite = new Composite(this.tablesComp, SWT.NONE);
		theComposite.setLayout(new GridLayout());
		theComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Button button = new Button(theComposite, SWT.RADIO);

		button.setText(AppLibUIMessages.refactorProjectsWizard_makeAffectedChanges);

		button.setSelection(true);
		button.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Default selection, such as pressing Enter, is handled the same way as a normal
				// click.
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// Clears the warning that the other button may have set.
				setMessage(null);
				setDescription(AppLibUIMessages.refactorProjectsWizard_AffectedConversions_description);
				ignoreActions = false;
			}
		});

		final Button button2 = new Button(theComposite, SWT.RADIO);

		button2.setText(AppLibUIMessages.refactorProjectsWizard_leaveProjects);
		button2.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {				
				setMessage(AppLibUIMessages.refactorProjectsWizard_leaveProjects_warning, IMessageProvider.WARNING);
				ignoreActions = true;
			}
		});

		UIMnemonics.setCompositeMnemonics(theComposite, true);

		setControl(theComposite);

	}

	@Override
	public boolean canFlipToNextPage() {
		// Next stays disabled on this page whatever the user picks.
		return false;
	}

	public boolean ignoreAffectedProjects() {
		return ignoreActions;
	}
}
