/*
 * Shows a modal tree dialog for picking workspace files with the given extensions, optionally
 * offering two radio choices: take a file from the tree or use a default sample. createDialogArea
 * builds the radios around the inherited tree area and remembers that area's child controls. The
 * radio listener then stores the choice, enables or disables those controls through updateTree,
 * and refreshes the OK status. When the default sample is chosen, updateOKStatus reports OK
 * without validating the tree selection. Set useDefaultSample before the dialog opens so that the
 * radios start in the matching state.
 */
package com.ibm.etools.rpe.html.internal.util;

import com.ibm.etools.rpe.html.internal.RPEHTMLPlugin;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.wizards.TypedElementSelectionValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

public class CSSPrevFileSelectionDialog extends ElementTreeSelectionDialog {
	/**
	 * Defaults to false. When true, the tree controls are disabled and the OK status is forced to
	 * OK.
	 */
	private boolean useDefaultSample;

	/**
	 * Null until createDialogArea runs, which is why updateTree checks for null before looping.
	 */
	private Control[] toBeDisabledControls;

	private static String File_Selection_UI_ = Messages.CSSPrevFileSelectionDialog_File_Selection;

	private static String Select_a_file__UI = Messages.CSSPrevFileSelectionDialog_Select_A_File;

	/**
	 * When false, no radio buttons are created and the dialog is a plain file chooser.
	 */
	private boolean useDefault = true;

	/**
	 * CSSPrevFileSelectionDialog constructor.
	 * 
	 * @param parent
	 *            the parent shell
	 * @param extensions
	 *            the file extensions to show
	 * @param allowMultiple
	 *            whether the validator accepts multiple files
	 * @param useDefault
	 *            whether to offer the default sample option
	 */
	public CSSPrevFileSelectionDialog(Shell parent, String[] extensions,
			boolean allowMultiple, boolean useDefault) {
		super(parent, new WorkbenchLabelProvider(),
				new WorkbenchContentProvider());
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);

		setTitle(File_Selection_UI_); //$NON-NLS-1$
		setMessage(Select_a_file__UI); //$NON-NLS-1$
		setAllowMultiple(true);
		setExtensions(extensions);
		// The filter hides files whose extension is not listed. The validator accepts only IFile
		// selections, and allows several only when allowMultiple is true.
		addFilter(new TypedFileViewerFilter(extensions));
		setValidator(new TypedElementSelectionValidator(
				new Class[] { IFile.class }, allowMultiple));
		setStatusLineAboveButtons(false);
		setSorter(new ResourceSorter(ResourceSorter.TYPE));

		this.useDefault = useDefault;
	}

	/**
	 * Gets the extensions.
	 * 
	 * @return Returns a String[]
	 */
	public String[] getExtensions() {
		return fExtensions;
	}

	/**
	 * Sets the extensions
	 * 
	 * @param extensions
	 *            The extensions to set
	 */
	public void setExtensions(String[] extensions) {
		fExtensions = extensions;
	}

	protected Control createDialogArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.ibm.etools.webedit.core.cssu6000");

		// After both blocks run, radio holds the second ("use default sample") button, so the
		// listener below watches only that button. Its selection state alone decides the flag.
		Button radio = null;
		if (useDefault) {
			radio = new Button(container, SWT.RADIO);
			radio.setText(Messages.CSSPrevFileSelectionDialog_Select_A_File_From);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.heightHint = 20;
			radio.setLayoutData(data);
			radio.setSelection(!isUseDefaultSample());
		}

		Composite composite = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		// The indent sets the tree visually under the first radio option.
		data.horizontalIndent = 15;
		composite.setLayoutData(data);
		composite = (Composite) super.createDialogArea(composite);
		// These children are the controls that updateTree enables or disables.
		toBeDisabledControls = composite.getChildren();

		if (useDefault) {
			radio = new Button(container, SWT.RADIO);
			radio.setText(Messages.CSSPrevFileSelectionDialog_Use_Default_Sample);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.heightHint = 20;
			radio.setLayoutData(data);
			radio.setSelection(isUseDefaultSample());
		}

		// Null when useDefault is false, so no listener is added in that case.
		if (radio != null) {
			radio.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setUseDefaultSample(((Button) e.widget).getSelection());
					updateTree();
					updateOKStatus();
				}
			});
		}
		// Applies the initial enablement, for example disabling the tree if useDefaultSample was
		// already true.
		updateTree();
		return container;
	}

	/**
	 * @return the useDefaultSample
	 */
	public boolean isUseDefaultSample() {
		return useDefaultSample;
	}

	/**
	 * @param useDefaultSample
	 *            the useDefaultSample to set
	 */
	public void setUseDefaultSample(boolean useDefaultSample) {
		this.useDefaultSample = useDefaultSample;
	}

	protected void updateTree() {
		for (int i = 0; toBeDisabledControls != null
				&& i < toBeDisabledControls.length; i++)
			toBeDisabledControls[i].setEnabled(!isUseDefaultSample());
	}

	/**
	 * A default sample needs no file, so an OK status with an empty message replaces the inherited
	 * selection validation.
	 */
	protected void updateOKStatus() {
		if (isUseDefaultSample())
			updateStatus(new Status(IStatus.OK,
					RPEHTMLPlugin.getDefault().getBundle().getSymbolicName(),
					IStatus.OK, "", null)); //$NON-NLS-1$
		else
			super.updateOKStatus();
	}

	protected String[] fExtensions;
}
