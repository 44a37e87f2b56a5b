/*
 * Builds a stored-procedure wizard page where the user picks the SQL statement(s), how result sets
 * are returned and how errors are reported, plus file paths for code fragments. Choices are
 * written into the shared wizard assist (guide) as named details such as "nResultSet",
 * "bReturnSQLState" or "sHdrFgmt". They are also turned into generated, locked parameters in the
 * wizard's parameter list. createControl must run first: it sets the wizard, assist, language and
 * fragment keys that every other method reads. setVisible refreshes the statement text when the
 * page is shown and saves fragment paths to preferences when it is hidden.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class SpCreatePageDefinitions extends WizardPage implements SelectionListener {
	
	/**
	 * Label for the fragment browse buttons; createUI reads the same resource key directly instead
	 * of this constant.
	 */
	public static String BUTTON_TEXT = SUBuilderPlugin.getString("DIALOGTEXTFIELD_BUTTON_LABEL");	

	
	protected Composite control;
	SpCreateWizard wizard;
	SpCreateWizardAssist guide;
	RLStoredProcedure theSP;
	/**
	 * Starting folder for the fragment file dialog, resolved once per page instance.
	 */
	String settingsDir = ComponentMgr.getSettingsDir(new StringBuffer(256)).toString();
	
	Text txtTable;
	Text txtStatement;
	Button bStatement;
	Combo cbResultSet, cbError;
	/**
	 * Created lazily by getFileDialog and reused, so it keeps the last chosen file name across
	 * browses.
	 */
	private FileDialog fileDialog;
	private Composite fileDialogParent;
	
	
	protected MySelectionAdapter mySelectionAdapter;
	
	/**
	 * Four preference keys for the code fragments of the current language; retrieveWizardKey maps
	 * each one to the assist detail name that holds its path.
	 */
	private int fragmentKeys[];
	
	/**
	 * Constructor for SpCreatePageDefinitions
	 */
	public SpCreatePageDefinitions(String str, RLStoredProcedure sp) {
		super(str);
		theSP = sp;
	}
/**
 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
 */
	public void createControl(Composite parent) {
		String cwd = new StringBuffer().append(System.getProperty("user.dir")).append(java.io.File.separator).append("plugins+ what ever").toString();

		control = new Composite(parent, SWT.NONE);
		// The page must already belong to an SpCreateWizard, because the cast and the assist
		// lookup happen before any widget is built.
		wizard = (SpCreateWizard) getWizard();
		guide = wizard.getAssist();	
		
		if(guide.isJava())	
			WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.sp_default_java");
		else
			WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.sp_default_sql");
		
		// code fragment preference keys for the chosen language
		fragmentKeys = new int[4];
		// The first key is shared by both languages; the other three differ, so Java and SQL pages
		// persist separate fragment sets under the same language string.
		if(guide.isJava()) {
		 	fragmentKeys[0] = 129;
		 	fragmentKeys[1] = 131;
		 	fragmentKeys[2] = 134;
		 	fragmentKeys[3] = 133;
		 	language = "Java";
		}
		else {
		 	fragmentKeys[0] = 129;
		 	fragmentKeys[1] = 130;
		 	fragmentKeys[2] = 132;
		 	fragmentKeys[3] = 135;
		 	language = "SQL";
		}

		setTitle(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(415));
		setDescription(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(416));		
						
		// Kept so getFileDialog can find a shell later, after this method has returned.
		fileDialogParent = parent;
		
		GridLayout layout = new GridLayout();
		// Each row fills these five columns: statement row 1+2+2, table 5, combo rows 2+3 and
		// fragment rows 2+2+1.
		layout.numColumns = 5;
		control.setLayout(layout);		
		
		mySelectionAdapter = new MySelectionAdapter(control);

		Label lSQLS = new Label(control, SWT.NONE);
		lSQLS.setText(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_STATEMENT"));
		GridData lSQLSData = new GridData();
		lSQLSData.horizontalSpan = 1;
		lSQLS.setLayoutData(lSQLSData);

		txtStatement = new Text(control, SWT.BORDER|SWT.READ_ONLY);
		GridData stmtS = new GridData(GridData.FILL_HORIZONTAL);
		stmtS.horizontalSpan = 2;
		txtStatement.setLayoutData(stmtS);
		txtStatement.setText(CMResources.getString(475));
		WorkbenchHelp.setHelp(txtStatement, "com.ibm.etools.subuilder.sp_definitionspage_statement");
		
		bStatement = new Button(control, SWT.NONE);
		bStatement.setText(SUBuilderPlugin.createMnemonic(452));
		GridData bSQLSData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		bSQLSData.horizontalSpan = 2;
		bStatement.setLayoutData(bSQLSData);
		bStatement.addSelectionListener(this);
		bStatement.setToolTipText(SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNSQLSTMT"));
			
		GridData GDTable = new GridData();
		// A width hint of 1 keeps long statement text from widening the grid; the FILL alignment
		// still stretches the box across all five columns.
		GDTable.widthHint = 1;
		GDTable.heightHint = 50;
		GDTable.horizontalSpan = 5;
		GDTable.horizontalAlignment = GridData.FILL;
		GDTable.grabExcessVerticalSpace = true;
		txtTable = new Text(control, SWT.MULTI|SWT.BORDER|SWT.READ_ONLY|SWT.WRAP|SWT.V_SCROLL);
		txtTable.setText("");
		txtTable.setLayoutData(GDTable);
		WorkbenchHelp.setHelp(txtTable, "com.ibm.etools.subuilder.sp_definitionspage_statementinfo");

		Label lResults = new Label(control, SWT.NONE);
		lResults.setText(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_RESULTSET"));
		GridData GD_lResults = new GridData();
		GD_lResults.horizontalSpan = 2;
		lResults.setLayoutData(GD_lResults);
	
		GridData GD_cbResults = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		GD_cbResults.horizontalSpan = 3;
		cbResultSet = new Combo(control, SWT.NONE);
		cbResultSet.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(423));
		cbResultSet.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(422));
		cbResultSet.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(424));
		WorkbenchHelp.setHelp(cbResultSet, "com.ibm.etools.subuilder.sp_definitionspage_resultset");
		// Item 0 is preselected, and the listener maps index 0 to 1, so "nResultSet" is seeded
		// with 1 to match the visible choice.
		cbResultSet.setText(cbResultSet.getItem(0));
		cbResultSet.setLayoutData(GD_cbResults);
		cbResultSet.addSelectionListener(this);
		guide.putDetail("nResultSet", new Integer(1));

		Label lErrors = new Label(control, SWT.NONE);
		lErrors.setText(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_ERRORS"));
		GridData GD_lErrors = new GridData();
		GD_lErrors.horizontalSpan = 2;
		lErrors.setLayoutData(GD_lErrors);

		GridData GD_cbErrors = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		GD_cbErrors.horizontalSpan = 3;
		cbError = new Combo(control, SWT.NONE);
		cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(426));
		cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(427));
		cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(429));
		cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(425));
		// The last four error options exist only for Java routines, so SQL pages offer indexes 0
		// to 3 only.
		if(guide.isJava())	
			{
			cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(428));
			cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(430));
			cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(431));
			cbError.add(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(432));
			}
		cbError.setLayoutData(GD_cbErrors);
		WorkbenchHelp.setHelp(cbError, "com.ibm.etools.subuilder.sp_definitionspage_error");
		// Item 3 is the one that sets only "bThrowSQLException", which matches the flags seeded
		// just below.
		cbError.setText(cbError.getItem(3));
		guide.putDetail("bReturnSQLState", Boolean.FALSE);
		guide.putDetail("bThrowSQLException", Boolean.TRUE);
		guide.putDetail("bReturnSQLCode", Boolean.FALSE);
		guide.putDetail("bReturnSQLMessage", Boolean.FALSE);
		// Adds or removes the generated return parameters to match the seeded flags; with these
		// defaults all three are removed and none is added.
		updateReturnParameters();
		cbError.addSelectionListener(this);
		
		// Must run before the fragment groups are created, because createUI prefills each text
		// field from the detail this call loads.
		initCodeFragments();	
		
		if(guide.isJava()) {
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_HEADERFGMT"),
				"sHdrFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_jheader", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNJHEADERFGMT")
			);
			
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_IMPORTSFGMT"),
				"sImportFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_import", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNIMPORTFGMT")
			);
			
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_DATAFGMT"),
				"sMbrDataFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_mbrdata", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNDATAFGMT")
			);
			
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_METHODFGMT"), 
				"sMethodFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_methods", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNMETHODFGMT")
			);
			
		}
		else {		 	

			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_HEADERFGMT"),
				"sHdrFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_header", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNHEADERFGMT")
			);
			
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_VARIABLEFGMT"),
				"sVarFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_variables", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNVARFGMT")
			);
			
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_EXCEPTIONFGMT"),
				"sExcFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_exception", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNEXCEPTIONFGMT")
			);		
					
			new CodeFragmentUIGroup().createUI(
				SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_PRERETFGMT"), 
				"sPreRetFgmt", 
				"com.ibm.etools.subuilder.sp_definitionspage_fmt_prereturn", 
				SUBuilderPlugin.getString("TT_SP_DEFINITIONSPAGE_BTNPRERETFGMT")
			);
			
		}
		
		setControl(control);
		control.setVisible(true);
		// validatePage always returns true, so the page is complete from the start.
		setPageComplete(validatePage());
	}
	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		// Showing the page re-reads the wizard's statements so edits made elsewhere appear; hiding
		// it persists whatever fragment paths are in the assist.
		if(b) {
			fillStatementBox();
		}
		else {
			saveCodeFragmentSettings();
		}
		super.setVisible(b);
	}

	public Control getControl() {
		return control;
	}
	public boolean validatePage(){
		return true;
	}

	public boolean isCurrent() {
		return isCurrentPage();
	}
	private String language = "";

	/**
	 * Returns the assist detail name for a fragment preference key, or "" for a key not listed
	 * here, so both loops below depend on fragmentKeys holding only listed values.
	 */
	private String retrieveWizardKey(int fragmentType) {
		
		if(fragmentType == 129)
			return "sHdrFgmt";
		else
		if(fragmentType == 130)
			return "sVarFgmt";
		else
		if(fragmentType == 132)
			return "sExcFgmt";
		else
		if(fragmentType == 135)
			return "sPreRetFgmt";
		else
		if(fragmentType == 131)
			return "sImportFgmt";
		else
		if(fragmentType == 134)
			return "sMbrDataFgmt";
		else
		if(fragmentType == 133)
			return "sMethodFgmt";
		
		return "";
	}

	/**
	 * Loads the saved path for each fragment key from preferences, using the current language, and
	 * stores it in the assist under the matching detail name.
	 */
	private void initCodeFragments() {
		
		String s = "";
		
		for(int i = 0; i < fragmentKeys.length; i++) {
			s = SUBuilderPreferences.getCodeFragment(fragmentKeys[i], 184, -1, language);
			guide.putDetail(retrieveWizardKey(fragmentKeys[i]), s);
		}
	}
	
	/**
	 * Writes each fragment path from the assist back to preferences; a detail that is null is
	 * skipped, so a missing value never overwrites a stored one.
	 */
	public void saveCodeFragmentSettings () {
		
		String s = "";

		for(int i = 0; i < fragmentKeys.length; i++) {
			s = (String)guide.getDetail(retrieveWizardKey(fragmentKeys[i]));
			if(s != null)
				SUBuilderPreferences.setCodeFragment(fragmentKeys[i], 184, -1, language, s);
		}
	}
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// On OK the statement text, the query-selector parameter and the return parameters are all
		// rebuilt, because the dialog may have changed "nQuery".
		if(e.getSource().equals(bStatement)){
			SpDialogSqlStatement sqlStatementDialog = new SpDialogSqlStatement(bStatement, wizard);
			if(sqlStatementDialog.open() == IDialogConstants.OK_ID){
				fillStatementBox();
				txtStatement.setText(sqlStatementDialog.getResultString());
				// The selector parameter exists only when "nQuery" is 2 and "nResultSet" is not 2;
				// for example nQuery 2 with combo index 0 gives nResultSet 1, so it is added.
				changeMultiStatementParameter(((Integer)guide.getDetail("nQuery")).intValue() == 2 && ((Integer)guide.getDetail("nResultSet")).intValue() != 2);
				updateReturnParameters();
			}
		}
		else if(e.getSource().equals(cbResultSet)){
			// The combo order differs from the stored values: index 0 gives 1, index 1 gives 0 and
			// index 2 gives 2.
			if(cbResultSet.getSelectionIndex() == 0)
				guide.putDetail("nResultSet", new Integer(1));
			if(cbResultSet.getSelectionIndex() == 1)
				guide.putDetail("nResultSet", new Integer(0));
			if(cbResultSet.getSelectionIndex() == 2)
				guide.putDetail("nResultSet", new Integer(2));
			changeMultiStatementParameter(((Integer)guide.getDetail("nQuery")).intValue() == 2 && ((Integer)guide.getDetail("nResultSet")).intValue() != 2);
		}
		else if(e.getSource().equals(cbError)){
			// All four flags are cleared first so that each option sets exactly its own
			// combination; text that matches no option leaves every flag false.
			String sSelection = cbError.getItem(cbError.getSelectionIndex());
			guide.putDetail("bThrowSQLException", Boolean.FALSE);
			guide.putDetail("bReturnSQLState", Boolean.FALSE);
			guide.putDetail("bReturnSQLCode", Boolean.FALSE);
			guide.putDetail("bReturnSQLMessage", Boolean.FALSE);

			if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(426)))
				guide.putDetail("bReturnSQLState", Boolean.TRUE);
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(427)))
				guide.putDetail("bReturnSQLCode", Boolean.TRUE);
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(429))){
				guide.putDetail("bReturnSQLState", Boolean.TRUE);
				guide.putDetail("bReturnSQLCode", Boolean.TRUE);
			}
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(425)))
				guide.putDetail("bThrowSQLException", Boolean.TRUE);
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(428)))
				guide.putDetail("bReturnSQLMessage", Boolean.TRUE);
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(430))){
				guide.putDetail("bReturnSQLState", Boolean.TRUE);
				guide.putDetail("bReturnSQLMessage", Boolean.TRUE);
			}
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(431))){
				guide.putDetail("bReturnSQLCode", Boolean.TRUE);
				guide.putDetail("bReturnSQLMessage", Boolean.TRUE);
			}
			else if(sSelection.equals(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(432))){
				guide.putDetail("bReturnSQLState", Boolean.TRUE);
				guide.putDetail("bReturnSQLCode", Boolean.TRUE);
				guide.putDetail("bReturnSQLMessage", Boolean.TRUE);
			}
			updateReturnParameters();
		}
	}
	/**
	 * Requires createControl to have set fileDialogParent; the dialog starts in settingsDir and is
	 * built only on first use.
	 */
	public FileDialog getFileDialog(){

		if(fileDialog == null){
			fileDialog = new FileDialog(fileDialogParent.getShell(), SWT.OPEN);
			fileDialog.setText(com.ibm.db2.tools.dev.dc.mri.CMResources.getString(400));
			fileDialog.setFilterPath(settingsDir);
		}
		return fileDialog;
	}

	/**
	 * Removes any existing parameter with the selector name, then, when isMulti is true, adds a
	 * locked parameter in mode 1 with that name for each valid parameter type whose JDBC type is
	 * INTEGER.
	 */
	protected void changeMultiStatementParameter(boolean isMulti) {
		RoutineParameterUtil parameter = wizard.getParameter();
		RoutineParameter delParam;
		RoutineParameter multiParam;
		
		for(Iterator i = parameter.iterator(); i.hasNext();){
			delParam = (RoutineParameter)i.next();
			if(delParam.getSqlName() == getWhichQueryParamName()){
				parameter.remove(delParam);
				// The iterator is restarted after each removal so the scan continues over the list
				// as it now stands instead of the one it was created on.
				i = parameter.iterator();
			}
		}

		if(isMulti)
			for(Iterator i = parameter.getValidParmTypes().iterator(); i.hasNext();){
				ParameterType pType = (ParameterType)i.next();
				if(pType.getJdbcType() == Types.INTEGER){
					multiParam = new RoutineParameter(pType);
					multiParam.setChangable(false);
					multiParam.setRemoveable(false);
					multiParam.setSqlName(getWhichQueryParamName());
					multiParam.setMode(1);
					parameter.addElement(multiParam);
				}
			}
	}

	/**
	 * Reads the database domain type of the routine, yet every branch yields "whichQuery", so the
	 * result never depends on the domain.
	 */
	protected String getWhichQueryParamName() {
		String sMultiStatement = "";
		
		int domainType = ((RLRoutine)wizard.getSP()).getSchema().getDatabase().getDomain().getDomainType().getValue();
		
		switch (domainType) {
			case 4 :
			case 15 :
				sMultiStatement = "whichQuery";
				break;
			default :
				sMultiStatement = "whichQuery";
				break;
		}
		
		return sMultiStatement;
	}
	
	/**
	 * Applies each of the three return flags in turn; the order of the calls sets the order in
	 * which the new parameters are appended.
	 */
	protected void updateReturnParameters(){
		changeReturnParameter("bReturnSQLState");
		changeReturnParameter("bReturnSQLCode");
		changeReturnParameter("bReturnSQLMessage");
	}
	
	/**
	 * Removes the parameter named for this flag and re-adds it only if the flag is true, so
	 * repeated calls leave at most one such parameter.
	 */
	protected void changeReturnParameter(String parm){
		RoutineParameterUtil parameter = wizard.getParameter();
		RoutineParameter delParam;
		
		for(Iterator i = parameter.iterator(); i.hasNext();){
			delParam = (RoutineParameter)i.next();
			if(delParam.getSqlName().equals(getReturnParameterName(parm))){
				parameter.remove(delParam);
				i = parameter.iterator();
			}
		}
		// The detail must hold a Boolean; each of the three flags is seeded in createControl
		// before the first call.
		if(((Boolean)guide.getDetail(parm)).booleanValue()){
			if(parm == "bReturnSQLCode") {
				createReturnParameter(parm, parameter, Types.INTEGER, 0, "INTEGER");
			}
			if(parm == "bReturnSQLState") {
				createReturnParameter(parm, parameter, Types.CHAR, 5, "CHAR");
			}
			if(parm == "bReturnSQLMessage") {
				createReturnParameter(parm, parameter, Types.VARCHAR, 4000, "VARCHAR");
			}
		}
	}
	
	/**
	 * Builds a locked output parameter in mode 4 from the given JDBC type and type name; the name
	 * is used as both the SQL and the Java name.
	 */
	protected void createReturnParameter(String parm, RoutineParameterUtil parameter, int dataType, int length, String typeName) {
		RoutineParameter multiParam;
		RDBMemberType mType = ModelFactory.getInstance().createRDBType(theSP, dataType, typeName);
		ParameterType pType = ParameterUtil.determineParameterType(theSP, mType);
		
		multiParam = new RoutineParameter(pType);
		multiParam.setChangable(false);
		multiParam.setRemoveable(false);
		multiParam.setSqlName(getReturnParameterName(parm));
		multiParam.setJavaName(getReturnParameterName(parm));
		multiParam.setMode(4);
		// A length of 0 means no length is set, which the INTEGER code parameter relies on; CHAR
		// gets 5 and VARCHAR gets 4000.
		if(length != 0)
			multiParam.setLength(length);
		parameter.addElement(multiParam);
	}

	/**
	 * Maps a flag name, ignoring case, to a parameter name, adding "_OUT" when the "sLanguage"
	 * detail is "SQL"; for example bReturnSQLState on an SQL routine gives "SQLSTATE_OUT". An
	 * unknown flag returns null.
	 */
	protected String getReturnParameterName(String parm) {
		String sParmName = null;
		
		int domainType = ((RLRoutine)wizard.getSP()).getSchema().getDatabase().getDomain().getDomainType().getValue();
		// The "sLanguage" detail must be set before this runs, since its value is compared without
		// a null check.
		String lang = (String)guide.getDetail("sLanguage");
		
		if(parm.equalsIgnoreCase("bReturnSQLCode")) {
			sParmName = "SQLCODE";
			if(lang.equals("SQL"))
				sParmName += "_OUT";
		}
		
		if(parm.equalsIgnoreCase("bReturnSQLState")) {
			sParmName = "SQLSTATE";
			if(lang.equals("SQL"))
				sParmName += "_OUT";
		}
		
		if(parm.equalsIgnoreCase("bReturnSQLMessage")) {
			sParmName = "SQLMessage";
			if(lang.equals("SQL"))
				sParmName += "_OUT";
		}
		
		return sParmName;
	}
	
	/**
	 * Joins the DML of every wizard statement, with a separator line between them but not after
	 * the last; with no statements the box is emptied.
	 */
	private void fillStatementBox(){
		StringBuffer table = new StringBuffer();
		Vector stmts = wizard.getSqlStatements();

		for(int i = 0; i < stmts.size(); ++i){
			table.append(((SQLStatement)stmts.get(i)).getDML());
			if(i != stmts.size()-1)
				table.append("\n======================================================\n");
		}
		txtTable.setText(table.toString());
	}
	
	/**
	 * One fragment row: a label, a text field holding a file path, and a browse button, tied
	 * together by the assistID stored on both widgets.
	 */
	class CodeFragmentUIGroup {

		Text txt;
		Button btn;
		String assistID;
		
		public CodeFragmentUIGroup() {

		}

		public void createUI(String labelText, String assistID, String helpFileID, String buttonTooltip) {

			this.assistID = assistID;
			Label label = new Label(control, SWT.NONE);
			label.setText(labelText);
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			label.setLayoutData(gd);

			txt = new Text(control, SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = 300;
			gd.horizontalSpan = 2;
			txt.setLayoutData(gd);
			// These data keys let MySelectionAdapter find the text field that belongs to a button
			// without holding a reference to it.
			txt.setData("assistID", assistID);
			txt.setData("isCodeFragment", Boolean.TRUE);

			// Prefills the field from the assist, which initCodeFragments has already loaded from
			// preferences.
			String path = (String)guide.getDetail(assistID);
			if(path != null)
				txt.setText(path);

			WorkbenchHelp.setHelp(txt, helpFileID);
			txt.addFocusListener(new FocusAdapter() {
				// Typed paths reach the assist only when the field loses focus.
				public void focusLost(FocusEvent e) {
					Text t = (Text)e.getSource();
					storeFragment();
				}

				public void focusGained(FocusEvent e) {

				}
			});

			btn = new Button(control, SWT.NONE);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			btn.setText(SUBuilderPlugin.getString("DIALOGTEXTFIELD_BUTTON_LABEL"));
			btn.setLayoutData(gd);
			btn.setData("assistID", assistID);
			btn.setData("isCodeFragment", Boolean.TRUE);
			btn.addSelectionListener(mySelectionAdapter);
			btn.setToolTipText(buttonTooltip);
		}

		/**
		 * Copies the field text into the assist detail named by the field's assistID.
		 */
		final void storeFragment() {
			
			guide.putDetail((String)txt.getData("assistID"), txt.getText());
		}
	}

	/**
	 * Shared handler for all fragment browse buttons: it opens the file dialog on the button's
	 * current path and, after a choice, stores it and updates the matching text field.
	 */
	class MySelectionAdapter implements SelectionListener{

		private Composite parent;

		public MySelectionAdapter(Composite bodyComposite){
			parent = bodyComposite;
		}
		public void widgetDefaultSelected(SelectionEvent e) {	
		}

		public void widgetSelected(SelectionEvent e) {
			Control[] c;

			if(!(e.getSource() instanceof Button))
				return;

			Button btn = (Button)e.getSource();

			Boolean bCodeFragment = (Boolean)btn.getData("isCodeFragment");
			
			// Ignores buttons without the code-fragment marker, so the handler cannot act on other
			// buttons it might be attached to.
			if(bCodeFragment == null || bCodeFragment.booleanValue() == false)
				return;

			String assistID = (String)btn.getData("assistID");
					
			String origFileName = (String)guide.getDetail(assistID);
			getFileDialog().setFileName(origFileName);

			String fileName = getFileDialog().open();

			// A null result from the dialog leaves both the assist and the text field unchanged.
			if(fileName != null){
				guide.putDetail(assistID, fileName);
				c = parent.getChildren();

				// Searches the page's children for the fragment text field with the same assistID;
				// setting i to c.length ends the loop after the first match.
				for(int i = 0; i < c.length; ++i){

					if(c[i] instanceof Text) 

					{
						Text txt = (Text)c[i];

						bCodeFragment = (Boolean)txt.getData("isCodeFragment");
						if(bCodeFragment == null || bCodeFragment.booleanValue() == false) {
							continue;
						}

						if(((String)txt.getData("assistID")).equals(assistID)) {
							txt.setText(fileName);
							i = c.length;
						} 
							
					} 

				} 
			}
		}
	}
}
