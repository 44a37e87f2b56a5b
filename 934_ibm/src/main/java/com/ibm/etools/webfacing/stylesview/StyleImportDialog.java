/*
 * A modal JFace dialog that asks for a source directory, picked in a combo that keeps a history,
 * and for a name to import it under. createDialogArea loads the combo history from a section of
 * the plugin's dialog settings, and okPressed writes it back when the combo reports a new entry.
 * Typing in the name field runs validateInput, which checks both values with the two validators
 * and enables OK only when both pass. Entering the name field, or calling doTraverse, fills in a
 * default name and checks the folder layout with verifyStyleFormat. buttonPressed copies both
 * texts into values before the dialog closes, so getValues returns them after open returns.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.common.ComboGroupWithDialogSettings;
import com.ibm.etools.webfacing.wizard.common.IComboGroup;

import java.io.File;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class StyleImportDialog extends Dialog implements IComboGroup {
	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 2002-2003 all rights reserved");

	/**
	 * Directory text placed in the combo once the buttons exist; null leaves the combo as
	 * createDialogArea filled it.
	 */
	private String initialValue;

	/**
	 * Results read through getValues: index 0 is the source directory and index 1 the import name.
	 * OK sets both, and any other button sets both to null; until a button is pressed both stay
	 * empty strings.
	 */
	private String[] values = { "", "" };

	/**
	 * Checks the directory text. When it is null, validateInput does nothing, so the name is not
	 * checked either and the OK button is left as it is.
	 */
	private IInputValidator validator = null;

	/**
	 * Checks the import name, and is asked only after validator has accepted the directory.
	 */
	private IInputValidator styleValidator = null;

	private Button okButton;

	private ComboGroupWithDialogSettings gpDirList = null;

	private Text tImportTo = null;

	private Label errorMessageLabel;

	/**
	 * Set by verifyStyleFormat: true after a directory failed the layout check, false after one
	 * passed.
	 */
	private boolean badFormat = false;

	private boolean first_time = true;

	/**
	 * Settings section that holds the combo history; it stays null until the section exists, and
	 * okPressed creates it on demand.
	 */
	private IDialogSettings settings = null;

	public static String STYLE_VIEW_SECTION = "StyleView";

	public static String DS_IMPORT_STYLE_KEY = "ImportStyleKey";

	public StyleImportDialog(Shell parentShell, String initValue,
			IInputValidator validator, IInputValidator styleValidator) {
		super(parentShell);
		this.initialValue = initValue;
		this.validator = validator;
		this.styleValidator = styleValidator;
	}

	/**
	 * The texts are read before super is called, because on OK super goes through okPressed to
	 * close, and the widgets are disposed after that. Nulling both values on any other button lets
	 * callers tell OK from cancel.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			values[0] = gpDirList.getText();

			if (tImportTo != null) {
				values[1] = tImportTo.getText();

			}
		} else {
			values[0] = null;
			values[1] = null;
		}
		super.buttonPressed(buttonId);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(WebFacingView.WebFacing_StyleView_importfrom);
	}

	/**
	 * JFace builds the button bar after the dialog area, so gpDirList already exists here and
	 * okButton is set before any validation runs.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);

		if (initialValue != null) {
			gpDirList.setText(initialValue);
		}
		gpDirList.setFocus();

	}

	/**
	 * Builds a three-column grid from top to bottom: a wrapping prompt, the directory combo group,
	 * a second prompt, the name field, an empty spacer label and the error label. Each label and
	 * the name field span all three columns.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.horizontalSpacing = 5;

		composite.setLayout(gridLayout);

		Label label = new Label(composite, SWT.WRAP);
		label
				.setText(WebFacingView.WebFacing_StyleView_import_selectsrcdir);

		GridData gd = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 3;
		// The width hint makes the SWT.WRAP prompt wrap at about 300 dialog units instead of
		// widening the dialog to the full length of its text.
		gd.widthHint = convertHorizontalDLUsToPixels(300);
		label.setLayoutData(gd);
		label.setFont(parent.getFont());

		gpDirList = new ComboGroupWithDialogSettings(composite,
				WebFacingView.WebFacing_StyleView_directory, this);

		label = new Label(composite, SWT.WRAP);
		// The two leading newlines add vertical space above the second prompt.
		label
				.setText("\n\n"
						+ WebFacingView.WebFacing_StyleView_import_specifystyle);

		gd = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);
		label.setFont(parent.getFont());

		tImportTo = new Text(composite, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = convertHorizontalDLUsToPixels(200);
		gd.horizontalSpan = 3;
		tImportTo.setLayoutData(gd);

		// Every change to the name revalidates both inputs, so the OK button follows each
		// keystroke.
		tImportTo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});

		// Gaining focus proposes a name taken from the directory and checks the folder layout, so
		// a bad layout is reported before the user types a name.
		tImportTo.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

				setDefaultImportToName();

				if (gpDirList.getText().length() > 0)
					verifyStyleFormat(gpDirList.getText());

			}

			public void focusLost(FocusEvent e) {

			}
		});

		label = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);
		label.setText("");

		errorMessageLabel = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		errorMessageLabel.setLayoutData(gd);
		errorMessageLabel.setFont(parent.getFont());

		// getSection returns null when nothing has been saved yet; the history then stays empty,
		// and okPressed creates the section later.
		settings = WebFacingPlugin.getPlugin().getDialogSettings()
				.getSection(STYLE_VIEW_SECTION);
		if (settings != null) {
			gpDirList.populateComboHistory(settings, DS_IMPORT_STYLE_KEY);
		}

		gpDirList.setFocus();

		return composite;
	}

	protected Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	protected Button getOkButton() {
		return okButton;
	}

	protected IInputValidator getValidator() {
		return validator;
	}

	protected IInputValidator getStyleValidator() {
		return styleValidator;
	}

	/**
	 * The directory is checked first and the name only if the directory passes, so at most one
	 * message is shown: the first failure. A null result becomes an empty string, which clears the
	 * label and enables OK. Example: the directory is accepted and the name is rejected with
	 * message M, so the label shows M and OK is disabled.
	 */
	public void validateInput() {
		String errorMessage = null;
		if (validator != null) {
			errorMessage = validator.isValid(gpDirList.getText());
			if (errorMessage == null)
				errorMessage = styleValidator.isValid(tImportTo.getText());
			if (errorMessage == null)
				errorMessage = "";
			errorMessageLabel.setText(errorMessage);
			okButton.setEnabled(errorMessage.length() == 0);
			// Update the container so the layout is
			// recomputed.
			errorMessageLabel.getParent().update();
		}
	}

	/**
	 * Returns the source directory and the style name entered in this dialog.
	 * 
	 * @return the input values
	 */
	public String[] getValues() {
		return values;
	}

	/**
	 * check the new selected style is complete. Each complete style should has
	 * following file and folder under style root folder: apparea\apparea.css
	 * chrome\*.css chrome\PageBuilder.jsp sample.gif @return boolean
	 */

	private boolean verifyStyleFormat(String styleFullName) {
		// Accepts the path only if it directly holds an apparea folder, a chrome folder and a
		// sample.gif file. apparea must contain apparea.css and no subfolder; chrome must contain
		// at least one .css file and a PageBuilder.jsp entry and no subfolder. In both folders a
		// subfolder named CVS is ignored. A path that is not a directory returns false without
		// touching the label or the button. Example: chrome holding main.css, PageBuilder.jsp and
		// an images folder fails because dirFound becomes true.
		boolean rc = false;
		boolean appareaFound = false;
		boolean chromeFound = false;
		boolean gifFound = false;

		File f = new File(styleFullName);
		if (f.isDirectory()) {
			File[] subDirs = f.listFiles();
			for (int i = 0; i < subDirs.length; i++) {
				if (subDirs[i].getName().equals("apparea")
						&& subDirs[i].isDirectory()) {
					File[] sub = subDirs[i].listFiles();
					if (sub.length > 0) {
						boolean cssFound = false;
						boolean dirFound = false;
						for (int j = 0; j < sub.length; j++) {
							if (sub[j].getName().equals("apparea.css")
									&& sub[j].isFile())
								cssFound = true;
							if (!sub[j].isFile()
									&& !sub[j].getName().equals("CVS"))
								dirFound = true;
						}
						if (cssFound && !dirFound)
							appareaFound = true;
					}
				}
				if (subDirs[i].getName().equals("chrome")
						&& subDirs[i].isDirectory()) {
					File[] sub = subDirs[i].listFiles();
					if (sub.length > 0) {
						boolean cssFound = false;
						boolean pbFound = false;
						boolean dirFound = false;

						for (int j = 0; j < sub.length; j++) {
							String name = sub[j].getName();
							// ind > 0 skips names that have no dot or that start with one, so a
							// file named exactly .css does not count. The extension keeps its dot.
							int ind = name.lastIndexOf(".");
							if (ind > 0) {
								String ext = name.substring(ind);
								if (ext.equals(".css") && sub[j].isFile())
									cssFound = true;
							}
							// Matched by name alone; a folder with this name also sets dirFound
							// and so still fails the check.
							if (name.equals("PageBuilder.jsp"))
								pbFound = true;
							if (!sub[j].isFile()
									&& !sub[j].getName().equals("CVS"))
								dirFound = true;
						}
						if (cssFound && pbFound && !dirFound)
							chromeFound = true;
					}

				}
				if (subDirs[i].getName().equals("sample.gif")
						&& subDirs[i].isFile())
					gifFound = true;

			}

			// Success only clears badFormat. A message already shown and a disabled OK stay until
			// validateInput runs again.
			if (appareaFound && chromeFound && gifFound) {
				badFormat = false;
				rc = true;
			} else {
				errorMessageLabel
						.setText(WebFacingView.WebFacing_StyleView_error_badformat);
				okButton.setEnabled(false);
				badFormat = true;

				// Update the container so the layout is
				// recomputed.
				errorMessageLabel.getParent().update();
			}

		}

		return rc;
	}

	/**
	 * Fills the name field with the text after the last backslash of the directory, and only while
	 * the field is empty. Example: C:\styles\blue gives blue. A path with no backslash leaves the
	 * field unchanged, and a trailing backslash gives an empty name.
	 */
	private void setDefaultImportToName() {
		int index;
		String importFrom = gpDirList.getText();
		if (importFrom.length() > 0) {
			index = importFrom.lastIndexOf("\\");
			if (index > -1 && tImportTo.getText().length() == 0)
				tImportTo.setText(importFrom.substring(index + 1));
		}
	}

	/**
	 * Does the same work as gaining focus in the name field: proposes a default name, then checks
	 * the layout of a non-empty directory.
	 */
	public void doTraverse() {

		setDefaultImportToName();

		if (gpDirList.getText().length() > 0)
			verifyStyleFormat(gpDirList.getText());
	}

	/**
	 * History is saved only when addValueToCombo returns true, and the settings section is created
	 * first if it is missing. super.okPressed then closes the dialog.
	 */
	protected void okPressed() {
		if (gpDirList.addValueToCombo()) {
			if (settings == null) {
				settings = WebFacingPlugin.getPlugin().getDialogSettings()
						.addNewSection(STYLE_VIEW_SECTION);
			}
			settings.put(DS_IMPORT_STYLE_KEY, gpDirList.getUpdatedComboList());
		}
		super.okPressed();
	}

}
