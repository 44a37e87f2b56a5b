/*
 * Builds a property page that shows a stored procedure's build options without letting the user
 * edit them. createContents takes the first stored procedure from the selected file and works out
 * its language, connection and database version. It also gets the OS code and the SQLJ flag from
 * the shared SpPropertyViewMgr singleton, then lays out a three-column grid whose rows depend on
 * the OS code and the language. After the widgets are built it makes every created widget
 * read-only and asks the manager's assist to copy the routine's values in through the setters.
 * Widgets for rows that were not built stay null, so only the getters and setters for the current
 * layout may be called.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpBuildOptionsPanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.SpPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.DialogTextField;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class SpBuildOptionsPage extends PropertyPage implements
		ISpBuildOptionsPanel {
	//	Layout values
	protected Label tabDesc;
	protected Label sqlBuildDesc;
	/**
	 * Read-only drop-down of build utility names; entries reach it only through selectOrAddItem.
	 */
	protected CCombo cBuildName;
	protected Label lBuildOwner;
	/**
	 * Created only for os 1, language Java and database version 7; otherwise it stays null.
	 */
	protected Button ckVerboseBuild; // 390

	protected Label lCompileOpts;
	protected Label lPrelinkOpts;
	protected Label lLinkOpts;
	protected Label lBindOpts;
	protected Label lPSMPrecompile;
	protected Label lPrecompileOpts;
	protected Label lHpjCompileOpts;
	protected Label lBuildName;
	protected Label runtimeOptsLbl;

	//	Text fields
	protected DialogTextField tCompileOpts;
	protected DialogTextField tLinkOpts;
	protected DialogTextField tPSMPrecompile;
	protected DialogTextField tPrelinkOpts;
	protected DialogTextField runtimeOpts;
	protected DialogTextField tPrecompileOpts;
	protected DialogTextField tCompileTestOpts;
	protected DialogTextField tRuntimeTestOpts;
	protected DialogTextField tBindOpts1;
	protected DialogTextField tHpjCompileOpts;
	/**
	 * Plain single-line text that shares the bind row with tBindOpts1.
	 */
	protected Text tBindOpts;
	protected Label sql2idLabel;
	/**
	 * Package-owner field created by createPackageOwner in the os 1 layout.
	 */
	protected Text sql2idField;
	protected Text tBuildOwner;

	protected boolean prevDebug = false;
	protected boolean codeDirty = false;
	protected boolean runOptsChanged = false;

	/**
	 * Stays -1 until createContents copies the OS code from the manager; only codes 1 and 3
	 * produce rows.
	 */
	protected int os = -1;
	/**
	 * True when the language is Java or COMPJAVA, compared without regard to case; it selects help
	 * contexts and labels.
	 */
	protected boolean isJAVASP = false;
	
	/**
	 * Connection to the routine schema's database; DB2Version reads the version from it.
	 */
	protected RLDBConnection connection;


	/**
	 * First RLStoredProcedure found in the selected file's document.
	 */
	RLStoredProcedure sp;

	/**
	 * At most one of isV8 and isV7 is set; for any other version both stay false.
	 */
	protected boolean isV8 = false;
	protected boolean isV7 = false;


	/**
	 * Creates the contents of this control in a stored procedure builder
	 * specific way
	 * 
	 * @param parent
	 *            a control which will be the parent of the new instance
	 *            (cannot be null)
	 * @return the new control
	 */
	protected Control createContents(Composite parent) {
		Object element = getElement();
		//Load the RLStoredProcedure from the file
		if (element instanceof IFile) {
			IResource file = (IFile) element;
			//load the document
			List list = RSCCoreUIUtil.loadDoc(file).getContents();
			// The loop breaks at the first stored procedure, so any later ones in the same
			// document are ignored.
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Object obj = iter.next();
				//RLRoutine is a parent class of RLStoredProcedure
				if (obj instanceof RLStoredProcedure) {
					sp = (RLStoredProcedure) obj;
					break;

				}
			}
		}
		// The language string drives every layout choice below, so it is read once here and kept
		// in lang.
		lang = ((RLRoutine) sp).getLanguage();
		if (lang.equalsIgnoreCase("Java"))
			isJAVASP = true;
		else
			if (lang.equalsIgnoreCase("COMPJAVA"))
				isJAVASP = true;
		connection = SUBuilderUtilityImpl
				.getRLDBConnection(((RLRoutine)sp).getSchema().getDatabase());
		SUBuilderUtilityImpl.setDCFolder(sp);
		
		// The page is registered with the shared manager before the OS code and SQLJ flag are
		// read, and before the data copy at the end of this method.
		SpPropertyViewMgr.getInstance().setSPBuildOptionsPage(this);
		os = SpPropertyViewMgr.getInstance().getOs();
		
		isStatic = SpPropertyViewMgr.getInstance().getPropertyViewAssist().isSQLJ();
		// Only versions 8 and 7 set a flag; isV7 later decides whether the verbose checkbox
		// appears.
		DB2Version v = new DB2Version(connection);		
		if (v.getVersion() == 8) 
			isV8 = true;
		else if (v.getVersion() == 7) 
			isV7 = true;		
		// Every row below fills exactly three cells (label plus field spanning two, label plus two
		// fields, or one control spanning three), so changing one span shifts all later rows.
		Composite resultGroup = new Composite(parent, SWT.NULL);
		GridLayout l1 = new GridLayout();
		l1.numColumns = 3;
		l1.verticalSpacing = 12;

		resultGroup.setLayout(l1);

		// This branch matches only the exact language Java, ignoring case. With os 3 and language
		// COMPJAVA, or with any os other than 1 or 3, no rows are added and the page stays empty.
		if ((os == 3) && (lang.equalsIgnoreCase("Java"))) {
			createDescLabel(resultGroup);
			createUNOCompileOptions(resultGroup);
			if (isStatic)
				createPrecompileOpts(resultGroup);
			
		} else if (os == 1) {
			// For an SQL routine on os 1 the rows are description, compile, link, build owner,
			// bind, prelink, PSM precompile, build utility and package owner. A Java routine skips
			// link, build owner, prelink and PSM precompile, and gets a verbose row only on
			// version 7.
			createDescLabel(resultGroup);
			create390CompileOptions(resultGroup);
			if (lang.equalsIgnoreCase("SQL")) {
				createLinkOpts(resultGroup);
				createBuildOwner(resultGroup);
			}
			createBindOptions(resultGroup);
			if (lang.equalsIgnoreCase("SQL")) {
				createPrelinkOpts(resultGroup);
				createPSMPrecompileOpts(resultGroup);			
			}
			createBuildUtility(resultGroup);
			createPackageOwner(resultGroup);
			if (lang.equalsIgnoreCase("Java") && isV7){			
				createVerbose(resultGroup);
				}
		}


		// viewOnly runs before the data copy, so any setter that changes editability, such as
		// setTCompileTestOpts, has the last word.
		viewOnly();
		SpPropertyViewMgr.getInstance().getPropertyViewAssist()
				.copyBuildOptionsDataToPanel(sp);
		return resultGroup;
	}




	/**
	 * Description row spanning all three columns and stretching to the page width.
	 */
	protected void createDescLabel(Composite resultGroup) {

		//		 Beginning Information

		tabDesc = new Label(resultGroup, SWT.LEFT);

		tabDesc
			.setText(CMResources
				.getString(664));

		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(gridData);
	}

	/**
	 * Same full-width layout as createDescLabel but with a different resource text; createContents
	 * does not call it.
	 */
	protected void createSqlDescLabel(Composite resultGroup) {

		//		 Beginning Information
		
		sqlBuildDesc = new Label(resultGroup, SWT.LEFT);

		sqlBuildDesc
				.setText(CMResources.getString(666));

		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		sqlBuildDesc.setLayoutData(gridData);
	}
	
    /**
     * Compile-options row for the os 3 layout: a label followed by one field spanning the
     * remaining two columns.
     */
    protected void createUNOCompileOptions(Composite resultGroup){
    			GridData gridData = new GridData();

				gridData.horizontalAlignment = GridData.BEGINNING;
				lCompileOpts = new Label(resultGroup, SWT.LEFT);
				lCompileOpts.setText(SUBuilderPlugin
					.createMnemonic(495));

				// A single GridData is configured here, and only the field uses it, so its final
				// settings (FILL, spanning two) apply. The label has no layout data and takes the
				// default single cell.
				gridData.horizontalAlignment = GridData.FILL;
				gridData.grabExcessHorizontalSpace = true;
				gridData.horizontalSpan = 2;
				tCompileOpts = new DialogTextField(resultGroup, SWT.BORDER,
			CMResources.getString(495), null);
		
                // createContents reaches this method only for language Java, so isJAVASP is true
                // on that path and the help context is always set.
                if (isJAVASP)
                WorkbenchHelp.setHelp(tCompileOpts,
                    "com.ibm.etools.subuilder.sp_buildpanel_compileopts");


				tCompileOpts.setLayoutData(gridData);
    	
    }
    
	/**
	 * Compile row for the os 1 layout: a label, the compile field and the compile-test field, one
	 * cell each, three cells in total.
	 */
	protected void create390CompileOptions(Composite resultGroup) {
		// Compile options
		lCompileOpts = new Label(resultGroup, SWT.LEFT);
		lCompileOpts.setText(SUBuilderPlugin
				.createMnemonic(495));

		GridData d = new GridData();
		d.horizontalAlignment = GridData.FILL;
		d.grabExcessHorizontalSpace = true;
		tCompileOpts = new DialogTextField(resultGroup, SWT.BORDER,
				CMResources
						.getString(495), null);
		// The help context depends on the language: one variant for Java routines and another for
		// all others.
		if (isJAVASP)
			WorkbenchHelp.setHelp(tCompileOpts,
					"com.ibm.etools.subuilder.sp_buildpanel_compileopts_java");
		
		else
			WorkbenchHelp.setHelp(tCompileOpts,
					"com.ibm.etools.subuilder.sp_buildpanel_compileopts_sql");
		
		tCompileOpts.setLayoutData(d);

		GridData gridData6 = new GridData();
		gridData6.horizontalAlignment = GridData.FILL;
		gridData6.grabExcessHorizontalSpace = true;
		// For Java routines the label is set a second time, so it shows the text of resource 496
		// instead of 495.
		if (isJAVASP)
			lCompileOpts.setText(SUBuilderPlugin
					.createMnemonic(496));

		tCompileTestOpts = new DialogTextField(resultGroup, SWT.BORDER,
				CMResources
						.getString(494),
				null);
		WorkbenchHelp.setHelp(tCompileTestOpts,
				"com.ibm.etools.subuilder.sp_buildpanel_compiledebugopts");
		tCompileTestOpts.setLayoutData(gridData6);
	}
	/**
	 * Precompile row added in the os 3 Java layout only when the assist reports SQLJ.
	 */
	protected void createPrecompileOpts(Composite resultGroup){
        GridData gridData;
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;
		lPrecompileOpts = new Label(resultGroup, SWT.LEFT);
		lPrecompileOpts.setText(SUBuilderPlugin
			.createMnemonic(498));

		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		tPrecompileOpts = new DialogTextField(resultGroup,
			SWT.BORDER,CMResources.getString(498),null);
		WorkbenchHelp.setHelp(tPrecompileOpts,"com.ibm.etools.subuilder.sp_buildpanel_precompileopts");

		tPrecompileOpts.setLayoutData(gridData);

	}
    /**
     * Link-options row, built only for SQL routines on os 1.
     */
    protected void createLinkOpts(Composite resultGroup){
    	// Link options

    	GridData gridData;
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;
		lLinkOpts = new Label(resultGroup, SWT.LEFT);
		lLinkOpts.setText(SUBuilderPlugin
			.createMnemonic(491));

		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		tLinkOpts = new DialogTextField(resultGroup, SWT.BORDER,
					CMResources.getString(491),null);
		WorkbenchHelp.setHelp(tLinkOpts,
										"com.ibm.etools.subuilder.sp_buildpanel_linkopts");

		tLinkOpts.setLayoutData(gridData);

    }
    
    /**
     * Build-owner row: a plain single-line text field spanning two columns, built only for SQL
     * routines on os 1.
     */
    protected void createBuildOwner(Composite resultGroup){
        
        lBuildOwner = new org.eclipse.swt.widgets.Label(resultGroup, org.eclipse.swt.SWT.LEFT);
              lBuildOwner.setText(SUBuilderPlugin.createMnemonic(670));
               
              tBuildOwner  = new org.eclipse.swt.widgets.Text(resultGroup, org.eclipse.swt.SWT.SINGLE | org.eclipse.swt.SWT.BORDER);
               WorkbenchHelp.setHelp(tBuildOwner,"com.ibm.etools.subuilder.sp_buildpanel_buildowner");

            GridData gridData = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
              gridData.horizontalSpan = 2;
              tBuildOwner.setLayoutData(gridData);
    
    }

	/**
	 * Bind row holding two separate widgets, a plain text field and a DialogTextField, one column
	 * each. setPreviousValues joins their contents.
	 */
	protected void createBindOptions(Composite resultGroup) {

		// Bind Options
		lBindOpts = new Label(resultGroup, SWT.LEFT);

				lBindOpts.setText(SUBuilderPlugin
					.createMnemonic(493));
				
				GridData gridData4 = new GridData();
				gridData4.horizontalAlignment = GridData.FILL;
				gridData4.grabExcessHorizontalSpace = true;
				tBindOpts = new Text(resultGroup, SWT.SINGLE | SWT.BORDER);
                WorkbenchHelp.setHelp(tBindOpts,
                 "com.ibm.etools.subuilder.sp_buildpanel_bindopts");

				tBindOpts.setLayoutData(gridData4);

				GridData gridData5 = new GridData();
				gridData5.horizontalAlignment = GridData.FILL;
				gridData5.grabExcessHorizontalSpace = true;

				tBindOpts1 = new DialogTextField(resultGroup, SWT.BORDER,
					CMResources.getString(493), null);
				WorkbenchHelp.setHelp(tBindOpts1,
								"com.ibm.etools.subuilder.sp_buildpanel_bindopts1");



				tBindOpts1.setLayoutData(gridData5);

	}

   /**
    * Prelink row, built only for SQL routines on os 1.
    */
   protected void createPrelinkOpts(Composite resultGroup){
   // Prelink options
		GridData gridData ;
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;
		lPrelinkOpts = new Label(resultGroup, SWT.LEFT);
		lPrelinkOpts.setText(SUBuilderPlugin
			.createMnemonic(492));

		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		tPrelinkOpts = new DialogTextField(resultGroup,
			SWT.BORDER,CMResources.getString(492),	null);
        WorkbenchHelp.setHelp(tPrelinkOpts, "com.ibm.etools.subuilder.sp_buildpanel_prelinkopts");

		tPrelinkOpts.setLayoutData(gridData);

   } 
  /**
   * PSM precompile row; it uses the same label and title resource as createPrecompileOpts but
   * fills tPSMPrecompile, and is built only for SQL routines on os 1.
   */
  protected void createPSMPrecompileOpts(Composite resultGroup){
           GridData gridData;
           gridData = new GridData();
           gridData.horizontalAlignment = GridData.BEGINNING;
           lPSMPrecompile = new Label(resultGroup, SWT.LEFT);
           lPSMPrecompile.setText (SUBuilderPlugin
                          .createMnemonic(498));
     
           gridData.horizontalAlignment = GridData.FILL;
           gridData.grabExcessHorizontalSpace = true;
           gridData.horizontalSpan = 2;
           tPSMPrecompile = new DialogTextField(resultGroup,
                   SWT.BORDER,CMResources.getString(498),null);
           WorkbenchHelp.setHelp(tPSMPrecompile,"com.ibm.etools.subuilder.sp_buildpanel_psmprecompile");
     
           tPSMPrecompile.setLayoutData(gridData);
     
   }  // createPSMPrecompileOpts()
   
   
  /**
   * Build-utility row with a read-only combo, so its value can only come from the items added by
   * selectOrAddItem.
   */
  protected void createBuildUtility(Composite resultGroup){
				GridData gridData0 = null;
				lBuildName = new Label(resultGroup, SWT.LEFT);
				lBuildName.setText(SUBuilderPlugin
					.createMnemonic(487));
				GridData gridData = null;
				gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				gridData.horizontalSpan =2;
				cBuildName = new CCombo(resultGroup, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
				WorkbenchHelp.setHelp(cBuildName, "com.ibm.etools.subuilder.sp_buildpanel_buildutility");

				cBuildName.setLayoutData(gridData);   
   } 
   
   /**
    * Package-owner row backing get2ndSQLId and set2ndSQLId.
    */
   protected void createPackageOwner(Composite resultGroup){
				sql2idLabel = new Label(resultGroup, SWT.LEFT);
				sql2idLabel.setText(SUBuilderPlugin
					.createMnemonic(902));

				sql2idField = new Text(resultGroup, SWT.SINGLE | SWT.BORDER);

				GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				gridData.horizontalSpan = 2;
				WorkbenchHelp.setHelp(sql2idField,"com.ibm.etools.subuilder.sp_buildpanel_packageowner");
				sql2idField.setLayoutData(gridData);


	}
	/**
	 * The verbose checkbox takes a whole row by spanning three columns.
	 */
	protected void createVerbose(Composite resultGroup){
				// verbose build option
				ckVerboseBuild = new Button(resultGroup, SWT.CHECK);
				ckVerboseBuild.setText(SUBuilderPlugin
							.createMnemonic(671));

				
				WorkbenchHelp.setHelp(ckVerboseBuild,"com.ibm.etools.subuilder.sp_buildpanel_verbosebuild");

				GridData g3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				g3.horizontalSpan = 3;
				ckVerboseBuild.setLayoutData(g3);


	}
	/**
	 * Runtime row with a label and two option fields; createContents never calls it, so
	 * runtimeOpts and tRuntimeTestOpts stay null in every layout it builds.
	 */
	protected void createRuntimeOpts(Composite resultGroup) {
		// Runtime options
		runtimeOptsLbl = new Label(resultGroup, SWT.LEFT);

				runtimeOptsLbl.setText(SUBuilderPlugin
					.createMnemonic(501));
				GridData gt = new GridData();
				gt.horizontalAlignment = GridData.FILL;
				gt.grabExcessHorizontalSpace = true;

				runtimeOpts =new DialogTextField(resultGroup, SWT.BORDER,
					CMResources.getString(501),null);

				runtimeOpts.setLayoutData(gt);
				GridData g4 = new GridData();
				g4.horizontalAlignment = GridData.FILL;
				g4.grabExcessHorizontalSpace = true;
				tRuntimeTestOpts =new DialogTextField(resultGroup, SWT.BORDER,
					CMResources.getString(500),null);

				tRuntimeTestOpts.setLayoutData(g4);
	}

	// GETTERS
	public String getRuntimeOpts() {
			// Getters return the widget text with surrounding whitespace trimmed, so " X " becomes
			// "X". Each one needs its widget to exist in the current layout.
			return runtimeOpts.getText().trim();
	}

	public String getTRuntimeTestOpts() {
		return tRuntimeTestOpts.getText().trim();
	}

	/**
	 * Returns null without reading cBuildName.
	 */
	public Object getCBuildNameSelectedItem() {
		return null;
	}
	
	
	public String getBuildOwner() {
		return tBuildOwner.getText().trim();
	}


	public String getTBindOpts() {
		return tBindOpts.getText().trim();
	}


	public String getTBindOpts1() {
		return tBindOpts1.getText().trim();
	}



	public String getTCompileOpts() {
		return tCompileOpts.getText().trim();
	}



	public String getTCompileTestOpts() {
		return tCompileTestOpts.getText().trim();
	}



	public String getTHpjCompileOpts() {
		return tHpjCompileOpts.getText().trim();
	}



	public String getTLinkOpts() {
		return tLinkOpts.getText().trim();
	}



	public String getTPrecompileOpts() {
		return tPrecompileOpts.getText().trim();
	}



	public String getTPrelinkOpts() {
		return tPrelinkOpts.getText().trim();
	}



	public String getTPSMPrecompile() {
		return tPSMPrecompile.getText().trim();
	}



	public String get2ndSQLId() {
		return sql2idField.getText().trim();
	}


	/**
	 * Always false; no debug widget is built on this page.
	 */
	public boolean isBuildForDebugSelected() {
		return false;
	}

	/**
	 * Requires the checkbox, which exists only for os 1, language Java and version 7.
	 */
	public boolean isVerboseBuildSelected() {
		return ckVerboseBuild.getSelection();
	}


	/**
	 * SQLJ flag from the manager's assist; in the os 3 Java layout it adds the precompile row.
	 */
	protected boolean isStatic;
	/**
	 * Setters ignore a null value and leave the field's current text unchanged; otherwise the
	 * widget must exist.
	 */
	public void setBuildOwner(String param) {
		if (param != null) {
			tBuildOwner.setText(param);
		}
	}
	
	public void setTCompileOpts(String param) {
		if (param != null) {
			tCompileOpts.setText(param);
		}
	}




	/**
	 * The editable state follows the value: text starting with NOTEST locks the field, and any
	 * other text unlocks it, overriding what viewOnly set.
	 */
	public void setTCompileTestOpts(String param) {
		if (param != null) {
			tCompileTestOpts.setText(param);
			if (param.startsWith("NOTEST")) {
				//	Disable on DebugMode page
				tCompileTestOpts.setEditable(false);
			}
			else {
				tCompileTestOpts.setEditable(true);
			}
		}
	}

	public void setTBindOpts1(String param) {
		if (param != null) {
			tBindOpts1.setText(param);
		}
	}



	public void setTLinkOpts(String param) {
		if (param != null) {
			tLinkOpts.setText(param);
		}
	}



	public void setTPrelinkOpts(String param) {
		if (param != null) {
			tPrelinkOpts.setText(param);
		}
	}



	public void setTPrecompileOpts(String param) {
		if (param != null) {
			tPrecompileOpts.setText(param);
		}
	}



	public void setTPSMPrecompile(String param) {
		if (param != null) {
			tPSMPrecompile.setText(param);
		}
	}
	public void setTBindOpts(String param) {
		if (param != null) {
			tBindOpts.setText(param);
		}
	}
	/**
	 * Unlike most setters this one also skips the call when the widget is null, which is always
	 * the case for the layouts createContents builds.
	 */
	public void setRuntimeOpts(String param) {
		if (param != null)
			if(runtimeOpts!=null)
			runtimeOpts.setText(param);
	}
	
	public void setTRuntimeTestOpts(String param) {
		if (param != null)
			if(tRuntimeTestOpts!=null)
			tRuntimeTestOpts.setText(param);
	}
	
		








	/**
	 * Has no effect on the page.
	 */
	public void setBuildForDebug(boolean param) {
	}



	/**
	 * Requires ckVerboseBuild, so it may be called only when the verbose row was built.
	 */
	public void setVerboseBuild(boolean param) {
		ckVerboseBuild.setSelection(param);

	}



	/**
	 * Has no effect on the page.
	 */
	public void setTHpjCompileOpts(String param) {

	}



	/**
	 * Language string of the routine, set in createContents and compared ignoring case.
	 */
	protected String lang;
	/**
	 * Snapshot fields filled by setPreviousValues from the current widget text.
	 */
	protected String compileOpts;
	protected String linkOpts;
	protected String bindOpts;
	protected String prelinkOpts;
	protected String precompileOpts;
	protected String buildname;
	protected String runOpts;
	protected String hpjCompileopts;
	protected String compileTest;
	protected Button buildForDebug;

	/**
	 * Null is ignored; otherwise sql2idField must exist (os 1 layout).
	 */
	public void set2ndSQLId(String param) {
		if (param != null) {
		sql2idField.setText(param);
		}
	}


	/**
	 * Copies the current widget values into the snapshot fields. The non-Java path reads the link,
	 * prelink and PSM precompile fields, which exist only in the os 1 SQL layout.
	 */
	public void setPreviousValues() {
		if (isJAVASP) {
			hpjCompileopts = tHpjCompileOpts.getText().trim();
			compileOpts = tCompileOpts.getText().trim();
		}
		else  {
			// The parts are joined with no separator: compile "A" and test "B" give "AB". The bind
			// text is built the same way.
			compileOpts =
				new StringBuffer()
					.append(tCompileOpts.getText().trim())
					.append(tCompileTestOpts.getText().trim())
					.toString();
		}
		linkOpts = tLinkOpts.getText().trim();
		bindOpts =
			new StringBuffer()
				.append(tBindOpts.getText().trim())
				.append(tBindOpts1.getText().trim())
				.toString();
		prelinkOpts = tPrelinkOpts.getText().trim();
		precompileOpts = tPSMPrecompile.getText().trim();
		// Needs an item selected in cBuildName; with no selection the index is -1 and getItem
		// fails.
		buildname = cBuildName.getItem(cBuildName.getSelectionIndex());
	}

		/**
		 * Every widget is null-checked because each layout creates a different subset. Text fields
		 * become non-editable, while the combo and checkbox, which have no editable state, are
		 * disabled.
		 */
		public void viewOnly() {
		if (tPrecompileOpts != null)
			tPrecompileOpts.setEditable(false);
		if (cBuildName != null)
			cBuildName.setEnabled(false);
		if (tPSMPrecompile != null) 
			tPSMPrecompile.setEditable(false);
		if (tCompileOpts != null) 
			tCompileOpts.setEditable(false);
		if (tCompileTestOpts != null)
			tCompileTestOpts.setEditable(false);  
		if (tPrelinkOpts != null)
			tPrelinkOpts.setEditable(false);
		if (tLinkOpts != null)
			tLinkOpts.setEditable(false);
		if (tBindOpts != null)
			tBindOpts.setEditable(false);
		if (tBindOpts1 != null)
			tBindOpts1.setEditable(false);
		if (runtimeOpts != null)
			runtimeOpts.setEditable(false);
		if (tRuntimeTestOpts != null)
			tRuntimeTestOpts.setEditable(false);
		if (sql2idField != null)
			sql2idField.setEditable(false);
		if (ckVerboseBuild != null)
			ckVerboseBuild.setEnabled(false);
		if (tBuildOwner != null)
			tBuildOwner.setEditable(false);
		

	}

	///////////////////////////////////////////////////////////////////

	public RLStoredProcedure getRlSP() {
		// Stored procedure loaded in createContents; it is null before that runs.
		return sp;
	}

	/**
	 * Always false; the page does not track changes.
	 */
	public boolean isPanelDirty() {
        return false;
    }




	/**
	 * Null or empty input changes nothing. Otherwise the items are searched for an exact,
	 * case-sensitive match, the value is inserted at index 0 if absent, and index 0 is selected.
	 */
	public void selectOrAddItem(String param) {
		boolean found = false;
		if(param!=null  && param.length() !=0){
			for (int i = 0, total = cBuildName.getItemCount(); i < total;
			i++) {
					if (param.equals(cBuildName.getItem(i))) {
				found =true;
				break;
			}
			}
			if (!found) {
				// Inserting at the front makes a new value the one selected: items ["X"] with
				// param "Z" become ["Z","X"] and "Z" is shown.
				cBuildName.add(param, 0);
			}
			cBuildName.select(0);
			// Puts an empty text selection at the start of the combo's text.
			cBuildName.setSelection(new Point(0, 0));
		}
}   // selectOrAddItem


}
