/*
 * Runs a wizard page where the user picks options for a new stored procedure: specific name, jar
 * ID, collection ID, Java package, static or dynamic access, build now, debug, verbose build and
 * DADX. Values pass both ways through the details map of the shared SpCreateWizardAssist.
 * setVisible(true) loads the widgets from the details, and hiding the page copies the widgets back
 * through updateOptions. initializeCreateOptions must run before createControl, because it sets
 * guide, connection and the 390 build options that createControl reads. It also fills advOptions,
 * the table of advanced build values that the debug handlers rewrite.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.debug.DebugMenuUtil;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateOption;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLExtOpt390;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.DialogDCBrowserCollectionId;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/////////////////////////////////////////////////////////////////////////
/**
Wizard page that collects the options for creating a new stored
procedure and keeps them in the SpCreateWizardAssist.
 */
public class SpCreatePageOptions extends WizardPage implements ISpCreateOption, SelectionListener {
    /**
     * Root composite. getControl is overridden to return it, so createControl can parent child
     * widgets on it before setControl is called at the end.
     */
    protected Composite control;
    /**
     * Layout data is kept per widget, but each one is only created when its row is shown for the
     * current target.
     */
    protected GridData gdLSpecific, gdTSpecific, gdLJarID, gdTJarID, gdLCollID, gdTCollID, gdBBrowse,
        gdLPackage, gdTPackage, gdGDBA, gdBDynamic, gdBStatic, gdBBuild, gdBTest, gdBAdvanced,
        gdBVerboseBuild, gdBDadx;
    protected GridLayout glControl, glGDBA;
    protected Label lSpecific, lJarID, lCollID, lPackage;
    protected Text tSpecific, tJarID, tCollID, tPackage;
    /**
     * Several of these buttons are only created for some targets and otherwise stay null, which is
     * why the other methods test them before use.
     */
    protected Button bBrowse, bDynamic, bStatic, bBuild, bEnableDebug, bVerboseBuild, bAdvanced, bDadx;
    protected Group gDBA;
    /**
     * Shared assist holding the named details such as "sJarId", "bBuild" and "bDebug". It is set
     * by initializeCreateOptions, initAssist or setJarID, and stays null until one of them runs,
     * which validatePage reports as an incomplete page.
     */
    protected SpCreateWizardAssist guide;
    /**
     * advOptions maps resource-string labels to advanced build values, which are Strings, a
     * Boolean for the debug and resident entries, and an Integer for external security.
     */
    protected Hashtable advOptions, options;
    protected RLStoredProcedure theSP;
    /**
     * Created on the first Advanced click and reused afterwards, so later clicks only refresh its
     * package.
     */
    protected SpDialogOptions390 dOpts390;
    /**
     * First extended-options entry of the routine. On 390 the same object is held again, cast, in
     * bldOptions390.
     */
    protected RLExtendedOptions bldOptions;
    protected RLExtOpt390 bldOptions390;
    protected RLDBConnection connection;
    /**
     * Defaults captured in initializeCreateOptions so that buildCompileOpts and buildTestOpts can
     * restore them when debugging is switched off.
     */
    protected String defaultCompileTest = null, defaultCompileOpt = null, defaultHPJ = null;
    /**
     * Timestamp digits used as a suffix for the generated jar ID in setJarID and the generated
     * package name in set390JavaPackage.
     */
    protected String currenttime;
    /**
     * Detail key under which the assist keeps the DADX (model result sets) flag.
     */
    public static String DETAIL_DADX = "bDadx";

    /**
     * Constructor for SpCreatePageOptions
     */
    public SpCreatePageOptions(String pageName, RLStoredProcedure sp, SpCreateWizardAssist guide) {
        // The sp and guide arguments are not stored here; initializeCreateOptions or initAssist
        // must supply them later.
        super(pageName);

        Date now = new Date();
        String tcurrent = new SimpleDateFormat("yyMMddhhmmssSS").format(now);
        // Dropping the first character removes the leading digit of the two-digit year. Because SS
        // gives two or three millisecond digits, the result is 13 or 14 characters of month, day,
        // hour, minute, second and millisecond digits.
        currenttime = tcurrent.substring(1, tcurrent.length());

        advOptions = new Hashtable(10);
        options = new Hashtable(10);
        setTitle(CMResources.getString(433));
        setDescription(CMResources.getString(434));
    }

    /**
     * Initialize create options.
     */
    public void initializeCreateOptions(RLStoredProcedure sp, SpCreateWizardAssist guide) {
        this.guide = guide;
        this.theSP = sp;

        // The connection is reached through schema and database. It is used later for the offline
        // checks, the debug capability probe and the collection browser.
        this.connection = ((RLRoutine) this.theSP).getSchema().getDatabase().getRlCon();
        Iterator it = ((List) ((RLRoutine) this.theSP).getExtOptions()).iterator();
        // Only the first options entry is used. An empty list makes next() throw
        // NoSuchElementException.
        this.bldOptions = (RLExtendedOptions) it.next();
        if (this.guide.is390()) {
            // Assumes that on 390 the options entry is an RLExtOpt390; any other type fails here
            // with ClassCastException.
            this.bldOptions390 = (RLExtOpt390) bldOptions;
            String tcolid = this.bldOptions390.getColid();
            if (tcolid == null)
                tcolid = "";
            // A null collection ID is stored as an empty string, so setVisible always has a string
            // to put into the collection field.
            this.guide.putDetail("sCollId", tcolid);
        }

        // The debug entry starts as false. It only takes the saved build-for-debug flag for
        // targets that are neither AS400 nor Java, and only for those is the bDebug detail set
        // here.
        advOptions.put(CMResources.getString(443), Boolean.valueOf(false));
        if (!this.guide.isAS400() && !this.guide.isJava()) {
            this.guide.putDetail("bDebug", Boolean.valueOf(bldOptions.isForDebug()));
            advOptions
                .put(CMResources.getString(443), this.guide
                    .getDetail("bDebug"));
        }
        // The DADX checkbox later starts from the procedure's model-result-sets flag.
        this.guide.putDetail(DETAIL_DADX, Boolean.valueOf(theSP.isModelResultSets()));

        String compileOpt = null;
        // The compile options are split in two: part 0 becomes the compile entry and the default
        // restored by buildCompileOpts, and part 1 is the test part used in the 390 branch below.
        String[] opts = Utility.getOptionParts(bldOptions.getCompileOpts());
        String tstr = opts[0];
        if (tstr == null)
            tstr = "";
        compileOpt = tstr;
        defaultCompileOpt = compileOpt;
        advOptions.put(CMResources.getString(495), compileOpt);
        String linkOpt = null;
        tstr = bldOptions.getLinkOpts();
        if (tstr == null)
            tstr = "";
        linkOpt = tstr;
        advOptions.put(CMResources.getString(491), linkOpt);
        String precompOpt = null;
        tstr = bldOptions.getPreCompileOpts();
        if (tstr == null)
            tstr = "";
        precompOpt = tstr;
        advOptions.put(CMResources.getString(498), precompOpt);
        if (this.guide.is390()) {
            String runTimeOpt = null, tcompileTest = null;
            // Run-time options are split the same way: part 0 is the run-time entry and part 1 the
            // compile-test entry, and each is stored as an empty string when missing.
            String[] runOpts = Utility.getOptionParts(bldOptions390.getRunTimeOpts());
            runTimeOpt = runOpts[0];
            tcompileTest = runOpts[1];

            if (runTimeOpt == null)
                runTimeOpt = "";
            advOptions.put(CMResources.getString(501), runTimeOpt);
            if (tcompileTest == null)
                tcompileTest = "";
            advOptions.put(CMResources.getString(500), tcompileTest);

            String HPJOpt = null;
            // The HPJ options are a fixed constant, not read from the build options. They are also
            // remembered as defaultHPJ for buildCompileOpts.
            HPJOpt = "-nog -O";
            if (HPJOpt == null)
                HPJOpt = "";
            defaultHPJ = HPJOpt;
            advOptions.put(CMResources.getString(497), HPJOpt);
            String WLM = bldOptions390.getWlm();
            if (WLM == null)
                WLM = "";
            advOptions.put(CMResources.getString(499), WLM);
            // the test part of the compile options
            defaultCompileTest = opts[1];
            String testOpt = defaultCompileTest;
            if (testOpt == null)
                testOpt = "";
            advOptions.put(CMResources.getString(494), testOpt);
            String bindOpt = null;
            tstr = bldOptions390.getBindOpts();
            if (tstr == null)
                tstr = "";
            bindOpt = tstr;
            advOptions.put(CMResources.getString(493), bindOpt);
            String plinkOpt = null;
            tstr = bldOptions390.getPrelinkOpts();
            if (tstr == null)
                tstr = "";
            plinkOpt = tstr;
            advOptions.put(CMResources.getString(492), plinkOpt);
            boolean residentOpt = bldOptions390.isStayResident();
            advOptions.put(CMResources.getString(490), Boolean.valueOf(residentOpt));
            int secOpt = bldOptions390.getExternalSecurity();
            advOptions.put(CMResources.getString(489), Integer.valueOf(secOpt));
            String stmtName = bldOptions390.getBuildName();
            String stmtSchema = bldOptions390.getBuildSchema();
            if (stmtSchema != null && stmtSchema.length() > 0) {
                // The name is qualified only when a schema is present, so schema S and name P give
                // "S.P", while an empty schema leaves just P.
                stmtName = stmtSchema + "." + stmtName;
            }
            if (stmtName == null)
                stmtName = "";
            advOptions.put(CMResources.getString(487), stmtName);
            String stmtOwner = bldOptions390.getBuildOwner();

            if (stmtOwner == null)
                stmtOwner = "";
            advOptions.put(CMResources.getString(544), stmtOwner);
            // Verbose build starts off for 390 targets, which are the only ones that can show the
            // verbose checkbox.
            this.guide.putDetail("bVerbose", Boolean.FALSE);
        }
    }

    /**
     * Lays out a three-column grid where a label takes one cell, its field spans two, and
     * checkboxes and groups span all three. tabItms collects the focusable items in visual order
     * and becomes the tab list at the end.
     */
    public void createControl(Composite parent) {
        control = new Composite(parent, SWT.NONE);

        // The context help topic depends only on whether the routine is Java.
        if (guide.isJava())
            WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.sp_default_java");
        else
            WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.sp_default_sql");
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        control.setLayout(layout);
        Vector tabItms = new Vector();
        if (!guide.is390()) {
            // new SpecificName line
            gdLSpecific = new GridData();
            // getControl already returns the new composite here, because of the override below, so
            // labels can be created before setControl runs.
            lSpecific = new Label((Composite) getControl(), SWT.LEFT);
            lSpecific.setText(SUBuilderPlugin.createMnemonic(435));
            lSpecific.setLayoutData(gdLSpecific);
            gdTSpecific = new GridData();
            gdTSpecific.horizontalSpan = 2;
            gdTSpecific.horizontalAlignment = GridData.FILL;
            gdTSpecific.grabExcessHorizontalSpace = true;
            tSpecific = new Text((Composite) getControl(), SWT.BORDER);
            tSpecific.setLayoutData(gdTSpecific);
            // The specific name is limited to 18 characters.
            tSpecific.setTextLimit(18);
            tabItms.add(tSpecific);
        }
        // new JarID line if NOT SQL
        if (this.guide.getDetail("sLanguage", "SQL") != "SQL") {
            gdLJarID = new GridData();
            lJarID = new Label((Composite) getControl(), SWT.LEFT);
            lJarID.setText(SUBuilderPlugin.createMnemonic(436));
            lJarID.setLayoutData(gdLJarID);
            gdTJarID = new GridData();
            gdTJarID.horizontalSpan = 2;
            gdTJarID.horizontalAlignment = GridData.FILL;
            tJarID = new Text((Composite) getControl(), SWT.BORDER);
            tJarID.setLayoutData(gdTJarID);
            tabItms.add(tJarID);
        }
        if (guide.is390()) {
            // new Collection-ID line
            gdLCollID = new GridData();
            lCollID = new Label((Composite) getControl(), SWT.LEFT);
            lCollID.setText(SUBuilderPlugin.createMnemonic(444));
            lCollID.setLayoutData(gdLCollID);
            gdTCollID = new GridData();
            // A width hint of 1 keeps a long collection ID from widening the grid, while FILL with
            // grab still stretches the field across the free space.
            gdTCollID.widthHint = 1;
            gdTCollID.horizontalAlignment = GridData.FILL;
            gdTCollID.grabExcessHorizontalSpace = true;
            // The field is read-only, so its value only changes through the Browse dialog or
            // setVisible.
            tCollID = new Text((Composite) getControl(), SWT.READ_ONLY | SWT.BORDER);
            tCollID.setLayoutData(gdTCollID);
            String tcolid = bldOptions390.getColid();
            if (tcolid == null)
                tcolid = "";
            tCollID.setText(tcolid);
            gdBBrowse = new GridData();
            gdBBrowse.horizontalAlignment = GridData.END;
            bBrowse = new Button((Composite) getControl(), SWT.PUSH);
            bBrowse.setText(SUBuilderPlugin.createMnemonic(445));
            bBrowse.setToolTipText(SUBuilderPlugin.getString("TT_SP_OPTIONSPAGE_BTNCOLLID"));
            bBrowse.setLayoutData(gdBBrowse);
            bBrowse.addSelectionListener(this);
            // Offline, Browse is disabled and cannot take focus, so the text field takes its place
            // in the tab order.
            if (connection.isOffline()) {
                bBrowse.setEnabled(false);
                tabItms.add(tCollID);
            } else
                tabItms.add(bBrowse);
        }

        if (guide.isJava()) {
            // new Java Package Name for build
            gdLPackage = new GridData();
            gdLPackage.horizontalSpan = 1;
            lPackage = new Label((Composite) getControl(), SWT.LEFT);
            lPackage.setText(SUBuilderPlugin.createMnemonic(437));
            lPackage.setLayoutData(gdLPackage);

            gdTPackage = new GridData();
            gdTPackage.horizontalSpan = 2;
            gdTPackage.horizontalAlignment = GridData.FILL;
            tPackage = new Text((Composite) getControl(), SWT.BORDER);
            tPackage.setLayoutData(gdTPackage);
            tabItms.add(tPackage);
        }

        // new DB Access option group
        if (guide.isJava()) {
            glGDBA = new GridLayout();
            glGDBA.numColumns = 1;
            gdGDBA = new GridData();
            gdGDBA.horizontalSpan = 3;
            gdGDBA.horizontalAlignment = GridData.FILL;
            gdGDBA.grabExcessHorizontalSpace = true;
            gDBA = new Group((Composite) getControl(), 0/* SWT.NULL */);
            gDBA.setText(CMResources.getString(438));
            gDBA.setLayoutData(gdGDBA);
            gDBA.setLayout(glGDBA);
            tabItms.add(gDBA);
            gdBDynamic = new GridData();
            bDynamic = new Button(gDBA, SWT.RADIO);
            bDynamic.setText(SUBuilderPlugin.createMnemonic(439));
            // The Static radio exists only when the database supports the SQLJ configuration.
            // Otherwise bStatic stays null and isStatic returns false.
            if (SUBuilderUtilityImpl.isSupportedSQLJConfiguration(((RLRoutine) theSP).getSchema()
                .getDatabase())) {
                gdBStatic = new GridData();
                bStatic = new Button(gDBA, SWT.RADIO);
                bStatic.setText(SUBuilderPlugin.createMnemonic(440));
            }
        }
        // new Build Now line
        gdBBuild = new GridData();
        gdBBuild.horizontalSpan = 3;
        bBuild = new Button((Composite) getControl(), SWT.CHECK);
        bBuild.setText(SUBuilderPlugin.createMnemonic(442));
        bBuild.setLayoutData(gdBBuild);
        // Expects the assist to already hold a Boolean "bBuild" detail before the page is built.
        bBuild.setSelection(((Boolean) guide.getDetail("bBuild"))
            .booleanValue());
        bBuild.addSelectionListener(this);
        tabItms.add(bBuild);

        // new Enable Runtime Debugging line
        if (guide.isUNO() && !guide.isJava()) {
            gdBTest = new GridData();
            gdBTest.horizontalSpan = 3;
            gdBTest.horizontalIndent = 18;
            bEnableDebug = new Button((Composite) getControl(), SWT.CHECK);
            bEnableDebug.setText(SUBuilderPlugin.createMnemonic(443));
            bEnableDebug.setLayoutData(gdBTest);
            bEnableDebug.setSelection(false);
            bEnableDebug.setEnabled(false);
            bEnableDebug.addSelectionListener(this);
            tabItms.add(bEnableDebug);
        }
        // Verbose build is offered only for 390 Java routines on DB2 version 7, and it starts
        // disabled.
        if (guide.is390() && guide.isJava() && guide.getDb2VersionN() == 7) {
            gdBVerboseBuild = new GridData();
            gdBVerboseBuild.horizontalSpan = 3;
            gdBVerboseBuild.horizontalIndent = 18;
            bVerboseBuild = new Button((Composite) getControl(), SWT.CHECK);
            bVerboseBuild.setText(SUBuilderPlugin.createMnemonic(545));
            bVerboseBuild.setLayoutData(gdBVerboseBuild);
            bVerboseBuild.setSelection(((Boolean) guide.getDetail("bVerbose"))
                .booleanValue());
            bVerboseBuild.setEnabled(false);
            tabItms.add(bVerboseBuild);
        }
        // new DADX line
        {
            // The DADX checkbox is always created but disabled until Build is checked.
            gdBDadx = new GridData();
            gdBDadx.horizontalSpan = 3;
            gdBDadx.horizontalIndent = 18;

            bDadx = new Button((Composite) getControl(), SWT.CHECK);
            bDadx.setText(SUBuilderPlugin.getString("SP_WIZ_OPTIONS_DADX"));
            bDadx.setLayoutData(gdBDadx);
            bDadx.setSelection(false);
            bDadx.setEnabled(false);
            bDadx.addSelectionListener(this);
            tabItms.add(bDadx);
        }
        {
            // A blank label fills one grid cell as a spacer before the Advanced button.
            Label l = new Label((Composite) getControl(), SWT.LEFT);
            l.setText(" ");
            l.setLayoutData(new GridData());
        }
        // new Advanced line
        gdBAdvanced = new GridData();
        gdBAdvanced.horizontalSpan = 3;
        bAdvanced = new Button((Composite) getControl(), SWT.PUSH);
        bAdvanced.setText(SUBuilderPlugin.createMnemonic(446));
        bAdvanced.setToolTipText(SUBuilderPlugin.getString("TT_SP_OPTIONSPAGE_BTNADVANCED"));
        bAdvanced.setLayoutData(gdBAdvanced);
        bAdvanced.addSelectionListener(this);
        // Advanced is always created and added to the tab list, but it is visible only for 390
        // targets.
        bAdvanced.setVisible(false);
        tabItms.add(bAdvanced);

        if (this.guide.is390()) {
            bAdvanced.setVisible(true);
        }

        //Workbench help on tooltip labels
        if (tSpecific != null)
            WorkbenchHelp.setHelp(tSpecific, "com.ibm.etools.subuilder.sp_optionspage_specific");
        if (tJarID != null)
            WorkbenchHelp.setHelp(tJarID, "com.ibm.etools.subuilder.sp_optionspage_jarid");
        if (tPackage != null)
            WorkbenchHelp.setHelp(tPackage, "com.ibm.etools.subuilder.sp_optionspage_package");
        if (tCollID != null)
            WorkbenchHelp.setHelp(tCollID, "com.ibm.etools.subuilder.sp_optionspage_colid");
        if (bDynamic != null)
            WorkbenchHelp.setHelp(bDynamic, "com.ibm.etools.subuilder.sp_optionspage_dynamic");
        if (bStatic != null)
            WorkbenchHelp.setHelp(bStatic, "com.ibm.etools.subuilder.sp_optionspage_static");
        if (bBuild != null)
            WorkbenchHelp.setHelp(bBuild, "com.ibm.etools.subuilder.sp_optionspage_build");
        if (bEnableDebug != null)
            WorkbenchHelp.setHelp(bEnableDebug, "com.ibm.etools.subuilder.sp_optionspage_debug");
        if (bAdvanced != null)
            WorkbenchHelp.setHelp(bAdvanced, "com.ibm.etools.subuilder.sp_optionspage_advanced");
        if (bVerboseBuild != null)
            WorkbenchHelp.setHelp(bVerboseBuild, "com.ibm.etools.subuilder.sp_optionspage_verbosebuild");
        if (bDadx != null)
            WorkbenchHelp.setHelp(bDadx, "com.ibm.etools.subuilder.sp_optionspage_enabledadx");

        // The tab order follows the order in which items were added to tabItms.
        control.setTabList(SUBuilderPlugin.createValidTabList(tabItms, control));

        setControl(control);
    }

    /**
     * Overridden so createControl can use the composite before setControl. Before createControl
     * runs it returns null.
     */
    public Control getControl() {
        return control;
    }

    /**
     * Shows the page with the assist's current details, or stores the
     * entered values when the page is hidden.
     */
    public void setVisible(boolean visible) {
        // On show, every present widget is reloaded from the assist so values changed elsewhere in
        // the wizard appear. On hide, the widgets are saved back through updateOptions.
        if (visible) {
            // Runs before the package field is filled, so a generated default name shows up in the
            // field.
            if (guide.is390() && guide.isJava())
                set390JavaPackage();
            if (tSpecific != null) {
                tSpecific.setText((String) guide.getDetail("sSpecificName"));
            }
            if (tJarID != null) {
                // keep the extension, prefix it with the upper-case schema name
                String currentJarid = (String) guide.getDetail("sJarId");
                int index = currentJarid.lastIndexOf('.');
                // Requires a dot in the stored jar ID, since with none substring(-1) throws. For
                // example, setJarID(null) with schema s1 stores "s1.SQL<digits>", the extension
                // taken here is ".SQL<digits>", and the result is "S1.SQL<digits>".
                String ext = currentJarid.substring(index, currentJarid.length());
                currentJarid = new StringBuffer().append(
                    ((RLRoutine) ((SpCreateWizard) getWizard()).getSP()).getSchema().getName()
                        .toUpperCase()).append(ext).toString();
                guide.putDetail("sJarId", currentJarid);
                tJarID.setText((String) guide.getDetail("sJarId"));
            }
            if (tCollID != null) {
                tCollID.setText((String) guide.getDetail("sCollId"));
            }
            if (tPackage != null) {
                tPackage.setText((String) guide.getDetail("sPackage"));
            }
            if (bStatic != null) {
                // The radios mirror the "sDBAccess" detail, whose values are the strings written
                // by updateOptions.
                bStatic.setSelection(((String) guide.getDetail("sDBAccess")) == "sDBAccessStatic");
            }
            if (bDynamic != null) {
                bDynamic.setSelection(((String) guide.getDetail("sDBAccess")) == "sDBAccessDynamic");
            }
            if (bBuild != null) {
                bBuild.setSelection(((Boolean) guide.getDetail("bBuild"))
                    .booleanValue());
            }
            if (bEnableDebug != null) {
                bEnableDebug.setSelection(((Boolean) guide.getDetail("bDebug"))
                    .booleanValue());
                // Keeps the debug entry of advOptions in step with the detail just shown.
                advOptions.put(CMResources.getString(443), guide
                    .getDetail("bDebug"));
            }
            if (bVerboseBuild != null) {
                bVerboseBuild
                    .setSelection(((Boolean) guide.getDetail("bVerbose"))
                        .booleanValue());
            }
            if (bDadx != null) {
                bDadx.setSelection(((Boolean) guide.getDetail(DETAIL_DADX)).booleanValue());
            }
        } else
            updateOptions();

        // The page counts as complete whenever the assist is attached; no field content is
        // checked.
        setPageComplete(validatePage()); // see if needs to be ok'd
        super.setVisible(visible);
    }

    /**
     * Copies the values entered on this page into the details of the assist.
     */
    public void updateOptions() {
        // Each present widget is copied into its detail; widgets that were never created leave
        // their details untouched.
        if (tSpecific != null) {
            guide.putDetail("sSpecificName", tSpecific.getText());
        }
        if (tJarID != null) {
            guide.putDetail("sJarId", tJarID.getText());
        }
        if (tCollID != null) {
            guide.putDetail("sCollId", tCollID.getText());
        }
        if (tPackage != null) {
            guide.putDetail("sPackage", tPackage.getText());
        }
        // Access is written only for a selected radio, so with neither selected the earlier
        // "sDBAccess" value stays.
        if (bStatic != null) {
            if (bStatic.getSelection()) {
                guide.putDetail("sDBAccess", "sDBAccessStatic");
            }
        }
        if (bDynamic != null) {
            if (bDynamic.getSelection()) {
                guide.putDetail("sDBAccess",
                    "sDBAccessDynamic");
            }
        }
        if (bBuild != null) {
            guide.putDetail("bBuild", Boolean.valueOf(bBuild.getSelection()));
        }
        if (bEnableDebug != null) {
            guide.putDetail("bDebug", Boolean.valueOf(bEnableDebug
                .getSelection()));
        }
        // Runs even when there is no debug checkbox, so the advanced debug entry always follows
        // the bDebug detail.
        putAdvOption(CMResources.getString(443), guide
            .getDetail("bDebug"));
        if (bVerboseBuild != null) {
            guide.putDetail("bVerbose", Boolean.valueOf(bVerboseBuild
                .getSelection()));
        }
        if (bDadx != null) {
            guide.putDetail(DETAIL_DADX, Boolean.valueOf(bDadx.getSelection()));
        }
    }

    /**
     * Exposes the page's current state for the option interface.
     */
    public boolean isCurrent() {
        return isCurrentPage();
    }

    public boolean validatePage() {
        boolean ok = true;
        if (guide == null) {
            ok = false;
        }
        return ok;
    }

    /**
     * Accessors through which other code can read and change advanced build values by their
     * resource label.
     */
    public Object getAdvOption(String key) {
        return advOptions.get(key);
    }

    public void putAdvOption(String key, Object value) {
        advOptions.put(key, value);
    }

    /**
     * Default selection, for example pressing Enter, needs no handling on this page.
     */
    public void widgetDefaultSelected(SelectionEvent se) {
    }

    /**
     * Reacts to the build, DADX, debug, advanced and browse buttons.
     */
    public void widgetSelected(SelectionEvent event) {
        // The source is matched against each button in turn. Buttons never created are null and
        // never match.
        Object selectObject = event.getSource();

        if (selectObject.equals(bBuild)) {
            guide.putDetail("bBuild", Boolean.valueOf(bBuild.getSelection()));
            // Unchecking Build disables every dependent box and clears debug and DADX, but leaves
            // the bDebug and DADX details as they were, so checking Build again can restore them.
            if (bBuild.getSelection() == false) {
                if (bEnableDebug != null) {
                    bEnableDebug.setSelection(false);
                    bEnableDebug.setEnabled(false);
                }
                if (bVerboseBuild != null) {
                    bVerboseBuild.setEnabled(false);
                }
                if (bDadx != null) {
                    bDadx.setEnabled(false);
                    bDadx.setSelection(false);
                }
            } else {
                // Debugging is assumed possible offline; only an online connection is probed, with
                // the Java or SQL check chosen by language.
                boolean debuggable = true;
                if (guide.isJava()) {
                    if (connection.isOffline() == false)
                        debuggable = DebugMenuUtil.isJavaDebuggable(connection);
                }
                else {
                    if (connection.isOffline() == false)
                        debuggable = DebugMenuUtil.isSQLDebuggable(connection);
                }

                // Restores the user's earlier debug choice from the detail when the box is enabled
                // again.
                boolean chkDebugState = ((Boolean) guide.getDetail("bDebug"))
                    .booleanValue();
                if (bEnableDebug != null) {
                    if (debuggable) {
                        bEnableDebug.setSelection(chkDebugState);
                        bEnableDebug.setEnabled(true);
                    } else {
                        bEnableDebug.setEnabled(false);
                    }
                }

                if (bVerboseBuild != null) {
                    bVerboseBuild.setEnabled(true);
                }

                if (bDadx != null) {
                    bDadx.setEnabled(true);
                    // Restores the DADX choice from its detail, which unchecking Build does not
                    // change.
                    bDadx.setSelection(((Boolean) guide.getDetail(DETAIL_DADX)).booleanValue());
                }
            }
        } else if (selectObject.equals(bDadx)) {
            guide.putDetail(DETAIL_DADX, Boolean.valueOf(bDadx.getSelection()));
        } else if (selectObject.equals(bEnableDebug)) {
            guide.putDetail("bDebug", Boolean.valueOf(bEnableDebug.getSelection()));
            // On 390, toggling debug rewrites build options in advOptions: the compile and HPJ
            // entries for Java, and the test entries for other languages.
            if (guide.is390()) {
                if (guide.isJava()) {
                    buildCompileOpts();
                } else {
                    buildTestOpts();
                }
            }
        } else if (selectObject.equals(bAdvanced)) {
            // open and populate advanced dialog
            if (dOpts390 == null) {
                // On the first click the collection ID entry is seeded before the dialog is built.
                // Later clicks pass the current collection ID to the existing dialog instead.
                advOptions.put(CMResources.getString(444), getCollid());
                dOpts390 = new SpDialogOptions390(getControl(), guide, this, theSP);
            } else
                dOpts390.setPackage(getCollid());
            dOpts390.open();
        } else if (selectObject.equals(bBrowse)) {
            // Browse does nothing if the connection check fails.
            if (Utility.isConnectionOK(connection) == false) {
                return;
            }
            DialogDCBrowserCollectionId dlg = new DialogDCBrowserCollectionId(getShell(), theSP);
            Vector vCollId = new Vector();
            vCollId.addElement(tCollID.getText());
            dlg.display(vCollId);
            dlg.open();

            // The field changes only when the dialog was not cancelled and returned a value. The
            // "sCollId" detail follows later through updateOptions.
            if ((dlg.isCancelled() == false) && (dlg.getResult() != null))
                tCollID.setText((String) dlg.getResult());
        }
    }

    /**
     * Switches the two test option entries between TEST and NOTEST while keeping any parenthesised
     * suboptions, so "NOTEST(ALL)" becomes "TEST(ALL)" and back. Both entries must be non-null
     * Strings, which initializeCreateOptions ensures only for 390 targets, the only case in which
     * this is called.
     */
    private void buildTestOpts() {
        String currentExtOpt = (String) advOptions.get(CMResources.getString(500));
        String currentExtOptTest = (String) advOptions.get(CMResources
            .getString(494));
        String newExtOpt = null;
        String newExtOptTest = null;

        if (bEnableDebug != null) {
            advOptions.put(CMResources.getString(443), Boolean
                .valueOf(bEnableDebug.getSelection()));
        }

        if ((bEnableDebug != null) && bEnableDebug.getSelection()) {
            // With no parentheses to keep, the run-time entry is built from a fixed pattern with
            // the local IP address from DbUtil inserted, and the other entry falls back to the
            // saved default test part.
            String ipAdder = DbUtil.getIPAddress();

            int ind = currentExtOpt.indexOf('(');
            if (ind >= 0) {
                newExtOpt = "TEST" + currentExtOpt.substring(ind);
            } else {
                newExtOpt = "TEST(ALL,*,,VADTCPIP&" + ipAdder + ":*)";
            }
            ind = currentExtOptTest.indexOf('(');
            if (ind >= 0) {
                newExtOptTest = "TEST" + currentExtOptTest.substring(ind);
            } else {
                newExtOptTest = defaultCompileTest != null ? defaultCompileTest : "";
            }
        } else {
            // Switching off with no parentheses leaves just the bare keyword "NOTEST".
            int ind = currentExtOpt.indexOf('(');
            if (ind >= 0) {
                newExtOpt = "NOTEST" + currentExtOpt.substring(ind);
            } else {
                newExtOpt = "NOTEST";
            }
            ind = currentExtOptTest.indexOf('(');
            if (ind >= 0) {
                newExtOptTest = "NOTEST" + currentExtOptTest.substring(ind);

            } else {
                newExtOptTest = "NOTEST";

            }
        }

        advOptions.put(CMResources.getString(494), newExtOptTest);
        advOptions.put(CMResources.getString(500), newExtOpt);
    }

    /**
     * For 390 Java, enabling debug replaces both the compile and the HPJ entries with "-g".
     * Disabling restores the defaults captured at initialization, part 0 of the compile options
     * and "-nog -O", so edits made to these two entries are replaced on every toggle.
     */
    private void buildCompileOpts() {
        String newOpt = "";
        String newOpt2 = "";
        String currentExtOpt = (String) advOptions.get(CMResources.getString(495));
        String currentExtOpt2 = (String) advOptions.get(CMResources.getString(497));

        if (bEnableDebug != null) {
            advOptions.put(CMResources.getString(443), Boolean
                .valueOf(bEnableDebug.getSelection()));
        }

        if ((bEnableDebug != null) && bEnableDebug.getSelection()) {
            // need to replace existing opts with -g
            newOpt = "-g";
            newOpt2 = "-g";
        } else {
            // need to replace existing opts w defaults
            newOpt = defaultCompileOpt;
            newOpt2 = defaultHPJ;
        }
        advOptions.put(CMResources.getString(495), newOpt);
        advOptions.put(CMResources.getString(497), newOpt2);
    }

    /**
     * Sets the JarID.
     */
    public void setJarID(String jarID) {
        // Re-fetches the assist from the wizard, so this works once the page belongs to an
        // SpCreateWizard, even before initializeCreateOptions.
        guide = ((SpCreateWizard) getWizard()).getAssist();
        if (jarID == null) {
            // A null jar ID becomes schema name + ".SQL" + currenttime; for schema S1 that is
            // "S1.SQL" followed by 13 or 14 digits.
            jarID = new StringBuffer().append(((RLRoutine) theSP).getSchema().getName()).append(".SQL")
                .append(currenttime).toString();
        }
        guide.putDetail("sJarId", jarID);
    }

    /**
     * Gets the JarID.
     */
    public String getJarID() {
        return (String) guide.getDetail("sJarId");
    }

    /**
     * Gets the Specific Name.
     */
    public String getSpecific() {
        return (String) guide.getDetail("sSpecificName");
    }

    /**
     * Sets the Java Package Name.
     */
    public void setPackage(String packageName) {
        guide.putDetail("sPackage", packageName);
    }

    /**
     * Gets the Java Package Name.
     */
    public String getPackage() {
        // Returns null for non-Java routines. Otherwise it returns the trimmed field text when the
        // field exists, or the stored detail when it does not.
        if (guide.isJava()) {
            if (tPackage == null)
                return (String) guide.getDetail("sPackage");
            return tPackage.getText().trim();
        }
        return null;
    }

    /**
     * Static access to java program
     */
    public boolean isStatic() {
        // True only for Java routines whose Static radio exists and is selected.
        if (guide.isJava()) {
            if (bStatic != null) {
                if (bStatic.getSelection()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Gets the Z/OS Collection ID Name (if z/OS), NULLID when none is entered.
     */
    public String getCollid() {
        // An absent field or blank text, for example "  ", gives "NULLID".
        String retval = "";
        if (tCollID != null)
            retval = tCollID.getText().trim();
        if (retval.equals(""))
            retval = "NULLID";
        return retval;
    }

    public boolean isBuildForDebug() {
        // Reads the checkbox itself, which widgetSelected clears whenever Build is unchecked.
        if (bEnableDebug != null) {
            if (bEnableDebug.getSelection()) {
                return true;
            }
        }
        return false;
    }

    public boolean isVerboseBuild() {
        // Both flags are false when their checkbox was never created; the DADX one is also false
        // while Build is unchecked, because that clears the box.
        return ((bVerboseBuild != null) && (bVerboseBuild.getSelection()));
    }

    public boolean isModelResultSets() {
        return ((bDadx != null) && (bDadx.getSelection()));
    }

    /**
     * Sets a default Java package name of "PKG" plus the creation time
     * when no package name is given yet.
     */
    private void set390JavaPackage()
    {
        // Since getPackage prefers the text field, a name the user already typed blocks the
        // default. Otherwise the detail becomes "PKG" plus the 13 or 14 timestamp digits, which
        // setVisible then copies into the field.
        String packageName = getPackage();
        if (packageName != null && packageName.length() > 0)
            return;
        StringBuffer temp = new StringBuffer();

        temp.append("PKG");
        temp.append(currenttime);

        setPackage(temp.toString());
    }

    public void initAssist()
    {
        // Attaches only the assist; the connection and build options still come from
        // initializeCreateOptions.
        SpCreateWizard wizard = (SpCreateWizard) this.getWizard();
        this.guide = wizard.getAssist();
    }
}
