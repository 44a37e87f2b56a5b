/*
 * Prompts for a library name and a library list position, either *FIRST or *LAST. The
 * constructor's values seed both fields. createInner builds a two-column label-and-field grid and
 * validates the library on each edit, disabling OK while the library is invalid. processOK copies
 * the trimmed library, and copies the position only when it matches one of the fixed options.
 * getLibrary and getPosition therefore return the entered values, or the defaults where nothing
 * valid was entered.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Use to prompt user for a library and its position, for Change library list entry.
 */
public class QSYSChangeLibraryListEntryDialog
	extends SystemPromptDialog
	implements IIBMiConstants
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2005."; //$NON-NLS-1$

	/**
	 * processOK compares against exactly these two entries by index, so adding an option also
	 * needs that check changed.
	 */
	private static final String[] POSITION_OPTIONS = {
		"*FIRST", //$NON-NLS-1$
		"*LAST" //$NON-NLS-1$
	};

	private String library;
	private String position;

	private Text libraryText;
	private Combo positionCombo;

	/**
	 * Static, so one validator instance is shared by every dialog of this class.
	 */
	private static ValidatorIBMiLibrary libValidator = new ValidatorIBMiLibrary(false, false);

	/**
	 * C'tor.
	 * @param shell The shell to use for this dialog.
	 * @param library The default library.
	 * @param position The default position.
	 */
	public QSYSChangeLibraryListEntryDialog(
		Shell 	shell,
		String			library,
		String			position)
	{
		super(shell, IBMiUIResources.RESID_CHANGE, false);
		this.library     = library;
		this.position    = position;
	}

	protected Control getInitialFocusControl()
	{
		// Focus starts on the library field, since that is the value most likely to be changed.
		return libraryText;
	}

	protected Control createInner(Composite parent)
	{
		Label				label = null;
		Composite c	  = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		c.setLayout(layout);

		label = new Label(c, SWT.NULL);
		label.setText(IBMiUIResources.RESID_LIBRARY);
		libraryText = SystemWidgetHelpers.createTextField(c, null);
		libraryText.setText(library);
		libraryText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String newLibrary = libraryText.getText();
				newLibrary = newLibrary.trim();
				// The text is trimmed before checking, so surrounding blanks never make a name
				// invalid. A null result means the name is valid.
				SystemMessage smsg = libValidator.validate(newLibrary);
				if (smsg != null) {
					setErrorMessage(smsg);
					// OK stays disabled until a later edit produces a valid name.
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				} else {
					clearErrorMessage();
					getButton(IDialogConstants.OK_ID).setEnabled(true);
				}
			}
		});

		label = new Label(c, SWT.NULL);
		label.setText(IBMiUIResources.RESID_LIBRARY_POSITION);
		positionCombo = SystemWidgetHelpers.createCombo(c, null);
		positionCombo.setItems(POSITION_OPTIONS);
		// The default position is shown even if it is not one of the two options.
		positionCombo.setText(position);

		return parent;
	}

	protected boolean processOK()
	{
		library = libraryText.getText();
		library = library.trim();
		// The input is upper-cased first, so a typed *last is stored as *LAST. Any other text,
		// such as *AFTER, leaves the constructor's position unchanged.
		String temp = positionCombo.getText().toUpperCase();
		if (temp.equals(POSITION_OPTIONS[0]) || temp.equals(POSITION_OPTIONS[1]))
			position = temp;
		// Never rejects, so OK always closes the dialog. Library validity is enforced only by the
		// disabled OK button.
		return true;
	}

	protected Control createContents(Composite parent)
	{
		return super.createContents(parent);
	}

	/**
	 * Return library entered.
	 * @return String entered library.
	 */
	public String getLibrary()
	{
		return library;
	}

	/**
	 * Return library position entered.
	 * @return String entered library position.
	 */
	public String getPosition()
	{
		return position;
	}
}
