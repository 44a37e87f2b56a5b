/*
 * Shows a modal dialog whose radio buttons let the user choose between an application, a library
 * and an MB project. Callers can hide any of these options before the dialog opens.
 * createDialogArea adds one radio button for each enabled flag and preselects the first one shown.
 * close records the selected button as a NewWizardUtils constant in choice, and getSelection
 * returns that value afterwards. setAvailableOptions must be called before open, because the flags
 * are read only while the dialog area is being built.
 */
package com.ibm.etools.mft.util.ui.wizards;

import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.UIPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog to choose between creating an Application, a Library or an MB project.
 */
public class ChooseNewContainerDialog extends Dialog {

	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved." + //$NON-NLS-1$
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Buttons
	private Button appButton;
	/**
	 * A button stays null when its option is hidden, so close checks for null before reading it.
	 */
	private Button libButton;
	private Button mbButton;
	
	// Selection
	private int choice;
	
	// Options that should be shown
	private boolean showAppOption = true;
	private boolean showLibOption = true;
	/**
	 * The MB project option is hidden unless setAvailableOptions turns it on.
	 */
	private boolean showMBProjOption = false;


	/** 
	 * Default dialog width
	 */
	public static final int DIALOG_WIDTH_HINT = 350;

	/**
	 * Construct a new dialog
	 * 
	 * @param shell
	 */
	public ChooseNewContainerDialog(Shell shell) {
		super(shell);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea
	 */
	protected Control createDialogArea(Composite parent) {

		// dialog size
		GridData gd;
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 20;
		gd.verticalIndent = 10;
		gd.widthHint = DIALOG_WIDTH_HINT;
		parent.setLayoutData(gd);
		
		// description
		Label label = new Label(parent, SWT.LEFT);
		label.setText(MFTUtilUIMessages.isCreatingApp);
		Composite group = new Composite(parent, SWT.NONE);

		// layout
		GridLayout layout = new GridLayout(1, false);
		layout.horizontalSpacing = 10;
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalAlignment = SWT.TOP;
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 20;
		gridData.verticalIndent = 10;

		group.setLayout(layout);
		group.setLayoutData(gridData);

		// buttons
		if ( showAppOption ) {
			appButton = new Button(group, SWT.RADIO);
			appButton.setImage(UIPlugin.getDefault().getImageFromRegistry("icons/full/obj16/app.gif")); //$NON-NLS-1$
			appButton.setText(MFTUtilUIMessages.application);
		}
		if ( showLibOption ) {
			libButton = new Button(group, SWT.RADIO);
			libButton.setImage(UIPlugin.getDefault().getImageFromRegistry("icons/full/obj16/library.gif")); //$NON-NLS-1$
			libButton.setText(MFTUtilUIMessages.library);
		}
		if ( showMBProjOption ) {
			mbButton = new Button(group, SWT.RADIO);
			mbButton.setImage(UIPlugin.getDefault().getImageFromRegistry("icons/full/obj16/mb_proj.gif")); //$NON-NLS-1$
			mbButton.setText(MFTUtilUIMessages.mbproject);
		}
		
		// Preselects the first visible option in the order application, library, MB project. For
		// example, with flags (false, true, true) the library button starts checked.
		if ( showAppOption ) {
			appButton.setSelection(true);
		} else if ( showLibOption ) {
			libButton.setSelection(true);
		} else {
			mbButton.setSelection(true);
		}
		
		UIMnemonics.setCompositeMnemonics(group, true);

		return group;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#close()
	 */
	public boolean close() {
		// close runs whether the user presses OK or Cancel, so the result depends only on which
		// button is selected. CANCEL is stored only when no visible button is selected.
		if ( appButton != null && appButton.getSelection() ) {
			choice = NewWizardUtils.IS_CREATING_APP;
		} else if ( libButton != null && libButton.getSelection() ) {
			choice = NewWizardUtils.IS_CREATING_LIB;
		} else if ( mbButton != null && mbButton.getSelection() ) {
			choice = NewWizardUtils.IS_CREATING_MB_PROJ;
		} else {
			choice = NewWizardUtils.CANCEL;
		}
		// The buttons are read before super.close() disposes the shell and its widgets.
		return super.close();
	}
	
	// Get the choice, IS_CREATING_APP, IS_CREATING_LIB, IS_CREATING_MB_PROJ or CANCEL
	public int getSelection() {
		return choice;
	}

	/**
	 * Configure the shell
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(MFTUtilUIMessages.newContainerDialog_title);
	}
	
	/**
	 * Set the options that are available from the dialog
	 * @param showAppOption
	 * @param showLibOption
	 * @param showMBProjOption
	 */
	public void setAvailableOptions( boolean showAppOption, boolean showLibOption, boolean showMBProjOption) {
		// These flags take effect only when set before open, which is when createDialogArea builds
		// the buttons.
		this.showAppOption = showAppOption;
		this.showLibOption = showLibOption;
		this.showMBProjOption = showMBProjOption;
	}
	
}
