/*
 * Shows a dialog of advanced options for a DB2 for z/OS stored procedure, with a stored-procedure
 * tab and a build tab. The constructor picks one of three modes from the language detail and the
 * DB2 version. The widget building, saving and refreshing steps all branch on that mode, so some
 * fields exist only for SQL routines and one exists only for version 6 Java. createDialogArea
 * fills each widget from spOptions, then setForDebug sets the debug-dependent enabled states and
 * texts, and okPressed writes the values back into spOptions before closing. The dialog also
 * listens to focus on its paired option fields so that their text limits follow each other.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.svc.util.ConService;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.DialogTextField;

import java.sql.Connection;
import java.util.EventObject;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This dialog is specific to DB2 on z/OS (OS/390) stored procedures.
 */
public class SpDialogOptions390 extends Dialog implements FocusListener {

	/**
	 * The connection of the routine's schema's database; when it is not offline, createDialogArea
	 * queries it for the build utility names shown in cBuildName.
	 */
	RLDBConnection connection;
	SpCreateWizardAssist guide;
	/**
	 * Map of advanced options keyed by resource strings; it supplies every initial widget value,
	 * and okPressed writes the edited values back into it.
	 */
	SpCreatePageOptions spOptions;

	DialogTextField dtfTest;
	TabFolder tabFolder;
	TabItem buildItem, spItem;
	Label lBuildItemDescr, lSpItemDescr, lBuildItemEmpty, lSpItemEmpty;
	Label lRuntime, lWLMEnviron;
	Group gSecurity;
	Button bResident, bDB2, bUser, bDefiner;

	/**
	 * The two runtime option fields; they, like dtfCompileOptsTest, are created only in SQL mode.
	 */
	DialogTextField dtfRuntime1, dtfRuntime2;

	Text tWLMEnviron;

	Label lBuildName, lBuildOwner, lPreCompileOpts, lCompileOpts,
	lBindOpts;
	Text tBuildOwner;
	DialogTextField dtfPreCompileOpts, dtfCompileOpts, dtfCompileOptsTest,
			dtfBindOpts;
	Label lHpjCompileOpts, lPreLinkOpts, lLinkOpts;
	DialogTextField dtfHpjCompileOpts, dtfPreLinkOpts, dtfLinkOpts;

	Combo cBuildName;
	Text tBindOpts;

	/**
	 * Mode codes held in optsLang: SQL routines, Java routines, and Java routines on DB2 version
	 * 6, which get the extra dtfHpjCompileOpts row.
	 */
	private static final int OPTS390_LANG_SQL = 0;
	private static final int OPTS390_LANG_JAVA = 1;
	private static final int OPTS390_LANG_COMPJAVA = 2;

	/**
	 * Stays SQL unless the constructor finds the Java language detail.
	 */
	private int optsLang = OPTS390_LANG_SQL;

	/**
	 * Constructor for SpDialogOptions390
	 */
	protected SpDialogOptions390(Control control,
			SpCreateWizardAssist _guide, SpCreatePageOptions _spOptions, RLRoutine routine) {
		super(control.getShell());
		guide = _guide;
		spOptions = _spOptions;
		connection = routine.getSchema().getDatabase().getRlCon();
		// Any language other than exactly "Java" keeps SQL mode; for Java, version 6 selects
		// COMPJAVA and every other version selects JAVA.
		if (guide.getDetail("sLanguage").equals("Java")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (guide.getDb2VersionN() == 6)
				optsLang = OPTS390_LANG_COMPJAVA;
			else
				optsLang = OPTS390_LANG_JAVA;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(CMResources.getString(502));
		shell.setSize(500, 350);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		final Composite comp = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		comp.setLayout(gridLayout);
		WorkbenchHelp.setHelp(comp, "com.ibm.etools.subuilder.spoptions390dialog_default");

		GridData gridData = new GridData(GridData.FILL_BOTH);

		// The stored-procedure tab item is created first, so it sits at index 0, which is the tab
		// selected near the end of this method.
		tabFolder = new TabFolder(comp, SWT.NULL);

		tabFolder.setLayoutData(gridData);

		spItem = new TabItem(tabFolder, SWT.NULL);
		buildItem = new TabItem(tabFolder, SWT.NULL);

		spItem.setText(CMResources.getString(503));
		buildItem.setText(CMResources.getString(504));

		// Build options tab
		Composite generalComp = new Composite(tabFolder, SWT.NULL);

		gridLayout = new GridLayout();
		// Four columns: most rows are a one-column label followed by a control spanning three,
		// while the compile and bind rows split those three columns.
		gridLayout.numColumns = 4;
		generalComp.setLayout(gridLayout);

		gridData = new GridData();
		gridData.horizontalSpan = 4;

		lBuildItemDescr = new Label(generalComp, SWT.WRAP);
		lBuildItemDescr.setText(CMResources.getString(509));
		lBuildItemDescr.setLayoutData(gridData);

		gridData = new GridData();
		gridData.horizontalSpan = 4;

		lBuildItemEmpty = new Label(generalComp, SWT.NULL);
		lBuildItemEmpty.setLayoutData(gridData);

		gridData = new GridData();
		gridData.horizontalSpan = 1;
		String buildNameLabel = SUBuilderPlugin.createMnemonic(487); //$NON-NLS-1$
		lBuildName = new Label(generalComp, SWT.NULL);
		lBuildName.setText(buildNameLabel);
		lBuildName.setLayoutData(gridData);
		Vector vBuildUtilityNames = null;
		Connection con = null;
		String advBuildUtility = null;

		// When the connection is offline the query is skipped, so the combo holds at most the
		// stored value.
		if (!connection.isOffline()) {
			// online
			try {
				// The shared connection is released only on success; on any exception
				// checkException is given the connection and the error is formatted, and the
				// dialog still opens with an empty list.
				con = ConService.holdSharedConnection(connection);
				vBuildUtilityNames = DbUtil.getBuildUtilityNames(con);
				ConService.releaseConnection(connection, con);
			} catch (Exception e) {
				ConService.checkException(e, connection, con);
				Utility.formatMsg(e);
			}
		}

		// Guarantees a non-null list so the loop and contains checks below need no null tests.
		if (vBuildUtilityNames == null)
			vBuildUtilityNames = new Vector();

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;

		cBuildName = new Combo(generalComp, SWT.DROP_DOWN);
		cBuildName.setLayoutData(gridData);
		for (int i = 0; i < vBuildUtilityNames.size(); i++)
			cBuildName.add((String) vBuildUtilityNames.get(i));

		// okPressed stores cBuildName's text under this same key, so a name typed here is offered
		// again the next time the dialog opens.
		advBuildUtility = (String) spOptions.getAdvOption(CMResources
				.getString(487)); //$NON-NLS-1$
		// A stored name missing from the list is inserted at index 0 and selected; otherwise its
		// list index is selected, which matches the combo index because items were added in list
		// order. With no stored value nothing is selected.
		if (advBuildUtility != null) {
			if (!vBuildUtilityNames.contains(advBuildUtility)) {
				cBuildName.add(advBuildUtility, 0);
				cBuildName.select(0);
			} else {
				cBuildName.select(vBuildUtilityNames.indexOf(advBuildUtility));
			}
		}

		if (optsLang == OPTS390_LANG_SQL) {

			gridData = new GridData();
			gridData.horizontalSpan = 1;

			String labelBuildOwner = SUBuilderPlugin.createMnemonic(544); //$NON-NLS-1$
			lBuildOwner = new Label(generalComp, SWT.NULL);
			lBuildOwner.setText(labelBuildOwner);
			lBuildOwner.setLayoutData(gridData);

			gridData = new GridData();
			gridData.horizontalSpan = 3;
			gridData.horizontalAlignment = GridData.FILL;

			tBuildOwner = new Text(generalComp, SWT.SINGLE | SWT.BORDER);
			// Version 8 allows an owner of up to 128 characters; every other version allows 8.
			if (guide.getDb2VersionN() == 8)
				tBuildOwner.setTextLimit(128);
			else
				tBuildOwner.setTextLimit(8);
			tBuildOwner.setLayoutData(gridData);	
		}

		if (optsLang == OPTS390_LANG_SQL) {

			gridData = new GridData();
			gridData.horizontalSpan = 1;

			String labelBuildCompileStepOpts = SUBuilderPlugin.createMnemonic(498); //$NON-NLS-1$
			lPreCompileOpts = new Label(generalComp, SWT.NULL);
			lPreCompileOpts.setText(labelBuildCompileStepOpts);
			lPreCompileOpts.setLayoutData(gridData);

			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 3;

			dtfPreCompileOpts = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(498), null);
			dtfPreCompileOpts
					.setText((String) spOptions
					.getAdvOption(CMResources.getString(498)));
			dtfPreCompileOpts.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNPRECOMPOPTS"));
			dtfPreCompileOpts.setLayoutData(gridData);
			dtfPreCompileOpts.getTextWidget().setTextLimit(255);
			lPreCompileOpts.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfPreCompileOpts.setVisible(optsLang == OPTS390_LANG_SQL);

		}

		String labelBuildCompileOpts = SUBuilderPlugin.createMnemonic(495); //$NON-NLS-1$

		gridData = new GridData();
		gridData.horizontalSpan = 1;

		lCompileOpts = new Label(generalComp, SWT.NULL);
		lCompileOpts.setText(labelBuildCompileOpts);
		lCompileOpts.setLayoutData(gridData);

		// Grabbing excess space with a tiny width hint stops the compile field from sizing itself
		// to long stored text.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 1;

		dtfCompileOpts = new DialogTextField(generalComp,
				SWT.NULL,
				CMResources.getString(495), null);
		dtfCompileOpts.setText((String) spOptions.getAdvOption(CMResources
				.getString(495)));
		dtfCompileOpts.setButtonToolTipText(SUBuilderPlugin
				.getString("TT_SP_ZOPTIONS_BTNCOMPOPTS1"));
		dtfCompileOpts.setLayoutData(gridData);
		dtfCompileOpts.getTextWidget().setTextLimit(255);
		dtfCompileOpts.getTextWidget().addFocusListener(this);

		if (optsLang == OPTS390_LANG_SQL) {
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 1;
			gridData.grabExcessHorizontalSpace = true;
			gridData.widthHint = 1;
			String s = (String) spOptions.getAdvOption(CMResources
					.getString(494));

			// Only SQL mode has this second compile field, which shares the row with
			// dtfCompileOpts in the remaining column.
			dtfCompileOptsTest = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(494), null);
			dtfCompileOptsTest.setLayoutData(gridData);
			dtfCompileOptsTest.getTextWidget().setTextLimit(255);
			dtfCompileOptsTest.getTextWidget().addFocusListener(this);
			dtfCompileOptsTest.setText(s);
			// Reserves room for the test options plus one separator: with a 20-character stored
			// value the compile field is limited to 255 - 20 - 1 = 234, which matches the 254
			// total the focus handlers maintain.
			if (s != null) {
				if (s.length() > 0)
					dtfCompileOpts.getTextWidget().setTextLimit(
							255 - s.length() - 1);
				// A value containing NOTEST disables the field here, but setForDebug, run at the
				// end of createDialogArea, sets its enabled state again from the debug option.
				if (s.indexOf("NOTEST") >= 0) //$NON-NLS-1$
					dtfCompileOptsTest.setEnabled(false);
			}
			dtfCompileOptsTest.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNCOMPOPTS2"));
			dtfCompileOptsTest.setVisible(optsLang == OPTS390_LANG_SQL);

		} else {
			// Take up the whole space
			gridData.horizontalSpan = 3;
		}

		// Only the version 6 Java mode gets this row; its text is set later by setForDebug, not
		// here.
		if (optsLang == OPTS390_LANG_COMPJAVA) {
			String labelBuildHPJCompileOpts = SUBuilderPlugin
					.createMnemonic(497);//$NON-NLS-1$

			gridData = new GridData();
			gridData.horizontalSpan = 1;

			lHpjCompileOpts = new Label(generalComp, SWT.NULL);
			lHpjCompileOpts.setText(labelBuildHPJCompileOpts);
			lHpjCompileOpts.setLayoutData(gridData);

			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 3;

			dtfHpjCompileOpts = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(497), null);
			dtfHpjCompileOpts.setLayoutData(gridData);
			dtfHpjCompileOpts.getTextWidget().setTextLimit(255);
			dtfHpjCompileOpts.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNHPJCOMPOPTS"));
			lHpjCompileOpts.setVisible(optsLang == OPTS390_LANG_COMPJAVA);
			dtfHpjCompileOpts.setVisible(optsLang == OPTS390_LANG_COMPJAVA);
		}

		// The prelink and link rows exist only in SQL mode, so okPressed reads them only in that
		// mode.
		if (optsLang == OPTS390_LANG_SQL) {
			String labelBuildPreLinkOpts = SUBuilderPlugin
					.createMnemonic(492);//$NON-NLS-1$

			gridData = new GridData();
			gridData.horizontalSpan = 1;

			lPreLinkOpts = new Label(generalComp, SWT.NULL);
			lPreLinkOpts.setText(labelBuildPreLinkOpts);
			lPreLinkOpts.setLayoutData(gridData);

			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 3;

			dtfPreLinkOpts = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(492), null);
			dtfPreLinkOpts
					.setText((String) spOptions
					.getAdvOption(CMResources.getString(492)));
			dtfPreLinkOpts.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNPRELINKOPTS"));
			dtfPreLinkOpts.setLayoutData(gridData);
			dtfPreLinkOpts.getTextWidget().setTextLimit(255);
			lPreLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfPreLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);

		}

		if (optsLang == OPTS390_LANG_SQL) {
			String labelBuildLinkOpts = SUBuilderPlugin.createMnemonic(491);//$NON-NLS-1$

			gridData = new GridData();
			gridData.horizontalSpan = 1;

			lLinkOpts = new Label(generalComp, SWT.NULL);
			lLinkOpts.setText(labelBuildLinkOpts);
			lLinkOpts.setLayoutData(gridData);

			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 3;

			dtfLinkOpts = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(491), null);
			dtfLinkOpts
					.setText((String) spOptions
					.getAdvOption(CMResources.getString(491)));
			dtfLinkOpts.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNLINKOPTS"));
			dtfLinkOpts.setLayoutData(gridData);
			dtfLinkOpts.getTextWidget().setTextLimit(255);
			lLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);

		}

		String labelBuildBindOpts = SUBuilderPlugin.createMnemonic(493); //$NON-NLS-1$

		gridData = new GridData();
		gridData.horizontalSpan = 1;

		lBindOpts = new Label(generalComp, SWT.NULL);
		lBindOpts.setText(labelBuildBindOpts);
		lBindOpts.setLayoutData(gridData);

		gridData = new GridData();
		gridData.horizontalSpan = 1;

		// The package field is read-only and must exist before setPackage is called, because
		// setPackage skips the widget while tBindOpts is null.
		tBindOpts = new Text(generalComp, SWT.SINGLE | SWT.BORDER);
		tBindOpts.setEnabled(false);
		tBindOpts.setLayoutData(gridData);

		// SQL shows the stored package name and Java uses DSNJDBC; COMPJAVA makes no call, so the
		// package field stays empty and the stored package option is not touched.
		if (optsLang == OPTS390_LANG_SQL)
			setPackage((String) spOptions.getAdvOption(CMResources
					.getString(444)));
		else if (optsLang == OPTS390_LANG_JAVA)
			setPackage("DSNJDBC"); //$NON-NLS-1$

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;

		dtfBindOpts = new DialogTextField(generalComp,
				SWT.NULL,
				CMResources.getString(493), null);
		dtfBindOpts.setText((String) spOptions.getAdvOption(CMResources
				.getString(493)));
		dtfBindOpts.setButtonToolTipText(SUBuilderPlugin
				.getString("TT_SP_ZOPTIONS_BTNBINDOPTS"));
		dtfBindOpts.getTextWidget().setTextLimit(1024);
		dtfBindOpts.setLayoutData(gridData);
		dtfBindOpts.getTextWidget().setTextLimit(1024);
		// For either Java mode the stored bind options are replaced by ACT(REP), and okPressed
		// saves that value unless the user edits it.
		if (optsLang == OPTS390_LANG_SQL)
			dtfBindOpts.setText((String) spOptions.getAdvOption(CMResources
					.getString(493)));
		else
			// Java options
			dtfBindOpts.setText("ACT(REP)"); //$NON-NLS-1$
		// The four-column composite becomes the build tab's content, and generalComp is then
		// reused for the stored-procedure tab.
		buildItem.setControl(generalComp);

		// Stored Procedure tab
		generalComp = new Composite(tabFolder, SWT.NULL);

		gridLayout = new GridLayout();
		// Three columns: the runtime row holds a label and two fields, and the environment row
		// holds a label and a field spanning two.
		gridLayout.numColumns = 3;
		generalComp.setLayout(gridLayout);

		gridData = new GridData();
		gridData.horizontalSpan = 3;

		lSpItemDescr = new Label(generalComp, SWT.WRAP);
		lSpItemDescr.setText(CMResources.getString(508));
		lSpItemDescr.setLayoutData(gridData);

		gridData = new GridData();
		gridData.horizontalSpan = 3;

		lSpItemEmpty = new Label(generalComp, SWT.NULL);
		lSpItemEmpty.setLayoutData(gridData);

		if (optsLang == OPTS390_LANG_SQL) {
			gridData = new GridData();

			String labelRuntime = SUBuilderPlugin.createMnemonic(501); //$NON-NLS-1$
			lRuntime = new Label(generalComp, SWT.NULL);
			lRuntime.setText(labelRuntime);
			lRuntime.setLayoutData(gridData);

			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			// A small width hint with grabbing keeps both runtime fields from sizing themselves to
			// long stored text.
			gridData.widthHint = 3;

			dtfRuntime1 = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(501), null);
			dtfRuntime1
					.setText((String) spOptions
					.getAdvOption(CMResources.getString(501)));//$NON-NLS-1$
			dtfRuntime1.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNRUNTIME1"));
			dtfRuntime1.setLayoutData(gridData);
			dtfRuntime1.getTextWidget().setTextLimit(255);
			dtfRuntime1.getTextWidget().addFocusListener(this);

			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			gridData.widthHint = 1;

			String s = (String) spOptions.getAdvOption(CMResources.getString(500));//$NON-NLS-1$
			dtfRuntime2 = new DialogTextField(generalComp,
					SWT.NULL,
					CMResources.getString(500), null);
			dtfRuntime2.setText(s);
			dtfRuntime2.setButtonToolTipText(SUBuilderPlugin
					.getString("TT_SP_ZOPTIONS_BTNRUNTIME2"));
			dtfRuntime2.setLayoutData(gridData);
			dtfRuntime2.getTextWidget().setTextLimit(255);
			dtfRuntime2.getTextWidget().addFocusListener(this);
			// As with the compile test field, NOTEST disables it here, but setForDebug decides the
			// final enabled state.
			if (s != null && s.indexOf("NOTEST") >= 0) //$NON-NLS-1$
				dtfRuntime2.setEnabled(false);
			lRuntime.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfRuntime1.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfRuntime2.setVisible(optsLang == OPTS390_LANG_SQL);

		}

		gridData = new GridData();

		lWLMEnviron = new Label(generalComp, SWT.NULL);
		String labelWLMEnviron = SUBuilderPlugin.createMnemonic(499);//$NON-NLS-1$
		lWLMEnviron.setText(labelWLMEnviron);
		lWLMEnviron.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;

		tWLMEnviron = new Text(generalComp, SWT.SINGLE | SWT.BORDER);
		tWLMEnviron.setText((String) spOptions.getAdvOption(CMResources
				.getString(499)));
		// The environment name accepts at most 18 characters.
		tWLMEnviron.setTextLimit(18);
		tWLMEnviron.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;

		String labelResident = SUBuilderPlugin.createMnemonic(490); //$NON-NLS-1$
		bResident = new Button(generalComp, SWT.CHECK);
		bResident.setText(labelResident);
		// The stored resident value is cast to Boolean and unboxed at once, so spOptions must hold
		// a value under this key.
		bResident.setSelection(((Boolean) spOptions.getAdvOption(CMResources
				.get(490))).booleanValue());
		bResident.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;

		String labelSecurity = SUBuilderPlugin.createMnemonic(489); //$NON-NLS-1$
		gridLayout = new GridLayout();
		// Equal-width columns place the three security radios evenly on one row.
		gridLayout.makeColumnsEqualWidth = true;
		gridLayout.numColumns = 3;
		gSecurity = new Group(generalComp, SWT.NULL);
		gSecurity.setText(labelSecurity);
		gSecurity.setLayoutData(gridData);
		gSecurity.setLayout(gridLayout);

		// external security
		gridData = new GridData();
		bDB2 = new Button(gSecurity, SWT.RADIO);
		bDB2.setText(SUBuilderPlugin.createMnemonic(505));//$NON-NLS-1$
		bDB2.setLayoutData(gridData);

		gridData = new GridData();
		bUser = new Button(gSecurity, SWT.RADIO);
		bUser.setText(SUBuilderPlugin.createMnemonic(506));//$NON-NLS-1$
		bUser.setLayoutData(gridData);

		gridData = new GridData();
		bDefiner = new Button(gSecurity, SWT.RADIO);
		bDefiner.setText(SUBuilderPlugin.createMnemonic(507));//$NON-NLS-1$
		bDefiner.setLayoutData(gridData);
		// Selects the radio matching the stored security code; the Integer is unboxed directly, so
		// a value must be present.
		setExternalSecurity(((Integer) spOptions.getAdvOption(labelSecurity))
				.intValue());
		spItem.setControl(generalComp);

		// Set to the first tab
		tabFolder.setSelection(0);

		// Help is attached only to widgets that exist, since several are created only in some
		// modes.
		if ((dtfRuntime1 != null)) {
			WorkbenchHelp.setHelp(dtfRuntime1,
			"com.ibm.etools.subuilder.sp_zoptions_runtime1");
		}		
		if ((dtfRuntime2 != null)) {
			WorkbenchHelp.setHelp(dtfRuntime2,
			"com.ibm.etools.subuilder.sp_zoptions_runtime2");
		}		
		if ((tWLMEnviron != null)) {
			WorkbenchHelp.setHelp(tWLMEnviron,
			"com.ibm.etools.subuilder.sp_zoptions_wlmenvironment");
		}
		if ((bResident != null)) {
			WorkbenchHelp.setHelp(bResident,
			"com.ibm.etools.subuilder.sp_zoptions_resident");
		}
		if ((bDB2 != null)) {
			WorkbenchHelp.setHelp(bDB2,
			"com.ibm.etools.subuilder.sp_zoptions_exsecurity_db2");
		}
		if ((bUser != null)) {
			WorkbenchHelp.setHelp(bUser,
			"com.ibm.etools.subuilder.sp_zoptions_exsecurity_user");
		}
		if ((bDefiner != null)) {
			WorkbenchHelp.setHelp(bDefiner,
			"com.ibm.etools.subuilder.sp_zoptions_exsecurity_definer");
		}
		if ((cBuildName != null)) { //Build Utility
			WorkbenchHelp.setHelp(cBuildName,
			"com.ibm.etools.subuilder.sp_zoptions_buildutility");
		}
		if ((dtfPreCompileOpts != null)) {
			WorkbenchHelp.setHelp(dtfPreCompileOpts,
			"com.ibm.etools.subuilder.sp_zoptions_precompileopts");
		}
		if ((dtfCompileOpts != null)) {
			WorkbenchHelp.setHelp(dtfCompileOpts,
			"com.ibm.etools.subuilder.sp_zoptions_compopts1");
		}
		if ((dtfCompileOptsTest != null)) {
			WorkbenchHelp.setHelp(dtfCompileOptsTest,
			"com.ibm.etools.subuilder.sp_zoptions_compopts2");
		}
		if ((dtfPreLinkOpts != null)) {
			WorkbenchHelp.setHelp(dtfPreLinkOpts,
			"com.ibm.etools.subuilder.sp_zoptions_prelinkopts");
		}
		if ((dtfLinkOpts != null)) {
			WorkbenchHelp.setHelp(dtfLinkOpts,
			"com.ibm.etools.subuilder.sp_zoptions_linkopts");
		}

		if ((tBindOpts != null)) {//bindopts1
			WorkbenchHelp.setHelp(tBindOpts,
			"com.ibm.etools.subuilder.sp_zoptions_bindopts1");
		}
		if ((dtfBindOpts != null)) {// bindopts2
			WorkbenchHelp.setHelp(dtfBindOpts,
			"com.ibm.etools.subuilder.sp_zoptions_bindopts2");
		}
		if ((tBuildOwner != null)) {//buildowner
			WorkbenchHelp.setHelp(tBuildOwner, "sp_zoptions_buildowner");
		}
		// Runs last because it overrides the enabled states set by the NOTEST checks and reloads
		// the runtime, test and compile texts from spOptions.
		setForDebug();

		return comp;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// These options are saved in every mode, because their widgets are always created.
		spOptions.putAdvOption(CMResources.getString(489),
				new Integer(getExternalSecurity()));

		String s1;
		s1 = dtfCompileOpts.getText();

		spOptions.putAdvOption(CMResources.getString(495), s1);
		spOptions.putAdvOption(CMResources.getString(499), tWLMEnviron
				.getText());

		spOptions.putAdvOption(CMResources.getString(493), dtfBindOpts
				.getText()); //$NON-NLS-1$
		spOptions.putAdvOption(CMResources.getString(490), new Boolean(
				bResident.getSelection()));
		spOptions.putAdvOption(CMResources.getString(487), cBuildName
				.getText()); //$NON-NLS-1$
		// SQL-only widgets are non-null only in SQL mode, so they are read only inside this
		// branch.
		if (optsLang == OPTS390_LANG_SQL) {
			if (s1 != null && !s1.trim().equals("")) { //$NON-NLS-1$
				if (!s1.endsWith(",")) //$NON-NLS-1$
					s1 = s1 + ",";//$NON-NLS-1$
			}
			spOptions.putAdvOption(CMResources.getString(494), dtfCompileOptsTest.getText());

			spOptions.putAdvOption(CMResources.getString(492), dtfPreLinkOpts
					.getText());
			spOptions.putAdvOption(CMResources.getString(491), dtfLinkOpts
					.getText());
			
			// Appends a comma to the runtime options if needed:
			s1 = dtfRuntime1.getText().trim();
			// The runtime text is trimmed, then a trailing comma is added if it is non-empty:
			// "RPT(ON) " is saved as "RPT(ON),", while blank text is saved as an empty string.
			if (s1 != null && !s1.trim().equals("")) { //$NON-NLS-1$
				if (!s1.endsWith(",")) //$NON-NLS-1$
					s1 = s1 + ",";//$NON-NLS-1$
			}
			
			spOptions.putAdvOption(CMResources.getString(501), s1);
			spOptions.putAdvOption(CMResources.getString(500), dtfRuntime2
					.getText());
			spOptions.putAdvOption(CMResources.getString(498), dtfPreCompileOpts
					.getText());
			spOptions.putAdvOption(CMResources.getString(544), tBuildOwner.getText());
		}
		// The version 6 Java field exists only in that mode.
		if (optsLang == OPTS390_LANG_COMPJAVA)
			spOptions.putAdvOption(CMResources.getString(497),
					dtfHpjCompileOpts.getText());

		// The JFace base method sets the OK return code and closes the dialog once the options are
		// stored.
		super.okPressed();
	}

	/**
	 * Set the package
	 */
	public void setPackage(String packageName) {
		// Updates the display only while the widget exists and is not disposed, and shows nothing
		// for a null name, but the name, null included, is always stored under the package option
		// key.
		if (tBindOpts != null) {
			if (!tBindOpts.isDisposed()) {
				if (packageName != null)
					tBindOpts
							.setText("PACKAGE(" + packageName + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		spOptions.putAdvOption(CMResources.getString(444), packageName);
	}

	/**
	 * Get external security
	 * @return int
	 */
	public int getExternalSecurity() {
		// Maps the radios to 0, 1 and 2 in order; with none selected it returns 0, the same value
		// as the first radio.
		int retcode = 0;

		if (bDB2.getSelection())
			retcode = 0;
		else if (bUser.getSelection())
			retcode = 1;
		else if (bDefiner.getSelection())
			retcode = 2;

		return retcode;
	}

	/**
	 * Sets the external security
	 */
	public void setExternalSecurity(int securityId) {
		// Any code other than 0, 1 or 2 clears all three radios, and getExternalSecurity then
		// reads that back as 0.
		bDefiner.setSelection(securityId == 2);
		bDB2.setSelection(securityId == 0);
		bUser.setSelection(securityId == 1);
	}

	/**
	 * Make changes based on whether the stored procedure is for debug
	 */
	protected void setForDebug() {
		// The debug option is unboxed directly, so it must be present. When it is true, both test
		// fields are enabled even if their text contains NOTEST; when it is false, both are
		// disabled.
		boolean isSet = ((Boolean) spOptions
				.getAdvOption(CMResources.getString(443))).booleanValue();//$NON-NLS-1$
		if (isSet == true) {
			if (dtfRuntime2 != null)
				dtfRuntime2.setEnabled(true);
			if (optsLang == OPTS390_LANG_SQL && dtfCompileOptsTest != null)
				dtfCompileOptsTest.setEnabled(true);
		} else {
			isSet = false; // Non-debug
			if (dtfRuntime2 != null)
				dtfRuntime2.setEnabled(isSet);
			if (optsLang == OPTS390_LANG_SQL && dtfCompileOptsTest != null)
				dtfCompileOptsTest.setEnabled(isSet);
		}
		// Reloads the texts from spOptions, so any edits made before this call are discarded;
		// within this class it is called only at the end of createDialogArea.
		if (dtfRuntime2 != null)
			dtfRuntime2
					.setText((String) spOptions.getAdvOption(CMResources
							.getString(500)));//$NON-NLS-1$
		if (dtfCompileOptsTest != null) {
			if (optsLang == OPTS390_LANG_SQL)
				dtfCompileOptsTest
						.setText((String) spOptions
								.getAdvOption(CMResources
								.getString(494)));//$NON-NLS-1$
			if (optsLang == OPTS390_LANG_JAVA
					|| optsLang == OPTS390_LANG_COMPJAVA)
				dtfCompileOpts.setText((String) spOptions
						.getAdvOption(CMResources.getString(495)));//$NON-NLS-1$
		}
		// The version 6 Java field gets its stored text here rather than when it is created.
		if (dtfHpjCompileOpts != null && optsLang == OPTS390_LANG_COMPJAVA)
			dtfHpjCompileOpts.setText((String) spOptions
					.getAdvOption(CMResources.getString(497)));//$NON-NLS-1$
	}

	// Keeps the combined length of paired option fields within 254 characters
	public void focusGained(FocusEvent e) {
		// Only the SQL options have paired fields
		if (dtfCompileOptsTest == null)
			return;
		// dtfRuntime1 and dtfRuntime2 can be dereferenced below because they are created together
		// with dtfCompileOptsTest in SQL mode, which the guard above has ensured.
		Object test = e.getSource();
		if (test.equals(dtfCompileOptsTest.getTextWidget())) {
			// The focused field is limited to 254 minus its partner's current length: with 200
			// characters of compile options, the test field accepts at most 54.
			int countS = 254;
			countS = countS - dtfCompileOpts.getText().length();
			dtfCompileOptsTest.getTextWidget().setTextLimit(countS);
		} else if (test.equals(dtfCompileOpts.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfCompileOptsTest.getText().length();
			dtfCompileOpts.getTextWidget().setTextLimit(countS);
		} else if (test.equals(dtfRuntime2.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfRuntime1.getText().length();
			dtfRuntime2.getTextWidget().setTextLimit(countS);
		} else if (test.equals(dtfRuntime1.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfRuntime2.getText().length();
			dtfRuntime1.getTextWidget().setTextLimit(countS);
		}
	}

	public void focusLost(FocusEvent e) {
		// Only the SQL options have paired fields
		if (dtfCompileOptsTest == null)
			return;
		// When a field loses focus, its partner's limit is recomputed from the field's final
		// length. For example, leaving runtime1 with 100 characters sets runtime2's limit to 154,
		// so both fields in a pair follow each other's edits.
		Object test = e.getSource();
		if (test.equals(dtfCompileOpts.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfCompileOpts.getText().length();
			dtfCompileOptsTest.getTextWidget().setTextLimit(countS);
		} else if (test.equals(dtfCompileOptsTest.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfCompileOptsTest.getText().length();
			dtfCompileOpts.getTextWidget().setTextLimit(countS);
		} else if (test.equals(dtfRuntime1.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfRuntime1.getText().length();
			dtfRuntime2.getTextWidget().setTextLimit(countS);
		} else if (test.equals(dtfRuntime2.getTextWidget())) {
			int countS = 254;
			countS = countS - dtfRuntime2.getText().length();
			dtfRuntime1.getTextWidget().setTextLimit(countS);
		}
	}
}
