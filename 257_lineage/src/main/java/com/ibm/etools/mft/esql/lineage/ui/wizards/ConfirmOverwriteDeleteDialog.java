/*
 * Asks the user, in a dialog, whether existing files under the listed folders should be deleted,
 * overwritten or left alone, and returns that choice as an int. The constructors flatten the
 * folder names into one newline-separated string before the dialog area is built. The three radio
 * buttons write the chosen constant into shared state, and open() reads it back after the dialog
 * closes.
 */
package com.ibm.etools.mft.esql.lineage.ui.wizards;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ConfirmOverwriteDeleteDialog extends Dialog
{
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Return values of open() and getOptionSelected(); callers compare against these, so the three
	 * values must stay distinct.
	 */
	public static final int DELETE_EXISTING_FILES = 0;
	public static final int OVERWRITE_EXISTING_FILES = 1;
	public static final int DO_NOTHING = 2;

	protected Button deleteExistingButton;
	protected Button overwriteExistingButton;
	protected Button doNothingButton;

	/* This index value indicates which option the user has selected or is
	 * currently selecting
	 */
	private int optionSelected = DELETE_EXISTING_FILES;

	/* The context ID for context sensitive help. */
	private String fHelpContext;

	/**
	 * Built by setFolderNamesString and read once by createDialogArea to fill a label; setting it
	 * again after the dialog area exists does not change the label.
	 */
	private String folderNamesStr;

	/**
	 * Creates the dialog with the given parent shell and folder names.
	 */
	public ConfirmOverwriteDeleteDialog(Shell parent, Object[] folderNames)
	{
		super(parent);
		// Must happen before open(), because createDialogArea reads folderNamesStr; a null array
		// makes this throw.
		setFolderNamesString(folderNames);
	}

	/**
	 * Creates the dialog with the given parent shell provider and folder names.
	 */
	public ConfirmOverwriteDeleteDialog(IShellProvider provider, Object[] folderNames)
	{
		super(provider);
		setFolderNamesString(folderNames);
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite componentsComp = (Composite)super.createDialogArea(parent);
		GridLayout cLayout = new GridLayout();
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);

		layoutData.horizontalIndent = 6;
		layoutData.verticalIndent = 10;
		componentsComp.setLayoutData(layoutData);
		cLayout.marginHeight = 1;
		
		componentsComp.setLayout(cLayout);

		Label messageLabel = new Label(componentsComp, SWT.NONE);
		messageLabel.setText(DataLineagePluginMessages.ConfirmDeleteDialogText);
		GridData labelLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		labelLayoutData.horizontalIndent = 10;
		messageLabel.setLayoutData(labelLayoutData);
		
		Label folderNamesLabel = new Label(componentsComp, SWT.NONE);
		folderNamesLabel.setText(folderNamesStr);
		GridData folderNamesLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		folderNamesLayoutData.horizontalIndent = 10;
		folderNamesLabel.setLayoutData(folderNamesLayoutData);

		Composite buttonArea = new Composite(componentsComp, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		GridData buttonLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		buttonLayoutData.verticalIndent = 10;
		buttonLayoutData.horizontalSpan = 2;
		buttonArea.setLayoutData(buttonLayoutData);
		buttonArea.setLayout(buttonLayout);
		
		deleteExistingButton = new Button(buttonArea, SWT.RADIO);
		deleteExistingButton.setText(DataLineagePluginMessages.ConfirmDeleteExistingFile);
		// Starts checked to match the initial optionSelected of DELETE_EXISTING_FILES; changing
		// one without the other would make the returned option disagree with the checked button.
		deleteExistingButton.setSelection(true);
		deleteExistingButton.addSelectionListener(new SelectionListener(){
		
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		
			public void widgetSelected(SelectionEvent e)
			{
				if (e.getSource().equals(deleteExistingButton))
				{
					// SWT fires widgetSelected both on the radio button being cleared and on the
					// one being checked, so only the newly checked button may write
					// optionSelected.
					if (deleteExistingButton.getSelection())
					{
						optionSelected = DELETE_EXISTING_FILES;
					}
				}
			}
			
		});

		overwriteExistingButton = new Button(buttonArea, SWT.RADIO);
		overwriteExistingButton.setText(DataLineagePluginMessages.ConfirmOverwriteExistingFile);
		overwriteExistingButton.setSelection(false);
		overwriteExistingButton.addSelectionListener(new SelectionListener(){
		
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		
			public void widgetSelected(SelectionEvent e)
			{
				if (e.getSource().equals(overwriteExistingButton))
				{
					// Same guard as for the delete button: the event from the cleared button is
					// ignored.
					if (overwriteExistingButton.getSelection())
					{
						optionSelected = OVERWRITE_EXISTING_FILES;
					}
				}
			}
			
		});


		doNothingButton = new Button(buttonArea, SWT.RADIO);
		doNothingButton.setText(DataLineagePluginMessages.ConfirmCancel);
		doNothingButton.setSelection(false);
		doNothingButton.addSelectionListener(new SelectionListener(){
		
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		
			public void widgetSelected(SelectionEvent e)
			{
				if (e.getSource().equals(doNothingButton))
				{
					// Choosing this radio is the only way to decline, since the button bar offers
					// no Cancel button.
					if (doNothingButton.getSelection())
					{
						optionSelected = DO_NOTHING;
					}
				}
			}
			
		});

		
		return componentsComp;
	}

	/**
	 * Sets the help context id for this dialog.
	 */
	public void setHelpContextID(String helpContext) {
		fHelpContext = helpContext;
	}

	/**
	 * Sets the title of the dialog shell.
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);

		// This is the string that is displayed at the shell level
		shell.setText(DataLineagePluginMessages.ConfirmDeleteDialogTitle);
	}

	/**
	 * Opens the dialog and returns the option the user selected.
	 * @return one of DELETE_EXISTING_FILES, OVERWRITE_EXISTING_FILES or DO_NOTHING
	 */
	public int open()
	{
		// Dialog blocks here until the window closes, and its return code is dropped. The result
		// is whichever radio button was last checked, however the dialog was closed; for example,
		// DELETE_EXISTING_FILES if the user touched nothing.
		super.open();
		return getOptionSelected();
	}	

	/**
	 * Adds buttons to this dialog's button bar.
	 * @param parent the button bar composite.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		   // Only an OK button is offered, and it is the default button, so pressing Enter
		   // confirms the current radio choice.
		   createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	/**
	 * Meaningful after open() returns; before any radio is clicked it holds DELETE_EXISTING_FILES.
	 */
	public int getOptionSelected() {
		return optionSelected;
	}

	/**
	 * Appends each name's toString() followed by a line break, so {A, B} becomes A, newline, B,
	 * newline. An empty array gives an empty label, and a null element throws.
	 */
	public void setFolderNamesString(Object[] folderNames) {
		folderNamesStr = "";
		for (int i = 0; i < folderNames.length; i++) {
			folderNamesStr += folderNames[i].toString() + "\n";
		}
	}

}
