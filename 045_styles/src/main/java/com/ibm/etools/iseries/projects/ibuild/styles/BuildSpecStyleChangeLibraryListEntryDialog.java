/*
 * Prompts for one library name for a build specification library list, prefilled with the given
 * library. On every edit the trimmed text is first checked, ignoring case, against the existing
 * entries and then by the library validator. Either failure shows an error and disables OK, while
 * success clears the error and enables it. processOK stores the trimmed text, and getLibrary
 * returns it afterwards.
 */
package com.ibm.etools.iseries.projects.ibuild.styles;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/*
 * This is the Create and Change library list entry dialog specific for Build Specifications
 */

public class BuildSpecStyleChangeLibraryListEntryDialog extends SystemPromptDialog
	implements IIBMiConstants
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2005."; //$NON-NLS-1$


	/**
	 * One validator instance is shared by all dialogs.
	 */
	private static ValidatorIBMiLibrary libValidator = new ValidatorIBMiLibrary(false,false);

	/**
	 * Starts as the caller's library and is replaced by the trimmed entry in processOK.
	 */
	private String library; // this is input and output

	// control widgets for the library name is used in more than one place, so save it in class
	private Text libraryText;

	private List<IInitialLibraryListEntry> liblEntries; // used to ensure no duplicate library entries.

	public BuildSpecStyleChangeLibraryListEntryDialog(Shell shell, String title, String library, List<IInitialLibraryListEntry> liblEntries) {
		super(shell, title, false);
		this.library = library;
		this.liblEntries = liblEntries;
	}

    protected Control getInitialFocusControl() {
        return libraryText;
    }

    /**
     * Create the library entry field and validate it on every change
     */
	protected Control createInner(Composite parent) {
		Label label = null;

        Composite c = new Composite(parent,SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns=2;
        c.setLayout(layout);

        label = new Label(c,SWT.NONE);
        label.setText(IBuildStylesResources.BuildSpecification_ConfigDialog_LIBRARY_LABEL);

        libraryText = SystemWidgetHelpers.createTextField(c,null);
        // The text is set before the listener is attached, so the prefilled value is not checked
        // until the first edit.
        libraryText.setText(library);
        libraryText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String newLibrary = libraryText.getText();
				// Trimming makes " QGPL " compare equal to an entry "QGPL".
				newLibrary = newLibrary.trim();
				String duplicateMsg = null;

				// Comparison ignores case, so typing "MYLIB" matches an entry "mylib"; the early
				// return keeps the duplicate message from being replaced by the validator's
				// result.
				for (int i=0; i<liblEntries.size(); i++) {
					if (newLibrary.equalsIgnoreCase(liblEntries.get(i).getLibrary())) {
						duplicateMsg = IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Name_Duplicate;
						setErrorMessage(duplicateMsg);
						BuildSpecStyleChangeLibraryListEntryDialog.this.getButton(Window.OK).setEnabled(false);
						return;
					}
				}
				// A null message means the name passed validation.
				SystemMessage smsg = libValidator.validate(newLibrary);
				if (smsg!=null) {
					setErrorMessage(smsg);
					BuildSpecStyleChangeLibraryListEntryDialog.this.getButton(Window.OK).setEnabled(false);
				}
				else {
					clearErrorMessage();
					BuildSpecStyleChangeLibraryListEntryDialog.this.getButton(Window.OK).setEnabled(true);
				}
			}
        });

        // The parent is returned rather than the new composite.
        return parent;
	}

	protected boolean processOK() {
		// Always accepts, relying on OK having been disabled while the text was invalid.
		library = libraryText.getText();
		library = library.trim();
        return true;
    }

	@Override
	protected Control createContents(Composite parent) {
		// Only delegates to the superclass.
		Control contents = super.createContents(parent);
		return contents;
	}

	/**
	 * Returns the constructor's value until processOK has run.
	 */
	public String getLibrary() {
		return library;
	}
}
