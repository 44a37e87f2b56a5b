/*
 * Edits the name and value of an init parameter, building its widgets in the createPreArea hook of
 * AbstractDialogWithLang and adding nothing in createPostArea. createButtonBar copies preset
 * values from setName and setValue into the text fields once OK exists. handleEvent enables OK
 * only while both trimmed fields are non-empty. okPressed stores the trimmed texts for getName and
 * getValue. initialize gives both labels the widest label width so the fields line up.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;

import org.eclipse.swt.SWT;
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
import org.eclipse.ui.PlatformUI;

public class InitParamDialog extends AbstractDialogWithLang
{
	private Label valueLabel;
	private Label nameLabel;

	private String fName;
	private String fValue;
	private Text fNameText;
	private Text fValueText;
	private String title;

	/**
	 * Constructor for InitParamDialog
	 */
	public InitParamDialog(Shell parentShell, String title,PortletArtifactEdit editModel)
	{
		super(parentShell,editModel);
		this.title = title;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public String getName()
	{
		return fName;
	}

	public String getValue()
	{
		return fValue;
	}

	public void setName(String name)
	{
		fName = name;
	}

	public void setValue(String value)
	{
		fValue = value;
	}

	protected void okPressed()
	{
		// Trimming drops surrounding spaces, so " x " is returned as "x".
		fName = fNameText.getText().trim();
		fValue = fValueText.getText().trim();
		super.okPressed();
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(title);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent)
	{
		Control c = super.createButtonBar(parent);
		// setText fires the modify listeners, so handleEvent sets OK from the preset values. For
		// example, name "a" with a null value leaves OK disabled.
		fNameText.setText(fName != null ? fName : ""); //$NON-NLS-1$
		fValueText.setText(fValue != null ? fValue : ""); //$NON-NLS-1$
		return c;
	}

	/* (non-Javadoc)
	 * @see AbstractDialogWithLang#createPreArea(org.eclipse.swt.widgets.Composite, int)
	 */
	protected void createPreArea(Composite composite, int numColumns)
	{
		// A two-column grid of label and text pairs that spans the full numColumns of the outer
		// layout.
		Composite group = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = numColumns;
		group.setLayoutData(gd);
		nameLabel = new Label(group, SWT.NONE);
		nameLabel.setText(PortletAppEditUI._UI_InitParamDialog_Name);
		/* Track the max width for the first column */
		max = nameLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		fNameText = new Text(group, SWT.SINGLE | SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fNameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				handleEvent(e);
			}
		});

		valueLabel = new Label(group, SWT.NONE);
		valueLabel.setText(PortletAppEditUI._UI_InitParamDialog_Value);
		/* Track the max width for the first column */
		max = Math.max(max, valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		fValueText = new Text(group, SWT.SINGLE | SWT.BORDER);
		fValueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fValueText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				handleEvent(e);
			}
		});
	}

	void handleEvent(ModifyEvent e)
	{
		String name = fNameText.getText().trim();
		String value = fValueText.getText().trim();
		Button ok = getButton(OK);
		if (ok != null)
		{
			// Both fields are required. A name made only of spaces trims to empty and keeps OK
			// disabled.
			ok.setEnabled(value.length() > 0 && name.length() > 0);
		}
	}

	/* (non-Javadoc)
	 * @see AbstractDialogWithLang#createPostArea(org.eclipse.swt.widgets.Composite, int)
	 */
	protected void createPostArea(Composite comp, int numColumns)
	{
		// DO NOTHING
	}

	protected void initialize()
	{
		GridData data = new GridData();
		// max is the wider of the two label widths measured in createPreArea. For example, labels
		// 40 and 55 pixels wide both get 55, so the text fields start at the same x.
		data.widthHint = max;
		nameLabel.setLayoutData(data);

		data = new GridData();
		data.widthHint = max;
		valueLabel.setLayoutData(data);
	}
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Control control = super.createDialogArea(parent);
        if (control != null) {
            // Attaches this help context id to the dialog area so context help opens the matching
            // topic.
            PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.portlet.portletappedit.portletxml1121"); //$NON-NLS-1$
        }
        return control;
    }
}
