/*
 * Builds the last page of the UDF creation wizard, which shows a key/value summary, a parameter
 * table and a button that displays the generated SQL statement. createKeys picks the Java or SQL
 * key list from the wizard assist. getUpdatedValue then maps each key's position in that list to a
 * value read from the assist's details or from the return-type page. The parameter GUI is built in
 * getParamTable and refreshed when the page is shown or when initSummaryOptions supplies a new
 * routine. The Show SQL button rebuilds the UDF's parameters, reinitializes the assist's code
 * manager and opens a dialog with the resulting DDL.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.DialogShowSQLStatement;
import com.ibm.etools.subuilder.view.PageSummary;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.help.WorkbenchHelp;

public class UdfCreatePageSummary extends PageSummary {

	// GUI Fields
	protected Button btnShowSQL;
	// Create wizard assistant
	protected UdfCreateWizardAssist guide;
	
	protected Composite control;
	
	protected Table paramTable;
	protected Label lblParameters;
	protected AParameterGUI paramGUI;
	protected RLUDF theUDF;
	
	/**
	 * The key order matters because getUpdatedValue picks each value by index. The Java list has
	 * five keys and the SQL list has six, so index 5 exists only for SQL routines.
	 */
	private String [] initialJavaKeys = {
			CMResources.getString(517),
			CMResources.getString(518),
			CMResources.getString(519),
			CMResources.getString(522),
			CMResources.getString(520) + " " + CMResources.getString(419)
		};
	private String [] initialSQLKeys = {
			CMResources.getString(517),
			CMResources.getString(518),
			CMResources.getString(519),
			CMResources.getString(522),
			CMResources.getString(520) + CMResources.getString(418),
			CMResources.getString(520) + CMResources.getString(419)
		};

/**
 * UdfCreatePageSummary constructor.
 * @param pageName java.lang.String
 */

public UdfCreatePageSummary(String pageName, RLUDF theUDF, UdfCreateWizardAssist guide) {
	super(pageName);
	setTitle(CMResources.getString(595));
	setDescription(SUBuilderPlugin.getString("UDF_SUMMARYPAGE_DESCRIPTION"));
	// Initialize wizard assist, control, table, routine
	initSummaryOptions( theUDF, guide);
}
/**
 * Stores the routine and wizard assist and refreshes the parameter GUI.
 * @param udf RLUDF
 * @param guide UdfCreateWizardAssist
 */
public void initSummaryOptions( RLUDF udf, UdfCreateWizardAssist guide) {

	theUDF = udf;
	this.guide = guide;
	// With a null assist the parameter refresh is skipped, but the page's completeness is still
	// set below.
	if (this.guide != null) {
		String language = (String) this.guide.getDetail("sLanguage");
		RoutineParameterUtil parameterUtil = ((UdfCreateWizard)getWizard()).getParameter();
		// paramGUI stays null until getParamTable has run, so calls made before the table exists
		// only store the routine and the assist.
		if (paramGUI != null) {
			paramGUI.updateParms(theUDF, this.guide.getOS(), language, parameterUtil);
		}
	}
	setPageComplete(validatePage());
}
public Vector createKeys() {
	
	// Create wizard assistant
	guide = ((UdfCreateWizard) getWizard()).getAssist();

	Vector updatedKeys;
	if (guide.isJava()) updatedKeys = new Vector(Arrays.asList(initialJavaKeys));
	else updatedKeys = new Vector(Arrays.asList(initialSQLKeys));

	return updatedKeys;

}
public void createControl(Composite parent) {
	super.createControl(parent);
	WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.subuilder.udf_default_sql");
	
}

/**
 * Returns the summary value shown for the given key.
 * @return java.lang.Object
 * @param key java.lang.Object
 */
protected Object getUpdatedValue(Object key) {
	Object updateValue = null;

	// A key that is not in the list gives an index of -1, which matches no branch, so null is
	// returned.
	if (keys.indexOf(key) == 0)
		updateValue = guide.getDetail("sUdf_Name");
	if (keys.indexOf(key) == 1) {
		if (guide.isJava())
			updateValue = "Java";
		else
			updateValue = "SQL";
	}
	if (keys.indexOf(key) == 2) {
		updateValue = CMResources.getString(413);
	}
	if (keys.indexOf(key) == 3) {
		if (((Boolean) guide.getDetail("bBuild")).booleanValue())
			updateValue = CMResources.getString(483);
		else
			updateValue = CMResources.getString(484);
	}
	if (keys.indexOf(key) == 4) {
		// The scalar flag is checked first. The table and row lookups pass Boolean.TRUE as a
		// second argument, unlike the scalar lookup. If none of the three holds, the value stays
		// null.
		if (((Boolean) guide.getDetail("bReturnScalar")).booleanValue()) {
			// Joins the scalar label and the scalar return type from the wizard page named
			// "ReturnDataType", separated by " - ".
			updateValue =  CMResources.getString(567)+ " - "+((UdfCreatePageReturnType)this.getWizard().getPage("ReturnDataType")).getScalarReturnType().toString(); 
		}
		else if (((Boolean) guide.getDetail("bReturnTable", Boolean.TRUE)).booleanValue()) {
			updateValue = CMResources.getString(568);
		}
		else if (((Boolean) guide.getDetail("bReturnRow", Boolean.TRUE)).booleanValue()) { 
			updateValue = CMResources.getString(569);
		}
	}
	// Only an sQUERY of 1 or 0 produces text, and any other number leaves the value null. The
	// isJava check keeps this from running for the shorter Java key list.
	if (keys.indexOf(key) == 5 && (!guide.isJava())) {
		if (((Integer) guide.getDetail("sQUERY")).intValue() == 1)
			updateValue = CMResources.getString(597);
		else if (((Integer) guide.getDetail("sQUERY")).intValue() == 0) {
			updateValue = CMResources.getString(474);
		}
	}
	return updateValue;
}


public Table getParamTable(Composite parent) {

	Table table = null;

	RoutineParameterUtil parameterUtil = ((UdfCreateWizard)getWizard()).getParameter();
	String language = (String) this.guide.getDetail("sLanguage");
	int platform = guide.getOS();

	// The GUI is stored in a field so that setVisible and initSummaryOptions can refresh it later.
	// It is bound to this UDF, the assist's platform and the chosen language.
	paramGUI = ParameterGUIFactory.getInstance().createParameterGUI(parent, 0, theUDF, guide.getOS(), language, 0, parameterUtil);
	paramGUI.createTable(parent);
	table = paramGUI.getTable().getTable();
	// Add listener to monitor resizes and update columns accordingly
	paramGUI.getTable().getTable().addListener(SWT.Resize, new Listener() {
		public void handleEvent(Event e) {
			paramGUI.resetColumnWidths();
		}
	});
	paramGUI.getTable().refresh();
	return table;
}
/**
 * Creates the button area holding the Show SQL button.
 * @param parent Composite
 */
protected Composite createButtom(Composite parent) {
Composite comp = new Composite(parent, SWT.NONE);
// Use GridLayout
GridLayout gl = new GridLayout();
gl.numColumns = 4;
comp.setLayout(gl);
GridData gdUnused = new GridData();

gdUnused.horizontalAlignment = 3;
btnShowSQL = new Button(comp, SWT.PUSH);
btnShowSQL.setText(SUBuilderPlugin.getString("SUMMARYPAGE_SHOWSQL"));
btnShowSQL.setToolTipText(SUBuilderPlugin.getString("TT_UDF_SUMMARYPAGE_BTNSHOWSQL"));
btnShowSQL.setLayoutData(gdUnused);
btnShowSQL.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
		UdfCreateWizard myParent = (UdfCreateWizard) getWizard();
		// Parameters are rebuilt on the UDF before the code manager is reinitialized and the DDL
		// is read, so that the shown statement reflects the current parameter entries.
		myParent.getParameter().createParameters(myParent.getUDF());
		guide.initCodeMgr();		
		String updatedSQLString = guide.getDDL();
		DialogShowSQLStatement showStatementDlg = new DialogShowSQLStatement(getShell(), updatedSQLString);
		showStatementDlg.open();
	}
});
WorkbenchHelp.setHelp(this.btnShowSQL, "com.ibm.etools.subuilder.summarypage_statement");
return comp;
} 
/**
 * @param state
 */
public void setVisible(boolean state) {
	// The table is refreshed only when the page is shown, picking up parameter changes made on
	// earlier pages.
	if (state)
		paramGUI.getTable().refresh();
	super.setVisible(state);
}
public boolean validatePage()
{
	// Nothing is checked here, so initSummaryOptions always marks this page complete.
	boolean complete = true;
	return complete;
}
}
