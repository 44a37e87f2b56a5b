/*
 * Shows a title-area dialog that asks for a name or path pattern to ignore, with OK enabled only
 * while the text field is non-empty. A modify listener sends every text change to
 * handleInputTextChanged, which copies the text into inputValue, reacts to two keywords and
 * revalidates OK. The Browse button opens a workspace tree and writes a pattern built from the
 * chosen resource into the text field, which fires the same listener. Callers read the trimmed
 * result with getValue after the dialog closes.
 */
package com.ibm.etools.references.ui.internal.preferences;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class FilePatternCreationDialog extends TitleAreaDialog {
	private Text inputText;
	/**
	 * Copy of the last text typed. Kept in a field so getValue still works after the dialog has
	 * closed and its widgets are disposed.
	 */
	private String inputValue;

	private static final String PATH_SEPERATOR = "/";
	private static final String WILDCARD_MULTI_CHARACTER = "*";

	public FilePatternCreationDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.TITLE | SWT.CLOSE);
		setHelpAvailable(false);
		// Starts empty, so getValue returns "" if the dialog is cancelled before anything is
		// typed.
		inputValue = "";
	}

	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Must run after super.createContents, because the button bar and its OK button are
		// created there. OK starts disabled because the text field starts empty.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return contents;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(Messages.addignorepattern);
		setTitle(Messages.addignorepattern);
		setMessage(Messages.enternameorpathpattern);

		Composite parentComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns, for the label, the text field and the Browse button.
		layout.numColumns = 3;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		parentComposite.setLayout(layout);

		GridData gd1 = new GridData(GridData.FILL_BOTH);
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = false;
		gd1.horizontalSpan = 1;
		parentComposite.setLayoutData(gd1);

		Label label1 = new Label(parentComposite, SWT.NONE);
		label1.setText(Messages.FilePatternCreationDialog_PathPattern);

		// create the text field
		inputText = new Text(parentComposite, SWT.BORDER);
		// The text field takes the spare horizontal width, so it grows when the dialog is resized.
		GridDataFactory.defaultsFor(inputText).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(inputText);
		inputText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				handleInputTextChanged();
			}
		});

		// Create the browse button to allow selection of workspace resources.
		Button button1 = new Button(parentComposite, SWT.PUSH);
		GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(button1);
		button1.setText(Messages.FilePatternCreationDialog_Browse);
		button1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleBrowseButtonSelected();
			}
		});

		return parentComposite;
	}

	protected Point getInitialSize() {
		// Initial size is 600 by 200 pixels; the RESIZE style lets the user change it.
		return new Point(600, 200);
	}

	public String getValue() {
		if (inputValue == null) {
			inputValue = "";
		}
		return inputValue.trim();
	}

	private void handleBrowseButtonSelected() {
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), new WorkbenchLabelProvider(), new BaseWorkbenchContentProvider());
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		dialog.setTitle(Messages.FilePatternCreationDialog_ExcludeResourceTitle);
		dialog.setMessage(Messages.FilePatternCreationDialog_ExcludeResourceDescription);
		dialog.setAllowMultiple(false);
		dialog.setHelpAvailable(false);
		// For this dialog the size is counted in characters, not pixels.
		dialog.setSize(60, 18);
		if (dialog.open() == IDialogConstants.OK_ID) {
			Object[] results = dialog.getResult();
			if ((results != null) && (results.length > 0)) {
				IResource resource = (IResource) results[0];
				IPath path = resource.getFullPath();
				String formatedPattern = path.toString();
				if (!(resource instanceof IFile)) {
					if (!formatedPattern.startsWith(PATH_SEPERATOR)) {
						formatedPattern = PATH_SEPERATOR + formatedPattern;
					}
					if (!formatedPattern.endsWith(PATH_SEPERATOR)) {
						formatedPattern = formatedPattern + PATH_SEPERATOR;
					}
					formatedPattern = formatedPattern + WILDCARD_MULTI_CHARACTER;
				}

				// updates the text value to have values from the resource selection
				// the modifyText event above should also be triggered
				inputText.setText(formatedPattern);
			}
		}
	}

	private void handleInputTextChanged() {
		inputValue = inputText.getText();
		// Typing this keyword, in any case, sets the debug override flag, shows a notice and
		// cancels the dialog, so the keyword never comes back as a pattern.
		if ("enabledebug".equalsIgnoreCase(inputValue)) {
			Shell s = getShell();
			InternalAPI.Tweaks.ENABLE_DEBUG_OVERRIDE = true;
			MessageDialog.openInformation(s, "Debug", "Debug enabled");
			cancelPressed();
		} else if ("credits".equalsIgnoreCase(inputValue)) {
			Shell s = getShell();
			MessageDialog.openInformation(s, "Credits", "The indexer framework was developed by Alex Sample.");
		}

		validateDialog();
	}

	private void validateDialog() {
		Button btnOK = getButton(IDialogConstants.OK_ID);
		// getButton gives null before the button bar exists. The button is also disposed once the
		// keyword branch above has cancelled the dialog, and validateDialog still runs after that.
		if (btnOK != null && !btnOK.isDisposed()) {
			// Checks the untrimmed text. Any non-empty string enables OK.
			btnOK.setEnabled((inputValue != null) && (!inputValue.isEmpty()));
		}
	}
}
