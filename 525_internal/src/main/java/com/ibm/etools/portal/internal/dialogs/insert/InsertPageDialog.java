package com.ibm.etools.portal.internal.dialogs.insert;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Written for the build (in no part): asks title, unique name (optional) and initial layout of a new
 * page under owner. The layouts are the names AddPageWithRowAndColumnCommand builds.
 */
public class InsertPageDialog extends InsertLabelDialog {
	/** initial layouts, as AddPageWithRowAndColumnCommand names them; the first is its default */
	public static final String[] LAYOUTS = { "One Column", "Two Columns", "Three Columns", "T Layout", "Reverse T Layout", "I Layout" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	protected final EObject owner;
	protected Text uniqueNameText;
	protected Combo layoutCombo;
	private String uniqueName;
	private String initialLayout;

	public InsertPageDialog(Shell parentShell, EObject owner) {
		super(parentShell);
		this.owner = owner;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages._UI_InsertPageDialog_0);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(Messages._UI_InsertPageDialog_0);
		Composite c = (Composite) titleText.getParent();
		new Label(c, SWT.NONE).setText(Messages._UI_InsertPageDialog_2);
		uniqueNameText = new Text(c, SWT.BORDER);
		uniqueNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(c, SWT.NONE).setText(Messages._UI_InsertPageDialog_3);
		layoutCombo = new Combo(c, SWT.READ_ONLY);
		layoutCombo.setItems(LAYOUTS);
		layoutCombo.select(0);
		return area;
	}

	protected void okPressed() {
		String name = uniqueNameText.getText().trim();
		uniqueName = name.length() > 0 ? name : null;
		initialLayout = LAYOUTS[Math.max(0, layoutCombo.getSelectionIndex())];
		super.okPressed();
	}

	public String getPageTitle() {
		return getLabelTitle();
	}

	/** the unique name typed, null when left empty */
	public String getUniqueName() {
		return uniqueName;
	}

	public String getInitialLayout() {
		return initialLayout;
	}
}
