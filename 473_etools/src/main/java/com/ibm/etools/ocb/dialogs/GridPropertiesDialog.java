package com.ibm.etools.ocb.dialogs;

import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.figures.GridFigureDecoration;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the spacing of the composition's grid: width and height of a grid cell (whole numbers above
 * 0) and the margin around the grid (0 or more). The given decoration is left as it is; on OK,
 * getFigureDecoration answers a new decoration with the values entered. (Own class: GridPropertiesAction
 * opens it; the part held no copy of it.)
 */
public class GridPropertiesDialog extends Dialog {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected GridFigureDecoration fOriginal;
	protected GridFigureDecoration fResult;
	protected Text fWidth, fHeight, fMargin;
	protected Label fError;

	public GridPropertiesDialog(Shell parentShell, GridFigureDecoration decoration) {
		super(parentShell);
		fOriginal = decoration;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(OCBNls.RESBUNDLE.getString("GridPropertiesDialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		area.setLayout(layout);
		fWidth = createField(area, "GridPropertiesDialog.width", fOriginal.getGridWidth()); //$NON-NLS-1$
		fHeight = createField(area, "GridPropertiesDialog.height", fOriginal.getGridHeight()); //$NON-NLS-1$
		fMargin = createField(area, "GridPropertiesDialog.margin", fOriginal.getGridMargin()); //$NON-NLS-1$
		fError = new Label(area, SWT.WRAP);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		fError.setLayoutData(data);
		return area;
	}

	protected Text createField(Composite parent, String labelKey, int value) {
		new Label(parent, SWT.NONE).setText(OCBNls.RESBUNDLE.getString(labelKey));
		Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setText(Integer.toString(value));
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		return text;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
	}

	/** The whole number in the field, or -1 when it holds none. */
	protected static int valueOf(Text text) {
		try {
			return Integer.parseInt(text.getText().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** Shows what is wrong with the values, and allows OK only when nothing is. */
	protected boolean validate() {
		String error = null;
		if (valueOf(fWidth) <= 0 || valueOf(fHeight) <= 0)
			error = OCBNls.RESBUNDLE.getString("GridPropertiesDialog.error.size"); //$NON-NLS-1$
		else if (valueOf(fMargin) < 0)
			error = OCBNls.RESBUNDLE.getString("GridPropertiesDialog.error.margin"); //$NON-NLS-1$
		fError.setText(error == null ? "" : error); //$NON-NLS-1$
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(error == null);
		return error == null;
	}

	protected void okPressed() {
		if (!validate())
			return;
		fResult = new GridFigureDecoration();
		fResult.setGridWidth(valueOf(fWidth));
		fResult.setGridHeight(valueOf(fHeight));
		fResult.setGridMargin(valueOf(fMargin));
		super.okPressed();
	}

	/** The decoration with the values entered (after OK), else the one the dialog was given. */
	public GridFigureDecoration getFigureDecoration() {
		return fResult != null ? fResult : fOriginal;
	}
}
