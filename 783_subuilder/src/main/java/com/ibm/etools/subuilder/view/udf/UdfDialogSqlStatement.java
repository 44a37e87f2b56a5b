package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.SQLWizard;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Modal dialog where the user picks whether the UDF body is an SQL statement, an SQL expression
 * (non-Java) or no query (Java), and edits its text. okPressed writes the choice back to the
 * wizard assist.
 */
public class UdfDialogSqlStatement extends Dialog {
	
	public static int selectedTextBox = 0;
	protected String dialogResult = "";
	protected Composite composite;
	protected Button btnSQLAssist;
	protected Button btnSQLStatement;
	protected Button btnNoQuery;
	protected Button btnSQLExpression;
	protected Text txtDml;
	protected UdfCreateWizard wizard;
	protected UdfCreateWizardAssist theGuide;
	protected Label lblStatement;
	protected DialogEventListener eventListenerDialog;
	protected String origStmt;
	protected String initStmt;
	protected String origExpression;
	protected String initExpression;

/**
 * Creates the dialog on the shell of the given control.
 * 
 * @param parent
 *            control whose shell becomes the parent shell
 * @param udfWizard
 *            the UDF create wizard
 */
protected UdfDialogSqlStatement(Control parent, UdfCreateWizard udfWizard) {
	// Only the parent's shell is kept; the control itself is not stored.
	super(parent.getShell());
	wizard = udfWizard;
	eventListenerDialog = new DialogEventListener();
}
/** 
 * Configures the specific shell of the dialog
 */
protected void configureShell(Shell Shell) {
	super.configureShell(Shell);
	Shell.setText(CMResources.getString(473));

}
protected Control createDialogArea(Composite parent) {
	composite = (Composite)super.createDialogArea(parent);
	WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.sqlstatementdialog_default");
	// The assist must be fetched before the radio buttons are built, since isJava decides which of
	// the two optional buttons exists.
	theGuide = wizard.getAssist();

	// Lay out the dialog area in two columns
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	composite.setLayout(gridLayout);

	// Create the group rectangle
	GridData gdGroup = new GridData();
	gdGroup.grabExcessHorizontalSpace = true;
	gdGroup.horizontalAlignment = GridData.FILL;
	gdGroup.horizontalSpan = 2;
	Group gGroup = new Group(composite, SWT.SHADOW_NONE);
	gGroup.setText("");
	gGroup.setLayoutData(gdGroup);

	// Create the radio buttons
	btnSQLStatement = new Button(gGroup, SWT.RADIO);
	btnSQLStatement.setText(SUBuilderPlugin.createMnemonic(573));
	btnSQLStatement.addSelectionListener(eventListenerDialog);
	btnSQLStatement.setSelection(true);
	// if JAVA, display "none" else "expression"
	if (!theGuide.isJava()) {
		btnSQLExpression = new Button(gGroup, SWT.RADIO);
		btnSQLExpression.setText(SUBuilderPlugin.createMnemonic(575));
		btnSQLExpression.addSelectionListener(eventListenerDialog);
	} else {
		btnNoQuery = new Button(gGroup, SWT.RADIO);
		btnNoQuery.setText(SUBuilderPlugin.createMnemonic(574));
		btnNoQuery.addSelectionListener(eventListenerDialog);
	}

	GridLayout groupGridLayout = new GridLayout();
	groupGridLayout.numColumns = 1;
	gGroup.setLayout(groupGridLayout);

	// label for the sql statement
	GridData gdLbl = new GridData();
	gdLbl.horizontalAlignment = GridData.FILL;
	gdLbl.horizontalSpan = 2;
	lblStatement = new Label(composite, SWT.CENTER | SWT.BORDER);
	lblStatement.setLayoutData(gdLbl);
	lblStatement.setText(CMResources.getString(477));

	// Create the textbox to hold the SQL statement
	GridData gdDml = new GridData();
	gdDml.widthHint = 300;
	gdDml.heightHint = 300;
	gdDml.grabExcessHorizontalSpace = true;
	gdDml.horizontalAlignment = GridData.FILL;
	gdDml.grabExcessVerticalSpace = true;
	gdDml.verticalAlignment = GridData.FILL;
	txtDml = new Text(composite, SWT.MULTI);
	txtDml.setLayoutData(gdDml);
	// Create the SQL Assist button
	GridData gdSqlAssist = new GridData();
	gdSqlAssist.horizontalAlignment = GridData.FILL;
	gdSqlAssist.verticalAlignment = GridData.BEGINNING;
	btnSQLAssist = new Button(composite, SWT.PUSH);
	btnSQLAssist.setText(SUBuilderPlugin.createMnemonic(469));
	btnSQLAssist.setToolTipText(SUBuilderPlugin.getString("TT_UDF_SQLSTMTDIALOG_BTNSQLASSIST"));
	btnSQLAssist.setLayoutData(gdSqlAssist);
	btnSQLAssist.addSelectionListener(eventListenerDialog);

	// Initialize radio buttons and text box.
	init();
	
	if (btnSQLStatement != null)
		WorkbenchHelp.setHelp(btnSQLStatement, "com.ibm.etools.subuilder.udf_sqlstatmdialog_genstatement");
	if (btnSQLExpression != null)
		WorkbenchHelp.setHelp(btnSQLExpression, "com.ibm.etools.subuilder.udf_sqlstatmdialog_genexpression");
	if (btnNoQuery != null)
		WorkbenchHelp.setHelp(btnNoQuery, "com.ibm.etools.subuilder.udf_sqlstatmdialog_gennoquery");
	if (txtDml != null)
		WorkbenchHelp.setHelp(txtDml, "com.ibm.etools.subuilder.udf_sqlstatmdialog_statement");
	if (btnSQLAssist != null)
		WorkbenchHelp.setHelp(btnSQLAssist, "com.ibm.etools.subuilder.udf_sqlstatmdialog_assist");
	
	return composite;
} // End createDialogArea()

/**
 * Initialize GUI
 *
 */
public void init() {
	// The detail "sQUERY" is read as an Integer and "bExpression" as a Boolean; a missing detail
	// makes the unboxing throw.
	initStmt = wizard.getInitSQL();
	if (btnSQLStatement != null)
		btnSQLStatement.setEnabled(true);

	// The default expression is "1"; it is shown when the wizard holds no expression.
	initExpression = "1";
	origExpression = "";
	origStmt = "";

	// If SQL query generation != No Query
	if (((Integer)theGuide.getDetail("sQUERY")).intValue() == 1) {
		// If Query is an expression
		if (((Boolean)theGuide.getDetail("bExpression")).booleanValue()) {
			origExpression = wizard.getDml(0);
			setSQLExpression();
		// Else query is SQL statement
		} else {
			origStmt = wizard.getDml(0);
			setSQLStatement();
		}
	// Else query type is no query
	} else {
		setNoQuery();
	}
}

/**
 * Stores the selected query kind and text in the wizard assist.
 *
 */
public void okPressed() {
	// If SQL statement generation = yes or user created one
	if (btnSQLStatement.getSelection()) {
		theGuide.putDetail("sQUERY", new Integer(1));
		// Query is a statement
		theGuide.putDetail("bExpression", Boolean.FALSE);
		// Get the sql statement from the textbox
		wizard.setDml(txtDml.getText());
		dialogResult = CMResources.getString(573);
	}
	// Else If SQL expression was created
	else if (btnSQLExpression != null && btnSQLExpression.getSelection()) {
		theGuide.putDetail("sQUERY", new Integer(1));
		// Query is an expression
		theGuide.putDetail("bExpression", Boolean.TRUE);
		wizard.setDml(txtDml.getText());
		dialogResult = CMResources.getString(575);
	}
	// Else query generation = No Query
	else {
		theGuide.putDetail("sQUERY", new Integer(0));
		wizard.setDml("");
		dialogResult = CMResources.getString(574);
	}
	// The base implementation closes the dialog, so the details must be stored before this call.
	super.okPressed();

} // End okPressed()

/**
 * Set dialog controls for an sql statement
 *
 */
protected void setSQLStatement() {
	btnSQLAssist.setEnabled(true);
	txtDml.setEnabled(true);
	// This compares references, not contents. A statement with the same text that is a different
	// String object than the "" literal still counts as non-empty.
	if (origStmt != "")
		txtDml.setText(origStmt);
	else // set to default statement
		txtDml.setText(initStmt);

}

/**
 * Set dialog controls for an sql expression
 *
 */
protected void setSQLExpression() {
	// SQL Assist builds full statements only, so it is disabled for expressions.
	btnSQLAssist.setEnabled(false);
	txtDml.setEnabled(true);
	if (origExpression != "")
		txtDml.setText(origExpression);
	else // set to default expression
		txtDml.setText(initExpression);
}

/**
 * Set dialog controls for no query
 */
protected void setNoQuery() {
	// The box stays visible but disabled and empty, so switching back to a statement repopulates
	// it from origStmt or initStmt.
	txtDml.setVisible(true);
	txtDml.setEnabled(false);
	txtDml.setText("");
	btnSQLAssist.setEnabled(false);

} // End setNoQuery()

/**
 * getResultString
 * 
 * @return String
 */
public String getResultString() {

	return dialogResult;

} // End getResultString()

/**
 * Does nothing beyond reading the query generation setting.
 * 
 * @param statement
 *            java.lang.String
 * @param varName
 *            java.lang.String
 */
public void updateVariable(String statement, String varName) {

	// If SQL query generation != No Query
	if (((Integer)theGuide.getDetail("sQUERY")).intValue() ==1) {

	} //end if SQL query generation != No Query

} // End updateVariable()

/**
 * Finds and replaces a given host variable name with another one.
 * 
 * @param statement
 *            java.lang.String
 * @param oldVarName
 *            java.lang.String
 * @param newVarName
 *            java.lang.String
 */
protected String updateVariable(String statement, String oldVarName, String newVarName) {

	StringBuffer newMethod = new StringBuffer(statement.length() + 20);
	StringBuffer tempMethod = new StringBuffer(statement.length() + 20);

	String s = ":" + oldVarName;
	int i = statement.indexOf(s);
	int lastIdent;
	newMethod.append(statement);
	while (i > -1) {
		// This is the end index of the variable name that starts at i. When it is exactly
		// s.length() past i, the match is the whole name and not a prefix of a longer one.
		lastIdent = Utility.indexOfEndVar(newMethod.toString(),i);
		
		if ((lastIdent - i)== s.length()) {
			// the match is a full identifier
			tempMethod.setLength(0);
			tempMethod.append(newMethod.toString().substring(0, i));
			tempMethod.append(":" + newVarName);
			tempMethod.append(newMethod.toString().substring(i + s.length()));
			newMethod.setLength(0);
			newMethod.append(tempMethod);
		}
	
		// The search restarts 2 characters past the match, which skips the ':' and first letter of
		// the current occurrence. The replacement has already changed the buffer, so indices refer
		// to the new text.
		i = newMethod.toString().indexOf(s, i + 2);
	}

	return newMethod.toString();
}
/**
 * 
 * @param value java.lang.String
 */
public void setDml(String value) {
	// "-" is a sentinel meaning keep the current text.
	if (!value.equals("-")) {
		txtDml.setText(value);
	}
}
/**
 * This class implements the SelectionListener interface to handle
 * control events that fire on various control clicks.
 */
class DialogEventListener implements SelectionListener {
	/**
	 * This field is not read by the listener.
	 */
	int i = 0;
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	/**
	 * This method is called when the buttons are selected.
	 * 
	 * @param event
	 *            org.eclipse.swt.events.SelectionEvent
	 */
	public void widgetSelected(SelectionEvent event) {
		// If button is SQLStatement button
		if (event.getSource().equals(btnSQLStatement)) {
			setSQLStatement();

		} else
			// If button is SQLExpression button
			if (event.getSource().equals(btnSQLExpression)) {
				setSQLExpression();
			} else
				// If button is NoQuery button
				if (event.getSource().equals(btnNoQuery)) {
					setNoQuery();
				} else
					// If button is SQLAssist button
					if (event.getSource().equals(btnSQLAssist)) {
						// Create an instance of SQLWizard
						SQLWizard sqlWizard = new SQLWizard(false, false, false, false, ((SpUdfCreateWizard) wizard).getSchema().getDatabase());
						WizardDialog dlg = new WizardDialog(getShell(), sqlWizard);
						//Open the wizard
						int rc = dlg.open();
						if (rc == Window.OK) {

							// Generate and return the returned SQLStatement
							SQLStatement sql = sqlWizard.getMethodPage().getSQLModel();
							String statementString = sql.generateStatementString();
							txtDml.setText(statementString);
							// When the existing statement is changed, the parameters has
							// to be updated. So we delete the parameters relating to the
							// old statement and create new parameters to match
							// the new statement
							com.ibm.db2.tools.dev.dc.cm.util.SQLStatement oldStmt = (com.ibm.db2.tools.dev.dc.cm.util.SQLStatement) wizard.getAssist().getSqlStmt().firstElement();
							RoutineParameterUtil routineParameterUtil = wizard.getParameter();
							// Delete the parameters
							routineParameterUtil.deleteParamsForSQL(oldStmt);
							// Add new parameters for the new statement
							routineParameterUtil.createParamsForSQL(sql, wizard.getUDF(), oldStmt);
						}
					}
	}
}

public String getDmlText() {
	return txtDml.getText();
}
}
