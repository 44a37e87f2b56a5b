package com.ibm.etools.viewbuilder.dialogs;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to display the view DML statement to the user.
 * 
 * View DML is stored in an internal variable.
 *
 */

public class ViewDMLDialog extends Dialog
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private String iViewDML = null;
	private com.ibm.etools.sqlquery.RDBView iView = null;
	private String iTitle = null;
	protected Composite mainUIComponent;

	// widgets
	private Text statementSource; // where the statement will be displayed

	/*
	 *  Creates a dialog with the specified parent and title.
	 */

	public ViewDMLDialog(final Shell arg1, final String title, final String statement, final com.ibm.etools.sqlquery.RDBView view) {
		super(arg1);
		iViewDML = statement;
		iTitle = title;
		iView = view;
	}

	/**
	 * Sets the title of this shell.
	 * @param shell The Shell to configure.
	 */
	protected void configureShell(Shell shell) {

		super.configureShell(shell);
		if (iTitle == null) {
			shell.setText(ViewBuilderPlugin.getVBString("_UI_ERROR_DIALOG_TITLE"));
		} else {
			shell.setText(iTitle);
		}
	}

	/**
	 * Returns the main composite of the dialog area.
	 * @return Control
	 */
	public Control getControl() {
		return mainUIComponent;
	}

	/**
	 * Create contents of the dialog.
	 */
	public Control createDialogArea(Composite parent) {

		// This composite is kept so getControl can return it.
		mainUIComponent = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.numColumns = 1;
		mainUIComponent.setLayout(layout);
		mainUIComponent.setLayoutData(ViewUtility.createFill());
		Composite panel = ViewUtility.createComposite(mainUIComponent, 1);
		GridData gd = (GridData) panel.getLayoutData();
		gd.grabExcessHorizontalSpace = true;
		panel.setLayoutData(gd);

		ViewUtility.createLabel(panel, RSCCoreUIPlugin.getString("_UI_LABEL_SQL_STATEMENT"));
		statementSource = new Text(panel, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 250;
		gd.widthHint = 400;
		statementSource.setLayoutData(gd);

		// Shows the statement passed in; the edited text is parsed on OK, but iViewDML is not
		// updated from it.
		statementSource.setText(iViewDML);

		return mainUIComponent;
	}

	/**
	 * If the cancel button was pressed tell our caller. If the ok button was pressed
	 * parse the edited statement into the view.
	 */
	protected void buttonPressed(final int id) {

		// if the id is cancel, close the dialog
		if (id == IDialogConstants.CANCEL_ID) {
			// Cancel closes without parsing and leaves the view untouched.
			setReturnCode(Window.CANCEL);
			close();
			return;
		}

		Shell shell = this.getShell();

		if (shell != null) {
			Display display = shell.getDisplay();
			// The wait cursor is reset on every path below that returns or closes.
			shell.setCursor(new Cursor(display, SWT.CURSOR_WAIT));
		}

		// run through parser to pick up any parser errors that will be caught...
		if ((iView == null) || (iView.getDatabase() == null)) {
			MessageDialog.openError(shell, RSCPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), RSCCoreUIPlugin.getString("CUI_MISSINGDB_UI_"));
			shell.setCursor(null);
			return;
		}

		try {
			// Parses the trimmed text and loads the result into the existing view, using its
			// database and schema.
			com.ibm.etools.ddl2xmi.DDL2XMI.loadDDLString(iView.getDatabase(), iView.getSchema(), statementSource.getText().trim(), iView);
		} catch (Exception exc) {
			String errMsg = null;
			if (exc instanceof com.ibm.etools.sqlparse.SqlParserException) {
				errMsg = ((com.ibm.etools.sqlparse.SqlParserException) exc).optionalParserText();
				// Long parser text is cut to its last 175 characters with a leading "...", keeping
				// the end where the error usually lies.
				if (errMsg.length() > 175) {
					errMsg = "..." + errMsg.substring(errMsg.length() - 175, errMsg.length());
				}
			} else if (exc instanceof com.ibm.etools.ddl2xmi.DDL2XMIException) {
				errMsg = exc.getMessage();
				// When the exception has no message, the first warning is used if there is one;
				// otherwise errMsg stays null or empty.
				if (errMsg == null || errMsg.length() < 1) {
					// get the first warning message in array
					if (((com.ibm.etools.ddl2xmi.DDL2XMIException) exc).getWarnMessage().size() > 0) {
						errMsg = (String) ((com.ibm.etools.ddl2xmi.DDL2XMIException) exc).getWarnMessage().get(0);
					}
				}
			} else
				errMsg = exc.getMessage();
			MessageDialog.openError(shell, RSCPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), errMsg);
			shell.setCursor(null);
			// On a parse error the dialog stays open so the user can correct the statement.
			return;
		}

		shell.setCursor(null);
		// Closes without setting a return code here, so the code Dialog was opened with remains.
		close();
		return;
	}

	/*
	 * Simple get routine to return the view DML
	 */
	public String getStatement() {
		return iViewDML;
	}

	/*
	 * Simple set routine to set the initial view DML
	 */
	public void setStatement(String parmDML) {
		iViewDML = parmDML;
	}

	/*
	 * overloaded to allow flexibility to update statement value in edit
	 */
	public void setStatement(String parmDML, boolean UiChange) {
		iViewDML = parmDML;
		if (UiChange == true) {
			this.statementSource.setText(iViewDML);
		}
	}

	/*
	 * Simple get routine to return the view object
	 */
	public com.ibm.etools.sqlquery.RDBView getView() {
		return iView;
	}

	/*
	 * Simple set routine to set the initial view object
	 */
	public void setView(com.ibm.etools.sqlquery.RDBView parmview) {
		iView = parmview;
	}
}
