/*
 * Builds a two-tab JFace dialog for editing build and stored-procedure options, reading its
 * starting values from a caller-supplied Hashtable of advanced options and writing edits back into
 * that same table. The constructor stores its inputs and calls updateLanguage, which sets optsLang
 * from the language string and the server version. createDialogArea then uses optsLang to decide
 * which widgets to create, so fields for the other modes stay null. okPressed copies widget values
 * back under keys chosen by optsLang and, for Java on version 7 or later, by the DSNTJSPP check
 * box, which switches between the key sets ending in "J" and "JU". Focus and selection handlers
 * keep paired text fields within a shared length and swap the shown values when the check box
 * changes.
 */
package com.ibm.etools.subuilder.core.ui.dialogs;

import com.ibm.dbtools.db2.buildservices.util.ConService;
import com.ibm.dbtools.db2.buildservices.util.DbUtil;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.subuilder.core.model.DBNameVersion;
import com.ibm.etools.subuilder.core.ui.DialogTextField;
import com.ibm.etools.subuilder.core.ui.SUBuilderCoreUIPlugin;
import com.ibm.etools.subuilder.core.util.Utility;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This dialog class provides the options for building a stored procedure
 * on os/390.
 */
public class SpDialogOptions390 extends Dialog implements FocusListener, SelectionListener {
	
	/**
	 * Server connection used to build dbNameVersion and, when online, to fetch the build utility
	 * names shown in cBuildName.
	 */
	RLDBConnection connection;
	/**
	 * Caller-owned option table that the dialog edits in place; every widget's starting value
	 * comes from here and okPressed writes results back, so the caller sees the changes without a
	 * copy.
	 */
	Hashtable advOptions = null;
	/**
	 * Version source for most layout decisions; it is created in the constructor before
	 * updateLanguage, which reads getVersion to pick optsLang.
	 */
	DBNameVersion dbNameVersion;
	String language;
	/**
	 * When true, the root package field can be shown and its value is stored; setStatic changes it
	 * after construction.
	 */
	boolean  isStatic;
	

	DialogTextField dtfTest ;

		
	/* Tab Folder fields */
	TabFolder tabFolder;
	
	/* Tab Folder Items */
	TabItem buildItem;
	TabItem spItem;
	
	/* Main Tab Widgets */
	Label lBuildItemDescr; //label at top of the tab
	Label lSpItemDescr;
	Label lBuildItemEmpty;
	Label lSpItemEmpty;
	Label lRuntime;
	Label lWLMEnviron;
	Label lDSNTJSPP;
	Group gSecurity;
	Group gDSNTJSPP;
	Button bResident;
	Button bDB2;
	Button bUser;
	Button bDefiner;
	Button bDSNTJSPP;
	Button bVerbose;

	DialogTextField dtfRuntime1;
	DialogTextField dtfRuntime2;
	Text tWLMEnviron;

	/* Build Tab Widgets */
	Label lBuildName;
	Label lBuildOwner;
	Label lPreCompileOpts;
	Label lCompileOpts;
	Label lBindOpts;
	Label lRootPkg;
	Text tBuildOwner;
	
	DialogTextField dtfPreCompileOpts;
	DialogTextField dtfCompileOpts;
	DialogTextField dtfCompileOptsTest;
	DialogTextField dtfBindOpts;
	/* Build Widgets for Specific Languages  */
	Label lHpjCompileOpts;
	Label lPreLinkOpts;
	Label lLinkOpts;

	DialogTextField dtfHpjCompileOpts;
	DialogTextField dtfPreLinkOpts;
	DialogTextField dtfLinkOpts;

	Combo cBuildName;
	
	Text tBindOpts;
	Text tRootPkg;
	
	/**
	 * Second condition for showing the root package row, combined with isStatic in
	 * createDialogArea and setDSNTJSPP.
	 */
	boolean showRootPkg;
		
	// Advanced options
	Composite compSP;
	Composite compBuild;
	
	//Type of options to show, depends on prop. lang, version, build method
	private static final int OPTS390_LANG_SQL  = 0;
	private static final int OPTS390_LANG_JAVA = 1;
	private static final int OPTS390_LANG_COMPJAVA = 2; //only z/os v6
	/**
	 * Mode chosen by updateLanguage; it decides which widgets exist, so code that touches SQL-only
	 * or Java-only fields must check it first or those fields are null.
	 */
	private int optsLang = OPTS390_LANG_SQL;

	/**
	 * Standar Constructor
	 * @param parent the SWT parent control
	 * @param advOptions the advance options hashtable
	 * @param rlDBConnection RLDBConnection object which is used to 
	 * obtain the build names.
	 * @param language the string representation of the stored procedure 
	 * language
	 * @param isStatic whether or not it is a static stored procedure
	 * @param showRootPkg whether or not to show the root package option
	 */
	public SpDialogOptions390(Control parent, Hashtable advOptions, RLDBConnection rlDBConnection, String language, boolean isStatic, boolean showRootPkg) {
		super(parent.getShell());
		this.advOptions = advOptions;
		this.isStatic = isStatic;
		
		this.showRootPkg = showRootPkg;
		
		connection = rlDBConnection;
		
		// Must be built before updateLanguage on the next line, because updateLanguage compares
		// dbNameVersion.getVersion() against 6.
		dbNameVersion = new DBNameVersion(connection);

		// Sets language and optsLang once; createDialogArea reads optsLang to lay out the widgets.
		updateLanguage(language);
	}
	
	/**
	 * configureShell - Reimplemented for the dialog title.
	 */
	protected void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS390_TITLE")); //$NON-NLS-1$
	}
	
	/**
	 * createDialogArea - Used internally by Dialog and JFace.
	 * Creates the contents of this Dialog.
	 * @param parent.
	 * @return Control.
	 */	
	protected Control createDialogArea(Composite parent) {
		
		// The dialog area returned by JFace is given a one-column grid, so the tab folder fills
		// the whole area.
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		
		// Set help
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.core.ui.spoptions390dialog_default"); //$NON-NLS-1$
		
		GridData gridData;
		GridLayout gl;
		int i;
		
		gridData = new GridData(GridData.FILL_BOTH);
		
		tabFolder=new TabFolder(composite, SWT.NULL);
		tabFolder.setLayoutData(gridData);

		// Tab order follows creation order: the stored-procedure tab comes first and the build tab
		// second, and tabFolder.setSelection(0) later selects the first.
		spItem=new TabItem(tabFolder, SWT.NULL);
		buildItem=new TabItem(tabFolder, SWT.NULL);
		
		spItem.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_SP_OPTIONS")); //$NON-NLS-1$
		buildItem.setText(SUBuilderCoreUIPlugin.getString("PREF_BUILD_OPTIONS_TITLE")); //$NON-NLS-1$
		
		// Grid of three columns; rows built with horizontalSpan 3 take the full width, and a label
		// plus fields spanning 2 fill the rest.
		compSP = new Composite(tabFolder, SWT.NULL);
		gl = new GridLayout();
		gl.numColumns = 3;
		compSP.setLayout(gl);
		
		GridData gdSp01  = new GridData();
		     gdSp01.horizontalSpan = 3; //column count

		lSpItemDescr = new Label(compSP, SWT.WRAP);
		lSpItemDescr.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILD_EXPL")); //$NON-NLS-1$
		lSpItemDescr.setLayoutData(gdSp01);
		
		GridData gdSp02 = new GridData();
	             gdSp02.horizontalSpan = 3;

		lSpItemEmpty = new Label(compSP, SWT.NULL);
		lSpItemEmpty.setLayoutData(gdSp02);
		

		// SQL mode puts the runtime label and two runtime fields in one three-column row; Java
		// modes get the DSNTJSPP group instead, and only on version 7 or later.
		if(optsLang == OPTS390_LANG_SQL){
			GridData gdSp03 = new GridData();

			String labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RUNTIME_MN"); //$NON-NLS-1$
	    	lRuntime   = new Label(compSP, SWT.NULL);
	    	lRuntime.setText(labelName);
	    	
	    	lRuntime.setLayoutData(gdSp03);

			GridData gdSp04 = new GridData();
			         gdSp04.horizontalAlignment = GridData.FILL;
					 gdSp04.grabExcessHorizontalSpace = true;
					 gdSp04.widthHint = 3;
					  		
			dtfRuntime1 = new DialogTextField(compSP, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RUNTIME"), null);  //$NON-NLS-1$
			
			//check for existing 
			dtfRuntime1.setText((String)getAdvOption("ADVOPTS_RUNTIME")); 
			dtfRuntime1.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNRUNTIME1"));  //$NON-NLS-1$
			dtfRuntime1.setLayoutData(gdSp04);
			// 255 is only the starting limit; focusGained and focusLost narrow each runtime field
			// so the pair fits together.
			dtfRuntime1.getTextWidget().setTextLimit(255);
			// Lets focusGained and focusLost react when this field gains or loses focus.
			dtfRuntime1.getTextWidget().addFocusListener(this);
	
		    GridData gdSp05 = new GridData();
			         gdSp05.horizontalAlignment = GridData.FILL;
					 gdSp05.grabExcessHorizontalSpace = true;
					 gdSp05.widthHint = 1;
					       	
	        String defaultVal=(String)getAdvOption("ADVOPTS_RUNTIMETEST");  //$NON-NLS-1$

			dtfRuntime2 = new DialogTextField(compSP, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RUNTIME_TEST"), null);  //$NON-NLS-1$
			dtfRuntime2.setText(defaultVal); 
			dtfRuntime2.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNRUNTIME2"));  //$NON-NLS-1$
	   		dtfRuntime2.setLayoutData(gdSp05);
			dtfRuntime2.getTextWidget().setTextLimit(255);
	   		dtfRuntime2.getTextWidget().addFocusListener(this);
	
		  	// A test value containing NOTEST starts disabled, but setForDebug runs at the end of
		  	// createDialogArea and sets enablement again from ADVOPTS_DEBUG.
		  	if(defaultVal!=null && (defaultVal.indexOf("NOTEST")>=0)){	 //$NON-NLS-1$
		  		dtfRuntime2.setEnabled(false);
	       	}
	
	       	//No runtime if java
		  	lRuntime.setVisible(optsLang == OPTS390_LANG_SQL);
		    dtfRuntime1.setVisible(optsLang == OPTS390_LANG_SQL);
		    dtfRuntime2.setVisible(optsLang == OPTS390_LANG_SQL);
		    
		} else if (optsLang == OPTS390_LANG_JAVA && dbNameVersion.getVersion() >= 7){
		    
			// On Java and version 7 or later, the DSNTJSPP description and check box sit in a
			// group that spans all three columns.
			GridData gdSp14 = new GridData(GridData.FILL_HORIZONTAL);
			gdSp14.horizontalSpan = 3;
			
			GridLayout gl4 = new GridLayout();
			gl4.makeColumnsEqualWidth = true;
			gl4.numColumns = 1;
			
			gDSNTJSPP  = new Group(compSP, SWT.NULL);
			gDSNTJSPP.setLayoutData(gdSp14);
			gDSNTJSPP.setLayout(gl4);
			
			gdSp14 = new GridData(GridData.FILL_HORIZONTAL);
			
			lDSNTJSPP  = new Label(gDSNTJSPP, SWT.WRAP);
			lDSNTJSPP.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILD_USING_DSNTJSPP_DESC"));
			// A wrapping label needs a width to wrap against; 300 dialog units converted to pixels
			// gives it one.
			gdSp14.widthHint = convertHorizontalDLUsToPixels(300);
			lDSNTJSPP.setLayoutData(gdSp14);
			
			GridData gdSp13 = new GridData(GridData.FILL_HORIZONTAL);
			gdSp13.horizontalAlignment = GridData.FILL;
			
			String labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILD_USING_DSNTJSPP"); //$NON-NLS-1$
			
			bDSNTJSPP  = new Button(gDSNTJSPP, SWT.CHECK);
			bDSNTJSPP.setText(labelName);
			
			// An absent ADVOPTS_DSNTJSPP key leaves the box unchecked; a value that is present
			// must be a Boolean, or the cast fails.
			boolean status = false;
			
			if(getAdvOption("ADVOPTS_DSNTJSPP")!=null)
			{
				status = ((Boolean)getAdvOption("ADVOPTS_DSNTJSPP")).booleanValue();
			}
			
			bDSNTJSPP.setSelection(status);
			bDSNTJSPP.setLayoutData(gdSp13);
			// widgetSelected will swap the WLM environment, compile and bind values when this box
			// is toggled.
			bDSNTJSPP.addSelectionListener(this);
		}

		GridData gdSp06 = new GridData();

    	String labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_WLMENVIRONMENT_MN"); //$NON-NLS-1$
    	lWLMEnviron    = new Label(compSP, SWT.NULL);
    	lWLMEnviron.setText(labelName);
    	lWLMEnviron.setLayoutData(gdSp06);

		GridData gdSp07 = new GridData(GridData.FILL_HORIZONTAL);
				 gdSp07.horizontalSpan = 2;
				          
		tWLMEnviron = new Text(compSP, SWT.BORDER | SWT.SINGLE);
		
		// In Java mode on version 7 or later the DSNTJSPP state picks the key set, JU when
		// unchecked and J when checked; every other mode always uses the J key.
		if (optsLang == OPTS390_LANG_JAVA && dbNameVersion.getVersion() >= 7)
		{
			if(!bDSNTJSPP.getSelection()){
		
				tWLMEnviron.setText((String)getAdvOption("ADVOPTS_WLMENVJU"));   //$NON-NLS-1$
			
			}else{
	
				tWLMEnviron.setText((String)getAdvOption("ADVOPTS_WLMENVJ"));  //$NON-NLS-1$
			}	
		}
		else
		{
			tWLMEnviron.setText((String)getAdvOption("ADVOPTS_WLMENVJ"));  //$NON-NLS-1$
		}
		
		// The WLM environment entry accepts at most 18 characters.
		tWLMEnviron.setTextLimit(18);

		tWLMEnviron.setLayoutData(gdSp07);

		GridData gdSp08 = new GridData(GridData.FILL_HORIZONTAL);
				 gdSp08.horizontalSpan = 3;
				 gdSp08.horizontalAlignment = GridData.FILL;
	        
    	labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_STAY_RESIDENT");  //$NON-NLS-1$
		bResident = new Button(compSP, SWT.CHECK);
		bResident.setText(labelName);

		// ADVOPTS_STAYRESIDENT must be present and hold a Boolean, otherwise unboxing throws
		// NullPointerException or the cast throws ClassCastException.
		bResident.setSelection(((Boolean)getAdvOption("ADVOPTS_STAYRESIDENT")).booleanValue());  //$NON-NLS-1$
		
		bResident.setLayoutData(gdSp08);

		GridData gdSp09 = new GridData(GridData.FILL_HORIZONTAL);
         gdSp09.horizontalSpan = 3;
        
		labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_EXTERNAL_SECURITY"); //$NON-NLS-1$
		gl = new GridLayout();
		gl.makeColumnsEqualWidth = true;
		gl.numColumns = 3;
		// The three radio buttons share this group as their parent, so SWT lets only one be
		// selected at a time.
		gSecurity  = new Group(compSP, SWT.NULL);
		gSecurity.setText(labelName);
		gSecurity.setLayoutData(gdSp09);
		gSecurity.setLayout(gl);
		
		GridData gdSp10 = new GridData();
				
		bDB2    = new Button(gSecurity, SWT.RADIO);
		bDB2.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RDB2")); //$NON-NLS-1$
		bDB2.setLayoutData(gdSp10);
		
		GridData gdSp11 = new GridData();
		
		bUser   = new Button(gSecurity, SWT.RADIO);
		bUser.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RUSER")); //$NON-NLS-1$
		bUser.setLayoutData(gdSp11);
		
		GridData gdSp12 = new GridData();
				
		bDefiner= new Button(gSecurity, SWT.RADIO);
		bDefiner.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RDEFINER")); //$NON-NLS-1$
		bDefiner.setLayoutData(gdSp12);

		// Expects an Integer of 0, 1 or 2; any other value leaves all three radios unselected,
		// which getExternalSecurity later reads as 0.
		setExternalSecurity(((Integer)getAdvOption("ADVOPTS_EXTERNALSECURITY")).intValue());  //$NON-NLS-1$

		spItem.setControl(compSP);

		//Build Options
		compBuild = new Composite(tabFolder, SWT.NULL);
		gl = new GridLayout();
		gl.numColumns = 4;
		compBuild.setLayout(gl);
		
		GridData gdBuild01 = new GridData();
		         gdBuild01.horizontalSpan = 4;
		        
		lBuildItemDescr = new Label(compBuild, SWT.WRAP);
		lBuildItemDescr.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILD_EXPL")); //$NON-NLS-1$
		lBuildItemDescr.setLayoutData(gdBuild01);
		
		GridData gdBuild02 = new GridData();
		         gdBuild02.horizontalSpan = 4;
		
		lBuildItemEmpty = new Label(compBuild, SWT.NULL);
		lBuildItemEmpty.setLayoutData(gdBuild02);
		
		
		GridData gdBuild03 = new GridData();
		         gdBuild03.horizontalSpan = 1 ;
		         
		labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILDER_MN"); //$NON-NLS-1$
		lBuildName    = new Label(compBuild, SWT.NULL);
		lBuildName.setText(labelName);
		lBuildName.setLayoutData(gdBuild03);
		
		Connection aCon = null;
	    Vector buildnms=null;
	    
		// Build utility names are fetched only while online; offline, or after an exception,
		// buildnms stays null and becomes an empty list below.
		if (!connection.isOffline())
		{
			try
			{
			   // A shared connection is held for the query and released on success; on failure
			   // checkException receives the held connection and formatMsg reports the exception.
			   aCon = ConService.holdSharedConnection(connection);
			   DBNameVersion dbnameversion = new DBNameVersion(connection);
			   buildnms = DbUtil.getBuildUtilityNames(aCon, dbnameversion.getVersion());
			   ConService.releaseConnection(connection, aCon);
			}		
			catch (Exception e)
			{
				ConService.checkException(e, connection, aCon);
				Utility.formatMsg(e);							
			}
		}
	   
	   // Keeps the combo population and the contains/indexOf checks below from hitting a null
	   // list.
	   if (buildnms==null){
	   		buildnms=new Vector();
	   }
	   
	   GridData gdBuild04 = new GridData(GridData.FILL_HORIZONTAL);
	   
	   gdBuild04.horizontalSpan = 3;
		
	   cBuildName = new Combo(compBuild, SWT.DROP_DOWN);
	   
	   cBuildName.setLayoutData(gdBuild04);

		for (i=0; i<buildnms.size() ; i++)
		{
			cBuildName.add((String)(buildnms.get(i)));
		}
		
		String defaultBldNme= (String)getAdvOption("ADVOPTS_BUILDER"); //$NON-NLS-1$
	
		// A saved name missing from the list is inserted and selected at index 0; for example, a
		// list of A and B with saved C gives a combo of C, A, B with C selected. A saved name
		// already in the list is selected by its vector index, which matches its combo index
		// because items were added in list order. A null value selects nothing.
		if (defaultBldNme!=null){
			if (!buildnms.contains(defaultBldNme)){
				cBuildName.add(defaultBldNme,0);
				cBuildName.select(0);
			}else{
				cBuildName.select(buildnms.indexOf(defaultBldNme));
			}
		}
		
		if (optsLang == OPTS390_LANG_SQL) {
			GridData gdBuild19 = new GridData();
			         gdBuild19.horizontalSpan = 1;

			labelName = SUBuilderCoreUIPlugin.getString("SP_PROP_BUILDOWNER_MN"); //$NON-NLS-1$

			lBuildOwner = new Label(compBuild, SWT.NULL);
			lBuildOwner.setText(labelName);
			lBuildOwner.setLayoutData(gdBuild19);

			GridData gdBuild20 = new GridData();
			         gdBuild20.horizontalSpan = 3;
					 gdBuild20.horizontalAlignment = GridData.FILL;
	
			tBuildOwner = new Text(compBuild, SWT.BORDER | SWT.SINGLE);
			
			// limit text length to 128 for v8
			if(dbNameVersion.getVersion() == 8)
			{
				tBuildOwner.setTextLimit(128);
			}
			else
			{
				tBuildOwner.setTextLimit(8);
			}

			tBuildOwner.setLayoutData(gdBuild20);

			tBuildOwner.setText((String)getAdvOption("ADVOPTS_BUILDOWNER")); //$NON-NLS-1$
		}				
		if (optsLang == OPTS390_LANG_SQL) {
			GridData gdBuild05 = new GridData();
			         gdBuild05.horizontalSpan = 1;
			
			labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRECOMPILE_MN"); //$NON-NLS-1$
			lPreCompileOpts = new Label(compBuild, SWT.NULL);
			lPreCompileOpts.setText(labelName);
			lPreCompileOpts.setLayoutData(gdBuild05);
	
			GridData gdBuild06 = new GridData(GridData.FILL_HORIZONTAL);
				gdBuild06.horizontalSpan = 3;
			
			// SQL-only precompile field; okPressed stores it under ADVOPTS_PRECOMPILE only in SQL
			// mode, so the field is null in the other modes.
			dtfPreCompileOpts = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRECOMPILE"), null);  //$NON-NLS-1$
			dtfPreCompileOpts.setLayoutData(gdBuild06);
			dtfPreCompileOpts.setText((String)getAdvOption("ADVOPTS_PRECOMPILE"));    //$NON-NLS-1$
			dtfPreCompileOpts.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNPRECOMPOPTS"));  //$NON-NLS-1$
			dtfPreCompileOpts.getTextWidget().setTextLimit(255);
		
			boolean showit = (optsLang == OPTS390_LANG_SQL);
			lPreCompileOpts.setVisible(showit);
			dtfPreCompileOpts.setVisible(showit);
		}
		
		labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE_MN"); //$NON-NLS-1$
	    GridData gdBuild07 = new GridData();
		         gdBuild07.horizontalSpan = 1;

		lCompileOpts = new Label(compBuild, SWT.NULL);
		lCompileOpts.setText(labelName);
		lCompileOpts.setLayoutData(gdBuild07);
		
		GridData gdBuild08 = new GridData(GridData.FILL_HORIZONTAL);
			     gdBuild08.horizontalSpan = 2;
			     gdBuild08.grabExcessHorizontalSpace = true;
			     // Spans two columns so the SQL test compile field can take the fourth; non-SQL
			     // modes widen it to three below.
			     gdBuild08.widthHint = 1;
		
		dtfCompileOpts = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE"), null);  //$NON-NLS-1$
		
		// Picks the same J or JU key as the WLM environment, so compile options follow the
		// DSNTJSPP state in Java mode on version 7 or later.
		if (optsLang == OPTS390_LANG_JAVA && dbNameVersion.getVersion() >= 7)
		{
			if(!bDSNTJSPP.getSelection())
			{
				dtfCompileOpts.setText((String)getAdvOption("ADVOPTS_COMPENVJU")); //$NON-NLS-1$
			
			}
			else
			{
				dtfCompileOpts.setText((String)getAdvOption("ADVOPTS_COMPENVJ")); //$NON-NLS-1$
			}	
		}

		else
		{
			dtfCompileOpts.setText((String)getAdvOption("ADVOPTS_COMPENVJ"));  //$NON-NLS-1$
		}
		
		dtfCompileOpts.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNCOMPOPTS1")); //$NON-NLS-1$
		dtfCompileOpts.setLayoutData(gdBuild08);
		
		dtfCompileOpts.getTextWidget().setTextLimit(255);
		// Registered for every mode, but the focus handlers return at once unless optsLang is SQL.
		dtfCompileOpts.getTextWidget().addFocusListener(this);

    //Sql has a second compile field; otherwise extend the single field
		if (optsLang == OPTS390_LANG_SQL) {
			GridData gdBuild09 = new GridData(GridData.FILL_HORIZONTAL);
			         gdBuild09.horizontalSpan = 1;
			         gdBuild09.grabExcessHorizontalSpace = true;
			         gdBuild09.widthHint = 1;
			         	 
			String defaultVal=(String)getAdvOption("ADVOPTS_COMPILETEST"); //$NON-NLS-1$
			
			dtfCompileOptsTest = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE_TEST"), null);  //$NON-NLS-1$
	
			dtfCompileOptsTest.setLayoutData(gdBuild09);
			dtfCompileOptsTest.getTextWidget().setTextLimit(255);
			dtfCompileOptsTest.getTextWidget().addFocusListener(this);
	
			dtfCompileOptsTest.setText(defaultVal);
		    
		    //Only 1 char buffer between, text limit depends on other text
		    if (defaultVal != null)
		    {
		    	if (defaultVal.length()> 0 )
		    	{
		    		// Reserves the test value's length plus one separator character from 255; for
		    		// example, a 7-character test value leaves the compile field a limit of 255 -
		    		// 7 - 1 = 247.
		    		dtfCompileOpts.getTextWidget().setTextLimit(255 - defaultVal.length() -1);	
		    	}
		    	
		    	if (defaultVal.indexOf("NOTEST")>=0)	 //$NON-NLS-1$
				{
		    		dtfCompileOptsTest.setEnabled(false);
				}
		    }
		    		  		         
		    dtfCompileOptsTest.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNCOMPOPTS2")); //$NON-NLS-1$
		    dtfCompileOptsTest.setVisible(optsLang == OPTS390_LANG_SQL);
		}else{
			 // Layout has not run yet, so widening the already attached GridData to three columns
			 // still takes effect and fills the row left empty by the missing test field.
			 gdBuild08.horizontalSpan = 3;
		}
		
		//Java option, only v6
		if (optsLang == OPTS390_LANG_COMPJAVA) {
			labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_HPJCOMPILE_MN"); //$NON-NLS-1$
			
			GridData gdBuild13 = new GridData();
			         gdBuild13.horizontalSpan = 1;

			lHpjCompileOpts = new Label(compBuild, SWT.NULL);
			lHpjCompileOpts.setText(labelName);
			lHpjCompileOpts.setLayoutData(gdBuild13);

			GridData gdBuild14 = new GridData(GridData.FILL_HORIZONTAL);
			         gdBuild14.horizontalSpan = 3;
	
			dtfHpjCompileOpts = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_HPJCOMPILE"), null);  //$NON-NLS-1$
			dtfHpjCompileOpts.setLayoutData(gdBuild14);
			dtfHpjCompileOpts.getTextWidget().setTextLimit(255);
			dtfHpjCompileOpts.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNHPJCOMPOPTS")); //$NON-NLS-1$
			
			lHpjCompileOpts.setVisible(optsLang == OPTS390_LANG_COMPJAVA);
			dtfHpjCompileOpts.setVisible(optsLang == OPTS390_LANG_COMPJAVA);
		}		
			
		if (optsLang == OPTS390_LANG_SQL) {
			labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRELINK_MN"); //$NON-NLS-1$
			
			GridData gdBuild15 = new GridData();
					 gdBuild15.horizontalSpan = 1;
			
			lPreLinkOpts = new Label(compBuild, SWT.NULL);
			lPreLinkOpts.setText(labelName);
			lPreLinkOpts.setLayoutData(gdBuild15);
	
			GridData gdBuild16 = new GridData(GridData.FILL_HORIZONTAL);
			         gdBuild16.horizontalSpan = 3;
			
			dtfPreLinkOpts = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRELINK"), null);  //$NON-NLS-1$
			// okPressed writes this same ADVOPTS_ADVOPTS_PRELINK key, so the read key and the
			// write key must be changed together.
			dtfPreLinkOpts.setText((String)getAdvOption("ADVOPTS_ADVOPTS_PRELINK")); //$NON-NLS-1$
			dtfPreLinkOpts.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNPRELINKOPTS")); //$NON-NLS-1$
			dtfPreLinkOpts.setLayoutData(gdBuild16);
			dtfPreLinkOpts.getTextWidget().setTextLimit(255);
			
			lPreLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfPreLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);
		}
			
		if (optsLang == OPTS390_LANG_SQL) {
			labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_LINK_MN"); //$NON-NLS-1$
			
			GridData gdBuild17 = new GridData();
			         gdBuild17.horizontalSpan = 1;
			
			lLinkOpts = new Label(compBuild, SWT.NULL);
			lLinkOpts.setText(labelName);
			lLinkOpts.setLayoutData(gdBuild17);
		
			GridData gdBuild18 = new GridData(GridData.FILL_HORIZONTAL);
			         gdBuild18.horizontalSpan = 3;
			          
			dtfLinkOpts = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_LINK"), null);  //$NON-NLS-1$
			dtfLinkOpts.setText((String)getAdvOption("ADVOPTS_LINK")); //$NON-NLS-1$
			dtfLinkOpts.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNLINKOPTS")); //$NON-NLS-1$
			dtfLinkOpts.setLayoutData(gdBuild18);
			dtfLinkOpts.getTextWidget().setTextLimit(255);
	
			lLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);
			dtfLinkOpts.setVisible(optsLang == OPTS390_LANG_SQL);
		}
		
	   	labelName = SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND_MN"); //$NON-NLS-1$
	   	
	   	GridData gdBuild10 = new GridData();
	   			         gdBuild10.horizontalSpan = 1;
	    
	    lBindOpts = new Label(compBuild, SWT.NULL);
	    lBindOpts.setText(labelName);
	    lBindOpts.setLayoutData(gdBuild10);

		GridData gdBuild11 = new GridData();
			     gdBuild11.horizontalSpan = 1;
        		
		tBindOpts = new Text(compBuild, SWT.BORDER | SWT.SINGLE);
		// Read-only display of the package clause; its text is set only by setPackage.
		tBindOpts.setEnabled(false);
		tBindOpts.setLayoutData(gdBuild11);
		
	    // Shows the stored collection id as a package clause and writes the value back into the
	    // table as well.
	    setPackage((String)getAdvOption("ADVOPTS_COLLECTIONID")); //$NON-NLS-1$
	    
		GridData gdBuild12 = new GridData(GridData.FILL_HORIZONTAL);
				 gdBuild12.horizontalSpan = 2;
            
		dtfBindOpts = new DialogTextField(compBuild, SWT.NULL, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND"), null);  //$NON-NLS-1$
		dtfBindOpts.setButtonToolTipText(SUBuilderCoreUIPlugin.getString("TT_SP_ZOPTIONS_BTNBINDOPTS")); //$NON-NLS-1$
		
		// Bind options may be up to 1024 characters, unlike the 255-character compile and link
		// fields.
		dtfBindOpts.getTextWidget().setTextLimit(1024);
		dtfBindOpts.setLayoutData(gdBuild12);
		dtfBindOpts.getTextWidget().setTextLimit(1024);	
		
		// Uses the same J/JU key choice as the WLM environment and compile fields, so all three
		// always show one mode's values.
		if (optsLang == OPTS390_LANG_JAVA && dbNameVersion.getVersion() >= 7)
		{	
			if(!bDSNTJSPP.getSelection()){
		
				dtfBindOpts.setText((String)getAdvOption("ADVOPTS_BINDENVJU")); //$NON-NLS-1$
			
			}else{
	
				dtfBindOpts.setText((String)getAdvOption("ADVOPTS_BINDENVJ")); //$NON-NLS-1$
			}
		}
		else
		{
			dtfBindOpts.setText((String)getAdvOption("ADVOPTS_BINDENVJ")); //$NON-NLS-1$
		}
		
		GridData gdBuild21 = new GridData();
				 gdBuild21.horizontalSpan = 1;

		lRootPkg = new Label(compBuild,SWT.NULL);
		lRootPkg.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_390_ROOTPACKAGE")); //$NON-NLS-1$
		lRootPkg.setLayoutData(gdBuild21);
		
		GridData gdBuild22= new GridData();
		   		 gdBuild22.horizontalSpan = 3;
		   		 gdBuild22.horizontalAlignment = GridData.FILL;
		   		 
		tRootPkg = new Text(compBuild, SWT.SINGLE | SWT.BORDER);
		tRootPkg.setTextLimit(127);
		tRootPkg.setLayoutData(gdBuild22);
		// The root package starts from a freshly generated short name every time the dialog opens,
		// not from a stored ADVOPTS_ROOTPKG value.
		String value = DbUtil.getNewShortName();
		tRootPkg.setText(value);
		
		//Hide root pkg if not static java build
		if( !isStatic || !showRootPkg ){
				lRootPkg.setVisible(false);
				tRootPkg.setVisible(false);
		} else {
			
			if ( (optsLang == OPTS390_LANG_JAVA)  && dbNameVersion.getVersion() >= 7 ){
				if ( bDSNTJSPP.getSelection() ){
					lRootPkg.setVisible(false);
					tRootPkg.setVisible(false);
				}
			}
		}
		//Display verbose option only on java, v6 not supported on java
		if ( language.equals("Java") && dbNameVersion.getVersion() >= 7  ) { //$NON-NLS-1$
			
			GridData gdBuild23 = new GridData(GridData.FILL_HORIZONTAL);
			         gdBuild23.horizontalSpan = 3;
			         gdBuild23.horizontalAlignment = GridData.FILL;

			bVerbose    = new Button(compBuild, SWT.CHECK);
		    bVerbose.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_VERBOSE_MN")); //$NON-NLS-1$
		    
		    bVerbose.setSelection(((Boolean)getAdvOption("ADVOPTS_VERBOSE")).booleanValue());  //$NON-NLS-1$
		    bVerbose.setLayoutData(gdBuild23);
		    
		    bVerbose.addSelectionListener(this);
		    
		    if (dbNameVersion.getVersion() >= 7)
			{
				// Verbose is shown only while DSNTJSPP is checked, matching the rule in
				// setDSNTJSPP.
				if(bDSNTJSPP.getSelection()) 
				{					
					bVerbose.setVisible(true);
				}
				else
				{		
					bVerbose.setVisible(false);
				}
			}		    
		}

		// Add items 
		buildItem.setControl(compBuild);

		// Select fisrt tab
		tabFolder.setSelection(0);
		
		if (optsLang == OPTS390_LANG_JAVA && dbNameVersion.getVersion() >= 7){
			// Applies the check box's visibility rules once at startup; the build name combo and
			// label stay visible in every other mode because this is never called for them.
			setDSNTJSPP(bDSNTJSPP.getSelection());
		}

		//Add HELP
		
		if(dtfRuntime1!=null && !dtfRuntime1.isDisposed())
		{
			WorkbenchHelp.setHelp(dtfRuntime1, "com.ibm.etools.subuilder.core.ui.sp_zoptions_runtime1"); //$NON-NLS-1$
		}
			
		if(dtfRuntime2!=null && !dtfRuntime2.isDisposed())
		{	
			WorkbenchHelp.setHelp(dtfRuntime2, "com.ibm.etools.subuilder.core.ui.sp_zoptions_runtime2"); //$NON-NLS-1$
		}
		
		if(tWLMEnviron!=null && !tWLMEnviron.isDisposed())
		{
			WorkbenchHelp.setHelp(tWLMEnviron, "com.ibm.etools.subuilder.core.ui.sp_zoptions_wlmenvironment"); //$NON-NLS-1$
		}
		
		if(bResident!=null && !bResident.isDisposed())
		{		
			WorkbenchHelp.setHelp(bResident, "com.ibm.etools.subuilder.core.ui.sp_zoptions_resident"); //$NON-NLS-1$
		}
		
		if(bDB2!=null && !bDB2.isDisposed())
		{	
			WorkbenchHelp.setHelp(bDB2, "com.ibm.etools.subuilder.core.ui.sp_zoptions_execurity_db2"); //$NON-NLS-1$
		}
		
		if(bUser!=null && !bUser.isDisposed())
		{	
			WorkbenchHelp.setHelp(bUser, "com.ibm.etools.subuilder.core.ui.sp_zoptions_execurity_user"); //$NON-NLS-1$
		}

		if(bDefiner!=null && !bDefiner.isDisposed())
		{	
			WorkbenchHelp.setHelp(bDefiner, "com.ibm.etools.subuilder.core.ui.sp_zoptions_execurity_definer"); //$NON-NLS-1$
		}
		
		if(language.equals("Java"))
		{
			if(cBuildName!=null && !cBuildName.isDisposed())
			{
				WorkbenchHelp.setHelp(cBuildName, "com.ibm.etools.subuilder.core.ui.sp_zoptions_buildutility_java"); //$NON-NLS-1$
			}
		}
		else
		{
			if(cBuildName!=null && !cBuildName.isDisposed())
			{
					WorkbenchHelp.setHelp(cBuildName, "com.ibm.etools.subuilder.core.ui.sp_zoptions_buildutility_sql"); //$NON-NLS-1$
			}
		}

		if(dtfPreCompileOpts!=null && !dtfPreCompileOpts.isDisposed())
		{	
			WorkbenchHelp.setHelp(dtfPreCompileOpts, "com.ibm.etools.subuilder.core.ui.sp_zoptions_precompileopts"); //$NON-NLS-1$
		}
		if(dtfCompileOpts!=null && !dtfCompileOpts.isDisposed())
		{	
			WorkbenchHelp.setHelp(dtfCompileOpts, "com.ibm.etools.subuilder.core.ui.sp_zoptions_compopts1"); //$NON-NLS-1$
		}
		if(dtfCompileOptsTest!=null && !dtfCompileOptsTest.isDisposed())
		{
			WorkbenchHelp.setHelp(dtfCompileOptsTest, "com.ibm.etools.subuilder.core.ui.sp_zoptions_compopts2"); //$NON-NLS-1$
		}
		if(dtfPreLinkOpts!=null && !dtfPreLinkOpts.isDisposed())
		{
			WorkbenchHelp.setHelp(dtfPreLinkOpts, "com.ibm.etools.subuilder.core.ui.sp_zoptions_prelinkopts"); //$NON-NLS-1$
		}
		if(dtfLinkOpts!=null && !dtfLinkOpts.isDisposed())
		{	
			WorkbenchHelp.setHelp(dtfLinkOpts, "com.ibm.etools.subuilder.core.ui.sp_zoptions_linkopts"); //$NON-NLS-1$
		}
		if(tBindOpts!=null && !tBindOpts.isDisposed())
		{	
			WorkbenchHelp.setHelp(tBindOpts, "com.ibm.etools.subuilder.core.ui.sp_zoptions_bindopts1"); //$NON-NLS-1$
		}
		if(dtfBindOpts!=null && !dtfBindOpts.isDisposed())
		{	
			WorkbenchHelp.setHelp(dtfBindOpts, "com.ibm.etools.subuilder.core.ui.sp_zoptions_bindopts2"); //$NON-NLS-1$
		}
		if(tBuildOwner!=null && !tBuildOwner.isDisposed())
		{
			WorkbenchHelp.setHelp(tBuildOwner, "com.ibm.etools.subuilder.core.ui.sp_zoptions_buildowner"); //$NON-NLS-1$
		}
		if(bDSNTJSPP!=null && !bDSNTJSPP.isDisposed())
		{
			WorkbenchHelp.setHelp(bDSNTJSPP, "com.ibm.etools.subuilder.core.ui.sp_zoptions_dsntjspp"); //$NON-NLS-1$
		}
		if(bVerbose!=null && !bVerbose.isDisposed())
		{
			WorkbenchHelp.setHelp(bVerbose, "com.ibm.etools.subuilder.core.ui.sp_zoptions_verbosebuild"); //$NON-NLS-1$
		}
		
		if(tRootPkg!=null && !tRootPkg.isDisposed())
		{
			WorkbenchHelp.setHelp(tRootPkg, "com.ibm.etools.subuilder.core.ui.sp_zoptions_rootpackage"); //$NON-NLS-1$
		}

		// Must run after every field exists, since it overrides the NOTEST enablement set earlier
		// and reloads the test field texts.
		setForDebug();
		
		return composite;
	}
	
	/**
	 * okPressed - method from Dialog and Jface.
	 * Reimplemented here to ensure that all typed entries within the 
	 * dialog are properly saved to the advanced options when the OK button is 
	 * pressed within the dialog.
	 */
	public void okPressed() {
		String tempStr;

		//********** other fields **********
		putAdvOption("ADVOPTS_EXTERNALSECURITY", new Integer(getExternalSecurity())); //$NON-NLS-1$
		// Each okPressed branch reads only widgets that createDialogArea built for the same
		// optsLang, so the two methods' mode checks must stay in step.
		tempStr=dtfCompileOpts.getText();
		
		putAdvOption("ADVOPTS_STAYRESIDENT", new Boolean(bResident.getSelection()));  //$NON-NLS-1$
	
		// ****************** Build optins tab  *********************
		putAdvOption("ADVOPTS_BUILDER", cBuildName.getText()); //$NON-NLS-1$
	
		if (optsLang == OPTS390_LANG_SQL) {
			if (tempStr != null && !tempStr.trim().equals("") && !tempStr.endsWith(",")) { //$NON-NLS-1$ //$NON-NLS-2$
				tempStr = tempStr + ","; //$NON-NLS-1$
			}		
			putAdvOption("ADVOPTS_COMPILETEST", dtfCompileOptsTest.getText()); //$NON-NLS-1$

			putAdvOption("ADVOPTS_ADVOPTS_PRELINK", dtfPreLinkOpts.getText()); //$NON-NLS-1$
			
			putAdvOption("ADVOPTS_LINK", dtfLinkOpts.getText()); //$NON-NLS-1$
			
			// The trimmed runtime text gains a trailing comma when it is not empty; for example
			// "ABC" is stored as "ABC,", "ABC," stays the same and "" stays empty.
			tempStr = dtfRuntime1.getText().trim();
		
			if (tempStr != null && !tempStr.trim().equals("") && !tempStr.endsWith(",")) { //$NON-NLS-1$ //$NON-NLS-2$
				tempStr = tempStr + ","; //$NON-NLS-1$
			}
			
			putAdvOption("ADVOPTS_RUNTIME", tempStr); //$NON-NLS-1$
			putAdvOption("ADVOPTS_RUNTIMETEST", dtfRuntime2.getText()); //$NON-NLS-1$
			putAdvOption("ADVOPTS_PRECOMPILE", dtfPreCompileOpts.getText()); //$NON-NLS-1$
			// tBuildOwner exists only in SQL mode, which is why it is saved only inside this
			// branch.
			putAdvOption("ADVOPTS_BUILDOWNER", tBuildOwner.getText()); //$NON-NLS-1$
			
		} else if ( optsLang == OPTS390_LANG_COMPJAVA) {	
			//javaBuildOptions
			putAdvOption("ADVOPTS_HPJCOMPILE", dtfHpjCompileOpts.getText()); //$NON-NLS-1$
		}

		// With DSNTJSPP unchecked the JU keys are written and with it checked the J keys,
		// mirroring the key choice in createDialogArea; every other mode writes the J keys.
		if(optsLang ==OPTS390_LANG_JAVA && dbNameVersion.getVersion() >= 7)
		{
			putAdvOption("ADVOPTS_DSNTJSPP", new Boolean(bDSNTJSPP.getSelection()));		 //$NON-NLS-1$ 
			
			if(!bDSNTJSPP.getSelection()) 
			{ 
				putAdvOption("ADVOPTS_WLMENVJU", tWLMEnviron.getText()); //$NON-NLS-1$
				putAdvOption("ADVOPTS_COMPENVJU", dtfCompileOpts.getText()); //$NON-NLS-1$
				putAdvOption("ADVOPTS_BINDENVJU", dtfBindOpts.getText()); //$NON-NLS-1$
				
				// The root package is saved only for a static build that is not using DSNTJSPP.
				if( isStatic )
				{
					String tempStr2 = tRootPkg.getText().trim();
					putAdvOption("ADVOPTS_ROOTPKG", tempStr2); //$NON-NLS-1$
				}
				
			} 
			else 
			{ 
				putAdvOption("ADVOPTS_WLMENVJ", tWLMEnviron.getText()); //$NON-NLS-1$
				putAdvOption("ADVOPTS_COMPENVJ", dtfCompileOpts.getText()); //$NON-NLS-1$
				putAdvOption("ADVOPTS_BINDENVJ", dtfBindOpts.getText()); //$NON-NLS-1$
			}
		}
		else
		{
			putAdvOption("ADVOPTS_WLMENVJ", tWLMEnviron.getText()); //$NON-NLS-1$
			putAdvOption("ADVOPTS_COMPENVJ", dtfCompileOpts.getText()); //$NON-NLS-1$
			putAdvOption("ADVOPTS_BINDENVJ", dtfBindOpts.getText()); //$NON-NLS-1$
		}
		
		// bVerbose exists only for Java on version 7 or later, so it is guarded rather than
		// checked against optsLang.
		if( bVerbose != null && !bVerbose.isDisposed() )
		{
			putAdvOption("ADVOPTS_VERBOSE", new Boolean(bVerbose.getSelection())); //$NON-NLS-1$
		}			
		
		// The JFace base implementation sets the OK return code and closes the dialog, so every
		// value must be stored before this call.
		super.okPressed();
	}

	/**
	 * This method is used to make sure that the SP collection ID value is 
	 * properly stored in the text box as well as the hash table
	 * @param collid package/collection id 
	 */
	public void setPackage(String collid) {
		// With a live widget the text becomes the package clause, for example "MYCOLL" shows as
		// "PACKAGE(MYCOLL)"; before the widgets exist, or after they are disposed, only the table
		// is updated.
		if (tBindOpts !=null && !tBindOpts.isDisposed() && collid != null) {
				tBindOpts.setText("PACKAGE(" + collid + ")");
		}
		putAdvOption("ADVOPTS_COLLECTIONID", collid);  //$NON-NLS-1$		
	}
	
	/**
	 * @return The integer representation of the external security option selected
	 */
	public int getExternalSecurity(){
		// Maps the radios to 0 for the first, 1 for the second and 2 for the third, the same codes
		// setExternalSecurity accepts; when none is selected the result is 0.
		int i=0;
		
		if           (bDB2.getSelection())      i=0;
		else if 	 (bUser.getSelection())		i=1;
		else if 	 (bDefiner.getSelection())	{

			i=2; 
		}
	    
		return i;
	}

	/**
	 * 
	 * @param extsec The integer representation of the external security option 
	 */
	public void setExternalSecurity(int extsec){ 
		// Exactly one radio ends up selected for 0, 1 or 2, and none for any other value.
		bDefiner.setSelection(extsec==2);
		bDB2.setSelection(extsec==0);
		bUser.setSelection(extsec==1);
	}

	/**
	 * Reimplemented method to set debug options
	 */
	protected void setForDebug(){
		// ADVOPTS_DEBUG must hold a Boolean; true enables the test runtime and test compile fields
		// and false disables them, overriding any earlier NOTEST disabling.
		boolean b = ((Boolean)getAdvOption("ADVOPTS_DEBUG")).booleanValue();   //$NON-NLS-1$
	
		if (b) {
			
			 if (dtfRuntime2 != null &&!dtfRuntime2.isDisposed()) {
				 dtfRuntime2.setEnabled(true);
			 }
			 
			if ((optsLang == OPTS390_LANG_SQL) && dtfCompileOptsTest !=null && !dtfCompileOptsTest.isDisposed()) {
				dtfCompileOptsTest.setEnabled(true);
			}			
			
		}	else { 
			 if (dtfRuntime2 != null&& !dtfRuntime2.isDisposed()) {	
			 	dtfRuntime2.setEnabled(false);
			 }
			 
			 
			 if (optsLang == OPTS390_LANG_SQL && dtfCompileOptsTest !=null && !dtfCompileOptsTest.isDisposed()) {
			 	dtfCompileOptsTest.setEnabled(false);
			 }	
		}
			
		// Reloads the test runtime text from the table, discarding anything set before this call.
		if (dtfRuntime2 != null && !dtfRuntime2.isDisposed()) {
			dtfRuntime2.setText((String)getAdvOption("ADVOPTS_RUNTIMETEST")); //$NON-NLS-1$
		}
		
		if (dtfCompileOptsTest != null && !dtfCompileOptsTest.isDisposed()) {
			
			if (optsLang == OPTS390_LANG_SQL) {
			 	 dtfCompileOptsTest.setText((String)getAdvOption("ADVOPTS_COMPILETEST")); //$NON-NLS-1$
			}
			if (optsLang == OPTS390_LANG_JAVA ||  optsLang == OPTS390_LANG_COMPJAVA) {
			 	dtfCompileOpts.setText((String)getAdvOption("ADVOPTS_COMPENVJ")); //$NON-NLS-1$
			}
		}

		// The extra compile field is refilled only in the version 6 Java mode, the only mode that
		// creates it.
		if (dtfHpjCompileOpts != null && !dtfHpjCompileOpts.isDisposed() &&
			optsLang == OPTS390_LANG_COMPJAVA) {		

			dtfHpjCompileOpts.setText((String)getAdvOption("ADVOPTS_HPJCOMPILE")); //$NON-NLS-1$
		}

	}
	
	/**
	 * Limits the focused field so that it and its paired field
	 * together stay within 254 characters.
	 */
	public void focusGained(FocusEvent e) {

		// The paired compile and runtime fields exist only for sql
		if (optsLang != OPTS390_LANG_SQL) {
			// Non-SQL modes have no runtime or test compile fields, so returning here keeps the
			// comparisons below from dereferencing null widgets.
			return;
		}

		Object source = e.getSource();

		if (source.equals(dtfCompileOptsTest.getTextWidget())) {
			 // The focused field gets 254 minus its partner's current length; for example, a
			 // 3-character compile value leaves the test field a limit of 251.
			 dtfCompileOptsTest.getTextWidget().setTextLimit(254-dtfCompileOpts.getText().length());

			} else if (source.equals(dtfCompileOpts.getTextWidget())) {
			 dtfCompileOpts.getTextWidget().setTextLimit(254-dtfCompileOptsTest.getText().length());
			 
			} else if (source.equals(dtfRuntime2.getTextWidget())) {
			 dtfRuntime2.getTextWidget().setTextLimit(254-dtfRuntime1.getText().length());
		  
		  } else if (source.equals(dtfRuntime1.getTextWidget())) {
			  
			 dtfRuntime1.getTextWidget().setTextLimit(254-dtfRuntime2.getText().length());
		  }
		 		  			
	}

	/**
	 * Limits the paired field of the one losing focus so that both
	 * together stay within 254 characters.
	 */
	 public void focusLost(FocusEvent e)
	 {
	   // The paired compile and runtime fields exist only for sql
	   if (optsLang != OPTS390_LANG_SQL) {
		   return;
	   }

	   Object source = e.getSource();
	     
	   // On leaving a field, its partner's limit is recomputed from the text just entered, so the
	   // pair keeps a combined length of at most 254.
	   if (source.equals(dtfCompileOpts.getTextWidget())) {
		 dtfCompileOptsTest.getTextWidget().setTextLimit(254-dtfCompileOpts.getText().length());
	   	
	   } else if (source.equals(dtfCompileOptsTest.getTextWidget())) {
		 dtfCompileOpts.getTextWidget().setTextLimit(254-dtfCompileOptsTest.getText().length());	   
	  
	  } else if (source.equals(dtfRuntime1.getTextWidget())) {
		  
		 dtfRuntime2.getTextWidget().setTextLimit(254-dtfRuntime1.getText().length());
	  
	   } else if (source.equals(dtfRuntime2.getTextWidget())) {
		 dtfRuntime1.getTextWidget().setTextLimit(254-dtfRuntime2.getText().length());
	   }
		
	 }

	/**
	 * widgetSelected - From Jface.
	 * Reimplemented for handling:
	 * - switching the WLM environment, compile and bind options when
	 *   the DSNTJSPP option changes
	 */
	public void widgetSelected(SelectionEvent e) {
		
		// Only the DSNTJSPP check box is handled; the verbose box also registers this listener but
		// its events fall through unchanged.
		if (e.getSource().equals(bDSNTJSPP) )
		{
			setDSNTJSPP(bDSNTJSPP.getSelection());			
						
			// Switching on shows the J-key values and switching off shows the JU-key values,
			// replacing whatever text the three fields held.
			if(bDSNTJSPP.getSelection())
			
			{
				tWLMEnviron.setText((String)getAdvOption("ADVOPTS_WLMENVJ"));
				dtfCompileOpts.setText((String)getAdvOption("ADVOPTS_COMPENVJ"));
				dtfBindOpts.setText((String)getAdvOption("ADVOPTS_BINDENVJ")); 
			}
			else
			{
				// Before switching to the JU set, the current root package is saved to the table
				// for a static build.
				if( isStatic && tRootPkg!=null && !tRootPkg.isDisposed() )
				{
					String tempStr2 = tRootPkg.getText().trim();
					putAdvOption("ADVOPTS_ROOTPKG", tempStr2);
				}
				
				tWLMEnviron.setText((String)getAdvOption("ADVOPTS_WLMENVJU"));
				dtfCompileOpts.setText((String)getAdvOption("ADVOPTS_COMPENVJU"));
				dtfBindOpts.setText((String)getAdvOption("ADVOPTS_BINDENVJU")); 		
			}	
		
		}
	
	}
	
	/**
	 * To be called when DSNTJSPP is changed
	 * @param checked
	 */
	private void setDSNTJSPP(boolean checked)	{
		
		// The build utility combo and its label are shown only while DSNTJSPP is checked.
		cBuildName.setVisible(checked);
		lBuildName.setVisible(checked);
		
		//Show Root pkg if static java build and not using DSNTJSPP
		if( isStatic && showRootPkg ){
			
			if ( (optsLang == OPTS390_LANG_JAVA)  && dbNameVersion.getVersion() >= 7 ){
				if ( bDSNTJSPP.getSelection() ){
					lRootPkg.setVisible(false);
					tRootPkg.setVisible(false);
				} else {
					lRootPkg.setVisible(true);
					tRootPkg.setVisible(true);
				}
			} else {
				lRootPkg.setVisible(true);
				tRootPkg.setVisible(true);
			}
		} else {
			lRootPkg.setVisible(false);
			tRootPkg.setVisible(false);
		}
				
		//Don't display verbose if not using DSNTJSPP				
		if (dbNameVersion.getVersion() >= 7)
		{
			// bVerbose exists whenever this runs, because setDSNTJSPP is called only in Java mode
			// on version 7 or later, the same condition under which createDialogArea builds
			// bVerbose.
			if(bDSNTJSPP.getSelection()) 
			{					
				bVerbose.setVisible(true);
			}
			else
			{		
				bVerbose.setVisible(false);
			}
		}



	}
	
	/**
	 * widgetDefaultSelected - From Jface. Nothing to do.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	
	/**
	 * Utility method to grab an option from the advanced options hashtable
	 * @param key The key for the hashtable
	 * @return The object corresponding to the key
	 */
	public Object getAdvOption(String key) {
		// Returns null for an absent key; callers cast the result to String, Boolean or Integer,
		// so stored values must match the type each caller expects.
		return advOptions.get(key);
	}
	
	/**
	 * Utility method to put an option in the advanced options hashtable
	 * @param key The key to the hashtable
	 * @param value The object corresponding to 
	 */
	public void putAdvOption(String key, Object value) {
		// Writes straight into the caller's table; Hashtable rejects null keys and null values
		// with NullPointerException.
		advOptions.put(key, value);
	}
	
	/**
	 * Sets whether or not it is a static stored procedure later being built
	 * @param isStatic true if static, false if not
	 */
	public void setStatic(boolean isStatic) {
		// Affects only later decisions in okPressed, widgetSelected and setDSNTJSPP; widgets that
		// are already built keep their visibility.
		this.isStatic = isStatic;
	}
	
	/**
	 * Updates the value of the current language and the type of options shown
	 * @param language string pertaining to the current stored procedure language
	 */
	public void updateLanguage(String language) {

		this.language = language;
		// Matching is exact and case-sensitive: "Java" on version 6 gives the compiled-Java mode,
		// "Java" on any other version gives the Java mode, and every other string, including
		// "java", gives SQL. Calling this after createDialogArea does not rebuild the widgets.
		if (language.equals("Java")) { //$NON-NLS-1$
			
			if (dbNameVersion.getVersion() == 6) {
				optsLang = OPTS390_LANG_COMPJAVA;
			} else {
				optsLang = OPTS390_LANG_JAVA;
			}
			
		} else {
			optsLang = OPTS390_LANG_SQL;
		}

	}
}
