/*
 * Shows the current SELECT statement's name in a read-only text field beside a DISTINCT check box,
 * and keeps that box and the statement's select kind in step both ways. New input and refreshes
 * copy the select kind into the box before the superclass handles them. Clicking the box writes
 * select kind 1 or 0 back to the statement. createControl must run before setInput, refresh or
 * setEnabled, because it creates the check box they use.
 */
package com.ibm.etools.sqlbuilder.views.select;

import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.StatementNameViewer;
import com.ibm.etools.sqlquery.SQLSelectKind;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class SelectStatementNameViewer extends StatementNameViewer implements Listener, SelectionListener {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private Button checkBox;
/**
 * @param model com.ibm.etools.sqlbuilder.model.SQLDomainModel
 */
public SelectStatementNameViewer(SQLDomainModel model) {
	super(model);
	setContentProvider(model.createContentProvider());
}
/**
 * Sets the selected statement.
 */
public void setInput(Object input) {
	// The box is set before the superclass stores the input. SWT's setSelection fires no selection
	// event, so this never writes back to the statement.
	setDistinct(input);
	super.setInput(input);
}
/**
 * overridden to update the distinct check box
 */
public void refresh() {
	setDistinct(getInput());
	super.refresh();
}
/**
 * Input that is not an SQLSelectStatement leaves the box as it was.
 */
public void setDistinct(Object input) {
	if (input instanceof SQLSelectStatement) {
		// select kind 1 is DISTINCT
		if (((SQLSelectStatement) input).getSelectKind().getValue() == 1)
			checkBox.setSelection(true);
		else {
			checkBox.setSelection(false);
		}
	}
}

public Control createControl(Composite myparent) {
	mainUIComponent = new Composite(myparent, SWT.NULL);
	GridLayout gl = new GridLayout();
	gl.marginHeight = 5;
	gl.marginWidth = 5;
	gl.horizontalSpacing = 5;
	gl.verticalSpacing = 5;
	// Three columns fit the label, the name field and the check box in one row.
	gl.numColumns = 3;
	mainUIComponent.setLayout(gl);
	mainUIComponent.setLayoutData(ViewUtility.createHorizontalFill());
	
	ViewUtility.createLabel(mainUIComponent, SQLBuilderPlugin.getGUIString("_UI_LABEL_STATEMENT"));
	nameField = new Text(mainUIComponent, SWT.READ_ONLY | SWT.BORDER | SWT.NO_BACKGROUND);
	WorkbenchHelp.setHelp(nameField, "com.ibm.etools.sqlbuilder.sqds0010");
	GridData gd = new GridData();
	gd.horizontalAlignment = GridData.FILL;
	gd.grabExcessHorizontalSpace = true;
	// With grabExcessHorizontalSpace, the small width hint lets the field stretch with the row
	// instead of sizing to its text.
	gd.widthHint = 20;
	nameField.setLayoutData(gd);

	checkBox = ViewUtility.createCheckBox(mainUIComponent, "DISTINCT");
	checkBox.addSelectionListener(this);
	WorkbenchHelp.setHelp(checkBox, "com.ibm.etools.sqlbuilder.sqds0020");
	
	hookControl(getControl());
	return getControl();
}
public Control getControl() {
	return mainUIComponent;
}
/**
 * Updates the select kind of the current statement from the
 * DISTINCT check box (1 is DISTINCT, 0 is ALL).
 */
public void widgetSelected(SelectionEvent e) {
	if (e.widget != null) {
		if (e.widget == checkBox) {
			// currentStatement is cast without a check, so a select statement must be current when
			// the box is clicked.
			if(checkBox.getSelection())
				((SQLSelectStatement) currentStatement).setSelectKind(SQLSelectKind.get(1));
			else
				((SQLSelectStatement) currentStatement).setSelectKind(SQLSelectKind.get(0));
		}
	}
}
/**
 * Default selection needs no handling; only widgetSelected changes the statement.
 */
public void widgetDefaultSelected(SelectionEvent e) {
}

	/**
	 * Enables or disables the DISTINCT check box.
	 */
	public void setEnabled(boolean enabled) {
		// Only the check box changes; the name field stays read-only either way.
		checkBox.setEnabled(enabled);
	}

}
