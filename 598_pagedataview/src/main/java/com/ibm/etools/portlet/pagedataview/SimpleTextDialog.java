package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the name and Java type of a portlet page data attribute (session, settings, user,
 * preferences...). The type comes from a list of offered types; with custom types allowed any
 * class name may be typed in. The reference line shows how the page will name the attribute
 * (component string "." name).
 */
public class SimpleTextDialog extends TitleAreaDialog {
	private static final String[] OFFERED_TYPES = { "java.lang.String", "java.lang.String[]", //$NON-NLS-1$ //$NON-NLS-2$
			"java.lang.Boolean", "java.lang.Integer", "java.lang.Long", "java.lang.Double" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final IProject project;
	private final IFile file;
	private final String title;
	private final String description;
	private final String label;
	private final String componentString;
	private String value = ""; //$NON-NLS-1$
	private String runtimeType = OFFERED_TYPES[0];
	private boolean allowCustomType = true;
	private Text nameText;
	private Combo typeCombo;
	private Label referenceLabel;

	public SimpleTextDialog(Shell shell, IProject project, String title, String description, String label,
			String componentString, IFile file) {
		super(shell);
		this.project = project;
		this.file = file;
		this.title = title;
		this.description = description;
		this.label = label;
		this.componentString = componentString;
	}

	public IProject getProject() {
		return project;
	}

	public IFile getFile() {
		return file;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value == null ? "" : value; //$NON-NLS-1$
	}

	public String getRuntimeType() {
		return runtimeType;
	}

	public void setRuntimeType(String runtimeType) {
		if (runtimeType != null && runtimeType.length() > 0) {
			this.runtimeType = runtimeType;
		}
	}

	/** With false only the offered types (and the type set before opening) can be picked. */
	public void setAllowCustomType(boolean allowCustomType) {
		this.allowCustomType = allowCustomType;
	}

	/** Null when the name is usable as an attribute name, else what is wrong with it. */
	public static String validateName(String name) {
		if (name == null || name.trim().length() == 0) {
			return PortletPageDataUI.attributename_empty;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '"' || c == '\'' || c == '\\' || Character.isWhitespace(c)) {
				return PortletPageDataUI.attributename_invalid;
			}
		}
		return null;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		if (title != null) {
			setTitle(title);
		}
		if (description != null) {
			setMessage(description);
		}
		Composite c = new Composite(area, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(c, SWT.NONE).setText(label != null ? label : PortletPageDataUI.attributename_label);
		nameText = new Text(c, SWT.BORDER | SWT.SINGLE);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.setText(value);

		new Label(c, SWT.NONE).setText(PortletPageDataUI.attributetype_label);
		typeCombo = new Combo(c, allowCustomType ? SWT.DROP_DOWN : SWT.DROP_DOWN | SWT.READ_ONLY);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		boolean listed = false;
		for (int i = 0; i < OFFERED_TYPES.length; i++) {
			typeCombo.add(OFFERED_TYPES[i]);
			listed |= OFFERED_TYPES[i].equals(runtimeType);
		}
		if (!listed) {
			typeCombo.add(runtimeType, 0);
		}
		typeCombo.setText(runtimeType);

		new Label(c, SWT.NONE).setText(PortletPageDataUI.attributereference_label);
		referenceLabel = new Label(c, SWT.NONE);
		referenceLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText.addModifyListener(e -> validate());
		typeCombo.addModifyListener(e -> validate());
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
		nameText.setFocus();
	}

	private void validate() {
		String name = nameText.getText().trim();
		referenceLabel.setText(componentString == null || componentString.length() == 0 ? name : componentString + "." + name); //$NON-NLS-1$
		String error = validateName(name);
		if (error == null && typeCombo.getText().trim().length() == 0) {
			error = PortletPageDataUI.attributetype_empty;
		}
		setErrorMessage(error);
		if (getButton(IDialogConstants.OK_ID) != null) {
			getButton(IDialogConstants.OK_ID).setEnabled(error == null);
		}
	}

	protected void okPressed() {
		value = nameText.getText().trim();
		runtimeType = typeCombo.getText().trim();
		super.okPressed();
	}
}
