/*
 * Summary page of a stored-procedure creation wizard that lists the user's choices and the
 * routine's parameters before finishing. createKeys turns summaryMap into the row labels, drops
 * rows that do not apply to the target chosen in the wizard assist, and fills map so that
 * getUpdatedValue can turn each label back into a code and compute its display text. The displayed
 * values come from the assist's details or from the wizard page named "Options". getParamTable
 * builds the parameter table that initSummaryOptions and setVisible later refresh, and the Show
 * SQL button regenerates the DDL on demand.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateOption;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.DialogShowSQLStatement;
import com.ibm.etools.subuilder.view.PageSummary;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.jface.viewers.StructuredViewer;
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

public class SpCreatePageSummary extends PageSummary
{
	protected Button btnShowSQL;
	protected SpCreateWizardAssist guide;
	protected Composite control;
	protected Table paramTable;
	protected Label lblParameters;
	
	protected AParameterGUI paramGUI;
	protected RLStoredProcedure theSP;

	/**
	 * Maps each row label to its Integer code; it is filled by createKeys, so getUpdatedValue
	 * returns null for any key until createKeys has run.
	 */
	HashMap map  = new HashMap(15);
	protected static final int NAME = 0;
	protected static final int LANGUAGE = 1;
	protected static final int TEMPLATE = 2;
	protected static final int TEMPLATE_OPTIONS_KEY_STATEMENT = 3;
	protected static final int TEMPLATE_OPTIONS_KEY_OUTPUT = 4;
	protected static final int TEMPLATE_OPTIONS_KEY_ERRORS = 5;
	protected static final int BUILD = 6;
	protected static final int DEBUG = 7;
	protected static final int DATAACCESS = 8;
	protected static final int VERBOSEBUILD = 9;
	protected static final int DADX = 10;

	/**
	 * Label/code pairs in display order; the three template-option labels join resource 520 and a
	 * sub-label with a space.
	 */
	protected static final Object[][] summaryMap = new Object[][]
	{
		{CMResources.getString(517), new Integer(NAME)},
		{CMResources.getString(518), new Integer(LANGUAGE)},
		{CMResources.getString(519), new Integer(TEMPLATE)},
		{CMResources.getString(520)+" "+CMResources.getString(418), new Integer(TEMPLATE_OPTIONS_KEY_STATEMENT)},
		{CMResources.getString(520)+" "+CMResources.getString(419), new Integer(TEMPLATE_OPTIONS_KEY_OUTPUT)},
		{CMResources.getString(520)+" "+CMResources.getString(420), new Integer(TEMPLATE_OPTIONS_KEY_ERRORS)},
		{CMResources.getString(522), new Integer(BUILD)},
		{CMResources.getString(523), new Integer(DEBUG)},
		{CMResources.getString(545), new Integer(VERBOSEBUILD)},
		{CMResources.getString(521), new Integer(DATAACCESS)},
		{SUBuilderPlugin.getString("SP_SUMMARYPAGE_DADX"),new Integer(DADX)}
	};

	public SpCreatePageSummary(String pageName, RLStoredProcedure sp, SpCreateWizardAssist guide) {
		super(pageName);
		setTitle(CMResources.getString(481));
		setDescription(SUBuilderPlugin.getString("SP_SUMMARYPAGE_DESCRIPTION"));
		initSummaryOptions(sp, guide);
	}
	
	/**
	 * Stores the procedure and assist, and pushes the new procedure, OS and language into the
	 * parameter table only if getParamTable has already built it. The page is always complete
	 * because validatePage returns true.
	 */
	public void initSummaryOptions(RLStoredProcedure sp, SpCreateWizardAssist wizardAssist) {
		// save the new map structure
		this.theSP = sp;
		this.guide = wizardAssist;
		
		//update the parameters table for new data
		if (guide != null) {
			String lang = (String) guide.getDetail("sLanguage");
			RoutineParameterUtil gui = ((SpCreateWizard)getWizard()).getParameter();
			if (paramGUI != null)
			{
				paramGUI.updateParms(theSP,guide.getOS(),lang,gui);
			}
		}
		
		setPageComplete(validatePage());	
	}

	/**
	 * Rebuilds the labels on every call; map.put overwrites earlier entries, so repeated calls do
	 * not grow it.
	 */
	public Vector createKeys() {
		Vector vector = new Vector();
		for (int i = 0; i < summaryMap.length; i++) {
			map.put(summaryMap[i][0], summaryMap[i][1]);
			vector.add(summaryMap[i][0]);
		}
		
		// The assist is taken from the wizard when none was passed in, because the guide.is*
		// checks below need it.
		if(guide == null)
			guide = ((SpCreateWizard) getWizard()).getAssist();
			
		//  the following code removes summary items based on selections made by the user
		if (!guide.isJava())
			vector.remove(CMResources.getString(521));
			
		// Verbose build is kept only when the target is both 390 and Java. For example, Java on
		// UNO keeps data access but drops verbose build and debug.
		if (!guide.is390() || !guide.isJava())
			vector.remove(CMResources.getString(545));
			
		// The debug row is kept only for non-Java procedures on UNO.
		if(!guide.isUNO() || guide.isJava())
			vector.remove(CMResources.getString(523));
		
		// Returns a fresh Vector, so callers can change it without touching the local list.
		return new Vector(vector);
	}

	/**
	 * Resolves a row label to its code through map, then builds the display text for that code; an
	 * unknown label yields null.
	 */
	protected Object getUpdatedValue(Object key) {
		Object o = null;
		Object oKey = map.get(key);
		if (oKey instanceof Integer) {
			switch (((Integer) oKey).intValue()) {
				case NAME :
					o = guide.getDetail("sSPName");
					break;
				case LANGUAGE :
					if(guide.isJava())
						o = "Java";
					else
						o = "SQL";
					break;

				case TEMPLATE :
					o = CMResources.getString(413);
					break;

				case TEMPLATE_OPTIONS_KEY_STATEMENT :
					// nQuery must be an Integer detail: 1 means one query, 2 multiple queries, 0
					// none; any other value leaves the result null.
					if (((Integer) guide.getDetail("nQuery")).intValue() == 1) { //got 1 query
						o = CMResources.getString(475);
					}
					else {
						if (((Integer) guide.getDetail("nQuery")).intValue() == 2) { //multiple queries
							o = CMResources.getString(476);
						} else { //no query at all
							if (((Integer) guide.getDetail("nQuery")).intValue() == 0)
								o = CMResources.getString(474);
						}
					}
					break;

				case TEMPLATE_OPTIONS_KEY_OUTPUT :
					// nResultSet follows the same scheme: 1 means one result set, 2 two or more, 0
					// none.
					if (((Integer) guide.getDetail("nResultSet")).intValue() == 1) //got 1 resultset
						{
						o = CMResources.getString(423);
					} else {
						if (((Integer) guide.getDetail("nResultSet")).intValue() == 2) {
							//got 2 or more resultset
							o = CMResources.getString(424);
						} else {
							if (((Integer) guide.getDetail("nResultSet")).intValue() == 0)
								//got no resultset
								o = CMResources.getString(422);
						}
					}
					break;

				case TEMPLATE_OPTIONS_KEY_ERRORS :
					{
					// Each enabled error option appends its text plus a space, so two options give
					// "A B " with a trailing space, and none gives an empty string.
					StringBuffer sb = new StringBuffer();
					if (((Boolean) guide.getDetail("bThrowSQLException")).booleanValue())
						sb = sb.append(CMResources.getString(425) + " ");
					if (((Boolean) guide.getDetail("bReturnSQLState")).booleanValue())
						sb = sb.append(CMResources.getString(426) + " ");
					if (((Boolean) guide.getDetail("bReturnSQLCode")).booleanValue())
						sb = sb.append(CMResources.getString(427) + " ");
					if (((Boolean) guide.getDetail("bReturnSQLMessage")).booleanValue())
						sb = sb.append(CMResources.getString(428) + " ");
					o = sb.toString();
					break;
						}
				case BUILD :
					if (((Boolean) guide.getDetail("bBuild")).booleanValue())
						o = CMResources.getString(483);
					else
						o = CMResources.getString(484);
					break;
				case DEBUG :
					// The remaining rows read the wizard page named "Options", which must
					// implement ISpCreateOption or, for verbose build and DADX, be a
					// SpCreatePageOptions.
					if (((ISpCreateOption) getWizard().getPage("Options"))
						.isBuildForDebug())
						o = CMResources.getString(483);
					else
						o = CMResources.getString(484);
					break;
				case DATAACCESS :
					// For SQL procedures the value stays null; createKeys already removes this row
					// when the procedure is not Java.
					if(guide.isJava()){
						if (((ISpCreateOption) getWizard().getPage("Options"))
							.isStatic())
							o = CMResources.getString(440);
						else
							o = CMResources.getString(439);
					}
					break;
				case VERBOSEBUILD :
					if (((SpCreatePageOptions) getWizard().getPage("Options")).isVerboseBuild())
						o = CMResources.getString(483);
					else
						o = CMResources.getString(484);
					break;
				case DADX :
					if (((SpCreatePageOptions) getWizard().getPage("Options")).isModelResultSets())
						o = CMResources.getString(483);
					else
						o = CMResources.getString(484);
			}
		}
		return o;
	}

	/**
	 * Creates paramGUI, which initSummaryOptions and setVisible depend on, and returns the SWT
	 * table underneath the viewer.
	 */
	public Table getParamTable(Composite parent) {
		RoutineParameterUtil gui = ((SpCreateWizard)getWizard()).getParameter();
		String lang = (String) guide.getDetail("sLanguage");
		paramGUI = ParameterGUIFactory.getInstance().createParameterGUI(parent,0,theSP,guide.getOS(),lang,0,gui);
		paramGUI.createTable(parent);
		Table table = paramGUI.getTable().getTable();
		// Column widths are recomputed on every resize so the columns follow the table's width.
		paramGUI.getTable().getTable().addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event event) {
				paramGUI.resetColumnWidths();					
			}
		});
		((StructuredViewer)paramGUI.getTable()).refresh();
		return table;
	}

	/**
	 * Builds a panel holding the right-aligned Show SQL button.
	 */
	protected Composite createButtom(Composite parent) {
		Composite buttom = new Composite(parent, SWT.NONE);
		buttom.setLayout(new GridLayout());
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		btnShowSQL = new Button(buttom, SWT.PUSH);
		btnShowSQL.setText(SUBuilderPlugin.getString("SUMMARYPAGE_SHOWSQL"));
		btnShowSQL.setToolTipText(SUBuilderPlugin.getString("TT_SP_SUMMARYPAGE_SHOWSQL"));
		btnShowSQL.setLayoutData(gd);
		btnShowSQL.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				RoutineParameterUtil param = ((SpCreateWizard)getWizard()).getParameter();
				// Parameters are rebuilt from the wizard's current procedure and the code manager
				// is reinitialized before getDDL, so the dialog shows DDL for the latest choices
				// rather than earlier ones.
				param.createParameters(((SpCreateWizard)getWizard()).getSP());
				guide.initCodeMgr();
				String ddl = guide.getDDL();
				DialogShowSQLStatement show = new DialogShowSQLStatement(getShell(), ddl);
				show.open();
			}
		});
		WorkbenchHelp.setHelp(btnShowSQL, "com.ibm.etools.subuilder.summarypage_statement");  // F1 help
		
		return buttom;
	}

	/**
	 * After the base class builds the page, the help topic is chosen by language: one topic for
	 * Java and one for SQL.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		//add in F1 help for the page, one topic for Java and one for SQL stored procedures
		if(guide.isJava())
			WorkbenchHelp.setHelp(getControl(),"com.ibm.etools.subuilder.sp_default_java");		
		else
			WorkbenchHelp.setHelp(getControl(),"com.ibm.etools.subuilder.sp_default_sql");
	}

	/**
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		((StructuredViewer)paramGUI.getTable()).refresh();
		// The viewer is refreshed before the page is shown so it reflects parameters edited on
		// earlier pages; this needs getParamTable to have run first.
		super.setVisible(visible);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.subuilder.view.PageSummary#validatePage()
	 */
	public boolean validatePage() {
		// The summary page has no input of its own to check, so it always reports valid.
		return true;
	}
}
