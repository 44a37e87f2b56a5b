/*
 * Presents an editable panel for the SQL statements run before or after a routine, loaded from
 * that routine's run settings. The constructor reads the original task text, then builds a wrapped
 * description across both columns, a statement text box in the left column and three push buttons
 * stacked in the right. A modify listener copies every text change into the actions string that
 * getActions returns. Button clicks go to widgetSelected, which fills the box from the SQL wizard
 * or a file, or writes its contents to a file.
 */
package com.ibm.etools.subuilder.view.run;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.etools.subuilder.mgr.RunRoutineMgrAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLRun;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.SQLWizard;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.MultiLineLabel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class RunSettingsActionsPanel extends Composite implements SelectionListener {

	/**
	 * Only used to reach the routine's database when opening the SQL wizard.
	 */
	private RLRoutine routine;

	/**
	 * Task text loaded at construction; reset restores it, so later edits never change it.
	 */
	private String orgSqlStatements;

	private MultiLineLabel tabDesc;

	private Text tStmts;

	private Button bAssist;

	private Button bImport;
	
	private Button bExport;
	
	private FileDialog fileDialog;

	private GridLayout gl;

	private GridData gdDescr;

	private Composite cmpDescr;
	
	/**
	 * Mirror of the text box contents, kept current by the modify listener.
	 */
	private String	actions;

	public RunSettingsActionsPanel(
			Composite parent,
			int style,
			RLRoutine routine,
			boolean pre) {
		super (parent, style);

		this.routine = routine;

		RLRun rlRun = RunRoutineMgrAssist.getRLRun(routine);

		// The pre flag picks the pre-execution or post-execution entry of the same run settings.
		if (pre) {
			orgSqlStatements = RunRoutineMgrAssist.getPreExecution(rlRun).getTask();
		} else {
			orgSqlStatements = RunRoutineMgrAssist.getPostExecution(rlRun).getTask();
		}

//		set a grid layout for the panel
		gl = new GridLayout();
		gl.numColumns = 2;
		setLayout(gl);

		// The description key and button ids depend on both pre and whether the routine is a
		// stored procedure; the three button label keys are the same in all four branches.
		if (pre) {
			if (routine instanceof RLStoredProcedure) {
				buildObjects(
						1511,
						"SP_PRESQL_EDITOR",
						1515,
						"PRESQLASST_BUTTON",
						1516,
						"PREIMPORT_BUTTON",
						1517,
						"PREEXPORT_BUTTON");
			} else {			
				buildObjects(
						1512,
						"UDF_PRESQL_EDITOR",
						1515,
						"PRESQLASST_BUTTON",
						1516,
						"PREIMPORT_BUTTON",
						1517,
						"PREEXPORT_BUTTON");
			}
		} else {
			if (routine instanceof RLStoredProcedure) {
				buildObjects(
						1513,
						"SP_POSTSQL_EDITOR",
						1515,
						"POSTSQLASST_BUTTON",
						1516,
						"POSTIMPORT_BUTTON",
						1517,
						"POSTEXPORT_BUTTON");
			} else {
				buildObjects(
						1514,
						"UDF_POSTSQL_EDITOR",
						1515,
						"POSTSQLASST_BUTTON",
						1516,
						"POSTIMPORT_BUTTON",
						1517,
						"POSTEXPORT_BUTTON");
			}
		}		
	}

	private void buildObjects (int		descKey,
			String		editorId,
			int		assistKey,
			String		assistId,
			int		importKey,
			String		importId,
			int		exportKey,
			String		exportId) {

//		add description
		gdDescr = new GridData();
		gdDescr.horizontalAlignment = GridData.FILL;
		gdDescr.horizontalSpan = 2;
		gdDescr.verticalAlignment = GridData.BEGINNING;
		tabDesc = new MultiLineLabel(this, SWT.WRAP);
		tabDesc.setText(CMResources.getString(descKey));
		tabDesc.setLayoutData(gdDescr);

//		add actions text box
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		// Tiny size hints stop the text's content from setting the panel's preferred size, so the
		// box grows only by taking the excess space it grabs.
		data.heightHint = 1;
		data.widthHint = 1;
		data.horizontalSpan = 1;
		// Spanning three rows lets the box sit beside the three buttons in the second column.
		data.verticalSpan = 3;
		tStmts = new Text(this, SWT.BORDER
				| SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		tStmts.setLayoutData(data);
		// Because the listener tracks every edit, the assist and import actions, which change only
		// the widget, still update actions.
		tStmts.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				actions = tStmts.getText();
			}
		});

		tStmts.setText(orgSqlStatements);
		actions = orgSqlStatements;
		
//		add SQL assist button
		GridData dataAssist = new GridData();
		dataAssist.horizontalAlignment = GridData.FILL;
		dataAssist.verticalAlignment = GridData.BEGINNING;
		dataAssist.grabExcessVerticalSpace = false;
		bAssist = new Button(this, SWT.PUSH);
		bAssist.setText(SUBuilderPlugin.createMnemonic(assistKey));
		bAssist.setLayoutData(dataAssist);
		bAssist.addSelectionListener(this);

		GridData dataImport = new GridData();
		dataImport.horizontalAlignment = GridData.FILL;
		dataImport.verticalAlignment = GridData.BEGINNING;
		bImport = new Button(this, SWT.PUSH);
		bImport.setText(SUBuilderPlugin.createMnemonic(importKey));
		bImport.setLayoutData(dataImport);
		bImport.addSelectionListener(this);

		GridData dataExport = new GridData();
		dataExport.horizontalAlignment = GridData.FILL;
		dataExport.verticalAlignment = GridData.BEGINNING;
		// Only the last button grabs spare vertical space, so the buttons stay packed at the top
		// of their column.
		dataExport.grabExcessVerticalSpace = true;
		bExport = new Button(this, SWT.PUSH);
		bExport.setText(SUBuilderPlugin.createMnemonic(exportKey));
		bExport.setLayoutData(dataExport);
		bExport.addSelectionListener(this);
		
	}

	public String getActions() {
		return actions;
	}

	/**
	 * Sets both the widget and the mirror.
	 */
	public void setActions(String actions) {
		tStmts.setText(actions);
		this.actions = actions;
	}

	public void reset() {
		tStmts.setText(orgSqlStatements);
		actions = orgSqlStatements;
	}
	
//	event callbacks
	public void widgetDefaultSelected (SelectionEvent event) {}

	public void widgetSelected (SelectionEvent event) {
		// Events are dispatched by comparing the source with each of the three buttons.
		if (event.getSource().equals(bAssist)) {
			SQLWizard wizard = new SQLWizard(false, true, false, false,
					routine.getSchema().getDatabase());

			WizardDialog dialog = new WizardDialog(this.getShell(), wizard);
			// Reads the model once open returns; if the wizard yields no SQL model, the text box
			// is left unchanged.
			dialog.open();

			SQLStatement sqlModel = wizard.getMethodPage().getSQLModel();
			if (sqlModel != null) {
				String statement = sqlModel.generateStatementString();
				// The generated statement replaces the whole text rather than being inserted.
				tStmts.setText(statement);
			}
		} else if (event.getSource().equals(bImport)) {
			fileDialog = new FileDialog(this.getShell(), SWT.OPEN);
			fileDialog.setText(CMResources.getString(400));
			// Import accepts three extensions, while export offers only .clp.
			String [] extensions = new String [3];
			extensions[0] = ".clp";
			extensions[1] = ".db2";
			extensions[2] = ".ddl";
			fileDialog.setFilterExtensions(extensions);
			String path = null;
			String curDir = ComponentMgr.getInstance().getCurDir();
			if (curDir != null) {
				fileDialog.setFilterPath(curDir);
			}
			
			path = fileDialog.open();
			
			// A cancelled dialog returns null, so nothing is read.
			if (path != null) {
				try {
					BufferedReader in = new BufferedReader(new FileReader(path));
					String line;
					while (in.ready()) {
						line = in.readLine();
						// Each line is inserted at the caret with a newline appended, so imported
						// text is added to what is already there instead of replacing it.
						tStmts.insert(line + "\n");
					}
					in.close();
				} catch (Exception e) {
				}
			}
		} else if (event.getSource().equals(bExport)) {
			fileDialog = new FileDialog(this.getShell(), SWT.SAVE);
			fileDialog.setText(CMResources.getString(400));
			String [] extensions = new String [1];
			extensions[0] = ".clp";
			fileDialog.setFilterExtensions(extensions);
 			String path = null;
			String curDir = ComponentMgr.getInstance().getCurDir();
			if (curDir != null) {
				fileDialog.setFilterPath(curDir);
			}

			path = fileDialog.open();
			
			if (path != null) {
				// Export stores the chosen directory as the shared current directory; import reads
				// it but does not update it.
				ComponentMgr.getInstance().setCurDir(fileDialog.getFilterPath());
				try {
					PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(path)));
					// StringTokenizer skips empty tokens, so blank lines are dropped: a text of
					// "a\n\nb" is written as the two lines "a" and "b".
					StringTokenizer st = new StringTokenizer(tStmts.getText(), "\n");
					while (st.hasMoreTokens()) {
						out.println(st.nextToken());
					}
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
